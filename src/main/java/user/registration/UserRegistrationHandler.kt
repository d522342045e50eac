/*
 * Holds a registered flag and an optional scheduled executor for one SdkInstance. When the app
 * goes to the background it shuts that executor down, and it logs any failure instead of throwing
 * it.
 */
package user.registration

import android.content.Context
import sdk.analytics.model.SdkInstance
import java.util.concurrent.ScheduledExecutorService

internal class UserRegistrationHandler(
    val context: Context,
    val sdkInstance: SdkInstance
) {

    private val tag = "Core_UserRegistrationHandler"

    private var scheduler: ScheduledExecutorService? = null

    private var registered = false

    fun isRegistered(): Boolean {
        return registered
    }

    fun onAppBackground() {
        try {
            // Copied to a local so the null check, the shutdown check and the shutdown all use one
            // reference. A missing or already shut down scheduler is left alone.
            val scheduler = scheduler
            if (scheduler == null || scheduler.isShutdown) {
                return
            }
            sdkInstance.logger.log {
                "$tag onAppBackground() : Shutting down scheduler."
            }
            scheduler?.shutdownNow()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag onAppBackground() : "
            }
        }
    }
}
