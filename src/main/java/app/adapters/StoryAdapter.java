/*
 * Shows web-story cards, each with a thumbnail and an HTML-rendered title, and opens a tapped
 * story in WebStoriesActivity. onBindViewHolder hands each row to bindStory, which sets a click
 * that calls openStory. openStory checks the network, starts the activity with the story's post
 * URL and then reports the click. When offline it only shows a toast.
 */
package app.adapters;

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
import com.belretra.android.activity.WebStoriesActivity;
import com.belretra.android.appmodels.model.webStories.Image;
import com.belretra.android.appmodels.model.webStories.Item;

import java.util.List;

import app.ads.NetworkUtils;
import tracking.AnalyticsTracker;

public class StoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<Item> items;
    /**
     * Set through setLoading, which stores the flag and then redraws every row.
     */
    public boolean loading;

    public StoryAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
        this.loading = false;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_item_web_stories, parent, false);
        return new StoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoryViewHolder) {
            StoryViewHolder sh = (StoryViewHolder) holder;
            bindStory(sh, position);
        }
    }

    /**
     * A null item returns before the image, title or click are set.
     */
    public final void bindStory(StoryViewHolder holder, int pos) {
        Item it = items.get(pos);
        if (it == null) return;

        // The thumbnail is the medium image of the first entry in getImages(), so each item needs
        // at least one image.
        Glide.with(context).load(((Image) it.getImages().get(0)).getMediumImage()).into(holder.image);

        // Html.fromHtml turns markup and entities in the title into styled text.
        holder.title.setText(Html.fromHtml(it.getTitle()));

        holder.itemView.setOnClickListener(v -> {
            openStory(it,v);
        });
    }

    private void openStory(Item it, View v) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Intent i = new Intent(context, WebStoriesActivity.class);
            i.putExtra("WebStoriesUrl", it.getPost_url());
            context.startActivity(i);

            // Tracking runs after the activity has started, and any exception from it is caught,
            // so a tracking failure never stops the story from opening.
            try {
                AnalyticsTracker.trackEvent(
                        "Webstoies Story click",
                        "User_type",
                        !context.getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("bearer_token","").equalsIgnoreCase("") ? "Logged in" : "Not logged in",
                        "Platform","Android",
                        "Device_type", (NetworkUtils.isTablet(context) ? "Tablet" : ""));
            } catch (Exception e){}

        } else {
            Toast.makeText(context, context.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return items==null?0:items.size();
    }

    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public StoryViewHolder(@NonNull View iv) {
            super(iv);
            image=iv.findViewById(R.id.iv_more_web_stories);
            title=iv.findViewById(R.id.tv_more_web_stories);
        }
    }
}
