/*
 * Shows a paged, pull-to-refresh list of articles for one section, fed by a Retrofit list endpoint
 * and copied into Realm so the first page can be shown offline. onViewCreated reads the arguments,
 * builds the adapter and scroll listener, then starts the top-stories request and the first-page
 * request together, falling back to loadFromCache when there is no network. Later pages come from
 * the scroll listener, which sets loading and raises page before calling loadArticles; each
 * outcome clears loading, and a failure lowers page again. Row callbacks open video, photo or
 * article detail screens through the Home activity, toggle a bookmark or share an item. Network
 * results are added to the adapter only while resumed is true.
 */
package app.epaper;

import app.adapters.ArticleAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsHelper;
import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;
import app.article.list.ResponseCallback;
import app.articledetail.ArticleDetailFragment;
import app.articledetail.SingleArticleDetailFragment;
import app.binding.ArticleListFragmentBinding;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.VideoViewActivity;
import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import app.scroll.EndlessScrollListener;

import app.dialogs.BottomLoginDialogFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tracking.AnalyticsTracker;

public class ArticleListFragment extends BaseFragment implements ArticleAdapter.ArticleListener {
    public ArticleAdapter adapter;
    /**
     * Set by the scroll listener before a next-page request and cleared by every outcome of
     * loadArticles; the listener reads it through isLoading.
     */
    public boolean loading = false;
    public LinearLayoutManager layoutManager;
    /**
     * cacheKey is title followed by cityName and names the Realm row for the first page; the
     * top-stories row uses the same key with topStories appended.
     */
    public String title, url, section, fromScreen, topStoriesUrl, cityName, cacheKey, gaSource;
    public boolean showHeader;
    public final boolean enabled = false;
    /**
     * Zero-based page index put into the request URL; page 0 is the only page that is cached and
     * shown together with the top stories.
     */
    public int page = 0;
    /**
     * Becomes true when a later page returns an empty list and goes back to false only in
     * refreshArticles; the scroll listener reads it through isLastPage.
     */
    private boolean lastPage = false;
    public ArticleListFragmentBinding binding=null;
    /**
     * items holds the main first-page list, articleItems the top-stories list passed with it to
     * the adapter, and selectedItems the one-item list built when a row is tapped.
     */
    public List<Item> items, articleItems, selectedItems;
    public ApiInterface apiInterface;
    /**
     * Cleared in onDestroyView and set again in onResume; the network callbacks check it before
     * adding results to the adapter.
     */
    public boolean resumed = true;
    /**
     * Set in onViewCreated only when the hosting activity is a Home.
     */
    public Home home;

    /**
     * Starts the strings used in cacheKey and analytics as empty so they are not null before
     * onViewCreated; section and gaSource can later be replaced by argument values.
     */
    public ArticleListFragment() {
        cityName = "";
        cacheKey = "";
        section = "";
        gaSource ="";
    }

    /**
     * Sets the inherited fromChildScreen flag, which onResume reads and clears, stores no under
     * run in shared preferences, and pops the Home back stack.
     */
    private void onBackClick(View v) {
        fromChildScreen = true;
        SharedPrefManager.write("run", "no");
        home.getSupportFragmentManager().popBackStack();
    }

    /**
     * Pull-to-refresh handler: restarts at page 0 and clears lastPage so scrolling can go past an
     * earlier end, then requests the first page through the same page-0 path as the initial load.
     * Without network it only stops the spinner.
     */
    public final void refreshArticles() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            page = 0;
            lastPage = false;
            String pageType = "defaultPage";
            loadArticles(pageType);
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Requests one page and routes the result by page: page 0 is cached in Realm and combined with
     * top stories, later pages are appended. With loadNextPage the scroll listener has already
     * raised page, so being offline or a failed request lowers it back: 2 becomes 3 on scroll,
     * then 2 again if offline, so the next scroll asks for page 3 again.
     */
    public final void loadArticles(String from) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            if (from.equalsIgnoreCase("loadNextPage")) {
                page--;
            }
            loading = false;
            return;
        }
        // The central spinner shows for an initial or refresh load and for the first scrolled
        // page, not for deeper pages.
        if (from.equalsIgnoreCase("defaultPage") || page == 1) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // URLs containing /astro/ are used unchanged; others get the page and a page size of 10,
        // so a url ending in news/ with page 2 becomes news/2/10.
        String newUrl = (url.contains("/astro/")) ? url : url + page + "/10";

        apiInterface.getArticleList(newUrl).enqueue(new Callback<ArticleRoot>() {
            @Override
            public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {
                // Cleared first so the scroll listener can request again whatever the response
                // holds.
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    ArticleRoot root = response.body();
                    // The doRefreshPage mode empties the adapter before the new items are added.
                    if (from.equalsIgnoreCase("doRefreshPage")) {
                        adapter.clearItems();
                        binding.swipeRefresh.setRefreshing(false);
                    }
                    // Only the first page replaces the Realm cache row for cacheKey, deleting the
                    // old row in one transaction and inserting the new one in the next.
                    if (page == 0) {
                        try {
                            // An empty list throws on get(0) before items is assigned; the catch
                            // below logs it and the adapter is left unchanged.
                            items = root.getList().get(0).getItems();
                            home.realm.executeTransaction(realm -> deleteTemp(realm));
                            home.realm.executeTransaction(realm -> saveTemp(root, realm));
                            // articleItems may still be null here if the top-stories request has
                            // not answered yet; loadTopStories appends again with the current
                            // items when it does.
                            if (resumed && items != null) {
                                adapter.appendItems(items, articleItems, false);
                                // The bottom sticky ad is loaded only after first-page items are
                                // handed to the adapter.
                                AdsHelper.loadStickyAdView(getActivity(), binding.adViewBottom.root, AdsHelper.getHomeAdValue(section, 3));
                            }

                        } catch (Exception e) {
                            Log.e("Exception", e.getMessage());
                        }
                    } else {
                        // For later pages the adapter's progress indicator is turned off before
                        // the result is handled.
                        adapter.setShowProgress(false);
                        if (root.getList().isEmpty()) {
                            lastPage = true;
                        } else if (resumed) {
                            // An empty list ends paging above; otherwise the first list is
                            // appended.
                            adapter.appendItems(root.getList().get(0).getItems(), articleItems, true);
                            try {
                                // Each appended page is logged as a Load_More event under
                                // fromScreen with the section in the label; a tracking error is
                                // only logged.
                                AnalyticsTracker.trackEvent(getActivity(), fromScreen, section + "|Load_More", "Load_More", null);
                            } catch (Exception e) {
                                Log.e("Exception", e.getMessage());
                            }
                        }
                    }
                }
                // Both spinners are reset on every response, successful or not; page is lowered
                // only in onFailure, so an unsuccessful status keeps the raised value.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ArticleRoot> call, Throwable t) {
                // Undoes the scroll listener's increment so the same page is requested on the next
                // scroll.
                if (from.equalsIgnoreCase("loadNextPage")) {
                    page--;
                }
                loading = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
            }

            // Removes every cached ArticleListTemp whose title is cacheKey before saveTemp inserts
            // the new one.
            private void deleteTemp(Realm realm) {
                realm.where(ArticleListTemp.class).equalTo("title", cacheKey).findAll().deleteAllFromRealm();
            }

            // Stores the first list's items under cacheKey; an empty list or any Realm error is
            // swallowed here, leaving the key with no cached row after the delete.
            private void saveTemp(ArticleRoot root, Realm realm) {
                try {
                    ArticleListTemp temp = new ArticleListTemp();
                    temp.setTitle(cacheKey);
                    temp.setItems(root.getList().get(0).getItems());
                    realm.insertOrUpdate(temp);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fills the list from Realm inside one transaction. With both a top-stories row and a main row
     * it passes both lists to the adapter; with only the main row it passes an empty top-stories
     * list; with no main row nothing is shown.
     */
    public final void loadFromCache() {
        try {
            home.realm.beginTransaction();
            if (!home.dbHelper.findArticleLists(cacheKey + "topStories").isEmpty() && !home.dbHelper.findArticleLists(cacheKey).isEmpty()) {
                articleItems = home.dbHelper.findArticleLists(cacheKey + "topStories").get(0).getItems();
                items = home.dbHelper.findArticleLists(cacheKey).get(0).getItems();
                if (articleItems != null && items != null) {
                    adapter.appendItems(items, articleItems, false);
                }
            } else if (!home.dbHelper.findArticleLists(cacheKey).isEmpty()) {
                items = home.dbHelper.findArticleLists(cacheKey).get(0).getItems();
                if (items != null) {
                    adapter.appendItems(items, Collections.emptyList(), false);
                }
            }
            home.realm.commitTransaction();

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Fetches the first ten top stories; 0/10/ is appended straight to url, so url must end where
     * the page part goes. A null or empty url, or no network, skips the request silently. The
     * result replaces the cacheKey plus topStories row in Realm and is shown together with the
     * current items.
     */
    public final void loadTopStories(String url) {
        try {
            if (url != null && !url.equalsIgnoreCase("")) {
                String newUrl = url + "0/10/";
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    apiInterface.getArticleList(newUrl).enqueue(new Callback<ArticleRoot>() {
                        @Override
                        public void onResponse(Call<ArticleRoot> call, Response<ArticleRoot> response) {

                            if (response.isSuccessful() && response.body() != null) {
                                ArticleRoot root = response.body();
                                // An empty list leaves articleItems and the cache untouched.
                                if (!root.getList().isEmpty()) {
                                    try {
                                        articleItems = root.getList().get(0).getItems();
                                        home.realm.executeTransaction(realm -> deleteTemp(realm));
                                        home.realm.executeTransaction(realm -> saveTemp(root, realm));
                                        if (resumed && articleItems != null) {
                                            // Passes the main items held at this moment; since
                                            // loadArticles also appends on page 0, the order of
                                            // the two first responses decides what each call
                                            // passes.
                                            adapter.appendItems(items, articleItems, false);
                                            AdsHelper.loadStickyAdView(getActivity(), binding.adViewBottom.root, AdsHelper.getHomeAdValue(section, 3));

                                        }
                                    } catch (Exception e) {
                                        // An error after parsing only hides the spinner; nothing
                                        // is logged.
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

                        // Works like the main deleteTemp but on the row keyed cacheKey plus
                        // topStories.
                        private void deleteTemp(Realm realm) {
                            realm.where(ArticleListTemp.class).equalTo("title", cacheKey + "topStories").findAll().deleteAllFromRealm();
                        }

                        private void saveTemp(ArticleRoot root, Realm realm) {
                            try {
                                ArticleListTemp temp = new ArticleListTemp();
                                temp.setTitle(cacheKey + "topStories");
                                temp.setItems(root.getList().get(0).getItems());
                                realm.insertOrUpdate(temp);
                            } catch (Exception e) {
                                Log.e("Exception", e.getMessage());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Opens a tapped top story. The index comes from the view's tag, not from position, and
     * indexes articleItems; a null articleItems makes the copy throw, which the catch logs. Videos
     * open VideoViewActivity with every top-story video id, photos open MediaDetailFragment, and
     * other sections open an article detail screen through home.openFragment.
     */
    @Override
    public void onStoryTagClick(View view, int position) {
        try {
            ArrayList<Item> articleList = new ArrayList<>(articleItems);
            if (requireActivity() instanceof Home) {
                if (section.equalsIgnoreCase("latest-videos")) {
                    ArrayList<String> videoList = new ArrayList<>();
                    // The id list keeps articleItems order, so the tag position points at the
                    // tapped video.
                    for (Item item : articleItems) {
                        videoList.add(String.valueOf(item.getVideoId()));
                    }
                    Intent intent = new Intent(requireContext(), VideoViewActivity.class);
                    intent.putExtra("position", (Integer) view.getTag());
                    intent.putExtra("video_list", videoList);
                    intent.putExtra("source", fromScreen);
                    intent.putExtra("section", section);
                    intent.putParcelableArrayListExtra("article_list", articleList);
                    requireActivity().startActivity(intent);
                } else {
                    Fragment f;
                    Bundle b = new Bundle();
                    if (section.equalsIgnoreCase("photos")) {
                        f = new MediaDetailFragment();
                        b.putString("post_id", String.valueOf(articleList.get((int) view.getTag()).getId()));
                        b.putString("post_type", "photo");
                        b.putString("from", "Dynamic article");
                        f.setArguments(b);
                        home.openFragment(f, null);
                    } else {
                        // Screens opened from an article get SingleArticleDetailFragment; all
                        // others get ArticleDetailFragment.
                        if (fromScreen.equalsIgnoreCase("article")) {
                            f = new SingleArticleDetailFragment();
                        } else {
                            f = new ArticleDetailFragment();
                        }
                        b.putString("page_refer_url", url);
                        b.putString("post_id", String.valueOf(articleList.get((int) view.getTag()).getId()));
                        b.putString("post_type", title);
                        // City lists pass the source taken from their arguments; other lists build
                        // it as fromScreen:section, so Menu and news give Menu:news.
                        if (fromScreen.equalsIgnoreCase("city")) {
                            b.putString("KEY_GA_SOURCE", gaSource);
                        } else {
                            b.putString("KEY_GA_SOURCE", fromScreen + ":" + section);
                        }
                        f.setArguments(b);
                        home.openFragment(f, null);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Opens a tapped row of the main list. Unlike onStoryTagClick it uses the passed item directly
     * and opens screens with home.showFragment. It replaces the items field with a one-element
     * list holding that item and keeps a copy in selectedItems for the player intent.
     */
    @Override
    public void onItemSelected(View row, int position, Item item) {
        try {
            items = Collections.singletonList(item);
            selectedItems = new ArrayList<>(items);
            if (requireActivity() instanceof Home) {

                if (section.equalsIgnoreCase("latest-videos")) {
                    ArrayList<String> videoList = new ArrayList<>();
                    // The player gets only this one video id and a one-item article list, while
                    // position still comes from the row's tag.
                    videoList.add(String.valueOf(item.getVideoId()));
                    Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                    intent.putExtra("position", (Integer) row.getTag());
                    intent.putExtra("video_list", videoList);
                    intent.putExtra("source", fromScreen);
                    intent.putExtra("section", section);
                    // The unchecked cast relies on Item being Parcelable, as
                    // putParcelableArrayListExtra requires.
                    intent.putParcelableArrayListExtra("article_list", (ArrayList<? extends Parcelable>) selectedItems);
                    requireActivity().startActivity(intent);
                } else {
                    Fragment f;
                    Bundle b = new Bundle();
                    if (section.equalsIgnoreCase("photos")) {
                        f = new MediaDetailFragment();
                        b.putString("post_id", String.valueOf(item.getId()));
                        b.putString("post_type", "photo");
                        b.putString("from", "Dynamic article");
                        f.setArguments(b);
                        home.showFragment(f, null);
                    } else {
                        if (fromScreen.equalsIgnoreCase("article")) {
                            f = new SingleArticleDetailFragment();
                        } else {
                            f = new ArticleDetailFragment();
                        }
                        b.putString("page_refer_url", url);
                        b.putString("post_id", String.valueOf(item.getId()));
                        b.putString("post_type", title);
                        if (fromScreen.equalsIgnoreCase("city")) {
                            b.putString("KEY_GA_SOURCE", gaSource);
                        } else {
                            // Non-city lists report title as the source here, not
                            // fromScreen:section.
                            b.putString("KEY_GA_SOURCE", title);
                        }
                        f.setArguments(b);
                        home.showFragment(f, null);
                        // Only article rows are recorded as viewed; video and photo rows are not.
                        home.dbHelper.saveViewedItem(item);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Toggles the item's bookmark, taking the view's selected state as the current state: selected
     * means it is removed, otherwise it is saved. It needs the logged-in flag in shared
     * preferences, otherwise a bottom login dialog opens, and a network connection, otherwise a
     * toast is shown.
     */
    @Override
    public void onItemShare(View view, int position, Item item) {
        try {
            if (SharedPrefManager.read("is_logged_in_status", false)) {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    try {
                        if (view.isSelected()) {
                            binding.progressBar.setVisibility(View.VISIBLE);
                            AppConfigLoader.removeBookmark2(requireContext(), item, new ResponseCallback() {
                                @Override
                                public void onSuccess(String message) {
                                    // On success the view and the local bookmark table are updated
                                    // together; on failure the view keeps its earlier state.
                                    binding.progressBar.setVisibility(View.GONE);
                                    view.setSelected(false);
                                    home.dbHelper.removeBookmark(item);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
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
                                    home.dbHelper.addBookmark(item);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    binding.progressBar.setVisibility(View.GONE);
                                    view.setSelected(false);
                                }
                            });
                        }
                        // Runs right after the request starts, before either callback has changed
                        // the view.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage());
                    }
                } else {
                    Toast.makeText(home, requireContext().getString(R.string.check_your_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } else {
                BottomLoginDialogFragment.newInstance("BookMark").show(requireActivity().getSupportFragmentManager(), "BottomLoginDialogFragment");
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onItemClick(View view, int position, Item item) {
        try {
            if (!title.equalsIgnoreCase("फोटो") && !title.equalsIgnoreCase("व्हिडिओ")) {
                ShareUtils.shareArticle(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            } else {
                ShareUtils.shareMedia(requireContext(), item.getHeadline(), item.getPostUrl(), item.getId());
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ArticleListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Responses that arrive after the view is gone then skip adding their items to the
        // adapter.
        resumed = false;
    }

    /**
     * Hides the top nav unless this list was opened from it, restores resumed, and logs a screen
     * event only when coming back from a child screen to a list opened from Menu or More;
     * fromChildScreen is then cleared so the event fires once per return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() instanceof Home) {
            if (!fromScreen.equalsIgnoreCase("Top Nav")) {
                ((Home) requireActivity()).updateTopNav(false);
            }
        }
        resumed = true;
        try {
            if (fromChildScreen && (fromScreen.equalsIgnoreCase("Menu") || fromScreen.equalsIgnoreCase("More"))) {
                AnalyticsTracker.trackEvent(requireContext(), fromScreen, section, null, null);
            }
            fromChildScreen = false;
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        // home is null when the host is not a Home, and then the ripple update is skipped.
        if (home != null)
            home.setNotificationRipple(SharedPrefManager.read("notification_center_ripple", false));
    }

    /**
     * Reads arguments, wires the views and starts loading; cacheKey, url, apiInterface and the
     * adapter must be set before loadTopStories and loadArticles run.
     */
    @Override
    public void onViewCreated(@NonNull View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            topStoriesUrl = getArguments().getString("topStoriesUrl");
            fromScreen = getArguments().getString("from");
            showHeader = getArguments().getBoolean("header");
            section = getArguments().getString("KEY_GA_KEY");
        }
        if (requireActivity() instanceof Home) {
            home = (Home) requireActivity();
        }
        // City lists also take a name, which becomes part of cacheKey, so each city gets its own
        // cache rows.
        if (getArguments() != null) {
            if (fromScreen.equalsIgnoreCase("city")) {
                cityName = getArguments().getString("name");
                gaSource = getArguments().getString("source");
            }
        }
        if (home != null)
            home.setNotificationRipple(SharedPrefManager.read("notification_center_ripple", false));

        // Title News with cityName Pune gives NewsPune, and the top-stories row is
        // NewsPunetopStories; for other lists cityName stays empty.
        cacheKey = title + cityName;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        if (showHeader) {
            binding.header.setVisibility(View.VISIBLE);
        } else {
            binding.header.setVisibility(View.GONE);
        }
        binding.tvHeader.setText(title);

        binding.swipeRefresh.setOnRefreshListener(this::refreshArticles);

        layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.rvArticles.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(requireContext(), this, section);
        binding.rvArticles.setAdapter(adapter);

        // The listener's hooks map onto this fragment's state: isLoading reads loading, isLastPage
        // reads lastPage, and loadMoreItems raises page before requesting it.
        binding.rvArticles.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Scroll direction is passed on to the Home activity; the cast requires the host
                // to be a Home.
                if (dy > 0) {
                    ((Home) requireActivity()).onContentScrolledDown();
                } else if (dy < 0) {
                    ((Home) requireActivity()).onContentScrolledUp();
                }
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void loadMoreItems() {
                // page is raised before loadArticles so the URL is built for the new page: going
                // from 0 to 1 requests url followed by 1/10.
                loading = true;
                page++;
                String pageType = "loadNextPage";
                loadArticles(pageType);
            }

            @Override
            public boolean isLastPage() {
                // True once a later page comes back with an empty list; a short page does not
                // end paging.
                return lastPage;
            }
        });
        binding.ivBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        // Top stories and the first page are requested together, and their responses can come back
        // in either order.
        loadTopStories(topStoriesUrl);
        String pageType = "defaultPage";
        loadArticles(pageType);
        // Offline, both requests above return without calling the network, and the cached rows
        // fill the list instead.
        if (!NetworkUtils.isNetworkAvailable(home)) {
            loadFromCache();
        }
    }
}
