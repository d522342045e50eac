/*
 * Groups eleven read-only, non-null String values into one value object.
 */
package com.belretra.android.model.language

/**
 * Generated equality compares every field.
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
