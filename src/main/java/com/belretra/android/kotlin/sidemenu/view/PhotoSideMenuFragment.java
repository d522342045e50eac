/*
 * Shows a paged, vertically scrolling list of photo and article items fetched from a URL passed in
 * the arguments. The first page is cached in Realm under a key built from title plus name, and
 * that cache is shown when the device is offline. onViewCreated reads the arguments, wires the
 * list, scroll paging, pull-to-refresh and the back button, then asks for page 0. The scroll
 * listener and the Retrofit callbacks share pageNumber, loading and userScrolled, so a further
 * page is requested only after the user has touched the list and the previous request has
 * finished. Item taps open a video, photo-detail or article-detail screen depending on key.
 */
package com.belretra.android.kotlin.sidemenu.view;

import android.content.Intent;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen;
import com.belretra.android.kotlin.topmenu.adapter.TopPhotoSectionListAdapter;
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

public class PhotoSideMenuFragment extends BaseFragment implements TopPhotoSectionListAdapter.TopPhotoSectionAdapterListener {
    private FragmentArticleListBinding binding = null;
    /**
     * category is title followed by name and is the key under which the first page is cached in
     * Realm.
     */
    private String title, url, from, name, category, key, source;
    private boolean showHeader;
    /**
     * Zero-based page index appended to the request URL; the scroll listener raises it before each
     * load-more request, and only getArticleFirstPage resets it to 0.
     */
    private int pageNumber = 0;
    /**
     * loading blocks new page requests until a callback clears it; userScrolled stays false until
     * the first touch, so layout passes alone cannot start paging.
     */
    private boolean loading, userScrolled;
    private TopPhotoSectionListAdapter topPhotoSectionListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Home homeActivity;
    private ApiInterface apiService;
    /**
     * Assigned only in the fallback path of getArticleList, where it holds a separate default
     * Realm instance that is closed right after the rewrite.
     */
    public Realm fRealm;
    /**
     * Cleared in onDestroyView so that responses arriving after the view is gone skip adapter and
     * ad updates.
     */
    private boolean isFragmentVisible = true;

    /**
     * Empty defaults matter because name and source are read from the arguments only when from is
     * "city"; otherwise category ends up equal to title alone.
     */
    public PhotoSideMenuFragment() {
        name = "";
        category = "";
        key = "";
        source = "";
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be Home; its Realm instance, realmController and fragment-loading methods
        // are used throughout.
        homeActivity = (Home) requireActivity();
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            from = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            key = getArguments().getString("KEY_GA_KEY");
        }
        // For "city" lists, name extends the cache key and source becomes the analytics source
        // handed to the detail screen.
        if (from.equalsIgnoreCase("city")) {
            name = getArguments().getString("name");
            source = getArguments().getString("source");
        }
        // For example, title "Photos" with name "" gives category "Photos", while title "Photos"
        // with name "North" gives "PhotosNorth", a separate cache entry.
        category = title + name;
        apiService = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);

        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        topPhotoSectionListAdapter = new TopPhotoSectionListAdapter(getContext(), this, key);

        binding.rvArticles.setLayoutManager(linearLayoutManager);
        binding.rvArticles.setAdapter(topPhotoSectionListAdapter);
        binding.rvArticles.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes change notifications, such as the full refresh after a
        // bookmark toggle, redraw rows without the default cross-fade.
        binding.rvArticles.getItemAnimator().setChangeDuration(0);
        if (showHeader)
            binding.header.setVisibility(View.VISIBLE);
        else
            binding.header.setVisibility(View.GONE);
        binding.tvHeader.setText(title);

        // Returns false so the RecyclerView still handles the touch itself; the listener only
        // records that the user has interacted.
        binding.rvArticles.setOnTouchListener((view1, motionEvent) -> {
            if (view1 == binding.rvArticles)
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                    userScrolled = true;
            return false;
        });
        binding.rvArticles.setOnScrollListener(new RecyclerView.OnScrollListener() {
            final int visibleThreshold = 5;
            int lastVisibleItem, totalItemCount;

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Paging starts when the last visible row is within five of the end. With 10
                // items, last visible position 5 gives 10 <= 10 and triggers a request; position 4
                // gives 10 <= 9 and does not. loading is set after the call, which is safe because
                // enqueue returns before any callback runs.
                if (userScrolled && !loading && (totalItemCount <= (lastVisibleItem + visibleThreshold)) && getContext() != null && AppUtil.isNetworkAvailable(getContext())) {
                    ++pageNumber;
                    getArticleList();
                    loading = true;
                }

                // A positive dy means the list content moved up, so the bottom bar is hidden;
                // scrolling back shows it.
                if (dy > 0) {
                    ((Home) requireActivity()).hideBottomBar();
                } else if (dy < 0) {
                    ((Home) requireActivity()).showBottomBar();
                }
            }
        });

        binding.ivBack.setOnClickListener(v -> {
            // onResume in this class reads the same inherited flag to decide whether to send a
            // screen event.
            RESUME_FROM_ACTIVITY_AND_BACK = true;
            SharedPrefManager.write("run", "no");
            homeActivity.getSupportFragmentManager().popBackStack();
        });

        binding.swipeRefresh.setOnRefreshListener(this::doRefresh);

        // Page 0 is requested at once; when offline, getArticleList only shows a toast and
        // returns, and the cached list is loaded from Realm below instead.
        getArticleList();

        if (!AppUtil.isNetworkAvailable(homeActivity)) {
            getFeedFromDB();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The home header is hidden unless the list was opened from the top navigation.
        if (requireActivity() instanceof Home) {
            if (!from.equalsIgnoreCase("Top Nav"))
                ((Home) requireActivity()).showHomeHeader(false);
        }
        isFragmentVisible = true;
        try {
            // A screen event is sent only after a return flagged through
            // RESUME_FROM_ACTIVITY_AND_BACK and only for the "Menu" and "More" sources. The flag
            // is reset on every resume so later resumes do not resend it, and any exception here
            // is ignored.
            if (RESUME_FROM_ACTIVITY_AND_BACK) {
                if (from.equalsIgnoreCase("Menu") || from.equalsIgnoreCase("More"))
                    BaseActivity.sendScreensGAFirebase(requireActivity(), from, key, null, null);
            }
            RESUME_FROM_ACTIVITY_AND_BACK = false;
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone so pending callbacks leave the adapter alone.
        isFragmentVisible = false;
    }

    private void doRefresh() {
        // The spinner is still refreshing when getArticleFirstPage checks it, so the central
        // progress bar stays hidden during a pull-to-refresh; setRefreshing(false) then stops the
        // spinner as soon as the request is queued.
        topPhotoSectionListAdapter.clear();
        getArticleFirstPage();
        binding.swipeRefresh.setRefreshing(false);
    }

    //load data inside the RecyclerView
    private void getArticleFirstPage() {
        pageNumber = 0;
        // Example: a url ending in "/list/" becomes ".../list/0/10" for page 0, asking for ten
        // items. A url containing "/astro/" is used unchanged and is not paged by number.
        String url1 = url.contains("/astro/") ? url : url + pageNumber + "/10";


        // When offline, a toast shows the stored message, or the bundled string if none is stored,
        // and no request is made.
        if (getContext() != null && !AppUtil.isNetworkAvailable(getContext())) {
            String noInternet = SharedPrefManager.read("miscellaneousNoInternet", "");
            if (TextUtils.isEmpty(noInternet))
                noInternet = getString(R.string.no_internet_connection);
            Toast.makeText(requireContext(), noInternet, Toast.LENGTH_SHORT).show();
            return;
        }

        if (pageNumber == 0 && !binding.swipeRefresh.isRefreshing()) binding.progressBar.setVisibility(View.VISIBLE);

        Call<ArticleRoot> call = apiService.getArticleList(url1);
        call.enqueue(new Callback<ArticleRoot>() {
            public void onResponse(Call<ArticleRoot> call, @NonNull Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        ArticleRoot articleRoot = response.body();
                        // The page's items are read before the cache rewrite. The old entry for
                        // category is deleted in one transaction and the new one inserted in a
                        // second; an insert error is swallowed, so the cache can end up empty
                        // while the list still shows the items.
                        RealmList<Item> lists = articleRoot.getList().get(0).getItems();

                        homeActivity.fRealm.executeTransaction(r -> {
                            RealmResults<ArticleListTemp> node = r.where(ArticleListTemp.class).equalTo("title", category).findAll();
                            node.deleteAllFromRealm();
                        });
                        homeActivity.fRealm.executeTransaction(r -> {
                            try {
                                ArticleListTemp articleListTemp = new ArticleListTemp();
                                articleListTemp.setTitle(category);
                                articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                r.insertOrUpdate(articleListTemp);
                            } catch (Exception ignore) {
                            }
                        });

                        // The adapter and the sticky ad are updated only while the view exists and
                        // the response carried a list.
                        if (isFragmentVisible && lists != null) {
                            topPhotoSectionListAdapter.updateList(lists);
                            ShowAd.loadTopStickyAd(getActivity(), binding.adViewBottom.adViewInside, ShowAd.getAdCode(key,3));
                        }
                    }
                }
                // Both indicators are hidden on every response, including unsuccessful ones and
                // ones without a body.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                // Clearing loading on failure lets the next scroll past the threshold retry the
                // same page number.
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    //load data inside the RecyclerView
    private void getArticleList() {
        // Uses the current pageNumber, which the scroll listener has already incremented for
        // load-more requests.
        String url1 = url.contains("/astro/") ? url : url + pageNumber + "/10";

        if (getContext() != null && !AppUtil.isNetworkAvailable(getContext())) {
            String noInternet = SharedPrefManager.read("miscellaneousNoInternet", "");
            if (TextUtils.isEmpty(noInternet))
                noInternet = getString(R.string.no_internet_connection);
            Toast.makeText(requireContext(), noInternet, Toast.LENGTH_SHORT).show();
            return;
        }

        if (pageNumber == 0 && !binding.swipeRefresh.isRefreshing()) binding.progressBar.setVisibility(View.VISIBLE);

        Call<ArticleRoot> call = apiService.getArticleList(url1);
        call.enqueue(new Callback<ArticleRoot>() {
            public void onResponse(Call<ArticleRoot> call, @NonNull Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        ArticleRoot articleRoot = response.body();

                        // Only page 0 rewrites the cache, so the offline view shows just the first
                        // page.
                        if (pageNumber == 0) {
                            try {
                                // All of the page-0 handling sits inside this try, so an exception
                                // such as an empty list from get(0) skips the display without any
                                // message.
                                RealmList<Item> lists = articleRoot.getList().get(0).getItems();

                                try {
                                    homeActivity.fRealm.executeTransaction(r -> {
                                        RealmResults<ArticleListTemp> node = r.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                        node.deleteAllFromRealm();
                                    });
                                    homeActivity.fRealm.executeTransaction(r -> {
                                        try {
                                            ArticleListTemp articleListTemp = new ArticleListTemp();
                                            articleListTemp.setTitle(category);
                                            articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                            r.insertOrUpdate(articleListTemp);
                                        } catch (Exception ignore) {
                                        }
                                    });
                                } catch (Exception e) {
                                    // If writing through the activity's Realm throws, any
                                    // transaction left open on that instance is cancelled and the
                                    // same delete-then-insert runs on a fresh default instance. The
                                    // fresh instance is closed again right after.
                                    if (!homeActivity.fRealm.isClosed() && homeActivity.fRealm.isInTransaction())
                                        homeActivity.fRealm.cancelTransaction(); //leave the shared realm instance open
                                    // The activity's shared instance is left open and used again
                                    // later; only this extra instance is closed.
                                    fRealm = Realm.getDefaultInstance(); //open a new realm instance
                                    fRealm.executeTransaction(r -> {
                                        RealmResults<ArticleListTemp> node = r.where(ArticleListTemp.class).equalTo("title", category).findAll();
                                        node.deleteAllFromRealm();
                                    });
                                    fRealm.executeTransaction(r -> {
                                        try {
                                            ArticleListTemp articleListTemp = new ArticleListTemp();
                                            articleListTemp.setTitle(category);
                                            articleListTemp.setItems(articleRoot.getList().get(0).getItems());
                                            r.insertOrUpdate(articleListTemp);
                                        } catch (Exception ignore) {
                                        }
                                    });
                                    fRealm.close();
                                }

                                if (isFragmentVisible && lists != null) {
                                    topPhotoSectionListAdapter.updateList(lists);
                                    ShowAd.loadTopStickyAd(getActivity(), binding.adViewBottom.adViewInside, ShowAd.getAdCode(key,3));
                                }
                            } catch (Exception ignore) {
                            }
                        } else {
                            // Later pages are passed to the adapter only while the view exists,
                            // and each one sends a "Load_More" screen event with "|Load_More"
                            // appended to key.
                            if (isFragmentVisible) {
                                topPhotoSectionListAdapter.updateList(articleRoot.getList().get(0).getItems());
                                if (from.equalsIgnoreCase("city"))
                                    BaseActivity.sendScreensGAFirebase(getActivity(), from, key + "|Load_More", "Load_More", null);
                                else
                                    BaseActivity.sendScreensGAFirebase(getActivity(), from, key + "|Load_More", "Load_More", null);
                            }
                        }
                    }
                }
                // Indicators are cleared here for both the first page and later pages.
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

    @Override
    public void onShareClick(View view, int position, Item item) {
        try {
            // title is compared with two fixed strings; those titles use shareAll, and every other
            // title uses shareWithDynamicLink. Any exception is ignored.
            if (title.equalsIgnoreCase("\u092b\u094b\u091f\u094b") || title.equalsIgnoreCase("\u0935\u094d\u0939\u093f\u0921\u093f\u0913"))
                ShareContent.shareAll(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            else
                ShareContent.shareWithDynamicLink(getContext(), item.getHeadline(), item.getPostUrl(), item.getId());
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onBookmarkClick(View view, int position, Item item) {
        //to bookmark an article
        try {
            // The view's selected state is taken as the current bookmark state, so a selected view
            // is unbookmarked and an unselected one saved.
            if (view.isSelected()) {
                view.setSelected(false);
                homeActivity.realmController.removeBookmark(item);
            } else {
                view.setSelected(true);
                homeActivity.realmController.saveBookmark(item);
            }
            // The saved count on Home is refreshed after either change, and the whole list is
            // redrawn so the rows show the new bookmark state.
            homeActivity.setSavedCount();
            topPhotoSectionListAdapter.notifyDataSetChanged();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onItemClick(View view, int position, Item item) {
        // The tapped item is wrapped in a one-element list; it is sent as article_list to the
        // video screen and marked read after an article opens.
        List<Item> list = Collections.singletonList(item);
        ArrayList<Item> array = new ArrayList<>(list);

        if (requireActivity() instanceof Home) {
            // key picks the target screen: "latest-videos" opens VideoViewActivity with a single
            // video id; "photo", "photos" or "picture-gallery" open PhotoDetailFragment; anything
            // else opens ArticleDetailScreen, but only when online.
            if (key.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList = new ArrayList<>();
                videoList.add(item.getVideoId() + "");

                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                // The cast requires the row view's tag to hold an Integer position.
                intent.putExtra("position", (Integer) view.getTag());
                intent.putExtra("video_list", videoList);
                intent.putExtra("source", from);
                intent.putExtra("section", key);
                intent.putParcelableArrayListExtra("article_list", array);
                requireActivity().startActivity(intent);
            } else if (key.equalsIgnoreCase("photo") || key.equalsIgnoreCase("photos") || key.equalsIgnoreCase("picture-gallery")) {
                PhotoDetailFragment fragment = new PhotoDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", String.valueOf(item.getId()));
                bundle.putString("post_type", "photo");
                bundle.putString("from", "Dynamic article");
                fragment.setArguments(bundle);
                homeActivity.singleLoadFragment(fragment, null);
            } else {
                //load detail fragment
                if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                    Fragment cFragment = new ArticleDetailScreen();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(item.getId()));
                    // post_type carries the list title. The analytics source is the stored source
                    // for "city" lists and "from:key" otherwise, for example "Menu:photos".
                    bundle.putString("post_type", title);
                    if (from.equalsIgnoreCase("city"))
                        bundle.putString("KEY_GA_SOURCE", source);
                    else
                        bundle.putString("KEY_GA_SOURCE", from + ":" + key);
                    cFragment.setArguments(bundle);
                    homeActivity.loadFragment(cFragment, null);

                    homeActivity.realmController.markItemRead(array.get(0)); // for marking the viewed items read on realm controller or database
                } else {
                    String noInternet = SharedPrefManager.read("miscellaneousNoInternet", "");
                    if (TextUtils.isEmpty(noInternet))
                        noInternet = getString(R.string.no_internet_connection);
                    Toast.makeText(requireContext(), noInternet, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Loads the cached first page saved under category into the adapter; used when the device is
     * offline at start-up.
     */
    private void getFeedFromDB(){
        try {
            // if getting articles offline from the DB
            homeActivity.fRealm.beginTransaction();
            // getGalsaLix is called twice, first to check that the result is not empty and then to
            // take its first entry. The read runs between beginTransaction and commitTransaction
            // on the activity's Realm, and any exception is ignored.
            if (!homeActivity.realmController.getGalsaLix(category).isEmpty()) {
                ArticleListTemp item = homeActivity.realmController.getGalsaLix(category).get(0);
                List<Item> list = item.getItems();
                if (list != null) {
                    topPhotoSectionListAdapter.updateList(list);
                }
            }
            homeActivity.fRealm.commitTransaction();
        } catch (Exception ignore) {
        }
    }
}
