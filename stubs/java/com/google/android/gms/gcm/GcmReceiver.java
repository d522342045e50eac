// Stand-in for Google Cloud Messaging's com.google.android.gms.gcm.GcmReceiver (play-services-gcm is
// not served by the registry). It receives nothing from a push service: a test delivers a push by
// sending the broadcast itself.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GcmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
