/*
 * Nine required strings describing a page; authors, sections and tags are single strings, not
 * lists.
 */
package com.belretra.android.appmodels.model.imply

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
