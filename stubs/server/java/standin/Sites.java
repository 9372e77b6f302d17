/*
 * Stand-in, not the real sites: the part of the stand-in server (ApiServer) that serves files
 * (placeholder images, uploads, the upgrade package, the web pages in data/pages, HLS playlists
 * with and without ad segments) and the sites that the 002_trd spiders read, each under
 * /site/<source> and shaped as that spider parses it, all from the same video data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;
import static standin.ApiServer.GSON;
import static standin.ApiServer.data;
import static standin.ApiServer.num;
import static standin.ApiServer.obj;
import static standin.ApiServer.page;
import static standin.ApiServer.sort;
import static standin.ApiServer.str;
import static standin.ApiServer.video;
import static standin.ApiServer.videos;

final class Sites {

    static final Map<String, byte[]> images = new HashMap<>();

    static Object route(ApiServer.Req r) throws Exception {
        String p = r.path;
        boolean get = r.method.equals("GET");
        if (get && p.startsWith("/img/") && p.endsWith(".png")) return png(p);
        if (get && p.startsWith("/uploads/")) return ApiServer.uploads.get(p.substring(9));
        // The upgrade package here is only the 22-byte end-of-central-directory record of a ZIP
        // archive with zero entries. A real APK is a ZIP that carries at least a manifest and
        // compiled code, so anything that tries to install or inspect this file finds nothing
        // inside it.
        if (get && p.startsWith("/apk/") && p.endsWith(".apk")) return new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        if (get && p.startsWith("/hls/")) return hls(p);
        if (get && p.endsWith(".html") && !p.startsWith("/site/")) {
            Path f = Path.of(System.getProperty("standin.data", "stubs/server/data"), "pages", Path.of(p).getFileName().toString());
            return Files.exists(f) ? Files.readString(f) : null;
        }
        if (get && p.startsWith("/site/fysp/")) return fysp(r, p.substring(10));
        if (get && p.startsWith("/site/zxzj/")) return zxzj(p.substring(10));
        if (p.startsWith("/site/mhua/")) return mhua(r, p.substring(10));
        if (!get && p.equals("/site/lzzy/TomorrowMovies/searchForHanZi")) {
            List<Object> l = new ArrayList<>();
            for (JsonObject v : page(ApiServer.search(r.s("keys", ""), 0), r.i("page", 0) + 1, r.i("pageSize", 30))) {
                l.add(obj("d_id", num(v, "id"), "d_name", str(v, "title"), "d_pic", "${BASE}/img/v" + num(v, "id") + ".png", "d_score", str(v, "score")));
            }
            return obj("ret", 1, "msg", "", "data", aes(Cipher.ENCRYPT_MODE, "lzzy", GSON.toJson(l)));
        }
        if (get && p.equals("/home/api")) {
            // 解析接口：剧集编号换成播放地址，其余原样返回
            String url = r.s("url", "");
            return obj("url", url.matches("\\d+_\\d+") ? hlsUrl(url) : url);
        }
        return null;
    }

    // ---- files ----

    /** A plain one-colour PNG whose colour comes from its name. */
    static byte[] png(String name) {
        return images.computeIfAbsent(name, n -> {
            try {
                BufferedImage im = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((n.hashCode() & 0xff) / 255f, 0.45f, 0.75f);
                for (int x = 0; x < 90; x++) for (int y = 0; y < 120; y++) im.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(im, "png", out);
                return out.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static String hlsUrl(String episode) {
        return "${BASE}/hls/" + episode + "/index.m3u8";
    }

    /**
     * /hls/<vod>_<n>/index.m3u8 is a plain playlist. With ".lz" or ".ff" after the episode it is a
     * master playlist whose last line names hd/index.m3u8, a playlist with an ad run that starts at
     * #EXTINF:6.433333 (.lz) or #EXTINF:6.666667 (.ff) and ends at the next #EXT-X-DISCONTINUITY.
     */
    static Object hls(String p) {
        String[] s = p.split("/");
        String name = s.length > 3 ? s[2] : "", episode = name.replaceAll("\\.(lz|ff)$", "");
        String[] ids = episode.split("_");
        JsonObject v = episode.matches("\\d+_\\d+") ? video(Integer.parseInt(ids[0])) : null;
        if (v == null || Integer.parseInt(ids[1]) < 1 || Integer.parseInt(ids[1]) > num(v, "episodes")) return null;
        if (p.endsWith(".ts")) {
            // 两个空的 MPEG-TS 包
            byte[] ts = new byte[376];
            Arrays.fill(ts, (byte) 0xff);
            for (int i = 0; i < ts.length; i += 188) System.arraycopy(new byte[]{0x47, 0x1f, (byte) 0xff, 0x10}, 0, ts, i, 4);
            return ts;
        }
        String ad = name.endsWith(".lz") ? "6.433333" : name.endsWith(".ff") ? "6.666667" : null;
        if (ad != null && s.length == 4) return "#EXTM3U\n#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=800000,RESOLUTION=1280x720\nhd/index.m3u8";
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:7\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int k = 0; k < 3; k++) {
            if (ad != null && k == 1) {
                m.append("#EXT-X-DISCONTINUITY\n#EXTINF:").append(ad).append(",\nad0.ts\n#EXTINF:3.000000,\nad1.ts\n#EXT-X-DISCONTINUITY\n");
            }
            m.append("#EXTINF:4.000000,\n").append(k).append(".ts\n");
        }
        return m.append("#EXT-X-ENDLIST\n").toString();
    }

    // ---- FYSP: plain JSON, all GET ----

    static Object fysp(ApiServer.Req r, String p) {
        if (p.startsWith("/redirect/")) return new ApiServer.Redirect(hlsUrl(p.substring(10)));
        switch (p) {
            case "/api.php/v1.vod/types": {
                JsonArray types = new JsonArray();
                for (JsonObject c : ApiServer.list(data.get("categories"))) {
                    types.add(obj("type_id", num(c, "type_pid"), "type_name", str(c, "type_name"),
                            "type_extend", obj("class", str(c, "cate"), "area", str(c, "area"), "year", str(c, "year"))));
                }
                return obj("code", 1, "msg", "ok", "data", obj("typelist", types));
            }
            case "/api.php/v1.vod": {
                List<JsonObject> l = sort(videos(r.i("type", 0), r.s("class", ""), r.s("area", ""), r.s("year", "")), "update_time");
                List<Object> list = new ArrayList<>();
                for (JsonObject v : page(l, r.i("page", 1), r.i("limit", 18))) {
                    JsonObject e = ApiServer.entity(v);
                    list.add(obj("vod_id", num(v, "id"), "vod_name", str(v, "title"), "vod_pic", str(e, "pic"),
                            "vod_remarks", str(e, "remarks"), "vod_score", str(v, "score"), "vod_actor", str(v, "actor")));
                }
                return obj("code", 1, "msg", "ok", "data", obj("list", list, "total", l.size()));
            }
            case "/api.php/v1.vod/detail": {
                JsonObject v = video(r.i("vod_id", 0));
                if (v == null) return obj("code", 0, "msg", "not found");
                JsonObject e = ApiServer.entity(v), urls = new JsonObject();
                for (JsonObject ep : ApiServer.list(ApiServer.episodes(v))) {
                    String id = num(v, "id") + "_" + (urls.size() + 1);
                    urls.add(String.valueOf(urls.size()), obj("name", str(ep, "title"), "url", "${BASE}/site/fysp/parse?url=" + id));
                }
                return obj("code", 1, "msg", "ok", "data", obj("vod_name", str(v, "title"), "vod_year", str(v, "year"),
                        "vod_pic", str(e, "pic"), "vod_actor", str(v, "actor"), "vod_director", str(v, "director"),
                        "vod_score", str(v, "score"), "vod_class", str(e, "tag"), "vod_remarks", str(e, "remarks"),
                        "vod_area", str(v, "area"), "vod_content", str(v, "intro"),
                        "vod_play_list", obj("0", obj("from", "standin", "urls", urls))));
            }
            case "/parse":
                return obj("code", 1, "url", "${BASE}/site/fysp/redirect/" + r.s("url", ""));
            case "/api.php": {
                // 轮播：热度最高的五部
                List<Object> l = new ArrayList<>();
                for (JsonObject v : page(sort(videos(0, "", "", ""), "hits"), 1, 5)) {
                    l.add(obj("txt", str(v, "title"), "url", String.valueOf(num(v, "id")), "img", "${BASE}/img/s" + num(v, "id") + ".png"));
                }
                return "lunboad".equals(r.s("action", "")) ? obj("homead", l) : null;
            }
            default:
                return null;
        }
    }

    // ---- ZXZJ: HTML pages ----

    static Object zxzj(String p) {
        String episode = p.replaceAll("^/(play|player)/|\\.html$", "");
        if (hls("/hls/" + episode + "/index.m3u8") == null) return null;
        if (p.startsWith("/play/")) {
            String player = GSON.toJson(obj("from", "standin", "url", "${BASE}/site/zxzj/player/" + episode));
            return "<html><body><script type=\"text/javascript\">var player_aaaa=" + player + "</script></body></html>";
        }
        // 播放地址：中间插入 7 个字符，逐字转两位十六进制，整串倒序
        String u = ApiServer.expand(hlsUrl(episode));
        int mid = (int) Math.ceil((u.length() + 1) / 2d);
        String d = u.substring(0, mid - 1) + "0123456" + u.substring(mid - 1);
        StringBuilder hex = new StringBuilder();
        for (char c : d.toCharArray()) hex.append(String.format("%02x", (int) c));
        return "<script>var url = '" + hex.reverse() + "';</script>";
    }

    // ---- MHUA: POST forms, signed, data AES-encrypted ----

    static Object mhua(ApiServer.Req r, String p) throws Exception {
        if (r.method.equals("GET") && p.startsWith("/parse/")) return obj("url", hlsUrl(p.substring(7)));
        if (!r.method.equals("POST")) return null;
        try {
            JsonParser.parseString(aes(Cipher.DECRYPT_MODE, "mhua", r.headers.getFirst("signature"))).getAsJsonObject().get("client_name").getAsString();
        } catch (Exception e) {
            return obj("code", 0, "msg", "签名错误", "data", "");
        }
        Object d;
        switch (p) {
            case "/api/search/searchvideo":
                d = items(page(ApiServer.search(r.s("keyword", ""), 0), r.i("page", 1), r.i("pagesize", 20)), "pic");
                break;
            case "/api/index/index": {
                int type = Arrays.asList("tuijian", "dianying", "dianshiju").indexOf(r.s("type", ""));
                List<JsonObject> l = sort(videos(Math.max(type, 0), "", "", ""), "hits");
                Map<String, List<JsonObject>> byTag = new LinkedHashMap<>();
                for (JsonObject v : l) byTag.computeIfAbsent(str(v, "tags").split(",")[0], k -> new ArrayList<>()).add(v);
                List<Object> list = new ArrayList<>();
                byTag.forEach((tag, vs) -> list.add(obj("cat_name", tag, "vidoes", items(vs, "pic"))));
                d = obj("banners", items(page(l, 1, 10), "picUrl"), "list", list);
                break;
            }
            case "/api/film/library": {
                int type = r.i("type", 0);
                List<JsonObject> l = videos(type, r.s("ext_type", ""), r.s("area", ""), r.s("year", ""));
                d = items(page(sort(l, r.s("by", "score")), r.i("page", 1), 9), "pic");
                break;
            }
            case "/api/index/detail": {
                JsonObject v = video(r.i("id", 0));
                if (v == null) return obj("code", 0, "msg", "not found", "data", "");
                List<Object> datas = new ArrayList<>();
                for (JsonObject ep : ApiServer.list(ApiServer.episodes(v))) {
                    datas.add(obj("text", str(ep, "title"), "play_url", num(v, "id") + "_" + (datas.size() + 1)));
                }
                List<JsonObject> guess = sort(videos(num(v, "type_pid"), "", "", ""), "hits");
                guess.remove(v);
                d = obj("detail", obj("title", str(v, "title"), "year", str(v, "year"), "pic", "${BASE}/img/v" + num(v, "id") + ".png",
                        "actors", str(v, "actor").split(","), "director", str(v, "director").split(","), "blurb", str(v, "intro"),
                        "score", str(v, "score"), "ext_types", str(v, "tags").split(","), "state", str(ApiServer.entity(v), "remarks"),
                        "area", str(v, "area").split(","), "players", List.of(obj("key", "standin", "sort", 0, "datas", datas))),
                        "guess", items(page(guess, 1, 6), "pic"));
                break;
            }
            case "/api/common/parsing":
                d = List.of(obj("play_key", "standin", "url", "${BASE}/site/mhua/parse/"));
                break;
            default:
                return null;
        }
        return obj("code", 1, "msg", "ok", "data", aes(Cipher.ENCRYPT_MODE, "mhua", GSON.toJson(d)));
    }

    static List<Object> items(List<JsonObject> l, String picKey) {
        List<Object> out = new ArrayList<>();
        for (JsonObject v : l) {
            out.add(obj("id", num(v, "id"), "title", str(v, "title"), picKey, "${BASE}/img/v" + num(v, "id") + ".png", "score", str(v, "score")));
        }
        return out;
    }

    /** AES/CBC/PKCS5Padding with the site's key and iv from data/sites.json, Base64 text. */
    static String aes(int mode, String site, String text) throws Exception {
        JsonObject s = data.getAsJsonObject("sites").getAsJsonObject(site);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(str(s, "key").getBytes(UTF_8), "AES"), new IvParameterSpec(str(s, "iv").getBytes(UTF_8)));
        if (mode == Cipher.DECRYPT_MODE) return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), UTF_8);
        return Base64.getEncoder().encodeToString(c.doFinal(ApiServer.expand(text).getBytes(UTF_8)));
    }
}
