/*
 * search() sends one GET through JsonRequester, which calls back onResponse or onErrorResponse.
 * The outcome always ends in exactly one call on the activity: openSearchResults or showErrorMsg.
 */
package g;

import android.wl.paidlib.activity.ConfigActivity;
import android.wl.paidlib.constant.Constant;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import model.Publication2;
import network.JsonRequester;
import network.ResponseCallback;

/**
 * Searches the publisher's titles: GET {@code search/bypublisherid/publisher_id/<id>/q/<query>}
 * answering {"status": true, "data": {"titles": [...]}}. Results go to
 * ConfigActivity.openSearchResults; no result is shown as the error.
 */
public class SearchLoader implements ResponseCallback {
    private static final String TAG = "search.loader.volley.tag";
    private final ConfigActivity activity;

    public SearchLoader(ConfigActivity activity) {
        this.activity = activity;
    }

    public void search(String query, String publisherId) {
        String q;
        try {
            // A null query becomes "". Encoding is form-style, so "new york" becomes "new+york".
            // UTF-8 is always supported on the Java platform, so the catch only guards the checked
            // exception.
            q = URLEncoder.encode(query == null ? "" : query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            q = "";
        }
        // publisherId is inserted as given, without encoding.
        new JsonRequester(activity, this).request(Constant.SEARCH_API + "publisher_id/" + publisherId + "/q/" + q, false, TAG);
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        // A missing or false status, or a missing "data" object, leaves data null and leads to the
        // error.
        JSONObject data = response != null && response.optBoolean("status", false) ? response.optJSONObject("data") : null;
        ArrayList<Publication2> titles = data != null ? Publication2.listFromJson(data.optJSONArray("titles")) : null;
        // An empty titles list is treated the same as a failure.
        if (titles == null || titles.isEmpty()) {
            activity.showErrorMsg();
        } else {
            activity.openSearchResults(titles);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        // Any network or HTTP failure shows the same message as an empty result.
        activity.showErrorMsg();
    }

    @Override
    public void onRequestStarted() {
    }
}
