/*
 * Groups a list of Item values under a title and a type string.
 */
package com.belretra.android.newsletter.model

data class Block(
    val items: List<Item>,
    val show_title: Int,
    val title: String,
    val type: String
)
