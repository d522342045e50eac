// Stand-in for the comScore SDK (not on the class path): remembers start and counts foreground/background notifications; nothing is sent.
package com.comscore;

import android.content.Context;

public final class Analytics {
    private static int foregroundCount;
    private static boolean started;

    private Analytics() {
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized void notifyEnterForeground() {
        foregroundCount++;
    }

    public static synchronized void notifyExitForeground() {
        if (foregroundCount > 0) foregroundCount--;
    }

    public static synchronized boolean isInForeground() {
        return foregroundCount > 0;
    }
}
