/*
 * Runs the in-app account deletion flow: it shows the signed-in contact, asks for confirmation,
 * requests a one-time code from the sign-on API and sends the entered code back for verification.
 * onCreateView loads preferences and builds the API client; bindViews wires the screen; the delete
 * button leads to showDeleteDialog, then requestOtp, then a code-entry dialog, then verifyOtp.
 * handleDeleteResponse sends a successful reply to onDeleteSuccess, which clears local login
 * state, signs out of any social provider, wipes web cookies and storage and bookmarks, and opens
 * the settings screen. Network errors and error bodies are reported through NetworkUtils messages,
 * falling back to string resources.
 */
package app.account

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.HttpMethod

import com.chartbeat.androidsdk.Tracker
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.views.TextviewPTSerifBold
import com.belretra.android.views.TextviewRobotoMedium
import com.belretra.android.views.TextviewRobotoRegular

import app.ads.NetworkUtils
import tracking.AnalyticsTracker
import app.epaper.BaseFragment
import app.epaper.SettingsFragment
import network.ApiClient
import com.google.gson.JsonElement
import androidx.core.text.HtmlCompat
import com.moengage.core.MoECoreHelper

import java.net.URLEncoder

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each dialog and network callback reads the fields set in onCreateView, so it must be created
 * through that method before any click handler can run.
 */
class DeleteAccountFragment : BaseFragment() {

    /**
     * Inflated layout; bindViews dereferences it with !!, so it must be set before bindViews is
     * called.
     */
    var rootView: View? = null
    /**
     * Host activity, cast in onCreateView; used for night mode, footer text, bookmarks, navigation
     * and bottom navigation visibility.
     */
    lateinit var homeActivity: Home
    /**
     * Holds the "from" argument, or an empty string when no arguments or no such key were passed.
     */
    var fromSource: String = ""

    // SSO and user credentials
    lateinit var spLogin: SharedPreferences
    /**
     * Single editor reused by onDeleteSuccess, whose writes take effect only at its apply call.
     */
    lateinit var editorLogin: SharedPreferences.Editor
    /**
     * Built once from the bearer token stored at creation time.
     */
    lateinit var apiService: SsoApiInterface
    /**
     * Email if one is stored, otherwise mobile number; sent both when requesting and when
     * verifying the code.
     */
    var userContact: String = ""
    /**
     * Same action type is sent on both the generate and verify calls.
     */
    val actionType = "userdeletion"

    // UI elements
    lateinit var llBack: ImageView
    lateinit var tvHeader: TextView
    lateinit var tvDeleteMessage: TextviewPTSerifBold
    lateinit var alertDescView: TextviewRobotoRegular
    lateinit var tvDeleteAccountEmailAddress: TextviewRobotoRegular
    lateinit var tvDeleteAccount: TextviewRobotoMedium
    lateinit var progressBar: ProgressBar

    // SharedPreference values
    var cancelText: String? = ""
    var deleteButtonText: String? = ""
    var deleteText: String? = ""
    var alertDescription: String? = ""
    var processText: String? = ""
    var alertTitle: String? = ""
    var deleteSuccessText: String? = ""
    var deleteDialogMessage: String? = ""
    var descriptionText: String? = ""
    var okText: String? = ""
    var otpMessageText: String? = ""
    var submitText: String? = ""
    var enterOtpText: String? = ""
    var messageText: String? = ""
    var titleText: String? = ""
    /**
     * Starts as null and is loaded in bindViews; every retry message falls back to
     * R.string.try_again when it is null or blank.
     */
    var tryAgainMessage: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_delete_account, null, false)

        // Throws ClassCastException if hosted by any activity other than Home; applyNightMode
        // below depends on this assignment.
        homeActivity = requireActivity() as Home

        applyNightMode()

        // Retrieve arguments
        arguments?.let {
            // The default applies only when the key is absent, so fromSource stays non-null.
            fromSource = it.getString("from", "")
        }

        // Initialize shared preferences
        spLogin = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        // Preferences must be ready before createApiService reads the bearer token and bindViews
        // reads the contact fields.
        editorLogin = spLogin.edit()

        // Setup API service
        apiService = createApiService()

        // Runs after spLogin is set because it resolves userContact from it.
        bindViews(rootView)

        trackScreenView()

        return rootView
    }

    /**
     * Loads all localized texts first, then finds views and installs listeners; texts that are
     * blank leave the layout's own defaults in place.
     */
    private fun bindViews(rootView: View?) {
        // Each read uses an empty-string default, so a missing key yields "" rather than null and
        // the isNullOrBlank checks later skip it.
        cancelText = SharedPrefManager.read("deleteAccountAlertCancel","")
        deleteButtonText = SharedPrefManager.read("deleteAccountAlertDelButton","")
        deleteText = SharedPrefManager.read("deleteAccountAlertDelete","")
        alertDescription =SharedPrefManager.read("deleteAccountAlertDesc","")
        processText = SharedPrefManager.read("deleteAccountAlertProcess","")
        alertTitle = SharedPrefManager.read("deleteAccountAlertTitle","")
        deleteSuccessText = SharedPrefManager.read("deleteAccountDelSuccess","")
        deleteDialogMessage = SharedPrefManager.read("deleteAccountDeleteMessage","")
        descriptionText = SharedPrefManager.read("deleteAccountDescription","")
        enterOtpText = SharedPrefManager.read("deleteAccountEnterOtp","")
        messageText = SharedPrefManager.read("deleteAccountMessage","")
        okText = SharedPrefManager.read("deleteAccountOk","")
        otpMessageText = SharedPrefManager.read("deleteAccountOtpMessage","")
        submitText = SharedPrefManager.read("deleteAccountSubmit","")
        titleText = SharedPrefManager.read("deleteAccountTitle","")
        tryAgainMessage = SharedPrefManager.read("miscellaneousTryAgain","")

        // The spinner stays hidden until a network call starts.
        progressBar = rootView!!.findViewById(R.id.progress_bar)
        progressBar.visibility = View.GONE

        llBack = rootView.findViewById(R.id.ivBack)
        tvHeader = rootView.findViewById(R.id.tvHeader)
        tvDeleteMessage = rootView.findViewById(R.id.tvDeleteMessage)
        alertDescView = rootView.findViewById(R.id.tvAlertDesc)
        tvDeleteAccountEmailAddress = rootView.findViewById(R.id.tvDeleteAccountEmailAddress)
        tvDeleteAccount = rootView.findViewById(R.id.tvDeleteAccount)

        // Leaves the screen by popping the back stack; fromChildScreen is flagged first, and any
        // exception from the fragment manager is ignored.
        llBack.setOnClickListener{
            try {
                fromChildScreen = true
                requireActivity().supportFragmentManager.popBackStack()
            } catch (e: Exception) {
            }
        }

        // Contact lookup order: email first, then mobile. With user_email "" and user_mobile
        // "9876543210", userContact ends up as "9876543210"; with both empty it stays "" and the
        // label keeps its layout text.
        if (userContact.equals("", ignoreCase = true)) {
            userContact = spLogin.getString(
                "user_email", ""
            )!!
        }
        if (userContact.equals("", ignoreCase = true)) {
            userContact = spLogin.getString(
                "user_mobile", ""
            )!!
        }
        if (!userContact.equals("", ignoreCase = true)) {
            tvDeleteAccountEmailAddress.text = userContact
        }

        // The click opens the confirmation dialog; nothing is sent to the server until its delete
        // button is pressed.
        tvDeleteAccount.setOnClickListener {
            showDeleteDialog(it)
        }

        if (!titleText.isNullOrBlank()) {
            tvHeader.text = titleText
        }

        if (!deleteDialogMessage.isNullOrBlank()) {
            tvDeleteMessage.text = deleteDialogMessage
        }
    }

    /**
     * The stored token is read once, so a token saved later does not reach this client; getString
     * returns "" when the key is missing.
     */
    private fun createApiService(): SsoApiInterface {
        val token = spLogin.getString("bearer_token", "")
        return ApiClient.getClient(requireContext(), token).create(SsoApiInterface::class.java)
    }

    /**
     * Builds a fresh confirmation dialog on every click, with a transparent window so the layout's
     * own background shapes show.
     */
    private fun showDeleteDialog(view: View) {
        val deleteAccountDialog = Dialog(requireContext())
        deleteAccountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (deleteAccountDialog.window != null){
            deleteAccountDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        deleteAccountDialog.setContentView(R.layout.dialog_delete_account)
        // Back presses and outside touches cannot close it; only the two buttons do.
        deleteAccountDialog.setCancelable(false)

        val titleView = deleteAccountDialog.findViewById<TextView>(R.id.tvAlertTitle)
        val descView = deleteAccountDialog.findViewById<TextviewRobotoRegular>(R.id.tvAlertDesc)
        val cancelButton = deleteAccountDialog.findViewById<TextView>(R.id.tvCancel)
        val deleteButton = deleteAccountDialog.findViewById<TextView>(R.id.tvDeleteAccount)

        if (!alertTitle.isNullOrBlank()) {
            titleView.text = alertTitle
        }

        if (!alertDescription.isNullOrBlank()) {
            descView.text = alertDescription
        }

        if (!cancelText.isNullOrBlank()) {
            cancelButton.text = cancelText
        }

        if (!deleteButtonText.isNullOrBlank()) {
            deleteButton.text = deleteButtonText
        }

        // Cancel both closes the dialog and pops this fragment, returning the user to the previous
        // screen.
        cancelButton.setOnClickListener {
            try {
                fromChildScreen = true
                requireActivity().supportFragmentManager.popBackStack()
            } catch (e: Exception) {
            }
            deleteAccountDialog.dismiss()
        }

        // With a known contact this starts the code request; otherwise a sign-in prompt is shown.
        // The dialog closes in both cases.
        deleteButton.setOnClickListener {
            if (!userContact.isBlank()) {
                requestOtp(userContact)
            } else {
                NetworkUtils.showMessage(requireContext(),
                    "First needs to Sign in or Sign Up account!"
                )
            }
            deleteAccountDialog.dismiss()
        }

        deleteAccountDialog.show()
    }

    /**
     * Requests a deletion code for the contact and, on a successful reply with a body, shows the
     * server's message, whose OK button opens the code-entry dialog. Error bodies are parsed as
     * JSON and shown through NetworkUtils.showErrorMessage, with R.string.wrong_username when the
     * body is absent or unparsable.
     */
    private fun requestOtp(contactInfo: String?) {
        NetworkUtils.hideKeyboard(requireActivity())
        // Every path through onFailure and onResponse hides the spinner again before anything
        // else.
        progressBar.visibility = View.VISIBLE
        try {
            apiService.generateOtp(contactInfo, actionType)
                .enqueue(object : Callback<JsonElement> {
                    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                        progressBar.visibility = View.GONE
                        // requireContext throws once the fragment is detached, so the message is
                        // skipped in that case.
                        if (!isAdded) return
                        NetworkUtils.showMessage(
                            requireContext(),
                            tryAgainMessage.takeUnless { it.isNullOrBlank() } ?: getString(R.string.try_again)
                        )
                    }

                    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                        progressBar.visibility = View.GONE
                        try {
                            // A non-2xx status ends here after its message; only successful
                            // replies reach the dialog code below.
                            if (!response.isSuccessful) {
                                if (response.errorBody() != null) {
                                    try {
                                        val jsonObject = JSONObject(response.errorBody()!!.string())
                                        NetworkUtils.showErrorMessage(requireContext(), jsonObject)
                                    } catch (e: Exception) {
                                        NetworkUtils.showMessage(
                                            requireContext(), getString(R.string.wrong_username)
                                        )
                                    }
                                } else {
                                    NetworkUtils.showMessage(
                                        requireContext(), getString(R.string.wrong_username)
                                    )
                                }
                                return
                            }
                        } catch (e: Exception) {
                            NetworkUtils.showMessage(
                                requireContext(),
                                tryAgainMessage.takeUnless { it.isNullOrBlank() } ?: getString(R.string.try_again)
                            )
                            return
                        }
                        try {
                            if (response.body() != null) {
                                // Full-screen translucent theme so the message layout covers the
                                // screen above this fragment.
                                val dialog = Dialog(
                                    requireContext(),
                                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                                )
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setContentView(R.layout.alert_message)

                                val otpMessageView = dialog.findViewById<TextviewRobotoRegular>(R.id.tvError)
                                // The Gson body is turned back into JSON text and reparsed; a
                                // missing display_msg throws, and the outer catch then ends the
                                // callback with no dialog shown.
                                val json = JSONObject(java.lang.String.valueOf(response.body()))
                                // The server message may contain HTML markup, rendered with legacy
                                // mode.
                                otpMessageView.text =
                                    HtmlCompat.fromHtml(json.getString("display_msg"), HtmlCompat.FROM_HTML_MODE_LEGACY)

                                val okButtonView = dialog.findViewById<TextviewRobotoRegular>(R.id.tvOK)
                                if (!okText.isNullOrBlank()) {
                                    okButtonView.text = okText
                                }

                                // OK swaps dialogs: the code-entry dialog is shown first, then the
                                // message dialog is dismissed.
                                okButtonView.setOnClickListener {
                                    val deleteAccountDialog = Dialog(requireContext())
                                    deleteAccountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    if (deleteAccountDialog.window != null){
                                        deleteAccountDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    }
                                    // Non-cancelable, so the user leaves it only by submitting a
                                    // valid code.
                                    deleteAccountDialog.setContentView(R.layout.dialog_delete_account_otp)
                                    deleteAccountDialog.setCancelable(false)

                                    val dialogTitle = deleteAccountDialog.findViewById<TextView>(R.id.tvDialogDeleteAccountOptTitle)
                                    if (!otpMessageText.isNullOrBlank()) {
                                        dialogTitle.text = otpMessageText
                                    }
                                    dialogTitle.setMaxEms(4)
                                    dialogTitle.setMaxEms(6)

                                    val otpInput = deleteAccountDialog.findViewById<EditText>(R.id.etDialogDeleteAccountOpt)
                                    if (!enterOtpText.isNullOrBlank()) {
                                        otpInput.hint = enterOtpText
                                    }

                                    val submitButton = deleteAccountDialog.findViewById<TextviewRobotoMedium>(R.id.etDialogDeleteAccountOtpSubmit)
                                    if (!submitText.isNullOrBlank()) {
                                        submitButton.text = submitText
                                    }

                                    // Connectivity is checked before the code is validated, so
                                    // offline taps show a toast and keep the dialog open.
                                    submitButton.setOnClickListener {
                                        if (NetworkUtils.isNetworkAvailable(requireContext())) {
                                            // Surrounding spaces are trimmed before the length
                                            // check.
                                            val otp = otpInput.text.toString().trim()
                                            if (otp.isEmpty()) {
                                                // The error is placed on the title view, which is
                                                // turned red and focused.
                                                dialogTitle.error = "Please enter otp"
                                                dialogTitle.setTextColor(resources.getColor(R.color.red))
                                                dialogTitle.requestFocus()
                                            } else {
                                                val otpLength = otp.length
                                                // Accepts 4 to 6 characters: "12345" (length 5) goes
                                                // to verifyOtp, while "123" and "1234567" are
                                                // rejected.
                                                if (otpLength < 4 || otpLength >= 7) {
                                                    dialogTitle.error = "Please enter valid otp"
                                                    dialogTitle.setTextColor(resources.getColor(R.color.red))
                                                    dialogTitle.requestFocus()
                                                } else {
                                                    // The dialog closes right after the request is
                                                    // queued; the result arrives later through
                                                    // handleDeleteResponse.
                                                    verifyOtp(otp)
                                                    deleteAccountDialog.dismiss()
                                                }
                                            }
                                        } else {
                                            // The stored offline text is used when present,
                                            // otherwise the string resource.
                                            val noInternetTxt = SharedPrefManager.read("miscellaneousNoInternet","")
                                            if (noInternetTxt.isNullOrEmpty()) {
                                                showToast(getString(R.string.no_internet_connection))
                                            } else {
                                                showToast(noInternetTxt)
                                            }
                                        }
                                    }

                                    deleteAccountDialog.show()
                                    dialog.dismiss()
                                }

                                dialog.show()
                            }
                        } catch (e: Exception) {
                        }
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the entered code with the contact to the verify endpoint as a full relative path; the
     * contact goes in user_mobile even when it is an email address.
     */
    private fun verifyOtp(enteredOtp: String) {
        progressBar.visibility = View.VISIBLE
        // Query values are encoded so that characters like '+' or '&' reach the server unchanged
        apiService.verifyOtp(
            "/api/v2/sso/otp?user_mobile=" + URLEncoder.encode(userContact, "UTF-8") + "&user_otp=" + URLEncoder.encode(enteredOtp, "UTF-8") + "&action_type=" + actionType
        ).enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                progressBar.visibility = View.GONE
                // Response handling, including all error cases, is left to handleDeleteResponse.
                handleDeleteResponse(response)
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                progressBar.visibility = View.GONE
                // Same detached-fragment guard as in requestOtp.
                if (!isAdded) return
                NetworkUtils.showMessage(
                    requireContext(),
                    tryAgainMessage.takeUnless { it.isNullOrBlank() } ?: getString(R.string.try_again)
                )
            }
        })
    }

    /**
     * Routes the verify result: a 2xx reply with a body goes to onDeleteSuccess, a 2xx reply
     * without a body and any thrown exception show the retry message, and other statuses go to
     * handleErrorResponse.
     */
    private fun handleDeleteResponse(response: Response<JsonElement>) {
        try {
            if (response.isSuccessful) {
                val deleteResponse = response.body()
                if (deleteResponse != null) {
                    // Because onDeleteSuccess runs inside this try, an exception thrown partway
                    // through it, after preferences are cleared, ends in the retry message here.
                    onDeleteSuccess(deleteResponse)
                } else {
                    NetworkUtils.showMessage(
                        requireContext(),
                        tryAgainMessage.takeUnless { it.isNullOrBlank() } ?: getString(R.string.try_again)
                    )
                }
            } else {
                handleErrorResponse(response)
            }
        } catch (e: Exception) {
            NetworkUtils.showMessage(
                requireContext(),
                tryAgainMessage.takeUnless { it.isNullOrBlank() } ?: getString(R.string.try_again)
            )
        }
    }

    /**
     * Clears all local account data and sessions after the server confirms deletion, then
     * navigates to the settings screen.
     */
    private fun onDeleteSuccess(deleteResponse: JsonElement?) {
        // Login state is read before the editor below clears it
        val isConnected = spLogin.getBoolean("isConnected", false)
        val loginType = spLogin.getString("actype", "")

        // Blanks every stored profile and credential field, including the bearer token, and marks
        // the user as disconnected and unpaid.
        editorLogin.putString("user_f_Name", "")
        editorLogin.putString("user_l_Name", "")
        editorLogin.putString("user_id", "")
        editorLogin.putString("user_email", "")
        editorLogin.putString("user_mobile", "")

        editorLogin.putString("actype", "")
        editorLogin.putString("bearer_token", "")
        editorLogin.putString("user_country", "")
        editorLogin.putString("user_state", "")
        editorLogin.putString("user_city", "")
        editorLogin.putString("user_pincode", "")
        editorLogin.putString("user_gender", "")
        editorLogin.putString("user_dob", "")
        editorLogin.putBoolean("isConnected", false)
        editorLogin.putBoolean("payment_done", false)

        editorLogin.apply()

        // App-wide flags mirror signed-out state; show_benefits_popup is set to "YES" in uppercase
        // while the other string flags use lowercase.
        SharedPrefManager.write("event_sign_in", "no")
        SharedPrefManager.write("is_user_subscribed", "no")
        SharedPrefManager.write("show_benefits_popup", "YES")
        SharedPrefManager.write("is_logged_in_status", false)
        SharedPrefManager.write("BookmarksMigratedSuccessfullyKey", false)

        // Called only after the token above has been blanked.
        ApiClient.reset()

        try {
            // A missing footer view or detached activity is ignored so cleanup continues.
            homeActivity.tvFooterLogin.text = getString(R.string.footer_login)
        } catch (e: Exception) {
        }

        // Social sign-out runs only when the user was marked connected; Facebook matches the login
        // type ignoring case, Google only exactly.
        if (isConnected) {
            if (loginType.equals("Logged in via Facebook", ignoreCase = true)) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    // Revokes the app's permissions on Facebook and logs out in the callback;
                    // logOut is also called straight after, without waiting for the request.
                    GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        {
                            LoginManager.getInstance().logOut()
                        }
                    ).executeAsync()
                }
                LoginManager.getInstance().logOut()
            } else if (loginType == "Logged in via Google") {
                val gso =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
                GoogleSignIn.getClient(requireContext(), gso).signOut()
            }
        }

        // asJsonObject throws if the body is not a JSON object, and get returns null when
        // display_msg is absent, so either case reaches the catch in handleDeleteResponse.
        if (deleteResponse != null) {
            Toast.makeText(
                requireContext(), deleteResponse.asJsonObject.get("display_msg").asString, Toast.LENGTH_SHORT
            ).show()
        } else {
            // Fallback order: stored process text, then the fixed message.
            if (!processText.isNullOrBlank()) {
                Toast.makeText(requireContext(), processText, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireContext(), "Congratulations! Your account on Northwind Media has been successfully deleted!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Removes WebView cookies and web storage so no web session outlives the account; failures
        // are ignored.
        try {
            CookieManager.getInstance().removeSessionCookie()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            WebStorage.getInstance().deleteAllData()
        } catch (e: Exception) {
        }

        // The bookmarks are copied into a separate list before deletion starts; refreshBookmarks
        // runs once after each deletion.
        val allPaidContents = homeActivity.realmController.bookmarks.toList()
        for (paidContent in allPaidContents) {
            homeActivity.realmController.deleteBookmark(paidContent)
            homeActivity.refreshBookmarks()
        }

        try {
            if (requireActivity() is Home) {
                // The elvis fallback applies only when deleteSuccessText is null; an empty string
                // is sent as is.
                AnalyticsTracker.trackEvent(
                    "Delete Account",
                    "User_Action",
                    deleteSuccessText ?: "Your account deleted successfully!"
                )
                (requireActivity() as Home).loadFragment(SettingsFragment(), null)
            }
        } catch (e: Exception) {
        }

        // Both analytics SDKs are told the user is no longer identified.
        Tracker.setUserAnonymous()
        MoECoreHelper.logoutUser(requireContext())
    }

    /**
     * Shows the server's error JSON through showErrorMessage, or the retry message when the body
     * is missing or not valid JSON.
     */
    private fun handleErrorResponse(response: Response<JsonElement>) {
        if (response.errorBody() != null) {
            try {
                val jsonObject = JSONObject(response.errorBody()!!.string())
                NetworkUtils.showErrorMessage(requireContext(), jsonObject)
            } catch (e: Exception) {
                NetworkUtils.showMessage(
                    requireContext(),
                    tryAgainMessage.takeUnless { it.isNullOrBlank() } ?: getString(R.string.try_again)
                )
            }
        } else {
            NetworkUtils.showMessage(
                requireContext(),
                tryAgainMessage.takeUnless { it.isNullOrBlank() } ?: getString(R.string.try_again)
            )
        }
    }

    /**
     * Logs one screen-view event per view creation; analytics errors are ignored.
     */
    private fun trackScreenView() {
        try {
            AnalyticsTracker.trackEvent(
                "Delete Account",
                "User_Action",
                "Screen View"
            )
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    // Hidden again on every resume, since other screens may have shown it.
    homeActivity.setBottomNavigationVisibility(false)
    }

    /**
     * Reads the stored night-mode setting and applies it both as the app default and to the host
     * activity's delegate, then applies it at once.
     */
    private fun applyNightMode() {
        val nightMode =
            if (SharedPrefManager.read("setting_night_mode",false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO

        AppCompatDelegate.setDefaultNightMode(nightMode)
        homeActivity.delegate.localNightMode = nightMode
        homeActivity.delegate.applyDayNight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Short toast; used for the offline message in the code-entry dialog.
     */
    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

}
