/*
 * Starts and tracks the download of the current volume. Static state is shared between the
 * instance methods and the static setters that the list loaders call back. download_process_start
 * runs the page list through PdfDownloader. download_process_start_SD asks Volley for the page
 * meta and hands the answer, or null on error, to VolumePageMetaAsync. Both start the plugin
 * download right away. Thumbs start only when a list with pages arrives, and only once per start.
 * Killprocess cancels the tasks and the tagged page meta request.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Pdf;
import com.android.viewerlib.core.Plugin;
import com.android.viewerlib.core.Thumb;
import com.android.viewerlib.core.VolumePageMeta;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.volley.CustomVolleyRequestQueue;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Drives the download of the current volume (CurrentVolume):
 * - SD (download_process_start_SD, the image viewer): GET the page meta
 *   (v1/volume/pagemeta/vol_id/<v>), then the plugin list and the thumbs;
 * - HD / background (download_process_start, the download service): GET the page list
 *   (v1/volume/pdflist/vol_id/<v>), then each page PDF (PerPdfDownloaderAsync), the plugin list
 *   and the thumbs.
 * In preview "/preview/1" is added to these URLs. The loaders hand their lists back through the
 * static setters.
 */
public class ContentDownloader implements iMyVolleyMediator {
    private static final String TAG = "com.android.viewerlib.downloadmanager.ContentDownloader";
    private static final String LOAD_PAGE_META_TAG = "load.vol.pagemeta.volley.tag";

    /**
     * These are static, so the context and preview flag of the most recently constructed instance
     * apply to every static setter and every later start.
     */
    private static Context mContext;
    private static boolean mIsPreview;
    private static ImageViewerActivity mViewer;
    private static PerPdfDownloaderAsync mPageTask;
    private static PerThumbDownloaderAsync mThumbTask;
    private static VolumePageMetaAsync mPageMetaTask;
    /**
     * Ensures thumbs are requested at most once per download start. Both start methods reset it.
     */
    private static boolean mThumbsStarted;

    public ContentDownloader(Context context, boolean isPreview) {
        mContext = context;
        mIsPreview = isPreview;
    }

    static String volumeUrl(Context context, String what, String volId, boolean isPreview) {
        // For example, "pdflist" with volume 42 gives <base>v1/volume/pdflist/vol_id/42, with
        // /preview/1 appended in preview.
        return APIURLHelper.getAPIBaseURLForGetReq(context) + "v1/volume/" + what + "/vol_id/" + volId
                + (isPreview ? "/preview/1" : "");
    }

    /** HD / background download of the whole volume: page list, page PDFs, plugins, thumbs. */
    public void download_process_start() throws RWException {
        String volId = CurrentVolume.getVolumeId();
        // Fails with code 404, before any broadcast, when no volume is current.
        if (volId == null) throw new RWException(404, "No current volume");
        // The HD path has no viewer to notify.
        mViewer = null;
        mThumbsStarted = false;
        Intent started = new Intent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_INITITATED);
        started.putExtra("volume_id", volId);
        mContext.sendBroadcast(started);
        PdfDownloader pdf = new PdfDownloader(mContext, mIsPreview);
        pdf.set_source_url(volumeUrl(mContext, "pdflist", volId, mIsPreview));
        pdf.set_target_dir(PathHelper.getVolumeDir(volId));
        pdf.set_file_name(PathHelper.getPdfFileName());
        // startPlugins runs after start_download returns. An RWException from start_download skips
        // it and reaches the caller.
        pdf.start_download();
        startPlugins(volId);
    }

    /** SD download for the image viewer: page meta, then plugins and thumbs. */
    public void download_process_start_SD(ImageViewerActivity viewer) throws RWException {
        String volId = CurrentVolume.getVolumeId();
        if (volId == null) throw new RWException(404, "No current volume");
        mViewer = viewer;
        mThumbsStarted = false;
        // The request is tagged so that Killprocess can cancel it on the shared Volley queue. Its
        // answer comes back through VResponse or VError.
        new MyVolley(mContext, this).getCachedJsonObject(volumeUrl(mContext, "pagemeta", volId, mIsPreview),
                !mIsPreview, LOAD_PAGE_META_TAG);
        startPlugins(volId);
    }

    /**
     * Plugin errors are only logged, so a failed plugin list never stops the page download.
     */
    private static void startPlugins(String volId) {
        try {
            PluginDownloader plugins = new PluginDownloader(mContext);
            plugins.set_source_url(volumeUrl(mContext, "plugins", volId, mIsPreview));
            plugins.set_target_dir(PathHelper.getVolumeDir(volId));
            plugins.set_file_name(PathHelper.getPluginFileName());
            plugins.start_download();
        } catch (RWException e) {
            RWViewerLog.d(TAG, "plugins " + e.getMessage());
        }
    }

    private static void startThumbs(int pageCount, String viewerType) {
        // Nothing starts for an empty list. A 0-page list leaves mThumbsStarted false, so a later
        // list can still start the thumbs.
        if (mThumbsStarted || pageCount <= 0) return;
        mThumbsStarted = true;
        String volId = CurrentVolume.getVolumeId();
        try {
            ThumbDownloader thumbs = new ThumbDownloader(mContext);
            thumbs.set_source_url(volumeUrl(mContext, "thumbs", volId, mIsPreview));
            thumbs.set_target_dir(PathHelper.getVolumeDir(volId));
            thumbs.set_file_name(PathHelper.getThumbFileName());
            thumbs.set_list_size(pageCount);
            thumbs.set_viewer_type(viewerType);
            thumbs.start_download();
        } catch (RWException e) {
            RWViewerLog.d(TAG, "thumbs " + e.getMessage());
        }
    }

    @Override
    public void VPreExecute() {
    }

    @Override
    public void VResponse(JSONObject response, String tag) {
        if (LOAD_PAGE_META_TAG.equals(tag)) {
            mPageMetaTask = new VolumePageMetaAsync(mContext, response, mIsPreview);
            // The task is kept in mPageMetaTask so that Killprocess can cancel it.
            mPageMetaTask.execute();
        }
    }

    @Override
    public void VError(VolleyError error, String tag) {
        RWViewerLog.d(TAG, "VError " + tag + " " + error);
        if (LOAD_PAGE_META_TAG.equals(tag)) {
            // A page meta stored before can still be read.
            mPageMetaTask = new VolumePageMetaAsync(mContext, null, mIsPreview);
            mPageMetaTask.execute();
        }
    }

    // ------------------------------------------------------------------ lists from the loaders

    /** Page list (HD): sets the page count (also in the download queue) and mode, then downloads each page PDF. */
    public static void setPdfList(ArrayList<Pdf> pdfList, String mode) {
        // A missing or empty page list is broadcast as VIEWER_LIST_NOT_AVAILABLE and stops here,
        // so no page or thumb download starts.
        if (pdfList == null || pdfList.isEmpty()) {
            mContext.sendBroadcast(new Intent(VIEWERBroadcastConstant.VIEWER_LIST_NOT_AVAILABLE));
            return;
        }
        CurrentVolume.setPageCount(pdfList.size());
        // The download queue's page total is set from the same count, so a 24-page list stores 24
        // in both places.
        new DBDownloadService().updateTotalPages(CurrentVolume.getVolumeId(), pdfList.size());
        CurrentVolume.setMode(mode);
        Intent size = new Intent(VIEWERBroadcastConstant.VIEWER_PDFLIST_SIZE_AVAILABLE);
        size.putExtra("size", pdfList.size());
        mContext.sendBroadcast(size);
        mPageTask = new PerPdfDownloaderAsync(mContext, CurrentVolume.getVolumeId(), pdfList, mIsPreview);
        // THREAD_POOL_EXECUTOR lets the page task run alongside other AsyncTasks instead of
        // waiting behind them on the serial executor.
        mPageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        startThumbs(pdfList.size(), "HD");
    }

    /** Page meta (SD): sets the page count, tells the viewer, then fetches the thumbs. */
    public static void setPageMetaList(ArrayList<VolumePageMeta> pageMetaList, String mode) {
        // Unlike setPdfList, an empty or missing page meta is ignored without a broadcast.
        if (pageMetaList == null || pageMetaList.isEmpty()) return;
        CurrentVolume.setPageCount(pageMetaList.size());
        // mViewer is set only by download_process_start_SD, and cleared by the HD start and by
        // Killprocess.
        if (mViewer != null) {
            mViewer.ShelfProcess(mIsPreview ? "preview" : "");
        }
        Intent size = new Intent(VIEWERBroadcastConstant.VIEWER_PDFLIST_SIZE_AVAILABLE);
        size.putExtra("size", pageMetaList.size());
        mContext.sendBroadcast(size);
        startThumbs(pageMetaList.size(), "SD");
    }

    public static void setPluginList(ArrayList<Plugin> pluginList) {
        // A null list is passed on to CurrentVolume as it is.
        CurrentVolume.setPluginList(pluginList);
    }

    /** Thumb list: downloads each page thumb. */
    public static void setThumbList(ArrayList<Thumb> thumbList, String viewerType) {
        // viewerType is not used here, so thumbs are fetched the same way for SD and HD.
        if (thumbList == null || thumbList.isEmpty()) return;
        mThumbTask = new PerThumbDownloaderAsync(mContext, CurrentVolume.getVolumeId(), thumbList);
        mThumbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Stops the running downloads of the current volume. */
    public static void Killprocess() {
        // cancel(true) may also interrupt a running task's thread. The fields are then cleared so
        // that a later call does not cancel the same tasks again.
        if (mPageTask != null) mPageTask.cancel(true);
        if (mThumbTask != null) mThumbTask.cancel(true);
        if (mPageMetaTask != null) mPageMetaTask.cancel(true);
        mPageTask = null;
        mThumbTask = null;
        mPageMetaTask = null;
        mViewer = null;
        PdfDownloader.removeCallback();
        // The Volley cancel needs a context, so it is skipped when no instance was ever created.
        // Its errors are only logged.
        if (mContext != null) {
            try {
                CustomVolleyRequestQueue.getInstance(mContext).getRequestQueue().cancelAll(LOAD_PAGE_META_TAG);
            } catch (Exception e) {
                RWViewerLog.d(TAG, "Killprocess " + e);
            }
        }
    }
}
