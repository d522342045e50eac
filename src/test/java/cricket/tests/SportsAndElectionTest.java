/*
 * Each test starts the app from its launcher against the stub server, goes to a screen by tab,
 * drawer or tap, and then finds the fragment shown with Screens.find to check its texts and the
 * requests the server logged. Every step that starts loading is followed by AppDriver.settle, so
 * that the main looper and network threads can answer before anything is read. The election tests
 * cover the widget's rows, the hidden widget when its feed fails, and the adapter bound directly
 * from hand-built models.
 */
package cricket.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.electionModel.AssemblyData;
import com.belretra.android.appmodels.electionModel.PartyData;
import com.belretra.android.appmodels.electionModel.StateData;

import app.adapters.ElectionAdapter;
import app.articles.ArticleListFragment;
import app.articles.SectionFragment;
import app.epaper.HomeFragment;
import app.epaper.WebViewFragment;
import host.AppDriver;

/** The sports ("krida") section from the top tab and from the drawer, and the election widget of the home feed. */
@RunWith(RobolectricTestRunner.class)
public class SportsAndElectionTest {
    /**
     * Each test gets a new driver, whose constructor resets the app's preferences; tearDown stops
     * that driver's server so the next test starts its own.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * The whole text shown is passed as the failure message, so a failing check prints what the
     * page showed instead. Both the story headline and two score lines must be present.
     */
    private static void assertSportsPage(View page) {
        String shown = AppDriver.texts(page);
        assertTrue(shown, shown.contains("Mumbai Mariners beat Chennai in a last-over finish"));
        assertTrue(shown, shown.contains("DEL need 77 runs from 78 balls") && shown.contains("CHE won by 2 runs"));
    }

    @Test
    public void sportsTopTabShowsScoresAboveTheStories() throws Exception {
        // The server must be up before the launch, because the app's requests go to the base URL
        // set here.
        driver.withServer();
        Activity home = driver.startFromLauncher();
        AppDriver.clickText(home, "Sports");
        // Gives the tab's list request time to reach the stub server, answer and render.
        AppDriver.settle(Duration.ofMillis(1000));
        SectionFragment page = Screens.find((FragmentActivity) home, SectionFragment.class);
        assertNotNull(page);
        assertSportsPage(page.requireView());
        // Confirms that the page loaded its list from the server and did not only show something
        // already on screen.
        assertTrue(driver.server.requests().contains("GET /cdn/v2/list/krida/0/10"));
    }

    @Test
    public void sportsFromTheDrawerShowsScoresAboveTheStories() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        // settle draws frames of the screen in front, which lets the drawer's open animation run
        // to its end.
        AppDriver.settle(Duration.ofMillis(500));
        // Sports is the drawer's last entry: scroll the list to it as a person would.
        RecyclerView menu = ((Home) home).menuFragment.binding.categories;
        // A RecyclerView holds views only for rows in view, and findText searches views, so the
        // last position must be scrolled in before the text can be found.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        AppDriver.settle(Duration.ofMillis(300));
        // findText returns the TextView itself, while the click is handled by an ancestor row,
        // hence the climb to the first clickable parent.
        View item = AppDriver.findText(menu, "Sports");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        AppDriver.settle(Duration.ofMillis(1500));
        // From the drawer the section opens in an ArticleListFragment, not the tab's
        // SectionFragment, yet the same sports checks must hold.
        ArticleListFragment page = Screens.find((FragmentActivity) home, ArticleListFragment.class);
        assertNotNull(page);
        assertSportsPage(page.requireView());
    }

    /** One row per state with the majority mark, declared seats and each party's tally; a tap opens the results page. */
    @Test
    public void electionWidgetShowsTalliesAndOpensTheResultsPage() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        HomeFragment feed = Screens.find((FragmentActivity) home, HomeFragment.class);
        assertEquals(View.VISIBLE, feed.binding.electionWidget.getVisibility());
        // The served results hold three states, one row each.
        assertEquals(3, feed.binding.electionRecyclerView.getAdapter().getItemCount());
        // findViewByPosition returns a view only for a row that is laid out, so the first row is
        // read.
        View north = feed.binding.electionRecyclerView.getLayoutManager().findViewByPosition(0);
        // North State: 90 seats, majority 46, 69 declared (won + leading); JNP 38, LDF 27, others 4.
        assertEquals("  NS\n  46\n  69/\n  90\n  (L+W)\n  JNP\n  38\n  LDF\n  27\n  OTH\n  4\n", AppDriver.texts(north));

        north.performClick();
        AppDriver.settle(Duration.ofMillis(800));
        WebViewFragment page = Screens.find((FragmentActivity) home, WebViewFragment.class);
        assertNotNull(page);
        // The results page must load the election path on the stub server's own base URL.
        assertEquals(driver.server.baseUrl() + "/pages/election", shadowOf(page.binding.webview).getLastLoadedUrl());
    }

    /** A results feed that answers with an error hides the widget. */
    @Test
    public void electionWidgetHiddenWhenTheFeedFails() throws Exception {
        driver.withServer();
        // Overrides the menu's URL for the widget's feed before the launch, so the app asks the
        // server for a results file it answers with an error.
        driver.server.menuSetting("ElectionWidget.electionWidget_api", driver.server.baseUrl() + "/cdn/v2/election/none.json");
        Activity home = driver.startFromLauncher();
        // startsWith accepts anything the logged request line carries after the path.
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.startsWith("GET /cdn/v2/election/none.json")));
        // GONE, not INVISIBLE: the widget leaves no empty space in the feed.
        assertEquals(View.GONE, Screens.find((FragmentActivity) home, HomeFragment.class).binding.electionWidget.getVisibility());
    }

    /** A party that the results feed sends without a colour still shows in its state's row. */
    @Test
    public void electionRowShowsAPartyThatHasNoColour() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        // The models are built by hand, so the row is bound from exactly these values and not from
        // the served feed.
        PartyData party = new PartyData("", "", "2", "0", "IND", "5", "3", "Independents", 5.0);
        StateData state = new StateData(new AssemblyData("", "", "East State", "", "ES", 0, 40), java.util.Collections.singletonList(party));
        // A map with one entry gives the adapter one row, at position 0.
        ElectionAdapter adapter = new ElectionAdapter(home, java.util.Collections.singletonMap("east", state));
        // An empty FrameLayout is enough as the parent for inflating the row; bindViewHolder then
        // binds position 0 to it as a RecyclerView would.
        ElectionAdapter.ElectionViewHolder row = adapter.createViewHolder(new FrameLayout(home), 0);
        adapter.bindViewHolder(row, 0);
        // The test fails if binding throws or the party's short name does not appear in the row.
        assertTrue(AppDriver.texts(row.itemView), AppDriver.texts(row.itemView).contains("IND"));
    }
}
