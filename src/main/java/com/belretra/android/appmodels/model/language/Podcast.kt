/*
 * Groups nine non-null String values in one immutable data class, which derives equals, hashCode
 * and copy from them.
 */
package com.belretra.android.appmodels.model.language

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
