/*
 * Shows a scrolling list of audio shows fetched from a URL passed in the launching intent, and
 * opens a detail screen for the tapped show. onCreate applies the stored night-mode setting, reads
 * the "from" extra and binds views through initViews, which also reads the "url" and "cat" extras.
 * It then either calls loadShows or shows a no-internet notice. The Retrofit callback stores the
 * response list in items and calls showShows, which attaches a new ShowsAdapter. The adapter reads
 * that shared items field for counts, binding and detail extras, and gives row 0 a separate layout
 * that carries an ad slot.
 */
package com.belretra.android.audio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.appmodels.audio.viewall.AudioViewAllData;
import com.belretra.android.appmodels.audio.viewall.AudioViewAllItem;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoRegular;
import com.belretra.android.webapi.ApiInterface;

import java.util.List;

import app.ads.AdsHelper;
import com.belretra.android.utility.ShareContent;
import app.ads.NetworkUtils;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.belretra.android.activity.BaseActivity;

public class AllShows extends BaseActivity {
    /**
     * Filled only by the loadShows callback; the adapter keeps no copy and indexes this field
     * directly, so its size decides the row count.
     */
    public List<AudioViewAllItem> items;
    /**
     * Assigned to the activity itself in onCreate before initViews runs, because the layout
     * manager, inflation and Glide calls all use it.
     */
    public Context context = null;
    /**
     * Taken from the "url" intent extra in initViews; getStringExtra yields null when that extra
     * is absent, and the value then goes unchanged to loadShows.
     */
    public String url = "";
    public ShowsAdapter adapter;
    /**
     * Stays "" unless the launching intent has extras; it is forwarded as-is to the detail screen.
     */
    public String from = "";
    public RecyclerView recyclerView;

    public ProgressBar progressBar;
    public LinearLayout searchLayout, backLayout;
    public TextView menuText, allShowsText;
    public Retrofit retrofit;

    /**
     * Matches the View.OnClickListener shape so it can be passed as a method reference, and it
     * closes the screen with no transition animation.
     */
    private void closeActivity(View v) {
        finish();
        overridePendingTransition(0, 0);
    }

    public final void initViews() {
        RelativeLayout adView = findViewById(R.id.adView);
        AdsHelper.loadStickyAdView(this, adView, AdsHelper.getHomeAdValue("audio", 3));
        searchLayout = findViewById(R.id.search);
        backLayout = findViewById(R.id.backLayout);
        progressBar = findViewById(R.id.progressBar);
        // The spinner is tinted red with MULTIPLY and kept hidden until loadShows starts a
        // request.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManagera = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManagera);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        menuText = findViewById(R.id.menuText);
        menuText.setTextColor(Color.WHITE);
        allShowsText = findViewById(R.id.allShowsText);
        // The title shown in menuText comes from the "cat" extra, the same key openDetail fills
        // with a show title for the next screen.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            menuText.setText(getIntent().getStringExtra("cat"));
        }
    }

    /**
     * Shows the spinner, builds an ApiInterface from the shared client and enqueues the request
     * asynchronously. Both callbacks hide the spinner, but only a successful response with a body
     * leads to showShows. An error status, a null body or a failure shows nothing further.
     */
    public final void loadShows(String url) {
        progressBar.setVisibility(View.VISIBLE);
        retrofit = ApiClient.getClient();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<AudioViewAllData> call = apiService.getAudioAllShows(url);

        call.enqueue(new Callback<AudioViewAllData>() {
            @Override
            public void onResponse(Call<AudioViewAllData> call, Response<AudioViewAllData> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    AudioViewAllData audioViewAllData = response.body();
                    // The list replaces any earlier one before showShows builds the adapter that
                    // reads it.
                    items = audioViewAllData.getList();

                    showShows();
                }
            }

            @Override
            public void onFailure(Call<AudioViewAllData> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null or empty list returns early and leaves the RecyclerView with no adapter, so the
     * screen stays blank. Otherwise each call installs a fresh adapter.
     */
    public void showShows() {
        if (items == null || items.isEmpty()) {
            return;
        }
        adapter = new ShowsAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void showNetworkError() {
        ShareContent.showNoInternet(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = AllShows.this;
        setContentView(R.layout.allshows);
        // The preference defaults to false, so a missing setting selects light mode.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Any exception while reading the extra is ignored, which leaves from as "".
        try {
            if (getIntent().getExtras() != null) {
                from = getIntent().getStringExtra("from");
            }
        } catch (Exception ignored) {
        }

        // Must run before the click listener and loadShows, since both use views that initViews
        // looks up (backLayout, progressBar, recyclerView).
        initViews();

        backLayout.setOnClickListener(this::closeActivity);

        try {
            // With no network, no request is made and only the notice is shown; an exception from
            // either path is logged by message.
            if (NetworkUtils.isNetworkAvailable(context)) {
                loadShows(url);
            } else {
                showNetworkError();
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key, handled on key-up, closes the screen without a transition animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static accessor the adapter uses for the context needed to inflate layouts, load images and
     * build the detail intent.
     */
    public static Context getContext(AllShows shows) {
        return shows.context;
    }

    /**
     * Shows one row per show, using two view types: row 0 has a layout with an ad slot and every
     * later row a plain layout.
     */
    public class ShowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int firstItemType = 0;
        public final int normalItemType = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // normalItemType (1) is what getItemViewType returns for position 0, so it inflates
            // the first-row layout; firstItemType (0) inflates the regular row.
            if (viewType == normalItemType) {
                View menuItemView = LayoutInflater.from(AllShows.getContext(AllShows.this)).inflate(R.layout.allshow_item_first, viewGroup, false);
                return new FirstShowViewHolder(menuItemView);
            } else if (viewType == firstItemType) {
                View showPlace = LayoutInflater.from(AllShows.getContext(AllShows.this)).inflate(R.layout.allshow_item, viewGroup, false);
                return new ShowViewHolder(showPlace);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Binding picks its branch by holder class, not by view type, so it follows whichever
            // holder onCreateViewHolder made.
            if (viewHolder instanceof FirstShowViewHolder) {
                AudioViewAllItem audioViewAllItem = items.get(position);
                FirstShowViewHolder fViewHolder = (FirstShowViewHolder) viewHolder;
                fViewHolder.title.setText(audioViewAllItem.getTitle());
                // The count is joined to a fixed suffix, for example a post count of 12 shows "12
                // Episodes".
                fViewHolder.episodeCount.setText(audioViewAllItem.getPost_count() + " Episodes");
                // The description is parsed as HTML, so tags in the server text are rendered
                // rather than shown literally.
                fViewHolder.description.setText(Html.fromHtml(audioViewAllItem.getDescription()));
                // A thumbnail URL containing "default.png" skips the Glide load, leaving whatever
                // image the view already holds; Glide exceptions are swallowed.
                if (!audioViewAllItem.getThumb_url().contains("default.png")) {
                    try {
                        Glide.with(AllShows.getContext(AllShows.this)).load(audioViewAllItem.getThumb_url()).into(fViewHolder.thumbnail);
                    } catch (Exception ignored) {
                    }
                }

                // The lambda captures the position at bind time and passes it to openDetail.
                fViewHolder.listItem.setOnClickListener(v -> onFirstItemClick(position, v));

                // The ad is requested only while the slot is GONE, so rebinding row 0 with its
                // slot already visible makes no new request.
                if (fViewHolder.adView.getVisibility() == View.GONE)
                    AdsHelper.loadStickyAdView(AllShows.this, fViewHolder.adView, AdsHelper.getHomeAdValue("audio", 0));
            } else if (viewHolder instanceof ShowViewHolder) {
                AudioViewAllItem audioViewAllItem = items.get(position);
                ShowViewHolder sViewHolder = (ShowViewHolder) viewHolder;
                sViewHolder.title.setText(audioViewAllItem.getTitle());
                sViewHolder.episodeCount.setText(audioViewAllItem.getPost_count() + " Episodes");
                sViewHolder.description.setText(Html.fromHtml(audioViewAllItem.getDescription()));
                if (!audioViewAllItem.getThumb_url().contains("default.png")) {
                    try {
                        Glide.with(AllShows.getContext(AllShows.this)).load(audioViewAllItem.getThumb_url()).into(sViewHolder.thumbnail);
                    } catch (Exception ignored) {
                    }
                }

                sViewHolder.listItem.setOnClickListener(v -> onItemClick(position, v));
            }
        }

        /**
         * The first row and the later rows both lead to the same detail screen.
         */
        private void onFirstItemClick(int position, View view) {
            openDetail(position);
        }

        private void onItemClick(int position, View view) {
            openDetail(position);
        }

        /**
         * Copies the tapped show's fields into extras for AllshowsDetail. The title goes in both
         * "cat" and "showName", and the post count is sent as a string, for example 12 becomes
         * "12".
         */
        public void openDetail(int position) {
            Intent intent = new Intent(AllShows.getContext(AllShows.this), AllshowsDetail.class);
            intent.putExtra("cat", items.get(position).getTitle());
            intent.putExtra("url", items.get(position).getUrl());
            intent.putExtra("image", items.get(position).getThumb_url());
            intent.putExtra("showName", items.get(position).getTitle());
            intent.putExtra("shareUrl", items.get(position).getLink());
            intent.putExtra("desc", items.get(position).getDescription());
            intent.putExtra("episodeCountValue", String.valueOf(items.get(position).getPost_count()));
            intent.putExtra("from", from);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the response arrives, so a null list gives an empty list rather
            // than an exception.
            return items == null ? 0 : items.size();
        }

        // The first row uses the layout that also carries an ad slot.
        @Override
        public int getItemViewType(int position) {
            // Position 0 gets 1 and every other position gets 0; for example position 5 gets 0 and
            // a regular row.
            if (position == 0) {
                return normalItemType;
            }
            return firstItemType;
        }
    }

    /**
     * Holds the views of each regular row after the first; the ids match those of the first-row
     * holder except for the ad slot.
     */
    public static class ShowViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextviewRobotoRegular description;
        public TextviewRobotoCondensed episodeCount;
        public LinearLayout listItem;
        public ImageView thumbnail;

        public ShowViewHolder(View showView) {
            super(showView);
            title = showView.findViewById(R.id.title);
            description = showView.findViewById(R.id.description);
            episodeCount = showView.findViewById(R.id.episodeCount);
            listItem = showView.findViewById(R.id.list_item);
            thumbnail = showView.findViewById(R.id.imageView);
        }
    }

    /**
     * Same views as the regular holder plus the adView container that onBindViewHolder fills for
     * row 0.
     */
    public static class FirstShowViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextviewRobotoRegular description;
        public TextviewRobotoCondensed episodeCount;
        public LinearLayout listItem;
        public ImageView thumbnail;
        public RelativeLayout adView;

        public FirstShowViewHolder(View showView) {
            super(showView);
            title = showView.findViewById(R.id.title);
            description = showView.findViewById(R.id.description);
            episodeCount = showView.findViewById(R.id.episodeCount);
            listItem = showView.findViewById(R.id.list_item);
            thumbnail = showView.findViewById(R.id.imageView);
            adView = showView.findViewById(R.id.adView);
        }
    }
}
