/*
 * Downloads a volume's PDF list and then its per-page PDFs. start_download requests the list JSON
 * through MyVolley, and VResponse or VError hands the JSON, or null on error, to
 * PdfDownloaderAsync. downloadSinglePage and downloadPageOnPrority each fetch one page's PDF
 * through PerPdf_ThumbLoader and then either broadcast an error or pass the page to
 * BestFitGenerator. A static Handler timer compares currentDownloadingPage every 7 seconds and
 * broadcasts VIEWER_NETWORK_SLOW when no progress is made. Context, isPreview,
 * currentDownloadingPage and the timer state are static, so the most recently constructed instance
 * sets them for all.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Pdf;
import com.android.viewerlib.coredownloader.IDownloader;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.RemoteLogger;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

public class PdfDownloader implements IDownloader,iMyVolleyMediator {

    /**
     * Sent with the list request, and used by VResponse and VError to ignore replies to any other
     * request.
     */
    private final static String LOAD_VOLUME_PDF_TAG = "load.vol.pdf.volley.tag";
    String file_name;
    private String target_dir;
    private String source_url;


    ArrayList<Pdf> PdfList = new ArrayList<Pdf>();
    private static String TAG="com.readwhere.app.viewer.PdfDownloader";

    /**
     * Shared by all instances and read by the timer. PerPdfDownloaderAsync sets it to the 1-based
     * page about to download and to 10000 once every page has been processed; the timer treats
     * 10000 as "done".
     */
    public static int currentDownloadingPage;
    /**
     * Overwritten by every constructor call; the timer and both download methods send broadcasts
     * through whichever context was stored last.
     */
    private static Context context ;
    private static boolean isPreview =false;

    /**
     * Created when the class is initialised, so it posts to the Looper of the thread that first
     * loads PdfDownloader.
     */
    private static Handler mHandlerTimer = new Handler();
    /**
     * Page seen on the timer's previous run; 0 means the timer is not running, which is the
     * condition downloadSinglePage checks before starting it.
     */
    private static int  timer_page_num ;
    /**
     * Example: the first run sees page 2, stores 2 and re-posts itself. If 7 seconds later the
     * page is still 2, it broadcasts "slow" and stops; if it is now 5, it stores 5 and waits
     * again.
     */
    private static Runnable TimerSlowNetwork =new Runnable() {
        @Override
        public void run() {

            RWViewerLog.d(TAG,"TimerSlowNetwork timer_page_num " + timer_page_num  + " currentDownloadingPage "+currentDownloadingPage);
            if(timer_page_num==currentDownloadingPage && currentDownloadingPage!=10000)  // stuck at the same page
            {
                RWViewerLog.d(TAG, "TimerSlowNetwork sending  broadcast >> VIEWER_NETWORK_SLOW and removing timer");
                Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_NETWORK_SLOW);
                context.sendBroadcast(intent);
                // The broadcast fires once per start. downloadSinglePage restarts the timer only
                // while CurrentVolume.isSlowNetworkChecked is false, and it sets that flag itself.
                removeCallback();
            }
            else if(currentDownloadingPage==10000) // all pages have been processed
            {
                removeCallback();
            }
            else
            {
                timer_page_num=currentDownloadingPage;
                RWViewerLog.d(TAG,"TimerSlowNetwork timer started again timer_page_num "+timer_page_num);
                mHandlerTimer.postDelayed(TimerSlowNetwork, 7000);
            }
        }
    };

    /**
     * Writes the static context and isPreview, so creating a new instance changes them for every
     * existing instance and for the timer.
     */
    public PdfDownloader(Context context,boolean isPreview) {
        PdfDownloader.context = context;
        PdfDownloader.isPreview =isPreview;
        RWViewerLog.d(TAG," PdfDownloader constructor");
    }

    @Override
    public void set_source_url(String source_url) {
        this.source_url = source_url;
    }

    @Override
    public void set_target_dir(String target_dir) {
        this.target_dir = target_dir;
    }

    @Override
    public void set_file_name(String file_name) {
        this.file_name = file_name;
    }

    @Override
    public void start_download() throws RWException {
        if ( target_dir == null || file_name == null || source_url == null) {
            throw new RWException(404, "Some values are null");
        }
        RWViewerLog.d(TAG,"download_process_start now for volume 5  start_download");
        MyVolley myVolley = new MyVolley(context, PdfDownloader.this);
        myVolley.getCachedJsonObject(source_url,true,LOAD_VOLUME_PDF_TAG);

    }

    /**
     * Called by PdfDownloaderAsync.onPostExecute; only forwards the list and mode to
     * ContentDownloader.
     */
    public static void setPdfList(ArrayList<Pdf> PdfList,String mode)
    {
        ContentDownloader.setPdfList(PdfList,mode);
    }

    public void setCurrentDownloadingPage(int page_num) {
        currentDownloadingPage = page_num;
    }

    public int getCurrentDownloadingPage() {
        return currentDownloadingPage;
    }

    /**
     * Blocks until PerPdf_ThumbLoader has finished with the page, so it is called from
     * PerPdfDownloaderAsync.doInBackground once per page, in order. page_num is 1-based.
     */
    public void downloadSinglePage(String vol_id, int page_num, String pdf_key) {

        RWViewerLog.d(TAG,"downloadSinglePage  starts timer_page_num = " + timer_page_num + " viewer opened = " + CurrentVolume._viewerActivityopened + " isSlowNetworkChecked = "+CurrentVolume.isSlowNetworkChecked);

        // Starts the timer only when it is not running, the viewer is open and the check has not
        // been done. post runs the first check straight away, and that check records the current
        // page.
        if((timer_page_num ==0 ) && (CurrentVolume._viewerActivityopened) && (!CurrentVolume.isSlowNetworkChecked))
        {
            RWViewerLog.d(TAG,"downloadSinglePage :: call to TimerSlowNetwork ");
            CurrentVolume.isSlowNetworkChecked = true;
                mHandlerTimer.post(TimerSlowNetwork);
        }

        try{
            RWViewerLog.d(TAG+" downloadSinglePage setting pdf page wise >>>>>>page_num>>>>>pdfList.get(i).getKey()" + page_num + "!!!!" + pdf_key);
            // A failure here is only logged; the download below still goes ahead.
            CurrentVolume.setPdf(page_num, pdf_key);

        }catch(RWException e)
        {
            RWViewerLog.d(TAG+" downloadSinglePage RWException :: e.message "+e.getMessage());
        }

        RWViewerLog.d(TAG,"downloadSinglePage >>>>>>>>>>>>>>>>>>>>>>>>>"+page_num);
        // Example: vol_id "v1" and pdf_key "k7" give a URL ending in "/v1/k7-combined.pdf". The
        // local name, directory and path come from PathHelper using the volume and page number.
        String per_pdf_url="https://cache.pdfhost.example/"+vol_id+"/"+pdf_key +"-combined.pdf";

        String fileName = PathHelper.getPerPdfFileName(vol_id, page_num);
        String fileDir = PathHelper.getPerPdfDir(vol_id);
        String filePath = PathHelper.getPerPdfPath(vol_id, page_num);
        Intent intent = new Intent();

        /**
         * broadcast service for thumbnail download Start
         */

        {
            RWViewerLog.d(TAG+" downloadSinglePage doInBackground :: download will happen now page_num>>>>>>>>>>>>!!!!!!!!!!!!!>>>>>>>>>>>>>>>>>>>>.. "+page_num);
                PerPdf_ThumbLoader _perPdf_ThumbLoader = new PerPdf_ThumbLoader(context, per_pdf_url, fileDir, fileName, filePath);
            RWViewerLog.d(TAG," downloadSinglePage _perPdf_ThumbLoader.getPDFStatus >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + page_num);

            // On failure, receivers get the page number in "pagenum" and "network" in
            // "ERROR_TYPE". On success, the page is queued for BestFitGenerator.
            if (!_perPdf_ThumbLoader.getPDFStatus()) {
                RWViewerLog.d(TAG + " downloadSinglePage RWBroadcastConstant.VIEWER_PDF_DOWNLOADED_ERROR page_num!!!!!!!!!!!!!!!!!>>>>>>>>>>>>>>>>>>>>>>>>>>>>>!!!!!!!!!! " + page_num);
                RemoteLogger.r("ERROR PdfDownloader :: downloadSinglePage : page_no " + page_num + " Pdf VIEWER_PDF_DOWNLOADED_ERROR");
                intent.setAction(VIEWERBroadcastConstant.VIEWER_PDF_DOWNLOADED_ERROR);
                intent.putExtra("pagenum", page_num);
                intent.putExtra("ERROR_TYPE", "network");
                context.sendBroadcast(intent);
            } else {
                RWViewerLog.d(TAG + " bestfitgenerator checkqueue downloadSinglePage enqueing page for BestFitGenerator!!!!!!!!!!!!!!!!!>>>>>>>>>>>>>>>>>>>>>>>>>>>>>!!!!!!!!!! " + page_num);
                RemoteLogger.r("PdfDownloader :: downloadSinglePage : page_no " + page_num + " Pdf downloaded");
                BestFitGenerator.enqueue(context, page_num);
            }
        }

    }

    /**
     * Same download as downloadSinglePage, but it never starts the timer, sends nothing to
     * RemoteLogger, and on success calls BestFitGenerator.prioritize instead of enqueue. It does
     * not change currentDownloadingPage.
     */
    public void downloadPageOnPrority(String vol_id,int page_num, String pdf_key)
    {

        try {
            RWViewerLog.d(TAG + "setting pdf page wise !!!!!!!!!!!page_num!!!!!!!!!!!!!!!pdfList.get(i).getKey()" + page_num + "!!!!" + pdf_key);
            CurrentVolume.setPdf(page_num, pdf_key);

        } catch (RWException e) {
            RWViewerLog.d(TAG + " RWException :: e.message " + e.getMessage());
        }

        RWViewerLog.d(TAG, "downloadSinglePage!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + page_num);
        String per_pdf_url = "https://cache.pdfhost.example/" + vol_id + "/" + pdf_key + "-combined.pdf";

        String fileName = PathHelper.getPerPdfFileName(vol_id, page_num);
        String fileDir = PathHelper.getPerPdfDir(vol_id);
        String filePath = PathHelper.getPerPdfPath(vol_id, page_num);
        Intent intent = new Intent();

        /**
         * broadcast service for thumbnail download Start
         */

        {
            RWViewerLog.d(TAG + " doInBackground :: download will happen now page_num!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!11111 " + page_num);
            PerPdf_ThumbLoader _perPdf_ThumbLoader = new PerPdf_ThumbLoader(context, per_pdf_url, fileDir, fileName, filePath);
            RWViewerLog.d(TAG, "_perPdf_ThumbLoader.getPDFStatus !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + page_num);

            if (!_perPdf_ThumbLoader.getPDFStatus()) {
                RWViewerLog.d(TAG + " RWBroadcastConstant.VIEWER_PDF_DOWNLOADED_ERROR page_num!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! " + page_num);
                intent.setAction(VIEWERBroadcastConstant.VIEWER_PDF_DOWNLOADED_ERROR);
                intent.putExtra("pagenum", page_num);
                intent.putExtra("ERROR_TYPE", "network");
                context.sendBroadcast(intent);
            } else {
                RWViewerLog.d(TAG + " downloadSinglePage enqueing page for BestFitGenerator!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! " + page_num);
                BestFitGenerator.prioritize(context, page_num);
            }
        }

    }

    /**
     * Resetting timer_page_num to 0 lets downloadSinglePage start the timer again; removeCallbacks
     * drops any run still pending on the handler.
     */
    public static void removeCallback(){
        RWViewerLog.d(TAG,"TimerSlowNetwork removeCallback");
        timer_page_num = 0;
        mHandlerTimer.removeCallbacks(TimerSlowNetwork);
    }

    @Override
    public void VPreExecute() {

    }

    @Override
    public void VResponse(JSONObject response, String TAG_REQ) {
        if (TAG_REQ.equalsIgnoreCase(LOAD_VOLUME_PDF_TAG)) {
            if (response == null) {
                startPdfDownoaderAsync(null);
            } else {
                    startPdfDownoaderAsync(response);
            }
        }
    }

    @Override
    public void VError(VolleyError error, String TAG_REQ) {
        if (TAG_REQ.equalsIgnoreCase(LOAD_VOLUME_PDF_TAG)) {
            startPdfDownoaderAsync(null);
        }
    }


    private void startPdfDownoaderAsync(JSONObject response) {
        // Only target_dir, file_name, the JSON and isPreview are passed on; source_url is not.
        new PdfDownloaderAsync(context, target_dir, file_name, response,isPreview).execute();
    }

}
