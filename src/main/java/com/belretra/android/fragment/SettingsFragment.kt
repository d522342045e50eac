/*
 * Builds the settings tab inside the Home activity. On view creation it applies the stored
 * night-mode flag and loads label overrides from preferences. It then wires each row to
 * navigation, a dialog, the store or system settings. getPrefData must run before initializeViews,
 * because label text is replaced only when the loaded override is non-blank. Login state lives in
 * the "login_credential" preferences: onResume checks the bearer token, and for a logged-in user
 * checkLoginStatus fetches the profile and stores it. setLoginData then shows the name and starts
 * checkSubscription, which records "is_user_subscribed". The notification switch follows the
 * system notification permission rather than driving it.
 */
package com.belretra.android.fragment

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.belretra.android.R
import com.belretra.android.activity.BaseActivity.sendEventGAFirebase
import com.belretra.android.activity.BaseActivity.sendEventGAFirebaseAttribute
import com.belretra.android.activity.BaseActivity.sendScreensGAFirebase
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.databinding.FragmentSettingBinding
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.kotlin.settings.SettingInterestSelectionFragment
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.ssoClient.SsoRetrofitClient
import com.belretra.android.users.MyProfileFragment
import com.belretra.android.utility.AppUtil
import com.belretra.android.utility.SharedPrefManager.read
import com.belretra.android.utility.SharedPrefManager.write
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.model.AppStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

/**
 * Settings screen fragment that expects to be hosted by Home. onViewCreated casts the host
 * activity to Home unconditionally, so any other host fails there.
 */
class SettingsFragment : BaseFragment() {
    @JvmField
    var binding: FragmentSettingBinding? = null
    /**
     * Preferences file "notification_save", holding the last known notification state under
     * "notification_on_off"; opened in initializeViews.
     */
    private var spNotification: SharedPreferences? = null
    /**
     * Created once in initializeViews and reused by every notificationsSwitchOnOrOffUiUpdate call,
     * so that method must not run before initializeViews.
     */
    private var editorNotification: SharedPreferences.Editor? = null
    /**
     * Preferences file "login_credential"; its "bearer_token" entry decides logged-in versus
     * logged-out in initializeViews and onResume.
     */
    var spLogin: SharedPreferences? = null
    /**
     * Editor used by checkLoginStatus to persist the fetched profile fields, which setLoginData
     * then reads back through spLogin.
     */
    var editorLogin: SharedPreferences.Editor? = null
    /**
     * Set to true only by setLoginData and to false by handleLoggedOutState; decides whether the
     * userLoggedInVia row opens the profile or the sign-in screen.
     */
    private var isLoggedIn = false
    private var userNameText: String? = null
    /**
     * Sent as the "User_type" attribute with MoEngage events. initializeViews changes it to
     * "Logged in" when a token exists, and nothing here sets it back.
     */
    var loginType: String = "Not logged in"
    private var homeActivity: Home? = null
    /**
     * Each ...Txt field holds a label override read by getPrefData. An empty or blank value means
     * the layout or string-resource default stays in place.
     */
    private var aboutUsTxt: String? = ""
    private var cancelButtonTxt: String? = ""
    private var changeNotificationSettingsTxt: String? = ""
    private var cityTxt: String? = ""
    private var feedbackTxt: String? = ""
    private var fontTxt: String? = ""
    private var interestTxt: String? = ""
    private var loginClickTxt: String? = ""
    private var messageTxt: String? = ""
    private var modeTxt: String? = ""
    private var myProfileTxt: String? = ""
    private var notificationTxt: String? = ""
    private var notificationAlertTxt: String? = ""
    private var okTxt: String? = ""
    private var privacyTxt: String? = ""
    private var ratingTxt: String? = ""
    private var sendErrMailTxt: String? = ""
    private var sendErrMailAlertTxt: String? = ""
    private var settingButtonTxt: String? = ""
    private var termsTxt: String? = ""
    private var versionTxt: String? = ""
    private var welcomeTxt: String? = ""

    @JvmField
    var mContext: Context? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the saved theme flag before any view state is set up.
        nightMode()
        mContext = requireContext()

        // hide back arrow
        if (requireActivity() is Home) {
            (requireActivity() as Home).showBackButton(false)
        }
        // This cast is not guarded like the check above it. After it succeeds, homeActivity is
        // non-null for the rest of the fragment's life.
        homeActivity = requireActivity() as Home
        try {
            // Wrapped so an analytics failure cannot stop the screen from being set up.
            sendEventGAFirebaseAttribute("Settings", "User_Action", "Screen View")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Loads the label fields first, because initializeViews decides each row's text from them.
        getPrefData()
        initializeViews()
    }

    /**
     * Copies each "setting..." preference into its field, with "" as the default when the key has
     * never been written.
     */
    private fun getPrefData() {
        aboutUsTxt = read("settingAboutus", "")
        cancelButtonTxt = read("settingCancelButton", "")
        changeNotificationSettingsTxt = read("settingChangeNotificationSettings", "")
        cityTxt = read("settingCity", "")
        feedbackTxt = read("settingFeedback", "")
        fontTxt = read("settingFont", "")
        interestTxt = read("settingInterest", "")
        loginClickTxt = read("settingLoginClick", "")
        messageTxt = read("settingMessage", "")
        modeTxt = read("settingMode", "")
        myProfileTxt = read("settingMyProfile", "")
        notificationTxt = read("settingNotification", "")
        notificationAlertTxt = read("settingNotificationAlert", "")
        okTxt = read("settingOk", "")
        privacyTxt = read("settingPrivacy", "")
        ratingTxt = read("settingRating", "")
        sendErrMailTxt = read("settingSendErrMail", "")
        sendErrMailAlertTxt = read("settingSendErrMailAlert", "")
        settingButtonTxt = read("settingSettingButton", "")
        termsTxt = read("settingTerms", "")
        versionTxt = read("settingVersion", "")
        welcomeTxt = read("settingWelcome", "")
    }

    /**
     * Setting the default night mode is process-wide. AppCompat recreates running activities only
     * when the value actually changes, so re-applying the same flag has no visible effect.
     */
    private fun nightMode() {
        val nightFlag = read("setting_night_mode", false)
        if (nightFlag) {
            setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    private fun initializeViews() {
        // Both the login preferences and their editor are fetched here, so onResume and the login
        // methods depend on initializeViews having run.
        spLogin = mContext!!.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        editorLogin = spLogin?.edit()
        // A missing or empty token leaves loginType as "Not logged in".
        if (!spLogin?.getString("bearer_token", "").equals("")) {
            loginType = "Logged in"
        }
        // Same pattern for every row: an override replaces the layout text only when it has
        // visible characters.
        if (notificationTxt != null && !notificationTxt!!.isBlank()) {
            binding!!.tvNotification.text = notificationTxt
        }

        // notification on off switch
        spNotification = mContext!!.getSharedPreferences(
            "notification_save",
            Context.MODE_PRIVATE
        )
        editorNotification = spNotification?.edit()
        // The stored flag defaults to true, so a first launch starts with the switch on until the
        // next line corrects it.
        if (spNotification!!.getBoolean(
                "notification_on_off",
                true
            )
        ) {
            binding!!.switchOnOff.isChecked = true
            binding!!.switchOnOff.contentDescription = "Selected Notification"
        } else {
            binding!!.switchOnOff.isChecked = false
            binding!!.switchOnOff.contentDescription = "DeSelected Notification"
        }
        // Replaces the stored guess with the real system permission. The stored flag therefore
        // only covers the moment before this call.
        notificationsSwitchOnOrOffUiUpdate()
        // setting night mode
        if (modeTxt != null && !modeTxt!!.isBlank()) {
            binding!!.tvNightMode.text = modeTxt
        }
        // Set before the night-mode listener is attached further down, so this programmatic change
        // triggers no restart.
        binding!!.switchNightMode.isChecked = read("setting_night_mode", false)

        // setting version
        if (versionTxt != null && !versionTxt!!.isBlank()) {
            // The label is followed by the fixed text " 4.9"; an override "Version" gives "Version
            // 4.9".
            binding?.tvAppVersion?.text = "$versionTxt 4.9"
        } else {
            binding?.tvAppVersion?.text = resources.getString(R.string.setting_app_version) + " 4.9"
        }

        // setting user login via
        binding!!.userLoggedInVia.setOnClickListener {
            // isLoggedIn is only true after setLoginData has run, so during the profile request a
            // tap still goes to sign-in.
            if (isLoggedIn) {
                moveFragment(
                    MyProfileFragment(),
                    "from",
                    "FROM_SETTINGS",
                    "cat",
                    ""
                )
            } else {
                // Opens sign-in with "from" = "Settings" and an empty category. The login result
                // is picked up by onResume when this screen returns.
                val intent = Intent(mContext, SignInActivity::class.java)
                intent.putExtra("from", "Settings")
                intent.putExtra("cat", "")
                startActivity(intent)
                try {
                    sendEventGAFirebaseAttribute(
                        "Settings",
                        "User_Action",
                        "Sign In"
                    )
                } catch (e: java.lang.Exception) {
                }
            }
        }

        // setting front page topics
        if (interestTxt != null && !interestTxt!!.isBlank()) {
            binding!!.tvFrontpageTopics.text = interestTxt
        }
        // Only a Home host can load the picker; the analytics event below is still sent on other
        // hosts.
        binding!!.tvFrontpageTopics.setOnClickListener {
            if (requireActivity() is Home) {
                // The fragment registers itself as target with request code 1002
                // (CATEGORY_FRAG_REQUEST_CODE), so the picker can address its result here.
                val interestSelectionFragment = SettingInterestSelectionFragment()
                interestSelectionFragment.setTargetFragment(
                    this@SettingsFragment,
                    CATEGORY_FRAG_REQUEST_CODE
                )
                (requireActivity() as Home).loadFragment(interestSelectionFragment, null)
            }
            try {
                sendEventGAFirebaseAttribute(
                    "Settings",
                    "User_Action",
                    "Front PageTopics"
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // setting city text view
        if (cityTxt != null && !cityTxt!!.isBlank()) {
            binding!!.tvYourCity.text = cityTxt
        }
        binding!!.tvYourCity.setOnClickListener {
            if (requireActivity() is Home) {
                // The city list is given request code 1001, the same value as
                // CITY_FRAG_REQUEST_CODE.
                val interestSelectionFragment = CityListFragment()
                interestSelectionFragment.setTargetFragment(this@SettingsFragment, 1001)
                (requireActivity() as Home).loadFragment(interestSelectionFragment, null)
            }
            try {
                sendEventGAFirebaseAttribute(
                    "Settings",
                    "User_Action",
                    "Your City"
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // setting font text view
        if (fontTxt != null && !fontTxt!!.isBlank()) {
            binding!!.tvFont.text = fontTxt
        }
        binding!!.tvFont.setOnClickListener {
            // Opens the font-size picker; the size chosen there is saved before the dialog closes.
            showFontDialog()
            try {
                sendEventGAFirebaseAttribute(
                    "Settings",
                    "User_Action",
                    "Font"
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // setting speech rate text view
        binding!!.tvSpeechRate.setOnClickListener {
        }

        // setting privacy policy text view
        if (privacyTxt != null && !privacyTxt!!.isBlank()) {
            binding!!.tvPrivacyPolicy.text = privacyTxt
        }
        binding!!.tvPrivacyPolicy.setOnClickListener {
            // Navigation happens only when a privacy URL has been stored, but the analytics event
            // is sent either way.
            if ((read("privacy_policy_url", "").length > 0)) {
                moveFragment(
                    WebviewFragment(),
                    "url",
                    read("privacy_policy_url", ""),
                    "cat",
                    "Privacy Policy"
                )
            }
            try {
                sendEventGAFirebaseAttribute(
                    "Settings",
                    "User_Action",
                    "Privacy Policy"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // setting terms and condition text view
        if (termsTxt != null && !termsTxt!!.isBlank()) {
            binding!!.tvTerms.text = termsTxt
        }
        binding!!.tvTerms.setOnClickListener {
            // As with privacy, a blank "tc_url" makes the tap do nothing except send analytics.
            if ((read("tc_url", "").length > 0)) {
                moveFragment(
                    WebviewFragment(),
                    "url",
                    read("tc_url", ""),
                    "cat",
                    "Terms and Conditions"
                )
            }
            try {
                sendEventGAFirebaseAttribute(
                    "Settings",
                    "User_Action",
                    "Terms & Conditions"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // setting feedback (contact us screen)
        if (feedbackTxt != null && !feedbackTxt!!.isBlank()) {
            binding!!.tvContactUs.text = feedbackTxt
        }
        binding!!.tvContactUs.setOnClickListener {
            // Passes "from" = "FROM_SETTINGS" and "cat" = "Contact US"; moveFragment also reports
            // these as an analytics event.
            moveFragment(
                ContactUsFragment(),
                "from",
                "FROM_SETTINGS",
                "cat",
                "Contact US"
            )
            try {
                sendEventGAFirebaseAttribute(
                    "Settings",
                    "User_Action",
                    "Contact Us"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // about us
        if (aboutUsTxt != null && !aboutUsTxt!!.isBlank()) {
            binding!!.tvAboutUs.text = aboutUsTxt
        }
        binding!!.tvAboutUs.setOnClickListener {
            // No empty-URL check here, so WebviewFragment receives whatever "about_us_url" holds,
            // including "".
            moveFragment(
                WebviewFragment(),
                "url",
                read("about_us_url", ""),
                "cat",
                "About US"
            )
            try {
                sendEventGAFirebaseAttribute(
                    "Settings",
                    "User_Action",
                    "About Us"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (ratingTxt != null && !ratingTxt!!.isBlank()) {
            binding!!.tvRateUs.text = ratingTxt
        }

        // rate us / update app click listener
        binding!!.tvRateUs.setOnClickListener { openPlayStoreForUpdate() }
        binding!!.tvUpdateApp.setOnClickListener { openPlayStoreForUpdate() }

        // opens the system notification settings when the switch is tapped
        binding!!.switchOnOff.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.id == R.id.switchOnOff) {
                // isPressed separates a real tap from the isChecked changes made by
                // notificationsSwitchOnOrOffUiUpdate. Without this check, every resume that
                // changed the switch would launch system settings. The tap itself stores nothing;
                // onResume re-syncs the switch when the user comes back.
                if (buttonView.isPressed) {
                    // Opens this app's own notification page, where the user grants or revokes the
                    // permission.
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext!!.packageName)
                    requireActivity().startActivity(intent)
                    // Reports the toggle to MoEngage with the current login type as "User_type".
                    val eventMo = ArrayList<EventModel>()
                    eventMo.add(EventModel("User_type", loginType))
                    AppUtilCommon.sendMoEngageEvent(mContext!!, "Notification_toggle_button", eventMo)
                }
            }
        }

        // Set an OnCheckedChangeListener: for night mode switch
        binding!!.switchNightMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) run {
                // Written before the restart so the new Home reads the updated flag when it
                // re-applies night mode.
                write("setting_night_mode", isChecked)
                try {
                    // Restarts Home with "from" = "night_mode" and clear flags, so the theme is
                    // rebuilt from the saved flag.
                    val intent = Intent(mContext, Home::class.java)
                    intent.putExtra("from", "night_mode")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    // Removes this fragment from the current activity's manager as the relaunch
                    // takes over.
                    val fragment: Fragment = this@SettingsFragment
                    val fragmentManager = requireActivity().supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.remove(fragment)
                    fragmentTransaction.commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the restart fails, the night-mode analytics event is skipped, but the
                    // MoEngage event below still runs.
                    return@run
                }
                try {
                    // Reports ON or OFF from the new checked state.
                    if (isChecked)
                    sendEventGAFirebase(
                            "NIGHT_MODE",
                            "CLICKED",
                            "ON"
                        ) else
                    sendEventGAFirebase(
                            "NIGHT_MODE",
                            "CLICKED",
                            "OFF"
                        )
                } catch (e: java.lang.Exception) {
                }
            }
            // Outside the isPressed block, so this MoEngage event is sent on every checked change
            // of the switch.
            val eventMo = ArrayList<EventModel>()
            eventMo.add(EventModel("User_type", loginType))
            AppUtilCommon.sendMoEngageEvent(mContext!!, "Night_mode", eventMo)
        }
    }

    private fun openPlayStoreForUpdate() {
        try {
            val appPackageName = "com.belretra.android"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            // NEW_TASK starts the store app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            sendEventGAFirebaseAttribute(
                "Settings",
                "User_Action",
                "Rate & Update App"
            )
            // Marks the app status as UPDATE in MoEngage after the store page has opened.
            MoEAnalyticsHelper.setAppStatus(mContext!!, AppStatus.UPDATE)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every return to the screen, including back from sign-in or system settings, so login
     * and notification state are refreshed each time.
     */
    override fun onResume() {
        // spLogin is set in initializeViews; the null check covers a resume before that has run.
        if (spLogin != null) {
            // Any non-empty token counts as logged in; it is checked with the server in
            // checkLoginStatus.
            if (spLogin!!.getString("bearer_token", "") != "") {
                handleLoggedInState()
            } else {
                handleLoggedOutState()
            }
        }
        // Shows the main header with the settings title while this tab is visible.
        if (requireActivity() is Home) {
            (requireActivity() as Home).showHomeHeader(true)
            (requireActivity() as Home).setSubHeader(getString(R.string.footer_setting))
        }

        // setting notification on/off state
        notificationsSwitchOnOrOffUiUpdate()
        try {
            // RESUME_FROM_ACTIVITY_AND_BACK is shared through BaseFragment. The screen view is
            // sent only when it is set, and it is cleared here so it is not sent again.
            if (BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK)
                sendScreensGAFirebase(mContext, "Settings", null, null, null) //for firebase GA
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The superclass is called last, after this fragment's own refresh.
        super.onResume()
    }

    /**
     * Hides the login block while the profile loads. Both checkLoginStatus callbacks make it
     * visible again, and "yes" asks for the profile to be persisted.
     */
    private fun handleLoggedInState() {
        if (binding != null) {
            binding!!.userLogin.visibility = View.GONE
            checkLoginStatus(mContext, "yes")
            if (homeActivity != null) {
                val tvSettings = homeActivity!!.tvSettings
                // The footer shows the settings label when logged in; handleLoggedOutState sets
                // the login label instead.
                tvSettings?.text = getString(R.string.footer_setting)
            }
        }
    }

    /**
     * Resets isLoggedIn so the login row opens sign-in, then shows the welcome and "click to
     * login" texts.
     */
    private fun handleLoggedOutState() {
        isLoggedIn = false
        if (binding != null) {
            binding!!.userLogin.visibility = View.VISIBLE
            if (binding!!.userName != null) {
                if (welcomeTxt != null && !welcomeTxt!!.isBlank()) {
                    binding!!.userName.text = welcomeTxt
                } else {
                    binding!!.userName.text = getString(R.string.welcome_to_the_belretra)
                }
            }
            if (loginClickTxt != null && !loginClickTxt!!.isBlank()) {
                binding!!.userLoggedInVia.text = loginClickTxt
            } else {
                binding!!.userLoggedInVia.text = getString(R.string.click_here_to_login)
            }
            // Sets the footer to the login label while no token is stored.
            if (homeActivity != null) homeActivity!!.tvSettings?.text =
                getString(R.string.footer_login)
        }
    }

    /**
     * Sends the stored token to the login-check endpoint. When refsIdStatus is "yes", the returned
     * profile is saved to login_credential and setLoginData refreshes the header; any other value
     * only sets the MoEngage unique id.
     */
    private fun checkLoginStatus(context: Context?, refsIdStatus: String?) {
        // The Retrofit client is built with the current bearer token, so the server checks that
        // token.
        val apiInterface = SsoRetrofitClient.getClient(
            context, spLogin!!.getString("bearer_token", "")
        ).create(
            SsoApiInterface::class.java
        )
        val call = apiInterface.checkLogin()
        call.enqueue(object : Callback<JsonElement?> {
            override fun onResponse(
                call: Call<JsonElement?>,
                response: Response<JsonElement?>
            ) {
                var user_f_name: String
                var user_l_name: String
                var user_country: String
                var user_state: String
                var user_location: String
                var user_city: String
                var user_zip: String
                var user_gender: String
                var user_email: String
                var user_mobile: String
                var user_dob: String
                var plan_current_status: String
                val finalResult = response.body()
                // A non-2xx status or empty body skips parsing; the login block is still made
                // visible below.
                if (response.isSuccessful()) {
                    if (finalResult != null) {
                        val jsonObject = finalResult.asJsonObject
                        // Expects the body shaped as {"data": {"user": {...}}}.
                        val dataObject = jsonObject["data"].asJsonObject
                        val userObject = dataObject["user"].asJsonObject
                        // stringOrEmpty turns missing or JSON-null fields into "", so every local
                        // holds a string.
                        user_f_name = stringOrEmpty(userObject, "user_first_name")
                        user_l_name = stringOrEmpty(userObject, "user_last_name")
                        user_country = stringOrEmpty(userObject, "user_country")
                        user_state = stringOrEmpty(userObject, "user_state")
                        user_location = stringOrEmpty(userObject, "user_location")
                        user_city = stringOrEmpty(userObject, "user_city")
                        user_zip = stringOrEmpty(userObject, "user_zip")
                        user_email = stringOrEmpty(userObject, "user_email")
                        user_mobile = stringOrEmpty(userObject, "user_phone")
                        user_gender = stringOrEmpty(userObject, "user_gender")
                        user_dob = stringOrEmpty(userObject, "user_dob")
                        plan_current_status = stringOrEmpty(userObject, "plan_current_status")
                        // The MoEngage unique id is set only when the server returns a non-empty
                        // user_name.
                        if (stringOrEmpty(userObject, "user_name") != "") {
                            if (context != null) {
                                MoEAnalyticsHelper.setUniqueId(
                                    context,
                                    stringOrEmpty(userObject, "user_name")
                                )
                            }
                        }
                        // Persists the profile under login_credential keys. Some keys differ from
                        // the JSON names: user_zip becomes "user_pincode" and user_location
                        // becomes "user_street".
                        if (refsIdStatus == "yes") {
                            editorLogin!!.putString("user_f_Name", user_f_name)
                            editorLogin!!.putString("user_l_Name", user_l_name)
                            editorLogin!!.putString("user_country", user_country)
                            editorLogin!!.putString("user_state", user_state)
                            editorLogin!!.putString("user_city", user_city)
                            editorLogin!!.putString("user_pincode", user_zip)
                            editorLogin!!.putString("user_email", user_email)
                            editorLogin!!.putString("user_mobile", user_mobile)
                            editorLogin!!.putString("user_street", user_location)
                            editorLogin!!.putString("user_gender", user_gender)
                            editorLogin!!.putString("user_dob", user_dob)
                            editorLogin!!.putString("user_plan_current_status", plan_current_status)
                            // isConnected marks that a profile was stored from a successful login
                            // check.
                            editorLogin!!.putBoolean("isConnected", true)
                            // Each MoEngage attribute is sent only when non-empty, so blank fields
                            // are not pushed.
                            if (user_f_name != "") {
                                MoEAnalyticsHelper.setFirstName(mContext!!, user_f_name)
                            }
                            if (user_l_name != "") {
                                MoEAnalyticsHelper.setLastName(mContext!!, user_l_name)
                            }
                            if (user_email != "") {
                                MoEAnalyticsHelper.setEmailId(mContext!!, user_email)
                            }
                            if (user_mobile != "") {
                                MoEAnalyticsHelper.setMobileNumber(mContext!!, user_mobile)
                            }
                            if (user_dob != "") {
                                MoEAnalyticsHelper.setBirthDate(mContext!!, user_dob)
                            }
                            // The email is stored under a key whose name is itself read from app
                            // preferences: "pluuid" when a token is present, otherwise "uuid".
                            if (user_email != "") {
                                if (spLogin!!.getString("bearer_token", "") != "") {
                                    editorLogin!!.putString(
                                        read("pluuid", ""),
                                        user_email
                                    )
                                } else {
                                    editorLogin!!.putString(read("uuid", ""), user_email)
                                }
                            }
                            // commit writes synchronously, so the stored values are in place
                            // before setLoginData reads them back.
                            editorLogin!!.commit()
                            setLoginData()
                        }
                    }
                }
                // Shown again after any response, whatever its status or body.
                binding!!.userLogin.visibility = View.VISIBLE
            }

            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                // Network failure also restores the login block, leaving the texts set earlier.
                binding!!.userLogin.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Marks the user logged in and builds the display name from stored fields. First and last name
     * give "X Y"; a first name alone gives "X". With no first name it falls back to the email,
     * then to the mobile number. Finally it starts the subscription check.
     */
    fun setLoginData() {
        try {
            isLoggedIn = true
            userNameText = ""
            if (spLogin!!.getString("user_f_Name", "") != "") {
                userNameText = spLogin!!.getString("user_f_Name", "")
                // A last name is appended only after a first name; a last name alone is not shown.
                if (spLogin!!.getString("user_l_Name", "") != "") {
                    userNameText += " " + spLogin!!.getString("user_l_Name", "")
                }
            }
            if (userNameText == "") {
                userNameText = spLogin!!.getString("user_email", "")
            }
            if (userNameText == "") {
                userNameText = spLogin!!.getString("user_mobile", "")
            }
            // Prepending "" makes the value a non-null String for the TextView.
            binding!!.userName.text = "" + userNameText
            if (myProfileTxt != null && !myProfileTxt!!.isBlank()) {
                binding!!.userLoggedInVia.text = myProfileTxt
            } else {
                binding!!.userLoggedInVia.text = getString(R.string.my_profile)
            }
            // Runs only after the name is shown; an exception before this line skips the
            // subscription check.
            checkSubscription()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Stores "yes" under "is_user_subscribed" only when the response has
     * data.subscription.end_date and AppUtil.checkDate accepts it. Every other outcome stores
     * "no": failure, error status, missing fields or a parse exception.
     */
    private fun checkSubscription() {
        val apiInterface = SsoRetrofitClient.getClient(
            mContext,
            spLogin!!.getString("bearer_token", "")
        )
            .create(SsoApiInterface::class.java)
        // The endpoint path is passed as the argument to the subscription call.
        val headerDeviceKeyValue = "user/subscription/"
        val call = apiInterface.checkSubscription(headerDeviceKeyValue)
        call.enqueue(object : Callback<JsonElement?> {
            override fun onResponse(
                call: Call<JsonElement?>,
                response: Response<JsonElement?>
            ) {
                try {
                    // "no" is written first, so a previous "yes" is cleared unless this response
                    // confirms it again.
                    write("is_user_subscribed", "no")
                    val finalResult = response.body()
                    if (response.isSuccessful()) {
                        if (finalResult != null) {
                            val data = finalResult.asJsonObject["data"]
                            // A missing "data" skips parsing. A missing "subscription" or
                            // "end_date" throws instead and is caught below as "no".
                            if (data != null) {
                                val jsonObject = finalResult.asJsonObject
                                val dataObject = jsonObject["data"].asJsonObject
                                val subscription =
                                    dataObject["subscription"].asJsonObject
                                val dateString = subscription["end_date"].asString
                                if (AppUtil.checkDate(dateString)) {
                                    write("is_user_subscribed", "yes")
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any parse error, such as a non-object "subscription", counts as not
                    // subscribed.
                    write("is_user_subscribed", "no")
                }
            }

            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                // A network failure also resets the flag to "no".
                write("is_user_subscribed", "no")
            }
        })
    }

    /**
     * Shows the font-size dialog with a transparent window, a background matching the night flag
     * and the stored size preselected. Choosing a size saves it and closes the dialog.
     */
    private fun showFontDialog() {
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_font_size)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val llFontDialog = dialog.findViewById<LinearLayout>(R.id.font_dialog)
        // The night flag is read again here so the dialog background matches the saved theme.
        val nightFlag = read("setting_night_mode", false)
        if (nightFlag) {
            setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            llFontDialog.setBackgroundResource(R.drawable.bg_curve_night)
        } else {
            setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            llFontDialog.setBackgroundResource(R.drawable.bg_curve_white)
        }
        val rgFont = dialog.findViewById<RadioGroup>(R.id.rgFonts)
        // Defaults to "18". A stored value outside 10 to 28 in steps of 2 leaves no button
        // checked.
        val font = read("setting_font_size", "18")
        if (font != null) {
            when (font) {
                "10" -> rgFont.check(R.id.rb10)
                "12" -> rgFont.check(R.id.rb12)
                "14" -> rgFont.check(R.id.rb14)
                "16" -> rgFont.check(R.id.rb16)
                "18" -> rgFont.check(R.id.rb18)
                "20" -> rgFont.check(R.id.rb20)
                "22" -> rgFont.check(R.id.rb22)
                "24" -> rgFont.check(R.id.rb24)
                "26" -> rgFont.check(R.id.rb26)
                "28" -> rgFont.check(R.id.rb28)
            }
        }
        // Registered after the preselection above, so that check() call neither saves a size nor
        // closes the dialog.
        rgFont.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb10 -> write(
                    "setting_font_size",
                    "10"
                )
                R.id.rb12 -> write(
                    "setting_font_size",
                    "12"
                )
                R.id.rb14 -> write(
                    "setting_font_size",
                    "14"
                )
                R.id.rb16 -> write(
                    "setting_font_size",
                    "16"
                )
                R.id.rb18 -> write("setting_font_size", "18")
                R.id.rb20 -> write(
                    "setting_font_size",
                    "20"
                )
                R.id.rb22 -> write(
                    "setting_font_size",
                    "22"
                )
                R.id.rb24 -> write(
                    "setting_font_size",
                    "24"
                )
                R.id.rb26 -> write(
                    "setting_font_size",
                    "26"
                )
                R.id.rb28 -> write(
                    "setting_font_size",
                    "28"
                )
            }
            // Any change of selection closes the dialog, including an id not listed above, which
            // saves nothing.
            dialog.dismiss()
        })
        dialog.show()
    }

    // goes back to the home tab by clicking it in the host activity
    fun shouldDestroy() {
        (requireActivity() as Home).tvHome.performClick()
    }

    // loads the given fragment into Home with two string arguments
    private fun moveFragment(
        movingFragment: Fragment,
        key1: String,
        value1: String,
        key2: String,
        value2: String
    ) {
        // Outside a Home host nothing happens at all, not even the analytics event.
        if (requireActivity() is Home) {
            val bundle = Bundle()
            bundle.putString(key1, value1)
            bundle.putString(key2, value2)
            movingFragment.arguments = bundle
            (requireActivity() as Home).loadFragment(movingFragment, null)
            try {
                // Reports the first argument pair as the event, e.g. "from"/"FROM_SETTINGS" or
                // "url" with the page address.
                sendEventGAFirebaseAttribute("Settings", key1, value1)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Copies the system notification permission into the stored flag, the switch and its content
     * description, then announces the state for accessibility. Because isChecked is set without a
     * press, the switch listener does not open system settings.
     */
    private fun notificationsSwitchOnOrOffUiUpdate() {
        if (NotificationManagerCompat.from(mContext!!).areNotificationsEnabled()) {
            // commit writes the flag synchronously on the calling thread.
            editorNotification!!.putBoolean("notification_on_off", true).commit()
            binding!!.switchOnOff.isChecked = true
            binding!!.switchOnOff.contentDescription = "Selected Notification"
            binding!!.switchOnOff.announceForAccessibility("Selected Notification")
        } else {
            editorNotification!!.putBoolean("notification_on_off", false).commit()
            binding!!.switchOnOff.isChecked = false
            binding!!.switchOnOff.contentDescription = "DeSelected Notification"
            binding!!.switchOnOff.announceForAccessibility("DeSelected Notification")
        }
    }

    /**
     * Returns "" for a missing key or JSON null; a number or boolean comes back in its string
     * form.
     */
    private fun stringOrEmpty(obj: JsonObject, key: String): String {
        val element = obj[key]
        return if (element == null || element.isJsonNull) "" else element.asString
    }

    companion object {
        /**
         * Same value as the literal passed to CityListFragment in initializeViews.
         */
        private const val CITY_FRAG_REQUEST_CODE = 1001
        /**
         * Request code given to SettingInterestSelectionFragment when this fragment registers as
         * its target.
         */
        const val CATEGORY_FRAG_REQUEST_CODE = 1002
    }
}
