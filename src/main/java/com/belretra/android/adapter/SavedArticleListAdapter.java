/*
 * Feeds a RecyclerView of articles from articleList, choosing a row layout per position and
 * binding image, headline, badges, read state and bookmark state into it. getItemViewType picks
 * the layout from the position and the ad interval lPapUrl, which the constructor reads from
 * SharedPrefManager. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * it according to its holder class. Row 0 carries the top-stories strip when topStoriesList is
 * non-empty, and chosen rows request ads through ShowAd. Clicks go out through
 * ArticleAdapterListener, and read and bookmark state comes from the realmController of the Home
 * activity that the context must be.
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

import java.util.List;

public class SavedArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are held by reference, so changes the caller makes appear only after a notify
     * call. Row positions index articleList directly, row 0 included, while topStoriesList only
     * feeds the strip inside row 0.
     */
    List<Item> articleList,topStoriesList;
    ArticleAdapterListener listener;
    /**
     * When true, the last row shows its progress bar. Change it only through setLoadMore, which
     * also rebinds the rows.
     */
    private boolean showLoadMore;
    /**
     * Binding casts this to Home to reach realmController and to Activity to load ads, so it must
     * be a Home activity.
     */
    Context mContext;
    /**
     * Passed to ShowAd.getAdCode with a slot number: 0 for the top sticky ad, and 1 or 2 for the
     * two mid-page slots.
     */
    String key;
    /**
     * Arbitrary but distinct view type ids. RecyclerView only compares them, and
     * onCreateViewHolder maps each one to a layout.
     */
    private final int TYPE_LARGE = 101 ,TYPE_SMALL = 102,TYPE_FIRST_SMALL=103,TYPE_AD_ITEM=104 ,TYPE_TOP_STORIES=105;
    /**
     * Ad interval kept as a string and parsed with Integer.parseInt at every use, so it must hold
     * a positive integer. With the default "5", rows 5 and 10 become ad slots.
     */
    private String lPapUrl = "5";

    public SavedArticleListAdapter(Context context, ArticleAdapterListener listener, List<Item> topstoriesList, List<Item> articleList, String key) {
        mContext = context;
        this.articleList = articleList;
        this.topStoriesList = topstoriesList;
        this.listener = listener;
        showLoadMore = false;
        // Stable ids are off. getItemId returns each item's updationdate, and two items with the
        // same updationdate would share an id, so the adapter could not tell those rows apart.
        setHasStableIds(false);
        this.key=key;
        // If the preference read throws, the catch leaves lPapUrl at its field initializer "5".
        try{
            lPapUrl = SharedPrefManager.read("lpap_url", "");
            // An empty stored value also falls back to "5", because parsing an empty string would
            // throw in getItemViewType.
            if (lPapUrl.equalsIgnoreCase("")) {
                lPapUrl = "5";
            }
        }catch (Exception e){
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View itemView;

        // Every layout is inflated with attachToRoot false, because RecyclerView attaches row
        // views itself.
        if (viewType == TYPE_AD_ITEM) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_article_ad, parent, false);
            vh = new ArticleViewHolderAd(itemView);
        } else{
            if (viewType == TYPE_LARGE) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_article_large, parent, false);
                vh = new ArticleViewHolder(itemView);
            } else if (viewType == TYPE_SMALL) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_article, parent, false);
                vh = new ArticleViewHolder(itemView);
            } else if(viewType==TYPE_FIRST_SMALL) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_article_ad, parent, false);
                vh = new ArticleViewHolderAd(itemView);
            }else if(viewType==TYPE_TOP_STORIES) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_stories_layout, parent, false);
                vh = new ArticleViewHolderTopStories(itemView);
            }
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw resource id is boxed as an Integer so that Glide treats it as a resource to
        // load, here the animated live ripple.
        Integer liveRipple=R.raw.live_ripple;
        if (holder instanceof ArticleViewHolderAd) {
            // Assumes the item exists at this position; getItemCount keeps position below
            // articleList.size().
            Item item = articleList.get(position);
            ArticleViewHolderAd articleViewHolderAd = (ArticleViewHolderAd) holder;
            if (item != null) {
                // Each item must carry at least one image, because get(0) is read without a size
                // check. The placeholder shows until the medium image arrives.
                Glide.with(mContext)
                        .load(item.getImages().get(0).getMediumImage())
                        .centerCrop().skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleViewHolderAd.ivPicture);


                // Any exception here, such as a null sponsored flag, is swallowed and leaves the
                // label untouched.
                try{
                    if(item.getIs_sponsored().equalsIgnoreCase("yes")){
                        articleViewHolderAd.tvSponsored.setVisibility(View.VISIBLE);
                        articleViewHolderAd.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        // The text is cleared as well as hidden, because the holder may be
                        // recycled from a sponsored row.
                        articleViewHolderAd.tvSponsored.setVisibility(View.GONE);
                        articleViewHolderAd.tvSponsored.setText("");
                    }
                } catch (Exception e){
                }

                // The live badge shows only when the flag equals "yes" exactly. The else branch
                // hides it again on recycled rows.
                if (item.getLiveBlog().equals("yes")) {
                    articleViewHolderAd.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(liveRipple)
                            .into(articleViewHolderAd.liveRipple);
                } else {
                    articleViewHolderAd.live.setVisibility(View.GONE);
                }


                String headline;
                // For premium items an img tag with source "premium" is appended.
                // LocalDrawableImageGetter resolves it while the HTML is parsed, and the trailing
                // space follows the marker.
                if (item.getIs_premium() != null && item.getIs_premium().equalsIgnoreCase("yes")) {
                    String premium = "<img src=\"premium\"/>";
                    headline = item.getHeadline() + premium + " ";
                } else {
                    headline = item.getHeadline();
                }
                // Compact mode with every separator flag turns block tags such as div, p, headings
                // and lists into single line breaks. Passing null as the tag handler leaves
                // unknown tags to the default handling.
                Spanned titleSpanned = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, new LocalDrawableImageGetter(mContext), null);
                articleViewHolderAd.tvTitle.setText(titleSpanned);
                // updationdate is in seconds. Multiplying by 1000L forces long arithmetic, so a
                // value such as 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow.
                articleViewHolderAd.tvTime.setText(AppUtil.getTimeAgo(item.getUpdationdate() * 1000L));
                try {
                    // The selected state marks the title as read. A failed cast or lookup is
                    // swallowed, so the title keeps its previous state.
                    articleViewHolderAd.tvTitle.setSelected(((Home) mContext).realmController.isRead(item));
                }catch (Exception e){
                }
                articleViewHolderAd.itemView.setTag(position);
                // The lambda captures the position at bind time. Setting selected at once shows
                // the read state without waiting for a rebind.
                articleViewHolderAd.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    articleViewHolderAd.tvTitle.setSelected(true);
                });
                // Video and gallery posts get no bookmark icon. The else branch restores the icon
                // on recycled rows.
                if(item.getPosttype().equalsIgnoreCase("videos") || item.getPosttype().equalsIgnoreCase("picture-gallery")){
                    articleViewHolderAd.ivBookmark.setVisibility(View.GONE);
                } else {
                    articleViewHolderAd.ivBookmark.setVisibility(View.VISIBLE);
                }
                articleViewHolderAd.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(item));
                // Only the last row can show the spinner, and only while setLoadMore(true) is in
                // effect. For example, with 20 items the spinner shows on position 19.
                if (showLoadMore && position == articleList.size() - 1) {
                    articleViewHolderAd.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    articleViewHolderAd.pbLoadMore.setVisibility(View.GONE);
                }

                // Mid-page ads only in the first and second blocks of the list
                if(position/Integer.parseInt(lPapUrl) == 1){
                    // The load is requested only while the ad layout is GONE, so rebinding a
                    // holder whose ad layout is already showing does not request it again.
                    if(articleViewHolderAd.adViewLayout.getVisibility()==View.GONE){
                        ShowAd.loadAdArticlePageMid((Activity) mContext, articleViewHolderAd.adViewLayout,articleViewHolderAd.adView, ShowAd.getAdCode(key,1));
                    }
                } else if(position/ Integer.parseInt(lPapUrl) == 2){
                    if(articleViewHolderAd.adViewLayout.getVisibility()==View.GONE){
                        ShowAd.loadAdArticlePageMid((Activity) mContext, articleViewHolderAd.adViewLayout,articleViewHolderAd.adView,ShowAd.getAdCode(key,2));
                    }
                }
            }


        } else if (holder instanceof ArticleViewHolderFirst) {
            Item item = articleList.get(position);
            ArticleViewHolderFirst articleViewHolderFirst = (ArticleViewHolderFirst) holder;
            if (item != null) {
                Glide.with(mContext)
                        .load(item.getImages().get(0).getMediumImage())
                        .centerCrop().skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleViewHolderFirst.ivPicture);

                try{
                    if(item.getIs_sponsored().equalsIgnoreCase("yes")){
                        articleViewHolderFirst.tvSponsored.setVisibility(View.VISIBLE);
                        articleViewHolderFirst.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        articleViewHolderFirst.tvSponsored.setVisibility(View.GONE);
                        articleViewHolderFirst.tvSponsored.setText("");
                    }
                } catch (Exception e){
                }

                if (item.getLiveBlog().equals("yes")) {
                    articleViewHolderFirst.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(liveRipple)
                            .into(articleViewHolderFirst.liveRipple);
                } else {
                    articleViewHolderFirst.live.setVisibility(View.GONE);
                }


                String headline;
                if (item.getIs_premium().equalsIgnoreCase("yes")) {
                    String premium = "<img src=\"premium\"/>";
                    headline = item.getHeadline() + premium + " ";
                } else {
                    headline = item.getHeadline();
                }
                Spanned titleSpanned = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, new LocalDrawableImageGetter(mContext), null);
                articleViewHolderFirst.tvTitle.setText(titleSpanned);
                articleViewHolderFirst.tvTime.setText(AppUtil.getTimeAgo(item.getUpdationdate() * 1000L));
                try {
                    articleViewHolderFirst.tvTitle.setSelected(((Home) mContext).realmController.isRead(item));
                }catch (Exception e){
                }
                articleViewHolderFirst.itemView.setTag(position);
                articleViewHolderFirst.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    articleViewHolderFirst.tvTitle.setSelected(true);
                });
                if(item.getPosttype().equalsIgnoreCase("videos") || item.getPosttype().equalsIgnoreCase("picture-gallery")){
                    articleViewHolderFirst.ivBookmark.setVisibility(View.GONE);
                }
                articleViewHolderFirst.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(item));
                if (showLoadMore && position == articleList.size() - 1) {
                    articleViewHolderFirst.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    articleViewHolderFirst.pbLoadMore.setVisibility(View.GONE);
                }

                // Slot 0 of getAdCode is the top sticky ad, requested only for the first row and
                // only while its container is hidden.
                if(position==0){
                    if(articleViewHolderFirst.adView.getVisibility()==View.GONE){
                        ShowAd.loadTopStickyAd((Activity) mContext, articleViewHolderFirst.adView, ShowAd.getAdCode(key, 0));
                    }
                }
            }

        // TOP STORIES
        } else if(holder instanceof ArticleViewHolderTopStories){
            Item item = articleList.get(position);
            ArticleViewHolderTopStories articleViewHolderTopStories = (ArticleViewHolderTopStories) holder;
            // The strip is rebuilt from scratch on every bind. Clearing it first keeps a rebind
            // from stacking a second copy of the stories.
            articleViewHolderTopStories.llTopStoriesList.removeAllViews();
            try {
                // The strip shows only for 1 to 10 stories. An empty list, or a list longer than
                // ten, hides the whole container.
                if(topStoriesList.size() > 0 && topStoriesList.size() <= 10){
                    articleViewHolderTopStories.llTopStories.setVisibility(View.VISIBLE);
                    for (int i = 0 ; i < topStoriesList.size() ; i++){
                        // Each row is inflated with a null parent and then added with addView, so
                        // it takes the default layout params of llTopStoriesList.
                        View topListView = LayoutInflater.from(mContext).inflate(R.layout.top_stories_item, null, false);
                        // The tag stores the index into topStoriesList, which the click listener
                        // reads back.
                        topListView.setTag(i);
                        ImageView ivTopStoriesPicture = topListView.findViewById(R.id.ivPicture);
                        TextviewEkmukta tvTopStoriesTitle = topListView.findViewById(R.id.tvTitle);
                        TextviewEkmukta tvTopStoriesSponsored = topListView.findViewById(R.id.tvSponsored);

                        // A story with both an empty image URL and an empty headline keeps its row
                        // but hides it.
                        if(topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase("") && topStoriesList.get(i).getHeadline().equalsIgnoreCase("")){
                            topListView.setVisibility(View.GONE);
                        } else {
                            topListView.setVisibility(View.VISIBLE);
                        }

                        // Glide is called only for a non-empty URL. Otherwise the inflated image
                        // view keeps whatever its layout defines.
                        if(topStoriesList.get(i).getImages().get(0).getMediumImage() != null && !topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase("")){
                            Glide.with(mContext)
                                    .load(topStoriesList.get(i).getImages().get(0).getMediumImage())
                                    .centerCrop().skipMemoryCache(false)
                                    .placeholder(R.drawable.article_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(ivTopStoriesPicture);
                        }
                        try {
                            if (topStoriesList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                                tvTopStoriesSponsored.setVisibility(View.VISIBLE);
                                tvTopStoriesSponsored.setText(R.string.sponsored_text);
                            } else {
                                tvTopStoriesSponsored.setVisibility(View.GONE);
                                tvTopStoriesSponsored.setText("");
                            }
                        } catch (Exception e) {
                        }
                        // Top-story titles go through the plain Html.fromHtml, with no image
                        // getter and no premium marker.
                        tvTopStoriesTitle.setText(Html.fromHtml(topStoriesList.get(i).getHeadline()));


                        topListView.setOnClickListener(v -> {
                            // The index comes from the view's tag rather than the loop variable,
                            // so the callback reports the story's place in topStoriesList.
                            int tag = (int) v.getTag();
                            listener.onTopStoriesItemClick(v,tag);
                        });

                        articleViewHolderTopStories.llTopStoriesList.addView(topListView);
                    }

                } else {
                    articleViewHolderTopStories.llTopStories.setVisibility(View.GONE);
                }
            } catch (Exception e){
            }
            // Below the strip, row 0 also shows the lead article, articleList.get(0), bound the
            // same way as the other rows.
            if (item != null) {
                Glide.with(mContext)
                        .load(item.getImages().get(0).getMediumImage())
                        .centerCrop().skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleViewHolderTopStories.ivPicture);

                try {
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        articleViewHolderTopStories.tvSponsored.setVisibility(View.VISIBLE);
                        articleViewHolderTopStories.tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        articleViewHolderTopStories.tvSponsored.setVisibility(View.GONE);
                        articleViewHolderTopStories.tvSponsored.setText("");
                    }
                } catch (Exception e) {
                }

                if (item.getLiveBlog().equals("yes")) {
                    articleViewHolderTopStories.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(liveRipple)
                            .into(articleViewHolderTopStories.liveRipple);
                } else {
                    articleViewHolderTopStories.live.setVisibility(View.GONE);
                }

                String headline;
                if (item.getIs_premium().equalsIgnoreCase("yes")) {
                    String premium = "<img src=\"premium\"/>";
                    headline = item.getHeadline() + premium + " ";
                } else {
                    headline = item.getHeadline();
                }
                Spanned titleSpanned = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, new LocalDrawableImageGetter(mContext), null);
                articleViewHolderTopStories.tvTitle.setText(titleSpanned);
                articleViewHolderTopStories.tvTime.setText(AppUtil.getTimeAgo(item.getUpdationdate() * 1000L));
                try {
                    articleViewHolderTopStories.tvTitle.setSelected(((Home) mContext).realmController.isRead(item));
                } catch (Exception e) {
                }
                articleViewHolderTopStories.itemView.setTag(position);
                articleViewHolderTopStories.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    articleViewHolderTopStories.tvTitle.setSelected(true);
                });
                if (item.getPosttype().equalsIgnoreCase("videos") || item.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    articleViewHolderTopStories.ivBookmark.setVisibility(View.GONE);
                }
                articleViewHolderTopStories.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(item));
                if (showLoadMore && position == articleList.size() - 1) {
                    articleViewHolderTopStories.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    articleViewHolderTopStories.pbLoadMore.setVisibility(View.GONE);
                }

                if(position==0){
                    if(articleViewHolderTopStories.adView.getVisibility()==View.GONE){
                        ShowAd.loadTopStickyAd((Activity) mContext, articleViewHolderTopStories.adView, ShowAd.getAdCode(key, 0));
                    }
                }
            }
        } else if (holder instanceof ArticleViewHolder) {

                // The plain row has no ad extras, and it is bound only when the item at this
                // position is non-null.
                Item item = articleList.get(position);
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                if (item != null) {
                    Glide.with(mContext)
                            .load(item.getImages().get(0).getMediumImage())
                            .centerCrop().skipMemoryCache(false)
                            .placeholder(R.drawable.article_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(articleViewHolder.ivPicture);


                    try {
                        if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                            articleViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                            articleViewHolder.tvSponsored.setText(R.string.sponsored_text);
                        } else {
                            articleViewHolder.tvSponsored.setVisibility(View.GONE);
                            articleViewHolder.tvSponsored.setText("");
                        }
                    } catch (Exception e) {
                    }

                    if (item.getLiveBlog().equals("yes")) {
                        articleViewHolder.live.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(liveRipple)
                                .into(articleViewHolder.liveRipple);
                    } else {
                        articleViewHolder.live.setVisibility(View.GONE);
                    }

                    String headline;
                    if (item.getIs_premium().equalsIgnoreCase("yes")) {
                        String premium = "<img src=\"premium\"/>";
                        headline = item.getHeadline() + premium + " ";
                    } else {
                        headline = item.getHeadline();
                    }
                    Spanned titleSpanned = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, new LocalDrawableImageGetter(mContext), null);
                    articleViewHolder.tvTitle.setText(titleSpanned);
                    // Same seconds-to-milliseconds step as above, done in long arithmetic.
                    articleViewHolder.tvTime.setText(AppUtil.getTimeAgo(item.getUpdationdate() * 1000L));
                    try {
                        articleViewHolder.tvTitle.setSelected(((Home) mContext).realmController.isRead(item));
                    } catch (Exception e) {
                    }
                    articleViewHolder.itemView.setTag(position);
                    articleViewHolder.itemView.setOnClickListener(v -> {
                        listener.onItemClick(v, position);
                        articleViewHolder.tvTitle.setSelected(true);
                    });
                    // The else branch makes the icon visible again when the holder was last used
                    // for a video or gallery post.
                    if (item.getPosttype().equalsIgnoreCase("videos") || item.getPosttype().equalsIgnoreCase("picture-gallery")) {
                        articleViewHolder.ivBookmark.setVisibility(View.GONE);
                    } else {
                        articleViewHolder.ivBookmark.setVisibility(View.VISIBLE);
                    }
                    articleViewHolder.ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(item));
                    if (showLoadMore && position == articleList.size() - 1) {
                        articleViewHolder.pbLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.pbLoadMore.setVisibility(View.GONE);
                    }

                }
            }
        }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public long getItemId(int position) {
        return articleList.get(position).getUpdationdate();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 shows the stories strip only when topStoriesList is non-null and non-empty.
        // Otherwise it falls back to the first-row type.
        if(position == 0 && topStoriesList != null && topStoriesList.size() > 0){
            return TYPE_TOP_STORIES;
        }else if (position == 0){
            return TYPE_FIRST_SMALL;
        }
        // Every lPapUrl-th item in the first three blocks is an ad slot
        if ((position/Integer.parseInt(lPapUrl))<3 && position%Integer.parseInt(lPapUrl)==0){
            return TYPE_AD_ITEM;
        } else {
            return TYPE_SMALL;
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the spinner appears on, or disappears from, the
     * current last row.
     */
    public void setLoadMore(boolean isEnabled) {
        showLoadMore = isEnabled;
        notifyDataSetChanged();
    }

    /**
     * Callbacks the hosting screen implements. Row, bookmark and share positions are adapter
     * positions, while the top-story position is an index into topStoriesList.
     */
    public interface ArticleAdapterListener {
        /**
         * Fired when a row is tapped, with the position captured at bind time.
         */
        void onItemClick(View v, int position);

        /**
         * Fired from the bookmark icon with the position read at click time.
         */
        void onBookmarkClick(View v, int position);

        void onShareClick(View v, int position);

        /**
         * Fired from a top-stories row with the story's index in the strip.
         */
        void onTopStoriesItemClick(View v, int position);
    }

    /**
     * Holder for the plain article row. Bookmark and share clicks are wired once here rather than
     * on every bind.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout live;
        ImageView liveRipple,ivPicture, ivBookmark, ivShare;
        TextviewEkmukta tvTitle;
        TextView tvTime,tvSponsored;
        ProgressBar pbLoadMore;
        ArticleViewHolder(View itemView) {
            super(itemView);
            live = itemView.findViewById(R.id.live);
            liveRipple = itemView.findViewById(R.id.liveRipple);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            ivBookmark = itemView.findViewById(R.id.ivBookmark);
            ivShare = itemView.findViewById(R.id.ivShare);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            pbLoadMore = itemView.findViewById(R.id.pbLoadMore);
            // getAdapterPosition is read at click time, so it follows moves since binding, and it
            // is RecyclerView.NO_POSITION while the row is being removed.
            ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, getAdapterPosition()));
            ivShare.setOnClickListener(v -> listener.onShareClick(v, getAdapterPosition()));
        }
    }

    /**
     * Like ArticleViewHolder, plus adView as the container for the top sticky ad.
     */
    public class ArticleViewHolderFirst extends RecyclerView.ViewHolder {
        LinearLayout live;
        ImageView liveRipple,ivPicture, ivBookmark, ivShare;
        TextviewEkmukta tvTitle;
        TextView tvTime,tvSponsored;
        ProgressBar pbLoadMore;
        RelativeLayout adView;
        ArticleViewHolderFirst(View itemView) {
            super(itemView);
            live = itemView.findViewById(R.id.live);
            liveRipple = itemView.findViewById(R.id.liveRipple);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            ivBookmark = itemView.findViewById(R.id.ivBookmark);
            ivShare = itemView.findViewById(R.id.ivShare);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            pbLoadMore = itemView.findViewById(R.id.pbLoadMore);
            ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, getAdapterPosition()));
            ivShare.setOnClickListener(v -> listener.onShareClick(v, getAdapterPosition()));
            adView = itemView.findViewById(R.id.adView);
        }
    }

    /**
     * Holder for both ad slots and the plain first row. The rectangle ad view and its enclosing
     * layout are looked up separately.
     */
    public class ArticleViewHolderAd extends RecyclerView.ViewHolder {
        LinearLayout live;
        ImageView liveRipple,ivPicture, ivBookmark, ivShare;
        TextviewEkmukta tvTitle;
        TextView tvTime,tvSponsored;
        ProgressBar pbLoadMore;
        RelativeLayout adView;
        RelativeLayout adViewLayout;
        ArticleViewHolderAd(View itemView) {
            super(itemView);
            live = itemView.findViewById(R.id.live);
            liveRipple = itemView.findViewById(R.id.liveRipple);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            ivBookmark = itemView.findViewById(R.id.ivBookmark);
            ivShare = itemView.findViewById(R.id.ivShare);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            pbLoadMore = itemView.findViewById(R.id.pbLoadMore);
            // The mid ad is loaded into adRectangle, while adViewLayout's visibility decides
            // whether a load is requested at all.
            adView = itemView.findViewById(R.id.adRectangle);
            adViewLayout = itemView.findViewById(R.id.adViewLayout);
            ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, getAdapterPosition()));
            ivShare.setOnClickListener(v -> listener.onShareClick(v, getAdapterPosition()));
        }
    }

    /**
     * Holder for row 0 when top stories exist. llTopStories is the container that is shown or
     * hidden, and llTopStoriesList receives the story rows.
     */
    public class ArticleViewHolderTopStories extends RecyclerView.ViewHolder {
        LinearLayout live;
        LinearLayout llTopStoriesList;
        LinearLayout llTopStories;
        ImageView liveRipple,ivPicture, ivBookmark, ivShare;
        TextviewEkmukta tvTitle;
        TextView tvTime,tvSponsored;
        ProgressBar pbLoadMore;
        RelativeLayout adView;
        ArticleViewHolderTopStories(View itemView) {
            super(itemView);
            // llTopStoriesList is cleared and refilled on each bind, so it must hold nothing
            // besides the story rows.
            llTopStoriesList = itemView.findViewById(R.id.llTopStoriesList);
            llTopStories = itemView.findViewById(R.id.llTopStories);
            live = itemView.findViewById(R.id.live);
            liveRipple = itemView.findViewById(R.id.liveRipple);
            tvSponsored = itemView.findViewById(R.id.tvSponsored);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            ivBookmark = itemView.findViewById(R.id.ivBookmark);
            ivShare = itemView.findViewById(R.id.ivShare);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            pbLoadMore = itemView.findViewById(R.id.pbLoadMore);
            ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, getAdapterPosition()));
            ivShare.setOnClickListener(v -> listener.onShareClick(v, getAdapterPosition()));
            adView = itemView.findViewById(R.id.adView);
        }
    }
}
