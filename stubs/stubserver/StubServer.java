// Stand-in for the app's own server (not available): a small working HTTP server on this machine
// that answers the paths the app calls from its own state (ServerState) and the request. The hosts
// that the code names by https URL (log, monitor, attribution, WeChat API) reach its TLS listener
// through run settings only: -Djdk.net.hosts.file and a trust store made at build time.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One request as a route sees it. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final String body;
        public final String deviceId;
        public final String remoteIp;
        public final ServerState state;
        /** The reply's Content-Type; a route may change it. */
        public String contentType = "application/json; charset=utf-8";

        Call(HttpExchange ex, ServerState state) throws IOException {
            this.state = state;
            URI uri = ex.getRequestURI();
            path = uri.getPath();
            remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
            String id = ex.getRequestHeaders().getFirst("deviceId");
            deviceId = id == null ? "" : id;
            parseQuery(uri.getRawQuery());
            body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body);
            }
        }

        private void parseQuery(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonObject json() {
            return JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        }

        /** The user behind this request, made on first sight of its device id. */
        public ServerState.User user() {
            return state.user(deviceId);
        }
    }

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    static final Gson GSON = new Gson();

    /** {code:"200", msg, data, total}: what BaseHttpCallback reads. */
    public static Object ok(Object data) {
        return okTotal(data, 0);
    }

    public static Object okTotal(Object data, int total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("msg", "success");
        m.put("data", data);
        m.put("total", total);
        return m;
    }

    /** {code:"200", message, data:[...]}: what BaseListHttpCallback reads. */
    public static Object list(List<?> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    public static Object fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    public final ServerState state = new ServerState();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private HttpsServer https;
    // Each area's paths, with the state only that area keeps.
    public final MainApi main;
    public final DramaApi drama;
    public final WelfareApi welfare;
    public final WithdrawApi withdraw;
    public final CardApi card;
    public final AccountApi account;
    public final SystemApi system;

    public StubServer() {
        StartApi.register(this);
        main = new MainApi(this);
        drama = new DramaApi(this);
        welfare = new WelfareApi(this);
        withdraw = new WithdrawApi(this);
        card = new CardApi(this);
        account = new AccountApi(this);
        system = new SystemApi(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Listens on 127.0.0.1:port, and on 127.0.0.1:tlsPort with the build's key store when tlsPort > 0. */
    public StubServer start(int port, int tlsPort) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        if (tlsPort > 0) {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            https.createContext("/", this::serve);
            https.start();
        }
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    private static SSLContext tlsContext() throws Exception {
        String file = System.getProperty("stubserver.keystore", "target/stub-tls.p12");
        char[] pass = System.getProperty("stubserver.keystorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        String type = "application/json; charset=utf-8";
        byte[] file = null;
        try {
            Call call = new Call(ex, state);
            synchronized (state.calls) {
                state.calls.add(call.path);
            }
            Route route = routes.get(call.path);
            if (route == null) {
                status = 404;
                reply = GSON.toJson(fail("404", "no such path: " + call.path));
            } else {
                Object out = route.handle(call);
                // a byte[] is a file (an update package), sent as it is
                file = out instanceof byte[] ? (byte[]) out : null;
                reply = file != null ? "" : out instanceof String ? (String) out : GSON.toJson(out);
                type = call.contentType;
            }
        } catch (Exception e) {
            status = 500;
            reply = GSON.toJson(fail("500", String.valueOf(e)));
        }
        byte[] bytes = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** A data file that ships with the stand-in (stubs/stubserver/data). */
    static String data(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + name)) {
            if (in == null) throw new IOException("missing data file " + name);
            return readAll(in);
        }
    }
}
