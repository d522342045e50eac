/*
 * Feeds a grid with titles from a list the caller owns: getCount reports the list size, and
 * getView fills a reused or newly inflated cell with the title's name, description and cover. A
 * tap on a cell starts the description screen with the whole title object as the "productObj"
 * extra. The adapter stores the caller's list itself rather than a copy, so changes to that list
 * show once the grid is told its data changed.
 */
package b;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.helper.Helper;

import java.util.ArrayList;

import model.Publication2;

/**
 * Grid of titles (subscriptions, search results, a home page's titles); a tap opens the title.
 */
public class SubscriptionAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Publication2> titles;

    public SubscriptionAdapter(Context context, ArrayList<Publication2> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and never asks getItem for one.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Publication2 getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same title only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.paid_grid_item, parent, false);
        final Publication2 title = getItem(position);
        ImageView cover = (ImageView) view.findViewById(R.id.iv_cover);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title.getName());
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(title.getDescription() != null ? title.getDescription() : "");
        // Clearing the cover first keeps a recycled cell from showing the previous title's image
        // while the new one loads.
        cover.setImageDrawable(null);
        Helper.loadImage(context, title.getImageUrl("150"), cover, null);
        // The listener is replaced on every bind, so a recycled cell always opens the title it
        // shows now and not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TitleDescriptionActivity.class);
                intent.putExtra("productObj", title);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
