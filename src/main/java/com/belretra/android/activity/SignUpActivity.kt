/*
 * Runs the account registration screen: a one-time code is requested for the identifier in the
 * email field, the four code boxes are checked with the server, and the same layout then becomes a
 * password form whose submission creates the account and logs the user in. onCreate reads the
 * label texts from preferences and reads the launching intent, which sets the caller tag in from
 * and the domain pair. It then builds the SSO client and wires the views. requestOtp, verifyOtp,
 * submitSignUp and performLogin each enqueue one Retrofit call, hide the progress bar in the
 * callback and show either the server's message or a fallback. After a successful login,
 * handleResult uses from to finish, open Home, set a preference flag for the caller, or return
 * RESULT_OK.
 */
package com.belretra.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.belretra.android.R
import com.belretra.android.appmodels.MultipleWidget
import com.belretra.android.appmodels.model.menu.MenuRoot
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.utility.SharedPrefManager
import app.binding.ActivitySignUpBinding
import com.google.gson.JsonElement
import app.analytics.Analytics
import app.epaper.SettingsFragment
import tracking.AnalyticsTracker
import network.ApiClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import com.belretra.android.utility.Constants
import app.ads.NetworkUtils

/**
 * Keeps all screen state in mutable fields. The string fields stay null until loadStrings runs,
 * and context stays null until initApi runs, so both must run before updateUi, trackEvent or any
 * toast.
 */
class SignUpActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate. Every helper reaches its views through this binding, so no
     * helper may run before inflation.
     */
    lateinit var binding: ActivitySignUpBinding
    /**
     * Set to this activity in initApi. showToast, the NetworkUtils message helpers,
     * saveLoginDetails and the screen-view tracker all receive it.
     */
    var context: Context? = null
    /**
     * Null when ApiClient returns no Retrofit instance. Each network method then builds no call,
     * and its enqueue is skipped through the safe call.
     */
    private var ssoApi: SsoApiInterface? = null
    var menuRoot: MenuRoot? = null
    /**
     * Set only on the "multiple_widget" path, when a stored widget's name equals cat. handleResult
     * also compares from against it as one of its branches.
     */
    var widgetName: String? = null
    /**
     * This field and the other label strings below are filled by loadStrings with an empty
     * default. Each use treats null or blank as missing and falls back to a built-in text where
     * one is given, otherwise to null text or hint.
     */
    private var emailMobileLabel: String? = null
    private var emailMobileValidation: String? = null
    private var passwordHint: String? = null
    private var enterPass: String? = null
    private var confirmPass: String? = null
    private var enterConfirmPass: String? = null
    private var loginText: String? = null
    private var createAccountText: String? = null
    private var continueText: String? = null
    private var typeEmailValidation: String? = null
    private var verification: String? = null
    private var registerEmail: String? = null
    private var otpResend: String? = null
    private var emailCheckEmpty: String? = null
    private var passCheckEmpty: String? = null
    private var enterEmailMobile: String? = null
    private var passLengthValidation: String? = null
    private var cmPassCheckEmpty: String? = null
    private var errPassMismatch: String? = null
    private var validEmail: String? = null
    private var otpMatchValidation: String? = null
    private var sentOtp: String? = null
    private var otpSent: String? = null
    private var tryAgain: String? = null
    /**
     * Caller tag taken from the intent. It may be replaced by widgetName, is passed to analytics
     * and saveLoginDetails, and selects the branch in handleResult and the back-key behaviour.
     */
    private var from: String? = ""
    private var cat: String? = ""
    /**
     * Story address from the "storyUrl" extra, kept without the premium query flag. Only the
     * domain fields below receive the flagged form.
     */
    private var premiumUrl = ""
    /**
     * Sent with the sign-up analytics event. It stays "Phone" unless Analytics.isTablet reports a
     * tablet, in which case performLogin changes it to "Tablet".
     */
    private var loginType = "Phone"
    /**
     * Always sent as the user type on the sign-up analytics event. Nothing in this class changes
     * it.
     */
    private var userType = "New"
    /**
     * This field and shareDomain are sent unchanged to both createUser and loginWithEmail. Their
     * defaults apply until readIntentExtras overwrites them according to from.
     */
    private var baseDomain = "belretra.com"
    private var shareDomain = "belretra.com"

    companion object {
        /**
         * Request code that onActivityResult checks, together with RESULT_OK, before it runs
         * handleResult.
         */
        const val LoginForNl = 1004
    }
    /**
     * Every exit path in this class goes through here. The 0, 0 transition turns off the close
     * animation so the screen disappears without a slide.
     */
    private fun closeScreen() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Copies each label from preferences into its field with an empty default. It must run before
     * updateUi, which reads these fields once to fill the views.
     */
    private fun loadStrings() {

        emailMobileLabel = SharedPrefManager.read("signupEmailMobileLabel", "")
        emailMobileValidation = SharedPrefManager.read("signupEmailMobileValidation", "")
        passwordHint = SharedPrefManager.read("signupPasswordHint", "")
        enterPass = SharedPrefManager.read("signupEnterPass", "")
        confirmPass = SharedPrefManager.read("signupConfirmpass", "")
        enterConfirmPass = SharedPrefManager.read("signupEnterConfirmPass", "")
        loginText = SharedPrefManager.read("signupLogin", "")
        createAccountText = SharedPrefManager.read("signupCreateAccount", "")
        continueText = SharedPrefManager.read("signupContinue", "")
        typeEmailValidation = SharedPrefManager.read("signupTypeEmailValidation", "")
        verification = SharedPrefManager.read("signupVerification", "")
        registerEmail = SharedPrefManager.read("signupRegisterEmail", "")
        otpResend = SharedPrefManager.read("signupOtpResend", "")
        emailCheckEmpty = SharedPrefManager.read("signupEmailCheckEmpty", "")
        passCheckEmpty = SharedPrefManager.read("signupPassCheckEmpty", "")
        enterEmailMobile = SharedPrefManager.read("signupEnterEmailMobile", "")
        passLengthValidation = SharedPrefManager.read("signupPassLengthValidation", "")
        cmPassCheckEmpty = SharedPrefManager.read("signupCmPassCheckEmpty", "")
        errPassMismatch = SharedPrefManager.read("signupErrPassMismatch", "")
        validEmail = SharedPrefManager.read("signupValidEmail", "")
        otpMatchValidation = SharedPrefManager.read("signupOtpMatchValidation", "")
        sentOtp = SharedPrefManager.read("signupSentOtp", "")
        otpSent = SharedPrefManager.read("signupOtpSent", "")
        // Read from a miscellaneous key rather than a signup one. It is the fallback text for
        // every failed or unreadable network response below.
        tryAgain = SharedPrefManager.read("miscellaneousTryAgain", "")

    }

    /**
     * Reads the stored night-mode flag, which defaults to false and so to day mode. It sets both
     * the app-wide default and this activity's local mode, then calls applyDayNight so the screen
     * that is already open follows the setting.
     */
    private fun applyNightMode() {
        val mode = if (SharedPrefManager.read("setting_night_mode", false))
            AppCompatDelegate.MODE_NIGHT_YES
        else
            AppCompatDelegate.MODE_NIGHT_NO
        AppCompatDelegate.setDefaultNightMode(mode)
        delegate.localNightMode = mode
        delegate.applyDayNight()
    }

    /**
     * Sets from and cat, and for some callers premiumUrl and widgetName, and picks the domain pair
     * sent with sign-up and login. It must run before trackEvent and before any network call reads
     * these fields.
     */
    private fun readIntentExtras() {
        val extras = intent?.extras
        // A missing extra, or missing extras entirely, gives "" rather than null, so every
        // comparison below falls through to the else branch.
        from = extras?.getString("from") ?: ""
        cat = extras?.getString("cat") ?: ""
        when (from) {
            "premium_login" -> {
                premiumUrl = extras?.getString("storyUrl") ?: ""
                // the stored story URL stays without the premium flag
                val storyUrl = premiumUrl + if (premiumUrl.isNotEmpty()) "?is_premium=true" else ""
                baseDomain = storyUrl
                shareDomain = storyUrl
            }

            "multiple_widget" -> {
                // Treats an empty stored value as absent, so Gson is given nothing to parse and
                // the search below runs on an empty list.
                val jsonData = SharedPrefManager.read("multiple_widget", "").ifEmpty { null }
                (jsonData?.let { json ->
                    Gson().fromJson(json, Array<MultipleWidget>::class.java).toList()
                } ?: emptyList()).firstOrNull { it.widgetName == cat }?.let {
                    widgetName = it.widgetName
                }

                // When no stored widget matches cat, widgetName stays null and from becomes null.
                // handleResult(null) then skips the three literal branches and matches the
                // widgetName branch, because both sides are null, so it returns RESULT_OK.
                from = widgetName
                baseDomain = "belretra.com"
                shareDomain = "belretra.com"
            }

            "SignIn_Epaper" -> {
                // The e-paper caller gets the e-paper host for both domains. Every other
                // non-premium caller gets the default host.
                baseDomain = "epaper.belretra.com"
                shareDomain = "epaper.belretra.com"
            }

            else -> {
                baseDomain = "belretra.com"
                shareDomain = "belretra.com"
            }
        }
    }

    /**
     * Sets context first, because every message helper and tracker in this class reads it, and
     * then builds the SSO service from the shared Retrofit client.
     */
    private fun initApi() {
        context = this
        val retrofit: Retrofit? = ApiClient.getClient(this)
        ssoApi = retrofit?.create(SsoApiInterface::class.java)
    }

    /**
     * Parses the stored menu JSON into menuRoot. It runs in onCreate before the views are filled.
     */
    private fun loadMenu() {
        val menuJson: String = (SharedPrefManager.read("menuJson", ""))
        menuRoot = Gson().fromJson(menuJson, MenuRoot::class.java)
    }

    /**
     * Hides the progress bar and fills the labels and hints. The current visibility of the OTP
     * block decides which of two layouts is shown. Then it attaches the OTP watchers, pre-fills
     * the email and wires the back, continue and resend controls.
     */
    private fun updateUi() {
        binding.progressBar.visibility = View.GONE
        binding.textviewEmail.text = emailMobileLabel.takeIf { !it.isNullOrBlank() }
        binding.edittextEmail.hint = emailMobileValidation.takeIf { !it.isNullOrBlank() }
        binding.textviewPassword.text =
            passwordHint.takeIf { !it.isNullOrBlank() }
        binding.edittextPassword.hint =
            enterPass.takeIf { !it.isNullOrBlank() }
        binding.textviewConfirmPassword.text =
            confirmPass.takeIf { !it.isNullOrBlank() }
        binding.edittextConfirmPassword.hint =
            enterConfirmPass.takeIf { !it.isNullOrBlank() }

        binding.tvButtonLogin.text =
            loginText.takeIf { !it.isNullOrBlank() }

        // The mode comes from the OTP block's visibility as inflated from the layout, because
        // nothing earlier in onCreate changes it.
        if (binding.linearLayoutOtp.visibility == View.VISIBLE) {
            // The Marathi literal is used only when the stored verification text is blank.
            binding.tv1.text = verification.takeIf { !it.isNullOrBlank() } ?: "पडताळणी"

            binding.tv2.text = registerEmail.takeIf { !it.isNullOrBlank() }
                ?: "\u0924\u0941\u092e\u091a\u094d\u092f\u093e \u0930\u091c\u093f\u0938\u094d\u091f\u0930\u094d\u0921 \u0907\u092e\u0947\u0932 \u0905\u0945\u0921\u094d\u0930\u0947\u0938\u0935\u0930 \u0906\u092e\u094d\u0939\u0940 \u0913\u091f\u0940\u092a\u0940 \u092a\u093e\u0920\u0935\u0932\u093e \u0906\u0939\u0947. \u0924\u0941\u092e\u091a\u093e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0930\u093f\u0938\u0947\u091f \u0915\u0930\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u0915\u0943\u092a\u092f\u093e \u0924\u094b \u0913\u091f\u0940\u092a\u0940 \u0907\u0925\u0947 \u091f\u093e\u0907\u092a \u0915\u0930\u093e."

            binding.relativeLayoutEmail.visibility = View.GONE
            // The password rows are made INVISIBLE here rather than GONE, so they keep their space
            // while the email row is removed.
            binding.relativeLayoutPassword.visibility = View.INVISIBLE
            binding.relativeLayoutConfirmPassword.visibility = View.INVISIBLE

            binding.tvButtonContinue.visibility = View.VISIBLE
            binding.tvButtonLogin.visibility = View.GONE

        } else {
            binding.tv1.text = createAccountText.takeIf { !it.isNullOrBlank() } ?: "तुमचं अकाउंट तयार करा."

            binding.tv2.text = typeEmailValidation.takeIf { !it.isNullOrBlank() }
                ?: "\u0915\u0943\u092a\u092f\u093e \u0924\u0941\u092e\u091a\u093e \u0907\u092e\u0947\u0932 \u0905\u0945\u0921\u094d\u0930\u0947\u0938 \u091f\u093e\u0907\u092a \u0915\u0930\u093e \u0906\u0923\u093f \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0938\u0947\u091f \u0915\u0930\u093e."

            // Code-entry mode is not chosen, so the OTP block is hidden explicitly. The email and
            // password rows are shown together with the login button.
            binding.linearLayoutOtp.visibility = View.GONE
            binding.relativeLayoutEmail.visibility = View.VISIBLE
            binding.relativeLayoutPassword.visibility = View.VISIBLE
            binding.relativeLayoutConfirmPassword.visibility = View.VISIBLE

            binding.tvButtonContinue.visibility = View.GONE
            binding.tvButtonLogin.visibility = View.VISIBLE
        }
        // Every watcher shares the same ordered array. That order, digit 1 to 4, is what
        // OtpTextWatcher receives.
        val otpFields = arrayOf(
            binding.etOtpDigit1,
            binding.etOtpDigit2,
            binding.etOtpDigit3,
            binding.etOtpDigit4
        )

        // Each watcher receives its own field and the same shared array. The same registration is
        // made on each of the four boxes.
        binding.etOtpDigit1.addTextChangedListener(OtpTextWatcher(binding.etOtpDigit1, otpFields))
        binding.etOtpDigit2.addTextChangedListener(OtpTextWatcher(binding.etOtpDigit2, otpFields))
        binding.etOtpDigit3.addTextChangedListener(OtpTextWatcher(binding.etOtpDigit3, otpFields))
        binding.etOtpDigit4.addTextChangedListener(OtpTextWatcher(binding.etOtpDigit4, otpFields))


        // Pre-fills the identifier from the stored address. An empty stored value becomes null and
        // leaves the field untouched.
        val userEmail = SharedPrefManager.read("user_email_address", "").ifEmpty { null }
        userEmail?.let {
            binding.edittextEmail.setText(it)
        }



        // The back icon follows the same path as a back key press: it sets the premium callback
        // flag when needed and then closes the screen.
        binding.ivBack.setOnClickListener {
            onLoginClick()
        }

        // The continue button gets the stored text or "Continue". Its click checks the four boxes
        // and, if they pass, verifies the code.
        binding.tvButtonContinue.text = continueText.takeIf { !it.isNullOrBlank() } ?: "Continue"
        binding.tvButtonContinue.setOnClickListener {
            onContinueClick()
        }

        // The resend link gets the stored text or "Resend OTP?". Its click clears the boxes and
        // requests a new code.
        binding.tvRegenerate.text = otpResend.takeIf { !it.isNullOrBlank() } ?: "Resend OTP?"
        binding.tvRegenerate.setOnClickListener {
            onResendClick()
        }
    }

    /**
     * Reports a screen view built from from and cat, so it must run after readIntentExtras and
     * initApi. Any exception is only logged, so a tracker failure cannot stop onCreate.
     */
    private fun trackEvent() {
        try {
            AnalyticsTracker.trackScreenView(
                context,
                from,
                null,
                cat, null
            )
        } catch (e: Exception) {
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }
    /**
     * For the premium caller it writes "true" to callbackFromSignIn before closing, as the back
     * key and a successful premium login also do.
     */
    private fun onLoginClick() {
        if(from.equals("premium_login")){
            SharedPrefManager.write("callbackFromSignIn", "true")
        }
        closeScreen()
    }



    /**
     * The parameter shadows the field of the same name. Branches are tried in order, so the
     * literal tags win over widgetName, and widgetName is compared by its value at call time,
     * which may be null.
     */
    private fun handleResult(from: String?) {
        try {
            when (from) {
                "SignIn_Epaper" -> {
                    closeScreen()
                }

                "user_journey" -> {
                    // CLEAR_TOP together with the "splash" extra sends the user to Home after
                    // registration, and this screen closes behind it.
                    val i = Intent(applicationContext, Home::class.java)
                        .putExtra("from", "splash")
                        .putExtra("post_type", "")
                        .putExtra("post_id", "")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(i)
                    closeScreen()
                }

                "premium_login" -> {
                    SharedPrefManager.write("callbackFromSignIn", "true")
                    closeScreen()
                }

                widgetName -> {
                    // The widget caller learns of success only through this result code; no data
                    // Intent is attached.
                    setResult(Activity.RESULT_OK)
                    closeScreen()
                }

                else -> {
                    // Reached by any other tag, including "" when no from extra was given. The
                    // Home cast gives null, and the fragment is not loaded, unless context is a
                    // Home.
                    val activity1 = context as? Home
                    activity1?.loadFragment(SettingsFragment(), null)
                    closeScreen()
                }
            }
        } catch (e: Exception) {
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }

    /**
     * Joins the four boxes into one code and requires at least four characters before calling
     * verifyOtp, which also needs a network.
     */
    private fun onContinueClick() {
        val code = listOf(
            binding.etOtpDigit1.text,
            binding.etOtpDigit2.text,
            binding.etOtpDigit3.text,
            binding.etOtpDigit4.text
        ).joinToString("").trim()

        // Example: boxes 1, 2, empty and 4 join to "124", whose length is 3. The "enter 4 digit"
        // toast shows and no request is made.
        if (code.isEmpty() || code.length < 4) {

            showToast(sentOtp.takeIf { !it.isNullOrBlank() } ?: "Please enter 4 digit OTP")
            return
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            verifyOtp()
        } else {

            // Uses the stored no-internet text, or the string resource when the stored text is
            // null or empty.
            showToast(
                SharedPrefManager.read("miscellaneousNoInternet", "")
                    .takeUnless { it.isNullOrEmpty() } ?: getString(R.string.no_internet_connection)
            )
        }
    }

    private fun onResendClick() {

        // The keyboard is hidden before the network check, so it closes even when the request is
        // not sent.
        NetworkUtils.hideKeyboard(this)

        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.tvOtpError.visibility = View.GONE
            // Old digits and the error label are cleared before the request, so a new code is
            // typed into empty boxes.
            binding.etOtpDigit1.text?.clear()
            binding.etOtpDigit2.text?.clear()
            binding.etOtpDigit3.text?.clear()
            binding.etOtpDigit4.text?.clear()

            //Then set focus to the first digit
            binding.etOtpDigit1.requestFocus()
            requestOtp()
        } else {
            showToast(
                SharedPrefManager.read("miscellaneousNoInternet", "")
                    .takeUnless { it.isNullOrEmpty() } ?: getString(R.string.no_internet_connection)
            )
        }
    }


    private fun requestOtp() {
        // Shows the progress bar. Each callback below hides it again on both success and failure.
        binding.progressBar.visibility = View.VISIBLE
        var call: Call<JsonElement>? = null
        val api = ssoApi
        // Asks for a code for the identifier in the email field, with the action "register".
        if (api != null) {

            call =
                api.generateOtp(binding.edittextEmail.text.toString(), "register")
        }
        call?.enqueue(object : Callback<JsonElement> {
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                NetworkUtils.showMessage(
                    context, tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                )
            }

            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                binding.progressBar.visibility = View.GONE
                try {
                    // On success the body's display_msg is turned from HTML into plain text for
                    // the toast. If display_msg is missing, reading it throws and the outer catch
                    // shows the try-again message.
                    if (response.isSuccessful) {
                        val jsonResponse = response.body()
                        if (jsonResponse != null) {
                            val jsonDisplayMsg =
                                jsonResponse.asJsonObject.get("display_msg")
                            val displayMsg = HtmlCompat.fromHtml(
                                jsonDisplayMsg.asString,
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                            showToast(displayMsg.toString())
                        } else {
                            // Without a body, the wording is chosen from the identifier's format:
                            // email first, then mobile, then a general message.
                            when {
                                NetworkUtils.isValidEmail(binding.edittextEmail.text.toString()) -> {
                                    showToast("We have sent a OTP on your registered email. Please enter it here to verify your phone number.")
                                }

                                // Mobile wording needs all digits, exactly 10 characters and
                                // isValidMobile. For example, a 10-digit string of numbers passes
                                // the first two checks, while an 11-digit one falls to the general
                                // message.
                                binding.edittextEmail.text.toString()
                                    .matches(
                                        Regex("[0-9]+")
                                    ) && binding.edittextEmail.text.toString().length == 10
                                        && NetworkUtils.isValidMobile(binding.edittextEmail.text.toString()) -> {
                                    showToast("We have sent a OTP on your registered mobile number. Please enter it here to verify your phone number.\"")
                                }

                                else -> {
                                    showToast("OTP sent to your email / mobile.")
                                }
                            }

                        }
                    } else {
                        // The error body is parsed as JSON for showErrorMessage. A parse failure,
                        // or no error body at all, shows the try-again text instead.
                        if (response.errorBody() != null) {
                            try {
                                val error =
                                    JSONObject(response.errorBody()?.string())
                                NetworkUtils.showErrorMessage(
                                    context, error
                                )
                            } catch (e: Exception) {
                                NetworkUtils.showMessage(
                                    context,
                                    tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                                )
                            }
                        } else {
                            NetworkUtils.showMessage(
                                context,
                                tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                            )
                        }
                    }
                } catch (e: Exception) {
                    NetworkUtils.showMessage(
                        context,
                        tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                    )
                }
            }
        })
    }

    private fun verifyOtp() {

        NetworkUtils.hideKeyboard(this)
        // Hides the keyboard before the call so the toast and the new form are not covered.
        binding.progressBar.visibility = View.VISIBLE
        var call: Call<JsonElement>? = null
        val api = ssoApi
        if (api != null) {
            // Builds the request path by joining the identifier and the four boxes in order.
            // Digits 1, 2, 3 and 4 give user_otp=1234, followed by the register action.
            call =
                api.verifyOtp("otp?user_mobile=" + binding.edittextEmail.text + "&user_otp=" + binding.etOtpDigit1.text + binding.etOtpDigit2.text + binding.etOtpDigit3.text + binding.etOtpDigit4.text + "&action_type=register")
        }
        call?.enqueue(object : Callback<JsonElement> {
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                showToast(
                    tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                )
            }

            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                binding.progressBar.visibility = View.GONE
                try {
                    if (response.isSuccessful) {
                        val jsonResponse = response.body()
                        if (jsonResponse != null) {
                            val jsonDisplayMsg = jsonResponse.asJsonObject
                                .get("display_msg")

                            val displayMsg = HtmlCompat.fromHtml(
                                jsonDisplayMsg.asString,
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                            showToast(displayMsg.toString())
                        } else {
                            showToast("OTP verified.")

                        }

                        // A verified code turns the screen into the password form: the OTP block
                        // and continue button are hidden, and the email, password, confirm and
                        // login rows are shown.
                        binding.linearLayoutOtp.visibility = View.GONE
                        binding.tvButtonContinue.visibility = View.GONE
                        binding.tv1.text = createAccountText.takeIf { !it.isNullOrBlank() } ?: "तुमचं अकाउंट तयार करा."
                        binding.tv2.text = typeEmailValidation.takeIf { !it.isNullOrBlank() }
                            ?: "\u0915\u0943\u092a\u092f\u093e \u0924\u0941\u092e\u091a\u093e \u0907\u092e\u0947\u0932 \u0905\u0945\u0921\u094d\u0930\u0947\u0938 \u091f\u093e\u0907\u092a \u0915\u0930\u093e \u0906\u0923\u093f \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0938\u0947\u091f \u0915\u0930\u093e."
                        binding.relativeLayoutEmail.visibility = View.VISIBLE
                        binding.relativeLayoutPassword.visibility = View.VISIBLE
                        binding.relativeLayoutConfirmPassword.visibility = View.VISIBLE
                        binding.tvButtonLogin.visibility = View.VISIBLE
                        // Locks the identifier, so the value that was verified is the one sent to
                        // createUser and performLogin.
                        binding.edittextEmail.isEnabled = false
                        // In the code shown, the login button gets its click handler only here.
                        // Each successful verification replaces any earlier handler.
                        binding.tvButtonLogin.setOnClickListener {
                            val email: String? =
                                binding.edittextEmail.text?.toString()?.trim()
                            val password: String? = binding.edittextPassword.text?.toString()?.trim()
                            val confirmPassword: String? =
                                binding.edittextConfirmPassword.text?.toString()?.trim()
                            // Checks run in order, and the first failure shows its toast and
                            // stops: email empty, password empty, password shorter than 6, confirm
                            // empty, then confirm shorter than 6 or different.
                            when {
                                email.isNullOrEmpty() -> {
                                    showToast(
                                            emailCheckEmpty.takeIf { !it.isNullOrBlank() } ?: getString(R.string.enter_your_email)
                                    )
                                    return@setOnClickListener
                                }

                                password.isNullOrEmpty() -> {

                                    showToast(
                                             passCheckEmpty.takeIf { !it.isNullOrBlank() } ?: getString(R.string.enter_your_password)
                                    )
                                    return@setOnClickListener
                                }

                                // Example: a password of "abc12" trims to 5 characters and shows
                                // the length message, before the confirm field is even checked.
                                password.length < 6 -> {
                                    showToast(
                                             passLengthValidation.takeIf { !it.isNullOrBlank() } ?: getString(R.string.password_length)
                                    )
                                    return@setOnClickListener
                                }

                                confirmPassword.isNullOrEmpty() -> {

                                    showToast(
                                             cmPassCheckEmpty.takeIf { !it.isNullOrBlank() } ?: "Enter your confirm password"
                                    )
                                    return@setOnClickListener
                                }

                                // A confirm value shorter than 6 is reported as a mismatch.
                                // Example: "abc123" against "abc124" passes every earlier check
                                // and stops here.
                                confirmPassword.length < 6 || password != confirmPassword -> {
                                    showToast(
                                        errPassMismatch.takeIf { !it.isNullOrBlank() } ?: "Passwords do not match"
                                    )
                                    return@setOnClickListener
                                }

                                else -> {

                                    // Valid input still needs a network before submitSignUp is
                                    // called. Without one, only the no-internet toast appears.
                                    if (NetworkUtils.isNetworkAvailable(this@SignUpActivity)) {
                                        submitSignUp()
                                    } else {
                                        showToast(
                                            SharedPrefManager.read(
                                                "miscellaneousNoInternet",
                                                ""
                                            ).takeUnless { it.isNullOrEmpty() } ?: getString(R.string.no_internet_connection)
                                        )
                                    }
                                    return@setOnClickListener
                                }
                            }
                        }

                    } else {
                        if (response.errorBody() != null) {
                            try {
                                // A rejected code shows the server's error, clears the four boxes,
                                // refocuses the first box and shows the OTP error label. If the
                                // error body cannot be parsed, only the try-again toast appears
                                // and the boxes keep their digits.
                                val error = JSONObject(response.errorBody()?.string())
                                NetworkUtils.showErrorMessage(context, error)
                                binding.etOtpDigit1.text?.clear()
                                binding.etOtpDigit2.text?.clear()
                                binding.etOtpDigit3.text?.clear()
                                binding.etOtpDigit4.text?.clear()
                                binding.etOtpDigit1.requestFocus()
                                binding.tvOtpError.visibility = View.VISIBLE
                                binding.tvOtpError.text = otpMatchValidation.takeIf { !it.isNullOrBlank() }
                                // The resend text falls back to "Resent?" here but to "Resend
                                // OTP?" in updateUi.
                                binding.tvRegenerate.text = otpResend.takeIf { !it.isNullOrBlank() } ?: "Resent?"
                            } catch (e: Exception) {
                                showToast(
                                    tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                                )
                            }
                        } else {
                            showToast(
                                tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                            )
                        }
                    }
                } catch (e: Exception) {
                    showToast(
                        tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                    )
                }
            }
        })
    }

    private fun submitSignUp() {
        // Shows the progress bar. Each callback below hides it again.
        binding.progressBar.visibility = View.VISIBLE
        var call: Call<JsonElement>? = null
        val api = ssoApi
        if (api != null) {
            // Sends the device id, the locked identifier, the password passed through
            // NetworkUtils.encrypt, a fixed source JSON, the "w" flag, both domains and the user
            // agent.
            call = api.createUser(
                    NetworkUtils.getDeviceId(context),
                    binding.edittextEmail.text.toString(),
                    NetworkUtils.encrypt(binding.edittextPassword.text.toString()),
                    "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                    "w",
                    baseDomain,
                    shareDomain,
                    Constants.userAgentValue
            )
        }
        call?.enqueue(object : Callback<JsonElement> {
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                NetworkUtils.showMessage(
                    context, tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                )
            }

            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                binding.progressBar.visibility = View.GONE
                try {
                    // The createUser body is not read. Success leads straight to performLogin with
                    // the same identifier and the email login label.
                    if (response.isSuccessful) {
                        performLogin(
                            binding.edittextEmail.text.toString(), "Logged in via Email"
                        )
                    } else {
                        // Server errors are shown through showErrorMessage when the body parses as
                        // JSON, and as the try-again text otherwise.
                        if (response.errorBody() != null) {
                            try {
                                val error = JSONObject(response.errorBody()?.string())
                                NetworkUtils.showErrorMessage(context, error)
                            } catch (e: Exception) {
                                NetworkUtils.showMessage(
                                    context,
                                    tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                                )
                            }
                        } else {
                            NetworkUtils.showMessage(
                                context,
                                tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                            )
                        }
                    }
                } catch (e: Exception) {
                    NetworkUtils.showMessage(
                        context,
                        tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                    )
                }
            }
        })
    }

    private fun performLogin(st: String, loggedInVia: String) {
        // Logs in with identifier st. The password is read from its field again and encrypted
        // again, so the field must still hold the value used for createUser.
        binding.progressBar.visibility = View.VISIBLE
        var call: Call<JsonElement>? = null

        try {
            val api = ssoApi
            if (api != null) {
                // The third argument is passed as null. The source JSON, the "w" flag, the device
                // id, both domains and the user agent match the createUser request.
                call = api.loginWithEmail(
                        st,
                        NetworkUtils.encrypt(binding.edittextPassword.text.toString()),
                        null,
                        "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                        "w",
                        NetworkUtils.getDeviceId(context),
                        baseDomain,
                        shareDomain,
                        Constants.userAgentValue

                )
            }
            call?.enqueue(object : Callback<JsonElement> {
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    NetworkUtils.showMessage(
                        context, tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                    )
                }

                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    binding.progressBar.visibility = View.GONE
                    try {
                        if (response.isSuccessful) {
                            // Stores the login response together with the identifier, the login
                            // label and from, before analytics and navigation run.
                            NetworkUtils.saveLoginDetails(
                                context, response.body(), st, loggedInVia, from
                            )
                            //tracking event for analytics
                            try {
                                // Tablet detection runs only here, just before the sign-up event,
                                // so loginType stays "Phone" on other devices.
                                if (Analytics.isTablet(this@SignUpActivity)) loginType = "Tablet"
                                // The event name follows loggedInVia. The only caller in this
                                // class passes the email label, so isValidEmail decides between
                                // the email and mobile event names.
                                when (loggedInVia) {
                                    "Logged in via Email" -> {
                                        if (NetworkUtils.isValidEmail(st)) {
                                            AnalyticsTracker.trackSignUpEvent(
                                                "Sign_up_with_email",
                                                st,
                                                from,
                                                userType,
                                                loginType
                                            )
                                        } else {
                                            AnalyticsTracker.trackSignUpEvent(
                                                "Sign_up_with_mobile",
                                                st,
                                                from,
                                                userType,
                                                loginType
                                            )
                                        }
                                    }

                                    "Logged in via Google" -> {
                                        AnalyticsTracker.trackSignUpEvent(
                                            "Sign_up_with_Google",
                                            st,
                                            from,
                                            userType,
                                            loginType
                                        )
                                    }

                                    "Logged in via Facebook" -> {
                                        AnalyticsTracker.trackSignUpEvent(
                                            "Sign_up_with_FB",
                                            st,
                                            from,
                                            userType,
                                            loginType
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("Exception", "Error: ${e.message}", e)
                            }
                            // Runs after tracking whether or not tracking threw, because the
                            // tracking block catches and logs its own exceptions.
                            handleResult(from)
                        } else {
                            // A login rejected with an error body shows the server's parsed
                            // message. A parse failure is only logged, and no message is shown.
                            if (response.errorBody() != null) {
                                try {
                                    val error =
                                        response.errorBody()?.string()?.let { JSONObject(it) }
                                    NetworkUtils.showErrorMessage(context, error)
                                } catch (e: Exception) {
                                    Log.e("Exception", "Error: ${e.message}", e)
                                }
                            } else {
                                // A failed login with no error body shows the wrong-username
                                // string rather than the try-again text.
                                NetworkUtils.showMessage(
                                    context,
                                    getString(R.string.wrong_username)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from saving the details, or from handleResult itself when
                        // not already caught, shows the try-again message.
                        NetworkUtils.showMessage(
                            context, tryAgain.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                        )
                    }
                }
            })
        } catch (e: Exception) {
            // Catches exceptions thrown while building or enqueuing the call. These are only
            // logged, and the progress bar shown above is not hidden.
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }

    /**
     * Uses the context field, so every toast depends on initApi having run. Message callers pass
     * the chosen stored or fallback text.
     */
    private fun showToast(msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Order matters here. The binding is inflated before any view access, and the strings, menu
     * and night mode are loaded next. Intent extras are read before the API is built, and updateUi
     * needs both strings and context. Tracking runs last, after from, cat and context are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadStrings()
        loadMenu()
        applyNightMode()
        readIntentExtras()
        initApi()
        updateUi()
        trackEvent()
    }

    /**
     * The back key is handled on key release. For the premium caller it first writes the callback
     * flag, matching onLoginClick, and then closes the screen.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(from.equals("premium_login")){
                SharedPrefManager.write("callbackFromSignIn", "true")
            }
            closeScreen()
        }
        return super.onKeyDown(keyCode, event)
    }

    @Deprecated("Use Activity Result API")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        // Only the LoginForNl request code with RESULT_OK routes into handleResult with the
        // current from value. Any other result is ignored.
        if (requestCode == LoginForNl && resultCode == Activity.RESULT_OK) {
            handleResult(from)
        }
    }
}
