// Replacement for the app's server (every path of api/IApiService), which can't be had here: a
// small HTTP server on this machine that keeps its own state (accounts, SMS codes, tokens, ...)
// and answers in the app's envelope {"resultCode": 1, "message": ..., "data": ...}. The SMS
// gateway is part of it: codes it sends are kept for lastCode(phone), as a phone would show them.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    /** The app's envelope code for success; any other code is a refusal. */
    static final int OK = 1;
    /** The code the app reads as an expired login. */
    static final int TOKEN_EXPIRED = 14;

    /** A request: method, path, query and form fields, and the teacher its token names. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** The file parts of a multipart form, by field name. */
        public final Map<String, byte[]> files = new HashMap<>();
        public final String token;
        /** The port the request came in on, for addresses of this server in answers. */
        public int port;

        Request(String method, String path, String token) {
            this.method = method;
            this.path = path;
            this.token = token;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String require(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new Refusal("缺少参数" + name);
            }
            return v;
        }

        public int getInt(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Refusal("参数错误" + name);
            }
        }
    }

    /** Thrown by a route to refuse a request with the message the app shows. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(String message) {
            this(0, message);
        }

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Request request);
    }

    /** A route that writes its own answer (files, pages, other protocols). */
    public interface Raw {
        void handle(Request request, HttpExchange exchange) throws IOException;
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Raw> raws = new HashMap<>();
    private HttpServer server;
    public final Accounts accounts = new Accounts(this);
    public final Money money = new Money(this);
    public final Files files = new Files(this);
    public final Profile profile = new Profile(this);
    public final Videos videos = new Videos(this);
    public final Teaching teaching = new Teaching(this);
    private final List<java.util.function.BiConsumer<String, Object>> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final OrderPusher pusher = new OrderPusher(this);

    /** Tells the listeners (the order pusher) about an event of the teaching state. */
    void fire(String event, Object subject) {
        for (java.util.function.BiConsumer<String, Object> l : listeners) {
            l.accept(event, subject);
        }
    }

    public void onEvent(java.util.function.BiConsumer<String, Object> listener) {
        listeners.add(listener);
    }

    public Backend() {
        teaching.register();
        videos.register();
        accounts.register();
        money.register();
        files.register();
        profile.register();
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path.toLowerCase(), route);
    }

    /** A raw route; a path ending in "*" takes every path that starts with it. */
    public void raw(String method, String path, Raw raw) {
        raws.put(method + " " + path.toLowerCase(), raw);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } else {
            ex.close();
        }
    }

    public String lastCode(String phone) {
        return accounts.codes.get(phone);
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            pusher.close();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (System.getenv("BACKEND_LOG") != null) {
            System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI());
        }
        Request req = new Request(ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("token"));
        req.port = ex.getLocalAddress().getPort();
        parse(ex.getRequestURI().getRawQuery(), req.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(raw, StandardCharsets.UTF_8), req.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        }
        Raw rawRoute = raws.get(req.method + " " + path.toLowerCase());
        if (rawRoute == null) {
            for (Map.Entry<String, Raw> e : raws.entrySet()) {
                if (e.getKey().endsWith("*") && (req.method + " " + path.toLowerCase()).startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                    rawRoute = e.getValue();
                }
            }
        }
        if (rawRoute != null) {
            rawRoute.handle(req, ex);
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        int status = 200;
        Route route = routes.get(req.method + " " + path.toLowerCase());
        if (route == null) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String key = e.getKey();
                if (key.endsWith("/*") && (req.method + " " + path.toLowerCase()).startsWith(key.substring(0, key.length() - 1))) {
                    route = e.getValue();
                    req.params.put("path", path.substring(path.lastIndexOf('/') + 1));
                }
            }
        }
        if (route == null) {
            status = 404;
            body.put("resultCode", 0);
            body.put("message", "no such path " + path);
        } else {
            try {
                Object data = route.handle(req);
                body.put("resultCode", OK);
                body.put("message", "成功");
                body.put("data", data);
            } catch (Refusal r) {
                body.put("resultCode", r.code);
                body.put("message", r.getMessage());
            }
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Request req) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (head.contains("filename=")) {
                    req.files.put(name.group(1), content);
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
