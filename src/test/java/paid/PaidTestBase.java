/*
 * Sets up the paid-library tests: before each test it starts the test server through the
 * AppDriver, grants the image-reading permission, builds a bare Activity as host and initializes
 * the library against that host, and after each test it stops the driver. The helpers all work
 * through host: config and follow take the next intent the host started and run it in the driver,
 * and signIn triggers a login and polls the session store. Every poll goes through waitFor, which
 * gives up after about six seconds without failing.
 */
package paid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.wl.paidlib.ReadwhereLibrary;
import android.wl.paidlib.user.UserIdentity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.AppDriver;
import model.SessionManager;

/** The caller's part, shared by the paid-library tests: server up, permission granted, library initialised. */
abstract class PaidTestBase {
    final AppDriver driver = new AppDriver();
    /**
     * Built before init runs, because init passes it as the library's context and every helper
     * reads the started intents from its shadow.
     */
    Activity host;

    @Before
    public void setUpLibrary() throws Exception {
        driver.withServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        init("com.belretra.android");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** initialize() keeps its first context: a new run of the host starts the library afresh. */
    void init(String packageName) {
        ReadwhereLibrary.getInstance().doRecreateInstance();
        ReadwhereLibrary.getInstance().initialize(host, packageName, HostLoginActivity.class);
    }

    /** Follows what the host started (ConfigActivity and the screens it opens). */
    Activity follow(int screens) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so follow and config
        // each consume one start, and a second call sees the next one or null.
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) throw new AssertionError("the library started nothing");
        return driver.run(next, screens);
    }

    /** Signs in to the store as Asha (her Google token) and returns the session key. */
    String signIn() throws Exception {
        // Clearing first makes the poll below wait for this login's session instead of returning
        // one left from before.
        SessionManager.clearSession(host);
        ReadwhereLibrary.getInstance().DoEpaperLogin("google", HostLoginActivity.GOOGLE_TOKEN);
        // waitFor does not fail on a timeout, so if no session arrives signIn returns null.
        waitFor(() -> SessionManager.getSession(host) != null);
        return SessionManager.getSession(host);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 60 rounds of 100 ms, about 6 s in all; a condition already true settles nothing,
        // and a timeout returns silently, so callers must assert the outcome themselves.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) AppDriver.settle(Duration.ofMillis(100));
    }

    /** The activities a screen started so far, newest first. */
    static java.util.List<Intent> started(Activity a) {
        java.util.List<Intent> all = new java.util.ArrayList<>();
        // Drains the queue, so a second call on the same activity returns only starts made after
        // the first.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) all.add(i);
        return all;
    }

    /** Launches the ConfigActivity the host started and lets it route; returns it. */
    Activity config() throws Exception {
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) throw new AssertionError("the library started nothing");
        Activity config = driver.launch(next);
        // The wait ends when the activity finishes routing, or after about 6 s with no error.
        waitFor(config::isFinishing);
        return config;
    }

    static String screen(Activity a) {
        return AppDriver.describe(a);
    }

    static UserIdentity anonymous() {
        return new UserIdentity(null, null);
    }
}
