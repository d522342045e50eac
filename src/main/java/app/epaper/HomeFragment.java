/*
 * Builds the home screen. It loads the home feed over Retrofit, stores it in Realm, reads it back
 * sorted by sequence and keeps only fixed top lists or lists matching the user's saved categories.
 * Those lists go to HomeFeedAdapter along with interest items, extra widgets and CFU articles.
 * Around the feed it runs one-minute polling for an election widget and a cricket scorecard
 * (through CricketCallback), plus an optional web iframe and a city list. onCreateView must set
 * binding and home first, onViewCreated creates the adapter, Retrofit client and polling Handlers,
 * and onResume and onStop start and stop the polling. Taps in the feed come back through the
 * HomeFeedListener methods, which log analytics events and open detail screens.
 */
package app.epaper;

import app.adapters.ElectionAdapter;
import app.adapters.HomeFeedAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.activity.WebStoriesActivity;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.MultipleWidget;
import com.belretra.android.appmodels.cricket.CricketHomeResponseModel;
import com.belretra.android.appmodels.electionModel.StateData;
import com.belretra.android.appmodels.model.HomeRoot;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.appmodels.model.cfuWidget.ArticleSummary;
import com.belretra.android.appmodels.model.cfuWidget.CfcWidgetCallback;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.menu.Section;
import com.belretra.android.appmodels.model.menu.SubList;
import com.belretra.android.appmodels.userjourney.ScreenData;
import com.belretra.android.appmodels.userjourney.UserFlowItem;
import com.belretra.android.appmodels.userjourney.UserFlowModel;
import com.belretra.android.audio.sidemenu.PodcastHome;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.kotlin.article_detail_page.view.ApiService;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.binding.FragmentHomeBinding;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import app.analytics.Analytics;

import app.articledetail.ArticleDetailFragment;

import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.ClickGuard;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;


import app.article.list.ResponseCallback;


import app.dialogs.BottomLoginDialogFragment;

import network.ApiClient;

import app.newsletter.NewsletterFragment;

import app.quiz.QuizWebFragment;

import tracking.AnalyticsTracker;

import app.epaper.WebViewFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeFragment extends BaseFragment implements HomeFeedAdapter.HomeFeedListener {
    /**
     * Name of the SharedPreferences file read in onViewCreated; a non-empty value under
     * KEY_BEARER_TOKEN there makes userType the logged-in value.
     */
    private static final String REF_NAME_LOGIN_CREDENTIAL = "login_credential";
    private static final String KEY_BEARER_TOKEN = "bearer_token";
    private static final String KEY_USER_TYPE_LOGGED_IN = "Logged in";
    private static final String KEY_USER_TYPE_NOT_LOGGED_IN = "Not logged in";
    /**
     * SharedPrefManager key holding the System.currentTimeMillis time of the last successful feed
     * fetch, written only by fetchHomeFeed and compared with refreshInterval by both staleness
     * checks.
     */
    private static final String KEY_HOME_UPDATE_TIME = "home_update_time";
/**
 * 1 * 60 * 1000 = 60,000 ms, one minute; it is both the feed staleness window and the delay
 * between scorecard polls.
 */
private static final long REFUSH_INTERVAL=1 * 60 * 1_000L;

    /**
     * Used by the staleness checks and the election loop; the scorecard loop uses REFUSH_INTERVAL
     * directly, which has the same value.
     */
    public final long refreshInterval = REFUSH_INTERVAL;
    /**
     * Set from the "from" argument in onViewCreated and passed on as the source of podcast and
     * quiz screens; it becomes null when the argument is absent.
     */
    public String source = "";


    /**
     * Assigned in onCreateView; CricketCallback and CricketPageChangeListener also change its
     * cricket views.
     */
    public FragmentHomeBinding binding;
    /**
     * The hosting activity, cast in onCreateView; supplies realm, repository, addFragment, live
     * video playback and header controls.
     */
    public Home home;
    public HomeFeedAdapter homeAdapter;
    public LinearLayoutManager layoutManager;
    public Context context = null;
    public Retrofit retrofit;
    /**
     * CFU widget articles; created empty in onViewCreated, filled in place by loadCfuWidget on
     * success, or replaced by the cached copy on failure.
     */
    public List<ArticleSummary> cfuArticles;
    /**
     * Items of the user-journey interest screen, with those whose key is a saved category marked
     * selected; null until loadUserJourney or applyFilteredLists sets it.
     */
    public List<UserFlowItem> interestItems = null;
    /**
     * Toast text for offline taps, set in setupViews from preferences or the
     * no_internet_connection string.
     */
    public String noInternetMessage = "";
    public SharedPreferences sharedPrefs;
    public String userType;

    public String liveVideoId = "";


    /**
     * Percent marks already logged since the view was created, so each of 25, 50, 75 and 100 is
     * sent at most once per view.
     */
    public List<Integer> scrollDepthMilestones;

        /**
         * Built as buildUrl(menuRoot, baseAPI) plus topStories of the menu's home section;
         * refreshHome only fetches when it is non-blank.
         */
        public String homeFeedUrl;
    public String deviceType = "Phone";

    /**
     * Raw screen position and time of the last ACTION_DOWN on the iframe, used by handleWebTouch
     * to tell a tap from a drag.
     */
    public float touchDownX = 0, touchDownY = 0;
    public long touchDownTime;
        public MenuRoot menuRoot;
    public Realm realm;
    /**
     * Lists kept by applyFilteredLists; refreshHome refetches when this is null or empty, whatever
     * the age of the last fetch.
     */
    public List<com.belretra.android.appmodels.model.List> filteredLists;
    /**
     * Last unfiltered input given to applyFilteredLists, the sorted Realm results.
     */
    public List<com.belretra.android.appmodels.model.List> cachedLists;
    /**
     * Schedules the scorecard loop; created with the no-argument Handler constructor at the end of
     * onViewCreated, so it runs on that thread's looper.
     */
    public Handler scrollHandler;
    /**
     * Reposts itself every REFUSH_INTERVAL; kept so stopScorecardPolling and onDestroy can remove
     * it.
     */
    public Runnable scorecardRunnable;
    /**
     * Reposts itself every refreshInterval on electionHandler; nulled only when the election flag
     * is off.
     */
    public Runnable electionRunnable;
    public Handler electionHandler;

    /**
     * Lets the iframe WebView keep sideways drags from its scrolling parent and turns a short,
     * still tap into a click. DOWN records position and time. MOVE keeps the parent blocked only
     * while the sideways distance exceeds the touch slop, so vertical drags return to the parent.
     * UP calls performClick when the gesture lasted under 200 ms and moved less than the slop on
     * both axes. Returning false lets the WebView still receive every event. Example: slop 8, down
     * at x=100 and up at x=104 after 120 ms gives a click.
     */
    private boolean handleWebTouch(View v, MotionEvent event) {
        ViewConfiguration vc = ViewConfiguration.get(requireActivity());
        int scaledTouchSlop = vc.getScaledTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = Calendar.getInstance().getTimeInMillis();
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                // Blocks interception at the start so the WebView sees the beginning of every
                // gesture.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float xPos = Math.abs(event.getRawX() - touchDownX);
                // Example with slop 8: 20 px sideways keeps the parent blocked; 3 px lets the
                // parent intercept for vertical scrolling.
                v.getParent().requestDisallowInterceptTouchEvent(xPos > scaledTouchSlop);
                break;
            case MotionEvent.ACTION_UP:
                long gestureDuration = Calendar.getInstance().getTimeInMillis() - touchDownTime;
                float touchUpX = event.getRawX();
                float touchUpY = event.getRawY();
                // A short tap without movement is treated as a click on the iframe
                if (gestureDuration < 200) {
                    if (Math.abs(touchUpX - touchDownX) < scaledTouchSlop && Math.abs(touchUpY - touchDownY) < scaledTouchSlop) {
                        binding.iframe.performClick();
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Logs Iframe_homepage with user type, device type and target URL, then opens the target in a
     * WebViewFragment with an empty category. It sets the deviceType field, which onWidgetClick
     * also reports, to Tablet on tablets; nothing in this class sets the field back to Phone.
     */
    private void openIframeUrl(String redirectUrl, View iframeWebView) {
        if (NetworkUtils.isTablet(this.context)) {
            deviceType = "Tablet";
        }
        List<EventModel> eventModals = new ArrayList<>();
        eventModals.add(new EventModel("User_type", userType));
        eventModals.add(new EventModel("Device_type", deviceType));
        eventModals.add(new EventModel("Redirection_url", redirectUrl));
        Analytics.INSTANCE.logEvent(requireContext(), "Iframe_homepage", eventModals);
        Bundle args = new Bundle();
        args.putString("url", redirectUrl);
        args.putString("cat", "");
        Fragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        if (home != null) {
            home.addFragment(fragment, null);
        }

    }
    /**
     * Swipe-to-refresh handler. It restarts election and scorecard polling. Then it reloads the
     * user journey and the feed only when the last fetch is older than refreshInterval or no
     * filtered lists exist. Otherwise, or when homeFeedUrl is blank, it just stops the spinner.
     * Example: a fetch 30 s ago with lists present stops the spinner and fetches nothing; one 90 s
     * ago sends both requests.
     */
    private void refreshHome() {
        try {
            // 0 when no fetch has been stored, so the age test then always passes.
            long lastUpdate = SharedPrefManager.read(KEY_HOME_UPDATE_TIME, 0L);
            if(getContext()!=null){
                startElectionPolling();
                startScorecardPolling();
            }



            if (System.currentTimeMillis() - lastUpdate > refreshInterval || filteredLists == null || filteredLists.isEmpty()) {
                if (homeFeedUrl != null && !homeFeedUrl.trim().isEmpty()) {
                    String configAPI = SharedPrefManager.read("userJourneyApi", "");
                    loadUserJourney(configAPI);

                    // fetchHomeFeed stops the swipe spinner itself and shows the feed progress bar
                    // instead.
                    fetchHomeFeed(homeFeedUrl);
                } else {
                    binding.swipeRefresh.setRefreshing(false);
                }
            } else {

                binding.swipeRefresh.setRefreshing(false);
                return;
            }

        } catch (Exception e) {
            Log.e("Excetion", e.getMessage());

        }
    }

    /**
     * When scrollY decreases (moving back toward the top) the bottom bar is hidden; otherwise it
     * is shown and the scroll depth is checked. Depth is scrollY over the scrollable range, the
     * first child's bottom minus the viewport height, truncated to an int. Only exact hits of 25,
     * 50, 75 or 100 are logged as LS_home_scroll_depth, once each. Example: range 2000 px and
     * scrollY 1000 give 50, logged as 50%. A mark jumped over between two scroll events is not
     * logged.
     */
    private void onHomeScroll(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            if (oldScrollY > scrollY) {
                ((Home) requireActivity()).hideBottomBar();
            } else {
                ((Home) requireActivity()).showBottomBar();
                View child = binding.nestedScrollableView.getChildAt(0);
                if(child!=null){
                    int contentH=child.getBottom()-binding.nestedScrollableView.getHeight();
                    int currentY=binding.nestedScrollableView.getScrollY();
                    // When the content fits the viewport, contentH is 0 or negative and the result
                    // is 0, Integer.MAX_VALUE or negative, none of which is a milestone.
                    int percentage= (int) ((double)currentY/contentH *100);
                    if ((percentage==25 || percentage==50 || percentage==75 || percentage==100) && !scrollDepthMilestones.contains(percentage)) {
                        scrollDepthMilestones.add(percentage);
                        String deviceType = "Phone";
                        if (NetworkUtils.isTablet(requireContext())) {
                            deviceType = "Tablet";
                        }
                        List<EventModel> eventModals = new ArrayList<>();
                        eventModals.add(new EventModel("User_type", userType));
                        eventModals.add(new EventModel("Device_type", deviceType));
                        eventModals.add(new EventModel("Percentage", percentage+"%"));
                        Analytics.INSTANCE.logEvent(requireContext(), "LS_home_scroll_depth", eventModals);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

    }

    /**
     * Restores the CFU article list cached as JSON under cfu_widget_article_list. It returns a new
     * empty list when nothing is stored, when the JSON is malformed or when Gson yields null, and
     * the parsed list otherwise.
     */
    public final List<ArticleSummary> readCfuArticles() {

        String cachedJson =
                SharedPrefManager.read(
                        "cfu_widget_article_list",
                        ""
                );

        // No cached data yet
        if (cachedJson.isEmpty()) {
            return new ArrayList<>();
        }

        try {

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ArticleSummary objects.
            Type type =
                    new com.google.gson.reflect.TypeToken<List<ArticleSummary>>() {
                    }.getType();

            List<ArticleSummary> restoredArticles =
                    new Gson().fromJson(cachedJson, type);

            return restoredArticles != null
                    ? restoredArticles
                    : new ArrayList<>();

        } catch (JsonSyntaxException e) {

            Log.e("CfuWidget", "Failed to parse CFU Widget JSON", e);

            return new ArrayList<>();
        }
    }


    /**
     * Linear search of menuRoot's sections for an exact, case-sensitive key match, returning the
     * first match or null. menuRoot must already be loaded; onMoreClick's catch only logs when it
     * is not.
     */
    public final Section findSectionByKey(String sectionKey) {

        for (Section currentSection : menuRoot.getSections()) {
            if (currentSection.getKey().equals(sectionKey)) {
                return currentSection;
            }
        }
        return null;
    }

    /**
     * Requests the listing URL with /0/4 appended and copies the items of the response's first
     * list into every displayed list whose key is shahar, ignoring case, renaming it to the given
     * city. A failed call or unsuccessful response leaves the displayed lists unchanged.
     */
    public final void loadCityArticles(String listingUrl, String cityName) {

        Call<ArticleRoot> call = retrofit.create(ApiInterface.class).getArticleList(listingUrl + "/0/4");
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ArticleRoot responseData = response.body();

                        for (com.belretra.android.appmodels.model.List list : homeAdapter.getDisplayList()) {
                            // isValid is false for a managed Realm object that has been deleted;
                            // unmanaged copies report true.
                            if (list.isValid()&&list.getKey() != null && list.getKey().equalsIgnoreCase("shahar")) {
                                list.setName(cityName);
                                list.setItems(responseData.getList().get(0).getItems());
                                // The adapter is refreshed once per matching list, inside the
                                // loop.
                                homeAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {

            }
        });
    }

    /**
     * When the is_cfu_widget_active flag is set, asks AppConfigLoader for the CFU articles.
     * Success replaces the contents of cfuArticles, and failure swaps in the cached copy from
     * readCfuArticles. When the flag is off, the cached JSON is set to the empty string, so
     * readCfuArticles later returns an empty list.
     */
    public final void loadCfuWidget() {
        try {
            if (SharedPrefManager.read("is_cfu_widget_active", false)) {
                AppConfigLoader.fetchCfuWidget(requireContext(), new CfcWidgetCallback() {
                    @Override
                    public void onSuccess(List<ArticleSummary> data) {
                        if (data != null) {
                            try {
                                // clear then addAll keeps the same list object; a null result
                                // leaves the previous articles in place.
                                cfuArticles.clear();
                                cfuArticles.addAll(data);
                            } catch (Exception e) {
                                Log.e("Exception", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e("CfuWidget", error != null ? error : "CFU Widget Failed");
                        cfuArticles = readCfuArticles();
                    }
                });

            } else {
                SharedPrefManager.write("cfu_widget_article_list", "");
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Loads city articles when a city listing URL is stored and the saved categories include
     * shahar. Only an empty URL returns early; a URL of spaces alone passes the check and goes on.
     */
    public final void loadCityWidget() {
        try {
            String userTags = SharedPrefManager.read("user_categories", "");
            String cityName = SharedPrefManager.read("user_city", "");
            String listingUrl = SharedPrefManager.read("user_city_url", "");
            if (listingUrl.isBlank() && listingUrl.isEmpty()) {
                return;
            }
            // Exact, case-sensitive match against the comma-separated user_categories value;
            // spaces around entries are not trimmed.
            List<String> userTagsList = Arrays.asList(userTags.split(","));
            if (userTagsList.contains("shahar")) {
                loadCityArticles(listingUrl, cityName);
            }

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }


//Cricket data

    public final void loadCricketData(String url) {
        // Enqueues one scorecard request on the fragment's Retrofit client, set in onViewCreated;
        // CricketCallback renders the result into this fragment's cricket widget.
        Retrofit retrofit = this.retrofit;
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<CricketHomeResponseModel> call = api.getCricketData(url);
        call.enqueue(new CricketCallback(this));

    }

    /**
     * When isScoreCardEnable is YES, in any case, it replaces any running scorecard loop with a
     * new one. The new loop fetches scorecardApi at once and then every REFUSH_INTERVAL. Otherwise
     * it stops the loop and hides the cricket widget. Each request appends ? and five random
     * alphanumeric characters to the URL. The URL is read once here, so a changed preference
     * applies only after the next start.
     */
    public final void startScorecardPolling() {
        try {
            String showScorecard = SharedPrefManager.read("isScoreCardEnable", "NO");
            String url = SharedPrefManager.read("scorecardApi", "NO");
            if (showScorecard.equalsIgnoreCase("YES")) {
            // Removing the old runnable first keeps a single loop queued, since onResume and every
            // swipe refresh call this again.
            if(scorecardRunnable!=null) stopScorecardPolling();
            scorecardRunnable = () -> {
                loadCricketData(url + "?" + AppConfigLoader.randomAlphanumeric(5));
                // Posts whatever the field holds when it runs, which is this same runnable unless
                // a later start has replaced it.
                scrollHandler.postDelayed(scorecardRunnable, REFUSH_INTERVAL);
            };
            scrollHandler.post(scorecardRunnable);
            } else {
                stopScorecardPolling();
                binding.cricketWidget.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Called from onViewCreated with the stored menu. When the last fetch is older than
     * refreshInterval or SharedPrefManager.fromCity is set, it clears that flag and rebuilds
     * homeFeedUrl from the section whose trimmed key is home, ignoring case. It then reloads the
     * user journey and fetches the feed. Without a home section, homeFeedUrl keeps its previous
     * value.
     */
    public void refreshHomeFeedIfStale(MenuRoot menuRoot) {
        try {

            long lastUpdate = SharedPrefManager.read(KEY_HOME_UPDATE_TIME, 0L);
            boolean menuChanged = SharedPrefManager.fromCity;

            if (System.currentTimeMillis() - lastUpdate > refreshInterval || menuChanged) {
                // Reset before fetching, so one city change triggers one refresh.
                SharedPrefManager.fromCity = false;

                Section homeSection = null;
                for (Section section : menuRoot.getSections()) {
                    if (section.getKey().trim().equalsIgnoreCase("home")) {
                        homeSection = section;
                        break;
                    }
                }

                if (homeSection != null) {
                    homeFeedUrl = NetworkUtils.buildUrl(menuRoot, homeSection.getBaseAPI()) + homeSection.getTopStories();
                }

                String configAPI = SharedPrefManager.read("userJourneyApi", "");
                loadUserJourney(configAPI);

                fetchHomeFeed(homeFeedUrl);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }
    /**
     * Fetches the election map, state key to StateData, through ApiClient's Retrofit instance and
     * ApiService. Every response, successful or not, goes to showElectionResults; a network
     * failure hides the widget.
     */
    public final void loadElectionResults(String apiUrl) {
        try {
            Retrofit retrofit = ApiClient.getClient();
            if (retrofit != null) {
                Call<Map<String, StateData>> call = retrofit.create(ApiService.class).getElectionResults(apiUrl);
                if (call != null) call.enqueue(new Callback<>() {
                    @Override
                    public void onResponse
                            (Call<Map<String, StateData>> call,
                                    Response<Map<String, StateData>> response) {
                        showElectionResults(response);

                    }

                    @Override
                    public void onFailure
                            (Call<Map<String, StateData>> call, Throwable t) {
                        hideElection();
                    }
                });

            }

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Reads all stored feed lists from the repository's Realm, sorted by their sequence field,
     * inside a write transaction on home.realm that is committed afterwards. While the fragment is
     * added, the results go to applyFilteredLists, which copies the kept ones out of Realm before
     * the adapter gets them.
     */
    public final void refreshRealmLists() {
        try {

            home.realm.beginTransaction();
            RealmResults<com.belretra.android.appmodels.model.List> lists = home.repository.getRealm().where(com.belretra.android.appmodels.model.List.class).sort("sequence").findAll();
            if (isAdded())
                applyFilteredLists(lists);

            home.realm.commitTransaction();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Downloads the home feed from the given endpoint. On HTTP 200 with a body, it replaces every
     * stored HomeRoot and List in Realm with the response, rebuilds the screen through
     * onHomeUpdated and stores the fetch time. When live TV is enabled and the response carries a
     * video id, the id is cached and playback starts. Any other response or a network failure
     * hides the progress bar and, if still added, shows a try-again toast.
     */
    public final void fetchHomeFeed(String urlEndPoint) {
        binding.swipeRefresh.setRefreshing(false);
        binding.pbFeed.setVisibility(View.VISIBLE);
        Retrofit retrofit = this.retrofit;
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<HomeRoot> call = api.getHomeFeed(urlEndPoint);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<HomeRoot> call, Response<HomeRoot> response) {
                if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                    HomeRoot responseData = response.body();
                    binding.pbFeed.setVisibility(View.GONE);
                    // Delete and insert are two separate transactions; onHomeUpdated reads Realm
                    // back only after both have run.
                    home.realm.executeTransaction(realm -> {
                                realm.delete(HomeRoot.class);
                                realm.delete(com.belretra.android.appmodels.model.List.class);
                            });
                    home.realm.executeTransaction(realm -> realm.insertOrUpdate(responseData));
                    onHomeUpdated();
                    long now = System.currentTimeMillis();
                    // Written only on success, so after a failed fetch the feed still counts as
                    // stale and the next check retries.
                    SharedPrefManager.write(KEY_HOME_UPDATE_TIME, now);
                    try {
                        if (SharedPrefManager.read("enable_live_tv_aos",false)) {
                            // An exception from here on is caught by the inner catch; the feed and
                            // fetch time were already saved.
                            liveVideoId = responseData.getLiveTv().getVideo_id();
                            if (liveVideoId != null && !liveVideoId.isEmpty()) {
                                SharedPrefManager.write("live_video_Id", liveVideoId);

                                home.playLiveVideo(liveVideoId);

                            }

                        }

                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage());

                    }

                } else {
                    binding.pbFeed.setVisibility(View.GONE);
                    if (isAdded())
                        NetworkUtils.showToast(context, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<HomeRoot> call, Throwable t) {
                binding.pbFeed.setVisibility(View.GONE);
                if (isAdded())
                    NetworkUtils.showToast(context, getString(R.string.try_again));
            }
        });


    }

    /**
     * When isIFrameEnable is set, configures the iframe WebView with JavaScript, DOM storage,
     * cache-first loading and wrap-content height. It then loads iFrameUrl from preferences and
     * wires touch and click handling. The view is made visible only once onPageFinished fires. A
     * tap detected by handleWebTouch calls performClick, whose listener opens iFrameRedirectionUrl
     * through openIframeUrl.
     */
    public final void setupIframe() {
        try {
            if(SharedPrefManager.read("isIFrameEnable",false)) {
                binding.iframe.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired and goes to
                // the network only when none exists.
                binding.iframe.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                binding.iframe.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                binding.iframe.getSettings().setDomStorageEnabled(true);
                binding.iframe.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                binding.iframe.getSettings().setUseWideViewPort(true);
                binding.iframe.getSettings().setSavePassword(true);
                binding.iframe.getSettings().setSaveFormData(true);
                binding.iframe.getSettings().setEnableSmoothTransition(true);
                binding.iframe.getSettings().setJavaScriptEnabled(true);
                String iFrameUrl = SharedPrefManager.read("iFrameUrl", "https://results.example/election-panel/iframe/exit-poll.php");
                // Read once here; the click listener keeps this value until setupIframe runs
                // again.
                String redirectUrl = SharedPrefManager.read("iFrameRedirectionUrl", "");
              ViewGroup.LayoutParams params = binding.iframe.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.iframe.setLayoutParams(params);

                binding.iframe.loadUrl(iFrameUrl);
                binding.iframe.setOnTouchListener((v, event) -> {
                    return handleWebTouch(v, event);
                });
                binding.iframe.setOnClickListener(v -> {
                    openIframeUrl(redirectUrl, v);
                });
                binding.iframe.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        binding.iframe.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Fetches the user-journey configuration and stores its third screen (index 2) as JSON under
     * interestScreenData. Each item of that screen's first body block whose key is among the saved
     * user_categories is marked selected. The items then become interestItems, which applyWidgets
     * passes to the adapter. Errors while starting the request are logged, and a failed call does
     * nothing.
     */
    public final void loadUserJourney(String userJourneyUrl) {
        try {
            Retrofit retrofit = this.retrofit;

            // Get ApiInterface instance
            ApiInterface api = retrofit.create(ApiInterface.class);

            Call<UserFlowModel> call = api.getUserJourneyResponse(userJourneyUrl);

            // Execute the call asynchronously
            call.enqueue(new Callback<UserFlowModel>() {
                @Override
                public void onResponse(Call<UserFlowModel> call, Response<UserFlowModel> response) {
                    if (response.isSuccessful()) {
                        UserFlowModel userFlowModel = response.body();
                        if (userFlowModel != null) {
                            ScreenData screenData = userFlowModel.getScreens_data().get(2);
                            Gson gson = new Gson();
                            SharedPrefManager.write("interestScreenData", gson.toJson(screenData));
                            String userTags = SharedPrefManager.read("user_categories", "");
                            String[] userTagsArray = userTags.split(",");
                            ArrayList<String> userTagsList = new ArrayList<>();
                            Collections.addAll(userTagsList, userTagsArray);
                            // Splitting an empty preference yields one empty entry; removing it
                            // keeps an unset preference from counting as a tag.
                            userTagsList.removeAll(Collections.singleton(""));
                            if (!userTagsList.isEmpty()) {
                                for (int i = 0; i < (screenData != null ? screenData.getBody().get(0).getItems().size() : 0); i++) {
                                    if (userTagsList.contains(screenData != null ? screenData.getBody().get(0).getItems().get(i).getKey() : null)) {
                                        if (screenData != null) {
                                            UserFlowItem userFlowItem = screenData.getBody().get(0).getItems().get(i);
                                            if (userFlowItem != null) {
                                                userFlowItem.setSelected(true);
                                            }
                                        }
                                    }
                                }
                            }
                            // Assigned even when no tags are saved, in which case no item is
                            // marked here.
                            interestItems = screenData.getBody().get(0).getItems();
                        }

                    }
                }

                @Override
                public void onFailure(Call<UserFlowModel> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Also used by the election request's failure path.
     */
    public final void hideElection() {
        binding.electionWidget.setVisibility(View.GONE);
    }

    /**
     * Shows the election widget with a horizontal ElectionAdapter when the response succeeds with
     * a non-null body. It hides the widget for an unsuccessful response, a null body or any
     * exception while binding. Each poll builds a new layout manager and adapter.
     */
    public final void showElectionResults(Response<Map<String, StateData>> response) {
        View view = binding.electionWidget;

        try {
            RecyclerView recyclerView = view.findViewById(R.id.election_recyclerView);

            if (response.isSuccessful()) {
                view.setVisibility(View.VISIBLE);
                Map<String, StateData> electionData = response.body();
                if (electionData != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                    ElectionAdapter adapter1 = new ElectionAdapter(requireContext(), electionData);

                    recyclerView.setAdapter(adapter1);
                    recyclerView.setHasFixedSize(true);
                } else {
                    view.setVisibility(View.GONE);
                }

            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            view.setVisibility(View.GONE);
        }

    }


    /**
     * Called once from onViewCreated before retrofit is assigned. It sets up the iframe, starts
     * the CFU request, picks the no-internet text from preferences or the string resource when
     * that is empty, prepares the feed RecyclerView, and wires swipe-to-refresh and scroll
     * tracking.
     */
    public void setupViews() {
        setupIframe();
        loadCfuWidget();

        noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
        if (TextUtils.isEmpty(noInternetMessage))
            noInternetMessage = getString(R.string.no_internet_connection);

        binding.pbFeed.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(context);
        binding.rvHomeFeed.setLayoutManager(layoutManager);
        binding.rvHomeFeed.setItemAnimator(new DefaultItemAnimator());

        binding.swipeRefresh.setOnRefreshListener(this::refreshHome);

        binding.linearLayoutLastReadItem.setVisibility(View.GONE);
        binding.nestedScrollableView.setOnScrollChangeListener(this::onHomeScroll);
    }

    /**
     * Smooth-scrolls the outer NestedScrollView to the top and jumps the RecyclerView to its first
     * item; does nothing while binding is null.
     */
    public final void scrollToTop() {
        try {
            if (binding != null) {
                binding.nestedScrollableView.smoothScrollTo(0, 0);

                RecyclerView.LayoutManager lm = binding.rvHomeFeed.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Opens the item tapped inside a feed widget: the widget comes from listPosition, the item
     * index from the tapped view's Integer tag. The widget key decides first: video keys open
     * VideoViewActivity with the video ids, photo keys open MediaDetailFragment and audio keys
     * open MyPodcast. For other widgets, the item's own post type chooses among those three, a web
     * story or ArticleDetailFragment. Both video paths return early, so only the other paths reach
     * recordArticleRead.
     */
    @Override
    public void onItemClick(View view, int listPosition) {


        try {
            ClickGuard.enabled = false;

            binding.linearLayoutLastReadItem.setVisibility(View.GONE);
            com.belretra.android.appmodels.model.List widget = null;
            if (homeAdapter.getDisplayList() != null)
                widget = homeAdapter.getDisplayList().get(listPosition);


            List<Item> items = widget != null && widget.getItems() != null
                    ? widget.getItems()
                    : Collections.emptyList();

            // Holds only non-null, valid items, so its indexes drift from widget.getItems() once
            // any item is dropped; the audio paths and recordArticleRead index itemList, the
            // photo, web-story and article paths index widget.getItems().
            ArrayList<Item> itemList = new ArrayList<>();
            for (Item item : items) {
                if(item!=null && item.isValid()){
                    itemList.add(item);
                }
            }


            String user = sharedPrefs != null ? sharedPrefs.getString("user_email", "") : "";
            String deviceType = "Phone";
            if (NetworkUtils.isTablet(requireContext())) {
                deviceType = "Tablet";
            }
            // Stops with the no-internet toast before any analytics or navigation.
            if (!NetworkUtils.isConnected(context)) {
                NetworkUtils.showToast(context, noInternetMessage);
                return;
            }
           // A non-Home context or a null widget stops here without logging.
           if( !(requireContext() instanceof Home) || widget == null)
               return;
            String key=widget.getKey()!=null?widget.getKey():"";
            Integer newsPosition = (Integer) view.getTag();
            List<EventModel> eventModals = new ArrayList<>();
            eventModals.add(new EventModel("User_ID", user));
            eventModals.add(new EventModel("Widget_name", key));
            eventModals.add(new EventModel("User_type", userType));
            Analytics.INSTANCE.logEvent(requireContext(), "Homepage_widgets", eventModals);

            // The Homepage_widgets event above is sent even when the tapped view has no tag; only
            // navigation needs it.
            if(newsPosition==null)
                return;
            if("latest-videos".equalsIgnoreCase(key) || "video".equalsIgnoreCase(key) || "videos".equalsIgnoreCase(key)){

                // Items without a video id are left out, so video_list can be shorter than
                // article_list.
                ArrayList<String> videoIdList = new ArrayList<>();
                for (Item videoItem : items) {
                    if (videoItem != null && videoItem.getVideoId() != null) {
                        videoIdList.add(videoItem.getVideoId());
                    }
                }

                Intent intent = new Intent(requireActivity(), VideoViewActivity.class);
                intent.putExtra("position", newsPosition);
                intent.putExtra("video_list", videoIdList);
                intent.putExtra("source", "Top Nav");
                intent.putExtra("section", "Videos");
                intent.putParcelableArrayListExtra("article_list", itemList);
                startActivity(intent);
                return;
            }
            else if("photo".equalsIgnoreCase(key) || "picture-gallery".equalsIgnoreCase(key) || "photos".equalsIgnoreCase(key)){
                Fragment fragment = new MediaDetailFragment();
                Bundle args = new Bundle();
                Item photoItem = widget.getItems() != null ? widget.getItems().get(newsPosition) : null;
                if (photoItem != null) {
                    args.putString("post_id", String.valueOf(photoItem.getId()));
                    args.putString("post_type", widget.getName());
                    args.putString("KEY_GA_SOURCE", "Top Nav:Top news");

                    fragment.setArguments(args);

                    home.addFragment(fragment, null);
                }
            }
            else if("audio".equalsIgnoreCase(key) || "podcast".equalsIgnoreCase(key)){
                Item audioItem = itemList.get(newsPosition);

                if(audioItem!=null){
                    Intent intent = new Intent(requireActivity(), MyPodcast.class);
                    intent.putExtra("podcastUrl", audioItem.getPodcast_url());
                    // bigImage and thumbnail both carry the medium version of the first image.
                    intent.putExtra("bigImage", audioItem.getImages().get(0).getMediumImage());
                    intent.putExtra("thumbnail", audioItem.getImages().get(0).getMediumImage());
                    intent.putExtra("title", audioItem.getHeadline());
                    intent.putExtra("date", audioItem.getPost_modified());
                    intent.putExtra("link", audioItem.getPostUrl());
                    intent.putExtra("content", audioItem.getBody());
                    if (!audioItem.getCategories().isEmpty()) {
                        intent.putExtra("showcategory", audioItem.getCategories().get(0).getName());
                    } else {
                        intent.putExtra("showcategory", "");
                    }
                    intent.putExtra("episodeNumber", audioItem.getEpisode());
                    intent.putExtra("podcastId", String.valueOf(audioItem.getId()));
                    intent.putExtra("category", "podcast_priority");
                    intent.putExtra("from", "podcast");
                    intent.putExtra("source", source);
                    intent.putExtra("position", newsPosition);
                    startActivity(intent);
                }
            }
            else {
                try {
                    // Only the mustread widget sends the extra Must Read event; if that tracking
                    // throws, it is logged and navigation still goes on.
                    if ("mustread".equalsIgnoreCase(widget.getKey())) {
                        AnalyticsTracker.trackEvent(
                                "Must Read",
                                "User_ID", user,
                                "Platform", "Android",
                                "Device_type", deviceType
                        );
                    }
                } catch (Exception ex) {
                    Log.e("Exception", ex.getMessage());
                }

                // Other widgets open the item according to its own post type
                String postType = widget.getItems().get(newsPosition).getPosttype();
                if ("photo".equalsIgnoreCase(postType) || "picture-gallery".equalsIgnoreCase(postType) || "photos".equalsIgnoreCase(postType)) {
                    Fragment fragment = new MediaDetailFragment();
                    Bundle args = new Bundle();
                    args.putString("post_id", String.valueOf(widget.getItems().get(newsPosition).getId()));
                    args.putString("post_type", postType);
                    args.putString("KEY_GA_SOURCE", "Top Nav:Top news");

                    fragment.setArguments(args);

                    home.addFragment(fragment, null);
                }
                else if ("latest-videos".equalsIgnoreCase(postType) || "video".equalsIgnoreCase(postType) || "videos".equalsIgnoreCase(postType)) {
                    ArrayList<String> videoIdList = new ArrayList<>();
                    for (Item videoItem : items) {
                        // Here a missing id becomes the text null, so video_list keeps one entry
                        // per item.
                        videoIdList.add(videoItem.getVideoId() + "");
                    }

                    Intent intent = new Intent(requireActivity(), VideoViewActivity.class);
                    intent.putExtra("position", newsPosition);
                    intent.putExtra("video_list", videoIdList);
                    intent.putExtra("source", "Top Nav");
                    intent.putExtra("section", "Videos");
                    intent.putParcelableArrayListExtra("article_list", itemList);
                    startActivity(intent);
                    return;
                }
                else if ("audio".equalsIgnoreCase(postType) || "podcast".equalsIgnoreCase(postType)) {
                    Item audioItem = itemList.get(newsPosition);
                    Intent intent = new Intent(requireActivity(), MyPodcast.class);
                    intent.putExtra("podcastUrl", audioItem.getPodcast_url());
                    intent.putExtra("bigImage", audioItem.getImages().get(0).getMediumImage());
                    intent.putExtra("thumbnail", audioItem.getImages().get(0).getMediumImage());
                    intent.putExtra("title", audioItem.getHeadline());
                    intent.putExtra("date", audioItem.getPost_modified());
                    intent.putExtra("link", audioItem.getPostUrl());
                    intent.putExtra("content", audioItem.getBody());
                    if (!audioItem.getCategories().isEmpty()) {
                        intent.putExtra("showcategory", audioItem.getCategories().get(0).getName());
                    } else {
                        intent.putExtra("showcategory", "");
                    }
                    intent.putExtra("episodeNumber", audioItem.getEpisode());
                    intent.putExtra("podcastId", audioItem.getId().toString());
                    intent.putExtra("category", "podcast_priority");
                    intent.putExtra("from", "podcast");
                    intent.putExtra("source", source);
                    intent.putExtra("position", newsPosition);
                    startActivity(intent);
                }
                else if ("web-story".equalsIgnoreCase(postType)) {
                    String webStoryUrl = widget.getItems().get(newsPosition).getPostUrl();
                    Intent intent = new Intent(requireContext(), WebStoriesActivity.class);
                    intent.putExtra("WebStoriesUrl", webStoryUrl);
                    startActivity(intent);
                }
                else {
                    Fragment fragment = new ArticleDetailFragment();
                    Bundle args = new Bundle();
                    args.putString("post_id", String.valueOf(widget.getItems().get(newsPosition).getId()));
                    args.putString("post_type", widget.getName());
                    args.putString("KEY_GA_SOURCE", "Top Nav:Top news");
                    args.putString("page_refer_url", "www.newsportal.example");

                    fragment.setArguments(args);

                    home.addFragment(fragment, null);
                }

          }

            // Records the read for the item at the tag index of itemList.
            home.repository.recordArticleRead(itemList.get(newsPosition));

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

    }


    /**
     * Keyed on is_election_field_enable, it removes any previous runnable and posts a new one. On
     * each run that runnable rereads election_widget_api, appends ? and five random alphanumeric
     * characters, calls loadElectionResults and reposts itself after refreshInterval. Because the
     * URL is reread on every run, unlike the scorecard loop, a changed preference applies at the
     * next poll. When the flag is off, the widget is hidden and the runnable removed and nulled.
     */
    public final void startElectionPolling() {
        try {
            if (SharedPrefManager.read("is_election_field_enable", false)) {
                if (electionRunnable != null) {
                    electionHandler.removeCallbacks(electionRunnable);
                }
                electionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        String baseUrl = SharedPrefManager.read("election_widget_api", "");
                        String fullUrl = baseUrl + "?" + AppConfigLoader.randomAlphanumeric(5);
                        loadElectionResults(fullUrl);
                        // Reposting this same object keeps it equal to the stored field, so
                        // removeCallbacks with the field cancels it.
                        electionHandler.postDelayed(this, refreshInterval);
                    }
                };
                electionHandler.post(electionRunnable);
            } else {
                binding.electionWidget.setVisibility(View.GONE);
                if (electionRunnable != null) {
                    electionHandler.removeCallbacks(electionRunnable);
                    electionRunnable = null;
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Shares the tapped item, located by listPosition and the view's Integer tag, through
     * ShareUtils. Then it logs Homepage_article_share with the widget key as Section. A stale
     * position or missing tag ends in the catch, which only logs.
     */
    @Override
    public void onShareClick(View view, int listPosition) {

        try {
            ClickGuard.enabled = false;

            binding.linearLayoutLastReadItem.setVisibility(View.GONE);
            Integer newsPosition = (Integer) view.getTag();
            Item item = homeAdapter.getDisplayList().get(listPosition).getItems().get(newsPosition);
            ShareUtils.shareArticle(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());

            List<EventModel> eventModals = new ArrayList<>();
            eventModals.add(new EventModel("User_type", userType));
            eventModals.add(new EventModel("Section", homeAdapter.getDisplayList().get(listPosition).getKey()));
            Analytics.INSTANCE.logEvent(requireContext(), "Homepage_article_share", eventModals);

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

    }

    /**
     * Rebuilds the screen from Realm; called after each successful feed fetch and after interests
     * are saved.
     */
    public void onHomeUpdated() {

        refreshRealmLists();
    }

    /**
     * Chooses which stored lists appear on the home screen. Three fixed keys, topstories,
     * other-top-news and a premium list, are always kept. Any other list is kept only when its key
     * is in the saved user_categories, and the shahar list is renamed to the saved city. The kept
     * Realm objects are copied out of Realm and passed to applyWidgets. An empty input does
     * nothing beyond setting cachedLists.
     */
    public final void applyFilteredLists(List<com.belretra.android.appmodels.model.List> items) {
        try {
            cachedLists = items;
            if (!items.isEmpty()) {
                String interestScreenData = SharedPrefManager.read("interestScreenData", "");
                // With no stored interest screen, the fixed appVersion is compared with
                // previousVersion, which defaults to another constant. When appVersion is greater,
                // previousVersion is raised to it and the method returns without filtering, so the
                // screen keeps its current content this time. Later calls then compare equal and
                // go on to filtering.
                if (interestScreenData.isBlank()) {
                    BigInteger appVersion = BigInteger.valueOf(2025052611L);
                    String prevVersionStr = SharedPrefManager.read("previousVersion", "2023112311");
                    BigInteger prevVersion = new BigInteger(prevVersionStr);
                    if (appVersion.compareTo(prevVersion) > 0) {
                        SharedPrefManager.write("previousVersion", String.valueOf(appVersion));
                        return;
                    }
                } else {
                    Gson gson = new Gson();
                    ScreenData screenData = gson.fromJson(interestScreenData, ScreenData.class);
                    // The stored screen fills interestItems only when loadUserJourney has not
                    // already set them, so the in-memory selection wins.
                    if (interestItems == null || interestItems.isEmpty())
                        interestItems = screenData.getBody().get(0).getItems();
                }

                filteredLists = new ArrayList<>();
                Set<String> userTagsList = new HashSet<>(
                        Arrays.asList(SharedPrefManager.read("user_categories", "").split(",")));
                // Drops the empty tag that splitting an empty preference produces.
                userTagsList.remove("");

                for (com.belretra.android.appmodels.model.List list : cachedLists) {
                    if(!list.isValid())
                        continue;
                    // These key matches ignore case, while the user-tag match below is exact.
                    if (list.getKey().equalsIgnoreCase("topstories") || list.getKey().equalsIgnoreCase("other-top-news") || list.getKey().equalsIgnoreCase("premium-belretra")) {
                        filteredLists.add(list);
                    } else if (userTagsList.contains(list.getKey())) {
                        if (list.getKey().equalsIgnoreCase("shahar")) {
                            // An empty saved city gives the list a fixed default name; otherwise
                            // it takes the saved city name.
                            if (SharedPrefManager.read("user_city", "").isEmpty()) {
                                list.setName("मुंबई");
                            } else {
                                list.setName(SharedPrefManager.read("user_city", ""));
                            }
                        }
                        filteredLists.add(list);
                    }
                }

                // Detach from Realm
                List<com.belretra.android.appmodels.model.List> detachedList;
                try {
                    // copyFromRealm returns unmanaged copies, so the deletes in fetchHomeFeed do
                    // not invalidate what the adapter holds.
                    detachedList = home.realm.copyFromRealm(filteredLists);
                } catch (Exception ignored) {
                    // Fall back to a fresh Realm instance
                    realm = Realm.getDefaultInstance();
                    detachedList = realm.copyFromRealm(filteredLists);
                    if (realm != null) realm.close();
                }

                applyWidgets(detachedList);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Replaces the children of the given layout with zeroIndex ImageView dots, each with 5 px
     * margins left and right, the first selected and the rest default. Example: zeroIndex 3 gives
     * selected, default, default. A count of 0 just empties the layout; a negative count throws
     * NegativeArraySizeException, which is logged.
     */
    public final void addDots(ViewGroup layout_dotsIndicator, int zeroIndex) {
        try {
            layout_dotsIndicator.removeAllViews();
            ImageView[] indicators = new ImageView[zeroIndex];
            for (int i = 0; i < zeroIndex; i++) {
                indicators[i] = new ImageView(requireContext());
                LinearLayout.LayoutParams params = new
                        LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                indicators[i].setLayoutParams(params);
                if (i == 0) {
                    indicators[i].setImageResource(R.drawable.selected_dot);
                } else {
                    indicators[i].setImageResource(R.drawable.default_dot);
                }
                layout_dotsIndicator.addView(indicators[i]);
                // Raises the dot row above its siblings in its parent; repeating it for each dot
                // has the same effect as once.
                layout_dotsIndicator.bringToFront();

            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Toggles a bookmark on the tapped item. Logged-out users get the login bottom sheet and
     * offline users a toast. The view's selected state gives the current state: selected means
     * remove, otherwise save. The remote call runs first; only its success updates the local
     * repository, and failure sets the selected state back to what it was. The analytics event is
     * sent as soon as the request starts, whatever its outcome.
     */
    @Override   
    public void onBookmarkClick(View view, int listPosition) {

        try {
            boolean isLoggedIn = SharedPrefManager.read("is_logged_in_status", false);
            if (isLoggedIn) {
                if (NetworkUtils.isConnected(requireContext())) {
                    Integer newsPosition = (Integer) view.getTag();
                    Item item = homeAdapter.getDisplayList().get(listPosition).getItems().get(newsPosition);
                    if (view.isSelected()) {
                        binding.pbFeed.setVisibility(View.VISIBLE);
                        // The progress bar shows while the request runs and is hidden in both
                        // callbacks.
                        AppConfigLoader.removeBookmark2(requireContext(), item, new ResponseCallback() {
                            @Override
                            public void onSuccess(String message) {
                                binding.pbFeed.setVisibility(View.GONE);
                                view.setSelected(false);
                                home.repository.removeBookmark(item);
                            }

                            @Override
                            public void onFailure(String error) {
                                binding.pbFeed.setVisibility(View.GONE);
                                view.setSelected(true);
                            }
                        });
                    } else {
                        binding.pbFeed.setVisibility(View.VISIBLE);
                        AppConfigLoader.saveBookmark2(requireContext(), item, new ResponseCallback() {
                            @Override
                            public void onSuccess(String message) {
                                binding.pbFeed.setVisibility(View.GONE);
                                view.setSelected(true);
                                home.repository.addBookmark(item);
                            }

                            @Override
                            public void onFailure(String error) {
                                binding.pbFeed.setVisibility(View.GONE);
                                view.setSelected(false);
                            }
                        });
                    }

                    List<EventModel> eventModals = new ArrayList<>();
                    eventModals.add(new EventModel("User_type", userType));
                    eventModals.add(new EventModel("Section", homeAdapter.getDisplayList().get(listPosition).getKey()));
                    Analytics.INSTANCE.logEvent(requireContext(), "Homepage_article_save", eventModals);
                } else {
                    NetworkUtils.showToast(context, getString(R.string.no_internet_connection));
                }
            } else {
                BottomLoginDialogFragment loginDialog = BottomLoginDialogFragment.newInstance("BookMark");
                loginDialog.show(requireActivity().getSupportFragmentManager(), "BottomLoginDialogFragment");
            }

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

    }

    /**
     * Hands the filtered lists to the adapter together with interestItems, the CFU articles and
     * the extra widgets from the multiple_widget JSON. Only enabled widgets are kept, sorted by
     * widgetSequence. Example: sequences 3 (enabled), 1 (disabled), 2 (enabled) become [2, 3].
     * Below API 24 the stream filtering is skipped and the widget list stays empty. Finally it
     * loads the city list, which overwrites the shahar entry when its request returns.
     */
    public final void applyWidgets(List<com.belretra.android.appmodels.model.List> items) {
        try {
            String multipleWidgetsJson = SharedPrefManager.read("multiple_widget", "");

            List<MultipleWidget> validWidgets = new ArrayList<>();

            if (!multipleWidgetsJson.isEmpty()) {
                MultipleWidget[] widgetArray =
                        new Gson().fromJson(
                                multipleWidgetsJson,
                                MultipleWidget[].class
                        );


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    validWidgets = Arrays.stream(widgetArray)
                            .filter(MultipleWidget::isWidgetEnable)
                            .sorted(Comparator.comparingInt(MultipleWidget::getWidgetSequence))
                            .collect(Collectors.toList());
                }
            }

            // Falls back to the cached JSON when the list has not been created yet.
            if(cfuArticles==null){
                cfuArticles = readCfuArticles();
            }

            homeAdapter.setData(
                    items,
                    interestItems,
                    validWidgets,
                    cfuArticles
            );

            // ----------------------------------------------------------
            // Refresh RecyclerView UI
            // ----------------------------------------------------------
            homeAdapter.notifyDataSetChanged();
            // ----------------------------------------------------------
            // Apply dynamic city widget if required
            // ----------------------------------------------------------

            loadCityWidget();

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Handles a widget's More link. Position 0 opens an ArticleListFragment for that list's own
     * link. Other positions look up the menu section with the same key: audio opens PodcastHome. A
     * section without sub-lists opens a WebViewFragment when webview is yes, or else an
     * ArticleListFragment for buildUrl plus listing. A section with sub-lists opens
     * SectionListFragment, preselecting the saved city position for shahar. Both paths log
     * Homepage_widgets before navigating, and nothing opens when no section matches.
     */
    @Override
    public void onMoreClick(View view, int position) {
        try {
            if (position == 0) {
                ClickGuard.enabled = false;

                binding.linearLayoutLastReadItem.setVisibility(View.GONE);
                Bundle args = new Bundle();
                String link = homeAdapter.getDisplayList().get(position).getLink();
                args.putString("title", homeAdapter.getDisplayList().get(position).getName());
                args.putString("url", link);
                args.putString("from", "More");
                args.putString("post_type", homeAdapter.getDisplayList().get(position).getName());
                args.putBoolean("header", true);
                args.putString("KEY_GA_KEY", homeAdapter.getDisplayList().get(position).getKey());
                Fragment fragment = new ArticleListFragment();
                fragment.setArguments(args);
                String userEmail = !sharedPrefs.getString("user_email", "").isEmpty() ? sharedPrefs.getString("user_email", "") : "";
                List<EventModel> eventModals = new ArrayList<>();
                eventModals.add(new EventModel("User_ID", userEmail));
                eventModals.add(new EventModel("Widget_name", homeAdapter.getDisplayList().get(position).getKey()));
                eventModals.add(new EventModel("User_type", userType));
                Analytics.INSTANCE.logEvent(requireContext(), "Homepage_widgets", eventModals);

                if (home != null) {
                    home.addFragment(fragment, null);
                }

            } else {
                ClickGuard.enabled = false;

                binding.linearLayoutLastReadItem.setVisibility(View.GONE);
                Section section = findSectionByKey(homeAdapter.getDisplayList().get(position).getKey());
                String userEmail = !sharedPrefs.getString("user_email", "").isEmpty() ? sharedPrefs.getString("user_email", "") : "";
                List<EventModel> eventModals = new ArrayList<>();
                eventModals.add(new EventModel("User_ID", userEmail));
                eventModals.add(new EventModel("Widget_name", homeAdapter.getDisplayList().get(position).getKey()));
                eventModals.add(new EventModel("User_type", userType));
                Analytics.INSTANCE.logEvent(requireContext(), "Homepage_widgets", eventModals);
                Bundle args = new Bundle();

                if (section != null && section.getKey() != null && section.getKey().equalsIgnoreCase("audio")) {
                    String listingUrl = NetworkUtils.buildUrl(menuRoot, section.getBaseAPI().trim()) + section.getListing();
                    Intent intent = new Intent(requireContext(), PodcastHome.class);
                    intent.putExtra("url", listingUrl);
                    intent.putExtra("category", "Audio");
                    intent.putExtra("from", "Menu");
                    requireContext().startActivity(intent);
                } else {
                    if (section != null) {
                        if (section.getSubList() == null || section.getSubList().isEmpty()) {
                            // A section missing either its base API or its listing path opens
                            // nothing.
                            if (section.getBaseAPI().trim().isEmpty() || section.getListing().trim().isEmpty())
                                return;
                            if (section.getWebview() != null && section.getWebview().equalsIgnoreCase("yes")) {
                                // Web-view sections load the listing value as it stands, without
                                // the base API in front.
                                args.putString("url", section.getListing());
                                args.putString("title", section.getName());
                                args.putString("cat", "");
                                Fragment fragment = new WebViewFragment();
                                fragment.setArguments(args);
                                if (home != null) {
                                    home.addFragment(fragment, null);
                                }
                            } else {
                                String listingUrl = NetworkUtils.buildUrl(menuRoot, section.getBaseAPI().trim()) + section.getListing();
                                args.putString("title", section.getName());
                                args.putString("url", listingUrl);
                                args.putString("from", "More");
                                args.putString("post_type", section.getName());
                                args.putBoolean("header", true);
                                args.putString("KEY_GA_KEY", section.getKey());
                                Fragment fragment = new ArticleListFragment();
                                fragment.setArguments(args);
                                if (home != null) {
                                    home.addFragment(fragment, null);
                                }
                            }
                        } else {
                            ArrayList<SubList> subLists = new ArrayList<>();

                            for (SubList subList : section.getSubList()) {
                                subLists.add(subList);
                            }
                            args.putString("title", section.getName());
                            args.putParcelableArrayList("list", subLists);
                            if (section.getKey().equalsIgnoreCase("shahar")) {
                                // Stored as a long and narrowed to int for the fragment argument.
                                Long position1 = SharedPrefManager.read("user_city_position", 0L);
                                args.putInt("position", position1.intValue());

                            }
                            args.putString("source", "More:" + section.getKey());
                            Fragment fragment = new SectionListFragment();
                            fragment.setArguments(args);

                            if (home != null) {
                                home.addFragment(fragment, null);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Saves the interests chosen in the feed's interest widget. An empty selection only shows the
     * update message and scrolls to the top. Fewer than 4 keys shows the validation message and
     * saves nothing. Otherwise the keys are stored comma-joined in user_categories if changed, an
     * event with names and count is logged, and the interests are sent through AppConfigLoader.
     * The home screen is then refiltered from Realm. Example: [a, b, c] is rejected; [a, b, c, d]
     * is saved as a,b,c,d with Count 4.
     */
    @Override
    public void onInterestSaved(ArrayList<String> selectedKeys) {
        try {
            if (context == null) {
                context = getContext();
            }

            if (context == null) return;

            // Nothing selected: only show the update message and scroll to top
            if (selectedKeys == null || selectedKeys.isEmpty()) {
                // Text comes from preferences, with a built-in default string.
                String msg = SharedPrefManager.read(
                        "homeHomeInterestUpdateMsg",
                        "तुमचं होमपेज आधीच अपडेट केले आहे"
                );
                NetworkUtils.showToast(context, msg);

                scrollToTop();
                return;
            }

            // Minimum validation
            if (selectedKeys.size() < 4) {
                String msg = SharedPrefManager.read(
                        "miscellaneousSelectValidationMessage",
                        "कृपया, पुढे जाण्यासाठी आवडीचे किमान ४ विषय निवडा"
                );
                NetworkUtils.showToast(context, msg);
                return;
            }

            // Persist selection as comma-separated values
            String joined = TextUtils.join(",", selectedKeys);
            String previousInterests  = SharedPrefManager.read("user_categories", "");
            // The write is skipped only when the joined string is identical, order included.
            if (!joined.equals(previousInterests)) {
               SharedPrefManager.write("user_categories", joined);
            }


            List<EventModel> eventModals = new ArrayList<>();
            if (userType != null) {
                eventModals.add(new EventModel("User_type", userType));
            }

            eventModals.add(new EventModel("Interest_name", joined));
            eventModals.add(new EventModel("Count", String.valueOf(selectedKeys.size())));
            if (context != null) {
                Analytics.INSTANCE.logEvent(context, "Your_interest", eventModals);
                AppConfigLoader.sendUserInterest(context);
            }


            String msg = SharedPrefManager.read(
                    "homeHomeInterestUpdateMsg",
                    "तुमचं होमपेज आधीच अपडेट केले आहे"
            );

            if (!TextUtils.isEmpty(msg)) {
                NetworkUtils.showToast(context, msg);
            }


            // applyFilteredLists reads user_categories, so the write above must happen before this
            // call for the new choice to show.
            onHomeUpdated();
            scrollToTop();


        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Opens a configured extra widget in QuizWebFragment with its URL, name and toolbar title,
     * after logging an event named after the widget. Example: widget name quiz logs quiz_widget. A
     * missing name shows a try-again toast; being offline shows a connection toast.
     */
    @Override
    public void onWidgetClick(MultipleWidget widget) {
        try {
            if (NetworkUtils.isConnected(context)) {
                String widgetName = widget.getWidgetName();
                if(widgetName==null || widgetName.isEmpty()){
                    NetworkUtils.showToast(requireContext(), requireActivity().getString(R.string.try_again));
                    return;
                }

                // A null user type or device type is sent as empty text.
                List<EventModel> eventModals = Arrays.asList(
                        new EventModel("User_type", userType != null ? userType : ""),
                        new EventModel("Device_type", deviceType != null ? deviceType : ""),
                        new EventModel("Place", "Homepage")
                );
                Analytics.INSTANCE.logEvent(requireContext(), widgetName + "_widget", eventModals);

                Fragment fragment = new QuizWebFragment();
                Bundle args = new Bundle();
                args.putString("from", source);
                args.putString("url", widget.getWidgetUrl());
                args.putString("cat", widgetName);
                args.putString("key_toolbar_title", widget.getWidgetTitle());

                fragment.setArguments(args);
                home.addFragment(fragment, null);
                return;
            }
             else {
                NetworkUtils.showToast(context, context.getString(R.string.check_your_internet_connection));
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Opens NewsletterFragment with empty post arguments and logs Newsletter_widget. Offline,
     * nothing happens; when the context is not the Home activity, the no-internet message is shown
     * instead.
     */
    @Override
    public void onNewsletterClick() {
        try {
            if (NetworkUtils.isConnected(context)) {
                if (requireContext() instanceof Home) {
                    List<EventModel> eventModals = new ArrayList<>();
                    eventModals.add(new EventModel("User_type", userType != null ? userType : ""));

                    Analytics.INSTANCE.logEvent(requireContext(), "Newsletter_widget", eventModals);

                    Fragment fragment = new NewsletterFragment();
                    Bundle args = new Bundle();
                    args.putString("post_id", "");
                    args.putString("post_type", "");
                    args.putString("redirectFrom", "");
                    args.putString("webStoryLink", "");
                    fragment.setArguments(args);

                    home.addFragment(fragment, null);
                } else {
                    NetworkUtils.showToast(context, noInternetMessage);
                }

            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Inflates the binding and caches the Home activity and context. Every other method reaches
     * views through binding, so this must run first, and the cast requires the host to be Home.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        home = (Home) requireActivity();
        context = getContext();
        return binding.getRoot();
    }

    /**
     * onStop, which runs before onDestroy, already stops both loops; this repeats the scorecard
     * removal.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(scorecardRunnable!=null)
            scrollHandler.removeCallbacks(scorecardRunnable);

    }

    /**
     * Only removes queued runs; the runnable field stays set, whereas the election loop is nulled
     * when disabled.
     */
    private void stopScorecardPolling() {
        if (scorecardRunnable != null) {
            scrollHandler.removeCallbacks(scorecardRunnable);
        }
    }

    /**
     * Restarts both polling loops stopped in onStop and restores the header and bottom-navigation
     * state. While the HomeFeedUpdate flag is empty, it also sets the flag and fetches the feed
     * from the menu's home section, or from a fixed fallback URL when the menu or section is
     * missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getContext()!=null){
           startElectionPolling();
           startScorecardPolling();
        }

        if (home != null) {
            home.setHeaderVisible(true);
            home.updateHeader();
            home.setBottomNavVisible(false);
            home.setRippleEnabled(SharedPrefManager.read("notification_center_ripple", false));
        }
        // The flag is written before the fetch, and once set it stays set here, so this block runs
        // only while HomeFeedUpdate is empty.
        if(SharedPrefManager.read("HomeFeedUpdate","").isEmpty()){
            SharedPrefManager.write("HomeFeedUpdate","done");
            String jsonString = SharedPrefManager.read("menuJson", "");
            Gson gson = new Gson();
            menuRoot = gson.fromJson(jsonString, MenuRoot.class);
            Section homeSection = null;

            if (menuRoot != null) {
                for (Section section : menuRoot.getSections()) {
                    if (section.getKey().trim().equalsIgnoreCase("home")) {
                        homeSection = section;
                        break;
                    }
                }
            }
            if(menuRoot!=null && homeSection!=null){
                homeFeedUrl = NetworkUtils.buildUrl(menuRoot, homeSection.getBaseAPI()) + homeSection.getTopStories();

            }else{
                homeFeedUrl="https://feeds.example/app-feed-2018/live/v2.0.1/home.json";
            }


            fetchHomeFeed(homeFeedUrl);
        }

    }

    /**
     * Stops election and scorecard polling while the fragment is not visible; both runnables are
     * kept so the next start can remove and replace them.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (electionRunnable != null) {
            electionHandler.removeCallbacks(electionRunnable);
        }
        stopScorecardPolling();
    }

    /**
     * Sets up the fragment in dependency order. Lists and views come first, then retrofit, which
     * every request needs. Next the stored menu triggers a feed refresh if stale, then the adapter
     * is created before refreshRealmLists fills it from Realm. After that the login state is read,
     * header, ads and cached live video are set up, and finally the two polling Handlers are
     * created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            source = getArguments().getString("from");
        }
        scrollDepthMilestones = new ArrayList<>();
        cfuArticles = new ArrayList<>();
        setupViews();
        retrofit = ApiClient.getClient();
        String jsonString = SharedPrefManager.read("menuJson", "");
        Gson gson = new Gson();
        // Null when no menu JSON is stored, and the staleness refresh is then skipped.
        menuRoot = gson.fromJson(jsonString, MenuRoot.class);
        if (menuRoot != null)
            refreshHomeFeedIfStale(menuRoot);
        homeAdapter = new HomeFeedAdapter(requireContext(),this, this);
        binding.rvHomeFeed.setAdapter(homeAdapter);

        refreshRealmLists();
        try {
            sharedPrefs = requireContext().getSharedPreferences(REF_NAME_LOGIN_CREDENTIAL, Context.MODE_PRIVATE);
            String bearerToken = sharedPrefs.getString(KEY_BEARER_TOKEN, "");
            if (!bearerToken.isEmpty()) {
                userType = KEY_USER_TYPE_LOGGED_IN;
            } else {
                userType = KEY_USER_TYPE_NOT_LOGGED_IN;
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        if (home != null) {
            home.setHeaderVisible(true);
            home.updateHeader();
            home.setBottomNavVisible(false);
            home.setRippleEnabled(SharedPrefManager.read("notification_center_ripple", false));
        }
        AdsHelper.loadStickyAdView(requireActivity(), binding.adViewTop.root, AdsHelper.getHomeAdValue("home", 0));
        AdsHelper.loadStickyAdView(requireActivity(), binding.adViewBottom.root, AdsHelper.getHomeAdValue("home", 3));

        if (SharedPrefManager.read("enable_live_tv_aos",false)) {
            liveVideoId = SharedPrefManager.read("live_video_Id", "");
            // A cached video id from an earlier feed response starts playback right away, without
            // waiting for a new fetch.
            if (!liveVideoId.isBlank() && !liveVideoId.isEmpty())
                home.playLiveVideo(liveVideoId);
        }

        // Both Handlers are created here, before onResume first calls startScorecardPolling and
        // startElectionPolling, which post to them.
        scrollHandler = new Handler();
        electionHandler = new Handler();
    }
}
