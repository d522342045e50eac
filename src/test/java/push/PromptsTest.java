/*
 * Starts the app from its launcher against the stub server and checks what Home shows and asks for
 * on start. One test checks that the served language file is fetched and that its strings reach
 * both stored preferences and on-screen labels. Another sets the menu's version code and
 * force-update flag so that the update dialog appears with only its Update action. The last test
 * walks in order through the notification permission card, the fallback rating prompt and the exit
 * dialog. Every test calls driver.withServer() before startFromLauncher() and reads dialogs
 * through ShadowDialog.getLatestDialog(), which returns the most recently shown one.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.utility.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import host.AppDriver;

/** Dynamic screen labels from the served language file, and Home's prompts. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest extends PushTestBase {

    @Test
    public void screenLabelsComeFromTheServedLanguageFile() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        // requests() holds the text of each request, so a substring match on the mr file path
        // shows that the launcher start fetched it.
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.contains("/language/mr.json")));
        // A value from the served file is stored under timeFormatMinutes, which shows the file was
        // parsed and not only requested.
        assertEquals("मिनिटांपूर्वी", SharedPrefManager.read("timeFormatMinutes", ""));
        // The home feed's "more" links read the served "home.moreNews" label.
        assertNotNull(AppDriver.describe(home), AppDriver.findText(home.getWindow().getDecorView(), "सर्व बातम्या"));
    }

    @Test
    public void newerForcedVersionShowsTheUpdateDialogWithoutLater() throws Exception {
        driver.withServer();
        // A version code far above any installed build, together with forceupdate true, makes the
        // served build both newer and mandatory. Both settings are chained on the same server.
        driver.server.menuSetting("Splashscreen.versioncode", "2099010100").menuSetting("Splashscreen.forceupdate", "true");
        Activity home = driver.startFromLauncher();
        // Home is still the screen that starts, with the dialog over it.
        assertTrue(home instanceof Home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // When the update is forced, Later is hidden and Update is the only way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvLater).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvUpdate).getVisibility());
    }

    @Test
    public void homePromptsOnTheCurrentVersion() throws Exception {
        // This is set before start so that Home's startup check sees notifications as off.
        shadowOf(notifications()).setNotificationsEnabled(false);
        driver.withServer();
        Home home = (Home) driver.startFromLauncher();
        // Notifications off: Home asks for the permission, and the card's Allow opens the settings.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Called directly, so the card becomes the latest dialog.
        home.showNotificationDialog();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        card.findViewById(R.id.enable_button).performClick();
        // Allow both closes the card and starts the settings screen, so both checks must hold.
        assertFalse(card.isShowing());
        assertNotNull(shadowOf(home).getNextStartedActivity());

        // The current version: no update dialog; the Play in-app update check started instead.
        assertNotNull(home.appUpdateManager);
        // Play's review can't be had here: its request fails and the app's own rating prompt shows.
        home.requestReviewFlow();
        // Three seconds of settling give the failing review request time to reach the code that
        // shows the app's own rating dialog.
        AppDriver.settle(Duration.ofMillis(3000));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // If the assertion fails, its message lists every text in the dialog, to show what
        // appeared instead.
        assertNotNull(AppDriver.texts(rate.getWindow().getDecorView()),
                AppDriver.findText(rate.getWindow().getDecorView(), home.getString(R.string.rate_app_title)));
        rate.dismiss();

        // Back on Home asks before leaving, with the exit ad; No stays, Yes leaves.
        home.onBackPressed();
        AppDriver.settle(Duration.ofMillis(1000));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.adRectangle).getVisibility());
        // No dismisses the dialog and Home keeps running.
        exit.findViewById(R.id.no).performClick();
        assertFalse(home.isFinishing());
        // A second Back opens a fresh exit dialog, and its Yes finishes Home.
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());
    }
}
