/*
 * Robolectric tests of the podcast screens, each run against the driver's local server. They cover
 * the Podcasts top tab inside Home and the drawer path through PodcastHome, AllShows and
 * AllshowsDetail to the MyPodcast player. open follows a screen change by taking the next intent
 * the current activity started, checking its target class and launching it through the driver.
 * Playback is checked on the static PlaybackService.player, whose Robolectric shadow reports the
 * data source. The nested shadow class keeps a playback speed that can be read back, and setUp
 * gives every source the same length.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.WebViewActivity;
import com.belretra.android.audio.sidemenu.PodcastHome;
import com.belretra.android.audio.view.AllShows;
import com.belretra.android.audio.view.AllshowsDetail;
import com.belretra.android.audio.view.MyPodcast;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import host.AppDriver;
import service.PlaybackService;

/** Podcasts: the top tab, the drawer's podcast home, all shows, a show's episodes and the player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PodcastTest.ShadowSpeedMediaPlayer.class, qualifiers = "h2400dp")
public class PodcastTest {
    /** The device's native player keeps the playback speed it is given; Robolectric's shadow has no such call. */
    @Implements(MediaPlayer.class)
    public static class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1, so a read before any set returns normal speed.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    private final AppDriver driver = new AppDriver();

    /**
     * Runs before each test. MediaInfo(60000, 0) gives a duration of 60000 ms and a preparation
     * delay of 0, so sources prepare at once.
     */
    @Before
    public void setUp() {
        // Each served episode is a minute long to the player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Searches depth-first through each fragment's child manager. It skips fragments whose view is
     * missing or not shown, and returns null when nothing matches.
     */
    static Fragment findFragment(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) return f;
            Fragment inner = findFragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private Activity open(Activity from, Class<?> expected) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // that was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity opened = driver.launch(next);
        // Gives the new activity 700 ms to load its data before the test reads it.
        AppDriver.settle(Duration.ofMillis(700));
        return opened;
    }

    /**
     * Does not set up the server itself, so callers call withServer first.
     */
    private Activity podcastHomeFromTheDrawer() throws Exception {
        Home home = (Home) driver.startFromLauncher();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        AppDriver.settle(Duration.ofMillis(300));
        MediaTest.click(home.menuFragment.getView(), "Podcasts");
        return open(home, PodcastHome.class);
    }

    @Test
    public void podcastsTopTabListsEpisodesAndShowsAndOpensThePlayer() throws Exception {
        driver.withServer();
        Home home = (Home) driver.startFromLauncher();
        AppDriver.clickText(home, "Podcasts");
        AppDriver.settle(Duration.ofMillis(1000));

        Fragment tab = findFragment(home.getSupportFragmentManager(), ed.PodcastFragment.class);
        assertNotNull("the Podcasts tab shows ed.PodcastFragment", tab);
        String shown = AppDriver.texts(tab.getView());
        assertTrue(shown, shown.contains("Recent episodes") && shown.contains("World This Week: the shipping crunch"));
        assertTrue(shown, shown.contains("Popular shows") && shown.contains("Morning Brief"));
        // This is an exact match against one whole logged line, unlike the substring checks
        // elsewhere.
        assertTrue(driver.server.requests().contains("GET /cdn/v2/podcast/home/"));

        MediaTest.click(tab.getView(), "World This Week: the shipping crunch");
        Activity player = open(home, MyPodcast.class);
        assertTrue(AppDriver.describe(player).contains("World This Week: the shipping crunch"));
        // The player's source must be the served audio file of episode 100605.
        assertEquals(DataSource.toDataSource(driver.server.baseUrl() + "/audio-files/100605.wav"),
                shadowOf(PlaybackService.player).getDataSource());
    }

    @Test
    public void drawerPodcastsOpenAllShowsAndAShowsEpisodesPageByPage() throws Exception {
        driver.withServer();
        Activity podcastHome = podcastHomeFromTheDrawer();
        assertTrue(AppDriver.describe(podcastHome).contains("Morning Brief: the budget and your money"));

        podcastHome.findViewById(R.id.viewAllShows).performClick();
        Activity allShows = open(podcastHome, AllShows.class);
        String shows = AppDriver.describe(allShows);
        assertTrue(shows, shows.contains("Morning Brief") && shows.contains("World This Week"));

        MediaTest.click(allShows.getWindow().getDecorView(), "World This Week");
        Activity show = open(allShows, AllshowsDetail.class);
        String episodes = AppDriver.describe(show);
        assertTrue(episodes, episodes.contains("World This Week: a year of elections")
                && episodes.contains("World This Week: the shipping crunch"));
        // An episode of another show must not appear in this show's list.
        assertFalse(episodes, episodes.contains("Morning Brief: three states vote"));
        // The first page of ten, asked of the show's own feed.
        assertTrue(driver.server.requests().toString(),
                driver.server.requests().stream().anyMatch(r -> r.contains("/podcast/show/world-this-week/0/10")));
    }

    /** Runs the list's scroll listeners as a scroll that shows its last rows does. */
    @SuppressWarnings("unchecked")
    private static void scrolledToEnd(RecyclerView list) throws Exception {
        // RecyclerView keeps its scroll listeners in the private list mScrollListeners, which is
        // read by reflection.
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // The loop works on a copy, so a listener that adds or removes listeners during its
        // callback does not change the list being walked.
        for (RecyclerView.OnScrollListener l : new java.util.ArrayList<>((java.util.List<RecyclerView.OnScrollListener>) listeners.get(list))) {
            l.onScrolled(list, 0, 0);
        }
    }

    /** A scroll to the end while briefly offline does not stop paging: back online, the next page is asked for. */
    @Test
    public void showsEpisodesKeepPagingAfterAScrollWhileOffline() throws Exception {
        driver.withServer();
        Activity podcastHome = podcastHomeFromTheDrawer();
        podcastHome.findViewById(R.id.viewAllShows).performClick();
        Activity allShows = open(podcastHome, AllShows.class);
        MediaTest.click(allShows.getWindow().getDecorView(), "World This Week");
        Activity show = open(allShows, AllshowsDetail.class);
        RecyclerView episodes = show.findViewById(R.id.recycler_view);
        ConnectivityManager connectivity = (ConnectivityManager) show.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored. Setting it to null makes
        // getActiveNetworkInfo report no connection.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        scrolledToEnd(episodes);
        AppDriver.settle(Duration.ofMillis(300));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // After going back online the log is cleared, so only requests from the second scroll
        // count.
        driver.server.clearRequests();
        scrolledToEnd(episodes);
        AppDriver.settle(Duration.ofMillis(700));
        assertTrue(driver.server.requests().toString(),
                driver.server.requests().stream().anyMatch(r -> r.contains("/podcast/show/world-this-week/")));
    }

    @Test
    public void playerPlaysPausesSkipsSeeksChangesSpeedAndStepsThroughEpisodes() throws Exception {
        driver.withServer();
        Activity podcastHome = podcastHomeFromTheDrawer();
        podcastHome.findViewById(R.id.card_view1).performClick();
        AppDriver.settle(Duration.ofMillis(300));
        Activity player = open(podcastHome, MyPodcast.class);
        // Playback runs on the static player, not on one owned by the activity.
        MediaPlayer media = PlaybackService.player;
        String base = driver.server.baseUrl();

        assertTrue(media.isPlaying());
        assertEquals(DataSource.toDataSource(base + "/audio-files/100601.wav"), shadowOf(media).getDataSource());
        player.findViewById(R.id.pause).performClick();
        assertFalse(media.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.play).getVisibility());
        // The position is taken while paused. For example, paused at 2000 ms, forward moves to
        // 17000 and backward returns to 2000.
        int at = media.getCurrentPosition();
        player.findViewById(R.id.forward_img).performClick();
        AppDriver.settle(Duration.ofMillis(100));
        assertEquals(at + 15000, media.getCurrentPosition());
        player.findViewById(R.id.backward_img).performClick();
        AppDriver.settle(Duration.ofMillis(100));
        assertEquals(at, media.getCurrentPosition());
        // Dragging the progress bar seeks.
        SeekBar progress = player.findViewById(R.id.seekBar);
        // Called with fromUser true, as a drag would be. Progress here is in milliseconds, so
        // 30000 seeks to 30 s.
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 30000, true);
        AppDriver.settle(Duration.ofMillis(100));
        assertEquals(30000, media.getCurrentPosition());
        player.findViewById(R.id.play).performClick();
        assertTrue(media.isPlaying());

        // Speed: the panel's slider at its last step plays at 2x and labels it "2x".
        player.findViewById(R.id.speedControl).performClick();
        SeekBar speed = player.findViewById(R.id.seekBar1);
        // setProgress alone does not end a drag, so onStopTrackingTouch is then called as a finger
        // lift would call it. After that the speed, the label and the hidden panel are all
        // checked.
        speed.setProgress(2);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals(2.0f, media.getPlaybackParams().getSpeed(), 0.001f);
        assertEquals("2x", ((TextView) player.findViewById(R.id.speedControl)).getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.speedControlLayout).getVisibility());

        // Next and previous step through the latest episodes.
        player.findViewById(R.id.next).performClick();
        AppDriver.settle(Duration.ofMillis(300));
        assertEquals(DataSource.toDataSource(base + "/audio-files/100602.wav"), shadowOf(media).getDataSource());
        assertTrue(media.isPlaying());
        assertTrue(AppDriver.describe(player).contains("Morning Brief: three states vote"));
        player.findViewById(R.id.previous).performClick();
        AppDriver.settle(Duration.ofMillis(300));
        assertEquals(DataSource.toDataSource(base + "/audio-files/100601.wav"), shadowOf(media).getDataSource());
    }

    /** Opens the player for an episode by its id, as Home does for a pushed or linked podcast. */
    private Activity playerOpenedById(String id) throws Exception {
        Home home = (Home) driver.startFromLauncher();
        // Passes the episode id and "podcast_promotion" for both remaining arguments, then expects
        // MyPodcast to be started.
        home.openPodcast(id, "podcast_promotion", "podcast_promotion");
        return open(home, MyPodcast.class);
    }

    @Test
    public void linkInTheEpisodeDescriptionOpensTheWebViewScreen() throws Exception {
        driver.withServer();
        Activity podcastHome = podcastHomeFromTheDrawer();
        podcastHome.findViewById(R.id.card_view1).performClick();
        AppDriver.settle(Duration.ofMillis(300));
        Activity player = open(podcastHome, MyPodcast.class);
        WebView description = player.findViewById(R.id.webview);
        String link = driver.server.baseUrl() + "/site/india/";
        // The description's web view client returns true for the link, so the app handles it
        // itself and starts WebViewActivity with the link in its "url" extra.
        assertTrue(shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, link));
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
    }

    @Test
    public void episodeByIdPlaysWhenTheConfiguredUrlEndsWithTheId() throws Exception {
        driver.withServer();
        // The menu's audio relative API is set to a template ending in {storyId}, and opening id
        // 100605 must still reach that episode.
        driver.server.menuSetting("Detail.audio.relativeAPI", "audio/{storyId}");
        Activity player = playerOpenedById("100605");
        assertTrue(AppDriver.describe(player).contains("World This Week: the shipping crunch"));
        assertEquals(DataSource.toDataSource(driver.server.baseUrl() + "/audio-files/100605.wav"),
                shadowOf(PlaybackService.player).getDataSource());
    }

    @Test
    public void episodeByIdWithASingleImagePlays() throws Exception {
        driver.withServer();
        String base = driver.server.baseUrl();
        JsonObject answer;
        // Fetches the episode answer from the main server so it can be altered.
        try (InputStream in = new URL(base + "/cdn/v2/audio/100605/").openStream()) {
            answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Removes the image at index 1 from the first item of the first list.
        answer.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonArray("images").remove(1);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 uses the system
        // default.
        HttpServer single = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path on this server gets the same altered JSON, with a Content-Length of
        // body.length.
        single.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        single.start();
        try {
            // Adds a base API named testServer that points at the second server, and sends the
            // audio detail lookup to it.
            driver.server.menuSetting("baseAPICalls.testServer", "http://127.0.0.1:" + single.getAddress().getPort() + "/")
                    .menuSetting("Detail.audio.baseAPI", "testServer");
            Activity player = playerOpenedById("100605");
            assertTrue(AppDriver.describe(player).contains("World This Week: the shipping crunch"));
            // The audio still comes from the main server's URL carried in the altered answer.
            assertEquals(DataSource.toDataSource(base + "/audio-files/100605.wav"), shadowOf(PlaybackService.player).getDataSource());
        } finally {
            // Runs even when an assertion fails, so the second server always stops, with no delay.
            single.stop(0);
        }
    }

    @Test
    public void episodeByIdShowsThePlayButtonAgainWhenItEnds() throws Exception {
        driver.withServer();
        Activity player = playerOpenedById("100605");
        assertTrue(PlaybackService.player.isPlaying());
        // Advancing the main looper 61 s passes the 60000 ms length from setUp, so playback
        // completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(PlaybackService.player.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.pause).getVisibility());
        // On completion the current-time label goes back to "0:00".
        assertEquals("0:00", ((TextView) player.findViewById(R.id.songCurrentDurationLabel)).getText().toString());
    }

    @Test
    public void leavingThePlayerOnlineHandsTheEpisodeToThePlaybackService() throws Exception {
        driver.withServer();
        Activity podcastHome = podcastHomeFromTheDrawer();
        podcastHome.findViewById(R.id.card_view1).performClick();
        AppDriver.settle(Duration.ofMillis(300));
        // The activity is built through its own controller, not through open, so the test can
        // drive its pause and stop lifecycle steps.
        ActivityController<MyPodcast> player =
                Robolectric.buildActivity(MyPodcast.class, shadowOf(podcastHome).getNextStartedActivity()).setup();
        AppDriver.settle(Duration.ofMillis(700));
        assertTrue(PlaybackService.player.isPlaying());
        player.pause().stop();
        // Pausing and stopping the player screen must leave the audio playing.
        assertTrue(PlaybackService.player.isPlaying());
        Intent started;
        // Pops started services one by one, skipping those of other classes, until it finds
        // PlaybackService or the queue is empty.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !PlaybackService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("PlaybackService was not started", started);
        assertEquals("action_play", started.getAction());
    }
}
