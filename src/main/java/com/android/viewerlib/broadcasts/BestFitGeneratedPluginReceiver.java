/*
 * Handles the broadcast by reading the page number from the intent and passing it, with the
 * receiving context, to a new PerPluginDownloader.
 */
package com.android.viewerlib.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.downloadmanager.PerPluginDownloader;
import com.android.viewerlib.utility.RWViewerLog;

public class BestFitGeneratedPluginReceiver extends BroadcastReceiver {
    private static final String TAG = "com.android.viewerlib.broadcasts.BestFitGeneratedPluginReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        RWViewerLog.d(TAG, "onReceive >>");

        // If the pagenum extra is missing, page 0 is used.
        int pagenum = intent.getIntExtra("pagenum", 0);
        new PerPluginDownloader(context, pagenum);
    }
}
