/*
 * Callback contract for app open, background and close events, each given a Context and
 * SdkInstance.
 */
package app.lifecycle

import android.content.Context
import sdk.analytics.model.SdkInstance

interface AppLifecycleListener {
    fun onAppClose(context: Context, sdkInstance: SdkInstance)
    fun onAppBackground(context: Context, sdkInstance: SdkInstance)
    fun onAppOpen(context: Context, sdkInstance: SdkInstance)
}
