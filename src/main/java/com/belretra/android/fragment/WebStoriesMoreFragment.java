/*
 * Shows one category of web stories in a two-column grid, with infinite scroll and
 * pull-to-refresh. The fragment arguments give the title and a base URL, and each page is fetched
 * by appending the page index and a size of ten to that URL. onCreateView starts two page-0 loads,
 * one through getWebStoriesFirstPage and one through getWebStoriesNextPage; each page-0 response
 * builds a new MoreWebStoriesAdapter, and later pages are appended to itemList. The touch flag,
 * the loading flag and a scroll threshold together decide when another page is requested.
 * isFragmentVisible keeps responses that arrive after the view is destroyed away from the list.
 */
package com.belretra.android.fragment;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.adapter.MoreWebStoriesAdapter;
import com.belretra.android.model.webStories.Item;
import com.belretra.android.model.webStories.WebStoriesRoot;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebStoriesMoreFragment extends Fragment {
    View view;
    /**
     * Assigned only when the host activity is Home; the back button uses it.
     */
    private Home home;
    String title = "";
    String myUrl = "";
    /**
     * Cleared in onDestroyView and set again in onResume, and checked by every response before it
     * touches the list.
     */
    boolean isFragmentVisible = true;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    final int numberOfColumns = 2;
    MoreWebStoriesAdapter moreWebStoriesAdapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Zero-based page index appended to the URL; it increases per page and resets on refresh.
     */
    private int pageNumber = 0;
    /**
     * The list handed to the adapter on page 0; later pages are added to it before
     * notifyDataSetChanged.
     */
    List<Item> itemList;
    /**
     * True from the moment a further page is requested until its callback runs, so scrolling
     * cannot request the same page twice.
     */
    boolean loading;
    /**
     * Becomes true on the first down or move touch on the list, and no page beyond 0 is requested
     * by scrolling before that.
     */
    boolean userScrolled;
    TextView tvTitle;
    TextView tvHeader;
    ImageView ivBack;
    ProgressBar progressBar;

    public WebStoriesMoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_web_stories_more, container, false);

        if (requireActivity() instanceof Home) {
            home = (Home) requireActivity();
            ((Home) requireActivity()).showHomeHeader(false);
        }

        initViews(view);

        // Page 0 is fetched with the URL form "0/10/"; the next call fetches page 0 again as
        // "0/10", and whichever response arrives later sets the adapter.
        getWebStoriesFirstPage(myUrl);

        getWebStoriesNextPage();

        return view;

    }

    private void initViews(View view) {

        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> {
            // Setting the shared flag before popping makes WebStoriesFragment.onResume send its
            // screen event.
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true;
            home.getSupportFragmentManager().popBackStack();
        });
        tvHeader = view.findViewById(R.id.tvHeader);
        progressBar = view.findViewById(R.id.progress_bar);

        tvTitle = view.findViewById(R.id.tv_view_web_stories_more);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_web_stories_more);
        recyclerView = view.findViewById(R.id.recycler_view_web_stories_more);

        if (getArguments() != null) {
            title = getArguments().getString("WebStoriesTitle");
            myUrl = getArguments().getString("WebStoriesUrl");
        }

        if (title != null && !title.equalsIgnoreCase("")) {
            // The header shows the title, converted from HTML, followed by a fixed suffix, while
            // tvTitle is hidden when no title was passed.
            tvHeader.setText(Html.fromHtml(title) + " स्टोरीज");
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(Html.fromHtml(title));
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        gridLayoutManager = new GridLayoutManager(requireContext(), numberOfColumns);

        recyclerView.setLayoutManager(gridLayoutManager);

        // Only paginate after the user has actually touched the list
        recyclerView.setOnTouchListener((v, event) -> {
            // Returning false leaves the event to the RecyclerView, so scrolling still works.
            if ((recyclerView == v)) {

                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    userScrolled = true;
                }
            }
            return false;
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final int visibleThreshold = 5;
                int totalItemCount;
                int lastVisibleItem;

                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                // Load the next page when nearing the end of the list
                if (userScrolled && !loading && (totalItemCount) <= (lastVisibleItem + visibleThreshold)) {

                    // When offline nothing changes, pageNumber included, so a later scroll tries
                    // again.
                    if (getContext() != null && AppUtil.isNetworkAvailable(getContext())) {

                        // Turns on the adapter's load-more state, which the next-page response
                        // turns off again.
                        moreWebStoriesAdapter.setLoadMore(true);
                        pageNumber++;
                        getWebStoriesNextPage();
                        // Set after the call returns. The enqueued callback runs later, so the
                        // flag is already true before any response arrives.
                        loading = true;
                    }
                }

                if (getActivity() != null) {
                    if (dy > 0) {
                        ((Home) getActivity()).hideBottomBar();
                    } else if (dy < 0) {
                        ((Home) getActivity()).showBottomBar();
                        // Scrolling up also hides the page spinner.
                        progressBar.setVisibility(View.GONE);
                    }
                }

            }
        });

        // A pull-to-refresh restarts at page 0, so the first page replaces the list.
        swipeRefresh.setOnRefreshListener(() -> {
            // With pageNumber back at 0, the response builds a new adapter instead of appending.
            // Both callbacks stop the refresh indicator.
            pageNumber = 0;
            getWebStoriesNextPage();
        });


    }

    private void getWebStoriesFirstPage(String mUrl) {

        if (mUrl != null && !mUrl.equalsIgnoreCase("")) {
            String myParticularUrl = mUrl + "0/10/";


            if (getContext() != null && AppUtil.isNetworkAvailable(getContext())) {
                ApiInterface apiInterface = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);
                Call<WebStoriesRoot> call = apiInterface.getWebStoriesList(myParticularUrl);
                call.enqueue(new Callback<WebStoriesRoot>() {
                    @Override
                    public void onResponse(@NonNull Call<WebStoriesRoot> call, @NonNull Response<WebStoriesRoot> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            final WebStoriesRoot webStoriesRoot = response.body();
                            // An empty list leaves the grid unchanged, and the spinner is hidden
                            // below.
                            if (webStoriesRoot.getList().size() > 0) {
                                try {
                                    itemList = webStoriesRoot.getList().get(0).getItems();
                                    if (isFragmentVisible && itemList != null) {
                                        moreWebStoriesAdapter = new MoreWebStoriesAdapter(getContext(), itemList);
                                        recyclerView.setAdapter(moreWebStoriesAdapter);
                                    }
                                } catch (Exception e) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }

                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<WebStoriesRoot> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }


    }

    private void getWebStoriesNextPage() {
        progressBar.setVisibility(View.VISIBLE);
        // For pageNumber 3 this requests myUrl + "3/10".
        String myParticularUrl = myUrl + pageNumber + "/10";
        // Captured so the response is handled by the page it asked for, even if a refresh has
        // reset pageNumber in between.
        final int requestedPage = pageNumber;
        // No request is made while offline.
        if (!AppUtil.isNetworkAvailable(requireContext())) {
            return;
        }
        ApiInterface apiInterface = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);
        Call<WebStoriesRoot> call = apiInterface.getWebStoriesList(myParticularUrl);

        if (pageNumber == 0) {
            if (!swipeRefresh.isRefreshing()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        call.enqueue(new Callback<WebStoriesRoot>() {
            @Override
            public void onResponse(@NonNull Call<WebStoriesRoot> call, @NonNull Response<WebStoriesRoot> response) {
                // Cleared before the body is read, so a failed or empty page still lets the next
                // scroll ask again.
                loading = false;

                if (response.isSuccessful() && response.body() != null) {
                    final WebStoriesRoot webStoriesRoot = response.body();

                    // The page is judged by the number it was requested with, so a page that
                    // returns after pageNumber changes is still handled as itself.
                    if (requestedPage == 0) {
                        try {
                            itemList = webStoriesRoot.getList().get(0).getItems();
                            if (isFragmentVisible && itemList != null) {
                                moreWebStoriesAdapter = new MoreWebStoriesAdapter(getContext(), itemList);
                                recyclerView.setAdapter(moreWebStoriesAdapter);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // Ends the load-more state turned on in onScrolled.
                        moreWebStoriesAdapter.setLoadMore(false);

                        // After onDestroyView the list is left untouched.
                        if (isFragmentVisible) {
                            try {
                                // Exceptions here, for example when no page 0 has filled itemList
                                // yet or the page has no groups, are ignored and the grid keeps
                                // its current items.
                                itemList.addAll(webStoriesRoot.getList().get(0).getItems());
                                moreWebStoriesAdapter.notifyDataSetChanged();
                            } catch (Exception ignored) {

                            }
                        }

                    }

                }
                progressBar.setVisibility(View.GONE);
                // Ends pull-to-refresh once the page has been handled.
                if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<WebStoriesRoot> call, @NonNull Throwable t) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets responses update the grid again after the view is shown once more.
        isFragmentVisible = true;
        if (getActivity() instanceof Home)
            ((Home) getActivity()).showHomeHeader(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Responses that arrive from now on no longer change the adapter or the list.
        isFragmentVisible = false;
    }

}
