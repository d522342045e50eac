// Stand-in for Google Analytics v4 (play-services-analytics, not on the class path): hands out
// trackers that record their hits in memory; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        // Repeated calls with one id return the same tracker here; the library builds a new
        // tracker on each call.
        Tracker t = trackers.get(trackingId);
        if (t == null) {
            t = new Tracker(trackingId);
            trackers.put(trackingId, t);
        }
        return t;
    }
}
