/*
 * Binds a list of astro items to recycler rows. onCreateViewHolder inflates one row layout and
 * wraps it in an AstroViewHolder, which looks up the image, title and body views once.
 * onBindViewHolder then fills those views for a position from the items list given to the
 * constructor.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.appmodels.model.astromodel.Item;

import java.util.List;

public class AstroListAdapter extends RecyclerView.Adapter<AstroListAdapter.AstroViewHolder> {

    /**
     * Row source read on every bind and count; getItemCount returns its size, so it has to be
     * non-null.
     */
    public List<Item> items;
    public Context context;

    public AstroListAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public AstroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself when it lays it
        // out.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_list_item, parent, false);
        return new AstroViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AstroViewHolder holder, int position) {

        // Uses the second image in the list when there is one, otherwise the first; with no image
        // only the placeholder shows.
        Glide.with(context)
                .load(items.get(position).getImages().isEmpty() ? null : items.get(position).getImages()
                        .get(items.get(position).getImages().size() > 1 ? 1 : 0).getThumbImage())
                .placeholder(R.drawable.placeholder_other)
                .into(holder.imageView);
        // The title is set as plain text, while the body below is parsed as HTML.
        holder.titleView.setText(items.get(position).getTitle());
        // The body holds HTML markup, so it is turned into styled text instead of being shown with
        // its tags.
        holder.bodyView.setText(Html.fromHtml(items.get(position).getBody()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the looked-up child views so that binding a recycled row does not search the view tree
     * again.
     */
    public static class AstroViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;
        public TextView bodyView;

        public AstroViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.title);
            bodyView = itemView.findViewById(R.id.content);
        }
    }
}
