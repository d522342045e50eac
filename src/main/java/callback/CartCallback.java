/*
 * Callback pair that reports whether adding an item to the cart succeeded, passing the open-cart
 * flag through.
 */
package callback;

import org.json.JSONObject;

/**
 * Result of adding an item to the cart ({@link request.CartAdder#add}).
 */
public interface CartCallback {
    void onAddedToCart(Boolean openCart);

    void onAddToCartFailed(JSONObject response, Boolean openCart);
}
