/*
 * Drives the viewer library the way a host app does, starting from a bare Activity. start() sets
 * the library up through ViewerJobsTest.initViewer. Calls on Viewerlib then start activities, and
 * the test launches those intents itself through the driver. The tests cover opening a queued
 * volume by id, the epub chapter and bookmark screens and their results, download progress after a
 * real download run, and the page renderer's image files. Much of this work is asynchronous, so
 * waitFor() polls a condition up to 80 times, 100 ms apart, and fails with the stub server's
 * request log.
 */
package viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.downloadmanager.BestFitGenerator;
import com.android.viewerlib.downloadmanager.ContentDownloader;
import com.android.viewerlib.downloadmanager.PathHelper;
import com.android.viewerlib.epubviewer.EpubBookMarkDisplayActivity;
import com.android.viewerlib.epubviewer.EpubViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.AppDriver;

/** Volume details, epub chapters and bookmarks, download progress and page text, each from the library's caller. */
@RunWith(RobolectricTestRunner.class)
public class ViewerDetailsTest {
    private final AppDriver driver = new AppDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(). The library starts its screens from this activity.
     */
    private Activity host;

    @After
    public void tearDown() {
        driver.stop();
    }

    /** A volume the host queued with its details and then opens by id is shown with them: title, no ads (paid), share text. */
    @Test
    public void volumeOpenedByIdHasItsDetails() throws Exception {
        start();
        // Queues volume 4712 with its details before opening it, so the viewer looks them up by
        // id.
        Viewerlib.getInstance().dispatchVolumeToDB("4712", "pdf", false, "Week 50", "", false, "78", "Business Weekly", "", "49.00");
        Viewerlib.getInstance().openViewer(host, "pdf", "4712", true);
        // Launches the viewer from the intent that openViewer started.
        ImageViewerActivity viewer = (ImageViewerActivity) driver.run(shadowOf(host).getNextStartedActivity(), 2);
        ViewPager pages = viewer.findViewById(R.id.ViewPages);
        waitFor(() -> pages.getAdapter() != null);
        TextView header = viewer.findViewById(R.id.header_bar_value);
        // The header fills in after loading, so it is polled.
        waitFor(() -> "Business Weekly".contentEquals(header.getText()));
        assertEquals("no ads on a paid volume", 0, ((ViewGroup) viewer.findViewById(R.id.r_ad)).getChildCount());
        viewer.findViewById(R.id.btn_share).performClick();
        // Share goes through a chooser whose EXTRA_INTENT is the send intent.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Read Business Weekly pdf on "));
    }

    /** The epub viewer's menu: chapter list -> jump to a chapter, add a bookmark there, reopen the book and go to it. */
    @Test
    public void epubMenuOpensChaptersAndBookmarks() throws Exception {
        start();
        EpubViewerActivity book = openBook();
        // The book's page is the first child of the content view.
        WebView page = (WebView) ((ViewGroup) book.findViewById(android.R.id.content)).getChildAt(0);
        // The book's base URL. A chapter jump loads it again with an anchor appended.
        String url = shadowOf(page).getLastLoadedUrl();

        shadowOf(book).clickMenuItem(R.id.epub_chapters);
        Intent request = shadowOf(book).getNextStartedActivity();
        // The chapter list runs as its own activity, started from the request intent.
        Activity toc = driver.launch(request);
        ListView rows = toc.findViewById(R.id.toc);
        // Row 1 is the second chapter.
        rows.performItemClick(rows.getChildAt(1), 1, 1);                       // "Paper Boats"
        // receiveResult hands the list's result code and intent back to the book, as a return from
        // that screen would, and the book then loads the chapter anchor.
        shadowOf(book).receiveResult(request, shadowOf(toc).getResultCode(), shadowOf(toc).getResultIntent());
        assertEquals(url + "#chapter2html__", shadowOf(page).getLastLoadedUrl());

        // The bookmark is added at the chapter currently shown.
        shadowOf(book).clickMenuItem(R.id.epub_add_bookmark);
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());

        book = openBook();                                                      // read again later: the bookmark was kept
        page = (WebView) ((ViewGroup) book.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(book).clickMenuItem(R.id.epub_bookmarks);
        request = shadowOf(book).getNextStartedActivity();
        assertEquals(EpubBookMarkDisplayActivity.class.getName(), request.getComponent().getClassName());
        Activity marks = driver.launch(request);
        ListView list = marks.findViewById(R.id.toc);
        // Exactly one bookmark, the one added earlier, listed under its chapter's title.
        assertEquals(1, list.getCount());
        assertNotNull(AppDriver.findText(marks.getWindow().getDecorView(), "Paper Boats"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(book).receiveResult(request, shadowOf(marks).getResultCode(), shadowOf(marks).getResultIntent());
        assertEquals(url + "#chapter2html__", shadowOf(page).getLastLoadedUrl());
    }

    /** A queued volume whose pages are all downloaded shows 100% in the download manager. */
    @Test
    public void downloadManagerShowsFinishedVolumeAt100() throws Exception {
        start();
        Viewerlib.getInstance().dispatchVolumeToDB("4711", "pdf", false, "Morning Edition", "", false, "77", "Belretra Daily", "", "0.00");
        CurrentVolume.SetVolumeId(app, "4711", "Morning Edition", "77", "Belretra Daily");
        // Runs the download directly, without any job scheduler.
        new ContentDownloader(app, false).download_process_start();              // what the download job runs
        // Polls the sent broadcasts until the all-pages-available one appears.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE.equals(i.getAction())));
        Viewerlib.getInstance().opendownloadManager(host);
        Activity screen = driver.launch(shadowOf(host).getNextStartedActivity());
        assertNotNull(AppDriver.describe(screen), AppDriver.findText(screen.getWindow().getDecorView(), "100%"));
    }

    /** The page renderer draws each page of a file with its own text only (pixels drawn: native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPageIsDrawnWithItsOwnText() throws Exception {
        start();
        CurrentVolume.SetVolumeId(app, "555", "Test issue", "1", "Test title");
        // File 1 has two pages, and its first page matches file 2. File 3 has only the second
        // page's text. If only the first page of each file is drawn, 1.png equals 2.png and
        // differs from 3.png.
        write(1, pdf("First page news", "Second page sport"));
        write(2, pdf("First page news"));
        write(3, pdf("Second page sport"));
        // Each page is queued for rendering, and its image is written to the volume's bestfit
        // folder as the page number with .png.
        for (int p = 1; p <= 3; p++) BestFitGenerator.enqueue(app, p);
        File dir = new File(PathHelper.getVolumeDirFullPath(app, "555"), "bestfit");
        // Waits until page 3's image exists before reading all three images.
        waitFor(() -> new File(dir, "3.png").exists());
        byte[] twoPageFile = Files.readAllBytes(new File(dir, "1.png").toPath());
        assertArrayEquals(Files.readAllBytes(new File(dir, "2.png").toPath()), twoPageFile);
        assertFalse(java.util.Arrays.equals(Files.readAllBytes(new File(dir, "3.png").toPath()), twoPageFile));
    }

    // ------------------------------------------------------------------ the caller's part

    private void start() throws Exception {
        // The library is set up before the host exists, because the host only starts the library's
        // screens.
        ViewerJobsTest.initViewer(driver, app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private EpubViewerActivity openBook() throws Exception {
        Viewerlib.getInstance().openViewer(host, "epub", "9001", false);
        EpubViewerActivity book = (EpubViewerActivity) driver.launch(shadowOf(host).getNextStartedActivity());
        WebView page = (WebView) ((ViewGroup) book.findViewById(android.R.id.content)).getChildAt(0);
        // Loading is asynchronous, so this waits until the book's page has a URL.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        return book;
    }

    /** A PDF of the given pages, each with one line of text in its own content stream. */
    private static byte[] pdf(String... pages) {
        // Object numbers start at 3 and come in pairs: page i is object 3+2i and its content
        // stream is 4+2i. For two pages that gives objects 3 and 4, then 5 and 6.
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        for (int i = 0; i < pages.length; i++) {
            // Draws the text at 24 points from position 72,720 on a 612 by 792 page.
            String text = "BT /F1 24 Tf 72 720 Td (" + pages[i] + ") Tj ET";
            out.append(3 + 2 * i).append(" 0 obj\n<< /Type /Page /MediaBox [0 0 612 792] /Contents ").append(4 + 2 * i).append(" 0 R >>\nendobj\n");
            out.append(4 + 2 * i).append(" 0 obj\n<< /Length ").append(text.length()).append(" >>\nstream\n").append(text).append("\nendstream\nendobj\n");
        }
        // ISO-8859-1 keeps each character to one byte, so the Length written from text.length()
        // matches the stream's bytes for plain ASCII text.
        return out.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private void write(int page, byte[] pdf) throws Exception {
        // Page files sit under the viewer path, at the per-page path for volume 555, the id given
        // to CurrentVolume.
        File file = new File(Filemanager.getCurrentViewerPath(app), PathHelper.getPerPdfPath("555", page));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pdf);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 80 rounds of 100 ms, about 8 s in all, stopping as soon as the condition holds.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) AppDriver.settle(Duration.ofMillis(100));
        // Checks once more after the loop, so a condition that became true during the last round
        // still passes.
        assertTrue("waited 8 s; requests " + driver.server.requests(), condition.getAsBoolean());
    }
}
