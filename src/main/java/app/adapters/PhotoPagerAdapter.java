/*
 * Builds pages for a classic ViewPager from photo or video items. instantiateItem inflates a page,
 * fills its image, caption and optional duration label, and wires share and tap listeners. It then
 * adds the page to the container and returns the view itself as the page key. isViewFromObject
 * relies on that identity, and destroyItem removes the same view. A tap on any page reports to the
 * HomeFeedListener with the single transformerPosition given at construction, not with the page
 * index.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.views.TextviewRobotoCondensed;

import java.util.List;

import app.ads.ShareUtils;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PhotoPagerAdapter extends PagerAdapter {

    public List<Item> items;
    public Context context;
    /**
     * When true, every page shows the video icon and duration label; when false, both are hidden.
     */
    public boolean showDuration;
    public HomeFeedAdapter.HomeFeedListener pageTransformer;
    /**
     * The position passed to the listener on a tap, shared by all pages of this adapter.
     */
    public int transformerPosition;


    public PhotoPagerAdapter(Context context, List<Item> items, boolean showDuration, int transformerPosition, HomeFeedAdapter.HomeFeedListener pageTransformer) {
        this.context = context;
        this.items = items;
        this.showDuration = showDuration;
        this.pageTransformer = pageTransformer;
        this.transformerPosition = transformerPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view itself as the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo_video, container, false);
        itemView.setTag(position);
        Item item = items.get(position);
        ImageView amazingViewPager = itemView.findViewById(R.id.ivPicture);
        TextView tvCaption = itemView.findViewById(R.id.tvCaption);
        TextviewRobotoCondensed tvDuration = itemView.findViewById(R.id.tvDuration);
        ImageView ivVideoIcon = itemView.findViewById(R.id.ivVideoIcon);
        ImageView ivShare = itemView.findViewById(R.id.ivShare);
        if (showDuration) {
            ivVideoIcon.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.VISIBLE);
            // A fixed label with a non-breaking space on each side, so it stays apart from the
            // duration text that follows.
            Spanned spanned = Html.fromHtml("&nbsp;\u092a\u093e\u0939\u093e&nbsp;", Html.FROM_HTML_MODE_COMPACT);
            String duration = item != null ? item.getDuration() : null;
            // The label and the duration are joined as text and parsed as HTML again; a null or
            // blank duration leaves only the label.
            tvDuration.setText(Html.fromHtml(spanned + ((duration == null || duration.trim().isEmpty()) ? "" : duration)));
        } else {
            ivVideoIcon.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        }
        // A load starts only when the first image has a medium URL; otherwise no request is made
        // and no placeholder is set.
        if (item != null && item.getImages() != null && !item.getImages().isEmpty()) {
            if (item.getImages().get(0).getMediumImage() != null) {
                Glide.with(context)
                        .load(item.getImages().get(0).getMediumImage())
                        .placeholder(R.drawable.placeholder_other)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(amazingViewPager);

            }
        }
        // Without a headline, the caption keeps whatever text the layout gives it.
        if (item != null && item.getHeadline() != null) {
            tvCaption.setText(Html.fromHtml(item.getHeadline()));
        }
        ivShare.setOnClickListener(v -> shareItem(item, v));
        itemView.setOnClickListener(view -> applyTransform(view));
        container.addView(itemView);
        return itemView;
    }

    private void shareItem(Item item, View view) {
        // Sharing happens only when title, post URL and id are all present; otherwise the tap does
        // nothing.
        if (item != null && item.getTitle() != null && item.getPostUrl() != null && item.getId() != null) {
            ShareUtils.share(context, item.getTitle(), item.getPostUrl(), item.getId());
        }
    }

    private void applyTransform(View view) {
        // Every page passes the same stored position, so the listener cannot tell which page was
        // tapped from this value.
        pageTransformer.onItemClick(view, transformerPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds for pages made by
        // this adapter.
        container.removeView((View) object);
    }
}
