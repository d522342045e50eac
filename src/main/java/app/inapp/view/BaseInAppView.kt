/*
 * Holds the activity and campaign payload shared by in-app views, and records a failure for a
 * campaign with the current timestamp and a reason in the SDK instance's repository.
 */
package app.inapp.view

import android.app.Activity
import campaign.CampaignPayload
import campaign.ViewCreationMeta
import core.InAppRepository
import sdk.analytics.model.SdkInstance
import utils.currentTimestamp

abstract class BaseInAppView(
    open val activity: Activity,
    open val campaignPayload: CampaignPayload,
    private val viewCreationMeta: ViewCreationMeta,
) {

    fun reportFailure(payload: CampaignPayload, reason: String, sdkInstance: SdkInstance) {
        InAppRepository.instance(sdkInstance).trackFailure(payload, currentTimestamp(), reason)
    }
}
