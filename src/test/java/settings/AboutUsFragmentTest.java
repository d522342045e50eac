/*
 * Hosts AboutUsFragment in a bare FragmentActivity and checks its version label and its back
 * button. The fragment is added to the back stack under the tag about, so after the back click the
 * tag lookup returns null only if the fragment was popped.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belretra.android.R;
import com.belretra.android.fragment.AboutUsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.AppDriver;

/** The older About screen: nothing routes to it, so a plain activity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    @Test
    public void showsTheVersionAndBackLeavesIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AboutUsFragment(), "about").addToBackStack(null).commit();
        // commit() does not run the transaction at once, so settling lets the fragment's views
        // exist before they are read.
        AppDriver.settle(Duration.ofMillis(100));
        assertEquals("4.0", ((TextView) host.findViewById(R.id.TextviewRobotoRegularVersion)).getText().toString());

        // Back is the fragment's own ivBack button, not the system Back.
        host.findViewById(R.id.ivBack).performClick();
        AppDriver.settle(Duration.ofMillis(100));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("about"));
    }
}
