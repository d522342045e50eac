// Stand-in for the Facebook SDK (not on the class path): an access token; there is no current token
// until a login succeeds (only for an account a test set, see LoginManager) or a test sets one.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    /**
     * The token is held in memory only here, while the Facebook SDK also caches the current token
     * across app restarts.
     */
    private static volatile AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String applicationId, String userId, Date expires) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return expires != null && new Date().after(expires);
    }
}
