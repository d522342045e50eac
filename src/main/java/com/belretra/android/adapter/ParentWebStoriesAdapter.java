/*
 * Shows web stories grouped by category. Each row has a group title, a horizontal nested list of
 * that group's stories, and a "More … stories" link. Binding creates a new LinearLayoutManager and
 * ChildWebStoriesAdapter for the row's items, so the nested list always matches the group now at
 * that position. Tapping the link while online and hosted in Home loads WebStoriesMoreFragment
 * with the group's name and a URL built from baseUrl and the group key.
 */
package com.belretra.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.fragment.WebStoriesMoreFragment;
import com.belretra.android.model.webStories.WebStoriesList;
import com.belretra.android.utility.AppUtil;

import java.util.List;

public class ParentWebStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * The root used to build each group's "more" URL. It is joined directly to "/webstories/",
     * e.g. key "travel" gives baseUrl + "/webstories/travel/".
     */
    private final String baseUrl;
    /**
     * The caller's list of groups, kept by reference. A null list counts as empty.
     */
    private final List<WebStoriesList> webStoriesList;

    public ParentWebStoriesAdapter(Context mContext, List<WebStoriesList> topicItems, String baseUrl) {
        this.mContext=mContext;
        this.webStoriesList=topicItems;
        this.baseUrl=baseUrl;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.parent_item_web_stories, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParentViewHolder){
            final WebStoriesList webStoriesListItem = webStoriesList.get(position);
            final ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
            // Null groups are skipped, so the holder keeps whatever an earlier bind set.
            if (webStoriesListItem != null) {

                parentViewHolder.tvTitle.setText(Html.fromHtml(webStoriesListItem.getName()));
                // A new layout manager and child adapter are made on every bind. The child list is
                // horizontal and not reversed.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                parentViewHolder.recyclerView.setLayoutManager(layoutManager);

                ChildWebStoriesAdapter moreStoriesParentAdapter = new ChildWebStoriesAdapter(mContext, webStoriesListItem.getItems());
                parentViewHolder.recyclerView.setAdapter(moreStoriesParentAdapter);
                // The key is lower-cased for the label, e.g. key "Travel" reads "More travel
                // stories". A null key would throw here.
                parentViewHolder.tvMore.setText(Html.fromHtml("More " + (webStoriesListItem.getKey()).toLowerCase() + " stories"));

                parentViewHolder.linearLayoutMore.setOnClickListener(view -> {
                    // Connectivity is checked at tap time, so going offline after binding still
                    // shows the toast.
                    if (AppUtil.isNetworkAvailable(mContext)) {
                        // Outside Home, an online tap does nothing.
                        if (mContext instanceof Home) {
                            Fragment view_fragment = new WebStoriesMoreFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("WebStoriesTitle", webStoriesListItem.getName());
                            // The key keeps its original case in the URL, unlike in the label
                            // above.
                            bundle.putString("WebStoriesUrl", baseUrl + "/webstories/" + webStoriesListItem.getKey() + "/");
                            view_fragment.setArguments(bundle);
                            ((Home) mContext).loadFragment(view_fragment, null);
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
                    }

                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return webStoriesList == null ? 0 : webStoriesList.size();
    }

    public static class ParentViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvTitle, tvMore;
        LinearLayout linearLayoutMore;

        ParentViewHolder(View itemView) {
            super(itemView);
            // Looks up, once per holder, the title, the more label, the nested list and the
            // clickable "more" container.
            this.tvTitle = itemView.findViewById(R.id.tv_web_stories_item_Title);
            this.tvMore = itemView.findViewById(R.id.tv_web_stories_item_more);
            this.recyclerView = itemView.findViewById(R.id.rv_web_stories_item_list);
            this.linearLayoutMore = itemView.findViewById(R.id.ll_web_stories_item_more);
        }
    }
}
