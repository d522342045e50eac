/*
 * Shows a popup listing the logged-in user's clipbooks so one clip, passed in as the "clip_id"
 * extra, can be added to or removed from each. onCreate reads the session token and clip id, then
 * loadClipBooks starts Async_LoadClipBooks with this activity as the
 * iActivityClipbooklistMediator, and onClipbooklistLoad builds one row per clipbook. Each row's
 * button carries its clipbook id and next action in its tag; a tap starts Async_AddClipToClipbook,
 * whose onPostExecute rewrites that same button's text and tag from the server reply. Only one
 * add/remove request runs at a time, and both tasks are cancelled in onDestroy.
 */
package com.android.viewerlib.clips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.coredownloader.Download;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RWClipbookListPopupActivity extends Activity implements iActivityClipbooklistMediator {
    private static final String TAG = "com.readwhere.app.v3.activity.RWClipbookListPopupActivity";
    private Context mContext;
    /**
     * Same object as mContext, kept with the concrete type so it can be handed to the tasks and to
     * Helper.isNetworkAvailable.
     */
    private RWClipbookListPopupActivity _instance;
    /**
     * Shared by every Async_AddClipToClipbook instance; set in doInBackground and cleared in
     * onPostExecute.
     */
    private Boolean flagLoading = false;


    private LinearLayout ll_clipbooks;
    private TextView tv_no_clipbook;
    private Button btn_create_clipbbok, btn_addToClipbook;
    private String userToken;
    private String clip_id;
    private ProgressBar pbProgress;
    private ArrayList<ClipBook> _clipbookList;
    private Async_AddClipToClipbook _async_addClipToClipbook;
    private Async_LoadClipBooks _async_loadClipBooks;
    /**
     * Overwritten for each row in onClipbooklistLoad, so after loading it holds only the last
     * clipbook's flag.
     */
    private Boolean alreadyAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewer_clipbooklistpopup);
        mContext = this;
        _instance = this;
        RWViewerLog.d(TAG, "onCreate");

        // A null token or a null clip_id shows a toast and calls finish(), but finish() does not
        // return from onCreate, so initialize and loadClipBooks still run afterwards.
        userToken = Helper.getRWToken(mContext);
        if (userToken == null) {
            Toast.makeText(mContext, "Please login", Toast.LENGTH_SHORT).show();
            finish();
        }
        clip_id = getIntent().getStringExtra("clip_id");
        if (clip_id == null) {
            Toast.makeText(mContext, "Unable to load clipbooks", Toast.LENGTH_SHORT).show();
            finish();
        }
        Helper.AnalyticsPage(RWClipbookListPopupActivity.this, "clipbooklistpopup");
        initialize();
        loadClipBooks();
    }

    private void initialize() {

        ll_clipbooks = (LinearLayout) findViewById(R.id.ll_clipbooks);
        pbProgress = (ProgressBar) findViewById(R.id.pbProgressFull);
        tv_no_clipbook = (TextView) findViewById(R.id.tv_no_clipbook);
        btn_create_clipbbok = (Button) findViewById(R.id.btn_create_clipbbok);


    }

    //--------------------------------Clipbook listing----------------------------------------------
    private void loadClipBooks() {
        // With no network or no token, no request is made and the list is never filled.
        if (Helper.isNetworkAvailable(mContext) && userToken != null) {

            String api = APIURLHelper.getAPIBaseURLForGetReq(mContext);

            // Builds a path-style GET URL, e.g. token "abc" and clip "7" give base +
            // "v1/clipbook/getallbyuser/session_key/abc/clip_id/7".
            api += "v1/clipbook/getallbyuser";
            api += "/session_key/" + userToken;
            api += "/clip_id/" + clip_id;

            // Passes this activity as the mediator that receives the loaded list.
            _async_loadClipBooks = new Async_LoadClipBooks(_instance, api);
            _async_loadClipBooks.execute();
        }
    }

    public void createClipBook(View v) {
        if (!Helper.isNetworkAvailable(_instance)) {
            Toast.makeText(mContext, "Sorry, no internet connectivity.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the app's login screen, which stops this popup and so finishes it through onStop.
        if (userToken == null) {
            Toast.makeText(mContext, "Please login", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Viewerlib.getInstance().getLoginClass()));
            return;
        }

        Intent i = new Intent(RWClipbookListPopupActivity.this, RWCreateClipbookActivity.class);
        i.putExtra("clip_id", clip_id);
        startActivity(i);
        // Closes the list; RWCreateClipbookActivity later starts a new list popup with the same
        // clip_id, which reloads the clipbooks, including the new one.
        this.finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on every stop means the popup never survives going to the background and is
        // always rebuilt from scratch when reopened.
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only tasks still RUNNING are cancelled, so their results never reach views of a
        // destroyed activity.
        if (_async_addClipToClipbook != null && _async_addClipToClipbook.getStatus() == AsyncTask.Status.RUNNING) {
            _async_addClipToClipbook.cancel(true);
        }
        if (_async_loadClipBooks != null && _async_loadClipBooks.getStatus() == AsyncTask.Status.RUNNING) {
            _async_loadClipBooks.cancel(true);
        }
    }

    @Override
    public void onClipbooklistLoad(ArrayList<ClipBook> clipBooks) {
        // Receives the loaded clipbooks; null and empty lists are treated the same.
        _clipbookList = clipBooks;


        // The spinner is hidden in both branches, whether or not there are clipbooks.
        pbProgress.setVisibility(View.GONE);

        if (_clipbookList == null || _clipbookList.size() == 0) {
            tv_no_clipbook.setVisibility(View.VISIBLE);
        } else {//Valid data load on screen
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < _clipbookList.size(); i++) {
                    // Inflated with a null parent, and then added to ll_clipbooks at the end of
                    // the loop body.
                    final LinearLayout item = (LinearLayout) inflater.inflate(R.layout.clipbook_item, null);
                ClipBook clipBook = _clipbookList.get(i);
                TextView tv_clipbook_name = (TextView) item.findViewById(R.id.tv_clipbook_name);
                tv_clipbook_name.setText(clipBook.getName());
                // The field is reassigned on every pass; the click listener works on the clicked
                // view v, so each button still acts on its own tag.
                btn_addToClipbook = (Button) item.findViewById(R.id.btn_addToClipbook);
                alreadyAdded = clipBook.getAlreadyAdded();
                // Button tag holds the clipbook id and the next action, separated by "!@#"
                if (alreadyAdded) {
                    btn_addToClipbook.setText("Remove");
                    RWViewerLog.d(TAG, " inside already added true setting button new tag " + clipBook.getClipbookId() + "  Remove");
                    btn_addToClipbook.setTag(null);
                    // Clearing the tag first has no effect, because setTag replaces the old value;
                    // the tag becomes, for example, "42!@#Remove".
                    btn_addToClipbook.setTag(clipBook.getClipbookId() + "!@#Remove");
                } else {
                    btn_addToClipbook.setText("Add");
                    RWViewerLog.d(TAG, " inside already added false setting button new tag " + clipBook.getClipbookId() + "  Add");
                    btn_addToClipbook.setTag(null);
                    btn_addToClipbook.setTag(clipBook.getClipbookId() + "!@#Add");
                }



                btn_addToClipbook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps while an add/remove request is running are ignored, whichever row
                        // they come from.
                        if (_async_addClipToClipbook != null && _async_addClipToClipbook.getStatus() == AsyncTask.Status.RUNNING) {
                            RWViewerLog.d(TAG, "onClick already loading >>");
                            return;
                        }

                        String text_button = v.getTag() + "";
                        // Splits the tag back into id and action, e.g. "42!@#Add" gives
                        // clipbook_id "42" and action "Add".
                        String button_textarry[] = text_button.split("!@#");
                        String clipbook_id = button_textarry[0];
                        String action = button_textarry[1];
                        Button btn = (Button) v;

                        RWViewerLog.d(TAG, "button action >>>" + action);
                        String event_name = "clip_removed_from_clipbook";
                        // Remove is chosen if either the tag or the visible text says Remove; in
                        // every other case the action is forced to Add.
                        if (action.equals("Remove") || btn.getText().equals("Remove")) {
                            btn.setText("Removing...");
                            action = "Remove";
                        } else {

                            btn.setText("Adding...");
                            action = "Add";
                            event_name = "clip_added_to_clipbook";
                        }
						

                        Helper.AnalyticsEvent(mContext, event_name, "click", "RWClipbookListPopupActivity", 0);
                        // Passes the clicked button so the task can update this row once the
                        // server replies.
                        _async_addClipToClipbook = new Async_AddClipToClipbook(clip_id, clipbook_id, action, btn);
                        _async_addClipToClipbook.execute();
                    }
                });


                ll_clipbooks.addView(item);

            }
        }

    }

    private class Async_AddClipToClipbook extends AsyncTask<String, String, String> {
        private static final String TAG = "com.readwhere.app.v3.activity.RWClipbookListPopupActivity.Async_AddClipToClipbook";
        String clip_id, clipbook_id, action;
        Button btn_add;

        public Async_AddClipToClipbook(String clip_id, String clipbook_id, String action, Button btn_add) {
            super();
            this.clip_id = clip_id;
            this.clipbook_id = clipbook_id;
            this.action = action;
            this.btn_add = btn_add;
        }

        @Override
        protected void onPreExecute() {
            // Offline or logged-out requests are cancelled here, before doInBackground, and a
            // cancelled AsyncTask also skips onPostExecute.
            if (!Helper.isNetworkAvailable(_instance)) {
                Toast.makeText(mContext, "Sorry, no internet connectivity.", Toast.LENGTH_SHORT).show();
                cancel(true);
                return;
            }
            if (userToken == null) {
                Toast.makeText(mContext, "Please log in", Toast.LENGTH_SHORT).show();
                cancel(true);
                return;
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // cancel(true) only marks the task; the method carries on and sends the request
            // anyway.
            if (flagLoading) {
                RWViewerLog.d(TAG, "doInBackground already loading >>");
                cancel(true);
            }
            // Reset only in onPostExecute, which AsyncTask does not call for a cancelled task.
            flagLoading = true;

            String api;
            // The action decides the endpoint, and both endpoints take the same three form fields.
            if (action.equalsIgnoreCase("Remove")) {
                api = APIURLHelper.getAPIBaseURLForPostReq() + "v1/clipbook/removeclip";
            } else {
                api = APIURLHelper.getAPIBaseURLForPostReq() + "v1/clipbook/addclip";
            }
            RWViewerLog.d(TAG, "doInBackground::api>>clip_id>>clipbbok_id>>action" + api + "  " + clip_id + "  " + clipbook_id + "   " + action);

            List<NameValuePair> value_pairs = new ArrayList<NameValuePair>(3);
            value_pairs.add(new BasicNameValuePair("session_key", userToken));
            value_pairs.add(new BasicNameValuePair("clip_id", clip_id));
            value_pairs.add(new BasicNameValuePair("clipbook_id", clipbook_id));

            String jsonForAdClip = Download.postHttpResponse(api, value_pairs);

            RWViewerLog.d(TAG, "doInBackground::jsonForAdClip>>>>>>>>>>>>>>>> " + jsonForAdClip);

            return jsonForAdClip;
        }

        @Override
        protected void onPostExecute(String jsonForAdClip) {
            RWViewerLog.d(TAG, "onPostExecute>>");

            super.onPostExecute(jsonForAdClip);
            flagLoading = false;

            // With a null reply the button keeps its "Adding..."/"Removing..." text, and its tag
            // still holds the action from before the tap.
            if (jsonForAdClip == null) {
                Toast.makeText(mContext, "Please try later", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject item = new JSONObject(jsonForAdClip);
                    if (item.has("status") && item.getBoolean("status")) {
                        // On success the button flips to the opposite action, e.g. a successful
                        // Add makes the text "Remove" and the tag "42!@#Remove".
                        String button_action = "Remove";
                        if (action.equalsIgnoreCase("Remove")) {
                            button_action = "Add";
                        }
                        btn_add.setText(button_action);
                        RWViewerLog.d(TAG, " inside if setting button new tag " + clipbook_id + "  " + button_action);
                        btn_add.setTag(null);
                        btn_add.setTag(clipbook_id + "!@#" + button_action);
                    } else {
                        // When status is false or missing, the button text and tag go back to the
                        // action that was tried, so the user can retry.
                        Toast.makeText(mContext, "Unable to " + action.toLowerCase() + " clip.Please try later.", Toast.LENGTH_SHORT).show();
                        btn_add.setText(action);
                        RWViewerLog.d(TAG, " inside else setting button new tag " + clipbook_id + "  " + action);
                        btn_add.setTag(null);
                        btn_add.setTag(clipbook_id + "!@#" + action);
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Closes the popup without changing any clipbook.
     */
    public void close(View v) {
        this.finish();
    }

}
