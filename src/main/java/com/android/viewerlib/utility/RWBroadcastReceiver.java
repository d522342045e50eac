/*
 * Handles the viewer's download and page broadcasts in a single receiver. Each action is tested in
 * its own if, not an else-if chain, and every branch calls equals on the action, so a null action
 * returns early. The handlers cancel content downloads, react to best-fit pages, retry or give up
 * on a halted download service, skip the current volume, and open a message dialog. Any exception
 * thrown by a handler is caught and printed, so it does not escape onReceive.
 */
package com.android.viewerlib.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.activity.Dialog_MsgBoxActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.downloadmanager.ContentDownloader;
import com.android.viewerlib.downloadmanager.PerPluginDownloader;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.serviceManager.Notification;

public class RWBroadcastReceiver extends BroadcastReceiver {

    final private static String TAG = "com.android.viewerlib.utility.RWBroadcastReceiver";
    /**
     * Static because the system may build a new receiver instance for each broadcast, and the
     * count must last across halts. In this class it is reset only when the retry limit is
     * reached.
     */
    public static int downloadserviceRetryCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        RWViewerLog.d(TAG + " onReceive intent >>>>>>>>>>>>>> " + intent.getAction());

        try {

            if (intent.getAction() == null) {
                RWViewerLog.d(TAG + " onReceive return ");
                return;
            }

            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_CANCEL_CONTENT_SCRIPT) ||
                    intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_CANCEL_PDF_DOWNLOAD_SCRIPT)) {

                RWViewerLog.d(TAG + " onReceive VIEWERBroadcastConstant.VIEWER_CANCEL_CONTENT_SCRIPT intent " + intent.getAction());
                ContentDownloader.Killprocess();

            }

            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_BEST_FIT_GENERATED_PLUGIN)) {
                int page_num = intent.getIntExtra("pagenum", 0);
                // The receiver builds the instance from the page number (0 if the extra is absent)
                // and does not keep it.
                PerPluginDownloader obj= new PerPluginDownloader(context,page_num);

            }

            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_BEST_FIT_GENERATED)) {
                int page_num = intent.getIntExtra("pagenum", 0);
                RWViewerLog.d(TAG + " onReceive intent " + intent.getAction() + " pagenum " + page_num);
                CurrentVolume.setDownloadPageWise(context,page_num);

            }

            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_DOWNLOADSERVICE_HAULTED)) {

                RWViewerLog.d(TAG + " onReceive VIEWERBroadcastConstant.VIEWER_DOWNLOADSERVICE_HAULTED intent " + intent.getAction() + " downloadserviceRetryCount " + downloadserviceRetryCount);

                // Starting from 0, the first two halts restart the jobs (0 becomes 1, then 1
                // becomes 2). The third halt finds 2, posts the halted notification with
                // progress_value (1 if absent), resets the count to 0 and stops the jobs.
                if (downloadserviceRetryCount < 2) {

                    RWViewerLog.d(TAG + " onReceive VIEWERBroadcastConstant.VIEWER_DOWNLOADSERVICE_HAULTED  downloadserviceRetryCount " + downloadserviceRetryCount + " Restarting Download service");
                    ViewerClass.reStart_jobs();
                    downloadserviceRetryCount++;

                } else {
                    RWViewerLog.d(TAG + " onReceive VIEWERBroadcastConstant.VIEWER_DOWNLOADSERVICE_HAULTED  downloadserviceRetryCount " + downloadserviceRetryCount + " Notification haulted");
                    int progress_value = intent.getIntExtra("progress_value", 1);
                    Notification.getInstance().notificationHaulted(CurrentVolume.getVolumeId(), progress_value);
                    downloadserviceRetryCount = 0;
                    ViewerClass.stop_jobs();
                }
            }

            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_ACTION_SKIP)) {
                RWViewerLog.d(TAG + " onReceive VIEWERBroadcastConstant.VIEWER_ACTION_SKIP intent " + intent.getAction());
                // The id arrives as an int extra (1 if absent) and is made into a string so it can
                // be compared with CurrentVolume's id. A skip for any other volume is ignored. For
                // the current volume, the entry is marked skipped and not notified, its
                // notification is cleared, the CurrentVolume callback is removed and the jobs are
                // restarted.
                String vol_id = "" + intent.getIntExtra("vol_id", 1);

                if (vol_id.equals(CurrentVolume.getVolumeId())) {

                    RWViewerLog.d(TAG, "onReceive VIEWERBroadcastConstant.VIEWER_ACTION_SKIP intent markProcessed and stopping job");
                    DBDownloadService obj = new DBDownloadService();
                    obj.markSkipped(vol_id);
                    obj.markNoti(vol_id, false);

                    Notification.getInstance().clearNotification(context, vol_id);

                    CurrentVolume.removeCallBack();
                    ViewerClass.reStart_jobs();
                    Helper.AnalyticsEvent(context, "Skip : single", "clicked", "DownloadService", 0);
                }

            }

            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_SO_DOWNLOADED)) {
                String volume_id = intent.getExtras().getString("volume_id");
                Intent in = new Intent(context, Dialog_MsgBoxActivity.class);
                in.putExtra("volume_id",volume_id);
                // A receiver's context is not an Activity, so starting the dialog from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);

            }

        } catch (Exception exception) {

            exception.printStackTrace();
        }

    }

}
