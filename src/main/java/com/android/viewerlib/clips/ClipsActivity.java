/*
 * Shows a volume's clips in a staggered grid. onCreate takes the volume id from the intent extras,
 * sets up the views, then creates a ClipHelper with this activity as its mediator and hands it a
 * URL built by getClipLoadUrl. The helper answers through the iClipActivityMediator callbacks.
 * onClipsLoadedFailure clears the spinner and shows the error text. setClipsLayout appends the new
 * clips to clips_list and creates or refreshes the adapter. initializeViews has to run before
 * loadClips, because both callbacks use the grid, the progress bar and the no-data text.
 */
package com.android.viewerlib.clips;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.android.viewerlib.R;
import com.android.viewerlib.activity.MyActivity;
import com.android.viewerlib.grid.StaggeredGridView;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.views.MyTextView;

import java.util.ArrayList;

public class ClipsActivity extends MyActivity implements AbsListView.OnScrollListener, iClipActivityMediator {

    private Context _context;
    private ProgressBar progress_view;
    private ArrayList<Clips> clips_list;
    private static final String CLIP_NOT_LOADED_MSG = "Unable to load clips";
    private ClipsActivity _instance;
    private String clipbook_name, clipbook_id;
    private MyTextView no_data_text;
    private ClipHelper clipHelper;
    private String clip_source;
    private String volume_id;
    private ClipListAdapter mAdapter;
    private StaggeredGridView gvIssues;
    private Menu optionsMenu;
    private boolean loading;
    private String last_clip_id;
    /**
     * Set by the first successful load. After that, a failed load leaves the grid on screen
     * instead of swapping in the error text.
     */
    private boolean loaded_first_time;
    /**
     * Stays null until getClipLoadUrl sets it: true for the volume URL, false for the clipbook
     * URL. loadClips passes it with the URL to ClipHelper.loadClips.
     */
    private Boolean is_clip_array;
    /**
     * The next clipbook page to request. It starts at 1 and moves forward each time a clipbook URL
     * is built.
     */
    private int page_num;
    /**
     * The adapter reads this only when it is created, so it must be set before the first
     * successful load to have any effect.
     */
    private Boolean show_delete;

    public ClipsActivity() {
        loading = false;
        loaded_first_time = false;
        clips_list = new ArrayList<Clips>();
        page_num = 1;
        show_delete = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clips);

        _context = this;
        _instance = this;

        // The source is fixed here, so the extras only supply the volume id.
        clip_source = "recent";

        // GET PARAMS VALUE //
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            volume_id = extras.getString("v_id");

        }
        if (clip_source == null) {
            finish();
        }

        /********************* Analytics Code ***********************/
        Helper.AnalyticsPage(_context, "ClipList");
        /********************* Analytics Code ***********************/

        initializeViews();
        String page_title = getTagTitle();

        // Created after initializeViews, because the helper's callbacks into this activity touch
        // the views found there.
        clipHelper = new ClipHelper(this);
        loadClips();

        // Setting action bar Title
        setActionBarTitle("Clips");
    }

    /**
     * Maps the source to a title. For a named clipbook it also sets show_delete, so the adapter
     * gets delete controls.
     */
    private String getTagTitle() {
        String tag_title;

        if (clip_source.equalsIgnoreCase("recent")) {

            tag_title = "All Clips";
        } else if (clip_source.equalsIgnoreCase("clipbook") && clipbook_name != null) {

            show_delete = true;
            tag_title = clipbook_name + " Clips";
        } else {
            tag_title = "Clips";
        }

        return tag_title;
    }

    /**
     * getClipLoadUrl runs before is_clip_array is read, so the flag always matches the URL. A null
     * URL, such as a clipbook source without an id, goes straight to the failure path and no
     * request is made.
     */
    private void loadClips() {
        String api_URL = getClipLoadUrl(clip_source);
        if (api_URL == null) {
            onClipsLoadedFailure();
        } else {
            clipHelper.loadClips(api_URL, is_clip_array);
        }
    }

    private String getClipLoadUrl(String clip_source) {
        String apiURL = null;
        if (clip_source.equalsIgnoreCase("recent")) {

            apiURL = APIURLHelper.getAPIBaseURLForGetReq(_context);
            // Example: volume id 42 gives base + "v1/clip/get/vol_id/42".
            apiURL += "v1/clip/get/vol_id/" + volume_id;
            is_clip_array = true;

            // With last_clip_id set, only clips older than it are asked for.
            if (last_clip_id != null)
                apiURL += "/clip_id/" + last_clip_id;
        } else if (clip_source.equalsIgnoreCase("clipbook") && clipbook_id != null) {

            show_delete = true;
            apiURL = APIURLHelper.getAPIBaseURLForGetReq(_context);
            // Post-increment: the first call requests page 1 and leaves page_num at 2 for the next
            // call.
            apiURL += "v1/clipbook/listclips/clipbook_id/" + clipbook_id + "/page/" + page_num++;
            is_clip_array = false;
        }

        return apiURL;
    }

    private void initializeViews() {
        progress_view = (ProgressBar) findViewById(R.id.progress_view);
        gvIssues = (StaggeredGridView) findViewById(R.id.gvIssues);
        // Set ListView Listener
        gvIssues.setOnScrollListener(_instance);

        no_data_text = (MyTextView) findViewById(R.id.no_data_text);
        no_data_text.setVisibility(View.GONE);
        setGridViewColumn();
    }

    @Override
    public void onClipsLoadedFailure() {

        loading = false;

        // Before anything has loaded, the spinner is replaced by the error text. After a success,
        // the loaded clips stay and only the connectivity toast can appear.
        if (!loaded_first_time) {

            if (progress_view != null)
                progress_view.setVisibility(View.GONE);

            no_data_text.setVisibility(View.VISIBLE);
            no_data_text.setText(CLIP_NOT_LOADED_MSG);
        }

        if (!Helper.isNetworkAvailable(_context)) {

            showShortToast("Sorry, no internet connectivity.");
        }
    }

    @Override
    public void setClipsLayout(ArrayList<Clips> clipsList) {

        if (progress_view != null)
            progress_view.setVisibility(View.GONE);

        loading = false;

        if (!loaded_first_time)
            loaded_first_time = true;

        // adding new list to original list and update the adapter //
        clips_list.addAll(clipsList);

        if (mAdapter == null) {

            mAdapter = new ClipListAdapter(_context, clips_list, show_delete);
            gvIssues.setAdapter(mAdapter);
        } else {

            mAdapter.setList(clips_list);
            setGridViewColumn();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setGridViewColumn() {
        // Set grid view column
        int colunmCount = 2;
        // Three columns on tablets, two otherwise, with the same count in both orientations. It is
        // reapplied after each later load.
        if (_context.getResources().getBoolean(R.bool.isTablet)) {
            colunmCount = 3;
        }
        gvIssues.setColumnCountLandscape(colunmCount);
        gvIssues.setColumnCountPortrait(colunmCount);
        gvIssues.invalidate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        return super.onOptionsItemSelected(item);
    }

    // Handle back button
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
