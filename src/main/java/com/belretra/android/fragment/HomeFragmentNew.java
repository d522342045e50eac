/*
 * Runs the app's home screen: a RecyclerView of feed widgets read from the Realm cache, plus
 * cricket and election widgets that poll every minute, two ad slots and a live video.
 * onViewCreated reads the saved menu JSON. getData then fetches the feed only when the cache is
 * stale. getHomeApiData replaces the cached rows and calls refreshFeed, which goes through
 * getFeedFromDB into setHomeFeedData to filter by saved interests and bind HomeFeedAdapter. The
 * adapter's click callbacks open detail screens through the Home activity, which also owns the
 * Realm instance and controller used here.
 */
package com.belretra.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.viewerlib.helper.Helper;
import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.adapter.ElectionAdapter;
import com.belretra.android.adapter.HomeFeedAdapter;
import com.belretra.android.audio.sidemenu.PodcastHome;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.databinding.FragmentHomeBinding;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen;
import com.belretra.android.kotlin.articleDetailPage.view.ApiService;
import com.belretra.android.kotlin.client.RetrofitClient;
import com.belretra.android.kotlin.cricket.fragment.adapter.CricketPagerAdapter;
import com.belretra.android.kotlin.cricket.fragment.model.CricketHomeResponseModel;
import com.belretra.android.kotlin.electionModel.StateData;
import com.belretra.android.kotlin.introduction.model.Item;
import com.belretra.android.kotlin.introduction.model.Screen;
import com.belretra.android.kotlin.introduction.model.UserFlowModel;
import com.belretra.android.model.HomeRoot;
import com.belretra.android.model.articleList.ArticleRoot;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.menu.Section;
import com.belretra.android.model.menu.SubList;
import com.belretra.android.newsletter.NewsLetterFragment;
import com.belretra.android.quizwidget.view.QuizWidgetActivity;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.CommonFun;
import com.belretra.android.utility.Constants;
import com.belretra.android.utility.RealmController;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Home's menu callback lands in getData and HomeFeedAdapter's listener lands in the click methods
 * below; all of them rely on onViewCreated having already set binding, spLogin, retrofit and
 * userType.
 */
public class HomeFragmentNew extends BaseFragment implements Home.MenuApiCallback, HomeFeedAdapter.HomeFeedAdapterListener {

    /**
     * 60,000 ms, one minute; serves both as the minimum age of the cached feed before a new fetch
     * and as the delay between cricket and election polls.
     */
    private final long REFRESH_INTERVAL = 60000;

    /**
     * homeApiUrl is built by getData from the menu section keyed "home" and stays null when no
     * menu JSON was saved; from comes from the "from" argument and is passed on as the podcast
     * screen's source.
     */
    private String homeApiUrl, from = "";
    private MenuRoot menuRoot;
    private FragmentHomeBinding binding;
    /**
     * Interest items passed to the feed adapter; filled from the saved interestScreenData only
     * while null or empty, and replaced whenever the user-journey response arrives.
     */
    List<Item> interestList = null;

    /**
     * Opened only by setHomeFeedData's fallback copy path and closed straight after that copy.
     */
    public Realm fRealm;
    private HomeFeedAdapter homeFeedAdapter;
    /**
     * Unfiltered widget list last passed to setHomeFeedData.
     */
    List<com.belretra.android.model.List> newsFeedList;
    /**
     * Filtered widgets; when null or empty, swipe refresh refetches whatever the cache age.
     */
    private List<com.belretra.android.model.List> tempFeedList;
    private Home homeActivity;
    private Retrofit retrofit;
    SharedPreferences spLogin;
    /**
     * videoId starts from the "live_video_Id" preference and is overwritten when a home response
     * carries a live TV embed.
     */
    String noInternetTxt = "", videoId = "";
    LinearLayoutManager mLayoutManager;
    public RealmController realmController;
    private Context mContext = null;
    /**
     * Each handler/runnable pair forms a self re-posting chain; the runnable is kept so the chain
     * can be removed before a new one starts or when the fragment stops.
     */
    Handler cricketHandler, electionHandler;
    Runnable cricketRunnable,electionRunnable;
    /**
     * Kept so each cricket response can unregister the previous page callback before registering
     * its own.
     */
    private ViewPager2.OnPageChangeCallback cricketPageCallback;
    /**
     * Scroll-depth marks already reported since the view was created, so each of 25, 50, 75 and
     * 100 is sent at most once per view.
     */
    List<Integer> scrollEvents;
    /**
     * "Logged in" when login_credential holds a non-empty bearer_token, otherwise "Not logged in";
     * attached to every analytics event this fragment sends.
     */
    String userType;

    /**
     * Alphabet for getRandomString: ten digits and 26 lower-case letters, 36 characters in all.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // The cast fails with ClassCastException under any activity other than Home, and all later
        // navigation goes through this reference.
        homeActivity = (Home) requireActivity();
        // Cached for Toasts, internet checks and the layout manager built in initViews.
        mContext=getContext();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, from keeps its empty default.
        if (getArguments() != null) from = getArguments().getString("from");
        // Created fresh for each view, so scroll-depth events can fire again after the view is
        // recreated.
        scrollEvents = new ArrayList<>();
        // initViews must run before data is bound because it sets the layout manager, the
        // no-internet text and the refresh and scroll listeners.
        initViews();
        // retrofit has to be assigned before getData, since getUserFlowResponse and getHomeApiData
        // both create services from it.
        retrofit = RetrofitClientInstance.getRetrofitInstance();
        String json = SharedPrefManager.read("menuJson", "");
        Gson gson = new Gson();
        // With no saved menu the read gives an empty string, Gson returns null, and no network
        // fetch starts; only the cached feed is shown.
        menuRoot = gson.fromJson(json, MenuRoot.class);
        if (menuRoot != null) {
            getData(menuRoot);
        }
        // Shows whatever feed is already cached, independent of whether a network fetch was
        // started above.
        getFeedFromDB();
        // The bearer token's presence alone decides userType; its value is never inspected.
        spLogin = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        if (!spLogin.getString("bearer_token", "").equalsIgnoreCase("")) {
            userType = "Logged in";
        } else {
            userType = "Not logged in";
        }
        if (homeActivity != null) {
            homeActivity.showHomeHeader(true);
            homeActivity.showHomeSubtitle();
            homeActivity.showBackButton(false);
            homeActivity.setNotificationIcon(SharedPrefManager.read("notification_center_ripple", false));
        }

        // A live video id saved by an earlier home response starts playing at once, without
        // waiting for a new response.
        videoId = SharedPrefManager.read("live_video_Id","");
        if(!videoId.equalsIgnoreCase("")){
            homeActivity.playVideo(videoId);
        }

        // The top slot uses ad index 0 of the "home" codes.
        ShowAd.loadTopStickyAd(requireActivity(), binding.adViewTop.adViewInside, ShowAd.getAdCode("home", 0));
        ShowAd.loadTopStickyAd(requireActivity(), binding.adViewBottom.adViewInside, ShowAd.getAdCode("home", 3)); // used index 3 for bottom ad

        // Created here, before onResume first starts the polling chains that post to them.
        cricketHandler = new Handler();
        electionHandler = new Handler();

    }

    void initViews() {
        // Server-supplied offline message; the string resource is used only when the stored text
        // is empty.
        noInternetTxt = SharedPrefManager.read("miscellaneousNoInternet", "");
        if (TextUtils.isEmpty(noInternetTxt))
            noInternetTxt = getString(R.string.no_internet_connection);
        binding.pbFeed.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(mContext);
        binding.rvHomeFeed.setLayoutManager(mLayoutManager);
        binding.rvHomeFeed.setItemAnimator(new DefaultItemAnimator());
        // Every swipe restarts cricket and election polling, but the feed is refetched only when
        // the last update is older than REFRESH_INTERVAL or no widget passed the filter; for
        // example, an update 30,000 ms ago with a non-empty feed just stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            long home_update_time = SharedPrefManager.read("home_update_time", (long) 0);
            if (getContext() != null) {
                refreshElectionResult();
                getCricketScoreWithTimer();
            }
            if (System.currentTimeMillis() - home_update_time > REFRESH_INTERVAL || tempFeedList == null || tempFeedList.isEmpty()) {
                if (homeApiUrl != null && homeApiUrl.trim().length() > 0) {
                    // The user-journey request runs alongside the feed request so interestList is
                    // refreshed together with the widgets.
                    getUserFlowResponse(SharedPrefManager.read("userJourneyApi", ""));
                    getHomeApiData(homeApiUrl);
                } else {
                    binding.swipeRefresh.setRefreshing(false);
                }
            } else {
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        binding.linearLayoutLastReadItem.setVisibility(View.GONE);
        // Scrolling up shows the bottom bar; scrolling down hides it and may report scroll depth.
        binding.nestedScrollableView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (oldScrollY > scrollY) {
                ((Home) requireActivity()).showBottomBar();
            } else {
                ((Home) requireActivity()).hideBottomBar();
                View child = binding.nestedScrollableView.getChildAt(0);
                if (child != null) {
                    int childHeight = child.getBottom();
                    int parentHeight = binding.nestedScrollableView.getHeight();
                    // scrollRange is the largest possible scrollY: content bottom minus viewport
                    // height, e.g. 3000 - 1000 = 2000.
                    int scrollRange = childHeight - parentHeight;
                    double v1 = binding.nestedScrollableView.getScrollY();
                    // Truncated percentage of that range: scrollY 500 of 2000 gives (500 / 2000) *
                    // 100 = 25.
                    int percentage = (int) ((v1 / scrollRange) * 100);
                    // Only exact values match, so a scroll event landing on 49 or 51 reports
                    // nothing for the 50 mark.
                    if (percentage == 25 || percentage == 50 || percentage == 75 || percentage == 100) {
                        if (!scrollEvents.contains(percentage)) {
                            scrollEvents.add(percentage);
                            boolean isTablet = AppUtil.isTablet(requireContext());
                            String deviceType = isTablet ? "Tablet" : "Phone";
                            List<EventModel> events = new ArrayList<>();
                            events.add(new EventModel("User_type", userType));
                            events.add(new EventModel("Device_type", deviceType));
                            String percentage1 = String.valueOf(percentage);
                            events.add(new EventModel("Percentage", percentage1+"%"));
                            AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "LS_home_scroll_depth", events);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both pollers remove their pending runnable before posting a new one, so repeated resumes
        // keep one chain each.
        if (getContext() != null) {
            refreshElectionResult();
            getCricketScoreWithTimer();
        }
        // Same header setup as onViewCreated, reapplied each time the fragment returns to the
        // foreground.
        if (homeActivity != null) {
            homeActivity.showHomeHeader(true);
            homeActivity.showHomeSubtitle();
            homeActivity.showBackButton(false);
            homeActivity.setNotificationIcon(SharedPrefManager.read("notification_center_ripple", false));
        }

    }

    /**
     * Returns the versionCode of the package named by Helper.getPackageName(), or -1 when the
     * package manager cannot find it.
     */
    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(Helper.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Filters the feed widgets by the user's interests and binds the adapter. Top stories,
     * other-top-news and premium-belretra always show. Other widgets show only if their key is in
     * user_categories.
     */
    private void setHomeFeedData(List<com.belretra.android.model.List> homeFeedList) {
        // The unfiltered list is stored even when it is empty; an empty list binds no adapter and
        // leaves the previous one in place.
        newsFeedList = homeFeedList;
        if (newsFeedList.size() > 0) {

            String interestScreenData = SharedPrefManager.read("interestScreenData", "");

            // With no saved interest screen, a stored previousVersion (default 2023112311) below
            // the fixed 2024030411 is raised to it and the method returns before binding anything;
            // on the next call the values are equal and filtering goes ahead.
            if (interestScreenData.isBlank()) {
                BigInteger currentVersion = BigInteger.valueOf(2024030411L);
                // Long.parseLong throws NumberFormatException if the stored value is not numeric.
                BigInteger previousVersion = BigInteger.valueOf(Long.parseLong(SharedPrefManager.read("previousVersion", "2023112311")));
                if(currentVersion.compareTo(previousVersion) > 0){
                    SharedPrefManager.write("previousVersion", String.valueOf(currentVersion));
                    return;
                }


            } else {
                // Takes the items of the first body entry as the interest list, unless
                // getUserFlowResponse already filled it.
                Screen screen = new Gson().fromJson(interestScreenData, Screen.class);
                if (interestList == null || interestList.isEmpty()) {
                    interestList = screen.getBody().get(0).getItems();
                }
            }
            tempFeedList = new ArrayList<>();
            // user_categories is a comma-joined string, as written by onInterestBtnClick; "a,b,"
            // splits into ["a", "b"], while an empty preference splits into [""], which the next
            // lines remove.
            String[] userInterests = SharedPrefManager.read("user_categories", "").split(",");
            List<String> categoryList = new ArrayList<>();
            Collections.addAll(categoryList, userInterests);
            categoryList.removeAll(Collections.singleton(""));
            for (com.belretra.android.model.List feed : newsFeedList) {
                // Skips Realm objects that are no longer valid, such as rows deleted by a later
                // refresh.
                if (feed.isValid()) {
                    // The three fixed keys match case-insensitively, whereas categoryList.contains
                    // below is case-sensitive.
                    if (feed.getKey().equalsIgnoreCase("topstories") || feed.getKey().equalsIgnoreCase("other-top-news") || feed.getKey().equalsIgnoreCase("premium-belretra")) {
                        // Add regardless of user interests
                        tempFeedList.add(feed);
                    } else if (categoryList.contains(feed.getKey())) {
                        // Add only if it matches user interests
                        if(feed.getKey().equalsIgnoreCase("shahar")){
                            // The "shahar" widget is named after the saved user_city, or a fixed
                            // default name when none is saved. On a managed Realm row this setName
                            // is a database write, which is why getFeedFromDB opens a transaction
                            // around this method.
                            if(SharedPrefManager.read("user_city","").equalsIgnoreCase("")){
                                feed.setName("मुंबई");
                            }else{
                               feed.setName(SharedPrefManager.read("user_city",""));
                            }
                        }
                        tempFeedList.add(feed);
                    }
                }
            }

            List<com.belretra.android.model.List> finalTempFeedList;
            try {
                // copyFromRealm gives the adapter unmanaged copies that survive the row deletion
                // in getHomeApiData.
                finalTempFeedList = homeActivity.fRealm.copyFromRealm(tempFeedList);
            } catch (Exception e) {
                // Fallback when copying through the activity's Realm throws: a fresh default
                // instance does the copy and is closed immediately afterwards.
                fRealm = Realm.getDefaultInstance();
                finalTempFeedList = fRealm.copyFromRealm(tempFeedList);
                if (fRealm != null) fRealm.close();
            }
            // The adapter is rebuilt on every call, so scroll position and view state within the
            // list are not carried over.
            homeFeedAdapter = new HomeFeedAdapter(requireContext(), this, this, finalTempFeedList,interestList);
            binding.rvHomeFeed.setAdapter(homeFeedAdapter);
            // getCityData may then replace the city widget's items asynchronously.
            getCityData();

        }
    }

    @Override
    public void getData(MenuRoot menuRoot) {
        // Fetches only when the cached feed is older than REFRESH_INTERVAL or a city change set
        // SharedPrefManager.fromCity; for example, an update 90,000 ms ago gives 90,000 > 60,000
        // and fetches.
        long home_update_time = SharedPrefManager.read("home_update_time", (long) 0);
        if (System.currentTimeMillis() - home_update_time > REFRESH_INTERVAL || SharedPrefManager.fromCity) {
            // Cleared at once so a single city change triggers exactly one forced fetch.
            SharedPrefManager.fromCity = false;
            Section section = null;
            for (Section sections : menuRoot.getSections()) {
                // The first section whose trimmed key equals "home", ignoring case, wins.
                if (sections.getKey().trim().equalsIgnoreCase("home")) {
                    section = sections;
                    break;
                }
            }
            if (section != null) {
                // Feed URL = base API resolved for the section plus its topStories path.
                homeApiUrl = AppUtil.getBaseApi(menuRoot, section.getBaseAPI()) + section.getTopStories();
            }
            getUserFlowResponse(SharedPrefManager.read("userJourneyApi", ""));
            getHomeApiData(homeApiUrl);
        }
    }

    /**
     * Exact, case-sensitive key match over the menu sections; returns null when none matches.
     * Needs menuRoot to be set.
     */
    private Section findSection(String key) {
        for (Section section : menuRoot.getSections()) {
            if (section.getKey().equals(key)) {
                return section;
            }
        }
        return null;
    }

    //HomeFeedAdapter callbacks

    @Override
    public void onShareClick(View view, int pos) {
        Constants.KEY_SPLASH = false;
        binding.linearLayoutLastReadItem.setVisibility(View.GONE);
        // The view's tag holds the item's index inside the widget, while pos selects the widget in
        // the adapter's filtered list.
        int innerPos = (int) view.getTag();
        com.belretra.android.model.Item item = homeFeedAdapter.getFeedList().get(pos).getItems().get(innerPos);
        ShareContent.shareWithDynamicLink(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());

        List<EventModel> events = new ArrayList<>();
        events.add(new EventModel("User_type", userType));
        // The widget key is reported as the section.
        events.add(new EventModel("Section", homeFeedAdapter.getFeedList().get(pos).getKey()));
        AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Homepage_article_share", events);
    }

    @Override
    public void onBookmarkClick(View v, int pos) {
        // The view's selected state mirrors the bookmark state; it is flipped first and the Realm
        // write follows.
        int innerPos = (int) v.getTag();
        com.belretra.android.model.Item item = homeFeedAdapter.getFeedList().get(pos).getItems().get(innerPos);
        if (v.isSelected()) {
            v.setSelected(false);
            homeActivity.realmController.removeBookmark(item);
        } else {
            v.setSelected(true);
            homeActivity.realmController.saveBookmark(item);
        }
        // Saved count refreshes after both adding and removing.
        homeActivity.setSavedCount();
        List<EventModel> events = new ArrayList<>();
        events.add(new EventModel("User_type", userType));
        events.add(new EventModel("Section", homeFeedAdapter.getFeedList().get(pos).getKey()));
        AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Homepage_article_save", events);
    }

    @Override
    public void onItemClick(View v, int pos) {
        Constants.KEY_SPLASH = false;
        binding.linearLayoutLastReadItem.setVisibility(View.GONE);
        com.belretra.android.model.List list = homeFeedAdapter.getFeedList().get(pos);
        List<com.belretra.android.model.Item> itemList = list.getItems();
        // Only items whose Realm object is still valid go to the player and podcast screens and to
        // markItemRead.
        List<com.belretra.android.model.Item> filteredItemList = new ArrayList<>();
        for (com.belretra.android.model.Item item : itemList) {
            if (item.isValid()) {
                filteredItemList.add(item);
            }
        }
        // Empty when no user_email is stored; sent as User_ID.
        String email ="";
        if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
            email = spLogin.getString("user_email", "");
        }
        boolean isTablet = AppUtil.isTablet(requireContext());
        String deviceType = isTablet ? "Tablet" : "Phone";
        Bundle bundle = new Bundle();
        // Offline shows the no-internet toast; online with a host other than Home, the tap does
        // nothing.
        if (AppUtilCommon.INSTANCE.isInternetConnected(mContext)) {
            if (requireContext() instanceof Home) {
                List<EventModel> events = new ArrayList<>();
                events.add(new EventModel("User_ID", email));
                events.add(new EventModel("Widget_name", list.getKey()));
                events.add(new EventModel("User_type", userType));
                AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Homepage_widgets", events);
                // Video widgets open the player with every item's video id and the tapped index
                // from the tag.
                if (list.getKey().equalsIgnoreCase("latest-videos")) {
                    ArrayList<String> videoList = new ArrayList<>();
                    for (com.belretra.android.model.Item item : itemList) {
                        videoList.add(item.getVideoId() + "");
                    }
                    Intent intent = new Intent(requireActivity(), VideoViewActivity.class);
                    intent.putExtra("position", (int) v.getTag());
                    intent.putExtra("video_list", videoList);
                    intent.putExtra("source", "Top Nav");
                    intent.putExtra("section", "Videos");
                    intent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) filteredItemList);
                    requireContext().startActivity(intent);
                } else {
                    Fragment fragment = null;
                    // Photos re-check connectivity; while offline no fragment is created.
                    if (list.getKey().equalsIgnoreCase("photos")) {
                        if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                            fragment = new PhotoDetailFragment();
                            bundle.putString("post_id", list.getItems().get((int) v.getTag()).getId() + "");
                            bundle.putString("post_type", list.getName());
                            bundle.putString("KEY_GA_SOURCE", "Top Nav:Top news");
                            fragment.setArguments(bundle);
                        } else {
                            Toast.makeText(requireContext(), noInternetTxt, Toast.LENGTH_SHORT).show();
                        }
                    } else if (list.getKey().equalsIgnoreCase("audio")) {
                        Intent intent = new Intent(requireActivity(), MyPodcast.class);
                        intent.putExtra("podcastUrl", filteredItemList.get((int) v.getTag()).getPodcast_url());
                        intent.putExtra("bigImage", filteredItemList.get((int) v.getTag()).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", filteredItemList.get((int) v.getTag()).getImages().get(0).getMediumImage());
                        intent.putExtra("title", filteredItemList.get((int) v.getTag()).getHeadline());
                        intent.putExtra("date", filteredItemList.get((int) v.getTag()).getPost_modified());
                        intent.putExtra("link", filteredItemList.get((int) v.getTag()).getPostUrl());
                        intent.putExtra("content", filteredItemList.get((int) v.getTag()).getBody());
                        if (filteredItemList.get((int) v.getTag()).getCategories().size() > 0) {
                            intent.putExtra("showcategory", filteredItemList.get((int) v.getTag()).getCategories().get(0).getName());
                        } else {
                            intent.putExtra("showcategory", "");
                        }
                        intent.putExtra("episodeNumber", filteredItemList.get((int) v.getTag()).getEpisode());
                        intent.putExtra("podcastId", filteredItemList.get((int) v.getTag()).getId().toString());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source", from);
                        intent.putExtra("position", (int) v.getTag());
                        startActivity(intent);
                        // Zero animation resources switch off the activity transition.
                        requireActivity().overridePendingTransition(0, 0);
                    } else {
                        try {
                            // The "mustread" analytics call is wrapped so a failure there cannot
                            // stop navigation.
                            if (list.getKey().equalsIgnoreCase("mustread")) {
                                BaseActivity.sendEventGAFirebase("Must Read", "User_ID", email, "Platform", "Android", "Device_type", deviceType);
                            }
                        } catch (Exception ignore) {
                        }
                        // Gallery posts open PhotoDetailFragment with the post's own type; every
                        // other post opens ArticleDetailScreen with the widget name as its type.
                        if (list.getItems().get((int) v.getTag()).getPosttype().equalsIgnoreCase("picture-gallery")) {
                            fragment = new PhotoDetailFragment();
                            bundle.putString("post_id", list.getItems().get((int) v.getTag()).getId() + "");
                            bundle.putString("post_type", list.getItems().get((int) v.getTag()).getPosttype());
                        } else {
                            fragment = new ArticleDetailScreen();
                            bundle.putString("post_id", list.getItems().get((int) v.getTag()).getId() + "");
                            bundle.putString("post_type", list.getName());
                        }
                        bundle.putString("KEY_GA_SOURCE", "Top Nav:Top news");
                        fragment.setArguments(bundle);

                    }
                    // Runs after the photos, audio and article branches; the tapped item is then
                    // marked read in Realm.
                    homeActivity.loadFragment(fragment, null);
                    homeActivity.realmController.markItemRead(filteredItemList.get((int) v.getTag()));
                }
            }
        } else {
            Toast.makeText(mContext, noInternetTxt, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMoreClick(View v, int pos) {
        String email="";
        // The first widget in the filtered list opens an article list from its own link; every
        // other widget resolves its key to a menu section.
        if (pos == 0) {

            Constants.KEY_SPLASH = false;
            binding.linearLayoutLastReadItem.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            String link = homeFeedAdapter.getFeedList().get(pos).getLink();
            bundle.putString("title", homeFeedAdapter.getFeedList().get(pos).getName());
            bundle.putString("url", link);
            bundle.putString("from", "More");
            bundle.putString("post_type", homeFeedAdapter.getFeedList().get(pos).getName());
            bundle.putBoolean("header", true);
            bundle.putString("KEY_GA_KEY", homeFeedAdapter.getFeedList().get(pos).getKey());

            if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                email = spLogin.getString("user_email", "");
            }
            Fragment fragment = new ArticleListFragment();
            fragment.setArguments(bundle);
            List<EventModel> events = new ArrayList<>();
            events.add(new EventModel("User_ID", email));
            events.add(new EventModel("Widget_name", homeFeedAdapter.getFeedList().get(pos).getKey()));
            events.add(new EventModel("User_type", userType));
            AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Homepage_widgets", events);
            if (homeActivity != null) {
                homeActivity.loadFragment(fragment, null);
            }

        } else {

            Constants.KEY_SPLASH = false;
            binding.linearLayoutLastReadItem.setVisibility(View.GONE);
            Section section;
            // An unmatched key still sends the analytics event below, but opens nothing.
            section = findSection(homeFeedAdapter.getFeedList().get(pos).getKey());
            if (!spLogin.getString("user_email", "").equalsIgnoreCase("")) {
                email = spLogin.getString("user_email", "");
            }
            List<EventModel> events = new ArrayList<>();
            events.add(new EventModel("User_ID", email));
            events.add(new EventModel("Widget_name", homeFeedAdapter.getFeedList().get(pos).getKey()));
            events.add(new EventModel("User_type", userType));
            AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Homepage_widgets", events);
            Bundle bundle = new Bundle();
            // Audio sections open the podcast home with the section's listing URL.
            if (section != null && section.getKey().equalsIgnoreCase("audio")) {
                String url = AppUtil.getBaseApi(menuRoot, section.getBaseAPI().trim()) + section.getListing();
                Intent intent = new Intent(requireContext(), PodcastHome.class);
                intent.putExtra("url", url);
                intent.putExtra("category", "Audio");
                intent.putExtra("from", "Menu");
                requireContext().startActivity(intent);

            } else if (section != null && section.getSubList() != null && section.getSubList().size() > 0) {

                ArrayList<SubList> dataList = new ArrayList<>();
                for (SubList subList : section.getSubList()) {
                    dataList.add(subList);
                }
                bundle.putString("title", section.getName());
                bundle.putParcelableArrayList("list", dataList);

                if (section.getKey().equalsIgnoreCase("shahar")) {
                    // The saved city position is stored as a long and narrowed to int for the
                    // "shahar" section.
                    int position = (int) SharedPrefManager.read("user_city_position", 0L);
                    bundle.putInt("position", position);
                }
                bundle.putString("source", "More:" + section.getKey());
                Fragment fragment = new SectionedArticleListFragment();
                fragment.setArguments(bundle);
                if (homeActivity != null) {
                    homeActivity.loadFragment(fragment, null);
                }

            } else if (section != null && section.getBaseAPI().trim().length() > 0 && section.getListing().trim().length() > 0) {
                if (section.getWebview() != null && section.getWebview().equalsIgnoreCase("yes")) {
                    // Open webview
                    bundle.putString("url", section.getListing());
                    bundle.putString("title", section.getName());
                    bundle.putString("cat", "");
                    Fragment fragment = new HomeWebviewFragment();
                    fragment.setArguments(bundle);
                    if (homeActivity != null) {
                        homeActivity.loadFragment(fragment, null);
                    }

                } else {
                    String url = "";
                    url = AppUtil.getBaseApi(menuRoot, section.getBaseAPI().trim()) + section.getListing();
                    bundle.putString("title", section.getName());
                    bundle.putString("url", url);
                    bundle.putString("from", "More");
                    bundle.putString("post_type", section.getName());
                    bundle.putBoolean("header", true);
                    bundle.putString("KEY_GA_KEY", section.getKey());

                    Fragment fragment = new ArticleListFragment();
                    fragment.setArguments(bundle);
                    if (homeActivity != null) {
                        homeActivity.loadFragment(fragment, null);
                    }
                }
            }
        }
    }

    @Override
    public void onNewsLetterItemClick() {
        // While offline the tap does nothing; the toast appears only when the host is not Home.
        if (AppUtilCommon.INSTANCE.isInternetConnected(mContext)) {
            if (requireContext() instanceof Home) {
                List<EventModel> events = new ArrayList<>();
                events.add(new EventModel("User_type", userType));
                AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Newsletter_widget", events);
                Fragment newsFragment = new NewsLetterFragment();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", "");
                bundle.putString("post_type", "");
                bundle.putString("redirectFrom", "");
                bundle.putString("webStoryLink", "");
                newsFragment.setArguments(bundle);
                homeActivity.loadFragment(newsFragment, null);
            } else {
                Toast.makeText(requireContext(), noInternetTxt, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onQuizWidgetItemClick() {
        // Same gating as the newsletter widget: offline does nothing, and the toast appears only
        // for a host other than Home.
        if (AppUtilCommon.INSTANCE.isInternetConnected(mContext)) {
            if (requireContext() instanceof Home) {
                List<EventModel> events = new ArrayList<>();
                events.add(new EventModel("User_type", userType));
                AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Quiz_widget", events);
                Intent intent = new Intent(requireActivity(), QuizWidgetActivity.class);
                requireContext().startActivity(intent);
            } else {
                Toast.makeText(requireContext(), noInternetTxt, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onInterestBtnClick(ArrayList<String> selectedInterestList) {
        ArrayList<String> arr = new ArrayList<>();
        // At least four interests are required; fewer shows the stored validation text, or the
        // built-in fallback message.
        if (selectedInterestList.size() < 4) {
            String validationMsg = SharedPrefManager.read("miscellaneousSelectValidationMessage", "कृपया, पुढे जाण्यासाठी आवडीचे किमान ४ विषय निवडा");
            Toast.makeText(mContext, validationMsg, Toast.LENGTH_SHORT).show();
        } else {
            StringBuilder builder = new StringBuilder();
            // Joins with a trailing comma: ["a", "b", "c", "d"] becomes "a,b,c,d,", which
            // split(",") reads back as four keys.
            for (int i = 0; i < selectedInterestList.size(); i++) {
                builder.append(selectedInterestList.get(i));
                builder.append(",");
            }
            SharedPrefManager.write("user_categories", "");
            SharedPrefManager.write("user_categories", builder.toString());
            List<EventModel> events = new ArrayList<>();
            events.add(new EventModel("User_type", userType));
            events.add(new EventModel("Interest_name", builder.toString()));
            events.add(new EventModel("Count", String.valueOf(selectedInterestList.size())));
            if (mContext != null) {
                AppUtilCommon.INSTANCE.sendMoEngageEvent(mContext, "Your_interest", events);
            }
            String msg = SharedPrefManager.read("homeHomeInterestUpdateMsg", "तुमचं होमपेज अपडेट झालं आहे");
            if (!msg.equalsIgnoreCase("")) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            // Re-filters the cached rows with the new categories; no network request is made.
            refreshFeed();

            // Scroll back to the top of the feed
            binding.nestedScrollableView.smoothScrollTo(0, 0);
            // Both the outer NestedScrollView and the RecyclerView are scrolled back to the first
            // position.
            LinearLayoutManager layoutManager=(LinearLayoutManager)binding.rvHomeFeed.getLayoutManager();
            if(layoutManager!=null){
                layoutManager.smoothScrollToPosition(binding.rvHomeFeed, new RecyclerView.State(),0);
            }
        }
    }

    //Loads the selected city's news when the city category is among the user's interests

    private void getCityData() {
        String userCategory = SharedPrefManager.read("user_categories", "");
        String cityName = SharedPrefManager.read("user_city", "");
        String cityUrl = SharedPrefManager.read("user_city_url", "");
        String[] categoryArry = userCategory.split(",");

        // Fetches only when a city URL is saved and "shahar" is among the categories; each
        // matching entry starts its own request.
        if (cityUrl != null && cityUrl.trim().length() > 0 ) {
            for (String cat : categoryArry) {
                if (cat.equalsIgnoreCase("shahar")) {
                    getArticleList(cityUrl, cityName);
                }
            }
        }
    }

    // get the list of city articles and show them under the city name
    private void getArticleList(String baseUrl, String cityName) {
        ApiInterface api = retrofit.create(ApiInterface.class);
        // Appends the path segments /0/4 to the saved city URL.
        api.getArticleList(baseUrl + "/0/4").enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                // On success the "shahar" widget in the adapter's list gets the city name and the
                // items of the response's first list, then the whole adapter redraws. Any
                // exception, such as an empty list, is swallowed and leaves the widget unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ArticleRoot articleRoot = response.body();
                        for (com.belretra.android.model.List feed : homeFeedAdapter.getFeedList()) {
                            if (feed.isValid()) {
                                if (feed.getKey() != null && feed.getKey().equalsIgnoreCase("shahar")) {
                                    feed.setName(cityName); // Set the city name
                                    feed.setItems(articleRoot.getList().get(0).getItems());
                                    homeFeedAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {

            }
        });
    }

    private void getFeedFromDB() {
        // The transaction lets setHomeFeedData rename managed rows; rows come sorted by ascending
        // "sequence".
        homeActivity.fRealm.beginTransaction();
        RealmResults<com.belretra.android.model.List> results = homeActivity.realmController.getHomeFeed().where().sort("sequence").findAll();
        setHomeFeedData(results);
        homeActivity.fRealm.commitTransaction();
    }

    /**
     * Re-reads the cache only; used after a fetch and after interests change.
     */
    public void refreshFeed() {
        getFeedFromDB();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending election polls are removed when the fragment stops.
        if (electionRunnable != null) electionHandler.removeCallbacks(electionRunnable);
        if(electionRunnable != null) electionHandler.removeCallbacks(electionRunnable);
    }


    //Polls the cricket scorecard while it is enabled.
    private void getCricketScoreWithTimer() {

        try {

            // Scorecard polling runs only when "isScoreCardEnable" equals "YES", ignoring case;
            // the endpoint comes from "scorecardApi".
            String isCricketAvail = SharedPrefManager.read("isScoreCardEnable", "NO");
            String apiEndPoint = SharedPrefManager.read("scorecardApi", "NO");

            if (isCricketAvail.equalsIgnoreCase("YES")) {
                // Removing the old runnable first keeps a single polling chain alive.
                if (cricketRunnable != null) cricketHandler.removeCallbacks(cricketRunnable);
                cricketRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A 5-character random query, e.g. "?k3x9a", makes each poll's URL
                        // distinct, so a URL-keyed HTTP cache cannot return an earlier response.
                        getCricketScore(apiEndPoint + "?" + getRandomString());
                        cricketHandler.postDelayed(this, REFRESH_INTERVAL);
                    }
                };
                cricketHandler.post(cricketRunnable);
            } else {
                // When disabled, the chain stops and the widget is hidden.
                if (cricketRunnable != null) cricketHandler.removeCallbacks(cricketRunnable);
                binding.cricketWidget.setVisibility(View.GONE);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void getCricketScore(String api) {
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CricketHomeResponseModel> call = apiInterface.getCricketData(api);
        call.enqueue(new Callback<CricketHomeResponseModel>() {
            @Override
            public void onResponse(Call<CricketHomeResponseModel> call, Response<CricketHomeResponseModel> response) {
                // Ignored unless the call succeeded, the fragment is still attached and there is a
                // body.
                if (response.isSuccessful()) {
                    if (getContext() != null) {
                        if (response.body() != null) {
                            CricketHomeResponseModel cricketHomeResponseModel = response.body();

                            try {
                                // A null or empty list leaves the widget in its previous state.
                                if (cricketHomeResponseModel.getList() == null || cricketHomeResponseModel.getList().size() == 0) {
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The widget becomes visible only with at least one entry; the pager
                            // is rebuilt on every poll and reset to the first page.
                            binding.cricketWidget.setVisibility(View.VISIBLE);
                            final CricketPagerAdapter adapter = new CricketPagerAdapter(requireContext(), cricketHomeResponseModel.getList(), "Homepage");
                            binding.viewPagerCricket.setAdapter(adapter);
                            binding.viewPagerCricket.setCurrentItem(0);
                            binding.viewPagerCricket.setOffscreenPageLimit(1);

                            // One dot per list entry, rebuilt on every poll.
                            setupPagerIndicatorDots(binding.llDots, cricketHomeResponseModel.getList().size());

                            requireActivity().runOnUiThread(() -> {
                                // A single entry hides the dots, since there is nothing to page
                                // through.
                                if (cricketHomeResponseModel.getList().size() <= 1) {
                                    binding.llDots.setVisibility(View.GONE);
                                } else {
                                    binding.llDots.setVisibility(View.VISIBLE);
                                }

                                try {
                                    // A new callback is registered on every poll, replacing the
                                    // one registered earlier.
                                    if (cricketPageCallback != null) {
                                        binding.viewPagerCricket.unregisterOnPageChangeCallback(cricketPageCallback);
                                    }
                                    cricketPageCallback = new ViewPager2.OnPageChangeCallback() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            super.onPageSelected(position);
                                            // Resets every dot to the default image, then marks
                                            // the selected one; this relies on llDots holding one
                                            // child per list entry, built from the same list.
                                            if (getContext() != null) {
                                                for (int i = 0; i < cricketHomeResponseModel.getList().size(); i++) {
                                                    ImageView imageView = (ImageView) binding.llDots.getChildAt(i);
                                                    imageView.setImageResource(R.drawable.default_dot);
                                                }
                                                ImageView imageView = (ImageView) binding.llDots.getChildAt(position);
                                                imageView.setImageResource(R.drawable.selected_dot);
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                            super.onPageScrollStateChanged(state);
                                        }
                                    };
                                    binding.viewPagerCricket.registerOnPageChangeCallback(cricketPageCallback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CricketHomeResponseModel> call, Throwable t) {
            }
        });
    }

    private void setupPagerIndicatorDots(ViewGroup container, int count) {
        // Clears the old dots, then adds count new ones, the first shown as selected; setMargins
        // takes pixels, so the gap is 5 px on each side. A count of 0 leaves the container empty.
        container.removeAllViews();
        ImageView[] dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            dots[i].setLayoutParams(params);
            if (i == 0) dots[i].setImageResource(R.drawable.selected_dot);
            else
                dots[i].setImageResource(R.drawable.default_dot);
            container.addView(dots[i]);
            container.bringToFront();
        }
    }

    //This code is applied for only election result widget.

    private void refreshElectionResult() {

        // The election widget is controlled by "election_widget_active"; it uses the same
        // removal-then-post pattern as the cricket chain.
        boolean isElectionResultWidgetAvail = SharedPrefManager.read("election_widget_active", false);
        if (isElectionResultWidgetAvail) {
            // Execute again after a minute
            if (electionRunnable != null) {
                electionHandler.removeCallbacks(electionRunnable);
            }
            electionRunnable = new Runnable() {
                @Override
                public void run() {
                    // Endpoint from "election_widget_api" with a random query suffix, re-posted
                    // every REFRESH_INTERVAL.
                    getElectionResult(SharedPrefManager.read("election_widget_api", "") + "?" + getRandomString());
                    electionHandler.postDelayed(this, REFRESH_INTERVAL);
                }
            };
            electionHandler.post(electionRunnable);
        } else {
            // When disabled, the widget is hidden and the chain is removed and cleared to null.
            binding.electionWidget.setVisibility(View.GONE);
            if (electionRunnable != null) {
                electionHandler.removeCallbacks(electionRunnable);
                electionRunnable = null;
            }
        }

    }

    private void getElectionResult(String apiEndPoint) {
        try {
            RecyclerView electionrecyclerView;

            // Sets a horizontal layout manager before the request; any exception in building the
            // call is swallowed.
            electionrecyclerView = (RecyclerView) binding.electionWidget.findViewById(R.id.election_recyclerView);
            electionrecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));

            // Uses the separate election Retrofit instance from RetrofitClient rather than this
            // fragment's retrofit.
            Call<Map<String, StateData>> call = RetrofitClient.INSTANCE.getRetrofitElection().create(ApiService.class).getElectionResults(apiEndPoint);
            if (call != null) {
                call.enqueue(new Callback<Map<String, StateData>>() {
                    @Override
                    public void onResponse(Call<Map<String, StateData>> call, Response<Map<String, StateData>> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(Call<Map<String, StateData>> call, Throwable t) {
                        handleFailure();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private void handleResponse(Response<Map<String, StateData>> response) {
        Map<String, StateData> data;
        LinearLayout electionWidgetLayout = binding.electionWidget;
        RecyclerView electionRecyclerView = electionWidgetLayout.findViewById(R.id.election_recyclerView);

        // Success with a body shows the widget with an ElectionAdapter over the returned map; an
        // unsuccessful response or an empty body hides it.
        if (response.isSuccessful()) {
            electionWidgetLayout.setVisibility(View.VISIBLE);
            data = response.body();
            if (data != null) {
                // Set up RecyclerView with the fetched data
                electionRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                ElectionAdapter adapter = new ElectionAdapter(requireContext(), data);
                electionRecyclerView.setAdapter(adapter);
                electionRecyclerView.setHasFixedSize(true);
            } else {
                electionWidgetLayout.setVisibility(View.GONE);
            }
        } else {
            electionWidgetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any transport failure hides the widget until a later poll succeeds.
     */
    private void handleFailure() {
        binding.electionWidget.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the cricket polling chain when the fragment is destroyed.
        if (cricketRunnable != null) cricketHandler.removeCallbacks(cricketRunnable);
    }

    /**
     * Five characters drawn uniformly from the 36-character alphabet, using a new Random on each
     * call.
     */
    private static String getRandomString() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(5);
        for (int i = 0; i < 5; i++) {
            builder.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return builder.toString();
    }


    private void getUserFlowResponse(String userJourneyApi) {
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.getUserJourneyResponse(userJourneyApi).enqueue(new Callback<UserFlowModel>() {
            @Override
            public void onResponse(Call<UserFlowModel> call, Response<UserFlowModel> response) {
                if (response.isSuccessful()) {
                    UserFlowModel userFlowModel = response.body();
                    if (userFlowModel != null) {
                        // The third screen of the user-journey response is taken as the interest
                        // screen.
                        Screen screenInterest = userFlowModel.getScreens().get(2);
                        String[] userInterests = SharedPrefManager.read("user_categories", "").split(",");
                        List<String> categoryList = new ArrayList<>();
                        Collections.addAll(categoryList, userInterests);
                        categoryList.removeAll(Collections.singleton(""));
                        // Items whose keys appear in the saved categories are marked selected; for
                        // example, saved "a,b," selects items keyed "a" and "b".
                        if (categoryList.size() > 0) {
                            for (int i = 0; i < (screenInterest == null ? 0 : screenInterest.getBody().get(0).getItems().size()); i++) {
                                if (categoryList.contains(screenInterest == null ? null : screenInterest.getBody().get(0).getItems().get(i).getKey())) {
                                    if (screenInterest != null) {
                                        Item item = screenInterest.getBody().get(0).getItems().get(i);
                                        if (item != null) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                        // The result becomes the adapter's interest list, and its JSON is saved
                        // for setHomeFeedData to read on later launches.
                        interestList = screenInterest.getBody().get(0).getItems();
                        SharedPrefManager.write("interestScreenData", new Gson().toJson(screenInterest));
                    }
                }
            }

            @Override
            public void onFailure(Call<UserFlowModel> call, Throwable t) {
            }
        });
    }

    private void getHomeApiData(String apiUrl) {
        // The swipe spinner stops at once and the progress bar takes over; the bar is hidden only
        // after a 200 response with a body.
        binding.swipeRefresh.setRefreshing(false);
        binding.pbFeed.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.getHomeFeed(apiUrl).enqueue(new Callback<HomeRoot>() {
            @Override
            public void onResponse(Call<HomeRoot> call, Response<HomeRoot> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.code() == 200) {
                        HomeRoot homeRoot = response.body();
                        binding.pbFeed.setVisibility(View.GONE);
                        // The first transaction deletes every HomeRoot and List row and the second
                        // inserts the new root; the adapter holds unmanaged copies, so the
                        // deletion does not affect it before refreshFeed rebinds.
                        homeActivity.fRealm.executeTransaction(realm -> {
                            realm.delete(HomeRoot.class);
                            realm.delete(com.belretra.android.model.List.class);
                        });
                        homeActivity.fRealm.executeTransaction(realm -> realm.insertOrUpdate(homeRoot));
                        refreshFeed();
                        // The time is stored only after a successful refresh; getData and swipe
                        // refresh compare against it.
                        SharedPrefManager.write("home_update_time", System.currentTimeMillis());
                        try {
                            // When "enable_live_tv_aos" is on, the video id is extracted from the
                            // live TV body; a non-empty id is saved for the next start and played
                            // now. Extraction errors are ignored.
                            boolean isLiveTvAvail = SharedPrefManager.read("enable_live_tv_aos", false);
                            if(isLiveTvAvail){
                                videoId = CommonFun.extractVideoIdFromIframe(homeRoot.getLiveTv().getBody());
                                if(videoId != null && !videoId.equalsIgnoreCase("")){
                                    SharedPrefManager.write("live_video_Id",videoId);
                                    homeActivity.playVideo(videoId);
                                }
                            }
                        }catch (Exception ignore){

                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<HomeRoot> call, Throwable t) {

            }
        });
    }
}
