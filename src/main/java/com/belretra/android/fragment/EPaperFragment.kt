/*
 * Shows an e-paper sign-in prompt inside Home, filling its texts from SharedPrefManager and
 * swapping the home header for a back button. Tapping the sign-in text opens SignInActivity,
 * tagged as coming from the e-paper screen. On each resume the fragment checks "isConnected" in
 * the "login_credential" preferences and pops itself off the back stack once it is true, so a
 * successful sign-in leaves this screen.
 */
package com.belretra.android.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.databinding.FragmentEpaperBinding
import com.belretra.android.utility.SharedPrefManager

class EPaperFragment : BaseFragment() {
    private lateinit var binding: FragmentEpaperBinding
    private lateinit var spLogin: SharedPreferences
    private var loginMsg1: String = ""
    private var loginMsg2: String = ""
    private var signIn: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentEpaperBinding.inflate(inflater, container, false)
        this.binding = binding

        // Initialize UI
        initializeUI()

        // Set click listeners
        setOnClickListeners()

        // Return root view
        return binding.root
    }

    private fun initializeUI() {
        try {
            // If the host is not Home, this cast throws; the catch logs it, skips the header
            // changes, and the rest of the setup still runs.
            val activity = requireActivity() as Home
            activity.showHomeHeader(false)
            activity.showBackButton(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Read SharedPreferences
        loginMsg1 = SharedPrefManager.read("epaperLoginMsg1", "")
        loginMsg2 = SharedPrefManager.read("epaperLoginMsg2", "")
        signIn = SharedPrefManager.read("epaperSignin", "")

        // Initialize login credentials
        spLogin =requireContext().getSharedPreferences("login_credential", 0)

        // Set UI elements with retrieved data
        if (loginMsg1.isNotBlank()) {
            // A blank stored value leaves the layout's own text in place; the sign-in label below
            // follows the same rule.
            binding.tvEPaper1.text = loginMsg1
        }
        if (signIn.isNotBlank()) {
            binding.tvEpaperSignIn.text = signIn
        }
    }

    private fun setOnClickListeners() {
        binding.tvEpaperSignIn.setOnClickListener {
            navigateToSignInActivity()
        }
    }

    private fun navigateToSignInActivity() {
        val intent = Intent(context, SignInActivity::class.java)
        with(intent) {
            putExtra("from", "SignIn_Epaper")
            putExtra("cat", "")
            // An existing SignInActivity in the task is reused and the activities above it are
            // cleared, instead of a new one being stacked.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val activity = requireActivity() as? Home
            activity?.showHomeHeader(false)
            activity?.showBackButton(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // spLogin is already set here because onCreateView runs initializeUI before any onResume.
        if (spLogin.getBoolean("isConnected", false)) {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }
}
