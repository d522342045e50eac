/*
 * Immutable entry of five non-null strings and one Int, held in AudioViewAllData.list.
 */
package com.belretra.android.audio.audiomodel.viewall

data class AudioViewAllItem(
    val description: String,
    val link: String,
    val post_count: Int,
    val thumb_url: String,
    val title: String,
    val url: String
)
