package app.ads;

import android.app.Activity;
import android.content.Context;
import com.google.gson.JsonElement;
import org.json.JSONObject;

/** The same helpers as {@link app.ads.NetworkUtils}, under the name these callers import. */
public final class AppUtils {
    private AppUtils() {
    }

    public static void showMessage(Context context, String message) {
        app.ads.NetworkUtils.showToast(context, message);
    }

    public static void showErrorMessage(Context context, String message) {
        app.ads.NetworkUtils.showErrorMessage(context, message);
    }

    public static void showErrorMessage(Context context, JSONObject error) {
        app.ads.NetworkUtils.showErrorMessage(context, error);
    }

    public static boolean isValidEmail(String value) {
        return app.ads.NetworkUtils.isValidEmail(value);
    }

    public static String getDeviceId(Context context) {
        return app.ads.NetworkUtils.getDeviceId(context);
    }

    public static void saveLoginResponse(Context context, JsonElement response, String email, String actype, String from) {
        app.ads.NetworkUtils.saveLoginDetails(context, response, email, actype, from);
    }

    public static boolean isValidMobile(String value) {
        return app.ads.NetworkUtils.isValidMobile(value);
    }

    public static void hideKeyboard(Activity activity) {
        app.ads.NetworkUtils.hideKeyboard(activity);
    }

    public static String encryptPassword(String password) {
        return app.ads.NetworkUtils.encrypt(password);
    }
}
