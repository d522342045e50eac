/*
 * Listener for the mid-article banner ad of a news card. The ad view is shown once an ad loads and
 * removed from the layout when loading fails, and a click sends a Sticky_ads analytics event.
 */
package com.belretra.android.kotlin.articleDetailPage.adapter

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.belretra.android.activity.Home
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.model.Item
import kotlin.jvm.internal.Ref

class InfiniteAdapterNewsBinds18(
    private val holder: InfiniteAdapter.NewsViewHolder,
    private val loginType: Ref.ObjectRef<String>,
    private val items: Item?,
    private val adapter: InfiniteAdapter
) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        holder.binding.adViewMidFirst.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // GONE rather than INVISIBLE, so a failed ad leaves no blank gap in the card.
        holder.binding.adViewMidFirst.visibility = View.GONE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // User_type is always sent. Ad_id carries the item's post URL and is left out when either
        // the item or its URL is null.
        val moEngageCommonEvent = ArrayList<EventModel>()
        moEngageCommonEvent.add(EventModel("User_type", loginType.element))
        items?.postUrl?.let {
            moEngageCommonEvent.add(EventModel("Ad_id", it))
        }
        AppUtilCommon.sendMoEngageEvent(adapter.activity as Home, "Sticky_ads", moEngageCommonEvent)
    }
}
