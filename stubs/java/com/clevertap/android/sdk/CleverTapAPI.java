// Stand-in for the CleverTap SDK (not on the class path): records the push token and the viewed
// notifications in memory; nothing is sent.
package com.clevertap.android.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class CleverTapAPI {
    private static CleverTapAPI defaultInstance;

    private String fcmToken;
    private boolean pushRegistered;
    private final List<Bundle> viewedNotifications = new ArrayList<>();

    private CleverTapAPI() {
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        // The context is ignored and an instance is always returned here, while CleverTap returns
        // null when the manifest lacks its account credentials.
        if (defaultInstance == null) defaultInstance = new CleverTapAPI();
        return defaultInstance;
    }

    public synchronized void pushFcmRegistrationId(String fcmId, boolean register) {
        this.fcmToken = fcmId;
        this.pushRegistered = register;
    }

    public synchronized void pushNotificationViewedEvent(Bundle extras) {
        viewedNotifications.add(extras == null ? new Bundle() : new Bundle(extras));
    }

    public synchronized String getFcmToken() {
        return fcmToken;
    }

    public synchronized boolean isPushRegistered() {
        return pushRegistered;
    }

    public synchronized List<Bundle> getViewedNotifications() {
        return new ArrayList<>(viewedNotifications);
    }
}
