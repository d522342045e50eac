package app.ads

import analytics.Analytics
import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.belretra.android.appmodels.EventModel
import y5.c_2
import y5.l_2

/**
 * Shows or hides both the position layout and the ad container together as loads fail or succeed,
 * and logs clicks as "Google_ads".
 */
class AdViewListener(
    val activity: Activity,
    val adsId: String,
    private val adsPosition: RelativeLayout,
    val mAdView: RelativeLayout
) : c_2() {
    override fun i(loadAdError: l_2) {
        super.i(loadAdError)
        // Hiding on error keeps an empty slot from leaving blank space.
        adsPosition.visibility = View.GONE
        mAdView.visibility = View.GONE
    }

    override fun k() {
        super.k()
        adsPosition.visibility = View.VISIBLE
        mAdView.visibility = View.VISIBLE
    }

    override fun onAdClicked() {
        super.onAdClicked()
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
