package paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.wl.paidlib.ReadwhereLibrary;
import android.wl.paidlib.activity.HomeActivity;
import android.wl.paidlib.activity.SearchCollectionActivity;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.activity.VolumeActivity;

import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.clips.RWClipGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 1: ConfigActivity loads the white-label config and routes a deep link, a partner read and a search. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRoutingTest extends PaidTestBase {
    @Test
    public void deepLinkOpensHomeThenTheVolume() throws Exception {
        ReadwhereLibrary.getInstance().setDeeplink(anonymous(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.epaper.example/r/4712")));
        List<Intent> next = started(config());
        assertEquals(2, next.size());                                 // the home, then the volume on top
        assertEquals(HomeActivity.class.getName(), next.get(1).getComponent().getClassName());
        assertEquals("4712", next.get(0).getStringExtra("volume_id"));

        Activity volume = driver.launch(next.get(0));
        waitFor(() -> screen(volume).contains("Week 50"));
        String shown = screen(volume);
        System.out.println(shown);
        assertEquals(VolumeActivity.class, volume.getClass());
        assertTrue(shown, shown.contains("Belretra Business Weekly") && shown.contains("INR 49.00  INR 39.00"));
    }

    @Test
    public void clipLinkOpensTheClipAndAnUnknownAppGetsTheError() throws Exception {
        ReadwhereLibrary.getInstance().setDeeplink(anonymous(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.epaper.example/c/555")));
        Intent clip = started(config()).get(0);
        assertEquals(RWClipGalleryActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("555", clip.getStringExtra("clip_id"));

        init("com.example.unknown");                                          // no e-paper for this package
        ReadwhereLibrary.getInstance().start();
        assertTrue(started(config()).isEmpty());
        assertEquals("Unable to show epaper currently.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partnerTokenOpensTheVolumeOnlyWhenValid() throws Exception {
        ReadwhereLibrary.getInstance().readVolume(anonymous(), "gz-partner-4712", "4712", "pdf");
        List<Intent> next = started(config());
        assertEquals(PdfViewerActivity.class.getName(), next.get(0).getComponent().getClassName());
        assertEquals("4712", next.get(0).getStringExtra("volume_id"));
        assertEquals(null, next.get(0).getStringExtra("readingmode"));

        ReadwhereLibrary.getInstance().readVolume(anonymous(), "gz-partner-4712", "4702", "pdf");  // not this token's issue
        assertTrue(started(config()).isEmpty());
        assertEquals("Unable to show epaper currently.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests().toString(), driver.server.requests().contains("POST /partner/gazette/token/action/validate"));
    }

    @Test
    public void searchOpensOneTitleOrTheGridOrAnError() throws Exception {
        ReadwhereLibrary.getInstance().doSearch("weekly");
        List<Intent> next = started(config());
        assertEquals(TitleDescriptionActivity.class.getName(), next.get(0).getComponent().getClassName());
        Activity title = driver.launch(next.get(0));
        waitFor(() -> screen(title).contains("All issues"));
        System.out.println(screen(title));
        assertTrue(screen(title), screen(title).contains("Belretra Business Weekly"));

        ReadwhereLibrary.getInstance().doSearch("belretra");
        Activity grid = driver.launch(started(config()).get(0));
        waitFor(() -> screen(grid).contains("Belretra Daily"));
        assertEquals(SearchCollectionActivity.class, grid.getClass());
        assertTrue(screen(grid), screen(grid).contains("Belretra Daily") && screen(grid).contains("Belretra Business Weekly"));

        ReadwhereLibrary.getInstance().doSearch("no such paper");
        assertTrue(started(config()).isEmpty());
        assertEquals("Unable to show epaper currently.", ShadowToast.getTextOfLatestToast());
    }
}
