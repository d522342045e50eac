/*
 * Drives the article stream row on Home under Robolectric. Each test starts Home through
 * ArticleFlows with the shared AppDriver, opens a story by its headline and works on row 0 (or row
 * 1) of the stream. The tests cover the row's live blog, font size, zoom, tag chip, read-aloud,
 * bookmark, also-read strip and ad slots. Each one clicks views, lets AppDriver.settle run the
 * queued work, and then checks views, started intents and the requests the stub server recorded.
 * Forced ad-load failure is set through the static BaseAdView.failLoadsWith and outlives a single
 * test, so tearDown clears it before stopping the driver.
 */
package app.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.FullScreenImageActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.utility.SharedPrefManager;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import app.epaper.ArticleListFragment;
import app.tts.TtsPlayer;
import host.AppDriver;

/** The stream row's own controls (ArticlePagingAdapter): save, speaker, zoom, tag chips, live blog; a short
 *  also-read stream. */
@RunWith(RobolectricTestRunner.class)
public class StreamRowTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own driver, and
     * tearDown stops it.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        // The forced ad failure is cleared before the driver stops, so a test that fails midway
        // does not leave later tests with failing ad loads.
        BaseAdView.failLoadsWith(null);
        driver.stop();
    }

    /** A live story from Home: its first live entry shows, the body takes the reader's font size, the zoom
     *  icon opens the image, its tag chip opens the tag's list. */
    @Test
    public void liveStoryRowShowsEntriesFontSizeZoomAndTagChip() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        // The font size is stored before the story opens so the row is bound with it; the stored
        // "24" must come out as the body WebView's default font size of 24.
        SharedPrefManager.write("setting_font_size", "24");
        AppDriver.clickText(home, "Assembly polls live: voting ends in three states");
        View row = ArticleFlows.row(home, 0).itemView;

        WebView live = row.findViewById(R.id.webViewLiveBlog);
        assertEquals(View.VISIBLE, live.getVisibility());
        // The page text doubles as the failure message, so a miss shows what the live blog
        // actually held.
        assertTrue(ArticleFlows.page(live), ArticleFlows.page(live).contains("Queues outside booths"));
        assertEquals(24, ((WebView) row.findViewById(R.id.webViewBody)).getSettings().getDefaultFontSize());

        row.findViewById(R.id.image_view_zoom_in).performClick();
        // The zoom click starts an activity rather than zooming in place; ArticleFlows.started
        // hands back the intent Home launched.
        Intent image = ArticleFlows.started(home);
        assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());

        AppDriver.clickText(home, "elections");
        // The tag list loads from the server, so one second passes before checking the shown
        // fragment and the recorded /tag/elections/ request.
        AppDriver.settle(Duration.ofSeconds(1));
        assertEquals(ArticleListFragment.class, ArticleFlows.current(home).getClass());
        assertTrue(ArticleFlows.requested(driver, "/tag/elections/"));
    }

    /** The row's speaker reads its story, and the read-aloud bar leaves the stream its height (footer hidden). */
    @Test
    public void speakerReadsTheRowsStoryAndTheBarLeavesTheStreamItsSpace() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        // The engine is made ready and the player paused before the story opens, so the speaker
        // click below starts playback from a stopped state.
        ShadowTextToSpeech engine = ArticleFlows.speechEngineReady();
        TtsPlayer.getInstance().pause();
        AppDriver.clickText(home, "Railways add 40 summer special trains");
        ArticleFlows.row(home, 0).itemView.findViewById(R.id.tts_parent_layout).performClick();
        AppDriver.settle(Duration.ofMillis(500));

        assertTrue(TtsPlayer.getInstance().isPlaying());
        // The first utterance must be the headline; trim keeps the check independent of
        // surrounding whitespace.
        assertEquals("Railways add 40 summer special trains", engine.getSpokenTextList().get(0).trim());
        View bar = home.findViewById(R.id.tts_music_player);
        View content = home.findViewById(R.id.fragContainer);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.footerLayout).getVisibility());
        // A positive height shows the content area was laid out at all, and its bottom at or above
        // the bar's top shows the bar does not cover it.
        assertTrue("content height " + content.getHeight(), content.getHeight() > 0);
        assertTrue(content.getBottom() <= bar.getTop());
    }

    /** A signed-in reader saves a story from its row: the server has it and Saves lists it. */
    @Test
    public void signedInReaderSavesFromTheRowToTheServerAndSaves() throws Exception {
        // Home starts with a signed-in reader, so saving from the row also sends a request to the
        // server.
        Home home = ArticleFlows.startHomeSignedIn(driver, "asha.reader@example.com", "11e1338c48168b8c8841f2af1e8e82f");
        AppDriver.clickText(home, "Railways add 40 summer special trains");
        View row = ArticleFlows.row(home, 0).itemView;
        row.findViewById(R.id.bookmark_parent_layout).performClick();
        // One second lets the bookmark request finish before the icon state and the request log
        // are checked.
        AppDriver.settle(Duration.ofSeconds(1));
        assertTrue(row.findViewById(R.id.bookmark_icon).isSelected());
        // Request log entries begin with method and path, so startsWith finds the add call
        // whatever follows the path.
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.startsWith("POST /bookmarks/add")));

        String listed = ArticleFlows.savesListing(home);
        assertTrue(listed, listed.contains("Railways add 40 summer special trains"));
    }

    /** An also-read card opens a stream of the strip's stories; with only two it ends after them. */
    @Test
    public void shortAlsoReadStreamEndsAfterItsStories() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        // The also-read source points at the stub server with limit=2 and a trailing articleId=
        // left open for the story's id, so the strip holds exactly two stories.
        SharedPrefManager.write("telmeDexApi", driver.server.baseUrl() + "/ua/druid/article/summary?limit=2&articleId=");
        AppDriver.clickText(home, "Railways add 40 summer special trains");
        RecyclerView strip = ArticleFlows.row(home, 0).itemView.findViewById(R.id.also_read_recycler_view);
        assertEquals(2, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.settle(Duration.ofSeconds(1));

        // A row at position 1 shows that the second strip story followed the first in the opened
        // stream.
        assertNotNull(ArticleFlows.row(home, 1));
        AppDriver.settle(Duration.ofSeconds(1));
        // After a further second the stream still has two rows, so nothing was loaded past the
        // strip's two stories.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** A row's two ad slots are hidden when their loads fail, and show their ads when the row is bound again. */
    @Test
    public void rowAdSlotsHideOnFailureAndShowWhenLoaded() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        // Every ad load from here on fails with this error until the failure is cleared.
        BaseAdView.failLoadsWith(new LoadAdError(3, "No fill", "com.google.android.gms.ads"));
        AppDriver.clickText(home, "Railways add 40 summer special trains");
        View row = ArticleFlows.row(home, 0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.adViewTopSticky).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.adViewMidFirst).getVisibility());

        // Once the failure is cleared, rebinding row 0 makes both slots load again; the row is
        // looked up afresh because rebinding can hand back a different view holder.
        BaseAdView.failLoadsWith(null);
        ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().notifyItemChanged(0);
        AppDriver.settle(Duration.ofMillis(500));
        row = ArticleFlows.row(home, 0).itemView;
        for (int slot : new int[]{R.id.adViewTopSticky, R.id.adViewMidFirst}) {
            BaseAdView ad = row.findViewById(slot);
            assertEquals(View.VISIBLE, ad.getVisibility());
            // Exactly one child in each slot shows the load filled it.
            assertEquals(1, ad.getChildCount());
        }
    }
}
