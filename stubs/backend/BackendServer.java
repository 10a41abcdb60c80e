// Stand-in for the app's backend (its own server cannot be had): a small in-process HTTP server on
// 127.0.0.1 that answers the app's Retrofit API (base path /club/api/) from one in-memory store, in the
// app's envelope {"code":0,"msg":"","data":...}. It also takes uploads (POST .../upload/{key}, raw bytes)
// and serves them back under the media base URL it hands out in data/userconf, and the karting live board
// over a websocket (AndroidAsync's server, at boardUrl()). Plain Java (no android.*).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()}; point the app at {@link #baseUrl()} (the {@code NetHost} preference);
 * stop with {@link #stop()}. Verify codes are never sent anywhere: read them with {@link #issuedCode}.
 */
public final class BackendServer {
    /** The API base path, as in the app's base URL ".../club/api/". */
    public static final String API = "/club/api/";
    /** The media base path handed out as data/userconf fileurl. */
    public static final String MEDIA = "/media/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Router router = new Router();
    private final AsyncServer boardServer = new AsyncServer("backend-board");
    private AsyncServerSocket board;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newFixedThreadPool(4, new java.util.concurrent.ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        AccountRoutes.register(router);
        ClubRoutes.register(router);
        ActivityRoutes.register(router);
        AskRoutes.register(router);
        CarRoutes.register(router);
        ShopRoutes.register(router);
        FeedRoutes.register(router);
    }

    /** Starts a new server on a free port of 127.0.0.1 and returns it. */
    public static synchronized BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            AsyncHttpServer ws = new AsyncHttpServer();
            ws.websocket("/", "", (socket, request) -> FeedRoutes.board(socket, s.store));
            s.board = s.boardServer.listen(InetAddress.getByName("127.0.0.1"), 0, ws.getListenCallback());
            s.store.mediaUrl = s.mediaUrl();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1", e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        boardServer.stop();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The Retrofit base URL, with its trailing slash: http://127.0.0.1:PORT/club/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** The karting live board's websocket: ws://127.0.0.1:PORT/ */
    public String boardUrl() {
        return "ws://127.0.0.1:" + board.getLocalPort() + "/";
    }

    /** The media base the app puts before a resource key (sent as data/userconf fileurl). */
    public String mediaUrl() {
        return "http://127.0.0.1:" + port() + MEDIA;
    }

    /** The last verify code issued for a phone number (mobile/vcode), or null. */
    public String issuedCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** The bytes stored for a media key, or null. */
    public byte[] media(String key) {
        synchronized (store) {
            return store.media.get(key);
        }
    }

    // ---- routing ------------------------------------------------------------------------------

    interface Handler {
        Object handle(Req r);
    }

    /** Verb + path template ("club/{clubid}") to handler; the template with more fixed segments wins. */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String verb, String template, Handler h) {
            routes.add(new Object[]{verb, template.split("/"), h});
        }

        void get(String template, Handler h) {
            add("GET", template, h);
        }

        void post(String template, Handler h) {
            add("POST", template, h);
        }

        /** Finds the handler; fills vars with the path variables. */
        Handler find(String verb, String[] segs, Map<String, String> vars) {
            Handler best = null;
            int bestScore = -1;
            Map<String, String> bestVars = null;
            for (Object[] route : routes) {
                if (!route[0].equals(verb)) continue;
                String[] t = (String[]) route[1];
                if (t.length != segs.length) continue;
                Map<String, String> v = new LinkedHashMap<>();
                int score = 0;
                boolean ok = true;
                for (int i = 0; i < t.length && ok; i++) {
                    if (t[i].startsWith("{")) {
                        v.put(t[i].substring(1, t[i].length() - 1), segs[i]);
                    } else if (t[i].equals(segs[i])) {
                        score++;
                    } else {
                        ok = false;
                    }
                }
                if (ok && score > bestScore) {
                    best = (Handler) route[2];
                    bestScore = score;
                    bestVars = v;
                }
            }
            if (bestVars != null) vars.putAll(bestVars);
            return best;
        }
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String verb = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            int up = path.indexOf("/upload/");
            if (verb.equals("POST") && up >= 0) {
                upload(ex, decode(path.substring(up + "/upload/".length())), body);
            } else if (path.startsWith(API)) {
                api(ex, verb, path.substring(API.length()), body);
            } else if (verb.equals("GET")) {
                String key = decode(path.startsWith(MEDIA) ? path.substring(MEDIA.length()) : path.substring(1));
                byte[] bytes;
                String type;
                synchronized (store) {
                    bytes = store.media.get(key);
                    type = store.mediaTypes.get(key);
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "no such media".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void upload(HttpExchange ex, String key, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        synchronized (store) {
            store.media.put(key, body);
            if (type != null && !type.startsWith("application/octet-stream")) store.mediaTypes.put(key, type);
        }
        JsonObject reply = Store.o("code", 0, "msg", "", "key", key, "hash", Store.hex(8),
                "data", Store.o("key", key, "size", body.length, "url", mediaUrl() + key));
        send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange ex, String verb, String rel, byte[] body) throws IOException {
        while (rel.endsWith("/")) rel = rel.substring(0, rel.length() - 1);
        String[] raw = rel.split("/");
        String[] segs = new String[raw.length];
        for (int i = 0; i < raw.length; i++) segs[i] = decode(raw[i]);
        Map<String, String> vars = new LinkedHashMap<>();
        Handler h = router.find(verb, segs, vars);
        JsonObject reply;
        if (h == null && verb.equals("GET") && media(decode(rel)) != null) {
            String type;
            synchronized (store) {
                type = store.mediaTypes.get(decode(rel));
            }
            send(ex, 200, type == null ? "application/octet-stream" : type, media(decode(rel)));
            return;
        }
        if (h == null) {
            reply = envelope(404, "接口不存在: " + verb + " " + rel, null);
        } else {
            JsonElement json = JsonNull.INSTANCE;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    json = new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    json = JsonNull.INSTANCE;
                }
            }
            Req r = new Req(vars, query(ex.getRequestURI().getRawQuery()), json,
                    ex.getRequestHeaders().getFirst("uid"), ex.getRequestHeaders().getFirst("token"), store);
            try {
                Object data;
                synchronized (store) {
                    data = h.handle(r);
                }
                reply = envelope(0, "", data);
            } catch (Refusal e) {
                reply = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = envelope(1, "服务器出错: " + e, null);
            }
        }
        send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        if (code == 0) o.add("data", data == null ? new JsonObject() : Store.tree(data));
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1)).trim();
            if (!k.isEmpty()) q.put(k, v);
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
