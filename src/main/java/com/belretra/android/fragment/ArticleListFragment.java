/*
 * Shows one section's articles as a paged list, optionally with a block of top stories above them,
 * and caches the first page of each in Realm so it can be shown offline. onViewCreated reads the
 * arguments, sets up the RecyclerView and scroll paging, then starts the top-stories request and
 * the first-page request at the same time. Both callbacks write to the shared fields articleList
 * and topStoriesList and pass whatever they have to the adapter, so either one may arrive first.
 * Scrolling near the end raises pageNumber and fetches the next page, and the loading flag blocks
 * another request until a callback clears it. Row clicks open a video activity, a photo fragment
 * or an article detail fragment through the host Home activity.
 */
package com.belretra.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
import com.belretra.android.adapter.TopMenuSectionAdapterData;
import com.belretra.android.databinding.FragmentArticleListBinding;
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen;
import com.belretra.android.kotlin.articleDetailPage.fragment.SingleArticleDetailFragment;
import com.belretra.android.model.ArticleList;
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
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed to the adapter as its listener, so share, bookmark, row and top-story clicks all come
 * back to the methods below.
 */
public class ArticleListFragment extends BaseFragment implements TopMenuSectionAdapterData.ArticleAdapterListener {

    private FragmentArticleListBinding binding = null;
    private ApiInterface apiService;
    private List<Item> articleList;
    /**
     * url is a base address: the page number and "/10" are appended to it unless it contains
     * "/astro/". topStoriesUrl may be null or empty, and then no top stories are requested.
     */
    private String title, url, topStoriesUrl, from;
    private boolean showHeader;
    LinearLayoutManager linearLayoutManager;
    private TopMenuSectionAdapterData articleListAdapter;
    public Realm fRealm;
    /**
     * Set by the first touch on the list, so scroll callbacks raised without a touch (RecyclerView
     * also reports one after a layout) cannot start loading more pages.
     */
    private boolean userScrolled;
    /**
     * True from a load-more request until its callback runs; while it is set, further scrolling
     * requests no page.
     */
    private boolean loading;
    private List<Item> topStoriesList;
    private Home homeActivity;
    List<Item> itemsListCopy;
    /**
     * 0 means the first page. Load-more raises it by one, and only getArticleFirstPage resets it
     * to 0.
     */
    private int pageNumber = 0;
    /**
     * name and source stay empty unless from is "city", so for other screens category equals title
     * alone.
     */
    private String name ="", category="", key="",source = "";
    /**
     * Cleared in onDestroyView; network callbacks that arrive later check it and then skip the
     * adapter update and the ad load.
     */
    private boolean isFragmentVisible = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments every string stays null or empty and showHeader stays false.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            topStoriesUrl = getArguments().getString("topStoriesUrl");
            from = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            key = getArguments().getString("KEY_GA_KEY");
        }

        if (requireActivity() instanceof Home) {
            homeActivity = (Home) requireActivity();
        }

        // City screens also carry a city name, which becomes part of the cache key, and a source
        // used for analytics.
        if (from.equalsIgnoreCase("city")) {
            name = getArguments().getString("name");
            source = getArguments().getString("source");
        }

        if (homeActivity != null) {
            homeActivity.setNotificationIcon(SharedPrefManager.read("notification_center_ripple",false));
        }

        // Key for the cached rows in Realm; top stories are stored under the same key with
        // "topStories" appended.
        category = title + name;

        apiService = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);

        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        // key is passed on to the adapter and is also used below to pick the ad code and the
        // screen events.
        articleListAdapter = new TopMenuSectionAdapterData(getContext(), this, key);

        binding.rvArticles.setLayoutManager(linearLayoutManager);
        binding.rvArticles.setAdapter(articleListAdapter);

        if (showHeader) {
            binding.header.setVisibility(View.VISIBLE);
        } else {
            binding.header.setVisibility(View.GONE);
        }

        binding.tvHeader.setText(title);

        // Returns false so the RecyclerView still receives the event and scrolls normally.
        binding.rvArticles.setOnTouchListener((v, event) -> {
            if (v == binding.rvArticles) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    userScrolled = true;
                }
            }
            return false;
        });

        // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5 holds and the
        // next page loads; at position 14, 20 <= 19 fails and nothing loads.
        binding.rvArticles.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem, totalItemCount;
            final int visibleThreshold = 5;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Load the next page when near the end of the list and online
                if (userScrolled && !loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))
                        && getContext() != null && AppUtil.isNetworkAvailable(getContext())) {
                    // Turns on the adapter's load-more state. The callback turns it off only for
                    // pages after the first.
                    articleListAdapter.setLoadMore(true);
                    pageNumber++;
                    getArticleList();
                    // Set after enqueue returns; Retrofit runs the callback later on the main
                    // thread, so the callback cannot clear the flag before this line sets it.
                    loading = true;
                }

                // Scrolling down (positive dy) hides Home's bottom bar and scrolling up shows it;
                // dy of 0 changes nothing.
                if (dy > 0) {
                    ((Home) requireActivity()).hideBottomBar();
                } else if (dy < 0) {
                    ((Home) requireActivity()).showBottomBar();
                }
            }
        });

        // Sets the shared flag so that the screen shown after the pop reports itself in onResume,
        // then pops Home's fragment back stack.
        binding.ivBack.setOnClickListener(v -> {
            RESUME_FROM_ACTIVITY_AND_BACK  = true;
            SharedPrefManager.write("run", "no");
            homeActivity.getSupportFragmentManager().popBackStack();
        });

        // A pull-to-refresh reloads only the first page of articles; top stories are not fetched
        // again.
        binding.swipeRefresh.setOnRefreshListener(this::doRefresh);
        // The two requests run at the same time and their responses can arrive in either order.
        getTopStoriesList(topStoriesUrl);
        getArticleList();
        // Offline, both network calls return at once, so the cached lists for this category are
        // shown instead.
        if (!AppUtil.isNetworkAvailable(homeActivity)) {
            getFeedFromDB();
        }

    }

    /**
     * Hides the home header unless the screen was opened from the top navigation, and reports a
     * screen view only once per creation or back-button return.
     */
    public void onResume(){
        super.onResume();
        if ((requireActivity() instanceof Home) && (!from.equalsIgnoreCase("Top Nav"))) {
            ((Home) requireActivity()).showHomeHeader(false);
        }
        isFragmentVisible = true;

        try {
            // Only "Menu" and "More" screens send the event, and only while the shared flag is
            // set; the next line clears it, so a plain resume sends nothing.
            if (RESUME_FROM_ACTIVITY_AND_BACK  && (from.equalsIgnoreCase("Menu") || from.equalsIgnoreCase("More"))) {
                BaseActivity.sendScreensGAFirebase(requireContext(), from, key,null,null);
            }
            RESUME_FROM_ACTIVITY_AND_BACK  = false;
        } catch (Exception e) {

        }
        // The notification icon state is read again on each resume, because it may have changed on
        // another screen.
        if (homeActivity != null) {
            homeActivity.setNotificationIcon(SharedPrefManager.read("notification_center_ripple",false));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // To Prevent multiple AD refresh or AD refresh after leaving screen
        isFragmentVisible = false;
    }


    /**
     * Clears the adapter before refetching so the old rows do not stay on screen. The spinner is
     * stopped here at once and stopped again in the callback.
     */
    private void doRefresh() {
        articleListAdapter.clear();
        getArticleFirstPage();
        if (!AppUtil.isNetworkAvailable(requireContext())) {
            getFeedFromDB();
        }
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Like getArticleList for page 0, but it checks that the response list is not empty and passes
     * an empty top-stories list when none has arrived.
     */
    private void getArticleFirstPage() {

        Call<ArticleRoot> call;
        pageNumber = 0;
        // Example: a base url ending in "/section/" becomes ".../section/0/10". Astro URLs are
        // used unchanged, so every page requests the same address.
        String updatedUrl = url.contains("/astro/") ? url : url + pageNumber + "/10";

        if (!AppUtil.isNetworkAvailable(requireContext())) {
            return;
        }
        // pageNumber is always 0 at this point, so the bar shows only when the swipe spinner is
        // not already visible.
        if (pageNumber == 0 && !binding.swipeRefresh.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        call = apiService.getArticleList(updatedUrl);

        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articleRoot = response.body();
                    if (articleRoot.getList().size() > 0) {

                        articleList = articleRoot.getList().get(0).getItems();
                        // The old row for this category is deleted in its own transaction before
                        // the new one is written, so the cache is replaced, not added to.
                        homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category).findAll().deleteAllFromRealm());

                        homeActivity.fRealm.executeTransaction(realm -> {
                            try {

                                ArticleListTemp articleListTemp = new ArticleListTemp();
                                articleListTemp.setTitle(category);
                                articleListTemp.setItems(articleRoot.getList().get(0).getItems());

                                // Errors are ignored, so a failed write leaves no cached row for
                                // this key, because the delete has already been committed.
                                realm.insertOrUpdate(articleListTemp);
                            } catch (Exception ignored) {

                            }
                        });

                        // Only update the list and refresh the AD while the screen is shown
                        if (isFragmentVisible) {
                            // Uses the top stories when they have arrived and an empty list
                            // otherwise, so the articles can be shown before the top stories.
                            if ((topStoriesList != null) && (articleList != null)) {
                                articleListAdapter.updateList(articleList,topStoriesList);
                            }else if(articleList != null) {
                                articleListAdapter.updateList(articleList, Collections.emptyList());
                            }

                            // The ad code is looked up from the section key with the value 3.
                            ShowAd.loadTopStickyAd(getActivity(), binding.adViewBottom.adViewInside, ShowAd.getAdCode(key, 3));
                        }
                    }
                }
                // Runs on every response, including unsuccessful ones and empty bodies, so the
                // spinners never stay on.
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
     * Null or empty URLs return without a request; the top-stories block then stays empty.
     */
    private void getTopStoriesList(String url) {
        if (url == null) {
            return;
        }
        if (url.equalsIgnoreCase("")) {
            return;
        }

        // Always asks for page 0 with 10 items; example: ".../top/" becomes ".../top/0/10/".
        String updatedUrl = url + "0" + "/10/";
        if (!AppUtil.isNetworkAvailable(requireContext())) {
            return;
        }
        Call<ArticleRoot> call = apiService.getArticleList(updatedUrl);

        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articleRoot = response.body();
                    if (articleRoot.getList().size() > 0) {
                        try {
                            topStoriesList = articleRoot.getList().get(0).getItems();

                                // Same delete-then-insert replacement as for the articles, under
                                // the key category plus "topStories".
                                homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category + "topStories").findAll().deleteAllFromRealm());

                                homeActivity.fRealm.executeTransaction(realm -> {
                                    try {

                                        ArticleListTemp articleListTemp = new ArticleListTemp();
                                        articleListTemp.setTitle(category + "topStories");
                                        articleListTemp.setItems(articleRoot.getList().get(0).getItems());

                                        realm.insertOrUpdate(articleListTemp);
                                    } catch (Exception ignored) {

                                    }
                                });


                            if (isFragmentVisible) {
                                if (topStoriesList != null) {
                                    // The article list passed here is whatever the first-page
                                    // callback has stored so far.
                                    articleListAdapter.updateList(articleList,topStoriesList);
                                    ShowAd.loadTopStickyAd(getActivity(), binding.adViewBottom.adViewInside, ShowAd.getAdCode(key, 3));
                                }
                            }

                        } catch (Exception e){
                            // Any exception in parsing, caching or the adapter update is handled
                            // by hiding the progress bar.
                            binding.progressBar.setVisibility(View.GONE);
                        }

                    }
                }
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Fetches either the first page or a later one, depending on pageNumber when it is called.
     */
    private void getArticleList() {

        Call<ArticleRoot> call;


        String updatedUrl = url.contains("/astro/") ? url : url + pageNumber + "/10";
        // Captured now because scrolling may raise pageNumber again before this callback runs.
        final int requestedPage = pageNumber;

        if (!AppUtil.isNetworkAvailable(requireContext())) {
            return;
        }
        if (pageNumber == 0 && !binding.swipeRefresh.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        call = apiService.getArticleList(updatedUrl);

        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articleRoot = response.body();

                    // Only page 0 replaces articleList and the cache. Later pages are passed to
                    // the adapter on their own and are not cached.
                    if (requestedPage == 0) {
                        try {
                            // An empty response list throws here, and the catch below ignores it,
                            // so nothing is shown or cached.
                            articleList = articleRoot.getList().get(0).getItems();

                            homeActivity.fRealm.executeTransaction(realm -> realm.where(ArticleListTemp.class).equalTo("title", category).findAll().deleteAllFromRealm());

                            homeActivity.fRealm.executeTransaction(realm -> {
                                try {

                                    ArticleListTemp articleListTemp = new ArticleListTemp();
                                    articleListTemp.setTitle(category);
                                    articleListTemp.setItems(articleRoot.getList().get(0).getItems());

                                    realm.insertOrUpdate(articleListTemp);
                                } catch (Exception ignored) {

                                }
                            });


                            if (isFragmentVisible) {
                                if (articleList != null) {
                                    articleListAdapter.updateList(articleList,topStoriesList);
                                    ShowAd.loadTopStickyAd(getActivity(), binding.adViewBottom.adViewInside, ShowAd.getAdCode(key, 3));
                                }
                            }

                        } catch (Exception ignored) {

                        }
                    }else {
                        // Ends the load-more state even when the page is empty or the view is
                        // gone.
                        articleListAdapter.setLoadMore(false);
                        if (isFragmentVisible && articleRoot.getList().size() > 0) {
                            // Index 0 is read only when the list is not empty.
                            articleListAdapter.updateList(articleRoot.getList().get(0).getItems(),topStoriesList);
                            // Both branches send the same "Load_More" event with the section key.
                            try {
                                if(from.equalsIgnoreCase("city")){
                                    BaseActivity.sendScreensGAFirebase(getActivity(), from, key + "|Load_More", "Load_More", null);
                                } else{
                                    BaseActivity.sendScreensGAFirebase(getActivity(), from, key + "|Load_More", "Load_More", null);
                                }
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }
                // Runs for both first and later pages, after any response.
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
     * Two fixed titles use plain sharing; every other section shares through a dynamic link.
     * Errors are ignored.
     */
    @Override
    public void onShareClick(View view, int position, Item item) {
        try {
            if (title.equalsIgnoreCase("फोटो") || title.equalsIgnoreCase("व्हिडिओ") ) {
                ShareContent.shareAll(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            } else {
                ShareContent.shareWithDynamicLink(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * The view's selected state decides whether the item is removed or saved, and it is flipped
     * before Realm is changed.
     */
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
            homeActivity.setSavedCount();
            // Rebinds every row so bookmark icons elsewhere in the list match the saved state.
            articleListAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }

    }

    /**
     * Replaces the shared articleList field with a one-item list holding only the clicked item.
     */
    @Override
    public void onItemClick(View view, int position, Item item) {

        articleList = Collections.singletonList(item);
        itemsListCopy = new ArrayList<>(articleList);
        if (requireActivity() instanceof Home) {
            // The video section opens the video player with just this item's video id and returns
            // before any fragment is built.
            if (key.equalsIgnoreCase("latest-videos"))
            {
                ArrayList<String> videoList = new ArrayList<>();
                videoList.add(""+item.getVideoId());
                Intent on = new Intent(getActivity(), VideoViewActivity.class);
                // The row's tag must hold an Integer position, or this cast throws.
                on.putExtra("position", (Integer) view.getTag());
                on.putExtra("video_list",videoList);
                on.putExtra("source", from);
                on.putExtra("section", key);

                // This cast succeeds only if Item implements Parcelable.
                on.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) itemsListCopy);
                requireActivity().startActivity(on);
                return;
            }
            Bundle b = new Bundle();
            if (key.equalsIgnoreCase("photos")) {
                PhotoDetailFragment fragment = new PhotoDetailFragment();
                b.putString("post_id", String.valueOf(item.getId()));
                b.putString("post_type","photo");
                b.putString("from","Dynamic article");

                fragment.setArguments(b);
                // Photos open in a photo detail fragment; this branch does not mark the item as
                // read.
                homeActivity.singleLoadFragment(fragment, null);
            } else {

                Fragment fragment;
                // Screens opened from "article" use the single-article fragment; all others use
                // ArticleDetailScreen.
                if(from.equalsIgnoreCase("article")){
                    fragment = new SingleArticleDetailFragment();
                } else {
                    fragment = new ArticleDetailScreen();
                }

                b.putString("post_id", String.valueOf(item.getId()));
                b.putString("post_type", title);
                // City screens report the city source to analytics; other screens report the
                // section title.
                if(from.equalsIgnoreCase("city")){
                    b.putString("KEY_GA_SOURCE", source);
                }else {
                    b.putString("KEY_GA_SOURCE", title);
                }

                fragment.setArguments(b);

                homeActivity.singleLoadFragment(fragment, null);
                // Marks the item as read in Realm after its detail screen is loaded.
                homeActivity.realmController.markItemRead(item);
            }
        }
    }

    /**
     * Reads the clicked position from the view's tag and looks it up in topStoriesList, so that
     * list must be set and the tag must be a valid index.
     */
    @Override
    public void onTopStoriesItemClick(View view, int position) {

        // A copy of the list is taken for the intent and the lookups below.
        ArrayList<Item> itemList = new ArrayList<>(topStoriesList);
        if (requireActivity() instanceof Home) {
            if (key.equalsIgnoreCase("latest-videos"))
            {
                ArrayList<String> videoList = new ArrayList<>();

                // Every top story's video id is passed, so the player can move through the whole
                // block from the tapped position.
                for (Item item : topStoriesList) {
                    videoList.add(""+item.getVideoId());
                }

                Intent on = new Intent(requireContext(), VideoViewActivity.class);
                on.putExtra("position", (Integer) view.getTag());
                on.putExtra("video_list",videoList);
                on.putExtra("source", from);
                on.putExtra("section", key);
                on.putParcelableArrayListExtra("article_list",(ArrayList<? extends Parcelable>) itemList);
                requireActivity().startActivity(on);
                return;
            }
            Bundle b = new Bundle();
            if (key.equalsIgnoreCase("photos")) {
                PhotoDetailFragment fragment = new PhotoDetailFragment();
                // The tag is used directly as an index; a tag past the end of the list throws.
                b.putString("post_id", String.valueOf(itemList.get(((Integer) view.getTag())).getId()));
                b.putString("post_type", "photo");
                b.putString("from", "Dynamic article");

                fragment.setArguments(b);
                // Top-story clicks use loadFragment, while row clicks use singleLoadFragment.
                homeActivity.loadFragment(fragment, null);
            } else {

                Fragment fragment;
                if (from.equalsIgnoreCase("article")) {
                    fragment = new SingleArticleDetailFragment();
                } else {
                    fragment = new ArticleDetailScreen();
                }

                b.putString("post_id", String.valueOf(itemList.get(((Integer) view.getTag())).getId()));
                b.putString("post_type", title);
                if(from.equalsIgnoreCase("city")){
                    b.putString("KEY_GA_SOURCE", source);
                }else {
                    // Here the analytics source is from and key joined by a colon; example: "Menu"
                    // and "photos" give "Menu:photos".
                    b.putString("KEY_GA_SOURCE", from + ":" + key);
                }
                fragment.setArguments(b);

                homeActivity.loadFragment(fragment, null);
            }
        }

    }

    /**
     * Shows the cached lists for this category. Both lists are shown when both rows exist; only
     * articles are shown, with empty top stories, when just the article row exists. Errors are
     * ignored.
     */
    private void getFeedFromDB() {
        try {
            homeActivity.fRealm.beginTransaction();

            // Cached top stories alone are not shown; the article row must also exist.
            if (!homeActivity.realmController.getGalsaLix(category+"topStories").isEmpty() && !homeActivity.realmController.getGalsaLix(category).isEmpty()) {

                topStoriesList = ((ArticleListTemp)homeActivity.realmController.getGalsaLix(category+"topStories").get(0)).getItems();
                articleList = ((ArticleListTemp)homeActivity.realmController.getGalsaLix(category).get(0)).getItems();


                if ((topStoriesList != null) && (articleList != null))
                    articleListAdapter.updateList(articleList,topStoriesList);
            }else if(!homeActivity.realmController.getGalsaLix(category).isEmpty()){
                articleList = ((ArticleListTemp)homeActivity.realmController.getGalsaLix(category).get(0)).getItems();
                if (articleList != null)
                articleListAdapter.updateList(articleList, Collections.emptyList());
            }
            homeActivity.fRealm.commitTransaction();
        } catch (Exception ignored) {

        }
    }

}
