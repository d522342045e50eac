/*
 * Shows a two-column grid of web stories fetched from a URL passed in the fragment arguments. It
 * loads further pages of ten as the user scrolls and reloads from page 0 on pull-to-refresh.
 * onCreateView binds the views and reads the arguments through bindViews, then fires two
 * first-page requests, fetchStories and loadPage, each of which replaces the adapter when its
 * response arrives. Paging state is shared through page, loading and touched: the scroll listener
 * advances page and calls loadPage, whose callbacks clear loading and undo the page increment on
 * failure. The resumed flag, cleared in onDestroyView, keeps late responses from installing a new
 * adapter.
 */
package app.epaper;

import app.adapters.StoryAdapter;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.webStories.Item;
import com.belretra.android.appmodels.model.webStories.WebStoriesRoot;
import com.belretra.android.webapi.ApiInterface;

import java.util.List;

import app.ads.NetworkUtils;

import network.ApiClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebStoriesFragment2 extends Fragment {
    public StoryAdapter adapter;
    public String title = "", url = "";
    public List<Item> stories;
    /**
     * True while the view exists; response callbacks check it before touching the adapter, so it
     * is cleared in onDestroyView and set again in onResume.
     */
    public boolean resumed = true;
    /**
     * Zero-based page index that loadPage appends to url; it is incremented before a
     * scroll-triggered load and decremented again if that request fails, so a retry asks for the
     * same page.
     */
    public int page = 0;
    public final int spanCount = 2;
    public GridLayoutManager gridLayoutManager;
    /**
     * loading blocks a second scroll-triggered request until the current one returns; touched
     * stays false until the user first presses or drags the grid, so scroll events from layout
     * alone never start paging.
     */
    public boolean loading, touched;
    public SwipeRefreshLayout refreshLayout;
    public ImageView backButton;
    public ProgressBar progressBar;
    public Home activity;
    public RecyclerView recyclerView;
    public TextView titleView, headerView;
    public View rootView;

    /**
     * Sets the shared fromChildScreen flag before popping the back stack, so the screen underneath
     * can tell it is being returned to from this child.
     */
    private void goBack(View v) {
        BaseFragment.fromChildScreen = true;
        activity.getSupportFragmentManager().popBackStack();
    }

    private boolean trackTouch(View view, MotionEvent event) {
        if (view == recyclerView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                touched = true;
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls normally.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_stories_more, container, false);
        // activity stays null when the host is not Home; goBack uses this field.
        if(requireActivity() instanceof Home ){
            activity = (Home) requireActivity();
            ((Home) requireActivity()).setToolbarVisible(false);
        }
        // bindViews must run first: it reads url from the arguments and assigns progressBar,
        // refreshLayout and recyclerView, which both fetch methods use.
        bindViews(rootView);
        fetchStories(url);
        loadPage();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed  = true;
        if (getActivity() instanceof Home) {
            ((Home) getActivity()).setToolbarVisible(false);
        }
    }

    /**
     * The parameter shadows the url field, so the suffix appended below changes only the local
     * copy; a base of ".../stories/" is requested as ".../stories/0/10/". An empty or null URL, or
     * no network, sends nothing and leaves the progress bar as it is.
     */
    public final void fetchStories(String url) {
        if (url != null && !url.equalsIgnoreCase("")) {
            url = url + "0" + "/" + "10/";
            if (getContext() != null && NetworkUtils.isConnected(getContext())) {
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<WebStoriesRoot> call = apiInterface.getWebStoriesList(url);
                call.enqueue(new Callback<WebStoriesRoot>() {
                    @Override
                    public void onResponse(@NotNull Call<WebStoriesRoot> call, @NotNull Response<WebStoriesRoot> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            WebStoriesRoot rootObject = response.body();
                            // An empty outer list skips the update; only the items of its first
                            // entry are shown.
                            if(rootObject.getList().size() > 0){
                                try{
                                    stories = rootObject.getList().get(0).getItems();
                                    if(resumed && stories != null) {
                                        adapter = new StoryAdapter(getContext(), stories);
                                        recyclerView.setAdapter(adapter);
                                    }
                                } catch (Exception e){
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Runs on success and on an unsuccessful or empty response alike, so the
                        // bar is hidden whatever the outcome.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NotNull Call<WebStoriesRoot> call, @NotNull Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public final void loadPage() {
        progressBar.setVisibility(View.VISIBLE);
        // With page 2 and url ".../stories/" the request goes to ".../stories/2/10", without the
        // trailing slash that fetchStories adds.
        String finalUrl = url + page + "/" + "10";
        // When offline the method hides the bar and the swipe spinner again and returns.
        if (!NetworkUtils.isConnected(requireContext())) {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            return;
        }
        if(page == 0) {
            if (!refreshLayout.isRefreshing())
                progressBar.setVisibility(View.VISIBLE);
        }
        ApiClient.getClient().create(ApiInterface.class).getWebStoriesList(finalUrl).enqueue(new Callback<WebStoriesRoot>() {
            @Override
            public void onResponse(@NotNull Call<WebStoriesRoot> call, @NotNull Response<WebStoriesRoot> response) {
                // Cleared before anything else, so the scroll listener may request the next page
                // even if the body below cannot be used.
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    WebStoriesRoot rootObject = response.body();
                    // Page 0 replaces the list and adapter, which is how pull-to-refresh discards
                    // earlier appended pages; later pages append to stories and redraw the
                    // existing adapter.
                    if(page == 0){
                        try{
                            stories = rootObject.getList().get(0).getItems();
                            if(resumed && stories != null) {
                                adapter = new StoryAdapter(getContext(), stories);
                                recyclerView.setAdapter(adapter);
                            }
                        } catch (Exception e){
                        }
                    }else {
                        // Turned off before the resumed check, so the adapter's loading state ends
                        // even after the view has been destroyed.
                        adapter.setLoading(false);
                        if(resumed) {
                            try{
                                stories.addAll(rootObject.getList().get(0).getItems());
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NotNull Call<WebStoriesRoot> call, @NotNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Only a paging request is rolled back; a failed first page or refresh keeps page
                // at 0.
                if (page > 0) {
                    adapter.setLoading(false);
                    page--;
                }
                loading = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public final void bindViews(View view) {
        backButton = view.findViewById(R.id.ivBack);
        backButton.setOnClickListener(v -> goBack(v));
        headerView = view.findViewById(R.id.tvHeader);
        progressBar = view.findViewById(R.id.progress_bar);
        titleView = view.findViewById(R.id.tv_view_web_stories_more);
        refreshLayout = view.findViewById(R.id.swipe_refresh_web_stories_more);
        recyclerView = view.findViewById(R.id.recycler_view_web_stories_more);
        if(getArguments() != null){
            title = getArguments().getString("WebStoriesTitle");
            url = getArguments().getString("WebStoriesUrl");
        }
        if(title != null && !title.equalsIgnoreCase("")) {
            headerView.setText(Html.fromHtml(title) + " स्टोरीज");
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Html.fromHtml(title));
        } else {
            titleView.setVisibility(View.GONE);
        }
        // spanCount fixes the grid at two columns.
        gridLayoutManager = new GridLayoutManager(requireContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setOnTouchListener((v, event) -> trackTouch(v, event));

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public final int prefetchThreshold = 5; // Number of items before the end to trigger loading
            public int firstVisibleItem;
            public int lastVisibleItem;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Despite its name, firstVisibleItem holds the total item count, not a position.
                firstVisibleItem = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                if (touched && !loading) {
                    // Loads when the last visible position is within prefetchThreshold of the end:
                    // with 20 items and position 15 visible, 20 <= 15 + 5 holds and page advances;
                    // at position 14 it does not.
                    if (firstVisibleItem <= (lastVisibleItem + prefetchThreshold)) {
                        if (getContext() != null && NetworkUtils.isConnected(getContext())) {
                            adapter.setLoading(true);
                            page++;
                            loadPage();
                            // loading is set after loadPage returns, but the callback runs later
                            // and clears it, so this order still blocks repeated triggers while
                            // the request is in flight.
                            loading = true;
                        }
                    }
                }
                if (getActivity() != null) {
                    // Downward scrolls hide the host's bottom bar; upward scrolls show it and also
                    // hide the progress bar.
                    if (dy > 0) { // Scrolling down
                        ((Home) getActivity()).hideBottomBar();
                    } else if (dy < 0) { // Scrolling up
                        ((Home) getActivity()).showBottomBar();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Pull to refresh reloads from the first page.
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting page makes the response take the replace path rather than appending.
            page = 0;
            loadPage();
        });

    }
}
