/*
 * Thin static wrappers over AppUtil, many under more than one name, that add null guards on some
 * inputs before delegating. The network, tablet, e-mail and mobile checks return false for a null
 * argument instead of calling through; the other methods pass their arguments on unchanged, so
 * their null behaviour is whatever AppUtil does.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.utility.AppUtil;
import com.google.gson.JsonElement;

import org.json.JSONObject;

/**
 * Static helpers the app.* screens call under this name; the work is done by
 * {@link com.belretra.android.utility.AppUtil}.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        // A null context short-circuits to false, so AppUtil never sees it; isConnected and
        // isOnline give the same answer.
        return context != null && AppUtil.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isTablet(Context context) {
        return context != null && AppUtil.isTablet(context);
    }

    /** Base URL of the server named by {@code key} in the menu config ("" when unknown). */
    public static String getBaseUrl(MenuRoot menuRoot, String key) {
        // getBaseUrl, resolveBaseUrl and buildUrl are the same lookup, and none of them appends a
        // path to the base.
        return AppUtil.getBaseApi(menuRoot, key);
    }

    public static String resolveBaseUrl(MenuRoot menuRoot, String key) {
        return AppUtil.getBaseApi(menuRoot, key);
    }

    public static String buildUrl(MenuRoot menuRoot, String key) {
        return AppUtil.getBaseApi(menuRoot, key);
    }

    /** "N minutes ago"-style text for a time in milliseconds (seconds are accepted too). */
    public static String formatDate(long time) {
        // All three format names give the same relative text, not a calendar date or a clock time.
        return AppUtil.getTimeAgo(time);
    }

    public static String formatTime(long time) {
        return AppUtil.getTimeAgo(time);
    }

    public static String formatTimestamp(long time) {
        return AppUtil.getTimeAgo(time);
    }

    /**
     * No null check here, unlike the e-mail and mobile checks below; the string goes to
     * AppUtil.checkDate as given.
     */
    public static boolean isValidDate(String date) {
        return AppUtil.checkDate(date);
    }

    public static boolean isValidEmail(String email) {
        return email != null && AppUtil.isValidMail(email);
    }

    public static boolean isValidMobile(String phone) {
        return phone != null && AppUtil.isValidMobile(phone);
    }

    public static String getDeviceId(Context context) {
        return AppUtil.getDeviceId(context);
    }

    public static String getUniqueIdentifier(Context context) {
        return AppUtil.getUniqueIdentifier(context);
    }

    /** The device identifier the SSO server keys a user's devices by. */
    public static String getUserFingerprint(Context context) {
        // Returns exactly what getDeviceId returns, as does getAuthHeader, so all three always
        // give the same value.
        return AppUtil.getDeviceId(context);
    }

    /** The device value the SSO logout/profile calls send in their first header. */
    public static String getAuthHeader(Context context) {
        return AppUtil.getDeviceId(context);
    }

    public static String getIPAddress(Context context) {
        return AppUtil.getIPAddress(context);
    }

    public static String generateSessionIdPLUUID(String groupId) {
        return AppUtil.generateSessionIdPLUUID(groupId);
    }

    /** Client-side password transform sent beside the plain password (the project's MD5 helper). */
    public static String encrypt(String password) {
        // A null password yields an empty string without hashing; anything else, the empty string
        // included, is hashed.
        return password == null ? "" : AppUtil.MD5_Hash(password);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        // Nothing is shown for a null context or message; otherwise a short toast appears.
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorMessage(Context context, String message) {
        AppUtil.showErrorMessage(context, message);
    }

    /**
     * The String and JSONObject overloads are chosen by static type, so a bare null argument needs
     * a cast to compile.
     */
    public static void showErrorMessage(Context context, JSONObject error) {
        AppUtil.showErrorMessage(context, error);
    }

    public static void showErrorResponse(Context context, JSONObject error) {
        AppUtil.showErrorMessage(context, error);
    }

    public static void showErrorResponse(Context context, String message) {
        AppUtil.showErrorMessage(context, message);
    }

    public static void showApiError(Context context, JSONObject error) {
        AppUtil.showErrorMessage(context, error);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) AppUtil.hideKeyboard(activity);
    }

    public static void showView(View view) {
        // showView and hideView animate with slideUp and slideDown and pass the view on with no
        // null check.
        AppUtil.slideUp(view);
    }

    public static void hideView(View view) {
        AppUtil.slideDown(view);
    }

    public static boolean isNotificationEnabled(Context context) {
        return AppUtil.isNotificationPermissionEnabled(context);
    }

    public static void openAppStore(Context context) {
        AppUtil.redirectPlayStore(context);
    }

    /** Stores the SSO login answer (token, e-mail, login type) in login_credential. */
    public static void saveLoginDetails(Context context, JsonElement response, String email, String actype, String from) {
        // Only the e-mail gets a default, null becoming an empty string; actype and from are
        // passed on as given.
        AppUtil.saveUserDetails(context, response, email == null ? "" : email, actype, from);
    }

    public static void saveLoginSuccess(Context context, JsonElement response, String email, String actype, String from) {
        // Same as saveLoginDetails, including the e-mail default.
        saveLoginDetails(context, response, email, actype, from);
    }
}
