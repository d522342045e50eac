/*
 * Holds a fixed set of text values, one read-only non-null String per property, as an immutable
 * value object with no behavior of its own.
 */
package com.belretra.android.model.language

/**
 * As a data class it gets generated equals, hashCode, toString, copy and componentN functions over
 * all 31 properties, and every property must be supplied when constructing it. The `continue`
 * property needs backticks because continue is a Kotlin keyword.
 */
data class OtpResetPassword(
    val addAddress: String,
    val cityValidation: String,
    val confirmPassword: String,
    val confirmPasswordPlaceholder: String,
    val `continue`: String,
    val country: String,
    val countryValidation: String,
    val currentPasswordEmpty: String,
    val currentPasswordPlaceholder: String,
    val enterVerificationCode: String,
    val newPassword: String,
    val newPasswordEmpty: String,
    val newPasswordPlaceholder: String,
    val otpMessage: String,
    val otpNotMatch: String,
    val otpSent: String,
    val otpValidation: String,
    val password: String,
    val passwordMinimumCharacters: String,
    val passwordSameMessage: String,
    val passwordScreenTitle: String,
    val pincode: String,
    val pleaseEnter: String,
    val registerEmail: String,
    val resendOtp: String,
    val stateValidation: String,
    val streetValidation: String,
    val submit: String,
    val verification: String,
    val zipValidation: String,
    val zipcode: String
)
