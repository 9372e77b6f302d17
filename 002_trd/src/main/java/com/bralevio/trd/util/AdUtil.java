/*
 * Rewrites HLS playlists from certain hosts so that marked advertisement runs are dropped before
 * playback. checkUrl decides whether a URL qualifies and starts the local WebServer. getM3u8 then
 * picks one of two filters, each of which fetches the master playlist, follows its last line to
 * the media playlist and copies that playlist without the ad runs, with absolute segment URLs. The
 * copy is saved as index.m3u8 in the app cache and served through the local server. When fetching
 * or rewriting fails, the original URL is returned instead.
 */
package com.bralevio.trd.util;

import android.content.Context;

import com.google.gson.Gson;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.bralevio.trd.server.WebServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Response;

public class AdUtil {


    /**
     * Returns true only for .m3u8 URLs that also contain .lz or .ff, and only then starts the
     * WebServer singleton so the rewritten playlist can be served.
     */
    public static boolean checkUrl(String url) {
        boolean ret = false;
        if (url.indexOf(".m3u8") > -1 && (url.indexOf(".lz") > -1 || url.indexOf(".ff") > -1)) {
            WebServer.getInstance().start();
            ret = true;
        }
        return ret;
    }

    /**
     * 广告过滤
     */
    public static String getM3u8(Context context, String source, String url) {
        if (!url.startsWith("http")) {
            url = url.substring(url.indexOf("http"));
        }
        String m3u8;
        // .lz is checked before .ff, so a URL containing both goes to the LZ filter; a URL with
        // neither is wrapped unchanged.
        if (url.indexOf(".lz") > -1) {
            m3u8 = getLZM3u8(context, source, url);
        } else if (url.indexOf(".ff") > -1) {
            m3u8 = getFFM3u8(context, source, url);
        } else {
            MediaPlayEntity castPlayEntity = new MediaPlayEntity();
            castPlayEntity.setSource(source);
            castPlayEntity.setUrl(url);
            m3u8 = new Gson().toJson(castPlayEntity);
        }
        return m3u8;
    }

    private static String getLZM3u8(Context context, String SOURCE, String url) {
        String fileName = "index.m3u8";
        try {
            Response response = OkHttpUtils.get().url(url).build().execute();
            String content = response.body().string();
            if (content.startsWith("#") && content.indexOf(".m3u8") > -1) {
                String newUrl = url.substring(0, url.lastIndexOf("/") + 1);
                // split drops trailing empty strings, so a final newline does not make the last
                // element empty.
                String[] contentList = content.split("\\n");
                newUrl = newUrl + contentList[contentList.length - 1];
                String playUrl = newUrl.substring(0, newUrl.lastIndexOf("/") + 1);
                response = OkHttpUtils.get().url(newUrl).build().execute();
                content = response.body().string();
                StringBuffer noAdContent = new StringBuffer();
                contentList = content.split("\\n");
                // ading is set by a segment whose EXTINF duration starts with 6.433333 and cleared
                // at the next discontinuity tag, which is also dropped. Outside ad runs,
                // discontinuity tags are dropped as well, .ts lines get the playUrl prefix and all
                // other lines are copied unchanged.
                boolean ading = false;
                // 从广告片段开始跳过，直到下一个 #EXT-X-DISCONTINUITY
                for (int i = 0; i < contentList.length; i++) {
                    String lineValue = contentList[i];
                    if (lineValue.startsWith("#EXTINF:6.433333")) {
                        ading = true;
                    }
                    if (ading) {
                        if ("#EXT-X-DISCONTINUITY".equals(lineValue)) {
                            ading = false;
                        }
                    } else {
                        if ("#EXT-X-DISCONTINUITY".equals(lineValue)) {

                        } else {
                            if (lineValue.endsWith(".ts")) {
                                noAdContent.append(playUrl + lineValue);
                                noAdContent.append("\n");
                            } else {
                                noAdContent.append(lineValue);
                                noAdContent.append("\n");
                            }
                        }
                    }

                }
                // Any earlier index.m3u8 is deleted and replaced, so each call overwrites the
                // result of the previous one; the bytes use the platform default charset.
                File file = new File(context.getCacheDir(), fileName);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(noAdContent.toString().getBytes());
                outputStream.close();

                MediaPlayEntity castPlayEntity = new MediaPlayEntity();
                castPlayEntity.setSource(SOURCE);
                // The player loads the rewritten playlist through the local WebServer, with the
                // cache file's absolute path passed in the file query parameter.
                castPlayEntity.setUrl("http://127.0.0.1:" + WebServer.getInstance().getPort() + "?file=" + file.getAbsolutePath());
                return new Gson().toJson(castPlayEntity);
            }
        } catch (Exception e) {
        }
        // Reached when a fetch or the file write fails, or when the first response is not a master
        // playlist; the unfiltered original URL is returned so playback can still proceed.
        MediaPlayEntity castPlayEntity = new MediaPlayEntity();
        castPlayEntity.setSource(SOURCE);
        castPlayEntity.setUrl(url);
        return new Gson().toJson(castPlayEntity);
    }

    /**
     * Same procedure as getLZM3u8; the only difference is the EXTINF duration prefix 6.666667,
     * which opens an ad run.
     */
    private static String getFFM3u8(Context context, String SOURCE, String url) {
        String fileName = "index.m3u8";
        try {
            Response response = OkHttpUtils.get().url(url).build().execute();
            String content = response.body().string();
            if (content.startsWith("#") && content.indexOf(".m3u8") > -1) {
                String newUrl = url.substring(0, url.lastIndexOf("/") + 1);
                String[] contentList = content.split("\\n");
                newUrl = newUrl + contentList[contentList.length - 1];
                String playUrl = newUrl.substring(0, newUrl.lastIndexOf("/") + 1);
                response = OkHttpUtils.get().url(newUrl).build().execute();
                content = response.body().string();
                StringBuffer noAdContent = new StringBuffer();
                contentList = content.split("\\n");
                boolean ading = false;
                // 从广告片段开始跳过，直到下一个 #EXT-X-DISCONTINUITY
                for (int i = 0; i < contentList.length; i++) {
                    String lineValue = contentList[i];
                    if (lineValue.startsWith("#EXTINF:6.666667")) {
                        ading = true;
                    }
                    if (ading) {
                        if ("#EXT-X-DISCONTINUITY".equals(lineValue)) {
                            ading = false;
                        }
                    } else {
                        if ("#EXT-X-DISCONTINUITY".equals(lineValue)) {

                        } else {
                            if (lineValue.endsWith(".ts")) {
                                noAdContent.append(playUrl + lineValue);
                                noAdContent.append("\n");
                            } else {
                                noAdContent.append(lineValue);
                                noAdContent.append("\n");
                            }
                        }
                    }

                }
                // Shares the cache file name with the LZ filter, so whichever filter ran last owns
                // index.m3u8.
                File file = new File(context.getCacheDir(), fileName);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(noAdContent.toString().getBytes());
                outputStream.close();

                MediaPlayEntity castPlayEntity = new MediaPlayEntity();
                castPlayEntity.setSource(SOURCE);
                castPlayEntity.setUrl("http://127.0.0.1:" + WebServer.getInstance().getPort() + "?file=" + file.getAbsolutePath());
                return new Gson().toJson(castPlayEntity);
            }
        } catch (Exception e) {
        }
        // Fallback to the original URL, used in the same cases as in getLZM3u8.
        MediaPlayEntity ffPlayEntity = new MediaPlayEntity();
        ffPlayEntity.setSource(SOURCE);
        ffPlayEntity.setUrl(url);
        return new Gson().toJson(ffPlayEntity);
    }

}
