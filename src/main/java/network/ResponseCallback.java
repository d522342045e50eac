/*
 * Receives the outcome of JsonRequester requests, and the tag tells a shared callback which
 * request is answering.
 */
package network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Result of a {@link JsonRequester} request, told with the request's tag.
 */
public interface ResponseCallback {
    void onResponse(JSONObject response, String tag);

    void onErrorResponse(VolleyError error, String tag);

    void onRequestStarted();
}
