/*
 * Creates a new clipbook from the name the user types, using the session token and a POST to
 * v1/clipbook/create. createClipbook checks the name and starts Async_CreateClipbook; the task
 * hides the action row while the request runs and then returns through loadParentActivity. Unless
 * the "from_user_profile" extra is set, a new RWClipbookListPopupActivity is started with the same
 * clip_id, so the list is fetched again and shows the new clipbook. A null server reply is the one
 * case in which the user stays on this screen.
 */
package com.android.viewerlib.clips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.viewerlib.R;
import com.android.viewerlib.coredownloader.Download;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RWCreateClipbookActivity extends Activity {
    private static final String TAG = "com.readwhere.app.v3.activity.RWClipbookListPopupActivity";
    private Context mContext;
    private RWCreateClipbookActivity _instance;
    private Button btn_create_clipbook;
    private String userToken;
    private String clip_id;
    private TextView et_clipbook_name;
    private ProgressBar pbProgressFull;
    private Async_CreateClipbook _async_createClipbook;
    /**
     * Read from the intent and cleared by cancel; the shown code never reads it otherwise.
     */
    private Boolean reload_cliplist = false;
    /**
     * When true, loadParentActivity only finishes and does not reopen the clipbook list.
     */
    private Boolean from_user_profile = false;
    private RelativeLayout rl_clipbook_action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewer_create_clipbook);
        mContext = this;
        _instance = this;
        RWViewerLog.d(TAG, "onCreate");

        userToken = Helper.getRWToken(mContext);
        if (userToken == null) {
            RWViewerLog.d(TAG, "user not logged in");
            Toast.makeText(mContext, "Please login", Toast.LENGTH_SHORT).show();
           // finish() does not end onCreate, so the extras are still read and the views are still
           // initialized.
           this.finish();
        }
        clip_id = getIntent().getStringExtra("clip_id");
        reload_cliplist = getIntent().getBooleanExtra("reload_cliplist", false);
        from_user_profile = getIntent().getBooleanExtra("from_user_profile", false);
        Helper.AnalyticsPage(RWCreateClipbookActivity.this, "createclipbookpopup");
        initialize();
    }

    private void initialize() {
        et_clipbook_name = (TextView) findViewById(R.id.et_clipbook_name);
        pbProgressFull = (ProgressBar) findViewById(R.id.pbProgressFull);
        btn_create_clipbook = (Button) findViewById(R.id.btn_create_clipbook);
        rl_clipbook_action = (RelativeLayout) findViewById(R.id.rl_clipbook_action);
    }

    public void createClipbook(View v) {
        // Appending "" turns the text into a String that is never null, so only the empty check
        // matters; a name made only of spaces passes and is sent.
        String clipbook_name = et_clipbook_name.getText() + "";
        if (clipbook_name == null || clipbook_name.isEmpty()) {
            Toast.makeText(mContext, "Please enter clipbook name", Toast.LENGTH_SHORT).show();
        } else {
            _async_createClipbook = new Async_CreateClipbook(clipbook_name);
            _async_createClipbook.execute();
        }
    }

    private class Async_CreateClipbook extends AsyncTask<String, String, String> {
        private static final String TAG = "com.readwhere.app.v3.activity.RWCreateClipbookActivity.Async_CreateClipbook";
        String clipbook_name;

        public Async_CreateClipbook(String clipbook_name) {
            super();
            this.clipbook_name = clipbook_name;
        }

        @Override
        protected void onPreExecute() {

            // cancel(true) here is AsyncTask.cancel(boolean), not the activity's cancel(View),
            // because the nested class's own method hides the outer one.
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

            // Hiding the action row while the request runs stops a second create from being sent.
            pbProgressFull.setVisibility(View.VISIBLE);
            rl_clipbook_action.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {

            String api = APIURLHelper.getAPIBaseURLForPostReq() + "v1/clipbook/create";

            RWViewerLog.d(TAG, "doInBackground::api>>clipbbok_name>>" + api + "  " + clipbook_name);

            List<NameValuePair> value_pairs = new ArrayList<NameValuePair>(2);
            value_pairs.add(new BasicNameValuePair("session_key", userToken));
            // Sends the name exactly as typed, with no trimming.
            value_pairs.add(new BasicNameValuePair("name", clipbook_name));

            String jsonForAdClip = Download.postHttpResponse(api, value_pairs);

            RWViewerLog.d(TAG, "doInBackground::json>>>>>>>>>>>>>>>> " + jsonForAdClip);

            return jsonForAdClip;
        }

        @Override
        protected void onPostExecute(String jsonForAdClip) {
            RWViewerLog.d(TAG, "onPostExecute>>");
            super.onPostExecute(jsonForAdClip);

            // A null response shows the toast and returns early, skipping loadParentActivity. The
            // user stays on this screen with the progress bar hidden and the action row shown.
            if (jsonForAdClip == null) {
                Toast.makeText(mContext, "Please try later", Toast.LENGTH_SHORT).show();
                pbProgressFull.setVisibility(View.GONE);
                rl_clipbook_action.setVisibility(View.VISIBLE);
                return;
            } else {
                try {
                    JSONObject item = new JSONObject(jsonForAdClip);
                    // Success and failure both show a toast and then go to loadParentActivity; a
                    // JSON parse error shows nothing and also goes there.
                    if (item.has("status") && item.getBoolean("status")) {
                        Toast.makeText(mContext, "Clipbook created", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Unable to create clipbook.Please try later.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
            loadParentActivity();
        }
    }

    public void cancel(View v) {
        // Clears the flag before leaving, so cancel returns to the list the same way a finished
        // create does.
        reload_cliplist = false;
        loadParentActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the screen back into its idle state each time it comes to the front, and also runs
        // before any create has started.
        pbProgressFull.setVisibility(View.GONE);
        rl_clipbook_action.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a task still RUNNING is cancelled, so onPostExecute does not touch views of a
        // destroyed activity.
        if (_async_createClipbook != null && _async_createClipbook.getStatus() == AsyncTask.Status.RUNNING) {
            _async_createClipbook.cancel(true);
        }
    }

    private void loadParentActivity() {

        if (!from_user_profile) {
            Intent i = new Intent(RWCreateClipbookActivity.this, RWClipbookListPopupActivity.class);
            i.putExtra("clip_id", clip_id);
            // A new list popup is needed here, because RWClipbookListPopupActivity finished itself
            // before opening this screen.
            startActivity(i);
        }
        this.finish();
    }

}
