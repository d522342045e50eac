/*
 * Turns the ad SDK's load callbacks into visibility changes on two layouts and records clicks. A
 * failed load sets both the position layout and the container to GONE, so neither keeps its space,
 * and a successful load shows both again. Each click is logged under "Google_ads" with the user's
 * login state and the ad unit id.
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
 * Same visibility and click logging behaviour as AdViewListener, applied to the AdManagerAdView views from
 * createAdManagerView.
 */
class AdManagerViewListener(
    val activity: Activity,
    val adsId: String,
    private val adsPosition: RelativeLayout,
    val mAdView: RelativeLayout
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        adsPosition.visibility = View.GONE
        mAdView.visibility = View.GONE
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        adsPosition.visibility = View.VISIBLE
        mAdView.visibility = View.VISIBLE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // Yields "Logged in" only when a non-empty bearer token is stored.
        val logged = AdsHelper.getLoginStatus(activity)
        Analytics.logEvent(
            activity,
            "Google_ads", listOf(
                EventModel("User_type", logged),
                EventModel("Ad_id", adsId)
            )
        )
    }
}
