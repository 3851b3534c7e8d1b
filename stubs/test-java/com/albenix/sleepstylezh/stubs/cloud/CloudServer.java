// Stand-in for the app's cloud servers (privacy version, uploads, device commands): a plain JDK HTTP server on
// 127.0.0.1 that the tests and the launcher start; the app reaches it through the property sleepstylezh.cloud.url.
package com.albenix.sleepstylezh.stubs.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.albenix.sleepstylezh.stubs.device.CpapDevice;

/**
 * Stand-in for the app's cloud servers (app-server.example, upload.example, www.devicecloud.example, api.example),
 * a plain JDK HTTP server on 127.0.0.1 at a free port. The app reaches it when the system property
 * sleepstylezh.cloud.url holds {@link #url()}.
 * <ul>
 * <li>GET /versions.json answers {"privacy": n}, n as started with;</li>
 * <li>POST /api/upload/appfile keeps each upload (headers and body), read back with {@link #requests(String)};</li>
 * <li>POST /api/command/next hands out the device commands queued with {@link #queueCommand(String)}, each as a
 * SmartTalk frame of {@code <Command Id="CommandId of the request">body</Command>}:
 * {"data":{"smartTalkPayload":"hex"}}, or {"data":{}} when none is queued;</li>
 * <li>POST /api/command/result keeps the device's answer like an upload.</li>
 * </ul>
 * Every request is kept. Run alone: {@code java CloudServer [privacyVersion]} prints the URL and serves until killed.
 */
public class CloudServer implements AutoCloseable {
    /** One request as it arrived. */
    public record Request(String method, String path, Map<String, List<String>> headers, String body) {
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final int privacyVersion;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Queue<String> commands = new ConcurrentLinkedQueue<>();

    private CloudServer(int privacyVersion) throws IOException {
        this.privacyVersion = privacyVersion;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server that reports the given privacy version. */
    public static CloudServer start(int privacyVersion) throws IOException {
        return new CloudServer(privacyVersion);
    }

    /** Base URL, e.g. http://127.0.0.1:43210 - the value for sleepstylezh.cloud.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Queues a device command body (XML, e.g. {@code <Device><DateTime>...</DateTime></Device>}) for the next POST /api/command/next. */
    public void queueCommand(String body) {
        commands.add(body);
    }

    /** The requests received so far on the given path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests) {
            if (r.path().equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new Request(method, path, Map.copyOf(exchange.getRequestHeaders()), body));
        int status = 200;
        String answer;
        if (method.equals("GET") && path.equals("/versions.json")) {
            answer = "{\"privacy\": " + privacyVersion + "}";
        } else if (method.equals("POST") && (path.equals("/api/upload/appfile") || path.equals("/api/command/result"))) {
            answer = "{}";
        } else if (method.equals("POST") && path.equals("/api/command/next")) {
            String command = commands.poll();
            Matcher id = Pattern.compile("\"CommandId\"\\s*:\\s*(\\d+)").matcher(body);
            answer = command == null || !id.find() ? "{\"data\":{}}"
                    : "{\"data\":{\"smartTalkPayload\":\"" + hex(CpapDevice.frame("<Command Id=\"" + id.group(1) + "\">" + command + "</Command>")) + "\"}}";
        } else {
            status = 404;
            answer = "{\"Message\":\"No such resource\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 1);
        System.out.println(server.url());
    }
}
