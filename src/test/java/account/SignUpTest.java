/*
 * A Robolectric test of sign-up through the sign-in screen, using AppDriver's stub server and the
 * AccountFlows helpers. A new e-mail moves on to the sign-up screen, which first checks an OTP (a
 * wrong one, then the right one) and then a password pair (mismatched, then matching). The second
 * test swaps the screen's SSO client for one that records request bodies, so it can check that the
 * password is never posted in plain text.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belretra.android.R;
import com.belretra.android.activity.SignUpActivity;
import com.belretra.android.ssoClient.SsoApiInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** A new e-mail gets an OTP, sets a password, is signed in and (opted in) subscribed to the newsletter. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * A fresh driver for each test, stopped again in tearDown.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void newEmailSignsUpWithOtpAndPassword() throws Exception {
        AccountFlows.start(driver);
        // The newsletter setting is switched on before the sign-in screen opens, so the opted-in
        // checkbox leads to a subscription request.
        driver.server.menuSetting("Newsletter.loginDailyNewsletterEnable", "yes");
        Activity signIn = AccountFlows.openSignIn(driver);
        AccountFlows.type(signIn, R.id.edittext_email, "meera.new@example.com");
        AccountFlows.check(signIn, R.id.checkBox_t_c_and_privacy_policy);
        AccountFlows.check(signIn, R.id.checkBox_newsletter);
        AccountFlows.tapEndIcon(signIn, R.id.edittext_email);
        Activity signUp = AccountFlows.next(driver, signIn);
        assertEquals(SignUpActivity.class, signUp.getClass());
        String otp = driver.server.otpFor("meera.new@example.com");

        // A wrong code: the SSO refuses it, the boxes are cleared and the error line shows.
        AccountFlows.enterOtp(signUp, otp.equals("0000") ? "1111" : "0000");
        AccountFlows.click(signUp, R.id.tv_button_continue);
        assertEquals("The OTP is incorrect", AccountFlows.message());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.tv_otp_error).getVisibility());

        AccountFlows.enterOtp(signUp, otp);
        AccountFlows.click(signUp, R.id.tv_button_continue);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.relative_layout_password).getVisibility());
        AccountFlows.type(signUp, R.id.edittext_password, "Meera#123");
        // The confirmation differs only in its last character. It is refused and no token is
        // stored.
        AccountFlows.type(signUp, R.id.edittext_confirm_password, "Meera#12");
        AccountFlows.click(signUp, R.id.tv_button_login);
        assertEquals("Passwords do not match", AccountFlows.message());
        assertEquals("", AccountFlows.token());

        AccountFlows.type(signUp, R.id.edittext_confirm_password, "Meera#123");
        AccountFlows.click(signUp, R.id.tv_button_login);
        assertTrue(AccountFlows.token().startsWith("stub-"));
        assertTrue(signUp.isFinishing());
        // The stub server must have recorded a subscription call carrying the new address. On
        // failure, the list of events is printed.
        assertTrue(driver.server.events().toString(),
                driver.server.events().stream().anyMatch(e -> e.contains("api/subscription") && e.contains("meera.new@example.com")));
    }

    /** The login that follows a sign-up sends the password only in its encrypted form, and the SSO accepts it. */
    @Test
    public void loginAfterSignUpSendsOnlyTheEncryptedPassword() throws Exception {
        AccountFlows.start(driver);
        Activity signIn = AccountFlows.openSignIn(driver);
        AccountFlows.type(signIn, R.id.edittext_email, "kiran.new@example.com");
        AccountFlows.check(signIn, R.id.checkBox_t_c_and_privacy_policy);
        AccountFlows.tapEndIcon(signIn, R.id.edittext_email);
        Activity signUp = AccountFlows.next(driver, signIn);
        AccountFlows.enterOtp(signUp, driver.server.otpFor("kiran.new@example.com"));
        AccountFlows.click(signUp, R.id.tv_button_continue);

        // The screen's SSO client, with the form bodies it posts recorded.
        List<String> posted = new ArrayList<>();
        // The interceptor is added to a copy built from the screen's OkHttp client, so the
        // original client is left as it was. The cast requires the Retrofit call factory to be an
        // OkHttpClient.
        Retrofit sso = network.ApiClient.getClient(signUp);
        OkHttpClient http = ((OkHttpClient) sso.callFactory()).newBuilder().addInterceptor(chain -> {
            okio.Buffer body = new okio.Buffer();
            // Requests without a body, such as GETs, are logged with only their path.
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            posted.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return chain.proceed(chain.request());
        }).build();
        Field api = SignUpActivity.class.getDeclaredField("ssoApi");
        api.setAccessible(true);
        // The private ssoApi field is replaced by reflection after the OTP step and before the
        // login click, so only the login that follows sign-up is recorded.
        api.set(signUp, sso.newBuilder().client(http).build().create(SsoApiInterface.class));

        AccountFlows.type(signUp, R.id.edittext_password, "Tulip#4321");
        AccountFlows.type(signUp, R.id.edittext_confirm_password, "Tulip#4321");
        AccountFlows.click(signUp, R.id.tv_button_login);
        assertTrue(AccountFlows.token().startsWith("stub-"));
        // The space after "/login" means only paths ending exactly in /login match. If there is
        // none, the empty string fails the next check.
        String login = posted.stream().filter(p -> p.contains("/login ")).findFirst().orElse("");
        assertTrue(posted.toString(), login.contains("user_password="));
        // The body must carry a user_password field but not the typed password's text.
        assertFalse(login, login.contains("Tulip"));
    }
}
