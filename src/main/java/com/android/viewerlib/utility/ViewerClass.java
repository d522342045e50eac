/*
 * Central static entry point of the viewer library. init stores the context, the logging switch, a
 * placeholder bitmap and the database helper; most of the other static methods depend on that
 * context, so init must run first. A volume is queued by writing its row through DBDownloadService
 * and then starting DownloadService, through JobServiceViewer from Android O on, but only when the
 * service is not already running. Deleting a volume removes its document, its download row and its
 * last-read entries, then passes the ids to LastReadDeleteService. A lazily created singleton owns
 * the Volley request queue used for sending requests and reading the cache.
 */
package com.android.viewerlib.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.lastreads.LastReadDeleteService;
import com.android.viewerlib.lastreads.LastReads;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.serviceManager.DownloadService;
import com.android.viewerlib.serviceManager.DownloadServiceHDVIEWER;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ViewerClass {

    private static String TAG = "com.android.viewerlib.v3.ViewerClass";
    /**
     * Holds the singleton; getRequestQueue and cancelPendingRequests are its only instance
     * methods.
     */
    private static ViewerClass _viewerClass;
    private static Context mContext;
    /**
     * Sent as an extra each time DownloadService is started; setPreview affects only later starts.
     */
    private static boolean isPreview = false;
    public static DBHandler pdh = null;

    public static Bitmap img_not_found = null;

    private RequestQueue mRequestQueue;

    public static ViewerClass getInstance() {
        if (_viewerClass == null) {
            _viewerClass = new ViewerClass();
        }
        return _viewerClass;
    }


    public static void init(Context contxt) {
        mContext = contxt;
        // For a non-debuggable app, this turns off all RWViewerLog output for the whole process.
        if (!Helper.isDebuggable(mContext) ){
               RWViewerLog.AppDebugFlag=false;

        }
        img_not_found = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_not_found);
        // The database helper gets the application context, so it does not depend on the lifetime
        // of the context passed in.
        pdh = DBHandler.getdatabaseHelperInstance(mContext.getApplicationContext());
        Helper.setPackageName(contxt);
    }


    public static void deleteOldVolumes() {
        DBDownloadService ds = new DBDownloadService();
        Cursor cursor = ds.getOldNewspaper(Viewerlib.getInstance().OldVolumesDAYSTODELETE);
        ArrayList<String> volumeIds = new ArrayList<String>();
        // Collects the vid column of each old volume row. A null or empty cursor yields no ids,
        // and nothing is deleted.
        if(cursor!=null && cursor.getCount()>0){
            while(!cursor.isAfterLast()) {
                volumeIds.add(cursor.getString(cursor.getColumnIndex("vid")));
                cursor.moveToNext();
            }
        }
        if(cursor!=null){
            cursor.close();
        }

        if (!volumeIds.isEmpty() && volumeIds.size() > 0) {
            last_read_delete(volumeIds);
        }
    }

    /**
     * The volume row is written before start_jobs runs, and start_jobs does nothing if
     * DownloadService is already running.
     */
    public static void dispatch_jobs(final String vol_id, final String title_id, boolean shouldNotify, final String pub_id, final String type, final boolean showToast, final String language, final String json_path, final String activitynameTojump, final String orientation) {
        RWViewerLog.d(TAG, "dispatch_jobs vol_id " + vol_id);
        dispatchVolumeToDB(vol_id, title_id, shouldNotify, pub_id, type, showToast, language, json_path, activitynameTojump, orientation);
        start_jobs();
    }

    public static void dispatchVolumeToDB(final String vol_id, final String title_id, boolean shouldNotify, final String pub_id, final String type, final boolean showToast, final String language, final String json_path, final String activitynameTojump, final String orientation) {
        RWViewerLog.d(TAG, "dispatchVolumeToDB vol_id " + vol_id);
        RemoteLogger.r(" ViewerClass :: dispatchVolumeToDB vol_id " + vol_id);
        final DBDownloadService ds = new DBDownloadService();
        // With showToast, any existing row picks the message. Processed with all pages present
        // gives "Already downloaded", for example totalPages 12 and downloadPages 12. Processed
        // with fewer pages, such as 12 and 9, gives the remaining-pages message. An unprocessed
        // row gives either the in-process or the no-network message. No row gives either the start
        // message or the no-network message.
        if (showToast){
            Cursor c=ds.getdata(vol_id);
            if(c!=null && c.getCount()>0){
                int is_processed = 0;
                is_processed = c.getInt(c.getColumnIndex("is_processed"));
                if (is_processed==1){
                    int fromDBdownload_page_count = c.getInt(c.getColumnIndex("downloadPages"));
                    int fromDBTotalPage = c.getInt(c.getColumnIndex("totalPages"));
                    if (fromDBTotalPage>0 && fromDBTotalPage==fromDBdownload_page_count){
                        Toast.makeText(mContext,"Already downloaded.",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mContext,"Downloading will initiate soon for remaining pages.",Toast.LENGTH_SHORT).show();
                    }
                } else{
                    if(!Helper.isNetworkAvailable(mContext)){
                        Toast.makeText(mContext,"Sorry, no internet connectivity.",Toast.LENGTH_SHORT).show();
                    } else{
                        Toast.makeText(mContext,"Already in process.",Toast.LENGTH_SHORT).show();
                    }
                }
                c.close();
            } else{
                if(!Helper.isNetworkAvailable(mContext)){
                    Toast.makeText(mContext,"Sorry, no internet connectivity.",Toast.LENGTH_SHORT).show();
                } else{
                    Toast.makeText(mContext,"Downloading will initiate soon.",Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The row is pushed in every case, whether or not a toast was shown and whether or not the
        // network is available.
        ds.pushInDB(vol_id, title_id, shouldNotify, pub_id, type, language, json_path, activitynameTojump, orientation);
    }


    /**
     * driver method to start the HD viewer download service
     */
    public static void start_jobs_download_HDViewer(final String json_path, final String vol_id, Document document, final int page_no) {
        RWViewerLog.d(TAG, "start_jobs_download_HDViewer ");
        boolean is_service_running = Helper.isMyServiceRunning(mContext, DownloadServiceHDVIEWER.class);
        RemoteLogger.r(" ViewerClass :: start_jobs_download_HDViewer is_service_running " + is_service_running);
        RWViewerLog.d(TAG, "start_jobs_download_HDViewer is_service_running " + is_service_running);
        // When the HD service is already running, this call starts nothing, so its volume,
        // document and page are not sent.
        if (!is_service_running) {
            RWViewerLog.d(TAG, "start_jobs_download_HDViewer starting service");
            Intent serviceIntent = new Intent(mContext, DownloadServiceHDVIEWER.class);
              serviceIntent.putExtra("volume_id", vol_id);
              serviceIntent.putExtra("document", document);
              serviceIntent.putExtra("current_page_no", page_no);
              serviceIntent.putExtra("so_path", json_path);
              mContext.startService(serviceIntent);
        }
    }

    /**
     * driver method to start jobs for downloading volumes
     */
    public static void start_jobs() {
        RWViewerLog.d(TAG, "start_jobs ");
        boolean is_service_running = Helper.isMyServiceRunning(mContext, DownloadService.class);
        RemoteLogger.r(" ViewerClass :: start_jobs is_service_running " + is_service_running);
        RWViewerLog.d(TAG, "start_jobs is_service_running " + is_service_running);
        if (!is_service_running) {
            RWViewerLog.d(TAG, "start_jobs starting service");
            Intent serviceIntent = new Intent(mContext, DownloadService.class);
              serviceIntent.putExtra("isPreview", isPreview);

            // From Android O, the intent goes to JobServiceViewer.enqueueWork instead of
            // startService, and setComponent ties it explicitly to DownloadService in this
            // package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serviceIntent.setComponent(new ComponentName(mContext.getPackageName(), DownloadService.class.getName()));
                JobServiceViewer.enqueueWork(mContext, serviceIntent, isPreview);
            } else {
                mContext.startService(serviceIntent);
            }
        }
    }

    /**
     * driver method to stop jobs for downloading volumes
     */
    public static void stop_jobs() {
        RWViewerLog.d(TAG, "stop_jobs ");
        boolean is_service_running = Helper.isMyServiceRunning(mContext, DownloadService.class);
        RWViewerLog.d(TAG, "stop_jobs is_service_running " + is_service_running);
        // Stops the service only if it is running; otherwise the call just logs.
        if (is_service_running) {
            RWViewerLog.d(TAG, "stop_jobs stopping service");
            Intent serviceIntent = new Intent(mContext, DownloadService.class);
            mContext.stopService(serviceIntent);
        }
    }

    /**
     * driver method to restart jobs for downloading volumes
     */
    public static void reStart_jobs() {
        RWViewerLog.d(TAG, "reStart_jobs ");
        boolean is_service_running = Helper.isMyServiceRunning(mContext, DownloadService.class);
        RWViewerLog.d(TAG, "reStart_jobs is_service_running " + is_service_running);
        // One intent is used both to stop and to start, so a restart always ends with a fresh
        // start that carries the current isPreview value.
        Intent serviceIntent = new Intent(mContext, DownloadService.class);
        if (is_service_running) {
            RWViewerLog.d(TAG, "reStart_jobs stopping service");
            mContext.stopService(serviceIntent);
        }

        RWViewerLog.d(TAG, "reStart_jobs starting service");
        serviceIntent.putExtra("isPreview", isPreview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serviceIntent.setComponent(new ComponentName(mContext.getPackageName(), DownloadService.class.getName()));
            JobServiceViewer.enqueueWork(mContext, serviceIntent, isPreview);
        } else {
            mContext.startService(serviceIntent);
        }

    }


    /**
     * driver method to start service for deleting volumes
     */
    public static void last_read_delete(ArrayList<String> volumeidList) {
        LastReads ld = null;
        DBDownloadService ds = new DBDownloadService();
        // For each id, the Document data and the download row are deleted first. The last-read
        // entries are then removed, and the whole list goes to LastReadDeleteService.
        for (int i = 0; i < volumeidList.size(); i++) {
            Document.delete(volumeidList.get(i));
            ds.delete(volumeidList.get(i));
        }
        ld = new LastReads(mContext);
        ld.deleteItems(volumeidList);
        RWViewerLog.d(TAG, " last_read_delete LastReadDeleteService started");

        Intent serviceIntent = new Intent(mContext, LastReadDeleteService.class);
        serviceIntent.putStringArrayListExtra("volumeids", volumeidList);

        mContext.startService(serviceIntent);

    }

    /**
     * Reads a cached Volley response body as UTF-8. Returns null when the key is absent or on any
     * error, including running out of memory while decoding.
     */
    public static String getCache(String key) {
        Cache.Entry entry = null;
        String responseString = null;
        try {
            RequestQueue cq = getInstance().getRequestQueue();
            Cache cch = cq.getCache();
            entry = cch.get(key);
            if (entry != null) {
                responseString = new String(entry.data, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            RWViewerLog.d(TAG, "" + e);
        } catch (OutOfMemoryError e) {
            RWViewerLog.d(TAG, "" + e);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "" + e);
        }
        return responseString;
    }

    public static <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to the class TAG, so all such requests share one tag for
        // cancelPendingRequests.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getInstance().getRequestQueue().add(req);
    }

    public static void setPreview(Boolean preview) {
        isPreview = preview;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created on first use from the application context, which needs init to have set
            // mContext.
            mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }

        return mRequestQueue;
    }


    public void cancelPendingRequests(Object tag) {
        // Before the queue exists there is nothing to cancel, so the call does nothing.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
