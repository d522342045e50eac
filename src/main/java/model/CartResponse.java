/*
 * Parses the store's cart object into a cart id, its items and two price strings. fromJson is the
 * only place the fields are set. getItems hands out the stored list itself, so a caller that
 * changes it changes this cart.
 */
package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The cart as the store returns it: {"cart_id", "items": [...], "total_price", "final_price"}.
 * Prices are strings such as "500.00".
 */
public class CartResponse {
    private String cartId;
    private ArrayList<CartItem> items = new ArrayList<CartItem>();
    private String totalPrice;
    private String finalPrice;

    public static CartResponse fromJson(JSONObject o) {
        CartResponse c = new CartResponse();
        // Null when the key is absent, so a cart with no id can be told apart from one with an
        // empty id.
        c.cartId = o.optString("cart_id", null);
        JSONArray a = o.optJSONArray("items");
        // A missing items array leaves the list empty, and entries that are not objects are
        // skipped.
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject item = a.optJSONObject(i);
            if (item != null) {
                c.items.add(CartItem.fromJson(item));
            }
        }
        c.totalPrice = o.optString("total_price", "0.00");
        // Without final_price the final price equals the total: a total of "500.00" gives a final
        // price of "500.00".
        c.finalPrice = o.optString("final_price", c.totalPrice);
        return c;
    }

    public String getCartId() {
        return cartId;
    }

    public ArrayList<CartItem> getItems() {
        return items;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }
}
