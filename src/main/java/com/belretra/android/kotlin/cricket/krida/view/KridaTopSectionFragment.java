/*
 * Shows a section's article feed in a RecyclerView, with an optional top-stories block above the
 * articles and a swipeable cricket score widget. onCreateView builds the view once, reads the
 * login state and the arguments, then requests top stories and page 0 of the articles through
 * Retrofit; when offline, it first fills the list from the Realm cache. Each successful first-page
 * response deletes and rewrites the cached ArticleListTemp row keyed by category (or category plus
 * "topStories"), then builds a new KridaCricketAdapter from whichever lists have arrived.
 * Scrolling to the bottom of the NestedScrollView increments pageNumber and appends the next page
 * to articleList. The adapter is given this fragment as its listener, and the click handlers open
 * an article screen or the video player and send analytics events.
 */
package com.belretra.android.kotlin.cricket.krida.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.fragment.BaseFragment;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen;
import com.belretra.android.kotlin.cricket.fragment.adapter.CricketPagerAdapter;
import com.belretra.android.kotlin.cricket.fragment.model.CricketHomeResponseModel;
import com.belretra.android.kotlin.cricket.krida.adapter.KridaCricketAdapter;
import com.belretra.android.model.ArticleListTemp;
import com.belretra.android.model.Item;
import com.belretra.android.model.articleList.ArticleRoot;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.RealmController;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class KridaTopSectionFragment extends BaseFragment implements KridaCricketAdapter.KridaAdapterListener {

    /**
     * Inflated once and kept across view recreations. onCreateView runs its setup only while this
     * is null, so coming back to the fragment reuses the old view and its loaded lists instead of
     * fetching again.
     */
    private View rootView;
    private RecyclerView rvArticles;
    /**
     * url is the base feed address that pageNumber and "/10" are appended to. The value "city" in
     * from makes the fragment read name and source, and "Menu" or "More" in from enables the
     * screen event in onResume.
     */
    private String title, url, from, topStoriesUrl;
    private boolean showHeader;
    /**
     * category is title + name and serves as the Realm cache key. name stays "" unless from is
     * "city", so a title of "Sports" outside a city gives the key "Sports", and top stories are
     * cached under "SportstopStories".
     */
    private String name = "", category = "";
    private KridaCricketAdapter articleListAdapter;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Both lists stay null until a network response or the cache fills them, and every adapter
     * construction checks for null first.
     */
    private List<Item> articleList, topStoriesList;
    private Retrofit retrofit;

    /**
     * Zero-based page index placed in the feed URL. In a response, 0 means the list is replaced
     * and any higher value means the page is appended.
     */
    private int pageNumber = 0;
    private Home homeActivity;
    /**
     * key comes from the KEY_GA_KEY argument and is used for ad codes and analytics labels. The
     * value "latest-videos" sends item clicks to the video player instead of the article screen.
     */
    private String key = "", source = "";
    private RelativeLayout adViewTop, adViewBottom;

    /**
     * Snapshot of articleList taken on each item click, so the list passed on and the index read
     * from it stay fixed even if a later load-more appends to articleList.
     */
    List<Item> itemsListCopy;

    public RealmController realmController;
    /**
     * Opened only in the fallback paths, when using the Home activity's shared Realm throws, and
     * closed at the end of each such path.
     */
    public Realm fRealm;

    /**
     * Set true in onResume and false in onDestroyView. The network callbacks check it, so a
     * response that arrives after the view is gone builds no adapter and appends nothing.
     */
    private boolean isFragmentVisible = true;
    /**
     * userType and userId are filled from the stored login credentials in onCreateView and
     * attached to analytics events.
     */
    String userType = "";
    String userId = "";

    //Cricket
    LinearLayout cricketWidget;
    private ViewPager2 viewPagerCricket;
    LinearLayout llDots;
    private CricketPagerAdapter cricketPagerAdapter;
    /**
     * Kept so that the previous page callback can be unregistered before a new one is registered
     * on each score load.
     */
    private ViewPager2.OnPageChangeCallback cricketPageCallback;
    /**
     * Holds 36 characters, 10 digits and 26 lowercase letters. getRandomString picks with
     * nextInt(36), so the length must stay 36 for every index to be valid and every character to
     * be reachable.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    /**
     * The first call reads the state and arguments, builds the views and starts the loads. Later
     * calls return the same rootView and only reload the top ad.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps the fetches and the cache read from running again when the
        // fragment's view is recreated from the back stack.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_krida_section_fragment, null, false);

            // An empty stored bearer_token counts as logged out. Any non-empty token counts as
            // logged in.
            SharedPreferences sharedPrefUserData = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            String access_token = sharedPrefUserData.getString("bearer_token", "");
            if (!access_token.equalsIgnoreCase("")) {
                userType = "Logged in";
            } else {
                userType = "Not logged in";
            }

            // userId is set only when a non-empty email is stored, otherwise it keeps its ""
            // default.
            String userName = sharedPrefUserData.getString("user_email", "");
            if (!userName.equalsIgnoreCase("")) {
                userId = sharedPrefUserData.getString("user_email", "");
            }

            // Without arguments, title, url, from and key keep their defaults, and showHeader
            // stays false.
            if (getArguments() != null) {
                title = getArguments().getString("title");
                url = getArguments().getString("url");
                from = getArguments().getString("from");
                showHeader = getArguments().getBoolean("header");
                key = getArguments().getString("KEY_GA_KEY");
                topStoriesUrl = getArguments().getString("topStoriesUrl");
            }

            // homeActivity stays null under any other host activity. The Realm cache, bookmarks
            // and navigation below all go through it.
            if (getActivity() instanceof Home) {
                homeActivity = (Home) getActivity();
            }

            // Only a "city" source supplies name and source. name makes the cache key distinct per
            // city, and source becomes the analytics source on item clicks.
            if (from.equalsIgnoreCase("city")) {
                name = getArguments().getString("name");
                source = getArguments().getString("source");
            }
            category = title + name;
            retrofit = RetrofitClientInstance.getRetrofitInstance();

            initViews();

            // When offline, the cached feed is shown first. getArticleList and getTopStoriesList
            // then return without a request, because both check the network themselves.
            if (!AppUtil.isNetworkAvailable(homeActivity)) {
                getFeedFromDB();
            }

            // Both requests run concurrently. If top stories answer first, the article response
            // builds the combined adapter. If the articles answer first, they are shown alone
            // until the top-stories response builds a new adapter with both lists.
            getTopStoriesList(topStoriesUrl);
            getArticleList();
        }
        // Runs on every onCreateView, including the calls that reuse an existing rootView.
        ShowAd.loadTopStickyAd(getActivity(), adViewTop, ShowAd.getAdCode(key, 0));
        return rootView;
    }

    /**
     * Shows the home header, marks the fragment visible and, after a back navigation, sends one
     * screen event. The flag is cleared whether or not the event was sent, and any exception is
     * ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof Home) {
            ((Home) getActivity()).showHomeHeader(true);
        }

        isFragmentVisible = true;

        // Google Analytics - Screen change
        try {
            // The back button in initViews sets this flag before popping the back stack.
            if (RESUME_FROM_ACTIVITY_AND_BACK) {
                if (from.equalsIgnoreCase("Menu") || from.equalsIgnoreCase("More")) {
                    BaseActivity.sendScreensGAFirebase(getActivity(),from,key,null,null);
                }
            }
            RESUME_FROM_ACTIVITY_AND_BACK = false;
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFragmentVisible = false;
    }

    /**
     * Binds the views and sets up the list, pull-to-refresh, scroll paging and the back button. It
     * must run after the arguments are read, because it uses showHeader and title.
     */
    void initViews() {
        viewPagerCricket = (ViewPager2) rootView.findViewById(R.id.view_pager_cricket);
        cricketWidget = rootView.findViewById(R.id.cricket_widget);
        adViewTop = (RelativeLayout) rootView.findViewById(R.id.adViewTop);
        llDots = (LinearLayout) rootView.findViewById(R.id.llDots);
        adViewBottom = (RelativeLayout) rootView.findViewById(R.id.adViewBottom);

        RelativeLayout header = rootView.findViewById(R.id.header);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        TextView tvHeader = rootView.findViewById(R.id.tvHeader);

        rvArticles = rootView.findViewById(R.id.rvArticles);
        progressBar = rootView.findViewById(R.id.progressBar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        rvArticles.setLayoutManager(linearLayoutManager);
        rvArticles.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes the notifyDataSetChanged calls after bookmark toggles and
        // refresh redraw rows without a fade.
        rvArticles.getItemAnimator().setChangeDuration(0);

        if (showHeader) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }

        tvHeader.setText(title);

        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scrollable_view);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

        // A pull reloads the cricket scores first, then the first article page.
        swipeRefresh.setOnRefreshListener(() -> {
            getCricketScoreWithTimer();
            doRefresh();
        });

        // Always returns false, so touches are never consumed here and the RecyclerView handles
        // them as usual.
        rvArticles.setOnTouchListener((v, event) -> {
            if (v == rvArticles) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    event.getAction();
                }
            }
            return false;
        });

        // Scrolling up shows the Home bottom bar and scrolling down hides it. The cast requires
        // the host to be Home.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (oldScrollY > scrollY) {
                ((Home) requireActivity()).showBottomBar();
            } else {
                ((Home) requireActivity()).hideBottomBar();
            }
            // The bottom is detected by exact equality with the content height minus the viewport
            // height. For example, content of 3000 px in an 1800 px viewport counts as the bottom
            // only at scrollY 1200.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                if (AppUtil.isNetworkAvailable(requireContext()) && articleListAdapter != null) {
                    // Nothing loads while articleListAdapter is null, because the adapter is only
                    // created inside the network callbacks or the offline read.
                    articleListAdapter.setLoadMore(true);
                    // The page number is raised before the request, so after the first page the
                    // next request ends in "1/10".
                    pageNumber++;
                    getArticleList();
                }
            }
        });

        // Sets the shared flag that onResume reads and then clears, then pops this fragment off
        // Home's back stack.
        ivBack.setOnClickListener(v -> {
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            homeActivity.getSupportFragmentManager().popBackStack();
        });
    }

    private void doRefresh() {
        // Refresh does nothing when no list has loaded yet or when offline. Either way, the swipe
        // spinner is stopped right away, and the request callback stops it again.
        if (articleList != null && AppUtil.isNetworkAvailable(requireContext())) {
            // The list is cleared and the adapter told before the fetch, so the old items vanish
            // at once. getArticleFirstPage then replaces articleList and the adapter with new
            // objects.
            articleList.clear();
            articleListAdapter.notifyDataSetChanged();
            getArticleFirstPage();
        }
        swipeRefresh.setRefreshing(false);
    }

    /* ****** API Call ******* */

    private void getTopStoriesList(String topStoriesUrl) {
        // Requests the first 10 top stories. It does nothing when no top-stories URL was passed,
        // when the fragment is detached, or when offline.
        if (topStoriesUrl == null || topStoriesUrl.equalsIgnoreCase("")) return;

        // Appends page 0 and size 10 with a trailing slash, for example "…/top/" becomes
        // "…/top/0/10/". The reassignment is local and leaves the caller's value unchanged.
        topStoriesUrl = topStoriesUrl + "0/10/";

        if (getContext() == null) return;

        boolean isNetworkAvailable = AppUtil.isNetworkAvailable(getContext());

        if (isNetworkAvailable) {
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Call<ArticleRoot> call = apiService.getArticleList(topStoriesUrl);
            call.enqueue(new Callback<ArticleRoot>() {
                @Override
                public void onResponse(@NonNull Call<ArticleRoot> call, @NonNull Response<ArticleRoot> response) {
                    if (response.isSuccessful()) {
                        ArticleRoot articleRoot = response.body();

                        if (articleRoot != null) {
                            try {
                                // Items come from the first element of the response list. A
                                // missing list or an empty one throws into the outer catch, which
                                // hides the progress bar.
                                topStoriesList = articleRoot.getList().get(0).getItems();

                                try {
                                    // The old cache row for this key is deleted in one transaction
                                    // and the new row inserted in a second, so only the latest top
                                    // stories stay cached under category plus "topStories".
                                    homeActivity.fRealm.executeTransaction(realm -> {
                                        RealmResults<ArticleListTemp> articleListTemp = realm.where(ArticleListTemp.class).equalTo("title", category + "topStories").findAll();
                                        articleListTemp.deleteAllFromRealm();
                                    });

                                    homeActivity.fRealm.executeTransaction(realm -> {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category + "topStories");
                                        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    });
                                } catch (Exception e) {
                                    // If the shared instance fails, any open transaction on it is
                                    // cancelled. The same delete-then-insert is then repeated on a
                                    // fresh default Realm, which is closed afterwards.
                                    if (!homeActivity.fRealm.isClosed() && homeActivity.fRealm.isInTransaction()) {
                                        homeActivity.fRealm.cancelTransaction();
                                    }
                                    fRealm = Realm.getDefaultInstance();

                                    fRealm.executeTransaction(realm -> {
                                        RealmResults<ArticleListTemp> articleListTemp = realm.where(ArticleListTemp.class).equalTo("title", category + "topStories").findAll();
                                        articleListTemp.deleteAllFromRealm();
                                    });

                                    fRealm.executeTransaction(realm -> {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category + "topStories");
                                        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    });
                                    fRealm.close();
                                }

                                // articleList is passed as it stands at this moment, before or
                                // after its own response. getArticleList builds another adapter
                                // when its page 0 arrives.
                                if (isFragmentVisible) {
                                    if (topStoriesList != null) {
                                        articleListAdapter = new KridaCricketAdapter(getContext(), KridaTopSectionFragment.this, topStoriesList, articleList, false, key);
                                        rvArticles.setAdapter(articleListAdapter);
                                        ShowAd.loadTopStickyAd(getActivity(), adViewBottom, ShowAd.getAdCode(key, 3));
                                    }
                                }
                            } catch (Exception e) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Reached on every response, successful or not, so the progress bar is always
                    // hidden once the call returns.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<ArticleRoot> call, @NonNull Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Refresh path: it forces pageNumber to 0, so scroll paging restarts from page 1 afterwards.
     * It matches the page-0 branch of getArticleList, except that it does not reload the cricket
     * score, which doRefresh already does.
     */
    private void getArticleFirstPage() {
        pageNumber = 0;
        String articleUrl = url + pageNumber + "/10";

        // The request is skipped only when a context exists and reports no network. With no
        // context, the request is still sent.
        if (getContext() != null && !AppUtil.isNetworkAvailable(getContext())) return;

        if (pageNumber == 0) {
            // The centre progress bar is shown only when the swipe spinner is not already running,
            // so the two never show together.
            if (!swipeRefresh.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<ArticleRoot> call = apiService.getArticleList(articleUrl);
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(@NonNull Call<ArticleRoot> call, @NonNull Response<ArticleRoot> response) {
                if (response.isSuccessful()) {
                    ArticleRoot articleRoot = response.body();
                    if (articleRoot != null) {
                        // The branch is chosen from pageNumber at the time the response arrives,
                        // not when the request was made.
                        if (pageNumber == 0) {
                            try {
                                articleList = articleRoot.getList().get(0).getItems();
                                try {
                                    // The cached copy of the first page under the category key is
                                    // replaced, so the offline read in getFeedFromDB sees the
                                    // newest page 0.
                                    homeActivity.fRealm.executeTransaction(realm -> {
                                        RealmResults<ArticleListTemp> articleListTemp = realm.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                        articleListTemp.deleteAllFromRealm();
                                    });

                                    homeActivity.fRealm.executeTransaction(realm -> {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category);
                                        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    });
                                } catch (Exception e) {
                                    if (!homeActivity.fRealm.isClosed() && homeActivity.fRealm.isInTransaction()) {
                                        homeActivity.fRealm.cancelTransaction();
                                    }
                                    fRealm = Realm.getDefaultInstance();

                                    fRealm.executeTransaction(realm -> {
                                        RealmResults<ArticleListTemp> articleListTemp = realm.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                        articleListTemp.deleteAllFromRealm();
                                    });

                                    fRealm.executeTransaction(realm -> {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category);
                                        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    });
                                    fRealm.close();
                                }
                                // The top-stories block is included only if its list has already
                                // arrived. Otherwise an article-only adapter with a null
                                // top-stories list is used.
                                if (isFragmentVisible) {
                                    if (topStoriesList != null && articleList != null) {
                                        articleListAdapter = new KridaCricketAdapter(getContext(), KridaTopSectionFragment.this, topStoriesList, articleList, false, key);
                                        rvArticles.setAdapter(articleListAdapter);
                                        ShowAd.loadTopStickyAd(getActivity(), adViewBottom, ShowAd.getAdCode(key, 3));
                                    } else if (articleList != null) {
                                        // Article List
                                        articleListAdapter = new KridaCricketAdapter(getContext(), KridaTopSectionFragment.this, null, articleList, false, key);
                                        rvArticles.setAdapter(articleListAdapter);
                                        ShowAd.loadTopStickyAd(getActivity(), adViewBottom, ShowAd.getAdCode(key, 3));
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }
                // Both the centre progress bar and the swipe spinner are stopped on every response
                // path.
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ArticleRoot> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Serves the first load when pageNumber is 0: it replaces the list, caches it, starts the
     * cricket score and builds the adapter. For higher pages it appends the returned items to
     * articleList.
     */
    private void getArticleList() {
        // For example, pageNumber 2 gives url + "2/10".
        String articleUrl = url + pageNumber + "/10";

        if (getContext() != null && !AppUtil.isNetworkAvailable(getContext())) return;

        if (pageNumber == 0) {
            if (!swipeRefresh.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<ArticleRoot> call = apiService.getArticleList(articleUrl);
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(@NonNull Call<ArticleRoot> call, @NonNull Response<ArticleRoot> response) {
                if (response.isSuccessful()) {
                    ArticleRoot articleRoot = response.body();
                    if (articleRoot != null) {
                        if (pageNumber == 0) {
                            try {
                                articleList = articleRoot.getList().get(0).getItems();
                                try {
                                    homeActivity.fRealm.executeTransaction(realm -> {
                                        RealmResults<ArticleListTemp> articleListTemp = realm.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                        articleListTemp.deleteAllFromRealm();
                                    });

                                    homeActivity.fRealm.executeTransaction(realm -> {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category);
                                        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    });
                                } catch (Exception e) {
                                    if (!homeActivity.fRealm.isClosed() && homeActivity.fRealm.isInTransaction()) {
                                        homeActivity.fRealm.cancelTransaction();
                                    }
                                    fRealm = Realm.getDefaultInstance();

                                    fRealm.executeTransaction(realm -> {
                                        RealmResults<ArticleListTemp> articleListTemp = realm.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                        articleListTemp.deleteAllFromRealm();
                                    });

                                    fRealm.executeTransaction(realm -> {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category);
                                        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    });
                                    fRealm.close();
                                }
                                if (isFragmentVisible) {
                                    // The cricket widget is first requested only once the first
                                    // page has loaded while the view exists.
                                    getCricketScoreWithTimer();
                                    if (topStoriesList != null && articleList != null) {
                                        articleListAdapter = new KridaCricketAdapter(getContext(), KridaTopSectionFragment.this, topStoriesList, articleList, false, key);
                                        rvArticles.setAdapter(articleListAdapter);
                                        ShowAd.loadTopStickyAd(getActivity(), adViewBottom, ShowAd.getAdCode(key, 3));
                                    } else if (articleList != null) {
                                        // Article List
                                        articleListAdapter = new KridaCricketAdapter(getContext(), KridaTopSectionFragment.this, null, articleList, false, key);
                                        rvArticles.setAdapter(articleListAdapter);
                                        ShowAd.loadTopStickyAd(getActivity(), adViewBottom, ShowAd.getAdCode(key, 3));
                                    }
                                }
                            } catch (Exception ignored) {

                            }

                        } else {
                            //Load more
                            articleListAdapter.setLoadMore(false);

                            // The load-more footer is switched off before the visibility check.
                            // After that, the page's items are appended to articleList, and a
                            // response without a first list element skips the append silently.
                            if (isFragmentVisible) {
                                try {
                                    articleList.addAll(articleRoot.getList().get(0).getItems());
                                } catch (Exception ignored) {
                                }

                                // Both branches send the same event, labelled with key plus
                                // "|Load_More".
                                try {
                                    // Google Analytics
                                    if (from.equalsIgnoreCase("city")) {
                                        BaseActivity.sendScreensGAFirebase(getActivity(),from,key + "|Load_More","Load_More",null);
                                    } else {
                                        BaseActivity.sendScreensGAFirebase(getActivity(),from,key + "|Load_More","Load_More",null);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ArticleRoot> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Records a share event with the user type and the item's parent section, then shares the item
     * at pos in articleList. Two fixed titles use shareAll, and every other title uses
     * shareWithDynamicLink. Sharing errors are swallowed.
     */
    @Override
    public void onShareClick(View view, int pos) {
        Item item = articleList.get(pos);
        List<EventModel> eventList = new ArrayList<>();
        eventList.add(new EventModel("User_type", userType));
        eventList.add(new EventModel("Section", item.getParentsection()));
        AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Article_share", eventList);
        try {
            if (title.equalsIgnoreCase("\u092b\u094b\u091f\u094b") || title.equalsIgnoreCase("\u0935\u094d\u0939\u093f\u0921\u093f\u0913")) {
                if (getContext() != null) {
                    ShareContent.shareAll(getContext(), item.getHeadline(), item.getPostUrl(), item.getId());
                }
            } else {
                ShareContent.shareWithDynamicLink(getContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The view's selected state stands for the bookmark state. A selected view is unselected and
     * the item removed, otherwise it is selected and the item saved through Home's
     * realmController. Then an event is sent, the saved count is updated and the list is redrawn.
     * Any exception skips the remaining steps.
     */
    @Override
    public void onBookmarkClick(View view, int pos) {
        try {
            Item item = articleList.get(pos);
            if (view.isSelected()) {
                view.setSelected(false);
                homeActivity.realmController.removeBookmark(item);
            } else {
                view.setSelected(true);
                homeActivity.realmController.saveBookmark(item);
            }
            List<EventModel> eventList1 = new ArrayList<>();
            eventList1.add(new EventModel("User_type", userType));
            eventList1.add(new EventModel("Section", item.getParentsection()));
            AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Article_save", eventList1);
            homeActivity.setSavedCount();
            articleListAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    /**
     * The item index comes from the clicked view's tag, not from pos. Under "latest-videos" it
     * opens the video player over every article. Otherwise, when online, it opens
     * ArticleDetailScreen and marks the item read, and when offline it shows a toast. The widget
     * event is sent in every Home case.
     */
    @Override
    public void onItemClick(View view, int pos) {
        itemsListCopy = new ArrayList<>(articleList);
        if (requireActivity() instanceof Home) {
            if (key.equalsIgnoreCase("latest-videos")) {

                ArrayList<String> videoList = new ArrayList<>();
                for (Item item : articleList) {
                    // Each video id is turned into text by string concatenation, so the player
                    // receives one string per article, in list order.
                    videoList.add(item.getVideoId() + "");
                }

                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                // The tag must hold an Integer, which is passed as the starting index into
                // video_list.
                intent.putExtra("position", (Integer) view.getTag());
                intent.putExtra("video_list", videoList);
                intent.putExtra("source", from);
                intent.putExtra("section", key);
                intent.putParcelableArrayListExtra("article_list",(ArrayList<? extends Parcelable>) itemsListCopy);
                requireActivity().startActivity(intent);

            } else {
                boolean isInternetConnected = AppUtilCommon.INSTANCE.isInternetConnected(requireContext());
                if (isInternetConnected) {
                    Fragment fragment = new ArticleDetailScreen();
                    Bundle bundle = new Bundle();
                    // The post id is taken from the snapshot copy at the tag index, the same item
                    // that markItemRead receives below.
                    bundle.putString("post_id", String.valueOf(itemsListCopy.get((int) view.getTag()).getId()));
                    bundle.putString("post_type", title);
                    if (from.equalsIgnoreCase("city")) {
                        bundle.putString("KEY_GA_SOURCE", source);
                    } else {
                        // Outside city feeds, the analytics source is from and key joined by a
                        // colon, for example "Menu:sports".
                        bundle.putString("KEY_GA_SOURCE", from + ":" + key);
                    }

                    fragment.setArguments(bundle);
                    homeActivity.loadFragment(fragment, null);
                    homeActivity.realmController.markItemRead(itemsListCopy.get((int) view.getTag()));
                } else {
                    // The configured no-internet text from preferences is used when non-empty.
                    // Otherwise the string resource is used.
                    String noInternetMsg = SharedPrefManager.read("miscellaneousNoInternet","");
                    if (TextUtils.isEmpty(noInternetMsg)){
                        noInternetMsg = getString(R.string.no_internet_connection);
                    }
                    Toast.makeText(requireContext(), noInternetMsg, Toast.LENGTH_SHORT).show();
                }
            }

            List<EventModel> eventList = new ArrayList<>();
            eventList.add(new EventModel("User_ID", userId));
            eventList.add(new EventModel("Widget_name", from + ":" + key));
            eventList.add(new EventModel("User_type", userType));
            AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Other_widgets", eventList);
        }
    }

    /**
     * Works like onItemClick but over topStoriesList. It does not mark the item read and sends no
     * widget event.
     */
    @Override
    public void onTopStoriesItemClick(View view, int pos) {
        List<Item> topStoriesListCopy = new ArrayList<>(topStoriesList);
        if (requireActivity() instanceof Home) {
            if (key.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList = new ArrayList<>();
                for (Item item : topStoriesList) {
                    videoList.add(item.getVideoId() + "");
                }

                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("position", (Integer) view.getTag());
                intent.putExtra("video_list", videoList);
                intent.putExtra("source", from);
                intent.putExtra("section", key);
                intent.putParcelableArrayListExtra("article_list",(ArrayList<? extends Parcelable>) topStoriesListCopy);
                requireActivity().startActivity(intent);
            } else {
                boolean isInternetConnected = AppUtilCommon.INSTANCE.isInternetConnected(requireContext());
                if (isInternetConnected) {
                    Fragment fragment = new ArticleDetailScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(topStoriesListCopy.get((int) view.getTag()).getId()));
                    bundle.putString("post_type", title);
                    if (from.equalsIgnoreCase("city")) {
                        bundle.putString("KEY_GA_SOURCE", source);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", from + ":" + key);
                    }
                    fragment.setArguments(bundle);
                    homeActivity.loadFragment(fragment, null);
                } else {
                    String noInternetMsg = SharedPrefManager.read("miscellaneousNoInternet","");
                    if (TextUtils.isEmpty(noInternetMsg)){
                        noInternetMsg = getString(R.string.no_internet_connection);
                    }
                    Toast.makeText(requireContext(),noInternetMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Fills the lists from the cache. When both keys have rows, the adapter includes top stories.
     * When only the article row exists, the adapter is article-only, and with neither nothing is
     * shown. The read runs inside a transaction on Home's shared Realm, and the items are used as
     * they come back.
     */
    private void getFeedFromDB() {
        try {
            homeActivity.fRealm.beginTransaction();


            // Each lookup takes the first cached row for its key. Top stories are only used when
            // the article row also exists.
            if (!homeActivity.realmController.getGalsaLix(category + "topStories").isEmpty() && !homeActivity.realmController.getGalsaLix(category).isEmpty()) {
                topStoriesList = homeActivity.realmController.getGalsaLix(category + "topStories").get(0).getItems();

                articleList = homeActivity.realmController.getGalsaLix(category).get(0).getItems();

                if (topStoriesList != null && articleList != null) {
                    articleListAdapter = new KridaCricketAdapter(getContext(), this, topStoriesList, articleList, false, key);
                    rvArticles.setAdapter(articleListAdapter);
                }
            } else if (!homeActivity.realmController.getGalsaLix(category).isEmpty()) {
                articleList = homeActivity.realmController.getGalsaLix(category).get(0).getItems();

                if (articleList != null) {
                    // Article List
                    articleListAdapter = new KridaCricketAdapter(getContext(), this, null, articleList, false, key);
                    rvArticles.setAdapter(articleListAdapter);
                }
            }

            // The transaction opened above is committed without writes, once the lists are taken.
            homeActivity.fRealm.commitTransaction();
        } catch (Exception e) {

            if (!homeActivity.fRealm.isClosed() && homeActivity.fRealm.isInTransaction()) {
                homeActivity.fRealm.cancelTransaction();
            }

            // Fallback: the shared transaction is cancelled if open, and the same two keys are
            // queried on a fresh default Realm.
            fRealm = Realm.getDefaultInstance();

            RealmResults<ArticleListTemp> homeFeedCheck = fRealm.where(ArticleListTemp.class).equalTo("title", category + "topStories").findAll();
            RealmResults<ArticleListTemp> homeFeedCheck2 = fRealm.where(ArticleListTemp.class).equalTo("title", category).findAll();

            if (!homeFeedCheck.isEmpty() && !homeFeedCheck2.isEmpty()) {

                // copyFromRealm detaches the items from the database, so the lists stay readable
                // after fRealm.close() below.
                topStoriesList = fRealm.copyFromRealm(homeFeedCheck.get(0).getItems());

                articleList = fRealm.copyFromRealm(homeFeedCheck2.get(0).getItems());

                if (topStoriesList != null && articleList != null) {
                    articleListAdapter = new KridaCricketAdapter(requireContext(), this, topStoriesList, articleList, false, key);
                    rvArticles.setAdapter(articleListAdapter);
                }
            } else if (!homeFeedCheck2.isEmpty()) {
                articleList = fRealm.copyFromRealm(homeFeedCheck2.get(0).getItems());

                if (articleList != null) {
                    // Article List
                    articleListAdapter = new KridaCricketAdapter(requireContext(), this, null, articleList, false, key);
                    rvArticles.setAdapter(articleListAdapter);
                }
            }
            fRealm.close();
        }
    }

    //************************************ Cricket *********************************************

    private void getCricketScoreWithTimer() {
        // Both values come from SharedPrefManager. Only "YES", in any case, loads scores, and the
        // "NO" default means a missing setting hides the widget.
        String isScoreCardEnable = SharedPrefManager.read("isScoreCardEnable", "NO");
        String scorecardApi = SharedPrefManager.read("scorecardApi","NO");
        if (isScoreCardEnable.equalsIgnoreCase("YES")) {
            getCricketScore(scorecardApi);
        } else {
            cricketWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Appends "?" and five random characters, for example "?k3x9a", so every request URL differs.
     * Failures are ignored and leave the widget unchanged.
     */
    private void getCricketScore(String scoreCardUrl) {
            ApiInterface apiService = retrofit.create(ApiInterface.class);
            Call<CricketHomeResponseModel> call = apiService.getCricketData(scoreCardUrl + "?" + getRandomString());
            call.enqueue(new Callback<CricketHomeResponseModel>() {
                @Override
                public void onResponse(
                        @NonNull Call<CricketHomeResponseModel> call,
                        @NonNull Response<CricketHomeResponseModel> response
                ) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A null context means the fragment is detached, so the response is
                        // dropped.
                        if (getContext() == null) {
                            return;
                        }

                        CricketHomeResponseModel cricketHomeResponseModel = response.body();

                        try {
                            // An empty match list leaves the widget in its current state. If
                            // reading the list throws, the error is printed and the widget is
                            // also left as it is.
                            if (cricketHomeResponseModel.getList().size() == 0) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        // A new pager adapter is built for each load with the label "Top Nav". The
                        // pager starts on the first match and keeps one page on each side.
                        cricketPagerAdapter = new CricketPagerAdapter(requireActivity(), cricketHomeResponseModel.getList(), "Top Nav");
                        viewPagerCricket.setAdapter(cricketPagerAdapter);
                        viewPagerCricket.setCurrentItem(0);
                        viewPagerCricket.setOffscreenPageLimit(1);
                        requireActivity().runOnUiThread(() -> {
                            cricketWidget.setVisibility(View.VISIBLE);
                            // One dot is created per match, and the row is hidden when there is
                            // one match or none, because there is nothing to swipe.
                            setupPagerIndidcatorDots(llDots, cricketHomeResponseModel.getList().size());
                            if (cricketHomeResponseModel.getList().size() <= 1) {
                                llDots.setVisibility(View.GONE);
                            }else{
                                llDots.setVisibility(View.VISIBLE);
                            }
                            try {
                                // A new page callback is registered every time scores load, and
                                // the previous one is removed first.
                                if (cricketPageCallback != null) {
                                    viewPagerCricket.unregisterOnPageChangeCallback(cricketPageCallback);
                                }
                                cricketPageCallback = new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        super.onPageSelected(position);
                                        // Every dot is reset, then the one at the selected
                                        // position is highlighted. This relies on llDots holding
                                        // one child per match, as setupPagerIndidcatorDots just
                                        // built it with the same size.
                                        for (int i = 0; i < cricketHomeResponseModel.getList().size(); i++) {
                                            ImageView imageView = (ImageView) llDots.getChildAt(i);
                                            imageView.setImageResource(R.drawable.default_dot);
                                        }
                                        ImageView lastDot = (ImageView) llDots.getChildAt(position);
                                        lastDot.setImageResource(R.drawable.selected_dot);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        super.onPageScrollStateChanged(state);
                                    }
                                };
                                viewPagerCricket.registerOnPageChangeCallback(cricketPageCallback);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CricketHomeResponseModel> call, @NonNull Throwable t) {
                }
            });

    }

    /**
     * Rebuilds the row with cricketListSize dots, the first one shown as selected. A size of 0
     * leaves the row empty.
     */
    private void setupPagerIndidcatorDots(ViewGroup dotLayout, int cricketListSize) {
        dotLayout.removeAllViews();
        ImageView dots[] = new ImageView[cricketListSize];

        for (int i = 0; i < cricketListSize; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 5 on each side, so the spacing varies with screen density.
            params.setMargins(5, 0, 5, 0);
            dots[i].setLayoutParams(params);
            if (i == 0) {
                dots[i].setImageResource(R.drawable.selected_dot);
            } else {
                dots[i].setImageResource(R.drawable.default_dot);
            }
            dotLayout.addView(dots[i]);
            // Called once per dot, bringing the container above its siblings each time.
            dotLayout.bringToFront();
        }

    }

    /**
     * Builds five characters, each drawn at an index from 0 to 35 of ALLOWED_CHARACTERS with a new
     * Random per call.
     */
    private static String getRandomString() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(5);
        for (int i = 0; i < 5; i++)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(36)));
        return sb.toString();
    }
}
