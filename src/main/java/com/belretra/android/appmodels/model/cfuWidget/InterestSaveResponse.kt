/*
 * Carries an id, a message text and a boolean status flag.
 */
package com.belretra.android.appmodels.model.cfuWidget

data class InterestSaveResponse(
        val id: String,
        val message: String,
        val status: Boolean
)
