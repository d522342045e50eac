// Stand-in for Firebase Cloud Messaging (not on the class path): the service base class; pushes are
// delivered by calling onMessageReceived (e.g. from a test), nothing connects to FCM.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public FirebaseMessagingService() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
