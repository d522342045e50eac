/*
 * Shows a paged article list with an optional top-stories block, a cricket score carousel and two
 * sticky ad slots, and sends item, share, top-story and bookmark taps to a detail screen, a video
 * player or bookmark calls. onViewCreated reads the arguments, builds titleKey, binds views, then
 * starts the top-stories and first-page requests, falls back to the Realm cache when offline, and
 * loads the score widget and top ad. Each successful first-page or top-stories response replaces
 * its cached copy and rebuilds the adapter from both lists, so whichever response lands second
 * produces the combined list. Scrolling to the bottom raises page and appends the next page, while
 * pull-to-refresh starts again from page 0. The resumed flag, cleared in onDestroyView, keeps late
 * responses from setting adapters on a destroyed view.
 */
package app.articles;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.appmodels.cricket.CricketHomeResponseModel;
import com.belretra.android.appmodels.model.ArticleList;
import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import app.article.ArticleAdapter;
import app.article.list.ResponseCallback;
import app.articledetail.ArticleDetailFragment;
import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;
import app.epaper.BaseFragment;

import app.dialogs.BottomLoginDialogFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.scorecard.CarouselAdapter;

import tracking.AnalyticsTracker;

/**
 * Acts as the ArticleActionListener passed to each ArticleAdapter it builds, so the four tap
 * callbacks below receive events from its rows; most state sits in public fields shared between
 * the request callbacks and those handlers.
 */
public class ArticleListFragment extends BaseFragment
implements ArticleAdapter.ArticleActionListener {

    /**
     * Argument keys read in onViewCreated; KEY_CITY_NAME and KEY_GA_SOURCE are read only when the
     * source equals SOURCE_CITY.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";
    private static final String KEY_SOURCE = "from";
    private static final String KEY_CITY_NAME = "name";
    private static final String KEY_GA_SOURCE = "source";
    private static final String KEY_GA_KEY = "KEY_GA_KEY";
    /**
     * Tag under which the login dialog is shown from onBookmarkClick.
     */
    private static final String KEY_FRAGMENT_TAG = "BottomLoginDialogFragment";

    /**
     * Compared case-insensitively against from: TARGET_TOP_NAV keeps the top navigation in
     * onResume, SOURCE_MENU and SOURCE_MORE enable the return analytics event, and SOURCE_CITY
     * selects the GA source read from the arguments.
     */
    private static final String TARGET_TOP_NAV = "Top Nav";
    private static final String SOURCE_MENU = "Menu";
    private static final String SOURCE_MORE = "More";
    private static final String SOURCE_CITY = "city";

    /**
     * Compared against title in onShareClick; a match sends the item through ShareUtils.shareMedia
     * instead of shareStory.
     */
    private static final String CATEGORY_PHOTO_MR = "\u092b\u094b\u091f\u094b";
    private static final String CATEGORY_VIDEO_MR = "\u0935\u094d\u0939\u093f\u0921\u093f\u0913";

    /**
     * Alphabet of 36 characters for randomString; five picks give 36^5 = 60,466,176 possible
     * tokens.
     */
    private static final String RANDOM_CHARSET = "0123456789qwertyuiopasdfghjklzxcvbnm";
    /**
     * Placed between the score URL and the random token, so the token is appended as a query
     * string.
     */
    private static final String CRICKET_RANDOM_TOKEN = "?";
    private static final int RANDOM_TOKEN_LENGTH = 5;
    /**
     * Layout inflated in onCreateView; every view looked up in bindViews must exist in it.
     */
    private static final int CRICKET_LIST_LAYOUT = com.belretra.android.R.layout.fragment_krida_cricket_list;

    public View rootView;
    public Retrofit retrofit;
    public Home home;
    public RecyclerView articlesRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    /**
     * The list object the adapter displays; later pages are appended into it, so swapping in a new
     * list needs a new adapter, as the first-page branch does.
     */
    public List<Item> articles;
    public ImageView backButton;
    public TextView headerText;
    public ArticleAdapter articleAdapter;
    public RelativeLayout header;
    public RelativeLayout adViewBottom;
    public RelativeLayout adViewTop;
    public ConstraintLayout cricketWidget;
    public String title;
    public String url;
    public String topStoriesUrl;
    public String from;
    /**
     * Stays empty unless the source is SOURCE_CITY, so titleKey equals the title for every other
     * list.
     */
    public String cityName = "";
    public String gaSource = "";
    /**
     * Zero-based page index appended to url; 0 replaces the list and its cache, any higher value
     * appends to it.
     */
    public int page = 0;
    public boolean showHeader;
    /**
     * Realm cache key for this list, title plus cityName; top stories are stored under the same
     * key with "topStories" appended.
     */
    public String titleKey = "";
    /**
     * Assigned only in the fallback paths of the two loaders, where it is closed again before the
     * callback returns.
     */
    public Realm realm;

    /**
     * Null until top stories arrive or stay null when no top-stories URL was given; the adapter
     * then receives null for that block.
     */
    public List<Item> topStories;
    public ViewPager2 cricketPager;
    public CarouselAdapter cricketAdapter;
    /**
     * Kept so a later score load can unregister the previous listener before adding a new one.
     */
    private ViewPager2.OnPageChangeCallback cricketPageCallback;
    public LinearLayout dotsLayout;
    public String gaKey = "";
    /**
     * Checked by the response callbacks before building adapters; set false in onDestroyView and
     * true again in onResume.
     */
    public boolean resumed = true;
    /**
     * Snapshot of articles taken on each item click; the tag index and the parcelled list both
     * come from this copy.
     */
    public List<Item> articleItems;

    // Builds a random alphanumeric token of RANDOM_TOKEN_LENGTH characters.
    public static String randomString() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(RANDOM_TOKEN_LENGTH);
        // The bound is the builder's capacity, which stays 5 because exactly five single
        // characters are appended, so the token is always five characters long.
        for (int i = 0; i < sb.capacity(); i++) {
            sb.append(RANDOM_CHARSET.charAt(random.nextInt(RANDOM_CHARSET.length())));
        }
        return sb.toString();
    }

    /**
     * The score request goes out first, then page is reset before loadArticles so the URL uses
     * page 0 and the response takes the replace branch instead of appending.
     */
    private void refreshAll() {
        refreshCricket();
        page = 0;
        loadArticles();
    }

    /**
     * Returns false so the touch is never consumed and the RecyclerView and the enclosing scroll
     * view still handle it.
     */
    private boolean onRecyclerTouch(View v, MotionEvent ev) {
        if (v == articlesRecycler && ev.getAction() != MotionEvent.ACTION_DOWN) {
            ev.getAction();
        }
        return false;
    }

    /**
     * Moving up (oldY greater than y) shows the host's bottom bar, moving down or not at all hides
     * it; the cast requires the host activity to be Home.
     */
    private void onArticlesScrolled(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (oldY > y) {
            ((Home) requireActivity()).showBottomBar();
        } else {
            ((Home) requireActivity()).hideBottomBar();
        }

        // reached the bottom of the list: load the next page
        if (y == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())
                && NetworkUtils.isNetworkAvailable(requireContext())) {
            // The bottom offset is content height minus viewport height: for content 3000 px tall
            // in a 1200 px view the check fires only at exactly y = 1800. Each hit raises page by
            // one before the request, and the load-more footer stays until a later-page response
            // clears it.
            articleAdapter.setShowLoadMore(true);
            page++;
            loadArticles();
        }

    }

    /**
     * Setting fromChildScreen before popping lets the screen underneath see it in its onResume;
     * this class's onResume sends the Menu or More analytics event once on that flag and clears
     * it.
     */
    private void onBackClicked(View view) {
        BaseFragment.fromChildScreen = true;
        SharedPrefManager.write("run", "no");
        home.getSupportFragmentManager().popBackStack();
    }


    /**
     * Builds the list URL and fetches it asynchronously. For url ".../news/" and page 2 the
     * request goes to ".../news/2/10"; URLs containing "/astro/" are sent unchanged, so page has
     * no effect on them.
     */
    public final void loadArticles() {
        String listUrl;
        if (url.contains("/astro/")) {
            listUrl = url;
        } else {
            listUrl = url + page + '/' + "10";
        }
        ApiInterface apiInterface
                = retrofit.create(ApiInterface.class);

        // The URL and the API instance are built first, but nothing is requested while offline. In
        // that case the refresh spinner is stopped and the progress bar is left as it is.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // The progress bar appears only for the first page and only when no pull-to-refresh
        // spinner is already running, so a refresh shows a single loader.
        if (page == 0 && !swipeRefresh.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        apiInterface.getArticleList(listUrl)
                .enqueue(new Callback<ArticleRoot>() {
                    @Override
                    public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                        if (response.isSuccessful() && null != response.body()) {
                            ArticleRoot data = response.body();
                            // First page replaces articles and its cache. The delete runs in its
                            // own transaction before the insert, so only the latest first page
                            // stays under titleKey; if the home Realm path throws, the same delete
                            // and insert repeat on a default Realm instance that is closed
                            // afterwards.
                            if (page == 0) {
                                try {
                                    articles = data.getList().get(0).getItems();
                                    try {
                                        home.realm.executeTransaction(realm -> {
                                            realm.where(ArticleListTemp.class)
                                                    .equalTo("title", titleKey)
                                                    .findAll()
                                                    .deleteAllFromRealm();
                                        });
                                        home.realm.executeTransaction(realm -> {
                                            try {
                                                ArticleListTemp a = new ArticleListTemp();
                                                a.setTitle(titleKey);
                                                a.setItems(data.getList().get(0).getItems());
                                                realm.insertOrUpdate(a);
                                            } catch (Exception e) {
                                            }
                                        });

                                    } catch (Exception e) {
                                        // fall back to a fresh Realm instance
                                        if (!home.realm.isClosed()) {
                                            home.realm.close();
                                        }
                                        realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(realm -> {
                                            realm.where(ArticleListTemp.class)
                                                    .equalTo("title", titleKey)
                                                    .findAll()
                                                    .deleteAllFromRealm();
                                        });
                                        realm.executeTransaction(realm -> {
                                            try {
                                                ArticleListTemp a = new ArticleListTemp();
                                                a.setTitle(titleKey);
                                                a.setItems(data.getList().get(0).getItems());
                                                realm.insertOrUpdate(a);
                                            } catch (Exception e1) {
                                            }
                                        });
                                        realm.close();
                                    }

                                    // The adapter gets the current topStories, which is still null
                                    // if that request has not returned; the bottom ad slot, index
                                    // 3, is loaded here and in the top-stories response.
                                    if (resumed && null != articles) {
                                        articleAdapter = new ArticleAdapter(getContext(), ArticleListFragment.this, topStories, articles, false, gaKey);
                                        articlesRecycler.setAdapter(articleAdapter);
                                        String adValueBottom = AdsHelper.getHomeAdValue(gaKey, 3);
                                        AdsHelper.loadStickyAdView(getActivity(), adViewBottom, adValueBottom);
                                    }
                                } catch (Exception e) {
                                }

                            } else {
                                // Later pages clear the footer first, then append into the same
                                // list the adapter holds, so notifyDataSetChanged shows them; an
                                // exception such as an empty response list leaves the list
                                // unchanged.
                                articleAdapter.setShowLoadMore(false);
                                if (resumed) {
                                    try {
                                        articles.addAll(data.getList().get(0).getItems());
                                        articleAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }
                                    try {
                                        if (from.equalsIgnoreCase(SOURCE_CITY)) {
                                            // The event action is gaKey with "|Load_More"
                                            // appended, for example "sports|Load_More".
                                            AnalyticsTracker.trackEvent(getActivity(), from, gaKey + "|Load_More", "Load_More", null);
                                        } else {
                                            AnalyticsTracker.trackEvent(getActivity(), from, gaKey + "|Load_More", "Load_More", null);
                                        }
                                    } catch (Exception ignore) {
                                    }

                                }
                            }
                        }
                        // Reached for every response, successful or not, so neither loader stays
                        // visible after a reply; onFailure does the same for network errors.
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

    /**
     * Requests scoreUrl plus "?" and a fresh five-character token, so each call uses a distinct
     * URL. An empty or missing list leaves the widget as it was; a non-empty one makes it visible,
     * installs a new CarouselAdapter on page 0 and rebuilds the dot indicators.
     */
    public final void loadCricketScores(String scoreUrl) {
        ApiInterface apiInterface
                = retrofit.create(ApiInterface.class);

        apiInterface.getCricketData(scoreUrl + CRICKET_RANDOM_TOKEN + randomString())
                .enqueue(new Callback<CricketHomeResponseModel>() {
                    @Override
                    public void onResponse(Call<CricketHomeResponseModel> call, Response<CricketHomeResponseModel> response) {
                        if (response.isSuccessful() && null != response.body()) {
                            CricketHomeResponseModel data = response.body();
                            try {
                                // A null list throws here and is caught, so it is handled like an
                                // empty one.
                                if (data.getList().size() == 0) return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            cricketWidget.setVisibility(View.VISIBLE);
                            cricketAdapter = new CarouselAdapter(getContext(), data.getList(), "Burger Menu");
                            cricketPager.setAdapter(cricketAdapter);
                            cricketPager.setCurrentItem(0);
                            cricketPager.setOffscreenPageLimit(1);
                            addDots(dotsLayout, data.getList().size());

                            // A single page shows no dots, since there is nothing to switch
                            // between.
                            if (data.getList().size() <= 1) {
                                dotsLayout.setVisibility(View.GONE);
                            } else {
                                dotsLayout.setVisibility(View.VISIBLE);
                            }
                            try {
                                // Unregistering the old callback first keeps one listener on the
                                // pager however many times the scores are reloaded.
                                if (cricketPageCallback != null) {
                                    cricketPager.unregisterOnPageChangeCallback(cricketPageCallback);
                                }
                                cricketPageCallback = new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public void onPageScrollStateChanged(int position) {
                                        super.onPageScrollStateChanged(position);
                                    }

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        super.onPageSelected(position);
                                        // Every dot is reset to the default drawable, then the
                                        // selected page's dot is highlighted; the count comes from
                                        // this response's list, the same size addDots was given.
                                        for (int i = 0; i < data.getList().size(); i++) {
                                            ((ImageView) dotsLayout.getChildAt(i)).setImageResource(com.belretra.android.R.drawable.default_dot);
                                        }

                                        ((ImageView) dotsLayout.getChildAt(position)).setImageResource(com.belretra.android.R.drawable.selected_dot);
                                    }
                                };
                                cricketPager.registerOnPageChangeCallback(cricketPageCallback);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failed score request leaves the widget in whatever state it already had.
                    @Override
                    public void onFailure(Call<CricketHomeResponseModel> call, Throwable t) {

                    }
                });
    }

    /**
     * Shows the widget only when the stored isScoreCardEnable flag is "YES" in any case;
     * otherwise, including the default "NO" when it is unset, the widget is hidden and no request
     * is made.
     */
    public final void refreshCricket() {
        String scoreCard = SharedPrefManager.read("isScoreCardEnable", "NO");
        String scoreUrl = SharedPrefManager.read("scorecardApi", "NO");
        if (scoreCard.equalsIgnoreCase("YES")) {
            loadCricketScores(scoreUrl);
        } else {
            cricketWidget.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the list from the cache written by the two loaders. With cached top stories the
     * adapter is built only if an article list is cached too; without them, cached articles are
     * shown with a null top-stories block. Reads happen inside a transaction on the home Realm; an
     * exception skips the commit, is swallowed, and leaves the previous adapter in place.
     */
    public final void loadCachedArticles() {
        try {
            home.realm.beginTransaction();
            if (!home.dbHelper.getArticleLists(titleKey + "topStories").isEmpty()) {
                if (!home.dbHelper.getArticleLists(titleKey).isEmpty()) {
                    topStories = home.dbHelper.getArticleLists(titleKey + "topStories").get(0).getItems();
                    articles = home.dbHelper.getArticleLists(titleKey).get(0).getItems();
                    if ((null != topStories) && (null != articles)) {
                        articleAdapter = new ArticleAdapter(getContext(), this, topStories,
                                articles, false, gaKey);
                        articlesRecycler.setAdapter(articleAdapter);
                    }

                }
            } else {
                if (!home.dbHelper.getArticleLists(titleKey).isEmpty()) {
                    articles = home.dbHelper.getArticleLists(titleKey).get(0).getItems();
                    if (null != articles) {
                        articleAdapter = new ArticleAdapter(getContext(), this, null, articles, false, gaKey);
                        articlesRecycler.setAdapter(articleAdapter);
                    }
                }
            }

            home.realm.commitTransaction();

        } catch (Exception e) {

        }
    }

    /**
     * Requests the first ten top stories; a null or empty URL skips the call, and so does a
     * missing context or no network. The suffix ends with a slash, so ".../top/" becomes
     * ".../top/0/10/", unlike the paging URL in loadArticles.
     */
    public final void loadTopStories(String topStoryUrl) {
        if (null != topStoryUrl && !topStoryUrl.equalsIgnoreCase("")) {
            topStoryUrl += "0" + '/' + "10" + '/';
            if (getContext() == null || !NetworkUtils.isNetworkAvailable(getContext())) {
                return;
            }
            ApiInterface apiInterface
                    = retrofit.create(ApiInterface.class);

            apiInterface.getArticleList(topStoryUrl)
                    .enqueue(new Callback<ArticleRoot>() {
                        @Override
                        public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                            if (response.isSuccessful() && null != response.body()) {
                                ArticleRoot data = response.body();
                                // An empty list in the response skips caching and the adapter, but
                                // the progress bar is still hidden below.
                                if (data.getList().size() > 0) {
                                    try {
                                        topStories = data.getList().get(0).getItems();
                                        try {
                                            // Stored under titleKey plus "topStories", the key
                                            // loadCachedArticles reads back, with the same
                                            // delete-then-insert order and fallback as the article
                                            // cache.
                                            home.realm.executeTransaction(realm -> {
                                                realm.where(ArticleListTemp.class)
                                                        .equalTo("title", titleKey + "topStories")
                                                        .findAll()
                                                        .deleteAllFromRealm();
                                            });
                                            home.realm.executeTransaction(realm -> {
                                                try {
                                                    ArticleListTemp a = new ArticleListTemp();
                                                    a.setTitle(titleKey + "topStories");
                                                    a.setItems(data.getList().get(0).getItems());
                                                    realm.insertOrUpdate(a);
                                                } catch (Exception e) {
                                                }
                                            });

                                        } catch (Exception e) {
                                            // fall back to a fresh Realm instance
                                            if (!home.realm.isClosed()) {
                                                home.realm.close();
                                            }
                                            realm = Realm.getDefaultInstance();
                                            realm.executeTransaction(realm -> {
                                                realm.where(ArticleListTemp.class)
                                                        .equalTo("title", titleKey + "topStories")
                                                        .findAll()
                                                        .deleteAllFromRealm();
                                            });
                                            realm.executeTransaction(realm -> {
                                                try {
                                                    ArticleListTemp a = new ArticleListTemp();
                                                    a.setTitle(titleKey + "topStories");
                                                    a.setItems(data.getList().get(0).getItems());
                                                    realm.insertOrUpdate(a);
                                                } catch (Exception e1) {
                                                }
                                            });
                                            realm.close();
                                        }

                                        // Built with both lists; articles is still null if the
                                        // first page has not arrived and is passed as it stands.
                                        if (resumed && null != topStories) {
                                            articleAdapter = new ArticleAdapter(getContext(), ArticleListFragment.this, topStories, articles, false, gaKey);
                                            articlesRecycler.setAdapter(articleAdapter);
                                            String adValueBottom = AdsHelper.getHomeAdValue(gaKey, 3);
                                            AdsHelper.loadStickyAdView(getActivity(), adViewBottom, adValueBottom);
                                        }
                                    } catch (Exception e) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<ArticleRoot> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Must run after onCreateView has set rootView and after the arguments are read, since it
     * applies showHeader and title. The list uses a linear layout and a zero change duration, so
     * notifyDataSetChanged redraws rows without a change animation; refresh, touch, scroll and
     * back listeners are attached last.
     */
    public void bindViews() {

        cricketPager = rootView.findViewById(com.belretra.android.R.id.view_pager_cricket);
        cricketWidget = rootView.findViewById(com.belretra.android.R.id.cricket_widget);
        adViewTop = rootView.findViewById(com.belretra.android.R.id.adViewTop);
        dotsLayout = rootView.findViewById(com.belretra.android.R.id.llDots);
        adViewBottom = rootView.findViewById(com.belretra.android.R.id.adViewBottom);
        header = rootView.findViewById(com.belretra.android.R.id.header);
        backButton = rootView.findViewById(com.belretra.android.R.id.ivBack);
        headerText = rootView.findViewById(com.belretra.android.R.id.tvHeader);
        articlesRecycler = rootView.findViewById(com.belretra.android.R.id.rvArticles);
        progressBar = rootView.findViewById(com.belretra.android.R.id.progressBar);
        final RecyclerView.LayoutManager artListLayoutManager = new LinearLayoutManager(getContext());
        articlesRecycler.setLayoutManager(artListLayoutManager);
        articlesRecycler.setItemAnimator(new DefaultItemAnimator());
        articlesRecycler.getItemAnimator().setChangeDuration(0);
        if (showHeader) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        headerText.setText(title);

        final NestedScrollView nestedScrollView = rootView.findViewById(com.belretra.android.R.id.nested_scrollable_view);
        swipeRefresh = rootView.findViewById(com.belretra.android.R.id.swipeRefresh);
        // Pull-to-refresh reloads the score widget and the article list. It resets page, so the
        // list reloads from the first page.
        swipeRefresh.setOnRefreshListener(ArticleListFragment.this::refreshAll);
        articlesRecycler.setOnTouchListener((v, event) -> onRecyclerTouch(v, event));
        nestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) this::onArticlesScrolled);
        backButton.setOnClickListener(ArticleListFragment.this::onBackClicked);
    }

    /**
     * Replaces all children of pages with totalPages indicator images, the first marked selected,
     * each with 5 px side margins; with totalPages 0 the container ends up empty. onPageSelected
     * relies on child i being the dot for page i.
     */
    public final void addDots(ViewGroup pages, int totalPages) {

        pages.removeAllViews();
        ImageView[] indicators = new ImageView[totalPages];
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            indicators[i].setLayoutParams(params);

            if (i == 0) {
                indicators[i].setImageResource(com.belretra.android.R.drawable.selected_dot);
            } else {
                indicators[i].setImageResource(com.belretra.android.R.drawable.default_dot);
            }
            pages.addView(indicators[i]);
            pages.bringToFront();
        }

    }

    /**
     * The index comes from the view's tag, not the position argument. For the "latest-videos"
     * section the whole list goes to VideoViewActivity as video ids and parcelled items starting
     * at that index; any other section opens ArticleDetailFragment when online and records the
     * item as read, or else shows the stored no-internet text or the built-in string. Nothing
     * happens when the host is not Home.
     */
    @Override
    public void onItemClick(View view, int position) {
        articleItems = new ArrayList<>(articles);
        if (requireActivity() instanceof Home) {
            if (gaKey.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoLlist = new ArrayList<>();
                for (Item item : articles) {
                    videoLlist.add(item.getVideoId() + "");
                }
                Intent i = new Intent(getActivity(), VideoViewActivity.class);
                i.putExtra("position", (int) view.getTag());
                i.putExtra("video_list", videoLlist);
                i.putExtra("source", from);
                i.putExtra("section", gaKey);
                i.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) articleItems);
                requireActivity().startActivity(i);
            } else {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {

                    Fragment fragment = new ArticleDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(articleItems.get((int) view.getTag()).getId()));
                    bundle.putString("post_type", title);
                    // City lists pass the GA source from their arguments; others join from and
                    // gaKey with a colon, for example "Menu:sports".
                    if (from.equalsIgnoreCase(SOURCE_CITY)) {
                        bundle.putString("KEY_GA_SOURCE", gaSource);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", from + ":" + gaKey);
                    }
                    fragment.setArguments(bundle);
                    home.addFragment(fragment, null);
                    home.dbHelper.addReadArticle(articleItems.get((int) view.getTag()));
                } else {
                    String text = SharedPrefManager.read("miscellaneousNoInternet", "");
                    if (TextUtils.isEmpty(text)) {
                        text = getString(com.belretra.android.R.string.no_internet_connection);
                    }
                    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Uses the position argument directly on articles; any exception, such as an out-of-range
     * index, is swallowed and nothing is shared.
     */
    @Override
    public void onShareClick(View view, int position) {
        Item item = articles.get(position);
        try {
            if (title.equalsIgnoreCase(CATEGORY_PHOTO_MR) || title.equalsIgnoreCase(CATEGORY_VIDEO_MR)) {
                ShareUtils.shareMedia(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            } else {
                ShareUtils.shareStory(getContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Mirrors onItemClick for the top-stories block, using a copy of topStories and the view tag
     * as index; it also passes url as page_refer_url and does not record the story as read.
     */
    @Override
    public void onTopStoryClick(View view, int position) {
        ArrayList<Item> items = new ArrayList<>(topStories);
        // A fragment's context is its host activity, so this is the same Home check onItemClick
        // makes with requireActivity.
        if (getContext() instanceof Home) {
            if (gaKey.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoLlist = new ArrayList<>();
                for (Item item : topStories) {
                    videoLlist.add(item.getVideoId() + "");
                }

                Intent i = new Intent(getActivity(), VideoViewActivity.class);
                i.putExtra("position", (int) view.getTag());
                i.putExtra("video_list", videoLlist);
                i.putExtra("source", from);
                i.putExtra("section", gaKey);
                i.putParcelableArrayListExtra("article_list", items);
                getContext().startActivity(i);
            } else {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    Fragment fragment = new ArticleDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(items.get((int) view.getTag()).getId()));
                    bundle.putString("post_type", title);
                    bundle.putString("page_refer_url", url);
                    if (from.equalsIgnoreCase(SOURCE_CITY)) {
                        bundle.putString("KEY_GA_SOURCE", gaSource);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", from + ":" + gaKey);
                    }
                    fragment.setArguments(bundle);
                    home.addFragment(fragment, null);
                } else {
                    String text = SharedPrefManager.read("miscellaneousNoInternet", "");
                    if (TextUtils.isEmpty(text)) {
                        text = getString(com.belretra.android.R.string.no_internet_connection);
                    }
                    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The view's selected state stands for an existing bookmark: selected calls removeBookmark2,
     * unselected calls saveBookmark2. The view and the local database change only on success, and
     * a failure restores the earlier state. Logged-out users get the login dialog and offline
     * users the no-internet toast.
     */
    @Override
    public void onBookmarkClick(final View view, int position) {
        if (SharedPrefManager.read("is_logged_in_status", false)) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                try {
                    final Item item = articles.get(position);
                    if (view.isSelected()) {
                        progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.removeBookmark2(requireContext(), item
                                , new ResponseCallback() {
                                    @Override
                                    public void onSuccess(String message) {
                                        progressBar.setVisibility(View.GONE);
                                        view.setSelected(false);
                                        home.dbHelper.removeBookmark(item);
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        progressBar.setVisibility(View.GONE);
                                        view.setSelected(true);
                                    }
                                });
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.saveBookmark2(requireContext(), item
                                , new ResponseCallback() {
                                    @Override
                                    public void onSuccess(String message) {
                                        progressBar.setVisibility(View.GONE);
                                        view.setSelected(true);
                                        home.dbHelper.addBookmark(item);
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        progressBar.setVisibility(View.GONE);
                                        view.setSelected(false);
                                    }
                                });
                    }
                    // Runs right after the request is started, not after its result arrives.
                    articleAdapter.notifyDataSetChanged();
                } catch (Exception ignore) {
                }
            } else {
                String text = SharedPrefManager.read("miscellaneousNoInternet", "");
                if (TextUtils.isEmpty(text)) {
                    text = getString(com.belretra.android.R.string.no_internet_connection);
                }
                Toast.makeText(home, text, Toast.LENGTH_SHORT).show();
            }
        } else {
            BottomLoginDialogFragment.newInstance("BookMark")
                    .show(requireActivity().getSupportFragmentManager(), KEY_FRAGMENT_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the container argument is not used.
        rootView = inflater.inflate(CRICKET_LIST_LAYOUT, null, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any response arriving after this point skips building adapters, since the callbacks
        // check resumed.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every source except the top navigation hides the host's top navigation while this list
        // is shown.
        if ((getActivity() instanceof Home) && !from.equalsIgnoreCase(TARGET_TOP_NAV))
            ((Home) getActivity()).showTopNavigation(false);
        resumed = true;

        try {
            // The event is sent only when returning from a child screen and only for Menu or More
            // sources; the flag is cleared either way, so one return yields at most one event.
            if (BaseFragment.fromChildScreen) {
                if (from.equalsIgnoreCase(SOURCE_MENU) || from.equalsIgnoreCase(SOURCE_MORE)) {
                    AnalyticsTracker.trackEvent(getActivity(), from, gaKey, null, null);
                }
            }
            BaseFragment.fromChildScreen = false;

        } catch (Exception ignore) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must be read before titleKey is built, and bindViews must run before the
        // loaders that use its views; from must come from the arguments, as it is compared without
        // a null check. loadArticles returns early when offline, so the cache load after it is
        // then the only content.
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {

            title = getArguments().getString(KEY_TITLE);
            url = getArguments().getString(KEY_URL);
            topStoriesUrl = getArguments().getString("topStoriesUrl");
            from = getArguments().getString(KEY_SOURCE);
            showHeader = getArguments().getBoolean("header");
            gaKey = getArguments().getString(KEY_GA_KEY);

        }
        if (getActivity() instanceof Home) {
            home = (Home) getActivity();
        }

        if (from.equalsIgnoreCase(SOURCE_CITY)) {
            cityName = getArguments().getString(KEY_CITY_NAME);
            gaSource = getArguments().getString(KEY_GA_SOURCE);
        }

        // For title "News" and city "Pune" the key is "NewsPune"; for non-city lists cityName
        // stays "" and the key is just the title.
        titleKey = title + cityName;
        retrofit = ApiClient.getClient();
        bindViews();
        loadTopStories(topStoriesUrl);
        loadArticles();

        if (!NetworkUtils.isNetworkAvailable(home)) {
            loadCachedArticles();
        }
        refreshCricket();
        // The top ad slot uses index 0 for this gaKey, while the bottom slot, index 3, waits for a
        // list response.
        String adValueTop = AdsHelper.getHomeAdValue(gaKey, 0);
        AdsHelper.loadStickyAdView(getActivity(), adViewTop, adValueTop);

    }

}
