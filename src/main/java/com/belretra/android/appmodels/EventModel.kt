/*
 * Pairs a string key with a string value, compared by content.
 */
package com.belretra.android.appmodels

data class EventModel(
    val key: String,
    val value:String
)
