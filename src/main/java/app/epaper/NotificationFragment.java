/*
 * Shows the notification center list, fetched 10 records per page from a URL stored in
 * preferences. onViewCreated builds the adapter and an endless scroll listener, resets the paging
 * state and loads page 1. Each scroll-triggered load raises page and appends through
 * loadNotifications. A loading row stays at the end until page reaches maxPage, which sets
 * endReached and stops further requests. On view creation and on each resume, the fragment clears
 * the ripple flag, refreshes the badge and hides the Home header and bottom navigation.
 */
package app.epaper;

import app.adapters.NotificationAdapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentNotificationBinding;

import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.notification.NotificationItem;
import com.belretra.android.appmodels.model.notification.NotificationResponse;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import app.scroll.EndlessScrollListener;
import network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {

    private FragmentNotificationBinding binding = null;
    private ApiInterface apiInterface;
    private String url = "";
    private Home home;
    /**
     * True while a scroll-triggered request is in flight, so the listener does not start another.
     */
    private boolean loading = false;
    /**
     * Returned by the listener's isLastPage. Once set, no further pages are requested.
     */
    private boolean endReached = false;
    private NotificationAdapter adapter;
    /**
     * Page cap: reaching it ends paging instead of showing another loading row.
     */
    private final int maxPage = 100;
    /**
     * One-based page index sent as the page query parameter.
     */
    private int page = 1;

    /**
     * Sets the shared flag so the fragment shown after popping treats its next resume as a return
     * from a child screen.
     */
    private void onBackClicked(View view) {
        BaseFragment.fromChildScreen = true;
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Builds the query from the page. For example, page 3 gives "?page=3&records=10". Items are
     * appended when a body is present, and the loading row is shown again unless page equals
     * maxPage, e.g. page 100 sets endReached instead.
     */
    private void loadNotifications() {
        apiInterface.getNotificationData(url + "?page=" + page + "&records="
                + 10).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {

                try {
                    adapter.hideLoadingRow();
                    loading = false;
                    NotificationResponse responseData = response.body();
                    if (responseData != null) {
                        List<NotificationItem> responseList = responseData.getList();
                        adapter.addItems(responseList);
                    }
                    // The loading row returns even when the body was null, so another scroll can
                    // retry.
                    if (page != maxPage) {
                        adapter.showLoadingRow();
                    } else {
                        endReached = true;
                    }
                } catch (Exception ignore) {
                    Log.e("Exception", "error");
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                adapter.hideLoadingRow();
                // Undoes the increment made by the scroll listener, so the next scroll asks for
                // the same page again.
                page = page - 1;
                loading = false;
            }
        });
    }

    private void updateHomeUi() {
        try {
            if (home != null) {
                home.setHeaderVisible(false);
                home.hideBottomNavigation();
            }
        } catch (Exception ignore) {
            Log.e("Exception", "error");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentNotificationBinding.inflate(inflater, container, false);
        SharedPrefManager.write("notification_center_ripple", false);
        home = (Home) requireActivity();

        return binding.getRoot();
    }

    /**
     * Relies on home having been set in onCreateView. The Home UI is re-hidden on every resume,
     * since other screens may have shown it.
     */
    @Override
    public void onResume() {
        super.onResume();

        home.refreshNotificationBadge();
        updateHomeUi();
    }

    /**
     * Loads page 1 behind a tinted progress bar. On a successful response, page is still 1 here,
     * so the loading row is added. On failure or an unsuccessful response, the list stays empty
     * and no loading row is added.
     */
    private void loadFirstPage() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        apiInterface.getNotificationData(url + "?page=" + page + "&records=" + 10).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    binding.progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        NotificationResponse data = response.body();
                        List<NotificationItem> responseList = data.getList();
                        adapter.addItems(responseList);
                        if (page <= maxPage) {
                            adapter.showLoadingRow();
                        } else {
                            endReached = true;
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", "error");
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateHomeUi();
        if (home != null) {
            SharedPrefManager.write("notification_center_ripple", false);
            home.setNotificationRippleVisible(false);
        }
        // The stored URL is used when present, with a built-in default otherwise. The same URL is
        // given to the adapter.
        url = SharedPrefManager.read("notification_center_url", "https://panel.example/list.php");
        binding.ivBack.setOnClickListener(this::onBackClicked);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);

        adapter = new NotificationAdapter(requireContext(), url);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.setAdapter(adapter);
        adapter.setActivity(requireActivity());
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                loading = true;
                // The page is raised before the request; a failed request lowers it again.
                page = page + 1;
                loadNotifications();
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return endReached;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    if (home != null) {
                        if (dy > 0) {
                            home.hideBottomNavigation();
                        } else if (dy < 0) {
                            home.showBottomNavigation();
                        }
                    }
                } catch (Exception ignore) {
                    Log.e("Exception", "error");
                }
            }
        });

        // Resets the paging state so a recreated view starts from page 1, even if the fields kept
        // values from an earlier view.
        page = 1;
        loading = false;
        endReached = false;
        loadFirstPage();
    }

}
