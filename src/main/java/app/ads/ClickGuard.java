/*
 * Holds process-wide mutable flags and two constant strings; nothing is written to storage, so
 * both flags start as true again whenever the process starts.
 */
package app.ads;

import com.belretra.android.utility.Constants;

/**
 * App-wide click/navigation flags (kept in memory, like SharedPrefManager.fromCity) and the
 * user-agent value the SSO calls send.
 */
public final class ClickGuard {
    /** Cleared when the user leaves the home feed through a footer tab or a menu entry. */
    public static boolean enabled = true;
    /** Cleared when a drawer menu entry is opened. */
    public static boolean active = true;
    /** Sent as the SSO "user_agent" field. */
    public static final String userAgent = Constants.userAgentValue;
    /**
     * Carries the very same value as userAgent, so the two can never differ.
     */
    public static final String appVersion = Constants.userAgentValue;

    private ClickGuard() {
    }
}
