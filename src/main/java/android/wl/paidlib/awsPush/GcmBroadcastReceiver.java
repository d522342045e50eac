/*
 * Overrides GcmReceiver's broadcast entry point. When a push arrives it writes a debug log line,
 * reads the intent's extras and builds a component name pointing at PushListenerService, without
 * calling the superclass method.
 */
package android.wl.paidlib.awsPush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmReceiver;

public class GcmBroadcastReceiver extends GcmReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("title_promotion noti", "GcmBroadcastReceiver onReceive");
        Bundle extras = intent.getExtras();
        ComponentName comp = new ComponentName(context.getPackageName(), PushListenerService.class.getName());
    }
}
