/*
 * Exercises the settings screen and what it opens, the footer's Saves and E-paper tabs, the bell
 * and the drawer, by tapping real views in a Robolectric-run Home and reading back what changed:
 * the fragment in fragContainer, values in SharedPrefManager, Intents queued on the activity's
 * shadow, URLs loaded into WebViews and requests the stub server recorded. Every UI test begins
 * through start, which resets the static Retrofit clients and the bookmark store, brings up the
 * stub server, signs a fixture account in when given one, and launches from the launcher; tearDown
 * stops the driver after each test. The helpers at the end find views by walking the hierarchy and
 * wait after each tap so Home's handlers and requests can finish.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.SignInActivity;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.utility.RealmController;
import com.belretra.android.utility.SharedPrefManager;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.article.list.SavedFragment;
import app.articledetail.ArticleDetailFragment;
import app.epaper.CityListFragment;
import app.epaper.EPaperFragment;
import app.epaper.EpaperLoginFragment;
import app.epaper.FeedbackFragment;
import app.epaper.NotificationFragment;
import app.epaper.SettingsFragment;
import app.epaper.WebViewFragment2;
import app.interests.InterestsFragment;
import app.newsletter.NewsletterFragment;
import app.quiz.QuizWebFragment;
import host.AppDriver;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Settings and the screens behind it, the footer's Saves and E-paper tabs, the bell and the drawer's newsletter and quiz. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Fixture accounts on the stub server; start picks the password hash to send by comparing an
     * email with the first of these.
     */
    private static final String ASHA = "asha.reader@example.com";
    private static final String RAVI = "ravi.free@example.com";
    /**
     * JUnit builds a new instance for every test method, so each test gets its own driver, stopped
     * in tearDown.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void settingsTabSetsFontRestartsHomeForNightModeAndOpensStoreAndSignIn() throws Exception {
        // Started signed out, so the settings screen offers the log-in line checked just below.
        Activity home = start(null);
        tap(home, R.id.tvSettings);
        assertTrue(current(home) instanceof SettingsFragment);
        String shown = AppDriver.texts(current(home).getView());
        assertTrue(shown, shown.contains("App version 6.0") && shown.contains("Click here to log in"));

        AppDriver.clickText(home, "Font Size");
        // The size is picked inside the dialog itself; the choice is stored as the string "22" and
        // the dialog closes on the same click.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb22).performClick();
        assertEquals("22", SharedPrefManager.read("setting_font_size", ""));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        AppDriver.clickText(home, "Rate Us");
        // Rate Us queues a market: URI for the app's package, read back without launching any
        // store.
        assertEquals("market://details?id=com.belretra.android", next(home).getDataString());

        AppDriver.clickText(home, "Click here to log in");
        Intent signIn = next(home);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The "from" extra tells the sign-in screen that settings opened it.
        assertEquals("Settings", signIn.getStringExtra("from"));

        View night = home.findViewById(R.id.switchNightMode);
        night.setPressed(true);
        night.performClick();
        AppDriver.settle(Duration.ofMillis(300));
        assertTrue(SharedPrefManager.read("setting_night_mode", false));
        // Night mode shows up as a fresh start of Home with from=night_mode, which is why a queued
        // Intent is checked rather than a view.
        Intent restart = next(home);
        assertEquals(Home.class.getName(), restart.getComponent().getClassName());
        assertEquals("night_mode", restart.getStringExtra("from"));
        // SharedPrefManager's store is static and outlives this test: switch back as a user would.
        SharedPrefManager.write("setting_night_mode", false);
    }

    @Test
    public void signedInSettingsShowTheProfileAndKeepTheSubscriptionGate() throws Exception {
        Activity home = start(RAVI);
        tap(home, R.id.tvSettings);
        String shown = AppDriver.texts(current(home).getView());
        assertTrue(shown, shown.contains("Ravi Menon") && shown.contains("My profile"));
        // Ravi has no plan on the server (no shipped user has one): the check ran and answers "no".
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.contains("user/subscription")));
        assertEquals("no", SharedPrefManager.read("is_user_subscribed", ""));
        driver.server.accounts.subscribe(RAVI, "Premium Monthly", "2099-12-31 23:59:59");   // test-only: the plan he buys
        // Leaving for the home tab and coming back reopens settings, which runs the check again
        // and picks up the plan the stub server now reports.
        tap(home, R.id.tvHome);
        tap(home, R.id.tvSettings);
        assertEquals("yes", SharedPrefManager.read("is_user_subscribed", ""));
    }

    @Test
    public void cityPickSavesTheCityAndTellsTheServer() throws Exception {
        Activity home = start(null);
        tap(home, R.id.tvSettings);
        AppDriver.clickText(home, "Your City");
        assertTrue(current(home) instanceof CityListFragment);
        // Picking the city and saving stores it, puts shahar first in user_categories and posts
        // the choice to interest/save.
        AppDriver.clickText(home, "Delhi");
        AppDriver.clickText(home, "जतन करा");
        AppDriver.settle(Duration.ofMillis(500));
        assertEquals("Delhi", SharedPrefManager.read("user_city", ""));
        assertTrue(SharedPrefManager.read("user_categories", "").startsWith("shahar,"));
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.contains("interest/save")));
    }

    @Test
    public void topicsPickerSavesTheChosenTopics() throws Exception {
        // The categories are seeded before Home starts so the picker opens with these four chosen;
        // tapping World must add world to the list.
        SharedPrefManager.write("user_categories", "india,business,shahar,photos");
        Activity home = start(null);
        tap(home, R.id.tvSettings);
        AppDriver.clickText(home, "Front Page Topics");
        assertTrue(current(home) instanceof InterestsFragment);
        AppDriver.clickText(home, "World");
        // The button's label is the language feed's setting.save.
        AppDriver.clickText(home, "जतन करा");
        AppDriver.settle(Duration.ofMillis(500));
        assertTrue(SharedPrefManager.read("user_categories", ""), SharedPrefManager.read("user_categories", "").contains("world"));
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.contains("interest/save")));
    }

    @Test
    public void privacyPageLoadsAndSiteArticleLinksOpenNatively() throws Exception {
        Activity home = start(null);
        tap(home, R.id.tvSettings);
        AppDriver.clickText(home, "Privacy Policy");
        // The "?" default makes a missing privacy_policy_url key fail the comparison instead of
        // matching a null loaded URL.
        assertTrue(current(home) instanceof WebViewFragment2);
        WebView web = findWeb(current(home).getView());
        assertEquals(SharedPrefManager.read("privacy_policy_url", "?"), shadowOf(web).getLastLoadedUrl());

        // Handing a site article URL straight to the page's WebViewClient acts as a link tap; the
        // trailing 100104 must become the post_id of the native article screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.newsportal.example/india/budget-passes-100104");
        AppDriver.settle(Duration.ofMillis(800));
        assertTrue(current(home) instanceof ArticleDetailFragment);
        assertEquals("100104", current(home).getArguments().getString("post_id"));
    }

    @Test
    public void contactUsComposesAMailAndAboutUsOpensItsPage() throws Exception {
        Activity home = start(null);
        tap(home, R.id.tvSettings);
        AppDriver.clickText(home, "Contact Us");
        assertTrue(current(home) instanceof FeedbackFragment);
        String shown = AppDriver.texts(current(home).getView());
        // Signed out, the form shows placeholder values where account details would go.
        assertTrue(shown, shown.contains("Not logged in") && shown.contains("N/A"));
        ((EditText) home.findViewById(R.id.etContactUs_emailAddress)).setText("reader@example.com");
        ((EditText) home.findViewById(R.id.et_query_ContactUs)).setText("The app logs me out");
        home.findViewById(R.id.ivSend).performClick();
        // Send queues a chooser wrapping an ACTION_SEND mail to the support address, with the
        // typed address in CC and the body starting with the query.
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("reader@example.com", mail.getStringArrayExtra(Intent.EXTRA_CC)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The app logs me out"));

        ((FragmentActivity) home).getSupportFragmentManager().popBackStackImmediate();
        AppDriver.clickText(home, "About Us");
        WebView web = findWeb(current(home).getView());
        // About Us is checked the same way as the policy page, against the URL stored under
        // about_us_url.
        assertEquals(SharedPrefManager.read("about_us_url", "?"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void notificationCentrePagesAndItemsOpenTheirArticle() throws Exception {
        Activity home = start(null);
        tap(home, R.id.ivNotifications);
        assertTrue(current(home) instanceof NotificationFragment);
        RecyclerView list = findList(current(home).getView());
        // Scrolling far past the last row makes the list ask for its next page, which must go out
        // as page 2 of 10 records.
        list.scrollBy(0, 100000);
        AppDriver.settle(Duration.ofMillis(800));
        assertTrue(driver.server.requests().toString(), driver.server.requests().stream().anyMatch(r -> r.contains("notifications?page=2&records=10")));

        // Back near the top, the second row is brought into view so its headline exists to be
        // clicked.
        list.scrollToPosition(1);
        AppDriver.settle(Duration.ofMillis(300));
        AppDriver.clickText(home, "Parliament passes the interim budget after a long debate");
        AppDriver.settle(Duration.ofMillis(800));
        assertTrue(current(home) instanceof ArticleDetailFragment);
    }

    @Test
    public void savesTabShowsTheUsersServerBookmarks() throws Exception {
        Activity home = start(ASHA);
        tap(home, R.id.tvSaves);
        assertTrue(current(home) instanceof SavedFragment);
        AppDriver.settle(Duration.ofMillis(1000));
        ((SavedFragment) current(home)).refreshAdapter();
        RecyclerView list = findList(current(home).getView());
        // Asha saved two articles on the server (users.json); nothing else is a bookmark.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(driver.server.requests().stream().anyMatch(r -> r.startsWith("GET /bookmarks/list")));
    }

    @Test
    public void savesTabListsTheBookmarksWhenTheMenuGivesNoAdInterval() throws Exception {
        Activity home = start(ASHA);
        // An empty lpap_url is the menu giving no ad interval; the list must still show both
        // bookmarks instead of failing on it.
        SharedPrefManager.write("lpap_url", "");   // what the menu's "lpap": "" is stored as
        tap(home, R.id.tvSaves);
        AppDriver.settle(Duration.ofMillis(1000));
        ((SavedFragment) current(home)).refreshAdapter();
        AppDriver.settle(Duration.ofMillis(500));
        assertEquals(2, findList(current(home).getView()).getAdapter().getItemCount());
    }

    @Test
    public void bookmarksSavedUnderSchemaVersion3OpenAfterTheUpgrade() {
        // A bookmark file an older app left at schema version 3 (own name: the tests here open bookmark.fRealm at 9).
        Realm old = Realm.getInstance(new RealmConfiguration.Builder().name("bookmark-v3.fRealm").schemaVersion(3L).build());
        Item saved = new Item();
        saved.setId(100101);
        // The row is written in a transaction and the version-3 instance closed, so the same file
        // can be reopened under a new configuration.
        old.executeTransaction(r -> r.insertOrUpdate(saved));
        old.close();
        // Opened as RealmController and BookmarkStore open their files: version 9, their migration.
        Realm upgraded = Realm.getInstance(new RealmConfiguration.Builder().name("bookmark-v3.fRealm")
                .schemaVersion(9L).migration(new RealmController.Migration()).build());
        // Reopened at version 9 with the app's migration, the file must still hold its one saved
        // row; a migration that fails makes getInstance throw.
        assertEquals(1, upgraded.where(Item.class).findAll().size());
        upgraded.close();
    }

    @Test
    public void savesTabAsksASignedOutReaderToSignIn() throws Exception {
        Activity home = start(null);
        tap(home, R.id.tvSaves);
        assertTrue(current(home) instanceof SavedFragment);
        // Signed out, the tab still shows SavedFragment but adds a bottom login sheet by tag and
        // lists nothing.
        assertNotNull(((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("BottomLoginDialogFragment"));
        assertEquals(0, findList(current(home).getView()).getAdapter().getItemCount());
    }

    @Test
    public void drawerOpensTheNewsletterListAndTheQuiz() throws Exception {
        Activity home = start(null);
        tap(home, R.id.ivMenu);
        clickInDrawer(home, "Newsletters");
        assertTrue(current(home) instanceof NewsletterFragment);
        String shown = AppDriver.texts(current(home).getView());
        // Only checks that the newsletter screen rendered some text, not what it says.
        assertTrue(shown, shown.length() > 0);

        tap(home, R.id.ivMenu);
        clickInDrawer(home, "Quiz");
        assertTrue(current(home) instanceof QuizWebFragment);
        // The quiz screen loads the URL stored under quizApi.
        assertEquals(SharedPrefManager.read("quizApi", "?"), shadowOf(findWeb(current(home).getView())).getLastLoadedUrl());
    }

    /** Offline, the drawer's newsletter screen keeps its spinner instead of crashing on the failed request. */
    @Test
    public void newsletterListOfflineKeepsItsSpinner() throws Exception {
        Activity home = start(null);
        // Stopping the driver takes the stub server down, so the newsletter request fails while
        // Home stays on screen.
        driver.stop();
        // What reaches the main thread's uncaught-exception handler would end the app on a device.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught exceptions on this thread are collected instead of ending the run, and the
        // earlier handler comes back in finally so later tests keep the usual one.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            tap(home, R.id.ivMenu);
            clickInDrawer(home, "Newsletters");
            AppDriver.settle(Duration.ofSeconds(1));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertTrue(current(home) instanceof NewsletterFragment);
        // A visible progress bar shows the failed request left the loading state in place.
        assertEquals(View.VISIBLE, current(home).requireView().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void newsletterLinkOpensItsStoryOnceAndBackShowsTheList() throws Exception {
        Activity home = start(null);
        // Home's Intent carries a story link to the stub server's story 100102 before
        // openNewsletterFragment is called.
        home.getIntent().putExtra("webStoryLink", driver.server.baseUrl() + "/story/100102");
        ((Home) home).openNewsletterFragment("article", "100102");
        AppDriver.settle(Duration.ofSeconds(2));
        assertTrue(current(home) instanceof app.articledetail.SingleArticleDetailFragment);
        ((FragmentActivity) home).getSupportFragmentManager().popBackStack();
        AppDriver.settle(Duration.ofSeconds(2));
        assertTrue(String.valueOf(current(home)), current(home) instanceof NewsletterFragment);
    }

    @Test
    public void ePaperAsksForSignInAndOpensTheViewerWithTheTokenCookie() throws Exception {
        Activity home = start(null);
        tap(home, R.id.tvEpaper);
        assertTrue(current(home) instanceof EpaperLoginFragment);
        AppDriver.clickText(home, "Sign In");
        assertEquals(SignInActivity.class.getName(), next(home).getComponent().getClassName());
        // Ends the signed-out session so the signed-in start below brings up a fresh server.
        driver.stop();

        String token = null;
        Activity signedIn = start(ASHA);
        // The bearer token stored by start is read back to match against the cookie set for the
        // viewer.
        token = signedIn.getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("bearer_token", "");
        tap(signedIn, R.id.tvEpaper);
        assertTrue(current(signedIn) instanceof EPaperFragment);
        String url = SharedPrefManager.read("e_paper_summit_base_url", "?");
        assertEquals(url, shadowOf(findWeb(current(signedIn).getView())).getLastLoadedUrl());
        // The viewer carries the token as an access_token cookie for the e-paper base URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("access_token=" + token));
    }

    // ------------------------------------------------------------------ the way there

    /** Signs the user in through the stub server (as the sign-in screen stores it), then starts from the launcher. */
    private Activity start(String email) throws Exception {
        // The static Retrofit clients would still name an earlier test's server (one JVM runs many tests).
        for (Class<?> client : new Class<?>[]{com.belretra.android.webapi.RetrofitClientInstance.class,
                com.belretra.android.ssoClient.SsoRetrofitClient.class}) {
            // The private static retrofit field of each client is set to null through reflection;
            // set takes null as the target because the field is static.
            java.lang.reflect.Field cached = client.getDeclaredField("retrofit");
            cached.setAccessible(true);
            cached.set(null, null);
        }
        // The bookmark store outlives a test in this JVM; an install starts with none.
        app.ads.BookmarkStore store = app.ads.BookmarkStore.getInstance(RuntimeEnvironment.getApplication());
        // Every stored bookmark is removed one at a time before the server starts.
        for (com.belretra.android.appmodels.model.Item item : store.all()) store.remove(item);
        driver.withServer();
        if (email != null) {
            // Signs in over HTTP against the stub server's /sso/login with a form-encoded body.
            HttpURLConnection c = (HttpURLConnection) new URL(driver.server.baseUrl() + "/sso/login").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            // Any email other than the first fixture account gets the second hash.
            String hash = email.equals(ASHA) ? "11e1338c48168b8c8841f2af1e8e82f" : "56ddd4c6746e858f280b5cefe5deef83";
            try (OutputStream out = c.getOutputStream()) {
                out.write(("user_email=" + email + "&user_password=" + hash).getBytes(StandardCharsets.UTF_8));
            }
            // The token comes from the JSON reply's "token" field; a reply without it throws here
            // and fails the test.
            String token = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("token").getAsString();
            // The token goes into login_credential with isConnected, committed before returning,
            // and the logged-in flag is set, so Home starts already signed in.
            RuntimeEnvironment.getApplication().getSharedPreferences("login_credential", Context.MODE_PRIVATE).edit()
                    .putString("bearer_token", token).putBoolean("isConnected", true).commit();
            SharedPrefManager.write("is_logged_in_status", true);
        } else {
            SharedPrefManager.write("is_logged_in_status", false);
        }
        // Signed out, the flag is set false explicitly, since SharedPrefManager's store can still
        // hold an earlier test's sign-in.
        Activity home = driver.startFromLauncher();
        assertEquals(Home.class, home.getClass());
        return home;
    }

    /**
     * Clicks the view by id, then waits 1.1 seconds, just over the window in which Home drops a
     * repeat tap, so taps in a row each register.
     */
    private static void tap(Activity home, int id) throws InterruptedException {
        home.findViewById(id).performClick();
        AppDriver.settle(Duration.ofMillis(1100));   // Home takes no second tap within a second
    }

    /**
     * The fragment in fragContainer is what each test treats as the screen on view; it is null
     * before Home puts anything there.
     */
    private static Fragment current(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragContainer);
    }

    /**
     * Takes the next queued started Intent and fails with "nothing started" when there is none, so
     * callers read it without null checks.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /**
     * Drawer rows exist only once scrolled into view, so the menu is scrolled one position at a
     * time until the text appears or the adapter's count runs out.
     */
    private static void clickInDrawer(Activity home, String text) throws InterruptedException {
        RecyclerView menu = findList(home.findViewById(R.id.drawerLayout), app.adapters.MenuAdapter.class);
        for (int i = 0; i < menu.getAdapter().getItemCount() && AppDriver.findText(menu, text) == null; i++) {
            menu.scrollToPosition(i);
            AppDriver.settle(Duration.ofMillis(50));
        }
        View item = AppDriver.findText(menu, text);
        assertNotNull("no \"" + text + "\" in the drawer", item);
        while (!item.isClickable() && item.getParent() instanceof View) item = (View) item.getParent();
        item.performClick();
        AppDriver.settle(Duration.ofMillis(800));
    }

    private static RecyclerView findList(View v) {
        return findList(v, RecyclerView.Adapter.class);
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter is of the given class, so
     * passing MenuAdapter picks the drawer menu out of other lists; a list with no adapter never
     * matches, and null means none was found.
     */
    private static RecyclerView findList(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first WebView under v, returning null when the tree has none.
     */
    private static WebView findWeb(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
