/*
 * Drives the engagement SDK's registered PushMessageListener directly instead of delivering real
 * pushes. onMessageReceived is checked against the bell's ripple flag and the user's notification
 * switch, and onNotificationClick against the Intent it starts from Home, read back through
 * Robolectric's activity shadow. The tap Intent is then launched through AppDriver against the
 * stub server, so the test sees which fragment Home puts in its container and how deep the back
 * stack grows. Each test first starts Home from the launcher, since onNotificationClick is handed
 * that Activity to start from.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.utility.SharedPrefManager;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.pushbase.push.PushMessageListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.AppDriver;

/** Engagement-SDK push: the listener BelretraApp registers routes a tapped push to Home with the extras Home reads. */
@RunWith(RobolectricTestRunner.class)
public class MoEngagePushTest extends PushTestBase {

    /**
     * Builds a payload from alternating keys and values, so payload("post_type", "article",
     * "post_id", "100102") gives a Bundle with two string entries; callers must pass an even
     * count, as an odd one reads past the array on the last key.
     */
    private static Bundle payload(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        return b;
    }

    @Test
    public void tappedPushOpensTheArticleOnHome() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        PushMessageListener listener = MoEPushHelper.getInstance().getMessageListener();

        // Received: marks the bell, unless the user's switch is off.
        SharedPrefManager.write("notification_center_ripple", false);
        // The switch lives in its own preferences file, not in SharedPrefManager's store, and
        // commit() writes it before returning so the next listener call reads the new value.
        app().getSharedPreferences("notification_save", 0).edit().putBoolean("notification_on_off", false).commit();
        // The same payload is sent with the switch off and then on, so the ripple flag cleared
        // above must stay false after the first call and turn true only after the second.
        listener.onMessageReceived(app(), payload("post_type", "article", "post_id", "100102"));
        assertFalse(SharedPrefManager.read("notification_center_ripple", false));
        app().getSharedPreferences("notification_save", 0).edit().putBoolean("notification_on_off", true).commit();
        listener.onMessageReceived(app(), payload("post_type", "article", "post_id", "100102"));
        assertTrue(SharedPrefManager.read("notification_center_ripple", false));

        // A site link with a story id routes like a post; a screen key goes to its tab.
        listener.onNotificationClick(home, payload("gcm_webUrl", "https://www.news-site.example/india/railways-add-trains-100102/"));
        // getNextStartedActivity takes the oldest queued Intent, so each click is read back before
        // the next one to keep click and Intent paired.
        Intent byLink = shadowOf(home).getNextStartedActivity();
        assertEquals("article", byLink.getStringExtra("post_type"));
        assertEquals("100102", byLink.getStringExtra("post_id"));
        // A screen key with no post reaches Home with the tab named, lowercased, in the "from"
        // extra.
        listener.onNotificationClick(home, payload("redirection_screen", "EPAPER_TAB"));
        assertEquals("epaper_tab", shadowOf(home).getNextStartedActivity().getStringExtra("from"));

        listener.onNotificationClick(home, payload("post_type", "article", "post_id", "100102"));
        Intent tap = shadowOf(home).getNextStartedActivity();
        assertEquals(Home.class.getName(), tap.getComponent().getClassName());
        // Launching the captured Intent checks what Home really does with its extras; the 2.5
        // second settle gives the article request time to answer before the container is read.
        Activity opened = driver.launch(tap);
        AppDriver.settle(Duration.ofMillis(2500));
        Fragment shown = ((Home) opened).getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        assertNotNull(shown);
        assertEquals(shown(opened), "ArticleDetailFragment", shown.getClass().getSimpleName());
        // Opened once: the feed and the article are all the back stack holds.
        assertEquals(2, ((Home) opened).getSupportFragmentManager().getBackStackEntryCount());
        assertNotNull(AppDriver.findText(opened.getWindow().getDecorView(), "Forty special trains will run between April and June on the busiest routes."));
        assertEquals("100102", shown.getArguments().getString("post_id"));
    }

    @Test
    public void tappedNavigationActionWithAPostOpensOneScreen() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        Bundle extras = new Bundle();
        // The action carries both a deep-link URL and a post payload, either of which could route
        // to Home, so the test requires that exactly one Intent is started.
        extras.putParcelable("moe_navAction", new NavigationAction("deepLink",
                "https://www.news-site.example/india/railways-add-trains-100102/", payload("post_type", "article", "post_id", "100102")));
        MoEPushHelper.getInstance().getMessageListener().onNotificationClick(home, extras);
        Intent tap = shadowOf(home).getNextStartedActivity();
        assertEquals(Home.class.getName(), tap.getComponent().getClassName());
        assertEquals("100102", tap.getStringExtra("post_id"));
        // One tap, one screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
