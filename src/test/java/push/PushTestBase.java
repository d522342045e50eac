/*
 * Holds the setup and helpers shared by the push tests. Every subclass gets its own AppDriver, a
 * fixed ANDROID_ID before each test and driver.stop() after it. push() builds an FCM data message
 * from alternating key and value arguments and hands it straight to the app's notification
 * service. posted() and savedIntent() then read back what the service produced, through
 * Robolectric's shadows. byName() and shown() help tests find views and describe the screen when
 * an assertion fails.
 */
package push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.belretra.android.services.BelretraNotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.AppDriver;

/** Shared steps of the push tests: the app started from its launcher, a push delivered to the FCM service. */
abstract class PushTestBase {
    final AppDriver driver = new AppDriver();

    @Before
    public void deviceId() {
        // A device always has an ANDROID_ID; Robolectric's is empty unless set.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a data message to the manifest's FCM service, as FCM does, and lets the app settle. */
    static void push(String... keyValues) throws InterruptedException {
        RemoteMessage.Builder message = new RemoteMessage.Builder("fcm");
        // Arguments are read in pairs, key then value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        // Each push builds and creates its own service instance and calls it directly, as the FCM
        // service would.
        BelretraNotificationService service = Robolectric.buildService(BelretraNotificationService.class).create().get();
        service.onMessageReceived(message.build());
        // Settles for 1.5 s before the caller inspects notifications or screens.
        AppDriver.settle(Duration.ofMillis(1500));
    }

    /** The notifications posted so far, oldest first. */
    static List<Notification> posted() {
        // The result is copied into a new list, so callers can keep or change it without touching
        // the shadow's list.
        return new ArrayList<>(shadowOf(notifications()).getAllNotifications());
    }

    /** The intent a notification's (or action's) PendingIntent carries. */
    static Intent savedIntent(android.app.PendingIntent pending) {
        return shadowOf(pending).getSavedIntent();
    }

    /** The view under root with this resource name, or null. */
    static View byName(View root, String name) {
        // Views with no positive id are skipped. The search is depth first, so the first match in
        // child order wins.
        if (root.getId() > 0 && name.equals(safeName(root))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byName(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String safeName(View v) {
        // Ids that have no resource entry make the lookup throw. Such a view then gets an empty
        // name and never matches a non-empty name.
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String shown(Activity activity) {
        return AppDriver.describe(activity);
    }
}
