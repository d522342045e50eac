package app.json;

import android.content.Context;
import android.widget.Toast;

/** Short toast messages. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
