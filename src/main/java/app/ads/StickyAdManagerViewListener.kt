package app.ads

import analytics.Analytics
import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.belretra.android.appmodels.EventModel
import y5.c_2
import y5.l_2

/**
 * Sticky counterpart for b_2 views: only the container is toggled, and clicks are logged under
 * "Sticky_ads".
 */
class StickyAdManagerViewListener(
    val activity: Activity,
    val adsId: String,
    val mAdView: RelativeLayout
) : c_2() {

    override fun i(loadAdError: l_2) {
        super.i(loadAdError)
        // Collapses the sticky bar when no ad loads.
        mAdView.visibility = View.GONE
    }

    override fun k() {
        super.k()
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
