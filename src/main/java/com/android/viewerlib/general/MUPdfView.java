/*
 * Builds the on-screen view for one page in one of two modes, picked by the constructor. In PDF
 * mode, a ReaderView subclass is backed by a MuPDFPageAdapter over a supplied bitmap. Taps on it
 * go to the link plugin check, and settling or unsettling a page switches its high-quality
 * rendering on or off. In image mode, the page's "level1" meta in CurrentVolume is read, and each
 * chunk image is scaled to the screen and placed inside a RelativeLayout wrapped in a ZoomView.
 * Both constructors build the UI at once, and callers fetch the result through get_layout.
 */
package com.android.viewerlib.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.VolumePageMeta;
import com.android.viewerlib.downloadmanager.ChunkLoader;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.views.ZoomView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a pdf page into a reader view, or a single image page built from chunks
 */
public class MUPdfView {

    private static final String TAG = "com.readwhere.app.viewer.MUPdfView";
    private final int TAP_PAGE_MARGIN = 5;

    /**
     * Set only by createUI in PDF mode; it stays null in image mode, which makes clearMemory do
     * nothing there.
     */
    private ReaderView mDocView;
    String _pdfPath;
    private String _pdfPassword;

    boolean mButtonsVisible;
    private int mPagenum;
    private Bitmap mbitmap;
    private PdfViewerActivity _activity;
    private RelativeLayout _layout;
    private TextView mPageNumberView;
    private SeekBar mPageSlider;
    private int mPageSliderRes;
    private boolean plugins_available = false;

    private ZoomView mZoomView;

    private Context _context;
    private ImageViewerActivity _image_viewer_activity;
    private ZoomView zoomView;

    private enum LinkState { DEFAULT, HIGHLIGHT, INHIBIT }

    private LinkState mLinkState = LinkState.DEFAULT;

    private static final int COUNT=1;

    private PluginView pluginView;

    /**
     * Use for calling Simple page volume
     */
    public MUPdfView(ImageViewerActivity activity, int pagenum, Boolean pluginsAvailable) {
        _image_viewer_activity = activity;
        _context = _image_viewer_activity;
        mPagenum = pagenum;
        this.plugins_available = pluginsAvailable;
        // If CurrentVolume has no page meta list, or the page has no levels, the layout stays
        // empty.
        createUISD();
    }

    /**
     * Use for Opening Pdf
     * @param activity PdfViewer Activity instance
     * @param bitmap bitmap to be added to pdf
     * @param pagenum pagenumber
     */
    public MUPdfView(PdfViewerActivity activity,
                     Bitmap bitmap, int pagenum) {
        _activity = activity;
        _context = _activity;
        mPagenum = pagenum;
        mbitmap = bitmap;
        // createUI must run after mbitmap is assigned, because the adapter it creates takes the
        // bitmap at that moment.
        createUI();
    }

    public void createUI() {
        ReaderView view = new ReaderView(_activity) {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RWViewerLog.d(TAG, " ReaderView :: onSingleTapUp");
                // Only a single-pointer up event is passed to the link plugin check, using the tap
                // position within the view.
                if (e.getPointerCount() == 1 && e.getAction() == MotionEvent.ACTION_UP) {
                    PluginHandler.checkLinkPluginClick(_activity, mPagenum,e.getX(), e.getY());
                }
                // Calling super keeps ReaderView's own tap handling after the plugin check.
                return super.onSingleTapUp(e);
            }

            @Override
            protected void onSettle(View v) {
                RWViewerLog.d(TAG," ReaderView::onSettle " );
                // When the layout has settled ask the page to render
                // in HQ
                ((PageView) v).addHq();
            }

            @Override
            protected void onUnsettle(View v) {
                RWViewerLog.d(TAG," ReaderView::onUnsettle ");
                // When something changes making the previous settled view
                // no longer appropriate, tell the page to remove HQ
                ((PageView) v).removeHq();
            }

            @Override
            protected void onNotInUse(View v) {
                ((PageView) v).releaseResources();
            }

            @Override
            public View getSelectedView() {
                return null;
            }
        };
        // The reader's scale is read before the adapter exists and handed to it, and the adapter
        // applies it to each page view it creates.
        float scale = view.getScale();
        RWViewerLog.d(TAG," ReaderView:: mScale "+scale );
        mDocView = view;
        mDocView.setAdapter(new MuPDFPageAdapter(_activity, mbitmap,mPagenum,scale));
        // Wrapping the reader in a RelativeLayout lets get_layout return the same type in both
        // modes.
        _layout = new RelativeLayout(_activity);
        _layout.addView(mDocView);
    }
    public void createUISD() {
        _layout = new RelativeLayout(_image_viewer_activity);
        // A null result, meaning no meta list or no levels, leaves the layout with no children.
        View page = getSinglePageView(mPagenum);
        if (page!=null)
            _layout.addView(page);
    }

    /**
     * Use for Load Single Page Image Volume
     * @param mPagenum page number, starting at 1
     * @return single page view, or null if the page has no meta data
     */
    private View getSinglePageView(int mPagenum) {
        // Asks for garbage collection before a new set of chunk views and their images is
        // allocated.
        System.gc();
        if (CurrentVolume.getPageMetaList() != null) {
            // Page numbers start at 1 while the list is zero-based, so page 1 reads index 0; a
            // number outside the list throws.
            VolumePageMeta pageMeta = CurrentVolume.getPageMetaList().get(mPagenum-1);
            JSONObject levels = pageMeta.getLevels();
            if(levels == null){
                RWViewerLog.d(TAG,"pagemeta level is null >>>>>>>>>!!!!!!!!!!!!");
                return null;
            }

            zoomView = new ZoomView(
                    _context,
                    this,
                    mPagenum);

            RelativeLayout pageLayout = new RelativeLayout(_context);

            DisplayMetrics dm = _context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            // Space of 70dp is reserved when a non-empty banner ad id is set; it is applied only
            // in the landscape branch.
            int bannerMargin = 0;
            if(Viewerlib.getInstance().getEpaperBannerAdsId() != null && !Viewerlib.getInstance().getEpaperBannerAdsId().isEmpty())
                bannerMargin = Helper.dpToPx(_context,70);

            RWViewerLog.d(TAG," getSinglePageView >> screenWidth "+dm.widthPixels+" screenHeight "+dm.heightPixels+">>"+bannerMargin);

            //portrait screen
            if(screenWidth < screenHeight){

                try {

                    JSONObject levelObject = levels.getJSONObject("level1");
                    JSONArray chunksArray = levelObject.getJSONArray("chunks");

                    String actualWidth = levelObject.getString("width");
                    String actualHeight = levelObject.getString("height");

                    int imageActualWidth = Integer.parseInt(actualWidth);
                    int imageActualHeight = Integer.parseInt(actualHeight);

                    // Portrait fits the page to the screen width; e.g. screen width 1080 and image
                    // width 2160 give a ratio of 0.5, so an image height of 3000 becomes 1500.
                    float widthRatio = (float)screenWidth/(float)imageActualWidth;

                    int newHeight = (int)(widthRatio * imageActualHeight);
                    // If the scaled height plus 40dp overflows the screen, the width is cut once
                    // by 40dp and the ratio recomputed; e.g. at 80px per 40dp, a 1080x1920 screen
                    // and a 1000x1900 image give 2052, too tall, so width 1000, ratio 1.0 and
                    // height 1900.
                    if(newHeight + Helper.dpToPx(_context,40) > screenHeight){
                        int reduceBy = Helper.dpToPx(_context,40);
                        screenWidth = screenWidth - reduceBy;
                        widthRatio = (float)screenWidth/(float)imageActualWidth;
                        newHeight = (int)(widthRatio * imageActualHeight);
                    }

                    RWViewerLog.d(TAG," getSinglePageView width ratio >> newHeight >> screenWidth "+widthRatio+"  "+newHeight+"  "+screenWidth );
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,newHeight);
                    params.addRule(RelativeLayout.END_OF);
                    pageLayout.setLayoutParams(params);

                    // These two track the running vertical offset inside the current column of
                    // chunks.
                    int prevChunkHeight = 0;
                    int ratioImageY = 0;


                    for(int i = 0;i<chunksArray.length();i++){
                        JSONObject currentChunk = chunksArray.getJSONObject(i);

                        String chunkActualWidth = currentChunk.getString("width");
                        String chunkActualHeight = currentChunk.getString("height");
                        String tx = currentChunk.getString("tx");
                        String ty = currentChunk.getString("ty");

                        int translateY = Integer.parseInt(ty);

                        // A ty of 0 starts a new column, so the stacking offset resets; other ty
                        // values are not used for placement here.
                        if(translateY == 0){
                            prevChunkHeight = 0;
                            ratioImageY = 0;
                        }

                        // chunks of a column are stacked, each below the previous one
                        ratioImageY += prevChunkHeight;

                        int ratioImageX = (int)(Integer.parseInt(tx) * widthRatio);

                        int imageWidth = Integer.parseInt(chunkActualWidth);
                        // The scaled height is truncated to an int and becomes the offset added
                        // for the next chunk.
                        int imageHeight = (int)(Integer.parseInt(chunkActualHeight) * widthRatio);
                        prevChunkHeight = imageHeight;

                        // A separate loader per chunk, keyed by the current volume id, fetches the
                        // chunk image into its ImageView.
                        ChunkLoader loader = new ChunkLoader(_context, CurrentVolume.getVolumeId());
                        ImageView im = new ImageView(_context);

                        RelativeLayout.LayoutParams chunkParams = new RelativeLayout.LayoutParams((int) (imageWidth * widthRatio),imageHeight);
                        chunkParams.setMargins(ratioImageX, ratioImageY,0,0);
                        im.setLayoutParams(chunkParams);

                        //important
                        im.setScaleType(ImageView.ScaleType.FIT_XY);

                        String url = currentChunk.getString("url");
                        if(url != null){
                            loader.DisplayImage(Helper.getChunkFinalUrlV2(url),im);
                        }

                        pageLayout.addView(im);
                    }

                }
                catch (Exception e){
                    RWViewerLog.d(TAG,""+e);
                }

            }
            else{//landscape screen
                try {

                    JSONObject levelObject = levels.getJSONObject("level1");
                    JSONArray chunksArray = levelObject.getJSONArray("chunks");

                    String actualWidth = levelObject.getString("width");
                    String actualHeight = levelObject.getString("height");

                    int imageActualWidth = Integer.parseInt(actualWidth);
                    int imageActualHeight = Integer.parseInt(actualHeight);

                    // Landscape fits the page to the screen height; e.g. screen height 1080 and
                    // image height 2160 give 0.5. newWidth is only logged.
                    float heightRatio = (float)screenHeight/(float)imageActualHeight;

                    int newWidth = (int)(heightRatio * imageActualWidth);

                    RWViewerLog.d(TAG," else getSinglePageView >>  screenWidth "+screenWidth+" screenHeight "+screenHeight);
                    RWViewerLog.d(TAG," else getSinglePageView >>  newWidth "+newWidth+" screenHeight  "+screenHeight);


                    // The page area covers the whole screen, minus the banner margin at the
                    // bottom, with chunks centred by the gravity.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,screenHeight);
                    params.setMargins(0,0,0,bannerMargin);
                    pageLayout.setGravity(Gravity.CENTER);
                    pageLayout.setLayoutParams(params);

                    for(int i = 0;i<chunksArray.length();i++){
                        JSONObject currentChunk = chunksArray.getJSONObject(i);

                        String chunkActualWidth = currentChunk.getString("width");
                        String chunkActualHeight = currentChunk.getString("height");
                        String tx = currentChunk.getString("tx");
                        String ty = currentChunk.getString("ty");

                        int imageWidth = Integer.parseInt(chunkActualWidth);
                        int imageHeight = Integer.parseInt(chunkActualHeight);

                        // Unlike portrait, chunks are placed straight from their scaled tx and ty,
                        // with no stacking.
                        int ratioImageY = (int)(Integer.parseInt(ty) * heightRatio);
                        int ratioImageX = (int)(Integer.parseInt(tx) * heightRatio);

                        ChunkLoader loader = new ChunkLoader(_context, CurrentVolume.getVolumeId());
                        ImageView im = new ImageView(_context);

                        RelativeLayout.LayoutParams chunkParams = new RelativeLayout.LayoutParams((int) (imageWidth * heightRatio), (int) (imageHeight * heightRatio));
                        chunkParams.setMargins(ratioImageX, ratioImageY,0,bannerMargin);
                        im.setLayoutParams(chunkParams);

                        //important
                        im.setScaleType(ImageView.ScaleType.FIT_XY);

                        // Helper.getChunkFinalUrlV2 turns the chunk's url field into the address
                        // the loader fetches.
                        loader.DisplayImage(Helper.getChunkFinalUrlV2(currentChunk.getString("url")),im);

                        pageLayout.addView(im);
                    }

                }
                catch (Exception e){
                    RWViewerLog.d(TAG,""+e);
                }

            }

            // The layout request and invalidate make the ZoomView measure and draw the newly
            // filled page.
            zoomView.addView(pageLayout);
            zoomView.requestLayout();
            zoomView.invalidate();
            // A posted runnable runs after the layout pass, so getHeight and getWidth return
            // measured sizes rather than 0.
            pageLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // runs after the layout has been measured
                    pageHeight = pageLayout.getHeight();
                    pageWidth = pageLayout.getWidth();
                    RWViewerLog.d(" pageLayout height ", ""+pageLayout.getHeight());
                }
            });
            return zoomView;
        }
        else {
            return null;
        }
    }

    /**
     * Shared by all instances; each holds 0 until some page's posted runnable has run.
     */
    public static int pageHeight;
    public static int pageWidth;


    void updatePageNumView(int index) {

    }


    public void loadZoomedImage(final float fX, final float fY, final float mRightX, final float mBottomY, final int mMPageCount, final float mCurrentZoomingLevel) {

    }
    /**
     * Returns the root built by whichever constructor ran; the caller adds it to its own view
     * tree.
     */
    public RelativeLayout get_layout() {
        return _layout;
    }

    /**
     * Detaches and drops the reader view; a second call does nothing because the field is cleared.
     */
    public void clearMemory() {
        if(mDocView != null) {
            mDocView.removeView();
            mDocView = null;
        }
    }

}
