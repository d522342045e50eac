/*
 * Draws a translucent rectangle over each link region of one page, plus a centred play, speaker or
 * gallery icon for video, audio and gallery regions. On every draw it first reports the canvas
 * clip bounds and the view's size to its owning activity through setzoomdetails. It then loads the
 * page's regions through PluginDelivery.loadCoardinates and scales their fractional corners by the
 * view's width and height. The constructor used decides whether the owner is a PdfViewerActivity
 * or an ImageViewerActivity, and is_image_viewer routes the report accordingly.
 */
package com.android.viewerlib.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.android.viewerlib.R;
import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.core.PDFCoordinate;

import java.util.ArrayList;

/**
 * Overlay view for a single page; it only draws and defines no touch handling of its own.
 */
public class PluginView extends View {
    private static final String TAG = "com.readwhere.app.v3.viewer.PluginView";
    private Context mContext;
    /**
     * Region corners as parsed page fractions, overwritten for each region drawn.
     */
    private float x0_coor;
    private float y0_coor;
    private float x1_coor;
    private float y1_coor;
    /**
     * The same corners in view pixels: fraction times view width or height.
     */
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    /**
     * Page whose regions are loaded; fixed at construction.
     */
    private int pageno = 0;
    /**
     * Cached per view: loaded on the first draw and kept, but a page with no regions triggers a
     * reload on every draw.
     */
    private ArrayList<PDFCoordinate> linkArrlist = new ArrayList<>();
    /**
     * Icons decoded once in the constructor and reused for every draw.
     */
    private Bitmap bm_play;
    private Bitmap bm_audio;
    private Bitmap bm_gallery;
    /**
     * Only one of the two activity references is set, matching the constructor used;
     * is_image_viewer picks which one onDraw calls.
     */
    private PdfViewerActivity _pdfActivityinstance;
    private ImageViewerActivity _imageViewerfActivityinstance;
    private Boolean is_image_viewer = false;


    /**
     * PDF-viewer constructor: the context must be a PdfViewerActivity or the cast throws
     * ClassCastException. Icons are scaled to 64 by 64 pixels with filtering.
     */
    public PluginView(Context context, int pageno) {
        super(context);
        this.mContext = context;
        _pdfActivityinstance = (PdfViewerActivity) context;
        this.pageno = pageno;
        bm_play = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.play), 64, 64, true);
        bm_audio = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_speaker_icon), 64, 64, true);
        bm_gallery = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gallery_icon), 64, 64, true);
    }


    /**
     * Image-viewer constructor. The context must be an ImageViewerActivity. The flag is always set
     * to true whatever argument is passed. Icons keep their resource size.
     */
    public PluginView(Context context, int pageno, Boolean is_image_viewer) {
        super(context);
        this.mContext = context;
        _imageViewerfActivityinstance = (ImageViewerActivity) context;
        this.pageno = pageno;
        bm_play = BitmapFactory.decodeResource(getResources(), R.drawable.play);
        bm_audio = BitmapFactory.decodeResource(getResources(), R.drawable.ic_speaker_icon);
        bm_gallery = BitmapFactory.decodeResource(getResources(), R.drawable.gallery_icon);
        this.is_image_viewer = true;
    }


    @Override
    protected void onDraw(Canvas canvas) {


        // Any exception while drawing, such as a non-numeric corner, is caught below and
        // discarded. The regions drawn before it stay on screen, and the rest are skipped for this
        // frame.
        try {
            // Reported before any drawing and on every frame, so the activity receives the visible
            // area and full size even when the page has no regions.
            Rect canvasRect = canvas.getClipBounds();
            if (is_image_viewer) {
                _imageViewerfActivityinstance.setzoomdetails(canvasRect, getWidth(), getHeight());
            } else {
                _pdfActivityinstance.setzoomdetails(canvasRect, getWidth(), getHeight());
            }


            if (linkArrlist.size() == 0) {
                linkArrlist = PluginDelivery.loadCoardinates(this.mContext, pageno);
            }

            if (linkArrlist.size() > 0) {
                for (int i = 0; i < linkArrlist.size(); i++) {
                    x0_coor = Float.parseFloat(linkArrlist.get(i).getX0());
                    y0_coor = Float.parseFloat(linkArrlist.get(i).getY0());
                    x1_coor = Float.parseFloat(linkArrlist.get(i).getX1());
                    y1_coor = Float.parseFloat(linkArrlist.get(i).getY1());
                    // Fractions become pixels: a region from 0.25 to 0.5 across a 1000 pixel wide
                    // view spans x 250 to 500.
                    x1 = x0_coor * getWidth();
                    y1 = y0_coor * getHeight();
                    x2 = x1_coor * getWidth();
                    y2 = y1_coor * getHeight();
                    Paint mLinePaint = new Paint();
                    // Translucent black, so the page stays visible under each region.
                    mLinePaint.setColor(Color.parseColor("#33000000"));
                    mLinePaint.setStrokeWidth(3.0f);
                    canvas.drawRect(x1, y1, x2, y2, mLinePaint);

                    // Video, audio and gallery regions get an icon; other types, such as uri and
                    // dest, get only the rectangle.
                    if (linkArrlist.get(i).getType().equals("youtube-link") || linkArrlist.get(i).getType().equals("upload_video")) {
                        Paint paint = new Paint();
                        float x = x1 + (x2 - x1) / 2;
                        float y = y1 + (y2 - y1) / 2;
                        float imgHieght = bm_play.getHeight();
                        float imgWidth = bm_play.getWidth();
                        // (x + (x - imgWidth)) / 2 equals x - imgWidth / 2, which centres the icon
                        // on the region's midpoint; with x1 200, x2 400 and a 64 pixel icon, the
                        // left edge is 300 - 32 = 268.
                        canvas.drawBitmap(bm_play, (x + (x - imgWidth)) / 2, (y + (y - imgHieght)) / 2, paint);
                    }

                    if (linkArrlist.get(i).getType().equals("audio")) {
                        Paint paint = new Paint();
                        float x = x1 + (x2 - x1) / 2;
                        float y = y1 + (y2 - y1) / 2;
                        float imgHieght = bm_audio.getHeight();
                        float imgWidth = bm_audio.getWidth();
                        canvas.drawBitmap(bm_audio, (x + (x - imgWidth)) / 2, (y + (y - imgHieght)) / 2, paint);
                    }


                    if (linkArrlist.get(i).getType().equals("gallery")) {
                        Paint paint = new Paint();
                        float x = x1 + (x2 - x1) / 2;
                        float y = y1 + (y2 - y1) / 2;
                        float imgHieght = bm_gallery.getHeight();
                        float imgWidth = bm_gallery.getWidth();
                        canvas.drawBitmap(bm_gallery, (x + (x - imgWidth)) / 2, (y + (y - imgHieght)) / 2, paint);
                    }


                }
            }
        } catch (Exception e) {

        }
        // Called after the overlay and also after a caught exception.
        super.onDraw(canvas);
    }
}
