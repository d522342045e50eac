/*
 * Pairs one Newsletter with its list of Block groups of items.
 */
package com.belretra.android.newsletter.model

data class NewsLetterDetailModel(
    val blocks: List<Block>,
    val newsletter: Newsletter
)
