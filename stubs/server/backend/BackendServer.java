// Stand-in for the hospital's backend: a small working HTTP server on 127.0.0.1 that answers the app's
// request paths from its own state, seeded from the data files in stubs/server/data.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    /** The path under which the app's URLManager host ends; request keys follow it. */
    public static final String PREFIX = "/smctest/api";
    /** Route classes, one per area of the app; each has a static register(BackendServer). */
    private static final String[] ROUTES = {"Core", "Account", "Home", "Booking", "Pay", "Report", "Track", "Doctor", "Info"};

    /** What a route answers: the reply's fields (code "0" is added), or throw Fail. */
    public interface Route {
        Object handle(Call call) throws Fail;
    }

    /** A refusal: the reply {code, msg}. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form parameters and session. */
    public class Call {
        public final Map<String, String> params;
        public final Session session;
        public final HttpExchange exchange;

        Call(Map<String, String> params, Session session, HttpExchange exchange) {
            this.params = params;
            this.session = session;
            this.exchange = exchange;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String need(String name) throws Fail {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new Fail("1", "缺少参数" + name);
            }
            return v;
        }

        /** The logged-in account, or a refusal with code 2. */
        public JsonObject account() throws Fail {
            if (session.account == null) {
                throw new Fail("2", "请先登录");
            }
            return session.account;
        }

        public BackendServer server() {
            return BackendServer.this;
        }
    }

    public static class Session {
        public JsonObject account;
        public final Map<String, Object> attrs = new HashMap<>();
    }

    public final JsonObject state = new JsonObject();
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** When the state was last seeded (queues move from then on). */
    public volatile long resetAt = System.currentTimeMillis();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    private final File dataDir;

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
        for (String area : ROUTES) {
            try {
                Class.forName("backend." + area + "Routes").getMethod("register", BackendServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that area answers nothing yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Back to the seeded state: data files read again, sessions and log emptied. */
    public void reset() throws IOException {
        synchronized (state) {
            for (String key : new ArrayList<>(state.keySet())) {
                state.remove(key);
            }
            File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
            if (files != null) {
                for (File f : files) {
                    JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        state.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        synchronized (sessions) {
            sessions.clear();
        }
        log.clear();
        resetAt = System.currentTimeMillis();
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    /** Starts on 127.0.0.1 (port 0: a free one) and returns the host for URLManager ("zyb.host"). */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(PREFIX)) {
            path = path.substring(PREFIX.length());
        }
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String sid = null;
        String cookie = ex.getRequestHeaders().getFirst("cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("JSESSIONID=")) {
                    sid = part.trim().substring("JSESSIONID=".length());
                }
            }
        }
        Session session;
        synchronized (sessions) {
            session = sid == null ? null : sessions.get(sid);
            if (session == null) {
                sid = UUID.randomUUID().toString();
                session = new Session();
                sessions.put(sid, session);
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/; HttpOnly");
            }
        }
        Route route = routes.get(path);
        File image = new File(dataDir, path);
        if (route == null && path.matches("/img/[\\w-]+\\.png") && image.isFile()) { // the pictures in data/img
            send(ex, 200, Files.readAllBytes(image.toPath()), "image/png");
            return;
        }
        Object reply;
        int status = 200;
        if (route == null) {
            status = 404;
            reply = fail("404", "无此接口" + path);
        } else {
            try {
                synchronized (state) {
                    reply = route.handle(new Call(params, session, ex));
                }
                if (reply instanceof String) {
                    send(ex, 200, (String) reply, "text/html; charset=utf-8");
                    return;
                }
                JsonObject o = reply == null ? new JsonObject() : gson.toJsonTree(reply).getAsJsonObject();
                if (!o.has("code")) {
                    o.addProperty("code", "0");
                }
                if (!o.has("msg")) {
                    o.addProperty("msg", "成功");
                }
                reply = o;
            } catch (Fail f) {
                reply = fail(f.code, f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("500", "服务器错误");
            }
        }
        log(path + " " + params + " -> " + reply);
        send(ex, status, reply.toString(), "application/json; charset=utf-8");
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        send(ex, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Runs the stand-in alone: java backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(new File(System.getProperty("zyb.stub.data", "stubs/server/data")));
        System.out.println("backend at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
