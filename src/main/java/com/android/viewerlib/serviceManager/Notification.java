/*
 * Shows one progress notification per volume, numbered by the current volume id parsed as an int.
 * processNotification is the entry point. It checks the volume's show_notification flag in
 * DBDownloadService, then creates, updates or completes the notification by progress value, or
 * cancels it when the flag is off. The fields mBuilder, mNotifyManager and id are shared:
 * createNotification or getNotificationBuilder must run before showNotification,
 * completeNotification or notificationHaulted can post anything. resumeNotification builds a
 * notification for a given volume id with a Skip or Resume action that goes to a broadcast
 * receiver.
 */
package com.android.viewerlib.serviceManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.viewerlib.R;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.broadcasts.DownloadResumeReceiver;
import com.android.viewerlib.broadcasts.DownloadSkipReceiver;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.utility.RWViewerLog;

public class Notification {
    private static final String TAG = Notification.class.getName();
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    /**
     * A single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static Notification _notification;
    /**
     * Notification id last set by createNotification; later progress updates post under it, and
     * getNotificationBuilder puts it in action intents as "vol_id".
     */
    int id=1;
    private Notification() {
    }
    public static Notification getInstance() {
        if (_notification == null) {
            _notification = new Notification();
        }
        return _notification;
    }
    public void processNotification(Context ctx, int progress_value,int page_num){
        if(shouldShow()){
            // Progress 0 starts a fresh notification with a Skip action, replacing any earlier
            // builder.
            if(progress_value==0){
                RWViewerLog.d(TAG + " createNotification progress_value 0");
                createNotification(ctx,true);
            }else if(progress_value<100){
                // Updates can arrive before any 0 report; building first keeps showNotification
                // from using a null builder.
                if(mBuilder==null){
                    RWViewerLog.d(TAG + " createNotification mBuilder null ");
                    createNotification(ctx,true);
                }
                RWViewerLog.d(TAG + " createNotification updating progress_value " + progress_value);

                showNotification(progress_value,page_num);
            }else{
                RWViewerLog.d(TAG + " createNotification complete " + progress_value);
                // At 100 or more the builder is rebuilt without actions so Skip disappears, then
                // completeNotification changes the text.
                createNotification(ctx, false);
                completeNotification();

            }
        }else {
            NotificationManager notificationManager =
                    (NotificationManager) ctx.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The volume id must be a numeric string; parseInt throws NumberFormatException
            // otherwise.
            notificationManager.cancel(Integer.parseInt(CurrentVolume.getVolumeId()));
        }
    }
    /**
     * Returns true only when a row exists for the current volume and its show_notification column
     * equals 1; no row or a null cursor gives false, which makes processNotification cancel.
     */
    private boolean shouldShow() {
        DBDownloadService dbDownloadService=new DBDownloadService();
        Cursor cursor = dbDownloadService.getdata(CurrentVolume.getVolumeId());
        if (cursor != null && cursor.getCount() > 0) {
            int show_notification = cursor.getInt(cursor.getColumnIndex("show_notification"));
            if(cursor!=null)
                cursor.close();
            if (show_notification == 1) {
                return true;
            }
        }
        return false;
    }
    private void createNotification(Context ctx, Boolean add_action) {
        // For example, volume id "42" gives notification id 42 and PendingIntent request code 42,
        // so each volume has its own slot.
        id = Integer.parseInt(CurrentVolume.getVolumeId());
        RWViewerLog.d(TAG + " createNotification id " + id);

        Intent viewIntent = new Intent(ctx, PdfViewerActivity.class);
        viewIntent.putExtra("volume_id", CurrentVolume.getVolumeId());
        v4FLAGS(viewIntent);

        // Below M the flags stay 0, and getPendingIntent passes 0 there anyway.
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Using the volume id as request code keeps one volume's pending intent, updated by
        // FLAG_UPDATE_CURRENT, from replacing another volume's extras.
        PendingIntent pIntent = getPendingIntent(ctx, viewIntent, flags, id);
        mBuilder = getNotificationBuilder(pIntent, ctx, add_action, "skip");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RWViewerLog.d(TAG," buildNotification setting channel for android O>> ");
            mBuilder.setChannelId("updates");
            NotificationManager notificationManager = (NotificationManager) ctx
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "Updates";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("updates", name, importance);
            channel.setSound(null,null);
            notificationManager.createNotificationChannel(channel);
        } else {
            mNotifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // mNotifyManager is non-null here on every API level, because getNotificationBuilder
        // always assigns it.
        mNotifyManager.notify(id, mBuilder.build());
    }
    private void v4FLAGS(Intent intent){
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    private PendingIntent getPendingIntent(Context context, Intent intent, int flags, int reqCode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getActivity(context, reqCode, intent, flags);
        } else {
            return PendingIntent.getActivity(context, reqCode, intent, 0);
        }
    }

    public void resumeNotification(Context ctx, int vol_id, Boolean bool_add_action, String action) {
        RWViewerLog.d(TAG + " resumeNotification id " + vol_id);
        Intent viewIntent = new Intent(ctx, PdfViewerActivity.class);
        viewIntent.putExtra("volume_id", "" + vol_id);
        v4FLAGS(viewIntent);

        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pIntent = PendingIntent.getActivity(ctx, vol_id, viewIntent, flags);
        // The id field is swapped for the build so the action intents carry vol_id, then restored
        // so later progress updates keep posting under the previous id.
        int prevId = id;
        id = vol_id;
        mBuilder = getNotificationBuilder(pIntent, ctx, bool_add_action, action);
        id = prevId;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RWViewerLog.d(TAG," buildNotification setting channel for android O>> ");
            mBuilder.setChannelId("updates");
            NotificationManager notificationManager = (NotificationManager) ctx
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "Updates";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("updates", name, importance);
            channel.setSound(null,null);
            notificationManager.createNotificationChannel(channel);
        } else {
            mNotifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Posts under vol_id, not under the field id.
        mNotifyManager.notify(vol_id, mBuilder.build());
    }

    private NotificationCompat.Builder getNotificationBuilder(PendingIntent pIntent, Context ctx, Boolean bool_add_action, String action) {
        // A new builder on each call drops the old progress, text and actions.
        mBuilder= new NotificationCompat.Builder(ctx);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RWViewerLog.d(TAG," buildNotification setting channel for android O>> ");
            mBuilder.setChannelId("updates");
            mNotifyManager = (NotificationManager) ctx
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "Updates";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("updates", name, importance);
            channel.setSound(null,null);
            mNotifyManager.createNotificationChannel(channel);
        } else {
            mNotifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // For example, volume name "Vol 3" and title "Book" give "Vol 3, Book"; an empty or null
        // title leaves just the volume name.
        String SubTitle=CurrentVolume.getVolumeName();
        if (CurrentVolume.getTitleName() != null && !CurrentVolume.getTitleName().equals("")) {
            SubTitle += ", " +CurrentVolume.getTitleName();
        }
        mBuilder.setContentTitle(SubTitle)
                .setContentText("Download in progress")
                .setSmallIcon(R.drawable.ic_download)
                .setContentIntent(pIntent);
        // When bool_add_action is true, action must be non-null; any value other than "skip" or
        // "resume" adds no button.
        if (bool_add_action) {
            if (action.equals("skip")) {
                RWViewerLog.d(TAG + " Clicked on Skip ");
                Intent cancelIntent = new Intent(ctx, DownloadSkipReceiver.class);
                cancelIntent.putExtra("vol_id", id);

                int flagsSkip = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

                // A request code from the current time makes each broadcast PendingIntent
                // distinct; the cast to int keeps only the low 32 bits of the millisecond count.
                PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ctx, (int) System.currentTimeMillis(), cancelIntent, flagsSkip);
                mBuilder.addAction(R.drawable.resume, "Skip this", cancelPendingIntent);
            } else if (action.equals("resume")) {
                Intent resumeIntent = new Intent(ctx, DownloadResumeReceiver.class);
                resumeIntent.putExtra("vol_id", id);

                int flagsResume = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

                PendingIntent resumePendingIntent = PendingIntent.getBroadcast(ctx, (int) System.currentTimeMillis(), resumeIntent, flagsResume);
                mBuilder.addAction(R.drawable.pause, "Resume", resumePendingIntent);
            }
        }
        return mBuilder;
    }
    private void showNotification(int progress_value,int page_num){
        RWViewerLog.d(TAG + " showNotification progress_value " + progress_value);
        // Text such as "Download in progress 5/20"; the bar's maximum is 100, so progress_value is
        // read as a percent.
        mBuilder.setContentText("Download in progress "+page_num+"/"+CurrentVolume.getPageCount());
        mBuilder.setProgress(100, progress_value, false);
        mNotifyManager.notify(id, mBuilder.build());
    }
    private void completeNotification(){
        mBuilder.setContentText("Download complete");
        // Zero maximum and progress remove the bar from the notification.
        mBuilder.setProgress(0, 0, false);
        mNotifyManager.notify(id, mBuilder.build());
    }
    public void clearNotification(Context ctx, String volume_id) {
        NotificationManager notificationManager =  (NotificationManager) ctx.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(Integer.parseInt(volume_id));
    }
    /**
     * Does nothing until a builder exists; it posts under the passed volume id, keeping the last
     * builder's title and actions.
     */
    public void notificationHaulted(String volumeID, int progress_v){
        if(mBuilder!=null){
            mBuilder.setContentText("Download Stopped - Network error");
            mBuilder.setProgress(100, progress_v, false);
            mNotifyManager.notify(Integer.parseInt(volumeID), mBuilder.build());
        }
    }
}
