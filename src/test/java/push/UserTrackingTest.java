/*
 * Starts the app as a guest against the stub server and checks the user-id round trip. Home asks
 * the server to resolve an id and stores the answer under fpuuid. It then sends a home page view
 * that carries that id, the ANDROID_ID fixed by PushTestBase, and guest type 3.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belretra.android.utility.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** User ids and page views (app.ads.UserTracker): Home resolves the guest's id and sends its page view. */
@RunWith(RobolectricTestRunner.class)
public class UserTrackingTest extends PushTestBase {

    @Test
    public void homeResolvesTheGuestIdAndSendsItsPageView() throws Exception {
        // fpuuid is reset before start, so the value read later must come from this run's resolve
        // request.
        SharedPrefManager.init(app());
        SharedPrefManager.write("fpuuid", "");
        driver.withServer();
        driver.startFromLauncher();

        // A guest asks for type 3; the id the server gives for this device is stored.
        assertTrue(driver.server.requests().toString(),
                driver.server.requests().stream().anyMatch(r -> r.contains("resolve/genmob?channel=8&source=3&type=3")));
        String fpuuid = SharedPrefManager.read("fpuuid", "");
        // The stored id must be exactly twelve digits.
        assertTrue(fpuuid, fpuuid.matches("\\d{12}"));

        // Home's page view carries that id, the device id and the guest type (3).
        List<String> views = driver.server.events().stream().filter(e -> e.contains("capture/v2/uamob")).collect(Collectors.toList());
        String home = views.stream().filter(e -> e.contains("\"home\"")).findFirst().orElse(null);
        assertTrue(views.toString(), home != null);
        assertTrue(home, home.contains(fpuuid));
        assertTrue(home, home.contains("a1b2c3d4e5f60718"));
        // Everything before the first brace is dropped so that only the JSON body is parsed. Its
        // type field must be 3.
        assertEquals(home, 3, com.google.gson.JsonParser.parseString(home.substring(home.indexOf('{'))).getAsJsonObject().get("type").getAsInt());
    }
}
