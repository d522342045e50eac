/*
 * Shows the download table as a grid with one card per volume, and lets the user open, delete or
 * clear entries and stop or resume downloading from the action bar. onCreate finds the views,
 * registers one receiver for three broadcast actions and loads rows from DBDownloadService. After
 * that, onResume and the two progress broadcasts re-query the table and either build a
 * DownloadServiceAdapter through setList or swap its cursor. The menu items exist only after
 * onCreateOptionsMenu, so code that reaches them earlier checks for null, and
 * invalidateOptionsMenu in refreshCursor makes the menu rebuild and re-run setMenuOptions. Card
 * taps come back from the adapter through ItemClick1 and deleteItem.
 */
package com.android.viewerlib.serviceManager;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.activity.MyActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWBroadcastReceiver;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ViewerClass;
import com.android.viewerlib.views.MyTextView;

import java.util.ArrayList;

public class DownloadServiceActivity extends MyActivity {
    protected static final String TAG = "com.android.viewerlib.activity.DownloadServiceActivity";
    private GridView gv_itemList;
    private ProgressBar progress_view;
    private DownloadServiceAdapter downloadServiceAdapter;
    private MyTextView no_data_text;
    private Context mContext;
    /**
     * The activity itself; it is passed to the adapter constructor, which casts its context back
     * to DownloadServiceActivity to call ItemClick1 and deleteItem.
     */
    private DownloadServiceActivity _instance;
    private Broadcast_Progress broadcast_Progress;
    /**
     * Both stay null until onCreateOptionsMenu runs, which can be after onCreate and after a
     * broadcast arrives, so readers outside the menu callbacks must guard against null.
     */
    private MenuItem start_stop_download, delete_all_downloads;
    /**
     * Shared by refreshCursor, the prompts and the receiver; load_data, checkAllProcessed and the
     * resume branch build their own local instance instead.
     */
    private DBDownloadService dbDownloadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RWViewerLog.d(TAG, " onCreate");
        mContext = this;
        _instance = this;
        // The layout must be set before initialize, because initialize looks up the grid, progress
        // bar and empty text that setList and showEmptyWall later toggle.
        setContentView(R.layout.download_service);
        setActionBarLayout();
        dbDownloadService = new DBDownloadService();
        initialize();
        // load_data runs last so that the views and the receiver are ready before the first rows
        // are shown or hidden.
        track_analytics();
        load_data();
    }

    private void setActionBarLayout() {
        setActionBarTitle("    My Downloads");
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff5722")));
    }

    private void initialize() {
        no_data_text = (MyTextView) findViewById(R.id.no_data_text);
        progress_view = (ProgressBar) findViewById(R.id.pbProgressFull);
        gv_itemList = (GridView) findViewById(R.id.gv_itemList);
        // Starts in the loading state: spinner shown and grid hidden until load_data picks either
        // setList or showEmptyWall.
        progress_view.setVisibility(View.VISIBLE);
        gv_itemList.setVisibility(View.GONE);
        // Needs gv_itemList already found, so it follows the findViewById calls.
        setGridViewColumn();
        //    Initializing broadcast receiver
        broadcast_Progress = new Broadcast_Progress();
        // One receiver object is registered three times with one action each; the single
        // unregisterReceiver in onDestroy removes all three registrations.
        registerReceiver(broadcast_Progress, new IntentFilter(VIEWERBroadcastConstant.VIEWER_BEST_FIT_GENERATED));
        registerReceiver(broadcast_Progress, new IntentFilter(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE));
        registerReceiver(broadcast_Progress, new IntentFilter(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_SERVICE_COMPLETE));
    }

    private void load_data() {
        DBDownloadService dbDownloadService = new DBDownloadService();
        Cursor cursor = dbDownloadService.getAlldata();

        // A null or empty cursor goes to the empty wall and no adapter is created. refreshCursor
        // and the progress broadcasts create it later once rows exist.
        if (cursor != null && cursor.getCount() > 0) {
            setList(cursor);
        } else {
            showEmptyWall();
        }
    }

    /**
     * Only the start/stop item is handled here. With nothing pending it is hidden; otherwise its
     * title reflects whether DownloadService is running, and onOptionsItemSelected later compares
     * that title text, so both literals must match there exactly.
     */
    private void setMenuOptions() {
        //hide download menu options if everything is downloaded
        boolean all_processed = checkAllProcessed();
        if (all_processed) {
            RWViewerLog.d(TAG, " setMenuOptions start_stop_download hiding ");
            start_stop_download.setVisible(false);
        } else {
            boolean is_service_running = Helper.isMyServiceRunning(mContext, DownloadService.class);
            RWViewerLog.d(TAG, " setMenuOptions start_stop_download showing  is_service_running " + is_service_running);
            if (is_service_running) {
                start_stop_download.setTitle("Stop Download");
            } else {
                start_stop_download.setTitle("Resume Download");
            }
        }
    }

    /**
     * Rows with is_processed 0 or 2 count as pending and any other value counts as done. For
     * example, rows with 1, 2, 1 give false. A null or empty cursor gives true, so the toggle is
     * hidden when there is nothing to download. Every row is scanned without stopping early, and
     * the cursor is closed before returning.
     */
    private boolean checkAllProcessed() {

        //check is still anything pending to download
        DBDownloadService dbDownloadService = new DBDownloadService();
        boolean all_processed = true;
        int is_processed;
        Cursor cursor = dbDownloadService.getAlldata();
        if (cursor != null && cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                is_processed = cursor.getInt(cursor.getColumnIndex("is_processed"));
                if (is_processed == 0
                        || is_processed == 2) {
                    all_processed = false;
                }
                cursor.moveToNext();
            }
        }
        RWViewerLog.d(TAG, " setMenuOptions all_processed " + all_processed);
        if (cursor != null) {
            cursor.close();
        }
        return all_processed;
    }

    /**
     * Shows no dialog when the table has no rows. The cursor is kept open for the Yes handler,
     * which reads and closes it only if the user picks Yes.
     */
    private void prompt_clearAll() {

        final Cursor cursor = dbDownloadService.getAlldata();
        if (cursor.getCount() < 1)
            return;
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you also  want to remove from offline storage?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Callbacks and jobs are stopped before any data is removed, so a running
                        // download cannot keep writing a volume that is being deleted.
                        RWViewerLog.d(TAG, " prompt_clearAll yes stopping service");
                        CurrentVolume.removeCallBack();
                        ViewerClass.stop_jobs();
                        ArrayList<String> service_volumes = new ArrayList<>();
                        if (cursor != null && cursor.getCount() > 0) {
                            while (!cursor.isAfterLast()) {
                                final String volume_id = cursor.getString(cursor.getColumnIndex("vid"));
                                RWViewerLog.d(TAG, " prompt_clearAll yes volume_id " + volume_id);
                                service_volumes.add(volume_id);
                                Notification.getInstance().clearNotification(mContext, volume_id);
                                cursor.moveToNext();
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        RWViewerLog.d(TAG, " prompt_clearAll yes deleteViewerData ");
                        // All collected volume ids go to deleteViewerData in one call; this is the
                        // branch that also removes offline storage.
                        Viewerlib.getInstance().deleteViewerData(service_volumes);
                        // The adapter is kept, so a later refreshCursor takes the changeCursor
                        // path rather than setList.
                        showEmptyWall();
                        Helper.AnalyticsEvent(mContext, "Delete : all", "clicked", "DownloadServiceActivity", 0);
                    }
                }).setNegativeButton("Clear only", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here only the jobs are stopped; CurrentVolume.removeCallBack is not
                        // called, unlike in the Yes branch.
                        ViewerClass.stop_jobs();

                        // This is a fresh query, because the cursor captured by the dialog is
                        // still positioned for, and closed only by, the Yes branch.
                        Cursor cursor1 = dbDownloadService.getAlldata();
                        if (cursor1 != null && cursor1.getCount() > 0) {
                            while (!cursor1.isAfterLast()) {
                                final String volume_id = cursor1.getString(cursor1.getColumnIndex("vid"));
                                Notification.getInstance().clearNotification(mContext, volume_id);
                                cursor1.moveToNext();
                            }
                        }

                        if (cursor1 != null) {
                            cursor1.close();
                        }

                        // Notifications are cleared first because the vids are read from the rows
                        // that deletedata then clears; the viewer data is not passed to
                        // deleteViewerData on this path.
                        dbDownloadService.deletedata();
                        showEmptyWall();
                        Helper.AnalyticsEvent(mContext, "Clear : all", "clicked", "DownloadServiceActivity", 0);
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Switches from the loading or empty state to the grid and installs a new adapter that takes
     * over the cursor. Called only when the cursor has at least one row.
     */
    private void setList(Cursor cursor) {
        progress_view.setVisibility(View.GONE);
        no_data_text.setVisibility(View.GONE);
        gv_itemList.setVisibility(View.VISIBLE);
        downloadServiceAdapter = new DownloadServiceAdapter(_instance, cursor, 0);
        gv_itemList.setAdapter(downloadServiceAdapter);
    }

    /**
     * Public entry for the empty state, also reached from refreshCursor when the row count drops
     * to zero. It hides both menu items only if the menu has already been created.
     */
    public void showEmptyWall() {
        RWViewerLog.d(TAG, " showEmptyWall ");
        gv_itemList.setVisibility(View.GONE);
        progress_view.setVisibility(View.GONE);
        no_data_text.setVisibility(View.VISIBLE);
        no_data_text.setText(R.string.no_downloads_txt);
        if (delete_all_downloads != null)
            delete_all_downloads.setVisible(false);
        if (start_stop_download != null) {
            RWViewerLog.d(TAG, " showEmptyWall start_stop_download hiding");
            start_stop_download.setVisible(false);
        }
    }

    /**
     * Tablets get a fixed 3 columns; other devices get a count from Helper.getGridViewColumn based
     * on the screen width in pixels.
     */
    private void setGridViewColumn() {
        DisplayMetrics metrics = Helper.getScreenDisplay(mContext);
        int deviceWidth = metrics.widthPixels;
        int column;
        if (getResources().getBoolean(R.bool.isTablet)) {
            column = 3;
        } else {
            column = Helper.getGridViewColumn(deviceWidth);
        }
        gv_itemList.setNumColumns(column);
        gv_itemList.invalidate();
    }


    /**
     * Id is the volume id stored as the card's tag by the adapter, opened in the viewer as "pdf"
     * with the flag false.
     */
    public void ItemClick1(String Id) {
        Viewerlib.getInstance().openViewer(mContext, "pdf", Id, false);
    }


    /**
     * Id is the row _id read from the delete icon's tag, not the volume id.
     */
    public void deleteItem(int Id) {
        prompt_delete(Id);
    }

    /**
     * Takes a row _id, like deleteItem, but removes the entry at once without asking.
     */
    public void clearItem(int Id) {
        prompt_clear(Id);
    }


    @Override
    public void onResume() {
        super.onResume();
        RWViewerLog.d(TAG, " onResume");
        // Re-queries on every return to the screen so that downloads finished elsewhere show up.
        refreshCursor();
    }

    /**
     * There are three cases. With no adapter and at least one row, setList builds the grid. With
     * an adapter, the new cursor replaces the old one through changeCursor, and a zero count
     * switches to the empty state. With no adapter and no rows, the screen is left as it is. The
     * menu is always invalidated so that setMenuOptions runs again.
     */
    public void refreshCursor() {
        RWViewerLog.d(TAG, " refreshCursor");
        Cursor cursor = dbDownloadService.getAlldata();
        if (cursor != null && downloadServiceAdapter == null && cursor.getCount() > 0) {
            setList(cursor);
        } else if (cursor != null && downloadServiceAdapter != null) {
            downloadServiceAdapter.update(cursor);
            // CursorAdapter.changeCursor closes the previous cursor, so each refresh does not
            // leave the old query open; update itself does nothing in the adapter.
            downloadServiceAdapter.changeCursor(cursor);
            if (cursor.getCount() < 1) {
                showEmptyWall();
            }
        }
        invalidateOptionsMenu();
    }

    /**
     * Looks up the single row by _id and wraps its vid in a one-element list for deleteViewerData.
     * Cancel closes the dialog without changing anything.
     */
    private void prompt_delete(int Id) {
        final Cursor cursor = dbDownloadService.getdata(Id);
        final String volume_id = cursor.getString(cursor.getColumnIndex("vid"));
        final ArrayList<String> volume_ids = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            volume_ids.add(volume_id);
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("This will delete from offline storage ")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Jobs are stopped around the delete and then restarted, so the other
                        // queued volumes keep downloading afterwards.
                        ViewerClass.stop_jobs();
                        Viewerlib.getInstance().deleteViewerData(volume_ids);
                        Notification.getInstance().clearNotification(mContext, volume_id);
                        ViewerClass.start_jobs();
                        refreshCursor();
                        Helper.AnalyticsEvent(mContext, "Delete : single :", "clicked", "DownloadServiceActivity", 0);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Clears one entry without a dialog: the row is deleted by _id, its notification is cleared
     * and the grid is refreshed. volume_ids is used only to build the analytics label.
     */
    private void prompt_clear(int Id) {

        //get the cursor to perform getting of the volume_id
        final Cursor cursor = dbDownloadService.getdata(Id);
        final String volume_id = cursor.getString(cursor.getColumnIndex("vid"));
        final ArrayList<String> volume_ids = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            volume_ids.add(volume_id);
        }

        dbDownloadService.delete(Id);
        Notification.getInstance().clearNotification(mContext, volume_id);
        refreshCursor();
        Helper.AnalyticsEvent(mContext, "Clear : single : " + volume_ids, "clicked", "DownloadServiceActivity", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the three registerReceiver calls in initialize; without it the receiver would
        // outlive the activity.
        unregisterReceiver(broadcast_Progress);
    }


    private void track_analytics() {
        Helper.AnalyticsPage(mContext, "DownloadServiceActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        RWViewerLog.d(TAG, " onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.download_screen_menu_options, menu);
        // Cached so that showEmptyWall, the receiver and onOptionsItemSelected can change these
        // items outside the menu callbacks.
        start_stop_download = menu.findItem(R.id.start_stop_download);
        delete_all_downloads = menu.findItem(R.id.delete_all_downloads);
        setMenuOptions();
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.start_stop_download) {
            // The toggle's state is read from its title text, which setMenuOptions or this handler
            // set.
            if (start_stop_download.getTitle().equals("Stop Download")) {
                start_stop_download.setTitle("Resume Download");
                Toast.makeText(_instance, "Downloading has been stopped.", Toast.LENGTH_LONG).show();
                // Resets RWBroadcastReceiver.downloadserviceRetryCount to 0 before the callback
                // and jobs are stopped.
                RWBroadcastReceiver.downloadserviceRetryCount = 0;
                CurrentVolume.removeCallBack();
                ViewerClass.stop_jobs();
                Helper.AnalyticsEvent(mContext, "Stop Download : all", "clicked", "DownloadServiceActivity", 0);
            } else {
                boolean is_network_connected = Helper.isNetworkAvailable(mContext);
                // Without a network the handler returns early and leaves the title as "Resume
                // Download", so nothing is restarted.
                if (!is_network_connected) {
                    showShortToast("Sorry, no internet connectivity.");
                    return true;
                }
                start_stop_download.setTitle("Stop Download");
                DBDownloadService dbDownloadService = new DBDownloadService();
                Cursor cursor = dbDownloadService.getAlldata();
                int is_processed;
                if (cursor != null && cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        is_processed = cursor.getInt(cursor.getColumnIndex("is_processed"));
                        final String volume_id = cursor.getString(cursor.getColumnIndex("vid"));

                        //Switching the state for download and pause item
                        if (is_processed == 2) {
                            dbDownloadService.markUnProcessed(volume_id);
                            dbDownloadService.markNoti(volume_id, true);
                        }
                        cursor.moveToNext();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Jobs start after the rows are re-marked, so the paused volumes are already
                // pending when work resumes.
                ViewerClass.start_jobs();
                Toast.makeText(_instance, "Downloading has been started.", Toast.LENGTH_LONG).show();
                Helper.AnalyticsEvent(mContext, "Resume Download : all", "clicked", "DownloadServiceActivity", 0);
            }
            return true;
        } else if (id == R.id.delete_all_downloads) {
            prompt_clearAll();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Inner, non-static class, so it reads and changes the activity's adapter, menu item and DB
     * helper directly.
     */
    public class Broadcast_Progress extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // These two actions only refresh rows while the table is non-empty. If no adapter
            // exists yet, setList creates it.
            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_BEST_FIT_GENERATED)) {
                Cursor cursor = dbDownloadService.getAlldata();
                if (cursor != null && cursor.getCount() > 0) {
                    if (downloadServiceAdapter == null) {
                        setList(cursor);
                    } else {
                        downloadServiceAdapter.update(cursor);
                        downloadServiceAdapter.changeCursor(cursor);
                    }
                }

            }
            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE)) {
                Cursor cursor = dbDownloadService.getAlldata();
                if (cursor != null && cursor.getCount() > 0) {
                    if (downloadServiceAdapter == null) {
                        setList(cursor);
                    } else {
                        downloadServiceAdapter.update(cursor);
                        downloadServiceAdapter.changeCursor(cursor);
                    }
                }

            }
            // Repeats the menu logic of setMenuOptions directly on the cached item instead of
            // rebuilding the menu; the hide path checks for null.
            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_DOWNLOAD_SERVICE_COMPLETE)) {
                RWViewerLog.d(TAG, " Broadcast_Progress VIEWER_DOWNLOAD_SERVICE_COMPLETE");

                //hide download menu options if everything is processed
                boolean all_processed = checkAllProcessed();
                if (all_processed) {
                    if (start_stop_download != null) {
                        RWViewerLog.d(TAG, " Broadcast_Progress start_stop_download hiding");
                        start_stop_download.setVisible(false);
                    }
                } else {
                    boolean is_service_running = Helper.isMyServiceRunning(mContext, DownloadService.class);
                    RWViewerLog.d(TAG, " setMenuOptions start_stop_download showing  is_service_running " + is_service_running);
                    if (is_service_running) {
                        start_stop_download.setTitle("Stop Download");
                    } else {
                        start_stop_download.setTitle("Resume Download");
                    }
                }
            }
        }
    }


}
