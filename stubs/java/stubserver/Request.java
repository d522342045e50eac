// Part of the stub server that stands in for the app's content, sign-in and e-paper servers:
// one HTTP request, read once, with its path normalised and its parameters from the query, a
// form body or a JSON body.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {
    final String method;
    /** The path with doubled slashes collapsed and no trailing slash ("/cdn/v2/list/india/0/10"). */
    final String path;
    final String rawQuery;
    final Map<String, String> query;
    final Map<String, String> form;
    final JsonElement json;
    private final Headers headers;

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        rawQuery = exchange.getRequestURI().getRawQuery();
        query = StubServer.parseQuery(rawQuery);
        headers = exchange.getRequestHeaders();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(headers.getFirst("Content-Type"));
        JsonElement parsed = null;
        if (type.contains("json") || body.trim().startsWith("{") || body.trim().startsWith("[")) {
            try {
                parsed = JsonParser.parseString(body);
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        json = parsed;
        form = parsed == null ? StubServer.parseQuery(body) : Map.of();
    }

    boolean is(String m) {
        return method.equals(m);
    }

    /** Matches the end of the path ("list/([^/]+)" matches ".../list/india"), or null. */
    Matcher match(String tail) {
        Matcher m = Pattern.compile("(?:^|/)" + tail + "$").matcher(path);
        return m.find() ? m : null;
    }

    boolean at(String tail) {
        return match(tail) != null;
    }

    /** A parameter from the query, the form body or the top level of a JSON body; "" if absent. */
    String param(String name) {
        String v = query.get(name);
        if (v == null) v = form.get(name);
        if (v == null && json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return !param(name).isEmpty();
    }

    JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v.trim();
    }

    /** The token of an "Authorization: Bearer ..." header, or "". */
    String bearer() {
        String auth = header("Authorization");
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
    }

    /** Page and page size: from ".../{page}/{count}" groups, else ?page=/?offset= with ?count=/?records=/?limit=. */
    int[] paging(Matcher m, int pageGroup, int defaultCount) {
        int count = num(m != null && m.groupCount() >= pageGroup + 1 ? m.group(pageGroup + 1) : null, -1);
        int page = num(m != null && m.groupCount() >= pageGroup ? m.group(pageGroup) : null, -1);
        if (count < 0) count = num(firstOf("count", "records", "limit", "per_page"), defaultCount);
        if (page < 0) {
            int offset = num(query.get("offset"), -1);
            page = offset >= 0 ? offset / Math.max(count, 1) : num(query.get("page"), 0);
        }
        return new int[]{Math.max(page, 0), Math.max(Math.min(count, 100), 1)};
    }

    private String firstOf(String... names) {
        for (String n : names) if (query.containsKey(n)) return query.get(n);
        return null;
    }

    static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
