/*
 * Holds one entry's fields; every property, id and date included, is a String.
 */
package com.belretra.android.newsletter.model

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
