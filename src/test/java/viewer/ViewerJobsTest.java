/*
 * Drives the viewer library end to end under Robolectric against a local stub server that
 * AppDriver starts. Most tests first call start or initViewer, which bring the server up, point
 * the library's three API bases at it and clear any session; each test then uses one public call
 * and checks both the screen and the server's request log. Timing lives in shared helpers: waitFor
 * and open poll by settling the main looper in 100 ms steps, and sent scans the broadcasts the
 * application has recorded. Library state is held in singletons and static lists, so tests that
 * touch it re-init before use.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.downloadmanager.ContentDownloader;
import com.android.viewerlib.downloadmanager.PathHelper;
import com.android.viewerlib.downloadmanager.UserProfileLoader;
import com.android.viewerlib.epubviewer.EpubViewerActivity;
import com.android.viewerlib.epubviewer.Epub_toc;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.serviceManager.DownloadServiceActivity;
import com.android.viewerlib.utility.JobServiceViewer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.AppDriver;

/** One test per feature of the viewer library, through its public calls, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest {
    /**
     * Owns the stub server and activity launching; tearDown stops it after every test.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * The Robolectric application; its shadow records permissions, broadcasts and registered
     * receivers, which the tests query.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Stopping here keeps a server and launched activities from carrying over into the next
        // test.
        driver.stop();
    }

    /** Login hands the token on (profile fetched with it), logout drops it. */
    @Test
    public void facadeLoginToken() throws Exception {
        // start(null) inits and signs out, so the token must begin as null.
        start(null);
        Viewerlib lib = Viewerlib.getInstance();
        assertNull(lib.getRWToken(app));

        // The token comes from the stub's own login route, as a host app would obtain it, not from
        // the library.
        String token = login("asha.reader@example.com", "11e1338c48168b8c8841f2af1e8e82f");
        lib.dologin(app, token);
        assertEquals(token, lib.getRWToken(app));
        // The profile is fetched asynchronously after dologin, so the email is polled for instead
        // of asserted at once.
        waitFor(() -> UserProfileLoader.get_email_adress() != null);
        assertEquals("asha.reader@example.com", lib.getuser_email(app));
        // The request log holds "METHOD path" strings, and the token travels in the path as the
        // session key.
        assertTrue(driver.server.requests().contains("GET /v1/user/profile/get/session_key/" + token));

        // Logout must clear both the stored token and the cached profile email.
        lib.dologout(app);
        assertNull(lib.getRWToken(app));
        assertNull(UserProfileLoader.get_email_adress());
    }

    /** openViewer "epub" -> EpubViewerActivity fetches the book file and shows its chapters. */
    @Test
    public void opensEpubBook() throws Exception {
        start(null);
        // A bare host activity only captures the intent openViewer starts; Robolectric records it
        // but does not launch it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Viewerlib.getInstance().openViewer(host, "epub", "9001", false);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(EpubViewerActivity.class.getName(), started.getComponent().getClassName());
        // driver.launch builds and runs the activity from the captured intent.
        EpubViewerActivity book = (EpubViewerActivity) driver.launch(started);
        // The web view is taken as the first child of the content root.
        WebView page = (WebView) ((ViewGroup) book.findViewById(android.R.id.content)).getChildAt(0);
        // The first chapter loads after the book file arrives, so the last loaded URL stays null
        // until then.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // A file: URL shows the chapter is read from the local copy of the downloaded book.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("file:"));
        // The table of contents is a static list on the activity, filled from the fetched book.
        assertEquals(3, EpubViewerActivity.epub_tableofcontentsarraylist.size());
        Epub_toc first = EpubViewerActivity.epub_tableofcontentsarraylist.get(0);
        assertEquals("The First Rain", first.getName());
        assertTrue(driver.server.requests().contains("GET /epub-files/9001.rwb"));
    }

    /** The book route tells a subscriber a paid book is whole, and the file route gives the whole file. */
    @Test
    public void paidEpubIsWholeForASubscriber() throws Exception {
        start("ravi.free@example.com");
        // The plan is set on the stub's account store before the viewer asks for the book.
        driver.server.accounts.subscribe("ravi.free@example.com", "Premium Monthly", "2099-12-31 23:59:59");  // test-only: a plan bought
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Viewerlib.getInstance().openViewer(host, "epub", "9002", false);
        driver.launch(shadowOf(host).getNextStartedActivity());
        // The chapter list is static and filled asynchronously, so the test polls for the count a
        // whole book gives here.
        waitFor(() -> EpubViewerActivity.epub_tableofcontentsarraylist.size() == 2);
        assertEquals("Ledgers", EpubViewerActivity.epub_tableofcontentsarraylist.get(1).getName());
    }

    /** The SD viewer on a free volume: pages, thumbs, hotspots, ads, share, clip mode, add to shelf. */
    @Test
    public void imageViewerOnFreeVolume() throws Exception {
        // The token is kept to check the shelf request path at the end.
        String token = start("ravi.free@example.com");
        // No preview and no price make this the free-volume path.
        ImageViewerActivity viewer = open("4711", false, null);
        ViewPager pages = viewer.findViewById(R.id.ViewPages);
        assertEquals(3, pages.getAdapter().getCount());
        // Thumbs are fetched after the pages; waiting for the third of three means all have been
        // asked for.
        waitFor(() -> driver.server.requests().contains("GET /thumbs/4711/3.png"));
        // Hotspot entries sit in a static list on CurrentVolume, keyed by volume and page, as in
        // 4711p1.
        assertEquals(2, CurrentVolume.getPluginList().size());
        assertEquals("4711p1", CurrentVolume.getPluginList().get(0).getKey());
        // The r_ad container only gets a child when a banner is shown.
        assertTrue("banner ad on a free volume", ((ViewGroup) viewer.findViewById(R.id.r_ad)).getChildCount() > 0);

        // Share wraps an ACTION_SEND intent in a chooser, so both layers are checked.
        viewer.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Clip mode disables its own start button; the 300 ms settle lets posted UI work run
        // first.
        viewer.findViewById(R.id.intitiate_clip).performClick();
        AppDriver.settle(Duration.ofMillis(300));
        assertFalse("clip mode started", viewer.findViewById(R.id.intitiate_clip).isEnabled());
        // Clip mode is left before the shelf step.
        viewer.findViewById(R.id.cancel_clip).performClick();

        View shelf = viewer.findViewById(R.id.btn_addtoshelf);
        // The shelf button becomes visible only after the viewer has loaded, so the test polls for
        // it.
        waitFor(() -> shelf.getVisibility() == View.VISIBLE);
        shelf.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        // The button is hidden once the add request finishes, after which the POST carrying the
        // token must be logged.
        waitFor(() -> shelf.getVisibility() == View.GONE);
        assertTrue(driver.server.requests().contains("POST /v1/user/shelf/addfreeissuetoshelf/session_key/" + token));
    }

    /** First run: the viewer asks for the image permission and loads the pages once the reader grants it. */
    @Test
    public void imageViewerLoadsPagesOnceThePermissionIsGranted() throws Exception {
        start(null);
        // initViewer grants this permission, so it is denied again to force the first-run request.
        shadowOf(app).denyPermissions("android.permission.READ_MEDIA_IMAGES");
        // open polls for 3 s and returns with no adapter while the permission is missing.
        ImageViewerActivity viewer = open("4711", false, null);
        ViewPager pages = viewer.findViewById(R.id.ViewPages);
        assertNull(pages.getAdapter());
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Robolectric does not answer the request, so the grant is set on the shadow first and the
        // callback is then called by hand with request code 101.
        viewer.onRequestPermissionsResult(101, new String[]{"android.permission.READ_MEDIA_IMAGES"},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getCount());
    }

    /** A paid volume is gated (preview only) for a free reader; a subscriber reads it in full, metered, without ads. */
    @Test
    public void paidVolumeIsGatedAndMetered() throws Exception {
        start("ravi.free@example.com");
        // A free reader with a price and no preview mode gets no pages; open waits its full 3 s
        // and returns.
        ImageViewerActivity gated = open("4712", false, "49.00");
        assertNull("no pages without a purchase", ((ViewPager) gated.findViewById(R.id.ViewPages)).getAdapter());
        // Preview mode on the same volume yields 2 of its 4 pages.
        ImageViewerActivity preview = open("4712", true, "49.00");
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.ViewPages)).getAdapter().getCount());

        // A second account is given a plan and signed in, replacing the free reader's token.
        driver.server.accounts.subscribe("asha.reader@example.com", "Premium Annual", "2099-12-31 23:59:59");  // test-only: a plan bought
        Viewerlib.getInstance().dologin(app, login("asha.reader@example.com", "11e1338c48168b8c8841f2af1e8e82f"));
        // Tracking is switched on with a 0 s delay, so a single page turn is enough to send a read
        // record.
        Viewerlib.getInstance().setInfiniteEnableTracking(true);
        Viewerlib.getInstance().setInfiniteTrackReadAfterSeconds(0);
        ImageViewerActivity full = open("4712", false, "49.00");
        ViewPager pages = full.findViewById(R.id.ViewPages);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("no ads on a paid volume", 0, ((ViewGroup) full.findViewById(R.id.r_ad)).getChildCount());
        // Moving to page index 1 is what triggers the metered POST.
        pages.setCurrentItem(1);
        waitFor(() -> driver.server.requests().contains("POST /ntracker/track/dotrack"));
    }

    /** The content download core fetches the page list and each page PDF and thumb of the current volume. */
    @Test
    public void contentDownloadCoreFetchesPages() throws Exception {
        start(null);
        // SetVolumeId fills the CurrentVolume statics that ContentDownloader reads.
        CurrentVolume.SetVolumeId(app, "4711", "Morning Edition", "77", "Belretra Daily");
        new ContentDownloader(app, false).download_process_start();
        // PathHelper gives the per-page PDF path under the viewer folder; page 3 existing means
        // every page of the 3-page volume was written.
        File lastPage = new File(Filemanager.getCurrentViewerPath(app), PathHelper.getPerPdfPath("4711", 3));
        waitFor(lastPage::exists);
        assertEquals(3, CurrentVolume.getPageCount());
        assertTrue(driver.server.requests().contains("GET /4711/4711p3-combined.pdf"));
        // The list-size broadcast is expected once the page list has been read.
        assertTrue(sent(VIEWERBroadcastConstant.VIEWER_PDFLIST_SIZE_AVAILABLE));

        // With no session, the paid volume's list is not given, and the core broadcasts
        // VIEWER_LIST_NOT_AVAILABLE instead.
        CurrentVolume.SetVolumeId(app, "4712", "Week 50", "78", "Belretra Business Weekly");
        new ContentDownloader(app, false).download_process_start();
        waitFor(() -> sent(VIEWERBroadcastConstant.VIEWER_LIST_NOT_AVAILABLE));
    }

    /** The download manager: queue a volume, the job runs it, the screen lists it, skip marks it. */
    @Test
    public void downloadManagerQueuesAndRuns() throws Exception {
        start(null);
        // androidx keeps one work enqueuer per service for the process: drop the one an earlier test's app left.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        Viewerlib lib = Viewerlib.getInstance();
        // Queues volume 4711 as a free PDF with price 0.00 in the download table.
        lib.dispatchVolumeToDB("4711", "pdf", true, "Morning Edition, 13 Dec", "", false, "77", "Belretra Daily", "", "0.00");
        lib.startDownloadService();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // startDownloadService schedules the work through JobScheduler; the first pending job must
        // target JobServiceViewer.
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(JobServiceViewer.class.getName(), job.getService().getClassName());

        // The system runs the queued work.
        JobServiceViewer service = Robolectric.buildService(JobServiceViewer.class).create().get();
        // onHandleWork is protected, so reflection runs the queued work as the system would.
        java.lang.reflect.Method work = JobServiceViewer.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        File lastPage = new File(Filemanager.getCurrentViewerPath(app), PathHelper.getPerPdfPath("4711", 3));
        // The written last page shows the job really downloaded.
        waitFor(lastPage::exists);
        assertTrue(sent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_INITITATED));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion broadcast is awaited before the notification is read.
        waitFor(() -> sent(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE));
        android.app.Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Download complete", String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        // is_processed reads 1 after a finished download, against 2 after a skip below.
        Cursor done = new DBDownloadService().getdata("4711");
        assertEquals(1, done.getInt(done.getColumnIndex("is_processed")));
        done.close();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // opendownloadManager starts DownloadServiceActivity; findText searches its view tree for
        // the queued title.
        lib.opendownloadManager(host);
        Activity screen = driver.launch(shadowOf(host).getNextStartedActivity());
        assertEquals(DownloadServiceActivity.class, screen.getClass());
        assertNotNull(AppDriver.findText(screen.getWindow().getDecorView(), "Morning Edition, 13 Dec"));

        // An explicit broadcast to the skip receiver; vol_id is sent as an int.
        app.sendBroadcast(new Intent(app, com.android.viewerlib.broadcasts.DownloadSkipReceiver.class).putExtra("vol_id", 4711));
        // The settle lets the receiver's database update run before the row is read.
        AppDriver.settle(Duration.ofMillis(300));
        Cursor row = new DBDownloadService().getdata("4711");
        assertEquals(2, row.getInt(row.getColumnIndex("is_processed")));
        row.close();
    }

    /** The download job registers its completion receiver once for all its work items, and drops it when destroyed. */
    @Test
    public void downloadJobRegistersItsReceiverOnce() throws Exception {
        start(null);
        // Clears the process-wide enqueuer map again, as in the download manager test.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        Viewerlib.getInstance().startDownloadService();
        org.robolectric.android.controller.ServiceController<JobServiceViewer> job = Robolectric.buildService(JobServiceViewer.class).create();
        java.lang.reflect.Method work = JobServiceViewer.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // Two work items on the same service instance must still leave exactly one completion
        // receiver.
        work.invoke(job.get(), new Intent());
        work.invoke(job.get(), new Intent());
        Intent done = new Intent(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE);
        assertEquals(1, shadowOf(app).getReceiversForIntent(done).size());
        // Destroying the service must unregister that receiver.
        job.destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(done).size());
    }

    /** The clip window fits a page image set after the overlay was laid out, so the area it gives stays on the image. */
    @Test
    public void cropWindowFitsAnImageSetAfterLayout() {
        com.android.viewerlib.externalprojects.CropImageView crop = new com.android.viewerlib.externalprojects.CropImageView(app);
        // Both dimensions are measured EXACTLY at 1000 px.
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        crop.measure(exactly, exactly);
        // The first layout runs with no image, so the overlay is sized before the 200 x 400 bitmap
        // arrives; the second layout then has to refit.
        crop.layout(0, 0, 1000, 1000);
        crop.setImageBitmap(android.graphics.Bitmap.createBitmap(200, 400, android.graphics.Bitmap.Config.ARGB_8888));
        crop.measure(exactly, exactly);
        crop.layout(0, 0, 1000, 1000);
        android.graphics.RectF area = crop.getActualRect();
        // The clip area, in image pixels, must stay within 200 wide and 400 tall; the failure
        // message prints the rect.
        assertTrue(area.toString(), area.right <= crop.getDrawable().getIntrinsicWidth() && area.bottom <= crop.getDrawable().getIntrinsicHeight());
    }

    /** The download manager opened empty lists a volume queued later, on its progress broadcast. */
    @Test
    public void emptyDownloadManagerListsALaterVolume() throws Exception {
        start(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Viewerlib.getInstance().opendownloadManager(host);
        // The screen opens with nothing queued.
        Activity screen = driver.launch(shadowOf(host).getNextStartedActivity());
        Viewerlib.getInstance().dispatchVolumeToDB("4711", "pdf", true, "Morning Edition, 13 Dec", "", false, "77", "Belretra Daily", "", "0.00");
        // The best-fit broadcast acts as the progress event the screen reloads its list on.
        app.sendBroadcast(new Intent(VIEWERBroadcastConstant.VIEWER_BEST_FIT_GENERATED));
        AppDriver.settle(Duration.ofMillis(300));
        assertNotNull(AppDriver.findText(screen.getWindow().getDecorView(), "Morning Edition, 13 Dec"));
    }

    // ------------------------------------------------------------------ the caller's part

    /** The caller's part shared by the viewer tests: the stub server up, the library inited against it, signed out. */
    static void initViewer(AppDriver driver, Application app) throws Exception {
        // Shared with other viewer tests, so it takes the driver and app rather than using fields.
        driver.withServer();
        // Granted by default; a test that needs the permission request denies it again.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Viewerlib.init(app);
        // The library singleton outlives a test, so any session left by an earlier test is
        // dropped.
        Viewerlib.getInstance().dologout(app);
        // The trailing slash lets the library append relative paths to the base.
        String base = driver.server.baseUrl() + "/";
        Viewerlib.getInstance().setGuestGetApiBase(base);
        Viewerlib.getInstance().setLoggedinGetApiBase(base);
        Viewerlib.getInstance().setPostApiBase(base);
        Viewerlib.getInstance().setEpaperBannerAdsId("ca-app-pub-3940256099942544/6300978111");  // the host's banner unit
    }

    /** Starts the stub server, inits the library against it, and signs in the user (returns the token), if any. */
    private String start(String email) throws Exception {
        initViewer(driver, app);
        // A null email skips sign-in and returns null.
        if (email == null) return null;
        // The stored password hash is chosen by the email's prefix.
        String token = login(email, email.startsWith("asha") ? "11e1338c48168b8c8841f2af1e8e82f" : "56ddd4c6746e858f280b5cefe5deef83");
        Viewerlib.getInstance().dologin(app, token);
        return token;
    }

    /** The host app's sign-in (as it sends it: the MD5 of the typed password); the token it hands the viewer. */
    private String login(String email, String passwordHash) throws Exception {
        // Talks to the stub directly, outside the library, as the host app's sign-in would.
        HttpURLConnection c = (HttpURLConnection) new URL(driver.server.baseUrl() + "/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user_email\":\"" + email + "\",\"user_password\":\"" + passwordHash + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The token field of the JSON reply; a missing field makes getString throw.
        return new org.json.JSONObject(body).getString("token");
    }

    /**
     * The last image viewer opened; the next open call closes it first.
     */
    private ActivityController<ImageViewerActivity> openViewer;

    /** Opens a PDF volume as the library does (PdfViewerActivity hands it to ImageViewerActivity) and waits for its pages; the viewer open before is closed. */
    private ImageViewerActivity open(String volumeId, boolean preview, String price) throws Exception {
        // Pause, stop, destroy follows the lifecycle order, so the earlier viewer is released
        // before a new one starts.
        if (openViewer != null) openViewer.pause().stop().destroy();
        // PdfViewerActivity with viewer type SD forwards to ImageViewerActivity; the test reads
        // that forwarded intent.
        Intent intent = new Intent(app, PdfViewerActivity.class).putExtra("volume_id", volumeId).putExtra("viewer_type", "SD");
        if (preview) intent.putExtra("readingmode", "preview");
        if (price != null) intent.putExtra("price", price);
        PdfViewerActivity handOn = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        openViewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(handOn).getNextStartedActivity()).setup();
        ViewPager pages = openViewer.get().findViewById(R.id.ViewPages);
        // Polls up to 30 x 100 ms = 3 s and returns even if no adapter appeared, which the gated
        // cases rely on.
        for (int i = 0; i < 30 && pages.getAdapter() == null; i++) AppDriver.settle(Duration.ofMillis(100));
        return openViewer.get();
    }

    private boolean sent(String action) {
        // Matches any broadcast with this action recorded so far, so a broadcast sent earlier in
        // the test also counts.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 80 x 100 ms = 8 s, then checks once more; the failure message lists every
        // request the server got.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) AppDriver.settle(Duration.ofMillis(100));
        assertTrue("waited 8 s; requests " + driver.server.requests(), condition.getAsBoolean());
    }
}
