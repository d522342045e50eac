/*
 * Shows a paged vertical list of articles for one section or city inside the Home activity,
 * fetched from pageUrl with a page number that advances as the user nears the end of the list.
 * onViewCreated reads login state and arguments, then builds the adapter and a scroll listener;
 * that listener raises page and calls loadPage, whose callback either caches page 0 in Realm and
 * fills the adapter, or appends a later page. When the device is offline at start, the last cached
 * page-0 items stored under cacheKey are shown instead. The fields page, loading and active are
 * shared by the scroll listener, pull-to-refresh and the asynchronous callbacks. Adapter callbacks
 * open detail screens, toggle bookmarks and share items, logging analytics events along the way.
 */
package app.feed;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import app.adapter.TopPhotoAdapter;

import app.analytics.Analytics;

import app.articledetail.ArticleDetailFragment;

import app.article.list.ResponseCallback;

import app.binding.ArticleListFragmentBinding;

import app.epaper.BaseFragment;
import app.epaper.MediaDetailFragment;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialogs.BottomLoginDialogFragment;

import network.ApiClient;

import tracking.AnalyticsTracker;

import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's item listener, so taps on an item, its bookmark icon or its share icon
 * arrive in onItemClick, onBookmarkClick and onShareClick.
 */
public class ArticleListFragment extends BaseFragment implements TopPhotoAdapter.ItemActionListener {

    /**
     * Set by handleTouch on a touch down or move and never cleared here, so load-more waits for
     * the first real touch rather than for scroll events caused by layout.
     */
    public boolean userScrolling;
    /**
     * True from the moment a load-more request is queued until its callback runs; the scroll
     * listener checks it so a second page is not requested on top of the first.
     */
    public boolean loading;
    public TopPhotoAdapter adapter;
    public ApiInterface apiService;
    public String postType;
    public LinearLayoutManager layoutManager;
    public Home home;
    public ArticleListFragmentBinding binding = null;
    /**
     * Zero-based page index that is put into the request URL; it rises by one per load-more and is
     * stepped back by endLoadMore when the newest page fails.
     */
    public int page = 0;
    public String pageUrl;
    public String source;
    public String cityName = "";
    /**
     * Realm title under which page 0 is cached, built as postType + cityName, e.g. "News" + ""
     * gives "News", or "News" + "Pune" gives "NewsPune" for a city list.
     */
    public String cacheKey = "";
    public boolean showHeader;
    public String section = "";
    public String gaSource = "";
    /**
     * Cleared in onDestroyView and set again in onResume; responses that arrive while it is false
     * do not touch the adapter or the ad view.
     */
    public boolean active = true;
    public String userType = "";
    public String userEmail = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ArticleListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // home stays null when the host is another activity, and the methods that use home rely on
        // it being set.
        if (requireActivity() instanceof Home) {
            home = (Home) requireActivity();
        }
        // A non-empty bearer token marks the user as "Logged in"; both userType and userEmail are
        // only sent as analytics values.
        SharedPreferences preferences = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        String token = preferences.getString("bearer_token", "");
        if (!token.equalsIgnoreCase("")) {
            userType = "Logged in";
        } else {
            userType = "Not logged in";
        }

        String emailId = preferences.getString("user_email", "");
        if (!emailId.equalsIgnoreCase("")) {
            userEmail = preferences.getString("user_email", "");
        }

        if (getArguments() != null) {
            postType = getArguments().getString("title");
            pageUrl = getArguments().getString("url");
            source = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            section = getArguments().getString("KEY_GA_KEY");
        }
        // The city branch runs only for source "city" and additionally reads the city name (which
        // becomes part of cacheKey) and the analytics source that is later passed to the detail
        // screen.
        if (getArguments() != null) {
            if (source.equalsIgnoreCase("city")) {
                cityName = getArguments().getString("name");
                gaSource = getArguments().getString("source");
            }
        }

        // Must be built before restoreCachedItems and the first load, since both the cache lookup
        // and the cache write go through cacheKey.
        cacheKey = postType + cityName;
        apiService = ApiClient.getClient().create(ApiInterface.class);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new TopPhotoAdapter(getContext(), this, section);
        binding.rvArticles.setLayoutManager(layoutManager);
        binding.rvArticles.setAdapter(adapter);
        // The header bar with the back arrow and the postType title is shown only when the caller
        // asks for it.
        if(showHeader){
            binding.header.setVisibility(View.VISIBLE);
        }else{
            binding.header.setVisibility(View.GONE);
        }

        binding.tvHeader.setText(postType);
        // The touch listener only sets userScrolling, so it has to be in place for the scroll
        // listener below to ever request more pages.
        binding.rvArticles.setOnTouchListener(this::handleTouch);
        binding.rvArticles.setOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisible;
            int lastVisible;
            final int threshold = 5;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getItemCount is the adapter's item count; with 20 items and the last visible
                // position at 16, 20 <= 16 + 5 holds and page 1 is requested.
                firstVisible = layoutManager.getItemCount();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Fires a further page only after a touch has set userScrolling and while no
                // request is outstanding. The check compares the item count (held in firstVisible)
                // with the last visible position plus 5, so it holds near the end of the list; the
                // loading flag is what keeps requests from stacking.
                if (userScrolling && !loading && firstVisible <= lastVisible + threshold) {
                    if (NetworkUtils.isConnected(requireContext())) {
                        // The adapter's loading footer is shown first; endLoadMore or the page-n
                        // branch of loadPage hides it again.
                        adapter.setLoading(true);
                        page++;
                        loadPage();
                        loading = true;
                    }
                }
                // A positive dy means the list content moved up, which hides the bottom bar;
                // scrolling back shows it, and dy of 0 leaves it as it is.
                if (dy > 0) {
                    ((Home) requireActivity()).hideBottomBar();
                } else if (dy < 0) {
                    ((Home) requireActivity()).showBottomBar();
                }
            }
        });
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.swipeRefresh.setOnRefreshListener(this::refreshData);
        // When offline, the cached page-0 items are shown first; the following loadPage call then
        // only shows the no-internet toast and returns.
        if (!NetworkUtils.isConnected(home)) {
            restoreCachedItems();
        }
        // Initial fetch of page 0; its response replaces the Realm cache for cacheKey and appends
        // the items to the adapter.
        loadPage();
    }

    /**
     * Returns false so the event still reaches the RecyclerView and scrolling works as normal.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (v == binding.rvArticles) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                userScrolling = true;
            }
        }
        return false;
    }

    private void onBackClick(View view) {
        // Set before popping so the screen that comes back sees the flag in its onResume and can
        // log a screen view.
        BaseFragment.fromChildScreen = true;
        home.getSupportFragmentManager().popBackStack();
    }

    /**
     * Items are cleared only when online, so when offline the current list stays on screen and
     * loadArticles just shows the toast.
     */
    public final void refreshData() {
        if (NetworkUtils.isConnected(requireContext())) {
            adapter.clearItems();
        }
        loadArticles();
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Resets page to 0, so a load-more response still in flight no longer matches page and is not
     * appended by loadPage.
     */
    public final void loadArticles() {
        page = 0;
        // The URL is the base URL followed by the page number and a page size of 10, e.g. base P
        // and page 0 give P0/10.
        String url = pageUrl + page + "/10";
        if (!NetworkUtils.isConnected(requireContext())) {
            // A configurable message stored under "miscellaneousNoInternet" is preferred, and the
            // string resource is used when it is empty.
            String message = SharedPrefManager.read("miscellaneousNoInternet", "");
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.no_internet_connection);
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The center progress bar is skipped during pull-to-refresh so that only the swipe spinner
        // is visible.
        if (page == 0 && !binding.swipeRefresh.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        apiService.getArticleList(url).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articlelist = response.body();
                    // Only the first entry of the response list is used, both for the adapter and
                    // for the cache.
                    RealmList<Item> items = articlelist.getList().get(0).getItems();
                    // Old cache rows with the same title are deleted first, so each cacheKey keeps
                    // a single cached copy of page 0.
                    home.realm.executeTransaction(this::clearCachedArticles);
                    home.realm.executeTransaction(r -> cacheArticles(articlelist, r));
                    // The cache is still written when the view is gone; only the adapter and the
                    // ad view depend on active.
                    if (active) {
                        if (items != null)
                            adapter.appendItems(items);
                        AdsHelper.loadStickyAdView(requireActivity(), binding.adViewBottom.root, AdsHelper.getHomeAdValue(section, 3));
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

            private void clearCachedArticles(Realm realm) {
                realm.where(ArticleListTemp.class).equalTo("title", cacheKey).findAll().deleteAllFromRealm();
            }

            private void cacheArticles(ArticleRoot article, Realm realm) {
                ArticleListTemp articlelistTemp = new ArticleListTemp();
                articlelistTemp.setTitle(cacheKey);
                articlelistTemp.setItems(article.getList().get(0).getItems());
                realm.insertOrUpdate(articlelistTemp);
            }
        });
    }

    /**
     * Loads the page held in page; page 0 replaces the Realm cache, and any higher page is
     * appended after the existing items.
     */
    public final void loadPage() {
        String url = pageUrl + page + "/10";
        // Captures the page this request is for, since page may change before the response arrives
        // because of a further scroll or a refresh.
        final int requestPage = page;
        if (!NetworkUtils.isConnected(requireContext())) {
            String message = SharedPrefManager.read("miscellaneousNoInternet", "");
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.no_internet_connection);
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        if (page == 0 && !binding.swipeRefresh.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        apiService.getArticleList(url).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot article = response.body();
                    if (requestPage == 0) {
                        RealmList<Item> items = article.getList().get(0).getItems();
                        home.realm.executeTransaction(this::clearCachedArticles);
                        home.realm.executeTransaction(r -> cacheArticles(article, r));
                        if (active) {
                            if (items != null)
                                adapter.appendItems(items);
                            AdsHelper.loadStickyAdView(requireActivity(), binding.adViewBottom.root, AdsHelper.getHomeAdValue(section, 3));
                        }

                    } else {
                        adapter.setLoading(false);
                        // A response is appended only if no newer request has changed page since,
                        // e.g. a page-2 response that arrives after a refresh reset page to 0 is
                        // dropped.
                        if (active && requestPage == page) {
                            adapter.appendItems(article.getList().get(0).getItems());
                            AnalyticsTracker.trackEvent(requireContext(), source, section + "|Load_More", "Load_More", null);
                        }
                    }
                } else {
                    // An unsuccessful response, or one with no body, is handled like a network
                    // failure.
                    endLoadMore();
                }
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                loading = false;
                endLoadMore();
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            // Hides the loading footer, and if the failed request was for the newest page it steps
            // page back, e.g. failed page 3 leaves page at 2 so the next scroll asks for 3 again.
            private void endLoadMore() {
                if (requestPage > 0) {
                    adapter.setLoading(false);
                    if (requestPage == page)
                        page--;
                }
            }

            private void clearCachedArticles(Realm realm) {
                realm.where(ArticleListTemp.class).equalTo("title", cacheKey).findAll().deleteAllFromRealm();
            }

            private void cacheArticles(ArticleRoot article, Realm realm) {
                ArticleListTemp temp = new ArticleListTemp();
                temp.setTitle(cacheKey);
                temp.setItems(article.getList().get(0).getItems());
                realm.insertOrUpdate(temp);
            }
        });
    }

    /**
     * Reads the first cached row for cacheKey and appends its items; the reads take place between
     * beginTransaction and commitTransaction on the activity's Realm.
     */
    public final void restoreCachedItems() {
        home.realm.beginTransaction();
        if (!home.dbHelper.getArticleListTemp(cacheKey).isEmpty()) {
            ArticleListTemp articlelistTemp = (ArticleListTemp) home.dbHelper.getArticleListTemp(cacheKey).get(0);
            RealmList<Item> items = articlelistTemp.getItems();
            if (items != null)
                adapter.appendItems(items);
        }
        home.realm.commitTransaction();
    }

    @Override
    public void onItemClick(View view, int position, Item item) {
        // The tapped item is wrapped in a one-element ArrayList because the video screen takes a
        // parcelable list.
        List<Item> itemList = Collections.singletonList(item);
        List<Item> items = new ArrayList<>(itemList);
        if (requireActivity() instanceof Home) {
            if (NetworkUtils.isConnected(requireContext())) {
                // The target screen depends on the section: videos open VideoViewActivity, photo
                // sections open MediaDetailFragment, and everything else opens
                // ArticleDetailFragment.
                if (section.equalsIgnoreCase("latest-videos")) {
                    List<String> listVideo = new ArrayList<>();
                    listVideo.add("" + item.getVideoId());

                    Intent intent = new Intent(requireActivity(), VideoViewActivity.class);
                    // The position comes from the view's tag, which must hold an Integer set by
                    // the adapter.
                    intent.putExtra("position", ((Integer) view.getTag()).intValue());
                    intent.putExtra("video_list", (ArrayList<String>) listVideo);
                    intent.putExtra("source", source);
                    intent.putExtra("section", section);
                    intent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) items);
                    requireActivity().startActivity(intent);

                } else if (section.equalsIgnoreCase("photo") || section.equalsIgnoreCase("photos") || section.equalsIgnoreCase("picture-gallery")) {
                    MediaDetailFragment fragment = new MediaDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(item.getId()));
                    bundle.putString("post_type", "photo");
                    bundle.putString("from", "Dynamic article");
                    fragment.setArguments(bundle);
                    home.addFragment(fragment, null);
                } else {
                    ArticleDetailFragment fragment = new ArticleDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(item.getId()));
                    bundle.putString("post_type", postType);
                    bundle.putString("page_refer_url", pageUrl);

                    // City lists pass their own analytics source, while other lists pass source
                    // and section joined by a colon, e.g. "Menu:sports".
                    if (source.equalsIgnoreCase("city")) {
                        bundle.putString("KEY_GA_SOURCE", gaSource);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", source + ":" + section);
                    }

                    fragment.setArguments(bundle);
                    home.addFragment(fragment, null);
                    // The item is stored as read through the activity's database helper once its
                    // detail screen has been added.
                    home.dbHelper.saveReadArticle(item);
                }
                // This event is logged after any of the three screens is opened, but not when
                // offline.
                List<EventModel> eventModels = new ArrayList<>();
                eventModels.add(new EventModel("User_ID", userEmail));
                eventModels.add(new EventModel("Widget_name", source + ":" + section));
                eventModels.add(new EventModel("User_type", userType));
                Analytics ga4_analytics = Analytics.INSTANCE;
                ga4_analytics.logEvent(requireContext(), "Other_widgets", eventModels);
            } else {
                String message = SharedPrefManager.read("miscellaneousNoInternet", "");
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.no_internet_connection);
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBookmarkClick(View view, int position, Item item) {
        // The view's selected state stands for "bookmarked", so a selected view triggers removal
        // and an unselected one triggers saving.
        if (SharedPrefManager.read("is_logged_in_status", false)) {//for logged in user
            if (NetworkUtils.isConnected(requireContext())) {
                try {
                    if (view.isSelected()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.removeBookmark2(requireContext(), item, new ResponseCallback() {
                            @Override
                            public void onSuccess(String data) {
                                binding.progressBar.setVisibility(View.GONE);
                                // The local bookmark store changes only after the server call
                                // succeeds; on failure the selected state is set back to its
                                // earlier value.
                                view.setSelected(false);
                                home.dbHelper.removeBookmark(item);
                            }

                            @Override
                            public void onFailure(String error) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(true);
                            }
                        });
                    } else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.saveBookmark2(requireContext(), item, new ResponseCallback() {
                            @Override
                            public void onSuccess(String data) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(true);
                                home.dbHelper.addBookmark(item);
                            }

                            @Override
                            public void onFailure(String error) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(false);
                            }
                        });
                    }
                    // These run right after the request is queued, before its callback has run.
                    home.updateBookmarks();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Users who are not logged in are shown the login bottom sheet instead of bookmarking.
            BottomLoginDialogFragment bottomSheetDialog = BottomLoginDialogFragment.newInstance("BookMark");
            bottomSheetDialog.show(requireActivity().getSupportFragmentManager(), "BottomLoginDialogFragment");
        }
    }

    @Override
    public void onShareClick(View view, int position, Item item) {
        List<EventModel> eventModels = new ArrayList<>();
        eventModels.add(new EventModel("User_type", userType));
        eventModels.add(new EventModel("Section", item.getParentsection()));
        Analytics ga4_analytics = Analytics.INSTANCE;
        ga4_analytics.logEvent(requireContext(), "Article_share", eventModels);
        try {
            // Two fixed postType values are shared through shareMedia, and every other type goes
            // through shareArticle.
            if (!postType.equalsIgnoreCase("\u092b\u094b\u091f\u094b") && !postType.equalsIgnoreCase("\u0935\u094d\u0939\u093f\u0921\u093f\u0913")) {
                ShareUtils.shareArticle(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            } else {
                ShareUtils.shareMedia(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending network callbacks may still run after the view is destroyed; clearing active
        // stops them from appending to the adapter.
        active = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() instanceof Home) {
            ((Home) requireActivity()).setBottomBarVisible(true);
        }
        // Set again here because the fragment may come back to the screen after onDestroyView
        // cleared it.
        active = true;

        try {
            // Track the screen only when coming back from a child screen
            if (BaseFragment.fromChildScreen && (source.equalsIgnoreCase("Menu") || source.equalsIgnoreCase("More"))) {
                AnalyticsTracker.trackEvent(requireContext(), source, section, null, null);
            }
            // Reset on every resume so the screen view is logged at most once per return from a
            // child screen.
            BaseFragment.fromChildScreen = false;
        } catch (Exception ignore) {
        }

    }
}
