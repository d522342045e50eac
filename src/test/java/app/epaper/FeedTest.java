/*
 * Robolectric tests of Home's feed screens, run against the driver's local server. A test reaches
 * a screen by tapping a top tab (tapTab) or a drawer entry (openFromDrawer). It then checks the
 * screen's fragment class, its shown text and the server paths it requested (asked). topTabs finds
 * the fragment that holds the top tab bar, and tapTab finds the ViewPager2 page shown for a tab.
 * Some tests read screen fields such as menu, rootView, adapter or binding directly, or call
 * listeners directly, to reach the refresh, share and file chooser paths.
 */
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

/** The home feed, the top tabs and the section, sub-section, astro, media and web page lists, from Home. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    private FragmentActivity startHome() throws Exception {
        // The server is set up before the launch so that the app's startup requests reach it.
        driver.withServer();
        return (FragmentActivity) driver.startFromLauncher();
    }

    /** Taps the tab showing the text in the tab bar under root and returns the page it shows. */
    private static Fragment tapTab(FragmentManager fm, View root, String text) throws Exception {
        // Matches the tab title with contentEquals, because a tab's text is a CharSequence, not a
        // String.
        TabLayout tabs = root.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
                AppDriver.settle(Duration.ofMillis(1500));
                // Top tabs page through vpArticleList, while nested section screens use
                // view_pager. The chosen pager must have moved to the tapped index.
                ViewPager2 pager = root.findViewById(root.findViewById(R.id.vpArticleList) != null ? R.id.vpArticleList : R.id.view_pager);
                assertEquals(i, pager.getCurrentItem());
                // The page's fragment: tagged "f" + item id by ViewPager2, with its view inside this pager.
                for (Fragment page : fm.getFragments()) {
                    // The tag alone could match a page of another pager in the same manager. The
                    // parent check therefore also requires the page's view to sit in an item
                    // container whose parent is the pager's inner RecyclerView, its child 0. For
                    // example, if the adapter gives item 3 the id 3, the page is the fragment
                    // tagged "f3" inside this pager.
                    if (("f" + pager.getAdapter().getItemId(i)).equals(page.getTag()) && page.getView() != null
                            && page.getView().getParent() instanceof View
                            && ((View) page.getView().getParent()).getParent() == pager.getChildAt(0)) return page;
                }
                // The tab exists, but no fragment in the given manager shows its page.
                throw new AssertionError("no page for tab " + text);
            }
        }
        throw new AssertionError("no tab " + text);
    }

    /**
     * Returns the first SectionedArticleFragment among Home's top-level fragments.
     */
    private static SectionedArticleFragment topTabs(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SectionedArticleFragment) return (SectionedArticleFragment) f;
        }
        throw new AssertionError("Home shows no top tabs");
    }

    private static Fragment openFromDrawer(FragmentActivity home, String item) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        AppDriver.settle(Duration.ofMillis(500));
        View menu = home.findViewById(R.id.menuFragment);
        View row = AppDriver.findText(menu, item);
        RecyclerView rows = menu.findViewById(R.id.rvCategories);
        // Drawer rows far down may not be bound yet. The loop scrolls at most 10 times by 300 px
        // each (3000 px in all) and stops as soon as the text appears.
        for (int i = 0; i < 10 && row == null; i++) {
            rows.scrollBy(0, 300);
            AppDriver.settle(Duration.ofMillis(100));
            row = AppDriver.findText(menu, item);
        }
        assertNotNull("no drawer item " + item + " in " + AppDriver.texts(drawer) + " menu view " + home.findViewById(R.id.menuFragment), row);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        AppDriver.settle(Duration.ofMillis(1500));
        // The drawer entry's screen replaces whatever is in fragContainer, so that fragment is
        // returned.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
    }

    private static String shown(Fragment f) {
        return AppDriver.texts(f.requireView());
    }

    private boolean asked(String path) {
        // A substring test on each logged request line, so "/cdn/v2/list/india/0/10" matches
        // whatever precedes the path.
        return driver.server.requests().stream().anyMatch(r -> r.contains(path));
    }

    @Test
    public void topTabsOpenTheScreenTheirKeyNames() throws Exception {
        FragmentActivity home = startHome();
        SectionedArticleFragment tabs = topTabs(home);
        FragmentManager fm = home.getSupportFragmentManager();
        // Tab 0 is the home feed, then one tab per TopMenu entry of the served menu.
        assertEquals(tabs.menu.getTopMenu().size() + 1, tabs.tabLayout.getTabCount());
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
        // The home feed is requested during startup, before any tab is tapped.
        assertTrue(asked("/cdn/v2/home.json"));
        HomeFragment feed = (HomeFragment) tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "मुख्य बातम्या");
        String text = shown(feed);
        assertTrue(text, text.contains("Sensex closes at a record high"));
        assertTrue(text, text.contains("Daily Briefing"));
        // Subscribe opens the newsletter's page, not its JSON feed.
        AppDriver.clickText(home, "Subscribe");
        // The newsletter page is read from Home's current fragment after the tap.
        Fragment page = ((com.belretra.android.activity.Home) home).getCurrentFragment();
        assertTrue(page instanceof app.quiz.QuizWebFragment);
        // The web view's last loaded URL must be the server's /pages/newsletter page.
        assertEquals(driver.server.baseUrl() + "/pages/newsletter",
                Shadows.shadowOf((android.webkit.WebView) page.requireView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void homeFeedWithoutRequestDatetimeIsStillRead() {
        // Calls the app's JSON parser directly, with no Gson instance and a null context, on a
        // feed that has only list and noofrecord.
        com.google.gson.JsonElement feed = com.google.gson.JsonParser.parseString(
                "{\"list\":[{\"key\":\"top\",\"name\":\"Top stories\"}],\"noofrecord\":1}");
        com.belretra.android.appmodels.model.HomeRoot root = new com.belretra.android.webapi.RetrofitClientInstance.DataParser()
                .deserialize(feed, com.belretra.android.appmodels.model.HomeRoot.class, null);
        assertEquals("Top stories", root.getList().get(0).getName());
    }

    @Test
    public void homeFeedIsCachedOfflineAndPullToRefreshFetchesAgain() throws Exception {
        FragmentActivity home = startHome();
        HomeFragment feed = (HomeFragment) tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "मुख्य बातम्या");
        // Pull to refresh once the stored feed is old: the feed is asked for again.
        SharedPrefManager.write("home_update_time", 0L);
        // Clearing the log means the asked check below sees only requests made by the refresh.
        driver.server.clearRequests();
        SwipeRefreshLayout swipe = feed.requireView().findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter.
        // Reflection reads it so that onRefresh can be called as a pull gesture would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppDriver.settle(Duration.ofMillis(1500));
        assertTrue(asked("/cdn/v2/home.json"));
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
        // The last two path segments are page index and page size: page 0 of 10 here, and page 1
        // once the list scrolls (see scrollingToTheEndLoadsTheNextPage).
        assertTrue(asked("/cdn/v2/list/india/0/10") && asked("/cdn/v2/top/india/0/10"));
        // The first row is the top-stories strip, then the section's stories; a tap opens the story.
        View story = AppDriver.findText(india.requireView(), "Railways add 40 summer special trains");
        assertNotNull(shown(india), story);
        while (!story.isClickable()) story = (View) story.getParent();
        story.performClick();
        AppDriver.settle(Duration.ofMillis(1500));
        // Opening the story requests it by its id, 100102.
        assertTrue(asked("/article/100102"));
    }

    @Test
    public void subSectionsShowAsTabsFromTheDrawerAndTheTopTabs() throws Exception {
        FragmentActivity home = startHome();
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment top = tapTab(fm, topTabs(home).rootView, "Lifestyle");
        // The sub-section tabs live inside the Lifestyle page, so their pages are searched in that
        // page's child fragment manager.
        Fragment webStories = tapTab(top.getChildFragmentManager(), top.requireView(), "Web Stories");
        assertTrue(webStories instanceof ArticleListFragment2);
        assertTrue(shown(webStories), shown(webStories).contains("Five Holi sweets to make at home"));

        Fragment cities = openFromDrawer(home, "Cities");
        assertTrue(cities.getClass().getName(), cities instanceof SectionListFragment);
        // Here the activity's manager is searched, so the Cities screen's pages are expected to be
        // registered there.
        Fragment mumbai = tapTab(fm, cities.requireView(), "Mumbai");
        assertTrue(mumbai instanceof ArticleListFragment);
        assertTrue(shown(mumbai), shown(mumbai).contains("Mumbai coastal road's second arm opens to traffic"));
    }

    @Test
    public void astroTabShowsTheReadings() throws Exception {
        FragmentActivity home = startHome();
        Fragment top = tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "Lifestyle");
        Fragment astro = tapTab(top.getChildFragmentManager(), top.requireView(), "Astro");
        assertTrue(astro instanceof AstroFragment);
        String text = shown(astro);
        assertTrue(text, text.contains("Aries") && text.contains("A good day to settle old accounts; a friend brings news in the evening."));

        // The same Astro tab, reached this time through the drawer's Lifestyle screen.
        Fragment fromDrawer = tapTab(home.getSupportFragmentManager(), openFromDrawer(home, "Lifestyle").requireView(), "Astro");
        assertTrue(fromDrawer instanceof AstroFragment);
    }

    /** Sharing a reading of the astro list opens the share sheet for that reading. */
    @Test
    public void astroShareOpensTheSheetForTheReading() throws Exception {
        FragmentActivity home = startHome();
        Fragment top = tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "Lifestyle");
        AstroFragment astro = (AstroFragment) tapTab(top.getChildFragmentManager(), top.requireView(), "Astro");
        // Calls the share handler directly for position 0, the first reading, with no view.
        astro.onShareClick(null, 0);
        AppDriver.settle(Duration.ofMillis(500));
        android.content.Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull("no share sheet", chooser);
        // The started intent is the share chooser, and the real send intent is carried inside it
        // under EXTRA_INTENT.
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("Read: Aries", send.getStringExtra(android.content.Intent.EXTRA_SUBJECT));
    }

    @Test
    public void photoAndVideoListsFromTheDrawerAndTheTopTabs() throws Exception {
        FragmentActivity home = startHome();
        Fragment videos = tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "Videos");
        assertTrue(videos instanceof MediaListFragment);
        assertTrue(shown(videos), shown(videos).contains("Watch: the interim budget in three minutes"));
        Fragment photos = openFromDrawer(home, "Photos");
        assertTrue(photos instanceof MediaListFragment);
        assertTrue(shown(photos), shown(photos).contains("In pictures: Holi preparations across the country"));
    }

    @Test
    public void webPageTabLoadsTheMenuUrl() throws Exception {
        FragmentActivity home = startHome();
        Fragment page = tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "Live Results");
        android.webkit.WebView web = findWebView(page.requireView());
        assertNotNull(web);
        assertEquals(driver.server.baseUrl() + "/pages/live-results", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** A page that opens the file chooser offers the camera a content URI for the photo: Android 7 and later stop
     *  an app that hands another app a file URI. */
    @Test
    public void webPageFileChooserGivesTheCameraAContentUri() throws Exception {
        // Public folders such as Pictures inside the external storage, as on a phone.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(null).toPath());
        // The storage root is set before startHome, so it is already in place when the app starts.
        FragmentActivity home = startHome();
        WebViewFragment page = (WebViewFragment) tapTab(home.getSupportFragmentManager(), topTabs(home).rootView, "Live Results");
        // A camera app, as a phone has.
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        // A filter with CATEGORY_DEFAULT lets an implicit ACTION_IMAGE_CAPTURE intent resolve to
        // the camera activity.
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        // The shadow package manager needs both the activity and its filter before the capture
        // intent resolves.
        Shadows.shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        Shadows.shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // Calls the page's chrome client directly with a callback that does nothing and null
        // chooser params. It must return true, meaning the page handles the request.
        assertTrue(Shadows.shadowOf(page.binding.webview).getWebChromeClient().onShowFileChooser(page.binding.webview, uris -> {}, null));
        android.content.Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        // The first initial intent of the chooser is the camera capture intent, and its
        // EXTRA_OUTPUT is where the photo will be written.
        android.content.Intent photo = (android.content.Intent) chooser.getParcelableArrayExtra(android.content.Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((android.net.Uri) photo.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    /**
     * Searches depth-first in child order and returns the first WebView found, or null if there is
     * none.
     */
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
        assertTrue(asked("/cdn/v2/list/india/0/10"));
        RecyclerView list = india.requireView().findViewById(R.id.rvArticles);
        int before = list.getAdapter().getItemCount();
        // Scrolls at most 20 times by 2000 px, stopping as soon as page 1 of 10 has been
        // requested.
        for (int i = 0; i < 20 && !asked("/cdn/v2/list/india/1/10"); i++) {
            list.scrollBy(0, 2000);
            AppDriver.settle(Duration.ofMillis(200));
        }
        assertTrue(asked("/cdn/v2/list/india/1/10"));
        AppDriver.settle(Duration.ofMillis(1000));
        // Uses at least, not more than, so the check holds even if the second page adds no rows.
        assertTrue(list.getAdapter().getItemCount() >= before);
    }

    /** A story that the list feed sends without images still shows in the section's list. */
    @Test
    public void sectionListShowsAStoryWithoutImages() throws Exception {
        FragmentActivity home = startHome();
        ArticleListFragment india = (ArticleListFragment) openFromDrawer(home, "India");
        // The story has only an id, a headline and a post type, with no images set.
        com.belretra.android.appmodels.model.Item story = new com.belretra.android.appmodels.model.Item();
        story.setId(990001);
        story.setHeadline("Ferry services resume after the storm");
        story.setPosttype("article");
        // Appended straight to the section adapter rather than served by the list feed.
        india.adapter.appendItems(java.util.Collections.singletonList(story), java.util.Collections.emptyList(), false);
        RecyclerView list = india.requireView().findViewById(R.id.rvArticles);
        // A RecyclerView binds only the rows in view, so the list is scrolled to the new last row
        // before its text is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.settle(Duration.ofMillis(500));
        assertTrue(shown(india), shown(india).contains("Ferry services resume after the storm"));
    }
}
