package com.belretra.android.kotlin.articleDetailPage.model

import com.google.gson.annotations.SerializedName

/**
 * Hyphenated JSON keys cannot be Kotlin property names, so those two fields are renamed for Gson;
 * every other field relies on its name matching the key.
 */
data class ArticleRoot(
    val base64: String,
    val difference: Boolean,
    val format: String,
    val isOutPutFile: String,
    val list: List<ArticleList>,
    val noofrecord: Int,
    val offset: Int,

    // TODO: always map ugly naming conventions with gson/jackson annotation names like below
    @SerializedName("readable-timestamp")
    val readableTimestamp: String,
    @SerializedName("request-datetime")
    val requestDatetime: String,
    val timestamp: Int
)
