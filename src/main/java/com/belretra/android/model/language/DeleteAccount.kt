/*
 * Carries fifteen read-only String values as one immutable bundle, none nullable.
 */
package com.belretra.android.model.language

/**
 * No field has a default, so callers must supply all fifteen.
 */
data class DeleteAccount(
    val alertCancel: String,
    val alertDelButton: String,
    val alertDelete: String,
    val alertDesc: String,
    val alertProcess: String,
    val alertTitle: String,
    val delSuccess: String,
    val deleteMessage: String,
    val description: String,
    val enterOtp: String,
    val message: String,
    val ok: String,
    val otpMessage: String,
    val submit: String,
    val title: String
)
