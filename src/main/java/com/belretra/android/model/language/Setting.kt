/*
 * Groups a fixed set of text values into one immutable record, read by property name.
 */
package com.belretra.android.model.language

/**
 * As a data class, equals, hashCode, toString and copy cover all 24 properties, and each is a
 * non-null String that must be passed at construction because none has a default.
 */
data class Setting(
    val aboutus: String,
    val cancelButton: String,
    val changeNotificationSettings: String,
    val city: String,
    val feedback: String,
    val font: String,
    val interest: String,
    val loginClick: String,
    val message: String,
    val mode: String,
    val myProfile: String,
    val notification: String,
    val notificationAlert: String,
    val ok: String,
    val privacy: String,
    val rating: String,
    val save: String,
    val selectMinInterest: String,
    val sendErrMail: String,
    val sendErrMailAlert: String,
    val settingButton: String,
    val terms: String,
    val version: String,
    val welcome: String
)
