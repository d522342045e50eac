/*
 * Gates the e-paper screen behind sign-in inside Home. onCreateView inflates the layout, fills the
 * prompt texts from SharedPrefManager, opens the login_credential preferences and makes the
 * sign-in text launch SignInActivity. Every onResume, including the one after returning from that
 * activity, reads isConnected from those preferences again. Once it is true, the prompt is popped,
 * the screen is tracked and logged, and Home opens EPaperFragment in its place.
 */
package app.epaper

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EpaperFragmentBinding
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.appmodels.EventModel
import com.belretra.android.utility.SharedPrefManager
import app.analytics.Analytics
import tracking.AnalyticsTracker

/**
 * Shows the e-paper sign-in prompt; once the login prefs report a connection, resuming swaps this
 * screen for the e-paper screen itself.
 */
class EpaperLoginFragment : BaseFragment() {

    private lateinit var binding: EpaperFragmentBinding

    /**
     * Opened once per view in loadLoginMessages and read on each resume, so a sign-in that writes
     * isConnected takes effect without recreating the fragment.
     */
    private lateinit var spLogin: SharedPreferences
    private var loginMessage1: String? = ""
    private var loginMessage2: String? = ""
    private var signInText: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because loadLoginMessages writes into the binding.
        binding = EpaperFragmentBinding.inflate(inflater, container, false)

        // Must run before onResume, since that reads spLogin, which is only assigned here; a
        // lateinit read before this throws.
        loadLoginMessages()
        setupClickListeners()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        try {
            // A safe cast, so hosting by another activity leaves the toolbars as they are instead
            // of throwing.
            val home = requireActivity() as? Home
            home?.apply {
                setToolbarVisible(false)
                setBackToolbarVisible(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Defaults to false, so a missing key keeps the sign-in prompt on screen.
        if (spLogin.getBoolean("isConnected", false)) {
            (requireActivity() as Home).resetNavigation()
            requireActivity().supportFragmentManager.popBackStack()
            AnalyticsTracker.trackScreen(requireContext(), "E-Paper", null, null, null)

            (requireActivity() as Home).openFragment(EPaperFragment(), null)

            // Logged only on the connected path, which is why the user type is always "Logged in".
            val params: MutableList<EventModel> = ArrayList()
            params.add(EventModel("User_type", "Logged in"))
            Analytics.logEvent(requireContext(), "Epaper_open", params)
        }
    }

    /**
     * Repeats the toolbar setup of onResume but with a hard cast, so a host other than Home throws
     * ClassCastException here; the catch prints it and passes over it, so the texts still load.
     */
    private fun loadLoginMessages() {
        try {
            (requireActivity() as Home).apply {
                setToolbarVisible(false)
                setBackToolbarVisible(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Blank or missing stored texts leave the layout's own texts in place, as the blank checks
        // below allow.
        loginMessage1 = SharedPrefManager.read("epaperLoginMsg1", "")
        loginMessage2 = SharedPrefManager.read("epaperLoginMsg2", "")
        signInText = SharedPrefManager.read("epaperSignin", "")
        spLogin =
            requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE)

        if (!loginMessage1.isNullOrBlank()) {
            binding.tvEPaper1.text = loginMessage1
        }

        if (!signInText.isNullOrBlank()) {
            binding.tvEpaperSignIn.text = signInText
        }
    }

    private fun openSignIn() {
        // The sign-in screen is a separate activity; when the user comes back from it, this
        // fragment's onResume runs again and takes the connected path if the login preferences now
        // say so. The "from" extra is set to SignIn_Epaper and "cat" is sent empty.
        val intent = Intent(context, SignInActivity::class.java).apply {
            putExtra("from", "SignIn_Epaper")
            putExtra("cat", "")
            // With CLEAR_TOP an existing sign-in activity in the task is reused and the activities
            // above it are closed.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
    }

    private fun setupClickListeners() {

        // The sign-in text is the only control this screen wires up.
        binding.tvEpaperSignIn.setOnClickListener {
            openSignIn()
        }
    }
}
