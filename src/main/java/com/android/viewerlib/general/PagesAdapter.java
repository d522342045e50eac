/*
 * Supplies a ViewPager with one PDFView per page of the current volume, where position 0 is page
 * 1. The page count is read once, at construction. POSITION_NONE makes the pager rebuild every
 * page whenever the data changes. Destroyed pages are removed and told to release their resources,
 * and no pager state is saved or restored.
 */
package com.android.viewerlib.general;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.utility.RWViewerLog;

public class PagesAdapter extends PagerAdapter {

    public int mCount;
    public int num = 0;
    private PdfViewerActivity _activity;
    private static final String TAG = "com.android.viewerlib.general.PagesAdapter";

    public PagesAdapter(PdfViewerActivity activity) {

        _activity = activity;
        // Later changes to the volume's page count are not seen unless mCount is reassigned.
        mCount = CurrentVolume.getPageCount();
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pagenum = position + 1;
        RWViewerLog.i(TAG, "instantiateItem :: pagenum " + pagenum);
        PDFView pdfView = new PDFView(_activity, pagenum);
        container.addView(pdfView);
        return pdfView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((PDFView) object);

        ((PDFView) object).onDestroy();
        // Asks the runtime to collect garbage after each page is removed.
        System.gc();

    }

    @Override
    public void finishUpdate(View container) {
        // Counts completed pager updates.
        num = num + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so the pager destroys and reinstantiates all of them on
        // notifyDataSetChanged.
        return (POSITION_NONE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable para, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
