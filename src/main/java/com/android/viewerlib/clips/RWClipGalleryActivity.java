/*
 * Shows a swipeable pager of clips. The clips come from the launching intent or, when a clip_id
 * extra is given, are built from the JSON reply of a Volley fetch for the following clip. onCreate
 * picks the path, and both paths end in loadClips. loadClips closes the screen on an empty list,
 * otherwise records analytics, wires the adapter and jumps to the start position. Page changes
 * keep clipPosition and the action-bar title in step with the pager. The share action fills the
 * inherited share fields from the current page before calling share(), and onDestroy cancels the
 * parse task and requests under this class's Volley tag.
 */
package com.android.viewerlib.clips;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.activity.MyActivity;
import com.android.viewerlib.coredownloader.iVolleyDataMediator;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ViewerClass;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;
import com.androidquery.AQuery;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class RWClipGalleryActivity extends MyActivity implements iMyVolleyMediator,

        ViewPager.OnPageChangeListener, iActivityCliplistMediator, iVolleyDataMediator {

    /**
     * Tag attached to the clip fetch, so VResponse can recognise its reply and onDestroy can
     * cancel it by tag.
     */
    private static final String CLIPGALLERY_VOLLEY_TAG = "CLIPGALLERY.VOLLEY.TAG";
    /**
     * Parser for the fetched JSON, kept so a newer reply or onDestroy can cancel one that is still
     * running.
     */
    private ClipListAsync clipListTask;
    private String clipApiUrl, clip_id;
    private MyVolley volley;
    private final static String TAG = "com.readwhere.app.v3.activity.RWClipGalleryActivity";
    private RWClipGalleryActivity _instance;
    private Context _mContext;
    private ViewPager _clipPager;
    private ArrayList<Clips> _clipsList = new ArrayList<Clips>();
    private ClipAdapter _clipAdapter;
    /**
     * Index of the first page shown; a negative extra is clamped to 0 in onCreate.
     */
    private int _startPosition = 0;
    private Toast toast;
    public static Bitmap clip_bitmap;
    /**
     * Last page reported by onPageSelected; addToClipbook reads this, while sharing reads the
     * pager's current item directly.
     */
    private int clipPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewer_plugin_image_gallery);
        _instance = this;
        _mContext = this;

        // view pager...........
        _clipPager = (ViewPager) findViewById(R.id.clipPager);
        toast = new Toast(_mContext);

        Intent i = getIntent();
        Bundle extras = i.getExtras();

        // The list from the extras is used directly only when no clip_id is given; otherwise it is
        // replaced in onClipListFirstTimeLoad.
        _startPosition = extras.getInt("position", 0);
        _clipsList = extras.getParcelableArrayList("cliplist");
        clip_id = extras.getString("clip_id", null);

        if (_startPosition < 0) {
            _startPosition = 0;
        }

        if (clip_id != null) {
            RWViewerLog.d(TAG, "clip id >>> " + clip_id);

            // The request targets the id after the given one, e.g. clip_id "41" asks for clip 42
            // with one record, so clip_id has to parse as an int.
            int nextClipId = Integer.parseInt(clip_id) + 1;

            RWViewerLog.d(TAG, "next clip id >> " + nextClipId);

            clipApiUrl = APIURLHelper.getAPIBaseURLForGetReq(_mContext) + "v1/clip/get/clip_id/" + nextClipId + "/record/1";

            RWViewerLog.d(TAG, "clipApiUrl >>> " + clipApiUrl);

            volley = new MyVolley(_mContext, this);
            // The reply is handled in VResponse on success or VError on failure, and the list is
            // built from the JSON there.
            volley.getCachedJsonObject(clipApiUrl, false, CLIPGALLERY_VOLLEY_TAG);
        } else {
            loadClips();
        }
    }

    @Override
    public void showShortToast(String msg) {
        // Each call replaces the stored toast, so the field always holds the latest one shown.
        toast = Toast.makeText(_mContext, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void loadClips() {
        // A null or empty list ends the activity before any index is read, so trackAnalytics and
        // updateTitle can rely on at least one element.
        if (_clipsList == null || _clipsList.size() == 0) {
            showShortToast("Unable to load clips");
            finish();
            return;
        }

        // now analytics....
        trackAnalytics();

        _clipAdapter = new ClipAdapter(_instance, _clipsList, Helper.getRWToken(_mContext));
        _clipPager.setAdapter(_clipAdapter);
        _clipPager.setPageMargin(10);
        _clipPager.setPageMarginDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        _clipPager.setOnPageChangeListener(this);
        _clipPager.setCurrentItem(_startPosition);

        // The title is set here for the start page; clipPosition stays 0 until the first
        // onPageSelected.
        updateTitle(_startPosition);
    }

    private void trackAnalytics() {
        // analytics....................

        RWViewerLog.d(TAG, "  clip list size >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + _clipsList.size());

        // The page name joins the start clip's title id and name, e.g. id 12 and name "Daily" give
        // "ClipList : 12 : Daily".
        String page_title = "ClipList : " + _clipsList.get(_startPosition).getTitleId() + " : " + _clipsList.get(_startPosition).getTitleName();
        Helper.AnalyticsPage(_mContext, page_title);

        // end of analytics.........

        setActionBarTitle(_clipsList.get(_startPosition).getTitleName() + " Clips");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RWViewerLog.d(TAG + " : position>>>>>>>>>> :" + position + "  positionOffset>>>>>>>>>>>>>>>>>. :"
                + " " + "   total size:>>>>>>>>>>>>>>>>>>>>>> " + _clipsList.size());

        // This runs on every scroll callback, so while offline the toast can be raised many times
        // during one swipe.
        if (!Helper.isNetworkAvailable(_instance)) {
            showShortToast("No network available");
        }
    }

    @Override
    public void onPageSelected(int position) {
        clipPosition = position;
        updateTitle(position);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.share, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here

        if (item.getItemId() == R.id.action_share) {
            shareClip();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void shareClip() {
        if (_clipPager == null) {
            return;
        }

        if (_clipsList == null || _clipsList.size() == 0) {
            return;
        }

        // Uses the pager's live position rather than clipPosition.
        Clips _clip = _clipsList.get(_clipPager.getCurrentItem());

        String clip_web_url;

        // With no configured epaper URL a fixed web address is used; otherwise "c/" and the id are
        // appended directly, so the base needs its own trailing slash.
        if (Viewerlib.getInstance().getEpaperURL() == null) {
            clip_web_url = "https://www.paperstand.example/read/c/" + _clip.getId();
        } else {
            String epaperUrl = Viewerlib.getInstance().getEpaperURL();
            clip_web_url = epaperUrl + "c/" + _clip.getId();
        }

        String app_download_url = "https://play.google.com/store/apps/details?id=" + getPackageName();

        String SHARE_APP = "Download app now ! " + app_download_url;
        // These inherited share fields are all set before share() is called; SMS and mail get the
        // same text, and only those two and Twitter and Facebook carry the app link.
        SHARE_CAPTION_TEXT = "Clip of " + _clip.getTitleName() + "   " + clip_web_url;
        SHARE_SMS_TEXT = SHARE_MAIL_TEXT = "Clip of " + _clip.getTitleName() + " " + clip_web_url + "\n" + SHARE_APP;
        SHARE_MAIL_SUBJECT = "Clip of " + _clip.getTitleName();
        SHARE_TWITTER_TEXT = "Clip of " + _clip.getTitleName() + " " + clip_web_url + ".  Download @mypaperstand app- " + app_download_url;
        SHARE_FACEBOOK_TEXT = "Clip of " + _clip.getTitleName() + " " + clip_web_url + " .Download paperstand app & read newspapers, magazines, books, comics & journals online & offline. Download now ! " + app_download_url;

        String clip_image_url = _clip.getOriginalUrl();

        // Without an original URL no file is attached, and SHARE_IMAGE_FILE keeps whatever it held
        // from an earlier share.
        if (clip_image_url != null) {
            AQuery aq = new AQuery(_mContext);
            File f = null;

            String image_url_full = Helper.getChunkFinalUrlV2(clip_image_url);

            f = aq.makeSharedFile(image_url_full, "android.png");

            SHARE_IMAGE_FILE = f;
        }

        share();
    }

    /**
     * Shares a bitmap instead of a file; a null bitmap does nothing.
     */
    public void shareClipThumb(Bitmap bitmap) {
        if (bitmap != null) {
            SHARE_IMAGE_BITMAP = bitmap;
            share();
        }
    }

    /**
     * Any lookup exception, including a name that is not found, counts as not installed.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void addToClipbook() {
        RWViewerLog.d(TAG, "clicked  add to clipbook image>>");
        Intent i = new Intent(_mContext, RWClipbookListPopupActivity.class);
        // Uses clipPosition, the last page reported by onPageSelected, so it needs a prior page
        // selection to differ from index 0.
        i.putExtra("clip_id", _clipsList.get(clipPosition).getId());
        startActivity(i);
    }

    // load clip in browser
    private void loadWebClip() {
        RWViewerLog.d(TAG + " : loadWebClip : position = " + _clipPager.getCurrentItem());

        // Always uses the fixed web address, whether or not an epaper URL is configured.
        String clip_web_url = "http://www.paperstand.example/read/c/" + _clipsList.get(_clipPager.getCurrentItem()).getId();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(clip_web_url));
        startActivity(intent);

    }

    @Override
    public void onPageScrollStateChanged(int pageState) {
    }

    private void updateTitle(int position) {
        // position has to be a valid index into _clipsList.
        setActionBarTitle(_clipsList.get(position).getTitleName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a task still running is cancelled; Volley requests under this class's tag are
        // cancelled whatever their state.
        if (clipListTask != null && clipListTask.getStatus() == AsyncTask.Status.RUNNING) {
            clipListTask.cancel(true);
        }

        ViewerClass.getInstance().cancelPendingRequests(CLIPGALLERY_VOLLEY_TAG);

    }

    /**
     * Downloads a thumbnail and passes it to shareClipThumb on the UI thread; the URL comes from
     * the constructor, and the execute params are ignored.
     */
    private class Async_loadClipThumb extends AsyncTask<String, Void, Boolean> {
        private Context mContext;
        private String url;
        private static final String TAG = "com.readwhere.app.v3.async.Async_loadClipThumb";
        private Bitmap clip_bitmap = null;

        public Async_loadClipThumb(Context context, String url) {
            this.mContext = context;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            // When offline, the task cancels itself before its background work, so onPostExecute
            // is not called and no bitmap is shared.
            if (!Helper.isNetworkAvailable(_instance)) {
                showShortToast("Sorry, no internet connectivity.");
                cancel(true);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                URL thumb_u = new URL(url);
                clip_bitmap = BitmapFactory.decodeStream(thumb_u.openConnection().getInputStream());

            } catch (Exception e) {
                // Any exception, such as a malformed URL or an I/O failure, returns false and
                // leads to the "Please try later" toast.
                return false;
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            super.onProgressUpdate(new Void[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // decodeStream can return null without throwing, which is why the bitmap is checked on
            // top of the result.
            if (result && clip_bitmap != null) {
                shareClipThumb(clip_bitmap);
            } else {
                showShortToast("Please try later");
            }

        }
    }

    @Override
    public void onClipListLoad(ArrayList<Clips> response) {


    }

    @Override
    public void onClipListFirstTimeLoad(ArrayList<Clips> response) {
        // Replaces the extras list with the fetched clips, so loadClips's empty check applies to
        // the fetched result.
        _clipsList = response;
        loadClips();
    }

    @Override
    public void VPreExecute() {

    }

    @Override
    public void VResponse(JSONObject response, String TAG) {
        // Replies that carry any other tag are ignored.
        if (TAG.equalsIgnoreCase(CLIPGALLERY_VOLLEY_TAG)) {
            if (response.toString() == null)
                return;

            // A parse that is still running is cancelled, so only the latest reply fills the list.
            if (clipListTask != null && clipListTask.getStatus() == AsyncTask.Status.RUNNING) {
                clipListTask.cancel(true);
            }

            clipListTask = new ClipListAsync(this, response.toString(), true, true);
            clipListTask.getClipList();
        }
    }

    @Override
    public void VError(VolleyError error, String TAG) {
        String msg = "Failed to load.Please try later.";
        // Only NetworkError gets its own message, and every other type falls back to the default;
        // Volley's NoConnectionError is a NetworkError subclass, so it matches this first branch.
        if (error instanceof com.android.volley.NetworkError) {
            msg = "Sorry, no internet connectivity.";
        } else if (error instanceof com.android.volley.ServerError) {
            msg = "Failed to load.Please try later.";
        } else if (error instanceof com.android.volley.AuthFailureError) {
            msg = "Failed to load.Please try later.";
        } else if (error instanceof com.android.volley.ParseError) {
            msg = "Failed to load.Please try later.";
        } else if (error instanceof com.android.volley.NoConnectionError) {
            msg = "Failed to load.Please try later.";
        } else if (error instanceof com.android.volley.TimeoutError) {
            msg = "Failed to load.Please try later.";
        }
        showShortToast(msg);
    }


}
