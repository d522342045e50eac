/*
 * Creates the instance on first use under a lock; the volatile field lets later calls skip the
 * lock, and the context they pass is then ignored.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user's session, kept in the "login_credential" preferences that the sign-in
 * screens write. One instance per process.
 */
class UserSession private constructor(context: Context) {

    /**
     * Only the application context is used, and the constructor parameter is not kept, so the
     * singleton holds no activity.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: UserSession? = null

        @JvmStatic
        fun getInstance(context: Context): UserSession =
            instance ?: synchronized(this) { instance ?: UserSession(context).also { instance = it } }
    }
}
