/*
 * Writes files into the viewer area for one URL and one target file. fetch streams the URL into a
 * .temp file and renames it over the target only after the whole body is written, so an
 * interrupted download never leaves a partial file under the final name. Text writes go straight
 * to the target. target() resolves targetDir and creates its folder. unzip extracts an archive and
 * skips entries whose names would land outside the target folder.
 */
package com.android.viewerlib.coredownloader;

import android.content.Context;

import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads one file (url) into targetDir/fileName of the viewer area, or writes API answers
 * there: as plain text (downloadFileV3) or sealed with the viewer cipher (downloadPdfFileV3).
 */
public class RWDownloader {
    private static final String TAG = "com.android.viewerlib.coredownloader.RWDownloader";
    private final Context mContext;
    private final String mUrl;
    private final String mTargetDir;
    private final String mFileName;

    public RWDownloader(Context context, String url, String targetDir, String fileName) {
        mContext = context;
        mUrl = url;
        mTargetDir = targetDir;
        mFileName = fileName;
    }

    private File target() {
        // A null targetDir puts the file at the viewer area root. Otherwise resolve decides, so
        // targetDir 12/chunks gives viewer/12/chunks/<fileName>.
        File dir = mTargetDir == null ? new File(Filemanager.getCurrentViewerPath(mContext)) : Filemanager.resolve(mContext, mTargetDir);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, mFileName);
    }

    /** Downloads the url into the target file (through a temp file); true when it is there. */
    public boolean perpdfdownload() {
        File out = target();
        // For example, a target of viewer/12/pdf/3.pdf is first downloaded to
        // viewer/12/pdf/3.pdf.temp.
        return fetch(new File(out.getAbsolutePath() + ".temp"), out);
    }

    /** Writes json as plain text. */
    public boolean downloadFileV3(String json) {
        return write(target(), json);
    }

    /** Writes json sealed with the viewer cipher (read back by Helper.readCipherData). */
    public boolean downloadPdfFileV3(Context context, String json) {
        String sealed = Helper.encryptString(json, Helper.getSeceretKey(context));
        // When the cipher gives null, nothing is written and false is returned.
        return sealed != null && write(target(), sealed);
    }

    /** Downloads the url to tmpFile, then renames it to finalFile. */
    public boolean startDownloadSO(String tmpFile, String finalFile) {
        return fetch(new File(tmpFile), new File(finalFile));
    }

    public boolean unzip(String zipFile, String targetDir) {
        File dir = new File(targetDir);
        try (ZipInputStream zin = new ZipInputStream(new java.io.FileInputStream(zipFile))) {
            ZipEntry e;
            byte[] buf = new byte[8192];
            while ((e = zin.getNextEntry()) != null) {
                // Entry names are taken relative to the target folder. The canonical-path test
                // below drops names that climb out of it through "..".
                File f = new File(dir, e.getName());
                if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) continue; // no zip slip
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(f)) {
                    int n;
                    while ((n = zin.read(buf)) > 0) out.write(buf, 0, n);
                }
            }
            // True once every entry has been read, even when some were skipped.
            return true;
        } catch (Exception ex) {
            RWViewerLog.d(TAG, "unzip " + ex);
            return false;
        }
    }

    private boolean write(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            RWViewerLog.d(TAG, "write " + e);
            return false;
        }
    }

    private boolean fetch(File tmp, File out) {
        if (mUrl == null) return false;
        try {
            HttpURLConnection c = Download.open(mUrl);
            String token = Helper.getRWToken(mContext);
            if (token != null) c.setRequestProperty("session-key", token);
            // Only status 200 counts. Any other status writes no temp file and returns false.
            if (c.getResponseCode() != 200) return false;
            tmp.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); FileOutputStream o = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) o.write(buf, 0, n);
            }
            c.disconnect();
            // The old target is deleted first because renameTo can fail when the destination
            // exists. An empty body still gets renamed into place, but the method reports false.
            if (out.exists()) out.delete();
            return tmp.renameTo(out) && out.length() > 0;
        } catch (Exception e) {
            RWViewerLog.d(TAG, "fetch " + mUrl + " " + e);
            // A failed transfer deletes the partial temp file and leaves any earlier target as it
            // was.
            tmp.delete();
            return false;
        }
    }
}
