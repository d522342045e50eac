/*
 * Holds one named, keyed group of Item entries with its link and posttype strings.
 */
package com.belretra.android.appmodels.article

import com.belretra.android.appmodels.model.Item

data class ArticleList(
    val items: List<Item>,
    val key: String,
    val link: String,
    val name: String,
    val posttype: String
)
