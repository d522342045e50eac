/*
 * Lists web stories in a RecyclerView. Each row shows the first image and the HTML title of its
 * item. A tap opens WebStoriesActivity with the story's post URL, or shows a toast when there is
 * no network. After the activity starts, a click event is logged with a login state taken from a
 * stored bearer token and with the device type.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.activity.WebStoriesActivity;
import com.belretra.android.appmodels.model.webStories.Item;

import java.util.List;

import app.ads.NetworkUtils;

import tracking.AnalyticsTracker;

public class WebStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    public final List<Item> items;

    public WebStoriesAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_web_stories, parent, false);
        return new WebStoryViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is typed to the base ViewHolder, so the cast is guarded; rows of any other
        // holder type are left unbound.
        if (holder instanceof WebStoryViewHolder) {
            Item item = items.get(position);
            WebStoryViewHolder viewHolder = (WebStoryViewHolder) holder;
            // A null item leaves the row unbound.
            if (item != null) {
                Glide
                        .with(context)
                        .load(item.getImages().get(0).getMediumImage())
                        .into(viewHolder.imageView);
                viewHolder.titleView.setText(Html.fromHtml(item.getTitle()));
                // The click listener captures this row's item, so a recycled row gets a new
                // listener each time it is bound.
                viewHolder.itemView.setOnClickListener(v -> openStory(item,v));
            }
        }
    }

    private void openStory(Item item, View v) {
        // Connectivity is checked when the row is tapped, not when it is bound.
        if (!NetworkUtils.isConnected(context)) {
            Toast.makeText(context,
                    context.getString(R.string.check_your_internet_connection),
                    Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(context, WebStoriesActivity.class);
        String link = item.getPost_url();
        intent.putExtra("WebStoriesUrl", link);
        context.startActivity(intent);
        // Logging runs after the activity has started, and any exception it throws is caught so
        // the tap still completes.
        try {
            SharedPreferences preferences = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            String token = preferences.getString("bearer_token", "");
            boolean isTablet = NetworkUtils.isTablet(context);
            // An empty or absent token logs "Not logged in", and any other value logs "Logged in";
            // the device type is "Tablet" or an empty string.
            AnalyticsTracker.logEvent("Webstoies Story click","User_type",token.equalsIgnoreCase("") ? "Not logged in" : "Logged in","Platform","Android","Device_type",isTablet ? "Tablet" : "");
        } catch (Exception e) {
        }


    }

    public static class WebStoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public WebStoryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_web_stories);
            titleView = itemView.findViewById(R.id.tv_web_stores);
        }
    }


}
