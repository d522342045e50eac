/*
 * Shows one page as a ViewGroup with three kinds of child: a full-page image view sized to fit the
 * parent, an optional high-resolution patch image covering the visible area when zoomed, and a
 * plugin overlay. setPage computes the fit scale, publishes the fitted size to static fields on
 * MUPdfView and shows the supplied bitmap through an async task. addHq asks HQDelivery for a patch
 * of the visible region and retries on a short delay while none is returned. onLayout stretches
 * the children over the view and keeps or drops the patch depending on whether the view size still
 * matches it. blank, removeHq and releaseResources cancel pending tasks and clear images, and a
 * broadcast receiver re-adds the plugin overlay when plugins finish downloading.
 */
package com.android.viewerlib.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.clips.Clip;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.SafeAsyncTask;

public abstract class PageView extends ViewGroup {

    /**
     * Set by setPage and blank, reset to 0 by releaseResources, and returned by getPage; it is
     * separate from mpagenum, which is used for plugin and patch loading.
     */
    protected int mPageNumber;
    private float _mScale;
    /**
     * Page size in pixels at minimum zoom, computed by setPage; blank and releaseResources fall
     * back to mParentSize so onMeasure and addHq always have a size.
     */
    protected Point mSize;
    /**
     * Factor from page units to fitted pixels, the smaller of the width and height ratios.
     */
    protected float mSourceScale;

    private ImageView mEntire; // Image rendered at minimum zoom
    private Bitmap mEntireBm;
    private final Context mContext;
    private boolean mIsBlank;

    /**
     * Created on the thread that constructs the view, so runnables posted to it run there; addHq
     * retries use it to get back onto that thread.
     */
    private final Handler mHandler = new Handler();
    private boolean pluginviewflag = false;

    private View mSearchView;
    private RectF mSearchBoxes[];
    private boolean mHighlightLinks;

    /**
     * Created lazily by the first addHq that passes its checks, then reused.
     */
    private ImageView mPatch;
    private Point mPatchViewSize; // Size of patch at current zoom level
    /**
     * Patch rectangle relative to the view's top left; it is set together with mPatchViewSize, and
     * only when a patch result is applied.
     */
    private Rect mPatchArea;

    private PluginView pluginView;


    /**
     * Bounds the page is fitted into, also used in addHq as the window of the page that is
     * visible.
     */
    private Point mParentSize;
    /**
     * Bitmap given at construction; setPage shows this bitmap as the page image.
     */
    private Bitmap mbitmap;
    private int mpagenum;
    /**
     * Always false after construction; when true, setPage drops the previous entire bitmap before
     * reloading.
     */
    private boolean mUsingHardwareAcceleration;


    private PdfViewerActivity
            _pdfActivityinstance;
    private final String TAG = "com.readwhere.app.v3.viewer.PageView";


    /**
     * Each pending task is cancelled and nulled before it is replaced, so at most one of each kind
     * is kept.
     */
    private SafeAsyncTask<Void, Void, Void> mDrawEntire;

    private SafeAsyncTask<PatchInfo, Void, PatchInfo> mDrawPatch;
    /**
     * Counts patch attempts that came back empty; retries stop once it reaches 28, and nothing in
     * this class resets it after construction.
     */
    protected int _drawCallCount = 1;
    /**
     * Milliseconds to wait before each patch retry.
     */
    private static final int PROGRESS_DIALOG_DELAY = 200;

    private static final int BACKGROUND_COLOR = 0xFFFFFFFF;

    private static final int HIGHLIGHT_COLOR = 0x805555FF;

    private static final int LINK_COLOR = 0x80FFCC88;

    protected abstract void drawPage(Bitmap bm,
                                     int sizex, int sizey,
                                     int patchx, int patchy,
                                     int patchwidth, int patchheight);


    /*
     * add plugin view when plugins are downloaded
     */
    public class Broadcast_Plugin_Downloaded extends BroadcastReceiver {

        /**
         * Replaces the pluginView reference with a new overlay for this page and adds it as a
         * child; the activity reference is whatever setPdfViewerActiivityReference last stored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            RWViewerLog.d(TAG + " Broadcast_Plugin_Downloaded() braodcast onReceive " + intent.getAction());

            if (intent.getAction().equals(VIEWERBroadcastConstant.VIEWER_PLUGIN_DOWNLOADED)) {

                RWViewerLog.d(TAG, " adding plugin view 11 ");
                pluginView = new PluginView(_pdfActivityinstance, mpagenum);
                RWViewerLog.d(TAG, "adding plugin view >>");
                addView(pluginView);
            }


        }
    }


    public PageView(Context c, Bitmap bitmap, int pagenum, Point parentSize) {

        super(c);

        mContext = c;
        mParentSize = parentSize;
        mbitmap = bitmap;
        mpagenum = pagenum;
        setBackgroundColor(BACKGROUND_COLOR);
        mUsingHardwareAcceleration = false;
        _drawCallCount = 1;

        // The receiver is registered only when the current volume has plugins, which is why
        // unregistering must tolerate a receiver that was never registered.
        if (CurrentVolume.getPluginList() != null && CurrentVolume.getPluginList().size() > 0) {
            broadcast_register();
        }

    }

    private Broadcast_Plugin_Downloaded Broadcast_Plugin_Downloaded;

    private void broadcast_register() {
        Broadcast_Plugin_Downloaded = new Broadcast_Plugin_Downloaded();
        mContext.registerReceiver(Broadcast_Plugin_Downloaded, new IntentFilter(VIEWERBroadcastConstant.VIEWER_PLUGIN_DOWNLOADED));
    }

    private void broadcast_unregister() {
        // Any exception from unregistering is swallowed, so releaseResources still goes on to
        // cancel tasks and clear images.
        try {
            mContext.unregisterReceiver(Broadcast_Plugin_Downloaded);
        } catch (Exception e) {

        }
    }


    /**
     * Needs to be called before setPage, because setPage passes this reference to the new
     * PluginView.
     */
    public void setPdfViewerActiivityReference(PdfViewerActivity _activity) {

        _pdfActivityinstance = _activity;

    }

    public void setScale(float scale) {
        // This type of view scales automatically to fit the size
        // determined by the parent view groups during layout
        _mScale = scale;
    }

    /**
     * Unlike blank, this also unregisters the receiver, resets the page number to 0 and recycles
     * the entire bitmap.
     */
    public void releaseResources() {

        broadcast_unregister();

        if (mDrawEntire != null) {
            mDrawEntire.cancel(true);
            mDrawEntire = null;
        }
        if (mDrawPatch != null) {
            mDrawPatch.cancel(true);
            mDrawPatch = null;
        }

        mIsBlank = true;
        mPageNumber = 0;

        if (mSize == null)
            mSize = mParentSize;

        if (mEntire != null) {
            mEntire.setImageBitmap(null);
        }
        if (mEntireBm != null) {
            mEntireBm.recycle();
        }

        if (mPatch != null) {
            mPatch.setImageBitmap(null);
        }

    }

    /**
     * Cancels both tasks and clears both images but keeps the child views, so a later setPage can
     * reuse them.
     */
    public void blank(int page) {

        if (mDrawEntire != null) {
            mDrawEntire.cancel(true);
            mDrawEntire = null;
        }

        if (mDrawPatch != null) {
            mDrawPatch.cancel(true);
            mDrawPatch = null;
        }

        mIsBlank = true;
        mPageNumber = page;

        if (mSize == null)
            mSize = mParentSize;

        if (mEntire != null) {
            mEntire.setImageBitmap(null);
        }

        if (mPatch != null) {
            mPatch.setImageBitmap(null);
        }

    }

    /**
     * Worked example: a 600x800 page in a 1080x1920 parent gives min(1.8, 2.4) = 1.8 and a fitted
     * size of 1080x1440.
     */
    public void setPage(final int page, PointF size) {

        // Cancel pending render task
        if (mDrawEntire != null) {
            mDrawEntire.cancel(true);
            mDrawEntire = null;
        }

        mIsBlank = false;

        mPageNumber = page;
        // The entire view is created once and reused on later setPage calls.
        if (mEntire == null) {
            mEntire = new OpaqueImageView(mContext);
            mEntire.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(mEntire);
        }

        // Calculate scaled size that fits within the screen limits
        // This is the size at minimum zoom
        mSourceScale = Math.min(mParentSize.x / size.x, mParentSize.y / size.y);
        Point newSize = new Point((int) (size.x * mSourceScale), (int) (size.y * mSourceScale));

        mSize = newSize;
        // These static fields are shared by every page view, so the last setPage call sets them.
        MUPdfView.pageHeight = mSize.y;
        MUPdfView.pageWidth = mSize.x;

        if (mUsingHardwareAcceleration) {
            mEntire.setImageBitmap(null);
            mEntireBm = null;
        }


        // Render the page in the background
        mDrawEntire = new SafeAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                RWViewerLog.i(TAG, " doInBackground ");
                // Uses the constructor's bitmap as the page image; onPostExecute then puts it on
                // the entire view.
                mEntireBm = mbitmap;

                return null;
            }

            @Override
            protected void onPreExecute() {
                // Blank out anything currently in the entire view
                mEntire.setImageBitmap(null);
            }

            @Override
            protected void onPostExecute(Void result) {
                mEntire.setImageBitmap(mEntireBm);
                invalidate();
            }
        };

        mDrawEntire.safeExecute();

        RWViewerLog.d(TAG, " adding plugin view 1 ");

        // Each call creates and adds a new overlay; only the newest one is kept in pluginView for
        // layout.
        pluginView = new PluginView(_pdfActivityinstance, mpagenum);
        addView(pluginView);

        // Triggers onMeasure and onLayout so the new children get their bounds.
        requestLayout();

    }

    public void setSearchBoxes(RectF searchBoxes[]) {
        mSearchBoxes = searchBoxes;
        if (mSearchView != null)
            mSearchView.invalidate();
    }

    public void setLinkHighlighting(boolean f) {
        mHighlightLinks = f;
        if (mSearchView != null)
            mSearchView.invalidate();
    }

    @Override
    protected void onMeasure(int parentWidthMeasureSpec, int parentHeightMeasureSpec) {

        int x, y;

        // UNSPECIFIED takes the fitted page size; EXACTLY and AT_MOST take the size from the spec.
        // mSize must already be set by setPage or blank.
        switch (View.MeasureSpec.getMode(parentWidthMeasureSpec)) {
            case View.MeasureSpec.UNSPECIFIED:
                x = mSize.x;
                break;
            default:
                x = View.MeasureSpec.getSize(parentWidthMeasureSpec);
                break;
        }
        switch (View.MeasureSpec.getMode(parentHeightMeasureSpec)) {
            case View.MeasureSpec.UNSPECIFIED:
                y = mSize.y;
                break;
            default:
                y = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                break;
        }

        setMeasuredDimension(x, y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int w = right - left;
        int h = bottom - top;

        if (mEntire != null) {
            mEntire.layout(0, 0, w, h);
        }

        if (mSearchView != null) {
            mSearchView.layout(0, 0, w, h);
        }

        if (pluginView != null) {
            pluginView.layout(0, 0, w, h);
        }

        // Worked example: a patch made while the view was 2160x3840 is dropped once the view
        // becomes 1080x1920, because the zoom changed.
        if (mPatchViewSize != null) {
            if (mPatchViewSize.x != w || mPatchViewSize.y != h) {
                // Zoom has changed so remove patch
                mPatchViewSize = null;
                mPatchArea = null;
                if (mPatch != null) {
                    mPatch.setImageBitmap(null);
                }
            } else {
                // Zoom has not changed so do not alter patch

                RWViewerLog.d(TAG, " onLayout  mPatchArea.top=" + mPatchArea.top);

                // The patch goes at its stored rectangle, while the other children fill the whole
                // view.
                mPatch.layout(mPatchArea.left, mPatchArea.top,
                        mPatchArea.right, mPatchArea.bottom);
            }
        }
    }

    /**
     * Reports the view as fully opaque, in line with its opaque background and opaque image
     * children.
     */
    @Override
    public boolean isOpaque() {
        return true;
    }

    /**
     * Worked example: a view at (-200,-300) sized 2160x3840 in a 1080x1920 parent intersects to
     * (0,0,1080,1920); the offset then gives (200,300,1280,2220), the visible part in view
     * coordinates.
     */
    public void addHq() {
        Rect viewArea = new Rect(getLeft(), getTop(), getRight(), getBottom());
        if (viewArea.width() == mSize.x && viewArea.height() == mSize.y) {
            // If the viewArea's size matches the unzoomed size, there is no need for an hq patch

            Clip.INSTANCE.setPatchArea(null);

        } else {
            Point patchViewSize = new Point(viewArea.width(), viewArea.height());

            Rect patchArea = new Rect(0, 0, mParentSize.x, mParentSize.y);

            RWViewerLog.d(TAG + " addHq patchArea.top " + patchArea.top);

            // Intersect and test that there is an intersection
            if (!patchArea.intersect(viewArea))
                return;

            // Offset patch area to be relative to the view top left
            patchArea.offset(-viewArea.left, -viewArea.top);

            boolean area_unchanged = patchArea.equals(mPatchArea);

            // If being asked for the same area as last time, don't provide a patch
            if (area_unchanged && patchViewSize.equals(mPatchViewSize))
                return;

            if (mDrawPatch != null) {
                mDrawPatch.cancel(true);
                mDrawPatch = null;
            }

            if (mPatch == null) {
                mPatch = new OpaqueImageView(mContext);
                mPatch.setScaleType(ImageView.ScaleType.FIT_CENTER);
                addView(mPatch);
                // Brings the plugin overlay back above the newly added patch view.
                if (pluginView != null)
                    pluginView.bringToFront();

            }

            mDrawPatch = new SafeAsyncTask<PatchInfo, Void, PatchInfo>() {
                @Override
                protected PatchInfo doInBackground(PatchInfo... v) {

                    RWViewerLog.d(TAG + " safeExecute doInBackground ");

                    RWViewerLog.v(TAG, " setScale v[0] .patchArea.left " + v[0].patchArea.left);
                    RWViewerLog.v(TAG, " setScale v[0] .patchArea.top " + v[0].patchArea.top);
                    RWViewerLog.v(TAG, " setScale v[0] .patchViewSize.x " + v[0].patchViewSize.x);
                    RWViewerLog.v(TAG, " setScale v[0] .patchViewSize.y " + v[0].patchViewSize.y);

                    // The requested area and size are stored in the Clip singleton before loading.
                    Clip.INSTANCE.setPatchArea(v[0].patchArea);
                    Clip.INSTANCE.setMPatchViewSize(v[0].patchViewSize);
                    v[0].bm = HQDelivery.load(mContext, mpagenum, v[0].patchArea, v[0].patchViewSize);
                    return v[0];
                }

                @Override
                protected void onPostExecute(PatchInfo v) {

                    RWViewerLog.d(TAG + " safeExecute onPostExecute ");

                    // Retry a limited number of times while the patch bitmap is not available yet
                    if (v.bm == null && _drawCallCount < 28) {

                        _drawCallCount = _drawCallCount + 1;

                        // The wait runs on a background thread; the retry is then posted back to
                        // the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(PROGRESS_DIALOG_DELAY);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            addHq();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.getLocalizedMessage();
                                }
                            }
                        }).start();

                        return;

                    } else {


                        RWViewerLog.d(TAG + " safeExecute onPostExecute not running again");

                        // After the retry limit this branch also runs with a null bitmap, which
                        // leaves the patch view empty.
                        mPatchViewSize = v.patchViewSize;
                        mPatchArea = v.patchArea;

                        mPatch.setImageBitmap(v.bm);

                        mPatch.layout(mPatchArea.left, mPatchArea.top, mPatchArea.right, mPatchArea.bottom);
                        invalidate();
                    }

                }
            };

            // The bitmap starts null and is filled in by the background step.
            PatchInfo pi = new PatchInfo(null, patchViewSize, patchArea);
            mDrawPatch.safeExecute(pi);


        }
    }

    /**
     * Clearing mPatchArea and mPatchViewSize means the next addHq is not skipped as a repeat
     * request.
     */
    public void removeHq() {
        // Release the current patch view and update the zoom factor
        if (mDrawPatch != null) {
            mDrawPatch.cancel(true);
            mDrawPatch = null;
        }

        mPatchViewSize = null;
        mPatchArea = null;
        if (mPatch != null) {
            mPatch.setImageBitmap(null);
        }
    }

    public int getPage() {
        return mPageNumber;
    }

}
