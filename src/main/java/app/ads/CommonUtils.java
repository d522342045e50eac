package app.ads;

import android.app.Activity;
import android.content.Context;
import com.google.gson.JsonElement;
import org.json.JSONObject;

/** The same helpers as {@link app.ads.NetworkUtils}, under the name these callers import. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void showToast(Context context, String message) {
        app.ads.NetworkUtils.showToast(context, message);
    }

    public static void showErrorResponse(Context context, String message) {
        app.ads.NetworkUtils.showErrorMessage(context, message);
    }

    public static void showErrorResponse(Context context, JSONObject error) {
        app.ads.NetworkUtils.showErrorMessage(context, error);
    }

    public static boolean isValidMobile(String value) {
        return app.ads.NetworkUtils.isValidMobile(value);
    }

    public static boolean isValidEmail(String value) {
        return app.ads.NetworkUtils.isValidEmail(value);
    }
}
