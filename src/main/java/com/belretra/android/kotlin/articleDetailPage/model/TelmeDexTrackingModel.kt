/*
 * Holds one tracking event as flat values: three integer codes and thirteen non-null strings,
 * including five generic extra-info slots.
 */
package com.belretra.android.kotlin.articleDetailPage.model

/**
 * As a data class, equals, hashCode and copy use all sixteen constructor values, so events with
 * identical fields compare equal.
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
