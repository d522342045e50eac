/*
 * Stateless checks run on a push: whether push is enabled for an SDK instance, whether a small
 * icon is configured, whether the payload is silent and whether it carries the required text.
 */
package app.push.helper

import android.content.Context
import app.push.payload.NotificationPayload
import sdk.analytics.config.InitConfig
import sdk.analytics.model.SdkInstance

/**
 * Utility functions for validating Push Notification.
 */
internal class PushValidator {

    fun isPushEnabled(context: Context, sdkInstance: SdkInstance): Boolean {
        // The controller is looked up in InstanceRegistry and created on first use for this SDK
        // instance.
        return InstanceRegistry.getController(context, sdkInstance).isPushEnabled()
    }

    fun hasSmallIcon(config: InitConfig): Boolean {
        return config.push.meta.smallIcon != -1
    }

    fun isSilentNotification(payload: NotificationPayload): Boolean {
        return "gcm_silentNotification" == payload.notificationType
    }

    fun hasTextContent(payload: NotificationPayload): Boolean {
        // All three, campaign id, title and message, must be non-blank.
        return !payload.campaignId.isBlank()
            && !payload.text.title.isBlank()
            && !payload.text.message.isBlank()
    }
}
