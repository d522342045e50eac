/*
 * Holds three read-only strings, each defaulting to empty.
 */
package com.belretra.android.appmodels.model.language

/**
 * The defaults allow a no-argument instance.
 */
data class BookmarkPromptCard(
    val header: String = "",
    val mainText: String = "",
    val ctaText: String = ""
)
