// Stand-in for the CleverTap SDK (not on the class path): registering the lifecycle callback only
// counts started activities; nothing is sent.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleCallback {
    private static boolean registered;
    private static int started;

    private ActivityLifecycleCallback() {
    }

    /**
     * The created, resumed and paused callbacks are empty here, whereas CleverTap's own lifecycle
     * callback passes those events to the SDK.
     */
    public static synchronized void register(Application application) {
        if (application == null || registered) return;
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (ActivityLifecycleCallback.class) {
                    started++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (ActivityLifecycleCallback.class) {
                    if (started > 0) started--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Number of activities started and not yet stopped. */
    public static synchronized int getStartedActivities() {
        return started;
    }
}
