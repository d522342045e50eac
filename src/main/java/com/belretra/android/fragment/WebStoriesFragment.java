/*
 * Shows the web stories listing inside the Home activity. onCreateView reads the cached menu JSON
 * from shared preferences and looks for the section keyed "btm-webstories" to build the listing
 * URL. initState then binds the views and, when a URL was found and the network is up, issues one
 * asynchronous request whose result becomes a ParentWebStoriesAdapter. Scrolling down hides Home's
 * bottom bar and scrolling up shows it again. onResume sets Home's header and sends a screen event
 * only when the shared back-navigation flag is set.
 */
package com.belretra.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.adapter.ParentWebStoriesAdapter;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.webStories.WebStoriesRoot;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.CaptureUserData;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebStoriesFragment extends Fragment {

    View view;
    RecyclerView rvWebStories;
    ParentWebStoriesAdapter webStoriesAdapter;
    LinearLayoutManager layoutManager;
    private Context mContext = null;
    MenuRoot menuRoot;
    /**
     * Stays empty unless a matching menu section is found, and initState sends no request while it
     * is empty.
     */
    String completeUrl = "";
    /**
     * Kept apart from completeUrl because the adapter also receives it.
     */
    String baseUrl = "";
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_web_stories, container, false);

        mContext = requireContext();

        String menuJson = SharedPrefManager.read("menuJson", "");
        Gson gson = new Gson();
        menuRoot = gson.fromJson(menuJson, MenuRoot.class);

        // The key is matched ignoring case, and a later matching section overwrites both URLs set
        // by an earlier one.
        for (int i = 0; i < menuRoot.getSections().size(); i++) {
            if (menuRoot.getSections().get(i).getKey().equalsIgnoreCase("btm-webstories")) {

                // The section's base API value is trimmed and resolved through AppUtil, and the
                // listing path is then appended to it to form completeUrl.
                baseUrl = AppUtil.getBaseApi(menuRoot, menuRoot.getSections().get(i).getBaseAPI().trim());
                completeUrl = baseUrl + menuRoot.getSections().get(i).getListing();

            }
        }

        // Must run after the loop above, because initState reads completeUrl to decide whether to
        // request anything.
        initState(view);

        rvWebStories.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy means the content moved up, so the bar is hidden; dy of zero
                // changes nothing. The cast assumes the host activity is Home.
                if (dy > 0) {
                    ((Home) requireActivity()).hideBottomBar();
                } else if (dy < 0) {
                    ((Home) requireActivity()).showBottomBar();
                }
            }
        });


        CaptureUserData.pushUaMob(mContext, "", "",
                "", "webstories", "", "Webstories",
                "", "", "");
        // When the live TV preference is on, Home's video is stopped and its player layout hidden
        // on entering this screen.
        if (SharedPrefManager.read("enable_live_tv_aos",false)){
            ((Home)requireActivity()).stopVideo();
            ((Home)requireActivity()).hideVideoPlayerLayout();
        }

        return view;
    }

    private void initState(View view) {

        rvWebStories = view.findViewById(R.id.recycler_view_web_stories);
        progressBar = view.findViewById(R.id.progress_bar);
        // The spinner is shown before the network check, and only the request callbacks hide it.
        progressBar.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(mContext);
        rvWebStories.setLayoutManager(layoutManager);

        if (!AppUtil.isNetworkAvailable(mContext)) {
            return;
        }

        if (completeUrl != null && !completeUrl.equalsIgnoreCase("")) {
            ApiInterface apiInterface = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);
            Call<WebStoriesRoot> call = apiInterface.getWebStoriesList(completeUrl);
            call.enqueue(new Callback<WebStoriesRoot>() {
                @Override
                public void onResponse(@NonNull Call<WebStoriesRoot> call, @NonNull Response<WebStoriesRoot> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        final WebStoriesRoot webStoriesRoot = response.body();
                        // The adapter receives the whole returned list together with the base URL.
                        webStoriesAdapter = new ParentWebStoriesAdapter(mContext, webStoriesRoot.getList(), baseUrl);
                        rvWebStories.setAdapter(webStoriesAdapter);
                    }
                    // Hidden on every response, including unsuccessful ones or an empty body, in
                    // which case no adapter is set.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<WebStoriesRoot> call, @NonNull Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "onFailure : fail", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public void onResume() {
        if (requireActivity() instanceof Home) {
            ((Home) requireActivity()).showHomeHeader(true);
            ((Home) requireActivity()).setSubHeader(getString(R.string.footer_web_stories));
        }

        try {
            // The static flag is set to true by the back button in WebStoriesMoreFragment, so the
            // event is sent on return from there and the flag is cleared. Any exception is
            // swallowed, so super.onResume is still reached.
            if (BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK) {

                BaseActivity.sendScreensGAFirebase(requireContext(), "Web Stories", null, null, null);
            }
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = false;
        } catch (Exception ignored) {
        }
        super.onResume();

    }
}
