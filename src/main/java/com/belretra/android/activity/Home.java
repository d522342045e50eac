/*
 * Runs the app's main screen: one fragment container framed by a header, a left drawer menu, a
 * four-tab footer, a text-to-speech mini player and a live video strip. onCreate wires the views,
 * shows the home feed and requests the remote menu. The menu response then drives cached-menu
 * drawing, update prompts, the ads feed, user-id tracking and finally any post, link or
 * notification target carried by the launching intent. Nearly all navigation goes through
 * showFragment, while the footer tabs and onBackPressed decide when to return home or offer to
 * exit. Fragments reach shared state through this activity's public fields and methods, and the
 * bearer token in the login prefs decides logged-in versus anonymous behaviour throughout.
 */
package com.belretra.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.chartbeat.androidsdk.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.belretra.android.R;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.cricket.CricketHomeResponseModel;
import com.belretra.android.appmodels.model.AdsItemHome;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.SectionInfo;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.audio.sidemenu.PodcastHome;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.fragment.MenuFragment;
import com.belretra.android.kotlin.cricket.activity.view.CricketDetailActivity;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoRegular;
import com.belretra.android.webapi.ApiInterface;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.gson.Gson;

import app.account.ProfileFragment;
import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.BookmarkStore;
import app.ads.ClickGuard;
import app.ads.NetworkUtils;
import app.ads.UserTracker;
import app.analytics.Analytics;
import app.article.list.ResponseCallback;
import app.article.list.SavedFragment;
import app.articledetail.ArticleDetailFragment;
import app.articledetail.SingleArticleDetailFragment;
import app.epaper.ArticleListFragment;
import app.epaper.BaseFragment;
import app.epaper.CityListFragment;
import app.epaper.EPaperFragment;
import app.epaper.EpaperLoginFragment;
import app.epaper.MediaDetailFragment;
import app.epaper.NotificationFragment;
import app.epaper.SectionListFragment;
import app.epaper.SectionedArticleFragment;
import app.epaper.SettingsFragment;
import app.epaper.WebStoriesFragment;
import app.epaper.WebViewFragment;
import app.epaper.WebViewFragment2;
import app.interests.InterestsFragment;
import app.media.MediaListFragment;
import network.ApiClient;
import app.newsletter.NewsletterFragment;
import app.quiz.QuizWebFragment;
import app.session.SessionTracker;
import app.tts.TtsPlayer;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.google.android.gms.tasks.Task;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Implements View.OnClickListener so the header icons and footer tabs share one debounced onClick,
 * and InstallStateUpdatedListener so the in-app update manager can report install progress back
 * through onStateUpdate.
 */
public class Home extends BaseActivity implements View.OnClickListener, InstallStateUpdatedListener {
    /**
     * Main and secondary Realm handles taken from the BookmarkStore singleton in initViews. They
     * stay null if that lookup throws, because the exception is only logged.
     */
    public Realm realm;


    public Realm secondaryRealm;
    public ConstraintLayout notificationLayout;
    public LinearLayout footerView;
    public MenuFragment menuFragment;
    public AppUpdateManager appUpdateManager;
    public RelativeLayout headerLayout, ttsCloseParent;
    /**
     * Request code passed to every startUpdateFlowForResult call for the flexible in-app update
     * flow.
     */
    public int updateRequestCode = 1234;
    public LinearLayout footer;
    public TtsPlayer ttsPlayer;
    public TextView updateText, updateTimeText, homeTab;
    public TextView savesTab, epaperTab, settingsTab, notificationBadge;

    public TextView ttsTitleText;
    public ImageView appHeaderImage, menuIcon, backIcon, notificationIcon, syncIcon;
    public DrawerLayout drawerLayout;
    public ImageView muteIcon;

    public ImageView ttsCloseIcon, ttsPlayStopIcon;
    public LinearLayout ttsPlayerLayout;
    public View headerLine, ttsViewLine;
    public YouTubePlayerView youTubePlayerView;
    /**
     * fromExtra and sourceFrom both start as the intent's "from" extra. fromExtra is handed to the
     * home fragment once and then cleared by loadHomeFragment. sourceFrom keeps the value so
     * populateHomeFragment can skip menu population after a "night_mode" relaunch. Either may be
     * null when the extra is absent.
     */
    public String sourceFrom = "", fromExtra = "";
    /**
     * SystemClock.elapsedRealtime value of the last click that onClick accepted, used for its
     * one-second debounce.
     */
    public long lastClickTime = 0;

    public BookmarkStore bookmarkStore;
    /**
     * Every one of these names is assigned the same BookmarkStore instance in initViews, so they
     * are interchangeable references to bookmarkStore.
     */
    public BookmarkStore dbHelper, dataStore, articleStore, repository, itemStore, itemRepository, bookmarkHelper, bookmarkList, appState, itemStatus, articleTracker, realmController;
    public TextView homeButton, tvFooterLogin, footerText, footerLoginText;
    public Retrofit retrofit;
    public MenuRoot menuRoot;
    public SharedPreferences loginPrefs;
    public TextviewRobotoRegular savedCountText;
    /**
     * notificationTarget is the raw "from" extra and selects a branch in handleNotificationTarget.
     * modeLabel, userStatus and deviceType are plain strings attached to analytics events, kept
     * current by applyNightMode, refreshLoginState and detectDeviceType.
     */
    public String notificationTarget = "", modeLabel = "Night", userStatus = "Not logged in", deviceType = "Phone";
    /**
     * Set as soon as the article-screen opt-in check starts, before its other conditions are
     * tested. The opt-in card is therefore considered at most once per activity instance, whether
     * or not it was shown.
     */
    public Boolean notificationShown = false;
    public LinearLayout videoPlayerLayout;
    /**
     * Despite its name this holds the live player's mute state: true means muted, and
     * onVideoToggleClick flips it together with the mute icon.
     */
    public boolean videoPaused = true;
    /**
     * Id given to the YouTube player's loadVideo. An empty value means no live video is active,
     * which onVideoCloseClick uses to decide whether to pause first.
     */
    public String liveVideoId = "";


    /**
     * Order matters here. The intent extras and night mode are handled before any view work.
     * initViews must run before updateSavedCount and loadHomeFragment, because those use the
     * bookmark store, Retrofit client and menu fragment it fills in. refreshLoginState needs the
     * settings tab view. A failure while reading extras is only logged, and startup continues with
     * whatever values were already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        try {
            // getStringExtra returns null when "from" is missing, so both fields may become null
            // here despite their empty-string initial values.
            if (getIntent() != null) {
                fromExtra = getIntent().getStringExtra("from");
                notificationTarget = getIntent().getStringExtra("from");
            }
            if (!SharedPrefManager.read("setting_night_mode", false)) {
                modeLabel = "Night";
            }
            sourceFrom = fromExtra;
            // A "night_mode" source means the activity was relaunched after the theme setting
            // changed, so the stored preference is applied again.
            if (sourceFrom != null && sourceFrom.equalsIgnoreCase("night_mode")) {
                applyNightMode();
            }

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        setupTracker();
        initViews();
        requestNotificationPermission();
        updateSavedCount();
        loadHomeFragment();
        // Marks the user journey as completed as soon as the home screen is created, whatever path
        // led here.
        SharedPrefManager.write("isUserJourneyCompleted", true);
        refreshLoginState();
        detectDeviceType();
        setupVideoClose();
    }

    /**
     * Configures the Tracker with the account id and site domain given here. onCreate calls it
     * before refreshLoginState marks the user as logged in or anonymous.
     */
    public final void setupTracker() {
        Tracker.setupTracker("YOUR_CHARTBEAT_ACCOUNT_ID", "news-site.example", getApplicationContext());
    }

    /**
     * Asks for POST_NOTIFICATIONS with request code 101, but only when NetworkUtils reports
     * notifications as disabled and the permission is not already granted.
     */
    public final void requestNotificationPermission() {
        if (!NetworkUtils.isNotificationEnabled(this)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    /**
     * Builds the shared state the rest of the activity reads: the login prefs, the Retrofit
     * client, the bookmark store and its Realms, the TTS player, and every header, footer, player
     * and tab view. Each tab and header icon is routed to this activity's onClick. Remote flags
     * read through SharedPrefManager decide whether the live TV and notification icons are
     * visible.
     */
    public final void initViews() {
        loginPrefs = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        // A failure to build the client is only logged and leaves retrofit null. loadMenu and
        // loadCricketScore then fail inside their own try blocks.
        try {
            retrofit = ApiClient.getClient();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        bookmarkStore = BookmarkStore.getInstance(this);
        dbHelper = dataStore = articleStore = repository = itemStore = itemRepository = bookmarkHelper = bookmarkList = appState = itemStatus = articleTracker = realmController = bookmarkStore;
        try {
            realm = bookmarkStore.getRealm();
            secondaryRealm = bookmarkStore.getSecondaryRealm();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

        // The TTS player is a shared instance obtained through getInstance. Every use in this
        // class checks it for null first.
        ttsPlayer = TtsPlayer.getInstance();
        if (ttsPlayer != null) {
            ttsPlayer.attach(this);
        }


        savedCountText = findViewById(R.id.tvSavedCount);
        footerView = findViewById(R.id.footerLayout);
        menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
        headerLayout = findViewById(R.id.headerLayout);
        appHeaderImage = findViewById(R.id.ivAppHeader);
        footer = findViewById(R.id.footerLayout);
        headerLine = findViewById(R.id.lineHeader);
        drawerLayout = findViewById(R.id.drawerLayout);
        updateTimeText = findViewById(R.id.tvUpdateTime);
        updateText = findViewById(R.id.tvUpdateText);
        menuIcon = findViewById(R.id.ivMenu);
        backIcon = findViewById(R.id.ivBack);
        notificationLayout = findViewById(R.id.notification_layout);
        notificationIcon = findViewById(R.id.ivNotifications);
        notificationBadge = findViewById(R.id.ivNotifications_txt);
        syncIcon = findViewById(R.id.iv_sync);
        ttsTitleText = findViewById(R.id.title_article);
        ttsViewLine = findViewById(R.id.view_line);
        ttsCloseIcon = findViewById(R.id.close);
        ttsPlayStopIcon = findViewById(R.id.play_stop);
        ttsPlayerLayout = findViewById(R.id.tts_music_player);
        ttsCloseParent = findViewById(R.id.close_parent);
        muteIcon = findViewById(R.id.iv_mute_unMute);
        videoPlayerLayout = findViewById(R.id.video_player_layout);
        youTubePlayerView = findViewById(R.id.youTubePlayerViewHome);
        // The live TV entry point is shown only when the remote "enable_live_tv_aos" flag is true.
        // Tapping it reads the video id at tap time, not now.
        ImageView liveIcon = findViewById(R.id.ivLiveIcon);
        if (SharedPrefManager.read("enable_live_tv_aos", false)) {
            liveIcon.setVisibility(View.VISIBLE);
        } else {
            liveIcon.setVisibility(View.GONE);

        }
        liveIcon.setOnClickListener(v -> onLiveTvClick(v));

        homeTab = findViewById(R.id.tvHome);
        savesTab = findViewById(R.id.tvSaves);
        epaperTab = findViewById(R.id.tvEpaper);
        settingsTab = findViewById(R.id.tvSettings);
        // homeButton and the three footer login fields are just other names for the home and
        // settings tab views.
        homeButton = homeTab;
        tvFooterLogin = footerText = footerLoginText = settingsTab;
        // Runs before refreshLoginState in onCreate, so the settings tab reads Login or Settings
        // as soon as the views exist.
        updateSettingsLabel();
        appHeaderImage.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        notificationIcon.setOnClickListener(this);
        syncIcon.setOnClickListener(this);
        homeTab.setOnClickListener(this);
        savesTab.setOnClickListener(this);
        epaperTab.setOnClickListener(this);
        settingsTab.setOnClickListener(this);
        // notification_center_enable hides the bell entirely. The badge below still follows
        // notification_center_ripple separately.
        if (SharedPrefManager.read("notification_center_enable", false)) {
            notificationIcon.setVisibility(View.VISIBLE);
        } else {
            notificationIcon.setVisibility(View.GONE);
        }

        boolean showRedDot = SharedPrefManager.read("notification_center_ripple", false);
        setNotificationBadge(showRedDot);



        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        });

        // Shows the TTS bar only if the shared player is already playing, so audio started
        // elsewhere keeps its controls visible.
        updateTtsBarVisibility();
        setupTtsClickListeners();
    }


    /**
     * deviceType fills the Device_type field of analytics events. It is computed once, in
     * onCreate.
     */
    public final void detectDeviceType() {
        if (NetworkUtils.isTablet(this)) {
            deviceType = "Tablet";
        } else {
            deviceType = "Phone";
        }
    }

    /**
     * Re-reads the bearer token from the login_credential prefs and sets the settings tab text,
     * the Tracker user state and userStatus to match. An empty or whitespace-only token counts as
     * logged out. For a logged-in user it starts a bookmark migration while
     * BookmarksMigratedSuccessfullyKey is false, and it always fetches bookmarks afterwards. It
     * runs on create and on every resume, so each resume of a logged-in user triggers a bookmark
     * fetch.
     */
    public final void refreshLoginState() {
        try {
            loginPrefs = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            String token = loginPrefs.getString("bearer_token", "");

            if (token.isBlank() || token.trim().isEmpty()) { // user logged out
                settingsTab.setText(getString(R.string.footer_login));
                Tracker.setUserAnonymous();
                userStatus = "Not logged in";
            } else {  //user logged in
                settingsTab.setText(getString(R.string.footer_setting));
                Tracker.setUserLoggedIn();
                userStatus = "Logged in";

                // Migration start
                if (!SharedPrefManager.read("BookmarksMigratedSuccessfullyKey", false)) {
                    // Sets is_logged_in_status before the migration starts. The migration's
                    // outcome is only logged here.
                    SharedPrefManager.write("is_logged_in_status", true);
                    AppConfigLoader.migrateBookmarks(this, new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Log.d("Migration", result);
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.d("Migration", error);
                        }
                    });
                }
                // Bookmark fetched either migration happened or not
                refreshBookmarks();
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Sets the same label and Tracker state as the first half of refreshLoginState, without
     * touching userStatus or bookmarks. Only an empty token counts as logged out here. It relies
     * on loginPrefs having been set by initViews; a failure is caught and logged.
     */
    public final void updateSettingsLabel() {
        try {
            if (!loginPrefs.getString("bearer_token", "").isEmpty()) {   //user already login
                settingsTab.setText(getString(R.string.footer_setting));
                Tracker.setUserLoggedIn();
            } else {
                settingsTab.setText(getString(R.string.footer_login));
                Tracker.setUserAnonymous();
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Shows a fresh SectionedArticleFragment tagged "home", the tag that populateHomeFragment
     * later looks up. It passes the launch source once and then clears fromExtra. It then starts
     * the menu request and immediately draws the menu from the cached JSON, so the drawer is
     * usable before the network answers. When offline it warns with the remote no-internet text,
     * or with the built-in string when that text is empty.
     */
    public final void loadHomeFragment() {
        Fragment fragment = new SectionedArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", fromExtra);
        bundle.putString("title", "Home");
        fragment.setArguments(bundle);
        showFragment(fragment, "home");
        fromExtra = "";
        loadMenu();
        populateMenuFromCache("");

        if (!NetworkUtils.isConnected(this)) {
            String message = SharedPrefManager.read("miscellaneousNoInternet", "");
            String finalMessage = TextUtils.isEmpty(message) ? getString(R.string.no_internet_connection) : message;
            Toast.makeText(this, finalMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method references bind the three TTS bar controls to this activity's handlers. A missing
     * view would throw here, and that is only logged.
     */
    public final void setupTtsClickListeners() {
        try {
            ttsPlayStopIcon.setOnClickListener(this::onPlayStopClick);
            ttsCloseParent.setOnClickListener(this::onCloseTtsClick);
            ttsTitleText.setOnClickListener(this::onTtsTitleClick);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }


    private void onTtsTitleClick(View v) {
        openTtsArticle();
    }

    /**
     * Logs the close event with user and device type, then dismisses the card. The card is not
     * offered again in this activity, since notificationShown stays true.
     */
    private void onNotificationCardClose(Dialog dialog, View v) {
        List<EventModel> cardCloseEventKeyValuePair = new ArrayList<>();
        cardCloseEventKeyValuePair .add(new EventModel(
                "User_type",
                userStatus
        ));
        cardCloseEventKeyValuePair .add(new EventModel(
                "Device_type",
                deviceType
        ));
        Analytics.INSTANCE.trackEvent(this, "Notification_card_close", cardCloseEventKeyValuePair );

        dialog.dismiss();
    }

    /**
     * Dismisses the card first, then records the allow event and opens the system notification
     * settings through openNotificationSettings.
     */
    private void onNotificationCardAllow(Dialog dialog, View v) {
        dialog.dismiss();
        openNotificationSettings(Home.this);
    }

    private void onCloseTtsClick(View v) {
        closeTtsPlayer();
    }

    private void onPlayStopClick(View v) {
        toggleTtsPlayback();
    }

    /**
     * Reopens the article TTS is reading, looked up by the player's currentPostId, with
     * KEY_GA_SOURCE set to "TTS". Nothing happens when no post id is set.
     */
    public final void openTtsArticle() {
        if (ttsPlayer != null) {
            String postId = ttsPlayer.currentPostId;
            if (!TextUtils.isEmpty(postId)) {
                try {
                    Fragment detailFragment = new SingleArticleDetailFragment();
                    Bundle args = new Bundle();
                    args.putString("post_id", postId);
                    args.putString("post_type", "article");
                    args.putString("KEY_GA_SOURCE", "TTS");
                    detailFragment.setArguments(args);
                    showFragment(detailFragment, null);
                } catch (Exception e) {
                    Log.e("Home", "Error loading TTS article", e);
                }
            }
        }
    }

    public final void updateTtsBarVisibility() {
        if (ttsPlayer != null && ttsPlayer.isPlaying()) {
            ttsPlayerLayout.setVisibility(View.VISIBLE);
        } else {
            ttsPlayerLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The drawer always opens from the left edge. true opens it and false closes it.
     */
    public void setDrawerOpen(boolean open) {
        if (open) {
            drawerLayout.openDrawer(Gravity.LEFT);
        } else {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Fetches the ads configuration from the URL supplied by the menu's app config. A successful,
     * non-null body is saved through AdsHelper and the cached menu is redrawn with source "ad".
     * Only after that does user identity tracking start. Unsuccessful responses and network
     * failures are ignored.
     */
    public final void loadAdsFeed(String url) {
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<AdsItemHome> call = api.getAdsFeed(url);
        call.enqueue(new Callback<AdsItemHome>() {
            @Override
            public void onResponse(Call<AdsItemHome> call, Response<AdsItemHome> response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) return;
                    AdsItemHome parsed = response.body();
                    AdsHelper.saveAds(parsed);
                    populateMenuFromCache("ad");
                    fetchUserIdentity(); // After ads are loaded & cached
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AdsItemHome> call, Throwable t) {
            }
        });
    }

    /**
     * Picks the anonymous or logged-in path by whether a bearer token exists, then checks the
     * matching stored id: "fpuuid" for anonymous, "pluuid" for logged in. When that id is still
     * empty, UserTracker fetches ids first and calls back into the page-view sender. Otherwise the
     * page view is sent straight away. The boolean given to fetchUserIds is true only on the
     * logged-in path.
     */
    public final void fetchUserIdentity() {
        try {
            if (loginPrefs.getString("bearer_token", "").isEmpty()) {
                if (SharedPrefManager.read("fpuuid", "").isEmpty()) {
                    UserTracker.fetchUserIds(this::sendAnonymousTracking, this, false);
                } else {
                    sendAnonymousTracking();
                }
            } else {
                if (SharedPrefManager.read("pluuid", "").isEmpty()) {
                    UserTracker.fetchUserIds(this::sendLoggedInTracking, this, true);
                } else {
                    sendLoggedInTracking();
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Both senders record a "home" page view with a "0" id and empty remaining fields.
     */
    private void sendAnonymousTracking() {
        UserTracker.trackPageView(this, "0", "", "", "home", "", "", "", "", "");
    }

    private void sendLoggedInTracking() {
        UserTracker.trackPageView(this, "0", "", "", "home", "", "", "", "", "");
    }

    /**
     * Requests the remote menu, which also carries the app configuration, and acts as the hub of
     * startup. Nothing is requested while offline, so no update prompt, ads load or deep-link
     * routing happens in that case. On a 200 response the menu is saved and its version code
     * compared with the built-in one; either an update dialog or the normal path follows. After
     * that the launching intent's post or notification target is opened. Network failures are
     * ignored.
     */
    public final void loadMenu() {
        try {
            if (!NetworkUtils.isConnected(this)) {
                return;
            }
            ApiInterface api = retrofit.create(ApiInterface.class);
            Call<MenuRoot> call = api.getMenu();
            call.enqueue(new Callback<MenuRoot>() {
                @Override
                public void onResponse(Call<MenuRoot> call, Response<MenuRoot> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    try {
                        if (response.code() == 200) {
                            menuRoot = response.body();
                            if (menuRoot != null) {
                                AppConfigLoader.saveMenuRoot(Home.this, menuRoot);
                                // A served version code larger than the constant here means a
                                // newer build exists. A force update shows only the blocking
                                // dialog. An optional update shows its dialog and redraws the
                                // menu. Ads and in-app update checks are skipped in both cases.
                                // Example: a served code one above the constant with isForceUpdate
                                // false takes the optional path.
                                if (2025052611 < menuRoot.getAppConfig().getVersioncode()) {
                                    if (menuRoot.getAppConfig().isForceUpdate()) {
                                        showForceUpdateDialog();
                                    } else {
                                        showOptionalUpdateDialog();
                                        populateMenuFromCache("");
                                    }
                                } else {
                                    populateMenuFromCache("");
                                    loadAdsFeed(menuRoot.getAppConfig().getAdsAndroid());
                                    // In-app update checks start only on the normal path, and not
                                    // when fromExtra is "night_mode".
                                    if (!"night_mode".equalsIgnoreCase(fromExtra))
                                        initAppUpdate();
                                }
                            }
                        }
                        // open Notification item (a "notification_type" target opens it in handleNotificationTarget)
                        if (getIntent().getStringExtra("post_type") != null && getIntent().getStringExtra("post_id") != null && !"notification_type".equals(notificationTarget)) {
                            // A post id that passes isValidDigitCode together with its type opens
                            // that post. Otherwise post_type is treated as a full URL and routed
                            // by openDynamicUrl. When offline, the no-internet toast replaces
                            // navigation.
                            String postType = getIntent().getStringExtra("post_type");
                            String postId = getIntent().getStringExtra("post_id");
                            if (NetworkUtils.isConnected(Home.this)) {
                                if (AppConfigLoader.isValidDigitCode(postType, postId)) {
                                    openNotificationPost(postType, postId);
                                } else {
                                    openDynamicUrl(postType);

                                }
                            } else {
                                String message = SharedPrefManager.read("miscellaneousNoInternet", "");
                                String finalMessage = TextUtils.isEmpty(message) ? getString(R.string.no_internet_connection) : message;
                                Toast.makeText(Home.this, finalMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Any other non-empty source except "splash" is treated as a notification
                        // target. It runs after the post handling above, so both steps may open a
                        // screen.
                        if (notificationTarget != null && !notificationTarget.isEmpty() && !notificationTarget.equals("splash")) {
                            handleNotificationTarget();
                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<MenuRoot> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * With showRedDot true, the bell gets the counted frame and a badge reading a random number
     * from 1 to 9 followed by "+". nextInt(9) yields 0 to 8, so a draw of 3 shows "4+". A new
     * number is drawn on every call, including each onResume. On false, or if the views throw, the
     * plain bell is shown and the badge hidden.
     */
    public void setNotificationBadge(boolean showRedDot) {
        Random rand = new Random();
        int randomCount = rand.nextInt(9) + 1;

        try {
            if (showRedDot) {
                notificationIcon.setImageResource(R.drawable.bell_notification_count_frame);
                notificationBadge.setVisibility(View.VISIBLE);
                notificationBadge.setText(randomCount + "+");
            } else {
                notificationIcon.setImageResource(R.drawable.bell_notification);
                notificationBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (notificationIcon != null) {
                notificationIcon.setImageResource(R.drawable.bell_notification);
                notificationBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes a notification or widget launch by the intent's "from" value. Named targets open a
     * web view, a post, a tab, the city or section picker, the newsletter, the quiz or a live
     * cricket match. "subscribe_tab" does nothing, and any other value is treated as a section key
     * for redirectNotificationSection. The caller guarantees notificationTarget is neither null
     * nor empty.
     */
    public final void handleNotificationTarget() {
        try {
            switch (notificationTarget) {
                case "webview":
                    String webViewUrl = "";
                    if (getIntent().getStringExtra("notification_webview_url") != null) {
                        webViewUrl = getIntent().getStringExtra("notification_webview_url");
                    }
                    if (webViewUrl != null) {
                        // Links on this short-link host leave the app through an ACTION_VIEW
                        // intent instead of the in-app web view.
                        if (webViewUrl.startsWith("https://links.news-site.example/")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webViewUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            return;
                        }
                        // The in-app web view always gets the webview=true query. A URL without it
                        // gets "?webview=true" appended, and one that already contains it is used
                        // unchanged.
                        if (!webViewUrl.contains("?webview=true")) {
                            webViewUrl += "?webview=true";
                        }
                        Fragment fragment = new WebViewFragment2();
                        Bundle args = new Bundle();
                        args.putString("url", webViewUrl);
                        args.putString("cat", "");
                        fragment.setArguments(args);
                        showFragment(fragment, null);
                    }
                    break;
                case "notification_type":
                    String postType = "";
                    String postId = "";
                    if (getIntent().getStringExtra("post_type") != null && getIntent().getStringExtra("post_id") != null) {
                        postType = getIntent().getStringExtra("post_type");
                        postId = getIntent().getStringExtra("post_id");
                    }
                    // Post types are matched in lower case here, so "Video" and "video" take the
                    // same branch. An invalid id or unknown type opens nothing. Podcasts pass
                    // "podcast_promotion" as both source and category.
                    if (AppConfigLoader.isValidDigitCode(postType, postId)) {
                        switch (postType.toLowerCase()) {
                            case "article":
                            case "post":
                            case "post_promotion":
                                openArticleDetail(postId, "Notification");
                                break;
                            case "video":
                            case "videos":
                            case "video_promotion":
                                openMediaDetail(postId, "video", "Notification");
                                break;
                            case "photo":
                            case "photos":
                            case "photo_promotion":
                            case "picture-gallery":
                                openMediaDetail(postId, "photo", "Notification");
                                break;
                            case "audio":
                            case "podcast":
                            case "podcast_promotion":
                                openPodcast(postId, "podcast_promotion", "podcast_promotion");
                                break;
                        }
                    }
                    break;
                case "saved_tab":
                    // performClick reuses the footer tab handlers, so tab highlighting, analytics
                    // and the one-second click debounce apply just as for a real tap.
                    savesTab.performClick();
                    break;
                case "subscribe_tab":
                    break;
                case "epaper_tab":
                    epaperTab.performClick();
                    break;
                case "customize_tab_city":
                    showFragment(new CityListFragment(), null);
                    break;
                case "customize_tab_section":
                    showFragment(new InterestsFragment(), null);
                    break;
                case "newsletter_widget":
                    // Each widget target logs its own analytics event with Place set to
                    // "Notification" before opening its screen.
                    List<EventModel> newsletterEventKeyValuePair = new ArrayList<>();
                    newsletterEventKeyValuePair.add(new EventModel(
                            "User_type",
                            userStatus
                    ));
                    newsletterEventKeyValuePair.add(new EventModel(
                            "Place",
                            "Notification"
                    ));
                    Analytics.INSTANCE.trackEvent(this, "Newsletter_widget", newsletterEventKeyValuePair);

                    Fragment newsLetterFragment = new NewsletterFragment();
                    Bundle args = new Bundle();
                    args.putString("post_id", "");
                    args.putString("post_type", "");
                    args.putString("redirectFrom", "");
                    args.putString("webStoryLink", "");
                    newsLetterFragment.setArguments(args);
                    showFragment(newsLetterFragment, null);
                    break;
                case "quiz_widget":
                    List<EventModel> quizEventKeyValuePair = new ArrayList<>();
                    quizEventKeyValuePair.add(new EventModel(
                            "User_type",
                            userStatus
                    ));
                    quizEventKeyValuePair.add(new EventModel(
                            "Place",
                            "Notification"
                    ));

                    Analytics.INSTANCE.trackEvent(this, "Quiz_widget", quizEventKeyValuePair);

                    // The quiz URL comes from the remote "quizApi" setting. An empty string is
                    // passed if that setting was never stored.
                    Fragment quizFragment = new QuizWebFragment();
                    Bundle quizArgs = new Bundle();
                    quizArgs.putString("from", "Notification");
                    quizArgs.putString("url", SharedPrefManager.read("quizApi", ""));
                    quizArgs.putString("cat", "quiz");
                    quizArgs.putString("key_toolbar_title", "Quiz");
                    quizFragment.setArguments(quizArgs);
                    showFragment(quizFragment, null);
                    break;
                case "cricket_widget":
                    loadCricketScore();
                    break;
                default:
                    redirectNotificationSection(notificationTarget);
                    break;
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Runs only when the remote isScoreCardEnable flag equals YES, ignoring case; the scorecard
     * URL defaults to "NO" when unset. The response list is scanned in order, and the first match
     * whose status is "live" opens in CricketDetailActivity with a title such as "TeamA v TeamB",
     * after Cricket_Widget_open is logged. An empty list, no live match or a failed call opens
     * nothing.
     */
    public final void loadCricketScore() {
        try {
            String isEnabled = SharedPrefManager.read("isScoreCardEnable", "NO");
            String scorecardApiUrl = SharedPrefManager.read("scorecardApi", "NO");
            if (isEnabled.equalsIgnoreCase("YES")) { // Check if the scorecard is enabled
                ApiInterface api = retrofit.create(ApiInterface.class);
                Call<CricketHomeResponseModel> call = api.getCricketData(scorecardApiUrl);
                call.enqueue(new Callback<CricketHomeResponseModel>() {
                    @Override
                    public void onResponse(Call<CricketHomeResponseModel> call, Response<CricketHomeResponseModel> response) {
                        if (!response.isSuccessful() || response.body() == null) return;
                        CricketHomeResponseModel cricketResponseModel = response.body();
                        if (cricketResponseModel.getList().isEmpty()) return;
                        List<com.belretra.android.appmodels.cricket.List> list = cricketResponseModel.getList();
                        for (int i = 0; i < list.size(); i++) {
                            if (((list.get(i)).getmStatus()).equalsIgnoreCase("live")) {
                                List<EventModel> eventKeyValuePair = new ArrayList<>();
                                eventKeyValuePair.add(new EventModel(
                                        "User_type",
                                        userStatus
                                ));
                                eventKeyValuePair.add(new EventModel(
                                        "Place",
                                        "Notification"
                                ));
                                Analytics.INSTANCE.trackEvent(getApplicationContext(), "Cricket_Widget_open", eventKeyValuePair);

                                Intent intent = new Intent(getApplicationContext(), CricketDetailActivity.class);
                                intent.putExtra("title", (list.get(i)).getTeama() + " v " + (list.get(i)).getTeamb());
                                intent.putExtra("url", (list.get(i)).getMatchDetailsUrl());
                                intent.putExtra("matchStatus", (list.get(i)).getmStatus());
                                startActivity(intent);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CricketHomeResponseModel> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Looks up the section configured under the notification key and refuses to navigate unless
     * its URL, name and key are all present and non-blank. The section's own key, lower-cased,
     * then selects the screen. The web view case uses the section's listing value rather than its
     * complete URL. "krida" uses the app.articles list fragment. Any unlisted key uses the
     * ArticleListFragment imported from app.epaper.
     */
    public final void redirectNotificationSection(String key) {
        try {
            SectionInfo sectionInfo = AppConfigLoader.getSectionInfo(key);
            if (sectionInfo == null || sectionInfo.getCompleteUrl() == null || sectionInfo.getCompleteUrl().isBlank() || sectionInfo.getCompleteUrl().isEmpty() || sectionInfo.getName() == null || sectionInfo.getName().isBlank() || sectionInfo.getName().isEmpty() || sectionInfo.getKey() == null || sectionInfo.getKey().isBlank() || sectionInfo.getKey().isEmpty()) {
                Log.e("Home", "Notification redirection Key not found or incomplete section info");
                return;
            }
            String url = sectionInfo.getCompleteUrl();
            String name = sectionInfo.getName();
            String keyLower = sectionInfo.getKey().toLowerCase();
            Fragment fragment;
            Bundle bundle = new Bundle();
            switch (keyLower) {
                case "webview":
                    fragment = new WebViewFragment();
                    bundle.putString("url", sectionInfo.getListing());
                    bundle.putString("cat", "");
                    break;
                case "newsletter":
                    fragment = new NewsletterFragment();
                    bundle.putString("post_id", "");
                    bundle.putString("post_type", "");
                    bundle.putString("redirectFrom", "");
                    bundle.putString("webStoryLink", "");
                    break;
                case "quiz":
                    // Quiz and podcast build and launch their own screens and return, skipping the
                    // shared setArguments and showFragment at the end.
                    Fragment quizFragment = new QuizWebFragment();
                    Bundle quizArgs = new Bundle();
                    quizArgs.putString("from", "Notification");
                    quizArgs.putString("url", SharedPrefManager.read("quizApi", ""));
                    quizArgs.putString("cat", "quiz");
                    quizArgs.putString("key_toolbar_title", "Quiz");
                    quizFragment.setArguments(quizArgs);
                    showFragment(quizFragment, null);
                    return;
                case "audio":
                case "podcast":
                    Intent intent = new Intent(Home.this, PodcastHome.class);
                    intent.putExtra("url", url);
                    intent.putExtra("category", "Audio");
                    intent.putExtra("from", "Menu");
                    startActivity(intent);
                    return;
                case "latest-videos":
                case "photo":
                case "photos":
                    fragment = new MediaListFragment();
                    bundle.putString("title", name);
                    bundle.putString("url", url);
                    bundle.putString("topStoriesUrl", "");
                    bundle.putString("from", "Menu");
                    bundle.putBoolean("header", true);
                    bundle.putString("KEY_GA_KEY", keyLower);
                    break;
                case "krida":
                    fragment = new app.articles.ArticleListFragment();
                    bundle.putString("title", name);
                    bundle.putString("url", url);
                    bundle.putString("topStoriesUrl", "");
                    bundle.putString("from", "Menu");
                    bundle.putBoolean("header", true);
                    bundle.putString("KEY_GA_KEY", keyLower);
                    break;
                default:
                    fragment = new ArticleListFragment();
                    bundle.putString("title", name);
                    bundle.putString("url", url);
                    bundle.putString("topStoriesUrl", "");
                    bundle.putString("from", "Menu");
                    bundle.putBoolean("header", true);
                    bundle.putString("KEY_GA_KEY", keyLower);
                    break;
            }
            // Reached only by the branches that assigned fragment; every case above either assigns
            // it or returns.
            fragment.setArguments(bundle);
            showFragment(fragment, null);
        } catch (Exception e) {
            Log.e("Home", "Error in redirectionNotificationSections", e);
        }
    }

    /**
     * The second argument goes into post_type and names the entry point, such as "Notification" or
     * "Dynamic article". KEY_GA_SOURCE takes fromExtra, which loadHomeFragment has already reset
     * to an empty string during startup.
     */
    public final void openArticleDetail(String postId, String from) {
        Fragment fragment = new ArticleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);
        bundle.putString("post_type", from);
        bundle.putString("KEY_GA_SOURCE", fromExtra);
        fragment.setArguments(bundle);
        showFragment(fragment, null);
    }

    /**
     * Callers pass postType already reduced to "video" or "photo", and from as the entry-point
     * label.
     */
    public final void openMediaDetail(String postId, String postType, String from) {
        Fragment fragment = new MediaDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);
        bundle.putString("post_type", postType);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        showFragment(fragment, null);
    }

    /**
     * Used only for newsletter-originated links. The launching intent's webStoryLink extra is
     * passed through and may be null.
     */
    public final void openNewsletterFragment(String postType, String postId) {
        Fragment fragment = new NewsletterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);
        bundle.putString("post_type", postType);
        bundle.putString("redirectFrom", "newsLetter");
        bundle.putString("webStoryLink", getIntent().getStringExtra("webStoryLink"));
        fragment.setArguments(bundle);
        showFragment(fragment, null);
    }

    /**
     * Routes a post id from the launching intent. When isRedirectFromNewsLetter is "yes", every
     * recognised type, web stories included, opens inside the newsletter screen. Otherwise the
     * type picks article, photo, video or podcast detail with the "Dynamic article" label. Types
     * are matched exactly as given, so an upper-case "Video" opens nothing here, unlike in
     * handleNotificationTarget.
     */
    public final void openNotificationPost(String postType, String postId) {
        if ("yes".equals(getIntent().getStringExtra("isRedirectFromNewsLetter"))) {
            if (AppConfigLoader.isValidDigitCode(postType, postId)) {
                switch (postType) {
                    case "post_promotion":
                    case "photos":
                    case "videos":
                    case "article":
                    case "podcast":
                    case "photo_promotion":
                    case "post":
                    case "audio":
                    case "photo":
                    case "video":
                    case "picture-gallery":
                    case "video_promotion":
                    case "podcast_promotion":
                    case "web-story":
                        openNewsletterFragment(postType, postId);
                        break;
                    default:
                        break;
                }
            }
        } else if (AppConfigLoader.isValidDigitCode(postType, postId)) {
            switch (postType) {
                case "post_promotion":
                case "article":
                case "post":
                    openArticleDetail(postId, "Dynamic article");
                    break;
                case "photos":
                case "photo_promotion":
                case "photo":
                case "picture-gallery":
                    openMediaDetail(postId, "photo", "Dynamic article");
                    break;
                case "videos":
                case "video":
                case "video_promotion":
                    openMediaDetail(postId, "video", "Dynamic article");
                    break;
                case "podcast":
                case "audio":
                case "podcast_promotion":
                    openPodcast(postId, "Dynamic article", "Dynamic article");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Podcasts open as a separate MyPodcast activity rather than a fragment, so they sit above
     * Home in the activity stack instead of on its fragment back stack.
     */
    public final void openPodcast(String postId, String from, String category) {
        Intent intent = new Intent(this, MyPodcast.class);
        intent.putExtra("id", postId);
        intent.putExtra("from", from);
        intent.putExtra("source", category);
        startActivity(intent);
    }

    public static void onUpdateInfoFailed(Exception e) {
    }

    public static void onRateDismissed(DialogInterface dialog) {
    }

    public static void onRateNeutralClick(DialogInterface dialog, int which) {
    }

    /**
     * The only rate-dialog button with an action: it sends the user to the app's store page
     * through NetworkUtils.
     */
    private void onRatePositiveClick(DialogInterface dialog, int which) {
        NetworkUtils.openAppStore(this);
    }

    public static void onRateNegativeClick(DialogInterface dialog, int which) {
    }

    public static void onReviewFlowComplete(Task task) {
    }

    /**
     * Called on back from an article detail. The request is asynchronous, so the choice between
     * the Play review sheet and the fallback dialog is made later, in onReviewRequestComplete.
     */
    public void requestReviewFlow() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewRequestComplete(reviewManager, task));
    }

    // Launches the in-app review, or falls back to the rate dialog when the request failed
    private void onReviewRequestComplete(ReviewManager reviewManager, Task task) {
        // The ReviewInfo from a successful request is used once to launch the flow, and the flow's
        // completion is ignored.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(Home::onReviewFlowComplete);
        } else {
            new MaterialAlertDialogBuilder(this).setTitle(R.string.rate_app_title)
                    .setMessage(R.string.rate_app_message)
                    .setPositiveButton(R.string.rate_btn_pos, this::onRatePositiveClick)
                    .setNegativeButton(R.string.rate_btn_neg, Home::onRateNegativeClick)
                    .setNeutralButton(R.string.rate_btn_nut, Home::onRateNeutralClick)
                    .setOnDismissListener(Home::onRateDismissed)
                    .show();
        }
    }

    /**
     * Routes a full URL taken from the intent. The digit code extracted from it serves as the post
     * id. E-paper host URLs open the e-paper tab at once, and other URLs get a type from
     * AppConfigLoader.getUrlType. A valid type and id pair opens the matching detail screen.
     * Otherwise the exact URL is compared against the site's home forms and the account host's
     * pages. Anything else opens in the in-app web view, except short-link host URLs, which open
     * nothing. A null or empty value is ignored.
     */
    public final void openDynamicUrl(String type) {
        try {
            if (type != null && !type.isEmpty()) {
                String postId = AppConfigLoader.extractDigitCode(type);
                String urlType;
                if (type.startsWith("https://epaper.news-site.example/")) {
                    openEpaper(Home.this);
                    urlType = "";
                    return;
                } else {
                    urlType = AppConfigLoader.getUrlType(type);
                }
                if (AppConfigLoader.isValidDigitCode(urlType, postId)) {
                    switch (urlType.toLowerCase()) {
                        case "article":
                            openArticleDetail(postId, "Dynamic article");
                            break;
                        case "video":
                        case "videos":
                            openMediaDetail(postId, "video", "Dynamic article");
                            break;
                        case "photo":
                        case "photos":
                            openMediaDetail(postId, "photo", "Dynamic article");
                            break;
                        case "audio":
                        case "podcast":
                        case "podcasts":
                            openPodcast(postId, "Dynamic article", "Dynamic article");
                            break;
                    }
                } else {
                    switch (type) {
                        case "https://www.news-site.example/":
                        case "https://news-site.example/":
                        case "https://www.news-site.example":
                        case "https://links.news-site.example/home_app":
                            // Only the exact strings listed match. A home URL with any extra path
                            // or query falls to the default web-view branch.
                            if (!(getSupportFragmentManager().findFragmentById(R.id.fragContainer) instanceof SectionedArticleFragment)) {
                                Fragment fragment = new SectionedArticleFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "Home");
                                fragment.setArguments(bundle);
                                showFragment(fragment, "home");
                            }
                            break;
                        case "https://accounts.media-group.example/login/":
                        case "https://accounts.media-group.example/signup":
                        case "https://accounts.media-group.example/email_login?":
                        case "https://accounts.media-group.example/email_register?":
                        case "https://accounts.media-group.example/account/":
                            // Logged-in users following account links stay in the app: the account
                            // page opens ProfileFragment and the other four open SettingsFragment.
                            // Logged-out users go to SignUpActivity for the email registration
                            // link and to SignInActivity for the rest.
                            if (!loginPrefs.getString("bearer_token", "").isEmpty()) {
                                Bundle bundle = new Bundle();
                                Fragment fragment;
                                if (type.contains("/account/")) {
                                    fragment = new ProfileFragment();
                                } else {
                                    fragment = new SettingsFragment();
                                }
                                bundle.putString("from", "Dynamic article");
                                bundle.putString("cat", "Dynamic article");
                                fragment.setArguments(bundle);
                                showFragment(fragment, null);
                            } else {
                                Intent intent;
                                if (type.contains("/email_register?")) {
                                    intent = new Intent(Home.this, SignUpActivity.class);
                                } else {
                                    intent = new Intent(Home.this, SignInActivity.class);
                                }
                                intent.putExtra("from", "Dynamic article");
                                intent.putExtra("cat", "");
                                startActivity(intent);
                            }
                            break;
                        default: {
                            String webUrl = type;
                            // Short-link host URLs are left alone here. Other pages get
                            // "?webview=true" appended unless it is already present, as in
                            // handleNotificationTarget.
                            if (!webUrl.startsWith("https://links.news-site.example/")) {
                                if (!webUrl.contains("?webview=true")) {
                                    webUrl += "?webview=true";
                                }
                                Fragment fragment = new WebViewFragment2();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", webUrl);
                                bundle.putString("cat", "");
                                fragment.setArguments(bundle);
                                showFragment(fragment, null);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Puts the footer into its home state. It closes the drawer if open and leaves only the home
     * tab at full opacity, with the others at 0.7. All four tabs are marked selected, so opacity
     * is what marks the current tab.
     */
    public void resetTabSelection() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT))
            drawerLayout.closeDrawer(Gravity.LEFT);
        homeTab.setSelected(true);
        savesTab.setSelected(true);
        epaperTab.setSelected(true);
        settingsTab.setSelected(true);
        homeTab.setAlpha(1f);
        savesTab.setAlpha(0.7f);
        epaperTab.setAlpha(0.7f);
        settingsTab.setAlpha(0.7f);
    }

    /**
     * Works like showFragment, except that an untagged fragment is added on top of the current one
     * instead of replacing it, so the previous screen stays attached underneath. EPaperFragment is
     * not among the tab roots here, so it gets an unnamed back-stack entry.
     */
    public void addFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                if (tag != null) {
                    fragmentTransaction.replace(R.id.fragContainer, fragment, tag);
                } else {
                    fragmentTransaction.add(R.id.fragContainer, fragment);
                }
                try {
                    if (!(fragment instanceof SectionedArticleFragment || fragment instanceof WebStoriesFragment || fragment instanceof SavedFragment || fragment instanceof EpaperLoginFragment || fragment instanceof SettingsFragment)) {
                        fragmentTransaction.addToBackStack(null);
                    } else {
                        fragmentTransaction.addToBackStack("tabs");
                    }
                    fragmentTransaction.commit();
                    fragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * The central navigation call. It replaces whatever is in fragContainer, tagging the new
     * fragment when a tag is given so findFragmentByTag can find it later, as with "home". A
     * fragment instance that is already added is ignored. Tab roots (home, web stories, saved,
     * e-paper login, e-paper and settings) go on the back stack under the name "tabs", all others
     * unnamed. executePendingTransactions makes the switch synchronous, so findFragmentById
     * already returns the new fragment right after this call.
     */
    public void showFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                if (tag != null) {
                    fragmentTransaction.replace(R.id.fragContainer, fragment, tag);
                } else {
                    fragmentTransaction.replace(R.id.fragContainer, fragment);
                }
                try {
                    if (!(fragment instanceof SectionedArticleFragment || fragment instanceof WebStoriesFragment || fragment instanceof SavedFragment || fragment instanceof EpaperLoginFragment || fragment instanceof EPaperFragment || fragment instanceof SettingsFragment)) {
                        fragmentTransaction.addToBackStack(null);
                    } else {
                        fragmentTransaction.addToBackStack("tabs");
                    }
                    fragmentTransaction.commit();
                    fragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
            }

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Back press has two jobs. On an article detail, section list or article list it may show the
     * notification opt-in card, requests an app review when leaving article detail, and updates
     * the "run" session value. It then decides where back goes: from home it shows the exit
     * dialog, from the saved, e-paper login or settings tab it simulates a home tab tap, and
     * everywhere else it pops normally. BaseFragment.fromChildScreen is raised on every back
     * press, whatever screen is current.
     */
    @Override
    public void onBackPressed() {
        try {
            BaseFragment.fromChildScreen = true;
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragContainer);
            if ((currentFragment instanceof ArticleDetailFragment || currentFragment instanceof SectionListFragment || currentFragment instanceof ArticleListFragment)) {
                String notificationActive = SharedPrefManager.read("notification_active", "false");
                // notification_active must be the string "true". The whole check runs once per
                // activity, because notificationShown is set before any condition below it.
                if (notificationActive.equals("true") && !notificationShown) {
                    notificationShown = true;
                    int frequencyCount = SharedPrefManager.readInt("notification_interval", 0);
                    int notificationAfterCount = SharedPrefManager.readInt("notification_first_launch", 0);
                    try {
                        // app_open_count is stored as a string. A non-numeric value is caught
                        // below, and no card is shown.
                        int appOpenCount = Integer.parseInt(SharedPrefManager.read("app_open_count", "0"));

                        if (appOpenCount >= notificationAfterCount) {
                            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                            if (!notificationManager.areNotificationsEnabled()) {
                                // The card shows only when notifications are off and the open
                                // count has reached the first-launch threshold, and then only if
                                // the count equals that threshold or is a multiple of the
                                // interval; (count + interval) % interval equals count % interval.
                                // Example: threshold 3 and interval 5 show it at counts 3, 5 and
                                // 10, but not at 4 or 7. An interval of 0 limits it to the exact
                                // threshold count.
                                if (appOpenCount == notificationAfterCount || (frequencyCount != 0 && (appOpenCount + frequencyCount) % frequencyCount == 0)) {
                                    showNotificationDialog();
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        Log.e("Exception", e.getMessage());
                    }
                }
                if (currentFragment instanceof ArticleDetailFragment) {
                    requestReviewFlow();
                }
                // When back press from article add "no" to session
                if (SharedPrefManager.read("run", "").isEmpty()) {
                    // An empty "run" value stays empty; any other value is replaced with "no".
                    SharedPrefManager.write("run", "");
                } else {
                    SharedPrefManager.write("run", "no");
                }
            } else {
                // When back press from other screens add "" to session
                SharedPrefManager.write("run", "");
            }
            // The footer is always made visible again before navigating back, because article
            // screens may have hidden it.
            footer.setVisibility(View.VISIBLE);
            // EPaperFragment is not in this list, so backing out of the e-paper tab pops the stack
            // instead of jumping home.
            if (currentFragment instanceof SectionedArticleFragment || currentFragment instanceof SavedFragment || currentFragment instanceof EpaperLoginFragment || currentFragment instanceof SettingsFragment) {
                if (currentFragment instanceof SectionedArticleFragment) {
                    showExitDialog();
                } else
                    homeTab.performClick();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * A non-empty id shows the player strip and defers loading until the YouTube player view
     * reports ready. A null or empty id hides the strip instead.
     */
    public void showLiveVideo(String videoUrl) {
        if (videoUrl != null && !videoUrl.isEmpty()) {

            liveVideoId = videoUrl;
            if (videoPlayerLayout != null) {
                videoPlayerLayout.setVisibility(View.VISIBLE);
                youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> setupVideoPlayer(youTubePlayer));
            }
        } else {
            hideVideoPlayer();
        }
    }

    /**
     * Each load starts at 0 seconds and muted, with the mute icon reset to match, and rebinds the
     * mute toggle to this player instance.
     */
    private void setupVideoPlayer(YouTubePlayer player) {
        player.loadVideo(liveVideoId, 0f);
        player.mute();
        muteIcon.setImageResource(R.drawable.voice_off);
        player.play();

        muteIcon.setOnClickListener(v -> onVideoToggleClick(player, v));
    }

    private void onVideoToggleClick(YouTubePlayer player, View v) {
        if (videoPaused) {
            player.unMute();
            videoPaused = false;
            muteIcon.setImageResource(R.drawable.voice_on);
        } else {
            player.mute();
            videoPaused = true;
            muteIcon.setImageResource(R.drawable.voice_off);
        }
    }

    /**
     * The close button pauses the player only when a video id is set, then always hides the strip.
     */
    public final void setupVideoClose() {
        View close = findViewById(R.id.videoPlayerClose);
        close.setOnClickListener(v -> onVideoCloseClick(v));
    }

    private void onVideoCloseClick(View v) {
        if (!TextUtils.isEmpty(liveVideoId)) {
            stopVideo();
        }
        hideVideoPlayer();
    }

    /**
     * Reads the live video id from settings at tap time and logs the Live_tv event with it, even
     * when it is empty. The player opens only for a non-blank id.
     */
    private void onLiveTvClick(View view) {
        liveVideoId = SharedPrefManager.read("live_video_Id", "");
        List<EventModel> liveTvKeyValuePair = new ArrayList<>();
        liveTvKeyValuePair.add(new EventModel(
                "User_type",
                userStatus
        ));
        liveTvKeyValuePair.add(new EventModel(
                "Device_type",
                deviceType
        ));
        liveTvKeyValuePair.add(new EventModel(
                "Live_tv_url",
                liveVideoId
        ));
        Analytics.INSTANCE.trackEvent(this, "Live_tv", liveTvKeyValuePair);
        if (!liveVideoId.trim().isEmpty()) {
            showLiveVideo(liveVideoId);
        }
    }

    /**
     * The pause waits for the player to be ready, but the id is cleared at once, so a later close
     * skips the pause.
     */
    public void stopVideo() {
        if (youTubePlayerView != null) {
            youTubePlayerView.getYouTubePlayerWhenReady(YouTubePlayer::pause); // Pauses the video
        }
        liveVideoId = "";
    }

    /**
     * Besides hiding the strip, it resets the window's system UI flags to visible, undoing any
     * hidden-bar flags set elsewhere.
     */
    public void hideVideoPlayer() {
        if (videoPlayerLayout != null) {
            videoPlayerLayout.setVisibility(View.GONE);
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Builds the opt-in card as a full-width dialog anchored to the bottom, with a transparent
     * window background behind the layout. When the window exists, outside taps do not cancel it,
     * so it closes only through its close or allow button. Glide plays the bell animation from a
     * raw GIF resource and caches it on disk.
     */
    public final void showNotificationDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rounded_notification_dialog);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
                dialog.setCanceledOnTouchOutside(false);
            }
            ImageView cancelx = dialog.findViewById(R.id.cancel_imageview);
            ImageView gif_bell = dialog.findViewById(R.id.bell_imageview);
            Button allow_ = dialog.findViewById(R.id.enable_button);
            Glide.with(this)
                    .asGif()
                    .load(R.raw.notification_bell)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(gif_bell);
            cancelx.setOnClickListener(v -> onNotificationCardClose(dialog, v));

            allow_.setOnClickListener(v -> onNotificationCardAllow(dialog, v));
            dialog.show();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Runs the same opt-in check as the first part of onBackPressed and shares its
     * notificationShown flag, so whichever of the two runs first is the only check in this
     * activity.
     */
    public void maybeShowNotificationDialog() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        if ((currentFragment instanceof ArticleDetailFragment || currentFragment instanceof SectionListFragment || currentFragment instanceof ArticleListFragment)) {
            String notificationActive = SharedPrefManager.read("notification_active", "false");
            if (notificationActive.equals("true") && !notificationShown) {
                notificationShown = true;
                int frequencyCount = SharedPrefManager.readInt("notification_interval", 0);
                int notificationAfterCount = SharedPrefManager.readInt("notification_first_launch", 0);
                try {
                    int appOpenCount = Integer.parseInt(SharedPrefManager.read("app_open_count", "0"));

                    if (appOpenCount >= notificationAfterCount) {
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                        if (!notificationManager.areNotificationsEnabled()) {
                            if (appOpenCount == notificationAfterCount || (appOpenCount + frequencyCount) % frequencyCount == 0) {
                                showNotificationDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
            }

        }
    }

    /**
     * NetworkUtils performs the show and hide. The isShown checks skip the change when the footer
     * already appears in that state.
     */
    public void showFooter() {
        try {
            if(!footerView.isShown())
                NetworkUtils.showView(footerView);
        }catch (Exception e){
            Log.e("Exception", e.getMessage());
        }
    }

    public void hideFooter() {
        if(footerView.isShown())
            NetworkUtils.hideView(footerView);
    }

    /**
     * The divider line under the header stays hidden in both states.
     */
    public void setHeaderVisible(boolean visible) {
        if (visible) {
            headerLayout.setVisibility(View.VISIBLE);
            headerLine.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.GONE);
            headerLine.setVisibility(View.GONE);
        }
    }

    /**
     * The back arrow and the menu icon are never visible together in the header.
     */
    public void setHeaderIcons(boolean showBack) {
        if (showBack) {
            backIcon.setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.GONE);
        } else {
            backIcon.setVisibility(View.GONE);
            menuIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single handler for the header icons and footer tabs, with a one-second debounce. A click
     * within 1000 ms of the last accepted one is dropped: accepted at 5000 ms, ignored at 5600 ms,
     * accepted at 6100 ms. Only accepted clicks update lastClickTime. The footer tab cases
     * highlight their tab, switch between the sync icon and the bell, and log a
     * Bottom_navigation_bar event with tab name and mode. The saved, e-paper and settings tabs
     * also pause live video. Each tab opens its screen unless that screen is already current.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.ivMenu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.ivAppHeader:
                resetTabSelection();
                SectionedArticleFragment sectionedArticleFragment = new SectionedArticleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", fromExtra);
                bundle.putString("title", "Home");
                showFragment(sectionedArticleFragment, "home");
                break;
            // The back icon pops one back-stack entry and resets the footer to its home look.
            case R.id.ivBack:
                resetTabSelection();
                getSupportFragmentManager().popBackStack();
                break;
            // The notification list needs a connection. The bell analytics event is logged even
            // when the offline toast is shown instead.
            case R.id.ivNotifications:
                updateSyncIconVisibility(false);
                if (NetworkUtils.isConnected(this)) {
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragContainer);
                    if (!(currentFragment instanceof NotificationFragment)) {
                        showFragment(new NotificationFragment(), "NotificationFragment"); // Load NotificationFragment
                    }
                } else {
                    Toast.makeText(this, getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
                }
                List<EventModel> notificationBell = new ArrayList<>();
                notificationBell.add(new EventModel(
                        "User_type",
                        userStatus
                ));
                notificationBell.add(new EventModel(
                        "Device_type",
                        deviceType

                ));
                Analytics.INSTANCE.trackEvent(this, "Notification_bell_icon", notificationBell);
                break;

            case R.id.tvHome:
                // Resets the "run" session value to empty, as backing out of non-article screens
                // does.
                SharedPrefManager.write("run", "");
                resetTabSelection();
                updateSyncIconVisibility(false);
                if (!(getSupportFragmentManager().findFragmentById(R.id.fragContainer) instanceof SectionedArticleFragment)) {
                    SectionedArticleFragment sectionedArticleFrag = new SectionedArticleFragment();
                    Bundle sectionedArticleFragBundle = new Bundle();
                    sectionedArticleFragBundle.putString("from", fromExtra);
                    sectionedArticleFragBundle.putString("title", "Home");
                    showFragment(sectionedArticleFrag, "home");
                }

                List<EventModel> homeTabEventKeyValuePair = new ArrayList<>();
                homeTabEventKeyValuePair.add(new EventModel(
                        "User_type",
                        userStatus
                ));
                homeTabEventKeyValuePair.add(new EventModel(
                        "Tab_name",
                        "Home"
                ));
                homeTabEventKeyValuePair.add(new EventModel(
                        "Mode",
                        modeLabel
                ));
                Analytics.INSTANCE.trackEvent(this, "Bottom_navigation_bar", homeTabEventKeyValuePair);
                break;
            case R.id.tvSaves:
                // The saved, e-paper and settings tabs each turn ClickGuard.enabled off; the home
                // tab leaves it as it is.
                ClickGuard.enabled = false;
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                homeTab.setSelected(true);
                savesTab.setSelected(true);
                epaperTab.setSelected(true);
                settingsTab.setSelected(true);
                homeTab.setAlpha(0.7f);
                savesTab.setAlpha(1f);
                epaperTab.setAlpha(0.7f);
                settingsTab.setAlpha(0.7f);
                // Only the saved tab shows the sync icon in place of the bell; every other tab
                // hides it again.
                updateSyncIconVisibility(true);
                pauseVideoIfVisible();
                if (!(getSupportFragmentManager().findFragmentById(R.id.fragContainer) instanceof SavedFragment)) {
                    showFragment(new SavedFragment(), "SavedFragment");
                }
                List<EventModel> savesTabEventKeyValuePair = new ArrayList<>();
                savesTabEventKeyValuePair.add(new EventModel(
                        "User_type",
                        userStatus
                ));
                savesTabEventKeyValuePair.add(new EventModel(
                        "Tab_name",
                        "Save"
                ));
                savesTabEventKeyValuePair.add(new EventModel(
                        "Mode",
                        modeLabel
                ));
                Analytics.INSTANCE.trackEvent(this, "Bottom_navigation_bar", savesTabEventKeyValuePair);
                pauseVideoIfVisible();
                break;
            case R.id.tvEpaper:
                ClickGuard.enabled = false;
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                updateSyncIconVisibility(false);
                homeTab.setSelected(true);
                savesTab.setSelected(true);
                epaperTab.setSelected(true);
                settingsTab.setSelected(true);
                homeTab.setAlpha(0.7f);
                savesTab.setAlpha(0.7f);
                epaperTab.setAlpha(1f);
                settingsTab.setAlpha(0.7f);
                // If live tv video is visible
                pauseVideoIfVisible();
                List<EventModel> epaperTabEventKeyValuePair = new ArrayList<>();
                epaperTabEventKeyValuePair.add(new EventModel(
                        "User_type",
                        userStatus
                ));
                epaperTabEventKeyValuePair.add(new EventModel(
                        "Tab_name",
                        "E-paper"
                ));
                epaperTabEventKeyValuePair.add(new EventModel(
                        "Mode",
                        modeLabel
                ));

                Analytics.INSTANCE.trackEvent(this, "Bottom_navigation_bar", epaperTabEventKeyValuePair);

                // The e-paper tab goes through openEpaper, which checks connectivity and login and
                // may show the login screen instead.
                openEpaper(this);
                pauseVideoIfVisible();
                break;
            case R.id.tvSettings:
                ClickGuard.enabled = false;
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                updateSyncIconVisibility(false);
                homeTab.setSelected(true);
                savesTab.setSelected(true);
                epaperTab.setSelected(true);
                settingsTab.setSelected(true);

                homeTab.setAlpha(0.7f);
                savesTab.setAlpha(0.7f);
                epaperTab.setAlpha(0.7f);
                settingsTab.setAlpha(1f);

                pauseVideoIfVisible();
                if (!(getSupportFragmentManager().findFragmentById(R.id.fragContainer) instanceof SettingsFragment)) {
                    showFragment(new SettingsFragment(), "setting");
                }
                List<EventModel> settingsTabEventKeyValuePair = new ArrayList<>();
                settingsTabEventKeyValuePair.add(new EventModel(
                        "User_type",
                        userStatus
                ));
                settingsTabEventKeyValuePair.add(new EventModel(
                        "Tab_name",
                        "Settings"
                ));
                settingsTabEventKeyValuePair.add(new EventModel(
                        "Mode",
                        modeLabel
                ));

                Analytics.INSTANCE.trackEvent(this, "Bottom_navigation_bar", settingsTabEventKeyValuePair);
                pauseVideoIfVisible();
                break;
            // Sync refetches bookmarks and shows the saved list's progress indicator.
            // refreshBookmarks hides it again on success only.
            case R.id.iv_sync:
                refreshBookmarks();
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragContainer);
                if (currentFragment instanceof SavedFragment) {
                    ((SavedFragment) currentFragment).showProgress(true);
                }
        }
    }

    /**
     * Returns the screen currently in fragContainer, or null before any fragment has been shown.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragContainer);
    }

    public void updateTtsTitle() {
        if (ttsPlayer != null) {
            ttsTitleText.setText(ttsPlayer.currentTitle);
        }
    }

    /**
     * Fetches the user's bookmarks through AppConfigLoader. get() on a WeakReference created on
     * the line before returns this activity, so the call is aborted only when the activity is
     * finishing. On success, an open SavedFragment reloads its list and hides its progress
     * indicator. Failures are only logged.
     */
    public final void refreshBookmarks() {
        Context safeContext = new WeakReference<>(this).get();
        Activity safeActivity = safeContext instanceof Activity ? (Activity) safeContext : null;
        if (safeActivity == null || safeActivity.isFinishing()) {
            Log.e("Bookmarked", "Activity is null or finishing, aborting API call.");
            return;
        }
        try {
            AppConfigLoader.fetchBookmarks(safeActivity, new ResponseCallback() {
                @Override
                public void onSuccess(String message) {
                    Log.d("Bookmarked", "Success: " + (message != null ? message : "No message received"));

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragContainer);
                    if (currentFragment instanceof SavedFragment) {
                        ((SavedFragment) currentFragment).refreshAdapter();
                        ((SavedFragment) currentFragment).showProgress(false);
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.e("Bookmarked", "Failed: " + (error != null ? error : "Unknown error"));
                }
            });
        } catch (Exception e) {
            Log.e("Bookmarked", "Exception during API call: " + e.getMessage(), e);
        }
    }

    /**
     * Called on every resume, but does nothing until initAppUpdate has created appUpdateManager.
     * It finishes an update that was left midway: a downloaded update gets the restart snackbar,
     * and a developer-triggered update still in progress is resumed with the flexible flow.
     */
    public final void checkAppUpdate() {
        try {
            if (appUpdateManager == null) return;
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(this::handleUpdateState)
                    .addOnFailureListener(Home::logUpdateCheckFailure);
        } catch (Exception e) {
            Log.e("AppUpdate", "Unexpected error in update check", e);
        }
    }

    public static void logUpdateCheckFailure(Exception e) {
        Log.e("AppUpdate", "Failed to check app update info", e);
    }


    /**
     * Registered only when a flexible update starts. Once the download completes, the snackbar
     * offers the restart.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    /**
     * Creates the update manager. When Play reports an update available that may be installed
     * flexibly, it registers this activity for install progress and starts the flexible flow with
     * updateRequestCode. Each listener here makes its own update-info request. Errors are
     * swallowed.
     */
    public final void initAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::startUpdateIfAvailable);
            appUpdateManager.getAppUpdateInfo().addOnCompleteListener(Home::onUpdateInfoLoaded);
            appUpdateManager.getAppUpdateInfo().addOnFailureListener(Home::onUpdateInfoFailed);
        } catch (Exception e) {
        }
    }

    public static void onUpdateInfoLoaded(Task task) {
    }

    private void startUpdateIfAvailable(AppUpdateInfo info) {
        if (info.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager.registerListener(this);
                appUpdateManager.startUpdateFlowForResult(info, com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }

    private void handleUpdateState(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo != null) {
            if (appUpdateInfo.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                showUpdateSnackbar();
            } else if (appUpdateInfo.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE, this, updateRequestCode);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("AppUpdate", "Error resuming update", e);
                }
            }
        }
    }

    /**
     * The indefinite snackbar stays until acted on. RESTART installs the downloaded update and
     * unregisters this listener. The snackbar is anchored to fragContainer and uses the app colour
     * for its action text.
     */
    public final void showUpdateSnackbar() {
        try {
            View rootView = findViewById(R.id.fragContainer);
            Snackbar snackbar = Snackbar.make(rootView, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", (v) -> {
                appUpdateManager.completeUpdate();
                appUpdateManager.unregisterListener(this);
            });
            snackbar.setActionTextColor(getResources().getColor(R.color.app_color));
            snackbar.show();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * The sync icon and the notification bell area are always shown as opposites: true shows sync
     * and hides the bell, and false does the reverse. Visibility is changed only when it differs,
     * and missing views abort the call with a log.
     */
    public final void updateSyncIconVisibility(boolean isSyncVisible) {
        if (notificationLayout == null || syncIcon == null) {
            Log.e("syncIconVisibility", "notificationLayout or ivSync is null");
            return;
        }
        int syncVisibility = isSyncVisible ? View.VISIBLE : View.GONE;
        int notificationVisibility = isSyncVisible ? View.GONE : View.VISIBLE;
        if (notificationLayout.getVisibility() != notificationVisibility) {
            notificationLayout.setVisibility(notificationVisibility);
        }
        if (syncIcon.getVisibility() != syncVisibility) {
            syncIcon.setVisibility(syncVisibility);
        }
    }

    /**
     * Builds the text to read as HTML: title and introduction paragraphs followed by the body. The
     * title is recorded on the shared player, and the play state and bar are adjusted through
     * toggleTtsPlayback and showTtsBar before the title text is refreshed. Only then is the new
     * text loaded with the post id and played.
     */
    public final void startTtsForItem(Item item) {
        if (ttsPlayer != null) {
            String postId = item.getId().toString();
            String contentHtml = "<p>" + item.getTitle() + "</p>" + "<p>" + item.getIntroduction() + "</p>" + item.getBody();
            ttsPlayer.currentTitle = item.getTitle();
            toggleTtsPlayback();
            showTtsBar();
            updateTtsTitle();
            ttsPlayer.load(contentHtml, postId);
            ttsPlayer.play();
        }
    }

    /**
     * Switches between playing and paused and keeps the bar consistent. While playing only the
     * pause button shows; when paused, the title, divider and close button reappear next to a play
     * button. The open article detail fragment is told "on" or "off" so its voice icon matches.
     */
    public void toggleTtsPlayback() {
        if (ttsPlayer != null) {
            if (ttsPlayer.isPlaying()) {
                ttsPlayer.pause();
                ttsPlayStopIcon.setBackgroundResource(R.drawable.play_background);
                ttsTitleText.setVisibility(View.VISIBLE);
                ttsViewLine.setVisibility(View.VISIBLE);
                ttsCloseIcon.setVisibility(View.VISIBLE);
                notifyTtsFragment("off");
            } else {
                ttsPlayer.play();
                ttsPlayStopIcon.setBackgroundResource(R.drawable.pause_background);
                ttsTitleText.setVisibility(View.GONE);
                ttsViewLine.setVisibility(View.GONE);
                ttsCloseIcon.setVisibility(View.GONE);
                notifyTtsFragment("on");
            }
        }
    }

    /**
     * Only ArticleDetailFragment and SingleArticleDetailFragment are told about TTS state; other
     * screens are skipped.
     */
    public final void notifyTtsFragment(String state) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        if (currentFragment instanceof ArticleDetailFragment) {
            ((ArticleDetailFragment) currentFragment).updateVoiceIcon(state);
        }
        if (currentFragment instanceof SingleArticleDetailFragment) {
            ((SingleArticleDetailFragment) currentFragment).setVoiceStatus(state);
        }
    }

    /**
     * Showing the bar pauses any playback in progress, so the bar appears in a paused state until
     * play is called.
     */
    public void showTtsBar() {
        if (ttsPlayer != null && ttsPlayer.isPlaying()) {
            ttsPlayer.pause();
        }
        ttsPlayerLayout.setVisibility(View.VISIBLE);
    }

    public void hideTtsBar() {
        ttsPlayerLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike the toggle, this only ever pauses, and it does nothing when already paused. onPause
     * and onStop use it so reading stops when the screen leaves the foreground.
     */
    public final void stopTtsPlayback() {
        if (ttsPlayer != null && ttsPlayer.isPlaying()) {
            ttsPlayer.pause();
            ttsPlayStopIcon.setBackgroundResource(R.drawable.play_background);
            ttsTitleText.setVisibility(View.VISIBLE);
            ttsViewLine.setVisibility(View.VISIBLE);
            ttsCloseIcon.setVisibility(View.VISIBLE);
            notifyTtsFragment("off");
        }
    }

    /**
     * Sends "off" to the fragment even when nothing was playing, so the voice icon is reset
     * whenever the bar closes.
     */
    public void closeTtsPlayer() {
        if (ttsPlayer != null) {
            stopTtsPlayback();
        }
        hideTtsBar();
        notifyTtsFragment("off");
    }

    /**
     * Refreshes state that may have changed while another screen was on top: the login state (plus
     * a bookmark fetch for logged-in users), the footer label, any pending in-app update and the
     * notification badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
        updateSettingsLabel();
        checkAppUpdate();
        boolean show = SharedPrefManager.read("notification_center_ripple", false);
        setNotificationBadge(show);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            stopTtsPlayback();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        Tracker.userInteracted();
    }

    /**
     * appUpdateManager is null when initAppUpdate never ran. The resulting exception is caught and
     * logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            appUpdateManager.unregisterListener(this);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            stopTtsPlayback();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Clearing the bundle after the superclass has filled it discards the saved fragment and view
     * state. A recreated activity therefore builds a fresh home screen in onCreate instead of
     * restoring the old back stack.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * A session is started on every onStart, including returns from other apps.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            SessionTracker.getInstance().startSession(this);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Applies the stored night-mode preference app-wide and sets the mode label used by tab
     * analytics to "Night" or "Day Mode". setDefaultNightMode may recreate running activities so
     * they pick up the new theme.
     */
    public void applyNightMode() {
        try {
            if (SharedPrefManager.read("setting_night_mode", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                modeLabel = "Night";
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                modeLabel = "Day Mode";
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Parses the menu JSON cached under "menuJson" and draws it in the drawer's MenuFragment. An
     * empty or unparsable cache leaves nothing drawn. The home fragment update is posted 10 ms
     * later on the main thread, after the drawer has been filled. The from argument, "" or "ad",
     * is passed on to the home fragment.
     */
    public final void populateMenuFromCache(String from) {
        try {
            String menuCache = SharedPrefManager.read("menuJson", "");
            menuRoot = new Gson().fromJson(menuCache, MenuRoot.class);
            if (menuRoot != null) {
                menuFragment.showMenu(menuRoot);
                new Handler(Looper.getMainLooper()).postDelayed(() -> populateHomeFragment(from), 10);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Skipped when sourceFrom is null or "night_mode". The home fragment is found by its "home"
     * tag. If no fragment carries that tag, the resulting exception is only logged.
     */
    private void populateHomeFragment(String from) {
        if (sourceFrom != null && !sourceFrom.equalsIgnoreCase("night_mode")) {
            try {
                SectionedArticleFragment fragment = (SectionedArticleFragment) getSupportFragmentManager().findFragmentByTag("home");
                fragment.populateMenu(menuRoot, from);
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
        }
    }

    /**
     * Shows the number of stored bookmarks on the saved tab; 12 stored bookmarks show "12". Zero
     * bookmarks or a read failure hides the counter.
     */
    public void updateSavedCount() {
        try {
            if (!bookmarkStore.getBookmarks().isEmpty()) {
                savedCountText.setText("" + bookmarkStore.getBookmarks().size());
                savedCountText.setVisibility(View.VISIBLE);
            } else {
                savedCountText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a connection; otherwise only a toast appears. A logged-in user gets a screen-tracking
     * call, the EPaperFragment unless it is already showing, and an Epaper_open event on every
     * call. A logged-out user gets the EpaperLoginFragment. Both screens use the "E-Paper" tag.
     */
    public final void openEpaper(Context context) {
        if (!NetworkUtils.isConnected(context)) {
            Toast.makeText(this, getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
            return;
        }
        if (!loginPrefs.getString("bearer_token", "").isEmpty()) {  //user already login
            trackScreen(this,
                    "E-Paper",
                    null,
                    null,
                    null);
            if (!(getSupportFragmentManager().findFragmentById(R.id.fragContainer) instanceof EPaperFragment)) {
                showFragment(
                        new EPaperFragment(),
                        "E-Paper"
                );
            }
            List<EventModel> epaperOpenEventKeyValuePair = new ArrayList<>();

            epaperOpenEventKeyValuePair.add(new EventModel(
                    "User_type",
                    userStatus
            ));
            Analytics.INSTANCE.trackEvent(this, "Epaper_open", epaperOpenEventKeyValuePair);
        } else {  //user not logged in
            if (!(getSupportFragmentManager().findFragmentById(R.id.fragContainer) instanceof EpaperLoginFragment)) {
                showFragment(
                        new EpaperLoginFragment(),
                        "E-Paper"
                );
            }
        }
    }

    /**
     * Records the allow event, then opens the system notification settings page for this package.
     * The settings page starts in a new task and is kept out of history and recents. A null
     * activity does nothing and logs no event.
     */
    public final void openNotificationSettings(Activity activity) {
        if (activity == null) return;
        List<EventModel> notificationAllowEvent = new ArrayList<>();
        notificationAllowEvent.add(new EventModel(
                "User_type",
                userStatus
        ));

        notificationAllowEvent.add(new EventModel(
                "Device_type",
                deviceType
        ));
        Analytics.INSTANCE.trackEvent(this, "Notification_card_allow", notificationAllowEvent);
        Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * Handles a TTS button on a list or article. The press is logged first, even when no player
     * exists. If nothing is playing, the button turns on and the item starts. If the same title is
     * playing, it is paused and the bar hidden. If another title is playing, that one is paused
     * and this item starts instead. Titles are compared with Objects.equals, so two items with
     * equal titles count as the same.
     */
    public void onTtsToggle(Item item, TextView textView, ImageView ivIcon) {
        List<EventModel> ttsButtonEvent = new ArrayList<>();
        ttsButtonEvent.add(new EventModel(
                "User_type",
                userStatus
        ));

        ttsButtonEvent.add(new EventModel(
                "Device_type",
                deviceType
        ));
        Analytics.INSTANCE.trackEvent(this, "Text_to_speech_button", ttsButtonEvent);
        if (ttsPlayer == null) return;
        if (!ttsPlayer.isPlaying()) {
            ivIcon.setBackgroundResource(R.drawable.voice_on);
            textView.setTextColor(ContextCompat.getColor(this, R.color.red_ie));
            if (item != null) {
                startTtsForItem(item);
            }
        } else if (Objects.equals(ttsPlayer.currentTitle, item.getTitle())) {
            ivIcon.setBackgroundResource(R.drawable.voice_off);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black));
            ttsPlayer.pause();
            hideTtsBar();
        } else {
            ivIcon.setBackgroundResource(R.drawable.voice_on);
            textView.setTextColor(ContextCompat.getColor(this, R.color.red_ie));
            ttsPlayer.pause();
            startTtsForItem(item);
        }
    }

    /**
     * Returns the header update time as currently shown, trimmed of surrounding spaces.
     */
    public String getUpdateTime() {
        return updateTimeText.getText().toString().trim();
    }

    /**
     * Setting a time hides the separate update label but leaves the time text's own visibility
     * unchanged.
     */
    public void setUpdateTime(String time) {
        updateTimeText.setText(time);
        updateText.setVisibility(View.GONE);
    }

    public void hideUpdateText() {
        updateText.setVisibility(View.GONE);
        updateTimeText.setVisibility(View.GONE);
    }

    /**
     * Acts only when live TV is enabled and the strip is visible. The saved, e-paper and settings
     * tabs call it so video does not keep playing behind them.
     */
    public void pauseVideoIfVisible() {
        if (SharedPrefManager.read("enable_live_tv_aos", false)) {
            if (videoPlayerLayout != null && videoPlayerLayout.getVisibility() == View.VISIBLE) {
                stopVideo();
                hideVideoPlayer();
            }
        }
    }

    // Other names callers use for the members above.
    public void loadFragment(Fragment fragment, String tag) { showFragment(fragment, tag); }
    public void openFragment(Fragment fragment, String tag) { showFragment(fragment, tag); }
    public void replaceFragment(Fragment fragment, String tag) { showFragment(fragment, tag); }
    public void setToolbarVisible(boolean visible) { setHeaderVisible(visible); }
    public void showToolbar(boolean visible) { setHeaderVisible(visible); }
    /**
     * The footer aliases below all go through showBottomBar, which maps true to showFooter and
     * false to hideFooter. The scroll callbacks show the footer on upward scrolling and hide it on
     * downward scrolling.
     */
    public void setFooterVisible(boolean visible) { showBottomBar(visible); }
    public void showTopNavigation(boolean visible) { setHeaderVisible(visible); }
    public void updateTopNav(boolean visible) { setHeaderVisible(visible); }
    /**
     * hidden is inverted before it reaches setHeaderVisible.
     */
    public void setHeaderHidden(boolean hidden) { setHeaderVisible(!hidden); }
    public void showHomeHeader(boolean visible) { setHeaderVisible(visible); }
    public void hideAppBar() { setHeaderVisible(false); }
    /**
     * These four aliases and onFragmentResumed change only the header icons: true shows the back
     * arrow and false shows the menu icon.
     */
    public void setBottomBarVisible(boolean showBack) { setHeaderIcons(showBack); }
    public void setBottomNavVisible(boolean showBack) { setHeaderIcons(showBack); }
    public void setBottomNavEnabled(boolean showBack) { setHeaderIcons(showBack); }
    public void setBackToolbarVisible(boolean showBack) { setHeaderIcons(showBack); }
    public void onFragmentResumed(boolean showBack) { setHeaderIcons(showBack); }
    public void showBottomBar() { showFooter(); }
    public void hideBottomBar() { hideFooter(); }
    public void showBottomNav() { showFooter(); }
    public void hideBottomNav() { hideFooter(); }
    public void showBottomNavigation() { showFooter(); }
    public void hideBottomNavigation() { hideFooter(); }
    public void onContentScrollUp() { showFooter(); }
    public void onContentScrollDown() { hideFooter(); }
    public void onContentScrolledUp() { showFooter(); }
    public void onContentScrolledDown() { hideFooter(); }
    public void onPageScrolledUp() { showFooter(); }
    public void onPageScrolledDown() { hideFooter(); }
    public void showBottomBar(boolean visible) { if (visible) showFooter(); else hideFooter(); }
    public void showBottomNavigation(boolean visible) { showBottomBar(visible); }
    public void setNavVisible(boolean visible) { showBottomBar(visible); }
    public void setNavigationVisible(boolean visible) { showBottomBar(visible); }
    public void setBottomNavigationVisibility(boolean visible) { showBottomBar(visible); }
    public void setBottomNavigationVisible(boolean visible) { showBottomBar(visible); }
    public void setBottomBarHidden(boolean hidden) { showBottomBar(!hidden); }
    public void setMenuVisible(boolean open) { setDrawerOpen(open); }
    /**
     * false locks the drawer closed so it cannot be swiped open; true unlocks it.
     */
    public void updateMenuState(boolean enabled) { drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED); }
    public void setNotificationRipple(boolean show) { setNotificationBadge(show); }
    public void setRippleEnabled(boolean show) { setNotificationBadge(show); }
    public void setNotificationRippleVisible(boolean show) { setNotificationBadge(show); }
    public void refreshNotificationBadge() { setNotificationBadge(SharedPrefManager.read("notification_center_ripple", false)); }
    public void updateItemCount() { updateSavedCount(); }
    public void onItemsChanged() { updateSavedCount(); }
    public void updateBookmarks() { updateSavedCount(); }
    public void toggleTextToSpeech(Item item, TextView textView, ImageView ivIcon) { onTtsToggle(item, textView, ivIcon); }
    public void refreshMiniPlayer() { updateTtsBarVisibility(); }
    public void playLiveVideo(String videoUrl) { showLiveVideo(videoUrl); }
    public void refreshScreenState() { resetTabSelection(); }
    public void updateHeader() { resetTabSelection(); }
    public void handleHomeClick() { resetTabSelection(); }
    public void resetNavigation() { updateSettingsLabel(); }
    public void refreshMenu() { populateMenuFromCache(""); }
    /**
     * Runs the once-per-activity opt-in check from maybeShowNotificationDialog.
     */
    public void onArticleBackPressed() { maybeShowNotificationDialog(); }
    public void onArticleClosed() { showFooter(); }
    /**
     * Hides the header and the footer together.
     */
    public void onArticleScreenOpened() { setHeaderVisible(false); hideFooter(); }
    public void updateLayoutFlags() { pauseVideoIfVisible(); }
    public void hideProgress() { setProgressVisible(false); }

    /**
     * Looks up homeProgress on every call. A layout without that view makes this a no-op.
     */
    public void setProgressVisible(boolean visible) {
        View progress = findViewById(R.id.homeProgress);
        if (progress != null) progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Highlights tabs by their text: a tab whose text equals label gets full opacity, and the rest
     * get 0.7. A null label dims all four. The settings tab's text switches between the login and
     * settings strings, so label must match whichever it currently shows.
     */
    public void selectFooterTab(String label) {
        for (TextView tab : new TextView[]{homeTab, savesTab, epaperTab, settingsTab}) {
            tab.setAlpha(label != null && label.contentEquals(tab.getText()) ? 1f : 0.7f);
        }
    }

    // The "title" argument of the screen on show, or "" when it has none.
    public String getToolbarTitle() {
        Fragment current = getCurrentFragment();
        return current != null && current.getArguments() != null ? current.getArguments().getString("title", "") : "";
    }

}
