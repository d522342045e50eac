/*
 * Binds each download-table row to a card that shows the name, thumbnail, on-disk size and
 * download percentage, and sends card and delete taps back to the owning DownloadServiceActivity.
 * The constructor casts its context to that activity, so the adapter must be built with one. The
 * base CursorAdapter owns the cursor, and because update is empty, the activity's refreshes take
 * effect through changeCursor.
 */
package com.android.viewerlib.serviceManager;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.cursoradapter.widget.CursorAdapter;

import com.android.viewerlib.R;
import com.android.viewerlib.downloadmanager.PathHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.views.MyTextView;
import com.androidquery.AQuery;

import java.io.File;

public class DownloadServiceAdapter extends CursorAdapter {
    private static final String TAG = "com.readwhere.app.core.NotificationAdapter";
    private final AQuery aq;
    private Cursor cursor;
    private Context mContext;
    private DownloadServiceActivity _instance;

    /**
     * The ac argument is ignored and flags are always 0, so no content observer is registered;
     * fresh data arrives only when the activity calls changeCursor.
     */
    public DownloadServiceAdapter(Context con, Cursor cursor, int ac) {
        super(con, cursor, 0);
        mContext = con;
        _instance = (DownloadServiceActivity) con;
        this.cursor = cursor;
        aq = new AQuery(mContext);
    }

    public void update(Cursor cursor) {
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false so that the GridView adds the recycled item view itself.
        return LayoutInflater.from(context).inflate(R.layout.download_service_item, viewGroup, false);

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        RelativeLayout rlContainer = (RelativeLayout) view.findViewById(R.id.rlContainer);
        CardView cv = (CardView) view.findViewById(R.id.cv);

        ImageView iv_item_image = (ImageView) view.findViewById(R.id.iv_item_image);
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        TextView tv_progress = (TextView) view.findViewById(R.id.tv_progress);
        ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);

        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        MyTextView iv_clear = (MyTextView) view.findViewById(R.id.iv_clear);


        // The card holds the vid string, while the delete and clear views hold the integer _id;
        // the click handlers read these tags back when clicked.
        cv.setTag(cursor.getString(cursor.getColumnIndex("vid")));
        iv_delete.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
        iv_clear.setTag(cursor.getInt(cursor.getColumnIndex("_id")));

        final String volume_id = cursor.getString(cursor.getColumnIndex("vid"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String thumb_url = cursor.getString(cursor.getColumnIndex("thumbURL"));


        int is_processed = cursor.getInt(cursor.getColumnIndex("is_processed"));
        int downloadPages = cursor.getInt(cursor.getColumnIndex("downloadPages"));
        int totalPages = cursor.getInt(cursor.getColumnIndex("totalPages"));


        // Integer percentage that stays 0 when totalPages is 0, which avoids a division by zero.
        // For example, 37 of 120 pages gives 3700 / 120 = 30.
        int percent = 0;
        if (totalPages > 0)
            percent = (downloadPages * 100) / totalPages;
//for binding data
        tv_item_name.setText(name);

        String volume_path = PathHelper.getVolumeDirFullPath(context, volume_id);
        long file_size_in_byte = Helper.getFileSize(new File(volume_path));
        // Integer division truncates, so a 1.5 MB folder shows "1 MB" and anything under 1 MB
        // hides the size label.
        long file_size_in_mb = file_size_in_byte / (1024 * 1024); // Convert bytes into MB
        if (file_size_in_mb > 0) {
            iv_clear.setVisibility(View.VISIBLE);
            iv_clear.setText(file_size_in_mb + " MB");
        } else {
            iv_clear.setVisibility(View.GONE);
        }
        // The thumbnail loads only when a URL is stored; AQuery's two true flags enable its memory
        // and file caches.
        if (thumb_url != null)
            new AQuery(mContext).id(iv_item_image).image(Helper.getChunkFinalUrlV2(thumb_url), true, true);

        // A finished row whose counts match shows 100%. A percent above 100 is capped, so 130 of
        // 120 pages (108) also shows 100%. Any other row shows its real value.
        if (is_processed == 1 && totalPages == downloadPages) {
            progressbar.setIndeterminate(false);
            progressbar.setProgress(100);
            tv_progress.setText("100%");
        } else if (percent > 100) {
            progressbar.setIndeterminate(false);
            progressbar.setProgress(100);
            tv_progress.setText("100%");
        } else {
            progressbar.setIndeterminate(false);
            progressbar.setProgress(percent);
            tv_progress.setText(percent + "%");
        }

        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is turned into a string to recover the volume id that ItemClick1 opens.
                String Id = "" + v.getTag();
                _instance.ItemClick1(Id);
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.AnalyticsEvent(mContext, "Download Delete : ", volume_id + "", "My Downloads", 0);
                // The tag is parsed back into the row _id, which deleteItem and prompt_delete use
                // to look up the row.
                int Id = Integer.parseInt("" + v.getTag());
                _instance.deleteItem(Id);
            }
        });
    }
}
