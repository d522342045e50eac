/*
 * Loads chunk images on a shared pool of four threads. load reads <vol>/chunks/<md5 of url> from
 * the viewer area, downloads it there first when it is missing, and decodes it. The bitmap is set
 * on the main thread only if the view still asks for the same URL, so a reused view never shows an
 * older chunk.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.coredownloader.RWDownloader;
import com.android.viewerlib.helper.Helper;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the chunk images of an SD page into image views: from the volume's chunk folder
 * (<vol>/chunks/<md5 of url>) or, when not there yet, from the URL (then kept on disk).
 */
public class ChunkLoader {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);
    /**
     * Holds the last URL requested for each view. Weak keys let views that are no longer
     * referenced drop out of the map.
     */
    private static final Map<ImageView, String> VIEWS = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final Context mContext;
    private final String mVolId;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public ChunkLoader(Context context, String volId) {
        mContext = context;
        mVolId = volId;
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        if (url == null || imageView == null) return;
        VIEWS.put(imageView, url);
        POOL.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bm = load(url);
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap, from a failed download or decode, leaves the view as it
                        // was.
                        if (bm != null && url.equals(VIEWS.get(imageView))) imageView.setImageBitmap(bm);
                    }
                });
            }
        });
    }

    private Bitmap load(String url) {
        String dir = mVolId + "/chunks";
        String name = md5(url);
        File file = Filemanager.checkFileExist(mContext, dir + "/" + name);
        if (file == null) {
            // The file is downloaded from the URL given by Helper.getChunkFinalUrlV2, but it is
            // named by the md5 of the original url, so later calls with the same url find it on
            // disk.
            if (!new RWDownloader(mContext, Helper.getChunkFinalUrlV2(url), dir, name).perpdfdownload()) return null;
            file = Filemanager.checkFileExist(mContext, dir + "/" + name);
        }
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    private static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder b = new StringBuilder();
            // Two lowercase hex digits per byte turn MD5's 16 bytes into a 32-character name.
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            // Falls back to the hex form of hashCode if MD5 or UTF-8 is unavailable.
            return Integer.toHexString(s.hashCode());
        }
    }
}
