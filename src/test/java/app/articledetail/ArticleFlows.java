/*
 * Holds the steps the article tests share: starting Home against the driver's server (optionally
 * already signed in), opening an article, scrolling the stream, and reading back what the app
 * showed or started. Helpers that wait on asynchronous work call AppDriver.settle. Some of them
 * poll a bounded number of times rather than waiting once. Static client caches and the bookmark
 * store outlive a single test in the JVM, so they are reset before the server starts.
 */
package app.articledetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;

import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import host.AppDriver;

/** Shared steps of the article tests: reaching Home, opening an article the way the app does, reading what is shown. */
public final class ArticleFlows {
    private ArticleFlows() {}

    /** Starts the stub server and the app from its launcher; returns Home. The feed client is kept in a static
     *  field that would still name an earlier test's server (one JVM runs many tests), so it is dropped first. */
    static Home startHome(AppDriver driver) throws Exception {
        // The field is static, so it is read and set with a null target; clearing it makes the
        // client be built again against this test's server.
        java.lang.reflect.Field cached = com.belretra.android.webapi.RetrofitClientInstance.class.getDeclaredField("retrofit");
        cached.setAccessible(true);
        cached.set(null, null);
        driver.withServer();
        return (Home) driver.startFromLauncher();
    }

    /** As startHome, with this user (users.json) signed in at the SSO as the sign-in screen stores it. */
    static Home startHomeSignedIn(AppDriver driver, String email, String passwordHash) throws Exception {
        // Both clients cache a Retrofit instance in a static field named retrofit, and both are
        // cleared so that feed calls and sign-on calls go to this test's server.
        for (Class<?> client : new Class<?>[]{com.belretra.android.webapi.RetrofitClientInstance.class,
                com.belretra.android.ssoClient.SsoRetrofitClient.class}) {
            java.lang.reflect.Field cached = client.getDeclaredField("retrofit");
            cached.setAccessible(true);
            cached.set(null, null);
        }
        // Every saved item is removed first, so stories saved in earlier tests never show up in
        // this test's Saves tab.
        app.ads.BookmarkStore store = app.ads.BookmarkStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        for (com.belretra.android.appmodels.model.Item item : store.all()) store.remove(item);
        driver.withServer();
        // Signs in directly over HTTP instead of through the UI, so it must run after withServer
        // has started the server.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(driver.server.baseUrl() + "/sso/login").openConnection();
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
            // The body is a form pair of user_email and user_password, and the hash is sent
            // exactly as given.
            out.write(("user_email=" + email + "&user_password=" + passwordHash).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // The reply must be a JSON object with a string token field; otherwise this line throws
        // and the setup fails.
        String token = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().get("token").getAsString();
        // commit is used rather than apply, so the token and isConnected flag are written before
        // the app is launched on the next line.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login_credential", android.content.Context.MODE_PRIVATE)
                .edit().putString("bearer_token", token).putBoolean("isConnected", true).commit();
        return (Home) driver.startFromLauncher();
    }

    /** Opens one story in SingleArticleDetailFragment as the app's in-article links do (Home.addFragment with
     *  post_id, post_type and KEY_GA_SOURCE "article"), and lets it load. */
    static SingleArticleDetailFragment openSingle(Home home, String postId) throws InterruptedException {
        SingleArticleDetailFragment fragment = new SingleArticleDetailFragment();
        Bundle args = new Bundle();
        args.putString("post_id", postId);
        args.putString("post_type", "article");
        args.putString("KEY_GA_SOURCE", "article");
        fragment.setArguments(args);
        home.addFragment(fragment, null);
        // Two seconds lets the fragment fetch the post and render it before the caller reads its
        // views.
        AppDriver.settle(Duration.ofSeconds(2));
        return fragment;
    }

    static Fragment current(Home home) {
        return home.getCurrentFragment();
    }

    /** The row of the article stream at this position, scrolled into view. */
    static RecyclerView.ViewHolder row(Home home, int position) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // Each pass scrolls to the last loaded row so the stream fetches more, for at most 8
        // passes of 0.7 s. For example, asking for position 3 while one row is loaded repeats
        // until at least four rows exist.
        for (int i = 0; i < 8 && list.getAdapter().getItemCount() <= position; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppDriver.settle(Duration.ofMillis(700));
        }
        list.scrollToPosition(position);
        AppDriver.settle(Duration.ofMillis(500));
        // This returns null if the position never loaded or is not laid out.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The activity the screen started last (waits for it), or null. */
    static Intent started(Activity from) throws InterruptedException {
        Intent intent = null;
        // Polls up to 30 times at 100 ms, about 3 s in all. getNextStartedActivity consumes the
        // intent it returns, so a later call sees only newer starts.
        for (int i = 0; i < 30 && intent == null; i++) {
            AppDriver.settle(Duration.ofMillis(100));
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The page last given to a web view with loadDataWithBaseURL. */
    static String page(WebView view) {
        // Only the data part of the last loadDataWithBaseURL call is returned; the base URL is
        // ignored.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** The platform engine reports it is ready, as the speech service does on a device. */
    static ShadowTextToSpeech speechEngineReady() {
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Calls the init listener of the most recently created TextToSpeech with SUCCESS, so it
        // must run after the app has created its engine.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    static boolean requested(AppDriver driver, String pathPart) {
        // This is a plain substring match over every recorded request line.
        for (String r : driver.server.requests()) if (r.contains(pathPart)) return true;
        return false;
    }

    /** Taps the Saves tab and returns the texts of every saved story it lists, scrolling through the list. */
    public static String savesListing(Home home) throws InterruptedException {
        home.findViewById(R.id.tvSaves).performClick();
        AppDriver.settle(Duration.ofSeconds(1));
        app.article.list.SavedFragment saves = (app.article.list.SavedFragment) current(home);
        // The list is refreshed from the store and then given time to rebind before it is read.
        saves.refreshAdapter();
        AppDriver.settle(Duration.ofMillis(500));
        RecyclerView list = saves.requireView().findViewById(R.id.rvArticles);
        String listed = "";
        // Scrolls one row at a time and appends every text visible after each scroll. A story can
        // therefore appear more than once, so callers should test with contains.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.settle(Duration.ofMillis(200));
            listed += AppDriver.texts(list);
        }
        return listed;
    }
}
