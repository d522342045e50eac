/*
 * Maps the viewer's paths to files inside the app's private files folder. The viewer area is
 * files/viewer and the native library area is files/viewer_so. getCurrentViewerPath creates the
 * viewer folder on every call, so every path built from it has an existing root.
 */
package com.android.viewerlib.coredownloader;

import android.content.Context;

import java.io.File;

/**
 * Where the viewer keeps its files: the viewer area (volumes, each in a folder named by its volume
 * id) and the area of the downloaded native renderer library. Paths of PathHelper are relative to
 * the viewer area.
 */
public class Filemanager {
    private static final String VIEWER_DIR = "viewer";
    private static final String SO_DIR = "viewer_so";

    /** Absolute path of the viewer area, without a trailing '/'. */
    public static String getCurrentViewerPath(Context context) {
        File dir = new File(context.getFilesDir(), VIEWER_DIR);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Absolute path of the viewer area, ending with '/'. */
    public static String getViewerSaveArea(Context context) {
        return getCurrentViewerPath(context) + "/";
    }

    /** Absolute path of the native library area, ending with '/'. */
    public static String getViewerSOSaveArea(Context context) {
        return new File(context.getFilesDir(), SO_DIR).getAbsolutePath() + "/";
    }

    public static File createFileDirSO(Context context) {
        File dir = new File(context.getFilesDir(), SO_DIR);
        // Returns null only when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir;
    }

    /** The file at path (relative to the viewer area, or absolute) when it exists, else null. */
    public static File checkFileExist(Context context, String path) {
        if (path == null) return null;
        File file = resolve(context, path);
        return file.exists() ? file : null;
    }

    /** path as a file: absolute paths inside the app's storage stay, others are under the viewer area. */
    public static File resolve(Context context, String path) {
        File f = new File(path);
        // An absolute path is kept only if it starts with the app's data folder, which is the
        // parent of files. Any other path has one leading slash removed and goes under the viewer
        // area, so both 12/pdf/3.pdf and /12/pdf/3.pdf become viewer/12/pdf/3.pdf.
        if (f.isAbsolute() && path.startsWith(context.getFilesDir().getParentFile().getAbsolutePath())) return f;
        return new File(getCurrentViewerPath(context), path.startsWith("/") ? path.substring(1) : path);
    }
}
