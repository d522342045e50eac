/*
 * Context helpers: a connectivity check and two toast helpers. The connectivity check reads the
 * legacy active network info below Android Q, and the active network's transports from Q on. The
 * toast helpers show a message only when both the receiver and the message are non-null.
 */
package com.belretra.android.kotlin.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast

@Suppress("DEPRECATION", "LocalVariableName")
public fun Context.isInternetOn(): Boolean {
    val connected: Boolean
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // Below API 29 the deprecated NetworkInfo is used, and any throwable from it is logged and
    // treated as not connected.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        connected = try {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    } else {
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return false
        // Only cellular, Wi-Fi or Ethernet transports count as connected; a network reporting none
        // of these returns false.
        connected = when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
    return connected
}

fun Context?.showToastL(message: String?) {
    if (this != null && message != null) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

fun Context?.showToastS(message: String?) {
    if (this != null && message != null) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
