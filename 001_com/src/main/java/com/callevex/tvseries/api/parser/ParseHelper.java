/*
 * Builds request addresses and scrapes video links from a page. parse fetches the page on a new
 * thread, collects every matching address, and returns the first one as a serialized
 * MediaPlayEntity through onResponse.
 */
package com.callevex.tvseries.api.parser;

import android.text.TextUtils;

import com.callevex.tvseries.model.MediaPlayEntity;
import com.google.gson.Gson;
import com.lib.net.HttpCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseHelper {

    /**
     * Matches an http or https address that reaches a .m3u8 or .mp4 part, stopping at whitespace,
     * quotes or angle brackets, so a link inside an attribute ends at its closing quote.
     */
    private static final Pattern MEDIA_URL = Pattern.compile("https?://[^\\s'\"<>]+?\\.(m3u8|mp4)[^\\s'\"<>]*");

    /**
     * fix 拼在 url 前面；onlyRelative 为 true 时 fix 是路径前缀，以 http 开头的 url 不拼
     */
    public static String buildUrl(String fix, String url, boolean onlyRelative) {
        // && binds tighter than ||. An empty fix returns url as it is. A url starting with http is
        // kept only when onlyRelative is true. Otherwise fix is put in front: with onlyRelative
        // false, fix "p/" and url "x" give "p/x".
        if (TextUtils.isEmpty(fix) || onlyRelative && url.startsWith("http")) {
            return url;
        }
        return fix + url;
    }

    /**
     * 在后台线程请求 fix + url 的页面，把页面里的视频地址都放进 urls，第一个作为播放地址交给 callback
     * （一个都没有时交 ""）
     */
    public static void parse(final String fix, final String url, final ArrayList<String> urls, final HttpCallback callback) {
        new Thread(() -> {
            String json = "";
            try {
                // onlyRelative is false here, so a non-empty fix is put in front even of absolute
                // addresses.
                String page = OkHttpUtils.get().url(buildUrl(fix, url, false)).build().execute().body().string();
                Matcher m = MEDIA_URL.matcher(page);
                while (m.find()) {
                    // urls is appended to and never cleared; if the caller passes a list that
                    // already has entries, the first of those becomes the play address.
                    urls.add(m.group());
                }
                if (!urls.isEmpty()) {
                    MediaPlayEntity entity = new MediaPlayEntity();
                    entity.setUrl(urls.get(0));
                    // Only the url is set; the other fields of the entity stay null in the JSON.
                    json = new Gson().toJson(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResponse(json);
        }).start();
    }
}
