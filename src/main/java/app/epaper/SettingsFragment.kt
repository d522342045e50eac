/*
 * Builds the settings screen of the app's Home activity and keeps its switches, labels and login
 * header in step with stored preferences and the platform's notification state. onViewCreated
 * applies the saved night mode, caches the context, loads the overriding label texts through
 * SharedPrefManager and then wires every row in setupViews. onResume re-reads the bearer token to
 * choose the logged-in or logged-out header. When logged in, a profile request stores the returned
 * user fields in the "login_credential" preferences, refreshes the shown name and then starts a
 * subscription check that writes "is_user_subscribed". Rows open child fragments through
 * Home.showFragment, open system settings or the store, or change local preferences.
 */
package app.epaper

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

import app.account.ProfileFragment
import app.analytics.Analytics
import app.binding.SettingBinding
import app.interests.InterestsFragment
import com.google.gson.JsonElement
import com.moengage.core.model.AppStatus
import network.ApiClient
import tracking.AnalyticsTracker
import com.moengage.core.analytics.MoEAnalyticsHelper
import app.ads.NetworkUtils

import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.appmodels.EventModel
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.utility.SharedPrefManager.read
import com.belretra.android.utility.SharedPrefManager.write

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsFragment : BaseFragment() {
    /**
     * View binding from onCreateView; the code dereferences it with !! throughout, including in
     * the network callbacks, so it is expected to be set whenever those run.
     */
    private var binding: SettingBinding? = null
    /**
     * Assigned in onViewCreated by an unchecked cast; used here only to update the footer text.
     */
    var home: Home? = null

    /**
     * Cached in onViewCreated before loadStrings and setupViews run; later code falls back to
     * requireContext() where it may still be null.
     */
    private var mContext: Context? = null
    /**
     * Opened in setupViews; onResume skips the login check while it is null, and the
     * "bearer_token" entry in it decides logged-in versus logged-out everywhere in this class.
     */
    private var loginPrefs: SharedPreferences? = null
    private var notificationPrefs: SharedPreferences? = null
    /**
     * Shared editor that ProfileFetchCallback fills and applies; nothing is saved until its
     * apply() call.
     */
    private var loginEditor: SharedPreferences.Editor? = null
    /**
     * Editor for "notification_save"; updateNotificationState writes through it, and its calls do
     * nothing while it is still null.
     */
    var notificationEditor: SharedPreferences.Editor? = null

    private var userName: String? = null
    /**
     * Set true only by refreshUserName and false by showLoggedOutState; the header click opens the
     * profile when true and the sign-in activity otherwise.
     */
    private var loggedIn = false
    /**
     * Sent as the "User_type" attribute with the notification and night-mode analytics events;
     * setupViews changes it to "Logged in" when a bearer token is stored.
     */
    private var userType = "Not logged in"
    /**
     * Each text field below holds a label loaded by loadStrings; a null or blank value keeps the
     * layout's own text or a string resource instead.
     */
    private var aboutUsText: String? = ""
    private var cancelText: String? = ""
    private var notificationSettingsText: String? = ""
    private var cityText: String? = ""
    private var feedbackText: String? = ""
    private var fontText: String? = ""
    private var interestText: String? = ""
    private var loginClickText: String? = ""
    private var messageText: String? = ""
    private var modeText: String? = ""
    private var myProfileText: String? = ""
    private var notificationText: String? = ""
    private var notificationAlertText: String? = ""
    private var okText: String? = ""
    private var privacyText: String? = ""
    private var ratingText: String? = ""
    private var sendErrMailText: String? = ""
    private var sendErrMailAlertText: String? = ""
    private var settingButtonText: String? = ""
    private var termsText: String? = ""
    private var versionText: String? = ""
    private var welcomeText: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingBinding.inflate(inflater, container, false)
        // Returns the inflated root so that onViewCreated can wire the rows against the same
        // binding.
        return binding!!.root
    }

    override fun onResume() {
        // A non-empty bearer token takes the logged-in path, which hides the header and fetches
        // the profile; an empty one shows the sign-in prompt.
        if (loginPrefs != null) {
            if (loginPrefs?.getString("bearer_token", "") != "") {
                showLoggedInState()
            } else {
                showLoggedOutState()
            }
        }
        if (requireActivity() is Home) {
            (requireActivity() as Home).setNavVisible(true)
        }
        // Re-syncs the switch with the platform's notification permission each time the screen
        // resumes, including after the user returns from the system settings page that the switch
        // opens.
        updateNotificationState()

        try {
            // Logs a screen view only when fromChildScreen is set, then clears it so the next
            // resume does not log again unless it is set once more.
            if (fromChildScreen) {
                AnalyticsTracker.logScreenView(mContext, "Settings", null, null, null)
            }
            fromChildScreen = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the app-wide default night mode from the stored "setting_night_mode" flag before
        // any rows are built.
        applyThemeMode()
        // Must run before loadStrings and setupViews, since setupViews opens the preferences
        // through this context.
        mContext = requireContext()
        if (requireActivity() is Home) {
            (requireActivity() as Home).setToolbarVisible(false)
        }
        home = requireActivity() as Home

        try {
            AnalyticsTracker.logEvent("Settings", "User_Action", "Screen View")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The texts must be loaded first, because setupViews chooses between them and the layout
        // defaults.
        loadStrings()
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadStrings() {
        // Each key is read with an empty default, so a missing key leads to the layout or resource
        // text.
        aboutUsText = read("settingAboutus", "")
        cancelText = read("settingCancelButton", "")
        notificationSettingsText = read("settingChangeNotificationSettings", "")
        cityText = read("settingCity", "")
        feedbackText = read("settingFeedback", "")
        fontText = read("settingFont", "")
        interestText = read("settingInterest", "")
        loginClickText = read("settingLoginClick", "")
        messageText = read("settingMessage", "")
        modeText = read("settingMode", "")
        myProfileText = read("settingMyProfile", "")
        notificationText = read("settingNotification", "")
        notificationAlertText = read("settingNotificationAlert", "")
        okText = read("settingOk", "")
        privacyText = read("settingPrivacy", "")
        ratingText = read("settingRating", "")
        sendErrMailText = read("settingSendErrMail", "")
        sendErrMailAlertText = read("settingSendErrMailAlert", "")
        settingButtonText = read("settingSettingButton", "")
        termsText = read("settingTerms", "")
        versionText = read("settingVersion", "")
        welcomeText = read("settingWelcome", "")
    }

    private fun showLoggedInState() {
        // The header stays hidden while the profile request is in flight; ProfileFetchCallback
        // makes it visible again on success and on failure.
        binding!!.userLoginLayout.setVisibility(View.GONE)

        // Passing "yes" makes the callback store the profile and refresh the name; any other mode
        // would only re-show the header.
        checkLogin2(mContext, "yes")

        home?.footerText?.setText(getString(R.string.footer_setting))
    }

    private fun showLoggedOutState() {
        // Clears the flag so that tapping the header leads to sign-in rather than the profile.
        loggedIn = false
        if (binding != null) {
            binding!!.userLoginLayout.setVisibility(View.VISIBLE)
            if (binding!!.userNameText != null) {
                // Shows the loaded welcome text, or the bundled welcome string when that text is
                // null or blank.
                binding!!.userNameText.setText(
                    if (welcomeText.isNullOrBlank()) getString(R.string.welcome_to_the_belretra) else welcomeText
                )
            }
            binding!!.userLoggedInViaText.setText(
                if (loginClickText.isNullOrBlank()) getString(R.string.click_here_to_login) else loginClickText
            )
            home?.footerText?.setText(getString(R.string.footer_login))
        }
    }

    private fun setupViews() {
        // Loaded here rather than in onResume; onViewCreated runs first, so onResume already finds
        // it set.
        loginPrefs = mContext?.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        loginEditor = loginPrefs?.edit()

        // The token is compared with "", so any stored non-empty value counts as logged in.
        if (!loginPrefs?.getString("bearer_token", "").equals("")) {
            userType = "Logged in"
        }

        if (!notificationText.isNullOrBlank()) {
            binding!!.notificationText.setText(notificationText)
        }

        notificationPrefs = mContext?.getSharedPreferences("notification_save", Context.MODE_PRIVATE)
        notificationEditor = notificationPrefs?.edit()

        // Defaults to true when the key is absent; updateNotificationState then overwrites both
        // the switch and this key from the real system state.
        if (notificationPrefs!!.getBoolean("notification_on_off", true)) {
            // This runs before the change listener is attached further down, so it cannot open the
            // settings page.
            binding!!.onOffSwitch.setChecked(true)
            binding!!.onOffSwitch.contentDescription = "Selected Notification"
        } else {
            binding!!.onOffSwitch.setChecked(false)
            binding!!.onOffSwitch.contentDescription = "DeSelected Notification"
        }
        updateNotificationState()

        if (!modeText.isNullOrBlank()) {
            binding!!.nightModeText.setText(modeText)
        }
        // ---- init night mode switch with saved state ----
        binding!!.nightModeSwitch.setChecked(read("setting_night_mode", false))

        if (!versionText.isNullOrBlank()) {
            // Appends a fixed version suffix to the label, so "Version" shows as "Version 6.0".
            binding!!.appVersionText.setText(versionText + " 6.0")
        } else {
            binding!!.appVersionText.setText(resources.getString(R.string.setting_app_version) + " 6.0")
        }

        // Click handlers
        binding!!.userLoggedInViaText.setOnClickListener(View.OnClickListener { v: View? ->
            if (loggedIn) {
                // Logged-in users go to ProfileFragment with "from" set to "FROM_SETTINGS" and an
                // empty "cat".
                openFragment(ProfileFragment(), "from", "FROM_SETTINGS", "cat", "")
            } else {
                // Logged-out users go to SignInActivity tagged with "from" = "Settings", so it can
                // tell where the sign-in started.
                val intent = Intent(mContext, SignInActivity::class.java)
                intent.putExtra("from", "Settings")
                intent.putExtra("cat", "")
                startActivity(intent)
                try {
                    AnalyticsTracker.logEvent("Settings", "User_Action", "Sign In")
                } catch (ignored: Exception) {
                }
            }
        })

        if (!interestText.isNullOrBlank()) {
            binding!!.frontpageTopicsText.setText(interestText)
        }
        binding!!.frontpageTopicsText.setOnClickListener(View.OnClickListener { v: View? ->
            if (requireActivity() is Home) {
                // The target request code 1002 tags results from InterestsFragment, as 1001 does
                // for the city list below.
                val fragment: Fragment = InterestsFragment()
                fragment.setTargetFragment(this, 1002)
                (requireActivity() as Home).showFragment(fragment, null)
            }
            try {
                AnalyticsTracker.logEvent("Settings", "User_Action", "Front PageTopics")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        if (!cityText.isNullOrBlank()) {
            binding!!.yourCityText.setText(cityText)
        }
        binding!!.yourCityText.setOnClickListener(View.OnClickListener { v: View? ->

            if (requireActivity() is Home) {
                val fragment: Fragment = CityListFragment()
                fragment.setTargetFragment(this, 1001)
                (requireActivity() as Home).showFragment(fragment, null)
            }
            try {
                AnalyticsTracker.logEvent("Settings", "User_Action", "Your City")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // Font size dialog
        if (!fontText.isNullOrBlank()) {
            binding!!.fontText.setText(fontText)
        }

        binding!!.fontText.setOnClickListener(View.OnClickListener { v: View? ->
            showFontDialog()
            try {
                AnalyticsTracker.logEvent("Settings", "User_Action", "Font")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // Speech rate row has no action
        binding!!.speechRateText.setOnClickListener(View.OnClickListener { v: View? ->
        })

        if (!privacyText.isNullOrBlank()) {
            binding!!.privacyPolicyText.setText(privacyText)
        }
        binding!!.privacyPolicyText.setOnClickListener(View.OnClickListener { v: View? ->

            if (read("privacy_policy_url", "").length > 0) {
                val fragment: Fragment = WebViewFragment2()
                openFragment(
                    fragment, "url", read("privacy_policy_url", ""),
                    "cat", "Privacy Policy"
                )
            }

            try {
                AnalyticsTracker.logEvent("Settings", "User_Action", "Privacy Policy")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        if (!termsText.isNullOrBlank()) {
            binding!!.termsText.setText(termsText)
        }

        binding!!.termsText.setOnClickListener(View.OnClickListener { v: View? ->

            if (read("tc_url", "").length > 0) {
                val fragment: Fragment = WebViewFragment2()
                openFragment(fragment, "url", read("tc_url", ""), "cat", "Terms and Conditions")
            }
            try {
                AnalyticsTracker.logEvent("Settings", "User_Action", "Terms & Conditions")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        if (!feedbackText.isNullOrBlank()) binding!!.contactUsText.setText(feedbackText)
        binding!!.contactUsText.setOnClickListener(View.OnClickListener { v: View? ->

            openFragment(FeedbackFragment(), "from", "FROM_SETTINGS", "cat", "Contact US")
            try {
                AnalyticsTracker.logEvent("Settings", "User_Action", "Contact Us")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        if (!aboutUsText.isNullOrBlank()) binding!!.aboutUsText.setText(aboutUsText)
        binding!!.aboutUsText.setOnClickListener(View.OnClickListener { v: View? ->

            val fragment: Fragment = WebViewFragment2()
            // Unlike privacy and terms, this opens the web view even when "about_us_url" is empty.
            openFragment(fragment, "url", read("about_us_url", ""), "cat", "About US")

            try {
                AnalyticsTracker.logEvent("Settings", "User_Action", "About Us")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        if (!ratingText.isNullOrBlank()) binding!!.rateUsText.setText(ratingText)
        // Both the rate row and the update row open the same store listing through openAppStore.
        binding!!.rateUsText.setOnClickListener(View.OnClickListener { view: View? ->
            openAppStore()
        })

        binding!!.updateAppText.setOnClickListener(View.OnClickListener { view: View? ->
            openAppStore()
        })

        // Toggle switch
        binding!!.onOffSwitch.setOnCheckedChangeListener { switchView, isChecked ->
            if (switchView.getId() == R.id.switchOnOff && switchView.isPressed()) {
                // Opens the platform's notification settings for this package; the switch keeps
                // its state until onResume re-reads the system setting.
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", mContext?.getPackageName())
                requireActivity().startActivity(intent)

                val eventModelList = ArrayList<EventModel>()
                eventModelList.add(EventModel("User_type", this.userType))
                val ctx: Context = mContext ?: requireContext()
                // Logs the toggle with the current user type once the settings page has been
                // started.
                Analytics.trackEvent(ctx, "Notification_toggle_button", eventModelList)
            }
        }
        // ---- Night Mode switch ----
        binding!!.nightModeSwitch.setOnCheckedChangeListener { btn, isOn ->
            if (btn.isPressed()) {
                // Saved before the restart so that applyThemeMode in the new Home reads the new
                // value.
                write("setting_night_mode", isOn)
                try {

                    val intent = Intent(mContext, Home::class.java)
                    intent.putExtra("from", "night_mode")
                    // CLEAR_TOP together with CLEAR_TASK starts Home as a fresh task, with the
                    // "night_mode" extra telling it why.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    // The settings fragment is removed from the current activity once the new Home
                    // has been started.
                    val ft = requireActivity().getSupportFragmentManager().beginTransaction()
                    ft.remove(this) // 'this' refers to the settings fragment
                    ft.commit()
                    try {
                        if (isOn) {
                            AnalyticsTracker.logToggle(
                                "NIGHT_MODE", "CLICKED", "ON"
                            )
                        } else {
                            AnalyticsTracker.logToggle(
                                "NIGHT_MODE", "CLICKED", "OFF"
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Sent on every checked change of the switch, pressed or not, after the restart block.
            val eventModelList = ArrayList<EventModel>()
            eventModelList.add(EventModel("User_type", this.userType))
            val ctx: Context = mContext ?: requireContext()
            Analytics.trackEvent(ctx, "Night_mode", eventModelList)
        }


    }

    private fun openFragment(
        fragment: Fragment, firstKey: String, firstValue: String, secondKey: String,
        secondValue: String
    ) {
        // Does nothing unless the host is Home, so no arguments are set and no event is logged for
        // other hosts.
        if (requireActivity() is Home) {
            // Both key and value pairs go into the arguments, for example "url" and "cat" for the
            // web view.
            val bundle = Bundle()
            bundle.putString(firstKey, firstValue)
            bundle.putString(secondKey, secondValue)
            fragment.setArguments(bundle)
            (requireActivity() as Home).showFragment(fragment, null)

            try {
                // Logs the first pair, so the web view rows log "url" with the URL as the action.
                AnalyticsTracker.logEvent("Settings", firstKey, firstValue)
            } catch (ignored: Exception) {
            }
        }
    }

    // ====== Night Mode helpers ======
    private fun applyThemeMode() {
        // A missing flag counts as false, which forces day mode rather than following the system
        // setting.
        if (read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    private fun updateNotificationState() {
        // Can run from onResume before mContext is set, hence the fallback.
        val ctx: Context = mContext ?: requireContext()
        val nm = NotificationManagerCompat.from(ctx)
        // The platform's permission is the source of truth; the stored "notification_on_off" flag
        // only mirrors it.
        if (nm.areNotificationsEnabled()) {
            notificationEditor?.putBoolean("notification_on_off", true)?.apply()
            binding!!.onOffSwitch.setChecked(true)
            binding!!.onOffSwitch.setContentDescription("Selected Notification")
            // Announces the new state to accessibility services, as well as updating the content
            // description.
            binding!!.onOffSwitch.announceForAccessibility("Selected Notification")
        } else {
            notificationEditor?.putBoolean("notification_on_off", false)?.apply()
            binding!!.onOffSwitch.setChecked(false)
            binding!!.onOffSwitch.setContentDescription("DeSelected Notification")
            binding!!.onOffSwitch.announceForAccessibility("DeSelected Notification")
        }
    }

    private fun openAppStore() {
        try {
            // Builds a market details URI for the app's package; devices without a handler for it
            // throw ActivityNotFoundException, which is caught below.
            val str = "market://details?id=" + "com.belretra.android"
            val parse = Uri.parse(str)
            val intent = Intent("android.intent.action.VIEW", parse)
            // NEW_TASK makes the store open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            AnalyticsTracker.logEvent("Settings", "User_Action", "Rate & Update App")

            // save update type
            val ctx: Context = mContext ?: requireContext()
            // Marks the app status as an update in the engagement SDK; this runs only when
            // startActivity did not throw.
            MoEAnalyticsHelper.setAppStatus(ctx, AppStatus.UPDATE)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun performHomeClick() {
        (requireActivity() as Home).homeButton.performClick()
    }

    private fun checkLogin2(context: Context?, mode: String) {
        // Uses the same stored bearer token that chose the logged-in path.
        val token = loginPrefs?.getString("bearer_token", "")
        val retrofit = ApiClient.getClient(context, token)
        val api = retrofit.create(SsoApiInterface::class.java)

        // Asynchronous; the callback holds a strong reference to this fragment and writes to its
        // binding when the response arrives.
        api.checkLogin().enqueue(ProfileFetchCallback(mode, this))
    }

    /** Callback for checkLogin */
    private class ProfileFetchCallback(
        private val fetchMode: String,
        private val owner: SettingsFragment
    ) : Callback<JsonElement?> {

        override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
            // keep UI visible
            owner.binding!!.userLoginLayout.setVisibility(View.VISIBLE)
        }

        /**
         * Maps a missing key or JSON null to "", so {"user_gender": null} gives "" rather than
         * throwing; any other non-primitive element still makes asString throw.
         */
        private fun fieldOrEmpty(e: JsonElement?): String =
            if (e == null || e.isJsonNull) "" else e.asString

        override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
            val body = response.body()
            // Non-2xx responses and empty bodies skip the storage block but still show the header
            // below.
            if (response.isSuccessful && body != null) {
                // Expects data.user to be an object; a different shape throws out of this
                // callback.
                val user = body.asJsonObject.get("data")
                    .asJsonObject.get("user").asJsonObject

                val firstName = fieldOrEmpty(user.get("user_first_name"))
                val lastName = fieldOrEmpty(user.get("user_last_name"))
                val country = fieldOrEmpty(user.get("user_country"))
                val state = fieldOrEmpty(user.get("user_state"))
                val street = fieldOrEmpty(user.get("user_location"))
                val city = fieldOrEmpty(user.get("user_city"))
                val postalCode = fieldOrEmpty(user.get("user_zip"))
                val email = fieldOrEmpty(user.get("user_email"))
                val mobile = fieldOrEmpty(user.get("user_phone"))
                val gender = fieldOrEmpty(user.get("user_gender"))
                val dob = fieldOrEmpty(user.get("user_dob"))
                val planStatus = fieldOrEmpty(user.get("plan_current_status"))

                // Only mode "yes" persists the fields; every other mode just makes the header
                // visible.
                if (fetchMode == "yes") {
                    owner.loginEditor?.putString("user_f_Name", firstName)
                    owner.loginEditor?.putString("user_l_Name", lastName)
                    owner.loginEditor?.putString("user_country", country)
                    owner.loginEditor?.putString("user_state", state)
                    owner.loginEditor?.putString("user_city", city)
                    owner.loginEditor?.putString("user_pincode", postalCode)
                    owner.loginEditor?.putString("user_email", email)
                    owner.loginEditor?.putString("user_mobile", mobile)
                    owner.loginEditor?.putString("user_street", street)
                    owner.loginEditor?.putString("user_gender", gender)
                    owner.loginEditor?.putString("user_dob", dob)
                    owner.loginEditor?.putString("user_plan_current_status", planStatus)
                    // Every field is written even when empty, so an empty server value replaces
                    // the stored one here.
                    owner.loginEditor?.putBoolean("isConnected", true)

                    // An empty field is not passed to the engagement SDK's user attributes, so a
                    // blank server value does not overwrite a previously saved one there.
                    if (firstName != "") {
                        // Each SDK attribute is set only when its value is non-empty.
                        val ctx = owner.mContext ?: owner.requireContext()
                        MoEAnalyticsHelper.setFirstName(ctx, firstName)
                    }
                    if (lastName != "") {
                        val ctx = owner.mContext ?: owner.requireContext()
                        MoEAnalyticsHelper.setLastName(ctx, lastName)
                    }
                    if (email != "") {
                        val ctx = owner.mContext ?: owner.requireContext()
                        MoEAnalyticsHelper.setEmailId(ctx, email)
                    }
                    if (mobile != "") {
                        val ctx = owner.mContext ?: owner.requireContext()
                        MoEAnalyticsHelper.setMobileNumber(ctx,mobile)
                    }
                    if (dob != "") {
                        val ctx = owner.mContext ?: owner.requireContext()
                        MoEAnalyticsHelper.setBirthDate(ctx, dob)
                    }

                    // uuid handling
                    if (email != "") {
                        // Chooses which stored key name holds the email: the value of "pluuid"
                        // when a token is stored, otherwise the value of "uuid".
                        val bearer = owner.loginPrefs?.getString("bearer_token", "")
                        if (bearer != "") {
                            owner.loginEditor?.putString(read("pluuid", ""), email)
                        } else {
                            owner.loginEditor?.putString(read("uuid", ""), email)
                        }
                    }
                    // One apply() commits all of the puts above together, before refreshUserName
                    // reads them back.
                    owner.loginEditor?.apply()
                    // refresh name text
                    owner.refreshUserName()
                }
            }
            // show UI regardless
            owner.binding!!.userLoginLayout.setVisibility(View.VISIBLE)
        }
    }

    private fun refreshUserName() {
        try {
            // Marks the user as logged in before building the name, so the header click opens the
            // profile.
            loggedIn = true
            userName = ""

            // Fallback order: first name plus last name, then email, then mobile; a first name "X"
            // with last name "Y" shows "X Y", and an empty first name falls through to the email.
            if (loginPrefs?.getString("user_f_Name", "") != "") {
                userName = loginPrefs?.getString("user_f_Name", "")
                if (loginPrefs?.getString("user_l_Name", "") != "") {
                    userName =
                        userName + " " + loginPrefs?.getString("user_l_Name", "")
                }
            }

            if (userName == "") userName = loginPrefs?.getString("user_email", "")

            if (userName == "") userName = loginPrefs?.getString("user_mobile", "")

            // The "" prefix turns a null userName into the text "null" rather than failing.
            binding!!.userNameText.setText("" + userName)

            if (!myProfileText.isNullOrBlank()) {
                binding!!.userLoggedInViaText.setText(myProfileText)
            } else {
                binding!!.userLoggedInViaText.setText(getString(R.string.my_profile))
            }

            // Started only after a successful profile fetch in "yes" mode.
            checkSubscription2()
        } catch (ignored: Exception) {
        }
    }

    private fun checkSubscription2() {
        val token = loginPrefs?.getString("bearer_token", "")
        val retrofit = ApiClient.getClient(mContext, token)
        val api = retrofit.create(SsoApiInterface::class.java)

        // Uses the same token-based client as the profile call.
        api.checkSubscription("user/subscription/")
            .enqueue(object : Callback<JsonElement?> {
                override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                    // A network failure counts as not subscribed.
                    write("is_user_subscribed", "no")
                }

                override fun onResponse(
                    call: Call<JsonElement?>,
                    response: Response<JsonElement?>
                ) {
                    try {
                        // Resets to "no" first, so any path that does not reach the date check
                        // leaves the user unsubscribed.
                        write("is_user_subscribed", "no")

                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            if (body.asJsonObject.get("data") != null) {
                                // Reads data.subscription.end_date; a missing or null field throws
                                // and the catch writes "no".
                                val endDate = body.asJsonObject.get("data")
                                    .asJsonObject
                                    .get("subscription")
                                    .asJsonObject
                                    .get("end_date")
                                    .asString
                                // Only a date accepted by NetworkUtils.isValidDate turns the flag
                                // to "yes".
                                if (NetworkUtils.isValidDate(endDate)) {
                                    write("is_user_subscribed", "yes")
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                        write("is_user_subscribed", "no")
                    }
                }
            })
    }

    private fun showFontDialog() {
        // Create dialog
        val ctx: Context = mContext ?: requireContext()
        val d = Dialog(ctx)
        // The dialog has no title and a transparent window, so the layout's curved background
        // defines its shape.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(R.layout.dialog_font_size)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // ---- Night mode background support ----
        val root = d.findViewById<LinearLayout>(R.id.font_dialog)

        // Resets the default night mode from the stored flag and picks the matching background
        // drawable.
        if (read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            root.setBackgroundResource(R.drawable.bg_curve_night)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            root.setBackgroundResource(R.drawable.bg_curve_white)
        }

        // Preselect current value
        val group = d.findViewById<RadioGroup>(R.id.rgFonts)
        // Defaults to "18"; a stored value outside the ten listed sizes leaves no button checked.
        val current = read("setting_font_size", "18")
        when (current) {
            "10" -> group.check(R.id.rb10)
            "12" -> group.check(R.id.rb12)
            "14" -> group.check(R.id.rb14)
            "16" -> group.check(R.id.rb16)
            "18" -> group.check(R.id.rb18)
            "20" -> group.check(R.id.rb20)
            "22" -> group.check(R.id.rb22)
            "24" -> group.check(R.id.rb24)
            "26" -> group.check(R.id.rb26)
            "28" -> group.check(R.id.rb28)
        }

        // On change: write + dismiss
        group.setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                R.id.rb10 -> write("setting_font_size", "10")
                R.id.rb12 -> write("setting_font_size", "12")
                R.id.rb14 -> write("setting_font_size", "14")
                R.id.rb16 -> write("setting_font_size", "16")
                R.id.rb18 -> write("setting_font_size", "18")
                R.id.rb20 -> write("setting_font_size", "20")
                R.id.rb22 -> write("setting_font_size", "22")
                R.id.rb24 -> write("setting_font_size", "24")
                R.id.rb26 -> write("setting_font_size", "26")
                R.id.rb28 -> write("setting_font_size", "28")
            }
            // Any selection, including one with an id not listed above, closes the dialog; only
            // listed ids write a size.
            d.dismiss()
        }

        d.show()
    }

    companion object
}
