/*
 * Binds a list of news articles to a RecyclerView in which every row is an article from items. Row
 * 0 may also carry a strip of top stories, and a few early rows also host banner ads.
 * getItemViewType picks a row kind from the position and the ad interval, onCreateViewHolder
 * inflates the matching layout into one of four holder classes, and onBindViewHolder fills the
 * image, sponsored label, live badge, title, time, read and bookmark state, and load-more spinner.
 * Taps on rows, strip entries, bookmark and share buttons go to the ArticleActionListener with a
 * position. Binding casts the context to Home for its articleStore and to Activity for ad loading.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.Image;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewEkmukta;

import io.realm.RealmList;

import java.util.List;

import app.ads.AdsHelper;
import app.ads.NetworkUtils;
import app.ads.PremiumTitle;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ad slot key handed to AdsHelper.getHomeAdValue together with slot number 1 or 2 when an ad
     * row is bound.
     */
    public String adSlotId;
    /**
     * View type constants returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct from each other and from the literal 101 that onCreateViewHolder also handles.
     */
    public final int viewTypeFirstArticle = 103;
    public final int viewTypeArticle = 102;
    public final int viewTypeAd = 104;
    public final int viewTypeTopStories = 105;
    /**
     * Number of rows between ad rows, kept as a string and parsed with Integer.parseInt on each
     * use; the constructor replaces it with a stored preference when one is present.
     */
    public String adInterval = "5";

    /**
     * Callbacks through which the hosting screen handles user actions; positions are indexes into
     * items, except in onTopStoryClick, which receives an index into topStories.
     */
    public interface ArticleActionListener {

        void onBookmarkClick(View view, int position);

        void onShareClick(View view, int position);

        void onTopStoryClick(View view, int position);

        void onItemClick(View view, int position);

    }

    /**
     * items backs every row and the item count; topStories only feeds the strip inside row 0 and
     * decides whether row 0 uses the top stories layout.
     */
    public List<Item> items, topStories;

    public ArticleActionListener listener;

    /**
     * Used for inflation and Glide, and cast to Home and Activity while binding.
     */
    public Context context;

    /**
     * When true, the last row shows its progress bar as a load-more indicator.
     */
    public boolean showLoadMore;
    public boolean showAds;

    /**
     * Stores both lists by reference, so later changes to them appear after a notify call. Stable
     * ids are switched on here, which relies on getItemId giving each row a distinct article id.
     */
    public ArticleAdapter(Context context, ArticleActionListener listener, List<Item> topStories, List<Item> items, boolean ads, String adSlotId) {
        this.context = context;
        this.items = items;
        this.topStories = topStories;
        this.listener = listener;
        showLoadMore = false;
        showAds = ads;
        setHasStableIds(true);
        this.adSlotId = adSlotId;
        try {
            // The ad interval is read from the "lpap_url" preference; an empty result falls back
            // to "5", and any exception from the read is swallowed.
            adInterval = SharedPrefManager.read("lpap_url", "");
            if (adInterval.equalsIgnoreCase("")) {
                adInterval = "5";
            }
        } catch (Exception e) {
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row so that the last row can show or hide its
     * progress bar after the flag changes.
     */
    public void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Ad and top stories rows draw an article from items as well,
        // rather than being inserted between them, so the count is exactly items.size().
        return items == null ? 0 : items.size();
    }

    /**
     * With stable ids on, two items that share an id would confuse RecyclerView's recycling and
     * animations, so ids must be unique within items.
     */
    @Override
    public long getItemId(int position) {
        // The article id serves as the stable id.
        return items.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {

        // Row 0 uses the top stories layout whenever topStories has at least one entry, even
        // though binding later hides the strip when there are more than ten.
        if (position == 0) {
            if (topStories != null && topStories.size() > 0)
                return viewTypeTopStories;
            else
                return viewTypeFirstArticle;
        } else if ((position / Integer.parseInt(adInterval) < 3) && (position % Integer.parseInt(adInterval)) == 0) {
            return viewTypeAd;
        } else {
            return viewTypeArticle;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every branch binds the article at the same position in items; the holder class chosen in
        // onCreateViewHolder decides which extra parts, an ad or the top stories strip, are set up
        // as well.
        if (holder instanceof AdViewHolder) {
            // Get Item
            final Item item = items.get(position);
            final AdViewHolder adHolder = (AdViewHolder) holder;
            // A null entry leaves the row untouched, so a recycled holder keeps whatever the
            // previous article put into it.
            if (item != null) {
                // Show image
                String image_url = item.getImages().get(0).getMediumImage();
                Glide.with(context)
                        .load(image_url)
                        .circleCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(adHolder.image);

                // The sponsored label shows only for a case-insensitive "yes"; otherwise it is
                // hidden and its text cleared, since a recycled view may still hold an earlier
                // article's label. Exceptions are swallowed so the rest of the row still binds.
                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        adHolder.sponsoredLabel.setVisibility(View.VISIBLE);
                        adHolder.sponsoredLabel.setText(R.string.sponsored_text);
                    } else {
                        adHolder.sponsoredLabel.setVisibility(View.GONE);
                        adHolder.sponsoredLabel.setText("");
                    }
                } catch (Exception e) {
                }

                // The live badge plays the live_ripple raw resource through Glide and shows only
                // when getLiveBlog equals "yes" exactly, a case-sensitive test unlike the
                // sponsored one.
                if (item.getLiveBlog().equals("yes")) {
                    adHolder.liveContainer.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(adHolder.liveRipple);
                } else {
                    adHolder.liveContainer.setVisibility(View.GONE);
                }

                // Show title
                try {
                    String mainTitle = item.getHeadline();
                    // Premium articles get a title span built by PremiumTitle; other headlines are
                    // parsed as HTML in compact mode, so markup in a headline is rendered rather
                    // than shown as text. Any failure is logged, with "Unknown error" when the
                    // exception has no message.
                    if (!TextUtils.isEmpty(item.getIs_premium()) && "yes".equalsIgnoreCase(item.getIs_premium())) {

                        Spannable spannable = PremiumTitle.createPremiumTitle(mainTitle, context);
                        adHolder.title.setText(spannable);
                    } else {
                        Spanned spannedTitle = HtmlCompat.fromHtml(mainTitle, HtmlCompat.FROM_HTML_MODE_COMPACT);

                        adHolder.title.setText(spannedTitle);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage() != null ? e.getMessage() : "Unknown error");
                }


                // Show date
                adHolder.time.setText(NetworkUtils.formatTimestamp(item.getUpdationdate() * 1000L));
                // The date set just above is the update value times 1000L, computed in long
                // arithmetic. Here the title is marked selected when Home's articleStore reports
                // the article as read; the cast needs a Home context, and exceptions are ignored.
                try {
                    adHolder.title.setSelected(((Home) context).articleStore.isRead(item));
                } catch (Exception e) {
                }
                // Set tag
                holder.itemView.setTag(position);

                // The listener gets the position captured at bind time, as does the tag set above,
                // unlike the bookmark and share buttons, which ask getAdapterPosition at click
                // time.
                holder.itemView.setOnClickListener(v -> {

                    onAdClick(position, adHolder, v);
                });


                // Video and picture-gallery posts get no bookmark button; both type checks ignore
                // case.
                if (item.getPosttype().equalsIgnoreCase("videos") || item.getPosttype().equalsIgnoreCase("picture-gallery"))
                    adHolder.bookmarkButton.setVisibility(View.GONE);
                else
                    adHolder.bookmarkButton.setVisibility(View.VISIBLE);

                // The bookmark button's selected state mirrors whether articleStore holds the
                // article as a bookmark.
                adHolder.bookmarkButton.setSelected(((Home) context).articleStore.isBookmarked(item));


                // Show load more if enabled
                boolean lastItem = position == (items.size() - 1);
                // Only the final row can show the spinner: with 20 items and showLoadMore true,
                // position 19 shows it and positions 0 to 18 hide it.
                adHolder.loadMoreProgress.setVisibility(showLoadMore && lastItem ? View.VISIBLE : View.GONE);

                //AD CALLING
                if (position / Integer.parseInt(adInterval) == 1) {
                    if (adHolder.adViewLayout.getVisibility() == View.GONE) {
                        AdsHelper.loadAdView((Activity) context, adHolder.adViewLayout, adHolder.adRectangle, AdsHelper.getHomeAdValue(adSlotId, 1));
                    }
                } else if (position / Integer.parseInt(adInterval) == 2) {
                    if (adHolder.adViewLayout.getVisibility() == View.GONE) {
                        AdsHelper.loadAdView((Activity) context, adHolder.adViewLayout, adHolder.adRectangle, AdsHelper.getHomeAdValue(adSlotId, 2));
                    }
                }
            }
        } else if (holder instanceof FirstArticleViewHolder) {
            // Get Item
            final Item item = items.get(position);
            // First-article rows bind the same fields as the ad branch, without any ad or strip.
            final FirstArticleViewHolder firstArticleHolder = (FirstArticleViewHolder) holder;
            if (item != null) {
                // Show image
                String image_url = item.getImages().get(0).getMediumImage();
                Glide.with(context)
                        .load(image_url)
                        .circleCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(firstArticleHolder.image);

                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        firstArticleHolder.sponsoredLabel.setVisibility(View.VISIBLE);
                        firstArticleHolder.sponsoredLabel.setText(R.string.sponsored_text);
                    } else {
                        firstArticleHolder.sponsoredLabel.setVisibility(View.GONE);
                        firstArticleHolder.sponsoredLabel.setText("");
                    }
                } catch (Exception e) {
                }

                if (item.getLiveBlog().equals("yes")) {
                    firstArticleHolder.liveContainer.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(firstArticleHolder.liveRipple);
                } else {
                    firstArticleHolder.liveContainer.setVisibility(View.GONE);
                }

                // Show title
                try {
                    String mainTitle = item.getHeadline();
                    if (!TextUtils.isEmpty(item.getIs_premium()) && "yes".equalsIgnoreCase(item.getIs_premium())) {

                        Spannable spannable = PremiumTitle.createPremiumTitle(mainTitle, context);
                        firstArticleHolder.title.setText(spannable);
                    } else {
                        Spanned spannedTitle = HtmlCompat.fromHtml(mainTitle, HtmlCompat.FROM_HTML_MODE_COMPACT);

                        firstArticleHolder.title.setText(spannedTitle);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage() != null ? e.getMessage() : "Unknown error");
                }


                // Show date
                firstArticleHolder.time.setText(NetworkUtils.formatTimestamp(item.getUpdationdate() * 1000L));
                try {
                    firstArticleHolder.title.setSelected(((Home) context).articleStore.isRead(item));
                } catch (Exception e) {
                }
                // Set tag
                holder.itemView.setTag(position);

                // The tap reaches onFirstArticleClick with the bind-time position.
                holder.itemView.setOnClickListener(v ->
                        onFirstArticleClick(position, firstArticleHolder, v));


                if (item.getPosttype().equalsIgnoreCase("videos") || item.getPosttype().equalsIgnoreCase("picture-gallery"))
                    firstArticleHolder.bookmarkButton.setVisibility(View.GONE);
                else
                    firstArticleHolder.bookmarkButton.setVisibility(View.VISIBLE);

                firstArticleHolder.bookmarkButton.setSelected(((Home) context).articleStore.isBookmarked(item));


                // Show load more if enabled
                boolean lastItem = position == (items.size() - 1);
                firstArticleHolder.loadMoreProgress.setVisibility(showLoadMore && lastItem ? View.VISIBLE : View.GONE);
            }
        } else if (holder instanceof ArticleViewHolder) {
            // Get Item
            final Item item = items.get(position);
            // ArticleViewHolder also serves view type 101 rows, which are bound by this same
            // branch.
            final ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
            if (item != null) {
                // Show image
                String image_url = item.getImages().get(0).getMediumImage();
                Glide.with(context)
                        .load(image_url)
                        .circleCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleHolder.image);

                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        articleHolder.sponsoredLabel.setVisibility(View.VISIBLE);
                        articleHolder.sponsoredLabel.setText(R.string.sponsored_text);
                    } else {
                        articleHolder.sponsoredLabel.setVisibility(View.GONE);
                        articleHolder.sponsoredLabel.setText("");
                    }
                } catch (Exception e) {
                }

                if (item.getLiveBlog().equals("yes")) {
                    articleHolder.liveContainer.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(articleHolder.liveRipple);
                } else {
                    articleHolder.liveContainer.setVisibility(View.GONE);
                }


                // Show title
                try {
                    String mainTitle = item.getHeadline();
                    if (!TextUtils.isEmpty(item.getIs_premium()) && "yes".equalsIgnoreCase(item.getIs_premium())) {

                        Spannable spannable = PremiumTitle.createPremiumTitle(mainTitle, context);
                        articleHolder.title.setText(spannable);
                    } else {
                        Spanned spannedTitle = HtmlCompat.fromHtml(mainTitle, HtmlCompat.FROM_HTML_MODE_COMPACT);

                        articleHolder.title.setText(spannedTitle);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage() != null ? e.getMessage() : "Unknown error");
                }


                // Show date
                articleHolder.time.setText(NetworkUtils.formatTimestamp(item.getUpdationdate() * 1000L));
                try {
                    articleHolder.title.setSelected(((Home) context).articleStore.isRead(item));
                } catch (Exception e) {
                }
                // Set tag
                holder.itemView.setTag(position);

                // Plain article taps go through onArticleClick, which reports the position and
                // marks the title selected.
                holder.itemView.setOnClickListener(v ->
                        onArticleClick(position, articleHolder, v));


                if (item.getPosttype().equalsIgnoreCase("videos") || item.getPosttype().equalsIgnoreCase("picture-gallery"))
                    articleHolder.bookmarkButton.setVisibility(View.GONE);
                else
                    articleHolder.bookmarkButton.setVisibility(View.VISIBLE);

                articleHolder.bookmarkButton.setSelected(((Home) context).articleStore.isBookmarked(item));


                // Show load more if enabled
                boolean lastItem = position == (items.size() - 1);
                // For 8 items with showLoadMore true, only the row at position 7 shows its
                // spinner.
                articleHolder.loadMoreProgress.setVisibility(showLoadMore && lastItem ? View.VISIBLE : View.GONE);
            }
        } else if (holder instanceof TopStoriesViewHolder) {

            // In this layout row 0 shows both the strip built from topStories and, below it, the
            // first entry of items.
            final Item item = items.get(position);
            final TopStoriesViewHolder topStoriesViewHolder = (TopStoriesViewHolder) holder;
            // Clearing the strip first stops a rebind of a recycled holder from stacking a second
            // copy of every story.
            topStoriesViewHolder.topStoriesList.removeAllViews();
            try {
                // The strip is shown only for one to ten stories; more than ten, or a failure
                // while building it, leaves the strip hidden or partly filled, since the exception
                // is swallowed.
                if (topStories.size() > 0 && topStories.size() <= 10) {
                    topStoriesViewHolder.topStoriesContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < topStories.size(); ++i) {

                        View topStoriesItemsView = LayoutInflater.from(context).inflate(
                                R.layout.top_stories_item, null, false);
                        // The tag holds the index into topStories, which onTopStoryClick reads
                        // back when the entry is tapped.
                        topStoriesItemsView.setTag(i);
                        ImageView topStoriesImage = (ImageView) topStoriesItemsView.findViewById(R.id.ivPicture);

                        TextviewEkmukta topStoriesTitle = (TextviewEkmukta) topStoriesItemsView.findViewById(R.id.tvTitle);

                        TextviewEkmukta topStoriesSponsored = (TextviewEkmukta) topStoriesItemsView.findViewById(R.id.tvSponsored);

                        RealmList<Image> topstoryImage = topStories.get(i).getImages();
                        // An entry whose first image URL and headline are both empty is hidden but
                        // still added, so tag indexes keep matching positions in topStories.
                        if (topstoryImage.get(0).getMediumImage().equalsIgnoreCase("") && topStories.get(i).getHeadline().equalsIgnoreCase("")) {
                            topStoriesItemsView.setVisibility(View.GONE);
                        } else {
                            topStoriesItemsView.setVisibility(View.VISIBLE);
                        }

                        // Glide is called only for a non-empty URL, so entries without a picture
                        // keep the image view as the entry layout defines it.
                        if (topStories.get(i).getImages().get(0).getMediumImage() != null && !topStories.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase(""))
                            Glide.with(context)
                                    .load(topStories.get(i).getImages().get(0).getMediumImage())
                                    .circleCrop()
                                    .skipMemoryCache(false)
                                    .placeholder(R.drawable.placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(topStoriesImage);

                        // Same sponsored rule as the rows: shown only for a case-insensitive
                        // "yes", and errors are ignored.
                        try {
                            if (topStories.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                                topStoriesSponsored.setVisibility(View.VISIBLE);
                                topStoriesSponsored.setText(R.string.sponsored_text);
                            } else {
                                topStoriesSponsored.setVisibility(View.GONE);
                                topStoriesSponsored.setText("");
                            }
                        } catch (Exception e) {
                        }


                        // Strip headlines go through Html.fromHtml without the compact-mode flag
                        // that row titles use.
                        topStoriesTitle.setText(Html.fromHtml(topStories.get(i).getHeadline()));
                        // Each entry gets its own listener; the index comes from the view's tag
                        // rather than from a captured loop variable.
                        topStoriesItemsView.setOnClickListener(v -> onTopStoryClick(v));
                        // Entries are added in topStories order, so the first story appears first
                        // in llTopStoriesList.
                        topStoriesViewHolder.topStoriesList.addView(topStoriesItemsView);
                    }
                } else
                    topStoriesViewHolder.topStoriesContainer.setVisibility(View.GONE);
            } catch (Exception e) {
            }

            // From here the row binds items.get(0) exactly as the other branches bind their
            // article.
            if (item != null) {
                // Show image
                String image_url = item.getImages().get(0).getMediumImage();
                Glide.with(context)
                        .load(image_url)
                        .circleCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(topStoriesViewHolder.image);

                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        topStoriesViewHolder.sponsoredLabel.setVisibility(View.VISIBLE);
                        topStoriesViewHolder.sponsoredLabel.setText(R.string.sponsored_text);
                    } else {
                        topStoriesViewHolder.sponsoredLabel.setVisibility(View.GONE);
                        topStoriesViewHolder.sponsoredLabel.setText("");
                    }
                } catch (Exception e) {
                }

                if (item.getLiveBlog().equals("yes")) {
                    topStoriesViewHolder.liveContainer.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(topStoriesViewHolder.liveRipple);
                } else {
                    topStoriesViewHolder.liveContainer.setVisibility(View.GONE);
                }


                // Show title
                try {
                    String mainTitle = item.getHeadline();
                    // Same premium-or-HTML title choice as other rows, applied to the article
                    // shown below the strip.
                    if (!TextUtils.isEmpty(item.getIs_premium()) && "yes".equalsIgnoreCase(item.getIs_premium())) {

                        Spannable spannable = PremiumTitle.createPremiumTitle(mainTitle, context);
                        topStoriesViewHolder.title.setText(spannable);
                    } else {
                        Spanned spannedTitle = HtmlCompat.fromHtml(mainTitle, HtmlCompat.FROM_HTML_MODE_COMPACT);

                        topStoriesViewHolder.title.setText(spannedTitle);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage() != null ? e.getMessage() : "Unknown error");
                }


                // Show date
                topStoriesViewHolder.time.setText(NetworkUtils.formatTimestamp(item.getUpdationdate() * 1000L));
                try {
                    topStoriesViewHolder.title.setSelected(((Home) context).articleStore.isRead(item));
                } catch (Exception e) {
                }
                // Set tag
                holder.itemView.setTag(position);

                // A tap on the row body reports position 0 of items, while taps on strip entries
                // go through onTopStoryClick with a topStories index.
                holder.itemView.setOnClickListener(v ->
                        onTopStoryItemClick(position, topStoriesViewHolder, v));


                if (item.getPosttype().equalsIgnoreCase("videos") || item.getPosttype().equalsIgnoreCase("picture-gallery"))
                    topStoriesViewHolder.bookmarkButton.setVisibility(View.GONE);
                else
                    topStoriesViewHolder.bookmarkButton.setVisibility(View.VISIBLE);

                // Bookmark state for the row's own article, not for any strip entry.
                topStoriesViewHolder.bookmarkButton.setSelected(((Home) context).articleStore.isBookmarked(item));


                // Show load more if enabled
                boolean lastItem = position == (items.size() - 1);
                // The spinner appears in this row only when items holds one article and
                // showLoadMore is true.
                topStoriesViewHolder.loadMoreProgress.setVisibility(showLoadMore && lastItem ? View.VISIBLE : View.GONE);
            }
        }

    }


    /**
     * Inflates the layout for the view type with parent supplying layout params but without
     * attaching, as RecyclerView expects. Type 101 maps to the large article layout in an
     * ArticleViewHolder; a type matching no branch leaves the result null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        if (viewType == viewTypeAd) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_article_ad, parent, false);
            vh = new AdViewHolder(adView);
        } else if (viewType == 101) {
            View articleView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_article_large, parent, false);
            vh = new ArticleViewHolder(articleView);
        } else if (viewType == viewTypeArticle) {
            View articleView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_article, parent, false);
            vh = new ArticleViewHolder(articleView);
        } else if (viewType == viewTypeFirstArticle) {
            View articleView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_first_article, parent, false);
            vh = new FirstArticleViewHolder(articleView);
        } else if (viewType == viewTypeTopStories) {
            View topStoriesView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.top_stories_layout, parent, false);
            vh = new TopStoriesViewHolder(topStoriesView);
        }
        return vh;
    }

    /**
     * Holder for ad rows: the usual article views plus adViewLayout and adRectangle, which binding
     * passes to AdsHelper.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, shareButton, bookmarkButton, liveRipple;
        public LinearLayout liveContainer;
        public TextviewEkmukta title;
        public TextView time, sponsoredLabel;
        public ProgressBar loadMoreProgress;
        public RelativeLayout adViewLayout, adRectangle;

        /**
         * Views are looked up once per holder, so binding does not search the view tree again.
         */
        public AdViewHolder(View v) {
            super(v);


            liveContainer = (LinearLayout) v.findViewById(R.id.live);
            liveRipple = (ImageView) v.findViewById(R.id.liveRipple);
            sponsoredLabel = (TextView) v.findViewById(R.id.tvSponsored);
            image = (ImageView) v.findViewById(R.id.ivPicture);
            bookmarkButton = (ImageView) v.findViewById(R.id.ivBookmark);
            shareButton = (ImageView) v.findViewById(R.id.ivShare);
            title = (TextviewEkmukta) v.findViewById(R.id.tvTitle);
            time = (TextView) v.findViewById(R.id.tvTime);
            loadMoreProgress = (ProgressBar) v.findViewById(R.id.pbLoadMore);
            adRectangle = (RelativeLayout) v.findViewById(R.id.adRectangle);
            adViewLayout = (RelativeLayout) v.findViewById(R.id.adViewLayout);

            // Bookmark and share taps look up the adapter position at click time, so they stay
            // correct after items shift; getAdapterPosition gives NO_POSITION when the holder is
            // no longer tied to a position.
            bookmarkButton.setOnClickListener(this::onBookmarkClick);
            shareButton.setOnClickListener(this::onShareClick);
        }

        private void onBookmarkClick(View v) {
            listener.onBookmarkClick(v, getAdapterPosition());
        }

        private void onShareClick(View v) {
            listener.onShareClick(v, getAdapterPosition());
        }

    }

    /**
     * Holder for plain article rows and for view type 101 rows; both layouts must provide the view
     * ids looked up here.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout liveContainer;
        public ImageView image, shareButton, bookmarkButton, liveRipple;
        public TextviewEkmukta title;
        public TextView time, sponsoredLabel;
        public ProgressBar loadMoreProgress;

        public ArticleViewHolder(View v) {
            super(v);

            liveContainer = (LinearLayout) v.findViewById(R.id.live);
            liveRipple = (ImageView) v.findViewById(R.id.liveRipple);
            sponsoredLabel = (TextView) v.findViewById(R.id.tvSponsored);
            image = (ImageView) v.findViewById(R.id.ivPicture);
            bookmarkButton = (ImageView) v.findViewById(R.id.ivBookmark);
            shareButton = (ImageView) v.findViewById(R.id.ivShare);
            title = (TextviewEkmukta) v.findViewById(R.id.tvTitle);
            time = (TextView) v.findViewById(R.id.tvTime);
            loadMoreProgress = (ProgressBar) v.findViewById(R.id.pbLoadMore);

            bookmarkButton.setOnClickListener(this::onBookmarkClick);
            shareButton.setOnClickListener(this::onShareClick);
        }

        private void onBookmarkClick(View v) {
            listener.onBookmarkClick(v, getAdapterPosition());
        }

        private void onShareClick(View v) {
            listener.onShareClick(v, getAdapterPosition());
        }

    }

    /**
     * Holder for row 0 when topStories is null or empty.
     */
    public class FirstArticleViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, shareButton, bookmarkButton, liveRipple;
        public LinearLayout liveContainer;
        public TextviewEkmukta title;
        public TextView time, sponsoredLabel;
        public ProgressBar loadMoreProgress;
        public RelativeLayout adView;

        public FirstArticleViewHolder(View v) {
            super(v);


            liveContainer = (LinearLayout) v.findViewById(R.id.live);
            liveRipple = (ImageView) v.findViewById(R.id.liveRipple);
            sponsoredLabel = (TextView) v.findViewById(R.id.tvSponsored);
            image = (ImageView) v.findViewById(R.id.ivPicture);
            bookmarkButton = (ImageView) v.findViewById(R.id.ivBookmark);
            shareButton = (ImageView) v.findViewById(R.id.ivShare);
            title = (TextviewEkmukta) v.findViewById(R.id.tvTitle);
            time = (TextView) v.findViewById(R.id.tvTime);
            loadMoreProgress = (ProgressBar) v.findViewById(R.id.pbLoadMore);

            bookmarkButton.setOnClickListener(this::onBookmarkClick);
            shareButton.setOnClickListener(this::onShareClick);
            adView = (RelativeLayout) v.findViewById(R.id.adView);
        }

        private void onBookmarkClick(View v) {
            listener.onBookmarkClick(v, getAdapterPosition());
        }

        private void onShareClick(View v) {
            listener.onShareClick(v, getAdapterPosition());
        }

    }

    /**
     * Holder for row 0 with the strip: topStoriesContainer toggles the whole strip, and
     * topStoriesList receives the entries inflated during binding.
     */
    public class TopStoriesViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, shareButton, bookmarkButton, liveRipple;
        public LinearLayout liveContainer, topStoriesList, topStoriesContainer;
        public TextviewEkmukta title;
        public TextView time, sponsoredLabel;
        public ProgressBar loadMoreProgress;
        public RelativeLayout adView;


        public TopStoriesViewHolder(View v) {
            super(v);

            // The strip views come from top_stories_layout, which must also contain all the
            // article ids used below.
            topStoriesList = (LinearLayout) v.findViewById(R.id.llTopStoriesList);
            topStoriesContainer = (LinearLayout) v.findViewById(R.id.llTopStories);
            liveContainer = (LinearLayout) v.findViewById(R.id.live);
            liveRipple = (ImageView) v.findViewById(R.id.liveRipple);
            sponsoredLabel = (TextView) v.findViewById(R.id.tvSponsored);
            image = (ImageView) v.findViewById(R.id.ivPicture);
            bookmarkButton = (ImageView) v.findViewById(R.id.ivBookmark);
            shareButton = (ImageView) v.findViewById(R.id.ivShare);
            title = (TextviewEkmukta) v.findViewById(R.id.tvTitle);
            time = (TextView) v.findViewById(R.id.tvTime);
            loadMoreProgress = (ProgressBar) v.findViewById(R.id.pbLoadMore);

            bookmarkButton.setOnClickListener(this::onBookmarkClick);
            shareButton.setOnClickListener(this::onShareClick);
            adView = (RelativeLayout) v.findViewById(R.id.adView);
        }

        private void onBookmarkClick(View v) {
            listener.onBookmarkClick(v, getAdapterPosition());
        }

        private void onShareClick(View v) {
            listener.onShareClick(v, getAdapterPosition());
        }

    }

    /**
     * Reports the tap first, then marks the title selected at once, matching the read state
     * binding would show, without waiting for a rebind.
     */
    private void onFirstArticleClick(int pos, FirstArticleViewHolder holder, View view) {
        listener.onItemClick(view, pos);
        holder.title.setSelected(true);
    }

    private void onArticleClick(int pos, ArticleViewHolder holder, View view) {
        listener.onItemClick(view, pos);
        holder.title.setSelected(true);
    }

    /**
     * The tag is the Integer index set while building the strip, so it points into topStories, not
     * into items.
     */
    private void onTopStoryClick(View v) {
        int itemPosition = (Integer) v.getTag();
        listener.onTopStoryClick(v, itemPosition);
    }

    /**
     * Ad rows handle a body tap the same way as article rows: report the bind-time position, then
     * mark the title selected.
     */
    private void onAdClick(int pos, AdViewHolder holder, View view) {
        listener.onItemClick(view, pos);
        holder.title.setSelected(true);
    }

    /**
     * Tapping the body of the top stories row reports the article at position 0 of items and marks
     * its title selected.
     */
    private void onTopStoryItemClick(int pos, TopStoriesViewHolder holder, View view) {
        listener.onItemClick(view, pos);
        holder.title.setSelected(true);
    }

}
