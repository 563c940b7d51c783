/*
 * Stand-in for the app's web service (list.php?action=NAME on the *.example hosts, one backend
 * under many names), and for the push server that Google's GCM was. It keeps its data in memory:
 * the catalogue (cities, venues, deals, bottles, events, restaurants, photographers, planners, bar
 * cards, codes) is read from webservice-data.json; users, bookings, reviews, points, uploads and
 * device tokens are made by the calls themselves. Uploaded pictures are served under .../uploads/NAME.
 *
 * Tests start it in-process on 127.0.0.1 (start(0) takes a free port); on its own it is started by
 * mvn -q exec:java (README), which prints its address.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class WebServiceStandIn {

    /** One action of list.php: the request's JSON body (or query values) in, the reply out. */
    interface Action {
        JsonObject run(Request request);
    }

    /** A request: its JSON body, the query values and, for a multipart upload, its files. */
    static class Request {
        final JsonObject body;
        final Map<String, String> query;
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        final Map<String, String> fileNames = new HashMap<String, String>();

        Request(JsonObject body, Map<String, String> query) {
            this.body = body;
            this.query = query;
        }

        /** The value of key in the body, as text; "" when absent. */
        String get(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
    }

    final Store store = new Store();
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final Map<String, Integer> calls = new HashMap<String, Integer>();
    private final HttpServer server;

    private WebServiceStandIn(HttpServer server) {
        this.server = server;
        new AccountActions(store).register(actions);
        BottleActions venues = new BottleActions(store);
        venues.register(actions);
        new DiningActions(store, venues).register(actions);
        new ProviderActions(store, venues).register(actions);
        new BarCardActions(store, venues).register(actions);
        new RewardActions(store).register(actions);
        new BookingActions(store).register(actions);
    }

    /** Starts the stand-in on 127.0.0.1:port (0: any free port). */
    public static WebServiceStandIn start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final WebServiceStandIn standIn = new WebServiceStandIn(http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.handle(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return standIn;
    }

    /** Where the stand-in answers, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many times action was called. */
    public int calls(String action) {
        synchronized (store) {
            Integer count = calls.get(action);
            return count == null ? 0 : count;
        }
    }

    /** The picture uploaded under name, or null. */
    public byte[] upload(String name) {
        synchronized (store) {
            return store.uploads.get(name);
        }
    }

    /** The push registration id the service keeps for the user, or null. */
    public String deviceTokenOf(String userId) {
        synchronized (store) {
            return store.deviceTokens.get(userId);
        }
    }

    public static void main(String[] args) throws IOException {
        WebServiceStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Web service stand-in listening on " + standIn.url()
                + " (run the app with -Dezbottleservice.server=" + standIn.url() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] raw = read(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/gcm/receive")) {
                reply = store.takeMessages(query.get("registration_id"));
            } else if (path.contains("/uploads/")) {
                // An uploaded picture, under the name that UploadImage gave it.
                byte[] image = upload(path.substring(path.lastIndexOf('/') + 1));
                if (image == null)
                    send(exchange, 404, "{\"Status\":\"FALSE\",\"Message\":\"No such file\"}");
                else
                    send(exchange, 200, "image/jpeg", image);
                return;
            } else if (path.endsWith("/list.php") && actions.containsKey(query.get("action"))) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Request request;
                if (type != null && type.startsWith("multipart/form-data")) {
                    request = new Request(new JsonObject(), query);
                    Multipart.parse(raw, type, request);
                } else {
                    String text = new String(raw, StandardCharsets.UTF_8).trim();
                    request = new Request(text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject(), query);
                }
                synchronized (store) {
                    Integer count = calls.get(query.get("action"));
                    calls.put(query.get("action"), count == null ? 1 : count + 1);
                    reply = actions.get(query.get("action")).run(request);
                }
            } else {
                send(exchange, 404, "{\"Status\":\"FALSE\",\"Message\":\"Unknown action\"}");
                return;
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"Status\":\"FALSE\",\"Message\":\"Bad request: " + e.getMessage() + "\"}");
            return;
        }
        send(exchange, 200, reply.toString());
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0)
            bytes.write(buffer, 0, read);
        return bytes.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<String, String>();
        if (raw == null)
            return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0)
                    values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    /** The reply {"Status":"TRUE"|"FALSE","Message":message}. */
    static JsonObject reply(boolean ok, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", ok ? "TRUE" : "FALSE");
        reply.addProperty("Message", message);
        return reply;
    }

    /** reply(ok, message) with list under key. */
    static JsonObject reply(boolean ok, String message, String key, JsonArray list) {
        JsonObject reply = reply(ok, message);
        reply.add(key, list);
        return reply;
    }
}
