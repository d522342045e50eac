/*
 * Lets a signed-in user delete their account through a two-step OTP flow. onCreateView applies the
 * saved night mode and reads the login preferences. It builds an SSO Retrofit service with the
 * stored bearer token, then calls getIds to load server-configured labels and wire the views.
 * Confirming the delete dialog calls deleteWithOTP, which requests an OTP for the stored email or
 * mobile and, after the user acknowledges the server's message, opens an OTP entry dialog. A valid
 * OTP goes to verifyOtp, and a successful verification leads handleOtpVerification to clear the
 * local session, sign out of social providers, wipe WebView data and open SettingsFragment.
 */
package com.belretra.android.users

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.text.HtmlCompat

import com.chartbeat.androidsdk.Tracker
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.JsonElement
import com.belretra.android.R
import com.belretra.android.activity.BaseActivity
import com.belretra.android.activity.Home
import com.belretra.android.fragment.BaseFragment
import app.epaper.SettingsFragment
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.ssoClient.SsoRetrofitClient
import com.belretra.android.utility.AppUtil
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.views.TextViewOpenSansBold
import com.belretra.android.views.TextviewGraphic
import com.belretra.android.views.TextviewPTSerifBold
import com.belretra.android.views.TextviewRobotoMedium
import com.belretra.android.views.TextviewRobotoRegular
import com.moengage.core.MoECoreHelper

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the login preferences, API service and labels as fields so that the nested dialog
 * listeners and network callbacks can still read them after onCreateView returns.
 */
class DeleteAccountFragment : BaseFragment() {
    private lateinit var homeActivity: Home
    private var rootView: View? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var llBack: ImageView
    private lateinit var tvHeader: TextviewGraphic
    private lateinit var tvAlertDesc: TextviewRobotoRegular
    private lateinit var tvDeleteAccountEmailAddress: TextviewRobotoRegular
    private lateinit var tvDeleteAccount: TextviewRobotoMedium
    private lateinit var tvDeleteMessage: TextviewPTSerifBold
    private var from = ""
    /**
     * Identifier that the OTP is requested for and verified against. It holds the stored email, or
     * the stored mobile number when no email is saved, and stays empty when neither exists.
     */
    private var emailAddress = ""
    /**
     * Sent with both the generate and the verify OTP requests, so the two calls name the same
     * action.
     */
    private val actionType = "userdeletion"

    private lateinit var sp_login: SharedPreferences
    private lateinit var editor_login: SharedPreferences.Editor

    private lateinit var apiService: SsoApiInterface

    /**
     * Labels loaded in getIds. Where one of them is applied to a view, a blank value leaves the
     * layout's own text in place.
     */
    private var d_alert_cancel: String = ""
    private var d_alert_delbutton: String = ""
    private var d_alert_delete: String = ""
    private var d_alert_desc: String = ""
    private var d_alert_process: String = ""
    private var d_alert_title: String = ""
    private var d_del_success: String = ""
    private var d_delete_message: String = ""
    private var d_description: String = ""
    private var d_ok: String = ""
    private var d_otp_message: String = ""
    private var d_submit: String = ""
    private var d_enter_otp: String = ""
    private var d_message: String = ""
    private var d_title: String = ""
    /**
     * Every error path shows this text when it is not blank, and falls back to R.string.try_again
     * otherwise.
     */
    private var tryAgainTxt: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the root view's XML layout params are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_delete_account, null)

        // Throws ClassCastException if the host is not Home. The screen relies on Home for its
        // theme delegate, settingsTab, showHomeHeader and loadFragment.
        homeActivity = (requireActivity() as Home)
        // Must follow the homeActivity assignment, because setAppCompatDelegate writes to
        // homeActivity's delegate.
        setAppCompatDelegate()

        arguments?.let {
            from = it.getString("from", "")
        }

        // The editor is created once and reused for every write to this file.
        sp_login = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        editor_login = sp_login.edit()
        // Must follow the sp_login assignment, because getSsoApiService reads bearer_token from
        // it.
        apiService = getSsoApiService()
        // getIds also reads sp_login to resolve emailAddress, so it runs after the preferences are
        // opened.
        getIds(rootView!!)
        sendGAFirebaseEvent()

        return rootView
    }

    /**
     * Applies the stored night-mode flag, which defaults to false and so to day mode. The flag is
     * set both as the app-wide default and as Home's local mode, and applyDayNight asks the
     * activity to apply it now.
     */
    private fun setAppCompatDelegate() {
        val setting_night_mode = SharedPrefManager.read("setting_night_mode",false)
        val isNightModeActive =  setting_night_mode
        val mode = if (isNightModeActive)
            AppCompatDelegate.MODE_NIGHT_YES
        else
            AppCompatDelegate.MODE_NIGHT_NO

        //set application theme
        AppCompatDelegate.setDefaultNightMode(mode)

        // set activity theme
        homeActivity.delegate.localNightMode = mode
        homeActivity.delegate.applyDayNight()
    }

    private fun getSsoApiService(): SsoApiInterface {
        // The token is read once, when the service is created, and is an empty string if none is
        // stored.
        val client = SsoRetrofitClient.getClient(requireContext(),sp_login.getString("bearer_token", ""))

        return client.create(SsoApiInterface::class.java)
    }


    /**
     * Loads all labels before wiring any click listener, so the dialogs opened later find the
     * label fields already filled.
     */
    private fun getIds(rootView: View) {
        d_alert_cancel = SharedPrefManager.read("deleteAccountAlertCancel", "")

        d_alert_delbutton = SharedPrefManager.read("deleteAccountAlertDelButton", "")

        d_alert_delete = SharedPrefManager.read("deleteAccountAlertDelete", "")

        d_alert_desc = SharedPrefManager.read("deleteAccountAlertDesc", "")


        d_alert_process = SharedPrefManager.read("deleteAccountAlertProcess", "")


        d_alert_title = SharedPrefManager.read("deleteAccountAlertTitle", "")


        d_del_success = SharedPrefManager.read("deleteAccountDelSuccess", "")


        d_delete_message = SharedPrefManager.read("deleteAccountDeleteMessage", "")


        d_description = SharedPrefManager.read("deleteAccountDescription", "")


        d_enter_otp = SharedPrefManager.read("deleteAccountEnterOtp", "")


        d_message = SharedPrefManager.read("deleteAccountMessage", "")


        d_ok = SharedPrefManager.read("deleteAccountOk", "")


        d_otp_message = SharedPrefManager.read("deleteAccountOtpMessage", "")


        d_submit = SharedPrefManager.read("deleteAccountSubmit", "")


        d_title = SharedPrefManager.read("deleteAccountTitle", "")

        tryAgainTxt = SharedPrefManager.read("miscellaneousTryAgain","")

        progressBar = rootView.findViewById(R.id.progress_bar)
        progressBar.visibility = View.GONE

        llBack = rootView.findViewById(R.id.ivBack)
        tvHeader = rootView.findViewById(R.id.tvHeader)
        tvDeleteMessage = rootView.findViewById(R.id.tvDeleteMessage)
        tvAlertDesc = rootView.findViewById(R.id.tvAlertDesc)
        tvDeleteAccountEmailAddress = rootView.findViewById(R.id.tvDeleteAccountEmailAddress)
        tvDeleteAccount = rootView.findViewById(R.id.tvDeleteAccount)


        // Exceptions from requireActivity or popBackStack are swallowed, so tapping back on a
        // detached fragment does nothing.
        llBack.setOnClickListener {
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true
                requireActivity().supportFragmentManager.popBackStack()
            } catch (e: Exception) {

            }
        }

        // The email takes priority and the mobile number is the fallback. Example: user_email ""
        // and user_mobile "5550100" make "5550100" both the shown identifier and the one the OTP
        // is sent for.
        if (emailAddress.equals("", ignoreCase = true)) {
            emailAddress = sp_login.getString("user_email", "")!!
        }

        if (emailAddress.equals("", ignoreCase = true)) {
            emailAddress = sp_login.getString("user_mobile", "")!!
        }

        // When both values are empty, the text view keeps whatever the layout defines.
        if (!emailAddress.equals("", ignoreCase = true)) {
            tvDeleteAccountEmailAddress.setText(emailAddress)
        }

        // Builds a new confirmation dialog on every tap. Because it is not cancelable, only its
        // Cancel or Delete button closes it.
        tvDeleteAccount.setOnClickListener(View.OnClickListener {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_delete_account)
            dialog.setCancelable(false)


            val tv_d_alert_title = dialog.findViewById<TextViewOpenSansBold>(R.id.tvAlertTitle)
            val tv_d_alert_desc = dialog.findViewById<TextviewRobotoRegular>(R.id.tvAlertDesc)
            val tv_d_alert_cancel = dialog.findViewById<TextViewOpenSansBold>(R.id.tvCancel)
            val tv_d_alert_delete = dialog.findViewById<TextViewOpenSansBold>(R.id.tvDeleteAccount)

            if (!d_alert_title.isNullOrBlank()) {
                tv_d_alert_title.text = d_alert_title
            }

            if (!d_alert_desc.isNullOrBlank()) {
                tv_d_alert_desc.text = d_alert_desc
            }

            if (!d_alert_cancel.isNullOrBlank()) {
                tv_d_alert_cancel.text = d_alert_cancel
            }

            if (!d_alert_delbutton.isNullOrBlank()) {
                tv_d_alert_delete.text = d_alert_delbutton
            }

            // Cancel closes the dialog and also leaves this screen by popping the back stack.
            tv_d_alert_cancel.setOnClickListener {
                try {
                    RESUME_FROM_ACTIVITY_AND_BACK = true
                    requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {

                }
                dialog.dismiss()
            }

            tv_d_alert_delete.setOnClickListener {
                // With no stored identifier, no request is made and an error is shown instead. The
                // dialog is dismissed in either case.
                if (emailAddress.isNotBlank()) {
                    deleteWithOTP(emailAddress)
                } else {
                    AppUtil.showErrorMessage(requireContext(), "First needs to Sign in or Sign Up account!")
                }
                dialog.dismiss()
            }

            dialog.show()
        })

        if (!d_title.isNullOrBlank()) {
            tvHeader.text = d_title
        }

        if (!d_delete_message.isNullOrBlank()) {
            tvDeleteMessage.text = d_delete_message
        }

    }


    private fun sendGAFirebaseEvent() {
        try {
            BaseActivity.sendEventGAFirebaseAttribute("Delete Account", "User_Action", "Screen View")
        } catch (e: Exception) {

        }
    }

    /**
     * Requests an OTP via generateOtp(deleteId, actionType) and shows a spinner until the callback
     * runs. A successful response shows display_msg in a full-screen alert whose OK button opens
     * the OTP dialog. An error response shows its JSON through AppUtil, or R.string.wrong_username
     * when the body is missing or unparseable. The outer catch covers exceptions thrown while
     * creating or enqueueing the call.
     */
    private fun deleteWithOTP(deleteId: String) {
        AppUtil.hideKeyboard(requireActivity())
        progressBar.visibility = View.VISIBLE

        try {
            val call =
                apiService.generateOtp(deleteId, actionType)
            call.enqueue(object : retrofit2.Callback<JsonElement> {
                override fun onResponse(
                    call: retrofit2.Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    // The spinner is hidden before the isAdded check so it never stays visible.
                    // The check then stops requireContext from throwing once the fragment is
                    // detached.
                    progressBar.visibility = View.GONE
                    if (!isAdded) return
                    try {
                        if (response.isSuccessful) {
                            // Failures while showing the OTP dialogs are ignored
                            try {
                                if (response.body() != null) {
                                    val alert =
                                        Dialog(
                                            requireContext(),
                                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                                        )
                                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    alert.setContentView(R.layout.alert_message)
                                    val tvError = alert.findViewById<TextviewRobotoRegular>(R.id.tvError)

                                    // The Gson body is turned into text and reparsed with
                                    // org.json. A missing display_msg throws JSONException, which
                                    // the surrounding catch swallows, so no alert appears.
                                    val json =
                                        JSONObject(response.body().toString())
                                    // display_msg may carry HTML markup, which is rendered with
                                    // legacy parsing.
                                    tvError.text = HtmlCompat.fromHtml(
                                        json.getString("display_msg"),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )
                                    val tvOK = alert.findViewById<TextviewRobotoRegular>(R.id.tvOK)

                                    if (!d_ok.isNullOrBlank()) {
                                        tvOK.text = d_ok
                                    }

                                    // OK replaces the informational alert with the OTP entry
                                    // dialog. That dialog is created only at this point, so it
                                    // reads the OTP labels as they are when OK is tapped.
                                    tvOK.setOnClickListener {
                                        val dialogDeleteAccount =
                                            Dialog(requireContext())
                                        dialogDeleteAccount.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                        dialogDeleteAccount.window
                                            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        dialogDeleteAccount.setContentView(R.layout.dialog_delete_account_otp)
                                        dialogDeleteAccount.setCancelable(false)

                                        val tv_d_otp_message = dialogDeleteAccount.findViewById<TextViewOpenSansBold>(R.id.tvDialogDeleteAccountOptTitle)

                                        if (!d_otp_message.isNullOrBlank()) {
                                            tv_d_otp_message.text = d_otp_message
                                        }

                                        tv_d_otp_message.maxEms = 4
                                        tv_d_otp_message.maxEms = 6

                                        val etDialogDeleteAccountOpt =
                                            dialogDeleteAccount.findViewById<EditText>(R.id.etDialogDeleteAccountOpt)

                                        if (!d_enter_otp.isNullOrBlank()) {
                                            etDialogDeleteAccountOpt.hint = d_enter_otp
                                        }

                                        val etDialogDeleteAccountOtpSubmit =
                                            dialogDeleteAccount.findViewById<TextviewRobotoMedium>(R.id.etDialogDeleteAccountOtpSubmit)

                                        if (!d_submit.isNullOrBlank()) {
                                            etDialogDeleteAccountOtpSubmit.text = d_submit
                                        }

                                        etDialogDeleteAccountOtpSubmit.setOnClickListener {

                                            // Connectivity is checked on every submit tap. When
                                            // offline, a toast shows the server's no-internet text
                                            // or the string resource, and the dialog stays open.
                                            val isNetworkAvailable = AppUtil.isNetworkAvailable(requireContext())
                                            if (isNetworkAvailable) {
                                                // The input is trimmed, and only lengths 4 to 6
                                                // inclusive are sent. Example: " 12345 " becomes
                                                // "12345", which has length 5 and goes to verifyOtp,
                                                // while "123" shows the invalid-OTP error on the
                                                // title view and keeps the dialog open.
                                                val otp = etDialogDeleteAccountOpt.text.toString().trim()
                                                if (otp.isEmpty()) {
                                                    tv_d_otp_message.error = "Please enter otp"
                                                    tv_d_otp_message.setTextColor(resources.getColor(R.color.red))
                                                    tv_d_otp_message.requestFocus()
                                                } else if (otp.length in 4..6) {
                                                    verifyOtp(otp)
                                                    // The dialog closes as soon as the request is
                                                    // enqueued. After a rejected OTP, the user has to
                                                    // start again from the delete button.
                                                    dialogDeleteAccount.dismiss()
                                                } else {
                                                    tv_d_otp_message.error = "Please enter valid otp"
                                                    tv_d_otp_message.setTextColor(resources.getColor(R.color.red))
                                                    tv_d_otp_message.requestFocus()
                                                }

                                            } else {
                                                var no_internet_connection = SharedPrefManager.read("miscellaneousNoInternet", "")

                                                if (no_internet_connection.isEmpty()) {
                                                    no_internet_connection = getString(R.string.no_internet_connection)
                                                }
                                                showToast(no_internet_connection)

                                            }


                                        }

                                        dialogDeleteAccount.show()
                                        alert.dismiss()
                                    }

                                    alert.show()
                                }
                            } catch (e: java.lang.Exception) {
                            }
                        } else {
                            // A non-2xx response: its error body can be read only once, so it is
                            // read straight into the JSONObject.
                            if (response.errorBody() != null) {
                                try {
                                    val json =
                                        JSONObject(response.errorBody()!!.string())
                                    AppUtil.showErrorMessage(requireContext(), json)
                                } catch (e: java.lang.Exception) {
                                    AppUtil.showErrorMessage(
                                        requireContext(),
                                        getString(R.string.wrong_username)
                                    )
                                }
                            } else {
                                AppUtil.showErrorMessage(
                                    requireContext(),
                                    getString(R.string.wrong_username)
                                )
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception that escapes both branches ends in the try-again message.
                        AppUtil.showErrorMessage(
                            requireContext(),
                            tryAgainTxt.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                        )
                    }
                }

                // Covers transport failures such as no connection or timeout. The spinner is
                // hidden before the isAdded check, as in onResponse.
                override fun onFailure(call: retrofit2.Call<JsonElement>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    if (!isAdded) return
                    AppUtil.showErrorMessage(
                        requireContext(),
                        tryAgainTxt.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again)
                    )
                }
            })
        } catch (e: Exception) {

        }
    }

    private fun verifyOtp(otp: String) {
        progressBar.visibility = View.VISIBLE
        val call = apiService.verifyOtp("/api/v2/sso/otp?user_mobile=${Uri.encode(emailAddress)}&user_otp=${Uri.encode(otp)}&action_type=$actionType")
        call.enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                // This path has no isAdded check. An exception raised because the fragment is
                // detached is caught in handleVerificationResponse, which shows nothing when the
                // fragment is not added.
                progressBar.visibility = View.GONE
                handleVerificationResponse(response)
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                progressBar.visibility = View.GONE
                if (!isAdded) return
                AppUtil.showErrorMessage(requireContext(), tryAgainTxt.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again))
            }
        })
    }

    /**
     * Sends a successful response with a body to handleOtpVerification. A successful empty body
     * shows the try-again message, and a non-2xx response goes to handleErrorResponse.
     */
    private fun handleVerificationResponse(response: Response<JsonElement>) {
        try {
            if (response.isSuccessful) {
                val epaperRoot = response.body()
                if (epaperRoot != null) {
                    handleOtpVerification(epaperRoot)
                } else {
                    AppUtil.showErrorMessage(requireContext(), tryAgainTxt.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again))
                }
            } else {
                handleErrorResponse(response)
            }

        } catch (e: Exception) {
            if (isAdded) AppUtil.showErrorMessage(requireContext(), tryAgainTxt.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again))
        }
    }

    /**
     * The error body is consumed by string(), so it is parsed exactly once. A missing or non-JSON
     * body falls back to the try-again message.
     */
    private fun handleErrorResponse(response: Response<JsonElement>) {
        if (response.errorBody() != null) {
            try {
                val json = JSONObject(response.errorBody()!!.string())
                AppUtil.showErrorMessage(requireContext(), json)
            } catch (e: Exception) {
                AppUtil.showErrorMessage(requireContext(), tryAgainTxt.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again))
            }
        } else {
            AppUtil.showErrorMessage(requireContext(), tryAgainTxt.takeIf { !it.isNullOrBlank() } ?: getString(R.string.try_again))
        }
    }

    /**
     * Performs the local sign-out after the server accepts the OTP. wasConnected and signInType
     * are read first, because the writes below overwrite actype and isConnected, and the provider
     * logout needs their previous values.
     */
    private fun handleOtpVerification(epaperRoot: JsonElement?) {
        val wasConnected = sp_login.getBoolean("isConnected", false)
        val signInType = sp_login.getString("actype", "")


        // The keys are overwritten with empty strings or false rather than removed, so readers
        // that use "" or false as the default see the same signed-out state.
        editor_login.putString("user_f_Name", "")
        editor_login.putString("user_l_Name", "")
        editor_login.putString("user_id", "")
        editor_login.putString("user_email", "")
        editor_login.putString("user_mobile", "")
        editor_login.putString("actype", "")
        editor_login.putString("bearer_token", "")
        editor_login.putString("user_country", "")
        editor_login.putString("user_state", "")
        editor_login.putString("user_city", "")
        editor_login.putString("user_pincode", "")
        editor_login.putString("user_gender", "")
        editor_login.putString("user_dob", "")
        editor_login.putBoolean("isConnected", false)
        editor_login.putBoolean("payment_done", false)
        // commit writes synchronously, so every read after this line sees the cleared values.
        editor_login.commit()

        // Resets the app-wide sign-in, subscription and benefits-popup flags kept through
        // SharedPrefManager.
        SharedPrefManager.write("event_sign_in", "no")
        SharedPrefManager.write("is_user_subscribed", "no")
        SharedPrefManager.write("show_benefits_popup", "YES")

        SsoRetrofitClient.resetClient();
        try {
            // settingsTab on Home may not be ready yet, so a failure here is ignored. It must not
            // stop the sign-out steps that follow.
            homeActivity.settingsTab.text = getString(R.string.footer_login)
        } catch (e: Exception) {
        }

        // Log out from the social provider used to sign in
        if (wasConnected) {
            // Only these two exact actype values, compared without case, trigger a provider
            // logout. Any other value leaves provider sessions alone.
            if (signInType
                    .equals("Logged in via Facebook", ignoreCase = true)
            ) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    // Revokes the app's Facebook permissions with a DELETE on /me/permissions and
                    // logs out again in its callback. The logOut call right after executeAsync
                    // ends the local Facebook session without waiting for the request.
                    GraphRequest(
                        AccessToken.getCurrentAccessToken(), "/me/permissions/", null,
                        HttpMethod.DELETE, {
                            LoginManager.getInstance()
                                .logOut()
                        }
                    ).executeAsync()
                }
                LoginManager.getInstance().logOut()
            } else if (signInType
                    .equals("Logged in via Google", ignoreCase = true)
            ) {
                // Signs out of Google using the default sign-in options.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
                mGoogleSignInClient.signOut()
            }
        }


        // A display_msg that is missing or not a string throws here. The exception propagates to
        // handleVerificationResponse, so the WebView cleanup, navigation and analytics steps below
        // are skipped, although the preferences are already cleared.
        if (epaperRoot != null) {
            val msg = epaperRoot.asJsonObject["display_msg"].asString
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        } else {
            if (!d_alert_process.isNullOrBlank()) {
                Toast.makeText(requireContext(), d_alert_process, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Congratulations! Your account on Northwind Media has been successfully deleted!",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        // Removes all WebView cookies and web storage so web content no longer carries the old
        // session. Failures are ignored so that navigation still happens.
        try {
            val cookieManager: CookieManager = CookieManager.getInstance()
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookies(null)
            CookieManager.getInstance().flush()
            WebStorage.getInstance().deleteAllData()
        } catch (e: java.lang.Exception) {
        }

        // Only when the host is Home does this record the deletion event and replace the screen
        // with SettingsFragment.
        try {
            val fragmentActivity: Context = requireActivity()
            if (fragmentActivity is Home) {
                BaseActivity.sendEventGAFirebaseAttribute("Delete Account", "User_Action", d_del_success ?: "Your account deleted successfully!")
                fragmentActivity.loadFragment(SettingsFragment(), null)
            }
        } catch (e: java.lang.Exception) {
        }

        // Marks the analytics tracker user as anonymous and logs the user out of the MoEngage SDK.
        Tracker.setUserAnonymous()
        MoECoreHelper.logoutUser(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Hides Home's header on every resume while this screen is visible.
        homeActivity.showHomeHeader(false)
    }

    /**
     * Shows a short toast, used for the no-internet message in the OTP dialog.
     */
    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
