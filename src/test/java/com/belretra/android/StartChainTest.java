/*
 * Follows the app's start, from the launcher or a view intent, to Home against the stub server. It
 * checks each screen the driver recorded, the requests made and what was stored. driver.screens
 * keeps activities in the order they started, so indexes 0 and 1 are the first two screens.
 * titlesOf walks the whole fragment tree, child managers included, and collects each fragment's
 * "title" argument to tell which section a link opened. The last test starts with the server down
 * and only requires the chain to still end on Home.
 */
package com.belretra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belretra.android.activity.Home;
import com.belretra.android.activity.InitialScreenActivity;
import com.belretra.android.activity.Splash;
import com.belretra.android.utility.SharedPrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.AppDriver;

/** The start: Splash -> InitialScreenActivity (menu from the server) -> Home with drawer and top tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void launcherReachesHomeWithTheServedMenu() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();

        assertEquals(Splash.class, driver.screens.get(0).getClass());
        assertEquals(InitialScreenActivity.class, driver.screens.get(1).getClass());
        assertEquals(Home.class, home.getClass());
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.contains("/menu.json")));
        // The saved menu carries the stub server's own base URLs, and the counter counts this launch.
        assertTrue(SharedPrefManager.read("menuJson", "").contains(driver.server.baseUrl()));
        // The counter must read "1" after this single launch; the default "0" would only come back
        // if the counter had never been written.
        assertEquals("1", SharedPrefManager.read("app_open_count", "0"));
        // Top tabs and the drawer's sections come from the served menu.
        String shown = AppDriver.describe(home);
        assertTrue(shown, shown.contains("World") && shown.contains("Business"));
        // The drawer is opened through the menu icon; after a second's settle it must be open and
        // list a section from the served menu.
        home.findViewById(R.id.ivMenu).performClick();
        AppDriver.settle(Duration.ofMillis(1000));
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertNotNull(AppDriver.findText(home.findViewById(R.id.menuFragment), "Cities"));
    }

    @Test
    public void deepLinkToASectionPathOpensThatSection() throws Exception {
        driver.withServer();
        // The view intent for a section path is aimed at InitialScreenActivity, not at Splash.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news-site.example/world"))
                .setClassName(RuntimeEnvironment.getApplication(), InitialScreenActivity.class.getName());
        Activity home = driver.run(link, 3);

        assertEquals(Home.class, home.getClass());
        // The opened section is recognised by its fragment's title argument, wherever that
        // fragment sits in the tree.
        assertTrue(titlesOf((FragmentActivity) home).contains("World"));
    }

    @Test
    public void withTheServerDownTheAppStillReachesHome() throws Exception {
        driver.withServerDown();
        Activity last = driver.startFromLauncher();
        assertEquals(Home.class, last.getClass());
    }

    private static List<String> titlesOf(FragmentActivity activity) {
        List<String> titles = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), titles);
        return titles;
    }

    private static void collect(List<Fragment> fragments, List<String> titles) {
        for (Fragment f : fragments) {
            // Fragments without arguments or without a title are skipped, but their children are
            // still visited.
            if (f.getArguments() != null && f.getArguments().getString("title") != null) {
                titles.add(f.getArguments().getString("title"));
            }
            // Recursing into each child manager reaches pages nested inside tabbed screens.
            collect(f.getChildFragmentManager().getFragments(), titles);
        }
    }
}
