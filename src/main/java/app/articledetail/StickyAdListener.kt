/*
 * Ties the fragment's mid-article ad view to its ad's lifecycle, showing it only after a load and
 * hiding it on failure. It also logs a Sticky_ads analytics event on each click.
 */
package app.articledetail

import android.view.View
import app.analytics.Analytics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.model.Item

class StickyAdListener(
    private val fragment: SingleArticleDetailFragment, private val item: Item?
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        fragment.binding.adViewMidFirst.visibility = View.GONE
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        fragment.binding.adViewMidFirst.visibility = View.VISIBLE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        val bundle: MutableList<EventModel> = ArrayList<EventModel>()
        bundle.add(EventModel("User_type", fragment.userType))
        // The event always carries the user type. Ad_id is added only when an item exists and its
        // postUrl is non-null, so a click logs one or two parameters.
        if (item != null) {
            item.postUrl?.let { bundle.add(EventModel("Ad_id", it)) }
        }
        Analytics.logEvent(fragment.mContext, "Sticky_ads", bundle)
    }

}
