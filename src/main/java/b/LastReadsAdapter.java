/*
 * Binds a list of viewer-library Document objects to grid cells inflated from paid_grid_item; each
 * cell shows a title, a subtitle and a cover loaded through Helper. Clicking a cell opens that
 * document's volume id through ContentOpener.
 */
package b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import com.android.viewerlib.utility.Document;

import java.util.ArrayList;

import loader.ContentOpener;

/**
 * Grid of the volumes read last (viewer library documents); a tap reopens the volume in the
 * viewer at its content type.
 */
public class LastReadsAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Document> documents;

    public LastReadsAdapter(Context context, ArrayList<Document> documents) {
        this.context = context;
        this.documents = documents;
    }

    @Override
    public int getCount() {
        return documents == null ? 0 : documents.size();
    }

    @Override
    public Document getItem(int position) {
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.paid_grid_item, parent, false);
        // The title falls back to the name when no title name is set, and the subtitle always
        // shows the name.
        final Document doc = getItem(position);
        ImageView cover = (ImageView) view.findViewById(R.id.iv_cover);
        ((TextView) view.findViewById(R.id.tv_title)).setText(doc.get_titlename() != null ? doc.get_titlename() : doc.get_name());
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(doc.get_name());
        // Clearing the image first keeps a recycled cell from showing the previous document's
        // cover while the new one loads.
        cover.setImageDrawable(null);
        Helper.loadImage(context, doc.get_thumbURL(), cover, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content type is used first and the plain type is the fallback when it is
                // null; the second argument is always Boolean.FALSE.
                String type = doc.get_Contenttype() != null ? doc.get_Contenttype() : doc.get_type();
                new ContentOpener(context).open(doc.get_VID(), Boolean.FALSE, type);
            }
        });
        return view;
    }
}
