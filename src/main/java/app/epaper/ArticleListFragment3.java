/*
 * Shows a paged list of articles for one section or city, with a top-stories block merged in, and
 * sends taps to a video, photo or article detail screen. onViewCreated reads the arguments and
 * builds the adapter and the scroll listener. It then starts loadTopStories and loadArticles side
 * by side, and both callbacks write into the shared articles and currentItems fields and append to
 * the adapter. The first page and the top stories are each stored in Realm under keys built from
 * pageKey, and loadCachedItems reads them back when offline. The fields loading, page and active
 * tie the asynchronous callbacks to the scroll listener and to the view lifecycle.
 */
package app.epaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.appmodels.model.ArticleList;
import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;
import app.adapters.ArticleAdapter;
import app.article.list.ResponseCallback;
import app.articledetail.ArticleDetailFragment;
import app.binding.ArticleListFragmentBinding;

import app.scroll.EndlessScrollListener;

import app.dialogs.BottomLoginDialogFragment;

import network.ApiClient;

import tracking.AnalyticsTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ArticleAdapter.ArticleListener, so the adapter calls back into the on... methods when
 * a row, a story tag, the save button or the share button is tapped.
 */
public class ArticleListFragment3 extends BaseFragment implements ArticleAdapter.ArticleListener {

    public ArticleListFragmentBinding binding = null;
    public ArticleAdapter adapter;
    public LinearLayoutManager layoutManager;
    public Home home;
    /**
     * Set by loadMoreItems and cleared by every response, failure or offline return of
     * loadArticles; isLoading hands it to EndlessScrollListener.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    /**
     * Zero-based page index placed in the request path; 0 is the first page, which is cached and
     * which a refresh reloads.
     */
    public int page = 0;
    public String title;
    public String url;
    public String from;
    public boolean showHeader;
    public String cityName = "";
    public ApiInterface apiInterface;
    /**
     * Realm cache key, made of title followed by cityName and set in onViewCreated; for example
     * title "Sports" with no city gives "Sports", and its top stories are kept under
     * "SportstopStories".
     */
    public String pageKey = "";
    /**
     * Top-stories items, filled from the network in loadTopStories or from the cache in
     * loadCachedItems, and passed to appendItems as the second list.
     */
    public List<Item> articles;
    /**
     * First-page items, filled in the page-0 branch of loadArticles or from the cache.
     */
    public List<Item> currentItems;
    public String topStoriesUrl;
    public String section = "";
    public String citySource = "";
    /**
     * False from onDestroyView until the next onResume; the network callbacks check it before they
     * touch the adapter.
     */
    public boolean active = true;
    /**
     * Recomputed in onViewCreated from the stored bearer token and sent with analytics events.
     */
    public String userType = "Not logged in";
    public String userEmail = "";

    private void goBack(View view) {
        try {
            // lets the previous screen log its analytics again on resume
            BaseFragment.fromChildScreen = true;
            home.getSupportFragmentManager().popBackStack();
        } catch (Exception exception) {
            Log.e("Exception", "error");
        }
    }

    /**
     * Offline, no request is made and the swipe spinner is stopped.
     */
    public final void refresh() {
        // page is reset to 0 so that the response takes the first-page path, which clears the
        // adapter and replaces the cached copy.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            page = 0;
            loadArticles("doRefreshPage");
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * requestType is "defaultPage", "doRefreshPage" or "loadNextPage" in the calls shown here,
     * compared ignoring case; it decides whether the adapter is cleared, whether the progress bar
     * shows and whether page is rolled back.
     */
    public final void loadArticles(final String requestType) {

        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            Toast.makeText(home, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            // loadMoreItems has already raised page, so it is lowered again here and the next
            // scroll asks for the same page.
            if (requestType.equalsIgnoreCase("loadNextPage")) {
                page -= 1;
            }
            loading = false;
            return;
        }

        // The full-screen progress bar shows only for the initial load and for page 1; later pages
        // use the adapter's own progress row, which is turned off in the response.
        if (requestType.equalsIgnoreCase("defaultPage") || page == 1) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // For example, url "base/" with page 2 gives "base/2/10", which asks for ten items per
        // page.
        String link = url + page + "/10";

        Call<ArticleRoot> call = apiInterface.getArticleList(link);
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                // Cleared before the body is checked, so an unsuccessful response still lets the
                // scroll listener ask again.
                loading = false;
                if (response.isSuccessful() && response.body() != null) {

                    ArticleRoot articleRoot = response.body();

                    // The old items are cleared only once a successful refresh arrives, so a
                    // failed refresh keeps the current list on screen.
                    if (requestType.equalsIgnoreCase("doRefreshPage")) {
                        adapter.clearItems();
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    // Only the first page is cached and merged with the top stories; every later
                    // page takes the else branch.
                    if (page == 0) {
                        try {

                            currentItems = articleRoot.getList().get(0).getItems();
                            // for first page we need to save articles we get
                            home.realm.executeTransaction(realm -> clearCachedItems(realm));    // delete previous cached items
                            home.realm.executeTransaction(realm -> cacheItems(articleRoot, realm));  // cache the new articles

                            if (active) {
                                // Top stories that arrived first are passed along; otherwise an
                                // empty list is used, and loadTopStories appends them when its own
                                // response comes.
                                if (articles != null && currentItems != null) {
                                    adapter.appendItems(currentItems, articles, false);
                                } else if (currentItems != null)
                                    adapter.appendItems(currentItems, Collections.emptyList(), false);

                                AdsHelper.loadBannerAd(getActivity(), binding.adViewBottom.root,
                                        AdsHelper.getAdUnitId(section, 3));
                            }


                        } catch (Exception exception) {

                        }

                    } else {
                        // Hides the adapter's loading row for the next page before the new items
                        // are appended.
                        adapter.setShowProgress(false);
                        if (active) {
                            // Later pages go through appendItems with true and are not cached;
                            // each one is logged as a Load_More screen event.
                            adapter.appendItems(articleRoot.getList().get(0).getItems(), articles, true);
                            AnalyticsTracker.trackScreen(requireActivity(), from, section + "|Load_More", "Load_More", null);
                        }
                    }
                }
                // Runs for any response, successful or not, so both spinners always stop.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                // Undoes the increment made by loadMoreItems, as the offline path above does.
                if (requestType.equalsIgnoreCase("loadNextPage")) {
                    page -= 1;
                }
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Deletes every ArticleListTemp whose title equals pageKey; it runs inside the caller's
     * executeTransaction.
     */
    private void clearCachedItems(Realm realm) {
        RealmResults<ArticleListTemp> articleListTemp = realm.where(ArticleListTemp.class).equalTo("title", pageKey).findAll();
        articleListTemp.deleteAllFromRealm();

    }

    /**
     * Only the first list in the response is stored, under pageKey as its title.
     */
    private void cacheItems(ArticleRoot articleRoot, Realm realm) {
        ArticleListTemp articleListTemp = new ArticleListTemp();
        articleListTemp.setTitle(pageKey);
        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
        realm.insertOrUpdate(articleListTemp);
    }

    /**
     * this is to load cached data in offline mode
     */
    public final void loadCachedItems() {
        // The reads through home.dbHelper happen inside a Realm write transaction that is
        // committed at the end.
        home.realm.beginTransaction();

        // When both the top stories and the first page are cached, both are shown; with only the
        // first page it is shown with an empty top-stories list; with neither, nothing is
        // appended.
        if (!home.dbHelper.getCachedArticles(pageKey + "topStories").isEmpty() && !home.dbHelper.getCachedArticles(pageKey).isEmpty()) {
            articles = (home.dbHelper.getCachedArticles(pageKey + "topStories")).get(0).getItems();
            currentItems = (home.dbHelper.getCachedArticles(pageKey)).get(0).getItems();
            if (articles != null && currentItems != null) {
                adapter.appendItems(currentItems, articles, false);
            }
        } else if (!home.dbHelper.getCachedArticles(pageKey).isEmpty()) {
            currentItems = home.dbHelper.getCachedArticles(pageKey).get(0).getItems();
            if (currentItems != null)
                adapter.appendItems(currentItems, Collections.emptyList(), false);
        }

        home.realm.commitTransaction();

    }

    /**
     * A null or empty url0 sends no request, and neither does an offline device; for example url0
     * "base/" gives "base/0/10/".
     */
    public final void loadTopStories(String url0) {    // top stories always use page 0 with 10 items

        if (url0==null || url0.equalsIgnoreCase("")){
            return; }

        String link = url0 + "0/" + 10 + "/";

        if (!NetworkUtils.isNetworkAvailable(requireContext()))
            return;

        Call<ArticleRoot> call = apiInterface.getArticleList(link);
        call.enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {

                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot articleRoot = response.body();

                    try {
                        // articles is set before caching, so a page-0 callback of loadArticles
                        // that arrives later passes these stories to the adapter.
                        articles = articleRoot.getList().get(0).getItems();
                        // The old top stories under pageKey + "topStories" are deleted, then the
                        // new list is stored in a second transaction.
                        home.realm.executeTransaction(realm -> deleteTopStories(realm));    // delete previous cached items
                        home.realm.executeTransaction(realm -> cacheTopStories(articleRoot, realm));  // cache the new articles
                        if (active && articles != null) {
                            // Uses whatever currentItems holds at this moment: the first page if
                            // it has arrived, the cached copy, or null.
                            adapter.appendItems(currentItems, articles, false);
                            AdsHelper.loadBannerAd(getActivity(), binding.adViewBottom.root,
                                    AdsHelper.getAdUnitId(section, 3));
                        }
                    } catch (Exception exception) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
                // Runs after the try block on any response, so the progress bar is hidden even
                // when the body is missing.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Deletes every cached top-stories entry for this list; it runs inside the caller's
     * executeTransaction.
     */
    private void deleteTopStories(Realm realm) {
        RealmResults<ArticleListTemp> articleListTemp = realm.where(ArticleListTemp.class).equalTo("title", pageKey + "topStories").findAll();
        articleListTemp.deleteAllFromRealm();
    }

    /**
     * Stores the first list of the response under pageKey + "topStories".
     */
    private void cacheTopStories(ArticleRoot articleRoot, Realm realm) {
        ArticleListTemp articleListTemp = new ArticleListTemp();
        articleListTemp.setTitle(pageKey + "topStories");
        articleListTemp.setItems(articleRoot.getList().get(0).getItems());
        realm.insertOrUpdate(articleListTemp);
    }

    /**
     * The tapped item is found through the view's tag, an int index into articles (the top
     * stories), not through position.
     */
    @Override
    public void onStoryTagClick(View view, int position) {

        List<Item> dataItems = new ArrayList<>(articles);
        // Acts only when the fragment is hosted by Home; otherwise the tap does nothing.
        if (requireContext() instanceof Home) {

            // The section picks the target: the video player, the media detail screen, or the
            // article detail screen.
            if (section.equalsIgnoreCase("latest-videos")) {

                List<String> videoList = new ArrayList<>();

                // Each top story adds its video id as a string, so the player gets the whole
                // top-stories list and starts at the tapped index.
                for (Item item : articles) {
                    videoList.add(item.getVideoId() + "");
                }

                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("position", (int) view.getTag());
                intent.putExtra("video_list", (Serializable) videoList);
                intent.putExtra("source", from);
                intent.putExtra("section", section);
                intent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) dataItems);
                requireActivity().startActivity(intent);


            } else if (section.equalsIgnoreCase("photo") || section.equalsIgnoreCase("photos") || section.equalsIgnoreCase("picture-gallery")) {

                MediaDetailFragment mediaDetailFragment = new MediaDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", String.valueOf(dataItems.get((int) view.getTag()).getId()));
                bundle.putString("post_type", "photo");
                bundle.putString("from", "Dynamic article");
                mediaDetailFragment.setArguments(bundle);
                home.loadFragment(mediaDetailFragment, null);

            } else {
                // The article detail screen needs the network; offline, the message stored under
                // miscellaneousNoInternet is shown, or the built-in string when that is empty.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {

                    Fragment detailFragment = new ArticleDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(dataItems.get((int) view.getTag()).getId()));
                    bundle.putString("post_type", title);
                    bundle.putString("page_refer_url", url);
                    bundle.putInt("position", (int) view.getTag());
                    // City lists report their citySource; other lists report from and section
                    // joined by a colon, for example "Menu:sports".
                    if (from.equalsIgnoreCase("city")) {
                        bundle.putString("KEY_GA_SOURCE", citySource);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", from + ":" + section);
                    }
                    detailFragment.setArguments(bundle);

                    home.loadFragment(detailFragment, null);
                } else {
                    String message = SharedPrefManager.read("miscellaneousNoInternet", "");
                    String displayMessage = TextUtils.isEmpty(message) ?
                            getString(R.string.no_internet_connection) :
                            message;

                    Toast.makeText(requireContext(), displayMessage, Toast.LENGTH_SHORT).show();

                }
            }

        }
    }

    /**
     * Routes a tap like onStoryTagClick does, but for the item the adapter hands over rather than
     * one looked up by tag.
     */
    @Override
    public void onItemSelected(View view, int position, Item item) {

        // Builds a one-item list for the tapped item. currentItems is left as it is.
        List<Item> dataItems = new ArrayList<>(Collections.singletonList(item));


        if (getContext() instanceof Home) {
            if (section.equalsIgnoreCase("latest-videos")) {
                List<String> videoList = new ArrayList<>();
                // The player gets a one-entry video list, while the position still comes from the
                // view's tag.
                videoList.add(item.getVideoId() + "");


                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("position", (int) view.getTag());
                intent.putExtra("video_list", (Serializable) videoList);
                intent.putExtra("source", from);
                intent.putExtra("section", section);
                intent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) dataItems);
                requireActivity().startActivity(intent);


            } else if (section.equalsIgnoreCase("photo") || section.equalsIgnoreCase("photos") || section.equalsIgnoreCase("picture-gallery")) {

                MediaDetailFragment mediaDetailFragment = new MediaDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("post_id", String.valueOf(item.getId()));
                bundle.putString("post_type", "photo");
                bundle.putString("from", "Dynamic article");
                mediaDetailFragment.setArguments(bundle);
                home.loadFragment(mediaDetailFragment, null);
            } else {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {

                    Fragment detailFragment = new ArticleDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", String.valueOf(item.getId()));
                    bundle.putString("post_type", title);
                    bundle.putString("page_refer_url", url);
                    if (from.equalsIgnoreCase("city")) {
                        bundle.putString("KEY_GA_SOURCE", citySource);
                    } else {
                        bundle.putString("KEY_GA_SOURCE", from + ":" + section);
                    }
                    detailFragment.setArguments(bundle);

                    home.loadFragment(detailFragment, null);
                    // Only the online article branch records the item as read.
                    home.dbHelper.saveReadArticle(item);

                } else {
                    String message = SharedPrefManager.read("miscellaneousNoInternet", "");
                    String displayMessage = TextUtils.isEmpty(message) ?
                            getString(R.string.no_internet_connection) :
                            message;

                    Toast.makeText(requireContext(), displayMessage, Toast.LENGTH_SHORT).show();
                }
            }

            // Logged for every tap that reaches this point, whichever branch ran, including the
            // offline toast.
            List<EventModel> eventModels = new ArrayList<>();
            eventModels.add(new EventModel("User_ID", userEmail));
            eventModels.add(new EventModel("Widget_name", from + ":" + section));
            eventModels.add(new EventModel("User_type", userType));
            app.analytics.Analytics.INSTANCE.logEvent(getContext(), "Other_widgets", eventModels);


        }

    }

    /**
     * Toggles a bookmark on the item; the view's selected state shows whether the item is saved.
     */
    @Override
    public void onItemShare(View view, int position, Item item) {

        // Signed-out users get the login bottom sheet instead.
        if (SharedPrefManager.read("is_logged_in_status", false)) {

            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                // A selected view means the item is saved, so tapping it removes the bookmark.
                if (view.isSelected()) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    AppConfigLoader.removeBookmark2(requireContext(), item, new ResponseCallback() {
                        @Override
                        public void onSuccess(String responseMsg) {
                            binding.progressBar.setVisibility(View.GONE);
                            // The local bookmark store changes only after the server confirms; on
                            // failure the view goes back to its earlier state.
                            view.setSelected(false);
                            home.dbHelper.removeBookmark(item);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            binding.progressBar.setVisibility(View.GONE);
                            view.setSelected(true);
                        }

                    });

                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    AppConfigLoader.saveBookmark2(requireContext(), item, new ResponseCallback() {
                        @Override
                        public void onSuccess(String responseMsg) {
                            binding.progressBar.setVisibility(View.GONE);
                            view.setSelected(true);
                            home.dbHelper.addBookmark(item);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            binding.progressBar.setVisibility(View.GONE);
                            view.setSelected(false);
                        }

                    });

                }

                // The event is logged and the adapter refreshed as soon as the request is sent,
                // before the server replies.
                List<EventModel> eventModels = new ArrayList<>();
                eventModels.add(new EventModel("User_type", userType));
                eventModels.add(new EventModel("Section", item.getParentsection()));
                app.analytics.Analytics.INSTANCE.logEvent(requireContext(), "Article_save", eventModels);


                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
            BottomLoginDialogFragment loginDialogFragment = BottomLoginDialogFragment.newInstance("BookMark");
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            loginDialogFragment.show(fragmentManager, "BottomLoginDialogFragment");
        }

    }

    /**
     * Shares the item; a list whose title equals either of the two fixed strings uses the gallery
     * share, and every other list uses the article share.
     */
    @Override
    public void onItemClick(View view, int position, Item item) {
        if (item != null) {

            List<EventModel> eventModels = new ArrayList<>();
            eventModels.add(new EventModel("User_type", userType));
            eventModels.add(new EventModel("Section", item.getParentsection()));
            eventModels.add(new EventModel("Section", item.getParentsection() != null ? item.getParentsection() : ""));
            app.analytics.Analytics.INSTANCE.logEvent(requireContext(), "Article_share", eventModels);

            try {
                if (title.equalsIgnoreCase("\u092b\u094b\u091f\u094b") || title.equalsIgnoreCase("\u0935\u094d\u0939\u093f\u0921\u093f\u0913")) {
                    ShareUtils.shareGalleryArticle(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
                } else {
                    ShareUtils.shareArticle(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
                }
            } catch (Exception e) {
                Log.e("Exception", "error");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ArticleListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps callbacks that are still in flight from appending to the adapter after the view is
        // gone.
        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (requireActivity() instanceof Home) {

            ((Home) requireActivity()).setBottomNavEnabled(true);

        }

        if (home != null) {
            home.setNotificationRipple(SharedPrefManager.read("notification_center_ripple", false));
        }

        active = true;
        try {
            // goBack sets fromChildScreen before popping, so the list it reveals logs its screen
            // again, but only when from is Menu or More; the flag is reset either way.
            if (BaseFragment.fromChildScreen) {
                if (from.equalsIgnoreCase("Menu") || (from.equalsIgnoreCase("More"))) {
                    AnalyticsTracker.trackScreen(getActivity(), from, section, null, null);
                }
            }
            BaseFragment.fromChildScreen = false;
        } catch (Exception exception) {
            Log.e("Exception", "error");
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Login state comes from the login_credential preferences, where a non-empty bearer token
        // counts as logged in.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        String bearerToken = sharedPreferences.getString("bearer_token", "");
        if (!bearerToken.isEmpty()) {
            userType = "Logged in";
        } else {
            userType = "Not logged in";
        }

        if (!sharedPreferences.getString("user_email", "").isEmpty()) {
            userEmail = sharedPreferences.getString("user_email", "");
        }

        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            from = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            section = getArguments().getString("KEY_GA_KEY");
            topStoriesUrl = getArguments().getString("topStoriesUrl");
        }

        if (requireActivity() instanceof Home) {
            home = (Home) requireActivity();
        }


        if (home != null) {
            home.setNotificationRipple(SharedPrefManager.read("notification_center_ripple", false));
        }


        // City arguments are read only when from is "city"; cityName then becomes part of pageKey.
        if (getArguments() != null && from.equalsIgnoreCase("city")) {


            cityName = getArguments().getString("name");
            citySource = getArguments().getString("source");

        }


        // Must come after title and cityName are read and before any load, since every cache key
        // is built from it.
        pageKey = title + cityName;


        // Created before the loads at the end of this method, which depend on it.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        if (showHeader) {
            binding.header.setVisibility(View.VISIBLE);
        } else {
            binding.header.setVisibility(View.GONE);
        }
        binding.tvHeader.setText(title);

        binding.swipeRefresh.setOnRefreshListener(() -> refresh());

        layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvArticles.setLayoutManager(layoutManager);

        adapter = new ArticleAdapter(requireContext(), this, section);
        binding.rvArticles.setAdapter(adapter);
        // Drives paging: the listener consults isLoading and isLastPage and calls loadMoreItems
        // for the next page.
        binding.rvArticles.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Scrolling down hides the bottom navigation and scrolling up shows it; a dy
                    // of zero changes nothing.
                    if (dy > 0)
                        ((Home) requireActivity()).hideBottomNav();
                    else if (dy < 0)
                        ((Home) requireActivity()).showBottomNav();
                } catch (Exception e) {
                    Log.e("Exception", "error");
                }
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void loadMoreItems() {
                try {
                    // Set before the request is sent, so the listener does not start a second load
                    // while this one runs.
                    loading = true;
                    // The page number goes up before the request is sent; a failed request rolls
                    // it back, so that page is asked for again.
                    page += 1;
                    loadArticles("loadNextPage");
                } catch (Exception exception) {
                    Log.e("Exception", "error");
                }
            }
        });
        binding.ivBack.setOnClickListener(view1 -> goBack(view1));

        // Offline, the cached lists fill the screen first; the two loads below then return early,
        // loadArticles with a toast.
        if (!NetworkUtils.isNetworkAvailable(home)) {
            loadCachedItems();
        }
        // Both requests start at once and each one appends to the adapter using whatever the other
        // has stored so far.
        loadTopStories(topStoriesUrl);
        loadArticles("defaultPage");


    }

}
