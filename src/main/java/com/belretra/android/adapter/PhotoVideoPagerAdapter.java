/*
 * Builds ViewPager pages for a strip of photo or video cards, one card per list item, each showing
 * the first image, the headline and a share button. A constructor flag switches every card to
 * video mode, which shows a play icon and a duration label. Tapping a card calls the shared click
 * listener. The share button hands the item's title, URL and id to the sharing helper.
 */
package com.belretra.android.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belretra.android.R;
import com.belretra.android.model.Item;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.views.LocalDrawableImageGetter;
import com.belretra.android.views.TextviewRobotoCondensed;

import java.util.List;

public class PhotoVideoPagerAdapter extends PagerAdapter {
    Context context;
    List<Item> articleList;
    boolean typeVideo;
    /**
     * Fixed at construction. Each card's click reports this value, not the card's own index,
     * because the lambda reads this.position while instantiateItem's parameter shadows the field.
     */
    int position;
    HomeFeedAdapter.HomeFeedAdapterListener clickListener;

    public PhotoVideoPagerAdapter(Context context, List<Item> articleList, boolean type,
                                  int position,HomeFeedAdapter.HomeFeedAdapterListener clickListener) {
        this.context = context;
        this.articleList = articleList;
        this.typeVideo = type;
        this.clickListener=clickListener;
        this.position=position;
    }

    /**
     * @return the number of pages to display
     */
    @Override
    public int getCount() {
        return articleList.size();
    }

    /**
     * @return true if the value returned from {@link #instantiateItem(ViewGroup, int)} is the
     * same object as the given view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Removes the page from the container for the given position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Inflates the page for the given position, fills in image, headline and, for videos,
     * the duration, and adds it to the container.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the container so its layout params apply, but not attached yet; addView is
        // called at the end.
        View view = inflater.inflate(R.layout.item_photo_video, container, false);
        // Tags the card with its own page index, which can differ from the position sent to the
        // click listener.
        view.setTag(position);
        Item item = articleList.get(position);
        ImageView ivPicture = view.findViewById(R.id.ivPicture);
        TextView tvCaption = view.findViewById(R.id.tvCaption);
        TextviewRobotoCondensed tvDuration = view.findViewById(R.id.tvDuration);
        ImageView ivVideoIcon = view.findViewById(R.id.ivVideoIcon);
        ImageView ivShare = view.findViewById(R.id.ivShare);

        if (typeVideo) {
            ivVideoIcon.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.VISIBLE);

            LocalDrawableImageGetter imageGetter = new LocalDrawableImageGetter(context);
            // A null item gives an empty duration. A null or blank duration appends nothing, so
            // the label then holds only the fixed HTML fragment.
            String duration = item != null ? item.getDuration() : "";

            Spanned text;
            text = HtmlCompat.fromHtml("&nbsp;पाहा&nbsp;", HtmlCompat.FROM_HTML_MODE_COMPACT, imageGetter, null);
            // For example, the duration "2:15" yields the fragment text followed by "2:15". The
            // result is then turned into a string and parsed as HTML once more before it is shown.
            text = (Spanned) TextUtils.concat(text, (duration==null || duration.trim().isEmpty()) ? "" : duration);
            tvDuration.setText(Html.fromHtml(String.valueOf(text)));
        } else {
            ivVideoIcon.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        }

        // The image loads only when the item has a non-empty image list whose first entry has a
        // medium URL. Otherwise the view keeps its layout default, and no placeholder is shown.
        if (item != null && item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0).getMediumImage()!= null){
            Glide.with(context).load(item.getImages().get(0).getMediumImage())
                    .placeholder(R.drawable.article_placeholder)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPicture);
        }

        if (item!=null && item.getHeadline()!=null){
            tvCaption.setText(Html.fromHtml(item.getHeadline()));
        }

        ivShare.setOnClickListener((v) -> {
            // Sharing does nothing unless the title, post URL and id are all non-null.
            if(item!=null && item.getTitle()!=null && item.getPostUrl()!=null && item.getId()!=null){
                ShareContent.shareAll(context,item.getTitle(),item.getPostUrl(), item.getId());
            }
        });

        view.setOnClickListener((v)->clickListener.onItemClick(v, this.position));

        container.addView(view);
        return view;
    }
}
