/*
 * Groups eleven read-only text values in one immutable data class.
 */
package com.belretra.android.appmodels.model.language

/**
 * There are no defaults, so callers must supply all eleven strings.
 */
data class ArticleDetails(
    val cancel: String,
    val live: String,
    val mailTo: String,
    val ok: String,
    val relatedStory: String,
    val siteUrl: String,
    val speaker: String,
    val sponsored: String,
    val tag: String,
    val updated: String,
    val writtenBy: String
)
