/*
 * Records in-app campaign lifecycle events (shown, clicked, dismissed, auto-dismissed) through
 * UserPrefs.trackEvent under the given SdkInstance's instanceId. Each function builds a fresh
 * EventProperties, fills in campaign id, name and type through CampaignProperties.addTo, may add
 * more attributes, then tracks one named event. Shown and auto-dismissed events also add general
 * attributes, and clicked may add a widget_id. The functions share no state and can be called in
 * any order.
 */
package inapp.events

import analytics.UserPrefs
import android.content.Context
import campaign.CampaignData
import sdk.analytics.model.SdkInstance
import payload.CampaignPayload
import properties.EventProperties

/*
 * Interacts with [UserPrefs] component to add InApp Specific Event
 */

fun trackShown(context: Context, sdkInstance: SdkInstance, data: CampaignData) {
    val eventAttrs = EventProperties().apply {
        CampaignProperties.addTo(
            this,
            data.campaignId,
            data.campaignName,
            data.campaignType
        )

        addGeneralAttributes()
    }

    // The instanceId routes the event to one SDK instance, so the same campaign tracked with two
    // instances is recorded separately for each.
    UserPrefs.trackEvent(
        context,
        "MOE_IN_APP_SHOWN",
        eventAttrs,
        sdkInstance.instanceMeta.instanceId
    )
}

fun trackClicked(
    context: Context,
    sdkInstance: SdkInstance,
    data: CampaignData,
    widgetIdOrLabel: Any?
) {
    val campaignProperties = EventProperties().apply {
        CampaignProperties.addTo(
            this,
            data.campaignId,
            data.campaignName,
            data.campaignType
        )

        when {
            // Only a positive Int or a non-blank String becomes widget_id. Null, 0, negative
            // numbers, blank strings and other types add nothing. For example, 0 or " " produces
            // an event with no widget_id.
            widgetIdOrLabel is Int && widgetIdOrLabel > 0 -> addAttribute("widget_id", widgetIdOrLabel)
            widgetIdOrLabel is String && widgetIdOrLabel.isNotBlank() -> addAttribute(
                "widget_id",
                widgetIdOrLabel
            )
        }
    }

    UserPrefs.trackEvent(
        context,
        "MOE_IN_APP_CLICKED",
        campaignProperties,
        sdkInstance.instanceMeta.instanceId
    )
}

/**
 * Unlike shown and auto-dismissed, this event carries only the campaign fields, with no general
 * attributes.
 */
fun trackDismissed(context: Context, sdkInstance: SdkInstance, data: CampaignData) {
    val campaignProperties = EventProperties().apply {
        CampaignProperties.addTo(
            this,
            data.campaignId,
            data.campaignName,
            data.campaignType
        )
    }

    UserPrefs.trackEvent(
        context,
        "MOE_IN_APP_DISMISSED",
        campaignProperties,
        sdkInstance.instanceMeta.instanceId
    )
}

fun trackAutoDismissed(
    context: Context,
    sdkInstance: SdkInstance,
    campaignPayload: CampaignPayload
) {
    // Campaign fields come from a CampaignPayload here, not from CampaignData as in the other
    // functions.
    val eventAttributes = EventProperties().apply {
        CampaignProperties.addTo(
            this,
            campaignPayload.campaignId,
            campaignPayload.campaignName,
            campaignPayload.campaignType
        )

        addGeneralAttributes()
    }

    UserPrefs.trackEvent(
        context,
        "MOE_IN_APP_AUTO_DISMISS",
        eventAttributes,
        sdkInstance.instanceMeta.instanceId
    )
}
