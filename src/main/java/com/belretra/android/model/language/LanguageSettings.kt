/*
 * Groups fifteen nested section objects into one value with data-class equality, hashing and
 * copy() built from all fifteen properties.
 */
package com.belretra.android.model.language

/**
 * Each property is a non-null val, so every section must be supplied when constructing, and a
 * changed value needs copy().
 */
data class LanguageSettings(
    val articleDetails: ArticleDetails,
    val cricket: Cricket,
    val deleteAccount: DeleteAccount,
    val epaper: Epaper,
    val forgotPwd: ForgotPwd,
    val home: Home,
    val infiniteScroll: InfiniteScroll,
    val login: Login,
    val miscellaneous: Miscellaneous,
    val otpResetPassword: OtpResetPassword,
    val podcast: Podcast,
    val profile: Profile,
    val setting: Setting,
    val signup: Signup,
    val timeFormat: TimeFormat
)
