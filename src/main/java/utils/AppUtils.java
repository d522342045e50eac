package utils;

import android.app.Activity;
import android.content.Context;
import com.google.gson.JsonElement;
import org.json.JSONObject;

/** The same helpers as {@link app.ads.NetworkUtils}, under the name these callers import. */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isTablet(Context context) {
        return app.ads.NetworkUtils.isTablet(context);
    }

    public static boolean isOnline(Context context) {
        return app.ads.NetworkUtils.isOnline(context);
    }
}
