package com.alrovio.kb.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had here. Plain HTTP on 127.0.0.1; it routes by
 * path alone (the app's hosts differ, its paths do not), reads query, form, multipart and JSON
 * bodies, keeps its state in memory (seeded from the JSON files in stubs/server/seed) and answers
 * in the envelope the app's beans read: err (0 ok, 1304 session expired, 1400 no data, 1401 no
 * more pages), info and data. Each area of the app registers its endpoints in its own *Api class.
 *
 * Start alone: java ... com.alrovio.kb.server.StubServer [port]  (0 or none: a free port; the
 * address is printed).
 */
public class StubServer {

    /** A handler returns what is sent back: a Map or bean as JSON, or an {@link Html} page. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An endpoint of one area of the app. */
    public interface Api {
        void register(StubServer server);
    }

    /** A page sent as text/html. */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** Thrown by a handler to answer with an error envelope. */
    public static class Fail extends RuntimeException {
        final int err;

        public Fail(int err, String info) {
            super(info);
            this.err = err;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public final Db db;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> actions = new HashMap<>();

    private StubServer(int port) throws IOException {
        db = Db.seeded();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        route("/files", req -> db.file(req.path));
        new AccountApi().register(this);
        new ClientApi().register(this);
        new CustodyApi().register(this);
        new ProductApi().register(this);
        new PlanBookApi().register(this);
        new PolicyApi().register(this);
        new TeamApi().register(this);
        new WalletApi().register(this);
        new NewsApi().register(this);
        new ClaimApi().register(this);
        new WorkLogApi().register(this);
        new CarApi().register(this);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in backend at " + server.address());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Registers a path; the action that its "kb" digest is made from is the path's last part. */
    public void route(String path, Handler handler) {
        route(path, path.substring(path.lastIndexOf('/') + 1), handler);
    }

    public void route(String path, String action, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
        actions.put(path, action);
    }

    private Handler find(String path) {
        for (String p = path; !p.isEmpty(); p = p.substring(0, Math.max(0, p.lastIndexOf('/')))) {
            Handler h = routes.get(p);
            if (h != null && (p.equals(path) || p.equals("/files"))) {
                return h;
            }
            // a path registered with a trailing "/" serves the paths one part below it (an id)
            if (!p.equals(path) && routes.containsKey(p + "/") && path.lastIndexOf('/') == p.length()) {
                return routes.get(p + "/");
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req req = new Req(this, ex);
            Handler h = find(req.path);
            if (h == null) {
                status = 404;
                out = envelope(404, "no such endpoint: " + req.path, null);
            } else {
                String kb = req.p("kb", null);
                String action = actions.get(req.path);
                if (kb != null && action != null && !kb.equals(Db.md5(action)) && !kb.equals(Db.md5(Db.md5(action)))) {
                    throw new Fail(1403, "kb 校验失败");
                }
                out = h.handle(req);
            }
        } catch (Fail f) {
            out = envelope(f.err, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        byte[] body;
        String type;
        if (out instanceof Html) {
            body = ((Html) out).text.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (out instanceof byte[]) {
            body = (byte[]) out;
            type = "application/octet-stream";
        } else {
            body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The reply envelope: err, info and (when not null) data. */
    public static Map<String, Object> envelope(int err, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err", err);
        m.put("info", info);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return envelope(0, "操作成功", data);
    }
}
