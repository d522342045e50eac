/*
 * Shows a paged list of notifications inside the Home activity, fetched with Retrofit from a URL
 * stored in shared preferences. onCreateView inflates the layout and keeps the context and Home
 * host, and onViewCreated wires the back button, list and scroll listener before requesting page
 * one. The first request shows a progress bar and, on success, adds a loading footer. Later pages
 * come from the scroll listener, which advances currentPage and calls loadNextPage. The listener
 * and the network callbacks share isLoading, isLastPage and currentPage.
 */
package com.belretra.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.activity.Home;
import com.belretra.android.adapter.NotificationAdapter;
import com.belretra.android.common.PaginationScrollListener;
import com.belretra.android.databinding.NotificationFragmentBinding;
import com.belretra.android.model.notification.NotificationItem;
import com.belretra.android.model.notification.NotificationResponse;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {


    private NotificationFragmentBinding binding = null;

    private static final int PAGE_START = 1;
    String notificationUrl;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Fixed page cap: when page 100 finishes loading in loadNextPage, isLastPage becomes true and
     * no footer is added after it.
     */
    private final int totalPages = 100;
    /**
     * Starts at 1, so the first request asks for page=1 and the first scroll load asks for page=2.
     */
    private int currentPage = PAGE_START;

    private NotificationAdapter notificationAdapter;
    private ApiInterface apiInterface;

    private Context context = null;

    private Home home;

    public NotificationFragment() {

        // Placeholder only; onViewCreated replaces it with the stored URL before any request is
        // built.
        notificationUrl = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationFragmentBinding.inflate(inflater, container, false);

        // Clears the notification ripple flag as soon as the screen opens; onViewCreated clears it
        // again alongside the icon.
        SharedPrefManager.write("notification_center_ripple", false);
        context = getContext();
        // The fragment must be hosted by Home: requireActivity throws when detached, and the cast
        // fails for any other activity.
        this.home = (Home) requireActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideToolBar();
        if (home != null) {
            SharedPrefManager.write("notification_center_ripple", false);
            home.setNotificationIcon(false);
        }


        // Falls back to the built-in default URL when no notification URL has been stored.
        notificationUrl = SharedPrefManager.read("notification_center_url", "https://panel.example/ls/list.php");

        binding.ivBack.setOnClickListener(v -> {
            // Sets a static flag on BaseFragment before popping this fragment off the back stack.
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true;
            requireActivity().getSupportFragmentManager().popBackStack();
        });

        apiInterface = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);

        // The adapter and scroll listener are created only when onCreateView captured a context.
        if (context != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            notificationAdapter = new NotificationAdapter(context);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(notificationAdapter);
            notificationAdapter.setData(requireActivity());
            // These overrides give the listener the fragment's paging flags and send its load
            // requests to loadNextPage.
            binding.recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    // The page number advances before the request. If the request fails, it is
                    // stepped back and isLoading is cleared so the page is requested again.
                    currentPage += 1;
                    loadNextPage();
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (home != null) {
                        // A dy of zero leaves the bottom bar as it is.
                        if (dy > 0) {
                            //Scrolling Down
                            home.hideBottomBar();
                        } else if (dy < 0) {
                            // Scrolling Up
                            home.showBottomBar();
                        }
                    }
                }
            });
        }
        loadFirstPage();
    }

    private void loadNextPage() {
        // The query is appended directly, so stored URL U with currentPage 3 becomes
        // U?page=3&records=10; a URL that already has a query would get a second '?'.
        apiInterface.getNotificationData(notificationUrl + "?page=" + currentPage + "&records=10")
                .enqueue(new Callback<NotificationResponse>() {
                    @Override
                    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                        // The footer comes off before the new items go in, so results land after
                        // the last real item and the footer can be re-added at the end.
                        notificationAdapter.removeLoadingFooter();
                        isLoading = false;
                        NotificationResponse responseBody = response.body();
                        // A null body adds no items, yet currentPage stays advanced and the footer
                        // is still re-added.
                        if (responseBody != null) {
                            List<NotificationItem> results = responseBody.getList();
                            notificationAdapter.addAll(results);
                        }
                        // Example: after page 99 loads the footer returns; after page 100,
                        // isLastPage is set and paging stops.
                        if (currentPage != totalPages) notificationAdapter.addLoadingFooter();
                        else isLastPage = true;
                    }

                    @Override
                    public void onFailure(Call<NotificationResponse> call, Throwable t) {
                        t.printStackTrace();
                        currentPage -= 1;
                        isLoading = false;
                    }
                });
    }

    private void loadFirstPage() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Tints the spinner red by multiplying the parsed color into its drawable.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        apiInterface.getNotificationData(notificationUrl + "?page=" + currentPage + "&records=10")
                .enqueue(new Callback<NotificationResponse>() {
                    @Override
                    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                        // On an error or a null body, the progress bar is hidden, an error is shown
                        // and no footer is added, so paging never starts.
                        if (response.isSuccessful() && response.body() != null) {
                            List<NotificationItem> results = response.body().getList();
                            binding.progressBar.setVisibility(View.GONE);
                            notificationAdapter.addAll(results);
                            // currentPage is still 1 here, so this is below the cap and a footer
                            // is added.
                            if (currentPage <= totalPages) notificationAdapter.addLoadingFooter();
                            else isLastPage = true;
                        } else {
                            onFirstPageFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponse> call, Throwable t) {
                        Log.e("Tag", "onFailure :" + t.getMessage());
                        onFirstPageFailed();
                    }
                });

    }

    /**
     * Shared by the error-response and network-failure paths; the toast appears only when a
     * context was captured.
     */
    private void onFirstPageFailed() {
        binding.progressBar.setVisibility(View.GONE);
        if (context != null) {
            Toast.makeText(context, "Unable to load notifications", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the live TV flag is set, the host's video is stopped and its player hidden each
        // time this screen resumes.
        if (SharedPrefManager.read("enable_live_tv_aos", false)) {
            home.stopVideo();
            home.hideVideoPlayerLayout();
        }
        hideToolBar();
    }

    /**
     * Called from onViewCreated and onResume so the header and bottom bar stay hidden on return;
     * any exception thrown by the host calls is caught and ignored.
     */
    private void hideToolBar() {
        try {
            if (home != null) {
                home.showHomeHeader(false);
                home.hideBottomBar();
            }
        } catch (Exception exception) {
        }
    }
}
