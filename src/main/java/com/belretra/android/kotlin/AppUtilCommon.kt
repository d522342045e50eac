/*
 * Stateless helpers shared by the article screens: a screen-size check, an analytics sender and a
 * connectivity check. sendMoEngageEvent calls isTablet to tag every event with the device type,
 * and the adapter listeners route their clicks through it. isInternetConnected decides whether a
 * tapped link is opened at all.
 */
package com.belretra.android.kotlin

import android.content.Context
import android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
import android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.belretra.android.appmodels.EventModel
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper

object AppUtilCommon {
    //check tablet
    fun isTablet(ctx:Context):Boolean{
        // Masks out the size bits of screenLayout and compares them, so large and extra-large
        // screens count as tablets while small and normal ones do not.
        return ctx.resources.configuration.screenLayout and SCREENLAYOUT_SIZE_MASK>=SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Device_type is always added, and Device_id only when the secure Android ID is non-blank. The
     * entries of data come after these; null models and models with a null key are skipped, but a
     * null value is still passed on.
     */
    fun sendMoEngageEvent(context:Context,eventName:String,data:List<EventModel?>){
        var id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        var deviceType = if (isTablet(context)) "Tablet" else "phone"
        val properties = Properties()
        if (!id.isNullOrBlank()) {
            properties.addAttribute("Device_id", id)
        }
        properties.addAttribute("Device_type", deviceType)
        data.forEach {
            it?.key?.let { key ->
                properties.addAttribute(key, it?.value)
            }
        }
        MoEAnalyticsHelper.trackEvent(context, eventName, properties)

    }

    fun isInternetConnected(context:Context):Boolean{
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's capabilities are checked; older releases fall back to
        // the connected flag of the deprecated NetworkInfo.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            val network: Network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            // Wi-Fi, cellular, Ethernet or Bluetooth transport yields true. A network reporting
            // none of these four, or a missing active network or capabilities, yields false.
            when{
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)->{true}
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)->{true}
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)->{true}
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)->{true}
                else->{false}
            }
        }else{
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo !=null && networkInfo.isConnected
        }
    }
}
