/*
 * Batches migration entries into one request; the list is nullable but defaults to empty.
 */
package com.belretra.android.appmodels.bookmarkmodels

data class MigrateBookmarkRequest(
    val centralChannelId: Int = 8,
    val device: String = "android",
    val bookmarkArticleDataList: List<MigrateBookmarkData>? =
        emptyList()
)
