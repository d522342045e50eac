// Stand-in for the Facebook SDK (not on the class path): executeAsync does not reach the Graph API; it
// answers on the main looper. A "me" request with a live token of the account a test set
// (LoginManager.setStandInAccount) gets that account's profile, cut to the "fields" asked for; any other
// request gets no data and an error message.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(org.json.JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? new Bundle(parameters) : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                callback == null ? null : response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    /**
     * This returns nothing here, while the Facebook SDK's executeAsync returns the
     * GraphRequestAsyncTask that runs the request.
     */
    public void executeAsync() {
        JSONObject me = me();
        final GraphResponse response = new GraphResponse(this, me, me != null ? null
                : accessToken == null ? "No access token" : "Graph API not reachable (stand-in)");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
        }
    }

    /** The profile fields asked for, of the account whose live token made this "me" request; else null. */
    private JSONObject me() {
        JSONObject account = LoginManager.standInAccount();
        if (account == null || accessToken == null || accessToken.isExpired() || !"me".equals(graphPath)
                || !account.optString("id").equals(accessToken.getUserId())) return null;
        JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                if (account.has(field.trim())) me.put(field.trim(), account.get(field.trim()));
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
