package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start command (README): starts the app as its host does and prints each screen it reaches.
 * -Dapp.start picks the start: empty = the manifest's launcher, "activity:<class>", "link:<url>".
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
        if ("down".equals(System.getProperty("app.server"))) driver.withServerDown();
        else driver.withServer();
        driver.run(startIntent(System.getProperty("app.start", "")), 8);
        for (Activity screen : driver.screens) System.out.println("== screen: " + AppDriver.describe(screen));
    }

    static Intent startIntent(String start) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        if (start.startsWith("activity:")) {
            return new Intent().setClassName(context, start.substring("activity:".length()));
        }
        Intent intent;
        if (start.startsWith("link:")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(start.substring("link:".length())));
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo info = found.get(0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
