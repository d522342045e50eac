/*
 * Checks the cricket score carousel on Home's feed and the match detail screen it opens, using
 * matches served by the stub server. openMatch clicks a card by its text, takes the intent Home
 * started, checks that it targets CricketDetailActivity and launches it through the driver. The
 * tests then read the detail screen's binding fields or find its fragments through Screens.find.
 * Server-side menu settings switch the carousel off or point its feed at other files, to show that
 * Home then keeps the carousel hidden.
 */
package cricket.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.belretra.android.R;
import com.belretra.android.kotlin.cricket.activity.view.CricketDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.epaper.HomeFragment;
import app.scorecard.ScorecardPagerAdapter;
import cricket.ui.ScorecardFragment;
import cricket.ui.ScorecardPlayersFragment;
import host.AppDriver;

/** The score carousel of the home feed and the match detail screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ScoreWidgetTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    private Activity openMatch(Activity home, String cardText) throws Exception {
        AppDriver.clickText(home, cardText);
        // Robolectric records started activities rather than running them; getNextStartedActivity
        // takes the next one from that record, and null means the click started nothing.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the card opened nothing", next);
        assertEquals(CricketDetailActivity.class.getName(), next.getComponent().getClassName());
        // The driver launches the recorded intent, then one second passes so the screen can load
        // its match.
        Activity detail = driver.launch(next);
        AppDriver.settle(Duration.ofMillis(1000));
        return detail;
    }

    /** Home shows one card per match; swiping moves the dot; the completed match opens without batsmen at the crease. */
    @Test
    public void homeCarouselSwipesAndOpensACompletedMatch() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        HomeFragment feed = Screens.find((FragmentActivity) home, HomeFragment.class);
        assertEquals(View.VISIBLE, feed.binding.cricketWidget.getVisibility());
        String cards = AppDriver.texts(feed.binding.cricketWidget);
        assertTrue(cards, cards.contains("DEL need 77 runs from 78 balls") && cards.contains("152/2 (20)") && cards.contains("76/1 (7)"));
        // Two dots, one for each match card in the carousel.
        assertEquals(2, feed.binding.llDots.getChildCount());

        feed.binding.viewPagerCricket.setCurrentItem(1);
        AppDriver.settle(Duration.ofMillis(500));
        // createdFromResId tells which drawable each dot was set from, so after moving to card 1
        // the second dot must be the selected one and the first the default.
        int selected = shadowOf(((ImageView) feed.binding.llDots.getChildAt(1)).getDrawable()).getCreatedFromResId();
        int other = shadowOf(((ImageView) feed.binding.llDots.getChildAt(0)).getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.selected_dot, selected);
        assertEquals(R.drawable.default_dot, other);

        CricketDetailActivity detail = (CricketDetailActivity) openMatch(home, "CHE won by 2 runs");
        assertEquals("Chennai Chargers v Mumbai Mariners", detail.binding.titleTxt.getText().toString());
        // contains on the list needs the exact recorded line, method and path with no query, here
        // for match 9002.
        assertTrue(driver.server.requests().contains("GET /cdn/v2/cricket/match/9002.json"));
        assertEquals("CHE won by 2 runs", detail.binding.matchStatus.getText().toString());
        // Nobody is at the crease once the match is over: the live batting and bowling rows are hidden.
        assertEquals(View.GONE, detail.binding.liveBattingFrame.getVisibility());
        assertEquals(View.GONE, detail.binding.liveBowlingFrame.getVisibility());
    }

    /** The live match: score header, batsmen and bowlers at work, and the scorecard, squad and points-table tabs. */
    @Test
    public void liveMatchDetailShowsPlayersAndTabs() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        CricketDetailActivity detail = (CricketDetailActivity) openMatch(home, "DEL need 77 runs from 78 balls");
        assertTrue(driver.server.requests().contains("GET /cdn/v2/cricket/match/9001.json"));
        assertEquals("MUM vs DEL, Stub T20 Cup 2024, Wankhede Stadium, Mumbai", detail.binding.matchHeading.getText().toString());
        assertEquals("152/2 (20)", detail.binding.teamAScore.getText().toString());
        assertEquals("76/1 (7)", detail.binding.teamBScore.getText().toString());
        // DEL bats: its batsmen with runs, balls and strike rate; MUM's last two bowlers with runs and wickets.
        assertEquals("D Warner", detail.binding.batsmanFirstName.getText().toString());
        assertEquals("38", detail.binding.batsmanFirstRun.getText().toString());
        assertEquals("22", detail.binding.batsmanFirstBowl.getText().toString());
        // 38 runs from 22 balls give 38 / 22 × 100 = 172.727…, shown to two decimals as 172.73.
        assertEquals("172.73", detail.binding.batsmanFirstSr.getText().toString());
        assertEquals("R Pant", detail.binding.batsmanSecondName.getText().toString());
        assertEquals("P Chawla", detail.binding.bowlerFirstName.getText().toString());
        assertEquals("25", detail.binding.bowlerFirstRun.getText().toString());
        // This field shows the first bowler's wickets, 0, beside his 25 runs.
        assertEquals("0", detail.binding.bowlerFirstSr.getText().toString());
        assertEquals("H Pandya", detail.binding.bowlerSecondName.getText().toString());

        // The scorecard is the first page, so the whole screen's text already holds its dismissals
        // and players.
        String scorecard = AppDriver.describe(detail);
        assertTrue(scorecard, scorecard.contains("c Pant b Patel") && scorecard.contains("A Nortje"));

        AppDriver.clickText(detail, "SQUAD");
        String squad = AppDriver.describe(detail);
        assertTrue(squad, squad.contains("R Sharma (CAP/Bat/)") && squad.contains("J Bumrah (Bow)"));

        AppDriver.clickText(detail, "POINT TABLE");
        String table = AppDriver.describe(detail);
        assertTrue(table, table.contains("League Group A"));
        // Ordered by points: CHE won its one completed match, MUM lost it, DEL has played none.
        assertTrue(table, table.indexOf("CHE") < table.indexOf("DEL") && table.indexOf("DEL") < table.indexOf("  MUM\n"));
        // The table must show one positive and one negative signed value, "+0.100" and "-0.100".
        assertTrue(table, table.contains("+0.100") && table.contains("-0.100"));
    }

    /** Before the first ball (no innings, away squad not yet named) the scorecard and squad pages open and their team tabs answer. */
    @Test
    public void matchBeforeTheFirstBallOpensScorecardAndSquad() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        CricketDetailActivity detail = (CricketDetailActivity) openMatch(home, "DEL need 77 runs from 78 balls");
        // The stats are copied through their JSON text, so the edits below leave the activity's
        // own stats as they were.
        JSONObject stats = new JSONObject(detail.scoreStats.toString());
        // An empty Innings array makes the copy look like a match that has not started.
        stats.put("Innings", new JSONArray());
        // Team 102's players are emptied, standing for an away squad not yet named.
        stats.getJSONObject("Teams").getJSONObject("102").put("Players", new JSONObject());
        // A new adapter over the edited stats rebuilds the pager's pages from them.
        detail.binding.cricketViewPager2.setAdapter(new ScorecardPagerAdapter(detail, null, stats, ""));
        AppDriver.settle(Duration.ofMillis(500));
        ScorecardFragment scorecard = Screens.find(detail, ScorecardFragment.class);
        assertEquals("Delhi Dashers", scorecard.teamBName.getText().toString());
        // Both team tabs are clicked with no innings to show; the test only needs neither click to
        // throw.
        scorecard.teamBContainer.performClick();
        scorecard.teamAContainer.performClick();

        // Page 1 is the squad page; false switches without smooth scrolling.
        detail.binding.cricketViewPager2.setCurrentItem(1, false);
        AppDriver.settle(Duration.ofMillis(500));
        String squad = AppDriver.describe(detail);
        assertTrue(squad, squad.contains("R Sharma (CAP/Bat/)"));
        ScorecardPlayersFragment players = Screens.find(detail, ScorecardPlayersFragment.class);
        players.binding.squadTeamBContainer.performClick();
        // Team B's squad lists nothing because its players were emptied above.
        assertEquals(0, players.binding.squadRecycler.getAdapter().getItemCount());
    }

    /** With the scorecard switched off in the menu, no scores are fetched and the carousel stays hidden. */
    @Test
    public void scorecardSwitchedOffInTheMenuHidesTheCarousel() throws Exception {
        driver.withServer();
        // The setting is changed on the server before launch, so the app reads it with the menu.
        driver.server.menuSetting("Scorecard.scorecard_active", "NO");
        Activity home = driver.startFromLauncher();
        HomeFragment feed = Screens.find((FragmentActivity) home, HomeFragment.class);
        assertEquals(View.GONE, feed.binding.cricketWidget.getVisibility());
        // No request line contains cricket/ at all, so not even the score list was asked for.
        assertFalse(driver.server.requests().stream().anyMatch(r -> r.contains("cricket/")));
    }

    /** A scores feed that answers with an error leaves no empty carousel on Home. */
    @Test
    public void failingScoresFeedLeavesTheCarouselHidden() throws Exception {
        driver.withServer();
        // The scores feed is pointed at a file the server answers with an error.
        driver.server.menuSetting("Scorecard.scorecard_api", driver.server.baseUrl() + "/cdn/v2/cricket/none.json");
        Activity home = driver.startFromLauncher();
        // startsWith lets the check match whatever query the app adds after the path.
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.startsWith("GET /cdn/v2/cricket/none.json")));
        assertEquals(View.GONE, Screens.find((FragmentActivity) home, HomeFragment.class).binding.cricketWidget.getVisibility());
    }

    /** A scores feed whose answer carries no list (here the labels file) leaves the carousel hidden and Home up. */
    @Test
    public void scoresFeedWithoutAListLeavesTheCarouselHidden() throws Exception {
        driver.withServer();
        // The scores feed is pointed at the labels file, which answers without a list.
        driver.server.menuSetting("Scorecard.scorecard_api", driver.server.baseUrl() + "/cdn/v2/language/mr.json");
        Activity home = driver.startFromLauncher();
        // The trailing ? requires that the app added a query to the feed URL.
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.startsWith("GET /cdn/v2/language/mr.json?")));
        assertEquals(View.GONE, Screens.find((FragmentActivity) home, HomeFragment.class).binding.cricketWidget.getVisibility());
    }
}
