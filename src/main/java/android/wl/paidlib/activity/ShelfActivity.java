package android.wl.paidlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.constant.Constant;
import android.wl.paidlib.helper.Helper;

import com.android.viewerlib.Viewerlib;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;

import adapter.IssuesAdapter;
import model.Publication2;
import model.SessionManager;
import network.JsonRequester;
import network.ResponseCallback;

/**
 * The user's shelf: the volumes bought or added free, GET
 * {@code user/shelf/recentissues/session_key/<s>} answering
 * {"status": true, "data": {"volumes": [...]}}. A tap opens the volume in the viewer. Needs a
 * signed-in user; otherwise it asks for login first.
 */
public class ShelfActivity extends BaseActivity2 implements ResponseCallback {
    private static final String TAG = "shelf.load.volley.tag";
    private View progressView;
    private TextView noDataText;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_reads);
        setToolbarTitle("My Shelf");
        progressView = findViewById(R.id.progress_view);
        noDataText = (TextView) findViewById(R.id.no_data_text);
        gridView = (GridView) findViewById(R.id.gvIssues);
        gridView.setNumColumns(getResources().getBoolean(R.bool.isTablet) ? 3 : 2);
        Helper.AnalyticsPage(this, "ShelfActivity");
        if (SessionManager.getSession(this) == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
        } else {
            loadShelf();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && SessionManager.getSession(this) != null) {
                loadShelf();
            } else {
                finish();
            }
        }
    }

    private void loadShelf() {
        progressView.setVisibility(View.VISIBLE);
        new JsonRequester(this, this).request(Constant.SHELF_RECENT_URL + "session_key/" + SessionManager.getSession(this), false, TAG);
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        JSONObject data = response != null && response.optBoolean("status", false) ? response.optJSONObject("data") : null;
        ArrayList<Publication2> volumes = data != null ? Publication2.listFromJson(data.optJSONArray("volumes")) : null;
        progressView.setVisibility(View.GONE);
        if (volumes == null || volumes.isEmpty()) {
            showEmpty(data == null ? "Unable to load shelf" : "No issues on your shelf");
            return;
        }
        gridView.setVisibility(View.VISIBLE);
        gridView.setAdapter(new IssuesAdapter(this, volumes, true, Viewerlib.getInstance().canDownloadVolume()));
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
        progressView.setVisibility(View.GONE);
        showEmpty(Helper.isNetworkAvailable(this) ? "Unable to load shelf" : "No internet connection");
    }

    private void showEmpty(String message) {
        gridView.setVisibility(View.GONE);
        noDataText.setText(message);
        noDataText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestStarted() {
    }
}
