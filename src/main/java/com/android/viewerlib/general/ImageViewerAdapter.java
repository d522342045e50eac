/*
 * Supplies a ViewPager with one PDFView for each entry of the page list. Each view is built for
 * position + 1, so pager positions count from zero and page numbers from one. Views are added to
 * the container on demand. When the pager drops a view it is removed and destroyed. Each view
 * serves as its own key object, and a null list counts as no pages.
 */
package com.android.viewerlib.general;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.core.VolumePageMeta;

import java.util.ArrayList;

/** Pages of an SD (image) volume: one PDFView built from each page's chunk images. */
public class ImageViewerAdapter extends PagerAdapter {
    private final ImageViewerActivity _activity;
    private final ArrayList<VolumePageMeta> _pages;

    public ImageViewerAdapter(ImageViewerActivity activity, ArrayList<VolumePageMeta> pages) {
        _activity = activity;
        _pages = pages;
    }

    @Override
    public int getCount() {
        return _pages == null ? 0 : _pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PDFView pdfView = new PDFView(_activity, position + 1);
        container.addView(pdfView);
        return pdfView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is taken out of the container before onDestroy so the pager never keeps a
        // destroyed page attached.
        container.removeView((View) object);
        ((PDFView) object).onDestroy();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping existing
        // views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
