package cricket.tests;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() { driver.stop(); }

    @Test
    public void explore() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        View ew = home.findViewById(com.belretra.android.R.id.election_widget);
        System.out.println("ELECTION " + (ew == null ? "null" : ew.getVisibility() + " " + AppDriver.texts(ew)));
        for (String r : driver.server.requests()) System.out.println("REQ " + r);
        AppDriver.clickText(home, "DEL need 77 runs from 78 balls");
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("NEXT " + next);
        if (next != null) {
            Activity d = driver.launch(next);
            AppDriver.settle(Duration.ofMillis(1500));
            System.out.println("== " + AppDriver.describe(d));
        }
        for (String r : driver.server.requests()) System.out.println("REQ " + r);
    }
}
