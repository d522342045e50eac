/*
 * Holds one audio entry's title, description, link, URL, thumbnail URL and post count.
 */
package com.belretra.android.appmodels.audio.viewall

data class AudioViewAllItem(
        val description: String,
        val link: String,
        val post_count: Int,
        val thumb_url: String,
        val title: String,
        val url: String
)
