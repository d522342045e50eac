/*
 * Describes one article in the list that CfuWidgetResponse carries and CfcWidgetCallback.onSuccess
 * delivers.
 */
package com.belretra.android.appmodels.model.cfuWidget

/**
 * Fields declared Any accept any non-null value, so readers must check their type before using
 * them.
 */
data class ArticleSummary(
    val activityTime: Any,
    val algorithm: String,
    val articleFeaturedImage: String,
    val articleFeaturedImageAlt: String,
    val articleId: String,
    val articleName: String,
    val articleTitle: String,
    val articleUrl: String,
    val duration: String,
    val episode: String,
    val pageReferrer: Any,
    val pageType: Any,
    val pageViews: String,
    val postPublishDate: String,
    val postType: String,
    val premium: Boolean,
    val section2Name: List<String>,
    val section2Slug: String,
    val sectionName: String,
    val sessionId: Any,
    val uniqueUsers: Any
)
