/*
 * Every field has a default, so InterestFetchResponse() gives channelId 8, sourceId 3, statusId 1
 * and uuid 0.
 */
package com.belretra.android.appmodels.model.cfuWidget

data class InterestFetchResponse(
    val channelId: Int = 8,
    val pageUrl: String = "",
    val sections: Sections = Sections(),
    val sourceId: Int = 3,
    val statusId: Int = 1,
    val uuid: Long = 0L
)
