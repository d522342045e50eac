/*
 * Downloads every page PDF of a volume one after another on a background thread. Each list index i
 * becomes page i+1, which goes to PdfDownloader.downloadSinglePage after currentDownloadingPage is
 * updated, so the slow-network timer can see progress. Cancellation is checked before each page.
 * After a normal finish the page counter is set to 10000, which the timer treats as "done", and
 * BestFitGenerator is asked to retry its queue.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.os.AsyncTask;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Pdf;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.util.ArrayList;

/**
 * AsyncTask that downloads the pdf of every page of a Volume in order.
 *
 */

public class PerPdfDownloaderAsync extends AsyncTask<Void, String, Void> {


    /**
     * Static, so each new task replaces the context for all tasks.
     */
    private static Context context;
    private String vol_id;
    private boolean isPreview=false;
    private PdfDownloader pdfDownloader;
    private static final String TAG="com.readwhere.app.v3.viewer.PerPdfDownloaderAsync";

    ArrayList<Pdf> pdfList= new ArrayList<>();

    /**
     * Replaces the default empty list; doInBackground calls size() on it, so it must not be null.
     */
    public PerPdfDownloaderAsync(Context context, String vol_id, ArrayList<Pdf> pdfList,boolean isPreview) {
        PerPdfDownloaderAsync.context =  context;
        this.isPreview = isPreview;
        this.vol_id = vol_id;
        this.pdfList = pdfList;
    }

    @Override
    protected Void doInBackground(Void... params) {
        int page_num;
        if (!isCancelled()) {
            RWViewerLog.d(TAG+" doInBackground :: starts  "+pdfList.size());
            // Constructing PdfDownloader overwrites its static context and isPreview.
            pdfDownloader = new PdfDownloader(context,isPreview);
            for (page_num=0;page_num< pdfList.size();page_num++) {
                if (isCancelled()) {
                    RWViewerLog.v(TAG," ContentDownloader PerPdfDownloaderAsync :: doInBackground  isCancelled after pdf # ");
                    return null;

                }
                // Example: index 0 with key "a" is downloaded as page 1, and the timer sees 1
                // while it runs.
                pdfDownloader.setCurrentDownloadingPage(page_num+1);
                pdfDownloader.downloadSinglePage(vol_id,page_num+1, pdfList.get(page_num).getKey());
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        RWViewerLog.d(TAG," bestfitgenerator onPostExecute retryProcessQueue ");
        pdfDownloader.setCurrentDownloadingPage(10000);
        BestFitGenerator.getInstance().retryProcessQueue();
    }

    /**
     * Checks the current CurrentVolume's page file, not a vol_id of this task; it returns false
     * only when PathHelper.checkFileExist returns null.
     */
    public static boolean CheckPerPdfExist(Context context,int page_num)
    {
        boolean isPdfExist = true;
        File curr_Pdf= PathHelper.checkFileExist(context, PathHelper.getPerPdfPath(CurrentVolume.getVolumeId(), page_num));
        if(curr_Pdf==null)
        {
            isPdfExist = false;
        }
        return isPdfExist;
    }


}
