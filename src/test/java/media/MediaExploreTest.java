package media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class MediaExploreTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() { driver.stop(); }

    static View scrollTo(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        for (int round = 0; round < 2; round++) {
            for (RecyclerView rv : recyclers(root, new java.util.ArrayList<>())) {
                if (rv.getAdapter() == null) continue;
                for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                    View found = AppDriver.findText(root, text);
                    if (found != null) return found;
                    rv.scrollToPosition(i);
                    AppDriver.settle(Duration.ofMillis(100));
                }
            }
        }
        return AppDriver.findText(root, text);
    }

    static java.util.List<RecyclerView> recyclers(View v, java.util.List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) recyclers(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    void step(String name, java.util.concurrent.Callable<Object> c) {
        try { System.out.println("### " + name + ": " + c.call()); } catch (Throwable t) { System.out.println("### " + name + " FAILED"); t.printStackTrace(System.out); }
    }

    Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass());
        System.out.println("### started " + next + " " + next.getExtras());
        if (next.getComponent() == null) return null;
        return driver.launch(next);
    }

    @Test
    public void explore() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        step("video", () -> {
            View v = scrollTo(home, "Watch: the interim budget in three minutes");
            if (v == null) return "no video title";
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            AppDriver.settle(Duration.ofMillis(500));
            Activity video = follow(home);
            return AppDriver.describe(video);
        });
        step("webstory", () -> {
            View v = scrollTo(home, "Five Holi sweets to make at home");
            if (v == null) return "no story title";
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            AppDriver.settle(Duration.ofMillis(500));
            Activity s = follow(home);
            return AppDriver.describe(s);
        });
        step("toptab", () -> {
            AppDriver.clickText(home, "Podcasts");
            AppDriver.settle(Duration.ofMillis(1500));
            return AppDriver.describe(home) + driver.server.requests();
        });
        step("drawer", () -> {
            DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
            drawer.openDrawer(GravityCompat.START);
            AppDriver.settle(Duration.ofMillis(500));
            View v = AppDriver.findText(drawer, "Podcasts");
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            AppDriver.settle(Duration.ofMillis(500));
            Activity ph = follow(home);
            AppDriver.settle(Duration.ofMillis(1500));
            String d = AppDriver.describe(ph);
            AppDriver.clickText(ph, "Morning Brief: the budget and your money");
            Activity player = follow(ph);
            AppDriver.settle(Duration.ofMillis(1500));
            return d + "\n---\n" + AppDriver.describe(player);
        });
    }
}
