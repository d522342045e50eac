/*
 * Receives a broadcast and only writes a debug log line; no download state is read or changed when
 * it fires.
 */
package com.android.viewerlib.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.utility.RWViewerLog;

public class DownloadPauseReceiver extends BroadcastReceiver {
    private static final String TAG = "com.android.viewerlib.broadcasts.DownloadPauseReceiver";

    public DownloadPauseReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RWViewerLog.d(TAG, "onReceive >>");
    }
}
