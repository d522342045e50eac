/*
 * Bundles seven read-only String values; every constructor argument is required.
 */
package com.belretra.android.model.language

data class Cricket(
    val batBow: String,
    val batting: String,
    val bowling: String,
    val cap: String,
    val fallWicket: String,
    val fullScore: String,
    val keeper: String
)
