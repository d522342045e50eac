package app.ads;

import com.belretra.android.utility.Constants;

/** Values sent with the SSO profile calls. */
public final class ApiConstants {
    /** Sent as the SSO "user_agent" field. */
    public static final String ssoParam = Constants.userAgentValue;

    private ApiConstants() {
    }
}
