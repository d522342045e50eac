/*
 * Groups a story id, four integer codes, and nested user and page details into one value.
 */
package com.belretra.android.model.imply

data class UaMobRequestModel(
    val capture: Int,
    val channel: Int,
    val source: Int,
    val storyId: String,
    val type: Int,
    val userInfo: UserInfo,
    val userPageInfo: UserPageInfo
)
