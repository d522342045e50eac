/*
 * Fetches a clips JSON object through MyVolley, checks its status, parses it on a background
 * AsyncTask and reports the outcome to the hosting activity. The activity given to the constructor
 * must implement iClipActivityMediator, because every success and failure path casts _activity to
 * it. Control runs loadClips, then VResponse, then parseClips, then AsyncParseClips, and ends in
 * setClipsLayout or onClipsLoadedFailure. contentAvailable starts true and is cleared by error
 * code 1102 or by a parse that yields no clips.
 */
package com.android.viewerlib.clips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipHelper implements iMyVolleyMediator {

    private static final String VOLLEYTAG_LOAD_CLIPS = "all.issues.volley.tag";
    private final Context _context;
    private Activity _activity;
    private JSONObject clips_json;
    private Boolean is_clip_array;
    private ArrayList<Clips> _clips_list;
    private boolean contentAvailable = false;
    private int page_num = 1;

    public ClipHelper(Activity activity) {
        contentAvailable = true;
        this._context = activity;
        this._activity = activity;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    /**
     * is_clip_array is stored before the request goes out so that the background parse, which runs
     * after the response, can choose the JSON shape; it must not be null because doInBackground
     * unboxes it.
     */
    public void loadClips(final String url, Boolean is_clip_array) {
        final MyVolley myVolley = new MyVolley(_context, this);
        this.is_clip_array = is_clip_array;
        myVolley.getFreshJSONObject(url, false, VOLLEYTAG_LOAD_CLIPS);
    }

    private void parseClips() {
        if (clips_json == null) {
            ((iClipActivityMediator) _activity).onClipsLoadedFailure();
        } else {
            AsyncParseClips parsingClipsTask = new AsyncParseClips();
            parsingClipsTask.execute();
        }
    }

    @Override
    public void VResponse(JSONObject jsonObject, String volleyTag) {
        // Responses carrying any other tag are ignored here.
        if (volleyTag.equalsIgnoreCase(VOLLEYTAG_LOAD_CLIPS)) {
            try {
                // Only a present and true "status" counts as success; a null object, a missing
                // status or a false status all take the failure branch.
                if (jsonObject != null && jsonObject.has("status") && jsonObject.getBoolean("status")) {
                    clips_json = jsonObject;
                    parseClips();
                } else {
                    if (jsonObject != null && jsonObject.has("error")) {
                        JSONObject error_obj = jsonObject.getJSONObject("error");
                        // Code 1102 clears contentAvailable and code 1001 broadcasts the
                        // session-expired action; either way the activity still gets
                        // onClipsLoadedFailure below.
                        if (error_obj.has("code") && error_obj.getInt("code") == 1102) {
                            contentAvailable = false;
                        }

                        if (error_obj.has("code") && error_obj.getInt("code") == 1001) {
                            Intent intent = new Intent();
                            intent.setAction("android.SessionExpiredReceiver");
                            _activity.sendBroadcast(intent);
                        }
                    }
                    ((iClipActivityMediator) _activity).onClipsLoadedFailure();
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void VError(VolleyError volleyError, String volleyTag) {
        ((iClipActivityMediator) _activity).onClipsLoadedFailure();
    }

    @Override
    public void VPreExecute() {

    }

    private class AsyncParseClips extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... strings) {
            ClipParser parser = new ClipParser(_context);
            // Runs off the UI thread and writes _clips_list, which onPostExecute then reads on the
            // UI thread.
            if (is_clip_array) {
                parser.parseDataAsClipArray(clips_json);
            } else {
                parser.parseData(clips_json);
            }
            _clips_list = parser.getClipList();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // A null or empty parse result is treated as failure and also marks content as
            // unavailable.
            if (_clips_list != null && _clips_list.size() > 0) {
                ((iClipActivityMediator) _activity).setClipsLayout(_clips_list);
            } else {
                contentAvailable = false;
                ((iClipActivityMediator) _activity).onClipsLoadedFailure();
            }
        }
    }
}
