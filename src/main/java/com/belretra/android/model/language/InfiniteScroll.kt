/*
 * Holds eleven non-null String values as one immutable record that is compared by value.
 */
package com.belretra.android.model.language

/**
 * No field has a default, so callers must pass all eleven.
 */
data class InfiniteScroll(
    val applink: String,
    val continueReading: String,
    val live: String,
    val nextStory: String,
    val premium: String,
    val read: String,
    val shareMsg: String,
    val speaker: String,
    val whatsAppMsg: String,
    val whatsappNot: String,
    val telmeDex: String
)
