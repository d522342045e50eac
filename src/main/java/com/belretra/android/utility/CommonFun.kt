/*
 * Collects stateless helpers for text and URLs, plus the download of a localized label set for the
 * app's screens. The label path starts with dynamicText, which sends an asynchronous Retrofit
 * request. Its result goes to handleLanguageResponse, which hands each section of the LanguageRoot
 * payload to one private handler. Each handler copies its section's fields into SharedPrefManager
 * under fixed string keys. Those stored strings are the only shared state: getTimeAgo reads back
 * the timeFormat keys that handleTimeFormate writes, so relative-time text follows the downloaded
 * language only after a successful response has been handled.
 */
package com.belretra.android.utility

import android.content.Context
import android.util.Base64

import com.belretra.android.appmodels.model.language.ArticleDetails
import com.belretra.android.appmodels.model.language.Cricket
import com.belretra.android.appmodels.model.language.DeleteAccount
import com.belretra.android.appmodels.model.language.Epaper
import com.belretra.android.appmodels.model.language.ForgotPwd
import com.belretra.android.appmodels.model.language.Home
import com.belretra.android.appmodels.model.language.InfiniteScroll
import com.belretra.android.appmodels.model.language.LanguageRoot
import com.belretra.android.appmodels.model.language.Login
import com.belretra.android.appmodels.model.language.Miscellaneous
import com.belretra.android.appmodels.model.language.OtpResetPassword
import com.belretra.android.appmodels.model.language.Podcast
import com.belretra.android.appmodels.model.language.Profile
import com.belretra.android.appmodels.model.language.Setting
import com.belretra.android.appmodels.model.language.Signup
import com.belretra.android.appmodels.model.language.TimeFormat
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.ssoClient.SsoRetrofitClient

import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CommonFun {

    /**
     * Pulls the video ID out of an HTML iframe snippet that embeds a YouTube player, returning
     * null when the snippet has no matching src attribute.
     */
    @JvmStatic
    fun extractVideoIdFromIframe(iframeString: String): String? {
        val pattern: Pattern = Pattern.compile("src=\"https://www\\.youtube\\.com/embed/([^\"&?/]+)")
        val matcher: Matcher = pattern.matcher(iframeString)

        return if (matcher.find()) {
            matcher.group(1) // Return the first captured video ID
        } else null // Return null if no match is found

    }


    /**
     * Turns a yyyy-MM-dd HH:mm:ss timestamp into text such as 3 hours ago, using the largest whole
     * unit among days, hours and minutes and the unit words stored by handleTimeFormate. Parse
     * errors and other exceptions are turned into fixed English messages instead of being thrown.
     */
    @JvmStatic
    fun getTimeAgo(timestamp: String): String {
        // No time zone is set, so the timestamp is read in the device's default zone, and a
        // timestamp written in another zone shifts the result by the zone difference. A formatter
        // is built per call, so no SimpleDateFormat instance, which is not thread-safe, is shared
        // between threads.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var result = ""

        try {
            val parsedDate: Date? = format.parse(timestamp)
            val now = System.currentTimeMillis()  // Get current time in milliseconds
            // A null parse result counts as zero elapsed time and leads to the minute branch with
            // a count of 0.
            val diffInMillis =  parsedDate?.time?.let { now - it } ?: 0L
            // Each step is integer division on Long, so partial units are dropped: a difference of
            // 185 minutes gives diffInHours 3 and diffInDays 0, and 59 seconds gives 0 minutes.
            val diffInMinutes = diffInMillis / (1000 * 60)  // Convert to minutes
            val diffInHours = diffInMinutes / 60            // Convert to hours
            val diffInDays = diffInHours / 24               // Convert to days

            // These six keys are the same ones handleTimeFormate writes, so the words come from
            // the last successfully handled language payload. An English phrase is passed to read
            // as the second argument for each key.
            val timeFormatDay = SharedPrefManager.read(
                "timeFormatDay",
                "day ago"
            )
            val timeFormatDays = SharedPrefManager.read(
                "timeFormatDays",
                "days ago"
            )
            val timeFormatHour = SharedPrefManager.read(
                "timeFormatHour",
                "hour ago"
            )
            val timeFormatHours = SharedPrefManager.read(
                "timeFormatHours",
                "hours ago"
            )
            val timeFormatMinute = SharedPrefManager.read(
                "timeFormatMinute",
                "minute ago"
            )
            val timeFormatMinutes = SharedPrefManager.read(
                "timeFormatMinutes",
                "minutes ago"
            )

            // The checks run from the largest unit down, so the first nonzero unit wins and
            // smaller remainders are dropped. For example, 26 hours gives 1 with the singular day
            // word, 185 minutes gives 3 with the plural hour word, and 45 minutes falls to the
            // minute branch. The singular word is chosen only for a count of exactly 1, so 0
            // minutes uses the plural word.
            result = when {
                diffInDays > 0 -> "$diffInDays ${if (diffInDays == 1L) timeFormatDay else timeFormatDays}"
                diffInHours > 0 -> "$diffInHours ${if (diffInHours == 1L) timeFormatHour else timeFormatHours}"
                else -> "$diffInMinutes ${if (diffInMinutes == 1L) timeFormatMinute else timeFormatMinutes}"
            }
        } catch (e: ParseException) {
            // ParseException is caught before the general handler, so a string that does not begin
            // with the expected pattern returns Invalid Timestamp rather than the generic message.
            e.printStackTrace()
            result = "Invalid Timestamp"
        } catch (e: Exception) {
            // Any other exception becomes Error calculating time ago, so exceptions do not reach
            // the caller.
            e.printStackTrace()
            result = "Error calculating time ago"
        }

        return result
    }

    @JvmStatic
    fun String.getBaseUrl(): String? {
        return try {
            // java.net.URL throws MalformedURLException for a string with no scheme, such as
            // example.com/news, or with an unknown protocol; both cases go to the catch below.
            val url = URL(this)
            "${url.protocol}://${url.authority}/"
        } catch (e: MalformedURLException) {
            // On failure the result is an empty string. The function has no path that returns
            // null, even though its return type allows it.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Encodes the UTF-8 bytes of input as Base64 text; for example, hi becomes aGk=.
     */
    @JvmStatic
    fun encodeToBase64(input: String): String {
        // With UTF-8, non-ASCII characters become multibyte sequences, so the Base64 length
        // follows the byte count rather than the character count.
        val wsData = input.toByteArray(Charsets.UTF_8)
        // Base64.DEFAULT pads with = and wraps the output in lines of 76 characters, ending with a
        // newline.
        val encodedData = Base64.encodeToString(wsData, Base64.DEFAULT)
        // trim strips only the ends, so the final newline goes, but the line breaks inside output
        // longer than 76 characters stay.
        return encodedData.trim() // Removes leading & trailing whitespace
    }

    /**
     * Starts a download of the language payload from url and returns at once; when a successful
     * response arrives, its body is stored through handleLanguageResponse. In the shown code,
     * context is used only to obtain the Retrofit client from SsoRetrofitClient.
     */
    @JvmStatic
    fun dynamicText(context: Context, url: String) {
        // A new API proxy is created from the returned client on every call.
        val apiInterface = SsoRetrofitClient.getClient(context).create(
            SsoApiInterface::class.java
        )
        val call = apiInterface.getLanguage(url)

        // enqueue runs the request off the calling thread, so labels read right after dynamicText
        // returns are still the previously stored ones. The caller gets no signal when storing has
        // finished.
        call.enqueue(object : Callback<LanguageRoot> {
            override fun onResponse(call: Call<LanguageRoot>, response: Response<LanguageRoot>) {
                // isSuccessful is true only for HTTP 2xx codes; other codes are dropped without
                // writing anything. A 2xx response with a null body still reaches
                // handleLanguageResponse, which then does nothing.
                if (response.isSuccessful) {
                    handleLanguageResponse(response.body())
                }
            }

            // Network and conversion failures are ignored, so whatever labels were stored earlier
            // stay in effect.
            override fun onFailure(call: Call<LanguageRoot>, t: Throwable) {
            }
        })
    }

    /**
     * Copies every section of a LanguageRoot into SharedPrefManager. Nothing is cleared first, so
     * a section absent from the payload leaves its previously written keys untouched.
     */
    @JvmStatic
    fun handleLanguageResponse(languageRoot: LanguageRoot?) {
        // A null root or null languageSettings ends the call with no writes. Each handler below
        // also skips its own null section, so a partial payload updates only the sections it
        // contains.
        languageRoot?.languageSettings?.let { settings ->
            handleArticleDetails(settings.articleDetails)
            handleInfiniteScroll(settings.infiniteScroll)
            handleCricket(settings.cricket)
            handleDeleteAccount(settings.deleteAccount)
            handleEpaper(settings.epaper)
            handleForgotPwd(settings.forgotPwd)
            handleHome(settings.home)
            handleSetting(settings.setting)
            handleLogin(settings.login)
            handleMiscellaneous(settings.miscellaneous)
            // handleLogin above and this handler both write the bare keys otpSent and password.
            // Because this call comes later, its values are the ones left stored when both
            // sections are present, and reordering these calls changes which section's text those
            // keys hold.
            handleOtpResetPassword(settings.otpResetPassword)
            handlePodcast(settings.podcast)
            handleProfile(settings.profile)
            handleSignUp(settings.signup)
            handleTimeFormate(settings.timeFormat)
        }
    }

    /**
     * Stores article-screen labels under keys prefixed with articleDetails; each field value is
     * passed to write as it is, with no per-field null check.
     */
    private fun handleArticleDetails(articleDetails: ArticleDetails?) {
        articleDetails?.let {
            SharedPrefManager.write("articleDetailsCancel", it.cancel)
            SharedPrefManager.write("articleDetailsLive", it.live)
            SharedPrefManager.write("articleDetailsMailTo", it.mailTo)
            SharedPrefManager.write("articleDetailsOk", it.ok)
            SharedPrefManager.write("articleDetailsRelatedStory", it.relatedStory)
            SharedPrefManager.write("articleDetailsSiteUrl", it.siteUrl)
            SharedPrefManager.write("articleDetailsSpeaker", it.speaker)
            SharedPrefManager.write("articleDetailsSponsored", it.sponsored)
            SharedPrefManager.write("articleDetailsTag", it.tag)
            SharedPrefManager.write("articleDetailsUpdated", it.updated)
            SharedPrefManager.write("articleDetailsWrittenBy", it.writtenBy)
        }
    }

    /**
     * Stores infinite-scroll labels under infiniteScroll keys; the applink field becomes
     * infiniteScrollAppLink, with a capital L in the key.
     */
    private fun handleInfiniteScroll(infiniteScroll: InfiniteScroll?) {
        infiniteScroll?.let {
            SharedPrefManager.write("infiniteScrollWhatsAppMsg", it.whatsAppMsg)
            SharedPrefManager.write("infiniteScrollShareMsg", it.shareMsg)
            SharedPrefManager.write("infiniteScrollAppLink", it.applink)
            SharedPrefManager.write("infiniteScrollWhatsappNot", it.whatsappNot)
            SharedPrefManager.write("infiniteScrollRead", it.read)
            SharedPrefManager.write("infiniteScrollTelmeDex", it.telmeDex)
            SharedPrefManager.write("infiniteScrollNextStory", it.nextStory)
            SharedPrefManager.write("infiniteScrollPremium", it.premium)
            SharedPrefManager.write("infiniteScrollLive", it.live)
            SharedPrefManager.write("infiniteScrollSpeaker", it.speaker)
            SharedPrefManager.write("infiniteScrollContinueReading", it.continueReading)
        }
    }

    /**
     * Stores cricket scorecard labels under cricket keys.
     */
    private fun handleCricket(cricket: Cricket?) {
        cricket?.let {
            SharedPrefManager.write("cricketBatBow", it.batBow)
            SharedPrefManager.write("cricketBatting", it.batting)
            SharedPrefManager.write("cricketBowling", it.bowling)
            // The cap field is stored under cricketScrollCap, not a key built from the field name,
            // so readers must ask for this exact key.
            SharedPrefManager.write("cricketScrollCap", it.cap)
            SharedPrefManager.write("cricketFallWicket", it.fallWicket)
            SharedPrefManager.write("cricketFullScore", it.fullScore)
            SharedPrefManager.write("cricketKeeper", it.keeper)
        }
    }

    /**
     * Stores the delete-account dialog and OTP labels under deleteAccount keys.
     */
    private fun handleDeleteAccount(deleteAccount: DeleteAccount?) {
        deleteAccount?.let {
            SharedPrefManager.write("deleteAccountAlertCancel", it.alertCancel)
            SharedPrefManager.write("deleteAccountAlertDelButton", it.alertDelButton)
            SharedPrefManager.write("deleteAccountAlertDelete", it.alertDelete)
            SharedPrefManager.write("deleteAccountAlertDesc", it.alertDesc)
            SharedPrefManager.write("deleteAccountAlertProcess", it.alertProcess)
            SharedPrefManager.write("deleteAccountAlertTitle", it.alertTitle)
            SharedPrefManager.write("deleteAccountDelSuccess", it.delSuccess)
            SharedPrefManager.write("deleteAccountDeleteMessage", it.deleteMessage)
            SharedPrefManager.write("deleteAccountDescription", it.description)
            SharedPrefManager.write("deleteAccountEnterOtp", it.enterOtp)
            SharedPrefManager.write("deleteAccountMessage", it.message)
            SharedPrefManager.write("deleteAccountOk", it.ok)
            SharedPrefManager.write("deleteAccountOtpMessage", it.otpMessage)
            SharedPrefManager.write("deleteAccountSubmit", it.submit)
            SharedPrefManager.write("deleteAccountTitle", it.title)
        }
    }

    /**
     * Stores the e-paper sign-in prompts; the capitalized LoginMsg1 and LoginMsg2 fields map to
     * epaperLoginMsg1 and epaperLoginMsg2.
     */
    private fun handleEpaper(epaper: Epaper?) {
        epaper?.let {
            SharedPrefManager.write("epaperLoginMsg1", it.LoginMsg1)
            SharedPrefManager.write("epaperLoginMsg2", it.LoginMsg2)
            SharedPrefManager.write("epaperSignin", it.signin)
        }
    }

    /**
     * Stores forgot-password labels under forgotPwd keys.
     */
    private fun handleForgotPwd(forgotPwd: ForgotPwd?) {
        forgotPwd?.let {
            SharedPrefManager.write("forgotPwdEmailMobile", it.emailMobile)
            SharedPrefManager.write("forgotPwdEmailMobilePlaceholder", it.emailMobilePlaceholder)
            SharedPrefManager.write("forgotPwdGetOtp", it.getOtp)
            SharedPrefManager.write("forgotPwdPassword", it.password)
            SharedPrefManager.write("forgotPwdTitleMessage", it.titleMessage)
            SharedPrefManager.write("forgotPwdValidationMessage", it.validationMessage)
        }
    }

    /**
     * Stores home-screen labels under home keys. Fields that already start with home give doubled
     * keys such as homeHomeInterestButton, which readers must use as written.
     */
    private fun handleHome(home: Home?) {
        home?.let {
            SharedPrefManager.write("homeEditorPick", it.editorPick)
            SharedPrefManager.write("homeHomeInterestButton", it.homeInterestButton)
            SharedPrefManager.write("homeHomeInterestUpdateMsg", it.homeInterestUpdateMsg)
            SharedPrefManager.write("homeHomeYourInterest", it.homeYourInterest)
            SharedPrefManager.write("homeLatestVideo", it.latestVideo)
            SharedPrefManager.write("homeMainNews", it.mainNews)
            SharedPrefManager.write("homeMoreAudio", it.moreAudio)
            SharedPrefManager.write("homeMoreNews", it.moreNews)
            SharedPrefManager.write("homeMorePhoto", it.morePhoto)
            SharedPrefManager.write("homeMoreVideo", it.moreVideo)
            SharedPrefManager.write("homeMoreWebstories", it.moreWebstories)
            SharedPrefManager.write("homeQuizButton", it.quizButton)
            SharedPrefManager.write("homeQuizPopupButton", it.quizPopupButton)
            SharedPrefManager.write("homeQuizPopupMsg", it.quizPopupMsg)
            SharedPrefManager.write("homeQuizText", it.quizText)
        }
    }

    /**
     * Stores settings-screen labels under setting keys; settingButton likewise gives the doubled
     * key settingSettingButton.
     */
    private fun handleSetting(setting: Setting?) {
        setting?.let {
            SharedPrefManager.write("settingAboutus", it.aboutus)
            SharedPrefManager.write("settingCancelButton", it.cancelButton)
            SharedPrefManager.write("settingChangeNotificationSettings", it.changeNotificationSettings)
            SharedPrefManager.write("settingCity", it.city)
            SharedPrefManager.write("settingFeedback", it.feedback)
            SharedPrefManager.write("settingFont", it.font)
            SharedPrefManager.write("settingInterest", it.interest)
            SharedPrefManager.write("settingLoginClick", it.loginClick)
            SharedPrefManager.write("settingMessage", it.message)
            SharedPrefManager.write("settingMode", it.mode)
            SharedPrefManager.write("settingMyProfile", it.myProfile)
            SharedPrefManager.write("settingNotification", it.notification)
            SharedPrefManager.write("settingNotificationAlert", it.notificationAlert)
            SharedPrefManager.write("settingOk", it.ok)
            SharedPrefManager.write("settingPrivacy", it.privacy)
            SharedPrefManager.write("settingRating", it.rating)
            SharedPrefManager.write("settingSave", it.save)
            SharedPrefManager.write("settingSelectMinInterest", it.selectMinInterest)
            SharedPrefManager.write("settingSendErrMail", it.sendErrMail)
            SharedPrefManager.write("settingSendErrMailAlert", it.sendErrMailAlert)
            SharedPrefManager.write("settingSettingButton", it.settingButton)
            SharedPrefManager.write("settingTerms", it.terms)
            SharedPrefManager.write("settingVersion", it.version)
            SharedPrefManager.write("settingWelcome", it.welcome)
        }
    }

    /**
     * Unlike most handlers, this one writes keys with no section prefix, so they share one flat
     * namespace with the keys written by handleOtpResetPassword. A reader asking for ok or cancel
     * gets the login text; the article, profile and other variants live under prefixed keys.
     */
    private fun handleLogin(login: Login?) {
        login?.let {
            SharedPrefManager.write("byContinue", it.byContinue)
            SharedPrefManager.write("cancel", it.cancel)
            // The backticks only escape the Kotlin keyword in the property name; the stored key is
            // the plain word continue.
            SharedPrefManager.write("continue", it.`continue`)
            SharedPrefManager.write("continueWithApple", it.continueWithApple)
            SharedPrefManager.write("continueWithEmail", it.continueWithEmail)
            SharedPrefManager.write("continueWithFacebook", it.continueWithFacebook)
            SharedPrefManager.write("continueWithGoogle", it.continueWithGoogle)
            SharedPrefManager.write("disabledMessage", it.disabledMessage)
            SharedPrefManager.write("done", it.done)
            SharedPrefManager.write("email", it.email)
            SharedPrefManager.write("emailPhone", it.emailPhone)
            SharedPrefManager.write("emailPhoneMessage", it.emailPhoneMessage)
            SharedPrefManager.write("emailPhoneValidMessage", it.emailPhoneValidMessage)
            SharedPrefManager.write("enterPassword", it.enterPassword)
            SharedPrefManager.write("epaperAccessMsg", it.epaperAccessMsg)
            SharedPrefManager.write("errorMessage", it.errorMessage)
            SharedPrefManager.write("forgotPassword", it.forgotPassword)
            SharedPrefManager.write("login", it.login)
            SharedPrefManager.write("newsLetter", it.newsLetter)
            SharedPrefManager.write("ok", it.ok)
            SharedPrefManager.write("otpSent", it.otpSent)
            SharedPrefManager.write("password", it.password)
            SharedPrefManager.write("policyAlert", it.policyAlert)
            SharedPrefManager.write("privacy", it.privacy)
            SharedPrefManager.write("privacyUrl", it.privacyUrl)
            SharedPrefManager.write("registerEmailPassword", it.registerEmailPassword)
            SharedPrefManager.write("registeredEmail", it.registeredEmail)
            SharedPrefManager.write("sorry", it.sorry)
            SharedPrefManager.write("sorryMessage", it.sorryMessage)
            SharedPrefManager.write("terms", it.terms)
            SharedPrefManager.write("termsAndPolicy", it.termsAndPolicy)
            SharedPrefManager.write("termsCondition", it.termsCondition)
            SharedPrefManager.write("termsUrl", it.termsUrl)
            // As with continue, the backticks escape the keyword try, and the stored key is plain
            // try.
            SharedPrefManager.write("try", it.`try`)
            SharedPrefManager.write("tryRegister", it.tryRegister)
            SharedPrefManager.write("userEmail", it.userEmail)
        }
    }

    /**
     * Stores shared miscellaneous labels under miscellaneous keys; the capitalized LoginMessage
     * field maps to miscellaneousLoginMessage.
     */
    private fun handleMiscellaneous(miscellaneous: Miscellaneous?) {
        miscellaneous?.let {
            SharedPrefManager.write("miscellaneousLoginMessage", it.LoginMessage)
            SharedPrefManager.write("miscellaneousAlreadyAccount", it.alreadyAccount)
            SharedPrefManager.write("miscellaneousBookmarks", it.bookmarks)
            SharedPrefManager.write("miscellaneousBusiness", it.business)
            SharedPrefManager.write("miscellaneousCityUpdate", it.cityUpdate)
            SharedPrefManager.write("miscellaneousContinueReading", it.continueReading)
            SharedPrefManager.write("miscellaneousEmailMessage", it.emailMessage)
            SharedPrefManager.write("miscellaneousEpisode", it.episode)
            SharedPrefManager.write("miscellaneousFrontPageTopicUpdate", it.frontPageTopicUpdate)
            SharedPrefManager.write("miscellaneousListen", it.listen)
            SharedPrefManager.write("miscellaneousMessage", it.message)
            SharedPrefManager.write("miscellaneousMonthMessage", it.monthMessage)
            SharedPrefManager.write("miscellaneousNew", it.new)
            SharedPrefManager.write("miscellaneousNext", it.next)
            SharedPrefManager.write("miscellaneousNoData", it.noData)
            SharedPrefManager.write("miscellaneousNoInternet", it.noInternet)
            SharedPrefManager.write("miscellaneousOk", it.ok)
            SharedPrefManager.write("miscellaneousPremium", it.premium)
            SharedPrefManager.write("miscellaneousPremiumMessage", it.premiumMessage)
            SharedPrefManager.write("miscellaneousReadArticle", it.readArticle)
            SharedPrefManager.write("miscellaneousRetry", it.retry)
            SharedPrefManager.write("miscellaneousSavedArticle", it.savedArticle)
            SharedPrefManager.write("miscellaneousSelectValidationMessage", it.selectValidationMessage)
            SharedPrefManager.write("miscellaneousSkip", it.skip)
            SharedPrefManager.write("miscellaneousTryAgain", it.tryAgain)
            SharedPrefManager.write("miscellaneousUnSavedArticle", it.unSavedArticle)
        }
    }

    /**
     * Stores OTP, password-reset and address-form labels under bare keys, in the same namespace as
     * handleLogin.
     */
    private fun handleOtpResetPassword(otpResetPassword: OtpResetPassword?) {
        otpResetPassword?.let {
            SharedPrefManager.write("addAddress", it.addAddress)
            SharedPrefManager.write("cityValidation", it.cityValidation)
            SharedPrefManager.write("confirmPassword", it.confirmPassword)
            SharedPrefManager.write("confirmPasswordPlaceholder", it.confirmPasswordPlaceholder)
            SharedPrefManager.write("`continue`", it.`continue`)
            SharedPrefManager.write("country", it.country)
            SharedPrefManager.write("countryValidation", it.countryValidation)
            SharedPrefManager.write("currentPasswordEmpty", it.currentPasswordEmpty)
            SharedPrefManager.write("currentPasswordPlaceholder", it.currentPasswordPlaceholder)
            SharedPrefManager.write("enterVerificationCode", it.enterVerificationCode)
            SharedPrefManager.write("newPassword", it.newPassword)
            SharedPrefManager.write("newPasswordEmpty", it.newPasswordEmpty)
            SharedPrefManager.write("newPasswordPlaceholder", it.newPasswordPlaceholder)
            SharedPrefManager.write("otpMessage", it.otpMessage)
            SharedPrefManager.write("otpNotMatch", it.otpNotMatch)
            // This is the same key handleLogin writes; since this handler runs later in
            // handleLanguageResponse, this value replaces the login one. The same holds for
            // password below.
            SharedPrefManager.write("otpSent", it.otpSent)
            SharedPrefManager.write("otpValidation", it.otpValidation)
            SharedPrefManager.write("password", it.password)
            SharedPrefManager.write("passwordMinimumCharacters", it.passwordMinimumCharacters)
            SharedPrefManager.write("passwordSameMessage", it.passwordSameMessage)
            SharedPrefManager.write("passwordScreenTitle", it.passwordScreenTitle)
            SharedPrefManager.write("pincode", it.pincode)
            SharedPrefManager.write("pleaseEnter", it.pleaseEnter)
            SharedPrefManager.write("registerEmail", it.registerEmail)
            SharedPrefManager.write("resendOtp", it.resendOtp)
            SharedPrefManager.write("stateValidation", it.stateValidation)
            SharedPrefManager.write("streetValidation", it.streetValidation)
            SharedPrefManager.write("submit", it.submit)
            SharedPrefManager.write("verification", it.verification)
            SharedPrefManager.write("zipValidation", it.zipValidation)
            SharedPrefManager.write("zipcode", it.zipcode)
        }
    }

    /**
     * Stores podcast labels under podcast keys.
     */
    private fun handlePodcast(podcast: Podcast?) {
        podcast?.let {
            SharedPrefManager.write("podcastEpisode", it.episode)
            SharedPrefManager.write("podcastEpisodeDetails", it.episodeDetails)
            SharedPrefManager.write("podcastEpisodeDetailsCaps", it.episodeDetailsCaps)
            SharedPrefManager.write("podcastEpisodes", it.episodes)
            SharedPrefManager.write("podcastExpress", it.express)
            SharedPrefManager.write("podcastLatestEpisode", it.latestEpisode)
            SharedPrefManager.write("podcastThreeThings", it.threeThings)
            SharedPrefManager.write("podcastTrendingShow", it.trendingShow)
            SharedPrefManager.write("podcastViewAll", it.viewAll)
        }
    }

    /**
     * Stores profile-screen labels under profile keys.
     */
    private fun handleProfile(profile: Profile?) {
        profile?.let {
            SharedPrefManager.write("profileAddress", it.address)
            SharedPrefManager.write("profileCancel", it.cancel)
            SharedPrefManager.write("profileChangePwd", it.changePwd)
            SharedPrefManager.write("profileCity", it.city)
            SharedPrefManager.write("profileCountry", it.country)
            SharedPrefManager.write("profileDeleteUser", it.deleteUser)
            SharedPrefManager.write("profileDob", it.dob)
            SharedPrefManager.write("profileEdit", it.edit)
            SharedPrefManager.write("profileEmail", it.email)
            SharedPrefManager.write("profileEmailAddress", it.emailAddress)
            SharedPrefManager.write("profileEmailMobile", it.emailMobile)
            SharedPrefManager.write("profileErrFirstName", it.errFirstName)
            SharedPrefManager.write("profileErrLastName", it.errLastName)
            SharedPrefManager.write("profileFirstName", it.firstName)
            SharedPrefManager.write("profileLastName", it.lastName)
            // genderlist is read by position: entry 0 is stored as the male label and entry 1 as
            // the female label. The list must hold at least two entries in that order or indexing
            // throws, and any further entries are not stored.
            SharedPrefManager.write("profileGenderMale", it.genderlist[0])
            SharedPrefManager.write("profileGenderFemale", it.genderlist[1])
            SharedPrefManager.write("profileLogout", it.logout)
            SharedPrefManager.write("profileLogoutCheck", it.logoutCheck)
            SharedPrefManager.write("profileMobile", it.mobile)
            SharedPrefManager.write("profileMobileNumber", it.mobileNumber)
            SharedPrefManager.write("profileMyProfileGender", it.myProfileGender)
            SharedPrefManager.write("profilePincode", it.pincode)
            SharedPrefManager.write("profileProfile", it.profile)
            SharedPrefManager.write("profileSave", it.save)
            SharedPrefManager.write("profileState", it.state)
            SharedPrefManager.write("profileStreetAddress", it.streetAddress)
            SharedPrefManager.write("profileSubmit", it.submit)
            SharedPrefManager.write("profileSuccess", it.success)
            SharedPrefManager.write("profileUpdateEmailAddress", it.updateEmailAddress)
            SharedPrefManager.write("profileUpdateMobile", it.updateMobile)
            SharedPrefManager.write("profileYes", it.yes)
            SharedPrefManager.write("profileZipcode", it.zipcode)
        }
    }

    /**
     * Stores sign-up labels under signup keys.
     */
    private fun handleSignUp(signup: Signup?) {
        signup?.let {
            SharedPrefManager.write("signupCmPassCheckEmpty", it.cmPassCheckEmpty)
            // confirmPass maps to signupConfirmpass with a lowercase p, so the key does not follow
            // the field name's casing.
            SharedPrefManager.write("signupConfirmpass", it.confirmPass)
            SharedPrefManager.write("signupContinue", it.`continue`)
            SharedPrefManager.write("signupCreateAccount", it.createAccount)
            SharedPrefManager.write("signupEmailCheckEmpty", it.emailCheckEmpty)
            SharedPrefManager.write("signupEmailMobileLabel", it.emailMobileLabel)
            SharedPrefManager.write("signupEmailMobileValidation", it.emailMobileValidation)
            SharedPrefManager.write("signupEnterConfirmPass", it.enterConfirmPass)
            SharedPrefManager.write("signupEnterEmailMobile", it.enterEmailMobile)
            SharedPrefManager.write("signupEnterPass", it.enterPass)
            SharedPrefManager.write("signupErrPassMismatch", it.errPassMismatch)
            SharedPrefManager.write("signupLogin", it.login)
            SharedPrefManager.write("signupOtpMatchValidation", it.otpMatchValidation)
            SharedPrefManager.write("signupOtpResend", it.otpResend)
            SharedPrefManager.write("signupOtpSent", it.otpSent)
            SharedPrefManager.write("signupPassCheckEmpty", it.passCheckEmpty)
            SharedPrefManager.write("signupPassLengthValidation", it.passLengthValidation)
            SharedPrefManager.write("signupPasswordHint", it.passwordHint)
            SharedPrefManager.write("signupRegisterEmail", it.registerEmail)
            SharedPrefManager.write("signupSentOtp", it.sentOtp)
            SharedPrefManager.write("signupTypeEmailValidation", it.typeEmailValidation)
            SharedPrefManager.write("signupValidEmail", it.validEmail)
            SharedPrefManager.write("signupVerification", it.verification)
        }
    }

    /**
     * Stores the unit words for relative times. getTimeAgo reads the singular and plural day, hour
     * and minute keys written here, so these key strings must stay identical to the ones it reads.
     */
    private fun handleTimeFormate(timeFormat: TimeFormat?) {
        timeFormat?.let {
            SharedPrefManager.write("timeFormatDay", it.timeFormatDay)
            SharedPrefManager.write("timeFormatDays", it.timeFormatDays)
            SharedPrefManager.write("timeFormatHour", it.timeFormatHour)
            SharedPrefManager.write("timeFormatHours", it.timeFormatHours)
            SharedPrefManager.write("timeFormatMinute", it.timeFormatMinute)
            SharedPrefManager.write("timeFormatMinutes", it.timeFormatMinutes)
            SharedPrefManager.write("timeFormatMonth", it.timeFormatMonth)
            SharedPrefManager.write("timeFormatMonths", it.timeFormatMonths)
            SharedPrefManager.write("timeFormatSecond", it.timeFormatSecond)
            SharedPrefManager.write("timeFormatSeconds", it.timeFormatSeconds)
            SharedPrefManager.write("timeFormatWeek", it.timeFormatWeek)
            SharedPrefManager.write("timeFormatWeeks", it.timeFormatWeeks)
            SharedPrefManager.write("timeFormatYear", it.timeFormatYear)
            SharedPrefManager.write("timeFormatYears", it.timeFormatYears)
            SharedPrefManager.write("timeFormatYesterday", it.timeFormatYesterday)
        }
    }
}
