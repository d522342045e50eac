/*
 * Renders one rectangle of a page's PDF into a new bitmap. One PdfRenderer and its descriptor stay
 * open in static fields between calls, so repeated patches of the same page reuse them. load
 * reopens them only when the page's file path differs from sOpen, and doDestroyCore closes and
 * clears all three fields. Both methods are synchronized on the class because that renderer is
 * shared. Any failure is logged and returned as null.
 */
package com.android.viewerlib.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.downloadmanager.PathHelper;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;

/**
 * High-quality patch of a zoomed page: renders the visible part (patchArea, in the page view's
 * pixels of a page scaled to parentSize) of the page PDF with the platform PDF renderer. Keeps the
 * last opened page open until doDestroyCore().
 */
public class HQDelivery {
    private static final String TAG = "com.android.viewerlib.general.HQDelivery";
    private static PdfRenderer sRenderer;
    private static ParcelFileDescriptor sFd;
    private static String sOpen;

    public static synchronized Bitmap load(Context context, int page, Rect patchArea, Point parentSize) {
        try {
            File pdf = PathHelper.checkFileExist(context, PathHelper.getPerPdfPath(CurrentVolume.getVolumeId(), page));
            if (pdf == null || patchArea == null || parentSize == null) return null;
            // A different page's file first closes the open renderer, so at most one PDF is held
            // at a time.
            if (!pdf.getAbsolutePath().equals(sOpen)) {
                doDestroyCore();
                sFd = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
                sRenderer = new PdfRenderer(sFd);
                sOpen = pdf.getAbsolutePath();
            }
            // Only the first page of each per-page PDF is rendered. The try-with-resources closes
            // the page before the next openPage, because PdfRenderer allows only one open page at
            // a time.
            try (PdfRenderer.Page p = sRenderer.openPage(0)) {
                // createBitmap throws for a zero width or height, so an empty patchArea still
                // gives a 1x1 bitmap.
                Bitmap bm = Bitmap.createBitmap(Math.max(1, patchArea.width()), Math.max(1, patchArea.height()), Bitmap.Config.ARGB_8888);
                // PdfRenderer draws only the page content onto the bitmap, so it is cleared to
                // white first to give the patch an opaque background.
                bm.eraseColor(Color.WHITE);
                Matrix m = new Matrix();
                // Worked example: a 600x800 page with parentSize 1200x1600 gives a scale of 2 on
                // each axis. The translate comes after the scale, so it is in view pixels. With
                // patchArea starting at (300,400), page point (150,200) scales to (300,400) and
                // lands at bitmap (0,0).
                m.setScale(parentSize.x / (float) p.getWidth(), parentSize.y / (float) p.getHeight());
                m.postTranslate(-patchArea.left, -patchArea.top);
                p.render(bm, null, m, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bm;
            }
        } catch (Throwable e) {
            RWViewerLog.d(TAG, "load " + e);
            return null;
        }
    }

    /**
     * The fields are cleared even if a close fails, so the next load always opens the file again.
     */
    public static synchronized void doDestroyCore() {
        try {
            if (sRenderer != null) sRenderer.close();
            if (sFd != null) sFd.close();
        } catch (Exception e) {
            RWViewerLog.d(TAG, "doDestroyCore " + e);
        }
        sRenderer = null;
        sFd = null;
        sOpen = null;
    }
}
