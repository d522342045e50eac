// Part of the stub server that stands in for the app's sign-in (SSO) and user-analytics servers.
// Users come from stubs/data/users.json; each password is kept as the app sends it: the MD5 hex
// of the typed password (app.ads.NetworkUtils.encrypt -> AppUtil.MD5_Hash, leading zeros dropped).
// Everything else lives in memory for the life of the server: one-time passwords per e-mail or
// mobile number and action (printed and readable with StubServer.otpFor), issued bearer tokens,
// new accounts, profile changes, bookmarks, interests, device ids and the tracking events posted.
// No user in users.json has a plan: a plan is bought, so only a test's own call (subscribe) gives one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import stubserver.StubServer.Reply;

import static stubserver.Content.str;

public final class Accounts {
    private final StubServer server;
    private final String apiKey;
    private final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** "identifier|action" -> code. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    /** "identifier|action" pairs whose code was entered correctly and not yet used. */
    private final Set<String> verified = Collections.synchronizedSet(new HashSet<>());
    private final Map<Integer, Map<Integer, JsonObject>> bookmarks = new ConcurrentHashMap<>();
    /** uuid -> {categories, cities}. */
    private final Map<Long, JsonObject> interests = new ConcurrentHashMap<>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private int bookmarkIds = 1;

    Accounts(StubServer server) {
        this.server = server;
        apiKey = str(StubServer.data("menu.json").getAsJsonObject().getAsJsonObject("Splashscreen"), "wvAccessKey");
        for (JsonElement e : StubServer.data("users.json").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("id").getAsInt(), u);
        }
    }

    Reply answer(Request r) {
        Matcher m;
        if (r.at("login") && r.is("POST")) return login(r);
        if (r.at("otp")) return r.is("POST") ? sendOtp(r) : checkOtp(r);
        if (r.at("user/subscription")) return subscription(r);
        if (r.at("user")) {
            if (r.is("POST")) return register(r);
            return r.is("PUT") ? updateProfile(r) : profile(r);
        }
        if (r.at("password") && r.is("POST")) return password(r);
        if (r.at("logout")) return logout(r);
        if (r.at("resolve/genmob")) return deviceIds(r);
        if (r.at("capture/v2/uamob") || r.at("capture/event") || r.at("api/subscription")) return record(r);
        if (r.at("interest/(save|fetch)") || r.at("cfu")) {
            if (!apiKey.equals(r.header("API-KEY"))) return Reply.error(401, "Wrong API key");
            if (r.at("cfu")) return recommended(r);
            return r.at("interest/save") ? saveInterests(r) : fetchInterests(r);
        }
        if ((m = r.match("bookmarks/(add|list|migrate)")) != null) return bookmarks(r, m.group(1));
        return null;
    }

    // ------------------------------------------------------------------ users

    JsonObject find(String emailOrMobile) {
        String id = normal(emailOrMobile);
        if (id.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (id.equalsIgnoreCase(str(u, "email")) || id.equals(str(u, "mobile"))) return u;
        }
        return null;
    }

    /** An e-mail in lower case, or a mobile number as its last ten digits. */
    static String normal(String id) {
        id = id == null ? "" : id.trim();
        if (id.contains("@")) return id.toLowerCase();
        String digits = id.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    static boolean valid(String id) {
        return id.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || id.matches("[6-9]\\d{9}");
    }

    /** The password as the app sends it in user_password: MD5 hex without leading zeros. */
    static String md5(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, d).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject signedIn(Request r) {
        return userFor(r.bearer());
    }

    JsonObject userFor(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject byId(int id) {
        return users.get(id);
    }

    /** Test-only: the user (e-mail or mobile) gets a plan until the end date ("yyyy-MM-dd HH:mm:ss"); no shipped user has one. */
    public void subscribe(String emailOrMobile, String plan, String endDate) {
        JsonObject u = find(emailOrMobile);
        if (u == null) throw new IllegalArgumentException("no user " + emailOrMobile);
        JsonObject s = new JsonObject();
        s.addProperty("plan", plan);
        s.addProperty("start_date", LocalDateTime.now(Content.ZONE).format(Content.DATE));
        s.addProperty("end_date", LocalDateTime.parse(endDate, Content.DATE).format(Content.DATE));
        u.add("subscription", s);
    }

    static String name(JsonObject u) {
        String first = str(u, "first_name");
        return !first.isEmpty() ? first : !str(u, "email").isEmpty() ? str(u, "email") : str(u, "mobile");
    }

    static boolean subscribed(JsonObject u) {
        if (!u.has("subscription")) return false;
        String end = str(u.getAsJsonObject("subscription"), "end_date");
        return LocalDateTime.parse(end, Content.DATE).isAfter(LocalDateTime.now(Content.ZONE));
    }

    /** The user as the app reads it under data.user. */
    static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", str(u, "id"));
        o.addProperty("user_first_name", str(u, "first_name"));
        o.addProperty("user_last_name", str(u, "last_name"));
        o.addProperty("user_email", str(u, "email"));
        o.addProperty("user_phone", str(u, "mobile"));
        o.addProperty("user_gender", str(u, "gender"));
        o.addProperty("user_dob", str(u, "dob"));
        o.addProperty("user_country", str(u, "country"));
        o.addProperty("user_state", str(u, "state"));
        o.addProperty("user_city", str(u, "city"));
        o.addProperty("user_zip", str(u, "zip"));
        o.addProperty("user_location", str(u, "location"));
        o.addProperty("plan_current_status", subscribed(u) ? "active" : "inactive");
        return o;
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("display_msg", message);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject withUser(JsonObject reply, JsonObject u) {
        JsonObject data = new JsonObject();
        data.add("user", publicUser(u));
        reply.add("data", data);
        return reply;
    }

    /** A fresh bearer token for the user, with the user's details. */
    private Reply session(JsonObject u, String message) {
        String token = "stub-" + UUID.randomUUID();
        tokens.put(token, u.get("id").getAsInt());
        JsonObject o = withUser(ok(message), u);
        o.addProperty("token", token);
        o.addProperty("token_type", "Bearer");
        return Reply.json(o);
    }

    // ------------------------------------------------------------------ SSO

    /** POST login: e-mail or mobile with the password (MD5 in user_password, plain in p_user_password), or a social account. */
    private Reply login(Request r) {
        JsonObject u = find(r.param("user_email"));
        if (r.has("social_id") || r.has("social_token")) {
            if (u == null) return Reply.error(404, "No account is linked to " + r.param("user_email"));
            if (!u.has("social_id")) u.addProperty("social_id", r.param("social_id"));
            return session(u, "Welcome back, " + name(u));
        }
        if (u == null) return Reply.error(404, "No account found for " + r.param("user_email"));
        String stored = str(u, "password");
        boolean match = !stored.isEmpty() && (stored.equals(r.param("user_password")) || stored.equals(md5(r.param("p_user_password")))
                || stored.equals(md5(r.param("user_password"))));
        if (!match) return Reply.error(401, "The password is incorrect");
        return session(u, "Welcome back, " + name(u));
    }

    /** POST otp: sends a 4-digit code for the action (register, forgetpassword, profileupdate, userdeletion ...). */
    private Reply sendOtp(Request r) {
        String id = normal(r.param("user_mobile"));
        String action = r.param("action_type").toLowerCase();
        if (!valid(id)) return Reply.error(400, "Enter a valid e-mail address or mobile number");
        JsonObject owner = find(id);
        if (action.equals("register") && owner != null) return Reply.error(409, "An account with " + id + " already exists");
        if (action.equals("profileupdate") && owner != null) return Reply.error(409, id + " is already used by another account");
        if (!action.equals("register") && !action.equals("profileupdate") && owner == null) {
            return Reply.error(404, "No account found for " + id);
        }
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(id + "|" + action, code);
        verified.remove(id + "|" + action);
        System.out.println("[stub server] OTP for " + id + " (" + action + "): " + code);
        return Reply.json(ok("We have sent a one-time password to " + id));
    }

    String lastOtp(String emailOrMobile) {
        String id = normal(emailOrMobile);
        String found = null;
        for (Map.Entry<String, String> e : otps.entrySet()) {
            if (e.getKey().startsWith(id + "|")) found = e.getValue();
        }
        return found;
    }

    /** GET otp?user_mobile=&user_otp=&action_type=: checks the code; a user deletion then deletes the account. */
    private Reply checkOtp(Request r) {
        String id = normal(r.param("user_mobile"));
        String key = id + "|" + r.param("action_type").toLowerCase();
        String code = otps.get(key);
        if (code == null) return Reply.error(400, "Request a new OTP first");
        if (!code.equals(r.param("user_otp"))) return Reply.error(400, "The OTP is incorrect");
        otps.remove(key);
        if (key.endsWith("|userdeletion")) {
            JsonObject u = find(id);
            if (u != null) {
                int uid = u.get("id").getAsInt();
                users.remove(uid);
                bookmarks.remove(uid);
                tokens.values().removeIf(v -> v == uid);
            }
            return Reply.json(ok("Your account has been deleted"));
        }
        verified.add(key);
        return Reply.json(ok("OTP verified"));
    }

    /** POST user: a new account, after its OTP was verified (or through a social account). */
    private Reply register(Request r) {
        String id = normal(r.param("user_email"));
        JsonObject existing = find(id);
        boolean social = r.has("social_id");
        if (existing != null) {
            return social ? session(existing, "Welcome back, " + name(existing))
                    : Reply.error(409, "An account with " + id + " already exists");
        }
        if (!valid(id)) return Reply.error(400, "Enter a valid e-mail address or mobile number");
        if (!social && !verified.remove(id + "|register")) return Reply.error(403, "Verify the OTP sent to " + id + " first");
        if (!social && r.param("user_password").isEmpty()) return Reply.error(400, "Choose a password");
        JsonObject u = new JsonObject();
        int uid = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(5000) + 1;
        u.addProperty("id", uid);
        u.addProperty(id.contains("@") ? "email" : "mobile", id);
        u.addProperty("password", social ? "" : r.param("user_password"));
        if (social) u.addProperty("social_id", r.param("social_id"));
        users.put(uid, u);
        return session(u, "Your account has been created");
    }

    /** GET user: the signed-in user's profile. */
    private Reply profile(Request r) {
        JsonObject u = signedIn(r);
        return u == null ? Reply.error(401, "Please sign in again") : Reply.json(withUser(ok("Profile"), u));
    }

    /** PUT user: changes the fields sent; a new e-mail or mobile needs its profileupdate OTP verified. */
    private Reply updateProfile(Request r) {
        JsonObject u = signedIn(r);
        if (u == null) return Reply.error(401, "Please sign in again");
        for (String[] contact : new String[][]{{"user_email", "email"}, {"user_phone", "mobile"}}) {
            if (!r.has(contact[0])) continue;
            String value = normal(r.param(contact[0]));
            JsonObject owner = find(value);
            if (owner != null && owner != u) return Reply.error(409, value + " is already used by another account");
            if (owner == null && !verified.remove(value + "|profileupdate")) return Reply.error(403, "Verify the OTP sent to " + value + " first");
            u.addProperty(contact[1], value);
        }
        String[][] fields = {{"first_name", "first_name"}, {"last_name", "last_name"}, {"user_gender", "gender"}, {"user_dob", "dob"},
                {"user_country", "country"}, {"user_state", "state"}, {"user_city", "city"}, {"user_zip", "zip"}, {"user_location", "location"}};
        for (String[] f : fields) {
            if (r.query.containsKey(f[0]) || r.form.containsKey(f[0])) u.addProperty(f[1], r.param(f[0]));
        }
        return Reply.json(withUser(ok("Your profile has been updated"), u));
    }

    /** GET user/subscription: the signed-in user's plan, 404 when there is none. */
    private Reply subscription(Request r) {
        JsonObject u = signedIn(r);
        if (u == null) return Reply.error(401, "Please sign in again");
        if (!u.has("subscription")) return Reply.error(404, "No active subscription");
        JsonObject s = u.getAsJsonObject("subscription").deepCopy();
        s.addProperty("status", subscribed(u) ? "active" : "expired");
        JsonObject data = new JsonObject();
        data.add("subscription", s);
        JsonObject o = ok("Subscription");
        o.add("data", data);
        return Reply.json(o);
    }

    /** POST password: a change (current_password, signed in) or a reset after a verified forgetpassword OTP. */
    private Reply password(Request r) {
        String fresh = r.param("new_password");
        if (fresh.length() < 6) return Reply.error(400, "The new password must have at least 6 characters");
        JsonObject u;
        if (r.has("current_password")) {
            u = signedIn(r);
            if (u == null) return Reply.error(401, "Please sign in again");
            if (!str(u, "password").equals(md5(r.param("current_password")))) return Reply.error(401, "The current password is incorrect");
        } else {
            String id = normal(r.param("user_mobile"));
            u = find(id);
            if (u == null) return Reply.error(404, "No account found for " + id);
            if (!verified.remove(id + "|" + (r.has("action_type") ? r.param("action_type").toLowerCase() : "forgetpassword"))) {
                return Reply.error(403, "Verify the OTP sent to " + id + " first");
            }
        }
        u.addProperty("password", md5(fresh));
        return Reply.json(ok("Your password has been changed"));
    }

    /** POST logout: the bearer token stops working. */
    private Reply logout(Request r) {
        if (tokens.remove(r.bearer()) == null) return Reply.error(401, "Not signed in");
        return Reply.json(ok("You have been signed out"));
    }

    // ------------------------------------------------------------------ user analytics

    /** GET resolve/genmob: fpuuid for the device (device-id header), pluuid for the signed-in user ("0" for a guest). */
    private Reply deviceIds(Request r) {
        String device = r.header("device-id").isEmpty() ? r.param("user_fingerprint") : r.header("device-id");
        JsonObject u = signedIn(r);
        JsonObject o = ok("ids");
        o.addProperty("fpuuid", String.valueOf(fpuuid(device)));
        o.addProperty("pluuid", u == null ? "0" : String.valueOf(pluuid(u)));
        return Reply.json(o);
    }

    static long fpuuid(String device) {
        return 100_000_000_000L + Math.floorMod((device.isEmpty() ? "guest" : device).hashCode(), 899_999_999_999L);
    }

    static long pluuid(JsonObject u) {
        return 700_000_000L + u.get("id").getAsLong();
    }

    private Reply record(Request r) {
        String body = r.json != null ? r.json.toString() : StubServer.GSON.toJson(r.form);
        events.add(r.path + " " + body);
        if (r.at("api/subscription") && !valid(normal(r.param("email")))) return Reply.error(400, "Enter a valid e-mail address");
        return Reply.json(ok("Recorded"));
    }

    List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The interests saved for a uuid, else (for a signed-in user's pluuid) those in users.json. */
    private JsonObject interestsOf(long uuid) {
        JsonObject saved = interests.get(uuid);
        if (saved != null) return saved;
        JsonObject sections = new JsonObject();
        JsonArray categories = new JsonArray();
        JsonArray cities = new JsonArray();
        for (JsonObject u : users.values()) {
            if (pluuid(u) == uuid) {
                if (u.has("interests")) categories = u.getAsJsonArray("interests").deepCopy();
                if (u.has("city")) cities.add(str(u, "city"));
            }
        }
        sections.add("categories", categories);
        sections.add("cities", cities);
        return sections;
    }

    private Reply saveInterests(Request r) {
        long uuid = r.body().has("uuid") ? r.body().get("uuid").getAsLong() : 0;
        if (uuid == 0) return Reply.error(400, "uuid is missing");
        JsonObject sections = r.body().has("sections") ? r.body().getAsJsonObject("sections") : new JsonObject();
        interests.put(uuid, sections);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(uuid));
        o.addProperty("message", "Interests saved");
        o.addProperty("status", true);
        return Reply.json(o);
    }

    private Reply fetchInterests(Request r) {
        long uuid = r.body().has("uuid") ? r.body().get("uuid").getAsLong() : 0;
        JsonObject o = new JsonObject();
        o.addProperty("channelId", 8);
        o.addProperty("pageUrl", "");
        o.add("sections", interestsOf(uuid));
        o.addProperty("sourceId", 3);
        o.addProperty("statusId", 1);
        o.addProperty("uuid", uuid);
        return Reply.json(o);
    }

    /** GET cfu[?uuid=]: stories from the sections the uuid follows (the newest stories when none). */
    private Reply recommended(Request r) {
        long uuid = Request.num(r.param("uuid"), 0);
        List<String> keys = new ArrayList<>();
        interestsOf(uuid).getAsJsonArray("categories").forEach(e -> keys.add(e.getAsString()));
        JsonArray summaries = new JsonArray();
        Content content = server.content;
        content.select(a -> keys.isEmpty() || keys.stream().anyMatch(k -> content.filter(content.spec(k)).test(a)))
                .stream().filter(a -> !str(a, "type").equals("webstory")).limit(6)
                .forEach(a -> summaries.add(content.summary(a, keys.isEmpty() ? "latest" : "interests")));
        JsonObject o = new JsonObject();
        o.add("articleSummaries", summaries);
        o.addProperty("channelId", 8);
        o.add("postTypeMap", new JsonObject());
        o.addProperty("uuid", uuid);
        return Reply.json(o);
    }

    // ------------------------------------------------------------------ bookmarks

    private Map<Integer, JsonObject> bookmarksOf(JsonObject u) {
        return bookmarks.computeIfAbsent(u.get("id").getAsInt(), uid -> {
            Map<Integer, JsonObject> map = Collections.synchronizedMap(new LinkedHashMap<>());
            if (u.has("bookmarks")) u.getAsJsonArray("bookmarks").forEach(e -> addBookmark(map, e.getAsInt()));
            return map;
        });
    }

    private synchronized boolean addBookmark(Map<Integer, JsonObject> map, int contentId) {
        JsonObject a = server.content.byId(String.valueOf(contentId));
        if (a == null) return false;
        JsonObject b = new JsonObject();
        b.addProperty("id", bookmarkIds++);
        b.addProperty("centralContentId", contentId);
        b.addProperty("title", str(a, "title"));
        b.addProperty("url", Content.postUrl(a));
        b.addProperty("imageUrl", Content.image(a, "m"));
        b.addProperty("publishedOn", str(a, "date"));
        b.addProperty("modifiedOn", str(a, "date"));
        b.addProperty("postType", Content.postType(a));
        map.put(contentId, b);
        return true;
    }

    /** bookmarks/add (POST saves, PUT removes), bookmarks/list (GET), bookmarks/migrate (POST a list). */
    private Reply bookmarks(Request r, String what) {
        JsonObject u = signedIn(r);
        if (u == null) return Reply.error(401, "Please sign in again");
        Map<Integer, JsonObject> mine = bookmarksOf(u);
        int contentId = Request.num(r.param("centralContentId"), 0);
        switch (what) {
            case "list": {
                JsonArray list = new JsonArray();
                synchronized (mine) {
                    mine.values().forEach(list::add);
                }
                return Reply.json(list);
            }
            case "migrate": {
                int added = 0;
                JsonElement data = r.body().get("bookmarkArticleDataList");
                if (data != null && data.isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray()) {
                        int id = e.getAsJsonObject().get("centralContentId").getAsInt();
                        if (!mine.containsKey(id) && addBookmark(mine, id)) added++;
                    }
                }
                JsonObject o = ok("Bookmarks migrated");
                o.addProperty("migrated", added);
                return Reply.json(o);
            }
            default:
                if (r.is("PUT") || r.is("DELETE")) {
                    return mine.remove(contentId) == null ? Reply.error(404, "Not in your bookmarks") : Reply.json(ok("Bookmark removed"));
                }
                if (!r.is("POST")) return null;
                if (mine.containsKey(contentId)) return Reply.json(ok("Already in your bookmarks"));
                return addBookmark(mine, contentId) ? Reply.json(ok("Bookmark saved")) : Reply.error(404, "No story " + contentId);
        }
    }
}
