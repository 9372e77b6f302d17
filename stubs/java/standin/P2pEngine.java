/*
 * Stand-in, not the product's engine: a small local replacement for the native P2P download
 * engine that BaseApp.loadP2pSdk starts. It listens on 127.0.0.1 on a free port and answers
 * /control?msg=verify|net_info|download_info, /download_control?resource=..&type=5 (delete a
 * task) and, on any other path, a request with type=2 (add a task). A task downloads its source,
 * the "url" parameter or else the same path on the upstream host the engine was started with,
 * and, for an m3u8 playlist, every segment it lists; the task list lives in memory only.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class P2pEngine {

    /** One download: status 1 waiting, 2 running, 3 failed, 4 done. */
    public static final class Task {
        public String resource;
        public int download_status = 1;
        public long download_size;
        public String download_time;
    }

    static final Gson GSON = new Gson();
    static final Map<String, Task> tasks = new LinkedHashMap<>();
    static HttpServer server;
    static ExecutorService workers;
    static String upstream;
    /** The network type last reported by net_info (-1: none yet). */
    public static volatile int netType = -1;

    /** Starts the engine once; the upstream host serves the paths of added tasks. Gives its port. */
    public static synchronized int start(String upstreamHost) throws IOException {
        upstream = upstreamHost;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", P2pEngine::handle);
            workers = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "p2p-engine");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(workers);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        tasks.clear();
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        Object answer;
        synchronized (P2pEngine.class) {
            if (path.equals("/control") && "verify".equals(q.get("msg"))) {
                answer = Map.of("code", 0, "device_id", q.getOrDefault("device_id", ""));
            } else if (path.equals("/control") && "net_info".equals(q.get("msg"))) {
                netType = Integer.parseInt(q.getOrDefault("nettype", "-1"));
                answer = Map.of("code", 0);
            } else if (path.equals("/control") && "download_info".equals(q.get("msg"))) {
                answer = new ArrayList<>(tasks.values());
            } else if (path.equals("/download_control") && "5".equals(q.get("type"))) {
                answer = Map.of("code", tasks.remove(q.getOrDefault("resource", "")) != null ? 0 : 1);
            } else if ("2".equals(q.get("type"))) {
                answer = add(path, q);
            } else {
                answer = null;
            }
        }
        byte[] body = answer == null ? "not found".getBytes(StandardCharsets.UTF_8) : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Adds (or keeps) the task of a source; its resource is the vod_map_id, else the path. */
    static Map<String, Object> add(String path, Map<String, String> q) {
        String source = q.containsKey("url") ? q.get("url") : upstream + path + "?" + rest(q);
        String resource = q.getOrDefault("vod_map_id", path.replace('/', '_'));
        Task task = tasks.get(resource);
        if (task == null) {
            task = new Task();
            task.resource = resource;
            task.download_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            tasks.put(resource, task);
            Task t = task;
            workers.execute(() -> download(t, source));
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", 1);
        answer.put("resource", resource);
        return answer;
    }

    static void download(Task task, String source) {
        set(task, 2, 0);
        try {
            String text = new String(fetch(task, source), StandardCharsets.UTF_8);
            if (text.startsWith("#EXTM3U")) {
                for (String line : text.split("\n")) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) fetch(task, URI.create(source).resolve(line).toString());
                }
            }
            set(task, 4, 0);
        } catch (IOException | IllegalArgumentException e) {
            set(task, 3, 0);
        }
    }

    static byte[] fetch(Task task, String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            byte[] bytes = in.readAllBytes();
            set(task, 0, bytes.length);
            return bytes;
        }
    }

    static synchronized void set(Task task, int status, long more) {
        if (status > 0) task.download_status = status;
        task.download_size += more;
    }

    static String rest(Map<String, String> q) {
        StringBuilder sb = new StringBuilder();
        q.forEach((k, v) -> {
            if (!k.equals("type")) sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v);
        });
        return sb.toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
