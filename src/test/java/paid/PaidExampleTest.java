package paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.wl.paidlib.ReadwhereLibrary;
import android.wl.paidlib.activity.HomeActivity;
import android.wl.paidlib.user.UserIdentity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        waitFor(() -> SessionManager.getSession(host) != null);
        String shown = screen(home);
        System.out.println(shown + driver.server.requests());
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(shown, shown.contains("Belretra Daily") && shown.contains("Belretra Business Weekly"));
        assertNotNull(SessionManager.getSession(host));
    }
}
