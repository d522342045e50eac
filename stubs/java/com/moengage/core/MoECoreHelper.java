// Stand-in for the MoEngage SDK (not on the class path): logout forgets the recorded user attributes.
// Static members serve both Kotlin (object) and Java (INSTANCE) callers.
package com.moengage.core;

import android.content.Context;

import com.moengage.core.analytics.MoEAnalyticsHelper;

public final class MoECoreHelper {
    public static final MoECoreHelper INSTANCE = new MoECoreHelper();

    private MoECoreHelper() {
    }

    public static void logoutUser(Context context) {
        MoEAnalyticsHelper.clearUser();
    }
}
