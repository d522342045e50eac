/*
 * Drives the viewer library the way a host app would and checks that a free PDF volume opens as
 * three pages. It starts the stub server, grants the image permission, inits the library and
 * points all three API bases at the server. It then opens the volume from a plain host activity
 * and hands the captured intent to the driver. The test passes once the image viewer's pager has
 * an adapter with three pages.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.activity.ImageViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import host.AppDriver;

/**
 * The caller's part of the viewer library: init it, point it at the server, open a volume.
 * The library is started by its host app; here the stub server stands in for the viewer API.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerExampleTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void opensAFreeVolumeAsPages() throws Exception {
        driver.withServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        Viewerlib.init(app);                                            // before anything else
        // The base URL gets a trailing slash, so the library can append route paths such as v1/...
        // directly.
        Viewerlib.getInstance().setGuestGetApiBase(driver.server.baseUrl() + "/");
        Viewerlib.getInstance().setLoggedinGetApiBase(driver.server.baseUrl() + "/");
        Viewerlib.getInstance().setPostApiBase(driver.server.baseUrl() + "/");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();  // the host app's screen
        Viewerlib.getInstance().openViewer(host, "pdf", "4711", false);  // PdfViewerActivity -> ImageViewerActivity

        // Robolectric does not follow startActivity, so the intent the host fired is taken from
        // its shadow and run by the driver. The cast assumes the driver returns the image viewer.
        ImageViewerActivity viewer = (ImageViewerActivity) driver.run(shadowOf(host).getNextStartedActivity(), 2);
        ViewPager pages = viewer.findViewById(com.android.viewerlib.R.id.ViewPages);
        // Pages arrive asynchronously. This polls up to 50 times at 100 ms (about 5 s) with no
        // assertion, so a missing adapter surfaces as a NullPointerException on the next line.
        for (int i = 0; i < 50 && pages.getAdapter() == null; i++) AppDriver.settle(Duration.ofMillis(100));
        assertEquals(3, pages.getAdapter().getCount());
    }
}
