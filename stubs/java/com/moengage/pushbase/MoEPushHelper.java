// Stand-in for the MoEngage push SDK (not on the class path): keeps the app's push message listener.
package com.moengage.pushbase;

import com.moengage.pushbase.push.PushMessageListener;

public final class MoEPushHelper {
    private static MoEPushHelper instance;
    private volatile PushMessageListener messageListener = new PushMessageListener();

    private MoEPushHelper() {
    }

    public static synchronized MoEPushHelper getInstance() {
        if (instance == null) instance = new MoEPushHelper();
        return instance;
    }

    public void registerMessageListener(PushMessageListener listener) {
        if (listener != null) messageListener = listener;
    }

    public PushMessageListener getMessageListener() {
        return messageListener;
    }
}
