package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.SignInActivity;
import com.belretra.android.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import app.articledetail.ArticleDetailFragment;
import host.AppDriver;

/** Sign in from Home's Login tab with e-mail or mobile; the SSO decides OTP (new) or password (known). */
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
        AccountFlows.start(driver);
        Activity signIn = AccountFlows.signIn(driver, "ravi.free@example.com", "Reader#2024");
        assertEquals(SignInActivity.class, signIn.getClass());
        assertTrue(AccountFlows.token().startsWith("stub-"));
        assertEquals("ravi.free@example.com", AccountFlows.savedEmail());
        assertTrue(signIn.isFinishing());
    }

    /** An empty field and a wrong password are refused; the screen stays and nothing is saved. */
    @Test
    public void emptyFieldAndWrongPasswordAreRefused() throws Exception {
        AccountFlows.start(driver);
        Activity signIn = AccountFlows.openSignIn(driver);
        AccountFlows.check(signIn, R.id.checkBox_t_c_and_privacy_policy);
        AccountFlows.tapEndIcon(signIn, R.id.edittext_email);
        assertEquals(signIn.getString(R.string.enter_your_email), AccountFlows.message());

        AccountFlows.type(signIn, R.id.edittext_email, "9876543210");
        AccountFlows.tapEndIcon(signIn, R.id.edittext_email);
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.relative_layout_password).getVisibility());
        AccountFlows.type(signIn, R.id.edittext_password, "wrong-one");
        AccountFlows.click(signIn, R.id.tv_button_login);
        assertEquals("The password is incorrect", AccountFlows.message());
        assertEquals("", AccountFlows.token());
        assertFalse(signIn.isFinishing());
    }

    /** A site article link tapped on the terms page that the sign-in screen opens shows that article on Home. */
    @Test
    public void articleLinkOnTheTermsPageOpensTheArticle() throws Exception {
        AccountFlows.start(driver);
        Activity signIn = AccountFlows.openSignIn(driver);
        TextView terms = signIn.findViewById(R.id.tv_t_c_and_privacy_policy);
        ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class)[0].onClick(terms);
        Activity page = AccountFlows.next(driver, signIn);
        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.webviewActivity);
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.news-portal.example/india/railways-add-40-summer-special-trains-100102/");
        Activity home = AccountFlows.next(driver, page);
        AppDriver.settle(Duration.ofMillis(1500));
        assertEquals(ArticleDetailFragment.class, ((Home) home).getCurrentFragment().getClass());
        assertEquals("100102", ((Home) home).getCurrentFragment().requireArguments().getString("post_id"));
    }
}
