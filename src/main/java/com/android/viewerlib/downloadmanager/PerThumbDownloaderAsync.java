/*
 * Background task that walks a volume's thumbnail list and downloads each page thumbnail that
 * ThumbDownloader reports as missing, one after another on the task's thread. Every download goes
 * through PerPdf_ThumbLoader, whose status is only logged, so a failed page does not stop later
 * pages.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.os.AsyncTask;

import com.android.viewerlib.core.Thumb;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

/*  This class downloads the page thumbnails that do not exist yet
* */
public class PerThumbDownloaderAsync extends  AsyncTask<Void, Void, Void> {
    private final static String TAG = "com.readwhere.app.v3.viewer.PerThumbDownloaderAsync";
    ArrayList<Thumb> thumbList = new ArrayList<Thumb>();
    private String vol_id;
    private Context context;

    public PerThumbDownloaderAsync(Context context, String vol_id, ArrayList<Thumb> thumbList) {
        this.context = context;
        this.vol_id = vol_id;
        this.thumbList = thumbList;
    }

    @Override
    protected Void doInBackground(Void... params) {

        if (!isCancelled()) {
            RWViewerLog.d(TAG + " doInBackground :: starts ");

            for (int i = 0; i < thumbList.size(); i++) {
                // Page numbers are one-based list positions (index 0 is page 1), so the list has
                // to be in page order.
                int pagenum = i + 1;

                // Checked before every page, so a cancel takes effect between downloads; a
                // download that has already started still runs to the end.
                if (isCancelled()) {
                    RWViewerLog.v(TAG, " ContentDownloader PerThumbDownloaderAsync::doInBackground  isCancelled after pdf # " + i);

                    return null;
                }

                boolean doesExists = ThumbDownloader.CheckImageExist(context, pagenum);
                if (!doesExists) {
                    String thumb_image_url = thumbList.get(i).getThumburl();
                    String source = "";
                    // When the thumbnail URL is null the source stays empty, and the loader is
                    // still called with that empty source.
                    if (thumb_image_url != null)
                        source = Helper.getChunkFinalUrlV2(thumb_image_url);
                    String file_name = PathHelper.getPerThumbFileName(vol_id, pagenum);
                    String target_dir = PathHelper.getPerThumbDir(vol_id);
                    String filepath = PathHelper.getPerThumbPath(vol_id, pagenum);
                    PerPdf_ThumbLoader thumb = new PerPdf_ThumbLoader(context, source, target_dir, file_name, filepath);
                    boolean status = thumb.getPDFStatus();
                    if (status == false) {
                        //code to log that thumb did not download
                        RWViewerLog.v(TAG, " Error in thumb ");

                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The task returns nothing to its caller; completion is only logged.
        RWViewerLog.d(TAG + " onPostExecute :: starts ");
    }

}
