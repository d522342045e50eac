/*
 * Shows one podcast show's details and a paged list of its episodes in a RecyclerView. The show's
 * name, description, image, share link, episode count and feed url come from the launching intent.
 * The first page is fetched through JsonParser, and its callback stores the list and builds the
 * adapter. The adapter's scroll listener calls loadNextPage near the end of the list; that method
 * appends a null placeholder row, advances page and fetches, and onNextPageLoaded swaps the
 * placeholder for the results or rolls page back. The activity owns the items list, page and one
 * loading flag, and the adapter reads that list and keeps its own loading flag.
 */
package com.belretra.android.audio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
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
import com.belretra.android.appmodels.audio.audiorootdata.Item;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoMedium;

import app.ads.AdsHelper;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;

import com.belretra.android.audio.network.JsonParser;

import java.io.Serializable;
import java.util.List;

import com.belretra.android.activity.BaseActivity;

/**
 * Items 0 and later get their own row layouts, and item 0's layout also carries the show header
 * and an ad slot.
 */
public class AllshowsDetail extends BaseActivity {
    /**
     * Stays null until the first page loads with data, and each later page is appended to this
     * same list; while a next page is pending, its last entry is null.
     */
    public List<Item> items;
    public AllshowsDetail.ShowsAdapter adapter;
    public TextView menuText;
    public LinearLayout backLayout;
    public ProgressBar progressBar;
    /**
     * Set to this activity in onCreate, and the adapter uses it to inflate rows, load images,
     * start activities and share.
     */
    public Context context = null;
    public RecyclerView recyclerView;
    public String showName;
    public String shareUrl;
    public String image;
    public String desc;
    /**
     * These three start empty but may become null, because getStringExtra returns null for a key
     * the intent does not carry.
     */
    public String sourceFrom = "";
    public String category = "";
    public String url = "";
    /**
     * Set in loadNextPage and cleared only in onNextPageLoaded, so one next-page request at most
     * is in flight at a time.
     */
    public boolean loading = false;
    /**
     * Appended as text to url for each request, so page 2 requests url followed by "2"; the first
     * page uses 0.
     */
    public int page = 0;
    public String episodeCountValue;
    /**
     * Replaced in onCreate by the stored labels, and these defaults are only the fallback values
     * passed to SharedPrefManager.
     */
    public String episodeLabel = "Episode";
    public String episodesLabel = "Episodes";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.allshows_detail);
        // setDefaultNightMode is app-wide, so this stored setting affects every AppCompat screen,
        // not just this one.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        try {
            // Kept as sourceFrom and forwarded as "source" to the episode screen.
            if (getIntent().getExtras() != null) {
                sourceFrom = getIntent().getStringExtra("from");
            }
        } catch (Exception e) {
        }

        episodeLabel = SharedPrefManager.read("podcastEpisode", "Episode");
        episodesLabel = SharedPrefManager.read("podcastEpisodes", "Episodes");

        // Must run before the fetch below, because it finds the progress bar and reads url and
        // category from the intent.
        initViews();

        backLayout.setOnClickListener(this::onBackClicked);

        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                page = 0;
                // With page 0 this passes url followed by "0"; fetchFirstPage does not append the
                // page again.
                fetchFirstPage(category, url+page, page, true);
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wires the ad slot, title bar, progress bar and list, then copies the show's extras from the
     * intent into fields.
     */
    @SuppressLint("WrongConstant")
    public final void initViews() {
        AdsHelper.loadStickyAdView(this, findViewById(com.belretra.android.R.id.adView), AdsHelper.getHomeAdValue("audio", 3));
        menuText = findViewById(com.belretra.android.R.id.menuText);
        menuText.setText("Show Details");
        menuText.setTextColor(Color.WHITE);
        backLayout = findViewById(com.belretra.android.R.id.backLayout);
        progressBar = findViewById(com.belretra.android.R.id.progressBar);

        // Tints the spinner's indeterminate drawable; it stays hidden until fetchFirstPage shows
        // it.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        recyclerView = findViewById(com.belretra.android.R.id.recycler_view);
        // The ShowsAdapter constructor casts this manager back to LinearLayoutManager to read
        // positions, so it must stay a LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Get String from previous screen
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            category = getIntent().getStringExtra("cat");
            image = getIntent().getStringExtra("image");
            showName = getIntent().getStringExtra("showName");
            desc = getIntent().getStringExtra("desc");
            shareUrl = getIntent().getStringExtra("shareUrl");
            episodeCountValue = getIntent().getStringExtra("episodeCountValue");
        }

    }


    // Show No Internet
    public final void showNoInternet() {
        ShareUtils.showNoInternetMessage(context);
    }

    /**
     * Expects url with the page number already appended. The result goes to onFirstPageLoaded, and
     * the catch only covers exceptions thrown while the request is being started.
     */
    public final void fetchFirstPage(String category,  String url, int pageNumber, boolean loadMore) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parsePodcast((isSuccess, result) -> {
                onFirstPageLoaded(isSuccess, result);
            }, category, url, pageNumber);
           } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Unlike fetchFirstPage, this appends pageNumber to url itself. The result goes to
     * onNextPageLoaded.
     */
    public final void fetchNextPage(String category,  String url, int pageNumber, int x) {
        try {
            JsonParser.parsePodcast((isSuccess, result) -> {
                onNextPageLoaded(isSuccess, result);
            }, category, url+pageNumber, pageNumber);
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * With a null or empty first page no adapter is set, so no scroll listener is registered and
     * no further pages are ever requested.
     */
    public void setupAdapter() {
        try {
            if (items != null && !items.isEmpty()) {
                adapter = new ShowsAdapter();
                recyclerView.setAdapter(adapter);
                // The listener is set after construction, and the constructor's scroll listener
                // checks it for null before calling it.
                adapter.setLoadMoreListener(this::loadNextPage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The spinner is hidden on success and on failure; on failure, items stays as it was and the
     * list stays empty.
     */
    private void onFirstPageLoaded(boolean success, List result) {

        progressBar.setVisibility(View.GONE);
        if (success) {
            // The parser's list object is kept as is and later grown in place by onNextPageLoaded.
            items = result;
            setupAdapter();
        }
    }

    private void onNextPageLoaded(boolean success, List result) {
        if (success) {
            // Remove loading item from last.
            items.remove(items.size() - 1);
            // After removal, size equals the placeholder's old index: with 21 entries and null at
            // 20, size becomes 20 and row 20 is reported removed.
            adapter.notifyItemRemoved(items.size());
            // Add data.
            items.addAll(result);
            // Refreshes every row after the append, since the new items follow the removed
            // placeholder.
            adapter.notifyDataSetChanged();
            // Both flags are cleared here: the adapter's flag so the scroll test can fire again,
            // and the activity's flag so loadNextPage will proceed.
            adapter.resetLoading();
            loading = false;
        }else{
            // A failed page still drops the placeholder, steps page back and clears both loading
            // flags, so a later scroll tries the same page number again.
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
            page--;
            adapter.resetLoading();
            loading = false;
        }
    }

    /**
     * An inner class that reads the activity's items, show fields and labels directly, and adds
     * its own scroll listener to recyclerView.
     */
    public class ShowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int TYPE_ITEM = 0;
        public final int TYPE_LOADING = 1;
        public final int TYPE_FIRST = 2;
        /**
         * The number of rows before the end at which the next page is requested.
         */
        public final int PREFETCH_THRESHOLD = 5;

        /**
         * Despite its name, this receives the layout manager's total item count in onScrolled.
         */
        public int firstVisibleItem ;
        public  int lastVisibleItem;
        public LoadMoreListener loadMoreListener;

        /**
         * Set by the scroll listener and cleared by resetLoading; it is separate from the
         * activity's own loading field.
         */
        public boolean loading;

        /**
         * This expects the item to have at least two images (medium from index 0, thumbnail from
         * index 1), or it throws; an item with no categories passes no category.
         */
        public void openPodcast(int position) {
            Intent intent = new Intent(context, MyPodcast.class);
            intent.putExtra("podcastUrl", items.get(position).getPodcast_url());
            intent.putExtra("bigImage", items.get(position).getImages().get(0).getMediumImage());
            intent.putExtra("thumbnail", items.get(position).getImages().get(1).getThumbImage());
            intent.putExtra("title", items.get(position).getTitle());
            intent.putExtra("date", items.get(position).getPost_modified());
            intent.putExtra("link", items.get(position).getPost_url());
            intent.putExtra("content", items.get(position).getBody());
            intent.putExtra("showcategory", items.get(position).getCategories().isEmpty() ? null : items.get(position).getCategories().get(0).getName());
            intent.putExtra("episodeNumber", items.get(position).getEpisode());
            intent.putExtra("podcastId", items.get(position).getId());
            intent.putExtra("allSection", items.get(position).getAll_sections());
            intent.putExtra("category", category);
            // "from" is always "shows" here, and sourceFrom travels separately as "source".
            intent.putExtra("from", "shows");
            intent.putExtra("source", sourceFrom);
            intent.putExtra("position", position);
            // The whole list goes along with the tapped position, which indexes into that same
            // list; a pending null placeholder would be included too.
            intent.putExtra("priorityList", (Serializable) items);
            startActivity(intent);

            overridePendingTransition(0, 0);
        }

        /**
         * Both click handlers open the tapped episode the same way.
         */
        private void onFirstItemClicked(int position, View view) {
            openPodcast(position);
        }

        private void onItemClicked(int position, View view) {
            openPodcast(position);
        }


        /**
         * Shares the show's name and share url, not the tapped episode.
         */
        private void onShareClicked(View view) {
            ShareUtils.shareContent(context, showName, shareUrl, "");
        }


        private void onFirstShareClicked(View view) {
            ShareUtils.shareContent(context, showName, shareUrl, "");
        }


        public ShowsAdapter() {
            // Captured once at construction, so swapping the list's layout manager later would
            // leave this listener reading the old one.
            final LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // With 20 items, a last visible position of 15 gives 20 <= 20 and triggers a
                    // load, while 14 gives 20 <= 19 and does not.
                    firstVisibleItem = mLayoutManager.getItemCount();
                    lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    // The adapter's flag is set before the listener is called, so repeated scroll
                    // events do not trigger a second request while one is pending.
                    if (!loading && firstVisibleItem <= lastVisibleItem + PREFETCH_THRESHOLD) {
                        loading = true;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until the first page has loaded.
            return items == null ? 0 : items.size();
        }

        public int getItemViewType(int position) {
            // Row 0 always uses the first-row layout with the show header, whatever the item
            // holds.
            if(position == 0) return TYPE_FIRST;
            // A null entry is the placeholder added by loadNextPage and is drawn as a spinner row.
            return items.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
        }

        public void setLoadMoreListener(final LoadMoreListener loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int itemType) {
            // Picks the layout from the type that getItemViewType returned.
            if(itemType == TYPE_FIRST){
                final View view = LayoutInflater.from(context).inflate(R.layout.allshows_detail_item_first, parent, false);
                return new FirstItemViewHolder(view);
            }
            else if (itemType == TYPE_ITEM) {
                final View view = LayoutInflater.from(context).inflate(R.layout.allshows_detail_item, parent, false);
                return new ItemViewHolder(view);

            } else if (itemType == TYPE_LOADING) {
                final View view = LayoutInflater.from(context).inflate(R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            }
            // Returned only for a type other than the three above, which getItemViewType does not
            // produce.
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Only row 0 gets this holder, so it fills the show header as well as the first
            // episode.
            if(holder instanceof  FirstItemViewHolder){
                final Item item = items.get(position);
                final FirstItemViewHolder viewHolder = (FirstItemViewHolder) holder;
                // Any exception stops filling the row at that point, and the rest of its views
                // keep what they last showed.
                try {

                    if(position == 0) {
                        viewHolder.allShowsTextLayout.setVisibility(View.VISIBLE);
                        // Show name and description may contain HTML, which Html.fromHtml turns
                        // into styled text.
                        viewHolder.allShowsText.setText(Html.fromHtml(showName));
                        viewHolder.allShowsDesc.setText(Html.fromHtml(desc));
                        // For example, a count of "24" with the default label shows "24 Episodes".
                        viewHolder.episodeCountView.setText(episodeCountValue + " "+episodesLabel);

                        try {
                            // The show image loads only when it is neither a "default.png" path
                            // nor blank; a null image throws inside this inner try, so the episode
                            // fields below are still filled.
                            if (!image.contains("default.png") && !image.trim().equalsIgnoreCase(""))
                                Glide.with(context).load(image).into(viewHolder.allShowsImage);
                        } catch (Exception e) {
                         }
                    } else {
                        viewHolder.allShowsTextLayout.setVisibility(View.GONE);
                    }

                    viewHolder.title.setText(Html.fromHtml(item.getTitle()));
                    viewHolder.date.setText(ShareUtils.formatDate(item.getPost_modified()));
                    viewHolder.description.setText(Html.fromHtml(item.getBody()));
                    // An empty episode value hides the label; otherwise it reads like "Episode
                    // 12".
                    if (!item.getEpisode().equalsIgnoreCase("")) {
                        viewHolder.episodeNumber.setText(episodeLabel+" " + item.getEpisode());
                        viewHolder.episodeNumber.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.episodeNumber.setVisibility(View.GONE);

                    // The click opens the episode at the position captured when the row was bound.
                    viewHolder.listItem.setOnClickListener(view -> onFirstItemClicked(position, view));

                    try {
                        viewHolder.shareButton.setOnClickListener(view -> onFirstShareClicked(view));
                    } catch (Exception e) {
                    }


                    // An ad is requested only while this container is GONE, so rebinding a
                    // container that is not GONE makes no new request.
                    if (viewHolder.adContainer.getVisibility() == View.GONE)
                        AdsHelper.loadStickyAdView(AllshowsDetail.this, viewHolder.adContainer, AdsHelper.getHomeAdValue("audio", 0));

                } catch (Exception e) {
                }
            }else if (holder instanceof ItemViewHolder) {
                // Reached for rows 1 and later whose entry is not null.
                final Item item = items.get(position);
                final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                try {

                    if(position == 0) {
                        viewHolder.allShowsTextLayout.setVisibility(View.VISIBLE);
                        viewHolder.allShowsText.setText(Html.fromHtml(showName));
                        viewHolder.allShowsDesc.setText(Html.fromHtml(desc));
                        viewHolder.episodeCountView.setText(episodeCountValue + " "+episodesLabel);

                        try {
                            if (!image.contains("default.png") && !image.trim().equalsIgnoreCase(""))
                                Glide.with(context).load(image).into(viewHolder.allShowsImage);
                        } catch (Exception e) {
                        }
                    } else {
                        viewHolder.allShowsTextLayout.setVisibility(View.GONE);
                    }

                    viewHolder.title.setText(Html.fromHtml(item.getTitle()));
                    viewHolder.date.setText(ShareUtils.formatDate(item.getPost_modified()));
                    viewHolder.description.setText(Html.fromHtml(item.getBody()));
                    if (!item.getEpisode().equalsIgnoreCase("")) {
                        viewHolder.episodeNumber.setText(episodeLabel+" " +item.getEpisode());
                        viewHolder.episodeNumber.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.episodeNumber.setVisibility(View.GONE);

                    // Rows 1 and later open their own episode, and their share button shares the
                    // show.
                    viewHolder.listItem.setOnClickListener(view -> onItemClicked(position, view));
                    viewHolder.shareButton.setOnClickListener(view -> onShareClicked(view));
                } catch (Exception e) {
                }

            } else if (holder instanceof LoadingViewHolder) {
                final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The placeholder row only shows a spinning progress bar and has no data to bind.
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        /**
         * Clears only the adapter's flag; the activity's loading field has to be cleared
         * separately.
         */
        public void resetLoading() {
            loading = false;
        }
    }


    /**
     * Called by the adapter's scroll listener after it has already set the adapter's flag.
     */
    private void loadNextPage() {
        try {
            // With no network, the adapter's flag is cleared so a later scroll can retry, and no
            // placeholder is added.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                adapter.resetLoading();
                return;
            }
            // Guards against a request while the activity's own flag says one is already pending.
            if (loading) return;
            loading = true;
            // A null entry shows the loading row at the end of the list
            items.add(null);
            // The placeholder's index is the new size minus one, and onNextPageLoaded removes it
            // from there.
            adapter.notifyItemInserted(items.size() - 1);
            // Advanced before the fetch, and onNextPageLoaded steps it back if the page fails.
            page++;
            if (page > 0 ) {

                fetchNextPage(category, url, page, items.size()-1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Has a single callback, and the activity registers loadNextPage as it through a method
     * reference.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }



    /**
     * Closes the screen with no transition animation.
     */
    private void onBackClicked(View view) {
        AllshowsDetail.this.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Holds row 0's views: the show header, the first episode's fields and an ad container.
     */
    public static class FirstItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description, episodeNumber, date, allShowsText, allShowsDesc;
        public ImageView allShowsImage, shareButton;
        public RelativeLayout listItem;
        public LinearLayout allShowsTextLayout;
        public RelativeLayout adContainer;
        public TextviewRobotoMedium episodeCountView;

        public FirstItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            episodeNumber = itemView.findViewById(R.id.episodeNumber);
            date = itemView.findViewById(R.id.date);
            listItem = itemView.findViewById(R.id.list_item);
            allShowsText = itemView.findViewById(R.id.allShowsText);
            allShowsDesc = itemView.findViewById(R.id.allShowsDesc);
            allShowsImage = itemView.findViewById(R.id.allShowsImage);
            allShowsTextLayout = itemView.findViewById(R.id.allShowsTextLayout);
            shareButton = itemView.findViewById(R.id.share);
            episodeCountView = itemView.findViewById(R.id.episodeCount);
            adContainer = itemView.findViewById(R.id.adView);
        }
    }


    /**
     * Holds the same views as the first row except the ad container; its header views are hidden
     * for rows below the first.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description, episodeNumber, date, allShowsText, allShowsDesc;
        public ImageView allShowsImage, shareButton;
        public RelativeLayout listItem;
        public LinearLayout allShowsTextLayout;
        public TextviewRobotoMedium episodeCountView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            episodeNumber = (TextView) itemView.findViewById(R.id.episodeNumber);
            date = itemView.findViewById(R.id.date);
            listItem = (RelativeLayout) itemView.findViewById(R.id.list_item);
            allShowsText = itemView.findViewById(R.id.allShowsText);
            allShowsDesc = itemView.findViewById(R.id.allShowsDesc);
            allShowsImage = itemView.findViewById(R.id.allShowsImage);
            allShowsTextLayout = itemView.findViewById(R.id.allShowsTextLayout);
            shareButton = itemView.findViewById(R.id.share);
            episodeCountView = itemView.findViewById(R.id.episodeCount);
        }
    }

    /**
     * Holds the placeholder row's progress bar.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }


    /**
     * Releasing the back key closes the screen with no transition animation.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                AllshowsDetail.this.finish();
                overridePendingTransition(0, 0);
                break;
            }
        }
        // The result returned is the superclass's onKeyDown result for the same event.
        return super.onKeyDown(keyCode, event);
    }


}
