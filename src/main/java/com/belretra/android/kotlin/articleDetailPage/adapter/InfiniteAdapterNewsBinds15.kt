/*
 * Click handler for the continue-reading button of an article card. It records a
 * Continue_reading_button analytics event and then opens the full article in a
 * SingleArticleDetailFragment through the Home activity.
 */
package com.belretra.android.kotlin.articleDetailPage.adapter

import android.os.Bundle
import android.view.View
import com.belretra.android.activity.Home
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.kotlin.articleDetailPage.fragment.SingleArticleDetailFragment
import com.belretra.android.model.Item
import kotlin.jvm.internal.Ref

class InfiniteAdapterNewsBinds15(
    private val loginType: Ref.ObjectRef<String>,
    private val items: Item,
    private val mode: Ref.ObjectRef<String>,
    private val byLine: Ref.ObjectRef<String>,
    private val adapter: InfiniteAdapter
) : Function1<View, Unit> {


    /**
     * The Ref holders are read here, at click time, so the event carries whatever values the
     * enclosing code last stored in them rather than those present at construction.
     */
    override fun invoke(p1: View) {
        val moEngageCommonEvent = ArrayList<EventModel>()
        moEngageCommonEvent.add(EventModel("User_type",loginType.element))
        // A missing parent section is sent as an empty string.
        moEngageCommonEvent.add(EventModel("Section",items.parentsection?:""))
        moEngageCommonEvent.add(EventModel("Mode",mode.element))
        moEngageCommonEvent.add(EventModel("Author",byLine.element))
        AppUtilCommon.sendMoEngageEvent(adapter.activity as Home,"Continue_reading_button",moEngageCommonEvent)
        val bundle = Bundle()
        val singleArticleDetailFragment = SingleArticleDetailFragment()

        // The new fragment receives the item id converted to text, along with fixed article values
        // for the post type and the analytics source.
        bundle.putString("post_id", items.id.toString())
        bundle.putString("post_type", "article")
        bundle.putString("post_type", "article")
        bundle.putString("KEY_GA_SOURCE", "article")
        singleArticleDetailFragment.arguments = bundle
        (adapter.activity as Home).singleLoadFragment(singleArticleDetailFragment, null)
    }
}
