/*
 * Shows the web stories list. onCreateView finds the "btm-webstories" section in the cached menu
 * and builds the list URL from it. It then sets up the RecyclerView, which makes one Retrofit
 * request and puts an adapter on the list when the response arrives. While the list scrolls, the
 * Home footer hides on downward motion and shows on upward motion. onResume turns the footer back
 * on, selects its web stories tab, and logs a screen view only when a child screen has set the
 * shared fromChildScreen flag.
 */
package app.epaper;

import app.adapters.WebStoriesListAdapter;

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

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.menu.Section;
import com.belretra.android.appmodels.model.webStories.WebStoriesRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import app.ads.NetworkUtils;
import app.ads.UserTracker;
import network.ApiClient;
import tracking.AnalyticsTracker;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebStoriesFragment extends Fragment {

    public MenuRoot menu;
    public Context context = null;
    public Home home;
    public View rootView;

    /**
     * Stays empty when no menu section has the web stories key, and then setupRecyclerView sends
     * no request.
     */
    public String webStoriesUrl = "";
    public String baseUrl = "";
    public WebStoriesListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_stories, container, false);
        home = (Home) requireActivity();
        context = requireContext();

        String menuJson = SharedPrefManager.read("menuJson", "");
        menu = new Gson().fromJson(menuJson, MenuRoot.class);
        // The loop has no break, so if several sections carry the key, the last one decides
        // baseUrl and webStoriesUrl.
        for (int i = 0; i < menu.getSections().size(); i++) {
            if (((Section) menu.getSections().get(i)).getKey().equalsIgnoreCase("btm-webstories")) {
                baseUrl = NetworkUtils.getBaseUrl(menu, ((Section) menu.getSections().get(i)).getBaseAPI().trim());
                // Full list URL: the resolved base for the section's trimmed BaseAPI followed by
                // its listing path.
                webStoriesUrl = baseUrl + ((Section) menu.getSections().get(i)).getListing();
            }
        }

       // Must run after the URL loop above, because setupRecyclerView reads webStoriesUrl and
       // baseUrl.
       setupRecyclerView(rootView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (home != null) {
                    // A positive dy means the content moved up under a downward scroll, which
                    // hides the footer; dy of zero leaves it alone.
                    if (dy > 0) {
                        home.hideFooter();
                    } else if (dy < 0) {
                        home.showFooter();
                    }
                }
            }
        });
       UserTracker.trackPageView(context, "", "", "", "webstories", "", "webstories", "", "", "");
        if (home != null) {
            home.refreshScreenState();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        if (home != null) {
            home.setFooterVisible(true);
            home.selectFooterTab(getString(R.string.footer_web_stories));
        }
        try {
            // fromChildScreen is a static flag shared through BaseFragment. It is read and then
            // reset here, so the screen view is logged once per return from a child screen.
            if (BaseFragment.fromChildScreen) {
                AnalyticsTracker.trackScreen(requireContext(), "Web Stories", null, null, null);
            }
            BaseFragment.fromChildScreen = false;
        } catch (Exception ignore) {
        }
        super.onResume();
    }

    public final void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view_web_stories);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Without a network or a URL the method returns with the progress bar still visible and no
        // adapter on the list.
        if (!NetworkUtils.isNetworkAvailable(context))
            return;

        if (webStoriesUrl == null || webStoriesUrl.equalsIgnoreCase(""))
            return;

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<WebStoriesRoot> call = apiInterface.getWebStoriesList(webStoriesUrl);
        call.enqueue(new Callback<WebStoriesRoot>() {
            @Override
            public void onResponse(Call<WebStoriesRoot> call, Response<WebStoriesRoot> response) {
                if (response.isSuccessful() && response.body() != null) {
                    WebStoriesRoot webStoriesRoot = response.body();

                    // baseUrl is passed along with the items, and a fresh adapter replaces any
                    // earlier one.
                    adapter = new WebStoriesListAdapter(context, webStoriesRoot.getList(), baseUrl);
                    recyclerView.setAdapter(adapter);
                }

                // The progress bar is hidden for every response, including unsuccessful ones and
                // ones with an empty body.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<WebStoriesRoot> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "onFailure : fail", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
