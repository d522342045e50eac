/*
 * Shows one scrollable list of articles, photos or videos inside the Home activity, fetched page
 * by page from the URL passed in the arguments. onViewCreated reads the arguments, builds the
 * adapter and scroll listener, and starts loadPage. The scroll listener raises page and calls
 * loadPage again near the end of the list. Response callbacks append items, and the first page is
 * also stored in Realm under key so loadFromCache can show it offline. Taps are routed by section
 * to a video activity, a media detail fragment or an article detail fragment. onViewCreated must
 * run before the other methods, because it sets home, url, from and apiInterface.
 */
package app.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.AnalyticsTracker;

import network.ApiClient;

import app.adapter.TopPhotoAdapter;
import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;
import app.article.list.ResponseCallback;
import app.articledetail.ArticleDetailFragment;
import app.binding.ArticleListFragmentBinding;
import app.epaper.BaseFragment;
import app.epaper.MediaDetailFragment;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;


import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialogs.BottomLoginDialogFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter calls back into this fragment through ItemActionListener for item, bookmark and
 * share taps.
 */
public class MediaListFragment extends BaseFragment implements TopPhotoAdapter.ItemActionListener {

    /**
     * title is used as the header text, as part of the cache key, as post_type for article detail
     * and to choose the share method; url is the base of every page request.
     */
    public String title, url, from;
    public boolean showHeader;
    public TopPhotoAdapter adapter;
    public ArticleListFragmentBinding binding = null;
    /**
     * Zero-based page index appended to the request URL; it is stepped back when a later page
     * fails, so the same page is requested again.
     */
    public int page = 0;
    public LinearLayoutManager layoutManager;
    public ApiInterface apiInterface;
    public Realm realm;
    /**
     * loading blocks further page requests until a response or failure arrives; touched is only
     * set by a real touch, so layout-driven scroll callbacks before any touch never trigger
     * paging.
     */
    public boolean loading, touched;
    public String city = "", key = "", section = "", gaSource = "";
    /**
     * Cleared in onDestroyView so late network callbacks do not append to a list whose view is
     * gone.
     */
    public boolean visible = true;
    public Home home;

    public MediaListFragment() {
    }

    @Override
    public void onItemClick(View view, int pos, final Item item) {
        // The single-item list is both the article_list extra and the source of the item set as
        // current in articleStore.
        List<Item> itemList = Collections.singletonList(item);
        ArrayList<Item> articleList = new ArrayList<>(itemList);
        if (requireActivity() instanceof Home) {

            // section comes from the KEY_GA_KEY argument and is compared without case, so it must
            // not be null here.
            if (section.equalsIgnoreCase("latest-videos")) {
                ArrayList videoIdList = new ArrayList<String>();
                videoIdList.add(item.getVideoId() + "");
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                // The view tag must hold an Integer (or null); any other tag type makes this cast
                // throw.
                intent.putExtra("position", (Integer) view.getTag());
                intent.putExtra("video_list", videoIdList);
                intent.putExtra("source", from);
                intent.putExtra("section", section);
                intent.putParcelableArrayListExtra("article_list", articleList);
                requireActivity().startActivity(intent);

            } else if (section.equalsIgnoreCase("photo") ||
                    section.equalsIgnoreCase("photos") ||
                    section.equalsIgnoreCase("picture-gallery")) {

                // Photo-type sections open MediaDetailFragment with a fixed post_type of "photo"
                // and replace the current fragment.
                MediaDetailFragment mediaDetailFragment = new MediaDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", String.valueOf(item.getId()));
                bundle.putString("post_type", "photo");
                bundle.putString("from", "Dynamic article");
                mediaDetailFragment.setArguments(bundle);
                home.replaceFragment(mediaDetailFragment, null);
            } else {
                // Other sections need a connection; the article detail is added with addFragment,
                // unlike the replaceFragment call in the photo branch.
                if (NetworkUtils.isConnected(requireContext())) {
                    ArticleDetailFragment detailFragment = new ArticleDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(item.getId()));
                    bundle.putString("post_type", title);
                    bundle.putString("page_refer_url", url);
                    // City lists forward their own source argument; others combine from and
                    // section, e.g. from "Menu" and section "news" give "Menu:news".
                    if (from.equalsIgnoreCase("city"))
                        bundle.putString("KEY_GA_SOURCE", gaSource);
                    else
                        bundle.putString("KEY_GA_SOURCE", from + ":" + section);
                    detailFragment.setArguments(bundle);
                    home.addFragment(detailFragment, null);
                    home.articleStore.setCurrentItem(articleList.get(0));
                } else {
                    // A server-provided no-internet text from preferences wins; an empty value
                    // falls back to the string resource.
                    String no_internet_connection = SharedPrefManager.read("miscellaneousNoInternet", "");
                    String connectionText = TextUtils.isEmpty(no_internet_connection) ? getString(R.string.no_internet_connection) : no_internet_connection;
                    Toast.makeText(requireContext(), connectionText, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onBookmarkClick(View view, final int pos, final Item item) {
        // Logged-out users get the login bottom sheet instead of a bookmark request.
        if (SharedPrefManager.read("is_logged_in_status", false)) {
            if (NetworkUtils.isOnline(requireContext())) {
                try {

                    // The view's selected state marks a current bookmark: selected means remove,
                    // unselected means save, and each callback sets the state to match the
                    // outcome.
                    if (view.isSelected()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.removeBookmark2(requireContext(), item, new ResponseCallback() {
                            @Override
                            public void onSuccess(String message) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(false);
                                // articleStore is updated only after the server confirms, so it
                                // mirrors the server list.
                                home.articleStore.removeBookmark(item);
                            }

                            @Override
                            public void onFailure(String message) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(true);
                            }
                        });
                    } else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.saveBookmark2(requireContext(), item, new ResponseCallback() {
                            @Override
                            public void onSuccess(String message) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(true);
                                home.articleStore.addBookmark(item);
                            }

                            @Override
                            public void onFailure(String message) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(false);
                            }
                        });
                    }
                    // Runs right after the request is started, not after its result arrives.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }

            } else {
                String no_internet_connection = SharedPrefManager.read("miscellaneousNoInternet", "");
                String connectionText = TextUtils.isEmpty(no_internet_connection) ? getString(R.string.no_internet_connection) : no_internet_connection;
                NetworkUtils.showToast(requireContext(), connectionText);
            }

        } else {
            BottomLoginDialogFragment loginDialog = BottomLoginDialogFragment.newInstance("BookMark");
            loginDialog.show(requireActivity().getSupportFragmentManager(), "BottomLoginDialogFragment");
        }
    }

    @Override
    public void onShareClick(View view, final int pos, final Item item) {
        try {
            // Two literal titles use the media share path; every other title uses the article
            // share path.
            if (title.equalsIgnoreCase("फोटो") || title.equalsIgnoreCase("व्हिडिओ"))
                ShareUtils.shareMediaItem(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            else
                ShareUtils.shareArticle(getContext(), item.getHeadline(), item.getPostUrl(), item.getId());
        } catch (Exception e) {
        }
    }

    /**
     * Returning false leaves the event to the RecyclerView; touched is never reset once set.
     */
    private boolean handleTouch(final View v, final MotionEvent event) {
        if (v == binding.rvArticles) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                touched = true;
            }
        }
        return false;
    }

    private void onBackClick(View view) {
        // The static flag lets the resumed previous screen know it is being returned to; this
        // class's onResume uses it to fire one analytics event.
        BaseFragment.fromChildScreen = true;
        SharedPrefManager.write("run", "no");
        home.getSupportFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ArticleListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late callbacks check this flag before appending items.
        visible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom bar stays visible only for lists opened from "Top Nav"; from must be
        // non-null.
        if (requireActivity() instanceof Home && !from.equalsIgnoreCase("Top Nav")) {
            ((Home) requireActivity()).setBottomBarVisible(false);
        }
        visible = true;

        try {
            // Only Menu or More lists log a screen event on return from a child screen; the flag
            // is reset so each return logs once.
            if (fromChildScreen && (from.equalsIgnoreCase("Menu") || from.equalsIgnoreCase("More"))) {
                AnalyticsTracker.trackEvent(requireActivity(), from, section, null, null);
            }
            fromChildScreen = false;
        } catch (Exception e) {
            Log.e("PhotoSideMenuFragment", "onResume: ", e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cast throws unless the host is Home, which every other method relies on through home.
        home = (Home) requireActivity();
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            from = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            section = getArguments().getString("KEY_GA_KEY");
        }
        // Needs from to be non-null and, for city lists, the arguments to be present.
        if (from.equalsIgnoreCase("city")) {
            city = getArguments().getString("name");
            gaSource = getArguments().getString("source");
        }
        // cache key of this list in Realm
        key = title + city;
        // Example: title "News" and city "Pune" give key "NewsPune"; non-city lists use the title
        // alone.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new TopPhotoAdapter(getContext(), this, section);
        binding.rvArticles.setLayoutManager(layoutManager);
        binding.rvArticles.setAdapter(adapter);
        binding.rvArticles.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration stops notifyDataSetChanged from cross-fading rows on bookmark
        // toggles.
        binding.rvArticles.getItemAnimator().setChangeDuration(0);
        if (showHeader) {
            binding.header.setVisibility(View.VISIBLE);
        } else {
            binding.header.setVisibility(View.GONE);
        }
        binding.tvHeader.setText(title);
        binding.rvArticles.setOnTouchListener(this::handleTouch);
        binding.rvArticles.setOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem;
            // Number of items from the end at which the next page is requested.
            final int threshold = 5;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This field holds the total item count, not a position. Example: 20 items with
                // last visible position 15 gives 20 <= 20, so the next page loads.
                firstVisibleItem = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // load the next page once the user scrolls near the end of the list
                if (touched && !loading && (firstVisibleItem <= lastVisibleItem + threshold)) {
                    // Offline scrolling neither raises page nor sets loading, so paging resumes
                    // once back online.
                    if (getContext() != null && NetworkUtils.isOnline(getContext())) {
                        page++;
                        loadPage();
                        // Set after loadPage because enqueue returns at once and the callback runs
                        // later on the main thread.
                        loading = true;
                    }
                }

                // Downward scroll hides the bottom bar and upward scroll shows it; dy of 0 leaves
                // it as is.
                if (dy > 0) {
                    // Scrolling down
                    ((Home) requireActivity()).hideBottomBar();
                } else if (dy < 0) {
                    // Scrolling up
                    ((Home) requireActivity()).showBottomBar();
                }
            }
        });

        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.swipeRefresh.setOnRefreshListener(()->onRefresh());

        // When offline, loadPage only shows the toast and returns, so the cached first page is
        // used instead.
        loadPage();
        if (!NetworkUtils.isOnline(home))
            loadFromCache();
    }

    public final void loadFromCache() {
        // Reads the first cached list for key inside a Realm transaction; any exception is
        // swallowed and leaves the list as it is.
        try {
            home.realm.beginTransaction();
            if (!home.articleStore.getCachedList(key).isEmpty()) {
                List<Item> articlesList = home.articleStore.getCachedList(key).get(0).getItems();
                if (articlesList != null) {
                    adapter.appendItems(articlesList);
                }
            }
            home.realm.commitTransaction();
        } catch (Exception e) {
        }
    }

    public final void onRefresh() {
        // Items are cleared only when online, so an offline refresh keeps the current list while
        // loadFirstPage shows the toast.
        if (getContext() != null && NetworkUtils.isOnline(getContext()))
            adapter.clearItems();
        loadFirstPage();
        // The spinner is stopped at once, before the response arrives; loadFirstPage also skipped
        // the progress bar because a refresh was in progress.
        binding.swipeRefresh.setRefreshing(false);
    }

    public final void loadPage() {
        // URLs containing "/astro/" are requested as-is with no paging; others get page and "/10"
        // appended, e.g. base ".../list/" on page 2 gives ".../list/2/10".
        String refreshUrl = url.contains("/astro/")?url:url + page + "/10";
        // Captures the page this request is for, so a response that arrives after page has moved
        // on can be told apart.
        final int requestPage = page;

        if (getContext() != null && !NetworkUtils.isOnline(getContext())) {
            String no_internet_connection = SharedPrefManager.read("miscellaneousNoInternet", "");
            String connectionText = TextUtils.isEmpty(no_internet_connection) ? getString(R.string.no_internet_connection) : no_internet_connection;
            Toast.makeText(requireContext(), connectionText, Toast.LENGTH_SHORT).show();
            return;
        }

        // The central progress bar shows only for the first page and only when the swipe spinner
        // is not already shown.
        if (page == 0 && !binding.swipeRefresh.isRefreshing())
            binding.progressBar.setVisibility(View.VISIBLE);

        apiInterface.getArticleList(refreshUrl).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> responseBodyCall, Response<ArticleRoot> response) {
                loading = false;

                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articleRoot = response.body();

                    // A first-page response replaces the cached list for key before its items are
                    // appended.
                    if (requestPage == 0) {
                        try {
                            List<Item> articlesList = articleRoot.getList().get(0).getItems();

                            try {
                                // Clearing and storing run as two separate transactions, so a
                                // failure in the second leaves the key with no cached list.
                                home.realm.executeTransaction((realm) -> clearCache(realm));

                                home.realm.executeTransaction((realm) -> cacheItems(articleRoot, realm));
                            } catch (Exception e) {
                                // If writing through home.realm fails, any open transaction on
                                // that instance is cancelled and the instance stays open.
                                // The same clear-and-store then runs on a new default instance,
                                // which is closed afterwards.
                                if (!home.realm.isClosed() && home.realm.isInTransaction()) {
                                    home.realm.cancelTransaction();
                                }
                                // The fallback instance is kept in the realm field and is closed
                                // right after the two writes.
                                realm = Realm.getDefaultInstance();
                                realm.executeTransaction((realm) -> clearFallbackCache(realm));
                                realm.executeTransaction((realm) -> cacheFallbackItems(articleRoot, realm));
                                realm.close();
                            }

                            // AdsHelper.loadStickyAdView is called only with the first page's
                            // items.
                            if (visible && articlesList != null) {
                                adapter.appendItems(articlesList);
                                AdsHelper.loadStickyAdView(getActivity(), binding.adViewBottom.root, AdsHelper.getHomeAdValue(section, 3));
                            }

                        } catch (Exception e) {
                        }

                    } else if (visible && requestPage == page) {
                        adapter.appendItems(articleRoot.getList().get(0).getItems());
                        if (from.equalsIgnoreCase("city"))
                            AnalyticsTracker.trackEvent(getActivity(), from, section + "|Load_More", "Load_More", null);
                        else
                            AnalyticsTracker.trackEvent(getActivity(), from, section + "|Load_More", "Load_More", null);
                    }
                } else if (requestPage > 0 && requestPage == page) {
                    page--;
                }
                // The progress bar and spinner are cleared on every response, successful or not.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                loading = false;
                if (requestPage > 0 && requestPage == page)
                    page--;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Refresh path: resets page to 0 and has no requestPage check or fallback Realm instance, and
     * the cache writes run without a try.
     */
    public final void loadFirstPage() {
        page = 0;
        String refreshUrl = url.contains("/astro/")?url:url + page + "/10";

        if (getContext() != null && !NetworkUtils.isOnline(getContext())) {
            String no_internet_connection = SharedPrefManager.read("miscellaneousNoInternet", "");
            String connectionText = TextUtils.isEmpty(no_internet_connection) ? getString(R.string.no_internet_connection) : no_internet_connection;
            Toast.makeText(requireContext(), connectionText, Toast.LENGTH_SHORT).show();
            return;
        }

        if (page == 0 && !binding.swipeRefresh.isRefreshing())
            binding.progressBar.setVisibility(View.VISIBLE);

        apiInterface.getArticleList(refreshUrl).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> responseBodyCall, Response<ArticleRoot> response) {
                loading = false;

                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articleRoot = response.body();

                    List<Item> articlesList = articleRoot.getList().get(0).getItems();

                    home.realm.executeTransaction((realm) -> clearCache(realm));

                    home.realm.executeTransaction((realm) -> cacheItems(articleRoot, realm));

                    if (visible && articlesList != null) {
                        adapter.appendItems(articlesList);
                        AdsHelper.loadStickyAdView(getActivity(), binding.adViewBottom.root, AdsHelper.getHomeAdValue(section, 3));
                    }
                }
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
     * Stores the first list's items under key; insertOrUpdate replaces a row with the same key if
     * the model defines one. Errors are logged and not rethrown.
     */
    private void cacheItems(ArticleRoot articleRoot, Realm realm) {
        try {
            ArticleListTemp temp = new ArticleListTemp();
            temp.setTitle(key);
            temp.setItems(articleRoot.getList().get(0).getItems());
            realm.insertOrUpdate(temp);
        } catch (Exception e) {
            Log.e("PhotoSideMenuFragment", "onResponse: ", e);
        }
    }

    private void clearCache(Realm realm) {
        // Deletes every cached row whose title equals key, so duplicates for the same list are
        // removed too.
        realm.where(ArticleListTemp.class).equalTo("title", key).findAll().deleteAllFromRealm();
    }

    /**
     * Same write as cacheItems, used on the fallback instance; errors are dropped without logging.
     */
    private void cacheFallbackItems(ArticleRoot articleRoot, Realm realm) {
        try {
            ArticleListTemp temp = new ArticleListTemp();
            temp.setTitle(key);
            temp.setItems(articleRoot.getList().get(0).getItems());
            realm.insertOrUpdate(temp);
        } catch (Exception ignored) {
        }
    }

    private void clearFallbackCache(Realm realm) {
        // Same delete as clearCache, run on the fallback instance before cacheFallbackItems.
        realm.where(ArticleListTemp.class).equalTo("title", key).findAll().deleteAllFromRealm();
    }
}
