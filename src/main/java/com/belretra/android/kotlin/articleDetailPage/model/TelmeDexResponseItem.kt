/*
 * Holds one entry of a TelmeDexResponse list; as a data class its equality and hashCode use every
 * field.
 */
package com.belretra.android.kotlin.articleDetailPage.model

/**
 * Fields typed Any take any value, so callers must check the type before using them.
 */
data class TelmeDexResponseItem(
    val activityTime: Any,
    val algorithm: String,
    val articleFeaturedImage: String,
    val articleFeaturedImageAlt: String,
    val articleId: String,
    val articleName: String,
    val articleTitle: String,
    val articleUrl: String,
    val duration: Any,
    val episode: Any,
    val pageReferrer: Any,
    val pageType: Any,
    val pageViews: Any,
    val postPublishDate: String,
    val premium: Boolean,
    val section2Name: List<String>,
    val section2Slug: Any,
    val sectionName: Any,
    val sessionId: Any,
    val uniqueUsers: Any
)
