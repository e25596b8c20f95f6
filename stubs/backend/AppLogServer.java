package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the AppLog analytics collector: a small server on the JDK's HTTP server, bound to
 * loopback. /events?aid= takes a batch of events (gzipped when the request says so) and keeps it;
 * /token?token=&aid=&bd_did= hands each app's device one token. It answers {"code","message","data"};
 * a request without its app id or device id, or with a body that does not read, is refused with
 * HTTP 400 and code 400.
 */
public class AppLogServer {

    /** One events upload as it arrived. */
    public static class Batch {
        public final String aid;
        public final boolean gzipped;
        public final JsonObject body;

        Batch(String aid, boolean gzipped, JsonObject body) {
            this.aid = aid;
            this.gzipped = gzipped;
            this.body = body;
        }
    }

    private final List<Batch> batches = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> tokens = new HashMap<>();
    private HttpServer server;

    public AppLogServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/events", exchange -> {
            Map<String, String> query = query(exchange);
            JsonObject data = new JsonObject();
            try {
                boolean gzipped = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
                InputStream in = exchange.getRequestBody();
                byte[] body = (gzipped ? new GZIPInputStream(new ByteArrayInputStream(in.readAllBytes())) : in).readAllBytes();
                JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String aid = query.get("aid");
                if (aid == null || aid.isEmpty() || !json.has("events")) {
                    answer(exchange, 400, "missing aid or events", null);
                    return;
                }
                batches.add(new Batch(aid, gzipped, json));
                data.addProperty("received", json.getAsJsonArray("events").size());
            } catch (IOException | RuntimeException e) {
                answer(exchange, 400, "unreadable body", null);
                return;
            }
            answer(exchange, 0, "success", data);
        });
        server.createContext("/token", exchange -> {
            Map<String, String> query = query(exchange);
            String aid = query.get("aid");
            String device = query.get("bd_did");
            if (aid == null || aid.isEmpty() || device == null || device.isEmpty()) {
                answer(exchange, 400, "missing aid or bd_did", null);
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", tokenOf(aid, device));
            answer(exchange, 0, "success", data);
        });
        server.start();
        return this;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** The uploads received so far, oldest first. */
    public List<Batch> batches() {
        return new ArrayList<>(batches);
    }

    /** The token of aid's device, made on its first fetch. */
    public synchronized String tokenOf(String aid, String device) {
        return tokens.computeIfAbsent(aid + "/" + device, key -> UUID.randomUUID().toString());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int code, String message, JsonObject data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code == 0 ? 200 : 400, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
