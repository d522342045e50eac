/*
 * Runs the volume download queue as a JobIntentService whose real work happens on the main thread.
 * enqueueWork saves the caller's context and preview flag in static fields, then hands the intent
 * to the system. onHandleWork posts the static downloadContent, which reads a queued entry through
 * DBDownloadService and passes it to start_download_process, or broadcasts
 * VIEWER_DOWNLOAD_SERVICE_COMPLETE when nothing is queued. start_download_process resets the
 * previous volume's state, sets up CurrentVolume and starts a ContentDownloader, while the
 * instance's receiver marks a volume processed once VIEWER_ALL_PAGES_AVAILABLE arrives.
 */
package com.android.viewerlib.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;

import androidx.core.app.JobIntentService;

import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.downloadmanager.BestFitGenerator;
import com.android.viewerlib.downloadmanager.ContentDownloader;
import com.android.viewerlib.general.HQDelivery;
import com.android.viewerlib.serviceManager.DBDownloadService;

/**
 * Download queue worker. enqueueWork queues the work with the system; onHandleWork registers the
 * completion receiver and starts the download of the next queued volume on the main thread.
 */
public class JobServiceViewer extends JobIntentService {

    private static String TAG = "com.android.viewerlib.v3.ViewerClass.JobServiceViewer";
    /**
     * JobIntentService expects the same job ID on every enqueueWork call for one service class, so
     * all calls share this single constant.
     */
    static final int JOB_ID = 1000;
    /**
     * Static so the static download methods can reach it. It holds the context from the latest
     * enqueueWork call and is used for every broadcast and for each ContentDownloader, so
     * enqueueWork must run before any download step.
     */
    private static Context mContext;
    /**
     * Handed to every ContentDownloader. Like mContext, it reflects only the latest enqueueWork
     * call.
     */
    private static boolean isPreview;
    private Handler handle;
    /**
     * Per-instance flag set on the first onHandleWork and read by onDestroy.
     */
    private boolean receiverRegistered;


    public static void enqueueWork(Context context, Intent work, boolean is_preview) {

        RWViewerLog.d(TAG, "enqueueWork");
        mContext = context;
        isPreview = is_preview;
        // The static fields are written before the work is queued, so they are already set when
        // the system calls onHandleWork.
        enqueueWork(context, JobServiceViewer.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        RWViewerLog.d(TAG,"onHandleWork");
        // The filter matches only VIEWER_ALL_PAGES_AVAILABLE, and the receiver still checks the
        // action before acting.
        IntentFilter filter = new IntentFilter();
        filter.addAction(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE);
        // Registered once, on the first onHandleWork, and unregistered in onDestroy.
        if (!receiverRegistered) {
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
        // The download is driven by main-thread callbacks (Volley answers, AsyncTasks).
        new Handler(android.os.Looper.getMainLooper()).post(JobServiceViewer::downloadContent);
    }

    Runnable downloadContent = new Runnable() {

        @Override
        public void run() {

            RWViewerLog.d(TAG + " downloadContent :: run");
            String volume_id = "", title_id = "", title_name = "", type = "", name = "";
            Cursor cursor_download = null;

            DBDownloadService obj = new DBDownloadService();
            cursor_download = obj.getdata();

            if (cursor_download != null && cursor_download.getCount() > 0) {

                RWViewerLog.d(TAG + " downloadContent :: run inside if ");
                volume_id = cursor_download.getString(cursor_download.getColumnIndex("vid"));

                RWViewerLog.d(TAG, "downloadContent :: volume_id " + volume_id);

                name = cursor_download.getString(cursor_download.getColumnIndex("name"));
                type = cursor_download.getString(cursor_download.getColumnIndex("type"));
                RWViewerLog.d(TAG + " downloadContent :: run inside if title_id " + 0);

                if (cursor_download.getColumnIndex("title_id") != -1) {
                    title_id = cursor_download.getString(cursor_download.getColumnIndex("title_id"));
                    RWViewerLog.d(TAG + " downloadContent :: run inside if title_id " + title_id);
                } else {
                    title_id = "0";
                }
                RWViewerLog.d(TAG + " downloadContent :: run inside if title_name " + "");
                if (cursor_download.getColumnIndex("title_name") != -1) {
                    title_name = cursor_download.getString(cursor_download.getColumnIndex("title_name"));
                    RWViewerLog.d(TAG + " downloadContent :: run inside if title_name " + title_name);
                } else {
                    title_name = "";
                }

                if (cursor_download != null)
                    cursor_download.close();

                start_download_process(volume_id, type, name, title_id, title_name);

            } else {

                RWViewerLog.d(TAG + " downloadContent :: run inside else  ");
                Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_SERVICE_COMPLETE);
                mContext.sendBroadcast(intent);
                stopSelf();

            }

        }
    };

    /**
     * Stops both background downloaders, rewinds the current page to 0 and destroys the HQDelivery
     * core. start_download_process calls it before a new volume is installed, so the new volume
     * never starts on top of the previous one's page number or running downloads.
     */
    public static void clear_current_volume() {

        RWViewerLog.d(TAG, "clear_current_volume  ");

        ContentDownloader.Killprocess();
        BestFitGenerator.getInstance().Killprocess();
        CurrentVolume.setCurrentPageNum(0);
        HQDelivery.doDestroyCore();

    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            RWViewerLog.d(TAG + " BroadcastReceiver :: action " + action);

            // The finished volume's id comes from the volume_id extra and is marked processed in
            // the download table. This handler does not start another download itself.
            if (action.equals(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE)) {

                RWViewerLog.d(TAG + " BroadcastReceiver :: inside if ");
                String volume_id = intent.getStringExtra("volume_id");

                DBDownloadService obj = new DBDownloadService();
                obj.markProcessed(volume_id);
                RWViewerLog.d(TAG, "BroadcastReceiver  VIEWER_ALL_PAGES_AVAILABLE markProcessed volume_id " + volume_id);

                RemoteLogger.r("DownloadService :: All page successfully downloaded");

                RWViewerLog.d(TAG + " BroadcastReceiver :: inside if _viewerActivityopened " + CurrentVolume._viewerActivityopened);

            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, which is why the flag is checked first.
        if (receiverRegistered)
            unregisterReceiver(receiver);
    }

    /**
     * Reads the vid, name and type columns from the cursor returned by
     * DBDownloadService.getdata(). A null cursor or one with zero rows means nothing is queued,
     * and then only the completion broadcast is sent.
     */
    private static void downloadContent() {


        RWViewerLog.d(TAG + " downloadContent :: run");
        String volume_id = "", title_id = "", title_name = "", type = "", name = "";
        Cursor cursor_download = null;

        DBDownloadService obj = new DBDownloadService();
        cursor_download = obj.getdata();

        if (cursor_download != null && cursor_download.getCount() > 0) {

            RWViewerLog.d(TAG + " downloadContent :: run inside if ");
            volume_id = cursor_download.getString(cursor_download.getColumnIndex("vid"));

            RWViewerLog.d(TAG, "downloadContent :: volume_id " + volume_id);

            name = cursor_download.getString(cursor_download.getColumnIndex("name"));
            type = cursor_download.getString(cursor_download.getColumnIndex("type"));
            RWViewerLog.d(TAG + " downloadContent :: run inside if title_id " + 0);

            // title_id and title_name are optional columns: getColumnIndex returns -1 when the
            // query lacks a column. For example, a cursor without a title_id column gives title_id
            // "0" and title_name empty, and the download still starts.
            if (cursor_download.getColumnIndex("title_id") != -1) {
                title_id = cursor_download.getString(cursor_download.getColumnIndex("title_id"));
                RWViewerLog.d(TAG + " downloadContent :: run inside if title_id " + title_id);
            } else {
                title_id = "0";
            }
            RWViewerLog.d(TAG + " downloadContent :: run inside if title_name " + "");
            if (cursor_download.getColumnIndex("title_name") != -1) {
                title_name = cursor_download.getString(cursor_download.getColumnIndex("title_name"));
                RWViewerLog.d(TAG + " downloadContent :: run inside if title_name " + title_name);
            } else {
                title_name = "";
            }

            // All needed values are already copied into strings, so the cursor is closed here
            // rather than held open for the whole download.
            if (cursor_download != null)
                cursor_download.close();

           start_download_process(volume_id, type, name, title_id, title_name);

        } else {

            RWViewerLog.d(TAG + " downloadContent :: run inside else  ");
            Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_SERVICE_COMPLETE);
            mContext.sendBroadcast(intent);

        }


    }


    /**
     * Order matters: the previous volume is cleared before the new current volume is set, and
     * listeners are told the download started before it runs. An RWException ends the queue
     * as an empty one does.
     */
    private static void start_download_process(String vol_id, String type, String name, String title_id, String title_name) {

        RWViewerLog.d(TAG + " start_download_process vol_id " + vol_id);
        RemoteLogger.r("DownloadService :: start_download_process");

        clear_current_volume();
        CurrentVolume.SetVolumeId(mContext,vol_id,name,title_id,title_name);
        CurrentVolume.setVolumeType(type);

        // Listeners get the new volume's id in the vol_id extra, before any page is fetched.
        Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_INITITATED);
        intent.putExtra("vol_id", vol_id);
        mContext.sendBroadcast(intent);

        // Built from the static context and preview flag. download_process_start is the only call
        // here guarded against RWException.
        ContentDownloader ContentDownloader_ins = new ContentDownloader(mContext, isPreview);
        try {
            ContentDownloader_ins.download_process_start();
        } catch (RWException e) {

            RWViewerLog.d(TAG + " RWException :: e.message " + e.getMessage());
            mContext.sendBroadcast(new Intent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_SERVICE_COMPLETE));
        }

    }

}
