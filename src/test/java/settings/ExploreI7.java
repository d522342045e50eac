package settings;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belretra.android.R;
import com.belretra.android.utility.SharedPrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppDriver;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreI7 {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() { driver.stop(); }

    static void show(Activity a, String label) {
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        System.out.println("#### " + label + " fragment=" + (f == null ? null : f.getClass().getName()));
        System.out.println(f != null && f.getView() != null ? AppDriver.texts(f.getView()) : AppDriver.describe(a));
        Activity next = shadowOf(a).peekNextStartedActivity() == null ? null : null;
        if (shadowOf(a).peekNextStartedActivity() != null) System.out.println("#### started " + shadowOf(a).peekNextStartedActivity());
    }

    void step(Activity a, String label, Runnable r) {
        try { r.run(); AppDriver.settle(java.time.Duration.ofMillis(800)); show(a, label); }
        catch (Throwable t) { System.out.println("#### FAIL " + label); t.printStackTrace(System.out); }
    }

    void back(Activity a) { ((FragmentActivity) a).getSupportFragmentManager().popBackStack(); try { AppDriver.settle(java.time.Duration.ofMillis(300)); } catch (Exception e) {} }

    @Test
    public void settings() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        step(home, "settings tab", () -> home.findViewById(R.id.tvSettings).performClick());
        step(home, "font", () -> { try { AppDriver.clickText(home, "Font Size"); } catch (Exception e) { throw new RuntimeException(e);} });
        System.out.println("#### dialog " + ShadowDialog.getLatestDialog());
        String[] rows = {"Your City", "Front Page Topics", "Privacy Policy", "Terms & Conditions", "Contact Us", "About Us", "Rate Us"};
        for (String row : rows) {
            step(home, row, () -> { try { AppDriver.clickText(home, row); } catch (Exception e) { throw new RuntimeException(e);} });
            back(home);
        }
    }

    @Test
    public void footer() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        step(home, "saves", () -> home.findViewById(R.id.tvSaves).performClick());
        step(home, "epaper", () -> home.findViewById(R.id.tvEpaper).performClick());
        step(home, "notifications", () -> home.findViewById(R.id.ivNotifications).performClick());
        System.out.println("#### notif visible " + home.findViewById(R.id.ivNotifications).getVisibility());
        step(home, "drawer", () -> home.findViewById(R.id.ivMenu).performClick());
        System.out.println(AppDriver.texts(home.findViewById(R.id.drawer_layout)));
    }
}
