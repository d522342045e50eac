/*
 * Sets sections and authors on the static Chartbeat tracker, then records a view of the URL with
 * its title.
 */
package utils;

import android.content.Context;

import com.chartbeat.androidsdk.Tracker;

/** Content-view tracking (Chartbeat): sections, authors and the viewed page. */
public final class ContentTracker {
    private ContentTracker() {
    }

    public static void trackContent(Context context, String contentId, String authors, String type, String subType,
                                    String url, String sections, String slug, String tags, String title) {
        // Any Exception from the tracker is caught here, so it does not reach the calling screen.
        try {
            // Null or empty sections and authors are not sent at all.
            if (sections != null && !sections.isEmpty()) Tracker.setSections(sections);
            if (authors != null && !authors.isEmpty()) Tracker.setAuthors(authors);
            Tracker.trackView(context, url == null ? "" : url, title == null ? "" : title);
        } catch (Exception ignored) {
        }
    }
}
