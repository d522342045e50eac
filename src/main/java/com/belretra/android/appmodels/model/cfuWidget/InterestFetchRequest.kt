/*
 * channelId defaults to 8 but may be null, and uuid defaults to 0.
 */
package com.belretra.android.appmodels.model.cfuWidget

data class InterestFetchRequest(
    val channelId: Int?=8,
    val uuid: Long=0
)
