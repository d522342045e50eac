/*
 * Static helpers the account tests chain together: start clears the cached feed client and starts
 * the stub server, openSignIn and signIn walk the launcher UI, and next turns the latest started
 * intent into the following screen. Input helpers set text or checks directly and wait with
 * AppDriver.settle so posted work can finish. The readers use Robolectric's latest dialog or toast
 * and the login_credential preferences, which is how tests see what the app did. start has to run
 * before any screen opens.
 */
package account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belretra.android.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import host.AppDriver;

/** Shared steps of the account tests: reaching the sign-in screen from Home, typing, reading what is shown. */
final class AccountFlows {
    private AccountFlows() {}

    /** Starts the stub server for this test. The feed client is kept in a static field that would still name an
     *  earlier test's server (one JVM runs many tests), so it is dropped first. */
    static void start(AppDriver driver) throws Exception {
        // Reflection reaches the private static field; the null target in set works because the
        // field is static.
        java.lang.reflect.Field cached = com.belretra.android.webapi.RetrofitClientInstance.class.getDeclaredField("retrofit");
        cached.setAccessible(true);
        cached.set(null, null);
        driver.withServer();
    }

    /** Types the 4-digit code into the four OTP boxes. */
    static void enterOtp(Activity a, String code) {
        int[] boxes = {R.id.et_otp_digit_1, R.id.et_otp_digit_2, R.id.et_otp_digit_3, R.id.et_otp_digit_4};
        // The code needs at least four characters and each box gets one, so "4821" puts 4 in the
        // first box and 1 in the last.
        for (int i = 0; i < 4; i++) type(a, boxes[i], code.substring(i, i + 1));
    }

    /** Signs in from Home (Login tab) with an e-mail known to the SSO and its password; returns the sign-in screen. */
    static Activity signIn(AppDriver driver, String email, String password) throws Exception {
        Activity signIn = openSignIn(driver);
        type(signIn, R.id.edittext_email, email);
        // The terms box is ticked and the arrow tapped before the password is typed, which is the
        // order the form is filled in here.
        check(signIn, R.id.checkBox_t_c_and_privacy_policy);
        tapEndIcon(signIn, R.id.edittext_email);
        type(signIn, R.id.edittext_password, password);
        click(signIn, R.id.tv_button_login);
        return signIn;
    }

    /** Signs in (as in {@link #signIn}), opens the app again from the launcher, taps the Settings tab and the
     *  user row: the profile screen on Home. */
    static Activity openProfile(AppDriver driver, String email, String password) throws Exception {
        signIn(driver, email, password);
        // An empty token after signIn means no session was stored; message() then supplies the
        // dialog or toast text for the failure.
        if (token().isEmpty()) throw new AssertionError("sign-in failed: " + message());
        Activity home = driver.startFromLauncher();
        AppDriver.clickText(home, "Settings");
        home.findViewById(R.id.userLoggedInVia).performClick();
        AppDriver.settle(Duration.ofMillis(800));
        return home;
    }

    /** Launcher -> Home -> the Login tab (Settings) -> "Click here to log in" -> SignInActivity. */
    static Activity openSignIn(AppDriver driver) throws Exception {
        Activity home = driver.startFromLauncher();
        AppDriver.clickText(home, "Login");
        AppDriver.clickText(home, "Click here to log in");
        return next(driver, home);
    }

    /** Launches the activity that the screen started last. */
    static Activity next(AppDriver driver, Activity from) throws Exception {
        Intent intent = null;
        // Polls up to 50 times at 100 ms, so a screen start has about five seconds to appear.
        for (int i = 0; i < 50 && intent == null; i++) {
            AppDriver.settle(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each start is handed out
            // only once.
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError("nothing started from " + AppDriver.describe(from));
        return driver.launch(intent);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap on the field's trailing icon (the submit arrow of the sign-in e-mail field). */
    static void tapEndIcon(Activity a, int id) throws InterruptedException {
        View field = a.findViewById(id);
        // An x of 100000 is past the field's width, which puts the tap at its trailing end, where
        // the icon is.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100000, 5, 0);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100000, 5, 0);
        field.dispatchTouchEvent(down);
        field.dispatchTouchEvent(up);
        AppDriver.settle(Duration.ofMillis(800));
    }

    static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        AppDriver.settle(Duration.ofMillis(800));
    }

    static void check(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    /** The text of the error dialog on show (which is then closed, as a user does), else the last toast. */
    static String message() {
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts; dismissing it makes a later call fall back to the
        // toast instead of reading the same dialog again.
        if (latest != null && latest.isShowing()) {
            TextView error = latest.findViewById(R.id.tvError);
            latest.dismiss();
            // A shown dialog without tvError is dismissed too, and the toast text is returned
            // instead.
            if (error != null) return error.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static String token() {
        // An empty string, the default, means no bearer token is stored, which the tests read as
        // signed out.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                .getString("bearer_token", "");
    }

    static String savedEmail() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                .getString("user_email", "");
    }
}
