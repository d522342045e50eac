/*
 * A RecyclerView adapter for a feed of articles that the user can open, share and bookmark. Row 0
 * is a top-stories block when the top-stories list is non-empty, otherwise a first-article row.
 * Rows at the first two multiples of an ad interval get an ad layout, and every other row is a
 * small article row. updateList appends only articles whose id is new and stores the given
 * top-stories list. onBindViewHolder fills each holder from articleList and asks the hosting Home
 * activity's realmController for read and bookmark state, so the context passed in must be that
 * activity. Clicks are forwarded to an ArticleAdapterListener, and setLoadMore controls a progress
 * bar on the last row.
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

/**
 * Holds two lists: articleList drives item count, positions and stable ids, while topStoriesList
 * is only drawn inside the row-0 header and decides whether row 0 uses the header layout.
 */
public class TopMenuSectionAdapterData extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these view-type codes and onCreateViewHolder maps them to layouts;
     * each code must stay distinct.
     */
    private final int TYPE_LARGE = 101;
    private final int TYPE_SMALL = 102;
    private final int TYPE_FIRST_SMALL = 103;
    private final int TYPE_AD_ITEM=104;
    private final int TYPE_TOP_STORIES = 105;

    /**
     * Feed rows in display order; index i is adapter position i, including row 0 when it is shown
     * as the top-stories header.
     */
    private List<Item> articleList;
    /**
     * Replaced by reference in updateList and may become null there, so the code that reads it
     * checks for null first.
     */
    private List<Item> topStoriesList;
    /**
     * Ids of every article in articleList, used to skip repeats when a later page holds items
     * already shown; clear() must empty it together with the list.
     */
    private Set<Integer> uniqueIds;
    ArticleAdapterListener listener;
    /**
     * Read at bind time only; changing it does not re-bind the last row by itself.
     */
    private boolean showLoadMore;
    Context mContext;
    /**
     * Passed to ShowAd.getAdCode together with slot 0, 1 or 2 to choose an ad code for the top and
     * mid-list ads.
     */
    String key;
    // interval between in-list ad positions
    private String lPapUrl="5";

    /**
     * Callbacks for row interactions. The first three receive the adapter position captured when
     * the row was bound, plus its article.
     */
    public interface ArticleAdapterListener {
        void onItemClick(View v, int position, Item article);

        void onBookmarkClick(View v, int position, Item article);

        void onShareClick(View v, int position, Item article);
        /**
         * The index here points into the top-stories list, not into articleList, because each
         * story row is tagged with its own loop index.
         */
        void onTopStoriesItemClick(View v, int position);
    }

    /**
     * The context is cast to Activity and Home during binding, so it must be the Home activity.
     */
    public TopMenuSectionAdapterData(Context context, ArticleAdapterListener listener,String key) {
        mContext = context;
        uniqueIds = new HashSet<Integer>();
        articleList = new ArrayList<>();
        topStoriesList = new ArrayList<>();
        this.listener = listener;
        showLoadMore = false;
        // Stable ids come from getItemId. They let RecyclerView match rows across
        // notifyDataSetChanged, which both list updates call.
        setHasStableIds(true);
        this.key=key;

        // An empty stored value keeps the default interval of 5. The value must parse as a
        // positive integer, because it is parsed and used as a divisor on every view-type query
        // and bind.
        try {
            lPapUrl=SharedPrefManager.read("lpap_url", "");
            if(lPapUrl.equalsIgnoreCase(""))
                lPapUrl="5";
        }catch (Exception e){}
    }

    /**
     * Empties the feed, the top stories and the id set together, so that articles loaded later
     * with old ids are accepted again.
     */
    public void clear() {
        articleList.clear();
        // topStoriesList can be null here, because updateList stores whatever reference it is
        // given.
        if(topStoriesList != null)
            topStoriesList.clear();
        uniqueIds.clear();
        notifyDataSetChanged();
    }
    /**
     * Appends a page of articles and replaces the top stories. An article whose id is already
     * present is dropped, whether it came in an earlier call or earlier in the same batch. For
     * example, with ids [3,4] loaded, the batch [4,5,5] adds only 5.
     */
    public void updateList(List<Item> items, List<Item> topStoriesItems) {
        // The list is stored as given, not copied, so later changes made by the caller to that
        // list show up here without a notify call.
        topStoriesList = topStoriesItems;
        // Order is kept: new articles go to the end in the order they arrive. A repeated id is
        // skipped even if that article's content has changed since it was first added.
        for (Item item : items) {
            if (!uniqueIds.contains(item.getId())) {

                // Item not present, add it to the list
                articleList.add(item);

                // Add the ID to the set to mark it as present
                uniqueIds.add(item.getId());
            }
        }
        // A full refresh redraws every row. This is also what makes a changed top-stories list or
        // row-0 type appear.
        notifyDataSetChanged();
    }

    /**
     * Each view type gets its own layout and holder. The large and small types share
     * ArticleViewHolder, and the other three types each have a holder class with extra fields for
     * ads or top stories.
     */
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The ad row inflates its own layout, which holds both an article and the mid-list ad
        // containers.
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
        return null;
    }

    /**
     * Every branch binds the article at this position: image, sponsored label, live badge,
     * headline, time, read state, click handlers, bookmark state and load-more bar. The ad and
     * first-row branches also load ads, and the top-stories branch first rebuilds its story rows.
     * Branches are chosen by holder class, so their order matters only if holder classes come to
     * share a type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Every view type, including the top-stories header at row 0, shows an article from
        // articleList, so row 0 always consumes the first article.
        final Item article = articleList.get(position);

        // Ad rows, by getItemViewType, appear only at the first two multiples of the interval, for
        // example positions 5 and 10 with interval 5.
        if (holder instanceof ArticleViewHolderAd) {
            ArticleViewHolderAd articleViewHolder = (ArticleViewHolderAd) holder;
            if (article != null) {
                // The image comes from the first entry of the article's image list, so each
                // article needs at least one image.
                Glide.with(mContext)
                        .load(article.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleViewHolder.ivPicture);

                // Any exception while reading the sponsored flag, such as a null value, is
                // swallowed and leaves the label as the recycled view last had it.
                try {
                    if (!article.getIs_sponsored().equalsIgnoreCase("yes")) {
                        articleViewHolder.tvSponsored.setVisibility(View.GONE);
                        articleViewHolder.tvSponsored.setText("");
                    } else {
                        articleViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        articleViewHolder.tvSponsored.setText(R.string.sponsored_text);
                    }
                } catch (Exception e) {
                }
                // The badge is hidden again for other articles, because a recycled holder may
                // still show it from an earlier article.
                if (article.getLiveBlog().equals("yes")) {
                    articleViewHolder.live.setVisibility(View.VISIBLE);

                    // Glide loads the raw resource into the ripple view each time a live article
                    // is bound.
                    Glide.with(mContext)
                            .load(R.raw.live_ripple)
                            .into(articleViewHolder.liveRipple);
                } else {
                    articleViewHolder.live.setVisibility(View.GONE);
                }

                // For premium articles an img tag is appended. Its src is resolved to a drawable
                // by LocalDrawableImageGetter when the HTML is parsed below.
                String headline;
                if (article.getIs_premium().equalsIgnoreCase("yes"))
                {
                    headline = article.getHeadline() + "<img src=\"premium\"/> ";
                } else {
                    headline = article.getHeadline();
                }

                // Compact mode parses the headline HTML, so markup in headlines is rendered rather
                // than shown as text.
                Spanned spann = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                articleViewHolder.tvTitle.setText(spann);

                // The stored update time is in seconds and is turned into milliseconds. The L
                // suffix makes the product a long, for example 1,700,000,000 becomes
                // 1,700,000,000,000 without int overflow.
                articleViewHolder.tvTime.setText(AppUtil.getTimeAgo(article.getUpdationdate() * 1000L));

                // A selected title marks an article already read. A failed lookup or cast is
                // ignored and keeps the previous selection state.
                try {
                    articleViewHolder.tvTitle.setSelected(((Home) mContext).realmController.isRead(article));

                } catch (Exception e) {
                }

                // The tag holds the bind-time position for other code that reads it from the view.
                holder.itemView.setTag(position);

                // The title is marked selected at once, so the row looks read without waiting for
                // a re-bind. The listener gets the position captured at bind time.
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position, article);
                    articleViewHolder.tvTitle.setSelected(true);
                });

                articleViewHolder.ivShare.setOnClickListener(v -> listener.onShareClick(v, position, article));

                articleViewHolder.ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, position, article));

                // Videos and picture galleries hide the bookmark. Other posts show it again,
                // because views are recycled.
                if (article.getPosttype().equalsIgnoreCase("videos") || article.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    articleViewHolder.ivBookmark.setVisibility(View.GONE);
                } else {
                    articleViewHolder.ivBookmark.setVisibility(View.VISIBLE);
                }

                // Unlike the read-state lookup, this call has no try block, so binding a row
                // throws if the context is not Home.
                articleViewHolder.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(article));

                // The bar shows only on the last article row while loading more is on. Every other
                // row hides it, because holders are recycled.
                if (showLoadMore) {
                    if (position == articleList.size() - 1) {
                        articleViewHolder.pbLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.pbLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    articleViewHolder.pbLoadMore.setVisibility(View.GONE);
                }
                // mid-page ads for the first and second ad slots
                if (position / Integer.parseInt(lPapUrl) == 1)
                {
                    // With interval 5, position 5 gives 5/5 = 1 and uses ad slot 1. The ad loads
                    // only while the container is hidden, so a holder whose ad container is
                    // already visible does not request again.
                    if (articleViewHolder.adViewLayout.getVisibility() == View.GONE)
                        ShowAd.loadAdArticlePageMid((Activity) mContext, articleViewHolder.adViewLayout, articleViewHolder.adView, ShowAd.getAdCode(key,1));
                }
                else if (position / Integer.parseInt(lPapUrl) == 2)
                {
                    // Position 10 gives 10/5 = 2 and uses ad slot 2. Later multiples never reach
                    // here, because getItemViewType stops returning the ad type from 3 × interval
                    // on.
                    if (articleViewHolder.adViewLayout.getVisibility() == View.GONE)
                        ShowAd.loadAdArticlePageMid((Activity) mContext, articleViewHolder.adViewLayout, articleViewHolder.adView, ShowAd.getAdCode(key,2));
                }
            }
        } else if (holder instanceof ArticleViewHolderFirst) {
            // The first-article layout is used at row 0 only when there are no top stories. It
            // carries the top sticky ad container.
            ArticleViewHolderFirst articleViewHolderFirst = (ArticleViewHolderFirst) holder;
            if (article != null) {
                // image
                Glide.with(mContext)
                        .load(article.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleViewHolderFirst.ivPicture);

                try {
                    if (!article.getIs_sponsored().equalsIgnoreCase("yes")) {
                        articleViewHolderFirst.tvSponsored.setVisibility(View.GONE);
                        articleViewHolderFirst.tvSponsored.setText("");
                    } else {
                        articleViewHolderFirst.tvSponsored.setVisibility(View.VISIBLE);
                        articleViewHolderFirst.tvSponsored.setText(R.string.sponsored_text);
                    }
                } catch (Exception e) {
                }

                if (article.getLiveBlog().equals("yes")) {
                    articleViewHolderFirst.live.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                            .load(R.raw.live_ripple)
                            .into(articleViewHolderFirst.liveRipple);
                } else {
                    articleViewHolderFirst.live.setVisibility(View.GONE);
                }

                String headline;
                if (article.getIs_premium().equalsIgnoreCase("yes"))
                {
                    headline = article.getHeadline() + "<img src=\"premium\"/> ";
                } else {
                    headline = article.getHeadline();
                }

                Spanned spann = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                articleViewHolderFirst.tvTitle.setText(spann);
                articleViewHolderFirst.tvTime.setText(AppUtil.getTimeAgo(article.getUpdationdate() * 1000L));

                try {
                    articleViewHolderFirst.tvTitle.setSelected(((Home) mContext).realmController.isRead(article));
                } catch (Exception e) {
                }

                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position, article);
                    articleViewHolderFirst.tvTitle.setSelected(true);
                });

                articleViewHolderFirst.ivShare.setOnClickListener(v -> listener.onShareClick(v, position, article));

                articleViewHolderFirst.ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, position, article));

                // if content type is `videos` or `picture-gallery` hide bookmark
                if (article.getPosttype().equalsIgnoreCase("videos") || article.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    articleViewHolderFirst.ivBookmark.setVisibility(View.GONE);
                } else {
                    articleViewHolderFirst.ivBookmark.setVisibility(View.VISIBLE);
                }

                articleViewHolderFirst.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(article));

                if (showLoadMore) {
                    if (position == articleList.size() - 1) {
                        articleViewHolderFirst.pbLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolderFirst.pbLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    articleViewHolderFirst.pbLoadMore.setVisibility(View.GONE);
                }

                // This holder type is only created for position 0, so the check matches whenever
                // the row is bound. Slot 0 is the top sticky ad code.
                if (position == 0)
                {
                    if (articleViewHolderFirst.adView.getVisibility() == View.GONE)
                        ShowAd.loadTopStickyAd((Activity) mContext, articleViewHolderFirst.adView, ShowAd.getAdCode(key,0));
                }
            }
        } else if (holder instanceof ArticleViewHolder){
            // The plain row, used for the small and large types, binds the same article fields but
            // loads no ads.
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            if (article != null) {
                // image
                Glide.with(mContext)
                        .load(article.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleViewHolder.ivPicture);
// sponsored
                try {
                    if (!article.getIs_sponsored().equalsIgnoreCase("yes")) {
                        articleViewHolder.tvSponsored.setVisibility(View.GONE);
                        articleViewHolder.tvSponsored.setText("");
                    } else {
                        articleViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        articleViewHolder.tvSponsored.setText(R.string.sponsored_text);
                    }
                } catch (Exception e) {
                }

                if (article.getLiveBlog().equals("yes")) {
                    articleViewHolder.live.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                            .load(R.raw.live_ripple)
                            .into(articleViewHolder.liveRipple);
                } else {
                    articleViewHolder.live.setVisibility(View.GONE);
                }


                String headline;
                if (article.getIs_premium().equalsIgnoreCase("yes"))
                {
                    headline = article.getHeadline() + "<img src=\"premium\"/> ";
                } else {
                    headline = article.getHeadline();
                }

                Spanned spann = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                articleViewHolder.tvTitle.setText(spann);
                articleViewHolder.tvTime.setText(AppUtil.getTimeAgo(article.getUpdationdate() * 1000L));

                try {
                    articleViewHolder.tvTitle.setSelected(((Home) mContext).realmController.isRead(article));
                } catch (Exception e) {
                }

                // set tag and on click listener
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position, article);
                    articleViewHolder.tvTitle.setSelected(true);
                });

                //share
                articleViewHolder.ivShare.setOnClickListener(v -> listener.onShareClick(v, position, article));

                //bookmark
                articleViewHolder.ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, position, article));

                // if content type is `videos` or `picture-gallery` hide bookmark
                if (article.getPosttype().equalsIgnoreCase("videos") || article.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    articleViewHolder.ivBookmark.setVisibility(View.GONE);
                } else {
                    articleViewHolder.ivBookmark.setVisibility(View.VISIBLE);
                }

                articleViewHolder.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(article));

                if (showLoadMore) {
                    if (position == articleList.size() - 1) {
                        articleViewHolder.pbLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.pbLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    articleViewHolder.pbLoadMore.setVisibility(View.GONE);
                }


            }
        }else if (holder instanceof  ArticleViewHolderTopStories){

            // The header row first rebuilds a list of story rows, and then binds articleList[0] in
            // its own article area.
            ArticleViewHolderTopStories articleViewHolderTopStories = (ArticleViewHolderTopStories) holder;
            // Story rows are inflated by hand into this container, so old ones must be removed
            // before rows are added, or a recycled header would show them twice.
            articleViewHolderTopStories.llTopStoriesList.removeAllViews();
            try {
                // The block is shown only for 1 to 10 stories. Null, empty or longer lists hide
                // it, a null list through the exception catch below. Any exception inside leaves
                // the rows added before it in place.
                if (topStoriesList.size() > 0 && topStoriesList.size() <= 10) {
                    articleViewHolderTopStories.llTopStories.setVisibility(View.VISIBLE);
                    // One row is inflated and added per story, in list order.
                    for (int i = 0; i < topStoriesList.size(); i++) {

                        // Rows are inflated without a parent and get their layout parameters when
                        // added to the container below.
                        View stories_view = LayoutInflater.from(mContext).inflate(R.layout.top_stories_item, null, false);
                        // The tag stores the story's index, which the click handler reads back, so
                        // the callback does not depend on a loop variable.
                        stories_view.setTag(i);
                        ImageView ivStoryPicture = stories_view.findViewById(R.id.ivPicture);
                        TextviewEkmukta tvStoryTitle = stories_view.findViewById(R.id.tvTitle);
                        TextviewEkmukta tvStorySponsored = stories_view.findViewById(R.id.tvSponsored);
                        // A story with neither an image URL nor a headline is hidden, but its row
                        // is still added, so tags stay equal to list indexes.
                        if((topStoriesList.get(i).getImages().get(0).getMediumImage() == null || topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase("")) && topStoriesList.get(i).getHeadline().equalsIgnoreCase(""))
                            stories_view.setVisibility(View.GONE);
                        else
                            stories_view.setVisibility(View.VISIBLE);

                        // Glide is not called for a missing or empty URL, so the image view keeps
                        // whatever the freshly inflated layout shows.
                        if (topStoriesList.get(i).getImages().get(0).getMediumImage() != null && !topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase(""))
                            Glide.with(mContext)
                                    .load(topStoriesList.get(i).getImages().get(0).getMediumImage())
                                    .centerCrop()
                                    .skipMemoryCache(false)
                                    .placeholder(R.drawable.article_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(ivStoryPicture);

                        // sponsored
                        try {
                            if (!topStoriesList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                                tvStorySponsored.setVisibility(View.GONE);
                                tvStorySponsored.setText("");
                            } else {
                                tvStorySponsored.setVisibility(View.VISIBLE);
                                tvStorySponsored.setText(R.string.sponsored_text);
                            }
                        } catch (Exception e) {
                        }
                        // Story titles are parsed with the single-argument Html.fromHtml, so they
                        // get no premium icon and no local image getter.
                        tvStoryTitle.setText(Html.fromHtml(topStoriesList.get(i).getHeadline()));

                        // The index is read from the clicked view's tag and is an index into
                        // topStoriesList.
                        stories_view.setOnClickListener(v -> {
                            int index = (int) v.getTag();
                            listener.onTopStoriesItemClick(v, index);
                        });
                        articleViewHolderTopStories.llTopStoriesList.addView(stories_view);
                    }
                } else {
                    // The block is hidden while story rows are not built, but the article part of
                    // the header row below is still bound.
                    articleViewHolderTopStories.llTopStories.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }

            // From here the article binding matches the other branches, with the top sticky ad at
            // row 0 as in the first-article branch.
            if (article != null) {
                // image
                Glide.with(mContext)
                        .load(article.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleViewHolderTopStories.ivPicture);

                // sponsored
                try {
                    if (!article.getIs_sponsored().equalsIgnoreCase("yes")) {
                        articleViewHolderTopStories.tvSponsored.setVisibility(View.GONE);
                        articleViewHolderTopStories.tvSponsored.setText("");
                    } else {
                        articleViewHolderTopStories.tvSponsored.setVisibility(View.VISIBLE);
                        articleViewHolderTopStories.tvSponsored.setText(R.string.sponsored_text);
                    }
                } catch (Exception e) {
                }

                if (article.getLiveBlog().equals("yes")) {
                    articleViewHolderTopStories.live.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                            .load(R.raw.live_ripple)
                            .into(articleViewHolderTopStories.liveRipple);
                } else {
                    articleViewHolderTopStories.live.setVisibility(View.GONE);
                }

                String headline;
                if (article.getIs_premium().equalsIgnoreCase("yes")) {
                    headline = article.getHeadline() + "<img src=\"premium\"/> ";
                } else {
                    headline = article.getHeadline();
                }

                Spanned spann = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                articleViewHolderTopStories.tvTitle.setText(spann);
                articleViewHolderTopStories.tvTime.setText(AppUtil.getTimeAgo(article.getUpdationdate() * 1000L));

                try {
                    articleViewHolderTopStories.tvTitle.setSelected(((Home) mContext).realmController.isRead(article));
                } catch (Exception e) {
                }

                // set tag and on click listener
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position, article);
                    articleViewHolderTopStories.tvTitle.setSelected(true);
                });

                //share
                articleViewHolderTopStories.ivShare.setOnClickListener(v -> listener.onShareClick(v, position, article));

                //bookmark
                articleViewHolderTopStories.ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, position, article));

                // if content type is `videos` or `picture-gallery` hide bookmark
                if (article.getPosttype().equalsIgnoreCase("videos") || article.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    articleViewHolderTopStories.ivBookmark.setVisibility(View.GONE);
                } else {
                    articleViewHolderTopStories.ivBookmark.setVisibility(View.VISIBLE);
                }

                articleViewHolderTopStories.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(article));

                if (showLoadMore) {
                    if (position == articleList.size() - 1) {
                        articleViewHolderTopStories.pbLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolderTopStories.pbLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    articleViewHolderTopStories.pbLoadMore.setVisibility(View.GONE);
                }

                // The header holder is only created for position 0, so this loads the slot-0
                // sticky ad while its container is hidden.
                if (position == 0)
                {
                    if (articleViewHolderTopStories.adView.getVisibility() == View.GONE)
                        ShowAd.loadTopStickyAd((Activity) mContext, articleViewHolderTopStories.adView, ShowAd.getAdCode(key,0));
                }
            }
        }
    }

    /**
     * Counts only articles; the top-stories block adds no row of its own, because it shares row 0
     * with the first article.
     */
    @Override
    public int getItemCount() {
        return articleList == null ? 0 : articleList.size();
    }

    /**
     * Called by RecyclerView because stable ids are on. The index must lie within articleList.
     */
    @Override
    public long getItemId(int i) {
        // Stable ids come from the article's getId(), which updateList keeps unique in the list.
        return articleList.get(i).getId();
    }

    /**
     * Chooses a layout by position alone. With interval 5: position 0 is the header or first row,
     * 5 and 10 are ad rows, and 3, 7, 15 and 20 are small rows, since 15/5 = 3 is not below 3.
     */
    @Override
    public int getItemViewType(int position) {
        // Row 0 never becomes an ad row, because it is handled before the modulo test.
        if (position == 0) {
            // The type of row 0 changes with the top-stories list, which takes effect on the next
            // full refresh.
            if(topStoriesList != null && topStoriesList.size() > 0){
                return TYPE_TOP_STORIES;
            }else {
                return TYPE_FIRST_SMALL;
            }
        }else {
            // Both parts must hold: the position is a non-zero multiple of the interval, and the
            // quotient is below 3, which limits ad rows to two.
            if (position / Integer.parseInt(lPapUrl) < 3 && position % Integer.parseInt(lPapUrl) == 0)
                return TYPE_AD_ITEM;
            else
                return TYPE_SMALL;
        }
    }

    /**
     * Only stores the flag; callers must notify the adapter, or wait for a re-bind, before the
     * last row's bar changes.
     */
    public void setLoadMore(boolean isShow) {
        showLoadMore = isShow;
    }

    /**
     * Holds the article views shared by the small and large layouts; each field is looked up once
     * by id when the holder is created.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvSponsored,tvTime;
        ImageView ivBookmark;
        ImageView ivShare;
        TextviewEkmukta tvTitle;
        ProgressBar pbLoadMore;
        LinearLayout live;
        ImageView liveRipple;

        ArticleViewHolder(View view) {
            super(view);

            live = view.findViewById(R.id.live);

            liveRipple = view.findViewById(R.id.liveRipple);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            ivPicture = view.findViewById(R.id.ivPicture);
            ivBookmark = view.findViewById(R.id.ivBookmark);
            ivShare = view.findViewById(R.id.ivShare);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);
            pbLoadMore = view.findViewById(R.id.pbLoadMore);
        }
    }

    /**
     * Adds to the article fields the container that receives the top sticky ad at row 0.
     */
    public class ArticleViewHolderFirst extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvSponsored,tvTime;
        ImageView ivBookmark;
        ImageView ivShare;
        TextviewEkmukta tvTitle;
        ProgressBar pbLoadMore;
        LinearLayout live;
        ImageView liveRipple;
        /**
         * The bind code checks this container for GONE before loading, so its starting visibility
         * decides whether the first load happens.
         */
        RelativeLayout adView;

        ArticleViewHolderFirst(View view) {
            super(view);

            live = view.findViewById(R.id.live);

            liveRipple = view.findViewById(R.id.liveRipple);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            ivPicture = view.findViewById(R.id.ivPicture);
            ivBookmark = view.findViewById(R.id.ivBookmark);
            ivShare = view.findViewById(R.id.ivShare);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);
            pbLoadMore = view.findViewById(R.id.pbLoadMore);
            this.adView = view.findViewById(R.id.adView);
        }
    }

    /**
     * The holder for mid-list ad rows keeps the article fields plus two ad containers.
     */
    public class ArticleViewHolderAd extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvSponsored, tvTime;
        ImageView ivBookmark;
        ImageView ivShare;
        TextviewEkmukta tvTitle;
        ProgressBar pbLoadMore;
        LinearLayout live;
        ImageView liveRipple;
        /**
         * adViewLayout is both visibility-checked before loading and passed to ShowAd together
         * with adView.
         */
        RelativeLayout adView,adViewLayout;

        ArticleViewHolderAd(View view) {
            super(view);
            live = view.findViewById(R.id.live);
            liveRipple = view.findViewById(R.id.liveRipple);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            ivPicture = view.findViewById(R.id.ivPicture);
            ivBookmark = view.findViewById(R.id.ivBookmark);
            ivShare = view.findViewById(R.id.ivShare);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);
            pbLoadMore = view.findViewById(R.id.pbLoadMore);
            // This field is filled from the adRectangle id, not from adView as in the other
            // holders.
            this.adView = view.findViewById(R.id.adRectangle);
            this.adViewLayout = view.findViewById(R.id.adViewLayout);
        }
    }


    /**
     * The header holder for row 0 holds the story list container next to the article fields and
     * the sticky ad container.
     */
    public class ArticleViewHolderTopStories extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvSponsored,tvTime;
        ImageView ivBookmark;
        ImageView ivShare;
        TextviewEkmukta tvTitle;
        /**
         * llTopStories is the outer block that is shown or hidden, and llTopStoriesList is the
         * inner container emptied and refilled with story rows on each bind.
         */
        LinearLayout llTopStories, llTopStoriesList;
        ProgressBar pbLoadMore;
        LinearLayout live;
        ImageView liveRipple;
        RelativeLayout adView;

        ArticleViewHolderTopStories(View view) {
            super(view);
            llTopStoriesList = view.findViewById(R.id.llTopStoriesList);
            llTopStories = view.findViewById(R.id.llTopStories);
            live = view.findViewById(R.id.live);

            liveRipple = view.findViewById(R.id.liveRipple);
            tvSponsored = view.findViewById(R.id.tvSponsored);
            ivPicture = view.findViewById(R.id.ivPicture);
            ivBookmark = view.findViewById(R.id.ivBookmark);
            ivShare = view.findViewById(R.id.ivShare);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);
            pbLoadMore = view.findViewById(R.id.pbLoadMore);
            this.adView = view.findViewById(R.id.adView);
        }
    }
}
