/*
 * Robolectric tests that drive the signed-in account screens through AppDriver, which runs the app
 * against a stub server. The AccountFlows helpers type, click and read back the last message,
 * stored token and e-mail. Each test starts the app, opens the profile as a known user and then
 * works a flow: editing the profile, logging out, changing the password, changing the e-mail
 * through an OTP, or deleting the account. Results are checked on screen, in stored preferences
 * and in the requests recorded by the stub server. Every test stops its driver in tearDown.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.moengage.core.analytics.MoEAnalyticsHelper;

import app.account.ProfileFragment;
import app.articledetail.ArticleFlows;
import host.AppDriver;

/** The profile (edit, logout), change password and delete account, reached from Settings when signed in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh driver.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    static Fragment shown(Activity home) {
        // Reads whatever fragment currently fills Home's main container. The cast requires the
        // activity to be a FragmentActivity.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragContainer);
    }

    @Test
    public void profileShowsEditsAndLogsOut() throws Exception {
        // An empty first name is refused with a message, while a filled one saves. Logout is then
        // confirmed through the dialog's positive button.
        AccountFlows.start(driver);
        Activity home = AccountFlows.openProfile(driver, "asha.reader@example.com", "Secret@123");
        String shown = AppDriver.describe(home);
        assertTrue(shown, shown.contains("Asha") && shown.contains("asha.reader@example.com") && shown.contains("9876543210"));
        assertTrue(shown(home) instanceof ProfileFragment);
        AccountFlows.type(home, R.id.etFirstname, "");
        AccountFlows.click(home, R.id.tvSubmit);
        assertEquals("Enter your first name", AccountFlows.message());
        AccountFlows.type(home, R.id.etFirstname, "Ashwini");
        AccountFlows.click(home, R.id.tvSubmit);
        assertEquals("Your profile has been updated", AccountFlows.message());

        AccountFlows.click(home, R.id.tvLogout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait lets the logout request and its reply finish before the stored token and the
        // analytics state are checked.
        AppDriver.settle(Duration.ofMillis(1000));
        assertEquals("You have been signed out", AccountFlows.message());
        assertEquals("", AccountFlows.token());
        assertTrue(MoEAnalyticsHelper.getUserAttributes().isEmpty()); // the engagement SDK forgot the user
        assertTrue(driver.server.requests().contains("POST /sso/logout"));
    }

    /** With localised gender labels the profile still saves the gender as the English value. */
    @Test
    public void localisedGenderLabelSavesTheEnglishGender() throws Exception {
        AccountFlows.start(driver);
        Activity home = AccountFlows.openProfile(driver, "ravi.free@example.com", "Reader#2024");
        // The localised labels are written before the profile is rebuilt. Opening the address
        // editor and popping back forces the profile fragment to read them again.
        com.belretra.android.utility.SharedPrefManager.write("profileGenderMale", "Purush");
        com.belretra.android.utility.SharedPrefManager.write("profileGenderFemale", "Mahila");
        AccountFlows.click(home, R.id.tvEditAddress);                      // and back: the profile is built again
        ((FragmentActivity) home).getSupportFragmentManager().popBackStack();
        AppDriver.settle(Duration.ofMillis(800));
        AccountFlows.click(home, R.id.tvSubmit);
        assertEquals("Your profile has been updated", AccountFlows.message());
        // The stored gender must be the English value, not the label "Purush" that was shown.
        assertEquals("Male", home.getSharedPreferences("login_credential", android.content.Context.MODE_PRIVATE)
                .getString("user_gender", ""));
    }

    /** The address is saved at once; a new e-mail only after its OTP (a wrong one is refused). */
    @Test
    public void editEmailThroughOtpAndAddress() throws Exception {
        AccountFlows.start(driver);
        Activity home = AccountFlows.openProfile(driver, "asha.reader@example.com", "Secret@123");
        AccountFlows.click(home, R.id.tvEditAddress);
        AccountFlows.type(home, R.id.etCity, "Pune");
        AccountFlows.click(home, R.id.tvSubmit);
        assertEquals("Your profile has been updated", AccountFlows.message());
        // Back on the profile, which shows the address as the SSO stored it.
        assertTrue(AppDriver.describe(home).contains("Nariman Point, Pune, Maharashtra, India, 400001"));

        AccountFlows.click(home, R.id.tvEditEmail);
        AccountFlows.type(home, R.id.etEditValue, "asha.new@example.com");
        AccountFlows.click(home, R.id.tvSubmit);
        Activity otp = AccountFlows.next(driver, home);
        String code = driver.server.otpFor("asha.new@example.com");
        // The wrong code is chosen so it can never equal the real one. If the server's code is
        // "0000" the test types "1111", and otherwise it types "0000".
        AccountFlows.enterOtp(otp, code.equals("0000") ? "1111" : "0000");
        AccountFlows.click(otp, R.id.tv_otp_continue);
        assertTrue(AppDriver.describe(otp).contains("Invalid OTP"));
        AccountFlows.enterOtp(otp, code);
        AccountFlows.click(otp, R.id.tv_otp_continue);
        assertEquals("Your profile has been updated", AccountFlows.message());
        // A successful OTP check closes the OTP screen.
        assertTrue(otp.isFinishing());
        assertEquals("asha.new@example.com", AccountFlows.savedEmail());
    }

    @Test
    public void changePasswordChecksTheCurrentOne() throws Exception {
        AccountFlows.start(driver);
        Activity home = AccountFlows.openProfile(driver, "ravi.free@example.com", "Reader#2024");
        AccountFlows.click(home, R.id.tvEditPassword);
        // The same new password is kept in both fields, so the only cause for refusal is the wrong
        // current password.
        AccountFlows.type(home, R.id.etCurrentpassword, "not-mine");
        AccountFlows.type(home, R.id.etNewpassword, "Better#2026");
        AccountFlows.type(home, R.id.etConfirmnewpassword, "Better#2026");
        AccountFlows.click(home, R.id.tvSubmit);
        assertEquals("The current password is incorrect", AccountFlows.message());
        AccountFlows.type(home, R.id.etCurrentpassword, "Reader#2024");
        AccountFlows.click(home, R.id.tvSubmit);
        // The change ends the session: the user signs in again with the new password.
        assertEquals("Your password has been changed", AccountFlows.message());
        assertEquals("", AccountFlows.token());
    }

    /** Fills the change-password form on show, submits it and leaves the screen before the reply arrives. */
    private static void submitPasswordAndLeave(Activity home) throws InterruptedException {
        AccountFlows.type(home, R.id.etCurrentpassword, "not-mine");
        AccountFlows.type(home, R.id.etNewpassword, "Better#2026");
        AccountFlows.type(home, R.id.etConfirmnewpassword, "Better#2026");
        // The clicks go straight to the views, with nothing run in between, so the screen is left
        // while its request is still pending. executePendingTransactions applies the back
        // navigation at once. The wait then lets the reply arrive on a fragment that is no longer
        // added.
        home.findViewById(R.id.tvSubmit).performClick();
        home.findViewById(R.id.ivBack).performClick();
        ((FragmentActivity) home).getSupportFragmentManager().executePendingTransactions();
        AppDriver.settle(Duration.ofMillis(800));
    }

    /** The reader leaves change password while its request is pending; the refusal, then a failed request, arrive. */
    @Test
    public void leavingChangePasswordBeforeItsReplyKeepsTheAppRunning() throws Exception {
        AccountFlows.start(driver);
        Activity home = AccountFlows.openProfile(driver, "ravi.free@example.com", "Reader#2024");
        AccountFlows.click(home, R.id.tvEditPassword);
        Fragment screen = shown(home);
        // The first round gets the server's refusal after leaving the screen.
        submitPasswordAndLeave(home);
        assertFalse(screen.isAdded());
        AccountFlows.click(home, R.id.tvEditPassword);
        // Stopping the driver before the second round makes that request fail, so the failure path
        // also runs on a detached screen. The test passes if nothing throws and the profile is
        // shown again.
        driver.stop();
        submitPasswordAndLeave(home);
        assertTrue(shown(home) instanceof ProfileFragment);
    }

    /** The same on the older change-password screen (users), loaded on Home as its profile screen loads it. */
    @Test
    public void leavingTheOlderChangePasswordBeforeItsReplyKeepsTheAppRunning() throws Exception {
        AccountFlows.start(driver);
        Activity home = AccountFlows.openProfile(driver, "ravi.free@example.com", "Reader#2024");
        // The same two rounds are run on the older fragment, loaded directly onto Home instead of
        // through the profile's button.
        Fragment screen = new com.belretra.android.users.ChangePasswordFragment();
        ((Home) home).loadFragment(screen, null);
        submitPasswordAndLeave(home);
        assertFalse(screen.isAdded());
        ((Home) home).loadFragment(new com.belretra.android.users.ChangePasswordFragment(), null);
        driver.stop();
        submitPasswordAndLeave(home);
        assertTrue(shown(home) instanceof ProfileFragment);
    }

    @Test
    public void deleteAccountAfterOtp() throws Exception {
        AccountFlows.start(driver);
        Activity home = AccountFlows.openProfile(driver, "ravi.free@example.com", "Reader#2024");
        // Deletion passes through three dialogs in turn: confirmation, the notice that an OTP was
        // sent, and OTP entry. Each is picked up as the latest dialog shown.
        AccountFlows.click(home, R.id.tvDeleteUser);
        AccountFlows.click(home, R.id.tvDeleteAccount);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvDeleteAccount).performClick();
        AppDriver.settle(Duration.ofMillis(1000));
        android.app.Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(sent.getWindow().getDecorView()).contains("We have sent a one-time password to ravi.free@example.com"));
        sent.findViewById(R.id.tvOK).performClick();
        android.app.Dialog otp = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) otp.findViewById(R.id.etDialogDeleteAccountOpt)).setText(driver.server.otpFor("ravi.free@example.com"));
        otp.findViewById(R.id.etDialogDeleteAccountOtpSubmit).performClick();
        AppDriver.settle(Duration.ofMillis(1500));
        // A completed deletion signs the user out, which the empty token confirms.
        assertEquals("Your account has been deleted", AccountFlows.message());
        assertEquals("", AccountFlows.token());
        // The SSO deleted the account once the OTP was checked.
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.contains("action_type=userdeletion")));
    }

    /** Signed out and in again, the reader saves a story from the stream: the server gets it and Saves lists it. */
    @Test
    public void readerSignedInAgainSavesFromTheStream() throws Exception {
        AccountFlows.start(driver);
        Activity profile = AccountFlows.openProfile(driver, "asha.reader@example.com", "Secret@123");
        // The user logs out and signs in again before saving, so the bookmark is sent with the new
        // session rather than the first one.
        AccountFlows.click(profile, R.id.tvLogout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(Duration.ofMillis(1000));
        AccountFlows.signIn(driver, "asha.reader@example.com", "Secret@123");
        Activity home = driver.startFromLauncher();

        AppDriver.clickText(home, "Railways add 40 summer special trains");
        RecyclerView stream = home.findViewById(R.id.recyclerview);
        // The bookmark button is taken from the first row of the article stream after the story
        // was opened.
        stream.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark_parent_layout).performClick();
        AppDriver.settle(Duration.ofSeconds(1));
        // The server must have received the add request, and the Saves screen must then list the
        // same headline.
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.startsWith("POST /bookmarks/add")));

        String listed = ArticleFlows.savesListing((Home) home);
        assertTrue(listed, listed.contains("Railways add 40 summer special trains"));
    }
}
