package com.belretra.android.model.language

/**
 * Translated strings for the "signup" screens.
 */
data class Signup(
    val cmPassCheckEmpty: String,
    val confirmPass: String,
    val `continue`: String,
    val createAccount: String,
    val emailCheckEmpty: String,
    val emailMobileLabel: String,
    val emailMobileValidation: String,
    val enterConfirmPass: String,
    val enterEmailMobile: String,
    val enterPass: String,
    val errPassMismatch: String,
    val login: String,
    val otpMatchValidation: String,
    val otpResend: String,
    val otpSent: String,
    val passCheckEmpty: String,
    val passLengthValidation: String,
    val passwordHint: String,
    val registerEmail: String,
    val sentOtp: String,
    val typeEmailValidation: String,
    val validEmail: String,
    val verification: String
)
