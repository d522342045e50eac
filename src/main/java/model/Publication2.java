/*
 * Turns a store JSON object into a title or volume record and answers price questions about it.
 * fromJson sets every field once, and afterwards the object is only read. Prices are kept in two
 * forms: the raw "price" string as sent, and per-type numbers in prices and discountPrices. The
 * "issue" entry falls back to the parsed raw price. The getters fall back in chains: discount to
 * list price to 0, and title id to id.
 */
package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A title or one volume (issue) of a title, as the store API returns it. Serializable so that it
 * can travel in intent extras ("productObj", "publication", "all_issues_list").
 */
public class Publication2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String name;
    private String type;
    private String titleId;
    private String volumeName;
    private String publishDate;
    private String description;
    private String imageUrl;
    private String price;
    private String contentType;
    private String latestVolumeId;
    /** Price and discounted price per price type ("issue", "subscription", ...). */
    private HashMap<String, Double> prices = new HashMap<String, Double>();
    /**
     * Holds only the types whose discount_price is present and not null, so a missing entry means
     * no discount for that type.
     */
    private HashMap<String, Double> discountPrices = new HashMap<String, Double>();

    public Publication2() {
    }

    /**
     * Builds a publication from its JSON object. Fields: id, title, name, type, title_id,
     * volume_name, publish_date, description, thumb_url (may hold "{size}"), price, content_type,
     * latest_volume_id, prices: {"issue": {"price": 10.0, "discount_price": 8.0}, ...}.
     */
    public static Publication2 fromJson(JSONObject o) {
        // Lets listFromJson pass optJSONObject results straight in: entries that are not objects
        // come back null and are skipped there.
        if (o == null) {
            return null;
        }
        Publication2 p = new Publication2();
        p.id = o.optString("id", null);
        p.title = o.optString("title", null);
        // name and title fill each other. With only "name": "X", both become "X"; with neither
        // key, both stay null.
        p.name = o.optString("name", p.title);
        if (p.title == null) {
            p.title = p.name;
        }
        // When the keys are absent, type defaults to "issue" and content type to "pdf".
        p.type = o.optString("type", "issue");
        p.titleId = o.optString("title_id", null);
        p.volumeName = o.optString("volume_name", null);
        p.publishDate = o.optString("publish_date", null);
        p.description = o.optString("description", null);
        p.imageUrl = o.optString("thumb_url", null);
        // A missing or JSON-null price gives null, so getPrice can tell "no price" from "0.00".
        p.price = o.has("price") && !o.isNull("price") ? o.optString("price") : null;
        p.contentType = o.optString("content_type", "pdf");
        p.latestVolumeId = o.optString("latest_volume_id", null);
        JSONObject pr = o.optJSONObject("prices");
        if (pr != null) {
            JSONArray names = pr.names();
            // Each key of prices is a price type. Entries that are not objects are skipped, and a
            // price present but not numeric is stored as 0.
            for (int i = 0; names != null && i < names.length(); i++) {
                String k = names.optString(i);
                JSONObject one = pr.optJSONObject(k);
                if (one == null) {
                    continue;
                }
                if (one.has("price")) {
                    p.prices.put(k, one.optDouble("price", 0));
                }
                if (one.has("discount_price") && !one.isNull("discount_price")) {
                    p.discountPrices.put(k, one.optDouble("discount_price", 0));
                }
            }
        }
        // When prices has no "issue" type, the top-level price is used: "price": "500.00" gives
        // issue 500.0. A non-numeric string leaves issue unset, so getPriceValue("issue") returns
        // 0.
        if (!p.prices.containsKey("issue") && p.price != null) {
            try {
                p.prices.put("issue", Double.parseDouble(p.price));
            } catch (NumberFormatException e) {
                // not a number: no issue price
            }
        }
        return p;
    }

    public static ArrayList<Publication2> listFromJson(JSONArray a) {
        ArrayList<Publication2> list = new ArrayList<Publication2>();
        for (int i = 0; a != null && i < a.length(); i++) {
            // optJSONObject gives null for entries that are not objects; fromJson passes that null
            // back and the entry is skipped here.
            Publication2 p = fromJson(a.optJSONObject(i));
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTitleId() {
        // Falls back to id, so a record without title_id reports its own id as the title id.
        return titleId != null ? titleId : id;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getDescription() {
        return description;
    }

    public String getContentType() {
        return contentType;
    }

    public String getLatestVolumeId() {
        return latestVolumeId;
    }

    /** The cover URL at the given size; "{size}" in the URL is replaced by it. */
    public String getImageUrl(String size) {
        // Returns null for a missing or empty thumb_url. Otherwise the size is substituted:
        // "a/{size}/b" with "300" gives "a/300/b".
        if (imageUrl == null || imageUrl.isEmpty()) {
            return null;
        }
        return imageUrl.replace("{size}", size);
    }

    /** The list price as the API sent it ("0.00" for free), or null when it sent none. */
    public String getPrice() {
        return price;
    }

    public double getPriceValue(String priceType) {
        Double d = prices.get(priceType);
        // A price type with no entry reads as 0.
        return d != null ? d : 0;
    }

    public double getOriginalPrice(String priceType) {
        return getPriceValue(priceType);
    }

    public double getDiscountValue(String priceType) {
        Double d = discountPrices.get(priceType);
        // With no discount for the type, the list price is returned, so the discount value always
        // has a number to show.
        return d != null ? d : getPriceValue(priceType);
    }

    public double getDiscountPrice(String priceType) {
        return getDiscountValue(priceType);
    }

    /** True when the issue price has a discounted price below the list price. */
    public boolean hasDiscount() {
        Double d = discountPrices.get("issue");
        // A discount equal to the price does not count: price 10.0 with discount 10.0 gives false,
        // and with discount 8.0 gives true.
        return d != null && d < getPriceValue("issue");
    }
}
