/*
 * Finishes in onCreate with RESULT_OK and a UserIdentity extra under "_user_identity" holding
 * provider "google" and GOOGLE_TOKEN. It shows no screen, so a test can build it and pass its
 * result straight to the library's login screen.
 */
package paid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.wl.paidlib.user.UserIdentity;

/**
 * The caller's login screen that the library opens (ReadwhereLibrary.initialize's login class):
 * it signs the user in with its provider and returns the provider's access token as a
 * "_user_identity" (or a "user_token"). This host signs in Asha's Google account (users.json).
 */
public class HostLoginActivity extends Activity {
    /**
     * Shared with the tests so the identity they pass to the library matches the one this screen
     * returns.
     */
    static final String GOOGLE_TOKEN = "google-5001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("_user_identity", new UserIdentity("google", GOOGLE_TOKEN)));
        finish();
    }
}
