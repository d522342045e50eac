/*
 * Wraps a list of ArticleList groups together with record count, offset, timestamp and format
 * fields.
 */
package com.belretra.android.appmodels.article

data class ArticleRoot(
    val base64: String,
    val format: String,
    val isOutPutFile: String,
    val list: List<ArticleList>,
    val noofrecord: Int,
    val offset: Int,
    val timestamp: Int
)
