package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belretra.android.R;
import com.belretra.android.activity.SignInActivity;
import com.belretra.android.activity.SignUpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /** A known e-mail: the SSO answers 409, the form asks for the password, the login saves the token and returns. */
    @Test
    public void knownEmailSignsInWithPassword() throws Exception {
        driver.withServer();
        Activity signIn = AccountFlows.openSignIn(driver);
        System.out.println("== " + AppDriver.describe(signIn));
        assertEquals(SignInActivity.class, signIn.getClass());
        AccountFlows.type(signIn, R.id.edittext_email, "ravi.free@example.com");
        AccountFlows.check(signIn, R.id.checkBox_t_c_and_privacy_policy);
        AccountFlows.tapEndIcon(signIn, R.id.edittext_email);
        System.out.println("== after email " + AppDriver.describe(signIn) + " msg=" + AccountFlows.message());
        AccountFlows.type(signIn, R.id.edittext_password, "Reader#2024");
        AccountFlows.click(signIn, R.id.tv_button_login);
        System.out.println("== after login " + AppDriver.describe(signIn) + " msg=" + AccountFlows.message() + " token=" + AccountFlows.token());
        System.out.println(driver.server.requests());
        assertTrue(signIn.isFinishing());
    }

    /** A new mobile number: the SSO sends an OTP and the sign-up screen opens. */
    @Test
    public void newMobileGetsOtp() throws Exception {
        driver.withServer();
        Activity signIn = AccountFlows.openSignIn(driver);
        AccountFlows.type(signIn, R.id.edittext_email, "9000011111");
        AccountFlows.check(signIn, R.id.checkBox_t_c_and_privacy_policy);
        AccountFlows.tapEndIcon(signIn, R.id.edittext_email);
        Activity signUp = AccountFlows.next(driver, signIn);
        System.out.println("== signup " + AppDriver.describe(signUp) + " msg=" + AccountFlows.message() + " otp=" + driver.server.otpFor("9000011111"));
        assertEquals(SignUpActivity.class, signUp.getClass());
    }
}
