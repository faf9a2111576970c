// Stand-in backend (stubs/backend), in place of the app's real servers, which cannot be had here: the HTTP server and its routes.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in backend (not the real service): a small HTTP server on loopback that answers the
 * app's Retrofit calls (com.sydevan.me.data.api) and the geocode and blob-file calls, computing
 * every answer from the request and an in-memory store seeded from stubs/backend/data.json.
 * Start: {@code mvn -q exec:java@backend} (optional argument: port, 0 picks a free one), or
 * {@link #start(int)} from a test. It prints its port and every one-time code it sends.
 */
public final class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A refusal: the app reads statusCode, message, type, heading and attributes from the body. */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonObject body = new JsonObject();

        Fail(int code, String message) {
            super(message);
            this.code = code;
            body.addProperty("statusCode", code);
            body.addProperty("httpCode", code >= 400 && code < 600 ? code : 400);
            body.addProperty("message", message);
            body.addProperty("type", "");
            body.add("data", JsonNull.INSTANCE);
        }

        Fail type(String type) {
            body.addProperty("type", type);
            return this;
        }

        Fail heading(String en, String ar) {
            JsonObject h = new JsonObject();
            h.addProperty("En", en);
            h.addProperty("Ar", ar);
            body.add("heading", h);
            return this;
        }

        /** An action button of the failure sheet: its label (the sheet shows En or Ar), type REDIRECTION/API/..., action. */
        Fail attribute(String name, String type, String action) {
            if (!body.has("attributes")) body.add("attributes", new com.google.gson.JsonArray());
            JsonObject a = new JsonObject();
            a.addProperty("name", name);
            a.addProperty("En", name);
            a.addProperty("Ar", name);
            a.addProperty("type", type);
            a.addProperty("action", action);
            body.getAsJsonArray("attributes").add(a);
            return this;
        }

        Fail identifier(String name, String value) {
            if (!body.has("identifier")) body.add("identifier", new com.google.gson.JsonArray());
            JsonObject a = new JsonObject();
            a.addProperty("typeOf", "string");
            a.addProperty("name", name);
            a.addProperty("value", value);
            body.getAsJsonArray("identifier").add(a);
            return this;
        }

        int http() {
            return body.get("httpCode").getAsInt();
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        String method, path, host;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, String> outHeaders = new LinkedHashMap<>();

        String q(String name) {
            return query.get(name);
        }

        String q(String name, String fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        int qi(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        double qd(String name) {
            try {
                return Double.parseDouble(query.get(name).trim());
            } catch (RuntimeException e) {
                throw new Fail(400, "Invalid value for " + name);
            }
        }

        String header(String name) {
            return headers.getOrDefault(name.toLowerCase(), "");
        }

        String bearer() {
            String auth = header("authorization");
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        }

        boolean arabic() {
            String lang = header("language");
            if (lang.isEmpty()) lang = q("language", "");
            return lang.toLowerCase().startsWith("ar");
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** Base address of this server as the client reached it, for the URLs handed out. */
        String base() {
            return "http://" + host + "/";
        }
    }

    /** Answers with status, content type and bytes; JSON handlers return a JsonElement. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, String text) {
            this.status = status;
            this.type = type;
            this.bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    final Store store;
    final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private Backend(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        Catalog catalog = new Catalog(store);
        catalog.routes(this);
        new Places(store).routes(this);
        Accounts accounts = new Accounts(store);
        accounts.routes(this);
        new Orders(store, catalog, accounts).routes(this);
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Starts a server on loopback (port 0 picks a free port) over a fresh store seeded from data.json. */
    public static Backend start(int port) {
        try {
            Backend backend = new Backend(new Store(dataFile()), port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("stub backend could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to put in the app's base-URL setting (AppPreferences BASE_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The code last sent to this number (tests read it as a user reads the printed line). */
    public String lastOtp(String cCode, String phnNo) {
        synchronized (store) {
            return store.lastOtp.get(cCode + phnNo);
        }
    }

    /** Billing stand-in switch: card payments answer unpaid unless a test's own call sets this. */
    public void approveCardPayments(boolean approved) {
        synchronized (store) {
            store.cardPaymentsApproved = approved;
        }
    }

    public void stop() {
        server.stop(0);
    }

    static Path dataFile() {
        String given = System.getProperty("stub.backend.data");
        if (given != null) return Paths.get(given);
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null && !dir.resolve("stubs/backend/data.json").toFile().exists()) dir = dir.getParent();
        return (dir == null ? Paths.get("") : dir).resolve("stubs/backend/data.json");
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub backend listening on " + backend.baseUrl() + " (port " + backend.port() + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            backend.stop();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            String rawPath = ex.getRequestURI().getRawPath();
            r.path = trim(URLDecoder.decode(rawPath, "UTF-8"));
            r.host = ex.getRequestHeaders().getFirst("Host");
            if (r.host == null) r.host = "127.0.0.1:" + port();
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            String text = read(ex.getRequestBody());
            if (!text.isBlank()) {
                if (text.trim().startsWith("{")) r.body = JsonParser.parseString(text).getAsJsonObject();
                else parseQuery(text, r.query);
            }
            Object result;
            synchronized (store) {
                result = dispatch(r);
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                status = raw.status;
                type = raw.type;
                out = raw.bytes;
            } else {
                out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.http();
            out = GSON.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(new Fail(500, "Internal error: " + e).body).getBytes(StandardCharsets.UTF_8);
        }
        r.outHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", type);
        boolean noBody = "HEAD".equals(r.method) || status == 304 || status == 204;
        ex.sendResponseHeaders(status, noBody ? -1 : out.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Object dispatch(Req r) {
        Handler h = routes.get(r.method + " " + r.path);
        if (h == null && "HEAD".equals(r.method)) h = routes.get("GET " + r.path);
        if (h == null) {
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                String key = e.getKey();
                if (key.endsWith("*") && (r.method + " " + r.path).startsWith(key.substring(0, key.length() - 1))) {
                    h = e.getValue();
                    break;
                }
            }
        }
        if (h == null) throw new Fail(404, "No such endpoint: " + r.method + " /" + r.path);
        return h.handle(r);
    }

    /** The envelope every BaseResponse call reads. */
    static JsonObject ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("httpCode", 200);
        o.addProperty("message", message);
        o.addProperty("type", "");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "Success");
    }

    /** The Result wrapper that the cart sync and re-order calls read instead of BaseResponse. */
    static JsonObject result(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("status", "SUCCESS");
        o.addProperty("statusCode", 200);
        o.addProperty("code", 200);
        o.addProperty("msg", message);
        return o;
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
