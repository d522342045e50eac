/*
 * Immutable bundle of nine strings describing one page, such as its url, title, tags and referrer.
 */
package com.belretra.android.model.imply

data class UserPageInfo(
    val articleId: String,
    val authors: String,
    val pageReferrer: String,
    val pageType: String,
    val pageUrl: String,
    val sections: String,
    val slug: String,
    val tags: String,
    val title: String
)
