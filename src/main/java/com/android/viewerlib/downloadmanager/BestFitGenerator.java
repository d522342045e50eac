/*
 * Keeps one process-wide queue of page numbers and one worker thread. The worker renders each
 * page's downloaded PDF to a PNG as wide as the screen, in the current volume's bestfit folder. A
 * page that is enqueued again is moved rather than listed twice. Killprocess empties the queue,
 * and the worker stops after its current page. The volume is read when a page is rendered, not
 * when it is enqueued.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.artifex.mupdfdemo.MuPDFCore;
import android.os.ParcelFileDescriptor;

import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;

/**
 * Renders each downloaded page PDF to a screen-fit bitmap (<vol>/bestfit/<page>.png) on one worker
 * thread, in queue order (prioritize puts a page first), and broadcasts
 * VIEWER_BEST_FIT_GENERATED and VIEWER_BEST_FIT_GENERATED_PLUGIN with "pagenum". Rendering uses
 * the page renderer MuPDFCore.
 */
public class BestFitGenerator {
    private static final String TAG = "com.android.viewerlib.downloadmanager.BestFitGenerator";
    private static BestFitGenerator mInstance;
    private final LinkedList<Integer> mQueue = new LinkedList<>();
    /**
     * Replaced on every add, with the application context when there is one.
     */
    private Context mContext;
    private Thread mWorker;
    /**
     * Set by Killprocess and cleared by add, so enqueueing after a kill starts work again.
     */
    private volatile boolean mKilled;

    public static synchronized BestFitGenerator getInstance() {
        if (mInstance == null) mInstance = new BestFitGenerator();
        return mInstance;
    }

    public static void enqueue(Context context, int page) {
        getInstance().add(context, page, false);
    }

    public static void prioritize(Context context, int page) {
        getInstance().add(context, page, true);
    }

    public static String getBestFitPath(String volId, int page) {
        return volId + "/bestfit/" + page + ".png";
    }

    private synchronized void add(Context context, int page, boolean first) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mKilled = false;
        // Removing by value first keeps each page once. For example, the queue [3,5,7] after
        // prioritize(7) becomes [7,3,5].
        mQueue.remove(Integer.valueOf(page));
        if (first) mQueue.addFirst(page);
        else mQueue.addLast(page);
        startWorker();
    }

    /** Starts the worker again if pages wait in the queue. */
    public synchronized void retryProcessQueue() {
        if (!mQueue.isEmpty()) startWorker();
    }

    public synchronized void Killprocess() {
        mKilled = true;
        mQueue.clear();
    }

    private synchronized Integer next() {
        return mKilled || mQueue.isEmpty() ? null : mQueue.removeFirst();
    }

    private synchronized void startWorker() {
        // At most one worker runs. A live worker picks up newly added pages through next(), so no
        // second worker is started.
        if (mWorker != null && mWorker.isAlive()) return;
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                Integer page;
                while ((page = next()) != null) generate(page);
            }
        }, "BestFitGenerator");
        mWorker.start();
    }

    private void generate(int page) {
        String volId = CurrentVolume.getVolumeId();
        File pdf = PathHelper.checkFileExist(mContext, PathHelper.getPerPdfPath(volId, page));
        // A page whose PDF has not been downloaded is skipped, and nothing is broadcast for it.
        if (pdf == null) return;
        MuPDFCore core = null;
        try {
            core = new MuPDFCore(mContext, pdf.getAbsolutePath());
            PointF size = core.getPageSize(0);
            int screenW = mContext.getResources().getDisplayMetrics().widthPixels;
            int w = Math.max(1, screenW);
            // The height keeps the page's aspect ratio. A 1080-pixel-wide screen and a 600x800
            // page give a 1080x1440 bitmap.
            int h = Math.max(1, Math.round(w * size.y / size.x));
            Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            core.drawPage(bm, 0, w, h, 0, 0, w, h);
            File out = new File(PathHelper.getVolumeDirFullPath(mContext, volId) + "/bestfit/" + page + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream o = new FileOutputStream(out)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            bm.recycle();
        } catch (Throwable e) {
            RWViewerLog.d(TAG, "generate " + page + " " + e);
            // A failed render returns before the broadcasts, so listeners hear only of pages whose
            // PNG was written. The finally block still releases the core.
            return;
        } finally {
            if (core != null) core.onDestroy();
        }
        Intent done = new Intent(VIEWERBroadcastConstant.VIEWER_BEST_FIT_GENERATED);
        done.putExtra("pagenum", page);
        mContext.sendBroadcast(done);
        Intent plugin = new Intent(VIEWERBroadcastConstant.VIEWER_BEST_FIT_GENERATED_PLUGIN);
        plugin.putExtra("pagenum", page);
        mContext.sendBroadcast(plugin);
    }
}
