/*
 * Feeds a RecyclerView with a list of news items, giving position 0 a lead row, a few rows at
 * fixed intervals an ad rectangle, and every other row a plain photo card. getItemViewType picks
 * the row kind from the position, the ad interval and whether top stories are set.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it from items. Taps
 * on a row, its share icon or its bookmark icon all go to the ItemActionListener along with the
 * position and item. appendItems and clearItems are the only methods that change items, and they
 * keep shownIds in step so that an id is never listed twice.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.Image;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewEkmukta;

import androidx.core.text.HtmlCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ads.AdsHelper;
import app.ads.NetworkUtils;
import app.ads.PremiumTitle;

/**
 * Every row's data comes from items, even the top stories row, which also shows items.get(0) under
 * its strip, so items must hold an entry at each position that the view asks for.
 */
public class TopPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants returned by getItemViewType and tested again in onCreateViewHolder, so
     * both methods must agree on these values.
     */
    public final int typePhoto = 102;
    public final int typeHeader = 103;
    public final int typeAd = 104;
    public final int typeTopStories=105;
    /**
     * onBindViewHolder casts this to Home for the read and bookmark lookups and to Activity for ad
     * loading, so it is expected to be a Home.
     */
    public Context context;
    public List<Item> items;
    /**
     * Set from outside, because no setter is shown; getItemViewType checks it only at position 0,
     * and a null or empty list there makes the first row a plain header instead.
     */
    public List<Item> topStories;
    /**
     * Read only when a row is bound, so a change made through setLoading appears once rows rebind,
     * for example after appendItems calls notifyDataSetChanged.
     */
    public boolean loading;
    /**
     * Compared with "latest-videos" to decide whether every card shows the video icon, and passed
     * to AdsHelper to choose the ad slot for this feed.
     */
    public String category;
    public ItemActionListener listener;
    /**
     * Kept as a String and parsed with Integer.parseInt on each use; it sets how often ad rows
     * appear, e.g. "5" places them at positions 5 and 10.
     */
    public String pageInterval = "5";
    /**
     * Ids already added to items, used by appendItems to drop duplicates and emptied by
     * clearItems.
     */
    public Set<Integer> shownIds = new HashSet<>();

    /**
     * Starts with an empty list; rows appear only after appendItems is called.
     */
    public TopPhotoAdapter(Context context, ItemActionListener listener, String categoryName) {
        this.items = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        loading = false;
        // Stable ids come from getItemId, which returns the item's id.
        setHasStableIds(true);
        category = categoryName;
        // The interval comes from the shared preference "lpap_url"; an empty value falls back to
        // "5", and if the read throws, the field keeps its initial "5".
        try {//GET Lpap Ad position
            pageInterval = SharedPrefManager.read("lpap_url", "");
            if (pageInterval.equalsIgnoreCase(""))
                pageInterval = "5";
        } catch (Exception e) {
        }
    }

    /**
     * Picks the layout and holder from viewType; the ad, photo, header and top stories types each
     * get their own holder class, and an unknown type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeAd) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_top_photo_section_ad, parent, false);
            return new AdHolder(v);
        } else if (viewType == 101) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_top_photo_section, parent, false);
            return new PhotoHolder(v);
        } else if (viewType == typePhoto) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_top_photo_section, parent, false);
            return new PhotoHolder(v);
        } else if (viewType == typeHeader) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_top_photo_section, parent, false);
            return new HeaderHolder(v);
        }else if (viewType == typeTopStories) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.top_stories_layout, parent, false);
            return new TopStoriesHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The item is fetched before the holder type is checked, so every branch, the top stories
        // one too, binds from the same position in items.
        Item item = items.get(position);
        if (h instanceof AdHolder) {
            AdHolder holder = (AdHolder) h;
            // A null entry leaves the recycled holder's views as they were, with no new content
            // and no new listeners.
            if (item != null) {
                // Uses the first image's medium URL, so each item is expected to carry at least
                // one image; images are cached on disk and the placeholder shows until loading
                // finishes.
                Glide.with(context)
                        .load(item.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.placeholder_other)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.photo);
                // The icon depends only on the feed category, not on the item; if the sponsored
                // flag is missing, the exception is swallowed and the label keeps its earlier
                // state.
                try {
                    if (category.equalsIgnoreCase("latest-videos")) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoIcon.setVisibility(View.GONE);
                    }
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        holder.sponsoredText.setVisibility(View.VISIBLE);
                        holder.sponsoredText.setText(R.string.sponsored_text);
                    } else {
                        holder.sponsoredText.setVisibility(View.GONE);
                        holder.sponsoredText.setText("");
                    }

                } catch (Exception e) {
                }
                // Live items show the live container and play the ripple animation from a raw
                // resource inside it; other items hide the container.
                if (item.getLiveBlog().equals("yes")) {
                    holder.liveContainer.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(holder.liveRipple);
                } else {
                    holder.liveContainer.setVisibility(View.GONE);
                }
                try {
                    String headline = item.getHeadline();
                    // Premium items, with a flag equal to "yes" in any case, get the title built
                    // by PremiumTitle; other headlines are parsed as compact HTML, so tags and
                    // entities in the feed text render as styled text.
                    if (!TextUtils.isEmpty(item.getIs_premium()) && "yes".equalsIgnoreCase(item.getIs_premium())) {
                        holder.title.setText(PremiumTitle.createPremiumTitle(headline, context));
                    } else {
                        Spanned sp = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        holder.title.setText(sp);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage() != null ? e.getMessage() : "Unknown error");
                }
                // updationdate is multiplied by a long 1000L, turning seconds into milliseconds in
                // long arithmetic before formatting, e.g. 60 becomes 60000.
                holder.time.setText(NetworkUtils.formatTime(item.getUpdationdate() * 1000L));
                try {
                    // The title's selected state mirrors the read flag kept by Home's dbHelper;
                    // the click handlers set it to true right away, so a tapped row looks read
                    // without a rebind.
                    holder.title.setSelected(((Home) context).dbHelper.isRead(item));
                } catch (Exception e) {

                }

                // The lambdas below capture the position and item at bind time, and each tap is
                // forwarded through one of the private handlers at the end of the class.
                h.itemView.setTag(position);
                h.itemView.setOnClickListener(v -> onAdItemClick(position, item, holder, v));

                holder.share.setOnClickListener(v -> onAdShareClick(position, item, v));

                holder.bookmark.setOnClickListener(v -> onAdBookmarkClick(position, item, v));
                // Videos and picture galleries can't be bookmarked, so their icon is hidden; every
                // other post type shows it, selected when Home's dbHelper reports a bookmark.
                if(item.getPosttype().equalsIgnoreCase("videos")||item.getPosttype().equalsIgnoreCase("picture-gallery"))
                    holder.bookmark.setVisibility(View.GONE);
                else
                    holder.bookmark.setVisibility(View.VISIBLE);
                holder.bookmark.setSelected(((Home) context).dbHelper.isBookmarked(item));

                // The spinner shows only on the last row while a page is loading, e.g. with 20
                // items and loading true, only position 19 shows it.
                if (loading && position == items.size() - 1)
                    holder.loadMore.setVisibility(View.VISIBLE);
                else
                    holder.loadMore.setVisibility(View.GONE);

                // The integer quotient picks the ad slot: with an interval of 5, position 5 gives
                // 1 and position 10 gives 2; getItemViewType makes ad rows only at those two
                // multiples.
                if (position / Integer.parseInt(pageInterval) == 1) {
                    // The ad is requested only while the container is GONE; any other visibility
                    // skips the request when this holder is rebound.
                    if (holder.adViewLayout.getVisibility()==View.GONE)
                    AdsHelper.loadAdView((Activity) context, holder.adViewLayout, holder.adRectangle, AdsHelper.getHomeAdValue(category, 1));
                }else if (position / Integer.parseInt(pageInterval)== 2) {
                    if (holder.adViewLayout.getVisibility()==View.GONE)
                    AdsHelper.loadAdView((Activity) context, holder.adViewLayout, holder.adRectangle, AdsHelper.getHomeAdValue(category, 2));
                }
            }
        } else if (h instanceof HeaderHolder) {
            // Header rows bind the same way as ad rows, except that they hold a sticky ad slot in
            // place of the rectangle.
            HeaderHolder holder = (HeaderHolder) h;
            if (item != null) {
                Glide.with(context)
                        .load(item.getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.placeholder_other)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.photo);
                try {
                    if (category.equalsIgnoreCase("latest-videos")) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoIcon.setVisibility(View.GONE);
                    }
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        holder.sponsoredText.setVisibility(View.VISIBLE);
                        holder.sponsoredText.setText(R.string.sponsored_text);
                    } else {
                        holder.sponsoredText.setVisibility(View.GONE);
                        holder.sponsoredText.setText("");
                    }

                } catch (Exception e) {
                }
                if (item.getLiveBlog().equals("yes")) {
                    holder.liveContainer.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(holder.liveRipple);
                } else {
                    holder.liveContainer.setVisibility(View.GONE);
                }
                try {
                    String headline = item.getHeadline();
                    if (!TextUtils.isEmpty(item.getIs_premium()) && "yes".equalsIgnoreCase(item.getIs_premium())) {
                        holder.title.setText(PremiumTitle.createPremiumTitle(headline, context));
                    } else {
                        Spanned sp = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        holder.title.setText(sp);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage() != null ? e.getMessage() : "Unknown error");
                }
                holder.time.setText(NetworkUtils.formatTime(item.getUpdationdate() * 1000L));
                try {
                    holder.title.setSelected(((Home) context).dbHelper.isRead(item));
                } catch (Exception e) {

                }

                h.itemView.setTag(position);
                h.itemView.setOnClickListener(v -> onHeaderItemClick(position, item, holder, v));

                holder.share.setOnClickListener(v -> onHeaderShareClick(position, item, v));

                holder.bookmark.setOnClickListener(v -> onHeaderBookmarkClick(position, item, v));
                if(item.getPosttype().equalsIgnoreCase("videos")||item.getPosttype().equalsIgnoreCase("picture-gallery"))
                    holder.bookmark.setVisibility(View.GONE);
                else
                    holder.bookmark.setVisibility(View.VISIBLE);
                holder.bookmark.setSelected(((Home) context).dbHelper.isBookmarked(item));

                if (loading && position == items.size() - 1)
                    holder.loadMore.setVisibility(View.VISIBLE);
                else
                    holder.loadMore.setVisibility(View.GONE);

                // show only header ad
                if (position == 0) {
                    // Only position 0 can be a header, and it takes slot 0 of the feed's ads,
                    // loaded only while the ad view is GONE.
                    if (holder.adView.getVisibility()==View.GONE)
                    AdsHelper.loadStickyAdView((Activity) context, holder.adView, AdsHelper.getHomeAdValue(category, 0));
                }
            }
        } else if (h instanceof PhotoHolder) {
            // Plain cards bind like the other kinds but load the image without centerCrop and
            // carry no ad.
            PhotoHolder holder = (PhotoHolder) h;
            if (item != null) {
                Glide.with(context)
                        .load(item.getImages().get(0).getMediumImage())
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.placeholder_other)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.photo);
                try {
                    if (category.equalsIgnoreCase("latest-videos")) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoIcon.setVisibility(View.GONE);
                    }
                    if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                        holder.sponsoredText.setVisibility(View.VISIBLE);
                        holder.sponsoredText.setText(R.string.sponsored_text);
                    } else {
                        holder.sponsoredText.setVisibility(View.GONE);
                        holder.sponsoredText.setText("");
                    }

                } catch (Exception e) {
                }
                if (item.getLiveBlog().equals("yes")) {
                    holder.liveContainer.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(holder.liveRipple);
                } else {
                    holder.liveContainer.setVisibility(View.GONE);
                }
                try {
                    String headline = item.getHeadline();
                    if (!TextUtils.isEmpty(item.getIs_premium()) && "yes".equalsIgnoreCase(item.getIs_premium())) {
                        holder.title.setText(PremiumTitle.createPremiumTitle(headline, context));
                    } else {
                        Spanned sp = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT);
                        holder.title.setText(sp);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage() != null ? e.getMessage() : "Unknown error");
                }
                holder.time.setText(NetworkUtils.formatTime(item.getUpdationdate() * 1000L));
                try {
                    holder.title.setSelected(((Home) context).dbHelper.isRead(item));
                } catch (Exception e) {

                }

                h.itemView.setTag(position);
                h.itemView.setOnClickListener(v -> onPhotoItemClick(position, item, holder, v));

                holder.share.setOnClickListener(v -> onPhotoShareClick(position, item, v));

                holder.bookmark.setOnClickListener(v -> onPhotoBookmarkClick(position, item, v));
                if(item.getPosttype().equalsIgnoreCase("videos")||item.getPosttype().equalsIgnoreCase("picture-gallery"))
                    holder.bookmark.setVisibility(View.GONE);
                else
                    holder.bookmark.setVisibility(View.VISIBLE);
                holder.bookmark.setSelected(((Home) context).dbHelper.isBookmarked(item));

                if (loading && position == items.size() - 1)
                    holder.loadMore.setVisibility(View.VISIBLE);
                else
                    holder.loadMore.setVisibility(View.GONE);
            }
        } else if (h instanceof TopStoriesHolder) {
            // The top stories row shows two things, a strip of up to ten compact stories from
            // topStories and, under it, the first entry of items as a full card.
            TopStoriesHolder holder = (TopStoriesHolder) h;
            // Rows added on an earlier bind are removed first, so rebinding a recycled holder
            // doesn't stack a second copy of the strip.
            holder.topStoriesList.removeAllViews();

            try {
                // The strip shows only for 1 to 10 stories; 11 or more hides it just as an empty
                // list does, e.g. 3 stories inflate 3 child rows.
                if (topStories.size() > 0 && topStories.size() <= 10) {
                    holder.topStories.setVisibility(View.VISIBLE);
                    for (int i = 0; i < topStories.size(); i++) {
                        LayoutInflater layoutInflater = LayoutInflater.from(context);
                        // Each child is inflated with no parent and then added to the list through
                        // addView, which attaches it.
                        View view = layoutInflater.inflate(R.layout.top_stories_item, null, false);
                        // The tag holds the story's index in topStories, which onTopStoryClick
                        // reads back.
                        view.setTag(i);

                        ImageView ivPicture = view.findViewById(R.id.ivPicture);
                        TextviewEkmukta tvTitle = view.findViewById(R.id.tvTitle);
                        TextviewEkmukta tvSponsoredText = view.findViewById(R.id.tvSponsored);

                        RealmList<Image> imgList = topStories.get(i).getImages();

                        // A story whose image URL and headline are both empty stays in the list
                        // but is hidden.
                        if (imgList.get(0).getMediumImage().equalsIgnoreCase("") && topStories.get(i).getHeadline().equalsIgnoreCase(""))
                            view.setVisibility(View.GONE);
                        else
                            view.setVisibility(View.VISIBLE);

                        // The image loads only when the URL is non-null and non-empty; otherwise
                        // ivPicture keeps whatever the layout gives it.
                        if (topStories.get(i).getImages().get(0).getMediumImage() != null)
                            if (!topStories.get(i).getImages().get(0).getMediumImage().equalsIgnoreCase(""))
                                Glide
                                        .with(context)
                                        .load(topStories.get(i).getImages().get(0).getMediumImage())
                                        .centerCrop()
                                        .skipMemoryCache(false)
                                        .placeholder(R.drawable.placeholder_other)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(ivPicture);

                        try {
                            if (topStories.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                                tvSponsoredText.setVisibility(View.VISIBLE);
                                tvSponsoredText.setText(R.string.sponsored_text);
                            } else {
                                tvSponsoredText.setVisibility(View.GONE);
                                tvSponsoredText.setText("");
                            }

                        } catch (Exception e) {
                        }

                        // Uses the one-argument Html.fromHtml, unlike the main titles, which go
                        // through HtmlCompat.
                        tvTitle.setText(Html.fromHtml(topStories.get(i).getHeadline()));

                        view.setOnClickListener(v -> onTopStoryClick(v));
                        holder.topStoriesList.addView(view);
                    }
                } else {
                    holder.topStories.setVisibility(View.GONE);
                }
            }catch (Exception e){
            }
                // The full card binds items.get(0) like a header row, though unlike the other
                // kinds it never sets a video icon.
                if (item != null) {
                    Glide.with(context)
                            .load(item.getImages().get(0).getMediumImage())
                            .centerCrop()
                            .skipMemoryCache(false)
                            .placeholder(R.drawable.placeholder_other)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.photo);
                    try {
                        if (item.getIs_sponsored().equalsIgnoreCase("yes")) {
                            holder.sponsoredText.setVisibility(View.VISIBLE);
                            holder.sponsoredText.setText(R.string.sponsored_text);
                        } else {
                            holder.sponsoredText.setVisibility(View.GONE);
                            holder.sponsoredText.setText("");
                        }

                    } catch (Exception e) {
                    }
                    if (item.getLiveBlog().equals("yes")) {
                        holder.liveContainer.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.raw.live_ripple).into(holder.liveRipple);
                    } else {
                        holder.liveContainer.setVisibility(View.GONE);
                    }
                    try {
                        String headline = item.getHeadline();
                        if (!TextUtils.isEmpty(item.getIs_premium()) && "yes".equalsIgnoreCase(item.getIs_premium())) {
                            holder.title.setText(PremiumTitle.createPremiumTitle(headline, context));
                        } else {
                            Spanned sp = HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT);
                            holder.title.setText(sp);
                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage() != null ? e.getMessage() : "Unknown error");
                    }
                    holder.time.setText(NetworkUtils.formatTime(item.getUpdationdate() * 1000L));
                    try {
                        holder.title.setSelected(((Home) context).dbHelper.isRead(item));
                    } catch (Exception e) {

                    }

                    h.itemView.setTag(position);
                    h.itemView.setOnClickListener(v -> onTopStoriesItemClick(position, item, holder, v));

                    holder.share.setOnClickListener(v -> onTopStoriesShareClick(position, item, v));

                    holder.bookmark.setOnClickListener(v -> onTopStoriesBookmarkClick(position, item, v));
                    if(item.getPosttype().equalsIgnoreCase("videos")||item.getPosttype().equalsIgnoreCase("picture-gallery"))
                        holder.bookmark.setVisibility(View.GONE);
                    else
                        holder.bookmark.setVisibility(View.VISIBLE);
                    holder.bookmark.setSelected(((Home) context).dbHelper.isBookmarked(item));

                    if (loading && position == items.size() - 1)
                        holder.loadMore.setVisibility(View.VISIBLE);
                    else
                        holder.loadMore.setVisibility(View.GONE);

                    // show only header ad
                    if (position == 0) {
                        // The sticky ad at slot 0 is requested the same way as for a plain header,
                        // so position 0 carries it whether or not top stories are shown.
                        if (holder.adView.getVisibility()==View.GONE)
                        AdsHelper.loadStickyAdView((Activity) context, holder.adView, AdsHelper.getHomeAdValue(category, 0));
                    }
                }
        }
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Position 0 becomes top stories when topStories has any entries and a header otherwise; after
     * that, positions that are exact multiples of the interval with a quotient below 3 become ads.
     * With "5", positions 5 and 10 are ads, 15 is a photo since 15 / 5 = 3, and 7 is a photo since
     * 7 % 5 = 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if(topStories!=null&&topStories.size()>0){
                return typeTopStories;
            }else
            return typeHeader;
        } else if ((position / Integer.parseInt(pageInterval) < 3) && (position % Integer.parseInt(pageInterval)) == 0 ) {
            return typeAd;
        }
        return typePhoto;
    }

    /**
     * Only stores the flag; it calls no notify method.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Skips any item whose id is already in shownIds, whether it came in an earlier batch or
     * earlier in this one, e.g. with ids {1, 2} shown, the batch [2, 3, 3] adds a single 3.
     */
    public void appendItems(List<Item> data) {
        for (Item newItem : data) {
            // Check for duplicate
            if (!shownIds.contains(newItem.getId())) {
                items.add(newItem);
                shownIds.add(newItem.getId());
            }
        }
        // Rebinds every row, which also refreshes the spinner and the view types computed from the
        // new size.
        notifyDataSetChanged();
    }

    /**
     * shownIds is emptied along with items, so ids shown before a refresh can be appended again
     * afterwards.
     */
    public void clearItems() {
        items.clear();
        shownIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the views of a position-0 row when no top stories are set, plus the RelativeLayout
     * that receives the sticky ad.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public LinearLayout liveContainer;
        public ImageView liveRipple;
        public TextView sponsoredText;
        public ImageView photo;
        public ImageView share;
        public ImageView bookmark;
        public TextviewEkmukta title;
        public ProgressBar loadMore;
        public TextView time;
        public ImageView videoIcon;
        public RelativeLayout adView;

        /**
         * Looks up each view once when the holder is built so binding doesn't search the layout
         * again; an id missing from the layout leaves its field null.
         */
        public HeaderHolder(View v) {
            super(v);
            liveContainer = v.findViewById(R.id.live);
            liveRipple = v.findViewById(R.id.liveRipple);
            sponsoredText = v.findViewById(R.id.tvSponsored);
            photo = v.findViewById(R.id.ivPicture);
            bookmark = v.findViewById(R.id.ivBookmark);
            share = v.findViewById(R.id.ivShare);
            title = v.findViewById(R.id.tvTitle);
            time = v.findViewById(R.id.tvTime);
            loadMore = v.findViewById(R.id.pbLoadMore);
            videoIcon = v.findViewById(R.id.ivVideoIcon);
            adView = v.findViewById(R.id.adView);
        }
    }

    /**
     * Holds the views of a regular card; it has no ad container, so photo rows never load ads.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder {
        public LinearLayout liveContainer;
        public ImageView liveRipple;
        public TextView sponsoredText;
        public ImageView photo;
        public ImageView share;
        public ImageView bookmark;
        public TextviewEkmukta title;
        public ProgressBar loadMore;
        public TextView time;
        public ImageView videoIcon;

        public PhotoHolder(View v) {
            super(v);
            liveContainer = v.findViewById(R.id.live);
            liveRipple = v.findViewById(R.id.liveRipple);
            sponsoredText = v.findViewById(R.id.tvSponsored);
            photo = v.findViewById(R.id.ivPicture);
            bookmark = v.findViewById(R.id.ivBookmark);
            share = v.findViewById(R.id.ivShare);
            title = v.findViewById(R.id.tvTitle);
            time = v.findViewById(R.id.tvTime);
            loadMore = v.findViewById(R.id.pbLoadMore);
            videoIcon = v.findViewById(R.id.ivVideoIcon);
        }
    }

    /**
     * Holds the same card views as PhotoHolder plus two ad layouts; adViewLayout's visibility
     * decides whether an ad is requested, and adRectangle is passed along with it to AdsHelper.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public LinearLayout liveContainer;
        public ImageView liveRipple;
        public TextView sponsoredText;
        public ImageView photo;
        public ImageView share;
        public ImageView bookmark;
        public TextviewEkmukta title;
        public ProgressBar loadMore;
        public TextView time;
        public RelativeLayout adRectangle, adViewLayout;
        public ImageView videoIcon;

        public AdHolder(View v) {
            super(v);
            liveContainer = v.findViewById(R.id.live);
            liveRipple = v.findViewById(R.id.liveRipple);
            sponsoredText = v.findViewById(R.id.tvSponsored);
            photo = v.findViewById(R.id.ivPicture);
            bookmark = v.findViewById(R.id.ivBookmark);
            share = v.findViewById(R.id.ivShare);
            title = v.findViewById(R.id.tvTitle);
            time = v.findViewById(R.id.tvTime);
            loadMore = v.findViewById(R.id.pbLoadMore);
            adRectangle = v.findViewById(R.id.adRectangle);
            adViewLayout = v.findViewById(R.id.adViewLayout);
            videoIcon = v.findViewById(R.id.ivVideoIcon);
        }
    }

    /**
     * Holds the strip containers along with the full card views for items.get(0); there is no
     * video icon field, so this row never changes that icon.
     */
    public class TopStoriesHolder extends RecyclerView.ViewHolder {
        /**
         * topStories is the section shown or hidden as a whole, and topStoriesList is the
         * container the story rows are added to.
         */
        public LinearLayout topStoriesList,topStories, liveContainer;
        public ImageView liveRipple;
        public TextView sponsoredText;
        public ImageView photo;
        public ImageView share;
        public ImageView bookmark;
        public TextviewEkmukta title;
        public ProgressBar loadMore;
        public TextView time;
        public RelativeLayout adView;

        public TopStoriesHolder(View v) {
            super(v);
            topStoriesList = v.findViewById(R.id.llTopStoriesList);
            topStories = v.findViewById(R.id.llTopStories);
            liveContainer = v.findViewById(R.id.live);
            liveRipple = v.findViewById(R.id.liveRipple);
            sponsoredText = v.findViewById(R.id.tvSponsored);
            photo = v.findViewById(R.id.ivPicture);
            bookmark = v.findViewById(R.id.ivBookmark);
            share = v.findViewById(R.id.ivShare);
            title = v.findViewById(R.id.tvTitle);
            time = v.findViewById(R.id.tvTime);
            loadMore = v.findViewById(R.id.pbLoadMore);
            adView = v.findViewById(R.id.adView);
        }
    }

    // Only reads the tapped story's index from its tag; no further action is taken.
    public static void onTopStoryClick(View v) {
        int tag = (int) v.getTag();
    }

    /**
     * Forwards the tap and marks the title selected at once, matching the read state that the next
     * bind will load from dbHelper.
     */
    private void onAdItemClick(int position, Item item, AdHolder holder, View v) {
        listener.onItemClick(v, position, item);
        holder.title.setSelected(true);
    }

    /**
     * Share and bookmark taps pass straight through with the position and item captured at bind
     * time.
     */
    private void onAdShareClick(int position, Item item, View v) {
        listener.onShareClick(v, position, item);
    }

    /**
     * Works like the other row-click handlers, though here the item is items.get(0), not an entry
     * of topStories.
     */
    private void onTopStoriesItemClick(int position, Item item, TopStoriesHolder holder, View v) {
        listener.onItemClick(v, position, item);
        holder.title.setSelected(true);
    }

    private void onTopStoriesShareClick(int position, Item item, View v) {
        listener.onShareClick(v, position, item);
    }

    private void onTopStoriesBookmarkClick(int position, Item item, View v) {
        listener.onBookmarkClick(v, position, item);
    }

    private void onAdBookmarkClick(int position, Item item, View v) {
        listener.onBookmarkClick(v, position, item);
    }

    private void onHeaderItemClick(int position, Item item, HeaderHolder holder, View v) {
        listener.onItemClick(v, position, item);
        holder.title.setSelected(true);
    }

    private void onHeaderShareClick(int position, Item item, View v) {
        listener.onShareClick(v, position, item);
    }

    private void onHeaderBookmarkClick(int position, Item item, View v) {
        listener.onBookmarkClick(v, position, item);
    }

    /**
     * Same as the other row-click handlers: forward the tap, then show the title as read.
     */
    private void onPhotoItemClick(int position, Item item, PhotoHolder holder, View v) {
        listener.onItemClick(v, position, item);
        holder.title.setSelected(true);
    }

    private void onPhotoShareClick(int position, Item item, View v) {
        listener.onShareClick(v, position, item);
    }

    private void onPhotoBookmarkClick(int position, Item item, View v) {
        listener.onBookmarkClick(v, position, item);
    }

    /**
     * This value is the stable id enabled in the constructor. It is the item's id, which
     * appendItems keeps unique.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    /**
     * Implemented by the screen that hosts the list; each callback gets the tapped view, the
     * adapter position at bind time and the bound item.
     */
    public interface ItemActionListener {
        /**
         * Called for a tap anywhere on a row, before the adapter marks its title selected.
         */
        void onItemClick(View v, int position, Item item);

        /**
         * Called only for rows whose post type isn't videos or picture-gallery, because the icon
         * is hidden on the others.
         */
        void onBookmarkClick(View v, int position, Item item);

        /**
         * Called when the share icon on any row kind is tapped.
         */
        void onShareClick(View v, int position, Item item);
    }
}
