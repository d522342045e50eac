/*
 * Fills the visible patch of a zoomed page. It asks HQDelivery to render that rectangle, with
 * sizex and sizey as the full scaled page size, and draws the result at the origin of the bitmap
 * PageView supplies.
 */
package com.android.viewerlib.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

/** Page view of the HD viewer: whole page from the best-fit bitmap, HQ patches from HQDelivery. */
public class MuPDFPageView extends PageView {
    private final Context mContext;
    private final int mPageNum;

    public MuPDFPageView(Context c, Bitmap bitmap, int pagenum, Point parentSize) {
        super(c, bitmap, pagenum, parentSize);
        mContext = c;
        mPageNum = pagenum;
    }

    @Override
    protected void drawPage(Bitmap bm, int sizex, int sizey, int patchx, int patchy, int patchwidth, int patchheight) {
        Bitmap patch = HQDelivery.load(mContext, mPageNum,
                new Rect(patchx, patchy, patchx + patchwidth, patchy + patchheight), new Point(sizex, sizey));
        // When HQDelivery gives null (no PDF, or a render error), bm keeps its previous content.
        // Each call makes a new patch, so it is recycled once copied.
        if (patch != null && bm != null) {
            new android.graphics.Canvas(bm).drawBitmap(patch, 0, 0, null);
            patch.recycle();
        }
    }
}
