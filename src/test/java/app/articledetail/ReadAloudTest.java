/*
 * Checks read-aloud on one article and the mini player bar in Home that goes with it. The speech
 * engine is reported ready right after Home starts, and the shared TtsPlayer is paused, because
 * both outlive a single test. The speaker button must then show the bar and speak the headline
 * first, followed by at least two more entries. The bar's controls are driven in this order: stop,
 * reopen through the title after popping back, then close.
 */
package app.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import app.tts.TtsPlayer;
import host.AppDriver;

/** Read-aloud (TtsPlayer over TextToSpeechManager) and Home's mini player bar. */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The article's speaker button reads it paragraph by paragraph and shows the mini player; its stop button
     *  stops the voice, its title reopens the article, its close button hides it. */
    @Test
    public void speakerReadsTheArticleAndMiniPlayerStopsReopensAndCloses() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        // This must follow startHome, because it acts on the last TextToSpeech instance the app
        // created.
        ShadowTextToSpeech engine = ArticleFlows.speechEngineReady();
        TtsPlayer.getInstance().pause();  // a reader left speaking by an earlier test in this JVM
        SingleArticleDetailFragment article = ArticleFlows.openSingle(home, "100102");
        View bar = home.findViewById(R.id.tts_music_player);
        // The bar must be hidden before anything is read.
        assertEquals(View.GONE, bar.getVisibility());

        article.requireView().findViewById(R.id.tts_parent_layout).performClick();
        AppDriver.settle(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(TtsPlayer.getInstance().isPlaying());
        // The first spoken entry, trimmed of surrounding whitespace, must be the headline.
        assertEquals("Railways add 40 summer special trains", engine.getSpokenTextList().get(0).trim());
        // There must be at least three spoken entries, the headline plus the following ones; the
        // list is printed if the check fails.
        assertTrue(engine.getSpokenTextList().toString(), engine.getSpokenTextList().size() >= 3);

        home.findViewById(R.id.play_stop).performClick();
        AppDriver.settle(Duration.ofMillis(300));
        assertFalse(TtsPlayer.getInstance().isPlaying());
        // isStopped checks that the stop reached the engine and not only the player's own state.
        assertTrue(engine.isStopped());
        TextView title = home.findViewById(R.id.title_article);
        // The bar must keep the article's title after stopping.
        assertEquals("Railways add 40 summer special trains", title.getText().toString());

        // Popping the back stack leaves the article, so the title tap below has to open it again.
        home.getSupportFragmentManager().popBackStack();
        AppDriver.settle(Duration.ofMillis(500));
        title.performClick();
        AppDriver.settle(Duration.ofSeconds(2));
        assertTrue(ArticleFlows.current(home) instanceof SingleArticleDetailFragment);
        assertEquals("100102", ArticleFlows.current(home).requireArguments().getString("post_id"));
        String shown = AppDriver.texts(ArticleFlows.current(home).requireView());
        assertTrue(shown, shown.contains("Railways add 40 summer special trains"));

        // The bar is made visible directly, so the close button's effect shows whatever state the
        // steps above left it in.
        bar.setVisibility(View.VISIBLE);
        home.findViewById(R.id.close_parent).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
