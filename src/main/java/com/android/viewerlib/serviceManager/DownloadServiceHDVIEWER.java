/*
 * Downloads a zipped native library into a directory supplied by Filemanager, unpacks it, and
 * reports the outcome. onStartCommand stores the base URL and volume id from the start intent in
 * fields, then launches the AsyncTask that reads them. onPreExecute shows a toast and posts
 * notification 1. doInBackground gives the downloader a ".temp" name and a final name, then unzips
 * the archive. onPostExecute turns the result code into a toast or a broadcast carrying the volume
 * id, cancels notification 1 and stops the service.
 */
package com.android.viewerlib.serviceManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.viewerlib.R;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.coredownloader.RWDownloader;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;

public class DownloadServiceHDVIEWER extends Service {
    private static final String TAG = DownloadServiceHDVIEWER.class.getName();
    /**
     * Set in onStartCommand before the task starts; every task callback uses it as the Context.
     */
    private DownloadServiceHDVIEWER _instance;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    /**
     * Base URL prefix; the archive name is appended with no separator, so a value ending in "/"
     * yields ".../libmupdf_java.so.zip".
     */
    private String so_path;
    /**
     * Echoed back in the success broadcast so the receiver knows which volume asked for the
     * library.
     */
    private String volume_id=null;
    private static final int MY_SOCKET_TIMEOUT_MS = 10000; // 10 seconds
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RWViewerLog.d(TAG + " onStartCommand");
        _instance=this;
        // A sticky service restarted by the system may get a null intent; returning early avoids
        // reading extras that are not there.
        if (intent==null)
            return START_STICKY;
        Bundle extras = intent.getExtras();
        // Assumes the intent carries extras; getExtras() returning null would throw here.
        volume_id= extras.getString("volume_id");
        so_path=extras.getString("so_path");
        // The task reads volume_id and so_path from the fields when it runs, not from this call's
        // locals.
        new LongOperationDonwloadSO().execute();
        return START_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        RWViewerLog.d(TAG + " onBind");
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        RWViewerLog.d(TAG + " onCreate");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        RWViewerLog.d(TAG + " onDestroy ");
    }
    /**
     * The result code drives onPostExecute: 0 means no target directory, 1 means download and
     * unzip succeeded, and 2 means either step failed or threw.
     */
    private class LongOperationDonwloadSO extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            Toast.makeText(_instance, "Downloading HD Library", Toast.LENGTH_LONG).show();
            mBuilder = new NotificationCompat.Builder(_instance);
            mBuilder.setContentTitle("HD Library")
                    .setContentText("Downloading")
                    .setSmallIcon(R.drawable.ic_download);
            NotificationManager notificationManager;
            // On Android O and later a notification is not shown without a channel, so the silent
            // "updates" channel is created first; creating it again with the same id is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                RWViewerLog.d(TAG," buildNotification setting channel for android O>> ");
                mBuilder.setChannelId("updates");
                notificationManager = (NotificationManager) _instance
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                CharSequence name = "Updates";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel("updates", name, importance);
                channel.setSound(null,null);
                notificationManager.createNotificationChannel(channel);
            } else {
                notificationManager = (NotificationManager) _instance.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The fixed id 1 is what onPostExecute cancels, whatever the result.
            notificationManager.notify(1, mBuilder.build());
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(Void... params) {
            File mediaStorageDir_so = Filemanager.createFileDirSO(_instance);

            // A null directory skips all network work and returns 0.
            if (mediaStorageDir_so != null) {
                String url = so_path + "libmupdf_java.so" + ".zip";
                RWViewerLog.d(TAG + " downloadContent :: url " + url);
                RWDownloader dowloader=null;
                try{
                    dowloader = new RWDownloader(_instance, url, null, "libmupdf_java.so" + ".zip");
                    String filename=mediaStorageDir_so+"/" + "libmupdf_java.so" + ".zip";
                    String tmp_filename = filename+ ".temp";
                    try{
                        // Short-circuit order: unzip runs only after startDownloadSO returns true,
                        // and a false from either call gives 2.
                        if(!dowloader.startDownloadSO(tmp_filename, filename) || !dowloader.unzip(filename, mediaStorageDir_so + "/"))
                            return 2;
                    }catch (Exception e){
                        e.printStackTrace();
                        return 2;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    return 2;
                }
            } else {
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Result 2 shows no message; it only cancels the notification and stops the service.
            if (result == 0) {
                Toast.makeText(_instance, "Directory not available.", Toast.LENGTH_LONG).show();
            } else if (result == 1) {
                RWViewerLog.d(TAG + " sending broadcast to SODownloadedReceiver ");
                Intent finishedIntent = new Intent("com.android.viewerlib.broadcasts.SODownloadedReceiver");
                finishedIntent.putExtra("volume_id",volume_id);
                _instance.sendBroadcast(finishedIntent);
            }
            NotificationManager notificationManager = (NotificationManager) _instance.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
            // The service stops after every task, so each download needs a new start command.
            DownloadServiceHDVIEWER.this.stopSelf();
        }
    }
}
