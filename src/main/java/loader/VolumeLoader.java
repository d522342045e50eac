/*
 * Two requests share one callback and are routed by tag. load() ends in onPublicationLoaded or
 * showLoadError. checkPurchase() always ends in onVolumeResponse; on any failure, that call
 * receives a built "not bought" answer.
 */
package loader;

import android.wl.paidlib.activity.VolumeActivity;
import android.wl.paidlib.constant.Constant;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import model.Publication2;
import model.SessionManager;
import network.JsonRequester;
import network.ResponseCallback;

/**
 * Loads one volume, GET {@code content/volumedetail/volume_id/<id>} answering
 * {"status": true, "data": volume}, and asks whether the signed-in user owns it, GET
 * {@code user/shelf/isissueexists/volume_id/<id>/session_key/<s>} answering
 * {"status": true, "data": {"result": true|false}}. A failed purchase check is told as "not
 * bought", so a paid volume is never opened in full without the store's yes.
 */
public class VolumeLoader implements ResponseCallback {
    private static final String TAG_LOAD = "volume.load.volley.tag";
    private static final String TAG_PURCHASE = "volume.purchase.volley.tag";
    private final VolumeActivity activity;

    public VolumeLoader(VolumeActivity activity) {
        this.activity = activity;
    }

    public void load(String volumeId) {
        new JsonRequester(activity, this).request(Constant.ISSUE_DETAIL_URL + "volume_id/" + volumeId, false, TAG_LOAD);
    }

    public void checkPurchase(String volumeId) {
        // The session is read at call time and appended as is, so no session puts the text "null"
        // in the path.
        new JsonRequester(activity, this).request(Constant.CHECK_IN_SHELF_URL + "volume_id/" + volumeId
                + "/session_key/" + SessionManager.getSession(activity), false, TAG_PURCHASE);
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        if (TAG_PURCHASE.equals(tag)) {
            // A non-null answer is passed on raw, even one with status false; only null is
            // replaced.
            activity.onVolumeResponse(response != null ? response : notBought());
            return;
        }
        // Both a true status and a "data" object are needed; anything else shows the load error.
        JSONObject data = response != null && response.optBoolean("status", false) ? response.optJSONObject("data") : null;
        if (data == null) {
            activity.showLoadError();
        } else {
            activity.onPublicationLoaded(Publication2.fromJson(data));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        if (TAG_PURCHASE.equals(tag)) {
            // A network or HTTP failure of the purchase check never shows an error screen. It is
            // reported as not bought.
            activity.onVolumeResponse(notBought());
        } else {
            activity.showLoadError();
        }
    }

    /**
     * Builds {"status": true, "data": {"result": false}}, the same shape as a real answer, so the
     * activity needs only one parsing path. A new object is built on each call.
     */
    private static JSONObject notBought() {
        JSONObject o = new JSONObject();
        try {
            o.put("status", true);
            o.put("data", new JSONObject().put("result", false));
        } catch (JSONException e) {
            // cannot happen
        }
        return o;
    }

    @Override
    public void onRequestStarted() {
    }
}
