/*
 * Gives each feature of the paid-issues library one test, opened from its own screen through an
 * explicit intent or the library singleton. Tests sign in with the base class's signIn(), change
 * store state through the stub server's test-only calls, and wait with waitFor for asynchronous
 * loads before reading the screen. Started intents are consumed one at a time with
 * getNextStartedActivity, so the order of clicks and reads matters. Dialogs, menus, the checkout
 * bridge and push are driven through Robolectric shadows.
 */
package paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.wl.paidlib.ReadwhereLibrary;
import android.wl.paidlib.activity.AllIssuesActivity;
import android.wl.paidlib.activity.CartActivity;
import android.wl.paidlib.activity.CheckoutActivity;
import android.wl.paidlib.activity.ConfigActivity;
import android.wl.paidlib.activity.LastReadActivity;
import android.wl.paidlib.activity.LoginActivity;
import android.wl.paidlib.activity.MySubscriptionsActivity;
import android.wl.paidlib.activity.ShelfActivity;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.activity.VolumeActivity;
import android.wl.paidlib.activitydesgin.grid.HomeCollectionActivity;
import android.wl.paidlib.awsPush.PushListenerService;

import androidx.fragment.app.DialogFragment;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.utility.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.AppDriver;
import model.SessionManager;
import request.CartAdder;
import search.SearchActionConstants;

/** One test per feature of the paid-issues library, each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class PaidJobsTest extends PaidTestBase {

    /**
     * Extras come as key, value pairs. An odd count makes the last key read past the array and
     * throw ArrayIndexOutOfBoundsException.
     */
    private Activity open(Class<? extends Activity> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return driver.launch(intent);
    }

    /**
     * Consumes the next started intent and returns its class name, or null when nothing was
     * started.
     */
    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeScreensShowTitlesAndOpenAnIssue() throws Exception {
        // Started without an identity, ConfigActivity opens the home as a guest.
        ReadwhereLibrary.getInstance().start();
        Activity home = follow(2);
        // Waits until the issue's text exists in the view tree, so the click has something to hit.
        waitFor(() -> AppDriver.findText(home.getWindow().getDecorView(), "Morning Edition, 13 Dec") != null);
        AppDriver.clickText(home, "Morning Edition, 13 Dec");
        Intent volume = shadowOf(home).getNextStartedActivity();
        assertEquals(VolumeActivity.class.getName(), volume.getComponent().getClassName());
        assertEquals("4711", volume.getStringExtra("volume_id"));

        // Re-initialising with another package loads that publisher's config, whose theme makes
        // the home a collection grid.
        init("com.belretra.collection");                                     // a publisher with the collection theme
        ReadwhereLibrary.getInstance().start();
        Activity collection = follow(2);
        waitFor(() -> screen(collection).contains("Books"));
        assertEquals(HomeCollectionActivity.class, collection.getClass());
        assertTrue(screen(collection), screen(collection).contains("Newspapers") && screen(collection).contains("Books"));
    }

    @Test
    public void allIssuesPagesAndPicksAMonth() throws Exception {
        AllIssuesActivity issues = (AllIssuesActivity) open(AllIssuesActivity.class, "title_id", "78", "title_name", "Belretra Business Weekly");
        waitFor(() -> screen(issues).contains("Week 48"));                   // pages of 2: the list asks for the next page itself
        String shown = screen(issues);
        assertTrue(shown, shown.contains("Week 50") && shown.contains("Week 49") && shown.contains("Week 48"));

        AppDriver.clickText(issues, "Select month");
        // The picker is found by its tag and driven through its OnDateSetListener directly instead
        // of through the dialog.
        DialogFragment picker = (DialogFragment) issues.getSupportFragmentManager().findFragmentByTag("datePicker");
        ((android.app.DatePickerDialog.OnDateSetListener) picker).onDateSet(null, 2026, 10, 1);   // November 2026
        waitFor(() -> screen(issues).contains("Week 48"));
        // After a month is picked, only that month's issues remain: Week 48 is shown and Week 49
        // is not.
        assertTrue(screen(issues), screen(issues).contains("Week 48") && !screen(issues).contains("Week 49"));
        assertTrue(driver.server.requests().contains("GET /v2/content/titlevolumes/title_id/78/month/202611/page/0"));
    }

    @Test
    public void titleDescriptionOpensTheLatestIssueAndAllIssues() throws Exception {
        Activity title = open(TitleDescriptionActivity.class, "title_id", "78");
        waitFor(() -> screen(title).contains("All issues"));
        assertTrue(screen(title), screen(title).contains("Markets, companies and the economy every week."));
        // Each click's intent is read before the next click, so the two reads stay matched to
        // their buttons.
        AppDriver.clickText(title, "Latest issue");
        Intent latest = shadowOf(title).getNextStartedActivity();
        assertEquals("4712", latest.getStringExtra("volume_id"));
        AppDriver.clickText(title, "All issues");
        Intent all = shadowOf(title).getNextStartedActivity();
        assertEquals(AllIssuesActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("78", all.getStringExtra("title_id"));
    }

    @Test
    public void volumeIsReadInFullOnlyOncePaid() throws Exception {
        Activity guest = open(VolumeActivity.class, "volume_id", "4712");
        waitFor(() -> screen(guest).contains("Buy"));
        // The toast and LoginActivity show that the cart needs a session before an item can be
        // added.
        AppDriver.clickText(guest, "Buy");                                   // no session: login first
        assertEquals("Please login to add to cart.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), opened(guest));

        // signIn returns the session key, which markPaid needs below.
        String session = signIn();
        Activity volume = open(VolumeActivity.class, "volume_id", "4712");
        waitFor(() -> screen(volume).contains("Buy"));
        assertFalse(screen(volume), screen(volume).contains("Read"));         // the store says: not bought
        AppDriver.clickText(volume, "Preview");
        Intent preview = shadowOf(volume).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), preview.getComponent().getClassName());
        // Preview starts the viewer with readingmode "preview", unlike the full read at the end.
        assertEquals("preview", preview.getStringExtra("readingmode"));
        AppDriver.clickText(volume, "Buy");
        // Adding to the cart answers asynchronously, so the test waits for the toast.
        waitFor(() -> "Item added to cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
        // A second Buy of the same issue is refused with its own toast rather than adding a
        // duplicate.
        AppDriver.clickText(volume, "Buy");
        waitFor(() -> "This issue is already in your cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This issue is already in your cart", ShadowToast.getTextOfLatestToast());

        driver.server.store.markPaid(session, "4712");                       // test-only: the order is paid
        Activity paid = open(VolumeActivity.class, "volume_id", "4712");
        waitFor(() -> screen(paid).contains("Read"));
        assertFalse(screen(paid), screen(paid).contains("Buy"));
        AppDriver.clickText(paid, "Read");
        Intent read = shadowOf(paid).getNextStartedActivity();
        assertEquals("4712", read.getStringExtra("volume_id"));
        // No reading mode means the full read.
        assertNull(read.getStringExtra("readingmode"));
    }

    @Test
    public void buyAfterSigningInFromTheVolumeAddsToCart() throws Exception {
        Activity volume = open(VolumeActivity.class, "volume_id", "4712");
        waitFor(() -> screen(volume).contains("Buy"));
        // The screen stays open while login runs, so the Buy below is on the same screen after the
        // session exists.
        AppDriver.clickText(volume, "Buy");                                  // no session: login first
        assertEquals(LoginActivity.class.getName(), opened(volume));
        signIn();                                                            // the login the screen asked for
        AppDriver.clickText(volume, "Buy");
        waitFor(() -> "Item added to cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartNeedsASessionThenRemovesAndChecksOut() throws Exception {
        // Without a saved session, the cart sends the user to LoginActivity.
        Activity noSession = open(CartActivity.class);
        assertEquals(LoginActivity.class.getName(), opened(noSession));
        // Saving a key the store does not know makes the cart finish itself.
        SessionManager.saveSession(host, "ss-expired");                       // a session the store no longer knows
        Activity expired = open(CartActivity.class);
        waitFor(expired::isFinishing);
        assertTrue(expired.isFinishing());

        signIn();
        for (String issue : new String[]{"4712", "4702"}) {                   // one after the other: the cart keeps their order
            // The count is taken before the add, so the wait below ends only once this add's
            // request has reached the server.
            long added = driver.server.requests().stream().filter(r -> r.contains("cart/additem")).count();
            new CartAdder(host).add(issue, "issue", 1, false);
            waitFor(() -> driver.server.requests().stream().filter(r -> r.contains("cart/additem")).count() > added);
            // Sees the request, then allows time for the answer, so the second add goes out only
            // after the first is stored.
            AppDriver.settle(java.time.Duration.ofMillis(200));                 // and answered
        }
        Activity cart = open(CartActivity.class);
        waitFor(() -> screen(cart).contains("Week 49"));
        String shown = screen(cart);
        // The total sums both items: INR 49.00 plus INR 49.00 is INR 98.00 before discount.
        assertTrue(shown, shown.contains("Belretra Business Weekly - Week 50") && shown.contains("INR 98.00 INR 88.00"));

        ListView items = cart.findViewById(android.wl.paidlib.R.id.lv_itemList);
        // Position 1 is the second item added, Week 49. The confirmation dialog follows, and its
        // positive button removes the item.
        items.performItemClick(items.getChildAt(1), 1, 1);                   // Week 49: "This item will be removed."
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(cart::isFinishing);
        // After a removal the cart finishes and starts itself again. Launching that intent shows
        // the updated list.
        Activity after = driver.launch(shadowOf(cart).getNextStartedActivity());   // the cart reopens itself
        waitFor(() -> screen(after).contains("Week 50"));
        assertFalse(screen(after), screen(after).contains("Week 49"));

        AppDriver.clickText(after, "Checkout");
        CheckoutActivity checkout = (CheckoutActivity) driver.launch(shadowOf(after).getNextStartedActivity());
        WebView web = (WebView) ((android.view.ViewGroup) checkout.findViewById(android.R.id.content)).getChildAt(0);
        String page = "https://www.epaper-store.example/m/checkoutv2?src=com.belretra.android&wl=12";  // posted with the session key
        // The page reaches the activity only through the bridge registered under "Android", so the
        // test calls it as the page would.
        CheckoutActivity.JavaScriptInterface bridge = (CheckoutActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("Android");
        // With a page from another address loaded, the bridge ignores the status and the checkout
        // stays open.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://evil.example/", null);
        bridge.getUserData("{\"status\": true}");                            // other pages can't drive it
        assertFalse(checkout.isFinishing());
        // Once the checkout page is the one loaded, the same status call completes the purchase,
        // shows the toast and opens the shelf.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        driver.server.store.markPaid(SessionManager.getSession(host), "4712");   // test-only: what the checkout page does
        bridge.getUserData("{\"status\": true}");
        assertEquals("Purchase successful. Item(s) added to your shelf.", ShadowToast.getTextOfLatestToast());
        Intent shelf = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ShelfActivity.class.getName(), shelf.getComponent().getClassName());
        Activity owned = driver.launch(shelf);
        waitFor(() -> screen(owned).contains("Week 50"));
        assertTrue(screen(owned), screen(owned).contains("Week 50"));
    }

    @Test
    public void lastReadsListsReadVolumesAndDeletesAll() throws Exception {
        // The viewer must be initialised before Document calls, since reading a page records the
        // volume as last read.
        Viewerlib.init(RuntimeEnvironment.getApplication());                  // the host starts the viewer; reading a page records it
        Document.createObject("4711", "Morning Edition, 13 Dec", "", "", "pdf", "77", "Belretra Daily", "0.00").markRead(2);
        LastReadActivity lastReads = (LastReadActivity) open(LastReadActivity.class);
        waitFor(() -> screen(lastReads).contains("Belretra Daily"));
        assertTrue(screen(lastReads), screen(lastReads).contains("Morning Edition, 13 Dec"));
        // Delete-all asks for confirmation, and only the positive button clears the list and the
        // stored documents.
        shadowOf(lastReads).clickMenuItem(android.wl.paidlib.R.id.menu_lastreads_delete_all);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(java.time.Duration.ofMillis(300));
        assertFalse(screen(lastReads), screen(lastReads).contains("Belretra Daily"));
        assertTrue(Document.getAllDocuments().isEmpty());
    }

    @Test
    public void subscriptionsOfTheSignedInUser() throws Exception {
        // With no session, the screen shows the empty state.
        Activity none = open(MySubscriptionsActivity.class);
        waitFor(() -> screen(none).contains("No subscriptions"));
        assertTrue(screen(none), screen(none).contains("No subscriptions"));

        // The subscription is added on the stub store for the session signIn returns, so only that
        // title is listed.
        driver.server.store.subscribe(signIn(), "78");                       // test-only: the subscription bought
        Activity mine = open(MySubscriptionsActivity.class);
        waitFor(() -> screen(mine).contains("Belretra Business Weekly"));
        assertTrue(screen(mine), screen(mine).contains("Belretra Business Weekly") && !screen(mine).contains("Belretra Daily"));
    }

    @Test
    public void loginGoesThroughTheHostsLoginClass() throws Exception {
        Activity login = open(LoginActivity.class);
        // LoginActivity starts the host's login class for a result and waits for it.
        Intent hostLogin = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(HostLoginActivity.class.getName(), hostLogin.getComponent().getClassName());
        // The host screen finishes in onCreate, so after setup its result code and intent are
        // ready to hand back.
        Activity hostScreen = Robolectric.buildActivity(HostLoginActivity.class, hostLogin).setup().get();
        shadowOf(login).receiveResult(hostLogin, shadowOf(hostScreen).getResultCode(), shadowOf(hostScreen).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // On success the login screen returns the user token and saves it, and the session,
        // through SessionManager.
        String token = shadowOf(login).getResultIntent().getStringExtra("userToken");
        assertNotNull(token);
        assertEquals(token, SessionManager.getToken(login));
        assertNotNull(SessionManager.getSession(login));

        // A cancelled host login is passed back as RESULT_CANCELED and shown as a toast.
        Activity refused = open(LoginActivity.class);                        // the host's login was cancelled
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
        assertEquals("Unable to login.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushOpensTheTitleAndSearchBroadcastSearches() throws Exception {
        // The push service needs the loaded config, so the library is started and followed through
        // first.
        ReadwhereLibrary.getInstance().start();                              // the config names the app
        follow(2);
        Bundle data = new Bundle();
        data.putString("message", "Week 50 is out");
        data.putString("type", "TITLE_PROMOTION");
        data.putString("content", "78");
        // A TITLE_PROMOTION message carries the title id as its content. The service posts one
        // notification whose intent opens that title.
        Robolectric.buildService(PushListenerService.class).create().get().onMessageReceived("from", data);
        NotificationManager nm = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Week 50 is out", shadowOf(shown.get(0)).getContentText());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity title = driver.launch(open);
        waitFor(() -> screen(title).contains("All issues"));
        assertTrue(screen(title), screen(title).contains("Belretra Business Weekly"));

        // Checks the manifest registers a receiver for this action with the app's package as
        // category.
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.belretra.android");
        assertFalse(host.getPackageManager().queryBroadcastReceivers(receive, 0).isEmpty());

        // The broadcast is limited to the host's package, and its receiver forwards the query to
        // ConfigActivity, which runs the search.
        host.sendBroadcast(new Intent(SearchActionConstants.ACTION_SEARCH).setPackage(host.getPackageName()).putExtra("search_query", "weekly"));
        AppDriver.settle(java.time.Duration.ofMillis(200));
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("weekly", search.getStringExtra("search_query"));
    }
}
