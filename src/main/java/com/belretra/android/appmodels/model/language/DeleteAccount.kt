/*
 * Holds fifteen read-only strings in one immutable data class; none has a default, so every value
 * must be supplied.
 */
package com.belretra.android.appmodels.model.language

/**
 * copy() can replace single fields without repeating the others.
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
