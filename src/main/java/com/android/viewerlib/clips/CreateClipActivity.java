/*
 * Saves a selected rectangle of the current page as a clip. onCreate reads the session token,
 * viewer type, page number and rectangle from the extras, then ASynk_loadLookupData fetches the
 * clip categories in the background and builds one radio button per category. On save, onClick
 * checks the caption length and the network, then setCoordinates fills the shared fields
 * (coordinates, chosen category, page key) that createClip posts through MyVolley. This activity
 * is the Volley mediator: VPreExecute shows a blocking dialog, and VResponse or VError dismisses
 * it. On success, a VIEWER_CLIP_CREATED broadcast carries the new clip id and the activity closes.
 */
package com.android.viewerlib.clips;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.viewerlib.R;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*This activity will create clip according to selection.*/
public class CreateClipActivity extends AppCompatActivity implements iMyVolleyMediator {

    /**
     * Null until categories load, and it stays null if none arrive, so setCoordinates checks it
     * before reading a selection.
     */
    public RadioGroup rgp;
    public ProgressDialog pd;
    public String TAG = "com.readwhere.app.v3.activity.CreateClipActivity";
    /**
     * Filled on the background thread in doInBackground and read on the UI thread afterwards. List
     * positions match the radio button ids set in inflate_data.
     */
    public ArrayList<ClipCategory> _clipCategory;
    /**
     * When present, the caption field is shown and both the caption and session_key are sent.
     */
    public String userToken;
    private static final String CREATE_CLIP_VOLLEY_TAG = "CreateClip.Volley";

    private Context mContext;
    private CreateClipActivity _instance;

    private LinearLayout ll_cancel, ll_save;
    /**
     * The selection rectangle passed under "cord". Its left, top, right and bottom become x0, y0,
     * x1 and y1.
     */
    private RectF coord;
    private Toast toast;
    private float left, top, right, bottom;
    private String viewer_type;
    /**
     * -1 when the extras carry no page, in which case CurrentVolume's current page is used
     * unchanged.
     */
    private int currentPageNumber;
    private TextView tv_caption, et_caption;
    private String caption;
    private ScrollView sc_category;
    private String category_name;
    private ProgressBar progress;
    private MyVolley volley;
    /**
     * 0 stands for "no category", and then no category_id parameter is sent.
     */
    private int category_id;
    final ArrayList<String> checked_items = new ArrayList<String>();
    private String page_key;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.clipdata);

        _instance = this;
        mContext = this;
        toast = new Toast(mContext);

        // GET PARAMS VALUE //
        Bundle extras = getIntent().getExtras();
        // Without extras there is no rectangle or page to clip, and the return keeps the rest of
        // onCreate from running.
        if (extras == null) {
            finish();
            return;
        }

        // Read before initialize, which checks the token to decide whether to show the caption
        // fields.
        userToken = extras.getString("userToken");
        viewer_type = extras.getString("viewer_type");
        currentPageNumber = extras.getInt("current_page", -1);
        coord = (RectF) extras.get("cord");

        // Initialize all views
        initialize();

        // Started after initialize, because onPreExecute shows the progress view found there.
        new ASynk_loadLookupData().execute();
    }

    public void onClick(View v) {
        if (v == ll_cancel) {
            _instance.finish();
        }

        else if (v == ll_save) {
            RWViewerLog.d(TAG, " clip save clicked");
            if (userToken != null) {
                // Concatenating with "" turns the text into a String, so it is never null here.
                // Example: a 141-character caption is rejected while 140 passes. Without a token,
                // caption stays null and is left out of the request.
                caption = et_caption.getText() + "";
                if (caption != null && caption.length() > 140) {

                    Toast.makeText(_instance, "Only 140 characters allowed in caption", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            /********************* Analytics Code ***********************/
            Helper.AnalyticsEvent(mContext, "clip_create", "clicked", "CreateClipActivity", 0);
            /********************* Analytics Code ***********************/
            /* Check for internet Connectivity */
            final boolean isNetAvail = Helper.isNetworkAvailable(_instance);
            if (!isNetAvail) {
                showShortToast("Sorry, no internet connectivity.");
                return;
            }
            // setCoordinates must come first: it fills the coordinates, category and page_key that
            // createClip reads.
            setCoordinates();
            createClip();
        }
    }

    /* Initialize All View Elements */
    private void initialize() {
        ll_cancel = (LinearLayout) findViewById(R.id.ll_cancel);
        ll_save = (LinearLayout) findViewById(R.id.ll_save);
        tv_caption = (TextView) findViewById(R.id.tv_caption);
        et_caption = (TextView) findViewById(R.id.et_caption);
        sc_category = (ScrollView) findViewById(R.id.sc_category);
        progress = (ProgressBar) findViewById(R.id.progress);
        if (userToken != null) {
            tv_caption.setVisibility(View.VISIBLE);
            et_caption.setVisibility(View.VISIBLE);
        }
    }

    /* Set x,y co-ordinate for clip  */
    private void setCoordinates() {
        left = coord.left;
        top = coord.top;
        right = coord.right;
        bottom = coord.bottom;
        Log.d("clip_create", left + ">" + top + ">" + right + ">" + bottom);

        // Reset on every save so values from an earlier attempt are not sent again.
        category_name = null;
        category_id = 0;
        page_key = null;
        if (rgp != null) {
            int selectedId = rgp.getCheckedRadioButtonId();
            View radioButton = rgp.findViewById(selectedId);
            // With nothing checked, no button is found and the index is -1. Otherwise the index
            // equals the category position, e.g. the third button gives _clipCategory.get(2).
            int clicked_item = rgp.indexOfChild(radioButton);
            // A negative index means no category is checked.
            if (clicked_item >= 0) {
                category_name = _clipCategory.get(clicked_item).getName();
                category_id = _clipCategory.get(clicked_item).getId();
            }
        }
        try {
            /*UPDATE CURRENT PAGE FROM EXTRAS (FROM SWIPE PAGE TO PDF VIEW CASE)*/
            if (currentPageNumber != -1) {
                // Keeps CurrentVolume on the page the clip was drawn on before the key is looked
                // up.
                CurrentVolume.setCurrentPageNum(currentPageNumber);
            }
            if (viewer_type.equalsIgnoreCase("pdf")) {
                page_key = CurrentVolume.getPdfHolder(CurrentVolume.getCurrentPageNum()).getFullkey();
            } else {
                // The page meta list is zero-based while page numbers start at 1, so page 5 reads
                // element 4. The PDF holder takes the page number directly.
                page_key = CurrentVolume.getPageMetaList().get(CurrentVolume.getCurrentPageNum() - 1).getKey();
            }
        } catch (RWException  e) {
            showShortToast("Please try later.");
        }catch (Exception e) {
            showShortToast("Please try later.");
        }
    }

    /*Hit server to create clip */
    private void createClip() {

        // Without a page key the server cannot tell which page the clip belongs to, so no request
        // is sent.
        if (page_key == null) {
            showShortToast("Please try later.");
            return;
        }
        /* Building a url */
        String url = APIURLHelper.getAPIBaseURLForPostReq();
        url += "v1/clip/create";

        RWViewerLog.d(TAG + " category_name " + category_name);

        RWViewerLog.d(TAG, left + "");
        RWViewerLog.d(TAG, top + "");
        RWViewerLog.d(TAG, right + "");
        RWViewerLog.d(TAG, bottom + "");
        RWViewerLog.d(TAG, "page_key" + page_key);
        RWViewerLog.d(TAG, "caption" + caption);
        RWViewerLog.d(TAG, "category_id" + category_id);

        /* Creating param to Send */
        HashMap<String, String> hmap = new HashMap<String, String>();
        // All values go as strings. Floats are converted by concatenation, e.g. 12.5f becomes
        // "12.5".
        try {
            hmap.put("platform", "android");
            hmap.put("x0", left + "");
            hmap.put("y0", top + "");
            hmap.put("x1", right + "");
            hmap.put("y1", bottom + "");

            hmap.put("page_key", page_key);

            if (userToken != null) {
                hmap.put("session_key", userToken);
            }
            if (caption != null) {
                hmap.put("caption", caption);
            }
            if (category_id != 0) {
                hmap.put("category_id", category_id + "");
            }
        } catch (Exception e) {
            RWViewerLog.d(TAG, "" + e);
        }
        /* Json Response */
        volley = new MyVolley(mContext, _instance);
        volley.getPOSTJsonObject(url, CREATE_CLIP_VOLLEY_TAG, hmap);

    }

    /**
     * The dialog cannot be cancelled, which keeps the user from saving again while the request is
     * in flight.
     */
    @Override
    public void VPreExecute() {
        // START LOADER //
        pd = new ProgressDialog(_instance);
        pd.setTitle("Creating clip...");
        pd.setMessage("Please wait.");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
    }

    @Override
    public void VResponse(JSONObject obj, String TAG_String) {
        RWViewerLog.d(TAG, " VResponse " + obj.toString());
        try {
            if (pd != null) {
                pd.dismiss();
            }
            // CHECK CLIP CREATION STATUS //
            if (obj.has("status") && obj.getBoolean("status") && obj.has("data")) {
                // RESPONSE IS SUCCESS //
                JSONObject jdata = obj.getJSONObject("data");
                setUpResult(jdata);
            } else
                // SERVER SEND SOME FAILED MESSAGE //
                showShortToast("Failed to create clip.Please try later.");
        } catch (JSONException e) {
            RWViewerLog.d(TAG, e + "");
        }
    }

    /**
     * Broadcasts only when the response holds "clipid". The activity finishes whether or not the
     * broadcast went out.
     */
    private void setUpResult(JSONObject jdata) {


        RWViewerLog.d(TAG, "setUpResult :: " + jdata);
        if (jdata == null) {
            return;
        }

        try {
            if (jdata.has("clipid")) {
                String clip_id = jdata.getString("clipid");
                // The value is unused, but a missing "key" throws here and skips the broadcast.
                jdata.getString("key");


                Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_CLIP_CREATED);
                intent.putExtra("clip_id", clip_id);
                // Receivers of VIEWER_CLIP_CREATED get the new clip id and a position of 0.
                intent.putExtra("position", 0);
                mContext.sendBroadcast(intent);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        _instance.finish();
    }

    @Override
    public void VError(VolleyError error, String TAG_String) {
        RWViewerLog.d(TAG, "VError >>");
        String error_msg = "Failed to create clip.Please try later.";

        if (pd != null) {
            pd.dismiss();
        }


        // Any NetworkError, including Volley's NoConnectionError, replaces the message with the
        // connectivity text. The other listed error types append their name to the default
        // message.
        if (error instanceof NetworkError) {

            error_msg = "Sorry, no internet connectivity.";
        } else if (error instanceof ServerError) {
            error_msg += "  server error ";

        } else if (error instanceof AuthFailureError) {
            error_msg += "  AuthFailureError ";

        } else if (error instanceof ParseError) {
            error_msg += "  ParseError ";

        } else if (error instanceof NoConnectionError) {
            error_msg += "  NoConnectionError ";

        } else if (error instanceof TimeoutError) {
            error_msg += "  TimeoutError ";

        }

        showShortToast(error_msg);
        RWViewerLog.d(TAG, error_msg);
    }

    public void showShortToast(String message) {
        toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        // DISPLAY //
        toast.show();
    }

    /**
     * Only dismisses a dialog that is showing.
     */
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    // ON DESTROY //
    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity goes away keeps its window from outliving the
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /*Asynctask to load the clip categories in the background*/
    public class ASynk_loadLookupData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs off the UI thread. isCancelled is checked only after the loader constructor
            // returns.
            String url = APIURLHelper.getAPIBaseURLForGetReq(mContext);
            url += "v1/clip/getcategories";

            ClipCategoryLoader _clipLoader = new ClipCategoryLoader(mContext, url);
            if (isCancelled()) {
                RWViewerLog.d(TAG, "task canselled .....returning from backdround>>>>>>>>>>>>>>>");
                return false;
            }
            _clipCategory = _clipLoader.getTitleList();
            // True only for a non-null, non-empty category list.
            return _clipCategory != null ? _clipCategory.size()>0 ? true : false : false;
        }

        @Override
        protected void onPostExecute(Boolean hasData) {
            super.onPostExecute(hasData);
            // With no categories but a working network, nothing changes: no radio group is built,
            // so rgp stays null and saves carry no category.
            if (!hasData) {
                /* Check for internet Connectivity */
                final boolean isNetAvail = Helper.isNetworkAvailable(mContext);
                if (!isNetAvail) {
                    progress.setVisibility(View.GONE);
                    showShortToast("Sorry, no internet connectivity.");
                }

            }
            if (hasData) {
                progress.setVisibility(View.GONE);
                sc_category.setVisibility(View.VISIBLE);
                inflate_data();
            }
        }

        /* Inflate the layout. */
        public void inflate_data() {
            // Called on the UI thread from onPostExecute. The group and its buttons are added to
            // sc_category only once, per task run.
            rgp = new RadioGroup(_instance);
            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparam.setMargins(0, 8, 0, 8);
            for (int i = 0; i < _clipCategory.size(); i++) {
                RadioButton rbn = new RadioButton(_instance);
                // Button ids equal list positions, which is how setCoordinates maps a checked
                // button back to its category.
                rbn.setId(i);
                rbn.setText(_clipCategory.get(i).getName());
                rbn.setTextColor(getResources().getColor(R.color.themeTextColor));
                rbn.setTextSize(16);
                rbn.setLayoutParams(lparam);
                // setButtonTintList exists only from Lollipop on. Older devices keep the default
                // button colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // for lollipop devices
                    rbn.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.themeTextColor)));
                }
                rbn.setHighlightColor(getResources().getColor(R.color.themeTextColor));
                rgp.addView(rbn);
            }
            sc_category.addView(rgp);
        }
    }

}
