// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * HTTP front of the stand-in backend: decodes form / q=(k:v,...) / q=(data:DES) requests, finds the
 * session from the x-client-session-id header, dispatches to the area handlers and wraps their records
 * in the {_meta, records} envelope. Uploaded images are served under /files/, the update package under
 * /download/, the developer pay screens' order scripts by DemoApi.
 */
public final class BackendServer {
    public static final String PREFIX = "/service_v/v1/";
    public static final String SESSION_HEADER = "x-client-session-id";

    /** A handler gets the decoded request and returns the records object (succflag 0 = SUCCESS). */
    public interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    /** Last verification code per mobile / mailbox over all servers in this JVM (there is no SMS here). */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    private final HttpServer server;
    final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Set<String> needLogin = new HashSet<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        AccountApi.register(this);
        MarketApi.register(this);
        OrderApi.register(this);
        SocialApi.register(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Test hook: the last verification code generated for a phone number or e-mail address, or null. */
    public static String lastVerifyCode(String target) {
        return target == null ? null : LAST_CODES.get(target.trim());
    }

    /**
     * Test hook: completes an Alipay trade handed out by recharge / pay / prePay / notRemainderBail (what the
     * payment notification would do). Returns false for an unknown or already paid trade.
     */
    public boolean payTrade(String outTradeNo) {
        synchronized (store) {
            return OrderApi.settle(store, outTradeNo);
        }
    }

    /** Test hook: the push messages queued for a user ({builder_id, time, body{dstUserId, nickname, title, text}}), as JSON. */
    public java.util.List<String> pushesFor(String userId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (JSONObject p : store.pushes) {
                if (String.valueOf(userId).equals(p.getJSONObject("body").getString("dstUserId"))) out.add(p.toJSONString());
            }
        }
        return out;
    }

    /** Test hook: the reports received ({userId | orderId, orderType}, reporterId, reason, time), as JSON. */
    public java.util.List<String> reports() {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (JSONObject p : store.reports) out.add(p.toJSONString());
        }
        return out;
    }

    static void rememberCode(String target, String code) {
        LAST_CODES.put(target, code);
    }

    /** Names of the endpoints served (for the report and for callers that want to check coverage). */
    public Set<String> endpoints() {
        return routes.keySet();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        BackendServer s = start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port() + PREFIX + " (" + s.routes.size() + " endpoints)");
        Thread.currentThread().join();
    }

    /** Registers an endpoint; login = true answers succflag 7 when the session is missing or expired. */
    void on(String endpoint, boolean login, Handler h) {
        routes.put(endpoint, h);
        if (login) needLogin.add(endpoint);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PREFIX)) {
                api(ex, path.substring(PREFIX.length()));
            } else if (path.startsWith("/files/") || path.startsWith("/download/")) {
                byte[] data = store.files.get(path.substring(1));
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), data);
            } else if (path.startsWith("/pages/") || path.endsWith(".html")) { // banners, and the help / about / agreement pages
                String page = store.pages.get(path.substring(1));
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (DemoApi.handles(path)) { // the developer pay screens' order scripts
                String host = ex.getRequestHeaders().getFirst("Host");
                String answer;
                synchronized (store) {
                    answer = DemoApi.order(store, path, "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/");
                }
                send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject rec = new JSONObject();
            rec.put("succflag", 1);
            rec.put("errorMsg", String.valueOf(e));
            sendJson(ex, 500, envelope(rec));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private void api(HttpExchange ex, String endpoint) throws Exception {
        Handler h = routes.get(endpoint);
        if (h == null) {
            JSONObject rec = new JSONObject();
            rec.put("succflag", 11);
            rec.put("errorMsg", "unknown endpoint " + endpoint);
            sendJson(ex, 404, envelope(rec));
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, fields);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), fields);

        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(endpoint, store, "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/");
        synchronized (store) {
            r.sessionHeader = ex.getRequestHeaders().getFirst(SESSION_HEADER);
            r.session = store.session(r.sessionHeader);
            r.user = r.session == null ? null : store.users.get(r.session.userId);
            String q = fields.remove("q");
            if (q != null) unpackQuery(q, r, fields);
            r.f.putAll(fields);
            JSONObject rec;
            if (needLogin.contains(endpoint) && r.user == null) {
                rec = Req.fail(7);
            } else if (r.desFailed) {
                rec = Req.fail(1, "errorMsg", "cannot decrypt q");
            } else {
                rec = h.handle(r);
            }
            Object http = rec.remove("__http");
            sendJson(ex, http == null ? 200 : (Integer) http, envelope(rec));
        }
    }

    /** q=(k1:v1,k2:v2) or q=(data:Base64(DES(k1:v1,...))). */
    private void unpackQuery(String q, Req r, Map<String, String> fields) {
        Map<String, String> packed = parsePairs(q);
        String data = packed.get("data");
        if (data != null && packed.size() == 1) {
            String plain = null;
            for (String key : store.desKeys(r.sessionHeader, r.user)) {
                plain = Des.decrypt(key, data);
                if (plain != null && plain.indexOf(':') > 0) {
                    r.desKey = key;
                    break;
                }
                plain = null;
            }
            if (plain == null) {
                r.desFailed = true;
                return;
            }
            r.encrypted = true;
            packed = parsePairs(plain);
        }
        r.f.putAll(packed);
    }

    /** Splits "(k1:v1,k2:v2)" on commas and each pair on its first ':'; a piece without ':' continues the previous value. */
    static Map<String, String> parsePairs(String q) {
        String s = q.trim();
        if (s.startsWith("(")) s = s.substring(1);
        if (s.endsWith(")")) s = s.substring(0, s.length() - 1);
        Map<String, String> out = new LinkedHashMap<>();
        String last = null;
        for (String piece : s.split(",", -1)) {
            int c = piece.indexOf(':');
            if (c >= 0) { // the key may be empty: GrabSetting sends its workday mode under ""
                last = piece.substring(0, c);
                out.put(last, piece.substring(c + 1));
            } else if (last != null) {
                out.put(last, out.get(last) + "," + piece);
            }
        }
        return out;
    }

    static void parseForm(String s, Map<String, String> out) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String envelope(JSONObject records) {
        Object flag = records.get("succflag");
        if (flag == null) records.put("succflag", 0);
        boolean ok = records.getIntValue("succflag") == 0;
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("status", ok ? "SUCCESS" : "ERROR");
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("_meta", meta);
        all.put("records", records);
        return JSONObject.toJSONString(all, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }
}
