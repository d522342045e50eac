// Stand-in for the Facebook SDK (not on the class path): no Facebook login screen; a login request
// reports cancel (onCancel) to the registered callback on the main looper, unless a test has set an
// account with setStandInAccount: then it succeeds (onSuccess) with a token for that account, which the
// Graph stand-in answers "me" for. logOut clears the token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Date;

public class LoginManager {
    private static LoginManager instance;
    private static volatile JSONObject standInAccount;
    private volatile FacebookCallback<LoginResult> callback;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** Test hook: the Facebook account (its Graph profile: id, name, email ...) the next logins sign in (null: cancel). */
    public static void setStandInAccount(JSONObject profile) {
        standInAccount = profile;
    }

    /** The account a test set, whose profile the Graph stand-in answers for its token. */
    public static JSONObject standInAccount() {
        return standInAccount;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // callbackManager is ignored here, while in the SDK the result reaches this callback only
        // through that manager's onActivityResult.
        this.callback = callback;
    }

    /**
     * Activity and permissions are ignored here, while the SDK's login asks for these read
     * permissions and stores the granted ones in the token.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> cb = callback;
            JSONObject account = standInAccount;
            if (cb == null) return;
            if (account == null) {
                cb.onCancel();
                return;
            }
            String id = account.optString("id");
            AccessToken token = new AccessToken("fb-" + id + "-" + System.nanoTime(), null, id,
                    new Date(System.currentTimeMillis() + 3_600_000L));
            AccessToken.setCurrentAccessToken(token);
            cb.onSuccess(new LoginResult(token));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
