package app.epaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belretra.android.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

import app.media.MediaListFragment;
import com.belretra.android.utility.SharedPrefManager;
import ed.PodcastFragment;
import host.AppDriver;

/** Issue 3: the home feed, the top tabs and the section, sub-section, astro, media and web page lists, from Home. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    private FragmentActivity startHome() throws Exception {
        driver.withServer();
        return (FragmentActivity) driver.startFromLauncher();
    }

    /** Taps the tab showing the text in the tab bar under root and returns the page it shows. */
    private static Fragment tapTab(FragmentManager fm, View root, String text) throws Exception {
        TabLayout tabs = root.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
                AppDriver.settle(Duration.ofMillis(1500));
                ViewPager2 pager = root.findViewById(root.findViewById(R.id.vpArticleList) != null ? R.id.vpArticleList : R.id.view_pager);
                assertEquals(i, pager.getCurrentItem());
                Fragment page = fm.findFragmentByTag("f" + pager.getAdapter().getItemId(i));
                assertNotNull("no page for tab " + text, page);
                return page;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    private static SectionedArticleFragment topTabs(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SectionedArticleFragment) return (SectionedArticleFragment) f;
        }
        throw new AssertionError("Home shows no top tabs");
    }

    private static Fragment openFromDrawer(FragmentActivity home, String item) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        AppDriver.settle(Duration.ofMillis(500));
        View row = AppDriver.findText(drawer, item);
        assertNotNull("no drawer item " + item, row);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        AppDriver.settle(Duration.ofMillis(1500));
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private static String shown(Fragment f) {
        return AppDriver.texts(f.requireView());
    }

    private boolean asked(String path) {
        return driver.server.requests().stream().anyMatch(r -> r.contains(path));
    }

    @Test
    public void topTabsOpenTheScreenTheirKeyNames() throws Exception {
        FragmentActivity home = startHome();
        SectionedArticleFragment tabs = topTabs(home);
        FragmentManager fm = home.getSupportFragmentManager();
        // Tab 0 is the home feed, then one tab per TopMenu entry of the served menu (7 + Lifestyle).
        assertEquals(9, tabs.tabLayout.getTabCount());
        Fragment world = tapTab(fm, tabs.rootView, "World");
        assertTrue(world instanceof ArticleListFragment3);
        assertTrue(shown(world), shown(world).contains("Climate talks agree on a new fund for coastal cities"));
        assertTrue(tapTab(fm, tabs.rootView, "Podcasts") instanceof PodcastFragment);
        assertTrue(tapTab(fm, tabs.rootView, "Live Results") instanceof WebViewFragment);
        assertTrue(tapTab(fm, tabs.rootView, "Lifestyle") instanceof TopSubSectionFragment);
        assertTrue(tapTab(fm, tabs.rootView, "मुख्य बातम्या") instanceof HomeFragment);
    }

    @Test
    public void homeFeedShowsTheServedBlocks() throws Exception {
        FragmentActivity home = startHome();
        assertTrue(asked("/cdn/home.json"));
        HomeFragment feed = (HomeFragment) tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "मुख्य बातम्या");
        String text = shown(feed);
        assertTrue(text, text.contains("Sensex closes at a record high"));
        assertTrue(text, text.contains("Daily Briefing"));
        RecyclerView list = feed.requireView().findViewById(R.id.rvHomeFeed);
        assertTrue(list.getAdapter().getItemCount() >= 10);
    }

    @Test
    public void homeFeedIsCachedOfflineAndPullToRefreshFetchesAgain() throws Exception {
        FragmentActivity home = startHome();
        HomeFragment feed = (HomeFragment) tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "मुख्य बातम्या");
        // Pull to refresh once the stored feed is old: the feed is asked for again.
        SharedPrefManager.write("home_update_time", 0L);
        driver.server.clearRequests();
        SwipeRefreshLayout swipe = feed.requireView().findViewById(R.id.swipeRefresh);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppDriver.settle(Duration.ofMillis(1500));
        assertTrue(asked("/cdn/home.json"));
        assertTrue(shown(feed).contains("Sensex closes at a record high"));

        // Started again with the server down, Home shows the stored feed.
        driver.server.stop();
        driver.withServerDown();
        FragmentActivity offline = (FragmentActivity) driver.startFromLauncher();
        HomeFragment cached = (HomeFragment) tapTab(offline.getSupportFragmentManager(), topTabs(offline).rootView, "मुख्य बातम्या");
        assertTrue(shown(cached), shown(cached).contains("Sensex closes at a record high"));
    }

    @Test
    public void drawerSectionListsPagedStoriesAndOpensOne() throws Exception {
        FragmentActivity home = startHome();
        Fragment india = openFromDrawer(home, "India");
        assertTrue(india.getClass().getName(), india instanceof ArticleListFragment);
        assertTrue(asked("/cdn/list/india/0/10") && asked("/cdn/top/india/0/10"));
        String text = shown(india);
        assertTrue(text, text.contains("Weather office expects a normal monsoon"));
        AppDriver.clickText(home, "Weather office expects a normal monsoon");
        AppDriver.settle(Duration.ofMillis(1500));
        assertTrue(asked("/article/100103"));
    }

    @Test
    public void subSectionsShowAsTabsFromTheDrawerAndTheTopTabs() throws Exception {
        FragmentActivity home = startHome();
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment top = tapTab(fm, topTabs(home).rootView, "Lifestyle");
        Fragment webStories = tapTab(top.getChildFragmentManager(), top.requireView(), "Web Stories");
        assertTrue(webStories instanceof ArticleListFragment2);
        assertTrue(shown(webStories), shown(webStories).contains("Seven facts about solar eclipses"));

        Fragment cities = openFromDrawer(home, "Cities");
        assertTrue(cities.getClass().getName(), cities instanceof SectionListFragment);
        Fragment mumbai = tapTab(fm, cities.requireView(), "Mumbai");
        assertTrue(mumbai instanceof ArticleListFragment);
        assertTrue(shown(mumbai), shown(mumbai).contains("Mega block on Central line this Sunday"));
    }

    @Test
    public void astroTabShowsTheReadings() throws Exception {
        FragmentActivity home = startHome();
        Fragment top = tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "Lifestyle");
        Fragment astro = tapTab(top.getChildFragmentManager(), top.requireView(), "Astro");
        assertTrue(astro instanceof AstroFragment);
        String text = shown(astro);
        assertTrue(text, text.contains("Aries") && text.contains("Short trips go well today; keep your papers in order."));

        Fragment fromDrawer = tapTab(home.getSupportFragmentManager(), openFromDrawer(home, "Lifestyle").requireView(), "Astro");
        assertTrue(fromDrawer instanceof AstroFragment);
    }

    @Test
    public void photoAndVideoListsFromTheDrawerAndTheTopTabs() throws Exception {
        FragmentActivity home = startHome();
        Fragment videos = tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "Videos");
        assertTrue(videos instanceof MediaListFragment);
        assertTrue(shown(videos), shown(videos).contains("Watch: why markets hit a record"));
        Fragment photos = openFromDrawer(home, "Photos");
        assertTrue(photos instanceof MediaListFragment);
        assertTrue(shown(photos), shown(photos).contains("In pictures: Mumbai's new coastal road"));
    }

    @Test
    public void webPageTabLoadsTheMenuUrl() throws Exception {
        FragmentActivity home = startHome();
        Fragment page = tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "Live Results");
        android.webkit.WebView web = findWebView(page.requireView());
        assertNotNull(web);
        assertEquals(driver.server.baseUrl() + "/pages/live-results", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    private static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        FragmentActivity home = startHome();
        Fragment india = tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "India");
        assertTrue(asked("/cdn/list/india/0/10"));
        RecyclerView list = india.requireView().findViewById(R.id.rvArticles);
        int before = list.getAdapter().getItemCount();
        for (int i = 0; i < 20 && !asked("/cdn/list/india/1/10"); i++) {
            list.scrollBy(0, 2000);
            AppDriver.settle(Duration.ofMillis(200));
        }
        assertTrue(asked("/cdn/list/india/1/10"));
        AppDriver.settle(Duration.ofMillis(1000));
        assertTrue(list.getAdapter().getItemCount() >= before);
    }
}
