package app.utils;

import android.app.Activity;
import android.content.Context;
import com.google.gson.JsonElement;
import org.json.JSONObject;

/** The same helpers as {@link app.ads.NetworkUtils}, under the name these callers import. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return app.ads.NetworkUtils.isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return app.ads.NetworkUtils.isNetworkAvailable(context);
    }
}
