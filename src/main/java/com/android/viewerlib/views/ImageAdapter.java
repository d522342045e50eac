/*
 * ViewPager adapter that shows one image per page from a list of URLs. Each page inflates its own
 * gallery layout and starts loading its image with a progress bar. The inflated view itself is the
 * page key: instantiateItem returns it, isViewFromObject compares by identity, and destroyItem
 * removes it.
 */
package com.android.viewerlib.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.android.viewerlib.R;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {
    private Activity _activity;
    /**
     * Page count and order come from this list; a null entry gives a page with no image load.
     */
    private ArrayList<String> _imagesList;

    private LayoutInflater inflater;
    private Context _context;
    private static String TAG = ImageAdapter.class.getCanonicalName();

    // constructor
    public ImageAdapter(Activity activity,
                        ArrayList<String> images) {
        this._activity = activity;
        _context = activity;
        this._imagesList = images;
    }

    @Override
    public int getCount() {
        return this._imagesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the very view it added to the
        // container.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String image_url = this._imagesList.get(position);
        RWViewerLog.d(TAG, " instantiateItem position = " + position);
        RWViewerLog.d(TAG, " instantiateItem image_url() = " + image_url);
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.plugin_gallery, container,
                false);
        ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgWebDisplay);
        ProgressBar pd = (ProgressBar) viewLayout.findViewById(R.id.pbProgressFull);
        if (image_url != null) {
            // The progress bar is passed along with the ImageView so the helper can manage it
            // during the load.
            Helper.loadImage(_context, image_url, imgDisplay, pd);
        }
        container.addView(viewLayout);
        return viewLayout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the gallery layout's root to be a RelativeLayout; any other root
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);

    }


}
