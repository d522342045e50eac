/*
 * Removal request body; unlike saving, it takes the content id as a String.
 */
package com.belretra.android.appmodels.bookmarkmodels

data class RemoveBookmarkRequest(
    val centralChannelId: Int = 8,
    val centralContentId: String = "",
    val channelName: String = "belretra",
    val contentType: String = "TEXT",
    val url: String = ""
)
