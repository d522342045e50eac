/*
 * Holds a titled list of Item entries, plus show_title and type values.
 */
package com.belretra.android.appmodels.newsletter

data class Block(
    val items: List<Item>,
    val show_title: Int,
    val title: String,
    val type: String
)
