/*
 * Posts two article pushes, picks the Railways one and sends its Save and Share actions to the
 * receiver. Save must store that push's article, leaving the Metro article's saved state as it was
 * and showing the offline-list toast. Share must start a chooser whose inner intent's text carries
 * that push's post id.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.belretra.android.appmodels.model.Item;
import com.belretra.android.utility.BelretraBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.ads.BookmarkStore;

/** The Save / Share actions of an article push, handled by BelretraBroadcastReceiver. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionTest extends PushTestBase {

    /** Delivers an action's broadcast to the manifest's receiver, as the system does on a tap. */
    private static void tap(Notification.Action action) {
        // The action is checked to target the receiver, then onReceive is called directly with the
        // application context, not by sending a broadcast.
        Intent intent = savedIntent(action.actionIntent);
        assertEquals(BelretraBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
        new BelretraBroadcastReceiver().onReceive(app(), intent);
    }

    private static List<String> savedHeadlines() {
        return BookmarkStore.getInstance(app()).all().stream().map(Item::getHeadline).collect(Collectors.toList());
    }

    @Test
    public void saveAndShareActionsOfEachPushActOnItsOwnArticle() throws Exception {
        driver.withServer();
        driver.startFromLauncher();
        push("nm", "Forty more trains", "nt", "Railways", "post_id", "100102", "type", "article");
        push("nm", "Metro stations open", "nt", "Metro", "post_id", "100107", "type", "article");
        List<Notification> shown = posted();
        assertEquals(2, shown.size());
        // Selected by title ("android.title" is the key of NotificationCompat.EXTRA_TITLE), not by
        // position, so the order of posted() does not matter.
        Notification first = shown.stream().filter(n -> "Railways".equals(n.extras.getString("android.title"))).findFirst().get();

        // Save on the first push saves the first push's article, though a later push came in.
        boolean metroSavedBefore = savedHeadlines().stream().anyMatch(h -> h.startsWith("Delhi Metro"));
        tap(first.actions[0]);
        List<String> saved = savedHeadlines();
        // The saved headline differs from the push title, so the saved item comes from the article
        // the app fetched.
        assertTrue(saved.toString(), saved.contains("Railways add 40 summer special trains"));
        assertEquals(saved.toString(), metroSavedBefore, saved.stream().anyMatch(h -> h.startsWith("Delhi Metro")));
        assertEquals("Article added to your offline reading list", ShadowToast.getTextOfLatestToast());

        // Share opens the share sheet with the article's link.
        tap(first.actions[1]);
        // The receiver ran with the application context, so the chooser is read from the
        // application's shadow, not an activity's.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text itself is the failure message, so a wrong link prints what was shared.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("100102"));
    }
}
