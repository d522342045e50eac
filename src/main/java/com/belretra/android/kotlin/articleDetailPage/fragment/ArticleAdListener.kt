/*
 * Toggles the fragment's adViewMidFirst view by whether an ad loads and, on an ad click, sends a
 * "Sticky_ads" event with the fragment's login type and the item's post URL; each callback reads
 * the fragment's binding at the moment it fires.
 */
package com.belretra.android.kotlin.articleDetailPage.fragment

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.model.Item

class ArticleAdListener(
    private val fragment: SingleArticleDetailFragment,
    private val item: Item?
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        fragment.binding.adViewMidFirst.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        fragment.binding.adViewMidFirst.visibility = View.GONE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        val list = mutableListOf(EventModel("User_type", fragment.loginType))
        // With a null item or post URL, the event carries only User_type.
        item?.postUrl?.let {
            list.add(EventModel("Ad_id", it))
        }
        AppUtilCommon.sendMoEngageEvent(fragment.mContext, "Sticky_ads", list)
    }
}
