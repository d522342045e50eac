package app.common;

import android.app.Activity;
import android.content.Context;
import com.google.gson.JsonElement;
import org.json.JSONObject;

/** The same helpers as {@link app.ads.NetworkUtils}, under the name these callers import. */
public final class CommonUtils {
    private CommonUtils() {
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

    public static void hideKeyboard(Activity activity) {
        app.ads.NetworkUtils.hideKeyboard(activity);
    }
}
