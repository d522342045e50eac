/*
 * Runs the sign-in screen, which offers email or phone login, Google and Facebook sign-in, and a
 * registration check that sends an OTP. onCreate loads the stored labels, the intent extras, the
 * menu JSON, the Google client and the SSO Retrofit interface, and then setupViews wires the
 * controls according to `from`. On the email path, a tap on the end icon of the email field calls
 * generateOtp: a 200 response opens SignUpActivity, and a 409 switches the screen to a password
 * form whose button calls loginWithEmail. Google sign-in returns with request code 1003 and runs
 * the same OTP probe, which leads to socialRegister then loginSocial for a 200, or straight to
 * loginSocial for a 409. Facebook sign-in is handed to LoginWithFacebook, and its success is read
 * from the bearer_token in the login_credential preferences. Every successful login ends in
 * handleLoginResult, which uses `from` to choose where to go next.
 */
package com.belretra.android.kotlin.introduction.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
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
import app.ads.AppConfigLoader
import com.belretra.android.utility.Constants
import app.ads.NetworkUtils
import app.analytics.Analytics
import network.ApiClient
import app.binding.ActivitySignInBinding
import app.epaper.SettingsFragment
import tracking.AnalyticsTracker
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.Gson
import com.belretra.android.R
import com.belretra.android.activity.ForgetPasswordActivity
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignUpActivity
import com.belretra.android.activity.WebViewActivity
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.MultipleWidget
import com.belretra.android.appmodels.model.menu.MenuRoot
import com.belretra.android.appmodels.userjourney.ScreenData
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.users.LoginWithFacebook
import com.belretra.android.utility.SharedPrefManager
import com.google.gson.JsonElement
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * The activity is its own GoogleApiClient connection listener because setupGoogleSignIn passes
 * `this` to enableAutoManage, which sends failures to onConnectionFailed.
 */
class UserJourneyLoginActivity : AppCompatActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * This stays null if the builder in setupGoogleSignIn throws. The Google button then launches
     * nothing, but it still logs its click.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * onCreate assigns this before calling any helper, because every helper and network callback
     * uses it for toasts, intents and SharedPrefManager calls.
     */
    private lateinit var context: Context
    /**
     * This stays null when ApiClient.getClient returns null. Every request uses `?.`, so in that
     * case no request is sent and no callback runs.
     */
    private var ssoApi: SsoApiInterface? = null
    private var binding: ActivitySignInBinding? = null
    private var prefsEditor: SharedPreferences.Editor? = null
    private var menuRoot: MenuRoot? = null
    /**
     * The routing key. setupViews, handleLoginResult, onResume and the exit button compare it with
     * "initial_screen", "user_journey", "premium_login", "SignIn_Epaper", "Forgot_Password" or
     * multipleWidgetName. A missing extra becomes "".
     */
    private var from: String? = ""
    private var category: String? = ""
    private var postType: String? = ""
    private var postId: String? = ""
    private var loginLabel: String? = null

    /**
     * Sent as the last argument of every trackLogin call. detectTablet changes it to "Tablet".
     */
    private var deviceType: String? = "Phone"
    /**
     * Reported to trackLogin. It becomes "Existing" when the OTP request returns 409 or when
     * onResume runs in the Forgot_Password mode, and it is set back to "New" on a 200 OTP
     * response.
     */
    private var userStatus: String = "New"
    /**
     * Guards against a second OTP request while one is in flight. The touch handler clears it
     * before calling sendRegistrationOtp, and every callback path of that request sets it back to
     * true.
     */
    private var canSubmit: Boolean = true
    /**
     * Sent as the domain arguments of the SSO calls. loginWithEmail passes domain in both domain
     * positions, while the Google calls pass domain and then siteDomain.
     */
    private var domain: String? = "newsportal.example"
    private var siteDomain: String? = "newsportal.example"
    /**
     * Only the exact, case-sensitive value "YES" shows the skip button in the user_journey mode.
     * Any other stored value hides it.
     */
    private var loginSkippable : String = "YES"

    /**
     * Parsed from a string preference by loadAppOpenCount. The exit button reads the raw string
     * again for its own analytics call.
     */
    private var appOpenCount: Int = 0

    /**
     * Filled only when the screen was not opened through the widget route. The previous button
     * sends it back to InterestSelectionActivity so that screen can rebuild its state.
     */
    private var screenData: ScreenData? = null
    /**
     * Stays null unless `from` was "MultipleWidget" and a stored widget's name matched the "cat"
     * extra.
     */
    private var multipleWidgetName: String? = null
    /**
     * The label fields from here to terms are read from SharedPrefManager with an empty default. A
     * blank value leaves the layout's own text or hint in place, because each is applied only
     * after an isNotBlank check.
     */
    private var continueWithEmail: String? = null
    private var continueWithFacebook: String? = null
    private var continueWithGoogle: String? = null
    private var email: String? = null
    private var emailPhone: String? = null
    private var emailPhoneMessage: String? = null
    private var emailPhoneValidMessage: String? = null
    private var enterPassword: String? = null
    private var forgotPassword: String? = null
    private var newsLetter: String? = null
    private var password: String? = null
    private var policyAlert: String? = null
    private var privacy: String? = null
    private var registerEmailPassword: String? = null
    private var registeredEmail: String? = null
    private var terms: String? = null
    /**
     * The request code for the Facebook flow. Google sign-in uses the literal 1003, and
     * onActivityResult tells the two apart.
     */
    private val loginRequestCode = 102

    /**
     * privacyUrl and termsUrl win over the menu's appConfig URLs when they are not blank.
     */
    private var privacyUrl: String? = null
    private var tryRegisterMessage: String? = null
    private var miscLoginMessage: String? = null
    private var tryAgainMessage: String? = null

    private var termsUrl: String? = null
    /**
     * The default contains both phrases that setupTermsSpans looks for with indexOf, so the
     * built-in fallback always gets both links.
     */
    private var termsAndPolicy: String = "तसेच नियम व अटी मला मान्य आहेत.आपली प्रायव्हसी पॉलिसी"
    private var userEmailMessage: String = "इमेलचा वापर करा!"
    private var tryMessage: String? = null
    /**
     * Kept non-null. loadStoredStrings re-applies the same default with `?:` in case the
     * preference read yields null.
     */
    private var noInternetMessage: String = "इंटरनेट कनेक्शन उपलब्ध नाही. कृपया इंटरनेट कनेक्शन तपासा"

/**
 * Every exit from this screen goes through here: it finishes the activity and turns off the exit
 * transition.
 */
private fun closeScreen() {
    finish()
    overridePendingTransition(0, 0)
}
    /**
     * onCreate calls this after loadStoredStrings and before loadScreenData, which relies on the
     * multipleWidgetName it may set.
     */
    private fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            from = intent.getStringExtra("from") ?: ""
            category = intent.getStringExtra("cat") ?: ""
            postType = intent.getStringExtra("post_type") ?: ""
            postId = intent.getStringExtra("post_id") ?: ""
        }
        // The widget route. The stored "multiple_widget" JSON array is searched for the entry
        // whose widgetName equals the "cat" extra, and `from` is replaced by that name. For
        // example, cat "Sports" with a stored widget named "Sports" gives from = "Sports".
        if (from == "MultipleWidget") {
            val multipleWidgetJson = SharedPrefManager.read("multiple_widget", "")
            val multipleWidgetLists = if (!multipleWidgetJson.isNullOrEmpty()) {
                // A JSON array that Gson turns into null becomes an empty list, so the find below
                // simply matches nothing.
                Gson().fromJson(multipleWidgetJson, Array<MultipleWidget>::class.java)?.toList() ?: emptyList()
            } else {
                emptyList()
            }
            val multipleWidgetPosition = multipleWidgetLists.find { it.widgetName == category }
            if (multipleWidgetPosition != null) {
                multipleWidgetName = multipleWidgetPosition.widgetName
            }
            // This runs even when nothing matched, so `from` becomes null. setupViews and
            // handleLoginResult then take their multipleWidgetName branch, because null == null.
            from = multipleWidgetName
        }
        // The same file onActivityResult reads bearer_token from.
        this.prefsEditor = this.getSharedPreferences("login_credential", MODE_PRIVATE).edit()
    }

    // ── loadScreenData ────────────────────────────────────────────────────────

    private fun loadScreenData() {
        // This is skipped on the widget route, where from equals multipleWidgetName. Otherwise the
        // parcel is kept only if it is really a ScreenData, so a missing extra or one of another
        // type leaves screenData null.
        if (from != multipleWidgetName) {
            val data = getIntent().getParcelableExtra<Parcelable>("interest_screen_data")
            if (data is ScreenData) {
                screenData = data
            }
        }
        // Defaults to "YES", so the skip button shows in the user_journey mode until some other
        // value is stored.
        loginSkippable = SharedPrefManager.read("isLoginSkippable","YES")
    }

    // ── loadStoredStrings ─────────────────────────────────────────────────────

    private fun loadStoredStrings() {
        // All labels must be loaded before setupViews and setupTermsSpans, which copy them into
        // the views once and do not read them again.
        continueWithEmail      = SharedPrefManager.read("continueWithEmail", "")
        continueWithFacebook   = SharedPrefManager.read("continueWithFacebook", "")
        continueWithGoogle     = SharedPrefManager.read("continueWithGoogle", "")
        email                  = SharedPrefManager.read("email", "")
        emailPhone             = SharedPrefManager.read("emailPhone", "")
        emailPhoneMessage      = SharedPrefManager.read("emailPhoneMessage", "")
        emailPhoneValidMessage = SharedPrefManager.read("emailPhoneValidMessage", "")
        enterPassword          = SharedPrefManager.read("enterPassword", "")
        forgotPassword         = SharedPrefManager.read("forgotPassword", "")
        loginLabel             = SharedPrefManager.read("login", "")
        newsLetter             = SharedPrefManager.read("newsLetter", "")
        password               = SharedPrefManager.read("password", "")
        policyAlert            = SharedPrefManager.read("policyAlert", "")
        privacy                = SharedPrefManager.read("privacy", "")
        privacyUrl             = SharedPrefManager.read("privacyUrl", "")
        registerEmailPassword  = SharedPrefManager.read("registerEmailPassword", "")
        registeredEmail        = SharedPrefManager.read("registeredEmail", "")
        terms                  = SharedPrefManager.read("terms", "")
        // Unlike most labels, this one has a non-empty default, so setupTermsSpans always has text
        // to span even on a fresh install.
        termsAndPolicy = SharedPrefManager.read("termsAndPolicy", "तसेच नियम व अटी मला मान्य आहेत.आपली प्रायव्हसी पॉलिसी")
        termsUrl               = SharedPrefManager.read("termsUrl", "")
        tryMessage             = SharedPrefManager.read("try", "")
        tryRegisterMessage     = SharedPrefManager.read("tryRegister", "")
        miscLoginMessage       = SharedPrefManager.read("miscellaneousLoginMessage", "")
        // The 409 OTP response and onResume fall back to the same literal when this is blank.
        userEmailMessage       = SharedPrefManager.read("userEmail", "इमेलचा वापर करा!")
        tryAgainMessage        = SharedPrefManager.read("miscellaneousTryAgain", "")
        // The `?:` after the read keeps this field non-null, so the no-internet toast never shows
        // null text.
        noInternetMessage      = SharedPrefManager.read("miscellaneousNoInternet", "इंटरनेट कनेक्शन उपलब्ध नाही. कृपया इंटरनेट कनेक्शन तपासा") ?: "इंटरनेट कनेक्शन उपलब्ध नाही. कृपया इंटरनेट कनेक्शन तपासा"
    }

    // ── logLoginScreen ────────────────────────────────────────────────────────

    private fun logLoginScreen() {
        // Uses `from`, so it must run after readIntentExtras. Tracking errors are only logged and
        // never block the screen.
        try {
            AnalyticsTracker.trackScreen(context, from, null, null, null)
        } catch (e: Exception) {
            Log.e("Exception", "Error: " + e.message, e)
        }
    }

    // ── loadAppOpenCount ──────────────────────────────────────────────────────

    private fun loadAppOpenCount() {
        // The count is stored as a string with "0" as its default, so a fresh install gives 0.
        val count = SharedPrefManager.read("app_open_count", "0")
        appOpenCount = count.toInt()
    }

    // ── detectTablet ──────────────────────────────────────────────────────────

    private fun detectTablet() {
        // Only switches from the "Phone" default to "Tablet". Nothing here switches it back.
        if (Analytics.isTablet(this)) {
            deviceType = "Tablet"
        }
    }

    // ── applyNightMode ────────────────────────────────────────────────────────

    private fun applyNightMode() {
        // Sets the app-wide default and this activity's local mode, and then applyDayNight applies
        // the choice at once. onCreate calls this after setContentView.
        val mode = if (SharedPrefManager.read("setting_night_mode", false)) AppCompatDelegate.MODE_NIGHT_YES
        else AppCompatDelegate.MODE_NIGHT_NO
        AppCompatDelegate.setDefaultNightMode(mode)
        getDelegate().setLocalNightMode(mode)
        getDelegate().applyDayNight()
    }

    // ── loadMenu ──────────────────────────────────────────────────────────────

    private fun loadMenu() {
        // The stored menu supplies the login_methods list that setupViews uses to show or hide the
        // social buttons, and the appConfig URLs for the terms links.
        val menu = SharedPrefManager.read("menuJson", "")
        // An empty menuJson makes Gson return null, so menuRoot stays null. The terms and privacy
        // links then fall back to the stored URLs only.
        menuRoot = Gson().fromJson(menu, MenuRoot::class.java)
    }

    // ── initSsoApi ────────────────────────────────────────────────────────────

    private fun initSsoApi() {
        // Needs `context`, which onCreate has already set. If no Retrofit client comes back,
        // ssoApi stays null.
        val retrofit = ApiClient.getClient(context)
        ssoApi = retrofit?.create(SsoApiInterface::class.java)
    }

    // ── setupGoogleSignIn ─────────────────────────────────────────────────────

    private fun setupGoogleSignIn() {
        try {
            // Asks for an ID token for the client ID from resources, plus the email. The account
            // ID, email and token are later passed to the SSO register and login calls.
            val sGOO = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail().build()
            // enableAutoManage ties the client to this activity's lifecycle and sends unresolved
            // connection failures to onConnectionFailed.
            googleApiClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, sGOO).build()
        } catch (e: Exception) {
            Log.e("Exception", "Error: " + e.message, e)
        }
    }

    // ── setupViews ────────────────────────────────────────────────────────────

    private fun setupViews() {
        // The spinner stays hidden until a network request starts.
        binding?.progressBar?.visibility = View.GONE

        // There are four layout modes: initial_screen shows only the exit icon, user_journey shows
        // the bottom bar with an optional skip, the widget route shows back and exit, and any
        // other value shows only back.
        if (from == "initial_screen") {
            binding?.ivBack?.visibility              = View.GONE
            binding?.ivExit?.visibility              = View.VISIBLE
            binding?.layoutBottom?.visibility  = View.GONE
        } else if(from == "user_journey") {
            binding?.ivBack?.visibility              = View.GONE
            binding?.ivExit?.visibility              = View.GONE
            binding?.layoutBottom?.visibility  = View.VISIBLE
            if(loginSkippable == "YES"){
                binding?.tvSkip?.visibility  = View.VISIBLE
            }else{
                binding?.tvSkip?.visibility  = View.GONE
            }
        } else if(from == multipleWidgetName){
            binding?.ivBack?.visibility              = View.VISIBLE
            binding?.ivExit?.visibility              = View.VISIBLE
            binding?.layoutBottom?.visibility  = View.GONE
            binding?.tvSkip?.visibility  = View.GONE
            binding?.ivPrevious?.visibility  = View.GONE
        }
        else {
            binding?.ivBack?.visibility              = View.VISIBLE
            binding?.ivExit?.visibility              = View.GONE
            binding?.layoutBottom?.visibility  = View.GONE
        }
        // Skip logs an event with an empty event list and opens Home with a forward slide. It then
        // finishes this screen so that Back does not return here.
        binding?.tvSkip?.setOnClickListener{
            val events = mutableListOf<EventModel>()
            Analytics.trackEvent(context, "User_journey_signin_skip", events)

            val intent = Intent(applicationContext, Home::class.java)
            val options = ActivityOptions.makeCustomAnimation(
                applicationContext,
                R.anim.slide_in_right_next ,
                R.anim.slide_out_left_next
            ).toBundle()

            startActivity(intent, options)
            finish()
        }
        // Goes back to interest selection with the same screenData parcel and the reverse slide,
        // and then finishes this screen.
        binding?.ivPrevious?.setOnClickListener{
            val intent = Intent(applicationContext, InterestSelectionActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("interest_screen_data", screenData)
            intent.putExtras(bundle)
            val options = ActivityOptions.makeCustomAnimation(
                this,
                R.anim.slide_out_left_previous,
                R.anim.slide_in_right_previous
            ).toBundle()

            startActivity(intent, options)
            finish()

        }

        binding?.ivBack?.setOnClickListener {
                closeScreen()
        }
        // Exit logs the raw open-count string. From initial_screen it first opens Home with the
        // post extras and FLAG_ACTIVITY_CLEAR_TOP. From premium_login it sets callbackFromSignIn
        // to "true". Every mode then closes the screen.
        binding?.ivExit?.setOnClickListener {
            try {
                val appCount = SharedPrefManager.read("app_open_count", "0") ?: "0"
                AnalyticsTracker.trackSkip("Login_Skip", "Count", appCount)
            } catch (e: Exception) {}

            if (from == "initial_screen") {
                val intent = Intent(applicationContext, Home::class.java)
                    .putExtra("from", "splash")
                    .putExtra("post_type", postType)
                    .putExtra("post_id", postId)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }else if(from=="premium_login"){
                SharedPrefManager.write("callbackFromSignIn","true")
            }
            closeScreen()
               }

        // A non-blank stored registeredEmail label replaces the layout's subtitle.
        if (registeredEmail?.isNotBlank() == true) binding!!.tv2.text = registeredEmail

        // Only the "facebook" and "google" keys are acted on. A button shows when login_active
        // equals "yes" in any letter case, and a method missing from the menu keeps the layout's
        // visibility.
        menuRoot?.let { menu ->
            menu.login_methods?.forEach { loginMethods ->
                if (loginMethods != null) {
                    when (loginMethods.login_key) {
                        "facebook" -> {
                            val visibility = loginMethods.login_active!!.lowercase(Locale.ROOT)
                            binding?.llSignInWithFacebook?.visibility = if (visibility == "yes") View.VISIBLE else View.GONE
                            if (continueWithFacebook?.isNotBlank() == true) binding?.tvSignInWithFacebook?.text = continueWithFacebook
                        }
                        "google" -> {
                            val visibility = loginMethods.login_active!!.lowercase(Locale.ROOT)
                            binding?.llSignInWithGoogle?.visibility = if (visibility == "yes") View.VISIBLE else View.GONE
                            if (continueWithGoogle?.isNotBlank() == true) binding?.tvSignInWithGoogle?.text = continueWithGoogle
                        }
                    }
                }
            }
        }

        // Facebook login runs in LoginWithFacebook with request code 102. Its outcome is judged in
        // onActivityResult from the stored bearer_token, and the newsletter choice is saved here
        // for later use.
        binding?.llSignInWithFacebook?.setOnClickListener {
            if (NetworkUtils.isConnected(this)) {
                startActivityForResult(Intent(context, LoginWithFacebook::class.java).putExtra("from", "Sign In"), loginRequestCode)
                try { AnalyticsTracker.trackClick(category, "Sign In With Facebook", "CLICKED") } catch (e: Exception) { Log.e("Exception", "Error: " + e.message, e) }
                try { SharedPrefManager.write("api_to_subscribe_news_letter", binding?.checkBoxNewsletter?.isChecked ?: false) } catch (e: Exception) {}
            } else showToast(noInternetMessage)
        }

        // The result comes back to onActivityResult under 1003. If googleApiClient is null, no
        // intent is launched, but the click is still logged.
        binding?.llSignInWithGoogle?.setOnClickListener {
            if (NetworkUtils.isConnected(this)) {
                googleApiClient?.let { client ->
                    val intent = Auth.GoogleSignInApi.getSignInIntent(client)
                    startActivityForResult(intent, 1003)
                }
                try { AnalyticsTracker.trackClick(category, "Sign In With Google", "CLICKED") } catch (e: Exception) { Log.e("Exception", "Error: " + e.message, e) }
            } else showToast(noInternetMessage)
        }

        // These overrides apply only when the stored label is non-blank, so the layout text
        // otherwise stays.
        if (continueWithEmail?.isNotBlank() == true) binding!!.tvContinueWithEmailTxt.text = continueWithEmail
        if (emailPhone?.isNotBlank() == true) binding!!.textviewEdittext.text = emailPhone
        if (email?.isNotBlank() == true) binding!!.edittextEmail.hint = email
        if (newsLetter?.isNotBlank() == true) binding!!.checkBoxNewsletter.text = newsLetter

        // Only a touch at or past the end drawable of the email field requests the registration OTP
        binding?.edittextEmail?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right-hand drawable. Without one, getOrNull
                // gives null and the width counts as 0, so any tap at or past the right edge
                // qualifies. For example, right 1000 and an icon 60 wide accept rawX of 940 or
                // more.
                val drawableEnd = binding?.edittextEmail?.compoundDrawables?.getOrNull(2)
                if (event.rawX >= (binding?.edittextEmail?.right ?: 0) - (drawableEnd?.intrinsicWidth ?: 0)) {
                    val trimmedInput = binding?.edittextEmail?.text?.toString()?.trim()
                    // The checks run in order: empty input, then input that is neither a valid
                    // email nor a valid mobile number. Each failure shows the stored message or
                    // the resource fallback.
                    if (trimmedInput.isNullOrEmpty()) {
                        showToast(emailPhoneMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.enter_your_email))
                    } else if (!NetworkUtils.isValidEmail(trimmedInput) && !NetworkUtils.isValidMobile(trimmedInput)) {
                        showToast(emailPhoneValidMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.enter_email_not_valid))
                    } else {
                        // The newsletter choice is stored before the terms check, so it is saved
                        // even when the user has not agreed.
                        SharedPrefManager.write("api_to_subscribe_news_letter", binding?.checkBoxNewsletter?.isChecked ?: false)
                        // A null checkbox binding counts as agreed because of `?: true`.
                        if(binding?.checkBoxTermsAndPrivacyPolicy?.isChecked?: true){
                            if (NetworkUtils.isConnected(this)) {
                                // A tap while a request is already pending does nothing.
                                // sendRegistrationOtp's callbacks set canSubmit back to true.
                                if (canSubmit) { canSubmit = false; sendRegistrationOtp(trimmedInput) }
                            } else showToast(noInternetMessage)
                        }else{
                         showToast("Please agree to the Privacy Policy and Terms and Conditions")
                        }
                        // The touch is consumed only for valid input. Empty or invalid input shows
                        // a toast and then falls through to false, so the field still gets the
                        // tap.
                        return@setOnTouchListener true
                    }
                }
            }
            // Taps away from the icon return false so the EditText keeps its normal focus and
            // cursor handling.
            false
        }

        // Checks run in order: an empty email, then an empty password, then input that is neither
        // a valid email nor a 10-character mobile number. For example, "98765" fails the length
        // test and gets the email message.
        binding?.tvButtonLogin?.setOnClickListener {
            if (NetworkUtils.isConnected(this)) {
                val trimmedEmail = binding?.edittextEmail?.text.toString().trim()
                val trimmedPassword = binding?.edittextPassword?.text.toString().trim()
                if (trimmedEmail.isEmpty()) showToast(emailPhoneValidMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.enter_your_email))
                else if (trimmedPassword.isEmpty()) showToast(enterPassword?.takeIf { it.isNotBlank() } ?: getString(R.string.enter_your_password))
                else if (!NetworkUtils.isValidEmail(trimmedEmail) && !(trimmedEmail.length == 10 && NetworkUtils.isValidMobile(trimmedEmail))) showToast(emailPhoneValidMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.enter_your_email))
                else loginWithEmail()
            } else showToast(noInternetMessage)
        }

        // This variable tracks the toggled state of the password field
        var isPasswordVisible = false
        // This listens for when the user touches the password input field
        binding?.edittextPassword?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Get the x-position (horizontal tap location) of the touch
                val touchX = event.rawX
                // Get the right edge of the EditText field
                val right = binding!!.edittextPassword.right
                // Get the width of the eye icon (drawable) on the right side of the EditText
                // compoundDrawables[2] means the drawable on the right (indexes: 0=left, 1=top, 2=right, 3=bottom)
                val eyeIconWidth = binding!!.edittextPassword.compoundDrawables[2].bounds.width()

                // Check if the user tapped inside the area where the eye icon is located
                // If touchX is greater than or equal to "right - eyeIconWidth", it means the tap was on the eye icon
                if (touchX >= (right - eyeIconWidth)) {
                    // Flip the toggled state
                    isPasswordVisible = !isPasswordVisible

                    // Call a function to actually show/hide the password text
                    togglePasswordVisibility(isPasswordVisible, binding!!.edittextPassword)

                    // Return true to indicate that we handled the touch event successfully
                    return@setOnTouchListener true
                }
            }

            // If the user did not tap the eye icon, return false so other touch events (like typing) can still happen
            false
        }

        // Forgot password hands `from` and `cat` to ForgetPasswordActivity and then closes this
        // screen before logging the click.
        binding?.textviewForgetPassword?.setOnClickListener {
            val intent = Intent(context, ForgetPasswordActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("cat", category)
            startActivity(intent)
            closeScreen()
            try {
                AnalyticsTracker.trackClick(category, "Sign Up", "CLICKED")
                val eventList: MutableList<EventModel> = ArrayList<EventModel>()
                Analytics.trackEvent(context, "Forgot_password", eventList)
            } catch (e: Exception) { Log.e("Exception", "Error: " + e.message, e) }
        }

        // This runs last, so the termsAndPolicy text loaded earlier is already in place.
        setupTermsSpans()
    }

    // ── setupTermsSpans ───────────────────────────────────────────────────────

    private fun setupTermsSpans() {
        // A blank server value falls back to the built-in text, so the phrase search below always
        // has something to search.
        val termsText = if (termsAndPolicy.isNotBlank()) termsAndPolicy else "तसेच नियम व अटी मला मान्य आहेत.आपली प्रायव्हसी पॉलिसी"

        // The stored termsUrl wins when it is not blank. Otherwise the menu's appConfig URL is
        // used, and if both are missing, WebViewActivity receives a null "url" extra.
        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                if (NetworkUtils.isConnected(this@UserJourneyLoginActivity)) {
                    val termsAndConditionUrl = menuRoot?.appConfig?.termsAndConditionUrl
                    val url = if (!termsUrl.isNullOrBlank()) termsUrl else termsAndConditionUrl
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("cat", "Terms and Conditions")
                    this@UserJourneyLoginActivity.startActivity(intent)
                    try { AnalyticsTracker.trackClick(category, "Terms and Conditions", "CLICKED") } catch (e: Exception) { Log.e("Exception", "Error: " + e.message, e) }
                } else showToast(noInternetMessage)
            }
        }

        // Mirrors the terms span, using privacyUrl and the menu's privacyPolicyUrl.
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                if (NetworkUtils.isConnected(this@UserJourneyLoginActivity)) {
                    val privacyPolicyUrl = menuRoot?.appConfig?.privacyPolicyUrl
                    val url = if (!privacyUrl.isNullOrBlank()) privacyUrl else privacyPolicyUrl
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("cat", "Privacy Policy")
                    this@UserJourneyLoginActivity.startActivity(intent)
                    try { AnalyticsTracker.trackClick(category, "Privacy Policy", "CLICKED") } catch (e: Exception) { Log.e("Exception", "Error: " + e.message, e) }
                } else showToast(noInternetMessage)
            }
        }

        // Each range gets its own ForegroundColorSpan object, because setting a span object that
        // is already attached only moves it to the new range.
        val policyText = SpannableString(termsText)
        val lightBlueColor = ContextCompat.getColor(context, R.color.light_blue_text)
        val termsColorSpan = ForegroundColorSpan(lightBlueColor)
        val privacyColorSpan = ForegroundColorSpan(lightBlueColor)

        // indexOf returns the first occurrence, or -1 when the phrase is absent, which the `>= 0`
        // guards below check for.
        val termsStartIndex = termsText.indexOf("नियम व अटी")
        val privacyStartIndex = termsText.indexOf("प्रायव्हसी पॉलिसी")

        //From startIndex covering 10 characters
        if (termsStartIndex >= 0) policyText.setSpan(termsClickableSpan, termsStartIndex, termsStartIndex + 10, 0)
        // The span lengths 10 and 17 are fixed and match the lengths of the two phrases. A phrase
        // that indexOf does not find in a server-supplied termsAndPolicy gets no span.
        if (privacyStartIndex >= 0) policyText.setSpan(privacyClickableSpan, privacyStartIndex, privacyStartIndex + 17, 0)
        if (termsStartIndex >= 0) policyText.setSpan(termsColorSpan, termsStartIndex, termsStartIndex + 10, 0)
        if (privacyStartIndex >= 0) policyText.setSpan(privacyColorSpan, privacyStartIndex, privacyStartIndex + 17, 0)

        // LinkMovementMethod is required for taps on a ClickableSpan in a TextView to reach
        // onClick.
        binding?.tvTAndCPrivacyPolicy?.text = policyText
        binding?.tvTAndCPrivacyPolicy?.movementMethod = LinkMovementMethod.getInstance()
    }

    // ── sendRegistrationOtp ───────────────────────────────────────────────────

    private fun sendRegistrationOtp(login: String) {
        // The "register" OTP request is also used as a probe: a 200 means a new user who goes on
        // to sign-up, and a 409 means an existing user who gets the password form.
        binding?.progressBar?.visibility = View.VISIBLE
        ssoApi?.generateOtp(login, "register")?.enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                binding?.progressBar?.visibility = View.GONE
                // canSubmit is set back before any branch runs, so every outcome allows another
                // attempt.
                canSubmit = true
                try {
                    if (response.isSuccessful) {
                        // isSuccessful covers all 2xx codes, but only 200 goes on. A 200 with a
                        // null body just hides the spinner and does nothing else.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // The typed address is saved so that onResume in the
                                // Forgot_Password mode can prefill it.
                                SharedPrefManager.write("user_email_address", binding?.edittextEmail?.text.toString())
                                // The body is re-parsed from its toString output, so JsonElement's
                                // toString must yield JSON containing display_msg. Otherwise the
                                // outer catch shows the retry message.
                                val jsonObject = JSONObject(response.body().toString())
                                showToast(HtmlCompat.fromHtml(jsonObject.getString("display_msg"), HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
                                userStatus = "New"
                                val intent = Intent(context, SignUpActivity::class.java)
                                intent.putExtra("from", from)
                                intent.putExtra("cat", category)
                                startActivity(intent)
                                closeScreen()
                            }
                        } else showToast(tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                    } else if (response.code() == 409) {
                        SharedPrefManager.write("user_email_address", binding?.edittextEmail?.text.toString())
                        userStatus = "Existing"
                        binding?.tv1?.text = userEmailMessage.takeIf { it.isNotBlank() } ?: "इमेलचा वापर करा!"
                        binding?.tv2?.text = registerEmailPassword?.takeIf { it.isNotBlank() } ?: "तुमचा रजिस्टर्ड इमेल आयडी आणि पासवर्ड वापरा"
                        // Converts 15dp to pixels and rounds. At density 2.0 this gives 30.5,
                        // which becomes 30.
                        val padding = (15 * resources.displayMetrics.density + 0.5f).toInt()
                        binding?.edittextEmail?.setPadding(padding, padding, padding, padding)
                        // Removing the end drawable takes the OTP icon away once the user is known
                        // to exist.
                        binding?.edittextEmail?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        binding?.llSignInWithSocialAccount?.visibility = View.GONE
                        binding?.tvButtonLogin?.visibility = View.VISIBLE
                        binding?.relativeLayoutPassword?.visibility = View.VISIBLE
                        binding?.textviewForgetPassword?.visibility = View.VISIBLE
                        binding?.checkBoxNewsletter?.visibility = View.GONE
                        binding?.layoutTermsAndPrivacyPolicy?.visibility = View.GONE
                    } else {
                        // An error body is parsed as JSON for NetworkUtils.showErrorResponse. A
                        // body that is not JSON lands in the inner catch and shows the retry
                        // toast.
                        if (response.errorBody() != null) {
                            try {
                                binding?.progressBar?.visibility = View.GONE
                                binding?.tvButtonLogin?.visibility = View.GONE
                                binding?.llSignInWithSocialAccount?.visibility = View.VISIBLE
                                val errorResponse = response.errorBody()?.string()?.let { JSONObject(it) }
                                NetworkUtils.showErrorResponse(context, errorResponse)
                            } catch (exception: Exception) {
                                binding?.progressBar?.visibility = View.GONE
                                binding?.tvButtonLogin?.visibility = View.GONE
                                binding?.llSignInWithSocialAccount?.visibility = View.VISIBLE
                                // The retry text is chosen in order: the stored "try" message,
                                // then miscellaneousTryAgain, then the string resource.
                                NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                            }
                        } else {
                            binding?.progressBar?.visibility = View.GONE
                            binding?.tvButtonLogin?.visibility = View.GONE
                            binding?.llSignInWithSocialAccount?.visibility = View.VISIBLE
                            NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                        }
                    }
                } catch (exception: Exception) {
                    canSubmit = true
                    binding?.progressBar?.visibility = View.GONE
                    binding?.tvButtonLogin?.visibility = View.GONE
                    binding?.llSignInWithSocialAccount?.visibility = View.VISIBLE
                    NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                }
            }
            // A transport failure restores the form the same way as a server error.
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                canSubmit = true
                binding?.progressBar?.visibility = View.GONE
                binding?.tvButtonLogin?.visibility = View.GONE
                binding?.llSignInWithSocialAccount?.visibility = View.VISIBLE
                NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
            }
        })
    }

    // ── loginWithEmail ────────────────────────────────────────────────────────

    private fun loginWithEmail() {
        // Hides the keyboard first so the spinner and toasts are not covered. The source JSON
        // string and the "w" argument are fixed values.
        NetworkUtils.hideKeyboard(this)
        binding?.progressBar?.visibility = View.VISIBLE
        try {
            val loginApi = ssoApi
            loginApi?.loginWithEmail(
                binding?.edittextEmail?.text.toString(), NetworkUtils.encrypt(binding?.edittextPassword?.text.toString()),
                binding?.edittextPassword?.text.toString(), "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "w",
                NetworkUtils.getDeviceId(context), domain, domain, Constants.userAgentValue
            )?.enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    binding?.progressBar?.visibility = View.GONE
                    // Stays "" if the response is not successful, so trackLogin below is never
                    // reached with an empty address.
                    var email = ""
                    try {
                        if (response.isSuccessful) {
                            // A successful response with no body returns quietly: the spinner is
                            // hidden, but nothing is saved or tracked.
                            val body = response.body() ?: return
                            try {
                                // InterestSaveKey is set to true before the login details are
                                // saved.
                                SharedPrefManager.write("InterestSaveKey", true)
                                email = binding?.edittextEmail?.text.toString()
                                // saveLoginDetails receives the raw body along with the typed
                                // email and fixed labels for the login method and screen.
                                NetworkUtils.saveLoginDetails(context, body, email, "Logged in via Email", "User_journey")
                                // handleLoginResult may finish the activity, but this callback
                                // still goes on to the trackLogin call below.
                                handleLoginResult(from)
                            } catch (e: Exception) {
                                showToast(tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                                return
                            }
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    val errorResponse = response.errorBody()?.string()?.let { JSONObject(it) }
                                    NetworkUtils.showErrorResponse(context, errorResponse)
                                } catch (e: Exception) {
                                    NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                                }
                            } else {
                                showToast(tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                            }
                            return
                        }
                    } catch (exception: Exception) {
                        showToast(tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                        return
                    }
                    // The event name depends on the input: a valid email gives the email event,
                    // and anything else counts as mobile.
                    try { AnalyticsTracker.trackLogin(if (NetworkUtils.isValidEmail(email)) "Sign_in_with_email" else "Sign_in_with_mobile", email, from, userStatus, deviceType) } catch (e: Exception) {}
                }
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    // Unlike the other paths, this dereferences binding with `!!`.
                    binding!!.progressBar.visibility = View.GONE
                    NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                }
            })
        } catch (e: Exception) { Log.e("Exception", "Error: " + e.message, e) }
    }

    // ── togglePasswordVisibility / setEyeIcon ─────────────────────────────────

    private fun togglePasswordVisibility(isVisible: Boolean, editText: EditText) {
        if (isVisible) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            setEyeIcon(editText, R.drawable.eye_invisible)
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            setEyeIcon(editText, R.drawable.eye_visible)
        }
        // The cursor is moved to the end so it stays after the text once the transformation method
        // changes.
        editText.setSelection(editText.text.length)
    }

    private fun setEyeIcon(editText: EditText, resId: Int) {
        // Only the end drawable is set, at its intrinsic size. Any start, top or bottom drawable
        // on the field is removed.
        val drawable = ContextCompat.getDrawable(editText.context, resId)
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    }

    // ── handleLoginResult ─────────────────────────────────────────────────────

    private fun handleLoginResult(screen: String?) {
        // The user's interests are sent first, before any navigation. The Home intent is built
        // here so that every branch that needs it shares the same extras.
        try {
            AppConfigLoader.sendUserInterest(applicationContext)
            val intent = Intent(applicationContext, Home::class.java).putExtra("from", "splash").putExtra("post_type", postType).putExtra("post_id", postId).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            // These modes close the screen and return to whatever screen is underneath.
            if (screen == "SignIn_Epaper") {
                closeScreen()
            } else if (screen == "initial_screen") {
                startActivity(intent)
                closeScreen()
            } else if (screen == "Forgot_Password") {
                (context as? Home)?.loadFragment(SettingsFragment(), null)
                closeScreen()
            } else if (screen == "premium_login") {
                // This flag tells the caller that sign-in has finished.
                SharedPrefManager.write("callbackFromSignIn","true")
                closeScreen()
            } else if (screen == "user_journey") {
                // setFlags replaces CLEAR_TOP with NEW_TASK and CLEAR_TASK, so Home becomes the
                // only activity in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                closeScreen()
            }else if(screen == multipleWidgetName){
                // On the widget route the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                closeScreen()
            }else {
                closeScreen()
            }
        } catch (e: Exception) {}
    }

    // ── handleGoogleSignIn ────────────────────────────────────────────────────

    private fun handleGoogleSignIn(result: GoogleSignInResult) {
        // The OTP request is used here as a registration probe. A failed sign-in result or an
        // account with no email does nothing beyond hiding the spinner in the finally block.
        try {
            if (result.isSuccess) {
                val account = result.signInAccount
                // A missing account gives empty strings, and an empty email stops the flow at the
                // check below.
                val passedUserId = account?.id ?: ""
                val passedEmail  = account?.email ?: ""
                val passedToken  = account?.idToken ?: ""
                if (passedEmail.isNotBlank()) {
                    ssoApi?.generateOtp(passedEmail, "register")?.enqueue(object : Callback<JsonElement> {
                        override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                            binding?.progressBar?.visibility = View.GONE
                            try {
                                // A 200 with a body means a new user, so the account is registered
                                // first. registerWithGoogle then calls loginWithGoogle.
                                if (response.isSuccessful && response.code() == 200 && response.body() != null) {
                                    registerWithGoogle(passedEmail, passedUserId, passedToken)
                                }else if (response.code() == 409){
                                    loginWithGoogle(passedEmail, passedUserId, passedToken)
                                }
                                else {
                                    // For any other code, the "detail" field of the JSON error
                                    // body is shown with its HTML stripped. A body that is missing
                                    // or not JSON falls back to the retry messages.
                                    val errorBody = response.errorBody()?.string()
                                    val detailString = errorBody?.let {
                                        try {
                                            val jsonObject = JSONObject(it)
                                            HtmlCompat.fromHtml(jsonObject.getString("detail"), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                                        } catch (e: JSONException) {
                                            tryMessage?.takeIf { msg -> msg.isNotBlank() } ?: tryAgainMessage?.takeIf { msg -> msg.isNotBlank() } ?: getString(R.string.try_again)
                                        }
                                    } ?: tryMessage?.takeIf { msg -> msg.isNotBlank() } ?: tryAgainMessage?.takeIf { msg -> msg.isNotBlank() } ?: getString(R.string.try_again)
                                    showToast(detailString)
                                }
                            } catch (e: Exception) { showToast(tryMessage?.takeIf { msg -> msg.isNotBlank() } ?: tryAgainMessage?.takeIf { msg -> msg.isNotBlank() } ?: getString(R.string.try_again)) }
                        }
                        override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                            showToast(tryMessage?.takeIf { msg -> msg.isNotBlank() } ?: tryAgainMessage?.takeIf { msg -> msg.isNotBlank() } ?: getString(R.string.try_again))
                        }
                    })
                }
            }
        } catch (e: Exception) {
            NetworkUtils.showToast(context, tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
        } finally { binding?.progressBar?.visibility = View.GONE }
    }

    // ── registerWithGoogle ────────────────────────────────────────────────────

    private fun registerWithGoogle(email: String, passedUserId: String, passedToken: String) {
        // Registers the Google account with the "g" provider code, the device ID, the account ID
        // and the ID token. A successful response leads on to loginWithGoogle.
        binding?.progressBar?.visibility = View.VISIBLE
        try {
            ssoApi?.socialRegister("g", NetworkUtils.getDeviceId(applicationContext), email, "", "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", passedUserId, passedToken, domain, siteDomain, Constants.userAgentValue)?.enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    try {
                        binding?.progressBar?.visibility = View.GONE
                        if (response.isSuccessful) loginWithGoogle(email, passedUserId, passedToken)
                        else {
                            // Registration failures prefer the stored tryRegister text over the
                            // general retry text.
                            val message = tryRegisterMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again)
                            NetworkUtils.showToast(context, message)
                        }
                    } catch (e: Exception) {

                        val message = tryRegisterMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again)
                        NetworkUtils.showToast(context, message)
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    binding!!.progressBar.visibility = View.GONE

                    val message = tryRegisterMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again)
                    NetworkUtils.showToast(context, message)
                }
            })
        } catch (e: Exception) {
            Log.e("Exception", "Error: " + e.message, e)
        }
    }

    // ── loginWithGoogle ───────────────────────────────────────────────────────

    private fun loginWithGoogle(email: String, passedUserId: String, passedToken: String) {
        // The newsletter choice is saved again here because this path can be reached without the
        // Facebook button having stored it.
        binding?.progressBar?.visibility = View.VISIBLE
        try { SharedPrefManager.write("api_to_subscribe_news_letter", binding?.checkBoxNewsletter?.isChecked ?: false) } catch (e: Exception) {}
        try {
            ssoApi?.loginSocial(
                NetworkUtils.getDeviceId(context), email, "", "{\"source\":\"com.loksatta.android\",\"source_key\":\"a\",\"source_type\":\"aos\"}", "g", passedUserId, passedToken, domain, siteDomain, Constants.userAgentValue
            )?.enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    // The body is read before success is checked, so it may be null when it
                    // reaches saveLoginDetails.
                    val sSOLoginResponse = response.body()
                    binding?.progressBar?.visibility = View.GONE
                    try {
                        if (response.isSuccessful) {
                            NetworkUtils.saveLoginDetails(context, sSOLoginResponse, email, "Logged in via Google", "User_journey")
                            handleLoginResult(from)
                        } else {
                            if (response.errorBody() != null) {
                                try {
                                    val errorResponse = response.errorBody()?.string()?.let { JSONObject(it) }
                                    NetworkUtils.showErrorResponse(context, errorResponse)
                                } catch (e: Exception) {
                                    NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                                }
                            } else {
                                NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                            }
                            return
                        }
                    } catch (exception: Exception) {
                        NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                        return
                    }
                    // This is reached only after a successful save, because every error branch
                    // above returns first.
                    try { AnalyticsTracker.trackLogin("Sign_in_with_Google", email, from, userStatus, deviceType) } catch (e: Exception) {}
                }
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    binding?.progressBar?.visibility = View.GONE
                    // Unlike the other callbacks, this one skips the stored "try" message.
                    NetworkUtils.showToast(context, tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
                }
            })
        } catch (e: Exception) { Log.e("Exception", "Error: " + e.message, e) }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // The call order matters. `context` must be set first. Labels, intent extras, screen data
        // and the menu must be loaded before setupViews uses them. The Google client and ssoApi
        // must exist before the buttons can be tapped.
        super.onCreate(savedInstanceState)

        context = this
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        loadStoredStrings()
        readIntentExtras()
        loadScreenData()
        loadMenu()
        applyNightMode()
        loadAppOpenCount()
        detectTablet()
        setupGoogleSignIn()
        initSsoApi()
        setupViews()
        logLoginScreen()
    }

    override fun onResume() {
        super.onResume()
        // The Forgot_Password mode always shows the password form, on every resume, and prefills
        // the address that an earlier OTP response saved.
        if (from == "Forgot_Password") {
            userStatus = "Existing"
            binding?.tv1?.text    = userEmailMessage.takeIf { it.isNotBlank() } ?: "इमेलचा वापर करा!"
            binding?.tv2?.text = registerEmailPassword?.takeIf { it.isNotBlank() } ?: "तुमचा रजिस्टर्ड इमेल आयडी आणि पासवर्ड वापरा"
            binding?.llSignInWithSocialAccount?.visibility = View.GONE
            binding?.tvButtonLogin?.visibility              = View.VISIBLE
            binding?.relativeLayoutPassword?.visibility     = View.VISIBLE
            binding?.textviewForgetPassword?.visibility     = View.VISIBLE
            binding?.checkBoxNewsletter?.visibility         = View.GONE
            binding?.layoutTermsAndPrivacyPolicy?.visibility = View.GONE
            val savedEmail = SharedPrefManager.read("user_email_address", "")
            if (savedEmail != null && savedEmail != "") binding?.edittextEmail?.setText(savedEmail)
        }
    }

    override fun onStart() {
        super.onStart()
        // The client was built in onCreate, so it exists by the time the activity starts. If
        // building it failed, the null client is skipped.
        googleApiClient?.connect()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1003 -> {
                // When connected, the client session is signed out before the result is read. A
                // client that is neither connected nor connecting is reconnected.
                if (googleApiClient?.isConnected == true) Auth.GoogleSignInApi.signOut(googleApiClient!!)
                if (googleApiClient?.isConnecting == false) googleApiClient?.connect()
                // Without result data the user sees the retry toast instead of a sign-in attempt.
                val resultFromIntent = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
                if (resultFromIntent != null) handleGoogleSignIn(resultFromIntent)
                else NetworkUtils.showToast(context, tryMessage?.takeIf { it.isNotBlank() } ?: tryAgainMessage?.takeIf { it.isNotBlank() } ?: getString(R.string.try_again))
            }
            else -> {
                // The Facebook outcome ignores resultCode. Any non-empty bearer_token in
                // login_credential counts as success.
                if (requestCode == loginRequestCode) {
                    val sharedPreferences = this.getSharedPreferences("login_credential", MODE_PRIVATE)
                    if (sharedPreferences.getString("bearer_token", "") != "") {
                        handleLoginResult(from)
                        try { AnalyticsTracker.trackLogin("Sign_in_with_FB", binding?.edittextEmail?.text.toString(), from, userStatus, deviceType) } catch (e: Exception) {}
                    }
                } else if (requestCode == 1004) {
                    // Code 1004 proceeds only when the result is RESULT_OK.
                    if (resultCode == Activity.RESULT_OK) handleLoginResult(from)
                }
            }
        }
    }

    // ── onConnected / onConnectionSuspended / onConnectionFailed ──────────────

    override fun onConnected(bundle: Bundle?) {
    }

    /**
     * Reconnects on any suspension cause.
     */
    override fun onConnectionSuspended(cause: Int) {
        googleApiClient?.connect()
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // Only failures without a resolution get the Play services error dialog, shown with
        // request code 0. Failures that do have a resolution are left alone here.
        if (!result.hasResolution()) {
            val googleConnectionFailedMessage = GooglePlayServicesUtil.getErrorDialog(result.errorCode, this, 0)
            googleConnectionFailedMessage?.show()
        }
    }


    // ── showToast ─────────────────────────────────────────────────────────────

    private fun showToast(message: String?) {
        // All toasts in this screen are short and shown through `context`.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onKeyUp(keycode: Int, event: KeyEvent): Boolean {
        if (keycode == KeyEvent.KEYCODE_BACK) {
          // Releasing Back sets callbackFromSignIn in every mode, not just premium_login, and then
          // closes the screen before the event is passed on.
          SharedPrefManager.write("callbackFromSignIn","true")


            closeScreen()

        }

        return super.onKeyDown(keycode, event)

    }

    companion object {
    }
}
