/*
 * Renders web-story groups as rows, each with the group name, a horizontal list of that group's
 * stories and a "More … stories" link. onBindViewHolder gives every bound row a new horizontal
 * LinearLayoutManager and a WebStoriesAdapter over the group's items. It also wires the link to
 * openStoryList. That method, when online and hosted in Home, loads WebStoriesFragment2 with the
 * group title and a URL built from baseUrl and the group key.
 */
package app.adapters;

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
import com.belretra.android.appmodels.model.webStories.WebStoriesList;

import java.util.List;

import app.ads.NetworkUtils;
import app.epaper.WebStoriesFragment2;

public class WebStoriesListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The site root used to build each group's "more stories" URL.
     */
    public final String baseUrl;
    public final List<WebStoriesList> lists;

    public WebStoriesListAdapter(Context context, List<WebStoriesList> lists,String baseUrl) {
        this.context = context;
        this.lists = lists;
        this.baseUrl=baseUrl;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_item_web_stories, parent, false);
        return new ListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListViewHolder) {
            ListViewHolder lh = (ListViewHolder) holder;
            WebStoriesList model = lists.get(position);

            // A null group binds nothing and leaves no click on the link.
            if (model!=null) {
                lh.title.setText(Html.fromHtml(model.getName()));
                // Each bind creates a new layout manager and adapter, so a recycled row shows only
                // the current group's stories.
                LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                lh.itemsList.setLayoutManager(lm);
                WebStoriesAdapter adapter = new WebStoriesAdapter(context, model.getItems());
                lh.itemsList.setAdapter(adapter);
                // The key is lower-cased only for this label: key "Travel" shows "More travel
                // stories". The key must be non-null.
                lh.moreLabel.setText(Html.fromHtml("More " + model.getKey().toLowerCase() + " stories"));

                lh.moreLayout.setOnClickListener(v -> {
                    openStoryList(model, v);
                });
            }
        }
    }

    private void openStoryList(WebStoriesList model, View v) {
        // When offline, a toast is shown. When online but hosted outside Home, the tap does
        // nothing.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (context instanceof Home) {
                Fragment newFragment = new WebStoriesFragment2();
                Bundle args = new Bundle();
                args.putString("WebStoriesTitle", model.getName());
                // Uses the key with its original case: baseUrl "B" and key "Travel" give
                // "B/webstories/Travel/".
                args.putString("WebStoriesUrl", baseUrl+"/webstories/" + model.getKey() + "/");

                newFragment.setArguments(args);
                ((Home) context).loadFragment(newFragment,null);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return lists==null?0:lists.size();
    }

    /**
     * Holds the row's title, "more" label, nested story list and the tappable "more" layout.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView title, moreLabel;
        public RecyclerView itemsList;
        public LinearLayout moreLayout;
        public ListViewHolder(@NonNull View iv) {
            super(iv);
            title=iv.findViewById(R.id.tv_web_stories_item_Title);
            moreLabel=iv.findViewById(R.id.tv_web_stories_item_more);
            itemsList=iv.findViewById(R.id.rv_web_stories_item_list);
            moreLayout=iv.findViewById(R.id.ll_web_stories_item_more);
        }
    }
}
