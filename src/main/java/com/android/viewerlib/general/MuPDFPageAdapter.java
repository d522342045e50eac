package com.android.viewerlib.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.SafeAsyncTask;

import java.util.Date;

/**
 * Adapter supplying the page view of a single pdf page
 */
public class MuPDFPageAdapter extends BaseAdapter {

	private static final String TAG = "com.readwhere.app.v3.viewer.MuPDFPageAdapter"; 
    private final SparseArray<PointF> mPageSizes = new SparseArray<PointF>();
	private PdfViewerActivity 	_activity;
    private int 	mPagenum;
    private Bitmap 	mbitmap;
	private Context _context;
    private float   _mScale;

    /**
     * Instantiate MuPDFPageAdapter
     * @param activity activity instance
     * @param mbitmap bitmap to be added on pdf
     * @param mPagenum current Pagenum
     * @param mScale scale passed to the page view
     */
    public MuPDFPageAdapter(PdfViewerActivity activity, Bitmap mbitmap, int mPagenum, float mScale) {
        _activity = activity;
        _context = activity;
        this.mPagenum = mPagenum;
        this.mbitmap = mbitmap;
        this._mScale = mScale;
    }

	
	/**
	 * If convertView is not null, it is assumed to be a MuPDFPageView made by this adapter.
	 */
	@Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        RWViewerLog.v(TAG, "MuPDFPageAdapter::getView  -- mPagenum "+mPagenum);

        final MuPDFPageView pageView;
        if (convertView == null) {
            pageView = new MuPDFPageView(_activity, mbitmap, mPagenum,
                new Point(parent.getWidth(), parent.getHeight()));
            pageView.setPdfViewerActiivityReference(_activity);
            pageView.setScale(_mScale);
        } else {
            pageView = (MuPDFPageView) convertView;
        }
        // Sizes are cached per position, so after the first load a page is set up without another
        // background task.
        final PointF pageSize = mPageSizes.get(position);
        if (pageSize != null) {
            // We already know the page size. Set it up
            // immediately
            pageView.setPage(position, pageSize);
        } else {
            // Page size as yet unknown. Blank it for now, and
            // start a background task to find the size
            pageView.blank(position);
            new SafeAsyncTask<Void,Void,PointF>() {

				@Override
                protected PointF doInBackground(Void... params) {

                	RWViewerLog.v(TAG, "SafeAsyncTask::doInBackground  -- "+new Date().getTime());


					// The page size is simply the bitmap's size. This throws if the adapter was
					// given a null bitmap.
					return new PointF(mbitmap.getWidth(),mbitmap.getHeight());

                    
                }

                @Override
                protected void onPostExecute(PointF result) {

					super.onPostExecute(result);

                	// We now know the page size
                    mPageSizes.put(position, result);
					// Check that this view hasn't been reused for
                    // another page since we started
                    try {
                        // The view may have been recycled for another position while the task ran.
                        // The result is applied only if the view still shows this one.
                        if (pageView.getPage() == position) {
                            pageView.setPage(position, result);
                        }
                    }catch(Exception e){
						e.printStackTrace();
					}

                }
                
            }.safeExecute((Void)null);
        }

        return pageView;

    }



	@Override
	public int getCount() {
		// The adapter always serves exactly one page, the one passed in.
		return 1;
	}



	@Override
	public Object getItem(int arg0) {
		return null;
	}



	@Override
	public long getItemId(int arg0) {
		return 0;
	}

}
