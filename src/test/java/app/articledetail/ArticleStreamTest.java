/*
 * Opens a home-feed story into the article stream and follows it as rows are added. Row 0 holds
 * the story with its byline and related strip, later rows hold the section's next stories, and the
 * premium row is cut off for a signed-out reader. The test ends by tapping that row's sign-in link
 * and checking the started intent and the article id kept for the return.
 */
package app.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.SignInActivity;
import com.belretra.android.utility.SharedPrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

/** The article stream (ArticleDetailFragment, InfiniteFlowViewModel, InfinitePageSource). */
@RunWith(RobolectricTestRunner.class)
public class ArticleStreamTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /** A home-feed story opens the stream; scrolling loads the next stories of its section (nextPost), each
     *  with its "also read" strip; the premium one is cut off for a guest, whose sign-in tap goes to SignInActivity. */
    @Test
    public void homeStoryOpensAStreamThatLoadsOnAndCutsOffPremiumForGuests() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        AppDriver.clickText(home, "Railways add 40 summer special trains");
        // The click must replace the current fragment with the stream.
        assertEquals(ArticleDetailFragment.class, ArticleFlows.current(home).getClass());

        RecyclerView.ViewHolder first = ArticleFlows.row(home, 0);
        String shown = AppDriver.texts(first.itemView);
        assertTrue(shown, shown.contains("Railways add 40 summer special trains"));
        assertTrue(shown, shown.contains("Written by Ravi Menon"));
        // the related strip: read-next of 100102 minus its first entry (the story itself)
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.also_read_container).getVisibility());
        // The related strip requires a request to the summary endpoint.
        assertTrue(ArticleFlows.requested(driver, "druid/article/summary?"));
        // A free story must show no premium blocker.
        assertEquals(View.GONE, first.itemView.findViewById(R.id.premiumBlockerLayout).getVisibility());

        // next stories of the India section, newest first after 100102: 100108, 100103, 100104 (premium)
        RecyclerView.ViewHolder premium = ArticleFlows.row(home, 3);
        assertTrue(ArticleFlows.requested(driver, "/article/100108/"));
        assertTrue(ArticleFlows.requested(driver, "/article/100104/"));
        assertNotNull(premium);
        String premiumText = AppDriver.texts(premium.itemView);
        assertTrue(premiumText, premiumText.contains("Explained: what the new school calendar changes"));
        assertEquals(View.VISIBLE, premium.itemView.findViewById(R.id.premiumBlockerLayout).getVisibility());
        // The tags row must be hidden on a blocked story.
        assertEquals(View.GONE, premium.itemView.findViewById(R.id.tagLayoutBottom).getVisibility());
        // The cut-off body is checked through its web view's fixed layout height.
        assertEquals(1600, premium.itemView.findViewById(R.id.webViewBody).getLayoutParams().height);
        assertTrue(premiumText, premiumText.contains("SignIn"));

        premium.itemView.findViewById(R.id.tvSignEvolok).performClick();
        // started waits for the intent the link's tap launched.
        Intent signIn = ArticleFlows.started(home);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The "from" extra must mark the sign-in as coming from the premium blocker.
        assertEquals("premium_login", signIn.getStringExtra("from"));
        // The id of the premium story, 100104, must be stored under callbackFromSignInArticleId
        // when the link is tapped.
        assertEquals("100104", SharedPrefManager.read("callbackFromSignInArticleId", ""));
    }
}
