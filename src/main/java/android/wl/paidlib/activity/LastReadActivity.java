/*
 * Grid of the documents last read in the viewer, with a delete-all menu action. Loading starts in
 * onCreateOptionsMenu through a background task, so the delete-all item exists before the result
 * decides whether to show it. The task and the UI methods share the lastReads field. Delete-all
 * passes every document's VID to Viewerlib, empties the list and redraws, which falls through to
 * the empty state. The ad banner is rebuilt on every resume.
 */
package android.wl.paidlib.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import b.LastReadsAdapter;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.utility.Document;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

public class LastReadActivity extends BaseActivity2 {

    /**
     * Replaced rather than changed in place: by the background task, and by delete-all.
     */
    private ArrayList<Document> lastReads = new ArrayList<Document>();
    private CircularProgressView progressView;
    private MenuItem deleteAllItem;
    private MyTextView noDataText;
    private LastReadsAdapter gridAdapter;
    private LastReadActivity activity;
    private Context context;
    private GridView gridView;

    /**
     * An empty list only shows a message and hides the action. Otherwise the VIDs are collected
     * and handed to Viewerlib for deletion. For example, 3 documents give 3 VIDs, and the list is
     * then swapped for an empty one so showLastReads shows "No last reads".
     */
    private void deleteAllLastReads() {
        if (lastReads == null || lastReads.size() == 0) {
            showMessage("No last reads");
            if (deleteAllItem != null) {
                deleteAllItem.setVisible(false);
            }
            return;

        } else {
            ArrayList<String> vids = new ArrayList<>();
            for (int i = 0; i < lastReads.size(); i++) {
                vids.add(lastReads.get(i).get_VID());
            }
            Viewerlib.getInstance().deleteViewerData(vids);
            lastReads = new ArrayList<Document>();
            showLastReads();
        }
    }

    private void bindViews() {
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        noDataText = (MyTextView) findViewById(R.id.no_data_text);
        gridView = (GridView) findViewById(R.id.gvIssues);
    }

    /**
     * Fetches the last reads off the main thread and reports true only when at least one document
     * came back.
     */
    private class LoadLastReadsTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Assigns the shared field from the worker thread; onPostExecute reads it after this
            // returns.
            lastReads = Viewerlib.getInstance().getLastreads(context);
            if (lastReads != null && lastReads.size() > 0) {
                return true;
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // A null or empty result shows the empty state and keeps delete-all hidden.
            if (!result) {
                showNoLastReads();
                return;
            }

            if (deleteAllItem != null) {
                deleteAllItem.setVisible(true);
            }
            showLastReads();
        }

    }

    /**
     * Hides the spinner first. Null or empty data goes to the empty state; otherwise the column
     * count is set and a new adapter is built over the current list.
     */
    private void showLastReads() {

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (lastReads == null || lastReads.size() == 0) {
            showNoLastReads();
            return;
        }
        updateColumns();

        Log.d("last reads", "_documentArrList >>" + lastReads.size());
        gridView.setVisibility(View.VISIBLE);
        gridAdapter = new LastReadsAdapter(context, lastReads);
        gridView.setAdapter(gridAdapter);

    }

    /**
     * Three columns when the isTablet resource is true, otherwise two.
     */
    private void updateColumns() {
        int _widthPixels = Helper.getScreenDisplay(context).widthPixels;
        int requiredColumns = getResources().getBoolean(R.bool.isTablet) ? 3 : 2;

        gridView.setNumColumns(requiredColumns);
        gridView.invalidate();
    }

    /**
     * The banner container is cleared first so repeated resumes do not stack banners.
     */
    private void loadAd() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.llAdLayout);
        ll.removeAllViews();
        Helper.setAdBanner(ll, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column count after rotation or another configuration change.
        updateColumns();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_reads);

        activity = this;
        context = this;
        setToolbarTitle("Last Reads");

        bindViews();

        Helper.AnalyticsPage(this, "Last Reads");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The parent menu is created first so its cart item can be hidden here.
        super.onCreateOptionsMenu(menu);
        if (menu.findItem(R.id.action_cart) != null) {
            menu.findItem(R.id.action_cart).setVisible(false);
        }

        inflater.inflate(R.menu.menu_last_reads, menu);

        // Stays hidden until the task finds data.
        deleteAllItem = menu.findItem(R.id.menu_lastreads_delete_all);
        deleteAllItem.setVisible(false);

        // A load starts each time the menu is created, so a menu rebuild also reloads the list.
        new LoadLastReadsTask().execute();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_lastreads_delete_all) {
            confirmDeleteAll();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAd();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Cancel does nothing. Delete logs an analytics event and then removes every last read from
     * storage.
     */
    private void confirmDeleteAll() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete All last reads ?");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("This will delete all from offline storage.");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Helper.AnalyticsEvent("deleteall:offlinereads", "clicked", "LastReadActivity", 0);
                deleteAllLastReads();
            }
        });
        builder.show();

    }

    /**
     * Shows the no-data text in place of the grid and hides delete-all. The old adapter, if any,
     * is told to refresh.
     */
    public void showNoLastReads() {
        progressView.setVisibility(View.GONE);
        noDataText.setText("No last reads");
        noDataText.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        if (deleteAllItem != null) {
            deleteAllItem.setVisible(false);
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

}
