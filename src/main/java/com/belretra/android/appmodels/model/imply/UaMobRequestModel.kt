/*
 * Bundles capture, channel, source and type codes with a storyId, UserInfo and UserPageInfo.
 */
package com.belretra.android.appmodels.model.imply

data class UaMobRequestModel(
    val capture: Int,
    val channel: Int,
    val source: Int,
    val storyId: String,
    val type: Int,
    val userInfo: UserInfo,
    val userPageInfo: UserPageInfo
)
