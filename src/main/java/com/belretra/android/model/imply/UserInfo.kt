/*
 * Immutable bundle of eight strings: a user's token, device, session, contact and other
 * identifiers.
 */
package com.belretra.android.model.imply

data class UserInfo(
    val authToken: String,
    val deviceId: String,
    val emailId: String,
    val fpuuid: String,
    val ipAddress: String,
    val mobileNo: String,
    val pluuid: String,
    val sessionId: String
)
