/*
 * Save request body; centralContentId has no default, so every caller must supply it.
 */
package com.belretra.android.appmodels.bookmarkmodels

data class SaveBookmarkRequest(
    val centralChannelId: Int = 8,
    val centralContentId: Int,
    val device: String = "android",
    val page: String = "",
    val sectionName: String = ""
)
