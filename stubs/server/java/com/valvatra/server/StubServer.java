/*
 * Stub server (stubs/server/): the small working replacement of the app's HTTP server, which cannot
 * be had. Test-scope source: job tests start it in-process (StubServer.start(0)); the README starts
 * it on its own so the app can run against it. Not shipped with the app.
 *
 * Data: stubs/server/data/*.json (one small fleet) and stubs/server/data/files/ (images, APK),
 * found relative to the working directory (Maven runs from the project root).
 *
 * URL layout (ServerConfig builds the same URLs from the platform's ip and port):
 *   base                      http://127.0.0.1:<port>/
 *   API                       base + "<name>.jsp"  POST (GET also works), parameters in the query
 *                             string or a form body (login's password); JSON answers with rspCode
 *                             "1"/"0" and rspDesc
 *   logo                      base + "images/logo.png"
 *   login/ad images           base + "images/ad/" + name + ".png"  (appAd1..appAd3; ".png" optional)
 *   photos                    base + "images/photo/" + link        (getPhotoUrl)
 *   car icons                 base + "images/car/" + icon          (getCarImageUrl)
 *   big car pictures          base + "images/car/big/" + bigIcon   (getCarBigImageUrl)
 *   uploaded car pictures     base + "images/car/upload/" + bigIcon (getCarImagesUrl, uploadFlag "true")
 *   help step pictures        base + "images/step/" + pic          (getStepImageUrl)
 *   download QR codes         base + "images/qr/" + id             (getLoginQrUrl; id of an about.jsp
 *                             list entry, ".png" optional)
 *   APK                       base + "apk/" + file                 (the full URL is get_app_ver.jsp's url)
 *   weather                   GET base + "weather/query?location=<lng,lat | lat,lng | place>" with an
 *                             Authorization header (CustomApiManager base = base + "weather/")
 * Files are served with GET and POST from stubs/server/data/files/ mirroring these paths.
 *
 * No data request carries a session: answers are for the account that logged in last (before any
 * login, the first account of accounts.json).
 */
package com.valvatra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Api api;
    private final Path files;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> requests = new ArrayList<>();
    private volatile boolean verbose;

    private StubServer(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        api = new Api(store);
        files = dataDir.resolve("files").toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the data under ./stubs/server/data. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, Paths.get("stubs", "server", "data"));
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start: " + e, e);
        }
    }

    /** args[0] = port (default 8089) on 127.0.0.1. Runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = new StubServer(port, Paths.get("stubs", "server", "data"));
        s.verbose = true;
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ (data " + s.files.getParent() + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The version get_app_ver.jsp and about.jsp report (default "1.0", the app's own). */
    public void setAppVersion(String version) {
        store.appVersion = version;
    }

    /** Feedback stored by add_suggest.jsp (account, module, suggest, phone, time), oldest first. */
    public List<Map<String, String>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    /** The path and query string of each request received, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            synchronized (requests) {
                requests.add(ex.getRequestURI().toString());
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " /" + path + " " + params); // the body is not shown
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            Api.Req req = new Api.Req(params, base, ip, ex.getRequestHeaders().getFirst("Authorization"));
            if (path.endsWith(".jsp")) {
                Map<String, Object> answer = api.call(path.substring(path.lastIndexOf('/') + 1, path.length() - 4), req);
                if (answer == null) json(ex, 404, Api.fail("没有该接口: " + path));
                else json(ex, 200, answer);
            } else if (path.equals("weather/query") || path.equals("query")) {
                if (req.auth == null || req.auth.trim().isEmpty()) {
                    Map<String, Object> m = Api.fail("缺少Authorization");
                    m.put("status", "101");
                    m.put("msg", "缺少Authorization");
                    json(ex, 401, m);
                } else json(ex, 200, api.weather(req));
            } else if (path.startsWith("images/") || path.startsWith("apk/")) {
                file(ex, path);
            } else {
                json(ex, 404, Api.fail("没有该资源: " + path));
            }
        } catch (RuntimeException e) {
            json(ex, 500, Api.fail("服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private static void parse(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String path) throws IOException {
        Path p = files.resolve(path).normalize();
        if (p.startsWith(files) && !Files.isRegularFile(p) && !path.contains("."))
            p = files.resolve(path + ".png").normalize();
        if (!p.startsWith(files) || !Files.isRegularFile(p)) {
            json(ex, 404, Api.fail("文件不存在: " + path));
            return;
        }
        String name = p.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
