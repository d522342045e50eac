package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.belretra.android.activity.Home;
import com.belretra.android.utility.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.AppDriver;

/** FCM push (BelretraNotificationService): a data message with "nm" posts a notification that opens Home on the post. */
@RunWith(RobolectricTestRunner.class)
public class FcmPushTest extends PushTestBase {

    @Test
    public void pushNotificationOpensHomeOnTheArticle() throws Exception {
        driver.withServer();
        driver.startFromLauncher();

        // Dropped: a blank "nm", and any push while the user has notifications off.
        push("nm", "  ", "nt", "Blank", "post_id", "100102", "type", "article");
        SharedPrefManager.write("setting_notif_status", false);
        push("nm", "Off", "nt", "Off", "post_id", "100102", "type", "article");
        SharedPrefManager.write("setting_notif_status", true);
        assertEquals(0, posted().size());

        driver.server.clearRequests();
        push("nm", "Forty more trains this summer", "nt", "Railways", "post_id", "100102", "type", "article");
        // The article was fetched from the detail URL of the saved menu before the notification showed.
        assertTrue(driver.server.requests().toString(), driver.server.requests().stream().anyMatch(r -> r.contains("/article/100102/")));
        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("Railways", n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Forty more trains this summer", n.extras.getString(NotificationCompat.EXTRA_TEXT));
        assertEquals("ls_app", n.getChannelId());
        assertNotNull(notifications().getNotificationChannel("ls_app"));
        assertEquals(2, n.actions.length);
        assertEquals("Save", n.actions[0].title.toString());
        assertEquals("Share", n.actions[1].title.toString());

        // Tapping it opens Home, which opens the article.
        Intent tap = savedIntent(n.contentIntent);
        assertEquals(Home.class.getName(), tap.getComponent().getClassName());
        Activity home = driver.launch(tap);
        AppDriver.settle(Duration.ofMillis(2500));
        assertNotNull(shown(home), AppDriver.findText(home.getWindow().getDecorView(), "Forty special trains will run between April and June on the busiest routes."));
    }

    @Test
    public void pushWithTheSoundSettingOffIsSilent() throws Exception {
        driver.withServer();
        driver.startFromLauncher();
        SharedPrefManager.write("setting_notif_sound", false);
        push("nm", "Forty more trains this summer", "nt", "Railways", "post_id", "100102", "type", "article");
        push("nm", "Summer trains in pictures", "nt", "Railways", "post_id", "100102", "type", "photo_promotion");
        assertEquals(2, posted().size());
        for (Notification n : posted()) {
            // From Android 8 the channel's sound plays unless the notification is kept from alerting.
            assertNull(n.sound);
            assertTrue(notifications().getNotificationChannel(n.getChannelId()).getSound() == null
                    || (n.getGroupAlertBehavior() == Notification.GROUP_ALERT_SUMMARY && (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0));
        }
    }
}
