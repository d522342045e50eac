package push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belretra.android.services.BelretraNotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import host.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ProbeI9 {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() { driver.stop(); }

    static void ads(View v, String indent) {
        if (v.getClass().getName().contains("gms.ads")) {
            View p = (View) v.getParent();
            System.out.println("AD " + v.getClass().getSimpleName() + " unit=" + ((com.google.android.gms.ads.BaseAdView) v).getAdUnitId() + " parentVis=" + p.getVisibility() + " id=" + (p.getId() > 0 ? v.getResources().getResourceEntryName(p.getId()) : "-"));
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) ads(((ViewGroup) v).getChildAt(i), indent);
    }

    @Test
    public void probe() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        AppDriver.settle(Duration.ofMillis(1500));
        System.out.println("REQUESTS " + String.join("\n", driver.server.requests()));
        System.out.println("EVENTS " + driver.server.events());
        System.out.println("FIREBASE " + com.google.firebase.analytics.FirebaseAnalytics.getInstance(home).getLoggedEvents());
        System.out.println("GA " + ((com.belretra.android.BelretraApp) home.getApplication()).getDefaultTracker().getHits());
        System.out.println("MOE " + com.moengage.core.analytics.MoEAnalyticsHelper.getTrackedEvents().size());
        System.out.println("CB " + com.chartbeat.androidsdk.Tracker.getTrackedViews().size());
        System.out.println("ADSJSON " + com.belretra.android.utility.SharedPrefManager.read("ads_json", ""));
        System.out.println("FPUUID " + com.belretra.android.utility.SharedPrefManager.read("fpuuid", "?"));
        ads(home.getWindow().getDecorView(), "");
        System.out.println("LISTENER " + com.moengage.pushbase.MoEPushHelper.getInstance().getMessageListener());

        driver.server.clearRequests();
        BelretraNotificationService svc = Robolectric.buildService(BelretraNotificationService.class).create().get();
        svc.onMessageReceived(new RemoteMessage.Builder("x").addData("nm", "Body text").addData("nt", "Title text")
                .addData("post_id", System.getProperty("pid", "1234567")).addData("type", "article").build());
        AppDriver.settle(Duration.ofMillis(2000));
        System.out.println("REQUESTS2 " + String.join("\n", driver.server.requests()));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("NOTIF " + n.extras + " ch=" + n.getChannelId() + " actions=" + (n.actions == null ? 0 : n.actions.length));
            Intent i = shadowOf(n.contentIntent).getSavedIntent();
            System.out.println("INTENT " + i + " " + i.getExtras());
        }
    }
}
