// Stand-in backend replacement for tests and local runs: the app's server, which can't be had here,
// replaced by a small HTTP server on 127.0.0.1 (JDK HttpServer + Gson). It routes on the path only,
// takes parameters from the query string, a form body or a JSON body alike, answers JSON envelopes
// with HTTP 200, serves the files it makes itself, and logs every request to System.out.
// Seed data: stubs/server/data/*.json; runtime state: JSON files in the state directory.
// Usage: java -cp gson.jar:. backend.Backend [port=18080] [stateDir=target/backend-state] [dataDir]
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    /** One request, whatever its method and encoding. */
    static class Req {
        String method, path, token;
        Map<String, String> params = new LinkedHashMap<>();

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A file answer: the stored file and its content type (null body = not found). */
    static class FileAnswer {
        final File file;
        final byte[] text;
        final String type;

        FileAnswer(File file, byte[] text, String type) {
            this.file = file;
            this.text = text;
            this.type = type;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    final Api api;
    final String base;

    private Backend(int port, File stateDir, File dataDir) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        api = new Api(this, stateDir, dataDir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("[backend] listening on " + base + " state=" + stateDir.getAbsolutePath()
                + " data=" + dataDir.getAbsolutePath());
    }

    /** Starts the server on 127.0.0.1:port with its state in stateDir and the seed data found beside the sources. */
    public static Backend start(int port, File stateDir) throws IOException {
        return start(port, stateDir, findDataDir());
    }

    public static Backend start(int port, File stateDir, File dataDir) throws IOException {
        return new Backend(port, stateDir, dataDir);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        System.out.println("[backend] stopped " + base);
    }

    public String baseUrl() {
        return base;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File state = new File(args.length > 1 ? args[1] : "target/backend-state");
        start(port, state, args.length > 2 ? new File(args[2]) : findDataDir());
    }

    // ---- test-only Java methods (not reachable over HTTP) ----

    /** Test-only: makes the user with this phone a member of the given level (2 gold, 3 diamond) for days from now. */
    public void grantMembership(String phone, int level, int days) {
        api.grantMembership(phone, level, days);
    }

    /** Test-only: opens one training video type (album id) for the user with this phone, with no end date. */
    public void grantVideoType(String phone, String typeId) {
        api.grantVideoType(phone, typeId);
    }

    /** The SMS code last generated for this phone (the SMS gateway stand-in also prints it), or null. */
    public String smsCode(String phone) {
        return api.smsCode(phone);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Req q = new Req();
        try {
            q.method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            q.path = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8).replaceAll("/{2,}", "/")
                    .replaceFirst("^/", "");
            readForm(ex.getRequestURI().getRawQuery(), q.params);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    q.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                readForm(body, q.params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                q.token = auth.substring(7).trim();
            }
            Map<String, String> shown = new LinkedHashMap<>(q.params);
            shown.computeIfPresent("password", (k, v) -> "***");
            log(q.method + " /" + q.path + " " + shown + (q.token != null ? " token=" + q.token : ""));

            FileAnswer file = api.file(q);
            if (file != null) {
                sendFile(ex, file);
                return;
            }
            String json = api.json(q);
            log("  -> " + (json.length() > 400 ? json.substring(0, 400) + "..." : json));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace(System.out);
            send(ex, 200, "application/json; charset=utf-8",
                    "{\"code\":500,\"msg\":\"服务器错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void readForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    private void sendFile(HttpExchange ex, FileAnswer f) throws IOException {
        if (f.text != null) {
            log("  -> " + f.type + " " + f.text.length + " bytes");
            send(ex, 200, f.type, f.text);
            return;
        }
        if (f.file == null || !f.file.isFile()) {
            log("  -> 404");
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long len = f.file.length(), from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            from = Math.min(len, Long.parseLong(range.substring(6, range.indexOf('-'))));
        }
        byte[] b = new byte[(int) (len - from)];
        try (RandomAccessFile r = new RandomAccessFile(f.file, "r")) {
            r.seek(from);
            r.readFully(b);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (len - 1) + "/" + len);
        }
        log("  -> " + f.type + " " + b.length + " of " + len + " bytes");
        send(ex, from > 0 ? 206 : 200, f.type, b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            if (!head) {
                o.write(body);
            }
        }
    }

    static void log(String line) {
        System.out.println("[backend " + new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + "] " + line);
    }

    /** -Dbackend.data, else stubs/server/data under the working directory or one of its parents. */
    static File findDataDir() {
        String prop = System.getProperty("backend.data");
        if (prop != null) {
            return new File(prop);
        }
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dbackend.data");
    }
}
