/*
 * Tests ad slots through the app's normal launch against the test server. The section test starts
 * Home, checks that the ad config was requested and that AdsHelper resolves units from it, and
 * finds ad views in the view tree by unit suffix. It then makes later loads fail through
 * BaseAdView.failLoadsWith, opens another tab and checks that the new slot's container is hidden.
 * The story test resets the cached Retrofit client, adds an article fragment to Home and checks
 * the units and sizes its layout sets. The @After hook clears the forced failure, which is static,
 * so later tests load ads again.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.AdsHelper;
import app.articledetail.SingleArticleDetailFragment;
import host.AppDriver;

/** Ads: slots take their unit from the cached ad config, show when the ad loads and hide when it fails. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends PushTestBase {

    @After
    public void adsLoadAgain() {
        BaseAdView.failLoadsWith(null);
    }

    /** The ad view under root whose unit ends with the suffix, or null. */
    private static BaseAdView adWithUnit(View root, String suffix) {
        // Depth-first: a matching view is returned before its children are searched, and the first
        // match in child order wins; matching by suffix lets tests name just the section and slot.
        if (root instanceof BaseAdView && ((BaseAdView) root).getAdUnitId().endsWith(suffix)) return (BaseAdView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                BaseAdView found = adWithUnit(((ViewGroup) root).getChildAt(i), suffix);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void sectionBannerShowsOnLoadAndHidesOnFailure() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.contains("/ads/android.json")));
        // The unit comes from the ad config Home fetched and cached; unknown keys fall back to "other".
        assertEquals("/8000/stub_belretra_app/india_ass", AdsHelper.getSectionAdValue("india", 3));
        assertEquals("/8000/stub_belretra_app/other_hpt", AdsHelper.getHomeAdValue("no-such-section", 0));

        BaseAdView india = adWithUnit(home.getWindow().getDecorView(), "/india_ass");
        // describe(home) is the failure message, so a missing slot prints what the screen held.
        assertNotNull(AppDriver.describe(home), india);
        // Visibility is checked on the slot container, the ad view's parent, since the container
        // is what hides.
        View slot = (View) india.getParent();
        assertEquals(View.VISIBLE, slot.getVisibility());
        // One child after a load, against zero in the failed slot below.
        assertEquals(1, india.getChildCount());

        // The next slot's ad fails: its container is hidden, leaving no gap.
        BaseAdView.failLoadsWith(new LoadAdError(3, "No fill", "com.google.android.gms.ads"));
        AppDriver.clickText(home, "Business");
        // Nothing is polled here: the test settles for a fixed 1.5 s and then checks the hidden
        // state.
        AppDriver.settle(Duration.ofMillis(1500));
        BaseAdView business = adWithUnit(home.getWindow().getDecorView(), "/business_ass");
        assertNotNull(AppDriver.describe(home), business);
        assertEquals(View.GONE, ((View) business.getParent()).getVisibility());
        assertEquals(0, business.getChildCount());
    }

    /** A story's slots carry the unit and sizes their layout gives them, so their ads load. */
    @Test
    public void storySlotsLoadWithTheLayoutsUnitAndSizes() throws Exception {
        // Setting the static retrofit field to null makes the next use build a new client, which
        // is then made after the server below has started.
        java.lang.reflect.Field cached = com.belretra.android.webapi.RetrofitClientInstance.class.getDeclaredField("retrofit");
        cached.setAccessible(true);
        cached.set(null, null);
        driver.withServer();
        Home home = (Home) driver.startFromLauncher();
        SingleArticleDetailFragment story = new SingleArticleDetailFragment();
        Bundle args = new Bundle();
        args.putString("post_id", "100105");
        args.putString("post_type", "article");
        story.setArguments(args);
        home.addFragment(story, null);
        // Two seconds for the article and its slots to load before the views are read.
        AppDriver.settle(Duration.ofSeconds(2));
        AdView top = story.requireView().findViewById(R.id.adViewTopSticky);
        AdView mid = story.requireView().findViewById(R.id.adViewMidFirst);
        // This unit comes from a string resource, unlike the section units, which come from the
        // fetched config.
        assertEquals(home.getString(R.string.article_ad_unit_id), top.getAdUnitId());
        assertEquals(AdSize.BANNER, top.getAdSize());
        assertEquals(AdSize.MEDIUM_RECTANGLE, mid.getAdSize());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(1, top.getChildCount());
    }
}
