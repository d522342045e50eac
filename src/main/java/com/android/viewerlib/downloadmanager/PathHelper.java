/*
 * Builds the relative paths of a volume's files, all rooted at the volume id, plus two absolute
 * paths built from the viewer area. Relative results go to Filemanager, which places them under
 * the viewer area, so volume 42, page 3 ends up at viewer/42/pdf/3.pdf.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;

import com.android.viewerlib.coredownloader.Filemanager;

import java.io.File;

/**
 * Paths of a volume's files, relative to the viewer area (Filemanager):
 * <vol>/pdflist.rw (page list, stored with the viewer cipher), <vol>/thumb.json, <vol>/plugin.json,
 * <vol>/sd/pagemeta.rw (SD page meta), <vol>/pdf/<page>.pdf, <vol>/thumbs/<page>.jpg,
 * <vol>/plugins/<page>.json.
 */
public class PathHelper {

    public static String getVolumeDir(String volId) {
        // The volume folder is named by the id itself, with no prefix.
        return volId;
    }

    public static String getVolumeDirFullPath(Context context, String volId) {
        // getViewerSaveArea ends with '/', so volume 42 gives <files>/viewer/42 with no trailing
        // slash.
        return Filemanager.getViewerSaveArea(context) + volId;
    }

    public static String getPdfFileName() {
        return "pdflist.rw";
    }

    public static String getPdfPath(String volId) {
        return volId + "/" + getPdfFileName();
    }

    public static String getThumbFileName() {
        return "thumb.json";
    }

    public static String getThumbPath(String volId) {
        return volId + "/" + getThumbFileName();
    }

    public static String getPluginFileName() {
        return "plugin.json";
    }

    public static String getPluginPath(String volId) {
        return volId + "/" + getPluginFileName();
    }

    public static String getSDDir(String volId) {
        return volId + "/sd";
    }

    public static String getSDFileName() {
        return "pagemeta.rw";
    }

    public static String getSDPath(String volId) {
        return getSDDir(volId) + "/" + getSDFileName();
    }

    public static String getPerPdfDir(String volId) {
        return volId + "/pdf";
    }

    public static String getPerPdfFileName(String volId, int page) {
        // volId is not used here. Only the page number names the file, and the volume shows up
        // through the folder.
        return page + ".pdf";
    }

    public static String getPerPdfPath(String volId, int page) {
        return getPerPdfDir(volId) + "/" + getPerPdfFileName(volId, page);
    }

    public static String getPerThumbDir(String volId) {
        return volId + "/thumbs";
    }

    public static String getPerThumbFileName(String volId, int page) {
        // Named like the page PDFs but ending in .jpg, so page 3 gives 3.jpg in <vol>/thumbs.
        return page + ".jpg";
    }

    public static String getPerThumbPath(String volId, int page) {
        return getPerThumbDir(volId) + "/" + getPerThumbFileName(volId, page);
    }

    public static String getPerpdfThumbFullPath(Context context, String volId, int page) {
        // Absolute, unlike getPerThumbPath. Volume 42, page 3 gives
        // <files>/viewer/42/thumbs/3.jpg.
        return Filemanager.getViewerSaveArea(context) + getPerThumbPath(volId, page);
    }

    public static String getPerPluginDir(String volId) {
        return volId + "/plugins";
    }

    public static String getPerPluginFileName(String volId, int page) {
        return page + ".json";
    }

    public static String getPerPluginPath(String volId, int page) {
        return getPerPluginDir(volId) + "/" + getPerPluginFileName(volId, page);
    }

    public static File checkFileExist(Context context, String path) {
        // A relative path is looked up under the viewer area. Returns null when the file is
        // missing or the path is null.
        return Filemanager.checkFileExist(context, path);
    }
}
