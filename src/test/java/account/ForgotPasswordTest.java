/*
 * Drives the whole password reset through the UI against the stub server. The helpers build a real
 * SMS PDU, so the app's SMS receiver fills in the OTP rather than the test. smsPdu lays out the
 * deliver header and the user data, and pack turns text into 7-bit septets for both the sender and
 * the body. The test checks each screen and message in turn, then signs in with the new password.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belretra.android.R;
import com.belretra.android.activity.ForgetPasswordActivity;
import com.belretra.android.activity.OTPVerifyActivity;
import com.belretra.android.activity.SignInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import host.AppDriver;

/** "Forgot password" on the sign-in form -> OTP (filled from the SMS) -> new password -> sign in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /** An SMS-DELIVER PDU (GSM 7-bit) from an alphanumeric sender, as the radio hands it to SMS_RECEIVED. */
    static byte[] smsPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                               // no SMSC
        pdu.write(0x04);                               // SMS-DELIVER, no more messages
        // Counts semi-octets of the packed sender: a 6-character sender is 42 bits, 10.5
        // semi-octets, rounded up to 11.
        pdu.write((sender.length() * 7 + 3) / 4);      // sender length in semi-octets
        pdu.write(0xD0);                               // alphanumeric sender
        pdu.writeBytes(pack(sender));
        pdu.write(0x00);                               // protocol id
        pdu.write(0x00);                               // GSM 7-bit
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x31, 0x21, 0x00, 0x00, 0x00}); // time stamp
        // For 7-bit data this length counts characters (septets), not bytes.
        pdu.write(body.length());
        pdu.writeBytes(pack(body));
        return pdu.toByteArray();
    }

    /** Packs ASCII letters, digits and spaces (the same codes in the GSM alphabet) as 7-bit septets. */
    private static byte[] pack(String text) {
        // Rounds n times 7 bits up to whole bytes: 6 characters need 42 bits, so (42+7)/8 = 6
        // bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7, c = text.charAt(i) & 0x7F;
            // The septet starts at bit i*7, and its low bits fill the rest of the current byte.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // A septet that starts at bit offset 0 or 1 fits in one byte; from offset 2 on, its
            // high bits spill into the next byte. For example, i = 1 starts at bit 7, puts one bit
            // in out[0] and six in out[1].
            if (bit % 8 > 1) out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
        }
        return out;
    }

    @Test
    public void resetThroughOtpThenSignInWithTheNewPassword() throws Exception {
        AccountFlows.start(driver);
        Activity signIn = AccountFlows.openSignIn(driver);
        AccountFlows.type(signIn, R.id.edittext_email, "ravi.free@example.com");
        AccountFlows.check(signIn, R.id.checkBox_t_c_and_privacy_policy);
        AccountFlows.tapEndIcon(signIn, R.id.edittext_email);
        AccountFlows.click(signIn, R.id.textview_forget_password);
        Activity forgot = AccountFlows.next(driver, signIn);
        assertEquals(ForgetPasswordActivity.class, forgot.getClass());
        assertEquals("ravi.free@example.com", ((EditText) forgot.findViewById(R.id.edittext_email)).getText().toString());
        AccountFlows.click(forgot, R.id.tv_get_otp);
        Activity otp = AccountFlows.next(driver, forgot);
        assertEquals(OTPVerifyActivity.class, otp.getClass());

        // Continuing while the boxes are still empty must raise the prompt, before any code has
        // arrived.
        AccountFlows.click(otp, R.id.tv_otp_continue);
        assertEquals("Please enter OTP", AccountFlows.message());
        // The code arrives by SMS: the manifest's receiver (SMSListener) fills the four boxes.
        String code = driver.server.otpFor("ravi.free@example.com");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("SMSLRT", "Your Belretra OTP is " + code)}));
        AppDriver.settle(Duration.ofMillis(300));
        // Only the fourth box is checked, and it must hold the code's fourth character.
        assertEquals(code.substring(3), ((EditText) otp.findViewById(R.id.et_otp_digit_4)).getText().toString());
        AccountFlows.click(otp, R.id.tv_otp_continue);
        AccountFlows.type(otp, R.id.edittext_new_password, "Fresh#2026");
        AccountFlows.type(otp, R.id.edittext_confirm_password, "Fresh#2026");
        AccountFlows.click(otp, R.id.tv_otp_submit);
        assertEquals("Your password has been changed", AccountFlows.message());
        // After the change, the flow starts the sign-in screen again.
        Activity again = AccountFlows.next(driver, otp);
        assertEquals(SignInActivity.class, again.getClass());

        AccountFlows.type(again, R.id.edittext_email, "ravi.free@example.com");
        AccountFlows.check(again, R.id.checkBox_t_c_and_privacy_policy);
        AccountFlows.tapEndIcon(again, R.id.edittext_email);
        AccountFlows.type(again, R.id.edittext_password, "Fresh#2026");
        AccountFlows.click(again, R.id.tv_button_login);
        // A token with the stub server's "stub-" prefix shows that the new password was accepted.
        assertTrue(AccountFlows.token().startsWith("stub-"));
    }
}
