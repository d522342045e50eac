/*
 * Holds a fixed set of named String values as one immutable object, with no behavior of its own
 * beyond what a data class generates: equality, hashing, toString and copy.
 */
package com.belretra.android.model.language

/**
 * Every property is a non-null String without a default, so each one must be supplied when an
 * instance is built. The backticks let the keywords continue and try serve as property names.
 */
data class Login(
    val byContinue: String,
    val cancel: String,
    val `continue`: String,
    val continueWithApple: String,
    val continueWithEmail: String,
    val continueWithFacebook: String,
    val continueWithGoogle: String,
    val disabledMessage: String,
    val done: String,
    val email: String,
    val emailPhone: String,
    val emailPhoneMessage: String,
    val emailPhoneValidMessage: String,
    val enterPassword: String,
    val epaperAccessMsg: String,
    val errorMessage: String,
    val forgotPassword: String,
    val login: String,
    val newsLetter: String,
    val ok: String,
    val otpSent: String,
    val password: String,
    val policyAlert: String,
    val privacy: String,
    val privacyUrl: String,
    val registerEmailPassword: String,
    val registeredEmail: String,
    val sorry: String,
    val sorryMessage: String,
    val terms: String,
    val termsAndPolicy: String,
    val termsCondition: String,
    val termsUrl: String,
    val `try`: String,
    val tryRegister: String,
    val userEmail: String
)
