/*
 * Eight required strings of user, device and session identifiers, with no defaults.
 */
package com.belretra.android.appmodels.model.imply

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
