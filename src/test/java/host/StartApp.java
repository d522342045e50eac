/*
 * Runs as a JUnit test but serves as the app's start command: system properties pick the server
 * state and the way in, AppDriver launches the app and follows its screens, and every screen
 * reached is printed at the end. A link, an explicit activity and the launcher all become an
 * intent resolved here. A push first starts the app from its launcher, then hands the data message
 * to the messaging service directly, prints each notification that results and follows each one's
 * tap into the app.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.belretra.android.services.BelretraNotificationService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The start command (README): starts the app as its host does and prints each screen it reaches.
 * -Dapp.start picks the start: empty = the manifest's launcher, "activity:<class>", "link:<url>",
 * "push:<json>" (the launcher, then an FCM data message with the JSON's values, then a tap on each notification).
 * -Dapp.server=down starts it with the stub server down.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void start() throws Exception {
        // Any other value, or no value at all, starts the server.
        if ("down".equals(System.getProperty("app.server"))) driver.withServerDown();
        else driver.withServer();
        String start = System.getProperty("app.start", "");
        if (start.startsWith("push:")) {
            // The app is running before the message arrives, as it is on a device that receives a
            // push while in use.
            driver.run(startIntent(""), 8);
            Bundle data = new Bundle();
            // Every value is read as a string, so a number in the JSON arrives as its text: a
            // "count" of 5 is stored as "5".
            JsonParser.parseString(start.substring("push:".length())).getAsJsonObject().entrySet()
                    .forEach(e -> data.putString(e.getKey(), e.getValue().getAsString()));
            // The service is created through Robolectric so it has its context, and the message is
            // passed straight to its receive callback.
            Robolectric.buildService(BelretraNotificationService.class).create().get()
                    .onMessageReceived(new RemoteMessage(data));
            // Gives the service time to build and post its notifications, including any work on
            // other threads.
            AppDriver.settle(Duration.ofMillis(1500));
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Every notification posted so far is printed and then tapped in turn, by running the
            // intent its pending intent holds.
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                driver.run(shadowOf(n.contentIntent).getSavedIntent(), 8);
            }
        } else {
            driver.run(startIntent(start), 8);
        }
        // Printed after all runs, so the screens of every tap are included, in launch order.
        for (Activity screen : driver.screens) System.out.println("== screen: " + AppDriver.describe(screen));
    }

    static Intent startIntent(String start) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        if (start.startsWith("activity:")) {
            // An explicit class is launched directly, without asking the manifest whether it may
            // be started.
            return new Intent().setClassName(context, start.substring("activity:".length()));
        }
        Intent intent;
        if (start.startsWith("link:")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(start.substring("link:".length())));
        } else {
            // Anything that is neither an activity nor a link, the empty start included, opens the
            // launcher.
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // Limiting the query to the app's own package makes a link resolve to the app's own
        // handler, never to another app's.
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo info = found.get(0);
        // The resolved activity is set as the component, which launch needs to build the class.
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
