/*
 * Fetches the text of one API URL, either from a process-wide cache shared by all instances or
 * straight from the server. Only non-null server answers are stored, so a failed read is tried
 * again on the next call.
 */
package com.android.viewerlib.coredownloader;

import android.content.Context;

import com.android.viewerlib.helper.Helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Text of one API URL: getData() answers from a per-process cache when the same URL was read
 * before, getDataOnDemand() always asks the server.
 */
public class DataProvider {
    /**
     * Keyed by the URL exactly as given. No code here removes entries, so a URL keeps its last
     * good answer for the life of the process.
     */
    private static final Map<String, String> CACHE = new HashMap<>();
    private final Context mContext;
    private final String mUrl;

    public DataProvider(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public String getData() {
        synchronized (CACHE) {
            if (CACHE.containsKey(mUrl)) return CACHE.get(mUrl);
        }
        return getDataOnDemand();
    }

    public String getDataOnDemand() {
        if (!Helper.isNetworkAvailable(mContext)) return null;
        String data = Download.getHttpResponse(mUrl);
        if (data != null) {
            synchronized (CACHE) {
                CACHE.put(mUrl, data);
            }
        }
        return data;
    }
}
