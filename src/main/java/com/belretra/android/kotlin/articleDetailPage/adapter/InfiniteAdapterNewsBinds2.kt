/*
 * Listener for the top sticky banner ad of a news card, built like the mid-article one: the view
 * is shown on load, removed from the layout on failure, and a click sends a Sticky_ads event.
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

class InfiniteAdapterNewsBinds2(
    private val holder: InfiniteAdapter.NewsViewHolder,
    private val loginType: Ref.ObjectRef<String>,
    private val items: Item?,
    private val adapter: InfiniteAdapter
) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        holder.binding.adViewTopSticky.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // GONE collapses the slot, so no empty space stays above the content after a failed load.
        holder.binding.adViewTopSticky.visibility = View.GONE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // Built the same way as for the mid ad: User_type always, and Ad_id only when the item has
        // a post URL. Both ad slots therefore report under one event name.
        val moEngageCommonEvent = ArrayList<EventModel>()
        moEngageCommonEvent.add(EventModel("User_type",loginType.element))
        items?.postUrl?.let {
            moEngageCommonEvent.add(EventModel("Ad_id",it))
        }
        AppUtilCommon.sendMoEngageEvent(adapter.activity as Home,"Sticky_ads",moEngageCommonEvent)
    }
}
