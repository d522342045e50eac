/*
 * Binds a list of news articles to a RecyclerView, choosing one of four row layouts per position:
 * a top-stories header or a plain first row at position 0, rows that host an inline ad slot at
 * regular intervals, and ordinary article rows elsewhere. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills image, badges,
 * headline, age, read and bookmark state for that holder. The interval for ad rows comes from the
 * "lpap_url" preference read once in the constructor. Taps go out through ArticleAdapterListener,
 * and setLoadMore toggles a spinner on the last row.
 */
package com.belretra.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.model.Item;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.views.LocalDrawableImageGetter;
import com.belretra.android.views.TextviewEkmukta;

import java.util.List;

/**
 * Each holder class here pairs with one view type. Every bind path reads the article at the same
 * adapter position from articleList, so topStoriesList never shifts article positions.
 */
public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private final int TYPE_LARGE = 101;
    private final int TYPE_SMALL = 102;
    private final int TYPE_FIRST_SMALL = 103;
    private final int TYPE_AD_ITEM = 104;
    private final int TYPE_TOP_STORIES = 105;

    /**
     * articleList drives the row count; topStoriesList only fills the header strip in the position
     * 0 row.
     */
    List<Item> articleList, topStoriesList;
    Context mContext;
    ArticleAdapterListener listener;
    /**
     * When true, the row bound at the last position shows its progress bar; changed only through
     * setLoadMore.
     */
    private boolean showLoadMore;
    /**
     * Ad interval kept as a string and parsed with Integer.parseInt on every use; "5" is the
     * fallback when the preference is empty or cannot be read.
     */
    private String lPapUrl = "5";
    /**
     * Passed to ShowAd.getAdCode together with a slot number (0, 1 or 2) to choose the ad code for
     * each slot.
     */
    String key;

    /**
     * The lists are stored as given, so the adapter sees later changes the caller makes to them
     * once a notify call redraws the rows.
     */
    public ArticleListAdapter(Context mContext, ArticleAdapterListener listener, List<Item> topStoriesList, List<Item> articleList, String key) {
        this.mContext = mContext;
        this.articleList = articleList;
        this.topStoriesList = topStoriesList;
        this.listener = listener;
        showLoadMore = false;
        // Stable ids are off. Item ids come from each item's update date, and two articles that
        // share an update date would share an id, so the adapter could not tell those rows apart.
        setHasStableIds(false);
        this.key = key;
        // Any exception while reading the preference is swallowed, which leaves lPapUrl at its
        // initial "5".
        try {
            lPapUrl = SharedPrefManager.read("lpap_url", "");
            // An empty stored value also falls back to "5", so parsing in getItemViewType does not
            // meet an empty string.
            if (lPapUrl.equalsIgnoreCase("")) {
                lPapUrl = "5";
            }
        } catch (Exception ex) {
            //do nothing
        }
    }

    @Override
    public int getItemCount() {
        // A null article list gives zero rows instead of failing, and this count never includes
        // the top stories.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public long getItemId(int position) {
        // Used as the item id; the update date is also what each row shows as its age.
        return articleList.get(position).getUpdationdate();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 has two layouts: the top-stories header when that list has any entries,
        // otherwise the first-row layout with its sticky ad.
        if (position == 0 && topStoriesList != null && topStoriesList.size() > 0) {
            return TYPE_TOP_STORIES;
        } else if (position == 0) {
            // The first-row layout is the fallback for position 0 whenever topStoriesList is null
            // or empty.
            return TYPE_FIRST_SMALL;
        } else if (position / (Integer.parseInt(lPapUrl)) < 3 && position % Integer.parseInt(lPapUrl) == 0) {
            // every lPapUrl-th item within the first three blocks carries an ad slot
            return TYPE_AD_ITEM;
        } else {
            // With an interval of 5, positions 5 and 10 become ad rows (5/5=1 and 10/5=2, both
            // below 3 with no remainder), while position 15 gives 3 and falls through to a small
            // row like any other position.
            return TYPE_SMALL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each view type maps to one layout; TYPE_LARGE and TYPE_SMALL share ArticleViewHolder and
        // differ only in the inflated layout.
        if (viewType == TYPE_AD_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_ad, parent, false);
            return new ArticleViewHolderAd(view);
        } else if (viewType == TYPE_LARGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_large, parent, false);
            return new ArticleViewHolder(view);
        } else if (viewType == TYPE_SMALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
            return new ArticleViewHolder(view);
        } else if (viewType == TYPE_FIRST_SMALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_article, parent, false);
            return new ArticleViewHolderFirst(view);
        } else if (viewType == TYPE_TOP_STORIES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_stories_layout, parent, false);
            return new ArticleViewHolderTopStories(view);
        }

        // Reached only for a view type code not listed above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ArticleViewHolderAd) {
            // Ad rows still show a full article; the ad slot is an extra part of the same row.
            final Item item = articleList.get(position);
            final ArticleViewHolderAd ad = ((ArticleViewHolderAd) holder);

            if (item != null) {
                // Always takes the first image's medium size, so each article needs at least one
                // entry in its image list.
                Glide.with(mContext).load(item.getImages().get(0).getMediumImage()).centerCrop().skipMemoryCache(false).placeholder(R.drawable.article_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(ad.ivPicture);
                // The sponsored label is set in both branches, so a recycled holder drops a label
                // left from an earlier article; if the lookup throws, the label is left as it was.
                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        ad.tvSponsored.setVisibility(View.VISIBLE);
                        ad.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        ad.tvSponsored.setVisibility(View.GONE);
                        ad.tvSponsored.setText("");
                    }
                } catch (Exception ex) {
                    //do nothing
                }

                // The live badge shows an animated raw resource loaded through Glide, and it is
                // hidden for any other value so recycled rows do not keep it.
                if (item.getLiveBlog().equals("yes")) {
                    ad.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(ad.liveRipple);
                } else {
                    ad.live.setVisibility(View.GONE);
                }

                // A premium article gets an inline img tag with src "premium" appended to its
                // headline HTML.
                String hlp = item.getHeadline();
                if (item.getIs_premium().equalsIgnoreCase("yes")) {
                    hlp = hlp + "<img src=\"premium\"/> ";
                }
                // The image getter passed here supplies a drawable for the appended img tag, so
                // the premium marker renders inline at the end of the headline.
                Spanned sp = HtmlCompat.fromHtml(hlp,
                        HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext),
                        null);

                ad.tvTitle.setText(sp);
                // The update date is multiplied by 1000 before formatting, treating it as seconds;
                // a value of 60 becomes 60000 milliseconds.
                ad.tvTime.setText(AppUtil.getTimeAgo(item.getUpdationdate() * 1000L));
                try {
                    // Selected state on the title marks an already read article; this assumes the
                    // context is the Home activity, and any failure leaves the previous state.
                    ad.tvTitle.setSelected(((Home) mContext).realmController.isRead(item));
                } catch (Exception ex) {
                    //do nothing
                }
                holder.itemView.setTag(position);
                // The row click reports the position captured at bind time and marks the title as
                // read straight away, without waiting for a rebind.
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    ad.tvTitle.setSelected(true);
                });

                // Video and gallery posts hide the bookmark icon, and other posts show it again, so
                // a recycled holder that once bound such a post does not keep the icon hidden for
                // later articles.
                if (item.getPosttype().equalsIgnoreCase("videos")
                        || item.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    ad.ivBookmark.setVisibility(View.GONE);
                } else {
                    ad.ivBookmark.setVisibility(View.VISIBLE);
                }
                // Bookmark state is refreshed on every bind from the same controller used for read
                // state.
                ad.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(item));
                // Only the row at the final position can show the spinner, and only while
                // showLoadMore is on; every other row hides it.
                if (showLoadMore && position == articleList.size() - 1) {
                    ad.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    ad.pbLoadMore.setVisibility(View.GONE);
                }
                // Position divided by the interval picks the slot: block 1 uses ad code 1 and
                // block 2 uses ad code 2, matching the only ad rows getItemViewType produces.
                if ((position / Integer.parseInt(lPapUrl)) == 1) {
                    // The ad is requested only while its layout is GONE, so a rebind with the
                    // layout already showing does not request again.
                    if (ad.adViewLayout.getVisibility() == View.GONE) {
                        ShowAd.loadAdArticlePageMid((Activity) mContext, ad.adViewLayout, ad.adView, ShowAd.getAdCode(key, 1));
                    }
                } else if ((position / Integer.parseInt(lPapUrl)) == 2) {
                    if (ad.adViewLayout.getVisibility() == View.GONE) {
                        ShowAd.loadAdArticlePageMid((Activity) mContext, ad.adViewLayout, ad.adView, ShowAd.getAdCode(key, 2));
                    }
                }
            }

        } else if (holder instanceof ArticleViewHolderFirst) {
            final Item item = articleList.get(position);
            // The first-row layout has the same article fields as the others plus a sticky ad
            // container.
            final ArticleViewHolderFirst holder1 = ((ArticleViewHolderFirst) holder);

            if (item != null) {
                Glide.with(mContext).load(item.getImages().get(0).getMediumImage()).centerCrop().skipMemoryCache(false).placeholder(R.drawable.article_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder1.ivPicture);
                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        holder1.tvSponsored.setVisibility(View.VISIBLE);
                        holder1.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        holder1.tvSponsored.setVisibility(View.GONE);
                        holder1.tvSponsored.setText("");
                    }
                } catch (Exception ex) {
                    //do nothing
                }
                if (item.getLiveBlog().equals("yes")) {
                    holder1.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(holder1.liveRipple);
                } else {
                    holder1.live.setVisibility(View.GONE);
                }
                String hlp = item.getHeadline();
                if (item.getIs_premium().equalsIgnoreCase("yes")) {
                    hlp = hlp + "<img src=\"premium\"/> ";
                }
                Spanned sp = HtmlCompat.fromHtml(hlp,
                        HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext),
                        null);

                holder1.tvTitle.setText(sp);
                holder1.tvTime.setText(AppUtil.getTimeAgo(item.getUpdationdate() * 1000L));
                try {
                    holder1.tvTitle.setSelected(((Home) mContext).realmController.isRead(item));
                } catch (Exception ex) {
                    //do nothing
                }
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    holder1.tvTitle.setSelected(true);
                });

                if (item.getPosttype().equalsIgnoreCase("videos")
                        || item.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    holder1.ivBookmark.setVisibility(View.GONE);
                } else {
                    holder1.ivBookmark.setVisibility(View.VISIBLE);
                }

                holder1.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(item));

                if (showLoadMore && position == articleList.size() - 1) {
                    holder1.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    holder1.pbLoadMore.setVisibility(View.GONE);
                }
                // Slot 0 goes to the sticky ad, requested only while its container is still GONE.
                if (position == 0 && holder1.adView.getVisibility() == View.GONE) {
                    ShowAd.loadTopStickyAd((Activity) mContext, holder1.adView, ShowAd.getAdCode(key, 0));
                }
            }

        } else if (holder instanceof ArticleViewHolder) {
            final Item item = articleList.get(position);
            // Plain article rows, large or small, get the same fields as the other rows but no ad
            // slot.
            final ArticleViewHolder holder1 = ((ArticleViewHolder) holder);
            if (item != null) {
                Glide.with(mContext).load(item.getImages().get(0).getMediumImage()).centerCrop().skipMemoryCache(false).placeholder(R.drawable.article_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder1.ivPicture);
                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        holder1.tvSponsored.setVisibility(View.VISIBLE);
                        holder1.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        holder1.tvSponsored.setVisibility(View.GONE);
                        holder1.tvSponsored.setText("");
                    }
                } catch (Exception ex) {
                    //do nothing
                }

                if (item.getLiveBlog().equals("yes")) {
                    holder1.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(holder1.liveRipple);
                } else {
                    holder1.live.setVisibility(View.GONE);
                }

                String hlp = item.getHeadline();
                if (item.getIs_premium().equalsIgnoreCase("yes")) {
                    hlp = hlp + "<img src=\"premium\"/> ";
                }
                Spanned sp = HtmlCompat.fromHtml(hlp,
                        HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext),
                        null);

                holder1.tvTitle.setText(sp);
                holder1.tvTime.setText(AppUtil.getTimeAgo(item.getUpdationdate() * 1000L));
                try {
                    holder1.tvTitle.setSelected(((Home) mContext).realmController.isRead(item));
                } catch (Exception ex) {
                    //do nothing
                }
                // The tag holds the bind-time position on the row view for code that reads it
                // later.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    holder1.tvTitle.setSelected(true);
                });

                if (item.getPosttype().equalsIgnoreCase("videos")
                        || item.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    holder1.ivBookmark.setVisibility(View.GONE);
                } else {
                    holder1.ivBookmark.setVisibility(View.VISIBLE);
                }

                // Unlike the read state above, this lookup is not wrapped in a try block.
                holder1.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(item));

                if (showLoadMore && position == articleList.size() - 1) {
                    holder1.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    holder1.pbLoadMore.setVisibility(View.GONE);
                }
            }

        } else if (holder instanceof ArticleViewHolderTopStories) {
            final Item item = articleList.get(position);
            // This row combines the horizontal top-stories strip with the first article of
            // articleList.
            final ArticleViewHolderTopStories holder1 = ((ArticleViewHolderTopStories) holder);

            // Old strip rows are removed first so a rebind or recycled holder does not add the
            // stories a second time.
            holder1.llTopStoriesList.removeAllViews();
            try {
                // The strip is filled only for 1 to 10 stories; a larger or empty list hides the
                // whole section.
                if (topStoriesList.size() > 0 && topStoriesList.size() <= 10) {
                    holder1.llTopStories.setVisibility(View.VISIBLE);
                    LayoutInflater inflater;
                    for (int i = 0; i < topStoriesList.size(); i++) {
                        final int finalIndex = i;
                        // Each story gets a freshly inflated row, so strip rows are rebuilt on
                        // every bind of this holder.
                        inflater = LayoutInflater.from(mContext);
                        final View topStoriesItem = inflater.inflate(R.layout.top_stories_item, null, false);
                        // The index stored in the tag is what the click handler reads back, giving
                        // the story's index in topStoriesList.
                        topStoriesItem.setTag(i);
                        final ImageView ivItemPicture = topStoriesItem.findViewById(R.id.ivPicture);
                        final TextviewEkmukta tvHeadline = topStoriesItem.findViewById(R.id.tvTitle);
                        final TextviewEkmukta tvItemSponsored = topStoriesItem.findViewById(R.id.tvSponsored);
                        // A story whose image URL and headline are both empty is kept in the strip
                        // but hidden.
                        if (topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase("")
                                && topStoriesList.get(i).getHeadline().equalsIgnoreCase("")) {
                            topStoriesItem.setVisibility(View.GONE);
                        } else {
                            topStoriesItem.setVisibility(View.VISIBLE);
                        }
                        // The image is loaded only for a non-null, non-empty URL, so an empty one
                        // keeps whatever the layout provides.
                        if (topStoriesList.get(i).getImages().get(0).getMediumImage() != null && !topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase("")) {
                            Glide.with(mContext).load(topStoriesList.get(i).getImages().get(0).getMediumImage()).centerCrop().skipMemoryCache(false).placeholder(R.drawable.article_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivItemPicture);
                        }
                        try {
                            if (topStoriesList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                                tvItemSponsored.setVisibility(View.VISIBLE);
                                tvItemSponsored.setText(R.string.sponsored_text);
                            } else {
                                tvItemSponsored.setVisibility(View.GONE);
                                tvItemSponsored.setText("");
                            }
                        } catch (Exception ex) {
                            //do nothing
                        }
                        // Top-story headlines use the older Html.fromHtml call without an image
                        // getter, so no premium marker is added here.
                        tvHeadline.setText(Html.fromHtml(topStoriesList.get(finalIndex).getHeadline()));
                        topStoriesItem.setOnClickListener(v -> {
                            int index = (int) v.getTag();
                            // Reports the story's index in topStoriesList, not an adapter
                            // position.
                            listener.onTopStoriesItemClick(v, index);
                        });
                        holder1.llTopStoriesList.addView(topStoriesItem);
                    }
                } else {
                    holder1.llTopStories.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                //do nothing
            }
            if (item != null) {
                // From here on the article at position 0 is bound exactly as in the first-row
                // layout, sticky ad included.
                Glide.with(mContext).load(item.getImages().get(0).getMediumImage()).centerCrop().skipMemoryCache(false).placeholder(R.drawable.article_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder1.ivPicture);
                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        holder1.tvSponsored.setVisibility(View.VISIBLE);
                        holder1.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        holder1.tvSponsored.setVisibility(View.GONE);
                        holder1.tvSponsored.setText("");
                    }
                } catch (Exception ex) {
                    //do nothing
                }
                if (item.getLiveBlog().equals("yes")) {
                    holder1.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(holder1.liveRipple);
                } else {
                    holder1.live.setVisibility(View.GONE);
                }
                String hlp = item.getHeadline();
                if (item.getIs_premium().equalsIgnoreCase("yes")) {
                    hlp = hlp + "<img src=\"premium\"/> ";
                }
                Spanned sp = HtmlCompat.fromHtml(hlp,
                        HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext),
                        null);

                holder1.tvTitle.setText(sp);
                holder1.tvTime.setText(AppUtil.getTimeAgo(item.getUpdationdate() * 1000L));
                try {
                    holder1.tvTitle.setSelected(((Home) mContext).realmController.isRead(item));
                } catch (Exception ex) {
                    //do nothing
                }
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    holder1.tvTitle.setSelected(true);
                });

                if (item.getPosttype().equalsIgnoreCase("videos")
                        || item.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    holder1.ivBookmark.setVisibility(View.GONE);
                } else {
                    holder1.ivBookmark.setVisibility(View.VISIBLE);
                }

                holder1.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(item));

                if (showLoadMore && position == articleList.size() - 1) {
                    holder1.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    holder1.pbLoadMore.setVisibility(View.GONE);
                }
                if (position == 0 && holder1.adView.getVisibility() == View.GONE) {
                    ShowAd.loadTopStickyAd((Activity) mContext, holder1.adView, ShowAd.getAdCode(key, 0));
                }
            }
        }

    }

    public void setLoadMore(boolean loadMore) {
        // Rebinds every visible row so the spinner leaves the old last row and appears on the
        // current one.
        showLoadMore = loadMore;
        notifyDataSetChanged();
    }

    /**
     * Holder for both the large and small article layouts; views are looked up once when the
     * holder is created.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout live;
        ImageView liveRipple;
        TextView tvSponsored;
        ImageView ivPicture;
        ImageView ivBookmark;
        ImageView ivShare;
        TextviewEkmukta tvTitle;
        TextView tvTime;
        ProgressBar pbLoadMore;

        ArticleViewHolder(View itemView) {
            super(itemView);

            live = (LinearLayout) itemView.findViewById(R.id.live);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            tvSponsored = (TextView) itemView.findViewById(R.id.tvSponsored);
            ivPicture = (ImageView) itemView.findViewById(R.id.ivPicture);
            ivBookmark = (ImageView) itemView.findViewById(R.id.ivBookmark);
            ivShare = (ImageView) itemView.findViewById(R.id.ivShare);
            tvTitle = (TextviewEkmukta) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            pbLoadMore = (ProgressBar) itemView.findViewById(R.id.pbLoadMore);

            // Bookmark and share ask for the holder's current adapter position at click time,
            // unlike the row click set during binding.
            ivBookmark.setOnClickListener(view -> listener.onBookmarkClick(view, getAdapterPosition()));

            ivShare.setOnClickListener(view -> listener.onShareClick(view, getAdapterPosition()));
        }
    }

    /**
     * Holder for the first-row layout; like the others it sets bookmark and share listeners once,
     * at creation.
     */
    public class ArticleViewHolderFirst extends RecyclerView.ViewHolder {
        LinearLayout live;
        ImageView liveRipple;
        TextView tvSponsored;
        ImageView ivPicture;
        ImageView ivBookmark;
        ImageView ivShare;
        TextviewEkmukta tvTitle;
        TextView tvTime;
        ProgressBar pbLoadMore;
        RelativeLayout adView;

        ArticleViewHolderFirst(View itemView) {
            super(itemView);

            live = (LinearLayout) itemView.findViewById(R.id.live);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            tvSponsored = (TextView) itemView.findViewById(R.id.tvSponsored);
            ivPicture = (ImageView) itemView.findViewById(R.id.ivPicture);
            ivBookmark = (ImageView) itemView.findViewById(R.id.ivBookmark);
            ivShare = (ImageView) itemView.findViewById(R.id.ivShare);
            tvTitle = (TextviewEkmukta) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            pbLoadMore = (ProgressBar) itemView.findViewById(R.id.pbLoadMore);

            ivBookmark.setOnClickListener(view -> listener.onBookmarkClick(view, getAdapterPosition()));

            ivShare.setOnClickListener(view -> listener.onShareClick(view, getAdapterPosition()));
            // Container checked for GONE before the sticky ad at position 0 is requested.
            adView = (RelativeLayout) itemView.findViewById(R.id.adView);
        }
    }

    /**
     * Holder for position 0 when top stories exist: the strip container and its list plus the same
     * article fields as the first row.
     */
    public class ArticleViewHolderTopStories extends RecyclerView.ViewHolder {
        LinearLayout llTopStoriesList, llTopStories;
        LinearLayout live;
        ImageView liveRipple;
        TextView tvSponsored;
        ImageView ivPicture;
        ImageView ivBookmark;
        ImageView ivShare;
        TextviewEkmukta tvTitle;
        TextView tvTime;
        ProgressBar pbLoadMore;
        RelativeLayout adView;

        ArticleViewHolderTopStories(View itemView) {
            super(itemView);

            // llTopStories is the section shown or hidden as a whole; llTopStoriesList receives
            // the inflated story rows.
            llTopStoriesList = itemView.findViewById(R.id.llTopStoriesList);
            llTopStories = itemView.findViewById(R.id.llTopStories);
            live = (LinearLayout) itemView.findViewById(R.id.live);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            tvSponsored = (TextView) itemView.findViewById(R.id.tvSponsored);
            ivPicture = (ImageView) itemView.findViewById(R.id.ivPicture);
            ivBookmark = (ImageView) itemView.findViewById(R.id.ivBookmark);
            ivShare = (ImageView) itemView.findViewById(R.id.ivShare);
            tvTitle = (TextviewEkmukta) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            pbLoadMore = (ProgressBar) itemView.findViewById(R.id.pbLoadMore);

            ivBookmark.setOnClickListener(view -> listener.onBookmarkClick(view, getAdapterPosition()));

            ivShare.setOnClickListener(view -> listener.onShareClick(view, getAdapterPosition()));
            adView = (RelativeLayout) itemView.findViewById(R.id.adView);
        }
    }

    /**
     * Holder for rows that carry an inline ad slot beside the article.
     */
    public class ArticleViewHolderAd extends RecyclerView.ViewHolder {
        LinearLayout live;
        ImageView liveRipple;
        TextView tvSponsored;
        ImageView ivPicture;
        ImageView ivBookmark;
        ImageView ivShare;
        TextviewEkmukta tvTitle;
        TextView tvTime;
        ProgressBar pbLoadMore;
        RelativeLayout adView;
        RelativeLayout adViewLayout;

        ArticleViewHolderAd(View itemView) {
            super(itemView);

            live = (LinearLayout) itemView.findViewById(R.id.live);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            tvSponsored = (TextView) itemView.findViewById(R.id.tvSponsored);
            ivPicture = (ImageView) itemView.findViewById(R.id.ivPicture);
            ivBookmark = (ImageView) itemView.findViewById(R.id.ivBookmark);
            ivShare = (ImageView) itemView.findViewById(R.id.ivShare);
            tvTitle = (TextviewEkmukta) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            pbLoadMore = (ProgressBar) itemView.findViewById(R.id.pbLoadMore);

            // adView is looked up by the adRectangle id; both it and adViewLayout are handed to
            // ShowAd when the slot loads.
            adView = (RelativeLayout) itemView.findViewById(R.id.adRectangle);
            adViewLayout = (RelativeLayout) itemView.findViewById(R.id.adViewLayout);

            ivBookmark.setOnClickListener(view -> listener.onBookmarkClick(view, getAdapterPosition()));

            ivShare.setOnClickListener(view -> listener.onShareClick(view, getAdapterPosition()));
        }
    }

    /**
     * Callbacks for taps from every row type; the position argument is an article position, except
     * for onTopStoriesItemClick, where it is an index into topStoriesList.
     */
    public interface ArticleAdapterListener {
        void onTopStoriesItemClick(View v, int position);

        void onItemClick(View v, int position);

        void onBookmarkClick(View v, int position);

        void onShareClick(View v, int position);
    }
}
