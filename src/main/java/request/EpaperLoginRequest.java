/*
 * Starts a store session from a sign-in provider's access token. login posts the provider and
 * token. onResponse stores the session key and user token, signs the viewer library in, then tells
 * the login screen. Every failure, including a successful answer with no session key, goes through
 * onErrorResponse, which passes null to onLoginSuccess. The screen therefore gets exactly one
 * onLoginSuccess call per answer.
 */
package request;

import android.content.Context;
import android.wl.paidlib.activity.LoginActivity;
import android.wl.paidlib.constant.Constant;

import com.android.viewerlib.Viewerlib;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import model.SessionManager;
import network.JsonRequester;
import network.ResponseCallback;

/**
 * Exchanges a sign-in provider's access token for a store session: POST
 * {@code user/session/start/} (provider, access_token) answering
 * {"status": true, "data": {"session_key", "user_token"}}. The session key and token are stored
 * and the viewer is signed in; the login screen, when given, is told the user token (null on
 * failure).
 */
public class EpaperLoginRequest implements ResponseCallback {
    private static final String TAG = "epaper.login.volley.tag";
    private final Context context;
    private final LoginActivity loginActivity;

    public EpaperLoginRequest(Context context) {
        this(context, null);
    }

    public EpaperLoginRequest(Context context, LoginActivity loginActivity) {
        this.context = context;
        this.loginActivity = loginActivity;
    }

    public void login(String provider, String accessToken) {
        Map<String, String> params = new HashMap<String, String>();
        // Null arguments are sent as empty strings rather than "null".
        params.put("provider", provider == null ? "" : provider);
        params.put("access_token", accessToken == null ? "" : accessToken);
        new JsonRequester(context, this).post(Constant.START_SESSION_API, params, TAG);
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        // data is null when status is false or missing, and sessionKey is then null as well.
        JSONObject data = response != null && response.optBoolean("status", false) ? response.optJSONObject("data") : null;
        String sessionKey = data != null ? data.optString("session_key", null) : null;
        if (sessionKey == null) {
            // Passes a null error, which onErrorResponse never reads.
            onErrorResponse(null, tag);
            return;
        }
        // When the answer has no user_token, the session key is stored as the token too.
        String userToken = data.optString("user_token", sessionKey);
        // Both values are saved before the viewer is signed in and the screen is told, so requests
        // they start carry the new headers.
        SessionManager.saveSession(context, sessionKey);
        SessionManager.saveToken(context, userToken);
        Viewerlib.getInstance().dologin(context, userToken);
        if (loginActivity != null) {
            loginActivity.onLoginSuccess(userToken);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        if (loginActivity != null) {
            loginActivity.onLoginSuccess(null);
        }
    }

    @Override
    public void onRequestStarted() {
    }
}
