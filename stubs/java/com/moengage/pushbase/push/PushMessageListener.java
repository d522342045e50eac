// Stand-in for the MoEngage push SDK (not on the class path): the push callbacks the app overrides;
// the base class shows every notification and does nothing else.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {
    public PushMessageListener() {
    }

    /** The SDK's entry for a received push: asks whether to show it, then reports it shown. */
    public final void onMessageReceived(Context context, Bundle payload) {
        // No notification is built or posted between these calls, unlike the real listener, which
        // shows it first.
        if (isNotificationRequired(context, payload)) onPostNotificationReceived(context, payload);
    }

    public boolean isNotificationRequired(Context context, Bundle payload) {
        return true;
    }

    public void onNotificationCleared(Context context, Bundle payload) {
    }

    protected void onPostNotificationReceived(Context context, Bundle payload) {
    }

    public void onNotificationClick(Activity activity, Bundle payload) {
    }
}
