package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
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

    public StubServer server;
    public final List<Activity> screens = new ArrayList<>();

    /** Starts the stub server and points the app's API base URLs at it (the setting the README names). */
    public AppDriver withServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("belretra.api.base", server.baseUrl());
        return this;
    }

    /** Points the app at a closed port: every request fails as it would offline. */
    public AppDriver withServerDown() {
        System.setProperty("belretra.api.base", "http://127.0.0.1:9");
        return this;
    }

    public void stop() {
        if (server != null) server.stop();
        System.clearProperty("belretra.api.base");
    }

    /** Launches the intent's activity and follows each activity it starts, up to maxScreens. */
    public Activity run(Intent intent, int maxScreens) throws Exception {
        Activity current = launch(intent);
        for (int i = 1; i < maxScreens; i++) {
            Intent next = null;
            for (int tries = 0; tries < 100 && next == null; tries++) {
                settle(Duration.ofMillis(100));
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) break;
            current = launch(next);
        }
        return current;
    }

    /** Starts the app from its launcher, as a person does, and returns the screen it settles on (Home). */
    public Activity startFromLauncher() throws Exception {
        return run(StartApp.startIntent(""), 8);
    }

    /** The first view under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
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
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" on " + describe(activity));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle(Duration.ofMillis(500));
    }

    public Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        screens.add(activity);
        settle(Duration.ofMillis(300));
        return activity;
    }

    /** Lets the main looper run its posted work and the network threads answer. */
    public static void settle(Duration time) throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
