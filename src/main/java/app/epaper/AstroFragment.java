package app.epaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import app.adapters.AstroListAdapter;
import com.belretra.android.appmodels.model.astromodel.Item;
import com.belretra.android.appmodels.model.astromodel.AstroList;
import com.belretra.android.appmodels.model.astromodel.AstroPageResponse;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.RealmController;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Shows the astrology list loaded from the "url" argument; of the article-list handlers kept
 * below only sharing does anything.
 */
public class AstroFragment extends BaseFragment {

    private RecyclerView astroRecyclerView;
    private String title;
    boolean showHeader;
    private String url;
    private Retrofit retrofit;
    private ProgressBar progressBar;
    private AstroListAdapter astroListAdapter;
    boolean loading;
    LinearLayoutManager mLayoutManager;
    boolean userScrolled;
    List<Item> articleList;
    private View rootView;
    public Realm fRealm;
    public RealmController realmController;

    String key = "";

    public AstroFragment() {
        // Required empty public constructor
    }

    public void onTopStoriesItemClick(View v, int position) {

    }

    public void onItemClick(View v, int position) {
    }

    public void onShareClick(View v, int position) {
        // Photo and video sections share through shareAll; every other title goes through a
        // dynamic link. Failures are dropped, so a share tap never crashes the screen.
        Item articles = articleList.get(position);
        try {
            if (title.equalsIgnoreCase("फोटो") || title.equalsIgnoreCase("व्हिडिओ"))
                ShareContent.shareAll(requireContext(), articles.getHeadline(), articles.getPostUrl(), articles.getId());
            else
                ShareContent.shareWithDynamicLink(requireContext(), articles.getHeadline(), articles.getPostUrl(), Integer.valueOf(articles.getId()));
        } catch (Exception e) {
        }
    }

    public void onBookmarkClick(View v, int position) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused, so the loaded list survives view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_top_menu_sub_section_astro, null, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            showHeader = getArguments().getBoolean("header");
            key = getArguments().getString("KEY_GA_KEY");
        }
        retrofit = RetrofitClientInstance.getRetrofitInstance();
        initViews();
        getAstroList();
    }

    void initViews() {
        astroRecyclerView = rootView.findViewById(R.id.astro_recycler_view);
        astroRecyclerView.setHasFixedSize(true);
        astroRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        progressBar = rootView.findViewById(R.id.progressBar);
        mLayoutManager = new LinearLayoutManager(getContext());
        astroRecyclerView.setLayoutManager(mLayoutManager);
        astroRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A change duration of zero stops rows from cross-fading when their content is updated.
        astroRecyclerView.getItemAnimator().setChangeDuration(0);

        // This only flags that the user touched the list. Returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        astroRecyclerView.setOnTouchListener((v, event) -> {
            if (v == astroRecyclerView) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    userScrolled = true;
                }
            }
            return false;
        });

        astroRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the host's bottom bar and scrolling up shows it again. A dy
                // of zero changes nothing. The cast requires the host activity to be Home.
                if (dy > 0) {
                    ((Home) requireActivity()).hideBottomBar();
                } else if (dy < 0) {
                    ((Home) requireActivity()).showBottomBar();
                }
            }
        });


    }

    private void getAstroList() {
        String urlStr = url;
        // With no network the call is never made and the progress bar is never shown.
        if (!AppUtil.isNetworkAvailable(requireContext()))
            return;

        progressBar.setVisibility(View.VISIBLE);

        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<AstroPageResponse> call = service.getAstroResponse(urlStr);

        call.enqueue(new Callback<AstroPageResponse>() {
            @Override
            public void onResponse(@NonNull Call<AstroPageResponse> call, @NonNull Response<AstroPageResponse> response) {
                loading = false;
                if (response.isSuccessful() && response.body() != null) {
                    List<AstroList> domainObjectList = response.body().getList();
                    // Only the first list in the response is displayed; its items fill the whole
                    // adapter.
                    List<com.belretra.android.appmodels.model.astromodel.Item> items = domainObjectList.get(0).getItems();
                    articleList = items;

                    progressBar.setVisibility(View.GONE);

                    // A new adapter is created on each successful load, replacing any earlier one.
                    astroListAdapter = new AstroListAdapter(items, getContext());
                    astroRecyclerView.setAdapter(astroListAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AstroPageResponse> call, @NonNull Throwable t) {
                // On failure the spinner is hidden and the list keeps whatever it showed before.
                loading = false;
                progressBar.setVisibility(View.GONE);
            }
        });

    }
}
