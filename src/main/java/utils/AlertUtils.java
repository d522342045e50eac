package utils;

import android.content.Context;

import com.belretra.android.utility.ShareContent;

/** Alert helpers under the name the podcast screens import. */
public final class AlertUtils {
    private AlertUtils() {
    }

    public static void showNetworkError(Context context) {
        ShareContent.showNoInternet(context);
    }
}
