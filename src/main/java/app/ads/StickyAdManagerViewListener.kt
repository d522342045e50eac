/*
 * Receives the ad SDK's callbacks for the banner-sized AdManagerAdView that
 * AdsHelper.createStickyAdManagerView puts into mAdView. A failed load collapses that container
 * with GONE, so the screen keeps no empty slot, and a loaded ad makes it VISIBLE. A click event
 * pairs the user type, taken from the stored bearer token, with the ad unit id.
 */
package app.ads

import app.analytics.Analytics
import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.belretra.android.appmodels.EventModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Sticky counterpart for AdManagerAdView views: only the container is toggled, and clicks are logged under
 * "Sticky_ads".
 */
class StickyAdManagerViewListener(
    val activity: Activity,
    val adsId: String,
    val mAdView: RelativeLayout
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        mAdView.visibility = View.GONE
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        mAdView.visibility = View.VISIBLE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        val logged = AdsHelper.getLoginStatus(activity)
        Analytics.logEvent(
            activity,
            "Sticky_ads", listOf(
                EventModel("User_type", logged),
                EventModel("Ad_id", adsId)
            )
        )
    }
}
