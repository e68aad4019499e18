// Stand-in for the app's back-end servers (every host family: KMPEnv, ff HostConfig, networkapi,
// bi, ...), which can't be had here. A plain local HTTP server on 127.0.0.1: it answers each
// request from files a run provides, records what the app sends and keeps what the app writes.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Data folder of a run (request path -> response body):
 * <ul>
 * <li>{@code <dir>/<path>} or {@code <dir>/<path>.json}: the body answered for that path, for any
 * method (e.g. {@code <dir>/tcast/api/config.json} answers {@code GET /tcast/api/config}); a file
 * {@code <dir>/<path>.<METHOD>} (e.g. {@code .POST}) wins for that method only.</li>
 * <li>a POST, PUT or PATCH to a path with no such file is kept (in memory and in
 * {@code <dir>/_written/<path>.body}, so that / and /a or /a and /a/b don't collide) and answered 200 with an empty JSON object; a later request to
 * the same path reads the kept body back; DELETE drops it.</li>
 * <li>anything else: 404.</li>
 * </ul>
 * Every request is recorded: {@link #requests()} for a test, and
 * {@code <dir>/_requests/<n>-<METHOD>.txt} (request line, headers, body) for a run.
 */
public class BackendStandIn {

    /** One request as the app sent it. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Recorded(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    private final Path dataDir;
    private final HttpServer server;
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> written = new ConcurrentHashMap<>();

    /** @param port 0 for any free port */
    public BackendStandIn(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for a host setting, e.g. http://127.0.0.1:8700 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Recorded rec = new Recorded(method, path, ex.getRequestURI().getRawQuery(),
                Map.copyOf(ex.getRequestHeaders()), body);
        requests.add(rec);
        saveRecord(requests.size(), rec);

        int status = 200;
        byte[] answer;
        Path given = given(path, method);
        if (given != null) {
            answer = Files.readAllBytes(given);
        } else if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
            written.put(path, body);
            Path keep = resolve("_written" + path + ".body");
            if (keep != null) {
                Files.createDirectories(keep.getParent());
                Files.write(keep, body);
            }
            answer = "{}".getBytes(StandardCharsets.UTF_8);
        } else if (method.equals("DELETE") && written.remove(path) != null) {
            answer = new byte[0];
        } else if (written.containsKey(path)) {
            answer = written.get(path);
        } else {
            status = 404;
            answer = new byte[0];
        }
        String trimmed = new String(answer, 0, Math.min(answer.length, 8), StandardCharsets.UTF_8).trim();
        ex.getResponseHeaders().set("Content-Type", trimmed.startsWith("{") || trimmed.startsWith("[")
                ? "application/json; charset=utf-8" : "application/octet-stream");
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    private Path given(String path, String method) {
        for (String name : new String[]{path + "." + method, path, path + ".json"}) {
            Path p = resolve(name);
            if (p != null && Files.isRegularFile(p)) {
                return p;
            }
        }
        return null;
    }

    /** A path inside the data folder, or null for one that would leave it. */
    private Path resolve(String path) {
        Path p = dataDir.resolve(path.replaceFirst("^/+", "")).normalize();
        return p.startsWith(dataDir) ? p : null;
    }

    private void saveRecord(int n, Recorded rec) {
        StringBuilder sb = new StringBuilder(rec.toString()).append('\n');
        rec.headers.forEach((k, v) -> sb.append(k).append(": ").append(String.join(", ", v)).append('\n'));
        sb.append('\n').append(rec.bodyText());
        try {
            Path dir = dataDir.resolve("_requests");
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(String.format("%04d-%s.txt", n, rec.method)), sb);
        } catch (IOException e) {
            System.err.println("BackendStandIn: cannot record " + rec + ": " + e);
        }
    }

    /** java -cp target/classes stubs.backend.BackendStandIn DATA_DIR [PORT] */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendStandIn DATA_DIR [PORT]");
            System.exit(2);
        }
        BackendStandIn s = new BackendStandIn(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8700).start();
        System.out.println("back-end stand-in on " + s.baseUrl() + ", data " + s.dataDir);
    }
}
