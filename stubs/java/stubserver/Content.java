// Part of the stub server that stands in for the app's content (CDN feed) server: every article
// answer is built from stubs/data/articles.json and feeds.json for the request at hand (the home
// feed, section listings and top stories paged by page/count, article, photo, video and podcast
// detail by id, related stories, search, tag and author posts, live-blog entries, web stories,
// podcasts, the notification centre and newsletters).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import stubserver.StubServer.Reply;

final class Content {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    /** The content base the menu gives (cdnAppServer + api_version). */
    static final String CDN = "{{BASE}}/cdn/v2/";

    /** Newest first. */
    final List<JsonObject> articles = new ArrayList<>();
    final JsonObject feeds;
    private final JsonObject menu;

    Content(StubServer server) {
        for (JsonElement e : StubServer.data("articles.json").getAsJsonArray()) articles.add(e.getAsJsonObject());
        articles.sort(Comparator.comparing((JsonObject a) -> str(a, "date")).reversed());
        feeds = StubServer.data("feeds.json").getAsJsonObject();
        menu = StubServer.data("menu.json").getAsJsonObject();
    }

    Reply answer(Request r) {
        if (r.path.matches("/(site|img|pages|video|audio-files|epaper)(/.*)?")) return null;
        Matcher m;
        if (r.at("druid/article/summary")) {
            JsonObject a = byId(r.param("articleId"));
            if (a == null) return Reply.json(new JsonArray());
            return Reply.json(readNext(a, Math.max(Request.num(r.param("limit"), 4), 1)));
        }
        if (r.at("podcast/home")) return Reply.json(podcastHome());
        if (r.at("podcast/shows")) return Reply.json(podcastShows());
        if ((m = r.match("podcast/show/([^/]+)(?:/(\\d+)/(\\d+))?")) != null) return podcastShow(m.group(1), r.paging(m, 2, 10));
        if (r.at("home(\\.json)?")) return Reply.json(home());
        if ((m = r.match("list/astro(?:/(\\d+)/(\\d+))?")) != null) return Reply.json(astro(r.paging(m, 1, 12)));
        if ((m = r.match("(list|top)/([^/]+)(?:/(\\d+)/(\\d+))?")) != null) {
            String key = m.group(2);
            String spec = m.group(1).equals("top") ? "top&" + spec(key) : spec(key);
            return Reply.json(listing(key, sectionName(key), filter(spec), r.paging(m, 3, 10)));
        }
        if ((m = r.match("(?:article|single|audio|slug)/([^/]+)")) != null) return detail(m.group(1), false);
        if ((m = r.match("media/([^/]+)")) != null) return detail(m.group(1), true);
        if ((m = r.match("related/(\\d+)(?:/(\\d+)/(\\d+))?")) != null) {
            JsonObject a = byId(m.group(1));
            if (a == null) return Reply.error(404, "No story " + m.group(1));
            return Reply.json(listing("related", "Related", related(a), r.paging(m, 2, 5)));
        }
        if ((m = r.match("search(?:/([^/]+))?(?:/(\\d+)/(\\d+))?")) != null) {
            String q = m.group(1) != null ? decode(m.group(1)) : r.param("q").isEmpty() ? r.param("keyword") : r.param("q");
            return Reply.json(listing("search", "Search: " + q, filter("search:" + q), r.paging(m, 2, 10)));
        }
        if ((m = r.match("(tag|author)/([^/]+)(?:/(\\d+)/(\\d+))?")) != null) {
            String slug = decode(m.group(2));
            return Reply.json(listing(slug, slug, filter(m.group(1) + ":" + slug), r.paging(m, 3, 10)));
        }
        if ((m = r.match("liveblog/(\\d+)/get-entries/(\\d+)/(\\d+)/(ASC|DESC|asc|desc)")) != null) {
            return liveBlog(m.group(1), Request.num(m.group(2), 1), m.group(4).equalsIgnoreCase("ASC"));
        }
        if ((m = r.match("webstories(?:/(\\d+)/(\\d+))?")) != null) return Reply.json(webStories(r.paging(m, 1, 10)));
        if ((m = r.match("webstories/([a-z][\\w-]*)(?:/(\\d+)/(\\d+))?")) != null) return Reply.json(webStories(m.group(1), r.paging(m, 2, 10)));
        if (r.at("notifications")) {
            int page = Math.max(Request.num(r.query.get("page"), 1), 1);
            int count = Math.max(Request.num(r.query.get("records"), 10), 1);
            return Reply.json(notifications(page, count));
        }
        if (r.at("newsletters\\.json")) return Reply.json(newsletters());
        if ((m = r.match("newsletter/(\\d+)\\.json")) != null) return newsletter(m.group(1));
        return null;
    }

    // ------------------------------------------------------------------ selection

    /** The filter spec of a listing key: an alias from feeds.json, else the stories, galleries and videos of that section. */
    String spec(String key) {
        JsonObject aliases = feeds.getAsJsonObject("aliases");
        return aliases.has(key) ? aliases.get(key).getAsString() : "section:" + key + "&type:article,photo,video";
    }

    /**
     * A filter spec: "all", "top", "premium", "type:photo", "section:a,b", "tag:x", "author:x",
     * "search:words"; several joined by "&" must all hold.
     */
    Predicate<JsonObject> filter(String spec) {
        Predicate<JsonObject> p = a -> true;
        for (String part : spec.split("&")) {
            String kind = part.contains(":") ? part.substring(0, part.indexOf(':')) : part;
            String arg = part.contains(":") ? part.substring(part.indexOf(':') + 1).toLowerCase(Locale.ROOT) : "";
            List<String> args = Arrays.asList(arg.split(","));
            Predicate<JsonObject> q;
            switch (kind) {
                case "top": q = a -> bool(a, "top"); break;
                case "premium": q = a -> bool(a, "premium"); break;
                case "type": q = a -> args.contains(str(a, "type")); break;
                case "section": q = a -> sections(a).stream().anyMatch(args::contains); break;
                case "tag": q = a -> list(a, "tags").stream().map(Content::slug).anyMatch(args::contains); break;
                case "author": q = a -> slug(str(a, "author")).equals(slug(arg)); break;
                case "search": q = a -> {
                    String text = (str(a, "title") + " " + str(a, "intro") + " " + str(a, "body") + " "
                            + String.join(" ", list(a, "tags"))).toLowerCase(Locale.ROOT);
                    return !arg.isBlank() && Arrays.stream(arg.split("\\s+")).allMatch(text::contains);
                };
                    break;
                default: q = a -> true;
            }
            p = p.and(q);
        }
        return p;
    }

    List<JsonObject> select(Predicate<JsonObject> filter) {
        return articles.stream().filter(filter).collect(Collectors.toList());
    }

    JsonObject byId(String id) {
        for (JsonObject a : articles) {
            if (str(a, "id").equals(id) || slug(str(a, "title")).equals(id)) return a;
        }
        return null;
    }

    /** Other stories that share a section or a tag, newest first. */
    Predicate<JsonObject> related(JsonObject of) {
        List<String> sections = sections(of);
        List<String> tags = list(of, "tags");
        return a -> a != of && !str(a, "type").equals("webstory")
                && (sections(a).stream().anyMatch(sections::contains) || list(a, "tags").stream().anyMatch(tags::contains));
    }

    /** The section name the menu gives a key (searching sub-lists too), else the key. */
    String sectionName(String key) {
        for (String list : new String[]{"Sections", "TopMenu"}) {
            for (JsonElement e : menu.getAsJsonArray(list)) {
                JsonObject s = e.getAsJsonObject();
                if (key.equals(str(s, "key"))) return str(s, "name");
                if (s.has("sub_list")) {
                    for (JsonElement c : s.getAsJsonArray("sub_list")) {
                        if (key.equals(str(c.getAsJsonObject(), "key"))) return str(c.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return key;
    }

    // ------------------------------------------------------------------ feeds

    /** The envelope every feed answer shares. */
    static JsonObject envelope(JsonArray list, int total, int offset) {
        JsonObject root = new JsonObject();
        root.add("list", list);
        root.addProperty("noofrecord", total);
        root.addProperty("offset", offset);
        root.addProperty("timestamp", System.currentTimeMillis() / 1000);
        root.addProperty("request-datetime", System.currentTimeMillis() / 1000);
        root.addProperty("difference", false);
        root.addProperty("isOutPutFile", "no");
        root.addProperty("format", "json");
        root.addProperty("base64", "no");
        return root;
    }

    static JsonObject group(String key, String name, String link, String posttype, JsonArray items) {
        JsonObject g = new JsonObject();
        g.addProperty("key", key);
        g.addProperty("name", name);
        g.addProperty("link", link);
        g.addProperty("posttype", posttype);
        g.add("items", items);
        return g;
    }

    /** One page of the stories the filter picks: {list:[{key,name,link,items}], noofrecord, offset, ...}. */
    JsonObject listing(String key, String name, Predicate<JsonObject> filter, int[] paging) {
        List<JsonObject> all = select(filter);
        int from = Math.min(paging[0] * paging[1], all.size());
        List<JsonObject> page = all.subList(from, Math.min(from + paging[1], all.size()));
        JsonArray items = new JsonArray();
        page.forEach(a -> items.add(item(a, false)));
        JsonArray list = new JsonArray();
        list.add(group(key, name, CDN + "list/" + key + "/", "article", items));
        return envelope(list, all.size(), from);
    }

    /** The home feed: one block per entry of feeds.json "home", each filled by its filter, and the live TV stream id ("live_tv"). */
    JsonObject home() {
        JsonArray list = new JsonArray();
        int sequence = 1;
        for (JsonElement e : feeds.getAsJsonArray("home")) {
            JsonObject block = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            select(filter(str(block, "filter"))).stream().limit(block.get("limit").getAsInt()).forEach(a -> items.add(item(a, false)));
            JsonObject g = group(str(block, "key"), str(block, "name"), CDN + "list/" + str(block, "key") + "/", "article", items);
            g.addProperty("sequence", sequence++);
            list.add(g);
        }
        JsonObject root = envelope(list, list.size(), 0);
        if (feeds.has("live_tv")) root.add("live_tv", feeds.get("live_tv").deepCopy());
        return root;
    }

    /**
     * One story: {list:[{key, name, link, posttype, items:[the story with body and next_post]}]}.
     * For a photo gallery asked as media, list[0] is the gallery and its items are the photos.
     */
    Reply detail(String id, boolean media) {
        JsonObject a = byId(id);
        if (a == null) return Reply.error(404, "No story " + id);
        JsonArray list = new JsonArray();
        if (media && str(a, "type").equals("photo")) {
            JsonObject gallery = item(a, true);
            gallery.addProperty("id", str(a, "id"));
            gallery.addProperty("key", "photo");
            gallery.addProperty("name", sectionName("photos"));
            gallery.addProperty("link", str(gallery, "post_url"));
            JsonArray photos = new JsonArray();
            List<String> captions = list(a, "photos");
            for (int i = 0; i < captions.size(); i++) {
                JsonObject p = new JsonObject();
                p.addProperty("image", "{{BASE}}/img/" + str(a, "id") + "/photo-" + (i + 1) + ".png");
                p.addProperty("caption", captions.get(i));
                p.addProperty("gal_title", str(a, "title"));
                p.addProperty("post_title", str(a, "title"));
                p.addProperty("parentsection", sections(a).get(0));
                p.addProperty("all_sections", String.join(",", sections(a)));
                p.addProperty("creationdate", epoch(a));
                p.addProperty("updationdate", epoch(a));
                p.add("tags", new JsonArray());
                p.add("topic", new JsonArray());
                photos.add(p);
            }
            gallery.add("items", photos);
            list.add(gallery);
        } else {
            JsonArray items = new JsonArray();
            items.add(item(a, true));
            list.add(group(str(a, "type"), sectionName(sections(a).get(0)), str(items.get(0).getAsJsonObject(), "post_url"),
                    postType(a), items));
        }
        return Reply.json(envelope(list, 1, 0));
    }

    /** The story after this one in its first section (same type, older), for the article pager; "" at the end. */
    String nextPost(JsonObject a) {
        String section = sections(a).get(0);
        boolean seen = false;
        for (JsonObject b : articles) {
            if (b == a) {
                seen = true;
            } else if (seen && sections(b).contains(section) && str(b, "type").equals(str(a, "type"))) {
                return str(b, "id");
            }
        }
        return "";
    }

    Reply liveBlog(String id, int page, boolean ascending) {
        JsonObject a = byId(id);
        if (a == null || !bool(a, "liveblog")) return Reply.error(404, "No live blog for " + id);
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : a.has("entries") ? a.getAsJsonArray("entries") : new JsonArray()) entries.add(e.getAsJsonObject());
        entries.sort(Comparator.comparing((JsonObject e) -> str(e, "time")));
        if (!ascending) java.util.Collections.reverse(entries);
        JsonArray list = new JsonArray();
        int from = Math.min((Math.max(page, 1) - 1) * 10, entries.size());
        for (JsonObject e : entries.subList(from, Math.min(from + 10, entries.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("heading", str(e, "heading"));
            o.addProperty("render", "<p>" + str(e, "text") + "</p>");
            o.addProperty("time_markup", LocalDateTime.parse(str(e, "time"), DATE).format(DateTimeFormatter.ofPattern("hh:mm a, d MMM", Locale.ENGLISH)));
            o.addProperty("socialshare", postUrl(a));
            list.add(o);
        }
        JsonObject root = new JsonObject();
        root.add("list", list);
        return Reply.json(root);
    }

    /** The astro tab: one reading per sign from feeds.json "astro", with its body (the app shows it in the list). */
    JsonObject astro(int[] paging) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : feeds.getAsJsonArray("astro")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("type", "article");
            a.add("sections", new JsonArray());
            a.getAsJsonArray("sections").add("astro");
            a.addProperty("intro", str(a, "body"));
            a.addProperty("author", "Astro desk");
            all.add(a);
        }
        int from = Math.min(paging[0] * paging[1], all.size());
        JsonArray items = new JsonArray();
        all.subList(from, Math.min(from + paging[1], all.size())).forEach(a -> items.add(item(a, true)));
        JsonArray list = new JsonArray();
        list.add(group("astro", sectionName("astro"), CDN + "list/astro/", "article", items));
        return envelope(list, all.size(), from);
    }

    /** Web stories: the newest page first, then (on the first page) one row per section. */
    JsonObject webStories(int[] paging) {
        List<JsonObject> all = select(filter("type:webstory"));
        int from = Math.min(paging[0] * paging[1], all.size());
        JsonArray latest = new JsonArray();
        all.subList(from, Math.min(from + paging[1], all.size())).forEach(a -> latest.add(item(a, false)));
        JsonArray list = new JsonArray();
        list.add(group("webstories", sectionName("webstories"), CDN + "webstories/", "web-story", latest));
        if (paging[0] == 0) {
            all.stream().map(a -> sections(a).stream().filter(s -> !s.equals("webstories")).findFirst().orElse(""))
                    .filter(s -> !s.isEmpty()).distinct().forEach(section -> {
                        JsonArray items = new JsonArray();
                        all.stream().filter(a -> sections(a).contains(section)).forEach(a -> items.add(item(a, false)));
                        list.add(group(section, sectionName(section), CDN + "list/" + section + "/", "web-story", items));
                    });
        }
        return envelope(list, all.size(), from);
    }

    /** One section's web stories ("webstories" = all), paged: one group whose items are the stories. */
    JsonObject webStories(String section, int[] paging) {
        List<JsonObject> all = select(filter("type:webstory")).stream().filter(a -> sections(a).contains(section)).collect(Collectors.toList());
        int from = Math.min(paging[0] * paging[1], all.size());
        JsonArray items = new JsonArray();
        all.subList(from, Math.min(from + paging[1], all.size())).forEach(a -> items.add(item(a, false)));
        JsonArray list = new JsonArray();
        list.add(group(section, sectionName(section), CDN + "webstories/" + section + "/", "web-story", items));
        return envelope(list, all.size(), from);
    }

    /** The notification centre: one push per story, newest first, paged by page (from 1) and records. */
    JsonObject notifications(int page, int count) {
        List<JsonObject> all = select(filter("type:article,photo,video,audio")).stream()
                .limit(feeds.getAsJsonObject("notifications").get("limit").getAsInt()).collect(Collectors.toList());
        int from = Math.min((page - 1) * count, all.size());
        JsonArray list = new JsonArray();
        for (JsonObject a : all.subList(from, Math.min(from + count, all.size()))) {
            JsonObject n = new JsonObject();
            n.addProperty("story_id", str(a, "id"));
            n.addProperty("story_title", str(a, "title"));
            n.addProperty("image", image(a, "t"));
            n.addProperty("site_for", "app");
            n.addProperty("site_type", notificationType(a));
            n.addProperty("timestamp", str(a, "date"));
            n.addProperty("is_premium", bool(a, "premium") ? "yes" : "no");
            list.add(n);
        }
        JsonObject root = envelope(list, all.size(), from);
        root.remove("noofrecord");
        root.addProperty("noofrecords", all.size());
        root.addProperty("page", page);
        root.addProperty("status", "success");
        return root;
    }

    // ------------------------------------------------------------------ podcasts

    List<JsonObject> shows() {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonElement e : feeds.getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            String slug = str(s, "slug");
            int count = select(a -> slug.equals(str(a, "show"))).size();
            s.addProperty("url", CDN + "podcast/show/" + slug + "/");
            s.addProperty("link", "{{BASE}}/site/audio/" + slug + "/");
            s.addProperty("thumb_url", "{{BASE}}/img/show/" + slug + ".png");
            s.addProperty("post_count", count);
            shows.add(s);
        }
        return shows;
    }

    static JsonObject audioGroup(String key, String name, String link, boolean show, JsonArray items) {
        JsonObject g = group(key, name, link, "podcast", items);
        g.addProperty("is_show", show ? "yes" : "no");
        return g;
    }

    /** Podcast home: [0] latest episodes, [1] all shows, [2] categories, [3] recent episodes, [4] popular shows. */
    JsonObject podcastHome() {
        List<JsonObject> episodes = select(filter("type:audio"));
        JsonArray latest = new JsonArray();
        JsonArray recent = new JsonArray();
        episodes.stream().limit(3).forEach(a -> latest.add(item(a, false)));
        episodes.forEach(a -> recent.add(item(a, false)));
        JsonArray popular = new JsonArray();
        shows().stream().sorted(Comparator.comparingInt((JsonObject s) -> s.get("post_count").getAsInt()).reversed()).forEach(popular::add);
        JsonArray list = new JsonArray();
        list.add(audioGroup("priority", "Latest episodes", CDN + "podcast/home/", true, latest));
        list.add(audioGroup("shows", "All shows", CDN + "podcast/shows/", true, new JsonArray()));
        list.add(audioGroup("categories", "Categories", "", false, new JsonArray()));
        list.add(audioGroup("recent", "Recent episodes", CDN + "list/audio/", true, recent));
        list.add(audioGroup("popular", "Popular shows", CDN + "podcast/shows/", true, popular));
        return envelope(list, episodes.size(), 0);
    }

    JsonObject podcastShows() {
        JsonArray list = new JsonArray();
        shows().forEach(list::add);
        return envelope(list, list.size(), 0);
    }

    Reply podcastShow(String slug, int[] paging) {
        JsonObject show = shows().stream().filter(s -> slug.equals(str(s, "slug"))).findFirst().orElse(null);
        if (show == null) return Reply.error(404, "No show " + slug);
        List<JsonObject> episodes = select(a -> slug.equals(str(a, "show")));
        int from = Math.min(paging[0] * paging[1], episodes.size());
        JsonArray items = new JsonArray();
        episodes.subList(from, Math.min(from + paging[1], episodes.size())).forEach(a -> items.add(item(a, false)));
        JsonArray list = new JsonArray();
        list.add(audioGroup(slug, str(show, "title"), str(show, "link"), true, items));
        return Reply.json(envelope(list, episodes.size(), from));
    }

    // ------------------------------------------------------------------ newsletters and read-next

    JsonObject newsletters() {
        JsonArray list = new JsonArray();
        for (JsonElement e : feeds.getAsJsonArray("newsletters")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject instance = new JsonObject();
            instance.addProperty("feed", CDN + "newsletter/" + str(n, "id") + ".json");
            instance.addProperty("id", n.get("id").getAsInt());
            instance.addProperty("sent_time", str(n, "sent_time"));
            instance.addProperty("title", str(n, "title"));
            JsonObject x = new JsonObject();
            x.add("latest_instance", instance);
            list.add(x);
        }
        JsonObject root = new JsonObject();
        root.add("newsletters", list);
        return root;
    }

    Reply newsletter(String id) {
        for (JsonElement e : feeds.getAsJsonArray("newsletters")) {
            JsonObject n = e.getAsJsonObject();
            if (!str(n, "id").equals(id)) continue;
            JsonArray blocks = new JsonArray();
            for (JsonElement b : n.getAsJsonArray("blocks")) {
                JsonObject spec = b.getAsJsonObject();
                JsonArray items = new JsonArray();
                select(filter(str(spec, "filter"))).stream().limit(spec.get("limit").getAsInt()).forEach(a -> {
                    JsonObject it = new JsonObject();
                    it.addProperty("id", str(a, "id"));
                    it.addProperty("title", str(a, "title"));
                    it.addProperty("description", str(a, "intro"));
                    it.addProperty("link", postUrl(a));
                    it.addProperty("thumbnail", image(a, "t"));
                    it.addProperty("posttype", postType(a));
                    it.addProperty("category", sectionName(sections(a).get(0)));
                    it.addProperty("date", str(a, "date"));
                    items.add(it);
                });
                JsonObject block = new JsonObject();
                block.addProperty("title", str(spec, "title"));
                block.addProperty("show_title", 1);
                block.addProperty("type", "list");
                block.add("items", items);
                blocks.add(block);
            }
            JsonObject letter = new JsonObject();
            letter.addProperty("id", n.get("id").getAsInt());
            letter.addProperty("title", str(n, "title"));
            letter.addProperty("admin_name", str(n, "title"));
            letter.addProperty("channel_id", 8);
            letter.addProperty("header_url", "{{BASE}}/img/newsletter/" + id + "-header.png");
            letter.addProperty("logo", "{{BASE}}/img/newsletter/" + id + "-logo.png");
            letter.addProperty("next_schedule_time", str(n, "sent_time"));
            letter.addProperty("preview_text", str(n, "tag_line"));
            letter.addProperty("schedule", str(n, "schedule"));
            letter.add("schedule_days", n.get("schedule_days"));
            letter.addProperty("tag_line", str(n, "tag_line"));
            JsonObject root = new JsonObject();
            root.add("blocks", blocks);
            root.add("newsletter", letter);
            return Reply.json(root);
        }
        return Reply.error(404, "No newsletter " + id);
    }

    /** "Read next" for a story: the story itself first (the app drops it), then related stories. */
    JsonArray readNext(JsonObject a, int limit) {
        JsonArray out = new JsonArray();
        out.add(summary(a, "source"));
        select(related(a)).stream().limit(limit).forEach(b -> out.add(summary(b, "related-" + sections(a).get(0))));
        return out;
    }

    /** A story as the analytics server describes it (read-next and "recommended for you"). */
    JsonObject summary(JsonObject a, String algorithm) {
        JsonObject s = new JsonObject();
        s.addProperty("articleId", str(a, "id"));
        s.addProperty("articleTitle", str(a, "title"));
        s.addProperty("articleName", slug(str(a, "title")));
        s.addProperty("articleUrl", postUrl(a));
        s.addProperty("articleFeaturedImage", image(a, "m"));
        s.addProperty("articleFeaturedImageAlt", str(a, "title"));
        s.addProperty("algorithm", algorithm);
        s.addProperty("postPublishDate", str(a, "date"));
        s.addProperty("postType", postType(a));
        s.addProperty("premium", bool(a, "premium"));
        JsonArray names = new JsonArray();
        sections(a).forEach(x -> names.add(sectionName(x)));
        s.add("section2Name", names);
        s.addProperty("section2Slug", sections(a).get(0));
        s.addProperty("sectionName", sectionName(sections(a).get(0)));
        s.addProperty("duration", str(a, "duration"));
        s.addProperty("episode", str(a, "episode"));
        s.addProperty("pageViews", String.valueOf(1000 + Math.abs(str(a, "id").hashCode() % 9000)));
        s.add("activityTime", null);
        s.add("pageReferrer", null);
        s.add("pageType", null);
        s.add("sessionId", null);
        s.add("uniqueUsers", null);
        return s;
    }

    // ------------------------------------------------------------------ one story as the app reads it

    /** A story in the feed's item shape (the same keys serve articles, photos, videos, podcasts and web stories). */
    JsonObject item(JsonObject a, boolean full) {
        String id = str(a, "id");
        String type = str(a, "type");
        List<String> sections = sections(a);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsInt());
        o.addProperty("headline", str(a, "title"));
        o.addProperty("title", str(a, "title"));
        o.addProperty("introduction", str(a, "intro"));
        o.addProperty("description", str(a, "intro"));
        o.addProperty("parentsection", sections.get(0));
        o.addProperty("childsection", sections.size() > 1 ? sections.get(1) : "");
        o.addProperty("all_sections", String.join(",", sections));
        o.addProperty("content_section", sectionName(sections.get(0)));
        o.addProperty("ev_section", sections.get(0));
        o.addProperty("ev_category", sectionName(sections.get(0)));
        o.addProperty("posttype", postType(a));
        o.addProperty("slug", slug(str(a, "title")));
        o.addProperty("post_url", postUrl(a));
        o.addProperty("link", postUrl(a));
        o.addProperty("city", str(a, "city"));
        o.addProperty("agency", "");
        o.addProperty("post_date", str(a, "date"));
        o.addProperty("post_modified", str(a, "date"));
        o.addProperty("creationdate", epoch(a));
        o.addProperty("updationdate", epoch(a));
        JsonArray people = new JsonArray();
        JsonObject author = new JsonObject();
        author.addProperty("userid", 1000 + Math.abs(str(a, "author").hashCode() % 1000));
        author.addProperty("name", str(a, "author"));
        author.addProperty("slug", slug(str(a, "author")));
        author.addProperty("img", "{{BASE}}/img/author/" + slug(str(a, "author")) + ".png");
        people.add(author);
        o.add("byline", people);
        o.add("postauthor", people);
        o.add("content_writer", people);
        JsonArray images = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("mediumImage", image(a, "m"));
            img.addProperty("thumbImage", image(a, "t"));
            img.addProperty("captionText", str(a, "title"));
            img.addProperty("altText", str(a, "title"));
            images.add(img);
        }
        o.add("images", images);
        o.add("ext_image", new JsonArray());
        JsonArray tags = new JsonArray();
        for (String t : list(a, "tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", t);
            tag.addProperty("slug", slug(t));
            tags.add(tag);
        }
        o.add("tags", tags);
        o.addProperty("topic_text", String.join(", ", list(a, "tags")));
        JsonArray categories = new JsonArray();
        for (String s : sections) {
            JsonObject c = new JsonObject();
            c.addProperty("name", sectionName(s));
            c.addProperty("slug", s);
            categories.add(c);
        }
        o.add("categories", categories);
        o.addProperty("cat_prefix", sectionName(sections.get(0)));
        o.addProperty("totalphotos", list(a, "photos").size());
        o.addProperty("duration", str(a, "duration"));
        o.addProperty("liveblog", bool(a, "liveblog") ? "yes" : "no");
        o.addProperty("is_premium", bool(a, "premium") ? "yes" : "no");
        o.addProperty("is_paywall", bool(a, "premium") ? "yes" : "no");
        for (String flag : new String[]{"is_sponsored", "is_exclusive", "is_agency", "is_opinion", "is_print", "open_in_browser"}) {
            o.addProperty(flag, "no");
        }
        o.addProperty("is_digital", "yes");
        o.addProperty("print", "");
        o.addProperty("rating", "");
        o.addProperty("episode", str(a, "episode"));
        o.addProperty("podcast_url", type.equals("audio") ? "{{BASE}}/audio-files/" + id + ".wav" : "");
        o.addProperty("transcript", "");
        o.addProperty("start_time", "");
        o.addProperty("end_time", "");
        String video = !type.equals("video") ? ""
                : "<iframe src=\"" + (a.has("youtube") ? "https://www.youtube.com/embed/" + str(a, "youtube") : "{{BASE}}/video/" + id)
                + "\" width=\"100%\" height=\"220\" frameborder=\"0\" allowfullscreen></iframe>";
        o.addProperty("videoUrl", video);
        o.addProperty("featured_video", video);
        o.addProperty("bcVideoID", type.equals("video") ? id : "");
        o.addProperty("thumb_url", image(a, "t"));
        o.addProperty("url", postUrl(a));
        String body = bodyHtml(a);
        String text = body.replaceAll("<[^>]+>", " ").trim();
        o.addProperty("words_count", text.isEmpty() ? 0 : text.split("\\s+").length);
        o.addProperty("chars_count", text.length());
        o.addProperty("social_embeds", 0);
        if (full) {
            o.addProperty("body", body);
            o.addProperty("body1", body);  // the article screens render body1
            o.addProperty("body_raw", text);
            o.addProperty("next_post", nextPost(a));
        } else {
            o.addProperty("body", "");
            o.addProperty("next_post", "");
        }
        return o;
    }

    static String bodyHtml(JsonObject a) {
        if (a.has("body")) return str(a, "body");
        StringBuilder b = new StringBuilder("<p>" + str(a, "intro") + "</p>");
        for (String p : list(a, "pages")) b.append("<p>").append(p).append("</p>");
        for (String p : list(a, "photos")) b.append("<p>").append(p).append("</p>");
        return b.toString();
    }

    static String postType(JsonObject a) {
        switch (str(a, "type")) {
            case "photo": return "picture-gallery";
            case "video": return "videos";
            case "audio": return "podcast";
            case "webstory": return "web-story";
            default: return "article";
        }
    }

    static String notificationType(JsonObject a) {
        String t = str(a, "type");
        return t.equals("audio") ? "podcast" : t;
    }

    /** The story's page on the site; its path names the type and ends with "-{id}/", as the app's link parser expects. */
    static String postUrl(JsonObject a) {
        String folder;
        switch (str(a, "type")) {
            case "photo": folder = "photos"; break;
            case "video": folder = "videos"; break;
            case "audio": folder = "audio"; break;
            case "webstory": folder = "web-stories"; break;
            default: folder = sections(a).get(0);
        }
        return "{{BASE}}/site/" + folder + "/" + slug(str(a, "title")) + "-" + str(a, "id") + "/";
    }

    static String image(JsonObject a, String size) {
        return "{{BASE}}/img/" + str(a, "id") + "/" + size + ".png";
    }

    static long epoch(JsonObject a) {
        return LocalDateTime.parse(str(a, "date"), DATE).atZone(ZONE).toEpochSecond();
    }

    // ------------------------------------------------------------------ small JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static List<String> sections(JsonObject a) {
        List<String> s = list(a, "sections");
        return s.isEmpty() ? List.of("news") : s;
    }

    static String slug(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    static String decode(String s) {
        return java.net.URLDecoder.decode(s, java.nio.charset.StandardCharsets.UTF_8);
    }
}
