/*
 * Turns a broadcast carrying a volume_id string into a launch of Dialog_MsgBoxActivity, passing
 * the id along.
 */
package com.android.viewerlib.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.activity.Dialog_MsgBoxActivity;
import com.android.viewerlib.utility.RWViewerLog;

public class SODownloadedReceiver extends BroadcastReceiver {
    private static final String TAG = "com.android.viewerlib.broadcasts.SODownloadedReceiver";

    public SODownloadedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RWViewerLog.d(TAG, "onReeceive >>");
        String vol_id = intent.getExtras().getString("volume_id");
        //start dialog
        Intent openDialog = new Intent(context, Dialog_MsgBoxActivity.class);
        openDialog.putExtra("volume_id", vol_id);
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        openDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openDialog);

    }
}
