/*
 * Groups named text values into one immutable object; every property is a non-null String except
 * genderlist, which is a List<String>.
 */
package com.belretra.android.model.language

/**
 * As a data class, equals, hashCode, copy and componentN cover all these properties in declaration
 * order, so reordering them changes destructuring results. Every value must be supplied at
 * construction.
 */
data class Profile(
    val address: String,
    val cancel: String,
    val changePwd: String,
    val city: String,
    val country: String,
    val deleteUser: String,
    val dob: String,
    val edit: String,
    val email: String,
    val emailAddress: String,
    val emailMobile: String,
    val errFirstName: String,
    val errLastName: String,
    val firstName: String,
    val genderlist: List<String>,
    val lastName: String,
    val logout: String,
    val logoutCheck: String,
    val mobile: String,
    val mobileNumber: String,
    val myProfileGender: String,
    val pincode: String,
    val profile: String,
    val save: String,
    val state: String,
    val streetAddress: String,
    val submit: String,
    val success: String,
    val updateEmailAddress: String,
    val updateMobile: String,
    val yes: String,
    val zipcode: String
)
