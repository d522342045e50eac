/*
 * Shares the first story of the stream in two ways and checks the intents that are started. The
 * general share button wraps a send intent carrying the subject and the story URL in a chooser.
 * The WhatsApp button sends text whose last line is a short dynamic link. That link is resolved
 * through FirebaseDynamicLinks to prove it leads back to the story URL built from the server's
 * base address.
 */
package app.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

/** Sharing a story (app.ads.ShareUtils over ShareContent and the dynamic-link stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.stop();
    }

    /** "Share" opens the sheet with the story's link; "WhatsApp" sends a short link that leads back to the story. */
    @Test
    public void shareSheetCarriesTheLinkAndWhatsAppGetsAShortLinkToTheStory() throws Exception {
        Home home = ArticleFlows.startHome(driver);
        AppDriver.clickText(home, "Railways add 40 summer special trains");
        RecyclerView.ViewHolder row = ArticleFlows.row(home, 0);
        // The story's URL on this server, built from the section, the slug and id 100102.
        String postUrl = driver.server.baseUrl() + "/site/india/railways-add-40-summer-special-trains-100102/";

        row.itemView.findViewById(R.id.share_all_parent_layout).performClick();
        Intent chooser = ArticleFlows.started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Read: Railways add 40 summer special trains", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // startsWith is used because the shared text may carry more after the URL.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(postUrl));

        row.itemView.findViewById(R.id.whatsapp_parent_layout).performClick();
        Intent whatsApp = ArticleFlows.started(home);
        // This intent targets the WhatsApp package directly, without a chooser.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        String text = whatsApp.getStringExtra(Intent.EXTRA_TEXT);
        // The short link is the text after the last newline; if there is no newline, lastIndexOf
        // gives -1 and the whole text is taken.
        String shortLink = text.substring(text.lastIndexOf('\n') + 1).trim();
        assertTrue(text, shortLink.startsWith("https://belretra.page.link/"));
        Uri target = FirebaseDynamicLinks.getInstance()
                .getDynamicLink(new Intent(Intent.ACTION_VIEW, Uri.parse(shortLink))).getResult().getLink();
        assertEquals(postUrl, target.toString());
    }
}
