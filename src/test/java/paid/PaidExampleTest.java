/*
 * Runs the caller's side of the paid-issues library. A test starts the library with a provider
 * identity, follows the screens it opens, and waits for the store session to be saved before
 * reading the screen. A second test buys an issue, marks it paid on the stub store, reopens the
 * issue and reads it in the viewer.
 */
package paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.wl.paidlib.ReadwhereLibrary;
import android.wl.paidlib.activity.HomeActivity;
import android.wl.paidlib.user.UserIdentity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import model.SessionManager;

/**
 * The caller's part of the paid-issues library (see PaidTestBase for the set-up: stub server,
 * READ_MEDIA_IMAGES granted, ReadwhereLibrary.initialize with the host's login class): start it
 * with the signed-in user's provider token, and it signs in to the store and shows its home.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidExampleTest extends PaidTestBase {
    @Test
    public void hostStartsTheLibrarySignedIn() throws Exception {
        ReadwhereLibrary.getInstance().start(new UserIdentity("google", HostLoginActivity.GOOGLE_TOKEN));

        Activity home = follow(2);                                   // ConfigActivity -> HomeActivity
        // The store session is saved asynchronously after sign-in, so the test waits for it rather
        // than asserting at once.
        waitFor(() -> SessionManager.getSession(host) != null);
        String shown = screen(home);
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(shown, shown.contains("Belretra Daily") && shown.contains("Belretra Business Weekly"));
        assertNotNull(SessionManager.getSession(host));
    }

    /** A paid issue bought in the store (the test marks the order paid) is read in the viewer in full. */
    @Test
    public void paidIssueIsReadInTheViewerAfterPurchase() throws Exception {
        ReadwhereLibrary.getInstance().setDeeplink(new UserIdentity("google", HostLoginActivity.GOOGLE_TOKEN),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.epaper.example/r/4712")));
        // Newest intent first: the volume, started above the home.
        Activity volume = driver.launch(started(config()).get(0));           // the issue, above the home
        // Waits for both conditions, because markPaid below needs the session key the sign-in
        // saves.
        waitFor(() -> screen(volume).contains("Buy") && SessionManager.getSession(host) != null);
        driver.server.store.markPaid(SessionManager.getSession(host), "4712");   // test-only: what the checkout page does
        // Relaunching with the same intent makes the screen ask the store again, and it now offers
        // Read instead of Buy.
        Activity paid = driver.launch(volume.getIntent());
        waitFor(() -> screen(paid).contains("Read"));
        AppDriver.clickText(paid, "Read");
        // Read starts the viewer. The driver runs the started intent and returns the viewer
        // activity, whose pager is checked.
        ViewPager pages = driver.run(shadowOf(paid).getNextStartedActivity(), 2).findViewById(com.android.viewerlib.R.id.ViewPages);
        waitFor(() -> pages.getAdapter() != null);
        // Four pages is the whole issue, as for a paid read.
        assertEquals(4, pages.getAdapter().getCount());
    }
}
