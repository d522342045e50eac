/*
 * Binds a list of podcast items to RecyclerView rows that show the title, a formatted date, a
 * thumbnail and a share button. Tapping the thumbnail or the title starts MyPodcast with that
 * item's fields, its row position and the whole list as extras. The share button hands the list
 * and position to ShareContent. Each item's images list is read with index 0 as the medium image
 * and index 1 as the thumbnail, so every item needs at least two images.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.appmodels.model.Category;
import com.belretra.android.appmodels.audio.audiorootdata.Image;
import com.belretra.android.appmodels.audio.audiorootdata.Item;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.utility.ShareContent;

import java.io.Serializable;
import java.util.List;

public class LayoutRecentlyAdapter extends RecyclerView.Adapter<LayoutRecentlyAdapter.LayoutRecentlyViewHOlder> {
    List<Item> recentlyList;
    Activity mActivity;
    /**
     * An origin label from the caller, forwarded unchanged as the "source" extra on both tap
     * paths.
     */
    String from;

    public LayoutRecentlyAdapter(List<Item> recentlyList, Activity mActivity, String from) {
        this.recentlyList = recentlyList;
        this.mActivity = mActivity;
        this.from=from;
    }

    @NonNull
    @Override
    public LayoutRecentlyViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recently_item_layout, parent, false);
        return new LayoutRecentlyViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LayoutRecentlyViewHOlder holder, final int position) {

        // Html.fromHtml turns markup and entities in the title into styled text before display.
        holder.imageText.setText(Html.fromHtml(recentlyList.get(position).getTitle()));

        holder.mDate.setText(ShareContent.convertDate(recentlyList.get(position).getPost_modified()));

        // A thumbnail URL containing "default.png" is treated as having no image. An item with
        // fewer than two images throws IndexOutOfBoundsException during binding.
        if(!recentlyList.get(position).getImages().get(1).getThumbImage().contains("default.png")){

            Glide.with(mActivity).load(recentlyList.get(position).getImages().get(1).getThumbImage()).into(holder.mImageView);

        } else {
            // Holders are recycled, so without this clear the previous row's image would stay in
            // this view.
            Glide.with(mActivity).clear(holder.mImageView);
        }

        // Unlike the title listener this one has no try block, so a missing image
        // fails the tap with an exception.
        holder.mImageView.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, MyPodcast.class);
            // The lambdas capture the bind-time position. If the list changes without a rebind, a
            // tap opens whichever item now sits at that index.
            intent.putExtra("podcastUrl", recentlyList.get(position).getPodcast_url());
            intent.putExtra("bigImage", recentlyList.get(position).getImages().get(0).getMediumImage());
            intent.putExtra("thumbnail", recentlyList.get(position).getImages().get(1).getThumbImage());
            intent.putExtra("title", recentlyList.get(position).getHeadline());
            intent.putExtra("date", recentlyList.get(position).getPost_modified());
            intent.putExtra("link", recentlyList.get(position).getPost_url());
            intent.putExtra("content", recentlyList.get(position).getBody());
            // Only the first category name is passed; an item with no categories passes none.
            intent.putExtra("showcategory", recentlyList.get(position).getCategories().isEmpty() ? null : recentlyList.get(position).getCategories().get(0).getName());
            intent.putExtra("episodeNumber", recentlyList.get(position).getEpisode());
            intent.putExtra("podcastId", recentlyList.get(position).getId());
            intent.putExtra("category", "podcast_recentelyupdated");
            intent.putExtra("from", "audio");
            intent.putExtra("source",from);
            intent.putExtra("position", position);
            // The cast requires the runtime list to be Serializable, and every Item in it is
            // serialised into the Intent along with the position.
            intent.putExtra("priorityList", (Serializable) recentlyList);
            mActivity.startActivity(intent);

            // Zero resource IDs turn off the enter and exit animations for this transition.
            mActivity.overridePendingTransition(0, 0);


        });

        holder.imageText.setOnClickListener(view -> {
            // Any exception in this listener is swallowed, so a failing tap simply opens nothing.
            try {

                Intent intent = new Intent(mActivity, MyPodcast.class);
                intent.putExtra("podcastUrl", recentlyList.get(position).getPodcast_url());
                intent.putExtra("bigImage", recentlyList.get(position).getImages().get(0).getMediumImage());
                intent.putExtra("thumbnail", recentlyList.get(position).getImages().get(1).getThumbImage());
                intent.putExtra("title", recentlyList.get(position).getHeadline());
                intent.putExtra("date", recentlyList.get(position).getPost_modified());
                intent.putExtra("link", recentlyList.get(position).getPost_url());
                intent.putExtra("content", recentlyList.get(position).getBody());
                // Here an item with no categories throws from get(0), and the catch then stops the
                // screen from opening rather than passing no category.
                intent.putExtra("showcategory", recentlyList.get(position).getCategories().get(0).getName());
                intent.putExtra("episodeNumber", recentlyList.get(position).getEpisode());
                intent.putExtra("podcastId", recentlyList.get(position).getId());
                intent.putExtra("category", "podcast_recentelyupdated");
                intent.putExtra("from", "audio");
                intent.putExtra("source",from);
                intent.putExtra("position", position);
                intent.putExtra("priorityList", (Serializable) recentlyList);
                mActivity.startActivity(intent);

                mActivity.overridePendingTransition(0, 0);


            } catch (Exception e) {
            }
        });



        holder.mShare.setOnClickListener(view -> {
            try {
               // The empty catch means a failed share gives the user no feedback.
               ShareContent.shareAllPodcast(mActivity,recentlyList,position);

            } catch (Exception e) {
            }
        });






    }

    @Override
    public int getItemCount() {
        return recentlyList.size();
    }

    /**
     * Looks up each row's views once, at creation, so binding does not repeat findViewById.
     */
    public static class LayoutRecentlyViewHOlder extends RecyclerView.ViewHolder {

        ImageView mImageView, mShare;
        TextView imageText, mDate;
        public LayoutRecentlyViewHOlder(@NonNull View itemView) {
            super(itemView);
            imageText = itemView.findViewById(R.id.image_text);
            mImageView = itemView.findViewById(R.id.image);
            mShare=itemView.findViewById(R.id.share);
            mDate=itemView.findViewById(R.id.date);
        }
    }
}
