/*
 * Feeds a RecyclerView from a list of podcast items, drawing position 0 with a large row layout
 * and every later position with a compact one. getItemViewType picks the type from the position,
 * onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder fills in the
 * title, date and thumbnail and wires up the click handlers. Tapping a row's image or title opens
 * the MyPodcast activity with that item's fields, the whole list and the tapped position as
 * extras. The share icon hands the list and position to ShareContent. The constructor stores
 * references to the list and activity it receives rather than copies.
 */
package com.belretra.android.audio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.audio.audiomodel.audiorootdata.Category;
import com.belretra.android.audio.audiomodel.audiorootdata.Image;
import com.belretra.android.audio.audiomodel.audiorootdata.Item;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.utility.ShareContent;

import java.io.Serializable;
import java.util.List;

public class LayoutPriorityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    public static final int TYPE_FIRST_ITEM = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Serves as Glide's lifecycle owner, as the context for every launched intent and as the host
     * that calls startActivity.
     */
    private Activity mActivity;
    /**
     * Backing list, read by index on every bind and every click; it must be non-null because
     * getItemCount calls size() on it.
     */
    private List<Item> priorityList;
    /**
     * Caller-supplied label, forwarded unchanged as the "source" extra of every intent this
     * adapter launches.
     */
    private String from;

    public LayoutPriorityRecyclerAdapter(List<Item> priorityList, Activity activity, String from) {
        this.priorityList = priorityList;
        this.mActivity = activity;
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the two codes from getItemViewType reach this switch; any other value falls through
        // to the null return below.
        switch (viewType) {
            case TYPE_FIRST_ITEM:
                View bigRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_priority_big_item, parent, false);
                return new BigViewHolder(bigRowView);
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recently_item_layout, parent, false);
                return new NormalViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the type the holder was created with, so the cast in each branch matches
        // the holder class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_FIRST_ITEM:
                BigViewHolder bigViewHolder = (BigViewHolder) holder;
                // Html.fromHtml turns markup in the title into styled text, so tags and entities
                // are rendered instead of shown as raw source.
                bigViewHolder.bImageText.setText(Html.fromHtml(priorityList.get(position).getTitle()));
                bigViewHolder.bDate.setText(ShareContent.convertDate(priorityList.get(position).getPost_modified()));

                // Each item must carry at least two images: index 1 is the thumbnail shown here
                // and index 0 the medium image passed on click. Fewer entries throw
                // IndexOutOfBoundsException during binding. Thumbnails whose URL contains
                // "default.png" are not loaded; the view's previous image is cleared instead.
                if (!priorityList.get(position).getImages().get(1).getThumbImage().contains("default.png")) {
                    Glide.with(mActivity)
                            .load(priorityList.get(position).getImages().get(1).getThumbImage())
                            .into(bigViewHolder.bImageView);
                } else {
                    Glide.with(mActivity).clear(bigViewHolder.bImageView);
                }

                // The lambda captures the position from this bind, so the list must be rebound
                // after items are inserted, removed or reordered for a tap to open the right item.
                bigViewHolder.bImageView.setOnClickListener(view -> {
                    Intent intent = new Intent(mActivity, MyPodcast.class);

                    // The extras copy the item's fields: images[0] supplies the medium image,
                    // images[1] the thumbnail, and the first category's name is read, so each item
                    // also needs at least one category.
                    intent.putExtra("podcastUrl", priorityList.get(position).getPodcast_url());
                    intent.putExtra("bigImage", priorityList.get(position).getImages().get(0).getMediumImage());
                    intent.putExtra("thumbnail", priorityList.get(position).getImages().get(1).getThumbImage());
                    intent.putExtra("title", priorityList.get(position).getHeadline());
                    intent.putExtra("date", priorityList.get(position).getPost_modified());
                    intent.putExtra("link", priorityList.get(position).getPost_url());
                    intent.putExtra("content", priorityList.get(position).getBody());
                    intent.putExtra("showcategory", priorityList.get(position).getCategories().get(0).getName());
                    intent.putExtra("episodeNumber", priorityList.get(position).getEpisode());
                    intent.putExtra("podcastId", priorityList.get(position).getId());
                    // "category" and "from" are fixed strings for this adapter; only "source"
                    // varies, taken from the constructor argument.
                    intent.putExtra("category", "podcast_recentelyupdated");
                    intent.putExtra("from", "audio");
                    intent.putExtra("source", from);
                    intent.putExtra("position", position);
                    // The cast requires the runtime list to implement Serializable, as ArrayList
                    // does; MyPodcast receives the whole list along with the tapped position.
                    intent.putExtra("priorityList", (Serializable) priorityList);
                    mActivity.startActivity(intent);
                    // Passing 0 for both animations switches to the new activity without a
                    // transition.
                    mActivity.overridePendingTransition(0, 0);
                });
                // Title taps start the same screen with the same extras as image taps, but here
                // any exception during setup or launch is caught and the tap has no effect.
                bigViewHolder.bImageText.setOnClickListener(view -> {
                    try {
                        Intent intent = new Intent(mActivity, MyPodcast.class);

                        intent.putExtra("podcastUrl", priorityList.get(position).getPodcast_url());
                        intent.putExtra("bigImage", priorityList.get(position).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", priorityList.get(position).getImages().get(1).getThumbImage());
                        intent.putExtra("title", priorityList.get(position).getHeadline());
                        intent.putExtra("date", priorityList.get(position).getPost_modified());
                        intent.putExtra("link", priorityList.get(position).getPost_url());
                        intent.putExtra("content", priorityList.get(position).getBody());
                        intent.putExtra("showcategory", priorityList.get(position).getCategories().get(0).getName());
                        intent.putExtra("episodeNumber", priorityList.get(position).getEpisode());
                        intent.putExtra("podcastId", priorityList.get(position).getId());
                        intent.putExtra("category", "podcast_recentelyupdated");
                        intent.putExtra("from", "audio");
                        intent.putExtra("source", from);
                        intent.putExtra("position", position);
                        intent.putExtra("priorityList", (Serializable) priorityList);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                    } catch (Exception e) {

                    }

                });
                // ShareContent receives the full list and this row's index rather than the single
                // item.
                bigViewHolder.bShare.setOnClickListener(view -> {
                    try {
                        ShareContent.shareAllPodcast(mActivity, priorityList, position);
                    } catch (Exception e) {
                    }
                });

                break;
            case TYPE_ITEM:
                // Compact rows bind the same fields and handlers as the large first row; only the
                // holder class and layout differ.
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                normalViewHolder.imageText.setText(Html.fromHtml(priorityList.get(position).getTitle()));
                normalViewHolder.mDate.setText(ShareContent.convertDate(priorityList.get(position).getPost_modified()));

                // The same two-image precondition and default-image check as the first row apply
                // here, to the compact holder's image view.
                if (!priorityList.get(position).getImages().get(1).getThumbImage().contains("default.png")) {
                    Glide.with(mActivity)
                            .load(priorityList.get(position).getImages().get(1).getThumbImage())
                            .into(normalViewHolder.mImageView);
                } else {
                    Glide.with(mActivity).clear(normalViewHolder.mImageView);
                }
                normalViewHolder.mImageView.setOnClickListener(view -> {
                    Intent intent = new Intent(mActivity, MyPodcast.class);

                    intent.putExtra("podcastUrl", priorityList.get(position).getPodcast_url());
                    intent.putExtra("bigImage", priorityList.get(position).getImages().get(0).getMediumImage());
                    intent.putExtra("thumbnail", priorityList.get(position).getImages().get(1).getThumbImage());
                    intent.putExtra("title", priorityList.get(position).getHeadline());
                    intent.putExtra("date", priorityList.get(position).getPost_modified());
                    intent.putExtra("link", priorityList.get(position).getPost_url());
                    intent.putExtra("content", priorityList.get(position).getBody());
                    intent.putExtra("showcategory", priorityList.get(position).getCategories().get(0).getName());
                    intent.putExtra("episodeNumber", priorityList.get(position).getEpisode());
                    intent.putExtra("podcastId", priorityList.get(position).getId());
                    intent.putExtra("category", "podcast_recentelyupdated");
                    intent.putExtra("from", "audio");
                    intent.putExtra("source", from);
                    intent.putExtra("position", position);
                    intent.putExtra("priorityList", (Serializable) priorityList);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(0, 0);
                });
                normalViewHolder.imageText.setOnClickListener(view -> {
                    try {
                        Intent intent = new Intent(mActivity, MyPodcast.class);

                        intent.putExtra("podcastUrl", priorityList.get(position).getPodcast_url());
                        intent.putExtra("bigImage", priorityList.get(position).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", priorityList.get(position).getImages().get(1).getThumbImage());
                        intent.putExtra("title", priorityList.get(position).getHeadline());
                        intent.putExtra("date", priorityList.get(position).getPost_modified());
                        intent.putExtra("link", priorityList.get(position).getPost_url());
                        intent.putExtra("content", priorityList.get(position).getBody());
                        intent.putExtra("showcategory", priorityList.get(position).getCategories().get(0).getName());
                        intent.putExtra("episodeNumber", priorityList.get(position).getEpisode());
                        intent.putExtra("podcastId", priorityList.get(position).getId());
                        intent.putExtra("category", "podcast_recentelyupdated");
                        intent.putExtra("from", "audio");
                        intent.putExtra("source", from);
                        intent.putExtra("position", position);
                        intent.putExtra("priorityList", (Serializable) priorityList);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                    } catch (Exception e) {

                    }

                });
                normalViewHolder.mShare.setOnClickListener(view -> {
                    try {
                        ShareContent.shareAllPodcast(mActivity, priorityList, position);
                    } catch (Exception e) {
                    }
                });

                break;

        }
    }

    @Override
    public int getItemCount() {
        return priorityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 0 gets the large layout; a one-item list shows just the big row, and an empty
        // list shows nothing.
        if (position == 0) {
            return TYPE_FIRST_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holder for compact rows; it looks up its four views once at creation so binding does no view
     * searches.
     */
    final class NormalViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private ImageView mShare;
        private TextView imageText;
        private TextView mDate;

        public NormalViewHolder(View itemView) {
            super(itemView);
            imageText = (TextView) itemView.findViewById(R.id.image_text);
            mImageView = (ImageView) itemView.findViewById(R.id.image);
            mShare = (ImageView) itemView.findViewById(R.id.share);
            mDate = (TextView) itemView.findViewById(R.id.date);
        }
    }

    /**
     * Holder for the first row. It uses the same view IDs as the compact holder, so both layouts
     * must define image_text, image, share and date.
     */
    final class BigViewHolder extends RecyclerView.ViewHolder {

        private ImageView bImageView;
        private ImageView bShare;
        private TextView bImageText;
        private TextView bDate;

        public BigViewHolder(View itemView) {
            super(itemView);
            bImageText = (TextView) itemView.findViewById(R.id.image_text);
            bImageView = (ImageView) itemView.findViewById(R.id.image);
            bShare = (ImageView) itemView.findViewById(R.id.share);
            bDate = (TextView) itemView.findViewById(R.id.date);

        }
    }
}
