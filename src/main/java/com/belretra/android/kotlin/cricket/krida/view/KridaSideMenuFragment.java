/*
 * Shows a cricket section as a scrolling feed: a top-stories block and a paged article list, both
 * fetched with Retrofit and drawn by one KridaCricketAdapter, plus an optional live score pager
 * with indicator dots. Each first-page response is cached in Realm under the key category (top
 * stories under category + "topStories"), and getFeedFromDB reads those rows back when there is no
 * network. Both network callbacks rebuild the adapter from the current topStoriesList and
 * articleList fields, so whichever response lands last shows both lists. initViews must run before
 * any fetch because the callbacks write to its views, and pageNumber decides whether a response
 * replaces the list or is appended to it.
 */
package com.belretra.android.kotlin.cricket.krida.view;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen;
import com.belretra.android.kotlin.cricket.fragment.adapter.CricketPagerAdapter;
import com.belretra.android.kotlin.cricket.fragment.model.CricketHomeResponseModel;
import com.belretra.android.kotlin.cricket.krida.adapter.KridaCricketAdapter;
import com.belretra.android.model.ArticleListTemp;
import com.belretra.android.model.Item;
import com.belretra.android.model.articleList.ArticleRoot;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressLint("ClickableViewAccessibility")
public class KridaSideMenuFragment extends BaseFragment implements KridaCricketAdapter.KridaAdapterListener {

    /**
     * Kept across view re-creation so a return from the back stack reuses the inflated layout and
     * its listeners instead of inflating again.
     */
    private View rootView;
    private RelativeLayout adViewTop, adViewBottom;
    /**
     * Page index written into the list endpoint; 0 means a response replaces articleList and
     * rebuilds the adapter, any higher value means the response is appended.
     */
    private int pageNumber = 0;
    private String title;
    private String name = "";
    /**
     * Realm key for the cached list, built as title + name in onCreateView; the top-stories cache
     * uses this value with "topStories" added.
     */
    private String category = "";
    private String from;
    private String url;
    private String topStoriesUrl;
    private String key = "";
    private boolean showHeader;
    private Retrofit retrofit;
    private List<Item> topStoriesList;
    private List<Item> articleList;
    /**
     * Rebuilt on every first-page or top-stories response and on an offline load, so calls on it
     * reach whichever instance was set last.
     */
    private KridaCricketAdapter kridaCricketAdapter;
    RelativeLayout header;
    ImageView ivBack;
    TextView tvHeader;
    public Realm fRealm;
    private Home homeActivity;
    private String source = "";
    private ProgressBar progressBar;
    /**
     * Set in onResume and cleared in onDestroyView; the network callbacks check it before they
     * build or change the adapter, because a response can arrive after the view has gone.
     */
    private boolean isFragmentVisible = true;
    private RecyclerView rvArticles;
    private CricketPagerAdapter cricketPagerAdapter;
    private ViewPager2 viewPagerCricket;
    LinearLayout llDots;
    ConstraintLayout cricketWidget;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Held so the next successful score poll can unregister it before registering its replacement.
     */
    private ViewPager2.OnPageChangeCallback cricketPageCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read and views are set up only on the first call; later calls reuse
        // rootView but still run every fetch below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_krida_cricket_list, null, false);
            if (getArguments() != null) {
                title = getArguments().getString("title");
                url = getArguments().getString("url");
                topStoriesUrl = getArguments().getString("topStoriesUrl");
                from = getArguments().getString("from");
                showHeader = getArguments().getBoolean("header");
                key = getArguments().getString("KEY_GA_KEY");
            }
            if (getActivity() instanceof Home) {
                homeActivity = (Home) getActivity();
            }
            // Only the "city" entry point passes name and source; for others name stays "", so
            // title "Cricket" gives category "Cricket", while city name "X" gives "CricketX".
            if (from.equalsIgnoreCase("city")) {
                name = getArguments().getString("name");
                source = getArguments().getString("source");
            }
            category = title + name;
            retrofit = RetrofitClientInstance.getRetrofitInstance();
            initViews();
        }

        // Top stories and page 0 of the list are requested at the same time; each callback builds
        // the adapter with whatever the other has loaded so far.
        getTopStoriesList(topStoriesUrl);
        pageNumber = 0;
        getArticleList();
        // getArticleList returns early when offline, so in that case the Realm cache is the only
        // source of the list.
        if (!AppUtil.isNetworkAvailable(homeActivity)) {
            getFeedFromDB();
        }
        getCricketScoreWithTimer();
        // Slot 0 of the ad codes for this key goes to the top banner; the bottom banner is loaded
        // with slot 3 once a list arrives.
        ShowAd.loadTopStickyAd(getActivity(), adViewTop, ShowAd.getAdCode(key, 0));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof Home) {
            // Entries from "Top Nav" keep the home header; every other entry point hides it while
            // this screen is shown.
            if (!this.from.equalsIgnoreCase("Top Nav")) {
                ((Home) getActivity()).showHomeHeader(false);
            }
        }
        isFragmentVisible = true;
        try {
            // The screen event is sent only after a return that set the flag (the back arrow sets
            // it) and only for the Menu or More entry points; the flag is cleared afterwards so
            // each return reports once.
            if (RESUME_FROM_ACTIVITY_AND_BACK) {

                if (this.from.equalsIgnoreCase("Menu") ||
                        this.from.equalsIgnoreCase("More")) {
                    BaseActivity.sendScreensGAFirebase(getActivity(), from, key, null, null);
                }

            }
            RESUME_FROM_ACTIVITY_AND_BACK = false;
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFragmentVisible = false;
    }

    void initViews() {
        viewPagerCricket = rootView.findViewById(R.id.view_pager_cricket);
        cricketWidget = rootView.findViewById(R.id.cricket_widget);
        adViewTop = rootView.findViewById(R.id.adViewTop);
        llDots = rootView.findViewById(R.id.llDots);
        adViewBottom = rootView.findViewById(R.id.adViewBottom);
        header = rootView.findViewById(R.id.header);
        ivBack = rootView.findViewById(R.id.ivBack);
        tvHeader = rootView.findViewById(R.id.tvHeader);
        rvArticles = rootView.findViewById(R.id.rvArticles);
        progressBar = rootView.findViewById(R.id.progressBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvArticles.setLayoutManager(linearLayoutManager);
        rvArticles.setItemAnimator(new DefaultItemAnimator());
        // A change duration of 0 makes notifyDataSetChanged, as after a bookmark toggle, redraw
        // rows at once without a cross-fade.
        rvArticles.getItemAnimator().setChangeDuration(0);

        // The header row with the back arrow and title appears only when the "header" argument is
        // true.
        if (showHeader) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }

        tvHeader.setText(title);

        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scrollable_view);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

        // A refresh re-polls the score and reloads the list from the first page.
        swipeRefresh.setOnRefreshListener(() -> {
            getCricketScoreWithTimer();
            pageNumber = 0;
            getArticleList();
        });


        // Returning false leaves every touch to the RecyclerView's own handling.
        rvArticles.setOnTouchListener((v, event) -> {
            if (v == rvArticles) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        break;
                }
            }
            return false;
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling up shows the activity's bottom bar; scrolling down or any equal
                // position hides it. The cast assumes the host is Home.
                if (scrollY < oldScrollY) {
                    ((Home) requireActivity()).showBottomBar();
                } else {
                    ((Home) requireActivity()).hideBottomBar();
                }
                // on bottom of scrollview
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (AppUtil.isNetworkAvailable(requireContext())) {
                        kridaCricketAdapter.setLoadMore(true);
                        pageNumber++;
                        getArticleList();
                    }
                }
            }
        });
        // Setting the flag before popping makes the resumed fragment send its screen event again.
        ivBack.setOnClickListener(view -> {
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            SharedPrefManager.write("run", "no");
            ((Home) homeActivity).getSupportFragmentManager().popBackStack();
        });
    }

    //Get top stories
    private void getTopStoriesList(String url) {
        // An absent or empty top-stories URL skips this block, and the adapter is then built with
        // a null top-stories list.
        if (url == null || url.equalsIgnoreCase("")) return;
        String endpoint = url + "0/" + 10 + "/";
        if (getContext() == null || !AppUtil.isNetworkAvailable(getContext()))
            return;

        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<ArticleRoot> call = service.getArticleList(endpoint);
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot nationalElectionRoot = response.body();
                    // Only the first list in the response is used; an empty response leaves
                    // topStoriesList and the cache unchanged.
                    if (nationalElectionRoot.getList().size() > 0) {
                        try {
                            topStoriesList = nationalElectionRoot.getList().get(0).getItems();
                            try {
                                //Delete TopStories items from ArticleListTemp Realm
                                homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category + "topStories")
                                        .findAll()
                                        .deleteAllFromRealm());

                                //save top stories
                                homeActivity.fRealm.executeTransaction(realm -> {
                                    try {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category + "topStories");
                                        articleListTemp.setItems(nationalElectionRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    } catch (Exception e) {
                                    }
                                });
                            } catch (Exception e) {
                                // If the activity's Realm fails, its open transaction is cancelled
                                // (the shared instance stays open) and a default instance is used
                                // just for this write. That instance is closed right after.
                                if (!homeActivity.fRealm.isClosed() && homeActivity.fRealm.isInTransaction()) {
                                    homeActivity.fRealm.cancelTransaction();
                                }

                                fRealm = Realm.getDefaultInstance();
                                //delete old list
                                fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category + "topStories")
                                        .findAll()
                                        .deleteAllFromRealm());
                                //save new list
                                fRealm.executeTransaction(realm -> {
                                    try {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category + "topStories");
                                        articleListTemp.setItems(nationalElectionRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    } catch (Exception e1) {
                                    }
                                });
                                fRealm.close();
                            }
                            // The adapter receives articleList as it stands, which is null until
                            // the first page has loaded.
                            if (isFragmentVisible && topStoriesList != null) {
                                kridaCricketAdapter = new KridaCricketAdapter(getContext(), KridaSideMenuFragment.this, topStoriesList, articleList, false, key);
                                rvArticles.setAdapter(kridaCricketAdapter);
                                ShowAd.loadTopStickyAd(getActivity(), adViewBottom, ShowAd.getAdCode(key, 3));
                            }
                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                        }

                    }
                }
                // Runs on every response, successful or not, so the spinner shown by
                // getArticleList is cleared even if this call finishes last.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Paging endpoints get "<page>/10" added, e.g. url ".../cricket/" with page 2 becomes
     * ".../cricket/2/10"; URLs containing "/astro/" are used unchanged, so each page request
     * fetches the same URL.
     */
    private void getArticleList() {
        String endpoint;
        if (url.contains("/astro/")) {
            endpoint = url;
        } else {
            endpoint = url + pageNumber + "/" + 10;
        }
        if (!AppUtil.isNetworkAvailable(requireContext())) return;
        // The centre spinner is shown only for a first-page load that is not a pull-to-refresh,
        // since the refresh layout shows its own indicator.
        if (pageNumber == 0 && !swipeRefresh.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<ArticleRoot> call = service.getArticleList(endpoint);
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot nationalElectionRoot = response.body();
                    // pageNumber is read when the response arrives, not when it was sent, so it
                    // reflects the latest scroll or refresh.
                    if (pageNumber == 0) {
                        try {

                            // Page 0 replaces articleList with the first list's items, dropping
                            // everything appended by earlier load-more calls.
                            articleList = nationalElectionRoot.getList().get(0).getItems();

                            try {
                                //Delete all items from ArticleListTemp Realm
                                homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category)
                                        .findAll()
                                        .deleteAllFromRealm());

                                homeActivity.fRealm.executeTransaction(realm -> {
                                    try {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category);
                                        articleListTemp.setItems(nationalElectionRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);
                                    } catch (Exception e) {
                                    }
                                });
                            } catch (Exception e) {
                                if (!homeActivity.fRealm.isClosed() && homeActivity.fRealm.isInTransaction()) {
                                    homeActivity.fRealm.cancelTransaction();
                                }
                                fRealm = Realm.getDefaultInstance();
                                //delete old list
                                fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category)
                                        .findAll()
                                        .deleteAllFromRealm());

                                //save new list
                                fRealm.executeTransaction(realm -> {
                                    try {
                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category);
                                        articleListTemp.setItems(nationalElectionRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(articleListTemp);

                                    } catch (Exception ex) {
                                    }
                                });
                                fRealm.close();
                            }
                            if (isFragmentVisible && articleList != null) {
                                kridaCricketAdapter = new KridaCricketAdapter(getContext(), KridaSideMenuFragment.this, topStoriesList, articleList, false, key);
                                rvArticles.setAdapter(kridaCricketAdapter);
                                ShowAd.loadTopStickyAd(getActivity(), adViewBottom, ShowAd.getAdCode(key, 3));
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // Turns off the load-more row that the scroll listener turned on before
                        // this request.
                        kridaCricketAdapter.setLoadMore(false);

                        if (isFragmentVisible) {
                            //Add new items to articleList
                            try {
                                // New items are appended to the list the adapter already holds, so
                                // one notify redraws the longer list; an exception from a missing
                                // list is ignored.
                                articleList.addAll(nationalElectionRoot.getList().get(0).getItems());
                                kridaCricketAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                            try {
                                if (from.equalsIgnoreCase("city")) {
                                    // Load-more events are reported with the key suffixed
                                    // "|Load_More", e.g. "cricket|Load_More".
                                    BaseActivity.sendScreensGAFirebase(getActivity(), from, key + "|Load_More", "Load_More", null);
                                } else {
                                    BaseActivity.sendScreensGAFirebase(getActivity(), from, key + "|Load_More", "Load_More", null);
                                }
                            } catch (Exception e) {
                            }
                        }

                    }

                }
                // Both indicators are cleared whatever the response was, so a failed refresh does
                // not leave the spinner running.
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void onShareClick(View v, int position) {
        // The row position is used directly as an index into articleList.
        Item item = articleList.get(position);
        try {
            // Two fixed titles share through ShareContent.shareAll; all other titles share through
            // a dynamic link.
            if (title.equalsIgnoreCase("फोटो") || title.equalsIgnoreCase("व्हिडिओ")) {
                ShareContent.shareAll(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            } else {
                ShareContent.shareWithDynamicLink(getContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBookmarkClick(View v, int position) {
        try {
            Item item = articleList.get(position);
            // The view's selected state is the source of truth: selected means already bookmarked,
            // so a tap removes it; otherwise the item is saved and the view marked.
            if (v.isSelected()) {
                v.setSelected(false);
                homeActivity.realmController.removeBookmark(item);
            } else {
                v.setSelected(true);
                homeActivity.realmController.saveBookmark(item);
            }
            // The activity's saved count is refreshed before the rows are redrawn, so badge and
            // icons change together.
            homeActivity.setSavedCount();
            kridaCricketAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Snapshot of articleList taken on each item tap and handed on to the next screen.
     */
    List<Item> itemsListCopy;

    @Override
    public void onItemClick(View view, int position) {
        // Copying first means later load-more appends to articleList do not change the list
        // already passed to the video or detail screen.
        itemsListCopy = new ArrayList<>(articleList);
        if (requireActivity() instanceof Home) {
            // For the "latest-videos" key every article opens in the video player, which receives
            // all video ids as strings (id 42 becomes "42") and the tapped index.
            if (key.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList = new ArrayList<>();
                for (Item item : articleList) {
                    videoList.add(item.getVideoId() + "");
                }
                Intent videoIntent = new Intent(getActivity(), VideoViewActivity.class);
                // The index comes from the view's tag rather than the position argument; it must
                // be an Integer set by the adapter or the cast fails.
                videoIntent.putExtra("position", (int) view.getTag());
                videoIntent.putExtra("video_list", videoList);
                videoIntent.putExtra("source", from);
                videoIntent.putExtra("section", key);
                videoIntent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) itemsListCopy);
                requireActivity().startActivity(videoIntent);
            } else if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                Fragment fragment = new ArticleDetailScreen();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", String.valueOf(itemsListCopy.get((int) view.getTag()).getId()));

                bundle.putString("post_type", this.title);

                // City entries pass their own source to analytics; others pass from and key joined
                // by a colon, e.g. "Menu:cricket".
                if (from.equalsIgnoreCase("city")) {
                    bundle.putString("KEY_GA_SOURCE", source);
                } else {
                    bundle.putString("KEY_GA_SOURCE", from + ":" + key);
                }
                fragment.setArguments(bundle);
                homeActivity.loadFragment(fragment, null);

                //Mark item as read
                homeActivity.realmController.markItemRead(itemsListCopy.get((int) view.getTag()));
            } else {
                // A message stored in preferences overrides the built-in no-internet string; an
                // empty stored value falls back to the string resource.
                String noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
                String noInternetMsg = TextUtils.isEmpty(noInternetMessage) ? getString(R.string.no_internet_connection) : noInternetMessage;
                Toast.makeText(requireContext(), noInternetMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTopStoriesItemClick(View view, int position) {
        // Same flow as onItemClick but over topStoriesList, with the host checked through
        // getContext().
        ArrayList<Item> slideNewsList = new ArrayList<>(topStoriesList);
        if (getContext() instanceof Home) {
            if (key.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList = new ArrayList<>();
                for (Item item : topStoriesList) {
                    videoList.add(item.getVideoId() + "");
                }
                Intent videoIntent = new Intent(getActivity(), VideoViewActivity.class);
                videoIntent.putExtra("position", (int) view.getTag());
                videoIntent.putExtra("video_list", videoList);
                videoIntent.putExtra("source", from);
                videoIntent.putExtra("section", key);
                videoIntent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) slideNewsList);
                getContext().startActivity(videoIntent);
            } else if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                Fragment fragment = new ArticleDetailScreen();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", String.valueOf(slideNewsList.get((int) view.getTag()).getId()));

                bundle.putString("post_type", this.title);

                if (from.equalsIgnoreCase("city")) {
                    bundle.putString("KEY_GA_SOURCE", source);
                } else {
                    bundle.putString("KEY_GA_SOURCE", from + ":" + key);
                }
                fragment.setArguments(bundle);
                homeActivity.loadFragment(fragment, null);
            } else {
                String noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
                String noInternetMsg = TextUtils.isEmpty(noInternetMessage) ? getString(R.string.no_internet_connection) : noInternetMessage;
                Toast.makeText(requireContext(), noInternetMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads both lists from the Realm cache when both are present; if only the article list is
     * cached the adapter gets null top stories, and with nothing cached the view is left
     * unchanged. Any exception is swallowed.
     */
    private void getFeedFromDB() {

        try {
            homeActivity.fRealm.beginTransaction();

            // getGalsaLix is called with the same keys the network callbacks write under.
            if (!homeActivity.realmController.getGalsaLix(category + "topStories").isEmpty() && !homeActivity.realmController.getGalsaLix(category).isEmpty()) {
                topStoriesList = homeActivity.realmController.getGalsaLix(category + "topStories").get(0).getItems();
                articleList = homeActivity.realmController.getGalsaLix(category).get(0).getItems();
                if (topStoriesList != null && articleList != null) {
                    kridaCricketAdapter = new KridaCricketAdapter(getContext(), KridaSideMenuFragment.this, topStoriesList, articleList, false, key);
                    rvArticles.setAdapter(kridaCricketAdapter);
                }
            } else if (!homeActivity.realmController.getGalsaLix(category).isEmpty()) {
                articleList = homeActivity.realmController.getGalsaLix(category).get(0).getItems();
                if (articleList != null) {
                    kridaCricketAdapter = new KridaCricketAdapter(getContext(), KridaSideMenuFragment.this, null, articleList, false, key);
                    rvArticles.setAdapter(kridaCricketAdapter);
                }
            }
            homeActivity.fRealm.commitTransaction();
        } catch (Exception e) {
        }
    }

    private void getCricketScoreWithTimer() {
        // Both flags come from preferences with "NO" as the default, so scores load only once
        // "isScoreCardEnable" has been set to "YES" in any case.
        String isScoreCardEnable = SharedPrefManager.read("isScoreCardEnable", "NO");
        String scorecardApi = SharedPrefManager.read("scorecardApi", "NO");
        if (isScoreCardEnable.equalsIgnoreCase("YES")) {
            getCricketScore(scorecardApi);
        } else {
            cricketWidget.setVisibility(View.GONE);
        }
    }

    private void getCricketScore(String scorecardApi) {
        ApiInterface service = retrofit.create(ApiInterface.class);
        // A random five-character query string is added, e.g. "api?k3f9a", so consecutive polls do
        // not request the identical URL.
        Call<CricketHomeResponseModel> call = service.getCricketData(scorecardApi + "?" + getRandomString() + "");
        call.enqueue(new Callback<CricketHomeResponseModel>() {
            @Override
            public void onResponse(Call<CricketHomeResponseModel> call, Response<CricketHomeResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CricketHomeResponseModel cricketHomeResponseModel = response.body();
                    try {
                        // An empty list or a null one (caught below) returns before the widget is
                        // touched, leaving it in whatever state it had.
                        if (cricketHomeResponseModel.getList().size() == 0) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    cricketWidget.setVisibility(View.VISIBLE);
                    // The pager gets a new adapter each poll and is reset to the first match; the
                    // dots are rebuilt to match the new count.
                    cricketPagerAdapter = new CricketPagerAdapter(getContext(), cricketHomeResponseModel.getList(), "Burger Menu");
                    viewPagerCricket.setAdapter(cricketPagerAdapter);
                    viewPagerCricket.setCurrentItem(0);
                    viewPagerCricket.setOffscreenPageLimit(1);
                    setupPagerIndidcatorDots(llDots, cricketHomeResponseModel.getList().size());
                    // A single match has nothing to page between, so its lone dot is hidden.
                    if (cricketHomeResponseModel.getList().size() <= 1) {
                        llDots.setVisibility(View.GONE);
                    }else {
                        llDots.setVisibility(View.VISIBLE);
                    }
                    try {
                        // A new callback is registered on each successful poll, replacing any
                        // registered earlier.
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
                                // Every dot is reset to the default image and then only the
                                // selected page's dot is highlighted; this relies on llDots
                                // holding one dot per match, as built just above.
                                for (int i = 0; i < cricketHomeResponseModel.getList().size(); i++) {
                                    ImageView dot = (ImageView) llDots.getChildAt(i);
                                    dot.setImageResource(R.drawable.default_dot);
                                }
                                ImageView dot = (ImageView) llDots.getChildAt(position);
                                dot.setImageResource(R.drawable.selected_dot);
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
                }
            }

            @Override
            public void onFailure(Call<CricketHomeResponseModel> call, Throwable t) {

            }
        });
    }


    /**
     * Clears the container and adds one dot per page with 5-pixel side margins, the first one
     * highlighted to match setCurrentItem(0); a count of 0 leaves the container empty.
     */
    private void setupPagerIndidcatorDots(ViewGroup viewGroup, int dotsCount) {
        viewGroup.removeAllViews();
        ImageView[] dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            dots[i].setLayoutParams(params);
            if (i == 0) {
                dots[i].setImageResource(R.drawable.selected_dot);
            } else {
                dots[i].setImageResource(R.drawable.default_dot);
            }
            viewGroup.addView(dots[i]);
            viewGroup.bringToFront();
        }
    }

    /**
     * Ten digits and 26 lowercase letters, 36 characters in all.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    /**
     * Builds five characters drawn uniformly from ALLOWED_CHARACTERS, giving 36^5 = 60,466,176
     * possible strings; a fresh Random is created on each call.
     */
    private static String getRandomString() {
        Random random = new Random();
        int sizeOfRandomString = 5;
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }
}
