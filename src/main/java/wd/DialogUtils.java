package wd;

import android.app.Activity;
import android.content.Context;
import com.google.gson.JsonElement;
import org.json.JSONObject;

/** The same helpers as {@link app.ads.NetworkUtils}, under the name these callers import. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showMessage(Context context, String message) {
        app.ads.NetworkUtils.showErrorMessage(context, message);
    }
}
