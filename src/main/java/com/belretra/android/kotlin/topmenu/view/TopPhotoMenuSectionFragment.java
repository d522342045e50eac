/*
 * Shows a paged, vertically scrolling list of items for one section, fetched from a URL passed in
 * the arguments and cached in Realm under a key built from the title and, for city sections, the
 * name. onViewCreated reads the login state and arguments, wires the adapter and the scroll,
 * refresh and back listeners, then requests page 0. When offline, it first fills the list from the
 * cached copy. Scrolling near the end increments pageNumber and calls getArticleList again, and
 * the loading flag blocks repeat requests until a callback clears it. Share, bookmark and item
 * taps come back from the adapter into this fragment, which opens a video screen, a photo detail
 * or an article detail through the Home activity and sends analytics events.
 */
package com.belretra.android.kotlin.topmenu.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.databinding.FragmentArticleListBinding;
import com.belretra.android.fragment.BaseFragment;
import com.belretra.android.fragment.PhotoDetailFragment;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen;
import com.belretra.android.kotlin.topmenu.adapter.TopPhotoSectionListAdapter;
import com.belretra.android.model.ArticleList;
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

import org.jetbrains.annotations.NotNull;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the adapter's listener, so every tap in a row is handled here with the Item
 * the adapter passes back.
 */
public class TopPhotoMenuSectionFragment extends BaseFragment implements TopPhotoSectionListAdapter.TopPhotoSectionAdapterListener {

    private FragmentArticleListBinding binding = null;
    private TopPhotoSectionListAdapter topPhotoSectionListAdapter;
    /**
     * isFragmentVisible starts true and is cleared in onDestroyView. Network callbacks check it
     * before updating the adapter or loading the ad, so a response that arrives after the view is
     * gone does not touch the list.
     */
    private boolean showHeader, isFragmentVisible = true;
    /**
     * Set right after a load-more request is queued and cleared only in the request callbacks.
     * While it is set, further scrolling cannot queue another page.
     */
    private boolean loading;
    LinearLayoutManager linearLayoutManager;
    /**
     * Zero-based page index appended to url. A value of 0 also decides that a response replaces
     * the Realm cache instead of appending.
     */
    private int pageNumber = 0;
    /**
     * Becomes true only once the touch listener sees a down or move event, so onScrolled calls
     * that happen before any touch cannot trigger load-more.
     */
    private boolean userScrolled;
    private ApiInterface apiService;
    private Home homeActivity;
    /**
     * category is title + name and serves as the Realm key for the cached list. name stays empty
     * unless from is city, so a menu section titled T is cached as T alone.
     */
    private String title, name = "", category = "", url, key = "", from, source = "";
    public RealmController realmController;
    public Realm fRealm;

    /**
     * Filled in onViewCreated from the login_credential preferences and attached to the analytics
     * events sent on share, bookmark and item taps.
     */
    String userType = "", userId = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (requireActivity() instanceof Home) {
            homeActivity = (Home) requireActivity();
        }

        SharedPreferences userinfo = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        // userType depends only on whether a non-empty bearer_token is stored, not on its value.
        if (!userinfo.getString("bearer_token", "").equalsIgnoreCase("")){
            userType= "Logged in";
        }
        else{
            userType = "Not logged in";
        }


        // userId stays empty when no user_email is saved.
        if (!userinfo.getString("user_email", "").equalsIgnoreCase("")){
            userId= userinfo.getString("user_email", "");
        }



        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            from = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            key = getArguments().getString("KEY_GA_KEY");
        }

        // from is dereferenced here, so any arguments bundle must carry a from value or this line
        // throws.
        if (getArguments() != null) {
            if (from.equalsIgnoreCase("city")) {
                name = getArguments().getString("name");
                source = getArguments().getString("source");
            }
        }

        // Without arguments, title is null and string concatenation turns it into the text null
        // followed by name, which then becomes the cache key.
        category = title + name;


        apiService = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        // The adapter receives key as well, so rows can vary by section.
        topPhotoSectionListAdapter = new TopPhotoSectionListAdapter(getContext(), this, key);
        binding.rvArticles.setLayoutManager(linearLayoutManager);
        binding.rvArticles.setAdapter(topPhotoSectionListAdapter);

        if (showHeader){
            binding.header.setVisibility(View.VISIBLE);
        }
        else{
            binding.header.setVisibility(View.GONE);
        }

        binding.tvHeader.setText(title);

        // Returns false so the RecyclerView still receives and handles the touch; the listener
        // only records that the user has interacted.
        binding.rvArticles.setOnTouchListener((v, event) -> {
            if (v == binding.rvArticles && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE))
                userScrolled = true;
            return false;
        });

        binding.rvArticles.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Load-more starts once the last visible position is within five items of the end.
            final int visibleThreshold = 5;
            int lastVisibleItem, totalItemCount;

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items loaded and position 15 last visible, 20 <= 15 + 5 holds
                // and the next page is requested; at position 14 it does not.
                if (userScrolled && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (AppUtil.isNetworkAvailable(requireContext())) {
                        topPhotoSectionListAdapter.setLoadMore(true);
                        // Load the next page
                        pageNumber++;
                        getArticleList();
                        // loading is set after enqueue returns. Retrofit delivers callbacks later
                        // on the main thread, so the callback cannot clear it before this line
                        // runs.
                        loading = true;


                    }
                }

                // Downward scrolling hides the host's bottom bar and upward scrolling shows it.
                // The cast assumes the host is Home.
                if (dy > 0) {
                    ((Home) requireActivity()).hideBottomBar();

                } else if (dy < 0) {
                    ((Home) requireActivity()).showBottomBar();
                }

            }
        });

        // Pull-to-refresh clears the list and reloads from page 0.
        binding.swipeRefresh.setOnRefreshListener(this::doRefresh);

        binding.ivBack.setOnClickListener(v -> {
            // Sets RESUME_FROM_ACTIVITY_AND_BACK before popping; onResume reads this flag to
            // decide whether to send a screen event.
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            homeActivity.getSupportFragmentManager().popBackStack();
        });



        // Offline, the cached list is shown first. The getArticleList call below then only shows
        // the no-internet toast and returns.
        if (!AppUtil.isNetworkAvailable(homeActivity)) {
            getFeedFromDB();
        }


        getArticleList();
    }

    /**
     * Clears the adapter before the request so the new page 0 does not append to old rows.
     * setRefreshing(false) runs only after getArticleFirstPage has checked isRefreshing, so the
     * progress bar stays hidden during a pull-refresh.
     */
    private void doRefresh() {
        topPhotoSectionListAdapter.clear();
        getArticleFirstPage();
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (requireActivity() instanceof Home) {
            ((Home) requireActivity()).showHomeHeader(true);
        }
        isFragmentVisible = true;

        try {
            // A screen event is sent only when the flag is set and the section was opened from
            // Menu or More. Any exception here, such as from being null, is swallowed.
            if (RESUME_FROM_ACTIVITY_AND_BACK) {

                if (from.equalsIgnoreCase("Menu") || from.equalsIgnoreCase("More")) {
                    BaseActivity.sendScreensGAFirebase(requireContext(), from, key, null, null);
                }
            }

            // Reset after the check, so only the first resume after a back press reports the
            // screen.
            RESUME_FROM_ACTIVITY_AND_BACK = false;
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFragmentVisible = false;
    }

    private void getArticleList() {
        // Page size is fixed at 10 in the path. For example, page 2 requests url followed by 2/10,
        // so url must end where the page number belongs.
        String newPageUrl = url + pageNumber + "/10";
        if (!AppUtil.isNetworkAvailable(requireContext())) {
            String noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
            // A stored message overrides the bundled string; an empty stored value falls back to
            // R.string.no_internet_connection.
            noInternetMessage = TextUtils.isEmpty(noInternetMessage) ? getString(R.string.no_internet_connection) : noInternetMessage;
            Toast.makeText(requireContext(), noInternetMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        // The full-screen progress bar appears only for the first page and not during a
        // pull-refresh. Later pages rely on the adapter's load-more footer instead.
        if (pageNumber == 0 && !binding.swipeRefresh.isRefreshing())
            binding.progressBar.setVisibility(View.VISIBLE);
        apiService.getArticleList(newPageUrl).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(@NotNull Call<ArticleRoot> call, @NotNull Response<ArticleRoot> response) {
                // Cleared first on every response, whether or not it succeeded, so a failed page
                // does not block further load-more attempts.
                loading = false;

                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articleRoot = response.body();
                    // Page 0 replaces the cache. It deletes every ArticleListTemp row titled with
                    // category, then inserts the new items in a second transaction, so at most one
                    // cached row per category remains after a success.
                    if (pageNumber == 0) {
                        // Only the first list in the response is used, which assumes the body
                        // holds at least one list.
                        RealmList<Item> items = articleRoot.getList().get(0).getItems();

                        homeActivity.fRealm.executeTransaction(realm -> {
                            RealmResults<ArticleListTemp> feedRealmResults = realm.where(ArticleListTemp.class).equalTo("title", category).findAll();
                            feedRealmResults.deleteAllFromRealm();
                        });

                        homeActivity.fRealm.executeTransaction(realm -> {
                            ArticleListTemp articleListTemp = new ArticleListTemp();
                            articleListTemp.setTitle(category);
                            articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                            realm.insertOrUpdate(articleListTemp);
                        });

                        if (isFragmentVisible) {
                            if (items != null) {
                                topPhotoSectionListAdapter.updateList(items);
                            }

                            // The sticky ad is loaded only with the first page, using the ad code
                            // for key and slot 3.
                            ShowAd.loadTopStickyAd(requireActivity(), binding.adViewBottom.adViewInside, ShowAd.getAdCode(key, 3));
                        }
                    } else {
                        // Hides the load-more footer even when the view is no longer visible.
                        topPhotoSectionListAdapter.setLoadMore(false);
                        if (isFragmentVisible) {

                            topPhotoSectionListAdapter.updateList(articleRoot.getList().get(0).getItems());

                            if (from.equalsIgnoreCase("city")) {
                                // Reports a load-more event with key suffixed by |Load_More; for
                                // example, a key of photo gives photo|Load_More.
                                BaseActivity.sendScreensGAFirebase(requireContext(), from, key + "|Load_More", "Load_More", null);
                            } else {
                                BaseActivity.sendScreensGAFirebase(requireContext(), from, key + "|Load_More", "Load_More", null);
                            }
                        }
                    }
                }

                // Runs after success and after an unsuccessful HTTP response alike. Only the
                // failure callback below covers network errors.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NotNull Call<ArticleRoot> call, @NotNull Throwable t) {
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Always requests page 0, resetting pageNumber so later load-more pages continue from 1. It
     * repeats the first-page branch of getArticleList without the load-more path.
     */
    private void getArticleFirstPage() {
        pageNumber = 0;
        String newPageUrl = url + pageNumber + "/10";
        if (!AppUtil.isNetworkAvailable(requireContext())) {
            String noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
            noInternetMessage = TextUtils.isEmpty(noInternetMessage) ? getString(R.string.no_internet_connection) : noInternetMessage;
            Toast.makeText(requireContext(), noInternetMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        if (pageNumber == 0 && !binding.swipeRefresh.isRefreshing())
            binding.progressBar.setVisibility(View.VISIBLE);
        apiService.getArticleList(newPageUrl).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(@NotNull Call<ArticleRoot> call, @NotNull Response<ArticleRoot> response) {
                // Clears loading in case a load-more request was pending when the refresh started.
                loading = false;

                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articleRoot = response.body();

                    // As with getArticleList, the first list's items are cached under category,
                    // replacing any earlier copy, and are shown only if the view still exists.
                    RealmList<Item> items = articleRoot.getList().get(0).getItems();

                    homeActivity.fRealm.executeTransaction(realm -> {
                        RealmResults<ArticleListTemp> feedRealmResults = realm.where(ArticleListTemp.class).equalTo("title", category).findAll();
                        feedRealmResults.deleteAllFromRealm();
                    });

                    homeActivity.fRealm.executeTransaction(realm -> {
                        ArticleListTemp articleListTemp = new ArticleListTemp();
                        articleListTemp.setTitle(category);
                        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                        realm.insertOrUpdate(articleListTemp);
                    });

                    if (isFragmentVisible) {
                        if (items != null) {
                            topPhotoSectionListAdapter.updateList(items);
                        }

                        ShowAd.loadTopStickyAd(requireActivity(), binding.adViewBottom.adViewInside, ShowAd.getAdCode(key, 3));
                    }

                }

                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NotNull Call<ArticleRoot> call, @NotNull Throwable t) {
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onShareClick(View view, int position, Item item) {

        List<EventModel> list = new ArrayList<>();
        list.add(new EventModel( "User_type", userType));
        list.add(new EventModel("Section", item.getParentsection()));
        AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Article_share", list);


        try {
            if (title.equalsIgnoreCase("फोटो") || title.equalsIgnoreCase("व्हिडिओ")) {
                ShareContent.shareAll(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            } else {
                ShareContent.shareWithDynamicLink(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBookmarkClick(View view, int position, Item item) {
        try {
            if (view.isSelected()) {
                view.setSelected(false);
                homeActivity.realmController.removeBookmark(item);
            } else {
                view.setSelected(true);
                homeActivity.realmController.saveBookmark(item);
            }

            List<EventModel> list = new ArrayList<>();
            list.add(new EventModel( "User_type", userType));
            list.add(new EventModel("Section", item.getParentsection()));
            AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Article_save", list);

            // Refreshes the host's saved-items count, then redraws all rows so each row's bookmark
            // state can be rebound.
            homeActivity.setSavedCount();

            topPhotoSectionListAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onItemClick(View view, int position, Item item) {

        List<Item> teamList = Collections.singletonList(item);

        // Wrapped in an ArrayList because putParcelableArrayListExtra requires one; it always
        // holds just the tapped item.
        ArrayList<Item> arrayList = new ArrayList<>(teamList);


        if (requireActivity() instanceof Home){
            if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                // The section key selects the destination: latest-videos opens VideoViewActivity,
                // the three photo keys open PhotoDetailFragment, and any other key opens
                // ArticleDetailScreen.
                if (key.equalsIgnoreCase("latest-videos")) {
                    ArrayList<String> videolist = new ArrayList<>();
                    videolist.add("" + item.getVideoId());

                    Intent intent = new Intent(requireActivity(), VideoViewActivity.class);
                    // The position comes from the row view's tag, so the adapter must tag rows
                    // with an Integer or this cast fails.
                    intent.putExtra("position", (Integer) view.getTag());
                    intent.putExtra("video_list", videolist);
                    intent.putExtra("source", from);
                    intent.putExtra("section", key);
                    intent.putParcelableArrayListExtra("article_list", arrayList);

                    requireActivity().startActivity(intent);


                } else if (key.equalsIgnoreCase("photo") || key.equalsIgnoreCase("photos") || key.equalsIgnoreCase("picture-gallery")) {

                    Fragment fragment = new PhotoDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(item.getId()));
                    bundle.putString("post_type", "photo");
                    bundle.putString("from", "Dynamic article");
                    fragment.setArguments(bundle);
                    homeActivity.loadFragment(fragment, null);
                } else {
                    Fragment fragment = new ArticleDetailScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(item.getId()));
                    // The section title is passed as post_type for articles, unlike the photo
                    // route, which always passes photo.
                    bundle.putString("post_type", title);


                    // City sections pass the source argument as the analytics source; others pass
                    // from:key, for example Menu:sports.
                    if (from.equalsIgnoreCase("city")) {
                        bundle.putString("KEY_GA_SOURCE", source);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", from + ":" + key);
                    }

                    fragment.setArguments(bundle);
                    homeActivity.loadFragment(fragment,  null);
                    // Only the article route marks the item as read.
                    homeActivity.realmController.markItemRead(item);

               }

                // Sent after any of the three routes, with widget name from:key.
                List<EventModel> list = new ArrayList<>();
                list.add(new EventModel("User_ID", userId));
                list.add(new EventModel("Widget_name", from + ":" + key));
                list.add(new EventModel("User_type", userType));
                AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(), "Other_widgets", list);
            }
           else {
                String noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
                noInternetMessage = TextUtils.isEmpty(noInternetMessage) ? getString(R.string.no_internet_connection) : noInternetMessage;
                Toast.makeText(requireContext(), noInternetMessage, Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Fills the adapter from the cached ArticleListTemp for category. The read is wrapped in an
     * explicit transaction, and when nothing is cached the list is left unchanged. getGalsaLix is
     * called twice, once for the emptiness check and once to read the first result's items.
     */
    private void getFeedFromDB() {
        homeActivity.fRealm.beginTransaction();
        if (!(homeActivity.realmController.getGalsaLix(category).isEmpty())) {
            List<Item> articleLists = homeActivity.realmController.getGalsaLix(category).get(0).getItems();
            if (articleLists != null) {
                topPhotoSectionListAdapter.updateList(articleLists);
            }
        }
        homeActivity.fRealm.commitTransaction();
    }
}
