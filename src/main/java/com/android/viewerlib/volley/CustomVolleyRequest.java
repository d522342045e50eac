/*
 * Volley request that sends the given map as form parameters and parses the reply body as one JSON
 * object. parseNetworkResponse runs on Volley's worker thread and also reads cache headers so the
 * reply can be cached. The result then reaches the listener through deliverResponse on the main
 * thread.
 */
package com.android.viewerlib.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Form POST (params as url-encoded body) whose answer is a JSON object. */
public class CustomVolleyRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> mListener;
    private final Map<String, String> mParams;

    public CustomVolleyRequest(int method, String url, Map<String, String> params,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley url-encodes this map into the body for POST and PUT requests.
        return mParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always decoded as UTF-8, whatever charset the headers name. Text that is
            // not one JSON object, such as an array or HTML, becomes a ParseError sent to the
            // error listener.
            String json = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
