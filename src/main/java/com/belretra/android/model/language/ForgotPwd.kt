/*
 * Groups six non-null String values into one immutable object that is compared by value.
 */
package com.belretra.android.model.language

data class ForgotPwd(
    val emailMobile: String,
    val emailMobilePlaceholder: String,
    val getOtp: String,
    val password: String,
    val titleMessage: String,
    val validationMessage: String
)
