/*
 * Shows a paged article list fetched from pageUrl in a RecyclerView, and keeps the first page in
 * Realm under listKey so it can be shown offline. onViewCreated reads the arguments, builds the
 * adapter and an endless scroll listener, shows the cached page when offline, then requests page
 * 0. Scrolling raises pageNumber and loadArticles appends the next page. Swipe refresh resets to
 * page 0, and the adapter is cleared once that response arrives. The loading flag, pageNumber and
 * resumed are shared by the scroll listener, the Retrofit callbacks and the lifecycle methods,
 * while adapter callbacks open detail screens through the Home activity, toggle bookmarks or
 * share.
 */
package app.epaper;

import app.adapters.ArticleAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import app.article.list.ResponseCallback;
import app.binding.ArticleListFragmentBinding;
import app.articledetail.ArticleDetailFragment;
import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;

import app.scroll.EndlessScrollListener;
import app.dialogs.BottomLoginDialogFragment;
import network.ApiClient;
import tracking.AnalyticsTracker;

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
 * Receives the adapter's item callbacks and relies on the hosting activity being Home for
 * navigation, Realm access and bottom-navigation control.
 */
public class ArticleListFragment2 extends BaseFragment implements ArticleAdapter.ArticleListener {
    /**
     * Matched case-insensitively against the "from" argument in onResume to decide whether a
     * return from a child screen is logged.
     */
    private static final String FROM_MENU_ITEM = "Menu";
    /**
     * When "from" matches this, onViewCreated also reads the city name and GA source, and article
     * details get gaSource instead of the from:gaKey pair.
     */
    private static final String FROM_CITY_ITEM = "city";
    private String title;
    private String pageUrl;
    private String from;
    /**
     * Stays empty unless the list was opened from a city, so listKey is then just the title.
     */
    private String cityName = "";
    private boolean showHeader;
    private ArticleAdapter adapter;
    private String gaSource = "";
    private LinearLayoutManager layoutManager;
    // Key under which this list is cached in Realm
    private String listKey = "";
    private ApiInterface apiInterface;
    private ArticleListFragmentBinding binding = null;
    /**
     * Assigned only when the activity is a Home, yet it is dereferenced in the load, cache and
     * navigation paths.
     */
    private Home home;
    /**
     * Set true by the scroll listener before a next-page request and cleared by every response,
     * failure or offline return, so the listener cannot start overlapping requests.
     */
    private boolean loading = false;
    private final boolean pagingEnabled = false;
    /**
     * Zero-based page index placed into the request path; page 0 is the one written to the cache.
     */
    private int pageNumber = 0;
    /**
     * Holds just the selected item, which is handed to the video screen as its article list.
     */
    private List<Item> items;
    /**
     * Picks the detail screen for a tapped item and keys the ads and analytics events.
     */
    private String gaKey = "";
    /**
     * Read through isActiveScreen; it turns false in onDestroyView so late network responses stop
     * appending to the adapter.
     */
    private boolean resumed = true;
    /**
     * Fallback default Realm instance, opened only in the catch paths and closed there.
     */
    private Realm realm;

    /**
     * Sets the shared static flag before popping, so the fragment shown next sees fromChildScreen
     * in its onResume.
     */
    private void onBackClicked(View view) {
        fromChildScreen = true;
        home.getSupportFragmentManager().popBackStack();
    }

    /**
     * When offline, only stops the refresh spinner and keeps the current items. Otherwise it
     * reloads page 0 with the refresh tag.
     */
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            binding.swipeRefresh.setRefreshing(false);
            return;
        }

        // Page 0 sends the response through the cache-rewriting branch.
        pageNumber = 0;
        loadArticles("doRefreshPage");
        binding.swipeRefresh.setRefreshing(true);
    }

    /**
     * The tag is one of "defaultPage", "loadNextPage" or "doRefreshPage", and it decides whether
     * the spinner is shown, whether the adapter is cleared and whether pageNumber is rolled back.
     */
    private void loadArticles(String tag) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            // The scroll listener has already raised pageNumber, so it is lowered again. For
            // example, 3 drops back to 2, and the next scroll retries page 3.
            if (tag.equalsIgnoreCase("loadNextPage")) {
                pageNumber = pageNumber - 1;
            }
            setLoading(false);
            return;
        }

        if (tag.equalsIgnoreCase("defaultPage") || pageNumber == 1) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // Appends the page index and a fixed page size of 10. For example, pageUrl "base/" with
        // page 2 gives "base/2/10".
        String urlPage = pageUrl + pageNumber + "/10";

        apiInterface.getArticleList(urlPage).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                // Cleared before the body is checked, so even an unsuccessful HTTP response lets
                // the listener request again.
                setLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot data = response.body();
                    // The old list is cleared only when a successful refresh response arrives, so
                    // a failed refresh leaves the current items on screen.
                    if (tag.equalsIgnoreCase("doRefreshPage")) {
                        getAdapter().clearItems();
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    // Reads pageNumber when the response arrives, not when the request was made.
                    if (getPageNumber() == 0) {
                        try {

                            // Uses the items of the first list entry. An empty list throws, and
                            // the outer catch swallows it.
                            RealmList<Item> articleListTempArrayList = data.getList().get(0).getItems();
                            try {
                                // Deletes any entry under listKey and inserts the new one in a
                                // separate transaction, so each key keeps a single cached list.
                                home.realm.executeTransaction(realm -> {
                                    realm.where(ArticleListTemp.class).equalTo("title", getListKey()).findAll().deleteAllFromRealm();
                                });

                                home.realm.executeTransaction(realm -> {
                                    ArticleListTemp articleListTemp = new ArticleListTemp();
                                    articleListTemp.setTitle(getListKey());
                                    articleListTemp.setItems(data.getList().get(0).getItems());
                                    realm.insertOrUpdate(articleListTemp);
                                });
                            } catch (Exception e) {
                                // If writing through the activity's Realm fails, any open
                                // transaction on it is cancelled and the same write is redone on a
                                // fresh default instance, which is closed once it is done.
                                if (!home.realm.isClosed() && home.realm.isInTransaction()) {
                                    home.realm.cancelTransaction();
                                }
                                realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realm -> {
                                    realm.where(ArticleListTemp.class).equalTo("title", getListKey()).findAll().deleteAllFromRealm();
                                });

                                realm.executeTransaction(realm -> {
                                    ArticleListTemp articleListTemp = new ArticleListTemp();
                                    articleListTemp.setTitle(getListKey());
                                    articleListTemp.setItems(data.getList().get(0).getItems());
                                    realm.insertOrUpdate(articleListTemp);
                                });

                                realm.close();
                            }

                            // The cache is rewritten even when the view is gone. Items and the
                            // sticky bottom ad are added only while the screen is active.
                            if (isActiveScreen() && articleListTempArrayList != null) {
                                getAdapter().appendItems(articleListTempArrayList, Collections.emptyList(), false);
                                AdsHelper.loadStickyAdView(getActivity(), getBinding().adViewBottom.root, AdsHelper.getHomeAdValue(getGaKey(), 3));
                            }
                        } catch (Exception ignore) {

                        }
                    } else {
                        // For later pages, the adapter's progress row is hidden before the new
                        // items are appended.
                        getAdapter().setShowProgress(false);
                        if (isActiveScreen()) {
                            getAdapter().appendItems(data.getList().get(0).getItems(), Collections.emptyList(), true);

                            // Analytics errors are swallowed so they cannot interrupt the append
                            // that already happened.
                            try {
                                if (getFrom().equalsIgnoreCase("city")) {
                                    AnalyticsTracker.trackEvent(getActivity(), getFrom(), getGaKey() + "|Load_More", "Load_More", null);
                                } else {
                                    AnalyticsTracker.trackEvent(getActivity(), getFrom(), getGaKey() + "|Load_More", "Load_More", null);
                                }
                            } catch (Exception ignore) {

                            }
                        }
                    }
                }
                // Runs for successful and unsuccessful HTTP responses alike, so the spinners never
                // stay visible.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                // Rolls back the page increment, as in the offline case, so the same page is
                // requested again on the next scroll.
                if (tag.equalsIgnoreCase("loadNextPage")) {
                    pageNumber = pageNumber - 1;
                }
                setLoading(false);
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Reads the cached first page through home.dbHelper inside a transaction on the activity's
     * Realm. On any exception it cancels that transaction and repeats the lookup on a fresh
     * default instance, which it then closes.
     */
    private void loadFromCache() {
        try {
            home.realm.beginTransaction();
            // Only the first matching entry's items are used.
            if (!home.dbHelper.findArticleLists(listKey).isEmpty()) {
                List<Item> articleListTemp = home.dbHelper.findArticleLists(listKey).get(0).getItems();
                if (articleListTemp != null) {
                    adapter.appendItems(articleListTemp, Collections.emptyList(), false);
                }
            }
            home.realm.commitTransaction();
        } catch (Exception e) {
            if (!home.realm.isClosed() && home.realm.isInTransaction()) {
                home.realm.cancelTransaction();
            }
            realm = Realm.getDefaultInstance();
            RealmResults<ArticleListTemp> articleListTemps = realm.where(ArticleListTemp.class).equalTo("title", listKey).findAll();
            if (!articleListTemps.isEmpty()) {
                List<Item> articleListTemp = articleListTemps.get(0).getItems();
                if (articleListTemp != null) {
                    adapter.appendItems(articleListTemp, Collections.emptyList(), false);
                }
            }
            realm.close();
        }
    }

    /**
     * Refuses to navigate when offline, showing the stored no-internet text or the string resource
     * when that text is empty. It then branches on gaKey: "latest-videos" opens the video
     * activity, the photo keys open MediaDetailFragment, and anything else opens
     * ArticleDetailFragment.
     */
    @Override
    public void onItemSelected(View view, int position, Item model) {
        List<Item> stringList = Collections.singletonList(model);
        items = new ArrayList<>(stringList);

        if (!NetworkUtils.isNetworkAvailable(home)) {
            String noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
            String toastMessage = TextUtils.isEmpty(noInternetMessage) ? getString(R.string.no_internet_connection) : noInternetMessage;
            Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        if (requireActivity() instanceof Home) {
            if (gaKey.equalsIgnoreCase("latest-videos")) {
                ArrayList<String> videoList = new ArrayList<>();
                videoList.add(model.getVideoId() + "");
                Intent intent = new Intent(requireActivity(), VideoViewActivity.class);
                // The cast requires the tapped view's tag to hold an Integer position.
                intent.putExtra("position", (Integer) view.getTag());
                intent.putExtra("video_list", videoList);
                intent.putExtra("source", from);
                intent.putExtra("section", gaKey);
                intent.putParcelableArrayListExtra("article_list", new ArrayList<>(items));
                requireActivity().startActivity(intent);
            } else if (gaKey.equalsIgnoreCase("photo") || gaKey.equalsIgnoreCase("photos") || gaKey.equalsIgnoreCase("picture-gallery")) {
                Fragment mediaDetailFragment = new MediaDetailFragment();
                final Bundle arguments = new Bundle();
                arguments.putString("post_id", String.valueOf(model.getId()));
                arguments.putString("post_type", "photo");
                arguments.putString("from", "Dynamic article");
                mediaDetailFragment.setArguments(arguments);
                this.home.addFragment(mediaDetailFragment, null);
            } else {
                Fragment fragment = new ArticleDetailFragment();
                final Bundle arguments = new Bundle();
                arguments.putString("post_id", String.valueOf(model.getId()));
                arguments.putString("post_type", title);
                arguments.putString("page_refer_url", pageUrl);
                // City lists forward their source argument. Other lists send from and gaKey joined
                // by a colon, for example "Menu:sports".
                if (from.equalsIgnoreCase(FROM_CITY_ITEM)) {
                    arguments.putString("KEY_GA_SOURCE", gaSource);
                } else {
                    arguments.putString("KEY_GA_SOURCE", from + ":" + gaKey);
                }
                fragment.setArguments(arguments);
                this.home.addFragment(fragment, null);
            }
        }


    }

    /**
     * Toggles a bookmark, not a share. The view's selected state stands for "bookmarked", so a
     * selected view is removed and an unselected one is saved. Each callback updates the local db
     * on success or restores the selected state on failure. Logged-out users get the login sheet
     * instead.
     */
    @Override
    public void onItemShare(View view, int position, Item model) {
        String BFrom = "BookMark";
        if (SharedPrefManager.read("is_logged_in_status", false)) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                try {
                    if (view.isSelected()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.removeBookmark2(requireContext(), model, new ResponseCallback() {
                            @Override
                            public void onSuccess(String result) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(false);
                                getHome().dbHelper.removeBookmark(model);

                            }

                            @Override
                            public void onFailure(String error) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(true);
                            }
                        });
                    } else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        AppConfigLoader.saveBookmark2(requireContext(), model, new ResponseCallback() {
                            @Override
                            public void onSuccess(String result) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(true);
                                getHome().dbHelper.addBookmark(model);
                            }

                            @Override
                            public void onFailure(String error) {
                                binding.progressBar.setVisibility(View.GONE);
                                view.setSelected(false);
                            }
                        });
                    }
                    // These run right after the request is started, not after its callbacks.
                    home.refreshBookmarks();
                    adapter.notifyDataSetChanged();
                } catch (Exception ignore) {
                }
            } else
                Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            BottomLoginDialogFragment bottomSheetDialog = BottomLoginDialogFragment.newInstance(BFrom);
            bottomSheetDialog.show(requireActivity().getSupportFragmentManager(), "BottomLoginDialogFragment");
        }
    }

    /**
     * Shares through the media sharer when the title equals either of the two fixed titles, and
     * through the article sharer otherwise. Any exception is swallowed.
     */
    @Override
    public void onItemClick(View view, int position, Item model) {
        try {
            if (title.equalsIgnoreCase("फोटो") || title.equalsIgnoreCase("व्हिडिओ")) {
                ShareUtils.shareMedia(requireContext(), model.getHeadline(), model.getPostUrl(), model.getId());
            } else {
                ShareUtils.shareArticle(requireContext(), model.getHeadline(), model.getPostUrl(), model.getId());
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onStoryTagClick(View view, int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding created here is used by onViewCreated and by every network callback.
        binding = ArticleListFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Clearing resumed makes pending loadArticles responses skip adding items.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resumed = false;
    }

    /**
     * Logs a screen event once per return from a child screen when "from" is Menu or More. Because
     * BaseFragment.onCreate also sets the flag, the first resume after creation logs too, and the
     * flag is then reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        try {
            if (fromChildScreen) {
                if (getFrom().equalsIgnoreCase(FROM_MENU_ITEM) || from.equalsIgnoreCase("More")) {
                    AnalyticsTracker.trackEvent(requireContext(), getFrom(), gaKey, null, null);
                }
            }
            fromChildScreen = false;
        } catch (Exception ignore) {

        }
    }

    /**
     * "from" is dereferenced right after reading the arguments, so they must contain it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            pageUrl = getArguments().getString("url");
            from = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            gaKey = getArguments().getString("KEY_GA_KEY");
        }

        if (requireActivity() instanceof Home) {
            home = (Home) requireActivity();
        }
        if (from.equalsIgnoreCase(FROM_CITY_ITEM)) {
            cityName = getArguments().getString("name");
            gaSource = getArguments().getString("source");
        }

        // For example, title "News" and city "Pune" give "NewsPune". A non-city list gives "News".
        listKey = title + cityName;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);


        if (showHeader) {
            binding.header.setVisibility(View.VISIBLE);
        } else {
            binding.header.setVisibility(View.GONE);
        }
        binding.tvHeader.setText(title);

        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);

        layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvArticles.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(requireContext(), this, gaKey);
        binding.rvArticles.setAdapter(adapter);
        binding.rvArticles.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration stops rows from cross-fading when the adapter is refreshed, for
        // example after a bookmark toggle.
        binding.rvArticles.getItemAnimator().setChangeDuration(0);
        // isLastPage always returns false, so paging continues as long as loading is false.
        // Scrolling down hides the bottom navigation, and scrolling up shows it.
        binding.rvArticles.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                // The loading flag and the page number are raised before the request. loadArticles
                // lowers the page again on failure or when offline.
                setLoading(true);
                pageNumber = pageNumber + 1;
                loadArticles("loadNextPage");
            }

            @Override
            public boolean isLoading() {
                return ArticleListFragment2.this.isLoading();
            }

            @Override
            public boolean isLastPage() {
                return false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    ((Home) requireActivity()).hideBottomNavigation();
                } else if (dy < 0) {
                    ((Home) requireActivity()).showBottomNavigation();
                }
            }
        });

        binding.ivBack.setOnClickListener(this::onBackClicked);
        // Offline, the cached page is shown first. loadArticles then returns at once because the
        // network check fails again.
        if (!NetworkUtils.isNetworkAvailable(home)) {
            loadFromCache();
        }
        // Online, this fetches page 0, which also replaces the cached copy.
        loadArticles("defaultPage");
    }

    private ArticleListFragmentBinding getBinding() {
        return binding;
    }

    private boolean isLoading() {
        return loading;
    }

    private ArticleAdapter getAdapter() {
        return adapter;
    }

    private String getFrom() {
        return from;
    }

    private Home getHome() {
        return home;
    }

    /**
     * Starts true and tracks the span between onResume and onDestroyView.
     */
    private boolean isActiveScreen() {
        return resumed;
    }

    private String getListKey() {
        return listKey;
    }

    private int getPageNumber() {
        return pageNumber;
    }

    private void setLoading(boolean b) {
        loading = b;
    }

    private String getGaKey() {
        return gaKey;
    }
}
