/*
 * Stand-in, not the product's server: a small local replacement for the app's API server
 * (the paths of com.garvinex.zdznetworkapi.source.http.ApiService) and, through Sites, for the
 * sites that the 002_trd spiders read. It listens on 127.0.0.1 only, reads its data from the JSON
 * files in stubs/server/data (or -Dstandin.data=DIR), and keeps users, favourites, barrages,
 * feedback, uploads, invite codes and reports in memory. Every "${BASE}" in an answer becomes its
 * own address, so the hosts it hands out keep the app on it.
 * Start: start(port) from a test, or main with the port as argument or -Dstandin.port (0 = free).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The data files by name (videos, init, ads, home, categories, users, sites); tests may change them. */
    public static final JsonObject data = new JsonObject();
    /** Every report (stats, play errors) as "path {params}", in arrival order. */
    public static final List<String> reports = new ArrayList<>();
    /** Every request as "METHOD path", in arrival order. */
    public static final List<String> requests = new ArrayList<>();

    static final List<JsonObject> users = new ArrayList<>();
    static final Map<Integer, List<Integer>> favourites = new HashMap<>();
    static final Map<Integer, List<JsonObject>> feedbacks = new HashMap<>();
    static final Map<Integer, List<JsonObject>> invited = new HashMap<>();
    static final List<JsonObject> barrages = new ArrayList<>();
    static final Map<String, byte[]> uploads = new HashMap<>();

    static HttpServer server;
    static String base;

    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            load(Path.of(System.getProperty("standin.data", "stubs/server/data")));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static String base() {
        return base;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 0));
        System.out.println("STANDIN_PORT=" + port);
        System.out.println(base);
    }

    static void load(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                data.add(f.getFileName().toString().replace(".json", ""), JsonParser.parseString(Files.readString(f)));
            }
        }
        users.clear();
        for (JsonObject u : list(data("users").get("users"))) {
            users.add(account(u.deepCopy(), 2));
        }
    }

    // ---- request and answer ----

    static final class Req {
        String method, path;
        Headers headers;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String s(String k, String d) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? d : v.trim();
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(p.get(k).trim());
            } catch (Exception e) {
                return d;
            }
        }
    }

    record Redirect(String to) {
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().trim();
            r.headers = ex.getRequestHeaders();
            form(r, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(r.headers.getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) form(r, new String(body, UTF_8));
            if (ct.startsWith("multipart/form-data")) multipart(r, body, ct);
            Object out;
            synchronized (ApiServer.class) {
                requests.add(r.method + " " + r.path);
                out = route(r);
            }
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else if (out instanceof Redirect to) {
                ex.getResponseHeaders().set("Location", expand(to.to()));
                send(ex, 302, "text/plain", new byte[0]);
            } else if (out instanceof byte[] bytes) {
                send(ex, 200, type(r.path, "application/octet-stream"), bytes);
            } else if (out instanceof JsonElement json) {
                send(ex, 200, "application/json; charset=utf-8", expand(GSON.toJson(json)).getBytes(UTF_8));
            } else {
                send(ex, 200, type(r.path, "text/plain") + "; charset=utf-8", expand(out.toString()).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static String type(String path, String d) {
        String t = URLConnection.guessContentTypeFromName(path);
        if (path.endsWith(".m3u8")) t = "application/vnd.apple.mpegurl";
        if (path.endsWith(".ts")) t = "video/mp2t";
        if (path.endsWith(".apk")) t = "application/vnd.android.package-archive";
        return t == null ? d : t;
    }

    static String expand(String s) {
        return s.replace("${BASE}", base);
    }

    static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            r.p.put(URLDecoder.decode(k, UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static void multipart(Req r, byte[] body, String ct) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (file.find()) r.files.put(file.group(1), value.getBytes(ISO_8859_1));
            else if (name.find()) r.p.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
        }
    }

    static JsonObject env(int code, String message, Object result) {
        JsonObject o = obj("code", code, "message", message, "data", "");
        if (result != null) o.add("result", GSON.toJsonTree(result));
        return o;
    }

    static JsonObject ok(Object result) {
        return env(10000, "ok", result);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject data(String name) {
        return data.getAsJsonObject(name);
    }

    static List<JsonObject> list(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a.getAsJsonArray()) l.add(e.getAsJsonObject());
        return l;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= l.size() || size <= 0 ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(from + size, l.size())));
    }

    // ---- the routes ----

    static Object route(Req r) throws Exception {
        JsonObject me = me(r);
        switch (r.method + " " + r.path) {
            case "POST /api/user/init": {
                JsonObject o = data("init").deepCopy();
                if (me != null) o.add("user_info", user(me));
                return ok(o);
            }
            case "POST /api/ads/get_conf":
                return ok(data("ads"));
            case "POST /api/nav/list":
                return ok(data("init").get("nav_conf"));
            case "GET /api/nav/index": {
                JsonArray out = new JsonArray();
                JsonElement tpls = data("home").getAsJsonObject("pages").get(r.s("nav_id", ""));
                for (JsonObject t : list(tpls)) {
                    JsonObject o = t.deepCopy();
                    JsonArray blocks = new JsonArray();
                    for (JsonElement id : o.remove("blocks").getAsJsonArray()) blocks.add(block(id.getAsInt(), num(t, "length")));
                    o.add("block_list", blocks);
                    out.add(o);
                }
                return ok(out);
            }
            case "GET /api/block/list":
                return ok(entities(page(blockVideos(r.i("block_id", 0)), r.i("page", 1), r.i("length", 10))));
            case "GET /api/block/rank":
                return ok(blocks("rank"));
            case "GET /search/vod/rank":
                return ok(blocks("search_rank"));
            case "POST /search/vod/recommend":
                return ok(words(page(sort(videos(0, "", "", ""), "hits"), 1, 8)));
            case "POST /search/vod/suggest":
                return ok(words(page(search(r.s("kw", ""), 0), 1, 10)));
            case "POST /search/vod/result":
                return ok(entities(page(search(r.s("kw", ""), r.i("type", 0)), r.i("page", 1), r.i("limit", 10))));
            case "POST /api/block/category_type":
                return ok(data.get("categories"));
            case "POST /api/block/category": {
                int order = Arrays.asList("最新", "最热", "评分").indexOf(r.s("order", ""));
                if (order < 0) order = Math.min(Math.max(r.i("order", 0), 0), 2);
                List<JsonObject> l = videos(r.i("type_pid", 0), r.s("cate", ""), r.s("area", ""), r.s("year", ""));
                sort(l, new String[]{"update_time", "hits", "score"}[order]);
                return ok(entities(page(l, r.i("page", 1), r.i("limit", 12))));
            }
            case "POST /api/vod/detail": {
                JsonObject v = video(r.i("vod_id", 0));
                if (v == null) return env(10001, "视频不存在", null);
                JsonObject o = entity(v);
                o.add("map_list", episodes(v));
                // the ad app id of the ad config this server serves
                o.add("ad_cid", data("ads").getAsJsonObject("adspos").getAsJsonObject("chuanshanjia").get("app_id"));
                o.addProperty("is_like", me != null && favourites(me).contains(num(v, "id")) ? 1 : 0);
                return ok(o);
            }
            case "POST /api/vod/recommend": {
                JsonObject v = video(r.i("vod_id", 0));
                List<JsonObject> l = sort(videos(v == null ? 0 : num(v, "type_pid"), "", "", ""), "hits");
                l.remove(v);
                return ok(entities(page(l, 1, 6)));
            }
            case "POST /api/vod/add_history": {
                if (me == null) return env(10004, "请先登录", null);
                Integer id = r.i("vod_id", 0);
                if (video(id) == null) return env(10001, "视频不存在", null);
                favourites(me).remove(id);
                favourites(me).add(0, id);
                return env(10000, "收藏成功", null);
            }
            case "POST /api/vod/history": {
                if (me == null) return env(10004, "请先登录", null);
                JsonArray out = new JsonArray();
                for (Integer id : favourites(me)) {
                    JsonObject v = video(id);
                    if (r.i("type_pid", 0) <= 0 || r.i("type_pid", 0) == num(v, "type_pid")) out.add(collection(v));
                }
                return ok(out);
            }
            case "POST /api/vod/del_history": {
                if (me == null) return env(10004, "请先登录", null);
                for (String id : r.s("vod_id", "").split(",")) {
                    if (!id.isBlank()) favourites(me).remove(Integer.valueOf(id.trim()));
                }
                return env(10000, "删除成功", null);
            }
            case "POST /api/vod/barrage": {
                int vod = r.i("vod_id", 0), map = r.i("vod_map_id", 0);
                JsonArray out = new JsonArray();
                for (JsonObject b : barrages) {
                    int t = num(b, "watch_time");
                    if (num(b, "vod_id") == vod && (map <= 0 || num(b, "vod_map_id") == map)
                            && t >= r.i("start_time", 0) && t <= r.i("end_time", Integer.MAX_VALUE)) out.add(b);
                }
                return ok(out);
            }
            case "POST /api/vod/add_barrage":
                if (r.s("content", "").isEmpty()) return env(10001, "弹幕内容不能为空", null);
                barrages.add(obj("content", r.s("content", ""), "vod_id", r.i("vod_id", 0), "vod_map_id", r.i("vod_map_id", 0),
                        "watch_time", r.i("watch_time", 0), "flag", 0));
                return ok(null);
            case "POST /api/vod/error":
            case "POST /api/stats/play":
            case "POST /api/stats/down":
            case "POST /api/stats/ads":
            case "POST /api/stats/login":
                reports.add(r.path + " " + new TreeMap<>(r.p));
                return ok(null);
            case "POST /api/user/login": {
                String account = r.s("account", "");
                if (account.isEmpty()) {
                    // 空参数 = 游客登录：已是游客则沿用，否则新建游客
                    return ok(user(me != null && num(me, "login_type") == 1 ? me : newUser()));
                }
                for (JsonObject u : users) {
                    if (account.equals(str(u, "account")) && r.s("password", "").equals(str(u, "password"))) return ok(user(u));
                }
                return env(10001, "账号或密码错误", null);
            }
            case "POST /api/user/register": {
                String account = r.s("account", ""), password = r.s("password", "");
                if (account.length() < 6 || password.length() < 6) return env(10001, "账号或密码格式不正确", null);
                for (JsonObject u : users) {
                    if (account.equals(str(u, "account"))) return env(10001, "账号已存在", null);
                }
                JsonObject u = me != null && num(me, "login_type") == 1 ? me : newUser();
                u.addProperty("account", account);
                u.addProperty("password", password);
                u.addProperty("nickname", account);
                u.addProperty("login_type", 2);
                return ok(user(u));
            }
            case "POST /api/user/info":
                return me == null ? env(10004, "登录已失效", null) : ok(user(me));
            case "POST /api/user/info_update":
                if (me == null) return env(10004, "登录已失效", null);
                for (String k : new String[]{"nickname", "pic", "gender"}) {
                    if (r.p.containsKey(k)) me.addProperty(k, r.s(k, ""));
                }
                return ok(user(me));
            case "POST /api/invite/get_code": {
                if (me == null) return env(10004, "登录已失效", null);
                int n = num(me, "invited_count");
                int days = n >= 50 ? -1 : n * 5 + (n >= 3 ? 5 : 0) + (n >= 5 ? 10 : 0) + (n >= 10 ? 30 : 0);
                String code = str(me, "invite_code");
                return ok(obj("code", code, "url", "${BASE}/invite.html?code=" + code,
                        "img_base64", java.util.Base64.getEncoder().encodeToString(Sites.png("qr" + code)),
                        "invite_num", n, "get_vip_day", days, "rule", data("users").get("invite_rule")));
            }
            case "POST /api/invite/add_code": {
                if (me == null) return env(10004, "登录已失效", null);
                String code = r.s("code", "").toUpperCase();
                if (!str(me, "bound_code").isEmpty()) return env(10001, "已填写过邀请码", null);
                if (code.equals(str(me, "invite_code"))) return env(10001, "不能填写自己的邀请码", null);
                for (JsonObject u : users) {
                    if (!code.isEmpty() && code.equals(str(u, "invite_code"))) {
                        me.addProperty("bound_code", code);
                        u.addProperty("invited_count", num(u, "invited_count") + 1);
                        invited.computeIfAbsent(num(u, "user_id"), k -> new ArrayList<>())
                                .add(0, obj("pic", str(me, "pic"), "nickname", str(me, "nickname"), "create_time", now()));
                        return env(10000, "绑定成功", null);
                    }
                }
                return env(10001, "邀请码不存在", null);
            }
            case "POST /api/invite/log":
                if (me == null) return env(10004, "登录已失效", null);
                return ok(invited.getOrDefault(num(me, "user_id"), List.of()));
            case "POST /api/feedback/upload":
                if (r.files.isEmpty()) return env(10001, "请选择图片", null);
                return ok(obj("url", upload(r)));
            case "POST /api/feedback/add": {
                if (r.s("content", "").isEmpty()) return env(10001, "请输入反馈内容", null);
                String img = r.files.isEmpty() ? r.s("img_url", r.s("img", "")) : upload(r);
                feedbacks.computeIfAbsent(me == null ? 0 : num(me, "user_id"), k -> new ArrayList<>())
                        .add(0, obj("content", r.s("content", ""), "create_time", now(), "img", img, "reply", "", "reply_at", "",
                                "type", r.s("type", "0"), "vod_id", r.i("vod_id", 0), "vod_map_id", r.i("vod_map_id", 0)));
                return env(10000, "提交成功", null);
            }
            case "POST /api/feedback/list": {
                List<JsonObject> all = feedbacks.getOrDefault(me == null ? 0 : num(me, "user_id"), List.of());
                int limit = r.i("limit", 10) > 0 ? r.i("limit", 10) : 10;
                // 第1页是最新的一批，页内按时间先后排列
                List<JsonObject> l = page(all, r.i("page_index", 1), limit);
                java.util.Collections.reverse(l);
                return ok(obj("service_number", all.size(), "total_page", (all.size() + limit - 1) / limit, "list", l));
            }
            default:
                return Sites.route(r);
        }
    }

    // ---- users ----

    static JsonObject me(Req r) {
        String token = r.headers.getFirst("token");
        if (token == null || token.isEmpty()) token = r.p.get("token");
        for (JsonObject u : users) {
            if (str(u, "token").equals(token)) return u;
        }
        return null;
    }

    static JsonObject account(JsonObject u, int loginType) {
        int id = num(u, "user_id");
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        if (!u.has("login_type")) u.addProperty("login_type", loginType);
        if (!u.has("nickname")) u.addProperty("nickname", "游客" + id);
        if (!u.has("invite_code")) u.addProperty("invite_code", String.format("ZD%04d", id));
        if (!u.has("pic")) u.addProperty("pic", "${BASE}/img/u" + id + ".png");
        for (String k : new String[]{"invited_count", "free_time", "is_show"}) {
            if (!u.has(k)) u.addProperty(k, 0);
        }
        if (!u.has("gender")) u.addProperty("gender", "0");
        return u;
    }

    static JsonObject newUser() {
        int id = users.stream().mapToInt(u -> num(u, "user_id")).max().orElse(0) + 1;
        JsonObject u = account(obj("user_id", id), 1);
        users.add(u);
        return u;
    }

    static JsonObject user(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("bound_code");
        return o;
    }

    static List<Integer> favourites(JsonObject u) {
        return ApiServer.favourites.computeIfAbsent(num(u, "user_id"), k -> new ArrayList<>());
    }

    static String upload(Req r) {
        Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
        String ext = f.getKey().contains(".") ? f.getKey().substring(f.getKey().lastIndexOf('.')) : ".jpg";
        String name = (uploads.size() + 1) + ext;
        uploads.put(name, f.getValue());
        return "${BASE}/uploads/" + name;
    }

    // ---- videos and blocks ----

    /** The videos of a type (0 = all) whose tags, area and year hold the wanted values ("", 全部 or all = any). */
    static List<JsonObject> videos(int type, String cate, String area, String year) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : list(data.get("videos"))) {
            if ((type <= 0 || num(v, "type_pid") == type) && has(v, "tags", cate) && has(v, "area", area) && has(v, "year", year)) l.add(v);
        }
        return l;
    }

    static boolean has(JsonObject v, String k, String want) {
        return want == null || want.isEmpty() || want.equals("全部") || want.equals("all") || Arrays.asList(str(v, k).split(",")).contains(want);
    }

    static JsonObject video(int id) {
        for (JsonObject v : videos(0, "", "", "")) {
            if (num(v, "id") == id) return v;
        }
        return null;
    }

    static List<JsonObject> search(String kw, int type) {
        List<JsonObject> l = new ArrayList<>();
        String k = kw.toLowerCase();
        for (JsonObject v : videos(type, "", "", "")) {
            for (String f : new String[]{"title", "actor", "director"}) {
                if (!k.isEmpty() && str(v, f).toLowerCase().contains(k)) {
                    l.add(v);
                    break;
                }
            }
        }
        return sort(l, "hits");
    }

    /** Sorts newest or highest first by update_time, hits or score. */
    static List<JsonObject> sort(List<JsonObject> l, String key) {
        Comparator<JsonObject> c = key.equals("update_time")
                ? Comparator.comparing((JsonObject v) -> str(v, key)) : Comparator.comparingDouble((JsonObject v) -> v.get(key).getAsDouble());
        l.sort(c.reversed());
        return l;
    }

    static JsonObject entity(JsonObject v) {
        JsonObject o = v.deepCopy();
        int id = num(v, "id"), n = num(v, "episodes");
        int end = v.has("isend") ? num(v, "isend") : 1;
        o.addProperty("vod_id", id);
        o.addProperty("name", str(v, "title"));
        o.addProperty("pic", "${BASE}/img/v" + id + ".png");
        o.addProperty("pic_slide", "${BASE}/img/s" + id + ".png");
        o.addProperty("coverUrl", "${BASE}/img/v" + id + ".png");
        o.addProperty("type_id", num(v, "type_pid"));
        o.addProperty("tag", str(v, "tags").split(",")[0]);
        o.addProperty("total", n);
        o.addProperty("serial", String.valueOf(n));
        o.addProperty("vod_isend", end);
        o.addProperty("is_end", end);
        o.addProperty("remarks", num(v, "type_pid") == 1 ? "HD" : end == 1 ? "全" + n + "集" : "更新至" + n + "集");
        return o;
    }

    static List<JsonObject> entities(Collection<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : l) out.add(entity(v));
        return out;
    }

    static String episodeTitle(JsonObject v, int k) {
        return num(v, "type_pid") == 1 ? "正片" : "第" + k + "集";
    }

    static JsonArray episodes(JsonObject v) {
        JsonArray a = new JsonArray();
        int id = num(v, "id");
        for (int k = 1; k <= num(v, "episodes"); k++) {
            int map = id * 1000 + k;
            String url = "${BASE}/hls/" + id + "_" + k + "/index.m3u8?vod_id=" + id + "&vod_map_id=" + map;
            a.add(obj("title", episodeTitle(v, k), "collection", map, "vod_url", url, "orginal_url", url, "down_url", url));
        }
        return a;
    }

    static JsonObject collection(JsonObject v) {
        JsonObject e = entity(v);
        return obj("vod_id", num(v, "id"), "title", str(v, "title"), "pic", str(e, "pic"), "score", str(v, "score"),
                "serial", str(e, "serial"), "total", str(e, "total"), "type_pid", num(v, "type_pid"), "vod_actor", str(v, "actor"),
                "vod_area", str(v, "area"), "vod_director", str(v, "director"), "vod_isend", num(e, "vod_isend"),
                "vod_year", str(v, "year"), "collection_new_title", episodeTitle(v, num(v, "episodes")));
    }

    static List<JsonObject> words(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : l) out.add(obj("id", num(v, "id"), "title", str(v, "title"), "word", str(v, "title")));
        return out;
    }

    /** A block's videos: its vod_ids, or the videos of its type_pid sorted by its sort key. */
    static List<JsonObject> blockVideos(int id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : list(data("home").get("blocks"))) {
            if (num(b, "block_id") != id) continue;
            if (!b.has("vod_ids")) return sort(videos(num(b, "type_pid"), "", "", ""), b.has("sort") ? str(b, "sort") : "hits");
            for (JsonElement v : b.getAsJsonArray("vod_ids")) l.add(video(v.getAsInt()));
        }
        return l;
    }

    /** A block with the first page of its videos (length 0 = all). */
    static JsonObject block(int id, int length) {
        for (JsonObject b : list(data("home").get("blocks"))) {
            if (num(b, "block_id") != id) continue;
            JsonObject o = b.deepCopy();
            List<JsonObject> l = blockVideos(id);
            if (!o.has("block_pic")) o.addProperty("block_pic", "${BASE}/img/b" + id + ".png");
            o.addProperty("num", l.size());
            o.add("vod_list", GSON.toJsonTree(entities(length > 0 ? page(l, 1, length) : l)));
            return o;
        }
        return null;
    }

    static JsonArray blocks(String name) {
        JsonArray a = new JsonArray();
        for (JsonElement id : data("home").getAsJsonArray(name)) a.add(block(id.getAsInt(), 0));
        return a;
    }
}
