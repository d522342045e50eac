/*
 * Wraps a single read-only string named header.
 */
package com.belretra.android.appmodels.model.language

/**
 * The default permits construction with no arguments.
 */
data class Cfu(
    val header: String = ""
)
