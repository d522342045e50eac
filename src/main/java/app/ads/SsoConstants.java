package app.ads;

import com.belretra.android.utility.Constants;

/** Values sent with the SSO sign-in calls. */
public final class SsoConstants {
    /** Sent as the SSO "user_agent" field. */
    public static final String CLIENT_ID = Constants.userAgentValue;

    private SsoConstants() {
    }
}
