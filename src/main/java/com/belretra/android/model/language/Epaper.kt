/*
 * Holds three required, non-null String values in one immutable data class.
 */
package com.belretra.android.model.language

data class Epaper(
    val LoginMsg1: String,
    val LoginMsg2: String,
    val signin: String
)
