/*
 * Runs the sign-in screen, which signs a user in through an SSO service by email or phone with a
 * password, with a Google account, or with Facebook. onCreate reads labels and menu config from
 * SharedPrefManager, reads the launch extras that set `from` and the domain values, builds the
 * Google client and the Retrofit SSO interface, then wires the views. Email and Google sign-in
 * first call generateOtp to check the account: 200 means a new account and 409 means an existing
 * one. Each successful login saves its details through NetworkUtils.saveLoginDetails and then
 * leaves through openHomeAndFinish, which picks the exit from `from`. The callbacks share state in
 * the fields canSubmit, userStatus and from.
 */
package com.belretra.android.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInApi
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.Gson
import com.belretra.android.R
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.MultipleWidget
import com.belretra.android.appmodels.model.menu.MenuRoot
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.users.LoginWithFacebook
import com.belretra.android.utility.SharedPrefManager
import com.google.gson.JsonElement
import app.binding.ActivitySignInBinding
import java.util.Locale
import app.epaper.SettingsFragment
import app.analytics.Analytics
import network.ApiClient
import com.belretra.android.utility.Constants
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import app.ads.NetworkUtils
import tracking.AnalyticsTracker

/**
 * Implements the two GoogleApiClient listener interfaces so the activity can pass itself to the
 * client builder. onConnected does nothing, onConnectionSuspended reconnects and
 * onConnectionFailed shows the Play Services error dialog.
 */
class SignInActivity : AppCompatActivity(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Assigned first in onCreate. Every method and every Retrofit callback reaches the views
     * through it, so nothing may touch it before the inflate step.
     */
    private lateinit var binding: ActivitySignInBinding

    /**
     * Stays null until initRetrofit sets it to this activity. setupTermsText dereferences it with
     * !!, and showMessage and the intents use it, so initRetrofit must run before setupViews.
     */
    private var context: Context? = null
    private var googleApiClient: GoogleApiClient? = null
    private var ssoApi: SsoApiInterface? = null
    private var loginEditor: SharedPreferences.Editor? = null
    private var menu: MenuRoot? = null

    private var appOpenCount = 0
    private var widgetName: String? = null

    /**
     * Labels filled by loadStrings, most with an empty default that means "not set". Each place
     * that uses one checks for blank and falls back to a layout or resource text.
     */
    private var continueWithEmail: String? = null
    private var continueWithFacebook: String? = null
    private var continueWithGoogle: String? = null
    private var emailHint: String? = null
    private var emailPhoneHint: String? = null
    private var emailPhoneMessage: String? = null
    private var emailPhoneValidMessage: String? = null
    private var enterPasswordText: String? = null
    private var forgotPasswordText: String? = null
    private var loginText: String? = null
    private var newsLetterText: String? = null
    private var passwordText: String? = null
    private var policyAlert: String? = null
    private var privacyText: String? = null
    private var privacyUrl: String? = null
    private var registerEmailPasswordText: String? = null
    private var registeredEmail: String? = null
    private var termsText: String? = null
    /**
     * Non-null with a built-in default. setupTermsText searches it for two fixed phrases, so a
     * stored text that lacks either phrase gets no link on that part.
     */
    private var termsAndPolicyText: String = "तसेच नियम व अटी मला मान्य आहेत.आपली प्रायव्हसी पॉलिसी"
    private var termsUrl: String? = null
    private var tryMessage: String? = null
    private var tryRegisterMessage: String? = null
    private var loginMessage: String? = null
    /**
     * Non-null with a default. The 409 branch of sendOtp and onResume still treat a blank value as
     * missing.
     */
    private var userEmailMessage: String = "इमेलचा वापर करा!"
    private var tryAgainMessage: String? = null
    private var noInternetMessage: String = "इंटरनेट कनेक्शन उपलब्ध नाही. कृपया इंटरनेट कनेक्शन तपासा"

    /**
     * Where the screen was opened from, read from the "from" extra. readIntentExtras may replace
     * it with widgetName. It decides the domain values, the exit route in openHomeAndFinish, the
     * skip and exit buttons, and the analytics values. It is not the `from` parameter of
     * registerSocial and loginWithGoogle, which holds an email address.
     */
    private var from: String? = null
    private var category: String? = null
    private var postType: String? = null
    private var postId: String? = null

    /**
     * Request code for the Facebook activity. Google sign-in uses the literal 1003, and
     * onActivityResult dispatches on both.
     */
    private val facebookRequestCode = 102

    /**
     * Stays "Phone" unless detectTablet sets "Tablet". It is only passed to
     * AnalyticsTracker.trackLogin.
     */
    private var loginType: String? = "Phone"
    /**
     * Empty until sendOtp sets "New" or "Existing", or until onResume sets "Existing" for a
     * Forgot_Password launch. It is only read by trackLogin.
     */
    private var userStatus = ""
    /**
     * Set only for a premium_login launch. It is forwarded to SignUpActivity and
     * ForgetPasswordActivity so those screens get the same story.
     */
    private var storyUrl = ""
    /**
     * Guards the OTP request. onEmailTouch clears it before calling sendOtp, and both sendOtp
     * callbacks set it again.
     */
    private var canSubmit = true

    /**
     * Defaults that are sent with every SSO login and register call. readIntentExtras overwrites
     * both for each launch route.
     */
    private var baseDomain: String? = "belretra.com"
    private var domainUrl: String? = "belretra.com"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Labels and menu config are loaded first because setupViews and setupTermsText read them.
        loadStrings()
        loadMenu()

        applyNightMode()
        loadAppOpenCount()
        detectTablet()
        // Must run before setupViews and trackScreen, which both read `from`.
        readIntentExtras()
        setupGoogleSignIn()
        // Also sets `context`, so it has to stay ahead of setupViews, where setupTermsText uses
        // context!!.
        initRetrofit()
        setupViews()
        trackScreen()
    }

    /**
     * Reads the stored night-mode switch. It sets both the process-wide default mode and this
     * activity's local mode, then applies the result to this activity.
     */
    private fun applyNightMode() {
        val nightMode = SharedPrefManager.read("setting_night_mode", false)
        val mode = if (nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        AppCompatDelegate.setDefaultNightMode(mode)
        delegate.localNightMode = mode
        delegate.applyDayNight()
    }

    private fun setupGoogleSignIn() {
        try {
            // requestIdToken makes the returned account carry an ID token, which later goes to the
            // SSO service as `token`. requestEmail supplies the email address that the server
            // checks are keyed on.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .build()

            // enableAutoManage ties the client's connection to this activity's lifecycle; the
            // second `this` is the failure listener. If the build throws, googleApiClient stays
            // null and onGoogleClick then starts nothing.
            googleApiClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
        } catch (e: Exception) {
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }

    /**
     * Uses the `context` field, so it depends on initRetrofit having run.
     */
    private fun showMessage(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Registers a Google account with the SSO service. A successful response goes straight on to
     * loginWithGoogle with the same three values, so a new Google user makes a register call and
     * then a login call. Here `from` is the account email, not the screen origin.
     */
    private fun registerSocial(from: String, id: String, token: String) {
        binding.progressBar.visibility = View.VISIBLE
        try {
            // The fixed literal arguments are passed as they stand. baseDomain and domainUrl come
            // from readIntentExtras.
            val call: Call<JsonElement>? = ssoApi?.socialRegister(
                "g",
                NetworkUtils.getDeviceId(applicationContext),
                from,
                "",
                "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                id,
                token,
                baseDomain,
                domainUrl,
                Constants.userAgentValue
            )

            call?.enqueue(object : Callback<JsonElement> {
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    // takeIf turns a blank label into null, so the elvis moves on to the next
                    // choice. Example: tryRegisterMessage "" and tryAgainMessage "Retry" give
                    // "Retry"; if both are blank, the try_again resource is used.
                    val message = tryRegisterMessage?.takeIf { it.isNotBlank() }
                        ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.try_again)
                    NetworkUtils.showMessage(context, message)
                }

                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    try {
                        binding.progressBar.visibility = View.GONE
                        // Any 2xx status counts as registered. Other statuses only show the retry
                        // text, without reading the error body.
                        if (response.isSuccessful) {
                            loginWithGoogle(from, id, token)
                        } else {
                            val message = tryRegisterMessage?.takeIf { it.isNotBlank() }
                                ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                ?: getString(R.string.try_again)
                            NetworkUtils.showMessage(context, message)
                        }
                    } catch (e: Exception) {
                        val message = tryRegisterMessage?.takeIf { it.isNotBlank() }
                            ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.try_again)
                        NetworkUtils.showMessage(context, message)
                    }
                }
            })
        } catch (e: Exception) {
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }

    /**
     * Builds the consent line under the email form and makes two phrases in it open
     * WebViewActivity.
     */
    private fun setupTermsText() {
        // A blank stored value falls back to the default text, so both phrase searches below can
        // find a match.
        if (termsAndPolicyText.isBlank()) {
            termsAndPolicyText =
                "तसेच नियम व अटी मला मान्य आहेत.आपली प्रायव्हसी पॉलिसी"
        }

        val clickableSpannableTerms = object : ClickableSpan() {
            override fun onClick(view: View) {
                if (NetworkUtils.isNetworkAvailable(this@SignInActivity)) {
                    val url = menu?.appConfig?.termsAndConditionUrl
                    // A non-blank termsUrl from preferences wins over the menu's appConfig value.
                    // If both are missing, the extra is null.
                    val actualTermsUrl = if (!termsUrl.isNullOrBlank()) termsUrl else url
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", actualTermsUrl)
                    intent.putExtra("cat", "Terms and Conditions")
                    startActivity(intent)

                    try {
                        AnalyticsTracker.trackClick(category, "Terms and Conditions", "CLICKED")
                    } catch (e: Exception) {
                        Log.e("Exception", "Error: ${e.message}", e)
                    }
                } else {
                    showMessage(noInternetMessage)
                }
            }
        }

        val clickableSpannablePrivacy = object : ClickableSpan() {
            override fun onClick(view: View) {
                if (NetworkUtils.isNetworkAvailable(this@SignInActivity)) {
                    val url = menu?.appConfig?.privacyPolicyUrl
                    // Same precedence as the terms link: the stored privacyUrl first, then the
                    // menu's privacyPolicyUrl.
                    val actualPrivacyUrl = if (!privacyUrl.isNullOrBlank()) privacyUrl else url
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", actualPrivacyUrl)
                    intent.putExtra("cat", "Privacy Policy")
                    startActivity(intent)

                    try {
                        AnalyticsTracker.trackClick(category, "Privacy Policy", "CLICKED")
                    } catch (e: Exception) {
                        Log.e("Exception", "Error: ${e.message}", e)
                    }
                } else {
                    showMessage(noInternetMessage)
                }
            }
        }

        val spannableString = SpannableString(termsAndPolicyText)
        // context!! needs initRetrofit to have run before this.
        val color = ContextCompat.getColor(context!!, R.color.light_blue_text)
        val foregroundColorSpanTerms = ForegroundColorSpan(color)
        val foregroundColorSpanPrivacy = ForegroundColorSpan(color)
        // indexOf returns -1 when the phrase is absent. Otherwise the range is start to start plus
        // length, end exclusive. Example: a phrase of 10 characters found at index 5 gets the span
        // 5 to 15.
        val startIndexTerms = termsAndPolicyText.indexOf("नियम व अटी")
        val endIndexTerms = startIndexTerms + "नियम व अटी".length
        val startIndexPrivacy = termsAndPolicyText.indexOf("प्रायव्हसी पॉलिसी")
        val endIndexPrivacy = startIndexPrivacy + "प्रायव्हसी पॉलिसी".length

        // The clickable and colour spans share the same ranges, so linked text and coloured text
        // always match. A phrase that the text does not hold gets no span.
        if (startIndexTerms >= 0) spannableString.setSpan(clickableSpannableTerms, startIndexTerms, endIndexTerms, 0)
        if (startIndexPrivacy >= 0) spannableString.setSpan(clickableSpannablePrivacy, startIndexPrivacy, endIndexPrivacy, 0)

        if (startIndexTerms >= 0) spannableString.setSpan(foregroundColorSpanTerms, startIndexTerms, endIndexTerms, 0)
        if (startIndexPrivacy >= 0) spannableString.setSpan(foregroundColorSpanPrivacy, startIndexPrivacy, endIndexPrivacy, 0)
        binding.tvTAndCPrivacyPolicy.text = spannableString
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod, so without
        // this line the colored phrases would not open anything.
        binding.tvTAndCPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * true applies password masking and shows the eye_invisible icon. false shows plain text and
     * the eye_visible icon.
     */
    private fun togglePasswordVisibility(isPasswordVisible: Boolean, view: EditText) {
        if (isPasswordVisible) {
            view.transformationMethod = PasswordTransformationMethod.getInstance()
            setEyeIcon(view, R.drawable.eye_invisible)
        } else {
            view.transformationMethod = HideReturnsTransformationMethod.getInstance()
            setEyeIcon(view, R.drawable.eye_visible)
        }
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        view.setSelection(view.text.length)
    }

    /**
     * Copies every label and URL from SharedPrefManager into fields. It runs once per onCreate, so
     * later changes to the stored values only appear on the next launch.
     */
    private fun loadStrings() {
        continueWithEmail = SharedPrefManager.read("continueWithEmail", "")
        continueWithFacebook = SharedPrefManager.read("continueWithFacebook", "")
        continueWithGoogle = SharedPrefManager.read("continueWithGoogle", "")
        emailHint = SharedPrefManager.read("email", "")
        emailPhoneHint = SharedPrefManager.read("emailPhone", "")
        emailPhoneMessage = SharedPrefManager.read("emailPhoneMessage", "")
        emailPhoneValidMessage = SharedPrefManager.read("emailPhoneValidMessage", "")
        enterPasswordText = SharedPrefManager.read("enterPassword", "")
        forgotPasswordText = SharedPrefManager.read("forgotPassword", "")
        loginText = SharedPrefManager.read("login", "")
        newsLetterText = SharedPrefManager.read("newsLetter", "")
        passwordText = SharedPrefManager.read("password", "")
        policyAlert = SharedPrefManager.read("policyAlert", "")
        privacyText = SharedPrefManager.read("privacy", "")
        privacyUrl = SharedPrefManager.read("privacyUrl", "")
        registerEmailPasswordText = SharedPrefManager.read("registerEmailPassword", "")
        registeredEmail = SharedPrefManager.read("registeredEmail", "")
        termsText = SharedPrefManager.read("terms", "")
        // Gets the same default as the field initializer, so an unset key still leaves searchable
        // text for setupTermsText.
        termsAndPolicyText = SharedPrefManager.read("termsAndPolicy", "तसेच नियम व अटी मला मान्य आहेत.आपली प्रायव्हसी पॉलिसी")
        termsUrl = SharedPrefManager.read("termsUrl", "")
        tryMessage = SharedPrefManager.read("try", "")
        tryRegisterMessage = SharedPrefManager.read("tryRegister", "")
        tryAgainMessage = SharedPrefManager.read("miscellaneousTryAgain", "")
        userEmailMessage = SharedPrefManager.read("userEmail", "इमेलचा वापर करा!")
        loginMessage = SharedPrefManager.read("miscellaneousLoginMessage", "")
        // The elvis covers a null result from read, because this field is non-null.
        noInternetMessage = SharedPrefManager.read(
            "miscellaneousNoInternet",
            "इंटरनेट कनेक्शन उपलब्ध नाही. कृपया इंटरनेट कनेक्शन तपासा",
        ) ?: "इंटरनेट कनेक्शन उपलब्ध नाही. कृपया इंटरनेट कनेक्शन तपासा"
    }

    /**
     * Closes the screen with no exit animation. Every exit path in this class goes through it.
     */
    private fun finishActivity() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Sends the typed email or phone number to generateOtp with "register". The status code
     * decides the flow: 200 with a body starts sign-up, 409 switches the form to password login,
     * and other statuses show an error.
     */
    private fun sendOtp(from: String) {
        binding.progressBar.visibility = View.VISIBLE
        val call = ssoApi?.generateOtp(from, "register")
        call?.enqueue(object : Callback<JsonElement> {
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                // Clears the guard so the user can submit again after a network failure, and
                // brings the social buttons back.
                canSubmit = true
                binding.progressBar.visibility = View.GONE
                binding.tvButtonLogin.visibility = View.GONE
                binding.llSignInWithSocialAccount.visibility = View.VISIBLE
                val message = tryMessage?.takeIf { it.isNotBlank() }
                    ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.try_again)
                NetworkUtils.showMessage(context, message)
            }

            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                binding.progressBar.visibility = View.GONE
                canSubmit = true
                try {
                    if (response.isSuccessful) {
                        // A 2xx status other than 200 lands here. It shows the retry text and also
                        // stores the resource fallback into tryAgainMessage for the rest of the
                        // screen's life.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // Saves the typed value so a later Forgot_Password launch can
                                // prefill it in onResume.
                                SharedPrefManager.write("user_email_address", binding.edittextEmail.text.toString())
                                // The JsonElement's text is parsed again with org.json. If
                                // display_msg is missing, getString throws, the outer catch shows
                                // the retry text, and no navigation happens.
                                val responseString = response.body().toString()
                                val outputJson = JSONObject(responseString)
                                showMessage(HtmlCompat.fromHtml(outputJson.getString("display_msg"), HtmlCompat.FROM_HTML_MODE_LEGACY).toString())

                                // New account: hand over to SignUpActivity with the same origin
                                // and category, and close this screen.
                                userStatus = "New"
                                val intent = Intent(context, SignUpActivity::class.java)
                                intent.putExtra("from", this@SignInActivity.from)
                                intent.putExtra("cat", category)
                                // The story URL is only forwarded for premium_login, so
                                // SignUpActivity can return to the same story.
                                if (this@SignInActivity.from == "premium_login" && storyUrl.isNotEmpty()) {
                                    intent.putExtra("storyUrl", storyUrl)
                                }
                                startActivity(intent)
                                finishActivity()
                            }
                        } else {
                            if (tryAgainMessage.isNullOrEmpty()) tryAgainMessage = getString(R.string.try_again)
                            showMessage(tryAgainMessage)
                        }
                    } else if (response.code() == 409) {
                        // Existing account: switch the form to email and password login
                        SharedPrefManager.write("user_email_address", binding.edittextEmail.text.toString())
                        userStatus = "Existing"
                        binding.tv1.text = userEmailMessage.takeIf { it.isNotBlank() } ?: "इमेलचा वापर करा!"
                        binding.tv2.text = registerEmailPasswordText?.takeIf { it.isNotBlank() } ?: "तुमचा रजिस्टर्ड इमेल आयडी आणि पासवर्ड वापरा"

                        // Converts 15 dp to pixels, and the +0.5 rounds to the nearest pixel.
                        // Example: density 2.0 gives 30.5, which becomes 30 px; density 2.625
                        // gives 39.875, which becomes 39 px.
                        val padding = (15 * resources.displayMetrics.density + 0.5f).toInt()
                        binding.edittextEmail.setPadding(padding, padding, padding, padding)
                        // Clears all of the field's drawables, including the trailing submit icon.
                        // onEmailTouch then measures a zero-width tap zone, so the email field no
                        // longer sends OTP requests in password mode.
                        binding.edittextEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        binding.llSignInWithSocialAccount.visibility = View.GONE
                        binding.tvButtonLogin.visibility = View.VISIBLE
                        binding.relativeLayoutPassword.visibility = View.VISIBLE
                        binding.textviewForgetPassword.visibility = View.VISIBLE
                        binding.checkBoxNewsletter.visibility = View.GONE
                        binding.layoutTermsAndPrivacyPolicy.visibility = View.GONE
                    } else if (response.errorBody() != null) {
                        try {
                            binding.progressBar.visibility = View.GONE
                            binding.tvButtonLogin.visibility = View.GONE
                            binding.llSignInWithSocialAccount.visibility = View.VISIBLE
                            val json = JSONObject(response.errorBody()!!.string())
                            NetworkUtils.showErrorMessage(context, json)
                        } catch (e: Exception) {
                            binding.progressBar.visibility = View.GONE
                            binding.tvButtonLogin.visibility = View.GONE
                            binding.llSignInWithSocialAccount.visibility = View.VISIBLE
                            val message = tryMessage?.takeIf { it.isNotBlank() }
                                ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                ?: getString(R.string.try_again)
                            NetworkUtils.showMessage(context, message)
                        }
                    } else {
                        binding.progressBar.visibility = View.GONE
                        binding.tvButtonLogin.visibility = View.GONE
                        binding.llSignInWithSocialAccount.visibility = View.VISIBLE
                        val message = tryMessage?.takeIf { it.isNotBlank() }
                            ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.try_again)
                        NetworkUtils.showMessage(context, message)
                    }
                } catch (e: Exception) {
                    canSubmit = true
                    binding.progressBar.visibility = View.GONE
                    binding.tvButtonLogin.visibility = View.GONE
                    binding.llSignInWithSocialAccount.visibility = View.VISIBLE
                    val message = tryMessage?.takeIf { it.isNotBlank() }
                        ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.try_again)
                    NetworkUtils.showMessage(context, message)
                }

            }
        })
    }

    /**
     * Reads the launch extras, with missing values becoming "", then sets the domain values for
     * the origin.
     */
    private fun readIntentExtras() {
        intent?.let {
            from = it.getStringExtra("from") ?: ""
            category = it.getStringExtra("cat") ?: ""
            postType = it.getStringExtra("post_type") ?: ""
            postId = it.getStringExtra("post_id") ?: ""
        }

        when (from) {
            "SignIn_Epaper" -> {
                baseDomain = "epaper.belretra.com"
                domainUrl = "epaper.belretra.com"
            }
            "premium_login" -> {
                // Example: a storyUrl of "story/123" gives domainUrl and baseDomain
                // "story/123?is_premium=true". An empty storyUrl gives just "?is_premium=true".
                storyUrl = intent?.extras?.getString("storyUrl") ?: ""
                domainUrl = storyUrl + "?is_premium=true"
                baseDomain = domainUrl
            }
            "multiple_widget" -> {
                // The stored widget list is JSON decoded with Gson. An empty value gives an empty
                // list instead of a parse.
                val json = SharedPrefManager.read("multiple_widget", "")
                val list = json?.takeIf { it.isNotEmpty() }
                    ?.let { Gson().fromJson(it, Array<MultipleWidget>::class.java).toList() }
                    ?: emptyList()

                // The widget is matched by comparing its widgetName with the "cat" extra.
                val widget = list.firstOrNull { it.widgetName == category }
                if (widget != null) {
                    widgetName = widget.widgetName
                }

                // If no widget matches, widgetName stays null and `from` becomes null.
                // openHomeAndFinish then reaches its widgetName branch, because null equals null,
                // and returns RESULT_OK.
                from = widgetName
                baseDomain = "belretra.com"
                domainUrl = "belretra.com"
            }
            else -> {
                baseDomain = "belretra.com"
                domainUrl = "belretra.com"
            }
        }

        loginEditor = getSharedPreferences("login_credential", MODE_PRIVATE).edit()
    }

    /**
     * Called through enableAutoManage when the Google client cannot connect. Failures that have a
     * resolution are left alone.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Show the Play Services error dialog when the failure has no resolution
        if (!connectionResult.hasResolution()) {
            val errorDialog =
                GooglePlayServicesUtil.getErrorDialog(
                    connectionResult.errorCode,
                    this,
                    0,
                )

            errorDialog!!.show()
        }
    }

    /**
     * Leaves the screen after a successful login, routed by the origin passed in. Only
     * initial_screen and user_journey start Home; the other cases just finish, with premium_login
     * also setting a flag and a widget origin also setting RESULT_OK.
     */
    private fun openHomeAndFinish(from: String?) {
        try {
            val intent = Intent(applicationContext, Home::class.java)
            intent.putExtra("from", "splash")
            intent.putExtra("post_type", postType)
            intent.putExtra("post_id", postId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Branches are tried from top to bottom by equality, so the widgetName branch is
            // compared with the current field value only after the fixed strings.
            when (from) {
                "SignIn_Epaper" -> finishActivity()
                "initial_screen" -> {
                    startActivity(intent)
                    finishActivity()
                }
                "user_journey" -> {
                    // Assigning the flags replaces CLEAR_TOP, so Home starts as the root of a new
                    // task and the old task is cleared.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finishActivity()
                }
                "Forgot_Password" -> {
                    if (context is Home) {
                        (context as Home).loadFragment(SettingsFragment(), null)
                    }
                    finishActivity()
                }
                "premium_login" -> {
                    // The same callbackFromSignIn flag is written by onSkipClick and by the back
                    // key in onKeyUp.
                    SharedPrefManager.write("callbackFromSignIn", "true")
                    finishActivity()
                }
                widgetName -> {
                    setResult(RESULT_OK)
                    finishActivity()
                }
                else -> finishActivity()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Handles the Google account chooser's result. The server check decides between registering
     * and then logging in, or logging in directly.
     */
    private fun handleSignInResult(result: GoogleSignInResult) {
        try {
            if (result.isSuccess) {
                val acct: GoogleSignInAccount? = result.signInAccount
                // The local `from` holds the account email and hides the activity field of the
                // same name inside this method and its callbacks.
                val google_id = acct?.id ?: ""
                val from = acct?.email ?: ""
                val token = acct?.idToken ?: ""

                // Without an email there is nothing to check, so the method returns with no
                // message; the finally block still hides the progress bar.
                if (from.isBlank()) return

                // Existing accounts (409) log in directly, new ones are registered first
                val call = ssoApi?.generateOtp(from, "register")
                call?.enqueue(object : Callback<JsonElement> {
                    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                        val message = tryMessage?.takeIf { it.isNotBlank() }
                            ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.try_again)
                        showMessage(message)
                    }

                    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                        binding.progressBar.visibility = View.GONE
                        try {
                            // 200 with a body means the account is unknown to the server, so
                            // registerSocial runs first and then logs in itself.
                            if (response.isSuccessful && response.code() == 200 && response.body() != null) {
                                registerSocial(from, google_id, token)
                            } else if (response.code() == 409) {
                                loginWithGoogle(from, google_id, token)
                            } else {
                                // The server's "detail" text, with HTML removed, is shown when it
                                // parses. Otherwise the retry text is shown.
                                val json = response.errorBody()?.string()
                                val message = if (json != null) {
                                    try {
                                        val detail = JSONObject(json).getString("detail")
                                        HtmlCompat.fromHtml(detail, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                                    } catch (e: JSONException) {
                                        tryMessage?.takeIf { it.isNotBlank() }
                                            ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                            ?: getString(R.string.try_again)
                                    }
                                } else {
                                    tryMessage?.takeIf { it.isNotBlank() }
                                        ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                        ?: getString(R.string.try_again)
                                }
                                showMessage(message)
                            }
                        } catch (e: Exception) {
                            val message = tryMessage?.takeIf { it.isNotBlank() }
                                ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                ?: getString(R.string.try_again)
                            showMessage(message)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            val message = tryMessage?.takeIf { it.isNotBlank() }
                ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                ?: getString(R.string.try_again)
            NetworkUtils.showMessage(context, message)
        } finally {
            // Runs as soon as enqueue returns, before any callback fires. registerSocial and
            // loginWithGoogle show the bar again themselves.
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Sets `context` and creates the SSO interface. If ApiClient gives no Retrofit instance,
     * ssoApi stays null and every ssoApi?. call below silently does nothing.
     */
    private fun initRetrofit() {
        context = this
        val retrofit: Retrofit? = ApiClient.getClient(this)
        ssoApi = retrofit?.create(SsoApiInterface::class.java)
    }

    /**
     * Gson returns null for the empty default, so `menu` stays null when nothing is stored, and
     * every read of it uses safe calls.
     */
    private fun loadMenu() {
        val json = SharedPrefManager.read("menuJson", "")
        menu = Gson().fromJson(json, MenuRoot::class.java)
    }

    /**
     * Applies labels and visibility and attaches every listener. It must run after loadStrings,
     * loadMenu, readIntentExtras and initRetrofit.
     */
    private fun setupViews() {
        binding.progressBar.visibility = View.GONE
        // The exit icon and the skip text are mutually exclusive: only an initial_screen launch
        // shows Skip.
        binding.ivExit.visibility = if (from == "initial_screen") View.GONE else View.VISIBLE
        binding.tvSkip.visibility = if (from == "initial_screen") View.VISIBLE else View.GONE

        binding.ivExit.setOnClickListener { view -> onBackClick(view) }
        binding.tvSkip.setOnClickListener { view -> onSkipClick(view) }

        // This label can be replaced later by the 409 branch of sendOtp or by onResume.
        if (!registeredEmail.isNullOrBlank()) binding.tv2.text = registeredEmail

        // Only entries with the login_key "facebook" or "google" change anything. A missing entry
        // or a null menu leaves that row as the layout defines it.
        menu?.login_methods?.forEach { login_methods ->
            if (login_methods != null && login_methods.login_key == "facebook") {
                binding.llSignInWithFacebook.visibility =
                    if (login_methods.login_active!!.lowercase(Locale.ROOT) == "yes") View.VISIBLE else View.GONE
                if (!continueWithFacebook.isNullOrBlank()) binding.tvSignInWithFacebook.text = continueWithFacebook
            } else if (login_methods != null && login_methods.login_key == "google") {
                binding.llSignInWithGoogle.visibility =
                    if (login_methods.login_active!!.lowercase(Locale.ROOT) == "yes") View.VISIBLE else View.GONE

                if (!continueWithGoogle.isNullOrBlank()) binding.tvSignInWithGoogle.text = continueWithGoogle
            }
        }

        binding.llSignInWithFacebook.setOnClickListener { view -> onFacebookClick(view) }
        binding.llSignInWithGoogle.setOnClickListener { view -> onGoogleClick(view) }
        if (!continueWithEmail.isNullOrBlank()) binding.tvContinueWithEmailTxt.text = continueWithEmail
        if (!emailPhoneHint.isNullOrBlank()) binding.textviewEdittext.text = emailPhoneHint
        if (!emailHint.isNullOrBlank()) binding.edittextEmail.hint = emailHint
        if (!newsLetterText.isNullOrBlank()) binding.checkBoxNewsletter.text = newsLetterText

        binding.edittextEmail.setOnTouchListener { view, motionEvent -> onEmailTouch(view, motionEvent) }

        loginText?.takeIf { it.isNotBlank() }?.let { binding.tvButtonLogin.text = it }

        binding.tvButtonLogin.setOnClickListener { view -> onLoginClick(view) }

        if (!passwordText.isNullOrBlank()) binding.textviewPassword.text = passwordText
        if (!enterPasswordText.isNullOrBlank()) binding.edittextPassword.hint = enterPasswordText

        // A one-element array works as a mutable box that the touch lambda captures, so the shown
        // or hidden state lasts for the life of the activity.
        val isPasswordVisible = booleanArrayOf(false)
        binding.edittextPassword.setOnTouchListener { view, motionEvent -> onPasswordTouch(isPasswordVisible, view, motionEvent) }
        if (!forgotPasswordText.isNullOrBlank()) binding.textviewForgetPassword.text = forgotPasswordText

        binding.textviewForgetPassword.setOnClickListener { view -> onForgotPasswordClick(view) }

        // Runs last because it needs `context` and the loaded terms text.
        setupTermsText()
    }


    /**
     * Starts the Google account chooser with request code 1003, which onActivityResult handles.
     * With a null client, only the analytics click is recorded.
     */
    private fun onGoogleClick(v: View?) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            googleApiClient?.let {
                val signInIntent = Auth.GoogleSignInApi.getSignInIntent(it)
                startActivityForResult(signInIntent, 1003)
            }
            try {
                AnalyticsTracker.trackClick(category, "Sign In With Google", "CLICKED")
            } catch (e: Exception) {
                Log.e("Exception", "Error: ${e.message}", e)
            }
        } else {
            showMessage(noInternetMessage)
        }
    }

    // A tap on the trailing icon of the email field submits the email or phone number
    private fun onEmailTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // The tap counts only when it is within the end drawable's width from the field's
                // right edge. Example: right 1000 with a 60 px icon accepts rawX of 940 or more;
                // with no drawable the width is 0.
                if (event.rawX >= (binding.edittextEmail.right - (binding.edittextEmail.compoundDrawables.getOrNull(2)?.intrinsicWidth ?: 0))) {
                    val email = binding.edittextEmail.text?.toString()?.trim()
                    if (email.isNullOrEmpty()) {
                        if (emailPhoneMessage?.isNotBlank() == true) {
                            showMessage(emailPhoneMessage)
                        } else {
                            showMessage(getString(R.string.enter_your_email))
                        }
                    } else if (NetworkUtils.isValidEmail(email) || NetworkUtils.isValidMobile(email)) {
                        // The newsletter choice is stored before the consent check, so it is saved
                        // even when consent is missing.
                        SharedPrefManager.write("api_to_subscribe_news_letter", binding.checkBoxNewsletter.isChecked)
                        val state = binding.checkBoxTermsAndPrivacyPolicy.isChecked

                        if (state) {
                            // Once consent is given and a submit starts, the checkbox is locked
                            // and never re-enabled on this screen.
                            binding.checkBoxTermsAndPrivacyPolicy.isEnabled = false
                            if (NetworkUtils.isNetworkAvailable(this)) {
                                // canSubmit blocks a second OTP request while one is in flight.
                                // sendOtp's onResponse and onFailure set it back to true.
                                if (canSubmit) {
                                    canSubmit = false
                                    sendOtp(email)
                                }
                            } else {
                                showMessage(noInternetMessage)
                            }
                        } else {
                            if (policyAlert.isNullOrBlank()) {
                                showMessage("Please agree to the Privacy Policy and Terms and Conditions")
                            } else {
                                showMessage(policyAlert)
                            }
                        }
                        // Returning true consumes the touch only after a valid value was handled.
                        // An invalid value returns false, so the field still handles the tap
                        // normally.
                        return true
                    } else {
                        if (emailPhoneValidMessage.isNullOrBlank()) {
                            showMessage(getString(R.string.enter_email_not_valid))
                        } else {
                            showMessage(emailPhoneValidMessage)
                        }
                        return false
                    }
                }
                return false
            }
        }
        return false
    }

    /**
     * Password login for an account that sendOtp found to exist. It checks connectivity, empty
     * fields and format, in that order, before loginWithEmail.
     */
    private fun onLoginClick(v: View?) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val email = binding.edittextEmail.text.toString().trim()
            val password = binding.edittextPassword.text.toString().trim()
            if (email.isEmpty()) {
                if (emailPhoneValidMessage.isNullOrBlank()) {
                    showMessage(getString(R.string.enter_your_email))
                } else {
                    showMessage(emailPhoneValidMessage)
                }
                return
            }
            if (password.isEmpty()) {
                if (enterPasswordText.isNullOrBlank()) {
                    showMessage(getString(R.string.enter_your_password))
                } else {
                    showMessage(enterPasswordText)
                }
                return
            }
            // A phone number must be exactly 10 characters here. Example: "9876543210" passes if
            // isValidMobile accepts it, while an 11-character number is rejected even if
            // isValidMobile accepts it.
            if (NetworkUtils.isValidEmail(email) || (email.length == 10 && NetworkUtils.isValidMobile(email))) {
                loginWithEmail()
            } else {
                if (!emailPhoneValidMessage.isNullOrBlank()) {
                    showMessage(emailPhoneValidMessage)
                } else {
                    showMessage(getString(R.string.enter_your_email))
                }
            }
        } else {
            showMessage(noInternetMessage)
        }
    }

    /**
     * Toggles password visibility when the tap lands on the end drawable, using the shared box
     * from setupViews.
     */
    private fun onPasswordTouch(isToggled: BooleanArray, v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Same right-edge hit test as the email field, but using the drawable's bounds width.
            // Example: right 1000 with bounds width 48 accepts rawX of 952 or more.
            if (event.rawX >= (binding.edittextPassword.right - binding.edittextPassword.compoundDrawables[2]?.bounds?.width()!!)) {
                isToggled[0] = !isToggled[0]
                togglePasswordVisibility(isToggled[0], binding.edittextPassword)
                return true
            }
        }
        return false
    }

    /**
     * Opens the password reset screen with the same origin, category and, for premium_login, story
     * URL, then closes this screen. The analytics calls after finish still run, because finish
     * does not stop this method.
     */
    private fun onForgotPasswordClick(v: View?) {
        val intent = Intent(context, ForgetPasswordActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("cat", category)
        if (from == "premium_login" && storyUrl.isNotEmpty()) {
            intent.putExtra("storyUrl", storyUrl)
        }
        startActivity(intent)
        finishActivity()

        try {
            AnalyticsTracker.trackClick(category, "Sign Up", "CLICKED")
            val eventValues = ArrayList<EventModel>()
            Analytics.logEvent(context ?: this, "Forgot_password", eventValues)
        } catch (e: Exception) {
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }

    private fun onBackClick(v: View?) {
        finishActivity()
    }

    /**
     * The stored open count is read again as a string for the event value, separately from the
     * appOpenCount field.
     */
    private fun onSkipClick(v: View?) {
        try {
            val appOpenCount = SharedPrefManager.read("app_open_count", "0")
            AnalyticsTracker.trackEvent("Login_Skip", "Count", appOpenCount ?: "")
            if (from == "initial_screen") {
                val intent = Intent(applicationContext, Home::class.java)
                intent
                    .putExtra("from", "splash")
                    .putExtra("post_type", postType)
                    .putExtra("post_id", postId)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else if (from == "premium_login") {
                SharedPrefManager.write("callbackFromSignIn", "true")
            }
            finishActivity()
        } catch (e: Exception) {

        }
    }

    /**
     * Opens LoginWithFacebook with request code 102. The newsletter choice is stored at the same
     * time, because loginWithEmail and the Facebook path do not read the checkbox later.
     */
    private fun onFacebookClick(v: View?) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val intent = Intent(context, LoginWithFacebook::class.java)
            intent.putExtra("from", "Sign In")
            startActivityForResult(intent, facebookRequestCode)

            try {
                AnalyticsTracker.trackClick(category, "Sign In With Facebook", "CLICKED")
            } catch (e: Exception) {
                Log.e("Exception", "Error: ${e.message}", e)
            }

            try {
                val checked = binding.checkBoxNewsletter.isChecked
                SharedPrefManager.write("api_to_subscribe_news_letter", checked)
            } catch (e: Exception) {
                Log.e("Exception", "Error: ${e.message}", e)
            }
        } else {
            showMessage(noInternetMessage)
        }
    }

    /**
     * Routes results by request code: 1003 is Google, 102 is Facebook, and 1004 with RESULT_OK
     * goes straight to openHomeAndFinish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1004 -> {
                if (resultCode == RESULT_OK) {
                    openHomeAndFinish(from)
                }
            }

            1003 -> {
                // Only reachable after onGoogleClick started request 1003, which it does only when
                // googleApiClient is non-null.
                val client: GoogleApiClient = googleApiClient!!
                if (client.isConnected) {
                    val signInApi: GoogleSignInApi = Auth.GoogleSignInApi
                    // Signs the client out of the chosen Google account. The result being parsed
                    // below is read from `data`, not from the client, so signing out does not lose
                    // it.
                    signInApi.signOut(googleApiClient!!)
                }
                googleApiClient?.let { g ->
                    if (!g.isConnecting) g.connect()
                }

                // A missing intent or an unreadable result shows the retry text and skips the
                // server check.
                data?.let {
                    val result = Auth.GoogleSignInApi.getSignInResultFromIntent(it)
                    if (result != null) handleSignInResult(result)
                    else NetworkUtils.showMessage(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.try_again))
                } ?: run {
                    NetworkUtils.showMessage(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.try_again))
                }
            }

            facebookRequestCode -> {
                // Facebook success is judged by a non-empty bearer_token in the login_credential
                // preferences, not by resultCode.
                val sharedPreferences = getSharedPreferences("login_credential", MODE_PRIVATE)
                val token = sharedPreferences.getString("bearer_token", "")
                if (token != "") {
                    openHomeAndFinish(from)
                    try {
                        AnalyticsTracker.trackLogin(
                            "Sign_in_with_FB",
                            binding.edittextEmail.text.toString(),
                            from,
                            userStatus,
                            loginType,
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Releasing the back key sets the callbackFromSignIn flag and closes the screen for every
     * origin, including those that openHomeAndFinish treats differently.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("callbackFromSignIn", "true")
            finishActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * For a Forgot_Password launch, the existing-user form is applied again on every resume, and
     * the email saved by sendOtp is filled in.
     */
    override fun onResume() {
        super.onResume()
        if (from == "Forgot_Password") {
            userStatus = "Existing"
            binding.tv1.text = userEmailMessage.takeIf { it.isNotBlank() } ?: "इमेलचा वापर करा!"
            binding.tv2.text = registerEmailPasswordText?.takeIf { it.isNotBlank() } ?: "तुमचा रजिस्टर्ड इमेल आयडी आणि पासवर्ड वापरा"
            binding.llSignInWithSocialAccount.visibility = View.GONE
            binding.tvButtonLogin.visibility = View.VISIBLE
            binding.relativeLayoutPassword.visibility = View.VISIBLE
            binding.textviewForgetPassword.visibility = View.VISIBLE
            binding.checkBoxNewsletter.visibility = View.GONE
            binding.layoutTermsAndPrivacyPolicy.visibility = View.GONE
            // The field is only prefilled when a non-empty stored address exists.
            if (SharedPrefManager.read("user_email_address", "") != null
                && SharedPrefManager.read("user_email_address", "") != "") {
                binding.edittextEmail.setText(SharedPrefManager.read("user_email_address", ""))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Connects the client on each start; onConnectionSuspended also reconnects.
        googleApiClient?.connect()
    }

    /**
     * Logs in with the typed email or phone number and password. On success it saves the login,
     * leaves through openHomeAndFinish, and then records the login in analytics.
     */
    private fun loginWithEmail() {
        var call: Call<JsonElement>? = null
        NetworkUtils.hideKeyboard(this)
        binding.progressBar.visibility = View.VISIBLE

        try {
            call = ssoApi?.loginWithEmail(
                binding.edittextEmail.text.toString(),
                NetworkUtils.encrypt(binding.edittextPassword.text.toString()),
                binding.edittextPassword.text.toString(),
                "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                "w",
                NetworkUtils.getDeviceId(context),
                baseDomain,
                domainUrl,
                Constants.userAgentValue
            )

            call?.enqueue(object : Callback<JsonElement> {
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    val message = tryMessage?.takeIf { it.isNotBlank() }
                        ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.try_again)
                    NetworkUtils.showMessage(context, message)
                }

                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    binding.progressBar.visibility = View.GONE
                    var email = ""
                    try {
                        if (!response.isSuccessful) {
                            // A non-2xx response with an error body shows the server's error
                            // through showErrorMessage. If the body is not JSON, the retry text is
                            // shown.
                            if (response.errorBody() != null) {
                                try {
                                    val errorBody = response.errorBody()
                                    val json = errorBody?.string()
                                    val obj = json?.let { JSONObject(it) }
                                    NetworkUtils.showErrorMessage(context, obj)
                                } catch (_: Exception) {
                                    val message = tryMessage?.takeIf { it.isNotBlank() }
                                        ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                        ?: getString(R.string.try_again)
                                    NetworkUtils.showMessage(context, message)
                                }
                                return
                            }
                            val message = tryMessage?.takeIf { it.isNotBlank() }
                                ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                ?: getString(R.string.try_again)
                            showMessage(message)
                            return
                        }
                        // A successful response with no body ends quietly, with the progress bar
                        // already hidden and the screen still open.
                        val user = response.body() ?: return
                        email = binding.edittextEmail.text.toString()

                        // The typed value is stored as the user's email, together with the origin,
                        // before the screen closes.
                        NetworkUtils.saveLoginDetails(context, user, email, "Logged in via Email", from)

                        openHomeAndFinish(from)

                    } catch (_: Exception) {
                        val message = tryMessage?.takeIf { it.isNotBlank() }
                            ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.try_again)
                        showMessage(message)
                        return
                    }
                    // Reached only after a successful login without exceptions; every earlier path
                    // returns first.
                    try {
                        AnalyticsTracker.trackLogin(
                            if (NetworkUtils.isValidEmail(email)) "Sign_in_with_email" else "Sign_in_with_mobile",
                            email,
                            from,
                            userStatus,
                            loginType,
                        )
                    } catch (_: Exception) {
                    }
                }
            })
        } catch (e: Exception) {
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }

    /**
     * Logs in with a Google account, where `from` is the account email, `id` is the Google account
     * id and `token` is its ID token. It is called by handleSignInResult for a known account and
     * by registerSocial after registration.
     */
    private fun loginWithGoogle(from: String, id: String, token: String) {
        binding.progressBar.visibility = View.VISIBLE
        var call: Call<JsonElement>? = null

        try {
            // The newsletter choice is stored before the request. Any exception is ignored so the
            // login still proceeds.
            SharedPrefManager.write("api_to_subscribe_news_letter", binding.checkBoxNewsletter.isChecked)
        } catch (_: Exception) {}

        try {
            call = ssoApi?.loginSocial(
                NetworkUtils.getDeviceId(context),
                from,
                "",
                "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}",
                "g",
                id,
                token,
                baseDomain,
                domainUrl,
                Constants.userAgentValue
            )

            call?.enqueue(object : Callback<JsonElement> {
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    val message = tryMessage?.takeIf { it.isNotBlank() }
                        ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.try_again)
                    NetworkUtils.showMessage(context, message)
                }

                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    // The body is read before the success check. It is only used on the success
                    // path.
                    val user = response.body()
                    binding.progressBar.visibility = View.GONE
                    try {
                        if (!response.isSuccessful) {
                            if (response.errorBody() != null) {
                                try {
                                    val obj = response.errorBody()?.string()
                                    val json = obj?.let { JSONObject(it) }
                                    NetworkUtils.showErrorMessage(context, json)
                                } catch (_: Exception) {
                                    val message = tryMessage?.takeIf { it.isNotBlank() }
                                        ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                        ?: getString(R.string.try_again)
                                    NetworkUtils.showMessage(context, message)
                                }
                                return
                            }
                            val message = tryMessage?.takeIf { it.isNotBlank() }
                                ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                                ?: getString(R.string.try_again)
                            NetworkUtils.showMessage(context, message)
                            return
                        }
                        // The account email goes in the email slot and the screen origin in the
                        // origin slot. Swapping the two `from` values would store the wrong data.
                        NetworkUtils.saveLoginDetails(context, user, from, "Logged in via Google", this@SignInActivity.from)

                        openHomeAndFinish(this@SignInActivity.from)

                    } catch (_: Exception) {
                        val message = tryMessage?.takeIf { it.isNotBlank() }
                            ?: tryAgainMessage?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.try_again)
                        NetworkUtils.showMessage(context, message)
                        return
                    }
                    try {
                        // As with email login, the login is recorded only after a successful save
                        // and exit.
                        AnalyticsTracker.trackLogin(
                            "Sign_in_with_Google",
                            from,
                            this@SignInActivity.from,
                            userStatus,
                            loginType,
                        )
                    } catch (_: Exception) {
                    }
                }
            })
        } catch (e: Exception) {
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }

    /**
     * The stored count is kept as a string and converted here.
     */
    private fun loadAppOpenCount() {
        appOpenCount = SharedPrefManager.read("app_open_count", "0").toInt()
    }

    private fun trackScreen() {
        try {
            // The screen view is reported with `from` as it stands after readIntentExtras.
            AnalyticsTracker.trackScreen(context, from, null, null, null)
        } catch (e: Exception) {
            Log.e("Exception", "Error: ${e.message}", e)
        }
    }

    /**
     * Only changes loginType, the device value that trackLogin reports.
     */
    private fun detectTablet() {
        if (Analytics.isTablet(this)) {
            loginType = "Tablet"
        }
    }

    private fun setEyeIcon(v: EditText, drawableRes: Int) {
        val d = ContextCompat.getDrawable(v.context, drawableRes)
        // Setting the relative drawables to null clears the start, top and bottom icons, leaving
        // only the new end icon.
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, d, null)
    }

    override fun onConnected(bundle: Bundle?) {}
    /**
     * Reconnects after a suspension; onConnected needs no work because sign-in starts from
     * onGoogleClick.
     */
    override fun onConnectionSuspended(cause: Int) {
        googleApiClient?.connect()
    }

    companion object
}
