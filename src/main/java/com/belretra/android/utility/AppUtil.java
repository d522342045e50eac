/*
 * Collects helpers used across the app: relative-time labels and day-level date checks, base URL
 * lookup from the menu config, connectivity and device queries, slide animations, input checks,
 * error dialogs and login persistence. Login flows call saveUserDetails, which writes credentials
 * into the login_credential preferences, tags the analytics user, starts follow-id generation and,
 * when two stored flags allow, fires a one-shot newsletter subscription through
 * apiToSubscribeNewsLetter. Many helpers read settings through SharedPrefManager and swallow
 * exceptions, returning an empty string or false instead. The one mutable shared value is the
 * session id in pluuid, fixed by the first call to generateSessionIdPLUUID.
 */
package com.belretra.android.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.format.Formatter;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.chartbeat.androidsdk.Tracker;
import com.google.gson.JsonElement;
import com.belretra.android.R;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.newsLatter.SubscribeRequest;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.views.TextviewRobotoRegular;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUtil {
    /**
     * Session id cached by generateSessionIdPLUUID; null until that method first runs.
     */
    private static String pluuid;
    private static final String uuid = null;

    /**
     * Turns a timestamp into a relative label such as "5 minutes ago" by picking the largest unit
     * that fits: seconds under a minute, minutes under an hour, hours under a day, otherwise whole
     * days. TimeUnit truncates, so 119 seconds reads as 1 minute.
     */
    public static String getTimeAgo(long time) {

        // Values below 10^12 are taken as epoch seconds and scaled to milliseconds; for example
        // 5000 becomes 5,000,000.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        try {
            // A time later than the device clock, or zero or negative, yields an empty string
            // rather than a negative or meaningless age.
            if (time > now || time <= 0) {
                return "";
            }

            final long diff = now - time;
            long sC = TimeUnit.MILLISECONDS.toSeconds(diff);
            long minC = TimeUnit.MILLISECONDS.toMinutes(diff);
            long hoC = TimeUnit.MILLISECONDS.toHours(diff);
            long dyC = TimeUnit.MILLISECONDS.toDays(diff);
            // Unit labels are read from SharedPrefManager, falling back to the English defaults
            // shown when a key is absent; the number and the label are joined by one space.
            String timeFormatDay = SharedPrefManager.read("timeFormatDay", "day ago");
            String timeFormatDays = SharedPrefManager.read("timeFormatDays", "days ago");
            String timeFormatHour = SharedPrefManager.read("timeFormatHour", "hour ago");
            String timeFormatHours = SharedPrefManager.read("timeFormatHours", "hours ago");
            String timeFormatMinute = SharedPrefManager.read("timeFormatMinute", "minute ago");
            String timeFormatMinutes = SharedPrefManager.read("timeFormatMinutes", "minutes ago");
            String timeFormatSecond = SharedPrefManager.read("timeFormatSecond", "second ago");
            String timeFormatSeconds = SharedPrefManager.read("timeFormatSeconds", "seconds ago");

            // Singular labels cover counts of 0 and 1, plural anything above; e.g. a diff of
            // 90,000 ms gives sC = 90, so minC = 1 and the result is "1 minute ago", while a diff
            // under one second gives "0 second ago".
            if (sC < 60) {
                if (sC > 1) {
                    return sC + " " + timeFormatSeconds;
                } else {
                    return sC + " " + timeFormatSecond;
                }
            } else if (minC < 60) {
                if (minC > 1) {
                    return minC + " " + timeFormatMinutes;
                } else {
                    return minC + " " + timeFormatMinute;
                }
            } else if (hoC < 24) {
                if (hoC > 1) {
                    return hoC + " " + timeFormatHours;
                } else {
                    return hoC + " " + timeFormatHour;
                }
            } else {
                if (dyC > 1) {
                    return dyC + " " + timeFormatDays;
                } else {
                    return dyC + " " + timeFormatDay;
                }
            }


        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns true when a "yyyy-MM-dd HH:mm:ss" string falls on today or a later day, comparing
     * calendar days only. Both dates are formatted to "yyyy-MM-dd" and parsed again, which drops
     * the time of day, so an earlier hour today still counts. Null or unparseable input lands in
     * the catch and returns false.
     */
    public static boolean checkDate(String date) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = fmt.parse(date);
            Date currentDate = new Date();

            String date2 = fmt2.format(startDate);
            String currentDate2 = fmt2.format(currentDate);
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate2 = sdfSource.parse(date2);
            Date currentDate3 = sdfSource.parse(currentDate2);

            // compareTo of 0 or less means the current day is not after the start day.
            return startDate2 != null && currentDate3 != null && (currentDate3.compareTo(startDate2) <= 0);

        } catch (Exception e){
            return false;
        }
    }

    /**
     * Resolves a server base URL from the menu configuration by key. Only "cdnAppServer" gets the
     * configured API version plus a trailing slash, e.g. a stored "cdn/" with version "v2" yields
     * "cdn/v2/"; the other three keys return the stored value unchanged.
     */
    public static String getBaseApi(MenuRoot menuRoot, String key) {
        try {
            if (menuRoot != null) {
                switch (key) {
                    case "cdnAppServer":
                        return menuRoot.getBaseAPICalls().getCdnAppServer() + menuRoot.getAppConfig().getApi_version() + "/";

                    case "indianExpressServer":
                        return menuRoot.getBaseAPICalls().getIndianExpressServer();

                    case "mobileAppsServer":
                        return menuRoot.getBaseAPICalls().getMobileAppsServer();

                    case "testServer":
                        return menuRoot.getBaseAPICalls().getTestServer();
                }
            }
        } catch (Exception e){

        }
        // Reached for a null menuRoot, an unknown key, a null key (switch throws and the catch
        // absorbs it) or a missing nested config object; this path always gives an empty string.
        return "";
    }


    /**
     * Reports whether the active network is connected or still connecting, so connecting counts as
     * available; a missing ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
        return isConnected;
    }

    /**
     * Slides the view up from one view height below its place to its resting position over 500 ms.
     * Fill-after keeps the final frame, and VISIBLE is set only when the animation ends. If the
     * view has not been measured, getHeight is 0 and nothing moves.
     */
    public static void slideUp(final View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);

    }

    /**
     * Slides the view down by its own height over 500 ms; GONE is set as the animation starts, and
     * with fill-after off the translated position is not kept afterwards.
     */
    public static void slideDown(final View view) {

        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);
    }


    /**
     * Uses Android's built-in email pattern; null input throws from the matcher rather than
     * returning false.
     */
    public static boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * The platform PHONE pattern checks shape only: digit groups separated by spaces, dots or
     * dashes, with an optional plus prefix and bracketed part, and no country-specific length.
     */
    public static boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }


    /**
     * get device os version
     */
    public static String getOsVersion() {
        String versionName = "";
        int versionNumber = 0;

        try {
            versionName = Build.VERSION.RELEASE;
            versionNumber = Build.VERSION.SDK_INT;

        } catch (Exception ignored) {
        }

        // Result reads "SDK (release)", e.g. "33 (13)"; the 0 and empty defaults remain only if
        // reading Build throws.
        return versionNumber + " (" + versionName + ")";
    }

    /**
     * get app version name and code
     */


    public static String getAndroidVersion() {
        // Reports the app version from fixed literals rather than the installed package, so the
        // string changes only when these literals are edited; the result reads "name (code)".
        String release = null;
        int release_Number = 0;
        try {
            release = "4.9";
            release_Number = 2024030411;
        } catch (Exception ignored) {
        }
        return release + " (" + release_Number + ")";
    }

    /**
     * redirect playstore application
     */

    public static void redirectPlayStore(Context context) {
        String appName = "com.belretra.android";
        try {
            Uri uri = Uri.parse("market://details?id=" + appName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Fallback opens the web listing at Constants.PLAYSTORE_URL.
            i.setData(Uri.parse(Constants.PLAYSTORE_URL));
            context.startActivity(i);
        }
    }

    /**
     * To save user details to cache
     */
    public static void saveUserDetails(Context context, JsonElement jsonElement, String email, String actype, String from) {
        // Writes the bearer token (the "token" field of the response, or empty when the element is
        // null), email, account type and a logged-in flag in one commit. A null email or a
        // response lacking "token" throws inside this block, and the catch then drops every write,
        // the login flag included.
        try {
            SharedPreferences preferences;
            preferences = context.getSharedPreferences(Constants.LOGIN_CREDENTIAL, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(Constants.BEARER_TOKEN, jsonElement!= null ? jsonElement.getAsJsonObject().get("token").getAsString() : "");
            editor.putString(Constants.USER_EMAIL, email);
            editor.putString(Constants.ACTYPE, actype);
            editor.putBoolean(Constants.LOGIN_STATUS, true);

            // set moengage unique id when login by email
            if(!email.equalsIgnoreCase("")) {
                // An empty email skips tagging the MoEngage user; any other value becomes the
                // unique id.
                MoEAnalyticsHelper.INSTANCE.setUniqueId(context, email);
            }

            if(!email.equalsIgnoreCase("") && email.contains("@")){
                    // Reads the preferences as committed before this edit, because the editor's
                    // pending token is not visible until commit; the email is then stored under a
                    // key whose name is itself the value saved under "pluuid" or "uuid".
                    if(!preferences.getString(Constants.BEARER_TOKEN,"").equalsIgnoreCase("")) {
                        editor.putString(SharedPrefManager.read("pluuid",""), email);
                    }else {
                        editor.putString(SharedPrefManager.read("uuid",""), email);
                    }
            }

            // commit writes synchronously, so the login state is stored before the follow-id step
            // and newsletter check run.
            editor.commit();
            Tracker.setUserLoggedIn();
        }catch (Exception e){}

        try {
            // Follow-id generation gets a no-op callback, and its failures are ignored so they do
            // not stop the newsletter step.
            CaptureUserData.generateUserIdForFollow(() -> {}, context, true);
        }catch (Exception e){}

        // The newsletter call fires only when both flags are true and the email matches the email
        // pattern; apiToSubscribeNewsLetter clears the second flag, so one call follows each time
        // that flag is set.
        boolean isLoginDailyNewsletterEnabled = SharedPrefManager.read("login_daily_newsletter_enable", false);
        boolean isApiToSubscribeNewsLetter = SharedPrefManager.read("api_to_subscribe_news_letter", false);
        if(isLoginDailyNewsletterEnabled && isApiToSubscribeNewsLetter && isValidMail(email)){
            apiToSubscribeNewsLetter(email);
        }
    }

    /**
     * To run sso subscribe news letter api in background
     */
    public static void apiToSubscribeNewsLetter(String email) {

        // Clearing the flag before the request means a failed call is not repeated on the next
        // login.
        SharedPrefManager.write("api_to_subscribe_news_letter", false);

        // The base URL comes from the stored subscribe URL via CommonFun.getBaseUrl; Retrofit
        // requires a valid base URL ending in "/" and throws otherwise.
        String domain = CommonFun.getBaseUrl(SharedPrefManager.read("login_subscribe_daily_newsletter_url", ""));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SsoApiInterface apiInterface = retrofit.create(SsoApiInterface.class);

        SubscribeRequest subscribeRequest = new SubscribeRequest();
        subscribeRequest.setEmail(email);
        // Subscribes to one fixed newsletter id with the fixed vendor id below; the source URL is
        // the stored prefix followed by the Base64 form of the email.
        subscribeRequest.setNewsletterIds(Collections.singletonList("29"));
        subscribeRequest.setVendorId(6);
        String keyForSubscribeNewsLetter = SharedPrefManager.read("login_daily_newsletter_source_url", "");
        subscribeRequest.setSourceURL(keyForSubscribeNewsLetter + CommonFun.encodeToBase64(email));

        Call<ResponseBody> call = apiInterface.subscribeNewsletter(subscribeRequest);
        // Runs asynchronously with empty callbacks, so both success and failure are ignored.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {}

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {}
        });
    }

    /**
     * Shows a full-screen translucent dialog with the "detail" field rendered as HTML, closed by
     * the OK view. A missing "detail" key or a context that cannot host a dialog is caught
     * silently and nothing is shown.
     */
    public static void showErrorMessage(Context context, JSONObject jsonObject){
        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.epaper_error);
            TextviewRobotoRegular tvError = dialog.findViewById(R.id.tvError);
            tvError.setText(Html.fromHtml(jsonObject.getString("detail")));

            TextviewRobotoRegular ok_txt = dialog.findViewById(R.id.tvOK);
            ok_txt.setOnClickListener(view -> dialog.dismiss());
            dialog.show();

        }catch (Exception ignored){}
    }

    /**
     * Same dialog flow as the JSON variant, but with the alert_error layout and a plain message
     * string; exceptions are likewise swallowed.
     */
    public static void showErrorMessage(Context context, String message){
        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_error);
            TextviewRobotoRegular tvError = dialog.findViewById(R.id.tvError);
            tvError.setText(Html.fromHtml(message));

            TextviewRobotoRegular ok_txt = dialog.findViewById(R.id.tvOK);
            ok_txt.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }catch (Exception ignored){}
    }

    /**
     * hide keyboard
     */
    public static void hideKeyboard(Activity activity){
        // Hides the soft keyboard for the window that owns the focused view.
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the lowercase hex MD5 of the string. BigInteger drops leading zeros, so the result
     * can be shorter than 32 characters, e.g. a digest starting with byte 0x0a gives 31.
     */
    public static String MD5_Hash(String s) {
        MessageDigest m = null;

        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(s.getBytes(), 0, s.length());
        return new BigInteger(1, m.digest()).toString(16);
    }

    /**
     * get device id
     **/


    public static String getDeviceId(Context context) {
        String device_unique_id = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the result stays empty; with it, TelephonyManager.getDeviceId
        // is preferred and ANDROID_ID is used when that is null or throws SecurityException.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                device_unique_id = tm.getDeviceId() != null ? tm.getDeviceId() : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (SecurityException e) {
                device_unique_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        return device_unique_id;
    }

    public static String getUniqueIdentifier(Context context) {

      // Returns ANDROID_ID directly, with no permission check.
      return   Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 36 characters: the ten digits and the 26 lowercase letters.
     */
    private static final String ALLOWED_CHARACTERS ="0123456789qwertyuiopasdfghjklzxcvbnm";
    /**
     * Builds a string of the given length, each character drawn independently by java.util.Random;
     * length 0 gives an empty string and a negative length makes the StringBuilder constructor
     * throw.
     */
    public static String getRandomString(int length) {
        Random random =new Random();
        StringBuilder sb =new StringBuilder(length);
        for( int i = 0; i < length; i++ )
            sb.append( ALLOWED_CHARACTERS.charAt( random.nextInt(ALLOWED_CHARACTERS.length()) ) );
        return sb.toString();
    }

    public static boolean isNumeric(String strNum) {
        // Accepts an optional leading minus, digits and an optional fraction with at least one
        // digit: "-12.5" and "7" pass, while "+1", "1.", ".5" and "1e3" fail; null throws.
        return strNum.matches("-?\\d+(\\.\\d+)?");
    }


    public static boolean isTablet(@NonNull Context context) {
        // Masks the size bits of screenLayout; large or xlarge counts as a tablet, normal and
        // small do not.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static boolean isNotificationPermissionEnabled(@NonNull Context context){
        // Below Android 13 notifications need no runtime permission, so true is returned; from 13
        // on the NotificationManager's enabled state decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        }else {
            return true;
        }
    }

    public static String getIPAddress(Context context){
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Formats the Wi-Fi interface's IPv4 address as dotted text; any exception, such as a
            // missing Wi-Fi service, returns an empty string.
            return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        }catch (Exception ignored){
            return "";
        }
    }

    public static String generateSessionIdPLUUID(String groupId){
        try {
            // Created on the first call and reused for the life of the process, so later calls
            // ignore groupId; e.g. groupId "g" gives "g_" followed by the current epoch
            // milliseconds.
            if(pluuid == null) {
                pluuid = groupId + "_" + System.currentTimeMillis();
            }
            return pluuid;
        }catch (Exception e){return "";}
    }
}
