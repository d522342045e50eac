/*
 * Starts the app, taps the World tab, then reads the records each analytics library kept and
 * checks for the splash event, the home tab's screen view and the section tap.
 */
package push;

import static org.junit.Assert.assertTrue;

import com.belretra.android.BelretraApp;
import com.chartbeat.androidsdk.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import android.app.Activity;

import host.AppDriver;

/** Analytics: the screens and taps of the start land in the Firebase, GA, MoEngage and Chartbeat records. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends PushTestBase {

    @Test
    public void startAndTabTapsAreRecorded() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        AppDriver.clickText(home, "World");

        // Start: the splash event and the home tab's screen view (Firebase and GA).
        List<String> firebase = FirebaseAnalytics.getInstance(app()).getLoggedEvents().stream()
                .map(e -> e.name + " " + e.params.getString("screen_name") + " " + e.params.getString("Launch_type"))
                .collect(Collectors.toList());
        assertTrue(firebase.toString(), firebase.stream().anyMatch(e -> e.startsWith("Splash Screen")));
        assertTrue(firebase.toString(), firebase.contains("screenview Top Nav|Top news null"));
        // Each GA hit is a parameter map; "&cd" holds the screen name.
        List<Map<String, String>> hits = ((BelretraApp) app()).getDefaultTracker().getHits();
        assertTrue(hits.toString(), hits.stream().anyMatch(h -> "Top Nav|Top news".equals(h.get("&cd"))));

        // The tab tap: the engagement event with its section, and the Chartbeat view of the section.
        assertTrue(MoEAnalyticsHelper.getTrackedEvents().stream()
                .anyMatch(e -> e.name.equals("Top_nav_sections") && "world".equals(String.valueOf(e.attributes.get("Section")))));
        // The view id only has to end with the section path; the title must match exactly.
        assertTrue(Tracker.getTrackedViews().stream().anyMatch(v -> v.viewId.endsWith("/world") && "World".equals(v.title)));
    }
}
