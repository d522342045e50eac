/*
 * Shows a growing list of articles in a RecyclerView and picks a row layout for each position.
 * Position 0 is a lead row, which carries a top stories block when topStoriesList holds items. Ad
 * rows sit at the first two nonzero multiples of a spacing value read from shared preferences, and
 * plain rows fill every other position. updateList appends items while dropping ids it already
 * holds, and getItemId hands those ids to RecyclerView as stable ids. onBindViewHolder fills each
 * holder from its Item, asks the Home activity's realmController for read and bookmark state, and
 * forwards row, share and bookmark taps to the TopPhotoSectionAdapterListener.
 */
package com.belretra.android.kotlin.topmenu.adapter;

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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopPhotoSectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder, so each
     * code must map to one holder class in both places.
     */
    private final int TYPE_SMALL = 102;
    private final int TYPE_FIRST_SMALL = 103;
    private final int TYPE_AD_ITEM = 104;//ad
    private final int TYPE_TOP_STORIES = 105;
    /**
     * Items for the block inside the position-0 row; getItemViewType reads it only for position 0,
     * and a null or empty list falls back to TYPE_FIRST_SMALL.
     */
    List<Item> topStoriesList;
    private List<Item> articleList;
    /**
     * Ids of every item in articleList, kept in step with it by updateList and clear so that the
     * same article is never added twice.
     */
    private Set<Integer> uniqueIds = new HashSet<>();
    Context mContext;
    TopPhotoSectionAdapterListener listener;
    /**
     * When true, the last row shows its progress bar on its next bind; setLoadMore changes it.
     */
    private boolean showLoadMore;
    /**
     * Section key: "latest-videos" turns on the video icon, and the key is also passed to
     * ShowAd.getAdCode to pick the ad code for each slot.
     */
    String key;
    /**
     * Ad spacing, kept as a string and parsed with Integer.parseInt on every use, so it must hold
     * a positive integer; with "5" the ad rows fall at positions 5 and 10.
     */
    private String lPapUrl = "5";

    /**
     * Starts with an empty list and no load-more row, then overrides the spacing from the stored
     * "lpap_url" value; an empty stored value, or an exception thrown by the read, leaves the
     * spacing at "5".
     */
    public TopPhotoSectionListAdapter(Context mContext, TopPhotoSectionAdapterListener listener, String key) {
        articleList = new ArrayList<>();
        this.mContext = mContext;
        this.listener = listener;
        showLoadMore = false;
        // Stable ids have to be switched on before the adapter is attached; getItemId supplies
        // them.
        setHasStableIds(true);
        this.key = key;
        try {
            lPapUrl = SharedPrefManager.read("lpap_url", "");
            if (lPapUrl.equalsIgnoreCase("")) {
                lPapUrl = "5";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both collections are emptied together; if uniqueIds kept its entries, a later updateList
     * would silently skip the same articles.
     */
    public void clear() {
        articleList.clear();
        uniqueIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends in arrival order and skips any item whose id is already in uniqueIds, including
     * repeats within the same batch. For example, holding ids {1,2} and given [2,3,3] adds only 3.
     * Existing rows keep their positions.
     */
    public void updateList(List<Item> newArticles) {
        for (Item article : newArticles) {
            if (!uniqueIds.contains(article.getId())) {
                articleList.add(article);
                uniqueIds.add(article.getId());
            }
        }
        // The whole list is rebound rather than only the inserted range, so every visible row
        // reruns onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_photo_section_ad, parent, false);
            return new ArticleViewHolderAd(view);
        } else if (viewType == 101) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_photo_section, parent, false);
            return new ArticleViewHolder(view);
        } else if (viewType == TYPE_SMALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_photo_section, parent, false);
            return new ArticleViewHolder(view);
        } else if (viewType == TYPE_FIRST_SMALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_photo_section, parent, false);
            return new ArticleViewHolderFirst(view);
        } else if (viewType == TYPE_TOP_STORIES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_stories_layout, parent, false);
            return new ArticleViewHolderTopStories(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same Item feeds every holder type; the holder's class, fixed by getItemViewType,
        // decides which fields are bound and whether an ad is requested.
        Item article = articleList.get(position);
        if (holder instanceof ArticleViewHolderAd) {
            final ArticleViewHolderAd viewHolderAd = (ArticleViewHolderAd) holder;
            if (article != null) {
                // Takes the first image only, so each item needs at least one image entry; an
                // empty list throws here.
                Glide.with(mContext).load(article.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolderAd.ivPicture);

                // If key or the sponsored flag is null, the exception is swallowed, and the views
                // left unset keep whatever state this recycled holder had from an earlier item.
                try {

                    if (key.equalsIgnoreCase("latest-videos")) {
                        viewHolderAd.ivVideoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderAd.ivVideoIcon.setVisibility(View.GONE);
                    }
                    if (article.getIs_sponsored().equalsIgnoreCase("yes")) {
                        viewHolderAd.tvSponsored.setVisibility(View.VISIBLE);
                        viewHolderAd.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        viewHolderAd.tvSponsored.setVisibility(View.GONE);
                        viewHolderAd.tvSponsored.setText("");
                    }
                } catch (Exception e) {
                }

                // Matched case-sensitively with equals, unlike the equalsIgnoreCase checks on the
                // other flags, and outside any try, so the live flag must be non-null.
                if (article.getLiveBlog().equals("yes")) {
                    viewHolderAd.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(viewHolderAd.liveRipple);
                } else {
                    viewHolderAd.live.setVisibility(View.GONE);
                }

                // Premium items get an img tag appended to the headline; HtmlCompat passes its src
                // value "premium" to LocalDrawableImageGetter to produce the drawable shown after
                // the title.
                String title = article.getHeadline();
                if (article.getIs_premium().equalsIgnoreCase("yes")) {
                    title = title + "<img src=\"premium\"/> ";
                }
                Spanned htmlText = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST, new LocalDrawableImageGetter(mContext), null);
                viewHolderAd.tvTitle.setText(htmlText);
                // The stored update time is multiplied by 1000 before AppUtil.getTimeAgo formats
                // it.
                viewHolderAd.tvTime.setText(AppUtil.getTimeAgo((long) (article.getUpdationdate() * 1000L)));
                try {
                    // The title's selected state mirrors the read flag from realmController; this
                    // cast requires mContext to be a Home instance, and any failure here leaves
                    // the state set by the previous bind.
                    viewHolderAd.tvTitle.setSelected(((Home) mContext).realmController.isRead(article));
                } catch (Exception e) {
                }
                holder.itemView.setTag(position);
                // The lambda captures the position and item from this bind. It also marks the
                // title selected at once, so the row looks read without waiting for a rebind.
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position, article);
                    viewHolderAd.tvTitle.setSelected(true);
                });

                viewHolderAd.ivShare.setOnClickListener(v -> listener.onShareClick(v, position, article));
                viewHolderAd.ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, position, article));

                // Bookmarking is hidden for videos and galleries, and shown for other types.
                if (article.getPosttype().equalsIgnoreCase("videos") || article.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    viewHolderAd.ivBookmark.setVisibility(View.GONE);
                } else {
                    viewHolderAd.ivBookmark.setVisibility(View.VISIBLE);
                }

                // Unlike the read lookup, this call is not wrapped in a try, so a context that is
                // not Home throws from here.
                viewHolderAd.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(article));

                // Only the final row can show the spinner, and only while showLoadMore is set; the
                // other rows hide it, because a recycled holder may still show it.
                if (showLoadMore && position == articleList.size() - 1) {
                    viewHolderAd.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    viewHolderAd.pbLoadMore.setVisibility(View.GONE);
                }

                // Ad rows exist only at spacing n and 2n, so position / n is 1 or 2 here. With n =
                // 5, position 5 gives 5/5 = 1 and requests ad code slot 1, and position 10 gives 2
                // and requests slot 2.
                if (position / Integer.parseInt(lPapUrl) == 1) {
                    // A load is requested only while adViewLayout is GONE; a layout that is
                    // already visible is left alone when the row is rebound.
                    if (viewHolderAd.adViewLayout.getVisibility() == View.GONE) {
                        ShowAd.loadAdArticlePageMid((Activity) mContext, viewHolderAd.adViewLayout, viewHolderAd.adView, ShowAd.getAdCode(key, 1));
                    }

                } else if (position / Integer.parseInt(lPapUrl) == 2) {
                    if (viewHolderAd.adViewLayout.getVisibility() == View.GONE) {
                        ShowAd.loadAdArticlePageMid((Activity) mContext, viewHolderAd.adViewLayout, viewHolderAd.adView, ShowAd.getAdCode(key, 2));
                    }
                }

            }
        } else if (holder instanceof ArticleViewHolderFirst) {
            // Binds the lead row used when there are no top stories. It follows the plain row
            // steps, with a center-cropped image and a top sticky ad.
            final ArticleViewHolderFirst viewHolder = (ArticleViewHolderFirst) holder;
            if (article != null) {
                Glide.with(mContext).load(article.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivPicture);

                try {
                    if (key.equalsIgnoreCase("latest-videos")) {
                        viewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivVideoIcon.setVisibility(View.GONE);
                    }
                    if (article.getIs_sponsored().equalsIgnoreCase("yes")) {
                        viewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        viewHolder.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        viewHolder.tvSponsored.setVisibility(View.GONE);
                        viewHolder.tvSponsored.setText("");
                    }
                } catch (Exception e) {
                }

                if (article.getLiveBlog().equals("yes")) {
                    viewHolder.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(viewHolder.liveRipple);
                } else {
                    viewHolder.live.setVisibility(View.GONE);
                }

                String title = article.getHeadline();
                if (article.getIs_premium().equalsIgnoreCase("yes")) {
                    title = title + "<img src=\"premium\"/> ";
                }
                Spanned htmlText = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST, new LocalDrawableImageGetter(mContext), null);

                viewHolder.tvTitle.setText(htmlText);
                viewHolder.tvTime.setText(AppUtil.getTimeAgo((long) (article.getUpdationdate() * 1000L)));
                try {
                    viewHolder.tvTitle.setSelected(((Home) mContext).realmController.isRead(article));
                } catch (Exception e) {
                }
                holder.itemView.setTag(position);

                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position, article);
                    viewHolder.tvTitle.setSelected(true);
                });

                viewHolder.ivShare.setOnClickListener(v -> listener.onShareClick(v, position, article));
                viewHolder.ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, position, article));

                if (article.getPosttype().equalsIgnoreCase("videos") || article.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    viewHolder.ivBookmark.setVisibility(View.GONE);
                } else {
                    viewHolder.ivBookmark.setVisibility(View.VISIBLE);
                }

                viewHolder.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(article));

                if (showLoadMore && position == articleList.size() - 1) {
                    viewHolder.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.pbLoadMore.setVisibility(View.GONE);
                }
                // Only position 0 gets this holder, so the sticky ad uses ad code slot 0 and is
                // requested only while adView is still GONE.
                if (position == 0) {
                    if (viewHolder.adView.getVisibility() == View.GONE) {
                        ShowAd.loadTopStickyAd((Activity) mContext, viewHolder.adView, ShowAd.getAdCode(key, 0));
                    }
                }


            }
        } else if (holder instanceof ArticleViewHolder) {
            // Plain rows bind the same fields as the others, but their image is loaded without
            // centerCrop and they request no ad.
            final ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
            if (article != null) {
                Glide.with(mContext).load(article.getImages().get(0).getMediumImage())
                        .skipMemoryCache(false).placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivPicture);
                try {
                    if (key.equalsIgnoreCase("latest-videos")) {
                        viewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivVideoIcon.setVisibility(View.GONE);
                    }
                    if (article.getIs_sponsored().equalsIgnoreCase("yes")) {
                        viewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        viewHolder.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        viewHolder.tvSponsored.setVisibility(View.GONE);
                        viewHolder.tvSponsored.setText("");
                    }
                } catch (Exception e) {
                }

                if (article.getLiveBlog().equals("yes")) {
                    viewHolder.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(viewHolder.liveRipple);
                } else {
                    viewHolder.live.setVisibility(View.GONE);
                }

                String title = article.getHeadline();
                if (article.getIs_premium().equalsIgnoreCase("yes")) {
                    title = title + "<img src=\"premium\"/> ";
                }
                Spanned htmlText = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST, new LocalDrawableImageGetter(mContext), null);
                viewHolder.tvTitle.setText(htmlText);
                viewHolder.tvTime.setText(AppUtil.getTimeAgo((long) (article.getUpdationdate() * 1000L)));
                try {
                    viewHolder.tvTitle.setSelected(((Home) mContext).realmController.isRead(article));
                } catch (Exception e) {
                }
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position, article);
                    viewHolder.tvTitle.setSelected(true);
                });

                viewHolder.ivShare.setOnClickListener(v -> listener.onShareClick(v, position, article));
                viewHolder.ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, position, article));

                if (article.getPosttype().equalsIgnoreCase("videos") || article.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    viewHolder.ivBookmark.setVisibility(View.GONE);
                } else {
                    viewHolder.ivBookmark.setVisibility(View.VISIBLE);
                }

                viewHolder.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(article));

                if (showLoadMore && position == articleList.size() - 1) {
                    viewHolder.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.pbLoadMore.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ArticleViewHolderTopStories) {
            // The top stories row carries both the stories block and the lead article for position
            // 0.
            final ArticleViewHolderTopStories viewHolder = (ArticleViewHolderTopStories) holder;

            // A recycled holder still holds the child views added on its last bind; clearing them
            // first keeps the stories from stacking up on each rebind.
            viewHolder.llTopStoriesList.removeAllViews();
            try {

                // The block is shown for 1 to 10 stories; a list longer than 10 hides the whole
                // block instead of showing a truncated one.
                if (topStoriesList.size() > 0 && topStoriesList.size() <= 10) {

                    viewHolder.llTopStories.setVisibility(View.VISIBLE);

                    for (int i = 0; i < topStoriesList.size(); i++) {
                        // Each story gets a freshly inflated top_stories_item with a null parent;
                        // addView attaches it below.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.top_stories_item, null, false);
                        // The story's index within topStoriesList is stored as the view's tag.
                        view.setTag(i);
                        ImageView ivPicture = view.findViewById(R.id.ivPicture);
                        TextviewEkmukta tvTitle = view.findViewById(R.id.tvTitle);
                        TextviewEkmukta tvSponsored = view.findViewById(R.id.tvSponsored);
                        // A story is hidden only when it has neither an image URL nor a headline;
                        // either one alone keeps it visible.
                        if ((topStoriesList.get(i).getImages().get(0).getMediumImage() == null || topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase("")) && (topStoriesList.get(i).getHeadline().equalsIgnoreCase(""))) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                        // Glide runs only for a non-empty URL; otherwise ivPicture keeps whatever
                        // the freshly inflated layout gives it.
                        if (topStoriesList.get(i).getImages().get(0).getMediumImage() != null && (!topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase(""))) {
                            Glide.with(mContext).load(topStoriesList.get(i).getImages().get(0).getMediumImage())
                                    .centerCrop()
                                    .skipMemoryCache(false)
                                    .placeholder(R.drawable.article_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                        }
                        // A null sponsored flag on one story is caught here, so the loop goes on
                        // to its title and the remaining stories.
                        try {
                            if (topStoriesList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                                tvSponsored.setVisibility(View.VISIBLE);
                                tvSponsored.setText(R.string.sponsored_text);
                            } else {
                                tvSponsored.setVisibility(View.GONE);
                                tvSponsored.setText("");
                            }
                        } catch (Exception e) {
                        }

                        // Story headlines go through Html.fromHtml without an image getter, so
                        // premium tags are not added here.
                        tvTitle.setText(Html.fromHtml(topStoriesList.get(i).getHeadline()));
                        view.setOnClickListener(v -> {
                            int pos = (int) v.getTag();
                        });
                        viewHolder.llTopStoriesList.addView(view);
                    }
                } else {
                    viewHolder.llTopStories.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }


            // Binds the lead article under the stories block. This holder has no video icon, so
            // the latest-videos check is skipped.
            if (article != null) {
                Glide.with(mContext).load(article.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivPicture);

                try {
                    if (article.getIs_sponsored().equalsIgnoreCase("yes")) {
                        viewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        viewHolder.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        viewHolder.tvSponsored.setVisibility(View.GONE);
                        viewHolder.tvSponsored.setText("");
                    }
                } catch (Exception e) {
                }

                if (article.getLiveBlog().equals("yes")) {
                    viewHolder.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(viewHolder.liveRipple);
                } else {
                    viewHolder.live.setVisibility(View.GONE);
                }

                String title = article.getHeadline();
                if (article.getIs_premium().equalsIgnoreCase("yes")) {
                    title = title + "<img src=\"premium\"/> ";
                }
                Spanned htmlText = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST, new LocalDrawableImageGetter(mContext), null);

                viewHolder.tvTitle.setText(htmlText);
                viewHolder.tvTime.setText(AppUtil.getTimeAgo((long) (article.getUpdationdate() * 1000L)));
                try {
                    viewHolder.tvTitle.setSelected(((Home) mContext).realmController.isRead(article));
                } catch (Exception e) {
                }
                holder.itemView.setTag(position);

                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position, article);
                    viewHolder.tvTitle.setSelected(true);
                });

                viewHolder.ivShare.setOnClickListener(v -> listener.onShareClick(v, position, article));
                viewHolder.ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, position, article));

                if (article.getPosttype().equalsIgnoreCase("videos") || article.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    viewHolder.ivBookmark.setVisibility(View.GONE);
                } else {
                    viewHolder.ivBookmark.setVisibility(View.VISIBLE);
                }

                viewHolder.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(article));

                if (showLoadMore && position == articleList.size() - 1) {
                    viewHolder.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.pbLoadMore.setVisibility(View.GONE);
                }
                // getItemViewType only gives this holder to position 0, so this branch is where
                // slot 0's sticky ad is requested when there are top stories.
                if (position == 0) {
                    if (viewHolder.adView.getVisibility() == View.GONE) {
                        ShowAd.loadTopStickyAd((Activity) mContext, viewHolder.adView, ShowAd.getAdCode(key, 0));
                    }
                }


            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null; the constructor always creates a list, so in practice
        // this is its size.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are on, so RecyclerView matches rows by this value across rebinds. The id is
        // the article's id, which updateList keeps unique, not its position.
        return articleList.get(position).getId();
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (topStoriesList != null && topStoriesList.size() > 0) {
                return TYPE_TOP_STORIES;
            } else {
                return TYPE_FIRST_SMALL;
            }
        } else if (position / Integer.parseInt(lPapUrl) < 3 && position % Integer.parseInt(lPapUrl) == 0) {
            return TYPE_AD_ITEM;
        } else {
            return TYPE_SMALL;
        }
    }

    /**
     * Only stores the flag and does not notify, so the spinner appears or hides the next time the
     * last row is bound.
     */
    public void setLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }

    /**
     * Callbacks for row, share and bookmark taps; each receives the tapped view, the position
     * captured at bind time, and the bound Item.
     */
    public interface TopPhotoSectionAdapterListener {
        void onItemClick(View v, int position, Item article);

        void onShareClick(View v, int position, Item article);

        void onBookmarkClick(View v, int position, Item article);
    }

    /**
     * Holds the stories containers plus the lead article's views; adView takes the top sticky ad.
     */
    public class ArticleViewHolderTopStories extends RecyclerView.ViewHolder {
        LinearLayout live, llTopStories, llTopStoriesList;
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
            llTopStoriesList = (LinearLayout) itemView.findViewById(R.id.llTopStoriesList);
            llTopStories = (LinearLayout) itemView.findViewById(R.id.llTopStories);

            live = (LinearLayout) itemView.findViewById(R.id.live);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            tvSponsored = (TextView) itemView.findViewById(R.id.tvSponsored);
            ivPicture = (ImageView) itemView.findViewById(R.id.ivPicture);
            ivBookmark = (ImageView) itemView.findViewById(R.id.ivBookmark);
            ivShare = (ImageView) itemView.findViewById(R.id.ivShare);
            tvTitle = (TextviewEkmukta) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            pbLoadMore = (ProgressBar) itemView.findViewById(R.id.pbLoadMore);
            adView = (RelativeLayout) itemView.findViewById(R.id.adView);

        }
    }

    /**
     * Same lead views as the plain holder, plus adView for the sticky ad requested at position 0.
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
        ImageView ivVideoIcon;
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
            ivVideoIcon = (ImageView) itemView.findViewById(R.id.ivVideoIcon);
            adView = (RelativeLayout) itemView.findViewById(R.id.adView);
        }
    }

    /**
     * Holder for plain rows; it has no ad container, so no ad is requested from it.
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
        ImageView ivVideoIcon;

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
            ivVideoIcon = (ImageView) itemView.findViewById(R.id.ivVideoIcon);
        }
    }

    /**
     * Holder for ad rows: adViewLayout's visibility decides whether a load is requested, and both
     * containers are passed to ShowAd.loadAdArticlePageMid.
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
        ImageView ivVideoIcon;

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
            // The adView field is looked up by the adRectangle id, not by an id named adView.
            adView = (RelativeLayout) itemView.findViewById(R.id.adRectangle);
            adViewLayout = (RelativeLayout) itemView.findViewById(R.id.adViewLayout);
            ivVideoIcon = (ImageView) itemView.findViewById(R.id.ivVideoIcon);
        }
    }
}
