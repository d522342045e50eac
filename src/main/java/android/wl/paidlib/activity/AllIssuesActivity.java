/*
 * Shows a paged grid of a title's issues and loads more as the user scrolls. onCreate reads the
 * title id and name from the intent, builds the views and asks an IssuesLoader for the first page;
 * showIssues appends a loaded batch to the grid and showEmptyState handles a load that yields
 * nothing. The loading flag stops scroll events from requesting a page while one is in flight, and
 * reloadForMonth discards the list, adapter and loader to start over for a chosen month. Several
 * view fields, the loading flag and the title id are static, so they are shared by all instances
 * of this screen.
 */
package android.wl.paidlib.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import com.android.viewerlib.Viewerlib;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import adapter.IssuesAdapter;
import model.Publication2;
import request.IssuesLoader;
import util.DatePickerFragment;

import java.util.ArrayList;

/**
 * All Issues
 */
public class AllIssuesActivity extends BaseActivity2 implements AbsListView.OnScrollListener {

    private static CircularProgressView progressView;
    /**
     * Set before each request and cleared in showIssues and showEmptyState; keeps onScroll from
     * starting a second load.
     */
    private static boolean loading;
    private static GridView issuesGrid;
    private IssuesAdapter adapter;
    /**
     * Becomes true after the first batch arrives; showEmptyState only shows the no-data message
     * while it is false.
     */
    private boolean hasLoaded = false;
    private static String titleId;
    private String title;
    private Context context;
    private AllIssuesActivity activity;
    private ArrayList<Publication2> issues = new ArrayList<Publication2>();
    private IssuesLoader issuesLoader;
    private int selectedMonth = 0;
    private int page = 0;
    private LinearLayout loadingLayout;
    private MyTextView noDataText;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (issues != null && issues.size() > 0) {
            // check if we need to load more
            if (!loading && totalItemCount - firstVisibleItem < 10 && issuesLoader.hasMore()) {
                loading = true;
                loadingLayout.setVisibility(View.VISIBLE);
                loadIssues();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Just implemented the onScroll
    }

    /**
     * Loads issues data
     */
    private void loadIssues(){
        issuesLoader.load(titleId, selectedMonth, page);
    }

    /**
     * Initialise layout views
     */
    private void initViews() {
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        issuesGrid = (GridView) findViewById(R.id.gvIssues);

        // Applies the theme background only when a non-zero colour is configured.
        if (colorRes != null && colorRes.backgroundColor != 0) {
            issuesGrid.setBackgroundColor(colorRes.backgroundColor);
        }

        issuesGrid.setOnScrollListener(activity);

        loadingLayout = (LinearLayout) findViewById(R.id.ll_scrollLoading);
        loadingLayout.setVisibility(View.GONE);

        noDataText = (MyTextView) findViewById(R.id.no_data_text);
        noDataText.setVisibility(View.GONE);

        updateColumns();
    }

    /**
     * Update the number of columns for the device screen
     */
    private void updateColumns() {
        int width = Helper.getScreenDisplay(context).widthPixels;

        // Tablets get three columns; phones get a count derived from the screen width in pixels.
        int columns = getResources().getBoolean(R.bool.isTablet) ?  3 : Helper.getGridViewColumn(width);

        issuesGrid.setNumColumns(columns);
        issuesGrid.invalidate();
    }

    /**
     * Reload the issues for the given month
     */
    public void reloadForMonth(int m, int y, int pageNo){
        // Hides the grid behind the spinner and resets all paging state, with page set to y + 1,
        // before requesting the first batch for the new month.
        issuesGrid.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        loading = true;
        selectedMonth = m;
        page = y + 1;
        issues = new ArrayList<Publication2>();
        adapter = null;
        hasLoaded = false;
        Helper.AnalyticsEvent("Select month", "clicked", "AllIssuesActivity : " + titleId, 0);
        issuesLoader = new IssuesLoader(activity);
        loadIssues();
    }

    public void showIssues(ArrayList<Publication2> loadedIssues) {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
        loading = false;
        loadingLayout.setVisibility(View.GONE);
        if(!hasLoaded){
            hasLoaded = true;
        }
        issues.addAll(loadedIssues);
        issuesGrid.setVisibility(View.VISIBLE);
        // The first batch after a reset creates the adapter with that batch; later batches hand
        // the adapter the accumulated list, which already includes the new items.
        if (adapter == null) {
            adapter = new IssuesAdapter(context, loadedIssues, false, Viewerlib.getInstance().canDownloadVolume());
            issuesGrid.setAdapter(adapter);
        } else {
            adapter.setItems(issues);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_issues);
        context = this;
        activity = this;
        // Get the intent extras
        Bundle extras = getIntent().getExtras();

        titleId = extras.getString("title_id");

        // The title id is required; without it the activity is finished.
        if (titleId == null) {
            finish();
        }

        title = extras.getString("title_name");

        // Falls back to a fixed toolbar title when none is passed.
        if (title == null) {
            title = "Epaper";
        }

        setToolbarTitle(title);

        initViews();
        Helper.AnalyticsPage(this, "AllIssuesActivity");

        // Load the issues
        issuesLoader = new IssuesLoader(this);
        loadIssues();
    }

    /**
     * Stops the loading state; the no-data text and a message only appear when no batch has loaded
     * yet, and the text reports no internet when the network is down.
     */
    public void showEmptyState(){
        loading = false;
        issuesGrid.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        if(!hasLoaded){
            issuesGrid.setVisibility(View.GONE);
            if (progressView != null)
                progressView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            String msg = "No data";
            if (!Helper.isNetworkAvailable(context)) {
                msg = "No internet connection";
            }
            noDataText.setText(msg);
            showMessage("No Network");
        }
    }

    /**
     * Date picker fragment has been clicked
     */
    public void showDatePickerDialog(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

}
