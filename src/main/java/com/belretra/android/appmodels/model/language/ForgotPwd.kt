/*
 * Bundles six required non-null text values; none has a default, so every construction must supply
 * all six.
 */
package com.belretra.android.appmodels.model.language

data class ForgotPwd(
    val emailMobile: String,
    val emailMobilePlaceholder: String,
    val getOtp: String,
    val password: String,
    val titleMessage: String,
    val validationMessage: String
)
