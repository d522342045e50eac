/*
 * Bridges clicks from the horizontal TelmeDex list to the infinite adapter's onItemClick listener.
 * All seven values are passed through unchanged and in the same order, so the receiver sees the
 * 1-based position and read-out fields exactly as the horizontal adapter produced them.
 */
package com.belretra.android.kotlin.articleDetailPage.adapter

class InfiniteAdapterNewsBindsAdapter1 (private val adapter: InfiniteAdapter) :
    TelmeDexHorizontalRecyclerViewAdapter.OnTelmeDexItemListener {
    override fun telmeDexItem(
        articleId: String,
        algoName: String,
        readOutArticleStoryId: String?,
        clickArticleUrl: String,
        position: Int,
        readOutPostUrl: String?,
        readOutParentSection: String?
    ) {
        adapter.onItemClick.telmeDexItemFun(
            articleId,
            algoName,
            readOutArticleStoryId,
            clickArticleUrl,
            position,
            readOutPostUrl,
            readOutParentSection
        )
    }
}
