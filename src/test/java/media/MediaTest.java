/*
 * Reaches video, the live TV strip and web stories from Home as a reader does, against the stub
 * server, on a tall screen. Helpers choose the reader's interests before launch, scroll a
 * home-feed row into view by its widget key, click a text even when it sits in a row not yet laid
 * out, and fake the network callbacks the YouTube player waits for before its page bridge can be
 * used. Each test taps its way in, takes the intent the tap started with next(), launches it with
 * the driver, and checks visibility, loaded URLs and the player commands the web view received.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.activity.WebStoriesActivity;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.utility.SharedPrefManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import app.adapters.HomeFeedAdapter;
import host.AppDriver;

/**
 * Video, the live TV strip and web stories, reached from Home as a reader does. A tall screen: the home
 * layout stacks its widgets (cricket pager, last-read image) above the feed list, which gets no height
 * on Robolectric's default 470dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MediaTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Home with the reader's chosen interests (the feed shows the top widgets and the chosen ones). */
    static Activity homeWithInterests(AppDriver driver, String interests) throws Exception {
        // Written after the driver's constructor has reopened fresh preferences and before the
        // launch, so the feed is built from these interests.
        SharedPrefManager.write("user_categories", interests);
        return driver.startFromLauncher();
    }

    /** The home-feed row with this widget key, scrolled into view. */
    static View homeRow(Activity home, String key) throws Exception {
        RecyclerView feed = home.findViewById(R.id.rvHomeFeed);
        HomeFeedAdapter adapter = (HomeFeedAdapter) feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Searches the adapter's display list, not the laid-out views, because rows out of
            // view have none.
            if (key.equals(adapter.getDisplayList().get(i).getKey())) {
                feed.scrollToPosition(i);
                // After the scroll the row must be bound before its holder is asked for; an
                // unbound position gives no holder.
                AppDriver.settle(Duration.ofMillis(300));
                return feed.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        StringBuilder keys = new StringBuilder();
        // On a miss the failure lists every key the feed holds.
        for (int i = 0; i < adapter.getItemCount(); i++) keys.append(adapter.getDisplayList().get(i).getKey()).append(' ');
        throw new AssertionError("no home row " + key + " in " + keys);
    }

    static void click(View root, String text) throws InterruptedException {
        View view = AppDriver.findText(root, text);
        // When the text is not in view, the first RecyclerView under root is scrolled one position
        // at a time and searched again after each step, until the text appears or the list ends; a
        // text in the row at position 6 is found after at most 7 scrolls.
        RecyclerView list = view == null ? find(root, RecyclerView.class) : null;
        for (int i = 0; view == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.settle(Duration.ofMillis(50));
            view = AppDriver.findText(root, text);
        }
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        AppDriver.settle(Duration.ofMillis(500));
    }

    /**
     * The root itself counts, and the search goes depth first, a parent before its children.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The device reports its network up to the callbacks registered so far (the YouTube player waits for it). */
    static void networkUp() throws InterruptedException {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Only callbacks registered so far are told; bridge calls this first so the player's
        // callback gets the news.
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        AppDriver.settle(Duration.ofMillis(200));
    }

    static YouTubePlayerBridge bridge(View playerView) throws InterruptedException {
        networkUp();
        WebView web = find(playerView, WebView.class);
        // The bridge is the Java object the player page calls back through under this interface
        // name; without it the page's events cannot be faked.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        assertNotNull("the YouTube player page is not set up", bridge);
        return bridge;
    }

    static Intent next(Activity from) {
        // Robolectric removes each started intent from the queue as it is read, so a second call
        // returns the next start, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    @Test
    public void videoFromTheHomeFeedPlaysWithItsTitleIntroAndDate() throws Exception {
        driver.withServer();
        Activity home = homeWithInterests(driver, "latest-videos");
        // The menu leaves live TV off: no live icon, no strip.
        assertEquals(View.GONE, home.findViewById(R.id.ivLiveIcon).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.video_player_layout).getVisibility());

        click(homeRow(home, "latest-videos"), "Watch: the interim budget in three minutes");
        Intent intent = next(home);
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is launched by hand rather than through run, so the tests below can read or
        // change its extras first.
        Activity video = driver.launch(intent);

        String shown = AppDriver.describe(video);
        assertTrue(shown, shown.contains("Watch: the interim budget in three minutes"));
        assertTrue(shown, shown.contains("The key numbers, explained."));
        assertTrue(shown, shown.contains("Updated: Mar 04 2024"));
        // The served video is no YouTube link: the plain web view plays its embed, no login asked.
        WebView player = video.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.youtube_player_view).getVisibility());
        // The loaded HTML must embed this video's address on the stub server.
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains(driver.server.baseUrl() + "/video/100501"));
        // A free video asks for no login.
        assertNull(((FragmentActivity) video).getSupportFragmentManager().findFragmentByTag("BottomLoginDialogFragment"));
    }

    @Test
    public void videoServedWithAYouTubeIdPlaysInTheYouTubePlayer() throws Exception {
        driver.withServer();
        Activity home = homeWithInterests(driver, "latest-videos");
        click(homeRow(home, "latest-videos"), "Watch: the interim budget in three minutes");
        Intent intent = next(home);
        // The tapped row passes its whole video list; the item opened is chosen by the "position"
        // extra.
        ArrayList<Item> items = intent.getParcelableArrayListExtra("article_list");
        // the row's third video, the one the data gives a YouTube id
        assertEquals("Watch: inside the Geneva climate talks", items.get(2).getHeadline());
        // Position 2 selects the third video, the one the data gives a YouTube id.
        Activity video = driver.launch(intent.putExtra("position", 2));

        View youtube = video.findViewById(R.id.youtube_player_view);
        assertEquals(View.VISIBLE, youtube.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.videoView).getVisibility());
    }

    @Test
    public void premiumYouTubeVideoAsksAGuestToLogInAndDoesNotAutoplay() throws Exception {
        driver.withServer();
        Activity home = homeWithInterests(driver, "latest-videos");
        click(homeRow(home, "latest-videos"), "Watch: the interim budget in three minutes");
        Intent intent = next(home);
        ArrayList<Item> items = intent.getParcelableArrayListExtra("article_list");
        // The first video is made premium and given a YouTube embed, so the activity must take the
        // guest path of the YouTube player.
        items.get(0).setIs_premium("yes");
        items.get(0).setVideoId("<iframe src=\"https://www.youtube.com/embed/bLtBudget01\"></iframe>");
        // The edited list goes back under the same key, so the launched activity reads the premium
        // item.
        intent.putParcelableArrayListExtra("article_list", items);
        Activity video = driver.launch(intent);

        // A guest is asked to log in, yet the YouTube player is still shown.
        assertNotNull(((FragmentActivity) video).getSupportFragmentManager().findFragmentByTag("BottomLoginDialogFragment"));
        View youtube = video.findViewById(R.id.youtube_player_view);
        assertEquals(View.VISIBLE, youtube.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.videoView).getVisibility());
        // The YouTube page reports ready: the video is cued and paused, not played, for a guest.
        YouTubePlayerBridge bridge = bridge(youtube);
        WebView web = find(youtube, WebView.class);
        // The page's two callbacks are sent in the order the player page would send them: the API
        // first, then the player.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        AppDriver.settle(Duration.ofMillis(300));
        // The player's commands reach the page as loaded URLs, so the last one shows the command
        // sent last.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("pauseVideo"));
    }

    @Test
    public void liveTvStripPlaysMutedWhenTheMenuEnablesItAndMutesAndCloses() throws Exception {
        driver.withServer();
        // Set before the launch, because the menu is fetched as the app starts.
        driver.server.menuSetting("Splashscreen.enableLiveTVAos", "yes");
        Activity home = driver.startFromLauncher();

        assertEquals(View.VISIBLE, home.findViewById(R.id.ivLiveIcon).getVisibility());
        View strip = home.findViewById(R.id.video_player_layout);
        assertEquals(View.VISIBLE, strip.getVisibility());
        YouTubePlayerBridge bridge = bridge(home.findViewById(R.id.youTubePlayerViewHome));
        WebView web = find(home.findViewById(R.id.youTubePlayerViewHome), WebView.class);
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        AppDriver.settle(Duration.ofMillis(300));
        // The strip starts playing on its own once the player reports ready.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("playVideo"));

        home.findViewById(R.id.iv_mute_unMute).performClick();
        AppDriver.settle(Duration.ofMillis(200));
        // The strip starts muted, so the first tap on the mute button sends unMute.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("unMute"));
        home.findViewById(R.id.videoPlayerClose).performClick();
        AppDriver.settle(Duration.ofMillis(200));
        assertEquals(View.GONE, strip.getVisibility());
        // The live icon brings the stream back.
        home.findViewById(R.id.ivLiveIcon).performClick();
        AppDriver.settle(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void webStoriesFromHomeOpenFullScreenAndStoryLinksReopenIt() throws Exception {
        driver.withServer();
        Home home = (Home) homeWithInterests(driver, "webstories");
        // The row's "more" area opens the web stories screen inside Home, so its lists are found
        // in Home's views.
        homeRow(home, "webstories").findViewById(R.id.moreLayout).performClick();
        AppDriver.settle(Duration.ofMillis(1000));
        // WebStoriesFragment: one row per category; "More ... stories" opens that category's grid.
        View list = home.findViewById(R.id.recycler_view_web_stories);
        assertNotNull(list);
        // The category list may need scrolling; click scrolls it until the link appears.
        click(list, "More webstories stories");
        AppDriver.settle(Duration.ofMillis(1000));
        View grid = home.findViewById(R.id.recycler_view_web_stories_more);
        click(grid, "Six Mumbai street foods to try");
        Intent intent = next(home);
        assertEquals(WebStoriesActivity.class.getName(), intent.getComponent().getClassName());
        Activity story = driver.launch(intent);

        WebView web = story.findViewById(R.id.webStoriesActivity);
        // The story is loaded from the stub server's site path, not from the address in the data.
        assertEquals(driver.server.baseUrl() + "/site/web-stories/six-mumbai-street-foods-to-try-100703/", shadowOf(web).getLastLoadedUrl());
        String next = "https://www.news-portal.example/web-stories/seven-facts-about-solar-eclipses-100702/";
        // A link to another web story is handled in the app: it starts a new web stories screen
        // with that URL and finishes this one.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        Intent reopened = next(story);
        assertEquals(WebStoriesActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(next, reopened.getStringExtra("WebStoriesUrl"));
        assertTrue(story.isFinishing());
        // Any other link leaves for the browser.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page"));
        // The browser intent is a plain view action carrying the link unchanged.
        Intent out = next(story);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/page", out.getDataString());
    }
}
