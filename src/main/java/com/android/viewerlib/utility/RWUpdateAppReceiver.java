/*
 * Responds to any broadcast it receives by opening UpdateAppPopUpActivity, without reading
 * anything from the intent.
 */
package com.android.viewerlib.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.activity.UpdateAppPopUpActivity;

public class RWUpdateAppReceiver extends BroadcastReceiver {
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext=context;
        Intent intentActivity = new Intent(context, UpdateAppPopUpActivity.class);
        // The receiver's context is not an activity, so starting an activity from it needs the
        // new-task flag.
        intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentActivity);
    }
}
