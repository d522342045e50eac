// Part of the stub server that stands in for the e-paper store of the paid-issues library
// (android.wl.paidlib): white-label configs, publisher pages, titles and their volumes, search,
// partner tokens, store sessions (signed in with a provider token of a user in users.json, or a
// token the sign-in server issued), carts, orders and the shelf, from stubs/data/store.json. All
// state is in memory per server instance. A volume is owned only through markPaid, a title
// subscribed only through subscribe, test-only calls (the checkout page of the real store can't be
// had): the purchase check answers "not bought" and the shelf lists no title for everything else.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import stubserver.StubServer.Reply;

import static stubserver.Content.str;

public final class Store {
    private final StubServer server;
    private final JsonObject data = StubServer.data("store.json").getAsJsonObject();
    private final Map<String, JsonObject> titles = new LinkedHashMap<>();
    private final Map<String, JsonObject> volumes = new LinkedHashMap<>();
    private final JsonArray users = StubServer.data("users.json").getAsJsonArray();
    /** session key -> user id; user token -> user id. */
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> userTokens = new ConcurrentHashMap<>();
    /** user id -> volume ids in the cart, in the order added. */
    private final Map<Integer, Set<String>> carts = new ConcurrentHashMap<>();
    /** Orders: {"order_id", "user_id", "volume_id", "price"}. */
    private final List<JsonObject> orders = new ArrayList<>();
    /** Title subscriptions as "userId/titleId", in the order made. */
    private final Set<String> subscriptions = java.util.Collections.synchronizedSet(new LinkedHashSet<>());

    Store(StubServer server) {
        this.server = server;
        for (JsonElement e : data.getAsJsonArray("titles")) titles.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("volumes")) volumes.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    /** Test-only: the store records a paid order of the volume for the user of the session key (or e-mail). */
    public synchronized void markPaid(String sessionKeyOrEmail, String volumeId) {
        Integer user = sessions.get(sessionKeyOrEmail);
        for (JsonElement e : users) if (str(e.getAsJsonObject(), "email").equals(sessionKeyOrEmail)) user = e.getAsJsonObject().get("id").getAsInt();
        if (user == null || !volumes.containsKey(volumeId)) throw new IllegalArgumentException("no user or volume: " + sessionKeyOrEmail + ", " + volumeId);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "o-" + (orders.size() + 1));
        order.addProperty("user_id", user);
        order.addProperty("volume_id", volumeId);
        order.addProperty("price", finalPrice(volumes.get(volumeId)));
        orders.add(order);
        Set<String> cart = carts.get(user);
        if (cart != null) cart.remove(volumeId);
    }

    /** Test-only: the user of the session key (or e-mail) subscribes to the title; it is listed on the user's shelf. */
    public synchronized void subscribe(String sessionKeyOrEmail, String titleId) {
        Integer user = sessions.get(sessionKeyOrEmail);
        for (JsonElement e : users) if (str(e.getAsJsonObject(), "email").equals(sessionKeyOrEmail)) user = e.getAsJsonObject().get("id").getAsInt();
        if (user == null || !titles.containsKey(titleId)) throw new IllegalArgumentException("no user or title: " + sessionKeyOrEmail + ", " + titleId);
        subscriptions.add(user + "/" + titleId);
    }

    /** The user of a store session key or user token (the viewer is handed either), or null. */
    Integer userOf(String key) {
        Integer user = sessions.get(key);
        return user != null ? user : userTokens.get(key);
    }

    /** Whether the user has a paid order of the volume. */
    boolean owns(int user, String volumeId) {
        return owned(user).contains(volumeId);
    }

    /** Whether the partner token gives the volume. */
    boolean partnerGives(String token, String volumeId) {
        for (JsonElement e : data.getAsJsonArray("partner_tokens")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "token").equals(token) && t.getAsJsonArray("volume_ids").contains(new com.google.gson.JsonPrimitive(volumeId))) return true;
        }
        return false;
    }

    Reply answer(Request r) {
        Matcher m;
        if ((m = r.match("v2/post/getconfigbyapp/package_name/([^/]+)")) != null) {
            JsonObject app = app(m.group(1));
            return app == null ? fail(0, "No e-paper for " + m.group(1)) : ok(app);
        }
        if (r.at("partner/\\w+/token/action/validate") && r.is("POST")) {
            boolean valid = false;
            for (JsonElement e : data.getAsJsonArray("partner_tokens")) {
                JsonObject t = e.getAsJsonObject();
                valid |= str(t, "token").equals(r.param("token")) && str(t, "package_name").equals(r.param("package_name"))
                        && t.getAsJsonArray("volume_ids").toString().contains("\"" + r.param("volume_id") + "\"");
            }
            return valid ? ok(new JsonObject()) : fail(403, "The token does not give this issue");
        }
        if ((m = r.match("v2/search/bypublisherid/publisher_id/(\\w+)/q/([^/]+)")) != null) {
            String q = URLDecoder.decode(m.group(2), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT).trim();
            JsonArray found = new JsonArray();
            for (String id : publisherTitles(m.group(1))) {
                JsonObject t = titles.get(id);
                if (!q.isEmpty() && (str(t, "title") + " " + str(t, "description")).toLowerCase(Locale.ROOT).contains(q)) found.add(title(t));
            }
            return ok(with("titles", found));
        }
        if ((m = r.match("v1/content/publisherdetail/publisher_id/(\\w+)")) != null) {
            JsonObject pub = data.getAsJsonObject("publishers").getAsJsonObject(m.group(1));
            if (pub == null) return fail(0, "No publisher " + m.group(1));
            JsonArray pages = new JsonArray();
            for (JsonElement e : pub.getAsJsonArray("pages")) {
                JsonArray pubs = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("titles")) pubs.add(title(titles.get(id.getAsString())));
                JsonObject page = new JsonObject();
                page.addProperty("title", str(e.getAsJsonObject(), "title"));
                page.add("publications", pubs);
                pages.add(page);
            }
            return ok(with("pages", pages));
        }
        if ((m = r.match("v2/content/titlevolumes/title_id/(\\w+)/month/(\\d+)/page/(\\d+)")) != null) {
            String month = m.group(2).equals("0") ? "" : m.group(2).substring(0, 4) + "-" + m.group(2).substring(4);
            List<JsonObject> list = volumesOf(m.group(1), month);
            int size = data.get("page_size").getAsInt(), from = Integer.parseInt(m.group(3)) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + size); i++) page.add(volume(list.get(i)));
            JsonObject d = with("volumes", page);
            d.addProperty("has_more", from + size < list.size());
            return titles.containsKey(m.group(1)) ? ok(d) : fail(0, "No title " + m.group(1));
        }
        if ((m = r.match("v2/content/titledetail/title_id/(\\w+)(?:/object/full)?")) != null) {
            return titles.containsKey(m.group(1)) ? ok(title(titles.get(m.group(1)))) : fail(0, "No title " + m.group(1));
        }
        if ((m = r.match("v2/content/volumedetail/volume_id/(\\w+)")) != null) {
            return volumes.containsKey(m.group(1)) ? ok(volume(volumes.get(m.group(1)))) : fail(0, "No issue " + m.group(1));
        }
        if ((m = r.match("v2/user/shelf/isissueexists/volume_id/(\\w+)/session_key/([^/]+)")) != null) {
            Integer user = sessions.get(m.group(2));
            if (user == null) return fail(1001, "User session has been invalidated.");
            return ok(with("result", owned(user).contains(m.group(1))));
        }
        if (r.at("v2/user/session/start") && r.is("POST")) {
            Integer user = user(r.param("provider"), r.param("access_token"));
            if (user == null) return fail(401, "Sign-in failed");
            String session = "ss-" + UUID.randomUUID(), token = "ut-" + UUID.randomUUID();
            sessions.put(session, user);
            userTokens.put(token, user);
            JsonObject d = new JsonObject();
            d.addProperty("session_key", session);
            d.addProperty("user_token", token);
            return ok(d);
        }
        Integer user = sessions.get(r.has("session_key") ? r.param("session_key") : (m = r.match("session_key/([^/]+)")) != null ? m.group(1) : "");
        if (r.at("v1/cart/get/session_key/[^/]+")) return user == null ? expired() : ok(cart(user));
        if (r.at("v1/cart/additem") && r.is("POST")) {
            if (user == null) return expired();
            JsonObject v = volumes.get(r.param("item_id"));
            if (v == null || !"issue".equals(r.param("item_type"))) return fail(1201, "This item can't be bought");
            if (price(v) == 0) return fail(1204, "This issue is free");
            if (owned(user).contains(str(v, "id"))) return fail(1203, "You already own this issue");
            if (!carts.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(str(v, "id"))) return fail(1202, "This issue is already in your cart");
            return ok(cart(user));
        }
        if (r.at("v1/cart/removeitem") && r.is("POST")) {
            if (user == null) return expired();
            Set<String> cart = carts.get(user);
            boolean removed = ("c-" + user).equals(r.param("cart_id")) && cart != null && cart.remove(r.param("item_id"));
            return removed ? ok(cart(user)) : fail(1205, "This item is not in your cart");
        }
        if (r.at("v2/user/shelf/titles/session_key/[^/]+")) {
            if (user == null) return expired();
            JsonArray list = new JsonArray();
            for (String s : subscriptions) if (s.startsWith(user + "/")) list.add(title(titles.get(s.substring(s.indexOf('/') + 1))));
            return ok(with("titles", list));
        }
        if (r.at("v2/user/shelf/recentissues/session_key/[^/]+")) {
            if (user == null) return expired();
            List<JsonObject> mine = new ArrayList<>();
            for (String id : owned(user)) mine.add(volumes.get(id));
            mine.sort(Comparator.comparing((JsonObject v) -> str(v, "publish_date")).reversed());
            JsonArray list = new JsonArray();
            mine.forEach(v -> list.add(volume(v)));
            return ok(with("volumes", list));
        }
        return null;
    }

    private JsonObject app(String packageName) {
        for (JsonElement e : data.getAsJsonArray("apps")) if (str(e.getAsJsonObject(), "package_name").equals(packageName)) return e.getAsJsonObject();
        return null;
    }

    private List<String> publisherTitles(String publisherId) {
        List<String> ids = new ArrayList<>();
        JsonObject pub = data.getAsJsonObject("publishers").getAsJsonObject(publisherId);
        if (pub != null) for (JsonElement p : pub.getAsJsonArray("pages"))
            for (JsonElement id : p.getAsJsonObject().getAsJsonArray("titles")) if (!ids.contains(id.getAsString())) ids.add(id.getAsString());
        return ids;
    }

    /** The title's volumes, newest first, of one month ("yyyy-MM") or all (""). */
    private List<JsonObject> volumesOf(String titleId, String month) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : volumes.values()) if (str(v, "title_id").equals(titleId) && str(v, "publish_date").startsWith(month)) list.add(v);
        list.sort(Comparator.comparing((JsonObject v) -> str(v, "publish_date")).reversed());
        return list;
    }

    /** A signed-in user: a provider token ("<provider>_id" of a user in users.json) or a sign-in server token. */
    private Integer user(String provider, String accessToken) {
        if (accessToken.isEmpty()) return null;
        for (JsonElement e : users) if (!provider.isEmpty() && accessToken.equals(str(e.getAsJsonObject(), provider.toLowerCase(Locale.ROOT) + "_id")))
            return e.getAsJsonObject().get("id").getAsInt();
        JsonObject u = server.accounts.userFor(accessToken);
        return u == null ? null : u.get("id").getAsInt();
    }

    private synchronized Set<String> owned(int user) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject o : orders) if (o.get("user_id").getAsInt() == user) ids.add(str(o, "volume_id"));
        return ids;
    }

    private JsonObject cart(int user) {
        JsonArray items = new JsonArray();
        double total = 0, last = 0;
        for (String id : carts.getOrDefault(user, Set.of())) {
            JsonObject v = volumes.get(id), t = titles.get(str(v, "title_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("title", str(t, "title") + " - " + str(v, "volume_name"));
            item.addProperty("sku", "ISSUE-" + id);
            item.addProperty("type", "issue");
            item.addProperty("price", money(price(v)));
            item.addProperty("final_price", money(finalPrice(v)));
            items.add(item);
            total += price(v);
            last += finalPrice(v);
        }
        JsonObject c = new JsonObject();
        c.addProperty("cart_id", "c-" + user);
        c.add("items", items);
        c.addProperty("total_price", money(total));
        c.addProperty("final_price", money(last));
        return c;
    }

    /** A title as a publication: its latest volume gives the price and latest_volume_id. */
    private JsonObject title(JsonObject t) {
        List<JsonObject> vols = volumesOf(str(t, "id"), "");
        JsonObject latest = vols.isEmpty() ? null : vols.get(0);
        JsonObject p = publication(t, latest);
        p.addProperty("type", "title");
        p.addProperty("title_id", str(t, "id"));
        if (latest != null) p.addProperty("latest_volume_id", str(latest, "id"));
        return p;
    }

    private JsonObject volume(JsonObject v) {
        JsonObject t = titles.get(str(v, "title_id"));
        JsonObject p = publication(t, v);
        p.addProperty("id", str(v, "id"));
        p.addProperty("type", "issue");
        p.addProperty("title_id", str(t, "id"));
        p.addProperty("volume_name", str(v, "volume_name"));
        p.addProperty("publish_date", str(v, "publish_date"));
        if (v.has("description")) p.addProperty("description", str(v, "description"));
        p.addProperty("thumb_url", "{{BASE}}/img/store/" + str(v, "id") + "_{size}.png");
        return p;
    }

    private static JsonObject publication(JsonObject t, JsonObject v) {
        JsonObject p = new JsonObject();
        p.addProperty("id", str(t, "id"));
        p.addProperty("title", str(t, "title"));
        p.addProperty("name", str(t, "title"));
        p.addProperty("description", str(t, "description"));
        p.addProperty("content_type", str(t, "content_type"));
        p.addProperty("thumb_url", "{{BASE}}/img/store/title" + str(t, "id") + "_{size}.png");
        if (v == null) return p;
        p.addProperty("price", money(price(v)));
        JsonObject issue = new JsonObject();
        issue.addProperty("price", price(v));
        if (v.has("discount_price")) issue.addProperty("discount_price", finalPrice(v));
        JsonObject prices = new JsonObject();
        prices.add("issue", issue);
        p.add("prices", prices);
        return p;
    }

    private static double price(JsonObject v) {
        return Double.parseDouble(str(v, "price"));
    }

    private static double finalPrice(JsonObject v) {
        return v.has("discount_price") ? Double.parseDouble(str(v, "discount_price")) : price(v);
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static JsonObject with(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, (Boolean) value);
        return o;
    }

    private static Reply ok(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", d);
        return Reply.json(o);
    }

    private static Reply fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return Reply.json(o);
    }

    private static Reply expired() {
        return fail(1001, "User session has been invalidated.");
    }
}
