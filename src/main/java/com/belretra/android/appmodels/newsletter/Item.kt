/*
 * Holds one entry's fields, every one a String, so dates and ids stay unparsed.
 */
package com.belretra.android.appmodels.newsletter

data class Item(
    val category: String,
    val date: String,
    val description: String,
    val id: String,
    val link: String,
    val posttype: String,
    val thumbnail: String,
    val title: String
)
