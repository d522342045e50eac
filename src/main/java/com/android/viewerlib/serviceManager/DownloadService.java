/*
 * Runs as an Android service that downloads queued volumes one at a time, on the handler created
 * in onCreate. Each onStartCommand posts downloadContent, which reads the newest pending volume
 * from DBDownloadService, sets it as the current volume and starts a ContentDownloader. When the
 * receiver hears that all pages are available, it marks that volume processed and, unless the
 * viewer is open, posts downloadContent again for the next one. The service stops itself once the
 * queue has no pending rows or a download fails to start.
 */
package com.android.viewerlib.serviceManager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;

import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.downloadmanager.BestFitGenerator;
import com.android.viewerlib.downloadmanager.ContentDownloader;
import com.android.viewerlib.general.HQDelivery;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.RemoteLogger;

public class DownloadService extends Service {

    /**
     * Set only in onStartCommand, which is also the first place downloadContent is posted, so the
     * runnable and start_download_process can rely on it.
     */
    private DownloadService _instance;
    private static final String TAG = "com.android.viewerlib.serviceManager.DownloadService";
    /**
     * Passed to every ContentDownloader this service creates; it keeps its last value when a later
     * start intent lacks the extra.
     */
    private boolean isPreview = false;
    private Handler handle;
    private int startState;
    private static final String TAG_LOAD_VOLUME = "loadvol.volley.tag";
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;

    // Takes the next pending volume from the queue and downloads it, or stops the service when none is left
    Runnable downloadContent = new Runnable() {
        // Only the first pending row is used per run; the next volume is picked when the receiver
        // posts this runnable again.
        public void run() {
            RWViewerLog.d(TAG + " downloadContent :: run");
            // get first pending volume from the database for download
            DBDownloadService db_service = new DBDownloadService();
            Cursor cursor = db_service.getdata();
            if (cursor != null && cursor.getCount() > 0) {
                RWViewerLog.d(TAG + " downloadContent :: run inside if ");
                String volume_id = cursor.getString(cursor.getColumnIndex("vid"));
                RWViewerLog.d(TAG, "downloadContent :: volume_id " + volume_id);
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                RWViewerLog.d(TAG + " downloadContent :: run inside if title_id 0");
                // Defaults of "0" and "" cover a cursor without the title_id or title_name
                // columns, which getColumnIndex reports as -1.
                String title_id = "0";
                if (cursor.getColumnIndex("title_id") != -1) {
                    title_id = cursor.getString(cursor.getColumnIndex("title_id"));
                    RWViewerLog.d(TAG + " downloadContent :: run inside if title_id " + title_id);
                }
                RWViewerLog.d(TAG + " downloadContent :: run inside if title_name ");
                String title_name = "";
                if (cursor.getColumnIndex("title_name") != -1) {
                    title_name = cursor.getString(cursor.getColumnIndex("title_name"));
                    RWViewerLog.d(TAG + " downloadContent :: run inside if title_name " + title_name);
                }

                // The cursor is closed before the download starts, so the later steps need no open
                // database cursor.
                if (cursor != null)
                    cursor.close();
                // start downloading the selected volume
                start_download_process(volume_id, type, name, title_id, title_name);
                return;
            } else {
                RWViewerLog.d(TAG + " downloadContent :: run inside else  ");
                // now no volume will exist in download queue so send broadcast and stop service
                Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_SERVICE_COMPLETE);
                // No pending rows are left, so listeners are told the service is complete before
                // it stops.
                _instance.sendBroadcast(intent);
                stopSelf();
            }
        }
    };

    /**
     * Order matters: the previous volume's work is cleared before CurrentVolume is set and the
     * downloader is created.
     */
    private void start_download_process(String volume_id, String volumeType, String volumeName, String titleID, String titleName) {
        RWViewerLog.d(TAG + " start_download_process vol_id " + volume_id);
        RemoteLogger.r("DownloadService :: start_download_process");
        clear_current_volume();
        CurrentVolume.SetVolumeId(_instance, volume_id, volumeName, titleID, titleName);
        CurrentVolume.setVolumeType(volumeType);


        // Listeners receive the volume id under the "vol_id" extra before downloading begins.
        Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_INITITATED);
        intent.putExtra("vol_id", volume_id);
        _instance.sendBroadcast(intent);


        ContentDownloader content = new ContentDownloader(this, isPreview);
        try {
            content.download_process_start();
        } catch (RWException e) {
            RWViewerLog.d(TAG + " RWException :: e.message " + e.getMessage());
            // A failed start ends the whole service without trying later queued volumes, and the
            // volume stays pending in the table.
            _instance.sendBroadcast(new Intent(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_SERVICE_COMPLETE));
            stopSelf();
        }
    }

    // Broadcast receiver for receive broadcast event
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            RWViewerLog.d(TAG + " BroadcastReceiver :: action " + action);

            /**
             * This broadcast is received when all pages of the current volume are downloaded.
             * Unless the viewer is open, it posts the downloadContent runnable again for the next volume.
             */
            if (action.equals(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE)) {
                RWViewerLog.d(TAG + " BroadcastReceiver :: inside if ");
                String vol_id = intent.getStringExtra("volume_id");
                DBDownloadService db_service = new DBDownloadService();
                // The finished volume is set to processed first, so getdata() no longer returns it
                // when the next run starts.
                db_service.markProcessed(vol_id);
                RWViewerLog.d(TAG, "BroadcastReceiver  VIEWER_ALL_PAGES_AVAILABLE markProcessed volume_id " + vol_id);
                RemoteLogger.r("DownloadService :: All page successfully downloaded");

                RWViewerLog.d(TAG + " BroadcastReceiver :: inside if _viewerActivityopened " + CurrentVolume._viewerActivityopened);
                // While the viewer is open no next volume is posted, and the queue resumes only
                // when onStartCommand runs again.
                if ((!CurrentVolume._viewerActivityopened)) {
                    RWViewerLog.d(TAG + " BroadcastReceiver :: inside if _viewerActivityopened inside if ");
                    handle.post(downloadContent);
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RWViewerLog.d(TAG + " onStartCommand");
        _instance = this;
        try {
            isPreview = intent.getBooleanExtra("isPreview", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.startState = START_STICKY;
        // Downloading begins on the handler rather than inline, after onStartCommand has returned.
        handle.post(downloadContent);

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        RWViewerLog.d(TAG + " onBind");

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RWViewerLog.d(TAG + " onCreate");
        // A Handler built with no arguments uses the looper of the thread running onCreate, so
        // downloadContent runs on that thread.
        handle = new Handler();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE);
        registerReceiver(receiver, filter);
    }

    /*
    * Called when Service is going to destroy.
    * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RWViewerLog.d(TAG + " onDestroy ");
        clear_current_volume();
        unregisterReceiver(receiver);
    }

    /**
     * Stops the downloader and the BestFitGenerator instance, sets the current page back to 0 and
     * calls HQDelivery.doDestroyCore; it runs before each new volume and when the service is
     * destroyed.
     */
    public void clear_current_volume() {
        RWViewerLog.d(TAG, "clear_current_volume  ");
        ContentDownloader.Killprocess();
        BestFitGenerator.getInstance().Killprocess();
        CurrentVolume.setCurrentPageNum(0);
        HQDelivery.doDestroyCore();
    }
}
