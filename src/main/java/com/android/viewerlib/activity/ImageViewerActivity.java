/*
 * Runs the lightweight page-image reader for one volume. doOnCreate reads the serialized Document
 * and the start page from the intent, wires views and listeners and registers broadcast receivers;
 * onCreate then starts the content download once storage or media permission is available.
 * Download progress comes back as broadcasts to Broadcast_Best_Fit, which builds the
 * ImageViewerAdapter on the ViewPager through resetPages and reveals the toolbars. Page swipes and
 * seek-bar drags both set _currentPageno, which is copied into CurrentVolume and the Document and
 * drives read tracking, analytics and interstitial ad pacing. Side flows cover clipping over the
 * current page, shelf checks and adds on AsyncTasks, sharing, plugin media, and a hand-off to
 * PdfViewerActivity in HD mode once the native library exists (it is fetched through a Volley
 * lookup otherwise).
 */
package com.android.viewerlib.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.clips.Clip;
import com.android.viewerlib.clips.ClipsActivity;
import com.android.viewerlib.clips.CreateClipActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Pdf;
import com.android.viewerlib.coredownloader.Download;
import com.android.viewerlib.coredownloader.iVolleyDataMediator;
import com.android.viewerlib.downloadmanager.BestFitGenerator;
import com.android.viewerlib.downloadmanager.ContentDownloader;
import com.android.viewerlib.downloadmanager.PdfDownloader;
import com.android.viewerlib.externalprojects.CropImageView;
import com.android.viewerlib.general.BestFitDelivery;
import com.android.viewerlib.general.HQDelivery;
import com.android.viewerlib.general.ImageViewerAdapter;
import com.android.viewerlib.general.MUPdfView;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.helper.MyStopwatch;
import com.android.viewerlib.utility.Document;
import com.android.viewerlib.utility.MyBannerAd;
import com.android.viewerlib.utility.MyInterstitialAd;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ViewerClass;
import com.android.viewerlib.utility.VolumeReadTracker;
import com.android.viewerlib.utility.ZoomData;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements iMyVolleyMediator so the library lookup started by process_SO_Download reports back
 * through VResponse or VError. The iVolleyDataMediator hook VPreExecute does nothing here.
 */
public class ImageViewerActivity extends AppCompatActivity implements iMyVolleyMediator, iVolleyDataMediator {

    private final String TAG = "viewerlib.activity.ImageViewerActivity";

    static final int MIN_DISTANCE = 100;
    float downX, downY, upX, upY;
    /**
     * Holds one page per entry of CurrentVolume's page meta list. Pager positions are zero-based,
     * while _currentPageno and every displayed page number are one-based, so the code converts
     * with plus or minus one wherever the two meet.
     */
    private ViewPager ViewPages;

    /**
     * Stays null until the first resetPages call that finds a non-empty page meta list. After
     * that, resetPages and onConfigurationChanged only notify it of changes and never create it
     * again.
     */
    private ImageViewerAdapter mPagesAdapter = null;
    private TextView _headerBarValue;
    private SeekBar _navBar;
    private FrameLayout fl_navbarroot;
    private TextView navigation_bar_thumb_value;
    private LinearLayout ll_navigation_values_holder;
    private ImageView _navBarImage;
    private ViewAnimator mTopBarSwitcher, mTopBarSwitcherClip;
    private TextView tvDownloadStatus;
    private ProgressDialog _progressdialog;
    /**
     * _currentPageno is one-based and is kept one ahead of the seek bar's progress: page 5
     * corresponds to progress 4 and to pager item 4.
     */
    private int _currentPageno = 1, _availablePageno = 0;
    /**
     * A shared fade-out, configured in attachListeners and replayed on the thumbnail holder each
     * time a seek-bar drag ends.
     */
    private Animation anim;
    /**
     * broadcast_register fills five of these with separate Broadcast_Best_Fit objects and gives
     * each a filter for a single action. The shared onReceive then dispatches on the action, and
     * doDestroy unregisters each one individually.
     */
    private Broadcast_Best_Fit Broadcast_PdfList_size_available, Broadcast_toggle, Broadcast_Best_Fit, Broadcast_Pdf_download_error, Broadcast_List_not_available, Broadcast_SODownloadedReceiver;
    private TextView cancel_clip;
    private Toast _lockToast;
    private ShelfDataAsync shelfAscIns;
    private Document _document;
    private FrameLayout _fl_main;
    private MyInterstitialAd _MyInterstitialAd;
    private RelativeLayout _navLayout, r_ad;
    private TextView _navBarValue, tv_pdfreadingmode;
    String PdfKey, folderpath;
    private PdfDownloader pdfDownloader;
    private ImageView btn_browse;
    private LinearLayout ll_options_layout;
    private TextView tv_pdftoggle;
    private LayoutInflater inflater;
    /**
     * When this equals "UnLock", page turning is allowed. Any other value makes the pager consume
     * touches and makes the seek bar snap back to the current page, with the "Please wait..."
     * toast shown instead.
     */
    String PDFRENDER = "UnLock";
    private CropImageView cropImageView;
    private LinearLayout btn_addtoshelf;
    private ImageView btn_share, btn_viewer_type, ivSwitchViewer;
    private String type, price;
    public String vol_id;
    public String readingmode;
    private LinearLayout view_clip, ll_switch_viewer;
    private TextView tv_switch_viewer;

    /**
     * The toast is created once and then re-shown, so repeated blocked touches reuse one toast
     * instead of queueing many.
     */
    private void showLockToast() {
        if (_lockToast == null) {
            String message = "Please wait...";
            _lockToast = Toast.makeText(_instance, message, Toast.LENGTH_SHORT);
        }
        _lockToast.show();
    }

    private ArrayList<Pdf> pdfList;

    private static final String COMMENTING = "comment";

    protected boolean Stop_pdf = false;

    /**
     * Holds the time in epoch seconds of the last ad load, or of activity creation.
     * getInterstitialDisplayStatus treats 0 as "never set".
     */
    private long interstitial_timestamp = 0;
    public int error_page_count = 0;

    /**
     * Constants
     */
    private static final String TAG_LOAD_SO_PATH = "load_so.volley.tag";

    private HashMap<Integer, Integer> best_fit_generated_hash = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> retry_best_fit_hash = new HashMap<Integer, Integer>();
    private final int RETRY_BEST_FIT_COUNT  = 3;
    /**
     * The share-text fields below are filled by the share button just before share() runs.
     * shareOld clears them after building its chooser.
     */
    private String SHARE_POPUP_HEADING = "Share Via";
    private String SHARE_MAIL_SUBJECT = "";
    private String SHARE_MAIL_TEXT = "";
    private String SHARE_TWITTER_TEXT = "";
    private String SHARE_FACEBOOK_TEXT = "";
    private String SHARE_SMS_TEXT = "";

    /**
     * Counts how often getInterstitialDisplayStatus has granted an ad. It is compared against the
     * per-volume ad limit.
     */
    private int interstitial_shown_count = 0;
    /**
     * Comes from the "show_HD_switch_dialog" extra, which defaults to true. When false, the
     * list-ready broadcast never offers the HD switch.
     */
    private boolean show_HD_switch_dialog = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // doOnCreate has to run before the permission branch, because it sets mContext, _instance,
        // vol_id, type and _document, all of which start_download_process reads.
        super.onCreate(savedInstanceState);
        doOnCreate();
        // On API 33 and above, the media-image permission gates the download. If the platform says
        // a rationale is due, the settings dialog is shown instead of a new request; otherwise the
        // permission is requested with code 101 and the download waits for
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!Helper.checkIfAlreadyhaveReadImagePermission(ImageViewerActivity.this)) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    showPermissionDialog();
                } else {
                    ActivityCompat.requestPermissions(this, new
                            String[]{Manifest.permission.READ_MEDIA_IMAGES}, 101);

                }
            } else {
                start_download_process(vol_id, type);
            }

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!Helper.checkIfAlreadyhaveWritePermission(ImageViewerActivity.this)) {
                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                start_download_process(vol_id, type);

            }
        } else {
            start_download_process(vol_id, type);
        }
        // The stopwatch is created here, before any page event can call getElapsedTimeSecs on it
        // in onPageSelected.
        stopWatch = new MyStopwatch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled, and only the first grant result is checked. On API 23
        // to 32 that is the read-storage entry of the two requested. Nothing else happens on
        // denial.
        if (requestCode == 101 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start_download_process(vol_id, type);
        }
    }

    private void doOnCreate() {
        // The layout has to be set before initialize and attachListeners look up views by id.
        setContentView(R.layout.pdf);
        RWViewerLog.d(TAG, " onCreate");
        displayposition = 1;
        // _instance and mContext both refer to this activity. They are assigned first because the
        // dialog, toast and helper calls below use them as their Context.
        _instance = this;
        mContext = this;

        // Hide the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initializes the Viewerlib singleton from the application context when no instance exists
        // yet, since initialize and attachListeners query its flags straight away.
        if (Viewerlib.checkInstance() == null) {
            RWViewerLog.d(TAG, "onCreate Viewerlib.getInstance().init ");
            Viewerlib.getInstance().init(getApplicationContext());
            RWViewerLog.d(TAG, "onCreate Viewerlib.getInstance().init " + Viewerlib.getInstance());
        }

        // retrieve the bundle data
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with a Document under "document", because get_VID
        // below dereferences it. A missing "current_page_no" reads as 0.
        _document = (Document) bundle.getSerializable("document");
        _volReadTracker = (VolumeReadTracker) bundle.getSerializable("volReadTracker");
        _currentPageno = bundle.getInt("current_page_no");
        is_preview = bundle.getBoolean("is_preview", false);
        show_HD_switch_dialog = bundle.getBoolean("show_HD_switch_dialog", true);
        // readingmode is "preview" or empty. It is forwarded as the "readingmode" extra when
        // switching to PdfViewerActivity.
        if (is_preview) {
            readingmode = "preview";
        } else {
            readingmode = "";
        }
        // Seeds the page whose reading time onPageSelected credits on the first swipe.
        _prevPageNoForTrack = _currentPageno;

        RWViewerLog.d("show_HD_switch_dialog 1 ", show_HD_switch_dialog + "");

        bundle.getString("readingmode");
        vol_id = _document.get_VID();
        type = _document.get_type();
        price = _document.get_price();
        // userToken is null for a user who is not logged in. track_analytics, ShelfProcess and
        // onStart branch on it.
        userToken = Helper.getRWToken(mContext);
        initialize();
        attachListeners();
        CurrentVolume.setCurrentPageNum(_currentPageno);
        track_analytics();
        HQDelivery.doDestroyCore();
        // Receivers are registered before onCreate starts the download, so list-ready or failure
        // broadcasts sent early are not missed.
        broadcast_register();
        // If the ad wrapper fails to construct, the field stays null. load_interstitialads and
        // onBackPressed then guard or catch around it.
        try {
            _MyInterstitialAd = new MyInterstitialAd(_instance, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the ad-interval clock at creation, so the first ad load waits the configured
        // number of seconds like every later one.
        saveDisplayTime();
        get_bannerads();
    }

    private VolumeReadTracker _volReadTracker;

    private boolean commentflag = false;

    /**
     * The "Preparing..." dialog stays up until Broadcast_Best_Fit dismisses it on either the
     * list-ready or the list-not-available broadcast. It is cancelable, so the user can dismiss it
     * sooner.
     */
    private void initialize() {
        String message = "Preparing...";

        _progressdialog = ProgressDialog.show(_instance, "", message);
        _progressdialog.setCancelable(true);
        _headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        _fl_main = (FrameLayout) findViewById(R.id.fl_main);
        mTopBarSwitcher = (ViewAnimator) findViewById(R.id.switcher);
        mTopBarSwitcherClip = (ViewAnimator) findViewById(R.id.switcher_clip);
        tv_pdfreadingmode = (TextView) findViewById(R.id.tv_pdfreadingmode);
        _headerBarValue = (TextView) findViewById(R.id.header_bar_value);
        tvDownloadStatus = (TextView) findViewById(R.id.tvDownloadStatus);
        _navLayout = (RelativeLayout) findViewById(R.id.navigation_layout);
        _navBarValue = (TextView) findViewById(R.id.navigation_bar_value);

        _navBarImage = (ImageView) findViewById(R.id.iv_navigation_bar_thumb);
        // The seek thumbnail is given a 4:5 portrait box: a thumb width of 120 px gives a height
        // of (int)(120 × 1.25) = 150 px.
        ViewGroup.LayoutParams layoutParams = _navBarImage.getLayoutParams();
        layoutParams.height = (int) (Helper.getThumbWidth(mContext) * 1.25);
        layoutParams.width = Helper.getThumbWidth(mContext);
        _navBarImage.requestLayout();

        fl_navbarroot = (FrameLayout) findViewById(R.id.fl_navbarroot);
        fl_navbarroot.requestLayout();

        ll_options_layout = (LinearLayout) findViewById(R.id.ll_options_layout);
        ll_navigation_values_holder = (LinearLayout) findViewById(R.id.ll_navigation_values_holder);
        navigation_bar_thumb_value = (TextView) findViewById(R.id.navigation_bar_thumb_value);

        tv_pdftoggle = (TextView) findViewById(R.id.tv_pdftoggle);

        btn_browse = (ImageView) findViewById(R.id.btn_browse);

        btn_addtoshelf = (LinearLayout) findViewById(R.id.btn_addtoshelf);
        btn_share = (ImageView) findViewById(R.id.btn_share);
        ll_switch_viewer = (LinearLayout) findViewById(R.id.ll_switch_viewer);
        tv_switch_viewer = (TextView) findViewById(R.id.tv_switch_viewer);

        r_ad = (RelativeLayout) findViewById(R.id.r_ad);
        tv_pdftoggle.setVisibility(View.GONE);
        view_clip = (LinearLayout) findViewById(R.id.view_clip);
        // The "Switch to high quality" row shows only when the HD viewer is enabled. Otherwise it
        // keeps its layout visibility.
        if (Viewerlib.getInstance().getHDViewerEnabled())
            ll_switch_viewer.setVisibility(View.VISIBLE);
        tv_switch_viewer.setText("Switch to high quality");

        LinearLayout ll_problem = (LinearLayout) findViewById(R.id.ll_problem);
        ll_problem.setVisibility(View.GONE);

        btn_viewer_type = (ImageView) findViewById(R.id.btn_viewer_type);
        btn_viewer_type.setImageDrawable(_instance.getResources().getDrawable(R.drawable.ic_hd_white_24dp_off));

        ivSwitchViewer = (ImageView) findViewById(R.id.ivSwitchViewer);
        ivSwitchViewer.setImageDrawable(_instance.getResources().getDrawable(R.drawable.ic_hd_white_24dp_off));

        // The HD toolbar button is hidden when Viewerlib says not to show it. Its click handler
        // stays attached either way.
        if (Viewerlib.getInstance().IsShowingHDButton() == false) {
            btn_viewer_type.setVisibility(View.GONE);
        }

        // The "[ n/total ]" label is hidden while offline. The touch and seek handlers toggle it
        // again as connectivity changes.
        if (!Helper.isNetworkAvailable(mContext)) {
            _navBarValue.setVisibility(View.GONE);
        } else {
            _navBarValue.setVisibility(View.VISIBLE);
        }
        if (!Viewerlib.getInstance().isEnabledClip()) {
            view_clip.setVisibility(View.GONE);
        }


    }

    private boolean adDisplayFlag = true;
    private Context mContext;


    /**
     * Used by both HD buttons when the native library is missing. Offline it only shows a toast;
     * online it starts the library lookup and shows an informational dialog. The offer to switch
     * arrives later through the SODownloadedReceiver broadcast handled in Broadcast_Best_Fit.
     */
    private void AskforBackgroundDownloading() {

        if (!Helper.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "Sorry, no internet connectivity.", Toast.LENGTH_SHORT).show();
            return;
        }

        process_SO_Download();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please wait while high quality viewer is enabled.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the "Switch to high quality" dialog. Proceed either hands over to PdfViewerActivity,
     * passing the volume, document, page and reading mode and finishing this activity, or starts
     * the library lookup. Both buttons log an analytics event.
     */
    private void AskForHDSwitch() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alert = builder.setMessage("Switch to high quality reader and read offline")
                .setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (!Helper.isNetworkAvailable(mContext)) {
                            Toast.makeText(mContext, "Sorry, no internet connectivity.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Viewerlib.getInstance().isSoExists()) {

                            Intent intent = new Intent(_instance, PdfViewerActivity.class);
                            intent.putExtra("volume_id", _document.get_VID());
                            intent.putExtra("document", _document);
                            intent.putExtra("current_page_no", _currentPageno);
                            intent.putExtra("viewer_type", "HD");
                            intent.putExtra("readingmode", readingmode);
                            startActivity(intent);
                            finish();
                        } else {
                            process_SO_Download();
                        }
                        Helper.AnalyticsEvent(mContext, "switchHD-yes", "clicked", "ImageViewerActivity", 0);
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        Helper.AnalyticsEvent(mContext, "switchHD-no", "clicked", "ImageViewerActivity", 0);
                    }
                }).create();

    }

    /**
     * Shown when the library-downloaded broadcast arrives. Unlike the other hand-offs, it passes
     * only the volume id and the "HD" viewer type to PdfViewerActivity, not the document or the
     * page number.
     */
    public void showOptionToOpenHD() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("")
                .setMessage("HD support enabled")
                .setPositiveButton("Switch to HD", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(mContext, PdfViewerActivity.class);
                        intent.putExtra("volume_id", _document.get_VID());
                        intent.putExtra("viewer_type", "HD");
                        mContext.startActivity(intent);
                        _instance.finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).create().show();

    }

    /**
     * Asks the server for the native library that fits this device. The JVM's os.arch and the
     * device ABI list are joined into the path: for example, arch "aarch64" with ABIs arm64-v8a
     * and armeabi-v7a gives ".../architecture/aarch64/abis/arm64-v8a,armeabi-v7a".
     */
    public void process_SO_Download() {

        String arch_for_so = System.getProperty("os.arch");

        RWViewerLog.d("armabi arch_for_so", ">>" + arch_for_so);

        List<String> myArray = new ArrayList<String>();
        // SUPPORTED_ABIS is read only above API 21. At API 21 and below, the older CPU_ABI and
        // CPU_ABI2 pair fills the list instead.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            String[] arrayCPU = android.os.Build.SUPPORTED_ABIS;
            for (int i = 0; i < arrayCPU.length; i++) {
                myArray.add(arrayCPU[i]);
            }
        } else { // API 21 and below
            RWViewerLog.d("armabi", "less than 21 APIS");
            myArray.add(android.os.Build.CPU_ABI);
            myArray.add(android.os.Build.CPU_ABI2);
        }

        RWViewerLog.d("armabi", TextUtils.join(",", myArray));

        String url = APIURLHelper.getAPIBaseURLForGetReq(mContext) + "v1/androidlookup/architecture/" + arch_for_so + "/abis/" + TextUtils.join(",", myArray);
        RWViewerLog.d("armabi", "url " + url);
        // The response returns asynchronously to VResponse or VError on this activity, tagged with
        // TAG_LOAD_SO_PATH.
        MyVolley mVolley = new MyVolley(mContext, this);
        mVolley.getCachedJsonObject(url, true, TAG_LOAD_SO_PATH);
    }

    @Override
    public void VResponse(JSONObject json, String tag) {

        RWViewerLog.d(TAG, "armabi response " + json);

        if (json == null) {
            showToast("Failed to load library.Please try later.");
        } else {

            try {
                // Re-parses the response from its string form. A missing "status", "data" or "url"
                // key throws JSONException, which the catch below only logs, so no toast appears
                // in that case.
                JSONObject jsonObject = new JSONObject(json.toString());

                boolean status = Boolean.valueOf(jsonObject.getBoolean("status"));

                if (status) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String temp_so_path = dataObject.getString("url");
                    ViewerClass.start_jobs_download_HDViewer(temp_so_path, _document.get_VID(), _document, _currentPageno);

                } else {
                    showToast("Failed to load library.Please try later.");
                }

            } catch (Exception e) {
                RWViewerLog.e(TAG, "parseData :: outer exception==" + e);
            }

        }
    }

    @Override
    public void VError(VolleyError error, String tag) {
        showToast("Failed to load library.Please try later.");
    }


    /**
     * Enters clip mode. It hides the banner, allows only the cancel action, adds the transparent
     * crop overlay on top of the page, and flips both toolbar sets, so the normal bars slide away
     * and the clip bar slides in when the normal bars were showing.
     */
    public void intializeClipping() {

        RWViewerLog.d(TAG, " clip init clicked");

        r_ad.setVisibility(View.GONE);
        intitiate_clip.setEnabled(false);
        cancel_clip.setEnabled(true);
        initializeCropImage();
        if (cropImageView != null) {
            cropImageView.setVisibility(View.VISIBLE);
        }
        Helper.AnalyticsEvent(mContext, "clip_init", "clicked", "ImageViewerActivityActivity", 0);

        toggleToolBars();
        toggleToolBarsClip();

    }

    /**
     * read_mode is captured by both HD button handlers and sent as "read_mode_analytics", so
     * PdfViewerActivity receives "preview" or "sds".
     */
    private void attachListeners() {

        String read_mode = is_preview ? "preview" : "sds";

        // The row button and the toolbar HD button below behave identically. Each opens
        // PdfViewerActivity at the current page when the library exists, and otherwise asks for
        // the background download.
        ll_switch_viewer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Viewerlib.getInstance().isSoExists()) {
                    Intent intent = new Intent(_instance, PdfViewerActivity.class);
                    intent.putExtra("volume_id", _document.get_VID());
                    intent.putExtra("document", _document);
                    intent.putExtra("current_page_no", _currentPageno);
                    intent.putExtra("viewer_type", "HD");
                    intent.putExtra("readingmode", readingmode);
                    intent.putExtra("read_mode_analytics", read_mode);
                    startActivity(intent);
                    finish();
                } else {
                    AskforBackgroundDownloading();
                }
            }
        });

        btn_viewer_type.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Viewerlib.getInstance().isSoExists()) {
                    Intent intent = new Intent(_instance, PdfViewerActivity.class);
                    Log.d("TAG", "onClick: volume_id      " + _document.get_VID());
                    Log.d("TAG", "onClick: volume_id      " + _document.toString());
                    intent.putExtra("volume_id", _document.get_VID());
                    intent.putExtra("document", _document);
                    intent.putExtra("current_page_no", _currentPageno);
                    intent.putExtra("viewer_type", "HD");
                    intent.putExtra("readingmode", readingmode);
                    intent.putExtra("read_mode_analytics", read_mode);
                    startActivity(intent);
                    finish();
                } else {
                    AskforBackgroundDownloading();
                }
            }
        });

        // show the options layout
        btn_browse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ll_options_layout.getVisibility() == View.GONE) {
                    ll_options_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_options_layout.setVisibility(View.GONE);
                }

            }
        });


        // Builds all the share texts right before sharing. The web link uses the configured epaper
        // base as base + "r/" + volume id, falling back to a fixed title link when no base is set.
        // The app link uses the configured link when it is non-blank, and otherwise the store
        // listing for this package. With title "Daily" and type "Newspaper", the mail subject
        // becomes "Read Daily Newspaper".
        btn_share.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View arg0) {
                String url = "";
                if (Viewerlib.getInstance().getEpaperURL() == null) {
                    url = "https://www.paperapp.example/goto/t/" + _document.get_titleid();
                } else {
                    url = Viewerlib.getInstance().getEpaperURL() + "r/" + _document.get_VID();
                }
                String appPlayStoreUrl = "https://play.google.com/store/apps/details?id="
                        + getPackageName();
                if (Viewerlib.getInstance().getAppLInkURL() != null) {
                    if (!TextUtils.isEmpty(Viewerlib.getInstance().getAppLInkURL().trim()))
                        appPlayStoreUrl = Viewerlib.getInstance().getAppLInkURL();
                }

                SHARE_MAIL_TEXT = "Read " + _document.get_titlename() + " "
                        + _document.get_type() + " on " + url + ".  Download app now ! "
                        + appPlayStoreUrl;
                SHARE_MAIL_SUBJECT = "Read " + _document.get_titlename() + " "
                        + _document.get_type();
                SHARE_TWITTER_TEXT = "Read" + " " + _document.get_titlename() + " "
                        + _document.get_type() + " on " + "@mypaperapp" + " " + url + " "
                        + appPlayStoreUrl;
                SHARE_FACEBOOK_TEXT = "Read" + " " + _document.get_titlename() + " "
                        + _document.get_type() + " " + url;
                // The SMS text reuses the mail text. share() sends only this text and the mail
                // subject.
                SHARE_SMS_TEXT = SHARE_MAIL_TEXT;

                share();

                String smesg = ("Share : " + _document.get_titlename() + " : " + _document.get_name());

                Helper.AnalyticsGoogleEvent(mContext, smesg, "clicked", "ImageViewerActivity", 0);
                Bundle bundle = new Bundle();
                bundle.putString("publication_name", _document.get_titlename());
                bundle.putString("issue_name", _document.get_name());
                Helper.trackFirebaseEventWithParam(mContext, "Epaper_Share", bundle);
            }

        });


        view_clip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(_instance, ClipsActivity.class);
                intent.putExtra("v_id", vol_id);
                startActivity(intent);
            }
        });

        // Clip.INSTANCE is a singleton that the pages share. Clearing its zoom patch and
        // patch-view size here stops values from an earlier viewer from feeding the coordinate
        // mapping in create_clip.
        Clip clip = Clip.INSTANCE;
        clip.setPatchArea(null);
        clip.setMPatchViewSize(null);
        intitiate_clip = (ImageView) findViewById(R.id.intitiate_clip);
        cancel_clip = (TextView) findViewById(R.id.cancel_clip);

        if (!Viewerlib.getInstance().isEnabledClip()) {
            intitiate_clip.setVisibility(View.GONE);
        }

        intitiate_clip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // When a zoom patch is active, resetPages is called first and clipping starts 800
                // ms later, giving the pager time to reposition. Without a patch, the delay is 0
                // and clipping starts on the next message loop. In both cases the patch is cleared
                // just before the overlay is created.
                Handler handler = new Handler();

                int default_time_out = 0;
                if (Clip.INSTANCE.getPatchArea() != null) {
                    default_time_out = 800;
                    resetPages();
                }
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Clip.INSTANCE.setPatchArea(null);
                        intializeClipping();

                    }
                }, default_time_out);

            }
        });

        // Undoes intializeClipping: it restores the banner and the start button, flips both
        // toolbar sets back, closes the options panel and lets disableClip recycle the overlay
        // bitmap. Dropping the reference makes the next clip build a fresh overlay.
        cancel_clip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                r_ad.setVisibility(View.VISIBLE);
                intitiate_clip.setEnabled(true);
                cancel_clip.setEnabled(false);
                toggleToolBars();
                toggleToolBarsClip();
                if (cropImageView != null) {
                    cropImageView.setVisibility(View.GONE);
                }
                if (ll_options_layout != null) {
                    if (ll_options_layout.getVisibility() == View.VISIBLE) {
                        ll_options_layout.setVisibility(View.GONE);
                    }
                }
                disableClip();
            }
        });

        // The full display size is captured once here. create_clip multiplies the crop rectangle's
        // fractions by it to get pixels.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int screen_width = outMetrics.widthPixels;
        int screen_height = outMetrics.heightPixels;

        final int touch_d_width = screen_width;
        final int touch_d_height = screen_height;

        Button create_clip = (Button) findViewById(R.id.create_clip);
        create_clip.setOnClickListener(new OnClickListener() {
            private Bitmap croppedImage;

            @Override
            public void onClick(View arg0) {

                intitiate_clip.setEnabled(true);
                if (!Helper.isNetworkAvailable(mContext)) {
                    String bad_netwrk = "No Network";
                    showToast(bad_netwrk);
                    return;
                }
                RWViewerLog.d(TAG, " clip capture clicked");
                Helper.AnalyticsEvent(mContext, "clip_capture", "clicked", "ImageViewerActivity", 0);

                // The crop rectangle comes back in screen fractions. A null result means there is
                // no usable selection, so nothing is sent.
                RectF actual_cord = cropImageView.getActualRect();

                if (actual_cord == null) {
                    String error_msg = "Please try later";
                    showToast(error_msg);
                    return;
                }

                float z_left = actual_cord.left;
                float z_top = actual_cord.top;
                float width = actual_cord.right;
                float height = actual_cord.bottom;

                Rect _rect = Clip.INSTANCE.getPatchArea();
                Point m_patch_view_size = Clip.INSTANCE.getMPatchViewSize();
                // With a zoom patch active, each edge is turned into patch-view pixels (fraction ×
                // screen size plus the patch offset) and then divided by the patch view size. For
                // example, left 0.25 on a 1080 px screen with patch left 200 and patch width 2160
                // gives (200 + 270) / 2160 ≈ 0.218. Without a patch, the fractions pass through
                // unchanged.
                if (_rect != null) {

                    actual_cord.left = (((_rect.left + z_left * touch_d_width) / (m_patch_view_size.x)));
                    actual_cord.right = (((_rect.left + width * touch_d_width) / (m_patch_view_size.x)));
                    actual_cord.top = (((_rect.top + z_top * touch_d_height) / (m_patch_view_size.y)));
                    actual_cord.bottom = (((_rect.top + height * touch_d_height) / (m_patch_view_size.y)));

                }

                float hei = actual_cord.bottom - actual_cord.top;
                RWViewerLog.v(TAG, " rw_clip coord before >> " + actual_cord.left + " >> " + actual_cord.right + ">>" + actual_cord.top + " >> " + actual_cord.bottom + "clip height >> " + hei);

                RWViewerLog.v(TAG, " rw_clip coord after >> " + actual_cord.left + " >> " + actual_cord.right + ">>" + actual_cord.top + " >> " + actual_cord.bottom);

                r_ad.setVisibility(View.VISIBLE);
                create_clip(actual_cord);
            }
        });

        // The toggle label is hidden in initialize, and its click only writes a log line.
        tv_pdftoggle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                RWViewerLog.d(TAG, " stop resume not available");

            }
        });

        _navBar = (SeekBar) findViewById(R.id.navigation_bar);

        // A 1.5 s fade from opaque to transparent, speeding up as it goes. While it runs, the
        // thumbnail holder is visible and the numeric label is hidden. When it ends, the two swap
        // back.
        anim = new AlphaAnimation(1f, 0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(1500);

        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                ll_navigation_values_holder.setVisibility(View.VISIBLE);
                _navBarValue.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                ll_navigation_values_holder.setVisibility(View.INVISIBLE);
                _navBarValue.setVisibility(View.VISIBLE);
            }

        });

        // Returning true while offline consumes the touch, so the bar cannot be dragged. Returning
        // false lets the SeekBar handle the touch normally.
        _navBar.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                if (!Helper.isNetworkAvailable(mContext)) {
                    String bad_netwrk = "No Network";
                    showToast(bad_netwrk);
                    _navBarValue.setVisibility(View.GONE);
                    return true;
                } else {
                    _navBarValue.setVisibility(View.VISIBLE);
                }
                return false;
            }

        });

        _navBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar navBar) {

                if (!Helper.isNetworkAvailable(mContext)) {
                    String bad_netwrk = "No Network";
                    showToast(bad_netwrk);

                    return;
                }
                // Progress is zero-based, so progress 4 means page 5. The pager jumps only when
                // the page actually changed: going from page 2 to progress 4 calls resetPages,
                // which moves to item 4. When locked, the bar snaps back to the current page
                // instead.
                if (PDFRENDER.equalsIgnoreCase("UnLock")) {
                    int temp = _currentPageno;
                    _currentPageno = _navBar.getProgress() + 1;
                    CurrentVolume.setCurrentPageNum(_currentPageno);
                    RWViewerLog.d(TAG, "setOnSeekBarChangeListener:onStopTrackingTouch >>this_page_no>> _currentPageno >> progress+1 " + temp + "  " + _currentPageno + "  " + _navBar.getProgress());

                    if (temp != (_navBar.getProgress() + 1)) {
                        RWViewerLog.d(TAG, "re setting pages from seek bar");
                        resetPages();
                    }
                } else {
                    _navBar.setProgress(_currentPageno - 1);
                    showLockToast();
                }
                // Fades the thumbnail holder out after every completed drag, whether the page
                // changed or the drag was blocked.
                ll_navigation_values_holder.startAnimation(anim);
            }

            @Override
            public void onStartTrackingTouch(SeekBar navBar) {
                if (!Helper.isNetworkAvailable(mContext)) {
                    String bad_netwrk = "No Network";
                    showToast(bad_netwrk);
                    _navBarValue.setVisibility(View.GONE);
                    return;
                } else {
                    _navBarValue.setVisibility(View.VISIBLE);
                }
                // Any fade still running from an earlier drag is cleared, so the thumbnail stays
                // visible for the whole of this drag.
                ll_navigation_values_holder.clearAnimation();
                ll_navigation_values_holder.setVisibility(View.VISIBLE);
                _navBarValue.setVisibility(View.INVISIBLE);
            }

            // Fires for programmatic setProgress calls as well as for drags, so
            // updatePageNavigationBar after a swipe also loads the thumbnail for the new page.
            @Override
            public void onProgressChanged(SeekBar navBar, int progress,
                                          boolean isFromUser) {

                if (!Helper.isNetworkAvailable(mContext)) {
                    _navBarValue.setVisibility(View.GONE);
                    String bad_netwrk = "No Network";
                    showToast(bad_netwrk);
                    return;
                } else {
                    _navBarValue.setVisibility(View.VISIBLE);
                }

                _navBarValue.setText(getCurrentProgressValue());
                int targetPage = progress + 1;
                loadNewSeekThumb(targetPage);
            }

        });

        ViewPages = (ViewPager) findViewById(R.id.ViewPages);

        ViewPages.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                // While offline, swipes are consumed so the pager cannot move. While locked, they
                // are consumed with the wait toast. Otherwise the pager gets the touch.
                if (!Helper.isNetworkAvailable(mContext)) {
                    String bad_netwrk = "No Network";
                    showToast(bad_netwrk);
                    _navBarValue.setVisibility(View.GONE);
                    return true;
                } else {
                    _navBarValue.setVisibility(View.VISIBLE);
                }

                if (PDFRENDER.equals("UnLock")) {
                    return false;
                } else {

                    showLockToast();
                    return true;

                }

            }
        });

        ViewPages.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


                if (ll_options_layout.getVisibility() == View.VISIBLE) {
                    ll_options_layout.setVisibility(View.GONE);
                }

                // Restarts the stopwatch only on the first scroll event after a page selection.
                // eventLoggedForPage blocks further restarts until onPageSelected clears it, so
                // the elapsed time measures roughly how long the previous page was on screen.
                if (stopWatch != null && !eventLoggedForPage) {

                    resetStopwatch();
                    stopWatch = new MyStopwatch();
                    stopWatch.start();

                    eventLoggedForPage = true;


                }
            }


            @Override
            public void onPageSelected(int position) {


                // The time is credited to _prevPageNoForTrack, the page being left. With a 10 s
                // threshold, 12 s spent on page 3 followed by a swipe to page 4 records page "3"
                // as read, provided tracking is enabled and a tracker was passed in.
                long seconds = stopWatch.getElapsedTimeSecs();

                int track_after_secs = Viewerlib.getInstance().getInfiniteTrackReadAfterSeconds();

                Log.d("infinite>>", seconds + " seconds on page number = " + _prevPageNoForTrack + " track after secs >>" + track_after_secs);

                if (_volReadTracker != null) {
                    if (seconds >= track_after_secs && Viewerlib.getInstance().getInfiniteEnableTracking()) {
                        _volReadTracker.trackVolumeRead(mContext, String.valueOf(_prevPageNoForTrack), "");
                    }
                }

                // Position is zero-based, so item 3 becomes page 4. The static displayposition,
                // the tracking page, CurrentVolume and the Document's last-read mark are all
                // updated together.
                displayposition = position + 1;
                _currentPageno = displayposition;
                _prevPageNoForTrack = _currentPageno;

                CurrentVolume.setCurrentPageNum(_currentPageno);
                _document.markRead(_currentPageno); // the last read page, for last reads and the widget
                updatePageNavigationBar();

                if (!Helper.isNetworkAvailable(mContext)) {
                    String bad_netwrk = "No Network";
                    showToast(bad_netwrk);

                }

                int interstitialAdAfterSwipe = _currentPageno % Viewerlib.getInstance().getInterstitialAdAfterSwipe();

                // Ads run on a two-step cycle: an ad loaded on one page change is shown on the
                // next one. With a swipe threshold of 5, the count reaches 5 on the sixth
                // selection, which triggers a load, and the seventh selection shows the ad.
                if (is_Ad_Loaded) {
                    show_interstitialads();
                    is_Ad_Loaded = false;
                }

                // getInterstitialDisplayStatus is evaluated only once the swipe count reaches the
                // threshold, so its timing and per-volume checks (and its counter) advance only
                // then.
                if (page_swipe_count >= Viewerlib.getInstance().getInterstitialAdAfterSwipe() && getInterstitialDisplayStatus()) {
                    Log.d(TAG, "loading interstial ads and resetting swipe count ");
                    page_swipe_count = 0;
                    load_interstitialads();
                } else
                    is_Ad_Loaded = false;


                Helper.AnalyticsEvent(mContext, "viewer_page_change__imageViewer", "displayed", "", 0);

                eventLoggedForPage = false;
                // Incremented after the checks above, so a reset to 0 is followed straight away by
                // a count of 1.
                page_swipe_count++;
                Log.d(TAG, "interstial page_swipe_count is >>" + page_swipe_count);

            }
        });

    }


    private void resetStopwatch() {
        if (stopWatch != null) {
            stopWatch.stop();
        }
    }

    private MyStopwatch stopWatch;
    private boolean is_preview;


    private InterstitialAd _interstitialAd = null;
    private boolean is_Ad_Loaded = false;
    private boolean eventLoggedForPage = false;
    private int _prevPageNoForTrack = 1;
    private int page_swipe_count = 0;

    /**
     * Loads an interstitial only for documents whose price is exactly the string "0.00", marks it
     * as pending for the next page change, and restarts the interval clock. Any exception,
     * including one from a null ad wrapper, is caught and printed.
     */
    private void load_interstitialads() {
        try {
            if (_document != null && _document.get_price() != null) {
                if (_document.get_price().equals("0.00")) {
                    _interstitialAd = _MyInterstitialAd.loadInterstitialAd(this);
                    is_Ad_Loaded = true;
                    saveDisplayTime();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the ad the wrapper currently holds. If none has finished loading, nothing happens.
     */
    private void show_interstitialads() {
        _interstitialAd = _MyInterstitialAd.getInterstitialAd();
        if (_interstitialAd != null)
            _MyInterstitialAd.showInterstitialAd(_interstitialAd, this);
    }

    /**
     * A banner is added only for documents priced exactly "0.00". Removing the old views first
     * keeps repeated calls, such as one from onConfigurationChanged, from stacking banners.
     */
    private void get_bannerads() {

        if (_document != null && _document.get_price() != null) {
            if (_document.get_price().equals("0.00")) {
                r_ad.removeAllViews();
                new MyBannerAd(mContext, r_ad).getBannerAd();
            }

        }
    }

    /**
     * Grants an ad immediately when no time has been saved. It refuses once the granted count
     * exceeds the per-volume limit. Otherwise it grants, and increments the count, only when the
     * configured seconds have passed: with a 60 s interval after a save at t = 1000, it refuses at
     * t = 1059 and grants at t = 1060.
     */
    private Boolean getInterstitialDisplayStatus() {

        // The result is also stored in adDisplayFlag, which onBackPressed reads to decide whether
        // to stop a pending ad load.
        adDisplayFlag = false;

        if (interstitial_timestamp == 0)
            return true;

        // The test is strictly greater-than, so with a limit of 3 the check passes while the count
        // is 0 to 3, and at most four grants get through.
        if (interstitial_shown_count > Viewerlib.getInstance().getInterstitialAdPerVolume())
            return false;

        long curr_timestamp = System.currentTimeMillis() / 1000;

        if (interstitial_timestamp + Viewerlib.getInstance().getInterstitialAdAfterSeconds() <= curr_timestamp) {
            adDisplayFlag = true;
            interstitial_shown_count++;
        }

        return adDisplayFlag;

    }

    private void saveDisplayTime() {
        long curr_timestamp = System.currentTimeMillis() / 1000;
        interstitial_timestamp = curr_timestamp;
    }


    /**
     * This method creates the in-memory crop overlay bitmap image for the
     * page and adds it to the main frame layout
     */
    protected void initializeCropImage() {

        RWViewerLog.d(TAG, "initializiing crop image");

        /* If crop image view already added, return */
        if (cropImageView != null) {
            // Re-entering clip mode reuses the existing overlay. disableClip clears the field so
            // that the next call builds a new one.
            RWViewerLog.d(TAG, "crop image view already added.returning");
            return;
        }
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cropview = inflater.inflate(R.layout.cropimageview, null);
        cropImageView = (CropImageView) cropview.findViewById(R.id.CropImageView);

        // Without a known page size from MUPdfView, no bitmap can be sized, so the method returns
        // before attaching the overlay.
        if (MUPdfView.pageHeight == 0 || MUPdfView.pageWidth == 0)
            return;

        cropImageView.setImageBitmap(makeTransparent(MUPdfView.pageWidth, MUPdfView.pageHeight));

        if (_fl_main != null) {
            RWViewerLog.d(TAG, "adding crop image view ");
            // Index 1 puts the overlay directly above the first child of the main frame.
            _fl_main.addView(cropImageView, 1);
        } else {
            RWViewerLog.d(TAG, "crop image view parent null");
        }
    }

    /**
     * A newly created ARGB_8888 bitmap starts with all pixels transparent, and it takes 4 bytes
     * per pixel: a 1080 × 1920 page uses about 8.3 MB.
     */
    public static Bitmap makeTransparent(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return bitmap;
    }


    /**
     * This method opens the clip creation screen for the selected area of the
     * current page
     *
     * @param cord A rectangle specifying left,top,right and bottom coordinates
     *             of the crop
     */
    protected void create_clip(RectF cord) {
        Intent intent = new Intent(_instance, CreateClipActivity.class);
        // When a zoom patch was active, the rectangle holds fractions of the patch view; otherwise
        // it holds fractions of the screen. The "image" viewer type and the one-based page go
        // along with it.
        intent.putExtra("userToken", userToken);
        intent.putExtra("cord", cord);
        intent.putExtra("viewer_type", "image");
        intent.putExtra("current_page", _currentPageno);
        startActivity(intent);
    }

    private String userToken;
    private LinearLayout btn_comment;
    private LinearLayout _headerLayout;
    private ImageView intitiate_clip;
    /**
     * The same object as this, set in doOnCreate and used as a Context by dialogs, toasts and
     * async callbacks.
     */
    ImageViewerActivity _instance;

    /**
     * Static, so it is shared across instances. It holds the one-based displayed page, starts at 1
     * in doOnCreate and is set to -1 in doDestroy.
     */
    public static int displayposition;

    /**
     * Sets only the field. The pager moves to the page the next time resetPages runs.
     */
    public void setCurrentPage(int currentPage) {
        this._currentPageno = currentPage;
    }

    /**
     * Preview reading hides the shelf controls. A logged-in user who is online triggers
     * CheckShelfAsync to decide whether the add button should show. Anyone else sees the add
     * button (if login is enabled) and is sent to the login dialog when they tap it online.
     */
    public void ShelfProcess(String readingmode) {
        this.readingmode = readingmode;
        if (is_preview) {
            tv_pdfreadingmode.setVisibility(View.VISIBLE);
            btn_addtoshelf.setVisibility(View.GONE);
            tv_pdftoggle.setVisibility(View.GONE);
        } else {

            if (userToken != null && Helper.isNetworkAvailable(_instance)) {
                shelfRequestUrl = APIURLHelper.getAPIBaseURLForGetReq(mContext) + "v1/user/shelf/isissueexists/session_key/" + userToken + "/vol_id/" + vol_id;
                checkshelfAscIns = new CheckShelfAsync();
                checkshelfAscIns.execute(new String[]{shelfRequestUrl});
            } else {

                if (Viewerlib.getInstance().getLoginEnabled()) {
                    btn_addtoshelf.setVisibility(View.VISIBLE);
                }

                btn_addtoshelf.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Helper.isNetworkAvailable(_instance)) {
                            showLoginDialog();
                            showToast("Sorry, you are not logged in.");
                        } else {
                            showToast("Sorry, no internet connectivity.");
                        }
                    }
                });

            }

        }

    }

    public boolean isResume;
    private String shelfRequestUrl;
    private CheckShelfAsync checkshelfAscIns;
    private BoradcastLoadPluginView Broadcast_loadPluginView;

    @Override
    public void onStart() {
        super.onStart();
        if (userToken != null) {
            Helper.isNetworkAvailable(_instance);
        }
    }

    @Override
    public void onResume() {
        RWViewerLog.d(TAG, " onResume");
        super.onResume();
        // Coming back with the clip bar still showing, for example from CreateClipActivity,
        // restores the normal bars and hides the overlay. The options panel is closed in every
        // case.
        if (mTopBarSwitcherClip.getVisibility() == View.VISIBLE) {
            hideButtonsClip();
            cropImageView.setVisibility(View.GONE);
            showButtons();
            showPageNavigationBar();
            showHeaderBar();
        }
        if (ll_options_layout.getVisibility() == View.VISIBLE) {
            ll_options_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // doDestroy also runs from onBackPressed, so it can run twice. The catch inside it absorbs
        // the IllegalArgumentException that unregistering an already removed receiver throws.
        doDestroy();
        ViewerClass.reStart_jobs();
        super.onDestroy();
    }

    private void doDestroy() {
        // Setting -1 marks the shared displayposition as no longer showing any page.
        displayposition = -1;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        try {
            unregisterReceiver(Broadcast_List_not_available);
            unregisterReceiver(Broadcast_SODownloadedReceiver);
            unregisterReceiver(Broadcast_PdfList_size_available);
            unregisterReceiver(Broadcast_toggle);
            unregisterReceiver(Broadcast_Pdf_download_error);
            unregisterReceiver(Broadcast_loadPluginView);
            // Both downloaders are stopped only after every receiver has been unregistered, within
            // the same try.
            ContentDownloader.Killprocess();
            BestFitGenerator.getInstance().Killprocess();
        } catch (IllegalArgumentException e) {
            RWViewerLog.d("viewerlib.activity.ImageViewerActivity IllegalArgumentException " + e.getMessage());
        }
        disableClip();

    }

    @Override
    public void onBackPressed() {
        RWViewerLog.d(TAG, "onBackPressed Called");

        // The first back press only closes the options panel while the top bar is showing. A later
        // press sets the result, cancels the shelf task, stops a pending ad load when the last
        // status check granted one, broadcasts the content-script cancel, tears down, and then
        // leaves.
        if (ll_options_layout.getVisibility() == View.VISIBLE && (mTopBarSwitcher.getVisibility() == View.VISIBLE)) {
            ll_options_layout.setVisibility(View.GONE);
        } else {
            // commentflag selects RESULT_OK over RESULT_CANCELED for the caller.
            if (commentflag) {
                setResult(Activity.RESULT_OK, new Intent());
            } else {
                setResult(Activity.RESULT_CANCELED, new Intent());
            }

            if (shelfAscIns != null) {
                shelfAscIns.cancel(true);
            }

            if (_MyInterstitialAd != null && adDisplayFlag) {
                _MyInterstitialAd.StoploadingAd();
            }

            Intent i = new Intent();
            i.setAction(VIEWERBroadcastConstant.VIEWER_CANCEL_CONTENT_SCRIPT);
            sendBroadcast(i);
            doDestroy();
            super.onBackPressed();
        }
    }


    /**
     * Frees the overlay's bitmaps and drops the reference, so initializeCropImage's early return
     * no longer applies on the next clip.
     */
    private void disableClip() {
        if (null != cropImageView) {
            cropImageView.recycleAllBitmap();
        }
        cropImageView = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is notified so pages re-layout for the new orientation. The banner is
        // rebuilt because get_bannerads clears the old one first.
        if (mPagesAdapter != null) {
            mPagesAdapter.notifyDataSetChanged();
        }
        get_bannerads();

    }

    /**
     * Creates the adapter lazily from the page meta list. If the list is missing or empty, the
     * adapter stays null and the setCurrentItem call below has no effect. Page 5 maps to item 4
     * with a smooth scroll.
     */
    public void resetPages() {
        if (mPagesAdapter == null) {

            // Set up adapter
            if (CurrentVolume.getPageMetaList() != null) {
                if (CurrentVolume.getPageMetaList().size() > 0) {
                    mPagesAdapter = new ImageViewerAdapter(_instance, CurrentVolume.getPageMetaList());
                    ViewPages.setAdapter(mPagesAdapter);
                }
            }
        } else {
            mPagesAdapter.notifyDataSetChanged();
        }
        ViewPages.setCurrentItem(_currentPageno - 1, true);
    }

    /**
     * Writes into the static ZoomData fields, which are shared by every reader of ZoomData rather
     * than held per activity.
     */
    public void setzoomdetails(Rect bounds, int wid, int ht) {

        ZoomData.left = bounds.left;
        ZoomData.top = bounds.top;
        ZoomData.width = wid;
        ZoomData.height = ht;

    }


    /**
     * This method toggles the visibility of the header bar and footer bar
     */
    public void toggleToolBars() {

        // Uses the bottom bar's visibility to decide which way to flip. Hiding and showing both
        // animate the top switcher and the bottom navigation layout together.
        if (_navLayout.getVisibility() == View.VISIBLE) {
            hideButtons();
        } else {
            showButtons();
            showPageNavigationBar();
            showHeaderBar();
        }
    }

    public void toggleToolBarsClip() {
        if (mTopBarSwitcherClip.getVisibility() == View.VISIBLE) {
            hideButtonsClip();
        } else {
            showButtonsClip();
        }
    }


    void showButtonsClip() {

        // Slides the clip bar down from one bar height above its resting place. It is made visible
        // when the animation starts, so it is drawn while it slides.
        Animation anim = new TranslateAnimation(0, 0, -mTopBarSwitcherClip.getHeight(), 0);
        anim.setDuration(200);
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                mTopBarSwitcherClip.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }

        });

        mTopBarSwitcherClip.startAnimation(anim);

    }

    void hideButtonsClip() {

        // The bar becomes INVISIBLE rather than GONE at the end, so it keeps its laid-out height
        // and the next slide still has a distance to travel.
        Animation anim = new TranslateAnimation(0, 0, 0, -mTopBarSwitcherClip.getHeight());
        anim.setDuration(200);
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                mTopBarSwitcherClip.setVisibility(View.INVISIBLE);

            }
        });

        mTopBarSwitcherClip.startAnimation(anim);

    }

    void showButtons() {
        Animation anim = new TranslateAnimation(0, 0, -mTopBarSwitcher.getHeight(), 0);
        anim.setDuration(200);
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                mTopBarSwitcher.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }

        });

        mTopBarSwitcher.startAnimation(anim);
        // The bottom bar slides up from one bar height below, and the page label reappears only
        // after the slide ends.
        anim = new TranslateAnimation(0, 0, _navLayout.getHeight(), 0);
        anim.setDuration(200);
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                _navLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                _navBarValue.setVisibility(View.VISIBLE);
            }

        });

        _navLayout.startAnimation(anim);
        if (ll_options_layout.getVisibility() == View.VISIBLE) {
            ll_options_layout.setVisibility(View.GONE);
        }
    }

    void hideButtons() {

        Animation anim = new TranslateAnimation(0, 0, 0, -mTopBarSwitcher.getHeight());
        anim.setDuration(200);
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                mTopBarSwitcher.setVisibility(View.INVISIBLE);

            }
        });

        mTopBarSwitcher.startAnimation(anim);

        // The label is hidden as the slide begins, so it does not ride down with the bar. The bar
        // becomes INVISIBLE at the end, which makes Broadcast_Best_Fit's list-ready branch return
        // early.
        anim = new TranslateAnimation(0, 0, 0, _navLayout.getHeight());
        anim.setDuration(200);
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

                _navBarValue.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                _navLayout.setVisibility(View.INVISIBLE);

            }

        });

        _navLayout.startAnimation(anim);

    }


    /**
     * Does no work. The top bar is brought in by showButtons.
     */
    public void showHeaderBar() {
    }

    public void updatePageNavigationBar() {
        // The maximum is one less than the page count, so progress 0 to max maps to pages 1 to
        // count: with 24 pages the max is 23 and page 24 sits at progress 23. setProgress then
        // triggers onProgressChanged, which loads the thumbnail.
        _navBar.setMax(CurrentVolume.getPageCount() - 1);
        _navBar.setProgress(_currentPageno - 1);
        _navBarValue.setText(getCurrentProgressValue());
    }

    public String getCurrentProgressValue() {
        // Formats the page shown by the bar, for example "[ 5/24 ]" at progress 4 out of 24 pages.
        return "[ " + String.valueOf(_navBar.getProgress() + 1) + "/" + CurrentVolume.getPageCount() + " ]";
    }

    /**
     * Uses the cached best-fit thumbnail for the page, or plain white when none is available, and
     * labels it with the bar's page text.
     */
    private void loadNewSeekThumb(int pageNum) {

        Bitmap new_bitmap = BestFitDelivery.load_thumb(mContext, pageNum);

        if (new_bitmap != null) {
            _navBarImage.setImageBitmap(new_bitmap);
        } else {
            _navBarImage.setImageResource(R.color.white);
        }

        navigation_bar_thumb_value.setText(getCurrentProgressValue());


    }

    @Override
    public void VPreExecute() {

    }

    /**
     * This method shows the footer bar which is at the bottom of the page
     */
    public void showPageNavigationBar() {
        // Updates the bar only when the page count is known and the current page lies within it.
        if (CurrentVolume.getPageCount() > 0 && CurrentVolume.getPageCount() >= _currentPageno) {
            updatePageNavigationBar();
        }
    }

    private AsyncTask<String, String, String> asyncTask;
    private Toast toast;


    /**
     * Plays a video in a dialog when an id can be extracted from the link. A null or empty id
     * means nothing is shown. The player view observes this activity's lifecycle and is released
     * when the dialog is dismissed.
     */
    public void openYouTubeUrl(final String data) {
        String youtubeId = Helper.extractYTId(data);
        if (youtubeId != null && !youtubeId.isEmpty()) {
            final Dialog dialog = new Dialog(_instance);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.yt_player_dialog);

            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            final YouTubePlayerView youTubePlayerView = dialog.findViewById(R.id.youtube_player_view);
            getLifecycle().addObserver(youTubePlayerView);
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    youTubePlayer.loadVideo(youtubeId, 0);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (youTubePlayerView != null)
                        youTubePlayerView.release();
                }
            });
            dialog.show();
        }
    }

    /**
     * Opens the link in any app that handles video content. When no app resolves it, startActivity
     * throws ActivityNotFoundException.
     */
    public void openUploadPluginUrl(String data) {
        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
        videoIntent.setDataAndType(Uri.parse(data), "video/*");
        startActivity(videoIntent);
    }

    public void openURIUrl(String data) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(data));
        startActivity(i);
    }

    public void openGallery(ArrayList<String> imagelist) {
        Intent gallery_intent = new Intent(mContext, RWGalleryActivity.class);
        gallery_intent.putStringArrayListExtra("images_list", imagelist);
        startActivity(gallery_intent);
    }

    public void openAudio(String data) {
        Intent audioIntent = new Intent(mContext, AudioViewerActivity.class);
        audioIntent.putExtra("audioData", data);
        startActivity(audioIntent);
    }

    /**
     * Expects two strings: the POST URL and a request name. It posts vol_id, and only the
     * "addtoshelf" request name can set checkmyshelf or show a toast, so other names finish
     * silently.
     */
    private class ShelfDataAsync extends AsyncTask<String, Void, Void> {

        String request = "";
        boolean checkmyshelf = false;

        protected void onPreExecute() {

            super.onPreExecute();

        }

        protected Void doInBackground(String... strings) {

            JSONObject jb = null;
            request = strings[1];
            boolean success = false;
            String jstring = null;
            List<NameValuePair> params = new ArrayList<NameValuePair>(1);
            params.add(new BasicNameValuePair("vol_id", vol_id));
            jstring = Download.postHttpResponse(strings[0], params);
            RWViewerLog.e(TAG, "ShelfDataAsync ::" + "jstring====" + jstring);
            try {
                // A null response throws NullPointerException and an invalid one throws
                // JSONException; both are caught, so checkmyshelf stays false and the failure
                // toast is shown.
                jb = new JSONObject(jstring);
                success = jb.getBoolean("status");
                if (success) {
                    if (request.equalsIgnoreCase("addtoshelf")) {
                        checkmyshelf = true;
                    }
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            if (request.equalsIgnoreCase("addtoshelf")) {
                if (checkmyshelf) {
                    btn_addtoshelf.setVisibility(View.GONE);
                    RWViewerLog.i(TAG, "Added to shelf :: removing visibility");
                    Toast.makeText(_instance, "Successfully Added in Shelf.", Toast.LENGTH_SHORT).show();
                    String smesg = (" " + vol_id + " : " + _document.get_name());
                    Helper.AnalyticsEvent(mContext, "addtoshelf",
                            smesg, "ImageViewerActivity", 0);
                } else {
                    Toast.makeText(_instance, "Failed to Add in Shelf.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A successful login returns under request code 1, which onActivityResult handles.
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_instance);
        builder.setTitle("You are not Logged in");
        builder.setMessage("Click to login ").setCancelable(true)
                .setPositiveButton("Login",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                if (!Helper.isNetworkAvailable(_instance)) {
                                    showToast("Sorry, no internet connectivity.");

                                } else {

                                    Intent intent = new Intent(ImageViewerActivity.this,
                                            Viewerlib.getInstance().getLoginClass());
                                    startActivityForResult(intent, 1);
                                    RWViewerLog.i(TAG, "Login Was Clicked");
                                    dialog.cancel();
                                }

                            }
                        })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                RWViewerLog.i(TAG, "Cancel Was Clicked");
                                dialog.cancel();
                            }
                        });
        builder.create().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent paramIntent) {
        // After a successful login, the token is re-read and the add button is switched to the
        // confirm-and-add listener. The button's visibility is left as it is.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                userToken = Helper.getRWToken(mContext);
                if (userToken != null) {
                    RWViewerLog.d(TAG, "onActivityResult :: user found......");
                    btn_addtoshelf.setOnClickListener(addToShelfListener);

                } else {
                    RWViewerLog.d(TAG, "onActivityResult :: user not found......");
                }

            } else {
                RWViewerLog.d(TAG, "onActivityResult :: incorrect result......");
            }

        }
    }


    /**
     * One receiver type serves several actions and branches on intent.getAction(). The "pagenum"
     * extra is only logged. An action that matches none of the branches, such as the PDF-download
     * error action it is registered for, does nothing.
     */
    public class Broadcast_Best_Fit extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int page_no = intent.getIntExtra("pagenum", 0);

            RWViewerLog.d(TAG + " " + "Broadcast_Best_Fit() braodcast onReceive for pagenum>>>" + intent.getAction() + ">>>>>>" + page_no);
            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_PDFLIST_SIZE_AVAILABLE)) {
                // Once toggleToolBars has hidden the bars, _navLayout is INVISIBLE, so later
                // list-ready broadcasts return here until the bars are shown again.
                if (_navLayout.getVisibility() == View.INVISIBLE)
                    return;
                if (_progressdialog.isShowing()) {
                    _progressdialog.dismiss();
                }
                if (CurrentVolume.getPageMetaList() != null) {
                    if (CurrentVolume.getPageMetaList().size() > 0) {
                        // The first list-ready broadcast builds the pager and then hides the bars
                        // by toggling them, giving the page the full screen.
                        resetPages();
                        toggleToolBars();
                    }
                }

                _headerBarValue.setText(_document.get_titlename());
                tvDownloadStatus.setVisibility(View.VISIBLE);
                tvDownloadStatus.setText("Reading in light version");

                RWViewerLog.d("show_HD_switch_dialog 2 ", show_HD_switch_dialog + "");

                // The HD switch is offered only when the HD viewer is enabled, the intent allows
                // it, and the native library is not present yet.
                if (Viewerlib.getInstance().getHDViewerEnabled() && show_HD_switch_dialog) {
                    if (!Viewerlib.getInstance().isSoExists()) {
                        AskForHDSwitch();
                    }
                }

            } else if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_TOGGLE_BAR)) {
                toggleToolBars();
            } else if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_LIST_NOT_AVAILABLE)) {
                RWViewerLog.d(TAG, " VIEWER_LIST_NOT_AVAILABLE broadcast receive ");
                // If the list could not be loaded while offline, the header says so and the bars
                // are toggled. In every case the dialog is dismissed and an indefinite snackbar
                // offers "Ok", which closes the activity.
                if (!Helper.isNetworkAvailable(mContext)) {
                    showToast("Sorry, no internet connectivity.");
                    String mes = "No Network";
                    toggleToolBars();
                    _headerBarValue.setText(mes);
                }
                if (_progressdialog.isShowing()) {
                    RWViewerLog.d(TAG, " VIEWER_LIST_NOT_AVAILABLE removing dialog ");
                    _progressdialog.dismiss();
                }
                showSnackBar("There seems a problem in loading this volume.Please try after some time.");

            } else if (intent.getAction().equals("com.android.viewerlib.broadcasts.SODownloadedReceiver")) {
                try {
                    if (mContext != null) {

                        showOptionToOpenHD();
                    }
                } catch (Exception e) {

                }

            }

        }

    }

    /**
     * A single toast is created on first use and then updated with new text, so rapid messages
     * replace each other instead of queueing.
     */
    public void showToast(String txt) {
        if (toast == null) {
            toast = Toast.makeText(_instance, txt, Toast.LENGTH_SHORT);
        }
        if (toast != null) {
            toast.setText(txt);
            toast.show();
        }

    }

    private void showSnackBar(String txt) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        // Stays up until acted on, and its action finishes the activity.
        Snackbar snackbar = Snackbar.make(_fl_main, txt, Snackbar.LENGTH_INDEFINITE).setAction("Ok", listener);
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Asks for confirmation before adding. "Yes" sits in the negative-button slot and posts the
     * add request to ShelfDataAsync with the "addtoshelf" name, while "No" does nothing.
     */
    View.OnClickListener addToShelfListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(ImageViewerActivity.this);
            dialog.setTitle("Add to Shelf ");

            dialog.setMessage("Do you want to add this content to your Shelf ?");
            dialog.setCancelable(true);
            dialog.setNegativeButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            shelfRequestUrl = APIURLHelper.getAPIBaseURLForPostReq() + "v1/user/shelf/addfreeissuetoshelf/session_key/" + userToken;
                            new ShelfDataAsync().execute(new String[]{shelfRequestUrl, "addtoshelf"});
                        }
                    });
            dialog.setPositiveButton("No",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialog.show();

        }
    };

    /**
     * Sets checkmyshelf to true only when the response has status true and data.result true. A
     * null response, bad JSON or a missing key leaves it false, which shows the add button.
     */
    private class CheckShelfAsync extends AsyncTask<String, Void, Void> {

        boolean checkmyshelf = false;

        @Override
        protected Void doInBackground(String... strings) {

            String jstring = Download.getHttpResponse(strings[0]);
            JSONObject jb;
            if (jstring != null) {
                try {
                    jb = new JSONObject(jstring);
                    if (jb.has("status") && jb.getBoolean("status")) {
                        if (jb.has("data")) {
                            jb = jb.getJSONObject("data");
                            if (jb.has("result") && jb.getBoolean("result")) {
                                checkmyshelf = true;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            RWViewerLog.d(TAG, "ShelfDataAsync : onPostExecute:: checkmyshelf==" + checkmyshelf);
            // Not on the shelf: the button is shown if login is enabled, and tapping it leads to
            // the add confirmation. Already on the shelf: the button is hidden.
            if (!checkmyshelf) {
                if (Viewerlib.getInstance().getLoginEnabled()) {
                    btn_addtoshelf.setVisibility(View.VISIBLE);
                }
                btn_addtoshelf.setOnClickListener(addToShelfListener);
            } else {
                btn_addtoshelf.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Logs the read mode (preview or full) and the user mode (loggedin when a non-empty token
     * exists, guest otherwise), then a page label. With a title id the label reads "ImageViewer :
     * type : titleid : titlename : VID : name"; without one it reads "ImageViewer : VID : name".
     */
    private void track_analytics() {
        Log.d("preview_event image", "is_preview >>" + is_preview);

        String user_mode = "guest";

        String mode_event = is_preview ? "preview" : "full";

        if (userToken != null && !userToken.isEmpty())
            user_mode = "loggedin";

        Helper.AnalyticsEvent(mContext, "read_mode_" + mode_event, "image", "", 0);
        Helper.AnalyticsEvent(mContext, "user_mode_" + user_mode, "image", "", 0);


        String page_url = "";
        if (_document.get_titleid() != null && !_document.get_titleid().equals("")) {
            page_url = "ImageViewer : "
                    + type
                    + " : " + _document.get_titleid()
                    + " : " + _document.get_titlename()
                    + " : " + _document.get_VID()
                    + " : " + _document.get_name();
        } else {
            page_url = "ImageViewer : "
                    + _document.get_VID()
                    + " : " + _document.get_name();
        }

        Helper.AnalyticsPage(mContext, page_url);
    }

    private void broadcast_register() {
        // A separate receiver object per action lets doDestroy unregister each one on its own. The
        // plugin-click action uses its own receiver class.
        Broadcast_PdfList_size_available = new Broadcast_Best_Fit();
        Broadcast_toggle = new Broadcast_Best_Fit();
        Broadcast_loadPluginView = new BoradcastLoadPluginView();
        Broadcast_List_not_available = new Broadcast_Best_Fit();
        Broadcast_SODownloadedReceiver = new Broadcast_Best_Fit();
        Broadcast_Pdf_download_error = new Broadcast_Best_Fit();

        registerAppReceiver(
                Broadcast_PdfList_size_available,
                new IntentFilter(
                        VIEWERBroadcastConstant.VIEWER_PDFLIST_SIZE_AVAILABLE));
        registerAppReceiver(Broadcast_toggle, new IntentFilter(
                VIEWERBroadcastConstant.VIEWER_TOGGLE_BAR));
        registerAppReceiver(Broadcast_Pdf_download_error, new IntentFilter(
                VIEWERBroadcastConstant.VIEWER_PDF_DOWNLOADED_ERROR));
        registerAppReceiver(Broadcast_loadPluginView, new IntentFilter(
                VIEWERBroadcastConstant.VIEWER_PLUGIN_CLICK));
        registerAppReceiver(Broadcast_List_not_available, new IntentFilter(
                VIEWERBroadcastConstant.VIEWER_LIST_NOT_AVAILABLE));
        registerAppReceiver(Broadcast_SODownloadedReceiver, new IntentFilter(
                "com.android.viewerlib.broadcasts.SODownloadedReceiver"));

    }

    /**
     * On API 33 and above, receivers are registered as not exported, so other apps cannot deliver
     * these actions. Newer platform levels require an export flag of this kind.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Records the volume id, title and type in CurrentVolume before the downloader reads them.
     * Download progress then arrives as broadcasts. An RWException is only logged, so the progress
     * dialog remains until the user cancels it.
     */
    private void start_download_process(String vol_id, String type) {
        CurrentVolume.SetVolumeId(mContext, vol_id, "", _document.get_titleid(), _document.get_titlename());
        CurrentVolume.setVolumeType(type);

        ContentDownloader downloader = new ContentDownloader(mContext, is_preview);
        try {
            downloader.download_process_start_SD(_instance);
        } catch (RWException e) {
            RWViewerLog.d(TAG + " RWException" + " :: " + "e.message " + e.getMessage());
        }
    }

    /**
     * Handles plugin clicks. Only the "link" type is acted on: it jumps to the page in
     * "pvloadPageValue" (taken as one-based) and flips the toolbars. Missing extras or a null
     * click type throw and are silently caught.
     */
    public class BoradcastLoadPluginView extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            try {
                String click_type = bundle.getString("click_type");
                if (click_type.equalsIgnoreCase("link")) {
                    int loadPageValue = bundle.getInt("pvloadPageValue");
                    _currentPageno = loadPageValue;
                    RWViewerLog.d(TAG, " checkPluginClick >>> BoradcastLoadPluginView _currentPageno==" + _currentPageno);
                    resetPages();
                    toggleToolBars();
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shown when the platform says a rationale is due for the media permission. Both buttons
     * finish the activity; "Go to settings" first opens this app's details screen.
     */
    private void showPermissionDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(_instance);
        builder.setTitle("Permission Access");
        builder.setMessage("To continue, go to settings and turn on permission")
                .setCancelable(true)
                .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();

                    }
                })
                .setPositiveButton("Go to settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.cancel();
                        finish();

                    }
                });

        builder.show();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Because this returns false, no options menu is displayed. The call only reveals the
        // options panel, bringing the top bar in first if it was hidden, or toggles the panel
        // while the bar is visible.
        if (mTopBarSwitcher.getVisibility() == View.INVISIBLE) {
            showButtons();
            ll_options_layout.setVisibility(View.VISIBLE);

            return false;
        } else {
            if (ll_options_layout.getVisibility() == View.GONE) {
                ll_options_layout.setVisibility(View.VISIBLE);
            } else {
                ll_options_layout.setVisibility(View.GONE);
            }
        }

        return false;
    }


    public void shareViaSkype() {

        RWViewerLog.d("skype share", "shareViaSkype start");
        // Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is set on both the send
        // intent and the chooser, as a non-activity context requires.
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareintent.setType("text/plain");
        shareintent.putExtra(Intent.EXTRA_TEXT, SHARE_SMS_TEXT);
        Intent chooser = Intent.createChooser(shareintent, "Share via");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(chooser);
        RWViewerLog.d("skype share", "shareViaSkype end");
    }


    /**
     * Sends the SMS text and mail subject through the system chooser. Any exception, such as a
     * failure to start the chooser, is printed and the share is dropped.
     */
    public void share() {
        try {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, SHARE_SMS_TEXT);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, SHARE_MAIL_SUBJECT);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share Using..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a chooser for the mail-typed intent. Any app that resolves text/plain and matches a
     * known package substring is added as a LabeledIntent carrying the matching prepared text. The
     * first package matching the shareViaSkype check ends the method there, before the texts are
     * cleared.
     */
    public void shareOld() {

        RWViewerLog.d("skype share ", "share start");
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(SHARE_MAIL_TEXT));
        share.putExtra(Intent.EXTRA_SUBJECT, SHARE_MAIL_SUBJECT);
        share.setType("message/rfc822");

        PackageManager packageManager = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent openInChooser = Intent.createChooser(share, SHARE_POPUP_HEADING);
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(
                sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        RWViewerLog.d("skype share", "share pkg loop start");
        for (int i = 0; i < resInfo.size(); i++) {
            // Repackage each matching app in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;

            // The order of the tests matters: a package name that contains several of the
            // substrings is handled by the first branch it matches.
            if (packageName.contains("skype")) {
                RWViewerLog.d("skype share", "share call to shareViaSkype");
                shareViaSkype();
                return;

            } else if (packageName.contains("android.email")) {
                share.setPackage(packageName);
            } else if (packageName.contains("twitter")
                    || packageName.contains("facebook")
                    || packageName.contains("mms")
                    || packageName.contains("android.gm")
                    || packageName.contains("whatsapp")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName,
                        ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, SHARE_TWITTER_TEXT);
                } else if (packageName.contains("facebook")) {
                    intent.putExtra(Intent.EXTRA_TEXT, SHARE_FACEBOOK_TEXT);
                } else if (packageName.contains("mms")) {
                    intent.putExtra(Intent.EXTRA_TEXT, SHARE_SMS_TEXT);
                } else if (packageName.contains("whatsapp")) {
                    intent.putExtra(Intent.EXTRA_TEXT, SHARE_SMS_TEXT);
                } else if (packageName.contains("android.gm")) {
                    intent.putExtra(Intent.EXTRA_TEXT,
                            Html.fromHtml(SHARE_MAIL_TEXT));
                    intent.putExtra(Intent.EXTRA_SUBJECT, SHARE_MAIL_SUBJECT);
                    intent.setType("message/rfc822");
                }

                LabeledIntent l_i = new LabeledIntent(intent, packageName,
                        ri.loadLabel(packageManager), ri.icon);
                intentList.add(l_i);
            }
        }
        RWViewerLog.d("skype share", "loop ends");
        // The prepared texts are cleared once the intents hold them, so calling this again without
        // the share button's setup sends empty text.
        SHARE_SMS_TEXT = "";
        SHARE_FACEBOOK_TEXT = "";
        SHARE_TWITTER_TEXT = "";
        SHARE_MAIL_TEXT = "";
        SHARE_MAIL_SUBJECT = "";
        // convert intentList to array
        LabeledIntent[] extraIntents = intentList
                .toArray(new LabeledIntent[intentList.size()]);

        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }
}
