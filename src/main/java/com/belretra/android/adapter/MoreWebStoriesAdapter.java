/*
 * Lists the stories of one web-story group as cards showing the first image and an HTML-rendered
 * title. A tap opens the post URL in WebStoriesActivity and reports an analytics event.
 * onBindViewHolder hands binding for the single ItemViewHolder type to storiesItemRows, which also
 * attaches the click listener. setLoadMore stores a showLoadMore flag and rebinds every row.
 */
package com.belretra.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.WebStoriesActivity;
import com.belretra.android.model.webStories.Item;
import com.belretra.android.utility.AppUtil;

import java.util.List;

public class MoreWebStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts false and changes only through setLoadMore.
     */
    boolean showLoadMore;
    private final Context mContext;
    /**
     * The caller's list, kept by reference. A null list gives zero rows.
     */
    private final List<Item> itemList;

    public MoreWebStoriesAdapter(Context context, List<Item> topicItems) {
        this.mContext = context;
        this.itemList = topicItems;
        this.showLoadMore = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_item_web_stories, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ItemViewHolder, so this guard always passes.
        if (holder instanceof ItemViewHolder) {
            storiesItemRows((ItemViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    private void storiesItemRows(MoreWebStoriesAdapter.ItemViewHolder holder, int position) {
        // Null entries are skipped, leaving a recycled holder's earlier image, title and listener
        // in place.
        final Item item = itemList.get(position);
        if (item != null) {
            // Uses the medium size of the first image, so every item needs at least one image
            // entry.
            Glide.with(mContext).load(item.getImages().get(0).getMediumImage()).into(holder.ivPicture);
            holder.tvTitle.setText(Html.fromHtml(item.getTitle()));

            // The listener captures this item, so each bind replaces the listener left by the
            // holder's previous item.
            holder.itemView.setOnClickListener(v -> {
                String deviceType = "";
                // Without a network, a tap only shows a toast; there is no navigation and no
                // event.
                if (!AppUtil.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext,
                            mContext.getString(R.string.check_your_internet_connection),
                            Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(mContext, WebStoriesActivity.class);
                    intent.putExtra("WebStoriesUrl", item.getPost_url());
                    mContext.startActivity(intent);

                    try {
                        // Logged-in status depends on whether the stored bearer token is
                        // non-empty; a missing token reads as "".
                        String string = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                                .getString("bearer_token", "");
                        // Phones report an empty Device_type; only tablets set "Tablet".
                        if (AppUtil.isTablet(mContext)) {
                            deviceType = "Tablet";
                        }
                        // Sent after startActivity and inside the try, so an analytics failure
                        // cannot undo the navigation already started.
                        BaseActivity.sendEventGAFirebase("Webstoies Story click", "User_type", !string.equalsIgnoreCase("") ? "Logged in" : "Not logged in", "Platform", "Android", "Device_type", deviceType);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public void setLoadMore(boolean bool) {
        this.showLoadMore = bool;
        // notifyDataSetChanged rebinds all rows, because the flag is not tied to any one position.
        notifyDataSetChanged();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The views are found once per holder and reused on every bind.
            ivPicture = itemView.findViewById(R.id.iv_more_web_stories);
            tvTitle = itemView.findViewById(R.id.tv_more_web_stories);
        }
    }
}
