/*
 * Pairs an Int id with string title, feed and sent_time values.
 */
package com.belretra.android.appmodels.newsletter

data class LatestInstance(
    val feed: String
    ,
    val id: Int,
    val sent_time: String,
    val title: String
)
