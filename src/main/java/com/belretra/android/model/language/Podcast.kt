/*
 * Groups nine non-null strings into one immutable value; as a data class, equality, hashing and
 * copy() come from all nine.
 */
package com.belretra.android.model.language

data class Podcast(
    val episode: String,
    val episodeDetails: String,
    val episodeDetailsCaps: String,
    val episodes: String,
    val express: String,
    val latestEpisode: String,
    val threeThings: String,
    val trendingShow: String,
    val viewAll: String
)
