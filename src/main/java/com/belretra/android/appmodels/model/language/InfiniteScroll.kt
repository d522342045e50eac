/*
 * Groups eleven required, non-null String values into one immutable data class whose equality and
 * copy cover every field.
 */
package com.belretra.android.appmodels.model.language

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
