/*
 * Loads clipbooks off the main thread. doInBackground builds a ClipBookLoader, which fetches and
 * parses the list from the given URL. onPostExecute hands the result to the activity, which must
 * implement iActivityClipbooklistMediator because it is cast to that type. An empty list is
 * delivered whenever loading yields nothing.
 */
package com.android.viewerlib.clips;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

public class Async_LoadClipBooks extends AsyncTask<String, String, Boolean> {

    private static final String TAG = "com.readwhere.app.v3.activity.RWClipbookListPopupActivity.Async_LoadClipBooks";
    private Activity _activity;
    String loadClipBooksUrl;
    /**
     * Replaced by the loader's list in doInBackground, then read in onPostExecute on the main
     * thread.
     */
    private ArrayList<ClipBook> _clipbookList = new ArrayList<ClipBook>();

    public Async_LoadClipBooks(Activity activity, String url) {
        this._activity = activity;
        this.loadClipBooksUrl = url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Boolean doInBackground(String... arg) {
        boolean result = false;
        RWViewerLog.d(TAG, "doInBackground::apiurl>>" + loadClipBooksUrl);
        ClipBookLoader loader = new ClipBookLoader(_activity,
                loadClipBooksUrl);
        // Cancellation is checked only after the loader's constructor has finished fetching and
        // parsing, so a cancelled task has still made the request.
        if (isCancelled()) {
            RWViewerLog.d(
                    TAG,
                    "task canselled .....returning from backdround>>>>>>>>>>>>>>>");
            return false;
        }
        result = false;
        _clipbookList = loader.getClipbookList();
        // A null list and an empty list both count as no result, which makes onPostExecute pass a
        // new empty list.
        if (_clipbookList != null && _clipbookList.size() > 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {

            RWViewerLog.d(TAG, "clipbooklist size>>"
                    + _clipbookList.size());
            ((iActivityClipbooklistMediator) _activity).onClipbooklistLoad(_clipbookList);
        } else {
            ((iActivityClipbooklistMediator) _activity).onClipbooklistLoad(new ArrayList<ClipBook>());
        }
    }


}
