/*
 * Shows a paged list of articles for one section, loaded from a URL built from the "url" argument
 * plus a zero-based page number and "/10". onViewCreated reads the arguments, wires the
 * RecyclerView, scroll paging, the back button and swipe refresh, then requests page zero, first
 * filling the list from the Realm cache when offline. Every page-zero response replaces the cached
 * ArticleListTemp row keyed by category before its items reach the adapter; later pages go only to
 * the adapter. The fields loading, pageNumber, userScrolled and isFragmentVisible are shared
 * between the UI listeners and the Retrofit callbacks. Item clicks open a video activity, a photo
 * detail fragment or an article detail fragment, chosen by the key argument.
 */
package com.belretra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.adapter.TopMenuSectionAdapterData;
import com.belretra.android.databinding.FragmentArticleListBinding;
import com.belretra.android.kotlin.AppUtilCommon;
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
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopMenuSubSectionDataFragment extends BaseFragment implements TopMenuSectionAdapterData.ArticleAdapterListener {

    /**
     * Stays null until onCreateView inflates the layout. Every view access in this class goes
     * through it, including the network callbacks.
     */
    private FragmentArticleListBinding binding = null;
    private ApiInterface apiService;
    /**
     * All three come from the fragment arguments. from is dereferenced in onViewCreated, onResume
     * and the click handlers, so it must be supplied.
     */
    private String title, url, from;
    /**
     * Zero-based page index appended to url. onScrolled increments it before each load-more
     * request, and getArticleFirstPage resets it to zero.
     */
    private int pageNumber = 0;
    /**
     * userScrolled is set only by the touch listener, so paging starts only after the user has
     * touched the list. loading blocks a second load-more request until a callback clears it.
     */
    private boolean userScrolled, showHeader, loading;
    private TopMenuSectionAdapterData articleListAdapter;
    private Home homeActivity;
    public RealmController realmController;
    /**
     * Fallback Realm instance, opened only when an operation on homeActivity.fRealm throws. It is
     * closed again in the same block.
     */
    public Realm fRealm;
    LinearLayoutManager linearLayoutManager;
    private String name = "";
    /**
     * Cache key for ArticleListTemp rows, built as title + name. For non-city lists name stays "",
     * so title "Sports" gives the key "Sports".
     */
    private String category ="";
    /**
     * key selects the click routing, the ad code and the analytics labels. source is read only for
     * "city" lists.
     */
    private String key = "", source = "";
    /**
     * Cleared in onDestroyView. The callbacks check it before touching the adapter, so a response
     * that arrives after the view is gone does not update the list.
     */
    private boolean isFragmentVisible = true;
    /**
     * Holds a one-element copy of the last clicked item. It is passed to the video activity as
     * "article_list".
     */
    List<Item> itemsListCopy;

    public TopMenuSubSectionDataFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_list, container, false);
        return binding.getRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            from = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            key = getArguments().getString("KEY_GA_KEY");
        }
        // homeActivity is assigned only when the host is Home. The back button, the Realm access
        // and the click routing all dereference it.
        if (requireActivity() instanceof Home)
            homeActivity = (Home) requireActivity();

        // City entries also carry a display name, which becomes part of the cache key, and an
        // analytics source.
        if (from.equalsIgnoreCase("city")){
            name = getArguments().getString("name");
            source = getArguments().getString("source");
        }
        category = title+name;

        apiService = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        articleListAdapter = new TopMenuSectionAdapterData(getContext(), this, key);
        binding.rvArticles.setLayoutManager(linearLayoutManager);
        binding.rvArticles.setAdapter(articleListAdapter);
        binding.rvArticles.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes rows redraw at once when notifyDataSetChanged runs after a
        // bookmark toggle.
        binding.rvArticles.getItemAnimator().setChangeDuration(0);

        if (showHeader) binding.header.setVisibility(View.VISIBLE);
        else binding.header.setVisibility(View.GONE);
        binding.tvHeader.setText(title);
        // Returns false, so the RecyclerView still handles the event itself. The listener only
        // records that the user has touched the list.
        binding.rvArticles.setOnTouchListener((v, event) -> {
            if (v == binding.rvArticles) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    userScrolled = true;
                }
            }
            return false;
        });

        binding.rvArticles.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int visibleThreshold = 5;
                // Example: with 10 items loaded and the last visible position at 5, 10 <= 5 + 5
                // holds and the next page is requested. pageNumber is incremented before the call
                // so that getArticleList captures the new page. The request is queued
                // asynchronously, which means loading is already true when its callback runs.
                if (userScrolled && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold) && AppUtil.isNetworkAvailable(requireContext())) {
                    articleListAdapter.setLoadMore(true);
                    pageNumber++;
                    getArticleList();
                    loading = true;
                }
                // The host is cast to Home here without the instanceof check used above.
                if (dy > 0) {
                    // Scrolling down the list
                    ((Home)requireActivity()).hideBottomBar();
                } else if (dy < 0) {
                    // Scrolling up the list
                    ((Home)requireActivity()).showBottomBar();
                }

            }
        });
        binding.ivBack.setOnClickListener(v -> {
            // onResume reads and clears this flag. It decides whether the screen analytics event
            // is sent for Menu and More lists.
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            homeActivity.getSupportFragmentManager().popBackStack();
        });

        binding.swipeRefresh.setOnRefreshListener(this::doRefresh);

        // When offline, the cached list is shown. getArticleList then returns at once because of
        // its own network check.
        if (!AppUtil.isNetworkAvailable(homeActivity)) {
            getFeedFromDB();
        }
        getArticleList();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentVisible = true;
        try {
            // The screen event is sent only when returning through the back flag. The flag is
            // cleared on every resume, and any exception here is swallowed.
            if (RESUME_FROM_ACTIVITY_AND_BACK && (from.equalsIgnoreCase("Menu") || from.equalsIgnoreCase("More"))) {
                BaseActivity.sendScreensGAFirebase(requireContext(), from, key, null, null);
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
     * setRefreshing(false) runs right after the request is queued, not when it finishes. The
     * progress bar is not shown either, because the swipe is still refreshing when
     * getArticleFirstPage checks it.
     */
    private void doRefresh() {
        articleListAdapter.clear();
        getArticleFirstPage();
        binding.swipeRefresh.setRefreshing(false);
    }

    private void getArticleFirstPage() {
        // The page resets before the URL is built, so a url ending in "/list/" becomes
        // "/list/0/10". If offline, the method returns after the reset and leaves the cleared
        // adapter empty.
        pageNumber = 0;
        String articleListUrl = url + pageNumber + "/10";
        if (!AppUtil.isNetworkAvailable(requireContext())) return;
        if (pageNumber == 0){
            if(!binding.swipeRefresh.isRefreshing())binding.progressBar.setVisibility(View.VISIBLE);
        }
        Call<ArticleRoot> call = apiService.getArticleList(articleListUrl);
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(@NonNull Call<ArticleRoot> call, @NonNull Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArticleRoot response1 = response.body();
                        try {
                            // Only the first list of the response is used. An empty or null list
                            // throws, the outer catch swallows it, and nothing is cached or shown.
                            RealmList<Item> items = response1.getList().get(0).getItems();
                            try {
                                // Two transactions run in order: one deletes every cached row with
                                // this category, the other inserts a fresh one. This keeps one row
                                // per category. If the activity's Realm throws, that instance is
                                // closed and left closed, and the same steps run on a default
                                // instance.
                                homeActivity.fRealm.executeTransaction(r -> {
                                    RealmResults<ArticleListTemp> ball = r.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                    ball.deleteAllFromRealm();

                                });
                                homeActivity.fRealm.executeTransaction(r -> {
                                    ArticleListTemp ball = new ArticleListTemp();
                                    ball.setTitle(category);
                                    ball.setItems(response1.getList().get(0).getItems());
                                    r.insertOrUpdate(ball);
                                });

                            } catch (Exception e) {
                                if (!homeActivity.fRealm.isClosed()) homeActivity.fRealm.close();
                                fRealm = Realm.getDefaultInstance();
                                fRealm.executeTransaction(r -> {
                                    RealmResults<ArticleListTemp> ball = r.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                    ball.deleteAllFromRealm();

                                });
                                fRealm.executeTransaction(r -> {
                                    ArticleListTemp ball = new ArticleListTemp();
                                    ball.setTitle(category);
                                    ball.setItems(response1.getList().get(0).getItems());
                                    r.insertOrUpdate(ball);
                                });
                                fRealm.close();
                            }

                            // The list and the sticky ad, which uses ad slot 3 for this key, are
                            // updated only while the view exists.
                            if (isFragmentVisible) {
                                if (items != null) {
                                    articleListAdapter.updateList(items, Collections.emptyList());
                                    ShowAd.loadTopStickyAd(getActivity(),
                                            binding.adViewBottom.adViewInside,
                                            ShowAd.getAdCode(key, 3));
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Runs for failed responses, empty bodies and swallowed exceptions alike, so the
                // spinner never stays visible.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ArticleRoot> call, @NonNull Throwable t) {
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);

            }
        });
    }

    private void getArticleList() {
        String articleListUrl = url + pageNumber + "/10";
        // The page is captured when the request is made, so the callback handles the page it asked
        // for even if pageNumber changes meanwhile.
        final int requestedPage = pageNumber;
        if (!AppUtil.isNetworkAvailable(requireContext())) return;
        if (pageNumber == 0){
            if(!binding.swipeRefresh.isRefreshing())binding.progressBar.setVisibility(View.VISIBLE);
        }
        Call<ArticleRoot> call = apiService.getArticleList(articleListUrl);
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(@NonNull Call<ArticleRoot> call, @NonNull Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArticleRoot response1 = response.body();
                        // Page zero is cached exactly as in getArticleFirstPage. Later pages are
                        // never written, so the offline cache holds only the first page.
                        if (requestedPage == 0) {
                            try {
                                RealmList<Item> items = response1.getList().get(0).getItems();
                                try {
                                    homeActivity.fRealm.executeTransaction(r -> {
                                        RealmResults<ArticleListTemp> ball = r.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                        ball.deleteAllFromRealm();

                                    });
                                    homeActivity.fRealm.executeTransaction(r -> {
                                        ArticleListTemp ball = new ArticleListTemp();
                                        ball.setTitle(category);
                                        ball.setItems(response1.getList().get(0).getItems());
                                        r.insertOrUpdate(ball);
                                    });

                                } catch (Exception e) {
                                    if (!homeActivity.fRealm.isClosed())
                                        homeActivity.fRealm.close();
                                    fRealm = Realm.getDefaultInstance();
                                    fRealm.executeTransaction(r -> {
                                        RealmResults<ArticleListTemp> ball = r.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                        ball.deleteAllFromRealm();

                                    });
                                    fRealm.executeTransaction(r -> {
                                        ArticleListTemp ball = new ArticleListTemp();
                                        ball.setTitle(category);
                                        ball.setItems(response1.getList().get(0).getItems());
                                        r.insertOrUpdate(ball);
                                    });
                                    fRealm.close();
                                }
                                if (isFragmentVisible){
                                    if (items != null) {
                                        articleListAdapter.updateList(items, Collections.emptyList());
                                        ShowAd.loadTopStickyAd(getActivity(),
                                                binding.adViewBottom.adViewInside,
                                                ShowAd.getAdCode(key, 3));
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Clears the load-more state that onScrolled set, before the new page
                            // is handed to the adapter.
                            articleListAdapter.setLoadMore(false);
                            if (isFragmentVisible){
                                articleListAdapter.updateList(response1.getList().get(0).getItems(), Collections.emptyList());
                                try {
                                    // Both branches send the same event. Its label is the key with
                                    // "|Load_More" appended, so "sports" becomes
                                    // "sports|Load_More".
                                    if (from.equalsIgnoreCase("city")) {
                                        BaseActivity.sendScreensGAFirebase(getActivity(), from, key + "|Load_More", "Load_More", null);
                                    } else {
                                        BaseActivity.sendScreensGAFirebase(getActivity(), from, key + "|Load_More", "Load_More", null);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ArticleRoot> call, @NonNull Throwable t) {
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);

            }
        });
    }

    @Override
    public void onItemClick(View view, int position, Item item) {
        // The clicked item is wrapped as a one-element list. Each destination therefore receives
        // only this item, not the whole page.
        List<Item> itemList = Collections.singletonList(item);
        this.itemsListCopy = new ArrayList<>(itemList);
        // Every navigation needs a connection. Otherwise the else branch shows a toast and nothing
        // opens.
        if (AppUtilCommon.INSTANCE.isInternetConnected(homeActivity)) {
            if (requireActivity() instanceof Home) {
                if (key.equalsIgnoreCase("latest-videos")){
                    ArrayList<String> videoIdList = new ArrayList<>();
                    videoIdList.add(String.valueOf(item.getVideoId()));
                    Intent i = new Intent(requireActivity(), VideoViewActivity.class);
                    // The row view's tag must hold an Integer position, because it is cast
                    // directly.
                    i.putExtra("position", (Integer) view.getTag());
                    i.putExtra("video_list", videoIdList);
                    i.putExtra("source", from);
                    i.putExtra("section", key);
                    i.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) itemsListCopy);
                    requireActivity().startActivity(i);
                }else if (key.equalsIgnoreCase("photo") || key.equalsIgnoreCase("photos") || key.equalsIgnoreCase("picture-gallery")) {
                    Fragment fragment = new PhotoDetailFragment();
                    Bundle args = new Bundle();
                    args.putString("post_id", String.valueOf(item.getId()));
                    args.putString("post_type", "photo");
                    args.putString("from", "Dynamic article");
                    fragment.setArguments(args);
                    homeActivity.loadFragment(fragment, null);
                }  else {
                    Fragment fragment = new ArticleDetailScreen();
                    Bundle args = new Bundle();
                    args.putString("post_id", String.valueOf(item.getId()));
                    args.putString("post_type", title);
                    if (from.equalsIgnoreCase("city"))
                        args.putString("KEY_GA_SOURCE", source);
                    else args.putString("KEY_GA_SOURCE", from + ":" + key);
                    fragment.setArguments(args);
                    homeActivity.loadFragment(fragment, null);
                }

            }
        }else {
            // A message stored in shared preferences takes priority. The bundled string is used
            // only when that stored value is empty.
            String noInternetConnection = SharedPrefManager.read("miscellaneousNoInternet", "");
            if (TextUtils.isEmpty(noInternetConnection))
                noInternetConnection = getString(R.string.no_internet_connection);
            Toast.makeText(requireContext(), noInternetConnection, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onTopStoriesItemClick(View view, int position) {

    }

    @Override
    public void onShareClick(View view, int position, Item item) {
        try {

            // Items under these two section titles use plain sharing. Every other title goes
            // through the dynamic-link share, and any exception is swallowed.
            if (title.equalsIgnoreCase("फोटो") || title.equalsIgnoreCase("व्हिडिओ")){
                ShareContent.shareAll(requireContext(),item.getHeadline(),item.getPostUrl(),item.getId());
            }else {
                ShareContent.shareWithDynamicLink(requireContext(),item.getHeadline(),item.getPostUrl(),item.getId());

            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onBookmarkClick(View view, int position, Item item) {
        try {
            // The view's selected state is the bookmark flag. It is flipped first, and the item is
            // then removed from or saved to the Realm store to match.
            if (view.isSelected()) {
                view.setSelected(false);
                homeActivity.realmController.removeBookmark(item);
            } else {
                view.setSelected(true);
                homeActivity.realmController.saveBookmark(item);
            }
            homeActivity.setSavedCount();
            // The whole list is redrawn, and the activity's saved count is refreshed, so every row
            // reflects the new bookmark state.
            articleListAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    private void getFeedFromDB() {
        try {
            // Reads the cached row for category inside a transaction on the activity's Realm. The
            // adapter receives the managed list directly, because that Realm stays open.
            homeActivity.fRealm.beginTransaction();
            if (!homeActivity.realmController.getGalsaLix(category).isEmpty()) {
                List<Item> items = homeActivity.realmController.getGalsaLix(category).get(0).getItems();
                if (items != null) {
                    articleListAdapter.updateList(items, Collections.emptyList());

                }
            }
            homeActivity.fRealm.commitTransaction();
        } catch (Exception e) {
            if (!homeActivity.fRealm.isClosed())
                homeActivity.fRealm.close();
            // Fallback path: a default instance is opened and the items are copied out with
            // copyFromRealm before it is closed, because managed Realm objects cannot be read
            // after their Realm closes.
            fRealm = Realm.getDefaultInstance();
            RealmResults<ArticleListTemp> articles = fRealm.where(ArticleListTemp.class).equalTo("title", category).findAll();
            if (!articles.isEmpty()) {
                List<Item> items = articles.get(0).getItems();
                if (items != null) {
                    articleListAdapter.updateList(fRealm.copyFromRealm(items), Collections.emptyList());
                }
            }
            fRealm.close();
        }
    }
}
