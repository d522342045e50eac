/*
 * Thin wrapper over one private SharedPreferences file. Every instance opens the same file name,
 * so all instances see the same values.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String prefs of the paid library (package name, app name, meta id, stored config).
 */
public class PrefsHelper {
    private static final String PREF_FILE = "rw_epaper.prefs";
    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        // The application context is used, so a helper built from an Activity does not keep it
        // alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // commit() writes synchronously, so the value is on disk before put returns.
        prefs.edit().putString(key, value).commit();
    }

    /** The stored value, or null. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
