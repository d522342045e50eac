/*
 * Keeps the store session key and user token in one private preference file, read and written
 * through static methods only. Writes use commit, so a saved value is readable by the very next
 * call. Signing in saves both values, and clearSession removes both in one edit.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store session key and the user token of the paid library, kept in one pref file.
 */
public class SessionManager {
    private static final String PREF_FILE = "rw_epaper.session.pref";
    private static final String KEY_SESSION = "session_key";
    private static final String KEY_TOKEN = "user_token";

    private SessionManager() {
    }

    /**
     * Every call reopens the file by name, so no instance or cached state is needed.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /** The session key, or null when no user is signed in to the store. */
    public static String getSession(Context context) {
        return prefs(context).getString(KEY_SESSION, null);
    }

    public static void saveSession(Context context, String sessionKey) {
        prefs(context).edit().putString(KEY_SESSION, sessionKey).commit();
    }

    /** Signs out: drops both the session key and the user token. */
    public static void clearSession(Context context) {
        prefs(context).edit().remove(KEY_SESSION).remove(KEY_TOKEN).commit();
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).commit();
    }
}
