/*
 * Starts the app the way its host does and reads the screens it shows: the constructor resets the
 * per-install state, withServer or withServerDown must be chosen before launching, and stop
 * belongs in each test's teardown. run launches an activity and follows each activity it starts,
 * recording every one in screens and setting it as the front screen. settle advances the main
 * looper and draws that front screen, so posted work, network answers and animations complete.
 * findText, clickText, texts and describe walk only the visible part of a view tree.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretra.android.utility.SharedPrefManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Runs the app as its host does: the stub server up, screens launched and followed, their texts read. */
public final class AppDriver {
    static {
        // The libraries that look for Android by the VM's name (Retrofit, OkHttp) then answer on
        // the main thread, as they do on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** One port for the whole run: the app's REST clients keep the base URL they were built with. */
    private static int port;

    /**
     * Null until withServer, and again after stop.
     */
    public StubServer server;
    /**
     * Every activity launched by this driver, in launch order, including those from separate runs.
     */
    public final List<Activity> screens = new ArrayList<>();

    public AppDriver() {
        freshInstall();
    }

    /** Starts the stub server and points the app's API base URLs at it (the setting the README names). */
    public AppDriver withServer() throws Exception {
        // On the first call port is 0; the port actually used is then read back from the base URL,
        // so later tests in the same run reuse it. For example, a base URL ending in ":41234"
        // gives 41234.
        server = StubServer.start(port);
        port = Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        System.setProperty("belretra.api.base", server.baseUrl());
        return this;
    }

    /** Points the app at the server's port with nothing listening: every request fails as offline. */
    public AppDriver withServerDown() throws Exception {
        // When no server has run yet there is no port to point at, so one is started and stopped
        // just to fix it; the app then targets that port with nothing listening.
        if (port == 0) {
            withServer();
            stop();
        }
        System.setProperty("belretra.api.base", "http://127.0.0.1:" + port);
        return this;
    }

    /**
     * Each test is a fresh install, as Robolectric gives it fresh preferences: the app's preference
     * helper, which keeps the file it opened first in a static, is opened again on this one.
     */
    private static void freshInstall() {
        try {
            // The preference file is held in a static field; clearing it by reflection (null
            // receiver, because the field is static) makes init open the fresh preferences for
            // this test.
            java.lang.reflect.Field prefs = SharedPrefManager.class.getDeclaredField("mSharedPref");
            prefs.setAccessible(true);
            prefs.set(null, null);
            SharedPrefManager.init(RuntimeEnvironment.getApplication());
            // A device creates the manifest's providers at start; Robolectric only when one is first queried.
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                    "com.belretra.android.com.squareup.picasso");
            // A device always has an id; Robolectric leaves it unset.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test setup at once instead of leaving the
            // preferences of a previous test in place.
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        // Calling stop twice is harmless: the second call finds server null.
        if (server != null) server.stop();
        server = null;
    }

    /** Launches the intent's activity and follows each activity it starts, up to maxScreens. */
    public Activity run(Intent intent, int maxScreens) throws Exception {
        Activity current = launch(intent);
        // maxScreens counts the first activity, so 8 means the launch plus up to 7 followed
        // screens. Each screen waits up to 100 settles of 100ms for the next start.
        for (int i = 1; i < maxScreens; i++) {
            Intent next = null;
            for (int tries = 0; tries < 100 && next == null; tries++) {
                settle(Duration.ofMillis(100));
                next = shadowOf(current).getNextStartedActivity();
            }
            // The chain ends when nothing is started in time, or when the started intent names no
            // component, such as a browser view, which cannot be launched as a class.
            if (next == null || next.getComponent() == null) break;
            current = launch(next);
        }
        return current;
    }

    /** Starts the app from its launcher, as a person does, and returns the screen it settles on (Home). */
    public Activity startFromLauncher() throws Exception {
        // The empty start resolves to the manifest's launcher activity; 8 screens leave room for a
        // splash and the screens after it.
        return run(StartApp.startIntent(""), 8);
    }

    /** The first view under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        // An invisible or gone view and its whole subtree are skipped, so hidden texts never
        // match. The search goes depth first, a parent before its children.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing the text (or its nearest clickable parent) and lets the app settle. */
    public static void clickText(Activity activity, String text) throws InterruptedException {
        View view = findText(activity.getWindow().getDecorView(), text);
        // The failure message carries every text on the screen, showing what was there instead.
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" on " + describe(activity));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle(Duration.ofMillis(500));
    }

    public Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible before
        // it is returned.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        screens.add(activity);
        // From here on settle draws this activity's frames.
        front = activity;
        settle(Duration.ofMillis(300));
        return activity;
    }

    /** The screen in front: settle() draws its frames, which runs scroll and drawer animations. */
    private static Activity front;

    /**
     * Lets the main looper run its posted work and the network threads answer, drawing a frame of
     * the screen in front each time, as a device's display does.
     */
    public static void settle(Duration time) throws InterruptedException {
        // The loop is a do-while, so even a zero duration runs one turn. Each turn advances the
        // main looper by 50ms of its clock and sleeps 10ms of real time, so threads outside the
        // looper can answer before the next turn.
        long end = System.currentTimeMillis() + time.toMillis();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View decor = front == null ? null : front.getWindow().getDecorView();
            // Drawing waits until the window is laid out: a bitmap cannot be created with zero
            // width or height.
            if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** The screen's class name and the texts shown on it, one per line. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // As in findText, invisible subtrees add nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out and newlines inside a text become spaces, so one line
            // always holds one text; a TextView showing NS adds "  NS" and a newline.
            if (text != null && text.length() > 0) out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
