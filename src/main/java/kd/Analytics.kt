package kd

import android.content.Context
import com.belretra.android.appmodels.EventModel
import com.belretra.android.kotlin.AppUtilCommon

/** Event logging (MoEngage event with device id/type plus the given pairs); the work is done by [AppUtilCommon]. */
object Analytics {
    @JvmStatic
    fun logEvent(context: Context?, eventName: String, data: List<EventModel>) {
        if (context == null) return
        try {
            AppUtilCommon.sendMoEngageEvent(context, eventName, data)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun trackEvent(context: Context?, eventName: String, data: List<EventModel>) {
        if (context == null) return
        try {
            AppUtilCommon.sendMoEngageEvent(context, eventName, data)
        } catch (ignored: Exception) {
        }
    }

}
