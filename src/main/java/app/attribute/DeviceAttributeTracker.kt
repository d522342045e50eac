package app.attribute

import android.content.Context
import org.json.JSONObject
import sdk.analytics.model.Attribute
import sdk.analytics.model.DataCategory
import sdk.analytics.model.DeviceAttribute
import sdk.analytics.model.EventModel
import sdk.analytics.model.SdkInstance
import sdk.analytics.core.AttributeComparator
import sdk.analytics.core.BookmarkList
import sdk.analytics.utils.SdkUtils

/**
 * Tracks device attributes.
 *
 * A device attribute is compared with the stored one using [AttributeComparator]
 * and is only sent to the server when the comparator reports that it should be.
 */
internal class DeviceAttributeTracker(
    val sdkInstance: SdkInstance
) {

    private val tag = "Core_DeviceAttributeHandler"

    /**
     * Track device attribute.
     * Sends it to the server only if the comparator reports a change, then stores it.
     *
     * @param context Application context
     * @param attribute The Attribute object containing name, value, and type
     */
    fun trackDeviceAttribute(context: Context, attribute: Attribute) {
        try {
            sdkInstance.logger.log { "$tag trackDeviceAttribute() : Attribute: $attribute" }

            // Check if SDK is enabled
            if (!SdkUtils.isSdkEnabled(context, sdkInstance)) {
                return
            }

            // Validate attribute type is DEVICE
            if (attribute.attributeType != DataCategory.DEVICE) {
                return
            }

            // Validate value is supported
            if (!isSupportedValue(attribute.value)) {
                return
            }

            // Extract key-value pair
            val name = attribute.name
            val value = attribute.value.toString()

            // Create DeviceAttribute for comparison
            val deviceAttribute = DeviceAttribute(name, value)

            // Get repository for storage and comparison
            val storageProvider = BookmarkList.getRepository(context, sdkInstance)
            val storage = storageProvider

            // Compare with stored value using AttributeComparator
            val oldAttribute = storage.getDeviceAttribute(deviceAttribute.name)
            // A null oldAttribute (never stored) is passed through; the comparator alone decides
            // whether a first value or a changed value is sent.
            val hasUpdate = AttributeComparator().shouldSendDeviceAttribute(deviceAttribute, oldAttribute)

            // Skipping here also skips the save below, so the stored value stays as the last one
            // actually sent.
            if (!hasUpdate) {
                sdkInstance.logger.log { "$tag trackDeviceAttribute() : Device attribute already sent once will not be sent again." }
                return
            }

            sdkInstance.logger.log { "$tag trackDeviceAttribute() : Device attribute will be sent to server" }

            // Build payload
            val data = JSONObject()
            // The payload keeps the original typed value, while comparison and storage use its
            // string form, so 1 and "1" compare equal.
            data.put(attribute.name, attribute.value)

            val eventModel = EventModel(
                "EVENT_ACTION_DEVICE_ATTRIBUTE",
                data
            )

            // The attribute is saved only after trackEvent returns; if tracking throws, nothing is
            // stored and the next call with the same value is sent again.
            SdkUtils.trackEvent(context, eventModel, sdkInstance)

            // Store for future comparison
            storage.saveDeviceAttribute(deviceAttribute)

        } catch (e: Throwable) {
            // Any failure, including storage errors, is logged and swallowed so attribute tracking
            // never throws to the caller.
            sdkInstance.logger.log(1, e) { "${tag} trackDeviceAttribute() : " }
        }
    }

    /**
     * Only these primitive and string types reach the payload; null and any other type, such as
     * collections or JSON objects, are dropped silently.
     */
    private fun isSupportedValue(value: Any?): Boolean {
        return when (value) {
            is String -> true
            is Int -> true
            is Long -> true
            is Double -> true
            is Float -> true
            is Boolean -> true
            else -> false
        }
    }
}
