/*
 * Handles a skip broadcast for one volume. Only when the intent's vol_id matches the current
 * volume does it mark that volume skipped and not notified in DBDownloadService. It then clears
 * the volume's notification, removes CurrentVolume's callback, restarts the jobs and logs an
 * analytics event.
 */
package com.android.viewerlib.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.serviceManager.Notification;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ViewerClass;

public class DownloadSkipReceiver extends BroadcastReceiver {
    private static final String TAG = "com.android.viewerlib.broadcasts.DownloadSkipReceiver";

    public DownloadSkipReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RWViewerLog.d(TAG, "onReceive >>");
        // The int extra is turned into a String so equals can compare it with
        // CurrentVolume.getVolumeId(); a missing extra gives "1".
        String volumeId = "" + intent.getIntExtra("vol_id", 1);
        // An id for any other volume leaves the database, notification and jobs untouched.
        if (volumeId.equals(CurrentVolume.getVolumeId())) {
            RWViewerLog.d(
                    TAG,
                    "onReceive VIEWERBroadcastConstant.VIEWER_ACTION_SKIP intent markProcessed and stopping job");
            DBDownloadService db_serv = new DBDownloadService();
            db_serv.markSkipped(volumeId);
            db_serv.markNoti(volumeId, false);
            Notification.getInstance().clearNotification(context, volumeId);
            CurrentVolume.removeCallBack();
            ViewerClass.reStart_jobs();
            Helper.AnalyticsEvent(context, "Skip : single", "clicked",
                    "DownloadService", 0);
        } // If ends
    } // Function ends
}
