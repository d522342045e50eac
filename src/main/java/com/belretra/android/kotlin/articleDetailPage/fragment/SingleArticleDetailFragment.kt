package com.belretra.android.kotlin.articleDetailPage.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdView
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.databinding.FragmentSingleArticleDetailBinding
import com.belretra.android.fragment.BaseFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.texttospeech.TextToSpeechManager
import com.belretra.android.utility.AppUtil
import com.belretra.android.utility.SharedPrefManager
import kotlinx.coroutines.launch

class SingleArticleDetailFragment : Fragment() {

    lateinit var binding: FragmentSingleArticleDetailBinding

    private lateinit var adViewMidFirst: AdView
    private lateinit var adViewTopSticky: AdView

    private lateinit var homeActivity: Home
    lateinit var mContext: Context

    private lateinit var storyId:String
    private lateinit var ttsManager: TextToSpeechManager
    var noInternetTxt: String = ""

    private lateinit var source: String
    private lateinit var spLogin: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSingleArticleDetailBinding.inflate(inflater, container, false)
        homeActivity = requireActivity() as Home
        mContext = requireContext()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any text is used so labels come from preferences, falling back to the listed
        // defaults.
        dynamicTxt()

        // Header and bottom bar calls are wrapped so a failure in the host activity does not stop
        // the view setup.
        try {
            homeActivity.showHomeHeader(false)
            homeActivity.hideBottomBar()
        } catch (_: Exception) { }

        ttsManager = TextToSpeechManager.getInstance()

        // The progress bar stays visible and the item container hidden until the article is shown.
        binding.progressBar.visibility = View.VISIBLE
        binding.itemsContainer.visibility = View.GONE

        binding.backButton.setOnClickListener {
            // Set before popping so the previous fragment can tell it resumed from this screen.
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true
            homeActivity.supportFragmentManager.popBackStack()
        }

        isNightMode = SharedPrefManager.read("setting_night_mode", false)
        // The stored size must be a numeric string; anything else makes toInt throw here.
        fontSize = SharedPrefManager.read("setting_font_size", "18").toInt()

        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        // An empty stored value leaves the current field unchanged, so the non-null assertion only
        // runs after a non-empty string was read.
        if (spLogin.getString("user_email", "") != "") email = spLogin.getString("user_email", "")!!
        if (spLogin.getString("user_mobile", "") != "") mobile = spLogin.getString("user_mobile", "")!!
        // Email takes priority over mobile as the user id; with neither stored, userId stays
        // empty.
        if (email != "") {
            userId = email
        }
        if (email == "" && mobile != "") {
            userId = mobile
        }
        if (AppUtil.isTablet(mContext)) {
            deviceType = "Tablet"
        }
        if (spLogin.getBoolean("isConnected", false)) {
            loginType = "Logged in"
        }
        if (isNightMode) {
            mode = "Night"
        }

        // toString on a missing argument yields the text "null", not an empty string, so the
        // length check below is what rejects it.
        storyId = arguments?.getString("post_id").toString()
        source = arguments?.getString("KEY_GA_SOURCE").toString()
        // A valid story id is non-empty and 5 to 10 characters long; "null" (4 characters, from
        // toString on a missing argument) fails this, so the fragment pops itself instead of
        // requesting.
        if (storyId != "" && storyId.length >= 5 && storyId.length <= 10) {
            // Saved articles are shown from the local database when offline
            if (source == "Your Saves" && !AppUtilCommon.isInternetConnected(mContext)) {
                viewContentFromDB(arguments?.getParcelable("article_Saves_items"))
            } else {
                getArticleDetail(storyId)
            }
        } else {
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true
            homeActivity.supportFragmentManager.popBackStack()
        }

        if (SharedPrefManager.read("enable_live_tv_aos", false)) {
            (requireActivity() as Home).stopVideo()
            (requireActivity() as Home).hideVideoPlayerLayout()
        }
        // Articles opened from the TTS source start with the voice icon in the on state.
        if (source == "TTS") setVoiceIcon("on")
    }

    private var fontSize: Int = 18
    var loginType: String = "Not logged in"
    private var email: String = ""
    private var mobile: String = ""
    private var isNightMode = false
    private var mode = "Day Mode"
    private var deviceType = "Phone"
    private var userId = ""
    private var cancelTxt = ""
    private var liveTxt = ""
    private var mailToTxt = ""
    private var okTxt = ""
    private var relatedStoryTxt = ""
    var siteUrlTxt = "https://www.dailynews.example/"
    private var speakerTxt = ""
    private var sponsoredTxt = ""
    private var tagTxt = ""
    private var updatedTxt = "Updated"
    private var writtenByTxt = "Written by"
    private var premiumTxt: String = "premium"
    private fun dynamicTxt() {
        premiumTxt = SharedPrefManager.read("infiniteScrollPremium", "")
        cancelTxt = SharedPrefManager.read("articleDetailsCancel", "")
        liveTxt = SharedPrefManager.read("articleDetailsLive", "")
        mailToTxt = SharedPrefManager.read("articleDetailsMailTo", "")
        okTxt = SharedPrefManager.read("articleDetailsOk", "")
        relatedStoryTxt = SharedPrefManager.read("articleDetailsRelatedStory", "")
        siteUrlTxt = SharedPrefManager.read("articleDetailsSiteUrl", "https://www.dailynews.example/")
        speakerTxt = SharedPrefManager.read("articleDetailsSpeaker", "")
        sponsoredTxt = SharedPrefManager.read("articleDetailsSponsored", "")
        tagTxt = SharedPrefManager.read("articleDetailsTag", "")
        updatedTxt = SharedPrefManager.read("articleDetailsUpdated", "Updated")
        writtenByTxt = SharedPrefManager.read("articleDetailsWrittenBy", "Written by")
        // The preference default is the bundled no-internet string; the elvis covers a null result
        // from read.
        noInternetTxt = SharedPrefManager.read("miscellaneousNoInternet", getString(R.string.no_internet_connection)) ?: getString(R.string.no_internet_connection)
    }

    override fun onResume() {
        super.onResume()

        try {
            homeActivity.showHomeHeader(false)
            homeActivity.hideBottomBar()
        } catch (_: Exception) { }

        // Reload the article requested before the user went to sign in
        val callbackFromSignIn = SharedPrefManager.read("callbackFromSignIn", "")
        val callbackFromSignInArticleId = SharedPrefManager.read("callbackFromSignInArticleId", "")
        // Same id rule as the navigation argument: only a 5 to 10 character id triggers a reload.
        if (callbackFromSignIn == "true"
            && callbackFromSignInArticleId != ""
            && callbackFromSignInArticleId.length >= 5
            && callbackFromSignInArticleId.length <= 10) {
            getArticleDetail(callbackFromSignInArticleId)
            // Both keys are cleared after the request is launched so later resumes do not load the
            // article again.
            SharedPrefManager.write("callbackFromSignIn", "")
            SharedPrefManager.write("callbackFromSignInArticleId", "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            binding.itemsContainer.removeAllViews()
        } catch (_: Exception) { }
        // The ads are destroyed with the view so they do not outlive the binding.
        binding.adViewTopSticky.destroy()
        binding.adViewMidFirst.destroy()
    }

    private fun getArticleDetail(storyId: String) {
        // The stored template may carry a "{storyId}" placeholder; the default already embeds the
        // id, so the replace only applies to a configured template.
        var detailArticleRelativeApi = SharedPrefManager.read("detail_article_url", "wp-json/wp/v2/single/$storyId")
        if (detailArticleRelativeApi.contains("{storyId}")) {
            detailArticleRelativeApi = detailArticleRelativeApi.replace("{storyId}", storyId, false)
        }
        // The request runs in the fragment's lifecycle scope, so it is cancelled with the
        // fragment.
        lifecycleScope.launch {
            articleDetailRequest(detailArticleRelativeApi, this@SingleArticleDetailFragment)
        }
    }

    /**
     * Any request failure hides the spinner and closes this screen rather than leaving it empty.
     */
    internal fun handleApiError() {
        binding.progressBar.visibility = View.GONE
        BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true
        requireActivity().supportFragmentManager.popBackStack()
    }

}
