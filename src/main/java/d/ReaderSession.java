/*
 * State lives in a private prefs file, not in memory, so readiness survives a process restart.
 */
package d;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Registration of this device with the push platform under {@link AppSettings#path}. The push
 * service itself is not reachable here: start() records the registration locally, and the
 * session is ready once it has been recorded for the current path.
 */
public class ReaderSession {
    private static final String PREF_FILE = "rw_epaper.push.pref";
    private final Context context;

    ReaderSession(Context context) {
        this.context = context;
    }

    public void start() {
        if (TextUtils.isEmpty(AppSettings.path)) {
            return;
        }
        // Overwrites any path recorded earlier. With an empty path, start() records nothing.
        prefs().edit().putString("registered_path", AppSettings.path).commit();
    }

    public boolean isReady() {
        // Ready only when the recorded path equals the current one. For example, recorded "a" with
        // path "b" gives false until start() runs again.
        return !TextUtils.isEmpty(AppSettings.path) && AppSettings.path.equals(prefs().getString("registered_path", null));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }
}
