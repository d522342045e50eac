package app.articledetail;

import android.app.Activity;
import host.AppDriver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArticleProbeTest {
    private final AppDriver driver = new AppDriver();
    @After public void tearDown() { driver.stop(); }

    @Test public void probe() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        AppDriver.clickText(home, "Railways add 40 summer special trains");
        AppDriver.settle(Duration.ofSeconds(3));
        System.out.println("PROBE:\n" + AppDriver.describe(home));
        System.out.println("REQ: " + driver.server.requests());
    }
}
