/*
 * Shows one section's articles as a paged vertical list inside the Home activity, with an optional
 * block of top stories. onViewCreated reads the section arguments and login preferences, sets up
 * the RecyclerView, and then requests the top stories and page 0. When offline, it first fills the
 * list from the Realm cache. Each successful first-page or top-stories response replaces the
 * cached ArticleListTemp record stored under category or category + "topStories", and passes both
 * lists to the adapter. Scrolling near the end increments pageNumber and fetches the next page.
 * Adapter callbacks send taps to a video player, a photo screen or an article screen, and also
 * send analytics events.
 */
package com.belretra.android.fragment;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.adapter.TopMenuSectionAdapterData;
import com.belretra.android.databinding.FragmentArticleListBinding;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the adapter's listener, so share, bookmark, row and top-story taps from the list
 * arrive at the callback methods near the end of this class.
 */
public class TopMenuSectionsFragment extends BaseFragment implements TopMenuSectionAdapterData.ArticleAdapterListener{
    private FragmentArticleListBinding binding = null;
    private String title;
    /**
     * Realm cache key, set in onViewCreated to title + name; for non-city sections name stays ""
     * and the key equals the title.
     */
    private String category = "";
    private String name = "";
    /**
     * url is the base for paged requests and gets pageNumber + "/10" appended, e.g. page 2 gives
     * url + "2/10". topStoriesUrl instead gets "0/10/" appended.
     */
    private String url,topStoriesUrl;
    private String key = "", source = "";

    private String from;
    private TopMenuSectionAdapterData articleListAdapter;
    /**
     * Zero-based page index. Page 0 replaces the list and the cache, while higher pages go through
     * the load-more branch of getArticleList.
     */
    private int pageNumber = 0;

    public Realm fRealm;
    public RealmController realmController;
    private Home homeActivity;
    /**
     * Cleared in onDestroyView so that network callbacks arriving after the view is gone skip the
     * adapter updates.
     */
    private boolean isFragmentVisible = true;
    private boolean showHeader;
    private List<Item> articleList,topStoriesList;

    private ApiInterface apiService;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set once a load-more request starts and cleared on every response or failure, so onScrolled
     * cannot start a second page request while one is pending.
     */
    private boolean loading;
    /**
     * Set only by the touch listener, so scroll events not caused by a touch, such as the first
     * layout, cannot trigger a load-more.
     */
    private boolean userScrolled;
    /**
     * Analytics values: userType comes from whether a bearer token is stored, and userId stays ""
     * unless an email is stored.
     */
    String userType = "", userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values come from the "login_credential" preferences; an empty or missing bearer
        // token counts as not logged in.
        SharedPreferences pref = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        if(!pref.getString("bearer_token","").equalsIgnoreCase(""))
            userType = "Logged in";
        else
            userType = "Not logged in";

        if(!pref.getString("user_email","").equalsIgnoreCase(""))
            userId = pref.getString("user_email","");

        if(getArguments()!=null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            from = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            key = getArguments().getString("KEY_GA_KEY");
            topStoriesUrl = getArguments().getString("topStoriesUrl");
        }

        // homeActivity is set only when the host is Home; the click handlers, Realm caching and
        // offline loading all go through it.
        if(requireActivity() instanceof Home) homeActivity =(Home) requireActivity();
        if(homeActivity!=null) {
            boolean notCenter;
            notCenter = SharedPrefManager.read("notification_center_ripple", false);
            homeActivity.setNotificationIcon(notCenter);
        }

        // City sections also carry name and source. name becomes part of the cache key, and source
        // is later passed as the analytics source to detail screens.
        if (from.equalsIgnoreCase("city")){
            name = getArguments().getString("name");
            source =  getArguments().getString("source");
        }

        // For example, title "A" with city name "B" gives key "AB", and a non-city title "A" gives
        // "A".
        category = title + name;
        apiService = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);
        linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        articleListAdapter = new TopMenuSectionAdapterData(getContext(),this,key);
        binding.rvArticles.setLayoutManager(linearLayoutManager);
        binding.rvArticles.setAdapter(articleListAdapter);



        if (showHeader)binding.header.setVisibility(View.VISIBLE);
        else binding.header.setVisibility(View.GONE);

        binding.tvHeader.setText(title);


        // Returns false so the RecyclerView still handles the touch normally; the listener only
        // records that the user has started interacting.
        binding.rvArticles.setOnTouchListener((v, event) -> {

            if (v == binding.rvArticles && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
                userScrolled = true;
            }
            return false;
        });


        binding.rvArticles.setOnScrollListener(new RecyclerView.OnScrollListener() {


            int totalItemCount;
            int lastVisibleItem;
            // Next page is requested once the last visible row is within five rows of the end.
            final int visibleThreshold = 5;


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView ,dx ,dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With 20 items, a last visible position of 15 gives 20 <= 20 and loads more,
                // while position 14 gives 20 <= 19 and does not.
                if (userScrolled && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold) && AppUtil.isNetworkAvailable(requireContext()) ) {


                    // Shows the adapter's load-more footer before the request; the footer is
                    // hidden in getArticleList's later-page branch.
                    articleListAdapter.setLoadMore(true);

                    pageNumber ++;
                    getArticleList();
                    // Retrofit posts callbacks to the main thread afterwards, so setting the flag
                    // after the call still happens before the response can clear it.
                    loading = true;
                }

                // Check if the user is scrolling up or down
                if (dy > 0) {
                    // User is scrolling down

                    ((Home) requireActivity()).hideBottomBar();

                } else if (dy < 0) {
                    // User is scrolling up
                    ((Home) requireActivity()).showBottomBar();
                }
            }
        });

        // Sets the flag that onResume reads to decide whether to send a screen event, then pops
        // this fragment off Home's back stack.
        binding.ivBack.setOnClickListener(v -> {
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            homeActivity.getSupportFragmentManager().popBackStack();
        });

        binding.swipeRefresh.setOnRefreshListener(this::doRefresh);

        // When offline, the list is filled from the Realm cache. The two requests below then
        // return at once, because each checks the network again.
        if(!AppUtil.isNetworkAvailable(homeActivity))
            getFeedFromDB();

        // Both requests run in parallel, and each response calls updateList with whatever the
        // other list holds at that moment. The adapter's final state therefore comes from the
        // response that finishes last.
        getTopStoriesList(topStoriesUrl);

        getArticleList();

    }

    @Override
    public void onResume() {
        // Shows the Home header again and re-reads the notification flag on every resume, because
        // another screen may have changed it while this one was hidden.
        super.onResume();
        if(requireActivity() instanceof Home) {
            ((Home) requireActivity()).showHomeHeader(true);
        }
        if(homeActivity!=null) {
            boolean notCenter;
            notCenter = SharedPrefManager.read("notification_center_ripple", false);
            homeActivity.setNotificationIcon(notCenter);
        }
        isFragmentVisible = true;


        try {
            // A screen event is sent only for "Menu" or "More" origins when the flag is set. The
            // flag is then reset, so one return sends at most one event; any exception here is
            // swallowed.
            if (RESUME_FROM_ACTIVITY_AND_BACK) {
                if (from.equalsIgnoreCase("Menu")||from.equalsIgnoreCase("More"))
                    BaseActivity.sendScreensGAFirebase(getActivity(), from, key, null, null);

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

    /**
     * Clears the adapter and reloads page 0, which resets pageNumber so the next load-more asks
     * for page 1. While the swipe is active, isRefreshing is true, so getArticleFirstPage does not
     * show the progress bar; the refresh indicator is then stopped right away.
     */
    private void doRefresh() {
        articleListAdapter.clear();
        getArticleFirstPage();
        binding.swipeRefresh.setRefreshing(false);
    }

    private void getTopStoriesList(String url) {
        // A null or empty URL skips top stories entirely, leaving topStoriesList null; the article
        // callbacks then use an empty list in its place.
        if(url==null||url.equalsIgnoreCase("")) return;
        url+="0/10/";


        if (AppUtil.isNetworkAvailable(requireContext())) {
            apiService.getArticleList(url).enqueue(new Callback<ArticleRoot>() {
                @Override
                public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        final ArticleRoot root = response.body();

                        try {
                            // Uses the items of the first list entry only. An empty list throws,
                            // and the catch below hides the progress bar.
                            topStoriesList = root.getList().get(0).getItems();

                            // save top stories to realm
                            homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category + "topStories").findAll().deleteAllFromRealm());
                            // Runs after the transaction that deleted every record with this
                            // title, so one fresh top-stories record remains for the category.
                            homeActivity.fRealm.executeTransaction(realm -> {
                                ArticleListTemp item = new ArticleListTemp();
                                item.setTitle(category + "topStories");
                                item.setItems(root.getList().get(0).getItems());
                                realm.insertOrUpdate(item);
                            });

                            // articleList may still be null here if page 0 has not arrived; it is
                            // passed to updateList as it is.
                            if (isFragmentVisible && topStoriesList != null) {
                                articleListAdapter.updateList(articleList, topStoriesList);
                                ShowAd.loadTopStickyAd(getActivity(),binding.adViewBottom.adViewInside,ShowAd.getAdCode(key,3));
                            }
                        } catch (Exception e) {
                            binding.progressBar.setVisibility(View.GONE);

                        }
                    }


                    // Hides the progress bar whether or not the response was successful.
                    binding.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ArticleRoot> call, Throwable t) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same page-0 flow as getArticleList, but it always resets pageNumber first and has no
     * load-more branch; doRefresh uses it.
     */
    private void getArticleFirstPage(){
        pageNumber = 0;

        String pageUrl = url + pageNumber + "/10";

        // When offline it returns without a request, so loading and the list stay unchanged.
        if (!AppUtil.isNetworkAvailable(requireContext()))
            return;


        if (pageNumber==0 && !binding.swipeRefresh.isRefreshing()) binding.progressBar.setVisibility(View.VISIBLE);


        apiService.getArticleList(pageUrl).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                // Cleared first, so even an unsuccessful response allows the next scroll to try
                // again.
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    final ArticleRoot root = response.body();
                    try {
                        articleList = root.getList().get(0).getItems();

                        //save article data to realm
                        homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category).findAll().deleteAllFromRealm());
                        homeActivity.fRealm.executeTransaction(realm -> {
                            ArticleListTemp item = new ArticleListTemp();
                            item.setTitle(category);
                            item.setItems(root.getList().get(0).getItems());
                            realm.insertOrUpdate(item);
                        });

                        if (isFragmentVisible) {

                            // Top stories may not have arrived yet, so the adapter gets an empty
                            // list in their place; the top-stories callback fills them in later.
                            if (topStoriesList != null && articleList != null) {

                                articleListAdapter.updateList(articleList, topStoriesList);


                            } else if (articleList != null) {

                                articleListAdapter.updateList(articleList, Collections.emptyList());

                            }
                            ShowAd.loadTopStickyAd(getActivity(),binding.adViewBottom.adViewInside,ShowAd.getAdCode(key,3));



                        }
                    } catch (Exception e) {
                    }

                        }

                // Runs after every response, successful or not, so both indicators always stop.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Fetches pageNumber. Page 0 replaces the list and cache; any later page goes to the adapter
     * as a load-more result.
     */
    private void getArticleList() {
        String pageUrl = url + pageNumber + "/10";
        // Captured at call time because pageNumber can change before the response arrives, for
        // example when doRefresh resets it to 0.
        final int requestedPage = pageNumber;

        if (!AppUtil.isNetworkAvailable(requireContext()))
            return;

        if (pageNumber==0 && !binding.swipeRefresh.isRefreshing()) binding.progressBar.setVisibility(View.VISIBLE);


        apiService.getArticleList(pageUrl).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    final ArticleRoot root = response.body();
                    // Only page 0 is written to the Realm cache, so offline loading shows the
                    // first ten articles at most.
                    if (requestedPage==0) {
                        try {

                            articleList = root.getList().get(0).getItems();

                            //save article data to realm
                            homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category).findAll().deleteAllFromRealm());
                            // Runs after the delete transaction above, so the cache keeps one
                            // article record for this category.
                            homeActivity.fRealm.executeTransaction(realm -> {
                                ArticleListTemp item = new ArticleListTemp();
                                item.setTitle(category);
                                item.setItems(root.getList().get(0).getItems());
                                realm.insertOrUpdate(item);
                            });

                            if (isFragmentVisible) {

                                if (topStoriesList != null && articleList != null) {

                                    articleListAdapter.updateList(articleList, topStoriesList);


                                } else if (articleList != null) {

                                    articleListAdapter.updateList(articleList, Collections.emptyList());

                                }
                                ShowAd.loadTopStickyAd(getActivity(),binding.adViewBottom.adViewInside,ShowAd.getAdCode(key,3));




                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // Hides the load-more footer before the result is checked, so it
                        // disappears even when the page comes back empty.
                        articleListAdapter.setLoadMore(false);
                        // An empty list in the response adds nothing and sends no analytics.
                        // Otherwise, the page's items go to updateList together with the current
                        // top stories.
                        if (isFragmentVisible && !root.getList().isEmpty()) {
                            articleListAdapter.updateList(root.getList().get(0).getItems(),topStoriesList);
                            //send loadmore article request GA

                            if (from.equalsIgnoreCase("city")) {
                                // Load-more events use the section key plus "|Load_More" as the
                                // screen value.
                                BaseActivity.sendScreensGAFirebase(requireActivity(), from, key + "|Load_More", "Load_More", null);
                            } else {
                                BaseActivity.sendScreensGAFirebase(requireActivity(), from, key + "|Load_More", "Load_More", null);
                            }
                        }
                    } }

                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * The share event is sent before sharing starts, so it is recorded even if sharing then fails
     * silently.
     */
    @Override
    public void onShareClick(View v, int pos, Item item) {

        List<EventModel> properties = new ArrayList<>();
        properties.add(new EventModel("User_type", userType));
        properties.add(new EventModel("Section", item.getParentsection()));
        AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(),"Article_share",properties);

        try {
            // The two listed section titles share through shareAll; every other section shares
            // through a dynamic link.
            if (title.equalsIgnoreCase("फोटो")||title.equalsIgnoreCase("व्हिडिओ")) {
                ShareContent.shareAll(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            } else {
                ShareContent.shareWithDynamicLink(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onBookmarkClick(View v, int pos, Item item) {
        // The view's selected state tracks the bookmark: a selected icon means the item is saved,
        // so a tap removes it, and an unselected icon saves it.
        if (v.isSelected()) {
            v.setSelected(false);
            homeActivity.realmController.removeBookmark(item);
        } else {
            v.setSelected(true);
            homeActivity.realmController.saveBookmark(item);
        }

        //send MoEngage analytics event

        List<EventModel> properties = new ArrayList<>();
        properties.add(new EventModel("User_type", userType));
        properties.add(new EventModel("Section", item.getParentsection()));
        AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(),"Article_save",properties);

        // Refreshes Home's saved count and redraws every row so that bookmark icons match what
        // Realm now holds.
        homeActivity.setSavedCount();
        articleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int pos, Item item) {

        // articleList now holds only the tapped item. Later code that reads this field, such as a
        // top-stories response calling updateList, gets this single item.
        articleList = Collections.singletonList(item);
        List<Item> list = new ArrayList<>(articleList);

        // Navigation and the analytics event run only when the context is Home, because every
        // branch needs homeActivity.
        if (getContext() instanceof Home){
            // The section key picks the destination: "latest-videos" opens the video player, the
            // three photo keys open the photo screen, and everything else opens the article
            // screen.
            if (key.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList = new ArrayList<>();

                videoList.add(item.getVideoId() + "");


                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                // The video list holds only the tapped item, so its index is always 0.
                intent.putExtra("position", 0);
                intent.putExtra("video_list", videoList);
                intent.putExtra("source", from);
                intent.putExtra("section", key);
                intent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) list);
                requireActivity().startActivity(intent);
            }else if (key.equalsIgnoreCase("photo") || key.equalsIgnoreCase("photos") || key.equalsIgnoreCase("picture-gallery")) {


                PhotoDetailFragment photoDetailFragment = new PhotoDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", String.valueOf((item.getId())));
                bundle.putString("post_type", "photo");
                bundle.putString("from", "Dynamic article");
                photoDetailFragment.setArguments(bundle);
                homeActivity.loadFragment(photoDetailFragment, null);
            } else {

                // Only the article screen checks the connection; video and photo taps go ahead
                // even when offline.
                if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                    Fragment articleDetailFragment;
                    articleDetailFragment = new ArticleDetailScreen();
                    Bundle bundle = new Bundle();

                    bundle.putString("post_id", String.valueOf(item.getId()));
                    bundle.putString("post_type", title);

                    // City sections report their own source, and other sections report from + ":"
                    // + key, e.g. "Menu:sports".
                    if (from.equalsIgnoreCase("city"))
                        bundle.putString("KEY_GA_SOURCE", source);
                    else
                        bundle.putString("KEY_GA_SOURCE", from + ":" + key);

                    articleDetailFragment.setArguments(bundle);
                    homeActivity.loadFragment(articleDetailFragment, null);

                    // The item is marked read only after the article screen has been loaded.
                    homeActivity.realmController.markItemRead(item);
                } else {

                    // A message stored in preferences takes priority; if none is stored, the
                    // built-in string resource is used.
                    String text = SharedPrefManager.read("miscellaneousNoInternet", "");

                    if (TextUtils.isEmpty(text)) {
                        text = getString(R.string.no_internet_connection);
                    }

                    Toast.makeText(
                            requireContext(),
                            text,
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            // Sent on every handled tap, including taps made while offline.
            List<EventModel> properties = new ArrayList<>();
            properties.add(new EventModel("User_ID", userId));
            properties.add(new EventModel("Widget_name", from + ":" + key));
            properties.add(new EventModel("User_type", userType));
            AppUtilCommon.INSTANCE.sendMoEngageEvent(getContext(),"Other_widgets",properties);
        }
    }

    @Override
    public void onTopStoriesItemClick(View v, int pos) {
        // The tapped view's tag holds its index in topStoriesList, so tag 2 means the third top
        // story. The same index is used for every destination below.
        List<Item> list = new ArrayList<>(topStoriesList);


        if (getContext() instanceof Home){
            if (key.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList = new ArrayList<>();

                // Collects the video id of every top story, so the player gets the whole set and
                // starts at the tapped index.
                for (int i = 0 ; i < topStoriesList.size() ; i++){
                    videoList.add( topStoriesList.get(i).getVideoId() + "");
                }

                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("position", (int) v.getTag());
                intent.putExtra("video_list", videoList);
                intent.putExtra("source", from);
                intent.putExtra("section", key);
                intent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) list);
                requireActivity().startActivity(intent);

            }else if (key.equalsIgnoreCase("photo") || key.equalsIgnoreCase("photos") || key.equalsIgnoreCase("picture-gallery")) {


                PhotoDetailFragment photoDetailFragment = new PhotoDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", String.valueOf((list.get((int) v.getTag()).getId())));
                bundle.putString("post_type", "photo");
                bundle.putString("from", "Dynamic article");
                photoDetailFragment.setArguments(bundle);
                homeActivity.loadFragment(photoDetailFragment, null);
            } else {

                if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                    Fragment articleDetailFragment;
                    articleDetailFragment = new ArticleDetailScreen();
                    Bundle bundle = new Bundle();

                    bundle.putString("post_id", String.valueOf(list.get((int) v.getTag()).getId()));
                    bundle.putString("post_type", title);
                    // Passes the index along with the post id, so the article screen receives the
                    // position within the top stories.
                    bundle.putInt("position", (int)v.getTag());

                    if (from.equalsIgnoreCase("city"))
                        bundle.putString("KEY_GA_SOURCE", source);
                    else
                        bundle.putString("KEY_GA_SOURCE", from + ":" + key);

                    articleDetailFragment.setArguments(bundle);
                    homeActivity.loadFragment(articleDetailFragment, null);

                } else {

                    String text = SharedPrefManager.read("miscellaneousNoInternet", "");

                    if (TextUtils.isEmpty(text)) {
                        text = getString(R.string.no_internet_connection);
                    }

                    Toast.makeText(
                            requireContext(),
                            text,
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        }
    }

    /**
     * Fills the adapter from the Realm cache inside one transaction. Top stories are shown only
     * when both records exist; with only the article record, an empty top list is used, and with
     * neither, nothing changes.
     */
    private void getFeedFromDB() {
        homeActivity.fRealm.beginTransaction();
        // Each getGalsaLix call looks up the category again; only the first record found under
        // each key is used.
        if (!homeActivity.realmController.getGalsaLix(category + "topStories").isEmpty() && !homeActivity.realmController.getGalsaLix(category).isEmpty()) {

            topStoriesList = homeActivity.realmController.getGalsaLix(category + "topStories").get(0).getItems();
            articleList = homeActivity.realmController.getGalsaLix(category).get(0).getItems();

            if (topStoriesList != null && articleList != null) {
                articleListAdapter.updateList(articleList,topStoriesList);



            }
        } else if (!homeActivity.realmController.getGalsaLix(category).isEmpty()) {
            articleList = homeActivity.realmController.getGalsaLix(category).get(0).getItems();

            if (articleList != null) {
                articleListAdapter.updateList(articleList,Collections.emptyList());
            }
        }

        // Closes the transaction opened above, on every path through this method that does not
        // throw.
        homeActivity.fRealm.commitTransaction();
    }
}
