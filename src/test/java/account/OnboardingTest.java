/*
 * Runs the onboarding screens from the launcher against the stub server, with the user journey
 * turned on by a menu setting written before the first launch. tapTopic scrolls before tapping
 * because a RecyclerView binds holders only for rows it has laid out. The second test opens the
 * login step directly, with a terms line already stored.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.kotlin.introduction.view.IntroductionActivity;
import com.belretra.android.kotlin.introduction.view.InterestSelectionActivity;
import com.belretra.android.kotlin.introduction.view.UserJourneyLoginActivity;
import com.belretra.android.utility.SharedPrefManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import host.AppDriver;

/** With the user journey on in the menu, the launcher shows the introduction, the interests and the login step. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Scrolls the topic grid to the item, as a user does, and taps it. */
    private static void tapTopic(RecyclerView grid, int position) throws InterruptedException {
        grid.scrollToPosition(position);
        AppDriver.settle(Duration.ofMillis(300));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, hence the
        // scroll and settle first.
        RecyclerView.ViewHolder item = grid.findViewHolderForAdapterPosition(position);
        item.itemView.performClick();
        AppDriver.settle(Duration.ofMillis(200));
    }

    @Test
    public void userJourneyRunsFromTheLauncher() throws Exception {
        AccountFlows.start(driver);
        // Written before startFromLauncher so the setting is in place when the app reads its menu.
        driver.server.menuSetting("UserJourney.userjourney_active", "YES");
        Activity intro = driver.startFromLauncher();
        assertEquals(IntroductionActivity.class, intro.getClass());
        assertTrue(AppDriver.describe(intro).contains("Welcome to Belretra News"));
        AccountFlows.click(intro, R.id.ivNext);
        Activity interests = AccountFlows.next(driver, intro);
        assertEquals(InterestSelectionActivity.class, interests.getClass());

        // Fewer than four topics: the screen stays and says so.
        RecyclerView grid = interests.findViewById(R.id.rvInterestSelection);
        tapTopic(grid, 0);
        AccountFlows.click(interests, R.id.ivNext);
        assertEquals("Please choose at least four topics", AccountFlows.message());
        for (int position : new int[]{1, 3, 4}) tapTopic(grid, position); // World, Business, Photos
        AccountFlows.click(interests, R.id.ivNext);
        // Positions 0, 1, 3 and 4 are saved as one comma-separated string in grid order; position
        // 2 was never tapped.
        assertEquals("india,world,business,photos", SharedPrefManager.read("user_categories", ""));
        Activity login = AccountFlows.next(driver, interests);
        assertEquals(UserJourneyLoginActivity.class, login.getClass());
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.tvSkip).getVisibility()); // login_skip YES

        // Skip leaves without signing in and still reaches Home.
        AccountFlows.click(login, R.id.tvSkip);
        Activity home = AccountFlows.next(driver, login);
        assertEquals(Home.class, home.getClass());
    }

    /** A terms line from the server in other words (without the two Marathi phrases) still opens the login step. */
    @Test
    public void loginStepOpensWithTermsLineInOtherWords() throws Exception {
        AccountFlows.start(driver);
        // Stored before the screen is launched, so it is in place when the screen is created.
        SharedPrefManager.write("termsAndPolicy", "I accept the Terms of Use and the Privacy Policy");
        // Launched straight from an intent, without the launcher or the earlier onboarding steps.
        Activity login = driver.launch(new Intent(RuntimeEnvironment.getApplication(), UserJourneyLoginActivity.class));
        // The text view must show the stored line unchanged.
        assertEquals("I accept the Terms of Use and the Privacy Policy",
                ((TextView) login.findViewById(R.id.tv_t_c_and_privacy_policy)).getText().toString());
    }
}
