// Stand-in for the Chartbeat SDK (not on the class path): records the tracked views with their
// sections, authors and user state in memory; nothing is sent.
package com.chartbeat.androidsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Tracker {
    /** One tracked view with the state set at the time. */
    public static final class View {
        public final String viewId;
        public final String title;
        public final String sections;
        public final String authors;
        public final String userType;

        View(String viewId, String title, String sections, String authors, String userType) {
            this.viewId = viewId;
            this.title = title;
            this.sections = sections;
            this.authors = authors;
            this.userType = userType;
        }
    }

    private static String accountId;
    private static String domain;
    private static String sections;
    private static String authors;
    private static String userType = "anonymous";
    private static long lastInteraction;
    private static final List<View> views = new ArrayList<>();

    private Tracker() {
    }

    /**
     * The context is ignored and no tracking starts here, unlike Chartbeat's setupTracker. Only
     * the account and domain are stored.
     */
    public static synchronized void setupTracker(String accountId, String domain, Context context) {
        Tracker.accountId = accountId;
        Tracker.domain = domain;
    }

    public static synchronized void trackView(Context context, String viewId, String viewTitle) {
        views.add(new View(viewId, viewTitle, sections, authors, userType));
    }

    public static synchronized void setSections(String sections) {
        Tracker.sections = sections;
    }

    public static synchronized void setAuthors(String authors) {
        Tracker.authors = authors;
    }

    public static synchronized void setUserLoggedIn() {
        userType = "loggedin";
    }

    public static synchronized void setUserAnonymous() {
        userType = "anonymous";
    }

    public static synchronized void userInteracted() {
        lastInteraction = System.currentTimeMillis();
    }

    public static synchronized List<View> getTrackedViews() {
        return new ArrayList<>(views);
    }
}
