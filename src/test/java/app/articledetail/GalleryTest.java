/*
 * Opens a photo gallery from the Photos tab and checks what MediaDetailFragment renders and
 * starts. It must show one child per photo with an "n/total" counter and a caption, a share
 * chooser whose text carries the gallery id, and a full-screen activity for a tapped photo.
 * openHoliGallery returns whatever fragment is current, so each test either asserts its type or
 * relies on the views it finds.
 */
package app.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belretra.android.R;
import com.belretra.android.activity.FullScreenImageActivity;
import com.belretra.android.activity.Home;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.epaper.MediaDetailFragment;
import host.AppDriver;

/** The photo gallery (MediaDetailFragment) and FullScreenImageActivity. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Each of the two taps is followed by a one-second wait, so the tab's list and then the
     * gallery load before the next step.
     */
    private Fragment openHoliGallery(Home home) throws Exception {
        AppDriver.clickText(home, "Photos");
        AppDriver.settle(Duration.ofSeconds(1));
        AppDriver.clickText(home, "In pictures: Holi preparations across the country");
        AppDriver.settle(Duration.ofSeconds(1));
        return ArticleFlows.current(home);
    }

    /** Photos tab -> a gallery: each photo with its number and caption, and the share button's sheet. */
    @Test
    public void galleryFromThePhotosTabShowsEachPhotoWithCaptionAndShares() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        Fragment gallery = openHoliGallery(home);
        assertEquals(MediaDetailFragment.class, gallery.getClass());
        assertTrue(ArticleFlows.requested(driver, "/media/100401/"));
        String shown = AppDriver.texts(gallery.requireView());
        assertTrue(shown, shown.contains("In pictures: Holi preparations across the country"));
        // Counters start from one, so with four photos the first is "1/4" and the last is "4/4",
        // each checked together with its caption.
        assertTrue(shown, shown.contains("1/4") && shown.contains("Colour stalls in Mathura"));
        assertTrue(shown, shown.contains("4/4") && shown.contains("A sweet shop in Kolkata"));
        // llPhotos must hold exactly one child view per photo.
        assertEquals(4, ((ViewGroup) gallery.requireView().findViewById(R.id.llPhotos)).getChildCount());

        gallery.requireView().findViewById(R.id.ivShare).performClick();
        Intent chooser = ArticleFlows.started(home);
        // The share button wraps a send intent in a chooser, and the inner intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must contain the gallery's id as a path segment.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("-100401/"));
    }

    /** A photo tap opens that photo full screen; the cross closes it. */
    @Test
    public void photoTapOpensItFullScreenAndTheCrossClosesIt() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        Fragment gallery = openHoliGallery(home);
        // Index 1 is the second photo, which matches the photo-2 image checked below.
        View second = ((ViewGroup) gallery.requireView().findViewById(R.id.llPhotos)).getChildAt(1);
        second.findViewById(R.id.ivPicture).performClick();
        Intent open = ArticleFlows.started(home);
        assertEquals(FullScreenImageActivity.class.getName(), open.getComponent().getClassName());
        // launch runs the started FullScreenImageActivity so its views can be checked.
        Activity full = driver.launch(open);
        AppDriver.settle(Duration.ofSeconds(1));
        // The image address travels in the fullScreenImageActivityURL extra.
        assertTrue(open.getStringExtra("fullScreenImageActivityURL").endsWith("/img/100401/photo-2.png"));
        assertEquals(View.VISIBLE, full.findViewById(R.id.expanded_imageview).getVisibility());
        full.findViewById(R.id.cross).performClick();
        // Tapping the cross must finish the activity.
        assertTrue(full.isFinishing());
    }
}
