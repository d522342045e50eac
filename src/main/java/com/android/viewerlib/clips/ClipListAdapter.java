/*
 * Adapter for a staggered grid of clips, where each cell's thumbnail height is scaled from the
 * clip's x0/x1/y0/y1 coordinates against a fixed column width. Tapping a thumbnail opens
 * RWClipGalleryActivity with the whole list and the tapped position. When delete is enabled, the
 * delete icon opens a confirm dialog that records the position, posts a delete request through
 * MyVolley, and VResponse removes that recorded position from the list. The context must be an
 * Activity, since the column width is read through its window manager.
 */
package com.android.viewerlib.clips;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.viewerlib.R;
import com.android.viewerlib.grid.StaggeredGridView;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipListAdapter extends BaseAdapter implements iMyVolleyMediator {
    private static final String DELETE_CLIP_VOLLEY_TAG = "delete.clip.volley.tag";
    /**
     * Computed once in the constructor from the screen width and reused for every cell.
     */
    public int _columnWidth;
    public ArrayList<Clips> _clipsList;
    private StaggeredGridView _lvClipList;
    private Context _context;
    private Boolean showDelete = false;
    /**
     * Set when the delete dialog opens and read when the delete response arrives; opening a second
     * dialog before the first response overwrites it.
     */
    private int clipToDeleteIndex;

    private ProgressDialog progressDialog;

    /**
     * _context is assigned before getColumnWidth runs because that method reads it.
     */
    public ClipListAdapter(Context context, ArrayList<Clips> clipsList, Boolean isShowDelete) {
        _context = context;
        _clipsList = clipsList;
        _columnWidth = getColumnWidth();
        showDelete = isShowDelete;
    }

    /**
     * Only swaps the reference; the caller has to call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setList(ArrayList<Clips> clipsList) {
        _clipsList = clipsList;
    }

    @Override
    public int getCount() {
        return _clipsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new item view is inflated on every call and convertView is not reused, so each cell's
     * listeners capture this call's clip and position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Clips clip = _clipsList.get(position);
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.clip_list_item, null);
        final String original_url = clip.getThumbUrl();

        Holder holder = new Holder();
        holder.position = position;
        holder.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        holder.ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        holder.tvVolume = (TextView) itemView.findViewById(R.id.tvVolume);
        holder.ivClipThumb = (ImageView) itemView.findViewById(R.id.ivClipThumb);
        holder.tvTitleType = (TextView) itemView.findViewById(R.id.tvTitleType);
        holder.tvClipTime = (TextView) itemView.findViewById(R.id.tvClipDate);

        holder.tvTitle.setText(clip.getTitleName());
        holder.tvVolume.setText(clip.getVolumeName());
        holder.tvTitleType.setText(clip.getTitleType());
        holder.tvClipTime.setText(Helper.getTimeAgoString(clip.getCreated()));

        holder.ivClipThumb = (ImageView) itemView.findViewById(R.id.ivClipThumb);
        holder.ivClipThumb.requestLayout();

        // The icon is only ever switched to visible here; without showDelete it keeps the
        // visibility set in the layout.
        if (showDelete) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        int height = getClipHeight(clip);
        LinearLayout.LayoutParams staggeredOuterParams = new LinearLayout.LayoutParams(_columnWidth, height);
        staggeredOuterParams.gravity = Gravity.CENTER;
        RelativeLayout rlOuter = (RelativeLayout) itemView.findViewById(R.id.rlClipThumb);

        rlOuter.setLayoutParams(staggeredOuterParams);
        rlOuter.setGravity(Gravity.CENTER);

        ViewGroup.LayoutParams thumbParam = holder.ivClipThumb.getLayoutParams();
        thumbParam.height = height;
        thumbParam.width = _columnWidth;
        holder.ivClipThumb.setLayoutParams(thumbParam);

        // All four coordinates must be numeric text, since Double.parseDouble throws on null or
        // non-numeric values.
        double y1 = Double.parseDouble(clip.gety1());
        double y0 = Double.parseDouble(clip.getyo());
        double x1 = Double.parseDouble(clip.getx1());
        double x0 = Double.parseDouble(clip.getx0());
        double width = x1 - x0;
        double height_clip = y1 - y0;
        // The clip's area times 100 picks the image source; with width 0.2 and height 0.3 the
        // factor is 6, the clip is portrait (0.2 ≤ 0.3) so the limit is 10, and the original URL
        // is used; with width 0.4 and height 0.5 the factor is 20 and the thumbnail is used.
        double resizingFactor = width * height_clip * 100;
        boolean isPotrait = width <= height_clip;
        // small clips load the original image instead of the thumbnail
        String link_url = resizingFactor < (isPotrait ? 10 : 5) ? clip.getOriginalUrl() : original_url;

        // The progress bar is hidden only on success; on error it stays visible.
        Picasso.get().load(link_url).into(holder.ivClipThumb, new Callback() {
            @Override
            public void onSuccess() {
                itemView.findViewById(R.id.pbProgress).setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {

            }
        });

        //Click Listener
        holder.ivClipThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent clipGallery = new Intent(_context, RWClipGalleryActivity.class);
                // The whole list travels as a Parcelable extra, which relies on Clips implementing
                // Parcelable.
                clipGallery.putParcelableArrayListExtra("cliplist", _clipsList);
                clipGallery.putExtra("position", position);
                _context.startActivity(clipGallery);
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showItemDeleteAlert(clip.getId(), position);
            }
        });

        return itemView;
    }

    /**
     * Height is 470 × clipHeight × columnWidth / (300 × clipWidth); for a 480 px column, width 0.5
     * and height 0.25 this gives 480 / 150 = 3.2, then 470 × 0.25 × 3.2 = 376 px. A zero width
     * divides by zero, giving infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    private int getClipHeight(Clips clip) {
        double x1 = Double.parseDouble(clip.getx1());
        double x0 = Double.parseDouble(clip.getx0());
        double y1 = Double.parseDouble(clip.gety1());
        double y0 = Double.parseDouble(clip.getyo());
        double width = x1 - x0;
        double height = y1 - y0;

        int clipHeight;
        // keeping original width fixed
        int actualWidth = _columnWidth;
        double resizingFactor = actualWidth / (300 * width);
        clipHeight = (int) (470 * height * resizingFactor);
        return clipHeight;
    }

    private int getColumnWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) _context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int padding = 5, leftPadding = 15, rightPadding = 15, columnWidth, colCount;

        boolean isTablet = _context.getResources().getBoolean(R.bool.isTablet);

        colCount = isTablet ? 3 : 2;
        // Padding per gap is colCount × 5 + 15 + 15, repeated colCount + 1 times; on a 1080 px
        // phone with 2 columns that is 40 × 3 = 120, so each column is (1080 − 120) / 2 = 480 px.
        columnWidth = (displayMetrics.widthPixels - ((colCount * padding) + leftPadding + rightPadding) * (colCount + 1)) / colCount;

        return columnWidth;
    }

    @Override
    public void VResponse(JSONObject jsonObject, String tag) {

        // A null response is reported as a failed delete and the list is left unchanged.
        if (jsonObject == null) {
            Toast.makeText(_context, "Error in deleting clip.Please try later.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {
                if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                    Toast.makeText(_context, "Clip deleted", Toast.LENGTH_SHORT).show();
                    // Removes the position recorded when the dialog opened, then redraws the grid.
                    _clipsList.remove(clipToDeleteIndex);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(_context, "Error in deleting clip.Please try later.", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void VError(VolleyError volleyError, String tag) {
        Toast.makeText(_context, "Error in deleting clip.Please try later.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void VPreExecute() {

    }

    /**
     * Filled in getView but never attached to the item view, so it only groups that call's views.
     */
    public static class Holder {
        private int position;
        private TextView tvTitle;
        private TextView tvVolume;
        private TextView tvTitleType;
        private TextView tvClipTime;
        private ImageView ivDelete;
        private ImageView ivClipThumb;
    }

    /**
     * The position is stored before the dialog shows so VResponse knows which row to remove;
     * Cancel does nothing and OK logs an analytics event and then sends the delete.
     */
    private void showItemDeleteAlert(final String clip_id, int position) {
        clipToDeleteIndex = position;
        AlertDialog.Builder alertBox = new AlertDialog.Builder(_context);
        alertBox.setTitle("Delete Clip");
        alertBox.setIcon(android.R.drawable.ic_dialog_alert);
        alertBox.setMessage("Are you sure you want to delete clip ");

        alertBox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            }
        });

        alertBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                Helper.AnalyticsEvent(_context, "clip-delete:", "clicked", "MyClipsActivity", 0);
                deleteClip(clip_id);

            }
        });
        alertBox.show();
    }

    /**
     * If building the parameters throws, the exception is printed and the POST is still sent with
     * whatever parameters were already added.
     */
    private void deleteClip(String clip_id) {
        MyVolley myVolley = new MyVolley(_context, this);
        HashMap<String, String> parameterlist = new HashMap<String, String>();
        try {
            parameterlist.put("session_key", Helper.getRWToken(_context));
            parameterlist.put("clip_id", clip_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        myVolley.getPOSTJsonObject(APIURLHelper.getAPIBaseURLForPostReq() +
                        "v1/clip/delete",
                DELETE_CLIP_VOLLEY_TAG, parameterlist);
    }
}
