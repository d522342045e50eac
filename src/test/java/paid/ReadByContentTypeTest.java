/*
 * Launches VolumeActivity directly on volume 9001, taps its Read button and checks that the
 * activity it starts is the EPUB viewer, opened on the same volume id.
 */
package paid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.wl.paidlib.activity.VolumeActivity;

import com.android.viewerlib.epubviewer.EpubViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppDriver;

/** "Read" on an issue opens the viewer of its content type. */
@RunWith(RobolectricTestRunner.class)
public class ReadByContentTypeTest extends PaidTestBase {
    @Test
    public void readOnAnEpubIssueOpensTheEpubViewer() throws Exception {
        Activity volume = driver.launch(new Intent(RuntimeEnvironment.getApplication(), VolumeActivity.class).putExtra("volume_id", "9001"));
        // The button appears only after the issue has loaded; because waitFor times out silently,
        // a missing button shows up as a failure of the click.
        waitFor(() -> screen(volume).contains("Read"));
        AppDriver.clickText(volume, "Read");
        // Null if the tap started nothing, which then fails on the next line.
        Intent read = shadowOf(volume).getNextStartedActivity();
        assertEquals(EpubViewerActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("9001", read.getStringExtra("volume_id"));
    }
}
