/*
 * Callback interface whose VResponse and VError carry the request tag, so one listener can tell
 * several requests apart; VPreExecute takes no arguments.
 */
package com.android.viewerlib.volley;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/** Callback of MyVolley: each result comes with the tag of its request. */
public interface iMyVolleyMediator {
    void VPreExecute();

    void VResponse(JSONObject response, String tag);

    void VError(VolleyError error, String tag);
}
