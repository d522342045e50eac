package com.belretra.android.kotlin.articleDetailPage.model

import com.belretra.android.model.Item

/**
 * One named group of items within an article response; the field names match the JSON keys
 * directly, since no annotations rename them.
 */
data class ArticleList(

    // TODO: use annotation for mapping instead of horrible naming
    val items: List<Item>,
    val key: String,
    val link: String,
    val name: String,
    val posttype: String
)
