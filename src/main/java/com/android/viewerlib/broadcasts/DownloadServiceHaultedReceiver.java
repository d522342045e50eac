/*
 * Reacts to a halted-download broadcast with a bounded retry. While the static counter in
 * RWBroadcastReceiver is below 2, it restarts the jobs through ViewerClass and increments the
 * counter. Otherwise it shows a halted notification for the current volume, resets the counter and
 * stops the jobs.
 */
package com.android.viewerlib.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.serviceManager.Notification;
import com.android.viewerlib.utility.RWBroadcastReceiver;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ViewerClass;

public class DownloadServiceHaultedReceiver extends BroadcastReceiver {

    private static final String TAG = "com.android.viewerlib.broadcasts.DownloadServiceHaultedReceiver";

    public DownloadServiceHaultedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RWViewerLog.d(TAG, "onReceive >>");
        // The counter is static in RWBroadcastReceiver, so it persists across receiver instances.
        // Counts 0 and 1 each trigger a restart, so the third halt in a row gives up.
        if (RWBroadcastReceiver.downloadserviceRetryCount < 2) {
            RWViewerLog.d(TAG + " onReceive"
                    + " VIEWERBroadcastConstant.VIEWER_DOWNLOADSERVICE_HAULTED "
                    + " downloadserviceRetryCount "
                    + RWBroadcastReceiver.downloadserviceRetryCount
                    + " Restarting Download service");
            ViewerClass.reStart_jobs();
            RWBroadcastReceiver.downloadserviceRetryCount++;
        } else {
            RWViewerLog.d(TAG + " onReceive"
                    + " VIEWERBroadcastConstant.VIEWER_DOWNLOADSERVICE_HAULTED "
                    + " downloadserviceRetryCount "
                    + RWBroadcastReceiver.downloadserviceRetryCount
                    + " Notification haulted");
            // Without a progress_value extra, the notification is given 1.
            int progress_value = intent.getIntExtra("progress_value", 1);
            Notification.getInstance().notificationHaulted(
                    CurrentVolume.getVolumeId(), progress_value);
            // The counter is reset before the jobs stop, so the next halt starts a fresh round of
            // two restarts.
            RWBroadcastReceiver.downloadserviceRetryCount = 0;
            ViewerClass.stop_jobs();

        } // else ends
    }
}
