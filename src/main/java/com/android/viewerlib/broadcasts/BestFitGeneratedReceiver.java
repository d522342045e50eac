/*
 * Receives a broadcast carrying a page number, logs the action and page, then passes the number
 * with the context to CurrentVolume.setDownloadPageWise.
 */
package com.android.viewerlib.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.utility.RWViewerLog;

public class BestFitGeneratedReceiver extends BroadcastReceiver {

    private static final String TAG = "com.android.viewerlib.broadcasts.BestFitGeneratedReceiver";

    public BestFitGeneratedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // An intent without the pagenum extra is still forwarded, with page 0.
        int pagenum = intent.getIntExtra("pagenum", 0);
        RWViewerLog.d(TAG + " onReceive intent setDownloadPageWise "
                + intent.getAction() + " pagenum " + pagenum);

        CurrentVolume.setDownloadPageWise(context, pagenum);
    } // Function ends
}
