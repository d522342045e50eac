/*
 * Produces a volume's page list. getDataV2 reads the stored list file through
 * Helper.readCipherData, or first saves api_response to that file through RWDownloader when there
 * is no file or in preview mode. handleJSON then takes "mode" and the "key" of each "data" entry
 * into Pdf objects held in the static PdfLists. All of this runs inside the constructor, and
 * callers read the result through getItemList and getMode.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Pdf;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.coredownloader.RWDownloader;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PdfLoader {

    private  static final String TAG="com.readwhere.app.viewer.PdfLoader";

    /**
     * Shared across all instances. Every load replaces it, and getItemList returns the list of the
     * most recent load (null when that load failed).
     */
    private static ArrayList<Pdf> PdfLists;
    private  String mode;
    /**
     * Does file and download work, and is constructed inside PdfDownloaderAsync.doInBackground.
     */
    public PdfLoader(Context context, String targetDir, String fileName,String pdflistPath,JSONObject api_response,boolean isPreview) {
        handleJSON(context, getDataV2(context,targetDir,fileName,pdflistPath,api_response,isPreview));
    }

    /**
     * Returns the list JSON text, or null if nothing could be read. A stored file is reused unless
     * isPreview is set; preview always writes a fresh file from api_response and deletes it after
     * reading. With no file and a null api_response, the result is null.
     */
    public String getDataV2(Context context, String targetDir, String fileName,String path,JSONObject api_response,boolean isPreview) {
        String pdf_json_data= null;
        RWViewerLog.d(TAG + " PdfLoader :getDataV2 path "+api_response+">>"+path);
            File fileDir = Filemanager.checkFileExist(context, path);
        if (fileDir==null || isPreview) {
            try {
                // After a successful write the file is looked up again at path, because the JSON
                // is read only from disk and never from api_response directly.
                if (api_response!=null && (new RWDownloader(context, null, targetDir, fileName)).downloadPdfFileV3(context,api_response.toString())) {
                    fileDir =  Filemanager.checkFileExist(context, path);
                    if(fileDir == null){
                        RWViewerLog.d(TAG + " fileDir is null");
                        return pdf_json_data;
                    }
                    pdf_json_data = Helper.readCipherData(context, fileDir);
                    if(isPreview)   //delete file
                    {
                        try {
                            fileDir.delete();
                        }catch (Exception e){}
                    }
                }
            } catch (Exception e) {
            }
        }
        else {
            // A stored file in non-preview mode is read with no further request.
            pdf_json_data = Helper.readCipherData(context, fileDir);
        }

        return pdf_json_data;

    }

    /**
     * A null or malformed jsonStr throws, and the exception is only logged, leaving mode unchanged
     * and PdfLists empty (no list of an earlier volume is handed on).
     */
    private void handleJSON(Context context, String jsonStr) {
        // Cleared first, so a failed parse leaves null rather than the previous load's list.
        PdfLists = null;
        try {

            JSONObject jsonobject = new JSONObject(jsonStr);
            mode = jsonobject.getString("mode");
            JSONArray jarry = jsonobject.getJSONArray("data");
            PdfLists = parseJson(jarry);
            RWViewerLog.d(TAG+" handleJSON PdfLists " + PdfLists.size());

            // Mode "s" removes the list file and the DB entry after parsing, so the next load
            // finds no stored file and must write a fresh one from the response.
            if (mode.equals("s")) {
                RWViewerLog.i("PaperViewer", " json list File Deleted :: " + deletePDFListjson(context, CurrentVolume.getVolumeId()));
                new DBDownloadService().delete(CurrentVolume.getVolumeId());
            }
        }
        catch (Exception e) {
            RWViewerLog.d(TAG+" Exception e " + e.getMessage());
        }
    }


    /**
     * Deletes the file Filemanager finds for the current volume, then the file at entityId's path.
     * The return value reflects only the second delete.
     */
    public static boolean deletePDFListjson(Context context, String entityId) {
        File fDir = Filemanager.checkFileExist(context,
                PathHelper.getPdfPath(CurrentVolume.getVolumeId()));
        RWViewerLog.i(TAG, " deletePDFListjson path  :: " + fDir);
        if (fDir != null)
            fDir.delete();
        fDir = new File(PathHelper.getPdfPath(entityId));
        // delete just json
        return fDir.delete();
    }

    /**
     * Keys keep their array order, and PerPdfDownloaderAsync turns index i into page i+1. If an
     * entry fails (for example, the second of three has no "key"), the loop stops and returns the
     * items read so far, here one.
     */
    private ArrayList<Pdf> parseJson(JSONArray jarry) throws Exception {
        PdfLists = new ArrayList<Pdf>();
        try {
            for (int i = 0; i < jarry.length(); i++) {
                Pdf item = new Pdf();
                JSONObject object = jarry.getJSONObject(i);
                item.setKey(object.getString("key"));
                PdfLists.add(item);
            }
        }catch (Exception e)
        {
            RWViewerLog.v(TAG+" parseJson :: Exception=="+e);
        }

        return PdfLists;
    }

    public static ArrayList<Pdf> getItemList() {
        return PdfLists;
    }

    public String getMode() {
        return mode;
    }
}
