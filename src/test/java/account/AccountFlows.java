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
        for (int i = 0; i < 50 && intent == null; i++) {
            AppDriver.settle(Duration.ofMillis(100));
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

    /** The last toast, or the text of the last error dialog shown. */
    static String message() {
        ShadowDialog dialog = null;
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing()) {
            TextView error = latest.findViewById(R.id.tvError);
            if (error != null) return error.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                .getString("bearer_token", "");
    }

    static String savedEmail() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                .getString("user_email", "");
    }
}
