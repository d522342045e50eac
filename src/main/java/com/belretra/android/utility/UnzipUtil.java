/*
 * Extracts each entry of a zip archive into a target directory. The constructor first prepares the
 * target through dirChecker. unzip then streams each entry, skipping any whose resolved path
 * leaves the target, creating directory entries and copying file entries in 8 KB chunks.
 */
package com.belretra.android.utility;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    private String zipFile;
    private String location;

    /**
     * Entry names are appended to location as plain strings, so location needs a trailing
     * separator. For example, /data/out plus a.txt gives /data/outa.txt, which the containment
     * check rejects.
     */
    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;

        dirChecker("");
    }

    public void unzip() {
        try {
            FileInputStream fin = new FileInputStream(zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            String basePath = new File(location).getCanonicalPath();
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());

                // Skip entries that would resolve outside the target location
                if (!new File(location + ze.getName()).getCanonicalPath().startsWith(basePath + File.separator)) {
                    continue;
                }

                if (ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // Parent directories of a file entry are created first, so a file listed
                    // before its folder is still written.
                    new File(location + ze.getName()).getParentFile().mkdirs();
                    FileOutputStream fout = new FileOutputStream(location + ze.getName());
                    byte[] buffer = new byte[8192];
                    int len;
                    // read returns -1 at the end of the current entry, not the archive, so each
                    // file gets only its own bytes.
                    while ((len = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, len);
                    }
                    fout.close();
                    zin.closeEntry();
                }

            }
            zin.close();
        } catch (Exception e) {
            // Any error stops extraction at that entry; files already written stay on disk.
            Log.e("Decompress", "unzip", e);
        }
    }

    private void dirChecker(String dir) {
        File f = new File(location + dir);
        if (f.exists()) {
            // File.delete removes only a plain file or an empty directory, so an existing
            // non-empty folder survives and is reused.
            f.delete();
        }
        if (!f.isDirectory()) {
            f.mkdirs();
        }

    }
}
