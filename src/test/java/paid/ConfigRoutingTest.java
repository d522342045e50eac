/*
 * Each test puts one request on the ReadwhereLibrary singleton: a deep link, a clip link, a
 * partner read or a search. It then runs ConfigActivity through the base class's config() and
 * inspects the intents it started with started(). Screens reached that way are launched with the
 * driver and read with screen() once waitFor sees their server data. Requests that cannot be
 * served start nothing and leave the same toast, which the tests read through ShadowToast.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.viewerlib.Viewerlib;

import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.clips.RWClipGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** ConfigActivity loads the white-label config and routes a deep link, a partner read and a search. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRoutingTest extends PaidTestBase {
    @Test
    public void deepLinkOpensHomeThenTheVolume() throws Exception {
        ReadwhereLibrary.getInstance().setDeeplink(anonymous(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.epaper.example/r/4712")));
        // started() lists the intents newest first, as the indexes show. Index 0 is the volume
        // started last, and index 1 is the home beneath it.
        List<Intent> next = started(config());
        assertEquals(2, next.size());                                 // the home, then the volume on top
        assertEquals(HomeActivity.class.getName(), next.get(1).getComponent().getClassName());
        assertEquals("4712", next.get(0).getStringExtra("volume_id"));

        Activity volume = driver.launch(next.get(0));
        // The volume's details arrive from the stub server asynchronously, so the test waits for
        // them before reading the screen.
        waitFor(() -> screen(volume).contains("Week 50"));
        String shown = screen(volume);
        assertEquals(VolumeActivity.class, volume.getClass());
        // Two prices are shown side by side, separated by two spaces.
        assertTrue(shown, shown.contains("Belretra Business Weekly") && shown.contains("INR 49.00  INR 39.00"));
    }

    @Test
    public void clipLinkOpensTheClipAndAnUnknownAppGetsTheError() throws Exception {
        // The server numbers clips in creation order, so this loop fixes clip 1 on the daily's
        // page and clip 2 on the weekly's.
        for (String page : new String[]{"4711p2", "4712p1"}) {               // clip 1 of Belretra Daily, clip 2 of the weekly
            HttpURLConnection c = (HttpURLConnection) new URL(driver.server.baseUrl() + "/v1/clip/create").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("page_key=" + page + "&x0=0&y0=0&x1=100&y1=100&caption=Budget").getBytes());
            // Reading the whole response makes each POST complete before the next is sent, which
            // keeps the ids in that order.
            c.getInputStream().readAllBytes();
        }
        ReadwhereLibrary.getInstance().setDeeplink(anonymous(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.epaper.example/c/1")));
        Intent clip = started(config()).get(0);
        assertEquals(RWClipGalleryActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("1", clip.getStringExtra("clip_id"));
        Activity gallery = driver.launch(clip);
        ViewPager clips = gallery.findViewById(com.android.viewerlib.R.id.clipPager);
        waitFor(() -> clips.getAdapter() != null);
        // Only clip 1 is in the pager, so the gallery shows the linked clip and not every clip.
        assertEquals(1, clips.getAdapter().getCount());
        assertEquals("Belretra Daily", String.valueOf(((AppCompatActivity) gallery).getSupportActionBar().getTitle()));

        // Re-initialising with a package the server has no e-paper for leaves ConfigActivity
        // nothing to open.
        init("com.example.unknown");                                          // no e-paper for this package
        ReadwhereLibrary.getInstance().start();
        assertTrue(started(config()).isEmpty());
        assertEquals("Unable to show epaper currently.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partnerTokenOpensTheVolumeOnlyWhenValid() throws Exception {
        Viewerlib.init(host);                                                 // the white label's host hands the viewer its reader's token
        Viewerlib.getInstance().setInfiniteReadingOnWL(true);
        Viewerlib.getInstance().setInfiniteWLUserAuth("gz-partner-4712");
        // The last argument names the content type of volume 4712.
        ReadwhereLibrary.getInstance().readVolume(anonymous(), "gz-partner-4712", "4712", "pdf");
        List<Intent> next = started(config());
        assertEquals(PdfViewerActivity.class.getName(), next.get(0).getComponent().getClassName());
        assertEquals("4712", next.get(0).getStringExtra("volume_id"));
        // No reading mode means a full read. The preview path sets "preview".
        assertEquals(null, next.get(0).getStringExtra("readingmode"));
        ViewPager pages = driver.run(next.get(0), 2).findViewById(com.android.viewerlib.R.id.ViewPages);
        waitFor(() -> pages.getAdapter() != null);
        // All four pages are available, not a preview's share.
        assertEquals(4, pages.getAdapter().getCount());                       // the whole issue: the token gives it

        // The same token asks for another volume, which validation refuses. The assert at the end
        // shows the check goes to the server's validate endpoint.
        ReadwhereLibrary.getInstance().readVolume(anonymous(), "gz-partner-4712", "4702", "pdf");  // not this token's issue
        assertTrue(started(config()).isEmpty());
        assertEquals("Unable to show epaper currently.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.requests().toString(), driver.server.requests().contains("POST /partner/gazette/token/action/validate"));
    }

    @Test
    public void searchOpensOneTitleOrTheGridOrAnError() throws Exception {
        // A query matching one title opens that title's page directly.
        ReadwhereLibrary.getInstance().doSearch("weekly");
        List<Intent> next = started(config());
        assertEquals(TitleDescriptionActivity.class.getName(), next.get(0).getComponent().getClassName());
        Activity title = driver.launch(next.get(0));
        waitFor(() -> screen(title).contains("All issues"));
        assertTrue(screen(title), screen(title).contains("Belretra Business Weekly"));

        // A query matching two titles opens the search grid instead.
        ReadwhereLibrary.getInstance().doSearch("belretra");
        Activity grid = driver.launch(started(config()).get(0));
        waitFor(() -> screen(grid).contains("Belretra Daily"));
        assertEquals(SearchCollectionActivity.class, grid.getClass());
        assertTrue(screen(grid), screen(grid).contains("Belretra Daily") && screen(grid).contains("Belretra Business Weekly"));

        // A query matching nothing starts no screen.
        ReadwhereLibrary.getInstance().doSearch("no such paper");
        assertTrue(started(config()).isEmpty());
        assertEquals("Unable to show epaper currently.", ShadowToast.getTextOfLatestToast());
    }
}
