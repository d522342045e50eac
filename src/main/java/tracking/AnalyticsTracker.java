/*
 * Every method is a static pass-through to a BaseActivity sender, so the class keeps no state and
 * its calls need no order. Several names lead to each sender: the Context methods with category,
 * title, form and header reach one screen sender, and the one-parameter, category-action,
 * three-parameter and login forms each share an event sender. Aliases differ only in name, so a
 * caller can use whichever one it already imports. Only the two e-paper overloads reshape their
 * arguments before sending.
 */
package tracking;

import android.content.Context;

import com.belretra.android.activity.BaseActivity;

/**
 * Screen and event tracking (Firebase + GA) under the name these callers import; the work is done
 * by the static senders of {@link BaseActivity}.
 */
public final class AnalyticsTracker {
    /**
     * Private so the class is never instantiated and serves only as a holder of static calls.
     */
    private AnalyticsTracker() {
    }

    /** Screen view named category|title|header. */
    public static void trackScreen(Context context, String category, String title, String form, String header) {
        BaseActivity.sendScreensGAFirebase(context, category, title, form, header);
    }

    public static void trackScreenView(Context context, String category, String title, String form, String header) {
        BaseActivity.sendScreensGAFirebase(context, category, title, form, header);
    }

    public static void logScreen(Context context, String category, String title, String form, String header) {
        BaseActivity.sendScreensGAFirebase(context, category, title, form, header);
    }

    public static void logScreenView(Context context, String category, String title, String form, String header) {
        BaseActivity.sendScreensGAFirebase(context, category, title, form, header);
    }

    public static void track(Context context, String category, String title, String form, String header) {
        BaseActivity.sendScreensGAFirebase(context, category, title, form, header);
    }

    /**
     * Despite its name, this Context overload sends a screen view through the same sender as
     * trackScreen, not an event.
     */
    public static void trackEvent(Context context, String category, String title, String form, String header) {
        BaseActivity.sendScreensGAFirebase(context, category, title, form, header);
    }

    /** Article-detail screen view (also logs ARTICLE_OPEN). */
    public static void trackArticleView(Context context, String source, String section, String category, String id) {
        BaseActivity.sendScreensGAFirebaseArticleDetail(context, source, section, category, id);
    }

    /** Event {@code name} with one parameter. */
    public static void trackEvent(String name, String param, String value) {
        BaseActivity.sendEventGAFirebaseAttribute(name, param, value);
    }

    public static void logEvent(String name, String param, String value) {
        BaseActivity.sendEventGAFirebaseAttribute(name, param, value);
    }

    /**
     * Forwards to the one-parameter event sender, the same call as trackEvent(name, param, value).
     */
    public static void trackSkip(String name, String param, String value) {
        BaseActivity.sendEventGAFirebaseAttribute(name, param, value);
    }

    /** Event "category_action" with the value. */
    public static void trackClick(String category, String action, String value) {
        BaseActivity.sendEventGAFirebase(category, action, value);
    }

    public static void logToggle(String category, String action, String value) {
        BaseActivity.sendEventGAFirebase(category, action, value);
    }

    /** Event {@code name} with three parameters. */
    public static void trackEvent(String name, String k1, String v1, String k2, String v2, String k3, String v3) {
        BaseActivity.sendEventGAFirebase(name, k1, v1, k2, v2, k3, v3);
    }

    public static void logEvent(String name, String k1, String v1, String k2, String v2, String k3, String v3) {
        BaseActivity.sendEventGAFirebase(name, k1, v1, k2, v2, k3, v3);
    }

    /** Login/sign-up event: user id, where from, user type, device type. */
    public static void trackLogin(String name, String userId, String from, String userType, String deviceType) {
        // The four values go by position into the five-argument sender, so their order (user id,
        // source, user type, device type) must be kept.
        BaseActivity.sendEventGAFirebase(name, userId, from, userType, deviceType);
    }

    public static void logLoginEvent(String name, String userId, String from, String userType, String deviceType) {
        BaseActivity.sendEventGAFirebase(name, userId, from, userType, deviceType);
    }

    public static void trackSignUpEvent(String name, String userId, String from, String userType, String deviceType) {
        BaseActivity.sendEventGAFirebase(name, userId, from, userType, deviceType);
    }

    /** Screen view from the e-paper library, which names the screen only. */
    public static void trackScreen(String screenName) {
        // The screen name is sent as an event called screen_view with a screen_name parameter, not
        // through the Context-based screen sender.
        BaseActivity.sendEventGAFirebaseAttribute("screen_view", "screen_name", screenName);
    }

    /** Event from the e-paper library: category, action, label and a count. */
    public static void trackEvent(String category, String action, String label, int value) {
        // The count is folded into the value string: label "page" with value 3 sends "page|3" as
        // the third argument.
        BaseActivity.sendEventGAFirebase(category, action, label + "|" + value);
    }
}
