/*
 * Customizes push handling from the MoEngage push library: it suppresses notifications when a
 * locally stored on/off preference is false, raises a notification-center flag when one arrives,
 * and turns a tapped notification into an activity launch. On a click, onNotificationClick picks
 * one target from the payload extras in a fixed order and either starts Home on a post directly or
 * hands a string to notificationRedirection. notificationRedirection tries to pull a 6 to 9 digit
 * post id out of a URL and classify it as audio, video, photo or article, otherwise passes the URL
 * to Home as a web view target, and maps plain keywords such as epaper_tab to Home or Splash. The
 * preference fields are filled only when isNotificationRequired runs, and the click path keeps no
 * state between calls.
 */
package com.belretra.android.kotlin.moEngage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.belretra.android.activity.Home;
import com.belretra.android.activity.Splash;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.SharedPrefManager;
import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.pushbase.push.PushMessageListener;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each override calls the matching PushMessageListener method first and only then adds its own
 * behavior.
 */
public class CustomPushMessageListener extends PushMessageListener {

    /**
     * Assigned on each isNotificationRequired call that passes the base check and null until then;
     * each such call replaces both fields.
     */
    SharedPreferences sp_notification;
    SharedPreferences.Editor edit;

    @Override
    public boolean isNotificationRequired(@NonNull Context context, @NonNull Bundle extras) {
        if (super.isNotificationRequired(context, extras)) {
            sp_notification = context.getSharedPreferences("notification_save", Context.MODE_PRIVATE);
            edit = sp_notification.edit();

            return sp_notification.getBoolean("notification_on_off", true);
        }
        return false;
    }

    @Override
    public void onNotificationCleared(@NonNull Context context, @NonNull Bundle extras) {
        super.onNotificationCleared(context, extras);
        // The bundle is emptied only after the base class has handled the clear, so the base still
        // sees the full payload.
        extras.clear();
    }

    @Override
    protected void onPostNotificationReceived(@NonNull Context context, @NonNull Bundle extras) {
        super.onPostNotificationReceived(context, extras);

        Map<String, String> attributes = new HashMap<>();
        for (String key : extras.keySet()) {

            // Bundle.getString yields null for a key whose value is not a String, so such extras
            // become null entries in the map.
            attributes.put(key, extras.getString(key));
        }
        try {
            // Any failure from SharedPrefManager is swallowed here, so it cannot escape the
            // delivery callback.
            SharedPrefManager.write("notification_center_ripple", true);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNotificationClick(@NonNull Activity activity, @NonNull Bundle extras) {
        super.onNotificationClick(activity, extras);

        // Any failure while reading the payload, including a moe_navAction value that is not a
        // NavigationAction, lands in the catch below and the tap then opens nothing.
        try {
            // Only one branch of the chain below runs, and the dispatch after it launches from the
            // first non-empty value in the order screen, web URL, navigation URL, post type.
            String key_url = "", screen_url = "", webUrl = "", postType = "", postId = "";
            // The screen is read under both redirection_screen and Redirection_screen; the
            // lowercase key wins when both are non-empty.
            if ((extras.get("redirection_screen") != null && !extras.get("redirection_screen").toString().equalsIgnoreCase(""))
                    || (extras.get("Redirection_screen") != null && !extras.get("Redirection_screen").toString().equalsIgnoreCase(""))) {
                if (extras.get("redirection_screen") != null && !extras.get("redirection_screen").toString().equalsIgnoreCase("")) {
                    screen_url = extras.get("redirection_screen").toString();
                } else {
                    screen_url = extras.get("Redirection_screen").toString();
                }
            } else if (extras.get("post_type") != null && !extras.get("post_type").toString().equalsIgnoreCase("")) {
                postType = extras.get("post_type").toString();
                // String.valueOf turns a missing post_id into the text "null", so a payload with
                // only post_type=video still launches Home with post_id "null".
                postId = String.valueOf(extras.get("post_id"));
            } else if (extras.get("gcm_webUrl") != null && !extras.get("gcm_webUrl").toString().equalsIgnoreCase("")) {
                webUrl = extras.get("gcm_webUrl").toString();
            } else if ((extras.get("moe_navAction") != null && !extras.get("moe_navAction").toString().equalsIgnoreCase(""))) {
                // post_id and post_type are read from the navigation action's key-value map; a
                // missing key leaves the matching value empty.
                if (!((NavigationAction) extras.get("moe_navAction")).navigationUrl.equalsIgnoreCase("")) {
                    NavigationAction navAction = (NavigationAction) extras.get("moe_navAction");
                    key_url = navAction.navigationUrl;
                    Object navPostId = navAction.keyValuePair != null ? navAction.keyValuePair.get("post_id") : null;
                    Object navPostType = navAction.keyValuePair != null ? navAction.keyValuePair.get("post_type") : null;
                    postId = navPostId != null ? navPostId.toString() : "";
                    postType = navPostType != null ? navPostType.toString() : "";
                }

                // A navigation action that carries a post starts Home on that post here and
                // returns, so the dispatch below does not open the navigation URL as well.
                if (!postId.equalsIgnoreCase("") && !postType.equalsIgnoreCase("")) {

                    Intent intent = new Intent(activity, Home.class);
                    intent.putExtra("from", "notification_type");
                    intent.putExtra("post_type", postType);
                    intent.putExtra("post_id", postId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return;
                }
            }

            if (!screen_url.equalsIgnoreCase("")) {
                notificationRedirection(activity, screen_url);
            } else if (!webUrl.equalsIgnoreCase("")) {
                notificationRedirection(activity, webUrl);
            } else if (key_url != null && !key_url.equalsIgnoreCase("")) {
                notificationRedirection(activity, key_url);
            } else if (!postType.equalsIgnoreCase("")) {
                Intent intent = new Intent(activity, Home.class);
                intent.putExtra("from", "notification_type");
                intent.putExtra("post_type", postType);
                intent.putExtra("post_id", postId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-empty string that URLUtil accepts as a URL goes through id extraction; anything
     * else falls to the keyword handling at the end of the method.
     */
    private void notificationRedirection(Activity activity, String redirctionUrl) {
        try {
            Intent intent = null;
            if (!redirctionUrl.equalsIgnoreCase("") && URLUtil.isValidUrl(redirctionUrl)) {
                int numberIndex = redirctionUrl.lastIndexOf("-");
                String id = redirctionUrl.substring(numberIndex + 1, redirctionUrl.length() - 1);
                // A candidate counts as an id only when it has 6 to 9 characters and passes
                // AppUtil.isNumeric; the same test gates each fallback step and the launch below.
                if (id.length() > 5 && id.length() < 10 && AppUtil.isNumeric(id)) {
                    Log.i("CustomPushMessageL", "valid Id");
                } else {
                    String url = redirctionUrl;
                    String urlArr[] = url.split("/");
                    String entityId = urlArr[urlArr.length - 1];
                    id = entityId;
                }

                if (id.length() > 5 && id.length() < 10 && AppUtil.isNumeric(id)) {
                    Log.i("CustomPushMessageL", "valid Id");
                } else {
                    Pattern p = Pattern.compile("\\d+");
                    Matcher m = p.matcher(redirctionUrl);
                    while (m.find()) {
                        String value = m.group();
                        if (value.length() > 5 && value.length() < 10) {
                            id = value;
                        }
                    }
                }

                String entityType = "";

                // Check if the URL corresponds to audio section
                if (redirctionUrl.contains("/audio/")) {
                    entityType = "audio";
                }
                // Check if the URL corresponds to video section
                else if (redirctionUrl.contains("/videos/") || redirctionUrl.contains("/news-video/")) {
                    entityType = "video";
                }
                // Check if the URL corresponds to photo gallery section.
                else if (redirctionUrl.contains("/photos/") || redirctionUrl.contains("/picture-gallery/")) {
                    entityType = "photo";
                } else {
                    entityType = "article";
                }

                // Only a valid id opens the post natively; otherwise the whole URL goes to Home
                // under notification_webview_url.
                if (!id.isEmpty() && id.length() > 5 && id.length() < 10 && AppUtil.isNumeric(id)) {
                    intent = new Intent(activity, Home.class);
                    intent.putExtra("from", "notification_type");
                    intent.putExtra("post_type", entityType);
                    intent.putExtra("post_id", id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    activity.startActivity(intent);
                } else if (URLUtil.isValidUrl(redirctionUrl)) {
                    intent = new Intent(activity, Home.class);
                    intent.putExtra("from", "webview");
                    intent.putExtra("notification_webview_url", redirctionUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    activity.startActivity(intent);
                } else {
                    if (redirctionUrl.startsWith("https://links.example/")) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirctionUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else {
                        switch (redirctionUrl.toLowerCase()) {
                            case "epaper_tab":
                                intent = new Intent(activity, Home.class);
                                intent.putExtra("from", "epaper_tab");

                                break;
                            case "subscribe_tab":
                                intent = new Intent(activity, Home.class);
                                intent.putExtra("from", "subscribe_tab");

                                break;
                            case "saved_tab":
                                intent = new Intent(activity, Splash.class);
                                intent.putExtra("from", "saved_tab");
                                break;
                            case "customize_tab_section":
                                intent = new Intent(activity, Splash.class);
                                intent.putExtra("from", "customize_tab_section");
                                break;
                            case "customize_tab_city":
                                intent = new Intent(activity, Splash.class);
                                intent.putExtra("from", "customize_tab_city");
                                break;
                            case "story_play":
                                intent = new Intent(activity, Splash.class);
                                intent.putExtra("from", "story_play");
                                break;
                            case "brief":
                                intent = new Intent(activity, Splash.class);
                                intent.putExtra("from", "brief");
                                break;
                            case "webview":
                                intent = new Intent(activity, Home.class);
                                intent.putExtra("from", "webview");
                                intent.putExtra("notification_webview_url", redirctionUrl);
                                break;
                        }

                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        activity.startActivity(intent);
                    }
                }
            } else if (URLUtil.isValidUrl(redirctionUrl)) {
                intent = new Intent(activity, Home.class);
                intent.putExtra("from", "webview");
                intent.putExtra("notification_webview_url", redirctionUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                activity.startActivity(intent);
            } else {
                // A string with this prefix goes to whichever app handles ACTION_VIEW for it, not
                // to an in-app screen.
                if (redirctionUrl.startsWith("https://links.example/")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirctionUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    // Matching ignores case: a screen value of "Saved_Tab" becomes "saved_tab" and
                    // opens Splash with from=saved_tab. epaper_tab, subscribe_tab and webview go
                    // to Home, the rest to Splash, and for webview the keyword itself is passed as
                    // notification_webview_url.
                    switch (redirctionUrl.toLowerCase()) {
                        case "epaper_tab":
                            intent = new Intent(activity, Home.class);
                            intent.putExtra("from", "epaper_tab");

                            break;
                        case "subscribe_tab":
                            intent = new Intent(activity, Home.class);
                            intent.putExtra("from", "subscribe_tab");

                            break;
                        case "saved_tab":
                            intent = new Intent(activity, Splash.class);
                            intent.putExtra("from", "saved_tab");
                            break;
                        case "customize_tab_section":
                            intent = new Intent(activity, Splash.class);
                            intent.putExtra("from", "customize_tab_section");
                            break;
                        case "customize_tab_city":
                            intent = new Intent(activity, Splash.class);
                            intent.putExtra("from", "customize_tab_city");
                            break;
                        case "story_play":
                            intent = new Intent(activity, Splash.class);
                            intent.putExtra("from", "story_play");
                            break;
                        case "brief":
                            intent = new Intent(activity, Splash.class);
                            intent.putExtra("from", "brief");
                            break;
                        case "webview":
                            intent = new Intent(activity, Home.class);
                            intent.putExtra("from", "webview");
                            intent.putExtra("notification_webview_url", redirctionUrl);
                            break;
                    }
                    // Keyword targets get CLEAR_TASK in addition to CLEAR_TOP, unlike the post and
                    // web view launches, which add only CLEAR_TOP.
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    activity.startActivity(intent);
                }
            }

        } catch (Exception e) {
            // Failures end here without a launch; for example a URL ending in '-' makes the id
            // substring start past its end and throw.
            e.printStackTrace();
        }
    }
}
