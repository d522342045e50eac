/*
 * Holds one tracking event: its name and type, page URLs, identifiers and five free-text extra
 * fields.
 */
package com.belretra.android.appmodels.article

/**
 * No field is nullable or has a default, so every value must be passed on construction.
 */
data class TelmeDexTrackingModel(
    val channel: Int,
    val eventName: String,
    val eventType: String,
    val extraInfo1: String,
    val extraInfo2: String,
    val extraInfo3: String,
    val extraInfo4: String,
    val extraInfo5: String,
    val fpuuid: String,
    val pageReferrer: String,
    val pageUrl: String,
    val pluuid: String,
    val source: Int,
    val storyId: String,
    val type: Int,
    val sessionId: String
)
