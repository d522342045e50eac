/*
 * Loads a title's volumes one page at a time and passes each page to a Listener. load asks for the
 * larger of the given page and the page after the last one asked, so repeated calls move forward.
 * onResponse records that next page and whether more exist, and hasMore lets the caller decide
 * when to stop. Answers are not matched to requests, because the next page comes from the last
 * page requested.
 */
package request;

import android.content.Context;
import android.wl.paidlib.activity.AllIssuesActivity;
import android.wl.paidlib.constant.Constant;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;

import model.Publication2;
import network.JsonRequester;
import network.ResponseCallback;

/**
 * Pages through the volumes of a title: GET
 * {@code content/titlevolumes/title_id/<title>/month/<m>/page/<p>} answering
 * {"status": true, "data": {"volumes": [...], "has_more": true}}. The month is 0 (all months) or
 * yyyyMM (one month, e.g. 202501). Each
 * further load() asks for the page after the last one loaded.
 */
public class IssuesLoader implements ResponseCallback {
    private static final String TAG = "issues.loader.volley.tag";

    /** Receives each loaded page. */
    public interface Listener {
        void showIssues(ArrayList<Publication2> issues);

        void showEmptyState();
    }

    private final Context context;
    private final Listener listener;
    private boolean hasMore = true;
    /**
     * Stays -1 until the first answer, so the first load uses the page it is given.
     */
    private int nextPage = -1;
    private int requestedPage;

    public IssuesLoader(final AllIssuesActivity activity) {
        // Adapts the activity's own showIssues and showEmptyState to the Listener interface.
        this(activity, new Listener() {
            @Override
            public void showIssues(ArrayList<Publication2> issues) {
                activity.showIssues(issues);
            }

            @Override
            public void showEmptyState() {
                activity.showEmptyState();
            }
        });
    }

    public IssuesLoader(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load(String titleId, int month, int page) {
        // Example: a first load(t, 0, 1) asks for page 1. After that answer nextPage is 2, so
        // calling load(t, 0, 1) again asks for page 2.
        requestedPage = Math.max(page, nextPage);
        new JsonRequester(context, this).request(Constant.ALL_ISSUE_URL + titleId + "/month/" + month + "/page/" + requestedPage, false, TAG);
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        JSONObject data = response != null && response.optBoolean("status", false) ? response.optJSONObject("data") : null;
        ArrayList<Publication2> issues = data != null ? Publication2.listFromJson(data.optJSONArray("volumes")) : new ArrayList<Publication2>();
        // More pages exist only when the server says so and this page had volumes, so an empty
        // page ends paging.
        hasMore = data != null && data.optBoolean("has_more", false) && issues.size() > 0;
        // Advances even on a false status or an empty page.
        nextPage = requestedPage + 1;
        if (issues.size() > 0) {
            listener.showIssues(issues);
        } else {
            listener.showEmptyState();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        // A network failure stops paging and leaves nextPage where it was.
        hasMore = false;
        listener.showEmptyState();
    }

    @Override
    public void onRequestStarted() {
    }
}
