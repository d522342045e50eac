/*
 * Holds one bookmarked item; every field has a default, so an instance can be built with no
 * arguments.
 */
package com.belretra.android.appmodels.bookmarkmodels

data class Bookmark(
    val id: Int = 0,
    val centralContentId: Int = 0,
    val title: String = "",
    val url: String = "",

    val imageUrl: String = "",
    val publishedOn: String = "",
    val modifiedOn: String = "",
    val postType: String = ""

)
