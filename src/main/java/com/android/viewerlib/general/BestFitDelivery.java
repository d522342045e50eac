/*
 * Finds the current volume's image file for a page through PathHelper and decodes it into a
 * Bitmap: load uses the best-fit path from BestFitGenerator, and load_thumb uses the per-page
 * thumb path. Both go through decode, so when PathHelper.checkFileExist gives null the caller gets
 * null rather than an exception.
 */
package com.android.viewerlib.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.downloadmanager.BestFitGenerator;
import com.android.viewerlib.downloadmanager.PathHelper;

import java.io.File;

/** Bitmaps of the current volume: a page's best-fit rendering, and a page's thumb (null until there). */
public class BestFitDelivery {

    public static Bitmap load(PdfViewerActivity activity, int page) {
        return decode(PathHelper.checkFileExist(activity, BestFitGenerator.getBestFitPath(CurrentVolume.getVolumeId(), page)));
    }

    public static Bitmap load_thumb(Context context, int page) {
        return decode(PathHelper.checkFileExist(context, PathHelper.getPerThumbPath(CurrentVolume.getVolumeId(), page)));
    }

    private static Bitmap decode(File file) {
        // BitmapFactory.decodeFile also returns null for a file it cannot decode, so callers see
        // null in both cases.
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
