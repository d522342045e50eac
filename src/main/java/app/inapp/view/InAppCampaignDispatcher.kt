/*
 * Hands a campaign payload to the view handler of the SDK instance's controller for display.
 */
package app.inapp.view

import campaign.CampaignPayload
import core.InAppRepository
import sdk.analytics.model.SdkInstance

internal class InAppCampaignDispatcher {

    fun dispatch(sdkInstance: SdkInstance, payload: CampaignPayload) {
        InAppRepository.controllerFor(sdkInstance).viewHandler().show(payload)
    }
}
