/*
 * Handles push permission results. The granted and denied entry points log, then queue an IO task
 * that writes the new state, with source "dialog", to every registered SdkInstance. Granting also
 * notifies PushHelper. Listener notification is a separate path: it hops to an IO thread, then
 * posts each ActionListenerRegistry listener to the main thread. Failures are caught and logged at
 * level 1 rather than thrown.
 */
package push.permission

import android.content.Context
import android.os.Bundle
import app.push.helper.PushHelper
import executor.TaskExecutor
import listeners.PermissionListener
import logging.AppState
import push.action.ActionListenerRegistry
import registry.SdkInstanceRegistry

/**
 * Notify [PermissionListener] about whether [granted] or not
 */
fun notifyListenersAsync(granted: Boolean) {
    TaskExecutor.io().execute {
        notifyListeners(granted)
    }
}

fun notifyListeners(granted: Boolean) {
    try {
        ActionListenerRegistry.listeners().forEach {
            // Each listener gets its own main-thread post, so callbacks run after this loop
            // returns and outside this try block.
            TaskExecutor.mainHandler().post {
                deliverPermissionState(it, granted)
            }
        }
    } catch (throwable: Throwable) {
        AppState.log(1, throwable) { "PushBase_6.9.0_PermissionHandler notifyListeners() : " }
    }
}

/**
 * Deliver [granted] state to app listener
 */
fun deliverPermissionState(listener: PermissionListener, granted: Boolean) {
    listener.onPermissionChanged(granted)
}

fun onPermissionDenied(context: Context, arguments: Bundle?) {
    try {
        AppState.log { "PushBase_6.9.0_PermissionHandler onPermissionDenied() : " }
        updatePermissionStateAsync(context, false, arguments)
    } catch (throwable: Throwable) {
        AppState.log(1, throwable) { "PushBase_6.9.0_PermissionHandler onPermissionDenied() : " }
    }
}

fun onPermissionGranted(context: Context, arguments: Bundle?) {
    try {
        AppState.log { "PushBase_6.9.0_PermissionHandler onPermissionGranted() : " }
        updatePermissionStateAsync(context, true, arguments)
        // This runs as soon as the update is submitted, not after it finishes. PushHelper may
        // therefore be notified before the instances have stored the granted state.
        PushHelper.getInstance().notifyPermissionGranted(context)
    } catch (throwable: Throwable) {
        AppState.log(1, throwable) { "PushBase_6.9.0_PermissionHandler onPermissionGranted() : " }
    }
}

/**
 * Updates [granted] state to all available Sdk Instances.
 */
fun updatePermissionStateAsync(context: Context, granted: Boolean, data: Bundle?) {
    // The Future returned by submit is discarded, so errors are seen only through the catch inside
    // updatePermissionStateAcrossInstances.
    TaskExecutor.io().submit {
        updatePermissionStateAcrossInstances(context, granted, data)
    }
}

/**
 * Updates [granted] state to all available Sdk Instances.
 */
fun updatePermissionStateAcrossInstances(
    context: Context,
    granted: Boolean,
    data: Bundle?
) {
    try {
        // A new PermissionStateUpdater is built for each instance. Because the try wraps the whole
        // forEach, an exception from one instance skips all the instances after it.
        SdkInstanceRegistry.getInstances().values.forEach {
            PermissionStateUpdater(it)
                .updateState(context, granted, "dialog", data)
        }
    } catch (throwable: Throwable) {
        AppState.log(1, throwable) { "PushBase_6.9.0_PermissionHandler updatePermissionStateAcrossInstances() : " }
    }
}
