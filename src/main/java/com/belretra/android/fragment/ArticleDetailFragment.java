/*
 * Shows news items in a swipeable ViewPager, either from a list passed in the arguments or from
 * one item fetched by post id through the menu-configured detail API. The inner
 * ArticlePagerAdapter builds each page: header, image, byline, a body split into three segments
 * around ad slots, live-blog entries, related stories, a Taboola feed and a premium sign-in panel;
 * photo types use PhotoPagerAdapter instead. The fragment and the adapter share selectedPosition,
 * postType, isHtmlDataValid and the handler's pending finalizer, plus views tagged by page index
 * that loadAds and onResume look up again. User swipes drive analytics, bookmark state and a
 * debounced ad reload, and onStop saves the current item to Realm.
 */
package com.belretra.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.SignInActivity;
import com.belretra.android.adapter.PhotoPagerAdapter;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.model.ArticleList;
import com.belretra.android.model.ArticleListTemp;
import com.belretra.android.model.Byline;
import com.belretra.android.model.HomeRoot;
import com.belretra.android.model.Item;
import com.belretra.android.model.LiveBlogRoot;
import com.belretra.android.model.articleList.ArticleRoot;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.photo.PhotoDetailRoot;
import com.belretra.android.model.photo.PhotoItem;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.utility.TextviewRobotoCondensedBold;
import com.belretra.android.views.TextviewEkmukta;
import com.belretra.android.views.TextviewPTSerifBold;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoRegular;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.TaboolaEventListener;

import io.realm.Realm;
import io.realm.RealmList;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.sufficientlysecure.htmltextview.ClickableTableSpan;
import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements View.OnClickListener so that the single onClick below serves the toolbar icons,
 * dispatching on view id. The same instance is registered on all five icons in initViews.
 */
public class ArticleDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Captured in onCreateView and reused later by the adapter, the network callbacks and the ad
     * threads, which all run after the view has been built.
     */
    private Context mContext = null;
    private Activity mActivity = null;
    /**
     * The host cast to Home. Bookmark storage (realmController), analytics events (clevertap),
     * Realm access (fRealm) and fragment navigation all go through it, so this fragment only works
     * inside a Home host.
     */
    private Home homeActivity;
    private ImageView ivBack, ivShare, ivTts, ivTextSize, ivSave;
    private ProgressBar progressBar;
    private PagerAdapter pagerAdapter;
    /**
     * Items shown by the pager. They come from the arguments, or getArticle builds a one-item list
     * or replaces the live-blog item at selectedPosition. The adapter receives this reference when
     * it is constructed.
     */
    private List<Item> articleList;
    private ViewPager vpArticle;
    private ScrollingPagerIndicator tabLayout;
    /**
     * Body text size, read from the setting_font_size preference, which stores it as a string. The
     * font dialog rewrites both this field and the preference and then rebuilds the adapter with
     * the new value.
     */
    private int fontSize;
    /**
     * Index of the page the user is on. It is set from the arguments and afterwards changed only
     * by user swipes in onPageSelected. Ads, Taboola, the live-blog share bridge, onResume and
     * onStop all read the item at this index.
     */
    private int selectedPosition = 0;
    /**
     * Analytics source label from KEY_GA_SOURCE, passed unchanged to every screen event.
     */
    private String source = "";
    /**
     * Analytics section from KEY_GA_SECTION. It also serves as the section key for
     * ShowAd.getAdCodeArticlePage in each slot loader.
     */
    private String section = "";
    /**
     * Last scroll state seen by onPageScrollStateChanged. Together with userScrollChange it
     * separates a finger swipe (DRAGGING followed by SETTLING) from a page change made by code.
     */
    private int previousState;
    private boolean userScrollChange;
    /**
     * Post type from the arguments. It picks the detail API, the adapter (the Devanagari post-type
     * literal selects PhotoPagerAdapter), the share method and whether body ads load. getArticle
     * may overwrite it with the parent section or with Notification.
     */
    private String postType = "";
    /**
     * Second body segment of the page most recently built by instantiateItem; loadAds skips the
     * second mid ad when it is empty. The pager also builds neighbouring pages, so the value
     * belongs to whichever page was instantiated last.
     */
    private String isHtmlDataValid = "";
    /**
     * Handler created with the fragment on the main thread; it runs the delayed finalizer that
     * loads ads.
     */
    private final Handler handler = new Handler();
    /**
     * The single pending ad-load task. onPageSelected cancels it before posting a new one, and the
     * first WebView's onPageFinished replaces it, so only the most recently stored task can be
     * cancelled.
     */
    private Runnable finalizer;
    /**
     * Root view inflated in onCreateView; initViews finds the toolbar, the pager and the bottom ad
     * container inside it.
     */
    private View rootView;
    /**
     * Ad containers of the visible page, found by tag in loadAds and emptied by resetAdViews.
     * adViewBottom alone belongs to the fragment layout and is shared by all pages.
     */
    private RelativeLayout adView, adViewMid, adViewBottom, adViewLayout1, adViewLayout2, adViewMid2;
    /**
     * The banner most recently created for each slot: 1 top, 2 first mid, 3 second mid, 4 bottom.
     * resetAdViews destroys the first three before the next page's ads load.
     */
    private AdView adView1, adView2, adView3, adView4;
    /**
     * The login_credential preferences; their isConnected flag decides whether premium pages show
     * their body or the sign-in panel.
     */
    private SharedPreferences spLogin;
    /**
     * Premium-gate views. instantiateItem assigns them for each page it builds and onResume
     * fetches them again by position-suffixed tag, so between those calls they hold the views of
     * the last page built.
     */
    RelativeLayout evolokMainLayout;
    LinearLayout llHideForPremium;
    LinearLayout relatedStoriesContainer;
    LinearLayout taboolaLayout;
    LinearLayout trendingArticlesLayout;

    /**
     * Default Realm instance opened only by the fallback path of getTrendingListFromDB, which also
     * closes it.
     */
    public Realm fRealm;

    /**
     * Menu configuration parsed from the menuJson preference; it supplies the base and relative
     * paths of the detail and live-blog APIs.
     */
    MenuRoot menuRootData;
    /**
     * Detail API address for the current post type; its brace placeholder is replaced with a post
     * id before each request.
     */
    private String articleDetailUrl;

    /**
     * Builds the view, reads settings and arguments, applies night mode, and chooses the detail
     * URL before calling initViews, because initViews may already request the article with that
     * URL.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mActivity = getActivity();
        // Inflated without a parent and left unattached; the fragment manager attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_article_detail_with_toolbar, null, false);
        // A host that is not Home throws a ClassCastException here, before the null check below is
        // reached.
        homeActivity = (Home) mActivity;
        if (homeActivity != null)
            homeActivity.hideBottomLayout(false);
        // Menu JSON cached in preferences and converted to MenuRoot with Gson. When nothing is
        // stored, menuRootData is null and the URL building below throws inside the try, so the
        // pager is never set up.
        String json = SharedPrefManager.read("menuJson", "");
        Gson gson = new Gson();
        menuRootData = gson.fromJson(json, MenuRoot.class);
        // The default 18 matches the rb18 option of the font dialog.
        fontSize = Integer.parseInt(SharedPrefManager.read("setting_font_size", "18"));
        // Two entry modes: article_list plus position from a list screen, or only post_id (handled
        // below) when one item must be fetched. A missing position leaves selectedPosition at 0
        // and missing strings become null.
        if (getArguments() != null) {
            // The list is used as received; the adapter and getArticle read and modify this same
            // list.
            articleList = getArguments().getParcelableArrayList("article_list");
            selectedPosition = getArguments().getInt("position");
            postType = getArguments().getString("post_type");
            source = getArguments().getString("KEY_GA_SOURCE");
            section = getArguments().getString("KEY_GA_SECTION");
        }

        // Applies the stored night-mode setting both as the app default and on the host's
        // delegate, and applyDayNight makes it take effect now. The adapter reads the same
        // preference for its page colours.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            homeActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            homeActivity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        homeActivity.getDelegate().applyDayNight();

        // Any exception in this block, including one from a null postType or menu, is swallowed,
        // and the view is returned without a working pager.
        try {
            // Endpoint choice: Dynamic article uses the single-article-by-slug base with the
            // article relative path; the Devanagari post-type literal or any type containing photo
            // uses the photo endpoint; every other type uses the article endpoint.
            if (postType.equalsIgnoreCase("Dynamic article"))
                articleDetailUrl = AppUtil.getBaseApi(menuRootData, menuRootData.getDetail().getSingleArticleBySlug().getBaseAPI()) + "/" + menuRootData.getDetail().getArticle().getRelativeAPI();
            else if (postType.equalsIgnoreCase("फोटो") || postType.contains("photo"))
                articleDetailUrl = AppUtil.getBaseApi(menuRootData, menuRootData.getDetail().getPhoto().getBaseAPI()) + "/" + menuRootData.getDetail().getPhoto().getRelativeAPI();
            else
                articleDetailUrl = AppUtil.getBaseApi(menuRootData, menuRootData.getDetail().getArticle().getBaseAPI()) + "/" + menuRootData.getDetail().getArticle().getRelativeAPI();

            // Must follow the URL choice, because the is_live branch inside initViews calls
            // getArticle with articleDetailUrl.
            initViews();
            // No list was passed, so the single item is fetched. Every brace placeholder becomes
            // the id: a template ending /{id} with post_id 4567890 ends /4567890. getArticle then
            // builds a one-item list.
            if (articleList == null) {
                if (getArguments().containsKey("post_id")) {
                    getArticle(articleDetailUrl.replaceAll("\\{.*?\\}", getArguments().getString("post_id")));
                }

            }

        } catch (Exception e) {

        }

        return rootView;
    }


    @Override
    public void onResume() {
        // Sends a screen event when coming back, and completes a premium unlock after a sign-in.
        super.onResume();
        if (homeActivity != null)
            homeActivity.showHomeHeader(false);
        try {
            // The RESUME_FROM_ACTIVITY_AND_BACK flag, which the back icon sets to true, causes one
            // screen event for the current item and is then cleared. It is cleared even when no
            // list exists.
            if (RESUME_FROM_ACTIVITY_AND_BACK) {
                if (articleList != null)
                    BaseActivity.sendScreensGAFirebaseArticleDetail(mActivity, source, section, articleList.get(selectedPosition).getParentsection(), articleList.get(selectedPosition).getId().toString());
            }
            RESUME_FROM_ACTIVITY_AND_BACK = false;
        } catch (Exception e) {

        }

        // Set when the app returns from sign-in. It is cleared before use so the unlock below runs
        // only once per setting.
        String callbackFromSignIn = SharedPrefManager.read("callbackFromSignIn", "");

        if (callbackFromSignIn != null && callbackFromSignIn.equalsIgnoreCase("true")) {
            SharedPrefManager.write("callbackFromSignIn", "");
            spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            boolean isConnected = spLogin.getBoolean("isConnected", false);

            // After a successful sign-in the current page's premium content is revealed. The views
            // are found by the tags instantiateItem gave them: page 2, for example, has
            // evolok_main_layout2, llHideForPremium2, related_stories_container2 and
            // taboolaLayout2.
            if (isConnected) {
                evolokMainLayout = (RelativeLayout) vpArticle.findViewWithTag("evolok_main_layout" + selectedPosition);
                llHideForPremium = (LinearLayout) vpArticle.findViewWithTag("llHideForPremium" + selectedPosition);
                relatedStoriesContainer = (LinearLayout) vpArticle.findViewWithTag("related_stories_container" + selectedPosition);
                taboolaLayout = (LinearLayout) vpArticle.findViewWithTag("taboolaLayout" + selectedPosition);
                evolokMainLayout.setVisibility(View.GONE);
                llHideForPremium.setVisibility(View.VISIBLE);
                relatedStoriesContainer.setVisibility(View.VISIBLE);
                taboolaLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Finds the toolbar and pager views, sets up the adapter or a live refetch, wires the clicks
     * and the page-change listener, and hides the controls that photo posts do not use.
     */
    void initViews() {
        adViewBottom = rootView.findViewById(R.id.adViewBottom);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        ivBack = rootView.findViewById(R.id.ivBack);
        ivShare = rootView.findViewById(R.id.ivShare);
        ivTts = rootView.findViewById(R.id.ivTts);
        ivTextSize = rootView.findViewById(R.id.ivTextSize);
        ivSave = rootView.findViewById(R.id.ivSave);
        progressBar = rootView.findViewById(R.id.progressBar);
        vpArticle = rootView.findViewById(R.id.vpArticle);

        try {
            // Only list mode is set up here; in post_id mode the adapter is attached when
            // getArticle's response arrives.
            if (articleList != null) {
                if (getArguments() != null) {
                    // A live item is refetched in full. getArticle replaces it at selectedPosition
                    // and creates the adapter, so none is created here.
                    if (getArguments().containsKey("is_live")) {
                        String articleId = "" + articleList.get(selectedPosition).getId();
                        // The id is prefixed with an empty string to turn the boxed id into text
                        // for the placeholder replacement.
                        getArticle(articleDetailUrl.replaceAll("\\{.*?\\}", articleId));
                    } else {
                        // setCurrentItem follows setAdapter. This jump does not set
                        // userScrollChange, so onPageSelected skips its analytics and ad code; the
                        // first ads depend on the first WebView's onPageFinished, which fires only
                        // when that WebView receives the first segment.
                        initPagerAdapter();
                        vpArticle.setAdapter(pagerAdapter);
                        tabLayout.attachToPager(vpArticle);
                        vpArticle.setCurrentItem(selectedPosition);
                        // The save icon mirrors the Realm bookmark state of the item on screen;
                        // onPageSelected repeats this on every user swipe.
                        if (homeActivity.realmController.isBookmarked(articleList.get(vpArticle.getCurrentItem())))
                            ivSave.setSelected(true);
                        else
                            ivSave.setSelected(false);
                    }
                }
            }

        } catch (Exception e) {

        }


        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivTts.setOnClickListener(this);
        ivTextSize.setOnClickListener(this);
        ivSave.setOnClickListener(this);

        // onPageScrollStateChanged marks user swipes, and onPageSelected uses that mark so the
        // per-page work runs only for swipes.
        vpArticle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting index 3, the fourth page, starts the Play in-app review request each
                // time that page is selected, by swipe or by code. If the request fails, the
                // rate-app dialog is shown instead.
                if (i == 3) {
                    ReviewManager manager = ReviewManagerFactory.create(mActivity);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    // Only a successful request returns the ReviewInfo that launchReviewFlow
                    // needs; the listener attached to the flow does nothing.
                    request.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(mActivity, reviewInfo);
                            flow.addOnCompleteListener(task1 -> {
                            });
                        } else {
                            // Fall back to a rate-app dialog.
                            new MaterialAlertDialogBuilder(mActivity)
                                    .setTitle(R.string.rate_app_title)
                                    .setMessage(R.string.rate_app_message)
                                    .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> AppUtil.redirectPlayStore(mContext))
                                    .setNegativeButton(R.string.rate_btn_neg, (dialog, which) -> {
                                    })
                                    .setNeutralButton(R.string.rate_btn_nut, (dialog, which) -> {
                                    })
                                    .setOnDismissListener(dialog -> {})
                                    .show();
                        }
                    });
                }

                // Runs only for swipes flagged by onPageScrollStateChanged, so setCurrentItem
                // calls made by code neither resend events nor reload ads.
                if (userScrollChange) {

                    // The new page is recorded first, because resetAdViews, loadAds and the events
                    // below all read selectedPosition.
                    selectedPosition = i;
                    // Allows the next page's Taboola widget to be configured again.
                    isTaboolaSet = false;
                    try {
                        // Drops the previous page's banners, then debounces the load: a pending
                        // task is cancelled and a new one posted 300 ms later. Three swipes within
                        // 300 ms therefore run loadAds once, for the last page.
                        resetAdViews();
                        handler.removeCallbacks(finalizer);
                        finalizer = () -> {
                            // Posts of the Devanagari type get no body ads; their bottom sticky ad
                            // is reloaded below instead.
                            if (!postType.equalsIgnoreCase("फोटो"))
                                loadAds(isHtmlDataValid);
                        };
                        // The delay also gives the new page's tagged containers time to exist
                        // before loadAds searches for them.
                        handler.postDelayed(finalizer, 300);

                    } catch (Exception e) {

                    }

                    try {
                        // Posts of the Devanagari type reload the sticky bottom ad with photos
                        // slot 3 on each swipe.
                        if (postType.equalsIgnoreCase("फोटो")) {
                            String adId = ShowAd.getAdCodeArticlePage("photos", 3);
                            ShowAd.loadTopStickyAd(mActivity, adViewBottom, adId);
                        }
                        // Payload for ARTICLE_CLICKED; fields with no source value are sent as NA,
                        // and article_category carries the fragment's postType.
                        HashMap<String, Object> parameters = new HashMap<>();
                        parameters.put("article_id", articleList.get(i).getId());
                        // creationdate is passed to millisToDateFormat exactly as stored.
                        parameters.put("article_publish_date", AppUtil.millisToDateFormat(articleList.get(i).getCreationdate(), "dd MMM yy  hh:mm a"));
                        if (articleList.get(i).getHeadline() != null)
                            parameters.put("article_headline", articleList.get(i).getHeadline());
                        else
                            parameters.put("article_headline", "NA");
                        parameters.put("article_tags", "NA");
                        parameters.put("article_category", postType);
                        if (articleList.get(i).getParentsection() != null)
                            parameters.put("article_subcategory", articleList.get(i).getParentsection());
                        else
                            parameters.put("article_subcategory", "NA");
                        parameters.put("author", "NA");
                        if (postType.equalsIgnoreCase("फोटो")) {
                            parameters.put("is_multimedia", "Yes");
                        } else {
                            parameters.put("is_multimedia", "No");
                            parameters.put("multimedia_tag", "NA");
                        }
                        // The source is Webview article only for the web post type; every other
                        // type reports Home.
                        if (postType.equalsIgnoreCase("web"))
                            parameters.put("source", "Webview article");
                        else
                            parameters.put("source", "Home");
                        parameters.put("is_related_article", "NA");
                        parameters.put("parent_article", "NA");

                        // Sent once per user swipe, before the bookmark icon and live-blog checks
                        // below.
                        homeActivity.clevertap.pushEvent("ARTICLE_CLICKED", parameters);


                        if (homeActivity.realmController.isBookmarked(articleList.get(i)))
                            ivSave.setSelected(true);
                        else
                            ivSave.setSelected(false);

                        // A live-blog item is refetched so its entries are current. The URL
                        // depends on the item's own post type rather than the fragment's, and
                        // getArticle then swaps the item in and rebuilds the adapter. A null
                        // live-blog flag throws here and is swallowed.
                        if (articleList.get(i).getLiveBlog().equalsIgnoreCase("yes")) {

                            String articleApiUrl;
                            if (articleList.get(i).getPosttype().equalsIgnoreCase("फोटो") || articleList.get(i).getPosttype().contains("photo"))
                                articleApiUrl = AppUtil.getBaseApi(menuRootData, menuRootData.getDetail().getPhoto().getBaseAPI()) + "/" + menuRootData.getDetail().getPhoto().getRelativeAPI();
                            else
                                articleApiUrl = AppUtil.getBaseApi(menuRootData, menuRootData.getDetail().getArticle().getBaseAPI()) + "/" + menuRootData.getDetail().getArticle().getRelativeAPI();

                            // The item's id becomes the text that replaces the brace placeholder
                            // in the chosen endpoint.
                            String articleId = "" + articleList.get(i).getId();

                            getArticle(articleApiUrl.replaceAll("\\{.*?\\}", "" + articleId));
                        } else {
                            // Non-live pages send the screen event with |Swipe appended to the id.
                            BaseActivity.sendScreensGAFirebaseArticleDetail(mActivity, source, section, articleList.get(selectedPosition).getParentsection(), articleList.get(selectedPosition).getId().toString() + "|Swipe");
                        }

                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A user fling goes from DRAGGING to SETTLING, then onPageSelected fires, then
                // SETTLING turns to IDLE; the flag is true only in between. A smooth scroll
                // started by code begins from IDLE, so it never sets the flag.
                if (previousState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                    userScrollChange = true;
                } else if (previousState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                    userScrollChange = false;
                }
                previousState = state;
            }
        });

        // For the Devanagari post type the progress bar and the text-size and save icons are
        // hidden.
        if (postType != null) {
            if (postType.equalsIgnoreCase("फोटो")) {
                progressBar.setVisibility(View.GONE);
                ivTextSize.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Creates the adapter for postType without attaching it; callers set it on the pager.
     * selectedPosition becomes ArticlePagerAdapter's currentPos, the page that gets custom-param
     * ads and schedules loadAds when its body finishes loading.
     */
    private void initPagerAdapter() {
        if (postType.equalsIgnoreCase("फोटो")) {
            // Photo posts use PhotoPagerAdapter and load the bottom sticky ad once here; the page
            // indicator keeps its layout visibility.
            pagerAdapter = new PhotoPagerAdapter(mContext, articleList,selectedPosition);
            String adId = ShowAd.getAdCodeArticlePage("photos", 3);
            ShowAd.loadTopStickyAd(mActivity, adViewBottom, adId);
        } else {
            // Article posts show the scrolling page indicator.
            pagerAdapter = new ArticlePagerAdapter(mContext, articleList, fontSize, section,selectedPosition);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for all toolbar icons, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Marks that the fragment is left through the back icon; onResume reads this flag.
                RESUME_FROM_ACTIVITY_AND_BACK = true;
                SharedPrefManager.write("run", "no");
                try {
                    if (homeActivity != null) {
                        // Pops this fragment and calls hideBottomLayout(true), the opposite of the
                        // false passed in onCreateView.
                        homeActivity.getSupportFragmentManager().popBackStack();
                        homeActivity.hideBottomLayout(true);
                    }
                } catch (Exception e) {

                }
                break;

            case R.id.ivTts:
                // Only flips the icon's selected state; nothing else in this class reads it.
                if (ivTts.isSelected())
                    ivTts.setSelected(false);
                else
                    ivTts.setSelected(true);
                break;

            case R.id.ivTextSize:
                showFontDialog();
                break;

            // Toggles the bookmark of the item on screen. The choice follows the icon state, which
            // initViews and onPageSelected keep in step with Realm, and the Home saved counter is
            // refreshed afterwards.
            case R.id.ivSave:
                try {
                    if (articleList != null && articleList.size() > 0) {
                        // getCurrentItem is used rather than selectedPosition, so the item always
                        // matches the page on screen, even after a jump made by code.
                        Item item = articleList.get(vpArticle.getCurrentItem());
                        HashMap<String, Object> parameters = new HashMap<>();
                        parameters.put("article_id", item.getId());
                        parameters.put("article_publish_date", AppUtil.millisToDateFormat(item.getCreationdate(), "dd MMM yy  hh:mm a"));
                        parameters.put("article_headline", item.getHeadline());
                        parameters.put("article_tags", "NA");
                        parameters.put("article_category", postType);
                        parameters.put("article_subcategory", "NA");
                        parameters.put("author", "NA");
                        parameters.put("source", "Home Page");
                        parameters.put("is_multimedia", "NA");
                        parameters.put("multimedia_tag", "NA");
                        // Selected means saved: the item is removed and ARTICLE_REMOVED_FROM_SAVED
                        // is logged; otherwise it is saved and ARTICLE_SAVED is logged.
                        if (ivSave.isSelected()) {
                            ivSave.setSelected(false);
                            homeActivity.realmController.removeBookmark(item);

                            homeActivity.clevertap.pushEvent("ARTICLE_REMOVED_FROM_SAVED", parameters);
                        } else {
                            ivSave.setSelected(true);
                            homeActivity.realmController.saveBookmark(item);

                            homeActivity.clevertap.pushEvent("ARTICLE_SAVED", parameters);
                        }
                        homeActivity.setSavedCount();
                    }
                } catch (Exception e) {

                }

                break;

            case R.id.ivShare:
                // Logs ARTICLE_SHARED for the page on screen, then shares that page.
                if (articleList != null) {
                    HashMap<String, Object> parameters = new HashMap<>();
                    parameters.put("article_id", articleList.get(vpArticle.getCurrentItem()).getId());
                    parameters.put("article_publish_date", AppUtil.millisToDateFormat(articleList.get(vpArticle.getCurrentItem()).getCreationdate(), "dd MMM yy  hh:mm a"));
                    parameters.put("article_headline", articleList.get(vpArticle.getCurrentItem()).getHeadline());
                    parameters.put("article_tags", "NA");
                    parameters.put("article_category", postType);
                    parameters.put("article_subcategory", articleList.get(vpArticle.getCurrentItem()).getParentsection());
                    parameters.put("author", "NA");
                    parameters.put("is_direct_twitter_share", "NA");
                    parameters.put("is_direct_watsapp_share", "NA");
                    parameters.put("is_direct_facebook_share", "NA");
                    parameters.put("is_share_post_article_click", "NO");
                    parameters.put("is_saved_article", "NA");
                    parameters.put("source", "Article Page");
                    parameters.put("is_multimedia", "NO");
                    parameters.put("multimedia_tag", "NA");

                    homeActivity.clevertap.pushEvent("ARTICLE_SHARED", parameters);
                    // Article posts are shared through shareWithDynamicLink and the Devanagari
                    // post type through shareAll; both receive the headline, post URL and id.
                    if (!postType.equalsIgnoreCase("फोटो")) {
                        ShareContent.shareWithDynamicLink(mContext, articleList.get(vpArticle.getCurrentItem()).getHeadline(), articleList.get(vpArticle.getCurrentItem()).getPostUrl(), articleList.get(vpArticle.getCurrentItem()).getId());
                    } else {
                        ShareContent.shareAll(mContext, articleList.get(vpArticle.getCurrentItem()).getHeadline(), articleList.get(vpArticle.getCurrentItem()).getPostUrl(), articleList.get(vpArticle.getCurrentItem()).getId());
                    }
                }
                break;


        }
    }

    /**
     * Fetches one item through the home-feed endpoint. It either refreshes the live item in the
     * current list or, in single-item mode, builds a one-item list; then it attaches the adapter,
     * syncs the save icon and sends a screen event.
     */
    private void getArticle(String articleApiUrl) {
        // Offline calls return at once, which leaves the pager empty in single-item mode and the
        // progress bar untouched.
        if (!AppUtil.isNetworkAvailable(mContext)) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        Retrofit retroFit = RetrofitClientInstance.getRetrofitInstance();
        ApiInterface apiService = retroFit.create(ApiInterface.class);

        Call<HomeRoot> call = null;

        // The response is read as HomeRoot, and only the first item of its first list is used.
        call = apiService.getHomeFeed(articleApiUrl);
        call.enqueue(new Callback<HomeRoot>() {
            @Override
            public void onResponse(Call<HomeRoot> call, Response<HomeRoot> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            HomeRoot homeRoot = response.body();
                            // Needs at least one list holding at least one item; otherwise the
                            // else branch below shows Article not found and pops the fragment.
                            if (homeRoot.getList() != null && homeRoot.getList().size() > 0 && homeRoot.getList().get(0).getItems() != null && homeRoot.getList().get(0).getItems().size() > 0) {
                                // Live refresh: the fetched item replaces the one at
                                // selectedPosition and initPagerAdapter builds a new adapter over
                                // the same list.
                                if (articleList != null && articleList.get(selectedPosition).getLiveBlog().equalsIgnoreCase("yes")) {
                                    if (homeRoot.getList().get(0).getItems().get(0) != null)
                                        articleList.set(selectedPosition, homeRoot.getList().get(0).getItems().get(0));
                                    initPagerAdapter();
                                } else {
                                    articleList = new ArrayList<>();
                                    // Single-item mode: a fresh one-item list, so selectedPosition
                                    // has to be 0, which it is when no position argument was
                                    // given.
                                    articleList.add(homeRoot.getList().get(0).getItems().get(0));
                                    // Rewrites postType: a web post takes the item's parent
                                    // section when present, and every other type becomes
                                    // Notification. Later share and ad choices see the new value.
                                    if (postType.equalsIgnoreCase("web")){
                                        if (homeRoot.getList().get(0).getItems().get(0).getParentsection() != null)
                                            postType = homeRoot.getList().get(0).getItems().get(0).getParentsection();
                                    }  else {
                                        postType = "Notification";
                                    }

                                    // The article adapter is used here whatever the post type was.
                                    pagerAdapter = new ArticlePagerAdapter(mContext, articleList, fontSize, section,selectedPosition);
                                }
                                // A new adapter rebuilds every page; setCurrentItem restores the
                                // index because setAdapter returns the pager to page 0.
                                vpArticle.setAdapter(pagerAdapter);
                                tabLayout.attachToPager(vpArticle);
                                vpArticle.setCurrentItem(selectedPosition);

                                // Syncs the save icon with Realm for the item now shown.
                                if (homeActivity.realmController.isBookmarked(articleList.get(selectedPosition)))
                                    ivSave.setSelected(true);
                                else
                                    ivSave.setSelected(false);

                                // Sends the screen event only after the adapter is attached, using
                                // the item now at selectedPosition.
                                BaseActivity.sendScreensGAFirebaseArticleDetail(mActivity, source, section, articleList.get(selectedPosition).getParentsection(), articleList.get(selectedPosition).getId().toString());
                            } else {
                                Toast.makeText(mContext, "Article not found!!", Toast.LENGTH_SHORT).show();
                                // Leaves the article screen after the toast when the feed holds no
                                // item.
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                // Hidden after every response, successful or not, and in onFailure; a response
                // without a body skips everything else silently.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<HomeRoot> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows radio options for font sizes 10 to 28 in steps of 2 with the current size checked;
     * choosing a size stores it and rebuilds the article pages with that size.
     */
    private void showFontDialog() {
        // A plain Dialog with a custom layout and no title bar.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_font_size);
        // A transparent window lets the curved background drawable set below show its shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RadioGroup rgFonts = dialog.findViewById(R.id.rgFonts);
        LinearLayout font_dialog = dialog.findViewById(R.id.font_dialog);
        // The night setting picks the dialog background and applies the default night mode again.
        boolean isNightMode = SharedPrefManager.read("setting_night_mode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            font_dialog.setBackgroundResource(R.drawable.bg_curve_night);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            font_dialog.setBackgroundResource(R.drawable.bg_curve_white);
        }
        // Preselects the option equal to fontSize; a stored size outside the list leaves no option
        // checked.
        switch ("" + fontSize) {
            case "10":
                rgFonts.check(R.id.rb10);
                break;
            case "12":
                rgFonts.check(R.id.rb12);
                break;
            case "14":
                rgFonts.check(R.id.rb14);
                break;
            case "16":
                rgFonts.check(R.id.rb16);
                break;
            case "18":
                rgFonts.check(R.id.rb18);
                break;
            case "20":
                rgFonts.check(R.id.rb20);
                break;
            case "22":
                rgFonts.check(R.id.rb22);
                break;
            case "24":
                rgFonts.check(R.id.rb24);
                break;
            case "26":
                rgFonts.check(R.id.rb26);
                break;
            case "28":
                rgFonts.check(R.id.rb28);
                break;
            default:
                break;
        }
        // Registered after the preselection, so check() above does not fire it. Any change writes
        // the size to the field and to the preference, then closes the dialog.
        rgFonts.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb10:
                    // Each option sets the field and the stored string to the same number.
                    fontSize = Integer.parseInt("10");
                    SharedPrefManager.write("setting_font_size", "10");
                    break;
                case R.id.rb12:
                    fontSize = Integer.parseInt("12");
                    SharedPrefManager.write("setting_font_size", "12");
                    break;
                case R.id.rb14:
                    fontSize = Integer.parseInt("14");
                    SharedPrefManager.write("setting_font_size", "14");
                    break;
                case R.id.rb16:
                    fontSize = Integer.parseInt("16");
                    SharedPrefManager.write("setting_font_size", "16");
                    break;
                case R.id.rb18:
                    fontSize = Integer.parseInt("18");
                    SharedPrefManager.write("setting_font_size", "18");
                    break;
                case R.id.rb20:
                    fontSize = Integer.parseInt("20");
                    SharedPrefManager.write("setting_font_size", "20");
                    break;
                case R.id.rb22:
                    fontSize = Integer.parseInt("22");
                    SharedPrefManager.write("setting_font_size", "22");
                    break;
                case R.id.rb24:
                    fontSize = Integer.parseInt("24");
                    SharedPrefManager.write("setting_font_size", "24");
                    break;
                case R.id.rb26:
                    fontSize = Integer.parseInt("26");
                    SharedPrefManager.write("setting_font_size", "26");
                    break;
                case R.id.rb28:
                    fontSize = Integer.parseInt("28");
                    SharedPrefManager.write("setting_font_size", "28");
                    break;
                default:
                    break;
            }

            // Photo posts are not rebuilt. Article pages need a new adapter because each WebView
            // reads the font size only when instantiateItem configures it. The index is saved
            // because setAdapter returns to page 0, so a reader on page 4 stays on page 4.
            try {
                if (!postType.equalsIgnoreCase("फोटो")) {
                    int tmpPosition = vpArticle.getCurrentItem();
                    pagerAdapter = new ArticlePagerAdapter(mContext, articleList, fontSize, section,selectedPosition);
                    vpArticle.setAdapter(pagerAdapter);
                    vpArticle.setCurrentItem(tmpPosition);
                }
            } catch (Exception e) {

            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Runs on every stop, except for the Devanagari post type. A null list or index error throws
     * inside the try and is swallowed.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (!postType.equalsIgnoreCase("फोटो")) {
                // Keep the current article as the last read item
                homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", "last_read_item").findAll().deleteAllFromRealm());
                // The first transaction deletes every ArticleListTemp row titled last_read_item
                // and this one inserts a new row holding the item at selectedPosition, so exactly
                // one such row remains.
                homeActivity.fRealm.executeTransaction(realm -> {
                    ArticleListTemp articleListTemp = new ArticleListTemp();
                    articleListTemp.setTitle("last_read_item");
                    List<Item> lastReadList = new ArrayList<>();
                    // The item is wrapped in a one-element RealmList for the stored row.
                    lastReadList.add(articleList.get(selectedPosition));
                    articleListTemp.setItems(new RealmList<>(lastReadList.toArray(new Item[lastReadList.size()])));
                    realm.insertOrUpdate(articleListTemp);
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called for the views registered in instantiateItem: the body HtmlTextView, the title and the
     * intro. The long-pressed text is copied to the clipboard as soon as the menu is built, before
     * any item is chosen.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds a Copy entry whose id is the long-pressed view's id.
        menu.add(0, v.getId(), 0, "Copy");
        TextView textView = (TextView) v;
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the whole text of the view under the label label.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", textView.getText()));
    }

    /**
     * Builds one page per item. As a non-static inner class it reads and writes the fragment's
     * fields directly (selectedPosition, isHtmlDataValid, handler, finalizer, postType, the
     * premium views), while its own articleList field hides the fragment's list inside its
     * methods.
     */
    class ArticlePagerAdapter extends PagerAdapter {

        private Context context;
        private List<Item> articleList;
        /**
         * Font size fixed when the adapter is built; the font dialog creates a new adapter to
         * change it.
         */
        private int fontsize;
        /**
         * Night setting read once at construction; it picks the colours and CSS files of every
         * page this adapter builds.
         */
        private boolean isNightMode;
        private String key;
        /**
         * Page index given when the adapter was built. The page at this index loads custom-param
         * ads and schedules loadAds, and no other page does, even after the user swipes away.
         */
        private int currentPos;
        private int ap1;
        private int ap2;

        ArticlePagerAdapter(Context context, List<Item> articleList, int fontsize, String key,int currentPos) {
            this.context = context;
            this.articleList = articleList;
            this.fontsize = fontsize;
            this.isNightMode = SharedPrefManager.read("setting_night_mode", false);
            this.key = key;
            this.currentPos = currentPos;

            // ap1 and ap2 are the last paragraph indices of the first and second body segments,
            // from the ap1_url and ap2_url preferences. Missing values give 2 and 5, and a
            // non-numeric value throws so both fall back to 2 and 5.
            try {
                ap1 = Integer.parseInt(SharedPrefManager.read("ap1_url", "2"));
                ap2 = Integer.parseInt(SharedPrefManager.read("ap2_url", "5"));
            } catch (Exception e) {
                ap1 = 2;
                ap2 = 5;
            }


        }

        @Override
        public int getCount() {
            return articleList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Pages are keyed by their own root view, which instantiateItem returns.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager drops it; its tagged views go with it, so
            // findViewWithTag can no longer find them.
            container.removeView((View) object);
        }

        /**
         * Overwritten by every instantiateItem call; each call uses them only for the page it is
         * building.
         */
        TextView evolokTV1, evolokTV2, evolokTV3, evolokTV4, tvSignEvolok;
        LinearLayout loginEvolok, notifierBg;

        /**
         * Inflates item_article_detail and fills it for the item at position, using the
         * photo-gallery layout or the post layout, then applies the premium gate and adds the view
         * to the container.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_article_detail, null, false);
            // The position tag, together with the suffixed tags below, lets the fragment find this
            // page's views with findViewWithTag.
            view.setTag(position);

            RelativeLayout llRoot_photo = view.findViewById(R.id.llRoot_photo);
            RelativeLayout llRoot_post = view.findViewById(R.id.llRoot_post);

            evolokMainLayout = view.findViewById(R.id.evolokMainLayout);
            // Each premium and related view gets its name plus the position as tag, for example
            // taboolaLayout5 on page 5, and also becomes the fragment's current premium field.
            evolokMainLayout.setTag("evolok_main_layout" + position);
            tvSignEvolok = view.findViewById(R.id.tvSignEvolok);
            tvSignEvolok.setTag("tvSignEvolok" + position);
            llHideForPremium = view.findViewById(R.id.llHideForPremium);
            llHideForPremium.setTag("llHideForPremium" + position);
            notifierBg = view.findViewById(R.id.notifierBg);
            notifierBg.setTag("notifierBg" + position);
            evolokTV1 = view.findViewById(R.id.evolokTV1);
            evolokTV1.setTag("evolokTV1" + position);
            evolokTV2 = view.findViewById(R.id.evolokTV2);
            evolokTV2.setTag("evolokTV2" + position);
            evolokTV3 = view.findViewById(R.id.evolokTV3);
            evolokTV3.setTag("evolokTV3" + position);
            evolokTV4 = view.findViewById(R.id.evolokTV4);
            evolokTV4.setTag("evolokTV4" + position);
            loginEvolok = view.findViewById(R.id.loginEvolok);
            loginEvolok.setTag("loginEvolok" + position);
            trendingArticlesLayout = view.findViewById(R.id.trendingArticlesLayout);
            trendingArticlesLayout.setTag("trendingArticlesLayout" + position);
            relatedStoriesContainer = view.findViewById(R.id.related_stories_container);
            relatedStoriesContainer.setTag("related_stories_container" + position);
            taboolaLayout = view.findViewById(R.id.taboolaLayout);
            taboolaLayout.setTag("taboolaLayout" + position);

            HtmlTextView htmlText = view.findViewById(R.id.html_text);
            // Enables long-press copy of the body text, handled in onCreateContextMenu.
            registerForContextMenu(htmlText);
            // Tables in the HTML are drawn as the link text [tap for table];
            // ClickableTableSpanImpl ignores taps on it.
            htmlText.setClickableTableSpan(new ClickableTableSpanImpl());
            DrawTableLinkSpan drawTableLinkSpan = new DrawTableLinkSpan();
            drawTableLinkSpan.setTableLinkText("[tap for table]");
            htmlText.setDrawTableLinkSpan(drawTableLinkSpan);

            /*set list indent size*/
            DisplayMetrics dm = new DisplayMetrics();
            // Converts 10 dp to pixels for list indents: a density of 2.0 gives 20 px.
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float px = 10 * (dm.density);
            htmlText.setListIndentPx(px);


            /*set on click a tags*/
            htmlText.setOnClickATagListener(new OnClickATagListener() {
                @Override
                public boolean onClick(View widget, String spannedText, String href) {
                    if (href.trim().equalsIgnoreCase("https://twitter.com/") || href.trim().equalsIgnoreCase(""))
                        return true;

                    else if (href.startsWith("mailto:")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // substring(7) drops the seven characters of mailto:, leaving only the
                        // address; the intent is ACTION_SEND of type message/rfc822 with an empty
                        // body.
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{href.substring(7, href.length())});
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        intent.setType("message/rfc822");
                        context.startActivity(intent);
                    } else {
                        String id_link = "";
                        // First guess: the text after the last hyphen, without a trailing slash,
                        // so /city/road-closed-7654321/ gives 7654321. With no hyphen, lastIndexOf
                        // gives -1 and the whole link is taken.
                        id_link = href.substring(href.lastIndexOf("-") + 1, href.endsWith("/") ? href.length() - 1 : href.length());

                        // Second guess, used when the first is not a number of more than five
                        // digits: split on commas, spaces, hyphens, dots and slashes, and keep the
                        // last numeric token longer than five characters, so /story/7654321.html
                        // gives 7654321.
                        if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                            String[] d = href.split("[, -./]+");
                            for (String s : d) {
                                if (s.length() > 5 && AppUtil.isNumeric(s))
                                    id_link = s;
                            }
                        }

                        if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                            // Last guess: digit runs are taken in order while each is longer than
                            // five digits, and the loop stops at the first shorter run, so
                            // /7654321/12 gives 7654321 while /12/7654321 keeps the earlier guess.
                            Matcher m = Pattern.compile("\\d+").matcher(href);
                            while (m.find() && m.group().length() > 5) {
                                id_link = m.group();
                            }
                        }

                        // get news type
                        String newsType = "article";
                        // Checked in the order audio, video, photo; a link matching none of them
                        // stays article.
                        if (href.contains("/audio/") || href.contains("/podcast/"))
                            newsType = "audio";
                        else if (href.contains("/videos/") || href.contains("/news-video/"))
                            newsType = "video";
                        else if (href.contains("/photos/") || href.contains("/picture-gallery/"))
                            newsType = "photo";

                        // Without a usable id the link opens in WebviewFragment. An empty href
                        // never reaches this point because it returned true earlier.
                        if (id_link.equalsIgnoreCase("") || !(id_link.length() > 5 && AppUtil.isNumeric(id_link)))
                            if (!href.equalsIgnoreCase("")) {
                                // The link text goes to WebviewFragment with an empty cat.
                                Fragment fragment = new WebviewFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", href);
                                bundle.putString("cat", "");
                                fragment.setArguments(bundle);
                                ((Home) context).loadFragment(fragment, null);
                            } else {
                            }
                        else
                            try {
                                Fragment fragment;
                                Bundle bundle;
                                // Video and photo both open PhotoDetailFragment with the matching
                                // post_type, audio starts MyPodcast, and article opens a new
                                // ArticleDetailFragment. Exceptions thrown while opening are
                                // swallowed.
                                switch (newsType) {
                                    case "video":
                                        fragment = new PhotoDetailFragment();
                                        bundle = new Bundle();
                                        bundle.putString("post_id", id_link);
                                        bundle.putString("post_type", "video");
                                        bundle.putString("from", "article");
                                        fragment.setArguments(bundle);
                                        ((Home) mActivity).loadFragment(fragment, null);
                                        break;
                                    case "photo":
                                        fragment = new PhotoDetailFragment();
                                        bundle = new Bundle();
                                        bundle.putString("post_id", id_link);
                                        bundle.putString("post_type", "photo");
                                        bundle.putString("from", "article");
                                        fragment.setArguments(bundle);
                                        ((Home) mActivity).loadFragment(fragment, null);
                                        break;
                                    case "audio":
                                        // MyPodcast receives the extracted id plus from and source
                                        // set to article.
                                        Intent intent = new Intent(mContext, MyPodcast.class);
                                        intent.putExtra("id", id_link);
                                        intent.putExtra("from", "article");
                                        intent.putExtra("source","article");
                                        mContext.startActivity(intent);
                                        break;
                                    case "article":
                                        // The new fragment gets only post_id, so its onCreateView
                                        // fetches the item; this fragment's postType picks that
                                        // fragment's detail endpoint.
                                        fragment = new ArticleDetailFragment();
                                        bundle = new Bundle();
                                        bundle.putString("post_id", id_link);
                                        bundle.putString("post_type", postType);
                                        bundle.putString("KEY_GA_SOURCE", "article");
                                        bundle.putString("KEY_GA_SECTION", "article");
                                        fragment.setArguments(bundle);
                                        ((Home) mActivity).loadFragment(fragment, null);
                                        break;
                                    default:
                                        fragment = new WebviewFragment();
                                        bundle = new Bundle();
                                        bundle.putString("url", href);
                                        bundle.putString("cat", "");
                                        fragment.setArguments(bundle);
                                        ((Home) context).loadFragment(fragment, null);
                                        break;
                                }
                            } catch (Exception e) {

                            }

                    }


                    // Returning true tells HtmlTextView the click was handled.
                    return true;
                }
            });
            // Read from the adapter's own list reference.
            Item model = articleList.get(position);

            // Items of type picture-gallery use the photo layout; the gallery is fetched from the
            // URL held in the item body.
            if (model.getPosttype() != null && model.getPosttype().equalsIgnoreCase("picture-gallery")) {
                try {
                    llRoot_photo.setVisibility(View.VISIBLE);
                    llRoot_post.setVisibility(View.GONE);
                    TextviewRobotoRegular tvCategory_photo = view.findViewById(R.id.tvCategory_photo);
                    TextviewPTSerifBold tvTitle_photo = view.findViewById(R.id.tvTitle_photo);
                    LinearLayout llPhotos = view.findViewById(R.id.llPhotos);
                    RelativeLayout adView_photo = view.findViewById(R.id.adView_photo);

                    // An item without a parent section shows an empty category.
                    if (model.getParentsection() != null)
                        tvCategory_photo.setText(model.getParentsection());
                    else
                        tvCategory_photo.setText("");
                    if (model.getHeadline() != null)
                        tvTitle_photo.setText(Html.fromHtml(model.getHeadline()));
                    else
                        tvTitle_photo.setText(Html.fromHtml(""));

                    // The page at currentPos gets the sticky ad with custom params and other pages
                    // get the plain one; both use photos slot 0.
                    if(position == currentPos){
                        String adId = ShowAd.getAdCodeArticlePage("photos", 0);
                        ShowAd.loadTopStickyAdWithCustomParams(((Activity) context), adView_photo, adId);
                    }else{
                        String adId = ShowAd.getAdCodeArticlePage("photos", 0);
                        ShowAd.loadTopStickyAd(((Activity) context), adView_photo, adId);
                    }

                    // Colours follow the adapter's night-mode snapshot.
                    if (isNightMode) {
                        llRoot_photo.setBackgroundColor(Color.parseColor("#222222"));

                        tvCategory_photo.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        llRoot_photo.setBackgroundColor(Color.parseColor("#ffffff"));
                        tvCategory_photo.setTextColor(Color.parseColor("#FFD6190E"));
                    }

                    // Fetches only while the gallery is still empty.
                    if (llPhotos.getChildCount() == 0)
                        photoDetailApi(model.getBody(), llPhotos,position);

                } catch (Exception e) {
                }
            } else {
                // Post layout, shown either as a native article or as an in-page browser.
                llRoot_photo.setVisibility(View.GONE);
                llRoot_post.setVisibility(View.VISIBLE);

                NestedScrollView scrollView = view.findViewById(R.id.scrollView);
                TextView imageCaption = view.findViewById(R.id.imageCaption);
                ImageView liveRipple = (ImageView) view.findViewById(R.id.liveRipple);
                ImageView ivFacebook = view.findViewById(R.id.ivFacebook);
                ImageView ivTwitter = view.findViewById(R.id.ivTwitter);
                ImageView ivWhatsapp = view.findViewById(R.id.ivWhatsapp);
                ImageView ivMainPicture = view.findViewById(R.id.ivMainPicture);
                LinearLayout liveLayout = (LinearLayout) view.findViewById(R.id.live);
                LinearLayout llList = view.findViewById(R.id.llList);
                TextView tvSponsored = view.findViewById(R.id.tvSponsored);
                TextView tvTrendingArticlesCategory = view.findViewById(R.id.tvTrendingArticlesCategory);

                TextviewRobotoRegular tvCategory = view.findViewById(R.id.tvCategory);
                TextviewRobotoRegular tvDesc = view.findViewById(R.id.tvDesc);
                registerForContextMenu(tvDesc);
                TextviewRobotoCondensed tvUpdateText = view.findViewById(R.id.tvUpdateText);
                TextviewEkmukta tvTitle = view.findViewById(R.id.tvTitle);
                try {
                    registerForContextMenu(tvTitle);
                } catch (Exception e) {

                }
                WebView webview = view.findViewById(R.id.webview);
                WebView webview2 = view.findViewById(R.id.webview2);
                WebView webview3 = view.findViewById(R.id.webview3);
                WebView webviewBrowser = view.findViewById(R.id.webviewBrowser);
                RelativeLayout adViewMid = view.findViewById(R.id.adViewMid);
                RelativeLayout adViewMid2 = view.findViewById(R.id.adViewMid2);
                RelativeLayout adView = view.findViewById(R.id.adView);
                RelativeLayout adViewLayout1 = view.findViewById(R.id.adViewLayout1);
                RelativeLayout adViewLayout2 = view.findViewById(R.id.adViewLayout2);
                TextviewRobotoCondensedBold tv_Premium = view.findViewById(R.id.tv_premium);
                LinearLayout premium_exclusive_widget = view.findViewById(R.id.premium_exclusive_widget);

                // Ad containers and the Taboola widget get position-suffixed tags such as
                // adViewMid3, which loadAds uses to find the slots of the visible page.
                adView.setTag("adView" + position);
                adViewMid.setTag("adViewMid" + position);
                adViewMid2.setTag("adViewMid2" + position);
                adViewLayout1.setTag("adViewLayout1" + position);
                adViewLayout2.setTag("adViewLayout2" + position);

                TaboolaWidget taboolaWidget = view.findViewById(R.id.taboolaWidget);
                taboolaWidget.setTag("taboolaWidget" + position);


                // The Premium label shows only for is_premium yes. The exclusive widget is hidden
                // only when the flag is set and is not yes, so a null flag leaves it visible.
                if (model.getIs_premium() != null && model.getIs_premium().equalsIgnoreCase("yes")) {
                    tv_Premium.setText("Premium");
                } else {
                    tv_Premium.setVisibility(View.GONE);
                }

                if (model.getIs_premium() != null && !model.getIs_premium().equalsIgnoreCase("yes")) {
                    premium_exclusive_widget.setVisibility(View.GONE);
                } else
                    premium_exclusive_widget.setVisibility(View.VISIBLE);


                // Items marked open_in_browser replace the scrolling article with a
                // JavaScript-enabled WebView on the post URL; its client loads every clicked URL
                // in that same WebView.
                if (model.getOpen_in_browser() != null && model.getOpen_in_browser().trim().equalsIgnoreCase("yes")) {
                    webviewBrowser.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    webviewBrowser.getSettings().setJavaScriptEnabled(true);
                    webviewBrowser.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return false;
                        }
                    });
                    // No body splitting, ads or related stories are set up on this path.
                    webviewBrowser.loadUrl(model.getPostUrl());

                } else {
                    webviewBrowser.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);

                    // With featured_video no, the first image is shown with its caption, and an
                    // empty caption hides the caption view.
                    if (model.getFeatured_video() != null && model.getFeatured_video().equals("no")) {
                        ivMainPicture.setVisibility(View.VISIBLE);
                        // A null medium image hides both the picture and the caption.
                        if (model.getImages().get(0).getMediumImage() != null) {

                            if (model.getImages().get(0).getCaptionText().equals("")) {
                                imageCaption.setVisibility(View.GONE);
                            } else {
                                imageCaption.setVisibility(View.VISIBLE);
                                // API 24 and above use the compact HTML mode; toString keeps only
                                // the plain text.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageCaption.setText(Html.fromHtml(model.getImages().get(0).getCaptionText(), Html.FROM_HTML_MODE_COMPACT).toString());
                                } else {
                                    imageCaption.setText(Html.fromHtml(model.getImages().get(0).getCaptionText()).toString());
                                }
                            }

                            // Cached on disk and in memory, with a placeholder shown while
                            // loading.
                            Glide.with((Activity) mActivity).load(model.getImages().get(0).getMediumImage()).skipMemoryCache(false).placeholder(R.drawable.article_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMainPicture);
                        } else {
                            ivMainPicture.setVisibility(View.GONE);
                            imageCaption.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other featured_video value, null included, shows the image only when
                        // the PREF_IS_MEDIA preference is true.
                        if (SharedPrefManager.read("PREF_IS_MEDIA", false)) {
                            ivMainPicture.setVisibility(View.VISIBLE);
                            imageCaption.setVisibility(View.VISIBLE);
                            if (model.getImages().get(0).getMediumImage() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageCaption.setText(Html.fromHtml(model.getImages().get(0).getCaptionText(), Html.FROM_HTML_MODE_COMPACT).toString());
                                } else {
                                    imageCaption.setText(Html.fromHtml(model.getImages().get(0).getCaptionText()).toString());
                                }
                                Glide.with((Activity) mActivity).load(model.getImages().get(0).getMediumImage()).skipMemoryCache(false).placeholder(R.drawable.article_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMainPicture);
                            } else {
                                ivMainPicture.setVisibility(View.GONE);
                                imageCaption.setVisibility(View.GONE);
                            }

                        } else {
                            ivMainPicture.setVisibility(View.GONE);
                            imageCaption.setVisibility(View.GONE);
                        }
                    }

                    String data;
                    if (model.getByline() != null) {
                        // Byline with one or two names joined by space, comma, space; names after
                        // the second are dropped, and an empty list gives Written by with no name.
                        String data1 = "Written by ";
                        List<Byline> bylineList = model.getByline();
                        if (bylineList.size() > 1) {
                            data = bylineList.get(0).getName() + " , " + bylineList.get(1).getName();
                        } else if (bylineList.size() > 0) {
                            data = bylineList.get(0).getName();
                        } else
                            data = "";
                        data1 = data1 + data;
                        // updationdate holds seconds; multiplying by the long 1000L gives
                        // milliseconds without the int overflow that current epoch seconds would
                        // cause.
                        data1 = data1 + "<br />Updated: " + AppUtil.millisToDateFormat(model.getUpdationdate() * 1000L, "MMM dd yyyy hh:mm a");
                        tvUpdateText.setText(Html.fromHtml(data1));
                    } else {
                        // Without a byline list only the update time is shown, as plain text.
                        tvUpdateText.setText("Updated: " + AppUtil.millisToDateFormat(model.getUpdationdate() * 1000L, "MMM dd yyyy hh:mm a"));
                    }

                    try {
                        // A sponsored item shows the label from a string resource; otherwise the
                        // label is hidden and cleared.
                        if (model.getIs_sponsored() != null && model.getIs_sponsored().equalsIgnoreCase("yes")) {
                            tvSponsored.setVisibility(View.VISIBLE);
                            tvSponsored.setText(R.string.sponsored_text);
                        } else {
                            tvSponsored.setVisibility(View.GONE);
                            tvSponsored.setText("");
                        }
                    } catch (Exception e) {

                    }

                    // Live items show the animated marker, loaded from a raw resource through
                    // Glide; this check is case-sensitive, unlike the other yes checks.
                    if (model.getLiveBlog() != null && model.getLiveBlog().equals("yes")) {
                        liveLayout.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.raw.live_ripple).into(liveRipple);
                    } else {
                        liveLayout.setVisibility(View.GONE);
                    }

                    if (model.getHeadline() != null)
                        tvTitle.setText(Html.fromHtml(model.getHeadline()));
                    else
                        tvTitle.setText(Html.fromHtml(""));
                    if (model.getIntroduction() != null)
                        tvDesc.setText(Html.fromHtml(model.getIntroduction()));
                    else
                        tvDesc.setText(Html.fromHtml(""));

                    // The three body WebViews get the same settings: JavaScript and DOM storage
                    // for the embed scripts, file access for the asset stylesheet and script,
                    // cached content before network, and fontsize as default font size.
                    webview.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.getSettings().setAllowFileAccess(true);
                    webview.getSettings().setDomStorageEnabled(true);
                    webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webview.getSettings().setDefaultFontSize(fontsize);
                    webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    webview2.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webview2.getSettings().setJavaScriptEnabled(true);
                    webview2.getSettings().setAllowFileAccess(true);
                    webview2.getSettings().setDomStorageEnabled(true);
                    webview2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webview2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webview2.getSettings().setDefaultFontSize(fontsize);
                    webview2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    webview3.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webview3.getSettings().setJavaScriptEnabled(true);
                    webview3.getSettings().setAllowFileAccess(true);
                    webview3.getSettings().setDomStorageEnabled(true);
                    webview3.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webview3.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webview3.getSettings().setDefaultFontSize(fontsize);
                    webview3.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    String body1;
                    body1 = model.getBody();
                    // When the image is shown natively (featured_video no), the featured-image
                    // block is cut from the body: everything from the first <div to the first
                    // </div>, plus that closing tag. The cut starts at the body's first div,
                    // whichever div that is.
                    if ("no".equalsIgnoreCase(model.getFeatured_video()) && body1.contains("<div class=\"wp-block-post-featured-image\">")) {
                        String oldText = body1.substring(body1.indexOf("<div"), body1.indexOf("</div>"));
                        String newText = oldText + "</div>";
                        body1 = body1.replace(newText, "");
                    }
                    // Splitting on </p> drops the closing tags; each segment below adds one back
                    // per part, including the part after the last paragraph.
                    String[] parts = body1.split("</p>");
                    String firstHalf = "", secondeHalf = "", thirdHalf = "";
                    // Split the body into three parts after the ap1-th and ap2-th paragraph; a blockquote is kept whole in the part where it starts
                    if (body1.contains("blockquote")) {
                        // isModelPresent is true inside a quote, and currentHalf remembers the
                        // segment of the previous part so quoted parts follow it. With ap1 2 and
                        // ap2 5, parts 0-2 go to the first segment; if part 2 opens a quote that
                        // closes in part 4, parts 3 and 4 join the first too, and part 5 goes to
                        // the second.
                        boolean isModelPresent = false;
                        int currentHalf = 0;
                        for (int i = 0; i < parts.length; i++) {

                            // The part that opens a quote is placed by the branch below using
                            // currentHalf from the previous part.
                            if (parts[i].contains("<blockquote")) {
                                isModelPresent = true;
                            }
                            if (isModelPresent) {
                                if (currentHalf == 1) {
                                    firstHalf = firstHalf + parts[i] + "</p>";
                                } else if (currentHalf == 2) {
                                    secondeHalf = secondeHalf + parts[i] + "</p>";
                                } else if (currentHalf == 3) {
                                    thirdHalf = thirdHalf + parts[i] + "</p>";
                                }
                            } else {
                                // Outside a quote, the part index alone picks the segment and
                                // records it in currentHalf.
                                if (i <= ap1) {
                                    currentHalf = 1;
                                    firstHalf = firstHalf + parts[i] + "</p>";
                                } else if (i <= ap2) {
                                    currentHalf = 2;
                                    secondeHalf = secondeHalf + parts[i] + "</p>";
                                } else {
                                    currentHalf = 3;
                                    thirdHalf = thirdHalf + parts[i] + "</p>";
                                }
                            }

                            // A part holding the closing tag ends the quote when it has no opener
                            // (indexOf gives -1) or its opener comes first; a part that closes one
                            // quote and then opens another stays inside.
                            if (parts[i].contains("</blockquote")) {
                                if (parts[i].indexOf("<blockquote") < parts[i].indexOf("</blockquote"))
                                    isModelPresent = false;
                            }
                        }
                        // If the second segment is empty or shorter than 10 characters, the third
                        // is merged into it and emptied; this happens only in the quote branch.
                        if (secondeHalf.equalsIgnoreCase("") || secondeHalf.length() < 10) {
                            secondeHalf = secondeHalf + thirdHalf;
                            thirdHalf = "";
                        }

                    } else {
                        // Plain split: with ap1 2, ap2 5 and eight parts, parts 0-2 form the first
                        // segment, 3-5 the second and 6-7 the third.
                        for (int i = 0; i < parts.length; i++) {

                            if (i <= ap1) {
                                firstHalf = firstHalf + parts[i] + "</p>";
                            } else if (i <= ap2) {
                                secondeHalf = secondeHalf + parts[i] + "</p>";
                            } else {
                                thirdHalf = thirdHalf + parts[i] + "</p>";
                            }
                        }
                    }

                    // Each segment becomes a full HTML page. Night mode uses liveblog_night.css
                    // and white text on #222222, day mode liveblog.css and black text on white;
                    // the <=content=> marker is replaced with the segment below.
                    String postDataText = "";
                    String postDataText2 = "";
                    String postDataText3 = "";
                    if (isNightMode) {
                        htmlText.setTextColor(Color.parseColor("#ffffff"));
                        webview.setBackgroundColor(Color.parseColor("#222222"));
                        webview2.setBackgroundColor(Color.parseColor("#222222"));
                        webview3.setBackgroundColor(Color.parseColor("#222222"));

                        tvTitle.setTextColor(Color.parseColor("#ffffff"));
                        tvDesc.setTextColor(Color.parseColor("#ffffff"));
                        tvCategory.setTextColor(Color.parseColor("#ffffff"));
                        tvCategory.setBackground(context.getResources().getDrawable(R.drawable.bg_round_gray_stroke));

                        // loadAds later reads this to decide whether the second mid slot is used.
                        isHtmlDataValid = secondeHalf;
                        postDataText = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                                "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>";

                        postDataText2 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                                "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>";

                        postDataText3 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                                "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>";
                    } else {
                        htmlText.setTextColor(Color.parseColor("#000000"));
                        webview.setBackgroundColor(Color.parseColor("#ffffff"));
                        webview2.setBackgroundColor(Color.parseColor("#ffffff"));
                        webview3.setBackgroundColor(Color.parseColor("#ffffff"));
                        tvTitle.setTextColor(Color.parseColor("#000000"));
                        tvDesc.setTextColor(Color.parseColor("#000000"));
                        tvCategory.setTextColor(Color.parseColor("#FFD6190E"));
                        tvCategory.setBackground(context.getResources().getDrawable(R.drawable.bg_round_red_stroke));
                        postDataText = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                                "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style> a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>";

                        isHtmlDataValid = secondeHalf;
                        postDataText2 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                                "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style> a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>";

                        postDataText3 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                                "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style> a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>";

                    }
                    postDataText = postDataText.replace("<=content=>", firstHalf);
                    postDataText2 = postDataText2.replace("<=content=>", secondeHalf);
                    postDataText3 = postDataText3.replace("<=content=>", thirdHalf);

                    // Links in the first segment are routed exactly as in the native body handler.
                    webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String href) {
                            if (href.trim().equalsIgnoreCase("https://twitter.com/") || href.trim().equalsIgnoreCase(""))
                                return true;

                            else if (href.startsWith("mailto:")) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{href.substring(7, href.length())});
                                intent.putExtra(Intent.EXTRA_TEXT, "");
                                intent.setType("message/rfc822");
                                context.startActivity(intent);
                            } else {
                                // Same three-step id search and type detection as the native body
                                // handler.
                                String id_link = "";
                                id_link = href.substring(href.lastIndexOf("-") + 1, href.endsWith("/") ? href.length() - 1 : href.length());

                                if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                                    String[] d = href.split("[, -./]+");
                                    for (String s : d) {
                                        if (s.length() > 5 && AppUtil.isNumeric(s))
                                            id_link = s;
                                    }
                                }

                                if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                                    Matcher m = Pattern.compile("\\d+").matcher(href);
                                    while (m.find() && m.group().length() > 5) {
                                        id_link = m.group();
                                    }
                                }

                                // get news type
                                String newsType = "article";
                                if (href.contains("/audio/") || href.contains("/podcast/"))
                                    newsType = "audio";
                                else if (href.contains("/videos/") || href.contains("/news-video/"))
                                    newsType = "video";
                                else if (href.contains("/photos/") || href.contains("/picture-gallery/"))
                                    newsType = "photo";

                                if (id_link.equalsIgnoreCase("") || !(id_link.length() > 5 && AppUtil.isNumeric(id_link)))
                                    if (!href.equalsIgnoreCase("")) {
                                        Fragment fragment = new WebviewFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", href);
                                        bundle.putString("cat", "");
                                        fragment.setArguments(bundle);
                                        ((Home) context).loadFragment(fragment, null);
                                    } else {
                                    }
                                else
                                    try {
                                        Fragment fragment;
                                        Bundle bundle;
                                        switch (newsType) {
                                            case "video":
                                                fragment = new PhotoDetailFragment();
                                                bundle = new Bundle();
                                                bundle.putString("post_id", id_link);
                                                bundle.putString("post_type", "video");
                                                bundle.putString("from", "article");
                                                fragment.setArguments(bundle);
                                                ((Home) mActivity).loadFragment(fragment, null);
                                                break;
                                            case "photo":
                                                fragment = new PhotoDetailFragment();
                                                bundle = new Bundle();
                                                bundle.putString("post_id", id_link);
                                                bundle.putString("post_type", "photo");
                                                bundle.putString("from", "article");
                                                fragment.setArguments(bundle);
                                                ((Home) mActivity).loadFragment(fragment, null);
                                                break;
                                            case "audio":
                                                Intent intent = new Intent(mContext, MyPodcast.class);
                                                intent.putExtra("id", id_link);
                                                intent.putExtra("from", "article");
                                                intent.putExtra("source","article");
                                                mContext.startActivity(intent);
                                                break;
                                            case "article":
                                                fragment = new ArticleDetailFragment();
                                                bundle = new Bundle();
                                                bundle.putString("post_id", id_link);
                                                bundle.putString("post_type", postType);
                                                bundle.putString("KEY_GA_SOURCE", "article");
                                                bundle.putString("KEY_GA_SECTION", "article");
                                                fragment.setArguments(bundle);
                                                ((Home) mActivity).loadFragment(fragment, null);
                                                break;
                                            default:
                                                fragment = new WebviewFragment();
                                                bundle = new Bundle();
                                                bundle.putString("url", href);
                                                bundle.putString("cat", "");
                                                fragment.setArguments(bundle);
                                                ((Home) context).loadFragment(fragment, null);
                                                break;
                                        }
                                    } catch (Exception e) {

                                    }

                            }
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // When the first segment finishes loading, loadAds is scheduled 300 ms
                            // later, but only for the page at currentPos. The task is stored in
                            // the shared finalizer field, so a later swipe's removeCallbacks can
                            // cancel it.
                            finalizer = () -> {
                                int pos = position;
                                if (pos == currentPos) {
                                    loadAds(isHtmlDataValid);
                                }
                            };
                            handler.postDelayed(finalizer, 300);
                        }
                    });

                    // Second segment: the same link routing, and a finished load does nothing.
                    webview2.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String href) {
                            if (href.trim().equalsIgnoreCase("https://twitter.com/") || href.trim().equalsIgnoreCase(""))
                                return true;

                            else if (href.startsWith("mailto:")) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{href.substring(7, href.length())});
                                intent.putExtra(Intent.EXTRA_TEXT, "");
                                intent.setType("message/rfc822");
                                context.startActivity(intent);
                            } else {
                                // Same id search and routing as the first segment's handler.
                                String id_link = "";
                                id_link = href.substring(href.lastIndexOf("-") + 1, href.endsWith("/") ? href.length() - 1 : href.length());

                                if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                                    String[] d = href.split("[, -./]+");
                                    for (String s : d) {
                                        if (s.length() > 5 && AppUtil.isNumeric(s))
                                            id_link = s;
                                    }
                                }

                                if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                                    Matcher m = Pattern.compile("\\d+").matcher(href);
                                    while (m.find() && m.group().length() > 5) {
                                        id_link = m.group();
                                    }
                                }

                                // get news type
                                String newsType = "article";
                                if (href.contains("/audio/") || href.contains("/podcast/"))
                                    newsType = "audio";
                                else if (href.contains("/videos/") || href.contains("/news-video/"))
                                    newsType = "video";
                                else if (href.contains("/photos/") || href.contains("/picture-gallery/"))
                                    newsType = "photo";

                                if (id_link.equalsIgnoreCase("") || !(id_link.length() > 5 && AppUtil.isNumeric(id_link)))
                                    if (!href.equalsIgnoreCase("")) {
                                        Fragment fragment = new WebviewFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", href);
                                        bundle.putString("cat", "");
                                        fragment.setArguments(bundle);
                                        ((Home) context).loadFragment(fragment, null);
                                    } else {
                                    }
                                else
                                    try {
                                        Fragment fragment;
                                        Bundle bundle;
                                        switch (newsType) {
                                            case "video":
                                                fragment = new PhotoDetailFragment();
                                                bundle = new Bundle();
                                                bundle.putString("post_id", id_link);
                                                bundle.putString("post_type", "video");
                                                bundle.putString("from", "article");
                                                fragment.setArguments(bundle);
                                                ((Home) mActivity).loadFragment(fragment, null);
                                                break;
                                            case "photo":
                                                fragment = new PhotoDetailFragment();
                                                bundle = new Bundle();
                                                bundle.putString("post_id", id_link);
                                                bundle.putString("post_type", "photo");
                                                bundle.putString("from", "article");
                                                fragment.setArguments(bundle);
                                                ((Home) mActivity).loadFragment(fragment, null);
                                                break;
                                            case "audio":
                                                Intent intent = new Intent(mContext, MyPodcast.class);
                                                intent.putExtra("id", id_link);
                                                intent.putExtra("from", "article");
                                                intent.putExtra("source","article");
                                                mContext.startActivity(intent);
                                                break;
                                            case "article":
                                                fragment = new ArticleDetailFragment();
                                                bundle = new Bundle();
                                                bundle.putString("post_id", id_link);
                                                bundle.putString("post_type", postType);
                                                bundle.putString("KEY_GA_SOURCE", "article");
                                                bundle.putString("KEY_GA_SECTION", "article");
                                                fragment.setArguments(bundle);
                                                ((Home) mActivity).loadFragment(fragment, null);
                                                break;
                                            default:
                                                fragment = new WebviewFragment();
                                                bundle = new Bundle();
                                                bundle.putString("url", href);
                                                bundle.putString("cat", "");
                                                fragment.setArguments(bundle);
                                                ((Home) context).loadFragment(fragment, null);
                                                break;
                                        }
                                    } catch (Exception e) {

                                    }

                            }
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {

                        }
                    });

                    // Third segment, which also hosts the live blog. Share links open externally
                    // through ACTION_VIEW, other links follow the usual routing, and every
                    // finished load configures the Taboola widget of this page.
                    webview3.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            // WhatsApp send, Facebook sharer and Twitter share links leave the
                            // app; the method then returns true.
                            if (url.contains("api.whatsapp.com/send") || url.contains("facebook.com/sharer.php") || url.contains("twitter.com/share")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } else {
                                if (url.trim().equalsIgnoreCase("https://twitter.com/") || url.trim().equalsIgnoreCase(""))
                                    return true;

                                else if (url.startsWith("mailto:")) {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7, url.length())});
                                    intent.putExtra(Intent.EXTRA_TEXT, "");
                                    intent.setType("message/rfc822");
                                    context.startActivity(intent);
                                } else {
                                    // Same id search and routing as the other segment handlers.
                                    String id_link = "";
                                    id_link = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());

                                    if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                                        String[] d = url.split("[, -./]+");
                                        for (String s : d) {
                                            if (s.length() > 5 && AppUtil.isNumeric(s))
                                                id_link = s;
                                        }
                                    }

                                    if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                                        Matcher m = Pattern.compile("\\d+").matcher(url);
                                        while (m.find() && m.group().length() > 5) {
                                            id_link = m.group();
                                        }
                                    }

                                    // get news type
                                    String newsType = "article";
                                    if (url.contains("/audio/") || url.contains("/podcast/"))
                                        newsType = "audio";
                                    else if (url.contains("/videos/") || url.contains("/news-video/"))
                                        newsType = "video";
                                    else if (url.contains("/photos/") || url.contains("/picture-gallery/"))
                                        newsType = "photo";

                                    if (id_link.equalsIgnoreCase("") || !(id_link.length() > 5 && AppUtil.isNumeric(id_link)))
                                        if (!url.equalsIgnoreCase("")) {
                                            Fragment fragment = new WebviewFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("cat", "");
                                            fragment.setArguments(bundle);
                                            ((Home) context).loadFragment(fragment, null);
                                        } else {
                                        }
                                    else
                                        try {
                                            Fragment fragment;
                                            Bundle bundle;
                                            switch (newsType) {
                                                case "video":
                                                    fragment = new PhotoDetailFragment();
                                                    bundle = new Bundle();
                                                    bundle.putString("post_id", id_link);
                                                    bundle.putString("post_type", "video");
                                                    bundle.putString("from", "article");
                                                    fragment.setArguments(bundle);
                                                    ((Home) mActivity).loadFragment(fragment, null);
                                                    break;
                                                case "photo":
                                                    fragment = new PhotoDetailFragment();
                                                    bundle = new Bundle();
                                                    bundle.putString("post_id", id_link);
                                                    bundle.putString("post_type", "photo");
                                                    bundle.putString("from", "article");
                                                    fragment.setArguments(bundle);
                                                    ((Home) mActivity).loadFragment(fragment, null);
                                                    break;
                                                case "audio":
                                                    Intent intent = new Intent(mContext, MyPodcast.class);
                                                    intent.putExtra("id", id_link);
                                                    intent.putExtra("from", "article");
                                                    intent.putExtra("source","article");
                                                    mContext.startActivity(intent);
                                                    break;
                                                case "article":
                                                    fragment = new ArticleDetailFragment();
                                                    bundle = new Bundle();
                                                    bundle.putString("post_id", id_link);
                                                    bundle.putString("post_type", postType);
                                                    bundle.putString("KEY_GA_SOURCE", "article");
                                                    bundle.putString("KEY_GA_SECTION", "article");
                                                    fragment.setArguments(bundle);
                                                    ((Home) mActivity).loadFragment(fragment, null);
                                                    break;
                                                default:
                                                    fragment = new WebviewFragment();
                                                    bundle = new Bundle();
                                                    bundle.putString("url", url);
                                                    bundle.putString("cat", "");
                                                    fragment.setArguments(bundle);
                                                    ((Home) context).loadFragment(fragment, null);
                                                    break;
                                            }
                                        } catch (Exception e) {

                                        }

                                }
                            }

                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Runs after every load of the third segment, including the reload
                            // that adds live-blog entries.
                            setTaboolaFeed(taboolaWidget);
                        }
                    });


                    // A first segment with no class text anywhere is shown natively in the
                    // HtmlTextView at fontSize; otherwise the styled HTML goes to the WebView. So
                    // <p>Text</p> stays native, while <p class=x> uses the WebView.
                    if (!firstHalf.contains("class")) {
                        htmlText.setTextSize(fontSize);
                        webview.setVisibility(View.GONE);
                        htmlText.setVisibility(View.VISIBLE);
                        htmlText.setHtml(firstHalf, new HtmlResImageGetter(mActivity.getBaseContext()));
                    } else {
                        htmlText.setVisibility(View.GONE);
                        webview.setVisibility(View.VISIBLE);
                        // The Twitter base URL sets the page origin and resolves relative links in
                        // the segment.
                        webview.loadDataWithBaseURL("https://twitter.com", postDataText, "text/html", "UTF-8", "");
                    }
                    // The second and third segments always load into WebViews, even when empty;
                    // getLiveBlogData may later replace webview3's content.
                    webview2.loadDataWithBaseURL("https://twitter.com", postDataText2, "text/html", "UTF-8", "");
                    webview3.loadDataWithBaseURL("https://twitter.com", postDataText3, "text/html", "UTF-8", "");


                    try {
                        // The Facebook icon appears when either Facebook package is installed, and
                        // the WhatsApp icon when WhatsApp is.
                        if (AppUtil.appInstalledOrNot(context, "com.facebook.katana") ||
                                AppUtil.appInstalledOrNot(context, "com.facebook.android")) {
                            ivFacebook.setVisibility(View.VISIBLE);
                        } else {
                            ivFacebook.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }

                    try {
                        if (AppUtil.appInstalledOrNot(context, "com.whatsapp"))
                            ivWhatsapp.setVisibility(View.VISIBLE);
                        else
                            ivWhatsapp.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }


                    // The share buttons capture this page's item, so they share the page they sit
                    // on rather than the item at selectedPosition.
                    ivFacebook.setOnClickListener(view1 -> {
                        ShareContent.shareOnFacebook(context, model.getHeadline(), model.getPostUrl(), model.getId());
                    });

                    ivWhatsapp.setOnClickListener(view1 -> {
                        ShareContent.shareWhatsapp(context, model.getHeadline(), model.getPostUrl(), model.getId());
                    });

                    ivTwitter.setOnClickListener(view1 -> {
                        ShareContent.shareTwitter(context, model.getHeadline(), model.getPostUrl(), model.getId());
                    });

                    // The entries URL is liveblog_api + id + /get-entries/1/ + current epoch
                    // milliseconds + /ASC/. Instant is used from API 26 and currentTimeMillis
                    // below it; both give the same value. The entries are then written into
                    // webview3 after the third segment.
                    if ("yes".equalsIgnoreCase(model.getLiveBlog())) {
                        String url;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            url = menuRootData.getLiveBlog().getLiveblog_api() + model.getId().toString() + "/get-entries/1/" + Instant.now().toEpochMilli() + "/ASC/";
                        else
                            url = menuRootData.getLiveBlog().getLiveblog_api() + model.getId().toString() + "/get-entries/1/" + System.currentTimeMillis() + "/ASC/";
                        getLiveBlogData(url, webview3, thirdHalf, fontSize, isNightMode);
                    }


                    // Related stories come from the server when the item has an id; otherwise the
                    // home feed stored in Realm is used, at the list whose index equals this
                    // page's position.
                    try {
                        if (model.getId() != null && !String.valueOf(model.getId()).equalsIgnoreCase("")) {
                            getTrendingListFromServer(context, String.valueOf(model.getId()), llList, trendingArticlesLayout, tvTrendingArticlesCategory);
                        } else {
                            getTrendingListFromDB(context, position, llList, trendingArticlesLayout, tvTrendingArticlesCategory);
                        }

                    } catch (Exception e) {

                    }
                }
            }

            // Premium gate for is_premium yes. Without the isConnected login flag the sign-in
            // panel shows with fixed prompt texts, and the body, related stories and Taboola are
            // hidden; when signed in, or for non-premium items, the reverse. onResume repeats the
            // unlock after sign-in.
            if (model.getIs_premium() != null && model.getIs_premium().equalsIgnoreCase("yes")) {

                try {
                    spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
                    boolean isConnected = spLogin.getBoolean("isConnected", false);
                    if (!isConnected) {
                        evolokMainLayout.setVisibility(View.VISIBLE);
                        llHideForPremium.setVisibility(View.GONE);
                        relatedStoriesContainer.setVisibility(View.GONE);
                        taboolaLayout.setVisibility(View.GONE);
                        evolokTV1.setText("");
                        evolokTV2.setText("लोकसत्ताची ही बातमी वाचण्यासाठी साइन इन करा");
                        evolokTV3.setText("वाचन सुरू ठेवण्यासाठी साइन अप करा");
                        evolokTV4.setText("Already have a account? ");
                        // The panel background follows the night setting read now, not the
                        // adapter's snapshot.
                        boolean isNightMode = SharedPrefManager.read("setting_night_mode", false);
                        if (isNightMode) {
                            notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector_night);

                        } else {
                            notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector);
                        }
                    } else {

                        evolokMainLayout.setVisibility(View.GONE);
                        llHideForPremium.setVisibility(View.VISIBLE);
                        relatedStoriesContainer.setVisibility(View.VISIBLE);
                        taboolaLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            } else {

                evolokMainLayout.setVisibility(View.GONE);
                llHideForPremium.setVisibility(View.VISIBLE);
                relatedStoriesContainer.setVisibility(View.VISIBLE);
                taboolaLayout.setVisibility(View.VISIBLE);
            }


            // Both sign-in controls start SignInActivity with from set to premium_login and an
            // empty cat.
            loginEvolok.setOnClickListener(view1 -> {
                Intent intent = new Intent(getContext(), SignInActivity.class);
                intent.putExtra("from", "premium_login");
                intent.putExtra("cat", "");
                startActivity(intent);
            });
            tvSignEvolok.setOnClickListener(view1 -> {
                Intent intent = new Intent(getContext(), SignInActivity.class);
                intent.putExtra("from", "premium_login");
                intent.putExtra("cat", "");
                startActivity(intent);
            });


            // Adds the page to the pager and returns the view itself, which isViewFromObject
            // compares against.
            container.addView(view);
            return view;
        }

        /**
         * Fetches the gallery from the given URL and fills llPhotos with the items of the first
         * list. Non-200 codes are logged and failures ignored, so the gallery then stays empty.
         */
        private void photoDetailApi(String url, ViewGroup llPhotos,int currPosition) {
            Retrofit retroFit = RetrofitClientInstance.getRetrofitInstance();
            ApiInterface apiService = retroFit.create(ApiInterface.class);

            Call<PhotoDetailRoot> call = null;

            call = apiService.getPhotoDetail(url);
            call.enqueue(new Callback<PhotoDetailRoot>() {
                @Override
                public void onResponse(Call<PhotoDetailRoot> call, Response<PhotoDetailRoot> response) {
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                PhotoDetailRoot root = response.body();
                                if (root != null) {
                                    addPhotos(llPhotos, root.getList().get(0).getItems(),currPosition);
                                }
                            }
                        } else {
                            Log.e("Error", "response.code() : " + response.code());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PhotoDetailRoot> call, Throwable t) {

                }
            });
        }

        /**
         * Clears llPhotos and adds one row per image with picture, caption and counter. Even
         * indices 0, 2 and 4 (i / 2 below 3) use the ad row layout; an ad loads only at i = 2
         * (photos slot 1) and i = 4 (slot 2), so index 0 has the layout but no ad.
         */
        private void addPhotos(ViewGroup llPhotos, List<PhotoItem> imageList,int currPos) {
            llPhotos.removeAllViews();
            for (int i = 0; i < imageList.size(); i++) {


                try {
                    View rowView;
                    if (i / Integer.parseInt("2") < 3 && (i % Integer.parseInt("2") == 0)) {
                        rowView = LayoutInflater.from(context).inflate(R.layout.item_photo_ad, null);
                        //photo ad
                        RelativeLayout adRectangle = rowView.findViewById(R.id.adRectangle);
                        RelativeLayout adViewLayout = rowView.findViewById(R.id.adViewLayout);
                        if (i / Integer.parseInt("2") == 1) {
                            // The page at currentPos requests the ad with custom params; other
                            // pages use the plain call.
                            if(currPos == currentPos) {
                                ShowAd.loadAdArticlePageMidWithCustomParams(((Activity) context), adViewLayout, adRectangle, ShowAd.getAdCodeArticlePage("photos", 1));
                            }else {
                                ShowAd.loadAdArticlePageMid(((Activity) context), adViewLayout, adRectangle, ShowAd.getAdCodeArticlePage("photos", 1));
                            }
                        } else if (i / Integer.parseInt("2") == 2) {
                            if(currPos == currentPos) {
                                ShowAd.loadAdArticlePageMidWithCustomParams(((Activity) context), adViewLayout, adRectangle, ShowAd.getAdCodeArticlePage("photos", 2));
                            }else {
                                ShowAd.loadAdArticlePageMid(((Activity) context), adViewLayout, adRectangle, ShowAd.getAdCodeArticlePage("photos", 2));
                            }
                        }
                    } else {
                        rowView = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
                    }

                    ImageView ivPicture = rowView.findViewById(R.id.ivPicture);
                    TextviewEkmukta tvCaption = rowView.findViewById(R.id.tvCaption);
                    TextView tvArticleNumber = rowView.findViewById(R.id.tvArticleNumber);

                    if (imageList.get(i).getImage() != null) {
                        Glide.with(context).load(imageList.get(i).getImage()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                    }
                    if (imageList.get(i).getCaption() != null)
                        tvCaption.setText(Html.fromHtml(imageList.get(i).getCaption()));

                    // The counter shows position over total, so the third of ten images reads
                    // 3/10.
                    if (imageList.size() != 0)
                        tvArticleNumber.setText("" + (i + 1) + "/" + imageList.size());

                    // A row that throws while being filled is skipped, and the following rows
                    // still load.
                    llPhotos.addView(rowView);
                } catch (Exception e) {

                }

            }

        }

        /**
         * Fetches live-blog entries and rewrites webview3 with postData, the page's third segment,
         * followed by the entries. Each entry becomes an article block with time, heading,
         * rendered content and share markup, and a script wires the share buttons to JavaScript
         * objects.
         */
        private void getLiveBlogData(String url, WebView webview3, String postData, int fontsize, boolean isNightMode) {
            Retrofit retroFit = RetrofitClientInstance.getRetrofitInstance();
            ApiInterface apiService = retroFit.create(ApiInterface.class);

            Call<LiveBlogRoot> call = null;

            call = apiService.getLiveBlogData(url);
            call.enqueue(new Callback<LiveBlogRoot>() {
                @Override
                public void onResponse(Call<LiveBlogRoot> call, Response<LiveBlogRoot> response) {
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                LiveBlogRoot model = response.body();
                                if (model.getList() != null && model.getList().size() > 0) {
                                    String livedata = "";
                                    // Entries are appended in the order the response lists them.
                                    for (int i = 0; i < model.getList().size(); i++) {
                                        livedata = livedata + "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-editor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\">" +
                                                "<div class=\"liveblog-entry-main\"><div><div><span class=\"liveblog-meta-time\">" + model.getList().get(i).getTime_markup() + "</span></div>" +
                                                "<div class=\"liveblog-entry-heading\">" + model.getList().get(i).getHeading() + "</div>" +
                                                "<div class=\"liveblog-entry-content\">" + model.getList().get(i).getRender() + "\n\t</div>\n" + "<div class=\"liveblog-entry-share\">" + getSocialShare(model.getList().get(i).getSocialshare()) + "</div>" + "</div></div></article>\n";

                                    }
                                    // jQuery handlers call performClick on the objects named fb,
                                    // tw, gplus and wtsapp when the matching share class is
                                    // clicked; this method registers the object named fb.
                                    livedata = livedata + "<script>\n" +
                                            "$(\".share-facebook\").click(function(){\n" +
                                            "\n" +
                                            "fb.performClick();\n" +
                                            "})\n" +
                                            "$(\".share-twitter\").click(function(){\n" +
                                            "\n" +
                                            "tw.performClick();\n" +
                                            "})\n" +
                                            "$(\".ieogplus\").click(function(){\n" +
                                            "\n" +
                                            "gplus.performClick();\n" +
                                            "})\n" +
                                            "$(\".share-jetpack-whatsapp\").click(function(){\n" +
                                            "\n" +
                                            "wtsapp.performClick();\n" +
                                            "})\n" +
                                            "</script>";


                                    // The segment text comes first, then the live container
                                    // holding every entry.
                                    String data = postData +
                                            "\t<div class=\"wp-site-blocks\">\n" +
                                            "\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">" + livedata + "</div></div></div>\n" +
                                            "\t\t</div>\n";

                                    String liveData;
                                    // Night mode uses liveblog_nightmode.css and white text, day
                                    // mode liveblog_ls.css and black text; both declare the Roboto
                                    // and NotoSans asset fonts.
                                    if (isNightMode)
                                        liveData = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_nightmode.css\"/>\n" +
                                                "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontsize + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontsize + "4);}</style></head><body><font color=\"white\">" + data + "</font></body></html>";
                                    else
                                        liveData = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_ls.css\"/>\n" +
                                                "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                                                "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontsize + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontsize + "4);}</style></head><body><font color=\"black\">" + data + "</font></body></html>";
                                    // The bridge is added before loading so the new page can see
                                    // fb. Its performClick shares the fragment's item at
                                    // selectedPosition, not the entry that was clicked.
                                    webview3.addJavascriptInterface(new Object() {
                                        @JavascriptInterface
                                        public void performClick() {
                                            ShareContent.shareOnFacebook(homeActivity, articleList.get(selectedPosition).getHeadline(), articleList.get(selectedPosition).getPostUrl(), articleList.get(selectedPosition).getId());
                                        }
                                    }, "fb");
                                    webview3.loadDataWithBaseURL("http://publisher.example/", liveData, "text/html", "UTF-8", "");
                                }
                            }
                        } else {
                            Log.e("Error", "response.code() : " + response.code());
                        }
                    }
                    // Hides the fragment's progress bar once the request ends, whatever the
                    // result.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<LiveBlogRoot> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Loads related stories for postId from the related_url template into llList, and hides
         * trendingArticlesLayout when the response is not 200, the list is empty or anything
         * throws.
         */
        private void getTrendingListFromServer(Context context, String postId, ViewGroup llList, LinearLayout trendingArticlesLayout, TextView tvTrendingArticlesCategory) {
            String relatedStoriesURL;
            try {
                if (SharedPrefManager.read("related_url", "").length() > 0)
                    relatedStoriesURL = SharedPrefManager.read("related_url", "");
                else
                    relatedStoriesURL = "";
            } catch (Exception e) {
                relatedStoriesURL = "";
            }
            try {
                // Needs network, a post id and a configured template; otherwise nothing is
                // requested and the layout keeps its current visibility.
                if (AppUtil.isNetworkAvailable(context) && postId != null && !postId.equalsIgnoreCase("") && relatedStoriesURL != null && !relatedStoriesURL.equalsIgnoreCase("")) {
                    // The brace placeholder becomes the post id, and the result serves as base URL
                    // of a dedicated Retrofit with a 30 s connect timeout. Retrofit rejects a base
                    // URL that does not end in a slash, which lands in the catch and hides the
                    // section.
                    String URL = relatedStoriesURL.replaceAll("\\{.*?\\}", postId);
                    try {
                        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                        httpClient.connectTimeout(30, TimeUnit.SECONDS);

                        Retrofit retrofit = new Retrofit.Builder().baseUrl(URL).client(httpClient.build()).addConverterFactory(GsonConverterFactory.create()).build();

                        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                        // Requests the relative path 0/15/ under that base.
                        Call<ArticleRoot> callForFirst = apiInterface.getArticleList("0/" + 15 + "/");
                        callForFirst.enqueue(new Callback<ArticleRoot>() {
                            @Override
                            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                                try {


                                    if (response.code() == 200) {
                                        if (response.isSuccessful()) {
                                            if (response.body() != null) {
                                                ArticleRoot articleRoot = response.body();
                                                try {
                                                    if (articleRoot != null && articleRoot.getList() != null && articleRoot.getList().size() > 0) {
                                                        try {
                                                            // The section title is the first list's name with
                                                            // backslashes stripped, or a fixed Devanagari title
                                                            // when the name is empty.
                                                            if (articleRoot.getList().get(0).getName() != null && !articleRoot.getList().get(0).getName().equalsIgnoreCase("")) {
                                                                String category = articleRoot.getList().get(0).getName().replaceAll("\\\\", "");
                                                                tvTrendingArticlesCategory.setText(Html.fromHtml(category));
                                                            } else {
                                                                tvTrendingArticlesCategory.setText(Html.fromHtml("संबंधित बातम्या"));
                                                            }
                                                        } catch (Exception e) {

                                                        }
                                                        // The layout is shown only after the rows are added.
                                                        addListViewFromServer(context, llList, articleRoot.getList().get(0));
                                                        trendingArticlesLayout.setVisibility(View.VISIBLE);
                                                    } else {
                                                        trendingArticlesLayout.setVisibility(View.GONE);
                                                    }
                                                } catch (Exception e) {
                                                    trendingArticlesLayout.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else {
                                        trendingArticlesLayout.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                                try {

                                    trendingArticlesLayout.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        trendingArticlesLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                trendingArticlesLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Rebuilds llList with one small card per related item: image, sponsored label, headline,
         * time ago, bookmark and share. Row, bookmark and share views carry their index as tag,
         * and the listeners read the item back by that index.
         */
        private void addListViewFromServer(Context context, ViewGroup llList, ArticleList model) {
            try {
                llList.removeAllViews();
                List<Item> itemList = model.getItems();
                for (int i = 0; i < itemList.size(); i++) {
                    View rowView = LayoutInflater.from(context).inflate(R.layout.view_homefeed_small, null, false);
                    rowView.setTag(i);
                    TextView tvSponsored = rowView.findViewById(R.id.tvSponsored);
                    ImageView ivPicture = rowView.findViewById(R.id.ivPicture);
                    TextView tvTitle = rowView.findViewById(R.id.tvTitle);
                    TextView tvTime = rowView.findViewById(R.id.tvTime);
                    ImageView ivBookmark = rowView.findViewById(R.id.ivBookmark);
                    ivBookmark.setTag(i);
                    ImageView ivShare = rowView.findViewById(R.id.ivShare);
                    ivShare.setTag(i);
                    CardView cardview = rowView.findViewById(R.id.cardview);

                    String imgUrl = null;
                    // The first image entry is read directly; an item without images throws, and
                    // the outer catch ends the loop with the rows added so far.
                    imgUrl = itemList.get(i).getImages().get(0).getMediumImage();
                    if (imgUrl != null) {
                        Glide.with(context).load(imgUrl).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                    }

                    cardview.setVisibility(View.VISIBLE);

                    try {
                        if (itemList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                            tvSponsored.setVisibility(View.VISIBLE);
                            tvSponsored.setText(R.string.sponsored_text);
                        } else {
                            tvSponsored.setVisibility(View.GONE);
                            tvSponsored.setText("");
                        }
                    } catch (Exception e) {

                    }

                    if (itemList.get(i).getHeadline() != null)
                        tvTitle.setText(Html.fromHtml(itemList.get(i).getHeadline()));

                    // Time ago from updationdate seconds converted to milliseconds.
                    tvTime.setText(AppUtil.getTimeAgo(itemList.get(i).getUpdationdate() * 1000L));

                    if (((Home) context).realmController.isBookmarked(itemList.get(i))) {
                        ivBookmark.setSelected(true);
                    } else {
                        ivBookmark.setSelected(false);
                    }

                    // The bookmark toggle follows the icon's selected state and then refreshes the
                    // Home saved counter.
                    ivBookmark.setOnClickListener(view -> {
                        try {
                            int position = (int) view.getTag();
                            Item model1 = model.getItems().get(position);
                            Home activity = ((Home) context);
                            if (view.isSelected()) {
                                view.setSelected(false);
                                activity.realmController.removeBookmark(model1);
                            } else {
                                view.setSelected(true);
                                activity.realmController.saveBookmark(model1);
                            }
                            activity.setSavedCount();
                        } catch (Exception e) {

                        }
                    });

                    // Shares the tagged item through shareWithDynamicLink.
                    ivShare.setOnClickListener(view -> {
                        try {
                            int position = (int) view.getTag();
                            Item model12 = model.getItems().get(position);
                            ShareContent.shareWithDynamicLink(context, model12.getHeadline(), model12.getPostUrl(), model12.getId());
                        } catch (Exception e) {

                        }
                    });

                    // Opening a related item starts a new ArticleDetailFragment over all valid
                    // items of this list at the tapped index, with post_type set to the list name
                    // and is_live added for live items.
                    rowView.setOnClickListener(view -> {

                        try {
                            Home activity = ((Home) context);

                            List<Item> list = model.getItems();
                            List<Item> selectedNewsList = new ArrayList<>();
                            // Keeps the items whose isValid() returns true; the tag index is then
                            // applied to this filtered list.
                            for (Item item : list) {
                                if (item.isValid()) {
                                    selectedNewsList.add(item);
                                }
                            }
                            Bundle bundle = new Bundle();
                            Fragment fragment = new ArticleDetailFragment();
                            if (selectedNewsList.get((Integer) view.getTag()).getLiveBlog().equalsIgnoreCase("yes")) {
                                bundle.putBoolean("is_live", true);
                            }
                            // The list travels as a parcelable array list, which the new fragment
                            // reads back in onCreateView.
                            bundle.putParcelableArrayList("article_list", (ArrayList<? extends Parcelable>) selectedNewsList);
                            bundle.putInt("position", (Integer) view.getTag());
                            bundle.putString("post_type", model.getName());
                            bundle.putString("KEY_GA_SOURCE", "Related");
                            bundle.putString("KEY_GA_SECTION", "Related");
                            fragment.setArguments(bundle);
                            activity.loadFragment(fragment, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    });

                    llList.addView(rowView);
                }
            } catch (Exception e) {

            }
        }

        /**
         * Shows the Realm home-feed list whose index equals position as the related section. It
         * reads inside a transaction on the activity's Realm; on a general failure it closes that
         * Realm and retries on a fresh default instance kept in the fragment's fRealm, which it
         * closes afterwards.
         */
        private void getTrendingListFromDB(Context context, int position, ViewGroup llList, LinearLayout trendingArticlesLayout, TextView tvTrendingArticlesCategory) {
            try {
                Home activity = ((Home) context);
                if (activity != null) {
                    try {
                        // The transaction is committed after rendering; an
                        // ArrayIndexOutOfBoundsException only prints its stack trace.
                        activity.fRealm.beginTransaction();
                        List<com.belretra.android.model.List> homeFeedList = activity.realmController.getHomeFeed();
                        if (homeFeedList.get(position) != null) {
                            String category = homeFeedList.get(position).getName().replaceAll("\\\\", "");
                            tvTrendingArticlesCategory.setText(Html.fromHtml(category));
                            addListViews(context, llList, homeFeedList.get(position));
                            trendingArticlesLayout.setVisibility(View.VISIBLE);
                        } else
                            trendingArticlesLayout.setVisibility(View.GONE);

                        activity.fRealm.commitTransaction();
                    } catch (ArrayIndexOutOfBoundsException ae) {
                        ae.printStackTrace();
                    } catch (Exception e) {
                        // Fallback: the activity's Realm is closed if still open, and the same
                        // lookup runs on the default instance inside executeTransaction.
                        if (!activity.fRealm.isClosed())
                            activity.fRealm.close();
                        fRealm = Realm.getDefaultInstance();
                        fRealm.executeTransaction(realm -> {
                            List<com.belretra.android.model.List> homeFeedList = fRealm.where(com.belretra.android.model.List.class).findAll();
                            if (homeFeedList.get(position) != null) {
                                String category = homeFeedList.get(position).getName().replaceAll("\\\\", "");
                                tvTrendingArticlesCategory.setText(Html.fromHtml(category));
                                addListViews(context, llList, homeFeedList.get(position));
                                trendingArticlesLayout.setVisibility(View.VISIBLE);
                            } else
                                trendingArticlesLayout.setVisibility(View.GONE);
                        });
                        fRealm.close();
                    }

                }
            } catch (Exception e) {
                trendingArticlesLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Same row building as addListViewFromServer, for a home-feed list stored in Realm;
         * tapping a row also opens a new ArticleDetailFragment over its valid items.
         */
        private void addListViews(Context context, ViewGroup llList, com.belretra.android.model.List model) {
            try {
                llList.removeAllViews();
                List<Item> itemList = model.getItems();
                for (int i = 0; i < itemList.size(); i++) {
                    View rowView = LayoutInflater.from(context).inflate(R.layout.view_homefeed_small, null, false);
                    rowView.setTag(i);
                    TextView tvSponsored = rowView.findViewById(R.id.tvSponsored);
                    ImageView ivPicture = rowView.findViewById(R.id.ivPicture);
                    TextView tvTitle = rowView.findViewById(R.id.tvTitle);
                    TextView tvTime = rowView.findViewById(R.id.tvTime);
                    ImageView ivBookmark = rowView.findViewById(R.id.ivBookmark);
                    ivBookmark.setTag(i);
                    ImageView ivShare = rowView.findViewById(R.id.ivShare);
                    ivShare.setTag(i);
                    CardView cardview = rowView.findViewById(R.id.cardview);

                    String imgUrl = null;
                    imgUrl = itemList.get(i).getImages().get(0).getMediumImage();
                    if (imgUrl != null) {
                        Glide.with(context).load(imgUrl).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                    }

                    cardview.setVisibility(View.VISIBLE);

                    try {
                        if (itemList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                            tvSponsored.setVisibility(View.VISIBLE);
                            tvSponsored.setText(R.string.sponsored_text);
                        } else {
                            tvSponsored.setVisibility(View.GONE);
                            tvSponsored.setText("");
                        }
                    } catch (Exception e) {

                    }

                    if (itemList.get(i).getHeadline() != null)
                        tvTitle.setText(Html.fromHtml(itemList.get(i).getHeadline()));

                    tvTime.setText(AppUtil.getTimeAgo(itemList.get(i).getUpdationdate() * 1000L));

                    if (((Home) context).realmController.isBookmarked(itemList.get(i))) {
                        ivBookmark.setSelected(true);
                    } else {
                        ivBookmark.setSelected(false);
                    }

                    ivBookmark.setOnClickListener(view -> {
                        try {
                            int position = (int) view.getTag();
                            Item model1 = model.getItems().get(position);
                            Home activity = ((Home) context);
                            if (view.isSelected()) {
                                view.setSelected(false);
                                activity.realmController.removeBookmark(model1);
                            } else {
                                view.setSelected(true);
                                activity.realmController.saveBookmark(model1);
                            }
                            activity.setSavedCount();
                        } catch (Exception e) {

                        }
                    });

                    ivShare.setOnClickListener(view -> {
                        try {
                            int position = (int) view.getTag();
                            Item model12 = model.getItems().get(position);
                            ShareContent.shareWithDynamicLink(context, model12.getHeadline(), model12.getPostUrl(), model12.getId());
                        } catch (Exception e) {

                        }
                    });

                    rowView.setOnClickListener(view -> {

                        try {
                            Home activity = ((Home) context);

                            List<Item> list = model.getItems();
                            List<Item> selectedNewsList = new ArrayList<>();
                            for (Item item : list) {
                                if (item.isValid()) {
                                    selectedNewsList.add(item);
                                }
                            }
                            Bundle bundle = new Bundle();
                            Fragment fragment = new ArticleDetailFragment();
                            if (selectedNewsList.get((Integer) view.getTag()).getLiveBlog().equalsIgnoreCase("yes")) {
                                bundle.putBoolean("is_live", true);
                            }
                            bundle.putParcelableArrayList("article_list", (ArrayList<? extends Parcelable>) selectedNewsList);
                            bundle.putInt("position", (Integer) view.getTag());
                            bundle.putString("post_type", model.getName());
                            bundle.putString("KEY_GA_SOURCE", "Related");
                            bundle.putString("KEY_GA_SECTION", "Related");
                            fragment.setArguments(bundle);
                            activity.loadFragment(fragment, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    });

                    llList.addView(rowView);
                }
            } catch (Exception e) {

            }

        }


        /**
         * Replaces missing share markup with an empty string, so concatenation does not write the
         * text null into the entry HTML.
         */
        private String getSocialShare(String socialshare) {

            if (socialshare == null) {
                return "";
            } else {
                return socialshare;
            }
        }


    }

    /**
     * Destroys the top and both mid banners and empties the containers last found by loadAds; the
     * bottom banner adView4 is left for its own loader, which clears its container before adding a
     * new one.
     */
    private void resetAdViews() {
        try {
            if (adView1 != null)
                adView1.destroy();
            if (adView2 != null)
                adView2.destroy();
            if (adView3 != null)
                adView3.destroy();
            if (adView != null)
                adView.removeAllViewsInLayout();
            if (adViewMid != null)
                adViewMid.removeAllViewsInLayout();
            if (adViewMid2 != null)
                adViewMid2.removeAllViewsInLayout();
        } catch (Exception e) {

        }

    }

    /**
     * Finds the slot containers of the page now shown by tag, hides the top and both mid layouts,
     * then loads the top, bottom and first mid ads; the second mid ad loads only when
     * isHtmlDataValid is not empty. If the tags are not found, the first access throws and nothing
     * loads.
     */
    private void loadAds(String isHtmlDataValid) {
        try {
            adView = vpArticle.findViewWithTag("adView" + vpArticle.getCurrentItem());
            adViewMid = vpArticle.findViewWithTag("adViewMid" + vpArticle.getCurrentItem());
            adViewMid2 = vpArticle.findViewWithTag("adViewMid2" + vpArticle.getCurrentItem());
            adViewLayout1 = vpArticle.findViewWithTag("adViewLayout1" + vpArticle.getCurrentItem());
            adViewLayout2 = vpArticle.findViewWithTag("adViewLayout2" + vpArticle.getCurrentItem());

            adView.setVisibility(View.GONE);
            adViewLayout1.setVisibility(View.GONE);
            adViewLayout2.setVisibility(View.GONE);

            loadTopAd();
            loadBottomAd();
            loadFirstMidAd();
            if (isHtmlDataValid.equals(""))
                adViewLayout2.setVisibility(View.GONE);
            else
                loadSecondMidAd();

        } catch (Exception e) {

        }
    }

    /**
     * Slot 0 of the section's article ad codes; the value off disables the slot. The current
     * item's post URL is sent as the content URL.
     */
    private void loadTopAd() {
        String adId = ShowAd.getAdCodeArticlePage(section, 0);
        if (!adId.equalsIgnoreCase("off")) {
            String isPublisherNameValid = articleList.get(selectedPosition).getPostUrl();
            if (isPublisherNameValid.equalsIgnoreCase(""))
                isPublisherNameValid = articleList.get(selectedPosition).getPostUrl();
            setDfpBanner(mActivity, adView, adId, isPublisherNameValid);
        }
    }

    /**
     * Slot 3 goes into the fragment's shared bottom container.
     */
    private void loadBottomAd() {
        String adId = ShowAd.getAdCodeArticlePage(section, 3);
        if (!adId.equalsIgnoreCase("off")) {
            String isPublisherNameValid = articleList.get(selectedPosition).getPostUrl();
            if (isPublisherNameValid.equalsIgnoreCase(""))
                isPublisherNameValid = articleList.get(selectedPosition).getPostUrl();
            setDfpBannerBottom(mActivity, adViewBottom, adId, isPublisherNameValid);
        }
    }

    /**
     * Slot 1 goes into the first mid container.
     */
    private void loadFirstMidAd() {
        String adId = ShowAd.getAdCodeArticlePage(section, 1);
        if (!adId.equalsIgnoreCase("off")) {
            String isPublisherNameValid = articleList.get(selectedPosition).getPostUrl();
            if (isPublisherNameValid.equalsIgnoreCase(""))
                isPublisherNameValid = articleList.get(selectedPosition).getPostUrl();
            setDfpAdArticleMidFirst(mActivity, adViewLayout1, adViewMid, adId, isPublisherNameValid);
        }

    }

    /**
     * Slot 2 goes into the second mid container; it is reached only when the second body segment
     * is not empty.
     */
    private void loadSecondMidAd() {
        String adId = ShowAd.getAdCodeArticlePage(section, 2);
        if (!adId.equalsIgnoreCase("off")) {
            String isPublisherNameValid = articleList.get(selectedPosition).getPostUrl();
            if (isPublisherNameValid.equalsIgnoreCase(""))
                isPublisherNameValid = articleList.get(selectedPosition).getPostUrl();
            setDfpAdArticleMidSecond(mActivity, adViewLayout2, adViewMid2, adId, isPublisherNameValid);
        }
    }

    /**
     * Table span that the HtmlTextView clones through newInstance for each table; onClick is
     * empty, so tapping [tap for table] does nothing.
     */
    class ClickableTableSpanImpl extends ClickableTableSpan {
        @Override
        public ClickableTableSpan newInstance() {
            return new ClickableTableSpanImpl();
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Creates a BANNER AdView on a worker thread and hands the view work to the UI thread: the
     * first posted runnable clears the container, the second adds the banner and loads it with the
     * content URL. Runnables posted this way run in order, so the clear comes before the add. The
     * container shows on load and hides on failure.
     */
    private void setDfpBanner(Activity activity, RelativeLayout adViewLayout, String mainAddId, String mainAddPublisher) {

        new Thread(
                new Runnable() {
                    public void run() {

                        // Skips the slot when the activity, container or ad unit id is missing, or
                        // the id is empty.
                        if (activity != null && adViewLayout != null &&
                                mainAddId != null && !mainAddId.equalsIgnoreCase("")) {
                            activity.runOnUiThread(() -> {
                                try {
                                    adViewLayout.removeAllViewsInLayout();
                                } catch (Exception ignored) {
                                }
                            });
                            // Kept in adView1 so resetAdViews can destroy it on the next swipe.
                            adView1 = new AdView(activity);
                            adView1.setAdUnitId(mainAddId);
                            adView1.setAdSize(AdSize.BANNER);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String data = mainAddPublisher;
                                        // An empty content URL falls back to the post URL of the
                                        // item at selectedPosition.
                                        if (data.isEmpty())
                                            data = articleList.get(selectedPosition).getPostUrl();

                                        // Start loading the ad in the background.
                                        adViewLayout.addView(adView1);
                                        AdRequest adRequest = new AdRequest.Builder().setContentUrl(data).build();
                                        adView1.loadAd(adRequest);
                                        adView1.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                adViewLayout.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int i) {
                                                super.onAdFailedToLoad(i);
                                                adViewLayout.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                            }

                                            @Override
                                            public void onAdLeftApplication() {
                                                super.onAdLeftApplication();
                                            }

                                            @Override
                                            public void onAdOpened() {
                                            }
                                        });

                                    } catch (Exception e) {
                                    }
                                }
                            });

                        }
                    }
                }).start();


    }

    /**
     * Same flow as setDfpBanner for the bottom slot, keeping the banner in adView4, which
     * resetAdViews does not destroy.
     */
    private void setDfpBannerBottom(Activity activity, RelativeLayout adViewLayout, String mainAddId, String mainAddPublisher) {

        new Thread(
                new Runnable() {
                    public void run() {

                        if (activity != null && adViewLayout != null &&
                                mainAddId != null && !mainAddId.equalsIgnoreCase("")) {
                            activity.runOnUiThread(() -> {
                                try {
                                    adViewLayout.removeAllViewsInLayout();
                                } catch (Exception ignored) {
                                }
                            });
                            adView4 = new AdView(activity);
                            adView4.setAdUnitId(mainAddId);
                            adView4.setAdSize(AdSize.BANNER);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String data = mainAddPublisher;
                                        if (data.isEmpty())
                                            data = articleList.get(selectedPosition).getPostUrl();

                                        // Start loading the ad in the background.
                                        adViewLayout.addView(adView4);
                                        AdRequest adRequest = new AdRequest.Builder().setContentUrl(data).build();
                                        adView4.loadAd(adRequest);
                                        adView4.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                adViewLayout.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int i) {
                                                super.onAdFailedToLoad(i);
                                                adViewLayout.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                            }

                                            @Override
                                            public void onAdLeftApplication() {
                                                super.onAdLeftApplication();
                                            }

                                            @Override
                                            public void onAdOpened() {
                                            }
                                        });

                                    } catch (Exception e) {
                                    }
                                }
                            });

                        }
                    }
                }).start();


    }


    /**
     * Same flow with a MEDIUM_RECTANGLE banner kept in adView2; a successful load shows both the
     * inner container and its outer layout, and a failure hides both.
     */
    private void setDfpAdArticleMidFirst(Activity activity, RelativeLayout adViewLayout, RelativeLayout adViewMid, String mainAddId, String mainAddPublisher) {
        new Thread(
                new Runnable() {
                    public void run() {

                        if (activity != null && adViewMid != null &&
                                mainAddId != null && !mainAddId.equalsIgnoreCase("")) {
                            activity.runOnUiThread(() -> {
                                try {
                                    adViewMid.removeAllViewsInLayout();
                                } catch (Exception ignored) {
                                }
                            });


                            adView2 = new AdView(activity);
                            adView2.setAdUnitId(mainAddId);
                            adView2.setAdSize(AdSize.MEDIUM_RECTANGLE);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String data = mainAddPublisher;
                                        if (data.isEmpty())
                                            data = articleList.get(selectedPosition).getPostUrl();

                                        // Start loading the ad in the background.
                                        adViewMid.addView(adView2);
                                        AdRequest adRequest = new AdRequest.Builder().setContentUrl(data).build();
                                        adView2.loadAd(adRequest);
                                        adView2.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                adViewMid.setVisibility(View.VISIBLE);
                                                adViewLayout.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int i) {
                                                super.onAdFailedToLoad(i);
                                                adViewMid.setVisibility(View.GONE);
                                                adViewLayout.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                            }

                                            @Override
                                            public void onAdLeftApplication() {
                                                super.onAdLeftApplication();
                                            }

                                            @Override
                                            public void onAdOpened() {
                                            }
                                        });

                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                }).start();
    }


    /**
     * Second mid slot, the same as the first but with the banner kept in adView3.
     */
    private void setDfpAdArticleMidSecond(Activity activity, RelativeLayout adViewLayout, RelativeLayout adViewMid, String mainAddId, String mainAddPublisher) {
        new Thread(
                new Runnable() {
                    public void run() {

                        if (activity != null && adViewMid != null &&
                                mainAddId != null && !mainAddId.equalsIgnoreCase("")) {
                            activity.runOnUiThread(() -> {
                                try {
                                    adViewMid.removeAllViewsInLayout();
                                } catch (Exception ignored) {
                                }
                            });

                            adView3 = new AdView(activity);
                            adView3.setAdUnitId(mainAddId);
                            adView3.setAdSize(AdSize.MEDIUM_RECTANGLE);


                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String data = mainAddPublisher;
                                        if (data.isEmpty())
                                            data = articleList.get(selectedPosition).getPostUrl();

                                        // Start loading the ad in the background.
                                        adViewMid.addView(adView3);
                                        AdRequest adRequest = new AdRequest.Builder().setContentUrl(data).build();
                                        adView3.loadAd(adRequest);

                                        adView3.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                adViewMid.setVisibility(View.VISIBLE);
                                                adViewLayout.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int i) {
                                                super.onAdFailedToLoad(i);
                                                adViewMid.setVisibility(View.GONE);
                                                adViewLayout.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                            }

                                            @Override
                                            public void onAdLeftApplication() {
                                                super.onAdLeftApplication();
                                            }

                                            @Override
                                            public void onAdOpened() {
                                            }
                                        });
                                    } catch (Exception e) {

                                    }
                                }
                            });

                        }
                    }
                }).start();
    }


    /**
     * Set when a Taboola widget is configured and cleared on each user swipe.
     */
    boolean isTaboolaSet = false;
    /**
     * Configures the Taboola widget for the post URL at selectedPosition, adds the dark-mode
     * property in night mode and the horizontal-scroll property in every case, fetches content,
     * and routes clicks on organic items in-app with the same rules as article links.
     */
    private void setTaboolaFeed(TaboolaWidget taboolaWidget) {
        try {
            isTaboolaSet = true;

            taboolaWidget
                .setPublisher("YOUR_TABOOLA_PUBLISHER_ID")
                .setMode("thumbs-feed-01")
                .setPlacement("Below Article Thumbnails - App")
                .setPageUrl(articleList.get(selectedPosition).getPostUrl())
                .setPageType("article")
                .setTargetType("mix");

            // Lets the widget intercept scroll gestures.
            taboolaWidget.setInterceptScroll(true);

            // Setting properties to support dark mode
            boolean isNightMode = SharedPrefManager.read("setting_night_mode", false);

            if(isNightMode) {
                HashMap<String, String> extraProperties = new HashMap<>();
                extraProperties.put("darkMode", "true");

                taboolaWidget.setExtraProperties(extraProperties);
            }

            //To set horizontal mode
            HashMap<String, String> hRExtraProperties = new HashMap<>();
            hRExtraProperties.put("enableHorizontalScroll", "true");
            taboolaWidget.setExtraProperties(hRExtraProperties);


            taboolaWidget.fetchContent();

            taboolaWidget.setTaboolaEventListener(new TaboolaEventListener() {
                @Override
                public boolean taboolaViewItemClickHandler(String href, boolean isOrganic) {
                    // Only organic items are routed; the handler returns true in every case.
                    if (isOrganic) {
                        if (href.trim().equalsIgnoreCase("https://twitter.com/") || href.trim().equalsIgnoreCase(""))
                            return true;

                        else if (href.startsWith("mailto:")) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{href.substring(7, href.length())});
                            intent.putExtra(Intent.EXTRA_TEXT, "");
                            intent.setType("message/rfc822");
                            mActivity.startActivity(intent);
                        } else {
                            String id_link = "";
                            // Same three-step id search as the article link handler: after the
                            // last hyphen, then split tokens, then digit runs, each needing more
                            // than five digits.
                            id_link = href.substring(href.lastIndexOf("-") + 1, href.endsWith("/") ? href.length() - 1 : href.length());

                            if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                                String[] d = href.split("[, -./]+");
                                for (String s : d) {
                                    if (s.length() > 5 && AppUtil.isNumeric(s))
                                        id_link = s;
                                }
                            }

                            if (!(id_link.length() > 5 && AppUtil.isNumeric(id_link))) {
                                Matcher m = Pattern.compile("\\d+").matcher(href);
                                while (m.find() && m.group().length() > 5) {
                                    id_link = m.group();
                                }
                            }

                            // get news type
                            String newsType = "article";
                            if (href.contains("/audio/") || href.contains("/podcast/"))
                                newsType = "audio";
                            else if (href.contains("/videos/") || href.contains("/news-video/"))
                                newsType = "video";
                            else if (href.contains("/photos/") || href.contains("/picture-gallery/"))
                                newsType = "photo";

                            if (id_link.equalsIgnoreCase("") || !(id_link.length() > 5 && AppUtil.isNumeric(id_link)))
                                if (!href.equalsIgnoreCase("")) {
                                    Fragment fragment = new WebviewFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", href);
                                    bundle.putString("cat", "");
                                    fragment.setArguments(bundle);
                                    ((Home) mActivity).loadFragment(fragment, null);
                                } else {
                                }
                            else
                                try {
                                    Fragment fragment;
                                    Bundle bundle;
                                    switch (newsType) {
                                        case "video":
                                            fragment = new PhotoDetailFragment();
                                            bundle = new Bundle();
                                            bundle.putString("post_id", id_link);
                                            bundle.putString("post_type", "video");
                                            bundle.putString("from", "article");
                                            fragment.setArguments(bundle);
                                            ((Home) mActivity).loadFragment(fragment, null);
                                            break;
                                        case "photo":
                                            fragment = new PhotoDetailFragment();
                                            bundle = new Bundle();
                                            bundle.putString("post_id", id_link);
                                            bundle.putString("post_type", "photo");
                                            bundle.putString("from", "article");
                                            fragment.setArguments(bundle);
                                            ((Home) mActivity).loadFragment(fragment, null);
                                            break;
                                        case "audio":
                                            Intent intent = new Intent(mContext, MyPodcast.class);
                                            intent.putExtra("id", id_link);
                                            intent.putExtra("from", "article");
                                            intent.putExtra("source","article");
                                            mContext.startActivity(intent);
                                            break;
                                        case "article":
                                            fragment = new ArticleDetailFragment();
                                            bundle = new Bundle();
                                            bundle.putString("post_id", id_link);
                                            bundle.putString("post_type", postType);
                                            bundle.putString("KEY_GA_SOURCE", "article");
                                            bundle.putString("KEY_GA_SECTION", "article");
                                            fragment.setArguments(bundle);
                                            ((Home) mActivity).loadFragment(fragment, null);
                                            break;
                                        default:
                                            fragment = new WebviewFragment();
                                            bundle = new Bundle();
                                            bundle.putString("url", href);
                                            bundle.putString("cat", "");
                                            fragment.setArguments(bundle);
                                            ((Home) mActivity).loadFragment(fragment, null);
                                            break;
                                    }
                                } catch (Exception e) {

                                }

                        }
                    }
                    return true;
                }

                @Override
                public void taboolaViewResizeHandler(TaboolaWidget taboolaWidget, int i) {
                }
            });
        } catch (Exception e) {

        }

    }

}
