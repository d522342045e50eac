/*
 * Shows one horizontal row of web-story cards, each with its first image and an HTML-rendered
 * title. Tapping a card opens the story's post URL in WebStoriesActivity. Every row uses the
 * single ChildViewHolder type. Binding reads the item at the position from the caller's list and
 * attaches a click listener that first checks connectivity, then starts the activity, then sends
 * an analytics event. ParentWebStoriesAdapter creates one of these adapters for each story group.
 */
package com.belretra.android.adapter;

import android.annotation.SuppressLint;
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

public class ChildWebStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * The caller's list, kept by reference. It may be null, in which case getItemCount reports
     * zero rows.
     */
    private final List<Item> itemList;

    public ChildWebStoriesAdapter(Context mContext, List<Item> topicItems) {
        this.mContext = mContext;
        this.itemList = topicItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child_item_web_stories, parent, false);
        return new ChildViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ChildViewHolder, so this guard always passes.
        if (holder instanceof ChildViewHolder) {
            Item item = itemList.get(position);
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            if (item != null) {
                // Loads the medium size of the first entry in the item's image list, so each item
                // needs at least one image.
                Glide.with(mContext).load(item.getImages().get(0).getMediumImage()).into(childViewHolder.ivPicture);
                childViewHolder.tvTitle.setText(Html.fromHtml(item.getTitle()));

                // The listener captures this item, so a recycled holder gets a new listener for
                // its current item on every bind.
                holder.itemView.setOnClickListener(v -> {
                    String deviceType = "";

                    // When offline, a tap only shows a toast; the activity is not started and no
                    // event is sent.
                    if (!AppUtil.isNetworkAvailable(mContext)) {
                        Toast.makeText(mContext,
                                mContext.getString(R.string.check_your_internet_connection),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(mContext, WebStoriesActivity.class);
                        // The story address is passed under the "WebStoriesUrl" extra key.
                        intent.putExtra("WebStoriesUrl", item.getPost_url());
                        mContext.startActivity(intent);

                        try {
                            // A non-empty stored bearer token counts as logged in; a missing token
                            // defaults to "" and reports "Not logged in".
                            String string = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                                    .getString("bearer_token", "");
                            // Device_type stays "" on phones; only tablets set a value.
                            if (AppUtil.isTablet(mContext)) {
                                deviceType = "Tablet";
                            }
                            // The event is sent after startActivity and inside the try, so a
                            // failure here cannot stop the navigation that already happened.
                            BaseActivity.sendEventGAFirebase("Webstoies Story click", "User_type", !string.equalsIgnoreCase("") ? "Logged in" : "Not logged in", "Platform", "Android", "Device_type", deviceType);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows nothing instead of failing.
        return itemList == null ? 0 : itemList.size();
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvTitle;

        ChildViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            this.ivPicture = itemView.findViewById(R.id.iv_web_stories);
            this.tvTitle = itemView.findViewById(R.id.tv_web_stores);
        }
    }
}
