/*
 * The reference string lets one callback tell apart several requests. onRequestFinished carries no
 * result.
 */
package listener;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Result of a store request, told with the caller's reference.
 */
public interface ResponseCallback {
    void onResponse(JSONObject response, String reference);

    void onError(VolleyError error, String reference);

    void onRequestFinished();
}
