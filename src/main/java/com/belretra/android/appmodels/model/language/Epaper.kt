/*
 * Groups three required, non-null text values, compared by value as a data class.
 */
package com.belretra.android.appmodels.model.language

data class Epaper(
    val LoginMsg1: String,
    val LoginMsg2: String,
    val signin: String
)
