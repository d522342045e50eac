package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.VolumeActivity;
import android.wl.paidlib.helper.Helper;

import java.util.ArrayList;

import loader.ContentOpener;
import model.Publication2;

/**
 * Grid of volumes. A tap opens the volume page (price, buy, preview, read); on the shelf, where
 * every volume is bought, it opens the viewer directly. canDownload tells whether the viewer can
 * keep volumes for offline reading.
 */
public class IssuesAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<Publication2> items;
    private final boolean isShelf;
    private final boolean canDownload;

    public IssuesAdapter(Context context, ArrayList<Publication2> items, boolean isShelf, boolean canDownload) {
        this.context = context;
        this.items = new ArrayList<Publication2>(items);
        this.isShelf = isShelf;
        this.canDownload = canDownload;
    }

    public void setItems(ArrayList<Publication2> items) {
        this.items = new ArrayList<Publication2>(items);
    }

    public boolean canDownload() {
        return canDownload;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Publication2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.paid_grid_item, parent, false);
        final Publication2 issue = getItem(position);
        ImageView cover = (ImageView) view.findViewById(R.id.iv_cover);
        String name = issue.getVolumeName() != null ? issue.getVolumeName() : issue.getTitle();
        ((TextView) view.findViewById(R.id.tv_title)).setText(name);
        String date = Helper.formatDateString(issue.getPublishDate());
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(date != null ? date : "");
        cover.setImageDrawable(null);
        Helper.loadImage(context, issue.getImageUrl("150"), cover, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShelf) {
                    new ContentOpener(context).open(issue.getId(), Boolean.FALSE, issue.getContentType());
                } else {
                    Intent intent = new Intent(context, VolumeActivity.class);
                    intent.putExtra("volume_id", issue.getId());
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }
}
