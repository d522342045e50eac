/*
 * Turns incoming push data messages into system notifications, when the user's notification
 * setting and a non-blank "nm" field allow it. onMessageReceived copies the payload into a Bundle
 * and posts the rest of the work to the main thread. There it builds an article-detail URL
 * template from the stored menu JSON and optionally loads an image with Glide. Then it fetches an
 * article or photo detail for the post id before notifying, or notifies at once. showNotification
 * and showNotificationPhoto build the notification and its tap intent to Home. The
 * articleDetailUrl and menuRoot fields are shared across messages, so one message's menu can serve
 * the next.
 */
package com.belretra.android.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.HomeRoot;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.photo.PhotoDetailRoot;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.CleverTapBean;
import com.belretra.android.utility.CleverTapNotificationParser;
import com.belretra.android.utility.BelretraBroadcastReceiver;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import io.realm.Realm;

import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BelretraNotificationService extends FirebaseMessagingService {

    /**
     * URL template whose brace-delimited placeholders are later replaced by the post id. It stays
     * empty until a menu has been parsed, and while it is empty every message is dropped.
     */
    private String articleDetailUrl = "";
    /**
     * Last parsed menu; it is not reset between messages.
     */
    private MenuRoot menuRoot;
    /**
     * Replaced by a fresh default Realm instance on every message.
     */
    private Realm fRealm;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Only the data payload is read, so a message whose data map is empty produces nothing
        // here.
        if (message.getData().size() > 0) {

            Bundle extras = new Bundle();

            // Copied into a Bundle so the same values can be parsed into a CleverTapBean and later
            // attached whole to the notification's tap intent.
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                extras.putString(key, value);
            }

            // An unset preference counts as enabled.
            boolean isNotifEnabled = SharedPrefManager.read("setting_notif_status", true);

            // "nm" must be present and non-blank after trimming; a value of "  " trims to length 0
            // and the message is ignored.
            if (isNotifEnabled && extras.getString("nm") != null && extras.getString("nm").trim().length() > 0) {

                // onMessageReceived runs off the main thread, while Glide's into(target) must be
                // called on the main thread, so all further work is posted to the main looper.
                Handler mainHandler = new Handler(getApplicationContext().getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {

                        try {

                            fRealm = Realm.getDefaultInstance();

                            // The menu is the one saved as "menuJson". A failure while reading it is
                            // swallowed; menuRoot then keeps whatever value it held from an earlier message.
                            try {
                                fRealm.beginTransaction();
                                menuRoot = new Gson().fromJson(SharedPrefManager.read("menuJson", ""), MenuRoot.class);
                                fRealm.commitTransaction();
                            } catch (Exception e) {
                            }

                            if (menuRoot != null) {
                                // The URL is the base API from AppUtil.getBaseApi, a "/", and the
                                // relative API. A menu without detail or article data throws here,
                                // and the outer catch then drops the message.
                                articleDetailUrl = AppUtil.getBaseApi(menuRoot, menuRoot.getDetail().getArticle().getBaseAPI())
                                        + "/" + menuRoot.getDetail().getArticle().getRelativeAPI();
                            }

                            // With no URL template, even messages without a post id show nothing.
                            if (articleDetailUrl.trim().length() > 0) {

                                final CleverTapBean notificationData = new CleverTapNotificationParser().parseNotificationData(extras);

                                // A non-blank image URL is loaded first. Both Glide callbacks then
                                // take the same three-way route as the no-image branch, passing
                                // the bitmap or null.
                                if (notificationData.getImageUrl() != null && notificationData.getImageUrl().trim().length() > 0) {

                                    Glide.with(getApplicationContext())
                                            .asBitmap()
                                            .load(notificationData.getImageUrl())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {

                                                    // Routing: post id "42" with type "photo_promotion"
                                                    // (any case) goes to getPhotos. Post id "42" with
                                                    // any other type goes to getArticle. A blank or null
                                                    // post id shows the notification without fetching.
                                                    if (notificationData.getPostId() != null && notificationData.getPostId().trim().length() > 0 && !notificationData.getType().equalsIgnoreCase("photo_promotion")) {

                                                        // The lazy pattern replaces each {...} group
                                                        // separately. For example, ".../detail/{id}?f={x}"
                                                        // becomes ".../detail/42?f=42".
                                                        getArticle(articleDetailUrl.replaceAll("\\{.*?\\}", notificationData.getPostId()), resource, extras);
                                                    } else if (notificationData.getPostId() != null && notificationData.getPostId().trim().length() > 0 && notificationData.getType().equalsIgnoreCase("photo_promotion")) {

                                                        getPhotos(articleDetailUrl.replaceAll("\\{.*?\\}", notificationData.getPostId()), resource, extras);
                                                    } else {
                                                        showNotification(resource, null, extras);
                                                    }

                                                }

                                                @Override
                                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    if (notificationData.getPostId() != null && notificationData.getPostId().trim().length() > 0 && !notificationData.getType().equalsIgnoreCase("photo_promotion")) {
                                                        getArticle(articleDetailUrl.replaceAll("\\{.*?\\}", notificationData.getPostId()), null, extras);
                                                    } else if (notificationData.getPostId() != null && notificationData.getPostId().trim().length() > 0 && notificationData.getType().equalsIgnoreCase("photo_promotion")) {
                                                        getPhotos(articleDetailUrl.replaceAll("\\{.*?\\}", notificationData.getPostId()), null, extras);
                                                    } else {
                                                        showNotification(null, null, extras);
                                                    }
                                                }
                                            });
                                } else {

                                    // No image URL: same routing, no bitmap.
                                    if (notificationData.getPostId() != null && notificationData.getPostId().trim().length() > 0 && !notificationData.getType().equalsIgnoreCase("photo_promotion")) {
                                        getArticle(articleDetailUrl.replaceAll("\\{.*?\\}", notificationData.getPostId()), null, extras);

                                    }else if (notificationData.getPostId() != null && notificationData.getPostId().trim().length() > 0 && notificationData.getType().equalsIgnoreCase("photo_promotion")) {
                                        getPhotos(articleDetailUrl.replaceAll("\\{.*?\\}", notificationData.getPostId()), null, extras);
                                    } else {
                                        showNotification(null, null, extras);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
        }
    }

    /**
     * Re-parses the bundle for title, body and type. A non-null articleItem adds the "article"
     * extra and the Save and Share actions.
     */
    void showNotification(Bitmap bitmap, Item articleItem, Bundle bundle) {
        CleverTapBean notificationData = new CleverTapNotificationParser().parseNotificationData(bundle);

        // nextInt(100) gives 0 to 99, so ids run from -1 to 98. Posting with an id already on
        // screen replaces that notification.
        int notificationId = new Random().nextInt(100);
        notificationId = notificationId - 1;

        Intent notificationIntent = new Intent(getApplicationContext(), Home.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // All raw message fields travel with the intent, next to the parsed bean under "data".
        // Home opens the post named by "post_type"/"post_id": the parsed type stands in for a missing post_type.
        notificationIntent.putExtra("post_type", notificationData.getType());
        notificationIntent.putExtras(bundle);
        notificationIntent.putExtra("data", notificationData);

        if (articleItem != null) {
            // Passed as a Parcelable, the same form getSaveIntent and getShareIntent put into
            // their bundles.
            notificationIntent.putExtra("article", articleItem);
        }

        // The request code is the notification id. If a matching PendingIntent with that code
        // exists, FLAG_UPDATE_CURRENT replaces its extras with these.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(
                getApplicationContext(), notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Channel id "ls_app" must match the channel created below on Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "ls_app");
        notificationBuilder.setSmallIcon(R.drawable.notif_icon);

        try {
            // The app icon is the default large icon; a decode failure is ignored and the
            // notification is still built.
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
        } catch (Exception e) {
        }

        notificationBuilder.setContentTitle(notificationData.getTitle());
        notificationBuilder.setContentText(notificationData.getBody());

        // The expanded view shows the full body, unless a bitmap below replaces this style with
        // BigPictureStyle.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationData.getBody()));

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(notificationPendingIntent);
        notificationBuilder.setColor(getResources().getColor(R.color.app_color));
        if (articleItem != null) {
            // Icon 0 gives text-only actions.
            notificationBuilder.addAction(0, "Save", getSaveIntent(articleItem)).addAction(0, "Share", getShareIntent(articleItem));
        }

        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap);
            // bigLargeIcon(null) hides the large icon in the expanded view, leaving the picture
            // alone.
            notificationBuilder.setStyle(
                    new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
        }

        // The vibration pattern waits 1000 ms, then vibrates for 1000 ms.
        long[] pattern = {1000, 1000};

        if (SharedPrefManager.read("setting_notif_vibration", true)) {
            notificationBuilder.setVibrate(pattern);
        }

        if (SharedPrefManager.read("setting_notif_sound", true)) {
            // The sound is a raw resource addressed by an android.resource URI built from the
            // package name. When sound is off, setSilent is used instead.
            notificationBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound));
        } else {
            notificationBuilder.setSilent(true);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android O and later the channel's sound and vibration apply instead of the builder's.
        // Creating a channel whose id already exists keeps its earlier importance and vibration,
        // so only the first creation sets them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ls_app", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        // notify runs on the thread that called this method: the main thread, through the Glide or
        // Retrofit callbacks or the posted runnable.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Builds the same notification as showNotification but without actions. It carries the whole
     * photo detail as a JSON string under "photoDetailRootJson" instead of a Parcelable.
     */
    void showNotificationPhoto(Bitmap bitmap, PhotoDetailRoot photoItem, Bundle bundle) {
        CleverTapBean notificationData = new CleverTapNotificationParser().parseNotificationData(bundle);

        int notificationId = new Random().nextInt(100);
        notificationId = notificationId - 1;

        Intent notificationIntent = new Intent(getApplicationContext(), Home.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        notificationIntent.putExtra("post_type", notificationData.getType());
        notificationIntent.putExtras(bundle);

        Gson gson = new Gson();
        // Gson turns a null photoItem into the text "null", which is why the extra is only added
        // for a non-null item.
        String photoItemToString = gson.toJson(photoItem);

        notificationIntent.putExtra("data", notificationData);

        if (photoItem != null) {
            notificationIntent.putExtra("photoDetailRootJson", photoItemToString);
        }

        PendingIntent notificationPendingIntent = PendingIntent.getActivity(
                getApplicationContext(), notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "ls_app");
        notificationBuilder.setSmallIcon(R.drawable.notif_icon);

        try {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
        } catch (Exception e) {
        }

        notificationBuilder.setContentTitle(notificationData.getTitle());
        notificationBuilder.setContentText(notificationData.getBody());

        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationData.getBody()));

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(notificationPendingIntent);
        notificationBuilder.setColor(getResources().getColor(R.color.app_color));

        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap);
            notificationBuilder.setStyle(
                    new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
        }

        long[] pattern = {1000, 1000};

        if (SharedPrefManager.read("setting_notif_vibration", true)) {
            notificationBuilder.setVibrate(pattern);
        }

        if (SharedPrefManager.read("setting_notif_sound", true)) {
            notificationBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound));
        } else {
            notificationBuilder.setSilent(true);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ls_app", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * The request code is the article id for both the save and share intents, so each
     * notification's actions carry their own article; the two differ by action.
     */
    private PendingIntent getSaveIntent(Item article) {
        Intent saveIntent = new Intent(getApplicationContext(), BelretraBroadcastReceiver.class);
        saveIntent.setAction("action_save");
        Bundle bundle = new Bundle();
        bundle.putParcelable("article", article);
        saveIntent.putExtra("bundle", bundle);
        // A null article id becomes request code 0. With flags 0, an existing matching
        // PendingIntent is reused with its earlier extras rather than updated.
        return PendingIntent.getBroadcast(getApplicationContext(), article.getId() == null ? 0 : article.getId(), saveIntent, 0);
    }

    /**
     * Identical to getSaveIntent except for the action "action_share", which keeps the two
     * PendingIntents distinct despite sharing a request code.
     */
    private PendingIntent getShareIntent(Item article) {
        Intent shareIntent = new Intent(getApplicationContext(), BelretraBroadcastReceiver.class);
        shareIntent.setAction("action_share");
        Bundle bundle = new Bundle();
        bundle.putParcelable("article", article);
        shareIntent.putExtra("bundle", bundle);
        return PendingIntent.getBroadcast(getApplicationContext(), article.getId() == null ? 0 : article.getId(), shareIntent, 0);
    }

    /**
     * Enqueues the home-feed request for the resolved URL; Retrofit on Android delivers the
     * callbacks on the main thread. Only a successful response with a body and a non-empty first
     * list of items leads to a notification, built from the first item. Failure, a non-2xx status
     * or empty lists show nothing.
     */
    private void getArticle(final String url, final Bitmap bitmap, final Bundle extras) {

        ApiInterface apiService = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);

        Call<HomeRoot> call = apiService.getHomeFeed(url);

        call.enqueue(new Callback<HomeRoot>() {
            @Override
            public void onResponse(@NonNull Call<HomeRoot> call, @NonNull Response<HomeRoot> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        try {

                            HomeRoot homeRoot = response.body();

                            // For example, an empty list, or a first list with no items, skips the
                            // notification entirely.
                            if (homeRoot.getList() != null &&
                                    homeRoot.getList().size() > 0 &&
                                    homeRoot.getList().get(0).getItems() != null &&
                                    homeRoot.getList().get(0).getItems().size() > 0) {

                                Item articleItem = homeRoot.getList().get(0).getItems().get(0);
                                showNotification(bitmap, articleItem, extras);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeRoot> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Enqueues the photo-detail request. Any successful response whose list is non-null is shown
     * as a photo notification, with the bitmap passed through unchanged, and failures show
     * nothing.
     */
    private void getPhotos(final String url, final Bitmap bitmap, final Bundle extras) {

        ApiInterface apiService = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);

        Call<PhotoDetailRoot> call = apiService.getPhotoDetail(url);

        call.enqueue(new Callback<PhotoDetailRoot>() {
            @Override
            public void onResponse(@NonNull Call<PhotoDetailRoot> call, @NonNull Response<PhotoDetailRoot> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        try {

                            PhotoDetailRoot photoRoot = response.body();

                            // Only the list being non-null is checked, so an empty list still
                            // produces a notification.
                            if (photoRoot.getList() != null) {
                                showNotificationPhoto(bitmap, photoRoot, extras);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PhotoDetailRoot> call, @NonNull Throwable t) {
            }
        });
    }
}
