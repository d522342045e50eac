/*
 * Parses an already fetched clip response string off the UI thread through ClipsLoader and passes
 * the result to the activity through iActivityCliplistMediator. load_clip_first_time chooses
 * between the first-load callback and the later-load callback. The parsed list, the loading flag
 * and the page number are static, so every instance shares them.
 */
package com.android.viewerlib.clips;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

public class ClipListAsync extends AsyncTask<String, String, Boolean> {

    /**
     * Static, so a later instance's parse replaces the list an earlier one produced.
     */
    public static ArrayList<Clips> _clipsList = new ArrayList<>();
    public static boolean _flagListLoading = false;
    public static int _pageno = 1;
    private static String TAG = "com.readwhere.app.v3.async.ClipListAsync";
    Boolean load_clip_first_time;
    String clip_response;
    String Api_url;
    Boolean mis_clip_array;
    private Activity _activity;

    public ClipListAsync(Activity applicationcontext, String response, Boolean flag_load_initial, Boolean isMyClipArray) {
        this._activity = applicationcontext;
        clip_response = response;
        load_clip_first_time = flag_load_initial;
        mis_clip_array = isMyClipArray;
    }

    /**
     * _activity, clip_response and mis_clip_array stay null with this constructor.
     */
    public ClipListAsync() {
        load_clip_first_time = false;
    }

    protected void onPreExecute() {
        Helper.isNetworkAvailable(_activity);
    }

    protected Boolean doInBackground(final String... args) {

        RWViewerLog.d(TAG + " : async ClipListAsync : doInBackground starts ");
        // Set on the background thread and cleared in onPostExecute, so it stays true for the
        // whole parse.
        _flagListLoading = true;

        ClipsLoader _clipsLoader = new ClipsLoader(_activity, mis_clip_array);
        _clipsLoader.parseLoadedData(clip_response);
        _clipsList = _clipsLoader.getData();
        RWViewerLog.d(TAG + " : ClipListAsync : doInBackground ends");
        return true;
    }

    protected void onProgressUpdate(String... values) {
    }

    protected void onPostExecute(Boolean val) {

        if (val) {

            // Guards against ClipsLoader returning null, so the activity always receives a list.
            if (_clipsList == null)
                _clipsList = new ArrayList<>();

            RWViewerLog.i(TAG, " onPostExecute ::_postList.size()===" + _clipsList.size());
            _flagListLoading = false;
            if (load_clip_first_time)
                ((iActivityCliplistMediator) _activity).onClipListFirstTimeLoad(_clipsList);
            else
                ((iActivityCliplistMediator) _activity).onClipListLoad(_clipsList);
        }

    }

    /**
     * An AsyncTask can only be executed once, so a second call on the same instance throws
     * IllegalStateException.
     */
    public void getClipList() {
        this.execute();
    }
}
