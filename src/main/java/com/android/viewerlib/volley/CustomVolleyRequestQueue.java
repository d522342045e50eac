/*
 * Process-wide holder of one Volley request queue built on the application context. getInstance
 * creates the single instance, whose constructor builds the queue once. Its HTTPS stack uses an
 * SSL socket factory whose only trust manager is PubKeyManager. Callers add requests through
 * addToRequestQueue and can read cached bodies back with getCache.
 */
package com.android.viewerlib.volley;

import android.content.Context;

import com.android.viewerlib.utility.RWViewerLog;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The viewer's one Volley queue. Its HTTPS connections check the server's key with PubKeyManager
 * (certificate pinning).
 */
public class CustomVolleyRequestQueue {
    private static final String TAG = "com.android.viewerlib.volley.CustomVolleyRequestQueue";
    private static CustomVolleyRequestQueue mInstance;
    private final Context mContext;
    private RequestQueue mRequestQueue;

    private CustomVolleyRequestQueue(Context context) {
        // The application context is held so the singleton does not keep an activity alive; the
        // given context is used only when no application context exists.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mRequestQueue = getRequestQueue();
    }

    /**
     * Synchronized so two first callers cannot build two instances; later calls ignore their
     * context.
     */
    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CustomVolleyRequestQueue(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            SSLSocketFactory factory = null;
            try {
                SSLContext ssl = SSLContext.getInstance("TLS");
                // Null key managers and a null random source leave those to the TLS defaults; only
                // trust decisions go to PubKeyManager.
                ssl.init(null, new TrustManager[]{new PubKeyManager(mContext)}, null);
                factory = ssl.getSocketFactory();
            } catch (Exception e) {
                RWViewerLog.d(TAG, "pinning not installed " + e);
            }
            mRequestQueue = Volley.newRequestQueue(mContext, new HurlStack(null, factory));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An existing tag is kept; a shared tag lets all such requests be cancelled together
        // through RequestQueue.cancelAll.
        if (req.getTag() == null) req.setTag(tag);
        getRequestQueue().add(req);
    }

    /** The cached body of url for the given method, or null. */
    public String getCache(String url, Context context, int method) {
        Cache cache = getRequestQueue().getCache();
        // Volley keys GET entries by the bare url and other methods by "method-url", e.g. POST (1)
        // to U is "1-U". If this lookup misses, the method-prefixed key is tried, which for GET is
        // "0-U".
        Cache.Entry entry = cache.get(method == Request.Method.GET ? url : method + "-" + url);
        if (entry == null) entry = cache.get(method + "-" + url);
        // A missing entry or body gives null; the bytes are decoded as UTF-8 whether or not the
        // entry has expired.
        if (entry == null || entry.data == null) return null;
        return new String(entry.data, StandardCharsets.UTF_8);
    }
}
