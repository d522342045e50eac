/*
 * Holds seven read-only strings, all required at construction.
 */
package com.belretra.android.appmodels.model.language

/**
 * Data class equality compares all seven fields.
 */
data class Cricket(
    val batBow: String,
    val batting: String,
    val bowling: String,
    val cap: String,
    val fallWicket: String,
    val fullScore: String,
    val keeper: String
)
