/*
 * Covers more of the viewer library against the stub server: creating a clip and putting it in a
 * clipbook, the epub chapter list and bookmark screens, and last reads with their widget and
 * deletion. Setup reuses ViewerJobsTest.initViewer, and its own start always signs in with one
 * fixed password hash. Its open waits until the pages load and fails otherwise, and it never
 * closes the viewer it built. Results are checked through server requests, loaders that read the
 * server's lists, activity results, broadcasts and files on disk, with waitFor polling for up to 8
 * s.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.RectF;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.clips.Clips;
import com.android.viewerlib.clips.ClipsLoader;
import com.android.viewerlib.clips.CreateClipActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.epubviewer.EpubBookMark;
import com.android.viewerlib.epubviewer.EpubBookMarkDisplayActivity;
import com.android.viewerlib.epubviewer.EpubBookMarkOperations;
import com.android.viewerlib.epubviewer.EpubChapterListActivity;
import com.android.viewerlib.epubviewer.EpubViewerActivity;
import com.android.viewerlib.lastreads.LastReadDeleteService;
import com.android.viewerlib.utility.Document;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import host.AppDriver;

/** More of the viewer library: clips, epub chapter list and bookmarks, last reads. */
@RunWith(RobolectricTestRunner.class)
public class ViewerMoreJobsTest {
    private final AppDriver driver = new AppDriver();
    /**
     * The Robolectric application, shared with initViewer and the shadows used for broadcasts and
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Clip an area of page 2 from the viewer; the server makes it and lists it with the volume's clips. */
    @Test
    public void createsClipOfPage() throws Exception {
        // Clips need a signed-in user. The token is passed to the clip screen and later used as
        // session_key.
        String token = start("asha.reader@example.com");
        // The clip intent carries no volume id. The clip's page id 4711p2 below comes from this
        // opened volume together with current_page 2.
        open("4711");
        Intent intent = new Intent(app, CreateClipActivity.class).putExtra("userToken", token)
                .putExtra("cord", new RectF(10f, 20f, 110f, 220f)).putExtra("viewer_type", "image").putExtra("current_page", 2);
        Activity clip = driver.launch(intent);
        // Waits until the clip categories have been requested before filling in the caption and
        // saving.
        waitFor(() -> driver.server.requests().contains("GET /v1/clip/getcategories"));
        ((android.widget.TextView) clip.findViewById(R.id.et_caption)).setText("Budget day");
        clip.findViewById(R.id.ll_save).performClick();
        // Save finishes the activity, so isFinishing marks that the create call was made.
        waitFor(clip::isFinishing);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> VIEWERBroadcastConstant.VIEWER_CLIP_CREATED.equals(i.getAction())));
        ArrayList<Clips> listed = new ClipsLoader(app, driver.server.baseUrl() + "/v1/clip/get/vol_id/4711", true).getData();
        // The new clip is taken as the last one in the volume's list.
        Clips made = listed.get(listed.size() - 1);
        assertEquals("Budget day", made.getCaption());
        assertEquals("4711p2", made.getPageId());

        // A clipbook for it: create one, the popup lists it, "Add" puts the clip in.
        com.android.viewerlib.clips.RWCreateClipbookActivity create = (com.android.viewerlib.clips.RWCreateClipbookActivity)
                driver.launch(new Intent(app, com.android.viewerlib.clips.RWCreateClipbookActivity.class).putExtra("clip_id", made.getId()));
        ((android.widget.TextView) create.findViewById(R.id.et_clipbook_name)).setText("Budget");
        // createClipbook is called directly with the button view, as its click handler would be.
        create.createClipbook(create.findViewById(R.id.btn_create_clipbook));
        waitFor(create::isFinishing);
        // After creating, the activity starts the clipbook popup, which is launched here by hand.
        Activity popup = driver.launch(shadowOf(create).getNextStartedActivity());
        waitFor(() -> AppDriver.findText(popup.getWindow().getDecorView(), "Budget") != null);
        AppDriver.findText(popup.getWindow().getDecorView(), "Add").performClick();
        // The row's button changing from Add to Remove shows the clip was added.
        waitFor(() -> AppDriver.findText(popup.getWindow().getDecorView(), "Remove") != null);
        // Assumes the new clipbook is the server's first, with id 1.
        ArrayList<Clips> inBook = new ClipsLoader(app, driver.server.baseUrl() + "/v1/clipbook/listclips/clipbook_id/1/page/1?session_key=" + token, false).getData();
        assertEquals(made.getId(), inBook.get(0).getId());
    }

    /** The chapter list of the open book and its bookmarks, each returning the picked row. */
    @Test
    public void epubChapterListAndBookmarks() throws Exception {
        start(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Viewerlib.getInstance().openViewer(host, "epub", "9001", false);
        EpubViewerActivity book = (EpubViewerActivity) driver.launch(shadowOf(host).getNextStartedActivity());
        // Waits for the book's three chapters, so the chapter list screen has entries to show.
        waitFor(() -> EpubViewerActivity.epub_tableofcontentsarraylist.size() == 3);

        Document doc = Document.createObject("9001", "Monsoon Tales", "", "", "epub", "90", "Monsoon Tales", "0.00");
        Activity toc = driver.launch(new Intent(book, EpubChapterListActivity.class).putExtra("current_page", 1).putExtra("document", doc));
        assertNotNull(AppDriver.findText(toc.getWindow().getDecorView(), "The First Rain"));
        ListView rows = toc.findViewById(R.id.toc);
        // Clicking row 1 returns its position as the string "1" in the result intent.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("1", shadowOf(toc).getResultIntent().getStringExtra("Clicked Topic"));

        // Bookmarks are stored per book id, here 9001.
        EpubBookMarkOperations marks = new EpubBookMarkOperations(book, 9001);
        ArrayList<EpubBookMark> saved = new ArrayList<>();
        saved.add(new EpubBookMark("Under the neem tree", "The First Rain", 0.4, 1.0, new Date()));
        assertTrue(marks.saveBookMarks(saved));
        // The bookmarks are read back through loadBookMarks and passed to the display screen in
        // the intent.
        Activity list = driver.launch(new Intent(book, EpubBookMarkDisplayActivity.class).putExtra("bkmrklist", marks.loadBookMarks()).putExtra("document", doc));
        assertNotNull(AppDriver.findText(list.getWindow().getDecorView(), "Under the neem tree"));
        ListView bm = list.findViewById(R.id.toc);
        bm.performItemClick(bm.getChildAt(0), 0, 0);
        // The bookmark screen returns the picked position as the string "0".
        assertEquals("0", shadowOf(list).getResultIntent().getStringExtra("Clicked Bookmark"));
    }

    /** A read volume is a last read; deleting it drops the entry and LastReadDeleteService removes its files. */
    @Test
    public void lastReadsAndDelete() throws Exception {
        start(null);
        ((ViewPager) open("4711").findViewById(R.id.ViewPages)).setCurrentItem(1);
        assertTrue(Viewerlib.getInstance().getLastreads(app).stream().anyMatch(d -> "4711".equals(d.get_VID())));
        // The widget service's factory must get onCreate and onDataSetChanged before it reports
        // rows.
        android.widget.RemoteViewsService.RemoteViewsFactory widget = Robolectric.buildService(com.android.viewerlib.lastreads.LastReadWidgetService.class)
                .create().get().onGetViewFactory(new Intent());
        widget.onCreate();
        widget.onDataSetChanged();
        assertTrue(widget.getCount() > 0);
        android.view.View row = widget.getViewAt(0).apply(app, null);
        // The widget row's name field shows the volume id, not its title.
        assertEquals("4711", ((android.widget.TextView) row.findViewById(R.id.tv_item_name)).getText().toString());
        File folder = new File(Filemanager.getCurrentViewerPath(app), "4711");
        folder.mkdirs();
        // A marker file is placed in the volume folder so the service's deletion can be observed.
        // The exists check allows a marker left by an earlier run.
        assertTrue(new File(folder, "marker").createNewFile() || new File(folder, "marker").exists());

        ArrayList<String> ids = new ArrayList<>();
        ids.add("4711");
        // deleteViewerData drops the last-read entry at once and only starts LastReadDeleteService
        // to remove files.
        Viewerlib.getInstance().deleteViewerData(ids);
        assertFalse(Viewerlib.getInstance().getLastreads(app).stream().anyMatch(d -> "4711".equals(d.get_VID())));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LastReadDeleteService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services, so the captured intent is run by hand with
        // flags 0 and start id 1.
        Robolectric.buildService(LastReadDeleteService.class, started).create().startCommand(0, 1);
        // Files are removed in the background, so this waits for the marker to disappear.
        waitFor(() -> !new File(folder, "marker").exists());
    }

    /**
     * Every sign-in sends the same password hash, whatever the email.
     */
    private String start(String email) throws Exception {
        ViewerJobsTest.initViewer(driver, app);
        if (email == null) return null;
        HttpURLConnection c = (HttpURLConnection) new URL(driver.server.baseUrl() + "/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user_email\":\"" + email + "\",\"user_password\":\"11c3c536babe939fe2a8bf5dd99d916\"}").getBytes(StandardCharsets.UTF_8));
        }
        String token = new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("token");
        Viewerlib.getInstance().dologin(app, token);
        return token;
    }

    /** Opens a PDF volume as the library does (PdfViewerActivity hands it on) and waits for its pages. */
    private ImageViewerActivity open(String volumeId) throws Exception {
        Intent intent = new Intent(app, PdfViewerActivity.class).putExtra("volume_id", volumeId).putExtra("viewer_type", "SD");
        PdfViewerActivity handOn = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        // The image viewer is built from the intent PdfViewerActivity fired, and its controller is
        // not kept, so it is never torn down.
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(handOn).getNextStartedActivity()).setup().get();
        ViewPager pages = viewer.findViewById(R.id.ViewPages);
        // Unlike the helper in ViewerJobsTest, this fails the test if no pages load within 8 s.
        waitFor(() -> pages.getAdapter() != null);
        return viewer;
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) AppDriver.settle(Duration.ofMillis(100));
        // Rechecks once after the polls so a timeout fails with the server's request log.
        assertTrue("waited 8 s; requests " + driver.server.requests(), condition.getAsBoolean());
    }
}
