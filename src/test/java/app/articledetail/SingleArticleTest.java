/*
 * Robolectric tests that open one story by id through the ArticleFlows helpers and check what its
 * detail screen shows and does. The first test checks the body and live-blog web views, the asset
 * files the live page links to, the login prompt a guest gets from the save button, and the list
 * that the tag chip opens. The second test signs in and taps the save button twice. Each test
 * starts its app through the driver field, and tearDown stops it afterwards.
 */
package app.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.utility.SharedPrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import app.dialogs.BottomLoginDialogFragment;
import app.epaper.ArticleListFragment;
import host.AppDriver;

/** The single article (SingleArticleDetailFragment). */
@RunWith(RobolectricTestRunner.class)
public class SingleArticleTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        // An @After method runs even when the test fails, so whatever the driver started is
        // stopped before the next test begins.
        driver.stop();
    }

    /** A live-blog story: its body in the reader's font size, the live entries in a page that loads the app's
     *  live-blog CSS and jQuery assets, the tag chip opening the tag's list, and the save button asking a guest
     *  to log in. */
    @Test
    public void liveStoryShowsBodyLiveEntriesAndTagChipOpensItsList() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        SharedPrefManager.write("setting_font_size", "22");
        SingleArticleDetailFragment article = ArticleFlows.openSingle(home, "100105");
        View root = article.requireView();
        String shown = AppDriver.texts(root);
        assertTrue(shown, shown.contains("Assembly polls live: voting ends in three states"));
        assertTrue(shown, shown.contains("Written by Live desk"));

        WebView body = root.findViewById(R.id.webViewBody);
        assertEquals(22, body.getSettings().getDefaultFontSize());
        assertTrue(ArticleFlows.page(body).contains("Polling closed at 6 pm in all three states."));

        WebView live = root.findViewById(R.id.webViewLiveBlog);
        assertEquals(View.VISIBLE, live.getVisibility());
        String livePage = ArticleFlows.page(live);
        assertTrue(livePage, livePage.contains("Queues outside booths") && livePage.contains("Polling closes"));
        for (String asset : new String[] {"live_blog_day.css", "jquery-3.7.1.min.js"}) {
            assertTrue(livePage.contains("file:///android_asset/" + asset));
            try (InputStream in = home.getAssets().open(asset)) {
                assertTrue(asset, in.read() >= 0);
            }
        }

        // Home was started without signing in, so saving the story shows the login sheet, found
        // under the tag BottomLoginDialogFragment.
        root.findViewById(R.id.bookmark_parent_layout).performClick();
        AppDriver.settle(java.time.Duration.ofMillis(500));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("BottomLoginDialogFragment") instanceof BottomLoginDialogFragment);
        ((BottomLoginDialogFragment) home.getSupportFragmentManager().findFragmentByTag("BottomLoginDialogFragment")).dismiss();
        // The sheet is dismissed and the UI is left to settle before the tag chip is tapped.
        AppDriver.settle(java.time.Duration.ofMillis(300));

        // Tapping the tag chip replaces the story with an ArticleListFragment for that tag, and
        // the server log must show a /tag/elections/ request.
        AppDriver.clickText(home, "elections");
        AppDriver.settle(java.time.Duration.ofSeconds(1));
        Fragment list = ArticleFlows.current(home);
        assertEquals(ArticleListFragment.class, list.getClass());
        assertTrue(ArticleFlows.requested(driver, "/tag/elections/"));
        String listed = AppDriver.texts(list.requireView());
        assertTrue(listed, listed.contains("Assembly polls live: voting ends in three states"));
    }

    /** A signed-in reader removes a saved story: the icon leaves the saved state and its saved image. */
    @Test
    public void removingASavedStoryClearsTheSavedIcon() throws Exception {
        Home home = ArticleFlows.startHomeSignedIn(driver, "asha.reader@example.com", "11e1338c48168b8c8841f2af1e8e82f");
        SingleArticleDetailFragment article = ArticleFlows.openSingle(home, "100105");
        View root = article.requireView();
        ImageView icon = root.findViewById(R.id.bookmark_icon);
        // The first tap saves the story: the icon becomes selected and gets a drawable.
        root.findViewById(R.id.bookmark_parent_layout).performClick();
        AppDriver.settle(java.time.Duration.ofSeconds(1));
        assertTrue(icon.isSelected());
        assertNotNull(icon.getDrawable());

        // The second tap removes the saved story.
        root.findViewById(R.id.bookmark_parent_layout).performClick();
        AppDriver.settle(java.time.Duration.ofSeconds(1));
        // Passes if any logged request starts with "PUT /bookmarks/add".
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.startsWith("PUT /bookmarks/add")));
        assertFalse(icon.isSelected());
        // After removal the icon is no longer selected and has no drawable at all.
        assertNull(icon.getDrawable());
    }
}
