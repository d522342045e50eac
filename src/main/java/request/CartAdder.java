/*
 * Drives the signed-in user's store cart through JsonRequester and routes each answer by its
 * request tag. load, removeItem and add each send one request carrying the session key. Load and
 * remove results go to the activity if it is a BaseActivity2, and add results go to it if it is a
 * CartCallback; any other activity gets nothing. The openCart flag given to add is stored on the
 * instance and echoed back with the add result.
 */
package request;

import android.app.Activity;
import android.content.Context;
import android.wl.paidlib.activity.BaseActivity2;
import android.wl.paidlib.constant.Constant;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import callback.CartCallback;
import model.CartResponse;
import model.SessionManager;
import network.JsonRequester;
import network.ResponseCallback;

/**
 * The store cart of the signed-in user (session key):
 * GET {@code cart/get/session_key/<s>} -> {"status", "data": cart} (or {"status": false, "code"});
 * POST {@code cart/removeitem/} (cart_id, item_id, session_key) -> {"status"};
 * POST {@code cart/additem/} (item_id, item_type, quantity, session_key) -> {"status"} or
 * {"status": false, "code": 1202 (already in cart), "message"}.
 * Screens (BaseActivity2) get onCartLoaded / onCartError / onRemoveItem*; a CartCallback gets the
 * result of add().
 */
public class CartAdder implements ResponseCallback {
    private static final String TAG_LOAD = "cart.load.volley.tag";
    private static final String TAG_REMOVE = "cart.remove.volley.tag";
    private static final String TAG_ADD = "cart.add.volley.tag";

    private final Context context;
    private final Activity activity;
    /**
     * Holds the value from the most recent add, so a second add before the first answer replaces
     * the flag for both results.
     */
    private Boolean openCart = Boolean.FALSE;

    public CartAdder(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void load() {
        String session = SessionManager.getSession(context);
        // With no session, error code 1001 is reported and no request is sent.
        if (session == null) {
            if (activity instanceof BaseActivity2) {
                ((BaseActivity2) activity).onCartError(1001);
            }
            return;
        }
        new JsonRequester(context, this).request(Constant.LOAD_CART_API + "session_key/" + session, false, TAG_LOAD);
    }

    public void removeItem(String cartId, String itemId) {
        Map<String, String> params = new HashMap<String, String>();
        // String concatenation turns a null value into the text "null", so the params map never
        // holds a null.
        params.put("cart_id", "" + cartId);
        params.put("item_id", "" + itemId);
        params.put("session_key", "" + SessionManager.getSession(context));
        new JsonRequester(context, this).post(Constant.CART_REMOVE_URL, params, TAG_REMOVE);
    }

    public void add(String itemId, String itemType, int quantity, Boolean openCart) {
        this.openCart = openCart;
        Map<String, String> params = new HashMap<String, String>();
        params.put("item_id", "" + itemId);
        // A null item type defaults to "issue".
        params.put("item_type", itemType == null ? "issue" : itemType);
        params.put("quantity", String.valueOf(quantity));
        params.put("session_key", "" + SessionManager.getSession(context));
        new JsonRequester(context, this).post(Constant.CART_ADD_URL, params, TAG_ADD);
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        // ok is false when the status is missing or false, and it is computed once for all three
        // branches.
        boolean ok = response != null && response.optBoolean("status", false);
        if (TAG_LOAD.equals(tag)) {
            if (!(activity instanceof BaseActivity2)) {
                return;
            }
            BaseActivity2 screen = (BaseActivity2) activity;
            JSONObject data = ok ? response.optJSONObject("data") : null;
            if (data != null) {
                screen.onCartLoaded(CartResponse.fromJson(data));
            } else {
                // A failed status or missing data reports the answer's code: {"status": false,
                // "code": 1202} gives onCartError(1202), and no code gives 0.
                screen.onCartError(response != null ? response.optInt("code", 0) : 0);
            }
        } else if (TAG_REMOVE.equals(tag)) {
            if (activity instanceof BaseActivity2) {
                if (ok) {
                    ((BaseActivity2) activity).onRemoveItemSuccess();
                } else {
                    ((BaseActivity2) activity).onRemoveItemError();
                }
            }
        } else if (TAG_ADD.equals(tag) && activity instanceof CartCallback) {
            if (ok) {
                ((CartCallback) activity).onAddedToCart(openCart);
            } else {
                ((CartCallback) activity).onAddToCartFailed(response, openCart);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        // Network and parse failures carry no server code, so a failed load reports 0.
        if (TAG_LOAD.equals(tag) && activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).onCartError(0);
        } else if (TAG_REMOVE.equals(tag) && activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).onRemoveItemError();
        } else if (TAG_ADD.equals(tag) && activity instanceof CartCallback) {
            // Builds an answer shaped like the server's failure, so onAddToCartFailed handles both
            // kinds of failure the same way.
            JSONObject failed = new JSONObject();
            try {
                failed.put("status", false);
                failed.put("code", 0);
                failed.put("message", "Unable to add to cart");
            } catch (JSONException e) {
                // cannot happen with these values
            }
            ((CartCallback) activity).onAddToCartFailed(failed, openCart);
        }
    }

    @Override
    public void onRequestStarted() {
    }
}
