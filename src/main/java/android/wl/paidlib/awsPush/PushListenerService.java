/*
 * Turns incoming push message bundles into system notifications that open a title's description
 * screen. onMessageReceived reads the message text, thumbnail URL and type. Only a TITLE_PROMOTION
 * type with non-empty content reaches openTitle, which wraps an intent in a PendingIntent and
 * calls showNotification. The current message, its id, its thumbnail and the prefs are kept in
 * instance fields and read later by postNotification. That read can happen from LargeIconLoader's
 * onPostExecute after a background image download. pendingNotifications is a static list shared by
 * all instances, and the inbox-style path persists it as a string set in shared preferences.
 */
package android.wl.paidlib.awsPush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.helper.Helper;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import config.PrefsHelper;

public class PushListenerService extends GcmListenerService {

    private static final String TAG = "PushListenerService";

    /**
     * Text of the message being handled, read later by postNotification for the content and the
     * expanded style.
     */
    private String message;
    /**
     * Current time in milliseconds truncated to int, so only the low 32 bits survive; for example
     * 4,294,967,297 becomes 1. It serves as the PendingIntent request code, the intent action
     * suffix and, on the big-text path, the notification id.
     */
    private int notificationId;
    private boolean useInboxStyle;
    /**
     * Static, so it outlives a single message; the inbox path reloads it from preferences and
     * appends to it.
     */
    public static ArrayList<String> pendingNotifications = new ArrayList<String>();
    private SharedPreferences prefs;
    private String thumbUrl;
    private String appName;
    private PrefsHelper prefsHelper;

    /**
     * A "default" entry wins over the requested key whenever present; otherwise the key's value is
     * returned, or "" when it is absent.
     */
    public static String getMessageText(Bundle msg, String key) {
        if (msg.containsKey("default")) {
            return msg.getString("default");
        }
        return msg.getString(key, "");
    }

    private void saveNotificationList() {
        try {
            if (prefs == null)
                prefs = getSharedPreferences("notification_enable_database",
                        Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            // A fresh set is built each time rather than editing one returned by preferences; the
            // copy also collapses duplicates and drops order.
            Set<String> set = new HashSet<String>();
            set.addAll(pendingNotifications);
            edit.putStringSet("notifications_list", set);
            edit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Created per message because the icon and app-name lookups later read through it.
        this.prefsHelper = new PrefsHelper(getApplicationContext());
        Log.d("title_promotion noti", "PushListenerService onMessageReceived");


        try {
            //track notification received
            trackNotificationReceived();

            String msg = getMessageText(data, "message");
            Log.d("title_promotion noti", "PushListenerService onMessageReceived>>" + msg);
            this.thumbUrl = getBundleString(data, "thumb_url");
            // With no message text nothing is tracked beyond the receive event and no notification
            // is shown.
            if (msg != null && !TextUtils.isEmpty(msg)) {
                notificationId = (int) System.currentTimeMillis();
                message = msg;
                prefs = getSharedPreferences("notification_enable_database",
                        Context.MODE_PRIVATE);
                String notificationType = getBundleString(data, "type");
                Log.d("title_promotion noti", "PushListenerService notification_type>> " + notificationType);
                Log.d("title_promotion noti", "PushListenerService in foreground");

                // A missing type comes back from getBundleString as "", so the empty check here is
                // what skips it.
                if (notificationType != null) {
                    try {
                        if (!TextUtils.isEmpty(notificationType))
                            handleNotificationType(PushListenerService.this, data, notificationType);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        } catch (Exception ex) {
            Log.d("title_promotion noti", "PushListenerService catch >>" + ex.getMessage());

        }
    }

    /**
     * Returns "" for a null bundle or a missing key, but a key mapped to null still yields null,
     * which is why callers check both.
     */
    private String getBundleString(Bundle bundle, String key) {

        if (bundle == null || !bundle.containsKey(key)) {
            return "";
        }

        return bundle.getString(key);
    }

    private void handleNotificationType(PushListenerService pushListenerService, Bundle data, String notificationType) {
        Log.d("title_promotion noti", "handleNofificationNavigationAws  >>");

        if (notificationType != null && !TextUtils.isEmpty(notificationType)) {

            // Matched case-insensitively; any other type is ignored without a notification.
            if (notificationType.equalsIgnoreCase("TITLE_PROMOTION")) {
                Log.d(TAG,"title promotion type notification>>");
                String content = getBundleString(data, "content");
                if (content != null && !TextUtils.isEmpty(content)) {

                    // The content value becomes the title id extra of the launched activity.
                    openTitle(PushListenerService.this, content);
                }
            }
        }
    }

    private void openTitle(Context context, String title) {
        Log.d("title_promotion noti", "gotoTitle  >>" + title);
        Intent intent = new Intent(context, TitleDescriptionActivity.class);
        intent.putExtra("title_id", title);
        intent.putExtra("load_config", true);
        // PendingIntent matching ignores extras, so a per-message action and request code keep
        // FLAG_UPDATE_CURRENT from overwriting an earlier notification's title id.
        intent.setAction("dummy_action_" + notificationId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        showNotification(context, pendingIntent);
    }

    private int getNotificationIcon() {

        String clientId=prefsHelper.getString("rw_epaper.app.meta.id.pref");
        Log.d("title_promotion noti", "getNotificationIcon app_meta_id >>" + clientId);

        // Two specific client ids select their own drawables, and any other id gets the generic
        // alert icon.
        if (clientId .equalsIgnoreCase(String.valueOf(153))){
            return R.drawable.jagbani_logo;
        }else if (clientId .equalsIgnoreCase(String.valueOf(74))){
            return R.drawable.punjab_kesari_logo;
        }
        return R.drawable.ic_add_alert_black_24dp;
    }

    private void trackNotificationReceived() {
        try {
            Helper.AnalyticsEvent("Notification SNS", "Receive", "PushListenerService", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showNotification(Context context, PendingIntent resultPendingIntent) {
        String push=prefsHelper.getString("rw_epaper.app.name.pref");
        Log.d("title_promotion noti","push  >>"+push);
        // Falls back to "Epaper" when the stored app name is null or empty.
        this.appName = push != null && !push.isEmpty()?push:"Epaper";
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), getNotificationIcon());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(appName)
                .setTicker(appName)
                .setAutoCancel(true)
                .setContentText(message)
                .setSmallIcon(getNotificationIcon());
        // The resource bitmap is used as the large icon only when it decoded; a downloaded
        // thumbnail can still replace it later.
        if (bm != null) {
            Log.d("title_promotion noti","setting large icon  >>");
            builder.setLargeIcon(bm);
        }
        // With a thumbnail URL, posting waits for the download; otherwise the notification is
        // posted at once with no extra bitmap.
        if (this.thumbUrl != null && !TextUtils.isEmpty(this.thumbUrl)) {
            new LargeIconLoader(context, this.thumbUrl, resultPendingIntent, builder).execute();
        } else {
            postNotification(context, resultPendingIntent, builder, null);
        }
    }

    private void postNotification(Context context, PendingIntent pendingIntent, NotificationCompat.Builder builder, Bitmap bitmapLarge) {
        // Stays 0 on the inbox path, so each post replaces the one summary notification; the
        // big-text path uses the per-message id so each alert stays separate.
        int notifyId = 0;
        if(useInboxStyle) {
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            style.setBigContentTitle("Notification Alerts");
            Set<String> set = new HashSet<String>();
            set.addAll(pendingNotifications);
            // The stored set is read with the in-memory list as its fallback, the new message is
            // appended, and the result is saved. For example, stored {"a","b"} plus "c" gives "You
            // have 3 Notifications." with three lines.
            Set<String> storedNotifications = prefs.getStringSet("notifications_list", set);
            pendingNotifications = new ArrayList<String>(storedNotifications);
            pendingNotifications.add(message);
            saveNotificationList();
            style.setSummaryText("You have " + pendingNotifications.size()
                    + " Notifications.");
            for (int index = 0; index < pendingNotifications.size(); index++) {
                style.addLine(pendingNotifications.get(index));
            }
            builder.setStyle(style);
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            notifyId = notificationId;
        }
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        if (bitmapLarge != null) {
            builder.setLargeIcon(bitmapLarge);
        }
        try {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } catch (Exception ex) {
            builder.setDefaults(Notification.DEFAULT_ALL);
            ex.printStackTrace();
        }
        // API 26 and later require a channel, so "updates" is registered with no sound before
        // every notify; registering an existing id keeps its existing user settings.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("title_promotion", " buildNotification setting channel for android O>> ");
            builder.setChannelId("updates");
            NotificationManager notifManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "updates";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Updates", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notifManager.createNotificationChannel(notificationChannel);
            notifManager.notify(notifyId, builder.build());
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyId,builder .build());
        }
    }

    /**
     * Downloads the thumbnail off the main thread and then posts the notification with it.
     */
    public class LargeIconLoader extends AsyncTask<String, Void, Bitmap> {

        private Context context;
        private NotificationCompat.Builder builder;
        private PendingIntent pendingIntent;
        private String imageUrl;

        public LargeIconLoader(Context context, String imageUrl, PendingIntent pendingIntent, NotificationCompat.Builder builder) {
            this.context = context;
            this.pendingIntent = pendingIntent;
            this.imageUrl = imageUrl;
            this.builder = builder;
        }

        /**
         * execute() is called with no arguments; the URL comes from the constructor field.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // Yields null when the stream cannot be decoded, and connection errors are caught
                // and printed, which also leaves null.
                bitmap = BitmapFactory.decodeStream(input);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread and posts in every case; a null bitmap leaves the large icon
            // already on the builder.
            postNotification(context, pendingIntent, builder, bitmap);
        }
    }
}
