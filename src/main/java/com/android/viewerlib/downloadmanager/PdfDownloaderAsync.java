/*
 * Runs PdfLoader on a background thread to get a volume's page list and mode, then acts on the
 * result on the main thread. A non-empty list goes to PdfDownloader.setPdfList, which forwards it
 * to ContentDownloader. A null or empty list makes it broadcast VIEWER_LIST_NOT_AVAILABLE instead.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Pdf;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * AsyncTask to get the list of pdf's of a Volume.
 * using PdfLoader class to get the ArrayList<Pdf>
 *
 */

public class PdfDownloaderAsync extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "com.readwhere.app.v3.viewer.PdfDownloaderAsync";
    private String target_dir;
    private String mode;
    private String file_name;
    private JSONObject api_response=null;
    private Context context;
    private String source_url;
    ArrayList<Pdf> PdfList = new ArrayList<Pdf>();
    private boolean isPreview=false;

    /**
     * Leaves api_response null and isPreview false; the stored source_url is only written to the
     * log in doInBackground.
     */
    public PdfDownloaderAsync(Context context, String source_url,
                              String targetDir, String fileName) {
        this.context = context;
        this.target_dir = targetDir;
        this.file_name = fileName;
        this.source_url = source_url;
    }

    /**
     * Used by PdfDownloader. api_response is null when the list request failed.
     */
    public PdfDownloaderAsync(Context context, String targetDir,
                              String fileName,JSONObject api_response,boolean isPreview) {
        this.context = context;
        this.target_dir = targetDir;
        this.file_name = fileName;
        this.api_response=api_response;
        this.isPreview  =isPreview;
    }

    @Override
    protected Void doInBackground(Void... params) {
        RWViewerLog.d(TAG+" doInBackground :: starts "+target_dir+"  "+ file_name+"  "+source_url);
        // The list file path comes from CurrentVolume's volume id, not from the constructor
        // arguments.
        String pdflistPath = PathHelper.getPdfPath(CurrentVolume.getVolumeId());
        // the PdfList is read back through getItemList()
        PdfLoader pdfLoader = new PdfLoader(context, target_dir, file_name,pdflistPath,api_response,isPreview);
        // Read from PdfLoader's static field right after the constructor has filled it; it is null
        // when parsing failed.
        PdfList = PdfLoader.getItemList();
        mode = pdfLoader.getMode();

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        // Null and empty are handled the same way; for example, a JSON "data" array of length 0
        // gives size 0 and the "not available" broadcast.
        if (PdfList != null && PdfList.size() > 0) {
            RWViewerLog.d(TAG," onPostExecute available PdfList size >>"+PdfList.size());
            PdfDownloader.setPdfList(PdfList,mode);
        } else {
            RWViewerLog.d(TAG," onPostExecute  VIEWER_LIST_NOT_AVAILABLE  sending broadcast");
            Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_LIST_NOT_AVAILABLE);
            context.sendBroadcast(intent);
        }
    }

}
