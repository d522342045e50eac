/*
 * Builds a feedback mail from inside Home. onCreateView casts the host to Home, then initializeUI
 * applies the stored header text and night mode, fills the email field from the login preferences
 * and shows the OS version, app version, account and login status; the text watcher and click
 * listeners are attached after that. A send needs a non-blank query and a visible send button,
 * whose visibility depends on whether the email field holds a valid address. sendEmail then hands
 * the mail to a chooser. onStop clears the inputs and sets flag, so the next onResume pops the
 * screen off the back stack.
 */
package app.epaper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import com.belretra.android.R
import com.belretra.android.activity.Home
import app.binding.ContactUsFragmentBinding
import com.belretra.android.utility.AppUtil
import com.belretra.android.utility.SharedPrefManager
import java.util.Locale

class FeedbackFragment : BaseFragment() {
    /**
     * Becomes true at the first onStop and is never reset, so it records that this instance has
     * already been left once.
     */
    private var flag = false
    private var homeActivity: Home? = null
    private var spLogin: SharedPreferences? = null
    /**
     * query, emailAddress and message are filled on each send click and read by sendEmail.
     */
    private var query: String = ""
    private var emailAddress: String = ""
    private var message: String = ""
    private var from: String? = ""
    private var userAccount: String? = ""
    /**
     * Written only by getUserAccount, as Logged in or Not logged in, and shown both in the status
     * row and in the mail body.
     */
    private var status: String = ""
    private lateinit var binding: ContactUsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ContactUsFragmentBinding.inflate(inflater, container, false)
        // The cast throws if this fragment is hosted by any activity other than Home, and every
        // later homeActivity!! relies on it.
        homeActivity = requireActivity() as Home

        initializeUI()
        setupTextWatchers()
        setupClickListeners()
        return binding.root
    }

    private fun initializeUI() {
        // A blank saved header text leaves the layout's default header in place.
        val setting_feedback: String = SharedPrefManager.read("settingFeedback", "")
        val isEmpty = setting_feedback.isBlank()

        if (!isEmpty) {
            binding.tvHeader.setText(setting_feedback)
        }
        val nightMode = SharedPrefManager.read("setting_night_mode", false)
        if (nightMode) {
            // Both the app-wide default and this activity's local mode are set, so the stored
            // preference wins over any earlier local override; applyDayNight below applies it at
            // once.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            homeActivity!!.getDelegate()
                .setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            homeActivity!!.getDelegate()
                .setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        homeActivity!!.getDelegate().applyDayNight()
        // A bundle without a "from" key stores null here; with no arguments at all the field keeps
        // its empty default.
        if (arguments != null) from = arguments?.getString("from")
        homeActivity!!.showHomeHeader(false)

        spLogin = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        // The send button starts visible only when a stored login email exists and passes
        // AppUtil.isValidMail; otherwise the user must type a valid address first.
        if (!spLogin?.getString("user_email", "")
                .equals("", ignoreCase = true) &&
            AppUtil.isValidMail(spLogin?.getString("user_email", ""))
        ) {
            binding.etContactUsEmailAddress?.setText(spLogin?.getString("user_email", ""))
            binding.ivSend?.visibility = View.VISIBLE

        } else {
            binding.ivSend?.visibility = View.GONE
        }


        // The mail body calls AppUtil again for these values rather than reading them from these
        // views.
        binding.tvContactUsOsVersion?.text = AppUtil.getOsVersion()

        binding.tvContactUsAppVersion?.text = AppUtil.getAndroidVersion()
        // getUserAccount also sets status as a side effect, so it must run before a send builds
        // the message text.
        userAccount = getUserAccount()

        binding.tvContactUsUserAccount?.text = userAccount

        binding.tvContactUsStatus?.text = status
    }

    private fun setupTextWatchers() {
        binding.etContactUsEmailAddress?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                updateSendButtonVisibility()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSendButtonVisibility()
            }

            override fun afterTextChanged(s: Editable) {
                updateSendButtonVisibility()
            }
        })
    }

    private fun setupClickListeners() {
        // Setting fromChildScreen before popping tells the screen underneath that it
        // is resuming from a back navigation.
        binding.ivBack?.setOnClickListener {
            try {
                fromChildScreen = true
                requireActivity().supportFragmentManager.popBackStack()
            } catch (ignored: java.lang.Exception) {
            }
        }
        binding.ivSend?.setOnClickListener {
            // The address is taken from the field as typed, without the lowercasing and trimming
            // that the visibility check applies.
            query = binding.etQueryContactUs?.text.toString()
            emailAddress = binding.etContactUsEmailAddress?.text.toString()
            // Only a blank query is refused here; the address is not checked again, because the
            // button only becomes visible after a check passes.
            if (query.isBlank()) {
                Toast.makeText(
                    requireContext(),
                    "Please Enter Your Query",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // trimIndent drops the first and last blank lines and the shared 16-space indent.
                // For a query "Hi", the text becomes "Hi", then one line each for Os Version, App
                // Version, User Account and Status.
                message = ("\n                " + query + "\n                Os Version :" + AppUtil.getOsVersion() +
                        "\n                App Version :" + AppUtil.getAndroidVersion() +
                        "\n                User Account :" + userAccount +
                        "\n                Status :" + status + "\n                ").trimIndent()
                sendEmail()
            }
        }
    }

    private fun updateSendButtonVisibility() {
        val emailInput = binding.etContactUsEmailAddress?.text.toString().lowercase(Locale.getDefault())
        val isValid = AppUtil.isValidMail(emailInput.trim())
        binding.ivSend.visibility = if (isValid) View.VISIBLE else View.GONE
        // An invalid address hides the send button, shows the error and pulls focus back to the
        // email field.
        if (!isValid) {
            binding.etContactUsEmailAddress?.error = getString(R.string.email_not_valid)
            binding.etContactUsEmailAddress?.requestFocus()
        }
    }

    private fun sendEmail() {
        // Any failure other than a missing mail app, whether in building or starting the intent,
        // lands in the outer catch, and the click then shows nothing.
        try {
            // The To recipient is fixed and the user's typed address goes on CC; the subject is
            // the app name and the body is message, which the send click builds just before this
            // call.
            val to = arrayOf("support@mail.example")
            val cc = arrayOf(emailAddress)
            val emailIntent = Intent(Intent.ACTION_SEND)
            // Only the Gmail package can receive this intent, so ActivityNotFoundException is also
            // raised when Gmail is missing, not only when no mail app exists.
            emailIntent.setPackage("com.google.android.gm")
            emailIntent.data = Uri.parse("support@mail.example")
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to)
            emailIntent.putExtra(Intent.EXTRA_CC, cc)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                requireContext().getString(R.string.app_name)
            )
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
            try {
                startActivity(
                    Intent.createChooser(
                        emailIntent,
                        "Send mail..."
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    "There is no email client installed.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Fallback order is full name, then email, then mobile, then "N/A". For first name "X" and
     * last name "Y" this returns "X Y"; with both names empty and only a mobile saved, it returns
     * the mobile.
     */
    private fun getUserAccount(): String? {
        var account: String? = spLogin?.getString("user_f_Name", "")
        // A missing last name leaves only the first name, with no trailing space.
        if (!spLogin?.getString("user_l_Name", "").equals("", ignoreCase = true)) account =
            """$account ${spLogin?.getString("user_l_Name", "")}"""
        // isNullOrBlank also treats a stored value made only of spaces as missing.
        if (account.isNullOrBlank()) {
            account = spLogin?.getString("user_email", "")
        }
        if (account.isNullOrBlank()) {
            account = spLogin?.getString("user_mobile", "")
        }
        // Only this last fallback marks the user as not logged in; a saved email or mobile alone
        // counts as logged in, even with no name.
        if (account.isNullOrBlank()) {
            status = "Not logged in"
            account = "N/A"
        } else {
            status = "Logged in"
        }
        return account
    }

    private fun getStatus(): String =
        if (userAccount.isNullOrBlank()) "Not logged in" else "Logged in"

    override fun onResume() {
        homeActivity?.showHomeHeader(false)
        // flag is set in onStop, so coming back here after leaving, for example from the mail app,
        // pops this screen instead of showing it again.
        if (flag) {
            fromChildScreen = true
            requireActivity().supportFragmentManager.popBackStack()
        }
        // super.onResume still runs after the pop is requested, so the fragment finishes resuming
        // even when it is about to leave.
        super.onResume()
    }

    override fun onStop() {
        homeActivity?.showHomeHeader(false)
        // Set on every stop, including when the app goes to the background or the screen turns
        // off, so any later resume leaves this screen, not only a return from the mail app.
        flag = true
        // The typed email and query are cleared whenever the screen stops, so nothing is kept
        // between visits.
        binding.etContactUsEmailAddress?.text?.clear()
        binding.etContactUsEmailAddress?.clearFocus()
        binding.etQueryContactUs?.text?.clear()
        super.onStop()
    }
}
