/*
 * Drives a RecyclerView list of articles held in articleList, where each adapter position maps to
 * the article at the same index. getItemViewType picks a layout for each position,
 * onCreateViewHolder inflates that layout into one of four holder classes, and onBindViewHolder
 * fills the holder. It draws on the article, on the read and bookmark state kept by the Home
 * activity and, for row 0, on the separate topStoriesList. The ad spacing value lPapUrl is read
 * once in the constructor and used by both getItemViewType and the ad binding, so the two agree on
 * which rows carry ads. Taps go back through KridaAdapterListener, and setLoadMore toggles a
 * spinner on the last row.
 */
package com.belretra.android.kotlin.cricket.krida.adapter;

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
 * Positions are plain indices into articleList and no extra rows are inserted, so ad rows and the
 * top stories row each still show an article of their own.
 */
public class KridaCricketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    boolean isSavedScreen;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the large
     * layout is matched there by the literal 101 instead of a constant.
     */
    private final int TYPE_SMALL = 102;
    private final int TYPE_FIRST_SMALL = 103;
    private final int TYPE_AD_ITEM = 104;
    private final int TYPE_TOP_STORIES = 105;

    Context mContext;
    List<Item> articleList;
    List<Item> topStoriesList;
    KridaAdapterListener listener;
    private boolean showLoadMore;
    String key;
    /**
     * Spacing of ad rows, kept as a string and parsed on every use; it must hold a positive
     * integer, since getItemViewType and onBindViewHolder divide by it.
     */
    private String lPapUrl= "5";

    public KridaCricketAdapter(Context context, KridaAdapterListener listener,List<Item> topStoriesList, List<Item> articleArrayList, boolean isSavedScreen, String key) {
        mContext = context;
        articleList = articleArrayList;
        this.topStoriesList = topStoriesList;
        this.listener = listener;
        showLoadMore = false;
        this.isSavedScreen = isSavedScreen;
        // Stable ids come from getItemId, which returns each article's update time, so ids stay
        // distinct only while no two articles share that value.
        setHasStableIds(true);
        this.key = key;
        // If the preference read throws, the field keeps its default of "5"; an empty stored value
        // also falls back to "5".
        try {
            lPapUrl = SharedPrefManager.read("lpap_url", "");
            if(lPapUrl.equalsIgnoreCase("")){
                lPapUrl = "5";
            }

        }catch (Exception ex){

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type gets its own layout: the ad, first and top stories types use holder classes
        // that look up extra views, while 101 and TYPE_SMALL share ArticleViewHolder with
        // different layouts. Any other type yields null.
        if (viewType == TYPE_AD_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_ad, parent, false);
            return new ArticleViewHolderAd(v);
        } else if (viewType == 101) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_large, parent, false);
            return new ArticleViewHolder(v);
        } else if (viewType == TYPE_SMALL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
            return new ArticleViewHolder(v);
        } else if (viewType == TYPE_FIRST_SMALL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_article, parent, false);
            return new ArticleViewHolderFirst(v);
        } else if (viewType == TYPE_TOP_STORIES) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_stories_layout, parent, false);
            return new ArticleViewHolderTopStories(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Ad rows bind the usual article fields and, when the row lies in the first or second
        // block of lPapUrl rows, also load an ad into the row's ad layout.
        if (viewHolder instanceof ArticleViewHolderAd) {
            Item articleItem = articleList.get(position);
            ArticleViewHolderAd holder = (ArticleViewHolderAd) viewHolder;
            // A null entry leaves the holder exactly as a previous binding left it.
            if (articleItem != null) {
                // Only the first image is used, so each article needs at least one entry in its
                // image list.
                Glide.with(mContext)
                        .load(articleItem.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivPicture);

                // If reading the sponsored flag fails, the label keeps its previous state, which
                // can come from another article because holders are recycled.
                try{


                    if (articleItem.getIs_sponsored().equalsIgnoreCase("yes")) {

                        holder.tvSponsored.setVisibility(View.VISIBLE);
                        holder.tvSponsored.setText(R.string.sponsored_text);

                    } else {

                        holder.tvSponsored.setVisibility(View.GONE);
                        holder.tvSponsored.setText("");

                    }
                }catch (Exception ex){

                }

                // The live flag is compared with equals, so only lowercase "yes" matches, while
                // the other flags use equalsIgnoreCase.
                if (articleItem.getLiveBlog().equals("yes")) {
                    holder.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(holder.liveRipple);
                } else {
                    holder.live.setVisibility(View.GONE);
                }


                // For premium articles an img tag is appended; HtmlCompat hands its src "premium"
                // to LocalDrawableImageGetter, which supplies the icon drawn after the headline
                // text.
                if (articleItem.getIs_premium().equalsIgnoreCase("yes")) {
                    String headline = articleItem.getHeadline();
                    headline = headline + "<img src=\"premium\"/> ";
                    Spanned description = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                    holder.tvTitle.setText(description);

                } else {
                    Spanned description = HtmlCompat.fromHtml(articleItem.getHeadline(), HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                    holder.tvTitle.setText(description);
                }


                // The stored time is multiplied by 1000 in long arithmetic, so large values do not
                // wrap the way int multiplication would.
                holder.tvTime.setText(AppUtil.getTimeAgo(articleItem.getUpdationdate() * 1000L));
                // The title's selected state marks whether the article was read; the cast requires
                // the adapter's context to be a Home activity, and a failure here leaves the
                // previous selection.
                try {
                    holder.tvTitle.setSelected(((Home) (mContext)).realmController.isRead(articleItem));
                } catch (Exception ex) {
                }

                holder.itemView.setTag(position);
                // The listener gets the position captured at bind time, and the title is selected
                // right away so it looks read before any rebind.
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    holder.tvTitle.setSelected(true);
                });
                if (articleItem.getPosttype().equalsIgnoreCase("videos") || articleItem.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    holder.ivBookmark.setVisibility(View.GONE);
                }

                // Unlike the isRead call above, this cast is not inside a try, so a context that
                // is not Home throws here.
                holder.ivBookmark.setSelected(((Home) (mContext)).realmController.isBookmarked(articleItem));

                // The spinner shows only on the last article row, and only while setLoadMore(true)
                // is in effect.
                if (showLoadMore && position == (articleList.size() - 1)) {
                    holder.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    holder.pbLoadMore.setVisibility(View.GONE);
                }

                // Integer division picks the ad slot. With lPapUrl "5", row 5 gives 5/5 = 1 and
                // uses ad code 1, and row 10 gives 10/5 = 2 and uses ad code 2.
                if (position/Integer.parseInt(lPapUrl) ==1) {
                    // The ad is requested only while its layout is GONE, so rebinding a row whose
                    // ad layout is already visible sends no new request.
                    if (holder.adViewLayout.getVisibility() == View.GONE) {
                        ShowAd.loadAdArticlePageMid((Activity) mContext,holder.adViewLayout, holder. adView,  ShowAd.getAdCode(key,1));
                    }
                } else if(position/Integer.parseInt(lPapUrl) ==2)  {
                    if (holder.adViewLayout.getVisibility() == View.GONE) {
                        ShowAd.loadAdArticlePageMid((Activity) mContext,holder.adViewLayout, holder. adView,  ShowAd.getAdCode(key,2));
                    }
                }

            }
        } else if (viewHolder instanceof ArticleViewHolderFirst) {
            Item articleItem = articleList.get(position);
            ArticleViewHolderFirst holder = (ArticleViewHolderFirst) viewHolder;
            if (articleItem != null) {
                Glide.with(mContext)
                        .load(articleItem.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivPicture);

                try{


                    if (articleItem.getIs_sponsored().equalsIgnoreCase("yes")) {

                        holder.tvSponsored.setVisibility(View.VISIBLE);
                        holder.tvSponsored.setText(R.string.sponsored_text);

                    } else {

                        holder.tvSponsored.setVisibility(View.GONE);
                        holder.tvSponsored.setText("");

                    }
                }catch (Exception ex){

                }

                if (articleItem.getLiveBlog().equals("yes")) {
                    holder.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(holder.liveRipple);
                } else {
                    holder.live.setVisibility(View.GONE);
                }

                if (articleItem.getIs_premium().equalsIgnoreCase("yes")) {
                    String headline = articleItem.getHeadline();
                    headline = headline + "<img src=\"premium\"/> ";
                    Spanned description = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                    holder.tvTitle.setText(description);

                } else {
                    Spanned description = HtmlCompat.fromHtml(articleItem.getHeadline(), HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                    holder.tvTitle.setText(description);
                }

                holder.tvTime.setText(AppUtil.getTimeAgo(articleItem.getUpdationdate() * 1000L));
                try {
                    holder.tvTitle.setSelected(((Home) (mContext)).realmController.isRead(articleItem));
                } catch (Exception ex) {
                }

                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    holder.tvTitle.setSelected(true);
                });
                if (articleItem.getPosttype().equalsIgnoreCase("videos") || articleItem.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    holder.ivBookmark.setVisibility(View.GONE);
                }

                holder.ivBookmark.setSelected(((Home) (mContext)).realmController.isBookmarked(articleItem));

                if (showLoadMore && position == (articleList.size() - 1)) {
                    holder.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    holder.pbLoadMore.setVisibility(View.GONE);
                }


            }
        } else if (viewHolder instanceof ArticleViewHolder) {
            Item articleItem = articleList.get(position);
            ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
            if (articleItem != null) {
                Glide.with(mContext)
                        .load(articleItem.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivPicture);

                try{


                    if (articleItem.getIs_sponsored().equalsIgnoreCase("yes")) {

                        holder.tvSponsored.setVisibility(View.VISIBLE);
                        holder.tvSponsored.setText(R.string.sponsored_text);

                    } else {

                        holder.tvSponsored.setVisibility(View.GONE);
                        holder.tvSponsored.setText("");

                    }
                }catch (Exception ex){

                }

                if (articleItem.getLiveBlog().equals("yes")) {
                    holder.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(holder.liveRipple);
                } else {
                    holder.live.setVisibility(View.GONE);
                }



                if (articleItem.getIs_premium().equalsIgnoreCase("yes")) {
                    String headline = articleItem.getHeadline();
                    headline = headline + "<img src=\"premium\"/> ";
                    Spanned description = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                    holder.tvTitle.setText(description);

                } else {
                    Spanned description = HtmlCompat.fromHtml(articleItem.getHeadline(), HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                    holder.tvTitle.setText(description);
                }



                holder.tvTime.setText(AppUtil.getTimeAgo(articleItem.getUpdationdate() * 1000L));
                try {
                    holder.tvTitle.setSelected(((Home) (mContext)).realmController.isRead(articleItem));
                } catch (Exception ex) {
                }

                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    holder.tvTitle.setSelected(true);
                });
                if (articleItem.getPosttype().equalsIgnoreCase("videos") || articleItem.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    holder.ivBookmark.setVisibility(View.GONE);
                } else {
                    holder.ivBookmark.setVisibility(View.VISIBLE);
                }

                holder.ivBookmark.setSelected(((Home) (mContext)).realmController.isBookmarked(articleItem));

                if (showLoadMore && position == (articleList.size() - 1)) {
                    holder.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    holder.pbLoadMore.setVisibility(View.GONE);
                }

            }
        } else if (viewHolder instanceof ArticleViewHolderTopStories) {
            Item articleItem = articleList.get(position);
            ArticleViewHolderTopStories holder =  (ArticleViewHolderTopStories) viewHolder;
            // Clearing first stops a rebind from appending a second copy of the strip.
            holder.llTopStoriesList.removeAllViews();
            try {
                // The strip shows only for 1 to 10 stories, and a longer list hides it entirely.
                // An exception inside ends the loop, and the views added so far stay.
                if (topStoriesList.size() > 0 && topStoriesList.size() <= 10) {
                    holder.llTopStories.setVisibility(View.VISIBLE);
                    for (int i = 0; i < topStoriesList.size(); i++) {
                        View topStoriesView = LayoutInflater.from(mContext).inflate(R.layout.top_stories_item, null, false);
                        // The tag holds the index into topStoriesList and is read back in the
                        // click listener, so each view reports its own story.
                        topStoriesView.setTag(i);
                        ImageView ivPicture = topStoriesView.findViewById(R.id.ivPicture);
                        TextviewEkmukta tvTitle = topStoriesView.findViewById(R.id.tvTitle);
                        TextviewEkmukta tvSponsored = topStoriesView.findViewById(R.id.tvSponsored);
                        // A story whose image URL and headline are both empty is hidden but still
                        // added, so tags keep matching list indices.
                        if( (topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase(""))  &&
                                (topStoriesList.get(i).getHeadline().equalsIgnoreCase(""))){
                            topStoriesView.setVisibility(View.GONE);
                        }else {
                            topStoriesView.setVisibility(View.VISIBLE);
                        }
                        // The image load is skipped for a null or empty URL, leaving the ImageView
                        // as it was inflated.
                        if (topStoriesList.get(i).getImages().get(0).getMediumImage() != null && !topStoriesList.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase("")) {
                            Glide.with(mContext)
                                    .load(topStoriesList.get(i).getImages().get(0).getMediumImage())
                                    .centerCrop()
                                    .skipMemoryCache(false)
                                    .placeholder(R.drawable.article_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(ivPicture);
                        }

                      try{
                          if (topStoriesList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                              tvSponsored.setVisibility(View.VISIBLE);
                              tvSponsored.setText(R.string.sponsored_text);
                          } else {
                              tvSponsored.setVisibility(View.GONE);
                              tvSponsored.setText("");
                          }
                      }catch (Exception e){

                      }


                        // Top story titles use the platform Html.fromHtml with no image getter, so
                        // no premium icon is added here.
                        tvTitle.setText(Html.fromHtml(topStoriesList.get(i).getHeadline()));

                        topStoriesView.setOnClickListener(v -> {
                            int pos = (int) v.getTag();
                            listener.onTopStoriesItemClick(v, pos);
                        });

                        holder.llTopStoriesList.addView(topStoriesView);

                    }
                } else {
                    holder.llTopStories.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // The article fields are bound after the strip, even when building the strip failed.
            if (articleItem != null) {
                Glide.with(mContext)
                        .load(articleItem.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.article_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivPicture);

                try{


                    if (articleItem.getIs_sponsored().equalsIgnoreCase("yes")) {

                        holder.tvSponsored.setVisibility(View.VISIBLE);
                        holder.tvSponsored.setText(R.string.sponsored_text);

                    } else {

                        holder.tvSponsored.setVisibility(View.GONE);
                        holder.tvSponsored.setText("");

                    }
                }catch (Exception ex){

                }

                if (articleItem.getLiveBlog().equals("yes")) {
                    holder.live.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.raw.live_ripple).into(holder.liveRipple);
                } else {
                    holder.live.setVisibility(View.GONE);
                }


                if (articleItem.getIs_premium().equalsIgnoreCase("yes")) {
                    String headline = articleItem.getHeadline();
                    headline = headline + "<img src=\"premium\"/> ";
                    Spanned description = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                    holder.tvTitle.setText(description);

                } else {
                    Spanned description = HtmlCompat.fromHtml(articleItem.getHeadline(), HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null);
                    holder.tvTitle.setText(description);
                }




                holder.tvTime.setText(AppUtil.getTimeAgo(articleItem.getUpdationdate() * 1000L));
                try {
                    holder.tvTitle.setSelected(((Home) (mContext)).realmController.isRead(articleItem));
                } catch (Exception ex) {
                }

                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(v, position);
                    holder.tvTitle.setSelected(true);
                });
                if (articleItem.getPosttype().equalsIgnoreCase("videos") || articleItem.getPosttype().equalsIgnoreCase("picture-gallery")) {
                    holder.ivBookmark.setVisibility(View.GONE);
                }

                holder.ivBookmark.setSelected(((Home) (mContext)).realmController.isBookmarked(articleItem));

                if (showLoadMore && position == (articleList.size() - 1)) {
                    holder.pbLoadMore.setVisibility(View.VISIBLE);
                } else {
                    holder.pbLoadMore.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the article's update time; distinct ids need distinct update times.
        return articleList.get(position).getUpdationdate();
    }

    @Override
    public int getItemViewType(int position) {

        // The type of row 0 depends on topStoriesList at the time of the call.
        if (position == 0) {
            if (topStoriesList != null && topStoriesList.size() > 0) {
                return TYPE_TOP_STORIES;
            } else {
                return TYPE_FIRST_SMALL;
            }
        } else if ((position/Integer.parseInt(lPapUrl) <3) && (position % Integer.parseInt(lPapUrl) == 0)) {

            return TYPE_AD_ITEM;
        }
        return TYPE_SMALL;
    }

    /**
     * Holder for ad rows: the article views plus adView and adViewLayout, which are passed to
     * ShowAd.
     */
    public class ArticleViewHolderAd extends RecyclerView.ViewHolder {

        ImageView ivPicture, ivBookmark, ivShare, liveRipple;
        TextviewEkmukta tvTitle;
        TextView tvTime, tvSponsored;
        LinearLayout live;
        ProgressBar pbLoadMore;
        RelativeLayout adView, adViewLayout;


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
            adView = itemView.findViewById(R.id.adRectangle);
            adViewLayout = itemView.findViewById(R.id.adViewLayout);
            // Bookmark and share read getAdapterPosition at tap time, unlike the item click, which
            // uses the position captured at bind time.
            ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, getAdapterPosition()));
            ivShare.setOnClickListener(v -> listener.onShareClick(v, getAdapterPosition()));
        }
    }

    /**
     * Holder shared by the large and the small article layouts.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPicture, ivBookmark, ivShare, liveRipple;
        TextviewEkmukta tvTitle;
        TextView tvTime, tvSponsored;
        LinearLayout live;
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
            ivBookmark.setOnClickListener(v -> listener.onBookmarkClick(v, getAdapterPosition()));
            ivShare.setOnClickListener(v -> listener.onShareClick(v, getAdapterPosition()));
        }
    }

    /**
     * Holder for row 0 when there are no top stories.
     */
    public class ArticleViewHolderFirst extends RecyclerView.ViewHolder {

        ImageView ivPicture, ivBookmark, ivShare, liveRipple;
        TextviewEkmukta tvTitle;
        TextView tvTime, tvSponsored;
        LinearLayout live;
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
     * Holder for row 0 with top stories: llTopStories is the container made visible or gone, and
     * llTopStoriesList receives one inflated view per story.
     */
    public class ArticleViewHolderTopStories extends RecyclerView.ViewHolder {

        ImageView ivPicture, ivBookmark, ivShare, liveRipple;
        TextviewEkmukta tvTitle;
        TextView tvTime, tvSponsored;
        LinearLayout live;
        ProgressBar pbLoadMore;
        RelativeLayout adView;
        LinearLayout llTopStories, llTopStoriesList;

        ArticleViewHolderTopStories(View itemView) {
            super(itemView);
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

    /**
     * Calls notifyDataSetChanged so every row is bound again, which moves the spinner onto or off
     * the last article row.
     */
    public void setLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
        notifyDataSetChanged();
    }

    /**
     * Tap callbacks: onTopStoriesItemClick gets an index into topStoriesList, and the others get
     * positions into articleList.
     */
    public interface KridaAdapterListener {

        void onItemClick(View view, int position);

        void onTopStoriesItemClick(View view, int position);

        void onBookmarkClick(View view, int position);

        void onShareClick(View view, int position);

    }

}
