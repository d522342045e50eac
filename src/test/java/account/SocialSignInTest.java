/*
 * Runs the Google and Facebook buttons twice each. The first run has no account set on the sign-in
 * library and must leave the user signed out. The second run has an account set and must reach the
 * server's login, store a token and record the provider as actype in the login_credential
 * preferences. The accounts set on GoogleSignIn and LoginManager are static, so tearDown clears
 * both before stopping the driver; otherwise the next test would start with an account already
 * set.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belretra.android.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.facebook.login.LoginManager;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import host.AppDriver;

/** "Continue with Google" / "with Facebook": a cancel leaves the user signed out; an account the SSO knows is logged in. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        GoogleSignIn.setStandInAccount(null);
        LoginManager.setStandInAccount(null);
        driver.stop();
    }

    /**
     * Clicks the Google row and answers the activity it started for a result with RESULT_OK and an
     * empty intent. Both calls in the test return the same result, so the only difference between
     * the two runs is the account set on GoogleSignIn.
     */
    private static void googleAnswers(Activity signIn) throws Exception {
        AccountFlows.click(signIn, R.id.llSignInWithGoogle);
        ShadowActivity.IntentForResult request = shadowOf(signIn).getNextStartedActivityForResult();
        shadowOf(signIn).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        // Waits 1.5 s so that any login request and its callbacks finish before the caller
        // asserts.
        AppDriver.settle(Duration.ofMillis(1500));
    }

    @Test
    public void googleCancelThenKnownAccount() throws Exception {
        AccountFlows.start(driver);
        Activity signIn = AccountFlows.openSignIn(driver);
        googleAnswers(signIn);
        // With no account set, no token may be saved and the screen must stay open.
        assertEquals("", AccountFlows.token());
        assertFalse(signIn.isFinishing());

        GoogleSignIn.setStandInAccount(new GoogleSignInAccount("google-5001", "asha.reader@example.com", "Asha Verma", "id-token"));
        googleAnswers(signIn);
        // requests() records entries as "METHOD path", so this checks that the login call was
        // made.
        assertTrue(driver.server.requests().contains("POST /sso/login"));
        assertTrue(AccountFlows.token().startsWith("stub-"));
        // The actype value names the provider the user logged in with.
        assertEquals("Logged in via Google", RuntimeEnvironment.getApplication()
                .getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("actype", ""));
        assertTrue(signIn.isFinishing());
    }

    /** Taps Facebook, runs the LoginWithFacebook screen it starts until it closes, and hands its result back. */
    private void facebookAnswers(Activity signIn) throws Exception {
        AccountFlows.click(signIn, R.id.llSignInWithFacebook);
        ShadowActivity.IntentForResult request = shadowOf(signIn).getNextStartedActivityForResult();
        // launch actually runs the started LoginWithFacebook activity, so its own code does the
        // Facebook and server work.
        Activity facebook = driver.launch(request.intent);
        AppDriver.settle(Duration.ofMillis(1500));
        // The Facebook screen must close on its own within the settle time in both runs.
        assertTrue(facebook.isFinishing());
        // The caller always receives RESULT_CANCELED with no data. The test's outcome therefore
        // depends on what the launched screen did, not on this result code.
        shadowOf(signIn).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void facebookCancelThenKnownAccount() throws Exception {
        AccountFlows.start(driver);
        Activity signIn = AccountFlows.openSignIn(driver);
        facebookAnswers(signIn);
        assertEquals("", AccountFlows.token());
        assertFalse(signIn.isFinishing());

        LoginManager.setStandInAccount(new JSONObject().put("id", "fb-7001").put("name", "Asha Verma")
                .put("email", "asha.reader@example.com"));
        facebookAnswers(signIn);
        // For a Facebook account, both /sso/user and /sso/login must appear in the request log,
        // while the Google path checks only the login.
        assertTrue(driver.server.requests().contains("POST /sso/user"));
        assertTrue(driver.server.requests().contains("POST /sso/login"));
        assertTrue(AccountFlows.token().startsWith("stub-"));
        assertEquals("Logged in via Facebook", RuntimeEnvironment.getApplication()
                .getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("actype", ""));
        assertTrue(signIn.isFinishing());
    }
}
