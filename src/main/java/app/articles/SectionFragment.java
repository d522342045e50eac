/*
 * Shows one article section as a scrolling list. It loads pages of ten articles and a separate
 * top-stories list over Retrofit, and stores page 0 and the top stories in Realm under cacheKey.
 * When the device starts offline, it shows that cache instead. onCreateView reads the arguments,
 * binds the views and starts the loads once per root view. Network callbacks replace the
 * ArticleAdapter only while active is true. Scrolling to the bottom requests the next page. Swipe
 * refresh reloads the feed and the optional cricket carousel, which CricketCallback fills. Taps
 * come back through ArticleAdapter.ArticleActionListener.
 */
package app.articles;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.article.ArticleAdapter;
import app.article.list.ResponseCallback;
import app.articledetail.ArticleDetailFragment;
import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;
import app.analytics.Analytics;
import app.scorecard.CarouselAdapter;
import app.epaper.BaseFragment;
import app.dialogs.BottomLoginDialogFragment;
import network.ApiClient;
import tracking.AnalyticsTracker;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SectionFragment extends BaseFragment implements ArticleAdapter.ArticleActionListener {

    /**
     * cacheKey is title followed by name, set in onCreateView, and it names this section's Realm
     * rows. Top stories use cacheKey with "topStories" appended. gaSource and name are filled only
     * for city sections.
     */
    public String title, url, source, name = "", cacheKey = "", sectionKey = "", topStoriesUrl, gaSource = "", userType = "", userEmail = "";
    /**
     * active is cleared in onDestroyView and set again in onResume. The network callbacks check it
     * before they touch the list.
     */
    public boolean showHeader, active = true;

    public RecyclerView recyclerView;

    /**
     * Rebuilt after every page-0 load, top-stories load and cache read. Later pages are appended
     * to items without rebuilding it.
     */
    public ArticleAdapter articleAdapter;

    /**
     * items is the main feed and grows as pages are appended. displayedItems is a copy of items
     * taken on each item click. topStories is a separate list that is passed to the adapter
     * alongside items.
     */
    public List<Item> items, displayedItems, topStories;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Zero-based page index placed in the request URL. Page 0 replaces items and rewrites the
     * cache, while a higher page appends.
     */
    public int page = 0;
    public ProgressBar progressBar;
    /**
     * Set only when the host activity is a Home. Its realm and dataStore back the cache and
     * bookmarks.
     */
    public Home home;
    public Retrofit retrofit;

    public LinearLayout cricketWidget;
    public ViewPager2 viewPager;
    public LinearLayout dotsLayout;

    public RelativeLayout adBottomView, adTopView;

    /**
     * Opened with Realm.getDefaultInstance only when a call on home.realm throws. Each block that
     * opens it closes it again before leaving.
     */
    public Realm realm;
    /**
     * Written by CricketCallback through the static accessors at the end of the class.
     */
    public CarouselAdapter carouselAdapter;

    /**
     * Builds five characters, each picked by a fresh Random from 36 digits and lowercase letters.
     * loadCricketScores appends the result as a query string, so repeated score URLs usually
     * differ, for example base?k3f9a.
     */
    public static String randomToken() {
        Random random = new Random();
        int tokenLength = 5;
        String characters = "0123456789qwertyuiopasdfghjklzxcvbnm";
        StringBuilder token = new StringBuilder(tokenLength);
        for (int i = 0; i < tokenLength; i++) {
            token.append(characters.charAt(random.nextInt(characters.length())));
        }
        return token.toString();
    }

    public SectionFragment() {
        // Required empty public constructor
    }

    /**
     * Swipe-refresh handler. It requests the score card again and then reloads the feed from page
     * 0.
     */
    private void refreshAll() {
        setupScoreCard();
        refreshFeed();
    }

    /**
     * Never consumes the touch and always returns false, so the list and its scroll parent still
     * get the event.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (v == recyclerView) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
            } else if (action == MotionEvent.ACTION_UP) {
            }
        }
        return false;
    }

    /**
     * Reports the scroll direction to the Home activity; the cast fails if the host is any other
     * activity. At the exact bottom the next page is loaded if the device is online.
     */
    private void onScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (oldScrollY > scrollY) {
            ((Home) requireActivity()).onContentScrollUp();
        } else {
            ((Home) requireActivity()).onContentScrollDown();
        }
        // The bottom is reached when scrollY equals the child's height minus the viewport's
        // height. For example, 3000 - 1200 = 1800.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                articleAdapter.setShowLoadMore(true);
                // page is raised before the request, so loadArticles takes its append branch.
                page += 1;
                loadArticles();
            }
        }
    }

    /**
     * Sets fromChildScreen, which onResume reads, and then pops the host's back stack.
     */
    private void onBackClicked(View v) {
        fromChildScreen = true;
        home.getSupportFragmentManager().popBackStack();
    }

    /**
     * Clears the list and notifies the adapter before reloading, so old rows go at once. The swipe
     * spinner is stopped here and again by the load callbacks.
     */
    public final void refreshFeed() {
        if (items != null) {
            items.clear();
            articleAdapter.notifyDataSetChanged();
        }
        loadFirstPage();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Reloads page 0. Unlike loadArticles, it never appends and does not request the score card.
     * On success it replaces items, rewrites the cache row and rebuilds the adapter.
     */
    public final void loadFirstPage() {
        page = 0;
        // The URL is url followed by the page index and "/10". For example, a url ending in
        // "section/" gives "section/0/10".
        String url2 = url + page + "/10";
        // Offline loads stop here. With a null context the check is skipped and the request is
        // still sent.
        if (getContext() != null && !NetworkUtils.isNetworkAvailable(getContext()))
            return;
        // The centre progress bar is shown only when the swipe spinner is not already showing.
        if (page == 0 && !refreshLayout.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);
        retrofit.create(ApiInterface.class).getArticleList(url2).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        ArticleRoot articleRoot = response.body();
                        if (page == 0) {
                            // Only the first entry of the reply's list is used as the feed.
                            items = articleRoot.getList().get(0).getItems();
                            try {
                                // The old row for cacheKey is deleted in its own transaction
                                // before the new one is inserted. The key then holds only the
                                // newly inserted row.
                                home.realm.executeTransaction(realm -> {
                                    realm.where(ArticleListTemp.class).equalTo("title", cacheKey).findAll().deleteAllFromRealm();
                                });
                                home.realm.executeTransaction(realm -> {
                                    ArticleListTemp item = new ArticleListTemp();
                                    item.setTitle(cacheKey);
                                    item.setItems(articleRoot.getList().get(0).getItems());
                                    realm.insertOrUpdate(item);
                                });
                            } catch (Exception e) {
                                if (!home.realm.isClosed()) {
                                    home.realm.close();
                                }
                                realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realm -> {
                                    realm.where(ArticleListTemp.class).equalTo("title", cacheKey).findAll().deleteAllFromRealm();
                                });
                                realm.executeTransaction(realm -> {
                                    ArticleListTemp item = new ArticleListTemp();
                                    item.setTitle(cacheKey);
                                    item.setItems(articleRoot.getList().get(0).getItems());
                                    realm.insertOrUpdate(item);
                                });
                                realm.close();
                            }
                            // When topStories exists, the adapter shows both lists; otherwise it
                            // shows items alone. The bottom sticky ad is loaded again each time
                            // the adapter is rebuilt.
                            if (active) {
                                if (topStories != null && items != null) {
                                    articleAdapter = new ArticleAdapter(getContext(), SectionFragment.this,
                                            topStories, items, false, sectionKey);
                                    recyclerView.setAdapter(articleAdapter);
                                    AdsHelper.loadStickyAdView(getActivity(), adBottomView, AdsHelper.getHomeAdValue(sectionKey, 3));
                                } else if (items != null) {
                                    articleAdapter = new ArticleAdapter(getContext(), SectionFragment.this, null, items,
                                            false, sectionKey);
                                    recyclerView.setAdapter(articleAdapter);
                                    AdsHelper.loadStickyAdView(getActivity(), adBottomView, AdsHelper.getHomeAdValue(sectionKey, 3));
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                // Reached after success and after any swallowed exception, so both spinners stop
                // whenever a reply arrives.
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

        });
    }

    /**
     * Loads the page named by page. At page 0 it works like loadFirstPage and also requests the
     * score card. At a higher page it hides the load-more row and appends to items. onCreateView
     * calls it at page 0, and onScrolled calls it after raising page.
     */
    public final void loadArticles() {
        String url1 = url + page + "/10";
        if (getContext() != null && !NetworkUtils.isNetworkAvailable(getContext()))
            return;
        if (page == 0 && !refreshLayout.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);
        retrofit.create(ApiInterface.class).getArticleList(url1).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        ArticleRoot articleRoot = response.body();
                        // page is read when the reply arrives, so the branch follows the current
                        // value of the field.
                        if (page == 0) {
                            items = articleRoot.getList().get(0).getItems();
                            try {
                                home.realm.executeTransaction(realm -> {
                                    realm.where(ArticleListTemp.class).equalTo("title", cacheKey).findAll().deleteAllFromRealm();
                                });
                                home.realm.executeTransaction(realm -> {
                                    ArticleListTemp item = new ArticleListTemp();
                                    item.setTitle(cacheKey);
                                    item.setItems(articleRoot.getList().get(0).getItems());
                                    realm.insertOrUpdate(item);
                                });
                            } catch (Exception e) {
                                if (!home.realm.isClosed()) {
                                    home.realm.close();
                                }
                                realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realm -> {
                                    realm.where(ArticleListTemp.class).equalTo("title", cacheKey).findAll().deleteAllFromRealm();
                                });
                                realm.executeTransaction(realm -> {
                                    ArticleListTemp item = new ArticleListTemp();
                                    item.setTitle(cacheKey);
                                    item.setItems(articleRoot.getList().get(0).getItems());
                                    realm.insertOrUpdate(item);
                                });
                                realm.close();
                            }

                            if (active) {
                                // The score card is requested here, so the first load from
                                // onCreateView also starts the cricket widget.
                                setupScoreCard();

                                if (topStories != null && items != null) {
                                    articleAdapter = new ArticleAdapter(getContext(), SectionFragment.this,
                                            topStories, items, false, sectionKey);
                                    recyclerView.setAdapter(articleAdapter);
                                    AdsHelper.loadStickyAdView(getActivity(), adBottomView, AdsHelper.getHomeAdValue(sectionKey, 3));
                                } else if (items != null) {
                                    articleAdapter = new ArticleAdapter(getContext(), SectionFragment.this, null, items,
                                            false, sectionKey);
                                    recyclerView.setAdapter(articleAdapter);
                                    AdsHelper.loadStickyAdView(getActivity(), adBottomView, AdsHelper.getHomeAdValue(sectionKey, 3));
                                }
                            }
                        } else {
                            // Hides the load-more row that onScrolled showed, before the active
                            // check.
                            articleAdapter.setShowLoadMore(false);

                            if (active) {
                                try {
                                    // Appends the page to items in place. A failure here, such as
                                    // items being null, is ignored.
                                    items.addAll(articleRoot.getList().get(0).getItems());
                                } catch (Exception e) {
                                }
                                try {
                                    // Each appended page records a Load_More event tagged with the
                                    // section key.
                                    AnalyticsTracker.track(getActivity(), source, sectionKey + "|" + "Load_More", "Load_More", null);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

        });
    }

    /**
     * The random token keeps successive score URLs apart. CricketCallback fills the carousel from
     * the reply.
     */
    public final void loadCricketScores(String Url) {
        retrofit.create(ApiInterface.class).getCricketData(Url + "?" + randomToken()).enqueue(new CricketCallback(this));
    }

    /**
     * Both settings default to "NO". Only a case-insensitive "YES" flag requests scores, using the
     * stored API value as the URL; any other value hides the widget.
     */
    public final void setupScoreCard() {
        String scoreCard = SharedPrefManager.read("isScoreCardEnable", "NO");
        String scoreApi = SharedPrefManager.read("scorecardApi", "NO");

        if (scoreCard.equalsIgnoreCase("YES")) {
            loadCricketScores(scoreApi);
        } else {
            cricketWidget.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the list from the Realm cache. If both cached rows exist, it shows both lists; if only
     * the feed row exists, it shows the feed alone; if there is no feed row, nothing changes. The
     * lookups run inside a transaction on home.realm. On any exception that Realm is closed, and
     * the same lookups run on a default instance.
     */
    public final void loadFromCache() {
        try {
            home.realm.beginTransaction();
            // findTemp is queried again for each key and each use. The first row of each result
            // supplies the list.
            if (!(home.dataStore.findTemp(cacheKey + "topStories")).isEmpty() &&
                    !(home.dataStore.findTemp(cacheKey)).isEmpty()) {
                topStories = home.dataStore.findTemp(cacheKey + "topStories").get(0).getItems();
                items = home.dataStore.findTemp(cacheKey).get(0).getItems();
                if (topStories != null && items != null) {
                    articleAdapter = new ArticleAdapter(getContext(), this, topStories, items,
                            false, sectionKey);
                    recyclerView.setAdapter(articleAdapter);
                }
            } else if (!(home.dataStore.findTemp(cacheKey)).isEmpty()) {
                items = home.dataStore.findTemp(cacheKey).get(0).getItems();
                if (items != null) {
                    articleAdapter = new ArticleAdapter(getContext(), this, null, items, false,
                            sectionKey);
                    recyclerView.setAdapter(articleAdapter);
                }
            }
            home.realm.commitTransaction();
        } catch (Exception e) {
            if (!home.realm.isClosed()) {
                home.realm.close();
            }
            realm = Realm.getDefaultInstance();
            List<ArticleListTemp> temp1 = realm.where(ArticleListTemp.class).equalTo("title", cacheKey + "topStories").findAll();
            List<ArticleListTemp> temp2 = realm.where(ArticleListTemp.class).equalTo("title", cacheKey).findAll();

            if (!temp1.isEmpty() && !temp2.isEmpty()) {
                // copyFromRealm detaches the lists, so they stay usable after the instance is
                // closed below.
                topStories = realm.copyFromRealm(temp1.get(0)).getItems();
                items = realm.copyFromRealm(temp2.get(0)).getItems();
                if (topStories != null && items != null) {
                    articleAdapter = new ArticleAdapter(requireContext(), this, topStories, items,
                            false, sectionKey);
                    recyclerView.setAdapter(articleAdapter);
                }
            } else if (!temp2.isEmpty()) {
                items = realm.copyFromRealm(temp2.get(0)).getItems();
                if (items != null) {
                    articleAdapter = new ArticleAdapter(requireContext(), this, null, items, false,
                            sectionKey);
                    recyclerView.setAdapter(articleAdapter);
                }
            }
            // The lists are copied out of this Realm, so it can be closed right after they
            // are handed to the adapter.
            realm.close();
        }
    }

    /**
     * Loads the first ten top stories, but only when tUrl is non-null and non-empty, a context
     * exists and the device is online. The reply replaces topStories, rewrites the cacheKey +
     * "topStories" row and rebuilds the adapter with the current items. Those items may still be
     * null if the feed has not answered yet.
     */
    public final void loadTopStories(String tUrl) {
        if (tUrl != null && !tUrl.equalsIgnoreCase("")) {
            // Unlike the feed URL, this one ends with a slash: tUrl + "0/10/".
            String url1 = tUrl + "0/10/";
            if (getContext() != null && NetworkUtils.isNetworkAvailable(getContext())) {
                retrofit.create(ApiInterface.class).getArticleList(url1).enqueue(new Callback<ArticleRoot>() {
                    @Override
                    public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                ArticleRoot articleRoot = response.body();
                                topStories = articleRoot.getList().get(0).getItems();

                                try {
                                    home.realm.executeTransaction(realm -> {
                                        realm.where(ArticleListTemp.class).equalTo("title", cacheKey + "topStories").findAll().deleteAllFromRealm();
                                    });
                                    home.realm.executeTransaction(realm -> {
                                        ArticleListTemp item = new ArticleListTemp();
                                        item.setTitle(cacheKey + "topStories");
                                        item.setItems(articleRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(item);
                                    });
                                } catch (Exception e) {
                                    if (!home.realm.isClosed()) {
                                        home.realm.close();
                                    }
                                    realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(realm -> {
                                        realm.where(ArticleListTemp.class).equalTo("title", cacheKey + "topStories").findAll().deleteAllFromRealm();
                                    });
                                    realm.executeTransaction(realm -> {
                                        ArticleListTemp item = new ArticleListTemp();
                                        item.setTitle(cacheKey + "topStories");
                                        item.setItems(articleRoot.getList().get(0).getItems());
                                        realm.insertOrUpdate(item);
                                    });
                                    realm.close();
                                }

                                // Only topStories must be non-null here; items is passed as it is.
                                if (active && topStories != null) {
                                    articleAdapter = new ArticleAdapter(getContext(), SectionFragment.this,
                                            topStories, items, false, sectionKey);
                                    recyclerView.setAdapter(articleAdapter);
                                    AdsHelper.loadStickyAdView(getActivity(), adBottomView, AdsHelper.getHomeAdValue(sectionKey, 3));
                                }
                            }
                        } catch (Exception ex) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Only the centre bar is hidden here; this request never touches the swipe
                        // spinner.
                        progressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<ArticleRoot> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }

                });
            }
        }
    }

    /**
     * Looks up the views in rootView and attaches the listeners. It must run after inflation and
     * before any load, because the loaders use progressBar, refreshLayout and recyclerView.
     */
    public void bindViews() {
        viewPager = rootView.findViewById(R.id.view_pager_cricket);
        cricketWidget = rootView.findViewById(R.id.cricket_widget);
        adTopView = rootView.findViewById(R.id.adViewTop);
        dotsLayout = rootView.findViewById(R.id.llDots);

        adBottomView = rootView.findViewById(R.id.adViewBottom);

        RelativeLayout headerLayout = rootView.findViewById(R.id.header);
        ImageView btnBack = rootView.findViewById(R.id.ivBack);
        TextView tvHeader = rootView.findViewById(R.id.tvHeader);
        recyclerView = rootView.findViewById(R.id.rvArticles);
        progressBar = rootView.findViewById(R.id.progressBar);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Change animations take no time, so notifyDataSetChanged redraws the rows without a
        // crossfade.
        recyclerView.getItemAnimator().setChangeDuration(0);

        if (showHeader) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
        // The title is set even when the header is hidden.
        tvHeader.setText(title);

        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scrollable_view);

        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(() -> refreshAll());

        recyclerView.setOnTouchListener((v, event) -> handleTouch(v, event));

        // The cast chooses NestedScrollView's listener type for the lambda. Without it, the call
        // could not be resolved between this overload and View's own setOnScrollChangeListener.
        nestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
        );

        btnBack.setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Opens a tapped feed item. The view's tag is the item index; position is not used. For
     * latest-videos, every video id goes to VideoViewActivity with that index. Otherwise, when
     * online, an ArticleDetailFragment opens and the item is added to history; offline, a toast is
     * shown. Whenever the host is Home, an Other_widgets event is sent after either path.
     */
    @Override
    public void onItemClick(View view, int position) {
        // A copy of items is taken at click time, and the tag indexes into this copy.
        displayedItems = new ArrayList<>(items);
        if (requireActivity() instanceof Home) {

            if (sectionKey.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList = new ArrayList<>();

                for (Item data : items) {
                    // Concatenating with "" turns each id into text. A null id becomes "null".
                    videoList.add(data.getVideoId() + "");
                }

                Intent goToVideoDetail = new Intent(getActivity(), VideoViewActivity.class);
                goToVideoDetail.putExtra("position", (Integer) view.getTag());
                goToVideoDetail.putExtra("video_list", videoList);
                goToVideoDetail.putExtra("source", source);
                goToVideoDetail.putExtra("section", sectionKey);
                // The cast holds because displayedItems was just created as an ArrayList.
                goToVideoDetail.putParcelableArrayListExtra("article_list", (ArrayList<Item>) displayedItems);
                requireActivity().startActivity(goToVideoDetail);

            } else {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    Fragment fragment = new ArticleDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(displayedItems.get((Integer) view.getTag()).getId()));
                    bundle.putString("post_type", title);
                    // City sections pass gaSource from their arguments. Other sections pass source
                    // and sectionKey joined by a colon, for example "Menu:sports".
                    if (source.equalsIgnoreCase("city")) {
                        bundle.putString("KEY_GA_SOURCE", gaSource);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", source + ":" + sectionKey);
                    }
                    fragment.setArguments(bundle);
                    home.openFragment(fragment, null);
                    home.dataStore.addToHistory(displayedItems.get((Integer) view.getTag()));
                } else {
                    // A configured no-internet message is used if one is stored. An empty or
                    // missing message falls back to the string resource.
                    String nointernet = SharedPrefManager.read("miscellaneousNoInternet", "");
                    if (TextUtils.isEmpty(nointernet)) {
                        nointernet = getString(R.string.no_internet_connection);
                    }
                    Toast.makeText(requireContext(), nointernet, Toast.LENGTH_SHORT).show();
                }
            }

            List<EventModel> eventModel = new ArrayList<>();
            eventModel.add(new EventModel("User_ID", userEmail));
            eventModel.add(new EventModel("Widget_name", source+":"+sectionKey));
            eventModel.add(new EventModel("User_type", userType));

            Analytics.INSTANCE.trackEvent(requireContext(),"Other_widgets",eventModel);
        }
    }

    /**
     * Shares the feed item at position, which, unlike in onItemClick, is used here. The
     * Article_share event is sent first. Two exact titles go through shareMedia and every other
     * title through shareArticle. Any exception while sharing is swallowed.
     */
    @Override
    public void onShareClick(View view, int position) {
        Item item = items.get(position);

        List<EventModel> eventModel = new ArrayList<>();
        eventModel.add(new EventModel("User_type", userType));
        eventModel.add(new EventModel("Section", item.getParentsection()));

        Analytics.INSTANCE.trackEvent(requireContext(),"Article_share",eventModel);
        try {
            // The two literal titles are compared ignoring case, and only these two take the media
            // share path.
            if (title.equalsIgnoreCase("फोटो") || title.equalsIgnoreCase("व्हिडिओ")) {
                if (getContext() != null) {
                    ShareUtils.shareMedia(getContext(), item.getHeadline(), item.getPostUrl(), item.getId());
                }
            } else {
                ShareUtils.shareArticle(getContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the children of view with count new dots. The first dot is selected and the rest
     * are default, each with 5 px margins on both sides. A count of 0 just empties the view.
     * bringToFront runs after each addition and raises the view within its parent.
     */
    public final void createDots(ViewGroup view, int count) {
        view.removeAllViews();
        ImageView[] dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            dots[i].setLayoutParams(params);
            if (i == 0)
                dots[i].setImageResource(R.drawable.selected_dot);
            else
                dots[i].setImageResource(R.drawable.default_dot);
            view.addView(dots[i]);
            view.bringToFront();
        }
    }

    /**
     * Works like onItemClick but for the top-stories list. The tag indexes into a copy of
     * topStories. Outside latest-videos it also passes the section url as page_refer_url. It
     * records no history entry and no analytics event.
     */
    @Override
    public void onTopStoryClick(View view, int position) {
        ArrayList<Item> topStoriesList = new ArrayList<>(topStories);
        if (requireActivity() instanceof Home) {

            if (sectionKey.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList2 = new ArrayList<>();

                for (Item data : topStories) {
                    videoList2.add(data.getVideoId() + "");
                }

                Intent goToVideoDetail2 = new Intent(getActivity(), VideoViewActivity.class);
                goToVideoDetail2.putExtra("position", (Integer) view.getTag());
                goToVideoDetail2.putExtra("video_list", videoList2);
                goToVideoDetail2.putExtra("source", source);
                goToVideoDetail2.putExtra("section", sectionKey);
                goToVideoDetail2.putParcelableArrayListExtra("article_list", topStoriesList);
                requireActivity().startActivity(goToVideoDetail2);


            } else {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    Fragment fragment = new ArticleDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(topStoriesList.get((Integer) view.getTag()).getId()));
                    bundle.putString("post_type", title);
                    bundle.putString("page_refer_url", url);
                    if (source.equalsIgnoreCase("city")) {
                        bundle.putString("KEY_GA_SOURCE", gaSource);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", source + ":" + sectionKey);
                    }
                    fragment.setArguments(bundle);
                    home.openFragment(fragment, null);
                } else {
                    String nointernet = SharedPrefManager.read("miscellaneousNoInternet", "");
                    if (TextUtils.isEmpty(nointernet)) {
                        nointernet = getString(R.string.no_internet_connection);
                    }
                    Toast.makeText(requireContext(), nointernet, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Toggles a bookmark for the feed item at position when the user is logged in and online. The
     * view's selected state shows whether the item is already saved. On success the remote call
     * updates the selection and home.dataStore; on failure it restores the selection. A logged-out
     * user gets the login bottom sheet, and an offline user gets the no-internet toast.
     */
    @Override
    public void onBookmarkClick(View view, int position) {
        if (SharedPrefManager.read("is_logged_in_status", false)) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                try {
                    Item item = items.get(position);
                    //Check already bookmarked
                    if (view.isSelected()) {

                        // The bar stays visible until one of the two callbacks hides it.
                        progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.removeBookmark2(requireContext(), item, new ResponseCallback() {
                            @Override
                            public void onSuccess(String successMessage) {
                                progressBar.setVisibility(View.GONE);
                                view.setSelected(false);
                                home.dataStore.removeBookmark(item);

                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                progressBar.setVisibility(View.GONE);
                                view.setSelected(true);
                            }
                        });

                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.saveBookmark2(requireContext(), item, new ResponseCallback() {
                            @Override
                            public void onSuccess(String successMessage) {
                                progressBar.setVisibility(View.GONE);
                                view.setSelected(true);
                                home.dataStore.addBookmark(item);

                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                progressBar.setVisibility(View.GONE);
                                view.setSelected(false);
                            }
                        });

                    }
                    // Runs right after the request starts, not inside its callbacks.
                    articleAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                }
            }else {
                String nointernet = SharedPrefManager.read("miscellaneousNoInternet", "");
                if (TextUtils.isEmpty(nointernet)) {
                    nointernet = getString(R.string.no_internet_connection);
                }
                // The toast uses home as its context, so it depends on the host having been a
                // Home.
                Toast.makeText(home, nointernet, Toast.LENGTH_SHORT).show();
            }
        } else {
            BottomLoginDialogFragment dialog = BottomLoginDialogFragment.newInstance("BookMark");
            dialog.show(requireActivity().getSupportFragmentManager(), "BottomLoginDialogFragment");
        }
    }

    /**
     * The view is built and loading is started only when rootView is null. Coming back to this
     * fragment reuses the kept view and data. The top ad slot is reloaded on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent, so the root's layout attributes are not applied against the
            // container.
            rootView = inflater.inflate(R.layout.fragment_krida_section_fragment, null, false);

            SharedPreferences sharedPreferences = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            // userType follows whether a bearer token is stored. userEmail is set only when the
            // stored email is not empty.
            if (!sharedPreferences.getString("bearer_token", "").equalsIgnoreCase("")) {
                userType = "Logged in";
            } else {
                userType = "Not logged in";
            }
            if (!sharedPreferences.getString("user_email", "").equalsIgnoreCase("")) {
                 userEmail =sharedPreferences.getString("user_email", "");
            }

            if (getArguments() != null) {
                title = getArguments().getString("title");
                url = getArguments().getString("url");
                source = getArguments().getString("from");
                showHeader = getArguments().getBoolean("header");
                sectionKey = getArguments().getString("KEY_GA_KEY");
                topStoriesUrl = getArguments().getString("topStoriesUrl");
            }
            if (getActivity() instanceof Home) {
                home = (Home) getActivity();
            }
            // City sections carry extra name and source arguments. name becomes part of cacheKey,
            // so each city gets its own cache rows.
            if (source.equalsIgnoreCase("city")) {
                name = getArguments().getString("name");
                gaSource = getArguments().getString("source");
            }
            // For example, title "Local" and name "North" give cacheKey "LocalNorth".
            cacheKey = title + name;

            retrofit = ApiClient.getClient();
            bindViews();
            // An offline start shows the cached lists. The two loads below are still called but
            // return at once when offline.
            if (!NetworkUtils.isNetworkAvailable(home)) {
                loadFromCache();
            }
            // Top stories and the feed are requested independently, and either reply may arrive
            // first.
            loadTopStories(topStoriesUrl);
            loadArticles();
        }
        AdsHelper.loadStickyAdView(getActivity(), adTopView, AdsHelper.getHomeAdValue(sectionKey, 0));
        return rootView;
    }

    /**
     * Clearing active stops pending callbacks from replacing the adapter once the view is gone.
     * rootView is kept for reuse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        active = false;
    }

    /**
     * Tells Home this fragment resumed and lets callbacks update the list again. When
     * fromChildScreen is set and the source is Menu or More, it sends a screen event, then clears
     * the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof Home) {
            ((Home) getActivity()).onFragmentResumed(true);
        }
        active = true;
        try {
            if (fromChildScreen && (source.equalsIgnoreCase("Menu") || source.equalsIgnoreCase("More"))) {
                AnalyticsTracker.track(getActivity(), source, sectionKey, null, null);
            }
            fromChildScreen = false;
        } catch (Exception e) {
        }
    }

    /**
     * These static accessors let CricketCallback reach a given fragment's pager, carousel adapter
     * and dots.
     */
    public static ViewPager2 getViewPager(SectionFragment fragment) {
        return fragment.viewPager;
    }

    public static void setCarouselAdapter(SectionFragment fragment, CarouselAdapter adapter) {
        fragment.carouselAdapter = adapter;
    }

    public static CarouselAdapter getCarouselAdapter(SectionFragment fragment) {
        return fragment.carouselAdapter;
    }

    public static void addDots(SectionFragment fragment, ViewGroup group, int count) {
        fragment.createDots(group, count);
    }
}
