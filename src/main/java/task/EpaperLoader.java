/*
 * Fetches the configured publisher's home sections and hands them to the one callback the loader
 * was built with. The collection callback receives every outcome: on failure, onLoadError followed
 * by onPagesLoaded(null). The single-title callback only receives a list whose first section has
 * publications; anything else shows a toast.
 */
package task;

import android.content.Context;
import android.widget.Toast;
import android.wl.paidlib.constant.Constant;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;

import config.AppConfig;
import model.EpaperPage;
import network.JsonRequester;
import network.ResponseCallback;

/**
 * Loads the e-paper home of the configured publisher: GET
 * {@code content/publisherdetail/publisher_id/<id>} answering
 * {"status": true, "data": {"pages": [{"title", "publications": [...]}]}}. The collection home
 * (listener.PagesCallback) gets every page; the single-title home (h.PagesCallback) gets them as
 * sections.
 */
public class EpaperLoader implements ResponseCallback {
    private static final String TAG = "epaper.loader.volley.tag";
    private final Context context;
    private listener.PagesCallback pagesCallback;
    private h.PagesCallback sectionsCallback;

    public EpaperLoader(listener.PagesCallback callback) {
        // The callback must also be a Context, or this cast throws ClassCastException.
        this.context = (Context) callback;
        this.pagesCallback = callback;
    }

    public EpaperLoader(h.PagesCallback callback) {
        this.context = (Context) callback;
        this.sectionsCallback = callback;
    }

    public void load() {
        if (sectionsCallback != null) {
            // Only the single-title callback is shown a loading state.
            sectionsCallback.showLoading();
        }
        String publisherId = AppConfig.getInstance().getPublisherId();
        new JsonRequester(context, this).request(Constant.PUBLISHER_DETAIL_URL + "publisher_id/" + publisherId, false, TAG);
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        ArrayList<EpaperPage> pages = null;
        // pages stays null for a false status or missing data, but a missing "pages" array gives
        // an empty list, not null.
        if (response != null && response.optBoolean("status", false)) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                pages = EpaperPage.listFromJson(data.optJSONArray("pages"));
            }
        }
        if (pagesCallback != null) {
            if (pages == null) {
                pagesCallback.onLoadError();
            }
            // Follows onLoadError with a null list, matching the sequence onErrorResponse sends.
            pagesCallback.onPagesLoaded(pages);
        } else if (pages != null && pages.size() > 0 && pages.get(0).getPublications().size() > 0) {
            sectionsCallback.onSectionsLoaded(pages);
        } else {
            // Reuses the failure path, which for the single-title callback shows the toast.
            onErrorResponse(null, tag);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        if (pagesCallback != null) {
            pagesCallback.onLoadError();
            pagesCallback.onPagesLoaded(null);
        } else {
            Toast.makeText(context, "Unable to load epaper", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestStarted() {
    }
}
