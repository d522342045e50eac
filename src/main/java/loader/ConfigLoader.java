/*
 * Each instance serves either a ConfigActivity or a TitleDescriptionActivity; the other field
 * stays null. Both requests share one callback, and the tag routes each answer. Config answers go
 * to whichever activity is set. Token-check answers go to configActivity.
 */
package loader;

import android.content.Context;
import android.wl.paidlib.activity.ConfigActivity;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.constant.Constant;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import network.JsonRequester;
import network.ResponseCallback;

/**
 * Loads the white-label config of the host package, GET
 * {@code post/getconfigbyapp/package_name/<pkg>} answering {"status": true, "data": {...}}, and
 * checks a partner token for one volume, POST {@code partner/gazette/token/action/validate}
 * (token, volume_id, package_name) answering {"status": true|false}. The config goes to
 * ConfigActivity.onDataReceived or TitleDescriptionActivity.onConfigLoaded; the token check to
 * ConfigActivity.handleDownloadStatus.
 */
public class ConfigLoader implements ResponseCallback {
    /**
     * The two tags let the shared onResponse and onErrorResponse tell the config request from the
     * token check.
     */
    private static final String TAG_CONFIG = "config.loader.volley.tag";
    private static final String TAG_VOLUME = "config.open.volume.volley.tag";

    private final Context context;
    private ConfigActivity configActivity;
    private TitleDescriptionActivity titleActivity;

    public ConfigLoader(ConfigActivity activity) {
        this.context = activity;
        this.configActivity = activity;
    }

    public ConfigLoader(TitleDescriptionActivity activity) {
        this.context = activity;
        this.titleActivity = activity;
    }

    public void load(String packageName) {
        // packageName is appended to the path as given, without encoding.
        new JsonRequester(context, this).request(Constant.ConfigUrl + "package_name/" + packageName, false, TAG_CONFIG);
    }

    public void openVolume(String token, String volumeId, String packageName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("volume_id", volumeId);
        // String concatenation turns a null package name into the text "null" rather than a null
        // map value.
        params.put("package_name", "" + packageName);
        new JsonRequester(context, this).post(Constant.TOKEN_VALIDATE_API_BELRETRA, params, TAG_VOLUME);
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        if (TAG_VOLUME.equals(tag)) {
            // The token answer is passed on unchecked; handleDownloadStatus reads its status
            // itself.
            configActivity.handleDownloadStatus(response);
        } else if (configActivity != null) {
            // Only the presence of the keys is checked, not the value of status. For example,
            // {"status": false, "data": {}} still reaches onDataReceived.
            if (response != null && response.has("status") && response.has("data")) {
                configActivity.onDataReceived(response);
            } else {
                configActivity.showErrorMsg();
            }
        } else if (titleActivity != null) {
            // The title activity receives the raw answer, which may be null.
            titleActivity.onConfigLoaded(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        if (TAG_VOLUME.equals(tag)) {
            // A failed token check reaches handleDownloadStatus as null.
            configActivity.handleDownloadStatus(null);
        } else if (configActivity != null) {
            // A server that answered with an error status is asked again later; no answer at all
            // is shown as the error (with a retry when offline).
            if (error != null && error.networkResponse != null && error.networkResponse.statusCode >= 500) {
                configActivity.showTryAgainLater();
            } else {
                // For example, a 404, or a timeout with no networkResponse, lands here, while a
                // 503 goes to showTryAgainLater.
                configActivity.showErrorMsg();
            }
        } else if (titleActivity != null) {
            // Builds {"status": false}, so the title activity handles a network failure along the
            // same path as a refused config.
            JSONObject failed = new JSONObject();
            try {
                failed.put("status", false);
            } catch (JSONException e) {
                // cannot happen
            }
            titleActivity.onConfigLoaded(failed);
        }
    }

    @Override
    public void onRequestStarted() {
    }
}
