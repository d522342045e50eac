/*
 * Supplies ViewPager pages for a list of clips. Each page is inflated from clip_fullscreen, its
 * image is loaded with Picasso, and its caption, title, volume name and relative time are filled
 * in. Tapping the title broadcasts a publication request, and tapping the image opens
 * RWClipImageActivity with the clip URL. The add button either warns about connectivity, sends the
 * user to login, or opens RWClipbookListPopupActivity. The view fields hold only the views of the
 * most recently instantiated page.
 */
package com.android.viewerlib.clips;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ClipAdapter extends PagerAdapter {
    private static String TAG = "com.readwhere.app.v3.adapter.ClipAdapter";
    private RWClipGalleryActivity _activity;
    /**
     * Replaced by the list given to the constructor; getCount reads its size on each call, so
     * adding to or removing from that list changes the page count.
     */
    private ArrayList<Clips> _clipsList = new ArrayList<Clips>();
    private String _usertoken;
    private LayoutInflater inflater;
    private Context _context;
    /**
     * These view fields are overwritten on every instantiateItem call, so they refer to whichever
     * page was built last, not necessarily the visible one.
     */
    private Button btn_addtoclipbook;
    private RelativeLayout rlClipImage;
    private RelativeLayout rlClipMeta;
    private LinearLayout ll_clip_meta;
    private TextView tvClipDesc;
    private TextView tvClipCat;
    private TextView tvTitle;
    private TextView tvVolume;
    private TextView tvDate;

    public ClipAdapter(RWClipGalleryActivity activity, ArrayList<Clips> clipsList,
                       String usertoken) {
        this._activity = activity;
        this._context = activity;
        this._clipsList = clipsList;
        this._usertoken = usertoken;
    }

    @Override
    public int getCount() {
        return this._clipsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own inflated view, because instantiateItem returns that view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Clips clip = _clipsList.get(position);
        RWViewerLog.d(TAG, " instantiateItem position = " + position);
        final String clipUrl = _clipsList.get(position).getOriginalUrl();
        RWViewerLog.d(TAG, "clip url>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + clipUrl);
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewLayout = inflater.inflate(R.layout.clip_fullscreen,
                container, false);

        ImageView imageView = (ImageView) viewLayout
                .findViewById(R.id.imgWebDisplay);
        rlClipImage = (RelativeLayout) viewLayout.findViewById(R.id.rl_clipimage);
        ll_clip_meta = (LinearLayout) viewLayout.findViewById(R.id.ll_clip_meta);
        tvClipDesc = (TextView) viewLayout.findViewById(R.id.tvClipDesc);
        btn_addtoclipbook = (Button) viewLayout.findViewById(R.id.btn_addtoclipbook);

        // The add-to-clipbook button is shown only when the Viewerlib instance reports clipbooks
        // as enabled.
        if(Viewerlib.getInstance().isEnabledClipbook())
            btn_addtoclipbook.setVisibility(View.VISIBLE);
        else
            btn_addtoclipbook.setVisibility(View.GONE);

        tvTitle = (TextView) viewLayout.findViewById(R.id.tvTitle);
        tvVolume = (TextView) viewLayout.findViewById(R.id.tvVolume);
        tvDate = (TextView) viewLayout.findViewById(R.id.tvDate);


        // The progress indicator is hidden only on a successful load; after an error it stays
        // visible.
        Picasso.get().load(clipUrl).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                viewLayout.findViewById(R.id.pbProgressFull).setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {

            }
        });


        RWViewerLog.d(TAG, " clip caption >>>>" + clip.getCaption() + "    " + clip.getTitleName());
        // The caption is shown only when it is non-null, non-empty and not the literal text "null"
        // in any letter case. Otherwise the description keeps the visibility set in the layout.
        if (clip.getCaption() != null && !clip.getCaption().isEmpty() && !clip.getCaption().equalsIgnoreCase("null")) {
            tvClipDesc.setVisibility(View.VISIBLE);
            tvClipDesc.setText(clip.getCaption());
        }
        tvTitle.setText(clip.getTitleName());
        tvVolume.setText(clip.getVolumeName());
        // The clip's created value is shown as relative text from Helper.getTimeAgoString.
        CharSequence time = Helper.getTimeAgoString(clip.getCreated());
        tvDate.setText(time);

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RWViewerLog.d(TAG, "opening title screen>>");
                // The publication is opened by broadcast with the clip's title id, so the receiver
                // registered for CALL_PUBLICATION decides what screen appears.
                Intent intentLaunchCategory = new Intent(VIEWERBroadcastConstant.CALL_PUBLICATION);
                intentLaunchCategory.putExtra("publication_id", clip.getTitleId());
                _context.sendBroadcast(intentLaunchCategory);
            }
        });

        btn_addtoclipbook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order. With no network, only a toast is shown. With a null token,
                // a toast is shown and the login class from Viewerlib is started. Only when both
                // pass is the popup opened with the clip id.
                if (!Helper.isNetworkAvailable(_context)) {

                    Helper.ShowToast(_activity,
                            "Sorry, no internet connectivity.");
                } else if (Helper.getRWToken(_context) == null) {
                    Helper.ShowToast(_activity,
                            "Please login to add clip to clipbook.");
                    Intent loginActivity = new Intent(_activity,Viewerlib.getInstance().getLoginClass());
                    _activity.startActivity(loginActivity);
                } else {
                    RWViewerLog.d(TAG, "opening clipbook list pop up>>");

                    Intent intentLaunchCategory = new Intent(_context,
                            RWClipbookListPopupActivity.class);
                    // The listener captures the final local clip, so each page's button sends its
                    // own clip id even though the button field is shared.
                    intentLaunchCategory.putExtra("clip_id", clip.getId());

                    _context.startActivity(intentLaunchCategory);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RWViewerLog.d(TAG, "opening clip webview>>");

                Intent intentLaunchCategory = new Intent(_context,
                        RWClipImageActivity.class);
                intentLaunchCategory.putExtra("clip_image_url", clipUrl);

                _context.startActivity(intentLaunchCategory);
            }
        });

        // The page is added to the container before setClipMetaPadding, so the layout listener is
        // attached before this page's first layout pass.
        container.addView(viewLayout);
        setClipMetaPadding();
        return viewLayout;

    }

    /**
     * Registers a one-shot layout listener on the current ll_clip_meta. After the next layout it
     * removes itself and multiplies the measured height by the display density, and the result is
     * only logged. For example, a height of 100 at density 2.0 logs 200.
     */
    private void setClipMetaPadding() {
        ll_clip_meta.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ll_clip_meta.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int metaHeight = (int) ((float) ll_clip_meta.getMeasuredHeight() * _context.getResources().getDisplayMetrics().density);
                RWViewerLog.d(TAG, "clip meta height >>" + metaHeight);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The key is the page view returned by instantiateItem, cast to RelativeLayout, so the
        // root of clip_fullscreen must be a RelativeLayout or this cast throws.
        container.removeView((RelativeLayout) object);

    }


}
