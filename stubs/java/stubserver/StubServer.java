// Stand-in for the app's content, sign-in (SSO) and e-paper servers, which can't be had here.
// A small HTTP server on 127.0.0.1 that answers from the data files in stubs/data (on the class
// path as stubdata/), computing each answer from the request. "{{BASE}}" in a served file becomes
// this server's own address, so the menu config points the app's other base URLs back at it.
// Routes match the END of the path, so the same answer is found under any base the app uses
// (the menu's "{{BASE}}/cdn/v2/", "{{BASE}}/sso/", "{{BASE}}/ua/", or "/" via belretra.api.base).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> menuSettings = new java.util.concurrent.ConcurrentHashMap<>();
    final Content content;
    final Widgets widgets;
    public final Accounts accounts;
    final Volumes volumes;
    public final Store store;

    private StubServer(HttpServer server) {
        this.server = server;
        this.content = new Content(this);
        this.widgets = new Widgets(this);
        this.accounts = new Accounts(this);
        this.volumes = new Volumes(this);
        this.store = new Store(this);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http);
        http.createContext("/", stub::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request so far, as "METHOD path?query", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Serves the menu config with one value changed: a dotted key ("UserJourney.userjourney_active") and its value. */
    public StubServer menuSetting(String key, String value) {
        menuSettings.put(key, value);
        return this;
    }

    /** The last one-time password sent for this e-mail or mobile number, or null. */
    public String otpFor(String emailOrMobile) {
        return accounts.lastOtp(emailOrMobile);
    }

    /** The tracking and newsletter events posted so far (JSON bodies), oldest first. */
    public List<String> events() {
        return accounts.events();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getRawPath();
        String raw = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + uri + (raw == null ? "" : "?" + raw));
        Reply reply;
        try {
            reply = answer(new Request(exchange));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "stub server: " + e);
        }
        if (reply == null) reply = Reply.error(404, "Nothing at " + uri);
        byte[] bytes = reply.text != null
                ? reply.text.replace("{{BASE}}", baseUrl()).getBytes(StandardCharsets.UTF_8) : reply.bytes;
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one request, or null when nothing stands under that path. */
    Reply answer(Request r) {
        if (r.at("menu\\.json")) {
            if (menuSettings.isEmpty()) return Reply.text(200, "application/json; charset=utf-8", read("menu.json"));
            JsonObject menu = data("menu.json").getAsJsonObject();
            menuSettings.forEach((key, value) -> {
                String[] path = key.split("\\.");
                JsonObject at = menu;
                for (int i = 0; i < path.length - 1; i++) at = at.getAsJsonObject(path[i]);
                at.addProperty(path[path.length - 1], value);
            });
            return Reply.json(menu);
        }
        java.util.regex.Matcher lang = r.match("language/([a-z]{2})\\.json");
        if (lang != null) {
            // The screen labels for the language code that the path names (the menu's "language.language_api").
            JsonElement labels = data("language.json").getAsJsonObject().get(lang.group(1));
            return labels == null ? Reply.error(404, "No labels for " + lang.group(1)) : Reply.json(labels);
        }
        Reply reply = accounts.answer(r);
        if (reply == null) reply = content.answer(r);
        if (reply == null) reply = widgets.answer(r);
        if (reply == null) reply = volumes.answer(r);
        if (reply == null) reply = store.answer(r);
        return reply;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A data file from stubs/data, or null. */
    static String read(String name) {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubdata/" + name)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** A data file parsed as JSON (a fresh copy each time, so callers may change it). */
    static JsonElement data(String name) {
        String text = read(name);
        if (text == null) throw new IllegalStateException("stubdata/" + name + " is not on the class path");
        return JsonParser.parseString(text);
    }

    /** One answer: a status, a content type and a text (with {{BASE}} filled in on the way out) or bytes. */
    static final class Reply {
        final int status;
        final String type;
        final String text;
        final byte[] bytes;

        private Reply(int status, String type, String text, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.text = text;
            this.bytes = bytes;
        }

        static Reply text(int status, String type, String text) {
            return new Reply(status, type, text, null);
        }

        static Reply bytes(String type, byte[] bytes) {
            return new Reply(200, type, null, bytes);
        }

        static Reply json(JsonElement body) {
            return json(200, body);
        }

        static Reply json(int status, JsonElement body) {
            return text(status, "application/json; charset=utf-8", GSON.toJson(body));
        }

        static Reply html(String title, String body) {
            return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
        }

        /** An error in the SSO style: {"status":"error","detail":..., "display_msg":...}. */
        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "error");
            o.addProperty("detail", message);
            o.addProperty("display_msg", message);
            return json(status, o);
        }
    }

    /** Runs the server until killed: java ... stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server at " + stub.baseUrl());
    }
}
