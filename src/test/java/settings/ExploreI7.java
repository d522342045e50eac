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

    String login(String email, String hash) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(driver.server.baseUrl() + "/sso/login").openConnection();
        c.setDoOutput(true); c.setRequestMethod("POST");
        c.getOutputStream().write(("user_email=" + email + "&user_password=" + hash).getBytes());
        String body = new String(c.getInputStream().readAllBytes());
        String token = com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("token").getAsString();
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("login_credential", Context.MODE_PRIVATE).edit().putString("bearer_token", token).putBoolean("isConnected", true).apply();
        SharedPrefManager.write("is_logged_in_status", true);
        return token;
    }

    @Test
    public void loggedIn() throws Exception {
        driver.withServer();
        login("asha.reader@example.com", "11e1338c48168b8c8841f2af1e8e82f");
        Activity home = driver.startFromLauncher();
        step(home, "settings tab", () -> home.findViewById(R.id.tvSettings).performClick());
        System.out.println("#### subscribed " + SharedPrefManager.read("is_user_subscribed", "?"));
        step(home, "saves", () -> home.findViewById(R.id.tvSaves).performClick());
        step(home, "epaper", () -> home.findViewById(R.id.tvEpaper).performClick());
        Fragment f = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        android.webkit.WebView wv = f.getView() == null ? null : findWeb(f.getView());
        System.out.println("#### epaper url " + (wv == null ? null : shadowOf(wv).getLastLoadedUrl()) + " cookie " + android.webkit.CookieManager.getInstance().getCookie(SharedPrefManager.read("e_paper_summit_base_url", "")));
        System.out.println("#### requests " + driver.server.requests());
    }

    static android.webkit.WebView findWeb(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.webkit.WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i)); if (w != null) return w; }
        return null;
    }

    @Test
    public void footer() throws Exception {
        driver.withServer();
        Activity home = driver.startFromLauncher();
        step(home, "saves", () -> home.findViewById(R.id.tvSaves).performClick());
        step(home, "epaper", () -> home.findViewById(R.id.tvEpaper).performClick());
        step(home, "notifications", () -> home.findViewById(R.id.ivNotifications).performClick());
        step(home, "notif item", () -> { try { AppDriver.clickText(home, "Parliament passes the interim budget after a long debate"); } catch (Exception e) { throw new RuntimeException(e);} });
        for (String item : new String[]{"Newsletters", "Quiz", "Newsletter"}) {
            step(home, "drawer " + item, () -> { home.findViewById(R.id.ivMenu).performClick(); try { AppDriver.clickText(home, item); } catch (Exception e) { throw new RuntimeException(e);} });
        }
        System.out.println("#### requests " + driver.server.requests());
    }
}
