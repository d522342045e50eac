/*
 * Items are built only through fromJson and have no setters, so they cannot change after parsing.
 * Prices stay as strings and are never parsed into numbers.
 */
package model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One line of the cart: {"id", "title", "sku", "type", "price", "final_price"}.
 */
public class CartItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form readable across builds as long as the
     * fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String sku;
    private String type;
    private String price;
    private String finalPrice;

    /**
     * o must not be null, because optString is called on it directly. The id is null when missing;
     * every other field gets a default instead.
     */
    public static CartItem fromJson(JSONObject o) {
        CartItem item = new CartItem();
        item.id = o.optString("id", null);
        item.title = o.optString("title", "");
        item.sku = o.optString("sku", "");
        item.type = o.optString("type", "issue");
        item.price = o.optString("price", "0.00");
        // final_price falls back to price, which itself falls back to "0.00". For example,
        // {"price": "4.99"} gives a final price of "4.99", and {} gives "0.00" for both.
        item.finalPrice = o.optString("final_price", item.price);
        return item;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getFinalPrice() {
        return finalPrice;
    }
}
