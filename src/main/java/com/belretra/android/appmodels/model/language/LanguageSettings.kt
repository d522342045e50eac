/*
 * Gathers seventeen required section objects into one immutable data class, held by LanguageRoot.
 */
package com.belretra.android.appmodels.model.language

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
    val timeFormat: TimeFormat,
    val bookmarkPromptCard: BookmarkPromptCard,
    val cfu: Cfu
)
