/*
 * Describes one sent instance with an Int id, a title, a feed and a sent_time string.
 */
package com.belretra.android.newsletter.model

data class LatestInstance(
    val feed: String,
    val id: Int,
    val sent_time: String,
    val title: String
)
