// Part of the stub server that stands in for the e-paper viewer's servers (com.android.viewerlib):
// volumes from stubs/data/volumes.json. Page meta (sealed with the viewer's cipher: AES/CBC/PKCS5,
// key = first 16 bytes of SHA-256 of the package name, Base64 of IV + cipher text), thumbs,
// hotspot plugins, page lists, one-page PDFs, chunk and thumb images (generated like /img), the
// user's shelf and profile, and epub books as SQLite files. The viewer's key (its session-key, or
// the user-auth-token a white label reads with) is a token the sign-in server issued, or the store
// session key or user token that the paid-issues library hands the viewer: one server, so the
// viewer knows the store's sessions and paid orders. A paid volume is read in full by a subscribed
// user, by a user with a paid order of it, or with a partner token that gives it; preview
// ("/preview/1") gives its first preview_pages pages to anyone.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.Reply;

import static stubserver.Content.str;

/**
 * Volumes.answer tries each route in turn and returns null when no route fits, so the caller can
 * hand the request on. Every access check goes through reader, which looks a key up in the sign-in
 * accounts first and then among the store's users. full and pages use that user to decide the page
 * count, and a count of zero gives a refusal. Shelves, clips and clipbooks exist only in memory,
 * and clip and clipbook ids are list positions plus one. Page meta is built with {{BASE}}, filled
 * with the server's address and then sealed with a fresh random IV each time. A book is four
 * 4096-byte SQLite pages: a schema page, then one leaf page per table.
 */
final class Volumes {
    static final String SECRET = "com.belretra.android";
    private final StubServer server;
    private final Map<String, JsonObject> volumes = new ConcurrentHashMap<>();
    /** user id -> volume ids on the user's shelf. */
    private final Map<Integer, Set<String>> shelves = new ConcurrentHashMap<>();
    /** Clips in the order made (id = index + 1) and clipbooks (id = index + 1, "user" = owner id). */
    private final List<JsonObject> clips = new java.util.concurrent.CopyOnWriteArrayList<>(), clipbooks = new java.util.concurrent.CopyOnWriteArrayList<>();

    Volumes(StubServer server) {
        this.server = server;
        for (JsonElement e : StubServer.data("volumes.json").getAsJsonArray()) volumes.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    Reply answer(Request r) {
        Matcher m;
        if ((m = r.match("v1/volume/(pagemeta|thumbs|plugins|pdflist)/vol_id/(\\w+)(/preview/1)?")) != null) {
            JsonObject v = volumes.get(m.group(2));
            if (v == null) return status(false, "No volume " + m.group(2));
            boolean preview = m.group(3) != null;
            int pages = pages(v, preview, r.header("session-key"), r.header("user-auth-token"));
            if (pages == 0) return status(false, "Purchase this issue to read it");
            return volume(m.group(1), v, pages);
        }
        if ((m = r.match("v1/page/plugins/page_key/(\\w+)p(\\d+)")) != null) {
            JsonObject v = volumes.get(m.group(1));
            JsonObject spots = v == null || !v.has("hotspots") ? null : v.getAsJsonObject("hotspots").getAsJsonObject(m.group(2));
            String key = m.group(1) + "p" + m.group(2);
            JsonObject data = new JsonObject();
            if (spots != null) spots.entrySet().forEach(kind -> {
                JsonArray items = new JsonArray();
                for (JsonElement a : kind.getValue().getAsJsonArray()) {
                    JsonObject attributes = a.getAsJsonObject().deepCopy();
                    attributes.addProperty("page_key", key);
                    JsonObject item = new JsonObject();
                    item.add("attributes", attributes);
                    items.add(item);
                }
                data.add(kind.getKey(), items);
            });
            return ok(data);
        }
        if ((m = r.match("(chunks|thumbs)/(\\w+)/(\\d+)(?:/(\\d+))?\\.png")) != null) {
            boolean thumb = m.group(1).equals("thumbs");
            return Reply.bytes("image/png", Media.png(thumb ? 20 : 60, thumb ? 30 : 45, r.path.hashCode()));
        }
        if ((m = r.match("(\\w+)/(\\w+)p(\\d+)-combined\\.pdf")) != null && volumes.containsKey(m.group(1))) {
            JsonObject v = volumes.get(m.group(1));
            if (Request.num(m.group(3), 0) > pages(v, false, r.header("session-key"), r.header("user-auth-token")) && Request.num(m.group(3), 0) > v.get("preview_pages").getAsInt())
                return Reply.error(403, "Purchase this issue to read it");
            return Reply.bytes("application/pdf", pdf(str(v, "title") + " - page " + m.group(3)));
        }
        if ((m = r.match("v1/user/shelf/isissueexists/session_key/([^/]+)/vol_id/(\\w+)")) != null) {
            JsonObject u = reader(m.group(1));
            if (u == null) return status(false, "Not signed in");
            JsonObject data = new JsonObject();
            data.addProperty("result", shelf(u).contains(m.group(2)) || server.store.owns(u.get("id").getAsInt(), m.group(2)));
            return ok(data);
        }
        if ((m = r.match("v1/user/shelf/addfreeissuetoshelf/session_key/([^/]+)")) != null && r.is("POST")) {
            JsonObject u = reader(m.group(1));
            JsonObject v = volumes.get(r.param("vol_id"));
            if (u == null) return status(false, "Not signed in");
            if (v == null || !free(v)) return status(false, "Only free issues can be added");
            shelf(u).add(str(v, "id"));
            return status(true, "Added to your shelf");
        }
        if ((m = r.match("v1/user/profile/get/session_key/([^/]*)")) != null) {
            JsonObject u = reader(m.group(1));
            if (u == null) return status(false, "Not signed in");
            JsonObject data = new JsonObject();
            data.addProperty("email", str(u, "email"));
            data.addProperty("name", Accounts.name(u));
            return ok(data);
        }
        if (r.at("ntracker/track/dotrack") && r.is("POST")) {
            // Read metering: a page of a paid volume read by a signed-in reader.
            JsonObject u = reader(r.param("user_id"));
            return status(u != null && "vol_read".equals(r.param("event")) && volumes.containsKey(r.param("vol_id")), "tracked");
        }
        if (r.match("v1/(clip|clipbook)/.*") != null) return clips(r);
        if ((m = r.match("read/pagesapi/epub/book/(\\w+)")) != null) {
            JsonObject v = volumes.get(m.group(1));
            if (v == null || !"epub".equals(str(v, "type"))) return status(false, "No book " + m.group(1));
            // The viewer downloads the url as given (no key on it): a full book's url carries the reader's key.
            boolean full = full(v, r.param("session_key"));
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            o.addProperty("url", "{{BASE}}/epub-files/" + str(v, "id") + (full ? ".rwb" + (free(v) ? "" : "?session_key=" + r.param("session_key")) : "-preview.rwb"));
            return Reply.json(o);
        }
        if ((m = r.match("epub-files/(\\w+?)(-preview)?\\.rwb")) != null) {
            JsonObject v = volumes.get(m.group(1));
            if (v == null) return null;
            if (m.group(2) == null && !full(v, r.param("session_key"))) return Reply.error(403, "Purchase this book to read it");
            return Reply.bytes("application/octet-stream", book(v, m.group(2) != null ? v.get("preview_pages").getAsInt() : Integer.MAX_VALUE));
        }
        return null;
    }

    /** Clips and clipbooks: a clip of a page (anyone; signed in it is the user's), a user's clipbooks of clips. */
    private synchronized Reply clips(Request r) {
        Matcher m;
        if (r.at("v1/clip/getcategories")) {
            JsonArray all = new JsonArray();
            for (JsonObject v : volumes.values()) if (v.has("clip_categories")) all.addAll(v.getAsJsonArray("clip_categories"));
            return ok(all);
        }
        if (r.at("v1/clip/create") && r.is("POST")) {
            m = java.util.regex.Pattern.compile("(\\w+)p(\\d+)").matcher(r.param("page_key"));
            JsonObject v = m.matches() ? volumes.get(m.group(1)) : null;
            if (v == null) return status(false, "No page " + r.param("page_key"));
            JsonObject u = reader(r.param("session_key"));
            JsonObject c = new JsonObject();
            String id = String.valueOf(clips.size() + 1);
            for (String k : new String[] {"x0", "y0", "x1", "y1", "caption"}) c.addProperty(k, r.param(k));
            c.addProperty("id", id);
            c.addProperty("key", "clip" + id);
            c.addProperty("page_id", r.param("page_key"));
            c.addProperty("page_num", m.group(2));
            c.addProperty("volume_id", str(v, "id"));
            c.addProperty("volume_name", str(v, "name"));
            c.addProperty("title_id", str(v, "title_id"));
            c.addProperty("title_name", str(v, "title"));
            c.addProperty("title_type", str(v, "type"));
            c.addProperty("deleted", "0");
            c.addProperty("created", java.time.LocalDate.now().toString());
            c.addProperty("is_featured", "0");
            c.addProperty("featured_on", "");
            c.addProperty("thumb_url", "{{BASE}}/thumbs/" + str(v, "id") + "/" + m.group(2) + ".png");
            c.addProperty("original_url", "{{BASE}}/chunks/" + str(v, "id") + "/" + m.group(2) + ".png");
            c.addProperty("user", u == null ? 0 : u.get("id").getAsInt());
            clips.add(c);
            JsonObject data = new JsonObject();
            data.addProperty("clipid", id);
            data.addProperty("key", "clip" + id);
            return ok(data);
        }
        if ((m = r.match("v1/clip/get/vol_id/(\\w+)(?:/clip_id/(\\d+))?")) != null) {
            JsonArray list = new JsonArray();
            for (JsonObject c : clips) if (str(c, "volume_id").equals(m.group(1)) && (m.group(2) == null || Integer.parseInt(str(c, "id")) < Integer.parseInt(m.group(2)))) list.add(c);
            JsonObject data = new JsonObject();
            data.add("clips", list);
            return ok(data);
        }
        if ((m = r.match("v1/clip/get/clip_id/(\\d+)/record/(\\d+)")) != null) {
            // As in the volume's list, clip_id bounds from above: the "record" clips before it, newest first
            // (the gallery asks clip_id N + 1, record 1 for clip N).
            JsonArray list = new JsonArray();
            for (int i = Math.min(Integer.parseInt(m.group(1)) - 1, clips.size()); i >= 1 && list.size() < Integer.parseInt(m.group(2)); i--) list.add(clips.get(i - 1));
            JsonObject data = new JsonObject();
            data.add("clips", list);
            return ok(data);
        }
        JsonObject u = reader(r.has("session_key") ? r.param("session_key") : r.header("session-key"));
        if ((m = r.match("v1/clipbook/getallbyuser/session_key/([^/]+)/clip_id/(\\w*)")) != null) u = reader(m.group(1));
        if (u == null) return status(false, "Not signed in");
        int uid = u.get("id").getAsInt();
        if (r.at("v1/clipbook/create") && r.is("POST")) {
            if (r.param("name").isBlank()) return status(false, "Name the clipbook");
            JsonObject b = new JsonObject();
            b.addProperty("clipbook_id", String.valueOf(clipbooks.size() + 1));
            b.addProperty("name", r.param("name"));
            b.addProperty("slug", r.param("name").toLowerCase().replaceAll("\\W+", "-"));
            b.addProperty("user", uid);
            b.add("clips", new JsonArray());
            clipbooks.add(b);
            return status(true, "Clipbook created");
        }
        if (m != null) {
            JsonArray list = new JsonArray();
            for (JsonObject b : clipbooks) {
                if (b.get("user").getAsInt() != uid) continue;
                JsonObject o = b.deepCopy();
                JsonArray in = b.getAsJsonArray("clips");
                o.remove("clips");
                o.remove("user");
                o.addProperty("description", "");
                o.addProperty("category_id", "0");
                o.addProperty("category_name", "");
                o.addProperty("already_added", in.contains(new com.google.gson.JsonPrimitive(m.group(2))));
                o.addProperty("total_clips", String.valueOf(in.size()));
                o.addProperty("latest_clip_thumburl", in.isEmpty() ? "" : str(clips.get(Integer.parseInt(in.get(in.size() - 1).getAsString()) - 1), "thumb_url"));
                list.add(o);
            }
            return ok(list);
        }
        boolean add = r.at("v1/clipbook/addclip");
        if ((add || r.at("v1/clipbook/removeclip")) && r.is("POST")) {
            JsonObject b = book(uid, r.param("clipbook_id"));
            int clip = Request.num(r.param("clip_id"), 0);
            if (b == null || clip < 1 || clip > clips.size()) return status(false, "No such clip or clipbook");
            com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(String.valueOf(clip));
            if (add && !b.getAsJsonArray("clips").contains(id)) b.getAsJsonArray("clips").add(id);
            if (!add) b.getAsJsonArray("clips").remove(id);
            return status(true, add ? "Added" : "Removed");
        }
        if ((m = r.match("v1/clipbook/listclips/clipbook_id/(\\w+)/page/(\\d+)")) != null) {
            JsonObject b = book(uid, m.group(1));
            if (b == null) return status(false, "No clipbook " + m.group(1));
            JsonArray list = new JsonArray();
            int page = Integer.parseInt(m.group(2)), size = 20;
            JsonArray in = b.getAsJsonArray("clips");
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(in.size(), page * size); i++) list.add(clips.get(Integer.parseInt(in.get(i).getAsString()) - 1));
            return ok(list);
        }
        return null;
    }

    private JsonObject book(int uid, String id) {
        for (JsonObject b : clipbooks) if (str(b, "clipbook_id").equals(id) && b.get("user").getAsInt() == uid) return b;
        return null;
    }

    /** The user of a viewer key: a sign-in server token, or the store's session key or user token; else null. */
    private JsonObject reader(String key) {
        JsonObject u = server.accounts.userFor(key);
        Integer id = u == null ? server.store.userOf(key) : null;
        return id == null ? u : server.accounts.byId(id);
    }

    /** Whether any of the keys reads the volume in full: it is free, or a subscriber's, a paid order's, a partner token's. */
    private boolean full(JsonObject v, String... keys) {
        if (free(v)) return true;
        for (String key : keys) {
            JsonObject u = reader(key);
            if (u != null && (Accounts.subscribed(u) || server.store.owns(u.get("id").getAsInt(), str(v, "id")))) return true;
            if (server.store.partnerGives(key, str(v, "id"))) return true;
        }
        return false;
    }

    private Set<String> shelf(JsonObject u) {
        return shelves.computeIfAbsent(u.get("id").getAsInt(), id -> ConcurrentHashMap.newKeySet());
    }

    static boolean free(JsonObject v) {
        return Double.parseDouble(str(v, "price")) == 0;
    }

    /** Pages the reader of these keys may have: all (see full), the preview's, or none. */
    private int pages(JsonObject v, boolean preview, String... keys) {
        int all = v.get("pages").getAsInt();
        if (preview) return Math.min(all, v.get("preview_pages").getAsInt());
        return full(v, keys) ? all : 0;
    }

    private Reply volume(String what, JsonObject v, int pages) {
        String id = str(v, "id");
        JsonObject byPage = new JsonObject();
        JsonArray list = new JsonArray();
        for (int n = 1; n <= pages; n++) {
            String key = id + "p" + n;
            JsonObject page = new JsonObject();
            page.addProperty("key", key);
            if (what.equals("thumbs")) page.addProperty("url", "{{BASE}}/thumbs/" + id + "/" + n + ".png");
            if (what.equals("plugins") && v.getAsJsonObject("hotspots").has(String.valueOf(n))) page.addProperty("num", n);
            if (what.equals("pagemeta")) {
                page.addProperty("pagenum", String.valueOf(n));
                JsonArray chunks = new JsonArray();
                for (int c = 0; c < 2; c++) {
                    JsonObject chunk = new JsonObject();
                    chunk.addProperty("url", "{{BASE}}/chunks/" + id + "/" + n + "/" + c + ".png");
                    chunk.addProperty("width", "600");
                    chunk.addProperty("height", "900");
                    chunk.addProperty("tx", "0");
                    chunk.addProperty("ty", String.valueOf(900 * c));
                    chunks.add(chunk);
                }
                JsonObject level = new JsonObject();
                level.addProperty("width", "600");
                level.addProperty("height", "1800");
                level.add("chunks", chunks);
                JsonObject levels = new JsonObject();
                levels.add("level1", level);
                page.add("levels", levels);
                page.add("clips", new JsonArray());
            }
            byPage.add(String.valueOf(n), page);
            if (!what.equals("plugins") || page.has("num")) list.add(page);
        }
        switch (what) {
            case "thumbs":
                return Reply.json(byPage);
            case "plugins":
                return ok(list);
            case "pdflist":
                JsonObject o = new JsonObject();
                o.addProperty("mode", "p");
                o.add("data", list);
                return Reply.json(o);
            default:
                JsonObject plain = new JsonObject();
                plain.addProperty("status", true);
                plain.add("data", byPage);
                // The server's own address goes into the text before it is sealed.
                JsonObject sealed = new JsonObject();
                sealed.addProperty("status", true);
                sealed.addProperty("data", seal(StubServer.GSON.toJson(plain).replace("{{BASE}}", server.baseUrl())));
                return Reply.json(sealed);
        }
    }

    static String seal(String plain) {
        try {
            byte[] key = java.util.Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(SECRET.getBytes(StandardCharsets.UTF_8)), 16);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(16 + enc.length).put(iv).put(enc).array());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", data);
        return Reply.json(o);
    }

    private static Reply status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return Reply.json(o);
    }

    /** A one-page PDF showing the text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 24 Tf 72 720 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ epub books as SQLite files

    /** The book as the viewer's SQLite file: tables Epub_html, Epub_toc, Epub_metadata (user_version 1). */
    static byte[] book(JsonObject v, int chapters) {
        List<Object[]> html = new ArrayList<>(), toc = new ArrayList<>(), meta = new ArrayList<>();
        JsonArray list = v.getAsJsonArray("chapters");
        for (int i = 0; i < Math.min(chapters, list.size()); i++) {
            JsonObject c = list.get(i).getAsJsonObject();
            html.add(new Object[]{(long) i + 1, null, "chapter" + (i + 1) + ".html", "<html><body>" + str(c, "html") + "</body></html>"});
            toc.add(new Object[]{(long) i + 1, null, str(c, "name"), "chapter" + (i + 1) + ".html"});
        }
        meta.add(new Object[]{1L, null, str(v, "title"), str(v, "creator"), "", str(v, "publisher"), "", "", "", "", "", "", "", "", "", "en", "stub:" + str(v, "id")});
        String[][] tables = {
                {"Epub_html", "CREATE TABLE Epub_html (id INTEGER PRIMARY KEY, file_name TEXT, html TEXT)"},
                {"Epub_toc", "CREATE TABLE Epub_toc (id INTEGER PRIMARY KEY, name TEXT, fileName TEXT)"},
                {"Epub_metadata", "CREATE TABLE Epub_metadata (id INTEGER PRIMARY KEY, title TEXT, creator TEXT, contributor TEXT, "
                        + "publisher TEXT, subject TEXT, description TEXT, date TEXT, type TEXT, format TEXT, source TEXT, "
                        + "relation TEXT, coverage TEXT, rights TEXT, languagae TEXT, identifier TEXT)"}};
        List<List<Object[]>> rows = List.of(html, toc, meta);
        List<Object[]> master = new ArrayList<>();
        for (int t = 0; t < tables.length; t++)
            master.add(new Object[]{(long) t + 1, "table", tables[t][0], tables[t][0], (long) t + 2, tables[t][1]});
        ByteBuffer file = ByteBuffer.allocate(PAGE * 4);
        file.put(leaf(master, 100));
        for (List<Object[]> r : rows) file.put(leaf(r, 0));
        file.position(0);
        file.put("SQLite format 3\0".getBytes(StandardCharsets.US_ASCII)).putShort((short) PAGE).put((byte) 1).put((byte) 1)
                .put((byte) 0).put((byte) 64).put((byte) 32).put((byte) 32).putInt(1).putInt(4).putInt(0).putInt(0)
                .putInt(1).putInt(4).putInt(0).putInt(0).putInt(1).putInt(1);
        file.putInt(92, 1).putInt(96, 3045000);
        return file.array();
    }

    private static final int PAGE = 4096;

    /** One table b-tree leaf page; rows are {rowid, values...} (a null value stands for the rowid column). */
    private static byte[] leaf(List<Object[]> rows, int headerAt) {
        byte[] page = new byte[PAGE];
        int end = PAGE;
        ByteBuffer b = ByteBuffer.wrap(page);
        b.put(headerAt, (byte) 0x0D).putShort(headerAt + 3, (short) rows.size());
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            ByteArrayOutputStream head = new ByteArrayOutputStream(), body = new ByteArrayOutputStream();
            for (int c = 1; c < row.length; c++) {
                if (row[c] == null) {
                    varint(head, 0);
                } else if (row[c] instanceof Long) {
                    varint(head, 4);
                    body.writeBytes(ByteBuffer.allocate(4).putInt(((Long) row[c]).intValue()).array());
                } else {
                    byte[] s = ((String) row[c]).getBytes(StandardCharsets.UTF_8);
                    varint(head, s.length * 2L + 13);
                    body.writeBytes(s);
                }
            }
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            int headSize = head.size() + 1;
            if (headSize > 127) headSize++;
            varint(record, headSize);
            record.writeBytes(head.toByteArray());
            record.writeBytes(body.toByteArray());
            ByteArrayOutputStream cell = new ByteArrayOutputStream();
            varint(cell, record.size());
            varint(cell, (Long) row[0]);
            cell.writeBytes(record.toByteArray());
            end -= cell.size();
            if (end < headerAt + 8 + 2 * rows.size() || record.size() > PAGE - 35) throw new IllegalStateException("book too large for the stub");
            System.arraycopy(cell.toByteArray(), 0, page, end, cell.size());
            b.putShort(headerAt + 8 + 2 * i, (short) end);
        }
        b.putShort(headerAt + 5, (short) end);
        return page;
    }

    private static void varint(ByteArrayOutputStream out, long v) {
        if (v < 0x80) {
            out.write((int) v);
            return;
        }
        int n = 0;
        byte[] tmp = new byte[9];
        while (v > 0) {
            tmp[n++] = (byte) (v & 0x7F);
            v >>= 7;
        }
        for (int i = n - 1; i >= 0; i--) out.write(tmp[i] | (i > 0 ? 0x80 : 0));
    }
}
