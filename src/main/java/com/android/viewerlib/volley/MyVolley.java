/*
 * Builds Volley JSON requests for GET and POST, queues them on the shared CustomVolleyRequestQueue
 * and sends each result back to one iMyVolleyMediator callback. The caller's tag travels with
 * every request and is handed back in VResponse or VError, so one callback can tell parallel
 * requests apart. Building an instance fires VPreExecute at once, before any request exists. The
 * GET methods attach session and user-auth headers that are read when Volley sends the request.
 * getFreshJSONObject adds an offline branch that answers from a cached response string without
 * using the network.
 */
package com.android.viewerlib.volley;

import android.app.Activity;
import android.content.Context;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVolley {

    /**
     * Callback of your UI which will be invoked when request is finished
     */
    private iMyVolleyMediator _callback;
    /**
     * Used for token lookup, the shared queue singleton and the network and cache checks.
     */
    private Context mContext;

    /**
     * Timeout for the first attempt in milliseconds. With one retry and Volley's default backoff
     * multiplier of 1, the retry waits 20000 + 20000 × 1 = 40000 ms.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 20000;
    private Activity _activity;

    /**
     * Constructs your MyVolley object
     *
     * @param activity Your activity
     */
    public MyVolley(Activity activity) {
        _activity = activity;
        mContext = activity;
        // The activity must implement iMyVolleyMediator, or this cast throws ClassCastException
        // before any request is made.
        iMyVolleyMediator result = (iMyVolleyMediator) activity;
        _callback = result;
        // Runs in the constructor, so the UI's pre-execute step happens once per MyVolley object,
        // not once per request.
        result.VPreExecute();
    }

    /**
     * For callers that are not an Activity and so pass the callback on its own.
     */
    public MyVolley(Context context, iMyVolleyMediator callback) {
        this._callback = callback;
        this.mContext = context;
        callback.VPreExecute();
    }

    /////////////////////////////////////////////////////
    // GET RELATED REQUESTS
    /////////////////////////////////////////////////////

    /**
     * Initializes a json request object.
     *
     * @ _url - your complete url with all params
     * @ _shouldCache - should the request be cached
     * @ _tag - tag of your request, will be give in callback,
     */
    public void getCachedJsonObject(String _url, Boolean _shouldCache, final String _tag) {
        RWViewerLog.d("GET Request URL >> " + _url);
        // A GET with a null body. The response listener gets the parsed JSONObject, and the error
        // listener gets Volley's error. Both pass along the same tag.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, _url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        _callback.VResponse(response, _tag);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        _callback.VError(error, _tag);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                String rwToken = Helper.getRWToken(mContext);
                // The session header is left out entirely when there is no token, rather than sent
                // empty.
                if (rwToken != null) {
                    headers.put("session-key", rwToken);
                }
                String userToken = Viewerlib.getInstance().getInfiniteWLUserAuth();
                // The user token is sent only when both the flag is on and a token exists. With
                // the flag off, a stored token is ignored.
                if (Viewerlib.getInstance().getInfiniteReadingOnWL() && userToken != null) {
                    headers.put("user-auth-token", userToken);
                }

                headers.put("User-Agent", Helper.getDefaultUserAgent());
                return headers;
            }
        };
        // _shouldCache is unboxed here, so it must not be null.
        jsonObjReq.setShouldCache(_shouldCache);
        // The tag also lets Volley's queue cancel all requests that share it.
        jsonObjReq.setTag(_tag);
        // Two attempts in all: the 20000 ms try and one retry at 40000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(mContext).addToRequestQueue(jsonObjReq, _url);
    }

    /**
     * Unlike getCachedJsonObject, this either goes to the network with any stale entry removed, or
     * answers at once from the stored response when offline.
     */
    public void getFreshJSONObject(String _url, final Boolean _shouldCache, final String _tag) {

        String response;

        // The cached body as a string, or null when nothing is stored for this URL.
        response = CustomVolleyRequestQueue.getInstance(mContext).getCache(_url, mContext, Request.Method.GET);

        // The cached copy is served only when offline; otherwise the cache entry is dropped and refetched
        if (Helper.isNetworkAvailable(mContext) || response == null) {

            // Volley keys GET cache entries by the plain URL. Removing it keeps
            // the new request from being answered from the cache.
            CustomVolleyRequestQueue.getInstance(mContext.getApplicationContext())
                    .getRequestQueue().getCache().remove(_url);
            // Same request, headers and retry policy as in getCachedJsonObject, only built after
            // the cache entry has been removed.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, _url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            _callback.VResponse(response, _tag);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            _callback.VError(error, _tag);
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    String rwToken = Helper.getRWToken(mContext);
                    if (rwToken != null) {
                        headers.put("session-key", rwToken);
                    }
                    String userToken = Viewerlib.getInstance().getInfiniteWLUserAuth();
                    if (Viewerlib.getInstance().getInfiniteReadingOnWL() && userToken != null) {
                        headers.put("user-auth-token", userToken);
                    }
                    headers.put("User-Agent", Helper.getDefaultUserAgent());
                    return headers;
                }
            };
            // Sets whether Volley stores this fresh response in its cache.
            jsonObjReq.setShouldCache(_shouldCache);
            jsonObjReq.setTag(_tag);
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    MY_SOCKET_TIMEOUT_MS,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            CustomVolleyRequestQueue.getInstance(mContext).addToRequestQueue(jsonObjReq, _url);
        } else {
            // If the cached string is not valid JSON, the exception is only printed, and VResponse
            // is called with null. Callers must therefore handle a null response.
            JSONObject jsonObjResponse = null;
            try {
                jsonObjResponse = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            _callback.VResponse(jsonObjResponse, _tag);
        }
    }

    /////////////////////////////////////////////////////
    // POST RELATED REQUESTS
    /////////////////////////////////////////////////////

    /**
     * Initializes a json request object.
     *
     * @ _url - your complete url with all params
     * @ _tag - tag of your request, will be give in callback,
     */
    public void getPOSTJsonObject(String _url, final String _tag, final HashMap<String, String> postParams) {

        // POST requests go through CustomVolleyRequest, which takes the form parameters map
        // instead of a JSON body.
        RWViewerLog.d("POST Request URL >> " + _url);
        CustomVolleyRequest jsonObjReq = new CustomVolleyRequest(Request.Method.POST, _url, postParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        _callback.VResponse(response, _tag);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        _callback.VError(error, _tag);
                    }
                }
        );
        // POST results are never cached, whatever the caller wants.
        jsonObjReq.setShouldCache(false);
        jsonObjReq.setTag(_tag);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(mContext).addToRequestQueue(jsonObjReq, _url);
    }
}
