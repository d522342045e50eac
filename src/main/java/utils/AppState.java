package utils;

import com.belretra.android.utility.Constants;

/** Values sent with the SSO sign-in calls (the "user_agent" field). */
public final class AppState {
    public static final String appVersion = Constants.userAgentValue;
    public static final String platformId = Constants.userAgentValue;

    private AppState() {
    }
}
