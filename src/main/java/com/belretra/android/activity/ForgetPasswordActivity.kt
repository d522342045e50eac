/*
 * Lets a user ask for a password-reset OTP by entering an email address or a 10-digit mobile
 * number, then hands off to OTPVerifyActivity. onCreate applies the saved night-mode setting and
 * reads the "from", "cat" and, for premium logins, "storyUrl" extras. initViews then binds the
 * views, fills labels from strings stored in SharedPrefManager and wires the click handlers. A tap
 * on the OTP button checks connectivity, validateAndSubmit checks the input, and requestOtp calls
 * generateOtp asynchronously. On success the entered value is saved and forwarded with the caller
 * extras, and this screen closes; failures show toasts or error messages.
 */
package com.belretra.android.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.belretra.android.R
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.utility.SharedPrefManager
import com.google.gson.JsonElement
import app.binding.ForgetPasswordBinding
import network.ApiClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.ads.NetworkUtils
import tracking.AnalyticsTracker

class ForgetPasswordActivity : AppCompatActivity() {
    var binding: ForgetPasswordBinding? = null
    lateinit var apiService: SsoApiInterface
    lateinit var progressBar: ProgressBar
    lateinit var emailLayout: RelativeLayout
    lateinit var emailEditText: EditText
    lateinit var getOtpButton: TextView
    lateinit var backButton: ImageView

    /**
     * Optional text overrides read from preferences in initViews; a null or blank value leaves the
     * layout's own text in place.
     */
    var emailMobileLabel: String? = ""
    var emailMobileHint: String? = ""
    var getOtpText: String? = ""
    var passwordText: String? = ""
    var titleMessage: String? = ""
    var validationMessage: String? = ""

    /**
     * Caller context taken from the launching intent and passed on unchanged to OTPVerifyActivity;
     * storyUrl is only filled when sourceFrom is "premium_login".
     */
    var sourceFrom = ""
    var category = ""
    var storyUrl = ""
    /**
     * Set in initViews before any request can start; the network callbacks still fall back to
     * R.string.try_again when it is blank.
     */
    var tryAgainMessage = ""

    /**
     * Validates the trimmed input and either shows an error or starts the request, so nothing is
     * sent for empty or malformed input; requestOtp reads the field again without trimming.
     */
    private fun validateAndSubmit() {
        val email = emailEditText.text.toString().trim()
        // Example: "98765 43210" contains a space, so the digit regex fails and, unless
        // isValidEmail accepts it, the validation error is shown; "9876543210" passes the regex
        // and the length check and then depends on isValidMobile.
        when {
            email.isEmpty() -> {
                NetworkUtils.showErrorMessage(this, getString(R.string.enter_your_email))
            }
            // The input is accepted either as an email address or as a 10-digit mobile number
            !NetworkUtils.isValidEmail(email) && !(Regex("[0-9]+").matches(email) && email.length == 10 && NetworkUtils.isValidMobile(email)) -> {
                // The stored validation message takes precedence over the bundled string.
                if (!validationMessage.isNullOrBlank()) {
                    NetworkUtils.showErrorMessage(this, validationMessage!!)
                } else {
                    NetworkUtils.showErrorMessage(this, getString(R.string.enter_email_not_valid))
                }
            }
            else -> requestOtp()
        }
    }

    /**
     * Passing 0, 0 right after finish suppresses the exit transition; used by the back button and
     * after handing off to the OTP screen.
     */
    private fun finishWithoutAnimation() {
        finish()
        overridePendingTransition(0, 0)
    }

    private fun initViews() {
        // An empty stored string is treated like a missing one, so the bundled no-internet text is
        // used instead.
        val savedTryAgainMessage = SharedPrefManager.read("miscellaneousTryAgain", getString(R.string.no_internet_connection))
        tryAgainMessage = if (savedTryAgainMessage.isEmpty()) {
            getString(R.string.no_internet_connection)
        } else {
            savedTryAgainMessage
        }
        progressBar = findViewById(R.id.progress_bar)
        progressBar.visibility = View.GONE
        backButton = findViewById(R.id.ivBack)
        emailLayout = findViewById(R.id.relative_layout_email)
        emailEditText = findViewById(R.id.edittext_email)
        getOtpButton = findViewById(R.id.tv_get_otp)

        emailMobileLabel = SharedPrefManager.read("forgotPwdEmailMobile", "")
        emailMobileHint = SharedPrefManager.read("forgotPwdEmailMobilePlaceholder", "")
        getOtpText = SharedPrefManager.read("forgotPwdGetOtp", "")
        passwordText = SharedPrefManager.read("forgotPwdPassword", "")
        titleMessage = SharedPrefManager.read("forgotPwdTitleMessage", "")
        validationMessage = SharedPrefManager.read("forgotPwdValidationMessage", "")

        // Prefills the field with the value saved after an earlier successful OTP request.
        if (SharedPrefManager.read("user_email_address", "") != "") {
            emailEditText.setText(SharedPrefManager.read("user_email_address", ""))
        }
        if (!passwordText.isNullOrBlank()) {
            binding?.tv1?.text = passwordText
        }
        if (!titleMessage.isNullOrBlank()) {
            binding?.tvTitleMessage?.text = titleMessage
        }
        if (!emailMobileLabel.isNullOrBlank()) {
            binding?.textviewEmail?.text = emailMobileLabel
        }
        if (!emailMobileHint.isNullOrBlank()) {
            binding?.edittextEmail?.hint = emailMobileHint
        }
        if (!getOtpText.isNullOrBlank()) {
            binding?.tvGetOtp?.text = getOtpText
        }
        backButton.setOnClickListener { handleBackClick(it) }
        getOtpButton.setOnClickListener { onGetOtpClick(it) }
    }

    private fun handleBackClick(view: View) {
        finishWithoutAnimation()
    }

    private fun onGetOtpClick(view: View) {
        // The offline check runs before validation, so no input errors are shown while
        // disconnected.
        if (NetworkUtils.isConnected(this)) validateAndSubmit() else {
            // Same empty-string fallback as tryAgainMessage, but read from the
            // "miscellaneousNoInternet" key.
            val savedNoInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", getString(R.string.no_internet_connection))
            val noInternetMessage = if (savedNoInternetMessage.isEmpty()) {
                getString(R.string.no_internet_connection)
            } else {
                savedNoInternetMessage
            }
            NetworkUtils.showErrorMessage(this, noInternetMessage)
        }
    }

    private fun requestOtp() {
        // Both callbacks hide this progress bar as their first step, whatever the outcome.
        progressBar.visibility = View.VISIBLE
        if (ApiClient.getClient(applicationContext) != null) {
            apiService = ApiClient.getClient(applicationContext).create(SsoApiInterface::class.java)
        }
        // The same "forgetpassword" action is also passed as the "action" extra to
        // OTPVerifyActivity.
        apiService.generateOtp(emailEditText.text.toString(), "forgetpassword").enqueue(object : Callback<JsonElement> {
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                progressBar.visibility = View.GONE
                // Reached on transport failures such as timeouts; no navigation happens.
                NetworkUtils.showToast(applicationContext, if (tryAgainMessage.isNotBlank()) tryAgainMessage else getString(R.string.try_again))
            }

            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                progressBar.visibility = View.GONE
                try {
                    if (response.isSuccessful) {
                        // A successful body's "display_msg" field is rendered as HTML in a toast;
                        // if the body is not an object or lacks that field, the call throws, and
                        // the outer catch shows the retry toast without navigating.
                        val responseBody = response.body()
                        if (responseBody != null) {
                            Toast.makeText(
                                applicationContext,
                                Html.fromHtml(responseBody.asJsonObject.get("display_msg").asString),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            NetworkUtils.showErrorMessage(
                                this@ForgetPasswordActivity,
                                "We have sent an OTP on your registered mobile number. Please enter it here to verify your phone number."
                            )
                        }

                        // Stored so initViews can prefill the field next time this screen opens.
                        SharedPrefManager.write("user_email_address", emailEditText.text.toString())
                        val intent = Intent(applicationContext, OTPVerifyActivity::class.java)
                        intent.putExtra("mobile", emailEditText.text.toString())
                        intent.putExtra("action", "forgetpassword")
                        intent.putExtra("from", sourceFrom)
                        intent.putExtra("cat", category)
                        // Mirrors onCreate: storyUrl travels on only for "premium_login" callers
                        // that supplied a non-empty URL.
                        if (sourceFrom == "premium_login" && storyUrl.isNotEmpty()) {
                            intent.putExtra("storyUrl", storyUrl)
                        }
                        startActivity(intent)
                        // Closing here means going back from the OTP screen does not return to
                        // this one.
                        finishWithoutAnimation()
                    } else if (response.errorBody() != null) {
                        try {
                            // The error body is parsed as JSON for showErrorResponse; a non-JSON
                            // body falls through to the retry toast.
                            val jsonObject = JSONObject(response.errorBody()!!.string())
                            NetworkUtils.showErrorResponse(applicationContext, jsonObject)
                        } catch (e: Exception) {
                            NetworkUtils.showToast(
                                applicationContext,
                                if (tryAgainMessage.isNotBlank()) tryAgainMessage else getString(R.string.try_again)
                            )
                        }
                    } else {
                        NetworkUtils.showToast(
                            applicationContext,
                            if (tryAgainMessage.isNotBlank()) tryAgainMessage else getString(R.string.try_again)
                        )
                    }
                } catch (e: Exception) {
                    // Catches any exception thrown while handling the response, including a
                    // missing "display_msg", and ends with the retry toast.
                    NetworkUtils.showToast(
                        applicationContext,
                        if (tryAgainMessage.isNotBlank()) tryAgainMessage else getString(R.string.try_again)
                    )
                }
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Night mode is set both process-wide and on this activity's delegate, then applyDayNight
        // applies it to this screen.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        delegate.applyDayNight()

        intent?.let {
            sourceFrom = it.getStringExtra("from").orEmpty()
            category = it.getStringExtra("cat").orEmpty()
            if (sourceFrom == "premium_login") {
                storyUrl = it.extras?.getString("storyUrl").orEmpty()
            }
        }

        // Must run after binding is inflated, because initViews writes the labels through binding.
        initViews()
        AnalyticsTracker.trackScreen(applicationContext, "Forgot_Password", null, category, null)
    }
}
