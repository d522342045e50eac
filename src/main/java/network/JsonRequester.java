/*
 * Sends GET and form-POST requests through one shared Volley queue and reports each result to a
 * ResponseCallback with the caller's tag. Every request is built the same way. Its URL goes
 * through url(), its headers come from SessionManager when Volley asks for them, and send() sets
 * the tag, cache flag and retry policy before queuing. The tag both routes the answer in a shared
 * callback and lets cancel() drop pending requests. A null callback means results are dropped.
 */
package network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import model.SessionManager;

/**
 * JSON requests of the paid library (Volley). Every request carries the headers "session-key" and
 * "user-auth-token" when they are stored. When the system property "belretra.api.base" is set,
 * the scheme and host of each URL are replaced by it and the path is kept, so the store answers
 * from that server.
 */
public class JsonRequester {
    public static final String BASE_PROPERTY = "belretra.api.base";
    /**
     * One queue for the whole process, created lazily and shared by every instance; send and
     * cancel both go through it.
     */
    private static RequestQueue queue;

    private final Context context;
    private final ResponseCallback callback;

    public JsonRequester(Context context, ResponseCallback callback) {
        // Keeps the application context so that a pending request does not hold on to a screen.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * synchronized so that two first calls on different threads cannot create two queues.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /** The URL to call: the code's URL, or its path on the server named by belretra.api.base. */
    public static String url(String codeUrl) {
        String base = System.getProperty(BASE_PROPERTY);
        // With no override set, or no URL, the URL is returned unchanged.
        if (base == null || base.trim().isEmpty() || codeUrl == null) {
            return codeUrl;
        }
        base = base.trim();
        // The trailing slash is dropped because the kept path starts with "/", so the joined URL
        // has a single slash.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int scheme = codeUrl.indexOf("://");
        int path = scheme < 0 ? -1 : codeUrl.indexOf('/', scheme + 3);
        return base + (path < 0 ? "/" : codeUrl.substring(path));
    }

    static Map<String, String> headers(Context context) {
        // The session and token are read on every call, so a sign-in or sign-out that happens
        // while a request waits is reflected in its headers. Keys with no stored value are left
        // out.
        Map<String, String> headers = new HashMap<String, String>();
        String session = SessionManager.getSession(context);
        String token = SessionManager.getToken(context);
        if (session != null) {
            headers.put("session-key", session);
        }
        if (token != null) {
            headers.put("user-auth-token", token);
        }
        return headers;
    }

    /** GET of a JSON object; the answer goes to the callback with the tag. */
    public void request(String codeUrl, boolean shouldCache, final String tag) {
        if (callback != null) {
            // Fires before the request is queued, so it always comes before onResponse or
            // onErrorResponse.
            callback.onRequestStarted();
        }
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url(codeUrl), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (callback != null) {
                            callback.onResponse(response, tag);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onErrorResponse(error, tag);
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Called by Volley when it sends the request, not when the request is built.
                return headers(context);
            }
        };
        send(req, shouldCache, tag);
    }

    /** Form POST whose answer is a JSON object. */
    public void post(String codeUrl, final Map<String, String> params, final String tag) {
        if (callback != null) {
            callback.onRequestStarted();
        }
        StringRequest req = new StringRequest(Request.Method.POST, url(codeUrl),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (callback == null) {
                            return;
                        }
                        try {
                            // The POST answer arrives as text. Text that is not a JSON object is
                            // reported through onErrorResponse, so callers handle a single failure
                            // path.
                            callback.onResponse(new JSONObject(response), tag);
                        } catch (JSONException e) {
                            callback.onErrorResponse(new VolleyError("Bad JSON", e), tag);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onErrorResponse(error, tag);
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers(context);
            }

            @Override
            protected Map<String, String> getParams() {
                // Sent as a form body; this is the map the caller passed, not a copy.
                return params;
            }
        };
        // POST answers are never cached.
        send(req, false, tag);
    }

    private void send(Request<?> req, boolean shouldCache, String tag) {
        req.setTag(tag);
        req.setShouldCache(shouldCache);
        // 20-second timeout, one retry and Volley's default backoff multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue(context).add(req);
    }

    public static void cancel(Context context, String tag) {
        // Cancels every queued request with this tag, whichever instance sent it, because the
        // queue is shared. Cancelled requests deliver no callback.
        queue(context).cancelAll(tag);
    }
}
