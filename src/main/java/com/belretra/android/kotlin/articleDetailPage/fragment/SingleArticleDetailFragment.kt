/*
 * Shows a single news article inside the Home activity, either from the network or, for a saved
 * article opened offline, from the stored Item passed in its arguments. onViewCreated reads the
 * display labels, night mode, font size and login details from preferences first, then checks the
 * story id and picks the data source. Both content paths fill the same views: the header, image,
 * byline, HTML body web view, live blog entries, tag chips, ads, share and bookmark actions, and a
 * premium sign-in blocker for logged-out readers. Links tapped in either web view go through
 * linkClickedHandling, which pulls a numeric post id from the URL and opens the matching screen.
 * The sign-in buttons store the article id so that onResume can reload the article once the user
 * comes back.
 */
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
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.chartbeat.androidsdk.Tracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.chip.Chip
import com.belretra.android.activity.BaseActivity
import com.belretra.android.activity.FullScreenImageActivity
import com.belretra.android.activity.SignInActivity
import com.belretra.android.fragment.ArticleListFragment
import com.belretra.android.kotlin.EventModel
import com.belretra.android.model.Item
import com.belretra.android.model.LiveBlogItem
import com.belretra.android.model.LiveBlogRoot
import com.belretra.android.utility.CaptureUserData
import com.belretra.android.utility.ShareContent
import com.belretra.android.webapi.ApiInterface
import com.belretra.android.webapi.RetrofitClientInstance
import java.time.Instant
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.belretra.android.kotlin.client.RetrofitClient
import android.widget.Toast
import com.belretra.android.audio.view.MyPodcast
import com.belretra.android.fragment.PhotoDetailFragment
import com.belretra.android.fragment.WebviewFragment
import com.belretra.android.model.Tag
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The host activity must be Home, because onCreateView casts to it and most actions go through its
 * fragment manager, realmController, header controls and fragment loading.
 */
class SingleArticleDetailFragment : Fragment() {

    /**
     * Assigned in each onCreateView and read by every view update, including the ad teardown in
     * onDestroyView.
     */
    lateinit var binding: FragmentSingleArticleDetailBinding

    /**
     * Both ad fields are bound to the layout's ad views at the start of viewContentFromDB or
     * viewContentFromApi, and they throw if read before that because they are lateinit.
     */
    private lateinit var adViewMidFirst: AdView
    private lateinit var adViewTopSticky: AdView

    /**
     * Cached cast of the host activity, used for navigation, bookmarks and the read state.
     */
    private lateinit var homeActivity: Home
    lateinit var mContext: Context

    /**
     * Raw post id from the arguments; a missing argument becomes the four-character text "null",
     * which fails the length check in onViewCreated.
     */
    private lateinit var storyId:String
    /**
     * Shared text-to-speech instance, compared by article title to decide whether the voice icon
     * starts in its "on" state.
     */
    private lateinit var ttsManager: TextToSpeechManager
    /**
     * Message for every offline toast; dynamicTxt fills it from preferences, falling back to the
     * string resource.
     */
    var noInternetTxt: String = ""

    /**
     * Where the article was opened from, taken from "KEY_GA_SOURCE"; it picks the offline path for
     * "Your Saves", turns the voice icon on for "TTS" and is sent as the Place value in analytics.
     */
    private lateinit var source: String
    /**
     * Login preferences, read for the user's email, mobile and "isConnected" flag; that flag also
     * decides whether premium articles are cut off.
     */
    private lateinit var spLogin: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentSingleArticleDetailBinding.inflate(inflater, container, false)
        // Throws ClassCastException when hosted by any activity other than Home.
        homeActivity = requireActivity() as Home
        mContext = requireContext()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels are loaded before any content path runs, so the sponsored, live, tag and premium
        // texts are ready when views are filled.
        dynamicTxt()

        // Header and bottom bar changes are best-effort; any exception is swallowed so the article
        // still loads.
        try {
            homeActivity.showHomeHeader(false)
            homeActivity.hideBottomBar()
        } catch (_: Exception) { }

        ttsManager = TextToSpeechManager.getInstance()

        // The spinner stays up and the content stays hidden until a content path finishes;
        // viewContentFromDB reverses both, and handleApiError hides the spinner.
        binding.progressBar.visibility = View.VISIBLE
        binding.itemsContainer.visibility = View.GONE

        // The flag is set before popping so the screen underneath can tell it is resuming from a
        // back press.
        binding.backButton.setOnClickListener {
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true
            homeActivity.supportFragmentManager.popBackStack()
        }

        // Font size is stored as text; a stored value that is not a whole number makes toInt throw
        // here. The default "18" gives 18.
        isNightMode = SharedPrefManager.read("setting_night_mode", false)
        fontSize = SharedPrefManager.read("setting_font_size", "18").toInt()

        // Email is read only when it is non-empty, so an absent key leaves the field at its ""
        // default.
        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        if (spLogin.getString("user_email", "") != "") email = spLogin.getString("user_email", "")!!
        if (spLogin.getString("user_mobile", "") != "") mobile = spLogin.getString("user_mobile", "")!!
        // userId prefers the email; the mobile number is used only when no email is stored, and
        // with neither it stays "".
        if (email != "") {
            userId = email
        }
        if (email == "" && mobile != "") {
            userId = mobile
        }
        // These three flags only change the analytics labels: device type, login state and display
        // mode.
        if (AppUtil.isTablet(mContext)) {
            deviceType = "Tablet"
        }
        if (spLogin.getBoolean("isConnected", false)) {
            loginType = "Logged in"
        }
        if (isNightMode) {
            mode = "Night"
        }

        // Example: a "post_id" of "1234567" passes the 5-to-10 character check below, while a
        // missing id becomes "null" (4 characters) and closes the screen.
        storyId = arguments?.getString("post_id").toString()
        source = arguments?.getString("KEY_GA_SOURCE").toString()
        // Only the length is checked here, not whether the id is numeric.
        if (storyId != "" && storyId.length >= 5 && storyId.length <= 10) {
            // Saved articles are shown from the local database when offline
            if (source == "Your Saves" && !AppUtilCommon.isInternetConnected(mContext)) {
                // Offline saved articles are drawn from the Item parcel under
                // "article_Saves_items" and no request is made.
                viewContentFromDB(arguments?.getParcelable("article_Saves_items"))
            } else {
                getArticleDetail(storyId)
            }
        } else {
            // An unusable id leaves the screen right away, with the same back flag as the back
            // button.
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true
            homeActivity.supportFragmentManager.popBackStack()
        }

        // When live TV is enabled, any playing video in Home is stopped and its player hidden so
        // it does not play behind the article.
        if (SharedPrefManager.read("enable_live_tv_aos", false)) {
            (requireActivity() as Home).stopVideo()
            (requireActivity() as Home).hideVideoPlayerLayout()
        }
        // Opened from text-to-speech, so the voice icon starts in its "on" state.
        if (source == "TTS") setVoiceIcon("on")
    }

    /**
     * Default body text size, replaced by the stored setting in onViewCreated and applied as the
     * web view's default font size.
     */
    private var fontSize: Int = 18
    /**
     * Analytics label; public because openFullScreenImage in the companion reads it through a
     * fragment reference.
     */
    var loginType: String = "Not logged in"
    private var email: String = ""
    private var mobile: String = ""
    private var isNightMode = false
    private var mode = "Day Mode"
    private var deviceType = "Phone"
    /**
     * Sent as "User_ID" with the tag-click event; filled from email or mobile in onViewCreated.
     */
    private var userId = ""
    private var cancelTxt = ""
    private var liveTxt = ""
    private var mailToTxt = ""
    private var okTxt = ""
    private var relatedStoryTxt = ""
    /**
     * Prefix that marks a link as belonging to the site, and the base URL for the live blog page;
     * dynamicTxt may replace it from preferences.
     */
    var siteUrlTxt = "https://www.dailynews.example/"
    private var speakerTxt = ""
    private var sponsoredTxt = ""
    private var tagTxt = ""
    /**
     * These three keep English defaults because dynamicTxt passes the same values as fallbacks
     * when the preference is missing.
     */
    private var updatedTxt = "Updated"
    private var writtenByTxt = "Written by"
    /**
     * Label for the premium badge; a blank value makes the badge text null.
     */
    private var premiumTxt: String = "premium"
    /**
     * Loads every display label from preferences; most fall back to "" so the layout's own text
     * stays whenever a label is blank and is skipped.
     */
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
        // The resource string is the fallback both for a missing key and for a null result.
        noInternetTxt = SharedPrefManager.read("miscellaneousNoInternet", getString(R.string.no_internet_connection)) ?: getString(R.string.no_internet_connection)
    }

    /**
     * Restores the header and bottom bar state on each resume, then reloads the article if the
     * user is returning from sign-in.
     */
    override fun onResume() {
        super.onResume()

        try {
            homeActivity.showHomeHeader(false)
            homeActivity.hideBottomBar()
        } catch (_: Exception) { }

        // Reload the article requested before the user went to sign in
        val callbackFromSignIn = SharedPrefManager.read("callbackFromSignIn", "")
        val callbackFromSignInArticleId = SharedPrefManager.read("callbackFromSignInArticleId", "")
        // Reload only when the sign-in flag is "true" and the stored id passes the same 5-to-10
        // character check used in onViewCreated.
        if (callbackFromSignIn == "true"
            && callbackFromSignInArticleId != ""
            && callbackFromSignInArticleId.length >= 5
            && callbackFromSignInArticleId.length <= 10) {
            getArticleDetail(callbackFromSignInArticleId)
            // Both keys are cleared after the reload starts so the next resume does not fetch
            // again.
            SharedPrefManager.write("callbackFromSignIn", "")
            SharedPrefManager.write("callbackFromSignInArticleId", "")
        }
    }

    /**
     * Removes the dynamically added views and destroys both ad views so they stop their work once
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            binding.itemsContainer.removeAllViews()
        } catch (_: Exception) { }
        // The ads are destroyed through the binding, so this works even if the lateinit ad fields
        // were never assigned.
        binding.adViewTopSticky.destroy()
        binding.adViewMidFirst.destroy()
    }

    /**
     * Builds the relative request path and starts the request on the fragment's lifecycle scope.
     */
    private fun getArticleDetail(storyId: String) {
        // The stored template may carry a "{storyId}" placeholder; without a stored value, the
        // default path already has the id appended.
        var detailArticleRelativeApi = SharedPrefManager.read("detail_article_url", "wp-json/wp/v2/single/$storyId")
        // Example: "api/story/{storyId}" with id "1234567" becomes "api/story/1234567"; a template
        // without the placeholder is used unchanged.
        if (detailArticleRelativeApi.contains("{storyId}")) {
            detailArticleRelativeApi = detailArticleRelativeApi.replace("{storyId}", storyId, false)
        }
        // lifecycleScope cancels the coroutine when the fragment is destroyed, so a late response
        // is not handled after that.
        lifecycleScope.launch {
            // The fragment itself is passed so the request code can call back into it, for example
            // through handleApiError.
            articleDetailRequest(detailArticleRelativeApi, this@SingleArticleDetailFragment)
        }
    }

    /**
     * Request failure path: hides the spinner and leaves the screen the same way the back button
     * does; internal so code elsewhere in this module can call it.
     */
    internal fun handleApiError() {
        binding.progressBar.visibility = View.GONE
        BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Fills every view from a stored Item, which may be null; each access is null-safe and falls
     * back to "" or to hiding the view.
     */
    private fun viewContentFromDB(items: Item?) {
        binding.apply {
            // Reverses the loading state set in onViewCreated.
            progressBar.visibility = GONE
            itemsContainer.visibility = VISIBLE

            // The ad fields are bound here because this path can run without going through
            // viewContentFromApi.
            this@SingleArticleDetailFragment.adViewTopSticky = binding.adViewTopSticky
            this@SingleArticleDetailFragment.adViewMidFirst = binding.adViewMidFirst
            // A sticky ad is requested only when the article has a URL, which is passed as the
            // ad's content URL.
            if (!items?.postUrl.isNullOrEmpty()) {
                val adRequest = items?.postUrl?.let {
                    AdRequest.Builder()
                        .setContentUrl(it)
                        .build()
                }
                if (adRequest != null) {
                    adViewTopSticky.loadAd(adRequest)
                }
            }
            // The ad view starts in whatever state the layout gives it and becomes visible only
            // once an ad loads; a failure hides it.
            adViewTopSticky.adListener = object : AdListener() {

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adViewTopSticky.visibility = VISIBLE
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    binding.adViewTopSticky.visibility = GONE
                }

                // Ad clicks are logged with the user type and, when present, the article URL as
                // "Ad_id".
                override fun onAdClicked() {
                    super.onAdClicked()
                    val list = mutableListOf<EventModel>()
                    list.add(EventModel("User_type", loginType))
                    items?.postUrl?.let { list.add(EventModel("Ad_id", it)) }
                    AppUtilCommon.sendMoEngageEvent(mContext, "Sticky_ads", list)
                }
            }

            // Sponsored articles show the configured label, or the string resource when the label
            // is empty.
            if (items?.is_sponsored == "yes") {
                tvSponsored.text = if (!sponsoredTxt.isNullOrEmpty()) sponsoredTxt
                    ?: getString(R.string.sponsored_text) else getString(R.string.sponsored_text)
                tvSponsored.visibility = VISIBLE
            } else
                tvSponsored.visibility = GONE

            // The category label shows the first category's name and is hidden when there is none
            // or it is blank.
            tvCategory.apply {
                if (items?.categories?.getOrNull(0)?.name.isNullOrBlank())
                    visibility = GONE
                else {
                    text = items?.categories?.get(0)?.name ?: ""
                    visibility = VISIBLE
                }
            }

            // Opens the section list for the first category; offline, a toast is shown instead.
            tvCategory.setOnClickListener {
                if (AppUtilCommon.isInternetConnected(mContext)) {
                    val categoryBaseUrl = SharedPrefManager.read("section_posts", "")
                    val slug = items?.categories?.getOrNull(0)?.slug?.trim()
                    // Example: a "section_posts" template ".../category/{category_slug}/posts"
                    // with slug " news " gives ".../category/news/posts"; a missing slug leaves
                    // the URL null.
                    val mSectionURL = slug?.let { categoryBaseUrl.replace("{category_slug}", it) }
                    val frag = ArticleListFragment()
                    val bundle = Bundle()
                    bundle.putString("title", items?.categories?.getOrNull(0)?.name)
                    bundle.putString("url", mSectionURL)
                    bundle.putString("topStoriesUrl", "")
                    bundle.putBoolean("header", true)
                    bundle.putString("from", "article")
                    bundle.putString("KEY_GA_KEY", "")
                    frag.arguments = bundle
                    homeActivity.singleLoadFragment(frag, null)

                    // The section event is logged after the list fragment is loaded, with the slug
                    // only when one exists.
                    var list = mutableListOf<EventModel>()
                    list.add(EventModel("Place", "Article Detail Page"))
                    items?.categories?.getOrNull(0)?.slug?.let { list.add(EventModel("Section", it)) }
                    AppUtilCommon.sendMoEngageEvent(mContext as Home, "Section_tag", list)

                } else
                    showToast(noInternetTxt)
            }

            // A blank premium label sets the text to null, which displays as empty.
            tvPremium.text = if (premiumTxt.isNullOrBlank()) null else premiumTxt
            // The badge shows only when is_premium is exactly "yes".
            tvPremium.visibility = if (items?.is_premium.isNullOrBlank().not() && items?.is_premium == "yes") VISIBLE else GONE

            // For video articles the image and caption are hidden; otherwise the caption keeps its
            // layout visibility.
            if (items?.featured_video == "yes") {
                imageViewLayout.visibility = GONE
                imageCaption.visibility = GONE
            } else {
                val imageView = imageView
                val mediumImage = items?.images?.getOrNull(0)?.mediumImage ?: ""
                // The image block is hidden when the first image has no medium URL.
                if (mediumImage.isBlank()) {
                    imageViewLayout.visibility = GONE
                } else {
                    imageViewLayout.visibility = VISIBLE
                    // Glide is bound to the activity, and nothing is loaded if the fragment is
                    // already detached.
                    activity?.let { fragActivity ->
                        Glide.with(fragActivity)
                            .load(mediumImage)
                            .into(imageView)
                    }
                }
            }

            // Opens the image full screen when the first image has a medium URL; the zero
            // transition values switch off the activity animation.
            imageView.setOnClickListener {
                if (items?.images?.getOrNull(0)?.mediumImage != null) {
                    val list = mutableListOf<EventModel>()
                    list.add(EventModel("User_type", loginType))
                    list.add(EventModel("Device_type", deviceType))
                    AppUtilCommon.sendMoEngageEvent(
                        requireContext(),
                        "Article_detail_image",
                        list
                    )
                    val openURL = Intent(activity, FullScreenImageActivity::class.java)
                    openURL.putExtra("fullScreenImageActivityURL", items.images.getOrNull(0)?.mediumImage)
                    (activity as? Home)?.startActivity(openURL)
                    (activity as? Home)?.overridePendingTransition(0, 0)
                }
            }

            // The caption arrives as HTML and is rendered as styled text; a missing caption gives
            // an empty text.
            imageCaption.text = HtmlCompat.fromHtml(items?.images?.getOrNull(0)?.captionText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Live blog articles show the live badge with the animated ripple from the raw
            // resource; the label is replaced only when configured.
            live.apply {
                if (items?.liveBlog == "yes") {
                    if (liveTxt.isNotBlank())
                        txtLive.text = liveTxt
                    Glide.with(mContext as Home)
                        .load(R.raw.live_ripple)
                        .into(liveRipple)
                    visibility = VISIBLE
                } else visibility = GONE
            }

            tvTitle.text = items?.title ?: ""
            tvDescription.text = items?.introduction ?: ""

            // At most two authors are shown: ["A", "B", "C"] gives "A | B", and a single author
            // gives just "A".
            val byline = items?.byline
            var authorName = ""
            if (!byline.isNullOrEmpty()) {
                if (byline.size >= 2)
                    authorName = "${(byline[0]?.name ?: "")} | ${(byline[1]?.name ?: "")}"
                else
                    authorName = "${byline[0]?.name ?: ""}"
            }
            // The article-open event carries user type, author text, source and display mode.
            val list = mutableListOf(
                EventModel("User_type", loginType),
                EventModel("Author", authorName),
                EventModel("Place", source),
                EventModel("Mode", mode)
            )
            // The section is added to the event and to Tracker only when it is not blank.
            items?.parentsection?.let {
                if (it.isNotBlank()) {
                    list.add(EventModel("Section", it))
                    Tracker.setSections(it)
                }
            }

            AppUtilCommon.sendMoEngageEvent(mContext, "Article_open", list)
            // The screen view is reported with the source, section, first category and id; a null
            // item gives the id text "null".
            BaseActivity.sendScreensGAFirebaseArticleDetail(
                mContext,
                source,
                items?.parentsection ?: "",
                items?.categories?.getOrNull(0)?.name ?: "",
                items?.id.toString()
            )

            // The author name is coloured to match the theme: white in night mode, black
            // otherwise.
            val color = if (isNightMode) "#FFFFFF" else "#000000"
            // The date line comes first; when there is an author, it becomes for example "Written
            // by <font color='#000000'>A | B</font><br />Updated: …", rendered as HTML below.
            var updateByText =
                "$updatedTxt: ${items?.let { convertTimestampToFormattedDate(it.updationdate) }}"
            if (authorName.isNotBlank()) {
                updateByText = "$writtenByTxt <font color='$color'>$authorName</font><br />$updateByText"
            }

            binding.tvUpdateText.text = HtmlCompat.fromHtml(updateByText, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Tracker gets the author text and then records the view with the article URL and
            // title.
            Tracker.setAuthors(authorName)
            Tracker.trackView(
                mContext, items?.postUrl ?: "",
                items?.title ?: ""
            )

            // The icon shows "on" only when the speaking text-to-speech instance is on this same
            // title.
            if (ttsManager?.title == items?.title && (ttsManager != null && ttsManager!!.isSpeaking)) {
                binding.ttsIv.setBackgroundResource(R.drawable.voice_on)
                binding.ttsTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.red_ie
                    )
                )
            } else {
                binding.ttsIv.setBackgroundResource(R.drawable.voice_off)
                binding.ttsTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.black
                    )
                )
            }
            // The icon and label views are passed so Home can switch them itself when speech
            // starts or stops.
            binding.ttsParentLayout.setOnClickListener {
                (activity as Home).textToSpeechButtonClicked(items, binding.ttsTv, binding.ttsIv)
            }

            // Shares the headline and URL through the share helper, then logs the share.
            binding.whatsappParentLayout.setOnClickListener {
                ShareContent.shareWhatsapp(
                    mContext,
                    items?.headline,
                    items?.postUrl,
                    items?.id
                )
                val list = mutableListOf<EventModel>()
                list.add(EventModel("User_type", loginType))
                AppUtilCommon.sendMoEngageEvent(
                    mContext,
                    "Article_detail_whatsapp_share",
                    list
                )
            }

            binding.shareAllParentLayout.setOnClickListener {
                ShareContent.shareAll(mContext, items?.headline, items?.postUrl, items?.id)
                val list = mutableListOf<EventModel>()
                list.add(EventModel("User_type", loginType))
                AppUtilCommon.sendMoEngageEvent(mContext, "Article_detail_all_share", list)

            }

            // to mark the article as read
            homeActivity.realmController.markItemRead(items)

            // The bookmark icon is set to selected only when realmController already holds the
            // item; otherwise it keeps the layout's state.
            if (homeActivity.realmController.isBookmarked(items)) {

                bookmarkIcon.isSelected = homeActivity.realmController.isBookmarked(items)
                binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            }


            // The icon's selected state drives the toggle, so realmController and the icon change
            // together on each tap.
            binding.bookmarkParentLayout.setOnClickListener {

                 if (binding.bookmarkIcon.isSelected) {
                    binding.bookmarkIcon.isSelected = false
                    homeActivity.realmController.removeBookmark(items)
                     binding.bookmarkIcon.setImageResource(R.drawable.bookmark_unselected)
                } else {
                    binding.bookmarkIcon.isSelected = true
                    homeActivity.realmController.saveBookmark(items)
                     binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
                }

                val list = mutableListOf<EventModel>()
                list.add(EventModel("User_type", loginType))
                AppUtilCommon.sendMoEngageEvent(mContext, "Article_detail_save", list)
                // Home refreshes its saved-article count after either change.
                homeActivity.setSavedCount()

            }

            // The body web view's height is changed below and applied when layoutParams is set
            // again.
            val params = webViewBody.layoutParams
            // premium articles are cut off and show the sign-in blocker for users who are not logged in
            if (items?.is_premium == "yes" && spLogin.getBoolean("isConnected", false).not()) {
                // For a logged-out reader a premium body is cut to a fixed 1600 pixels and the
                // sign-in blocker is shown beneath it.
                params.height = 1600
                val premiumMessage = SharedPrefManager.read(
                    "miscellaneousPremiumMessage",
                    "\u092f\u093e \u092c\u093e\u0924\u092e\u0940\u0938\u0939 \u0938\u0930\u094d\u0935 \u092a\u094d\u0930\u0940\u092e\u093f\u092f\u092e \u0915\u0902\u091f\u0947\u0902\u091f \u0935\u093e\u091a\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u0938\u093e\u0907\u0928-\u0907\u0928 \u0915\u0930\u093e"
                )
                val emailMessage = SharedPrefManager.read(
                    "miscellaneousEmailMessage",
                    "\u0908-\u092e\u0947\u0932 \u0926\u094d\u092f\u093e, \u0928\u0940 \u0938\u093e\u0907\u0928-\u0905\u092a \u0915\u0930\u093e"
                )
                val alreadyAccount = SharedPrefManager.read("miscellaneousAlreadyAccount", "Already have an account? SignIn")

                // Each blocker text is replaced only when its preference value is not empty.
                if (premiumMessage.isNotEmpty()) evolokTV2.text = premiumMessage
                if (emailMessage.isNotEmpty()) evolokTV3.text = emailMessage

                // Example: "Already have an account? SignIn" splits into "Already have an account"
                // and " SignIn"; text with no "?" or more than one keeps the layout's text.
                val splitByQuestionMark = alreadyAccount.split("?")
                if (splitByQuestionMark.size == 2) {
                    val firstPart = splitByQuestionMark[0].trim()
                    val secondPart = splitByQuestionMark[1].trim()

                    if (firstPart.isNotEmpty()) evolokTV4.text = firstPart
                    if (secondPart.isNotEmpty()) tvSignEvolok.text = " $secondPart"
                }

                // While blocked, the live blog, middle ad and bottom tags are hidden.
                premiumBlockerLayout.visibility = VISIBLE
                webViewLiveBlog.visibility = GONE
                adViewMidFirst.visibility = GONE
                tagLayoutBottom.visibility = GONE

            } else {
                // Everyone else gets the full body height, the middle ad slot and the tags.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                premiumBlockerLayout.visibility = GONE
                adViewMidFirst.visibility = VISIBLE
                tagLayoutBottom.visibility = VISIBLE

            }
            // Assigning layoutParams again applies the height change.
            webViewBody.layoutParams = params

            // Stores the article id before starting sign-in, so onResume can reload this article
            // when the user returns.
            loginEvolok.setOnClickListener {
                val i = Intent(mContext, SignInActivity::class.java)
                SharedPrefManager.write("callbackFromSignInArticleId", "${items?.id}")
                i.putExtra("from", "premium_login")
                i.putExtra("cat", "")
                i.putExtra("storyUrl", items?.postUrl)
                homeActivity.startActivity(i)
            }

            tvSignEvolok.setOnClickListener {
                val i = Intent(mContext, SignInActivity::class.java)
                SharedPrefManager.write("callbackFromSignInArticleId", "${items?.id}")
                i.putExtra("from", "premium_login")
                i.putExtra("cat", "")
                i.putExtra("storyUrl", items?.postUrl)
                homeActivity.startActivity(i)
            }


            // Night mode wraps the body HTML in a dark template with white text and a dark web
            // view background; the "<=content=>" marker is replaced by the article body.
            if (isNightMode) {
                webViewBody.setBackgroundColor(Color.parseColor("#222222"))
                val postData =
                    """<html><head>    <meta http-equiv="Content-Type" content="text/html; charset=utf-8"/>
    <link rel="stylesheet" href="file:///android_asset/liveblog_night.css"/>
<script async defer src="https://www.instagram.com/embed.js"></script><script async src="https://platform.twitter.com/widgets.js" charset="utf-8"></script><style type="text/css">@font-face {font-family: 'Asap-Reg'; src: url("file:///android_asset/Roboto-Regular.ttf");} @font-face {font-family: 'Roboto-Condensed'; src: url("file:///android_asset/Roboto-Condensed.ttf");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;
	display: block;
	font-family: "Roboto-Condensed",Arial Narrow,sans-serif;
	font-size: 16px;
	line-height: 20px;
	font-weight: 400;
	color: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style="margin: 0; padding: 0; font-family: 'Asap-Reg';"><font color="white"><=content=></font></body></html>"""
                        .replace(
                            "<=content=>",
                            items?.body1 ?: ""
                        )
                // JavaScript is on so the embed scripts in the template can run, and the cache and
                // history are cleared before each load.
                binding.webViewBody.settings.javaScriptEnabled = true;
                binding.webViewBody.clearCache(true)
                binding.webViewBody.clearHistory()
                binding.webViewBody.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                // LOAD_NO_CACHE makes the web view fetch embedded resources from the network each
                // time.
                binding.webViewBody.settings.cacheMode = WebSettings.LOAD_NO_CACHE;
                // The web view cannot take focus, which keeps it from grabbing focus when the page
                // is shown.
                binding.webViewBody.isFocusable = false;
                binding.webViewBody.isFocusableInTouchMode = false;
                binding.webViewBody.settings.domStorageEnabled = true;
                // The stored font size becomes the page's default font size.
                binding.webViewBody.settings.defaultFontSize = fontSize;
                binding.webViewBody.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                    }

                    @Deprecated("Deprecated in Java", ReplaceWith("true"))
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // Link taps are routed by hand: offline shows a toast, site links go to
                        // linkClickedHandling and other links open in an outside app.
                        if (!AppUtilCommon.isInternetConnected(
                                requireActivity()
                            )
                        ) showToast(noInternetTxt) else {
                            if (url.isNotBlank()) {// links to the site are handled in the app, others open externally
                                if (url.startsWith(siteUrlTxt!!)
                                ) {
                                    linkClickedHandling(requireActivity(), url)
                                } else {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(url)
                                    requireActivity().startActivity(intent)
                                }
                            }
                        }
                        // Returning true stops the web view from navigating itself, so the article
                        // page always stays loaded.
                        return true
                    }
                }
                binding.webViewBody.loadDataWithBaseURL(postData)
            } else {
                // Day mode uses the light stylesheet, black text and a smaller figure font; the
                // rest matches the night template.
                val postData =
                    """<html><head>    <meta http-equiv="Content-Type" content="text/html; charset=utf-8"/>
    <link rel="stylesheet" href="file:///android_asset/liveblog.css"/>
<script async defer src="https://www.instagram.com/embed.js"></script><script async src="https://platform.twitter.com/widgets.js" charset="utf-8"></script><style type="text/css">@font-face {font-family: 'Asap-Reg'; src: url("file:///android_asset/Roboto-Regular.ttf");} @font-face {font-family: 'Roboto-Condensed'; src: url("file:///android_asset/Roboto-Condensed.ttf");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;
	display: block;
	font-family: "Roboto-Condensed",Arial Narrow,sans-serif;
	font-size: 14px;
	line-height: 20px;
	font-weight: 400;
	color: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style="margin: 0; padding: 0; font-family: 'Asap-Reg';"><font  color="black"><=content=></font></body></html>"""
                        .replace(
                            "<=content=>", items?.body1 ?: ""
                        )
                binding.webViewBody.settings.javaScriptEnabled = true;
                binding.webViewBody.clearCache(true)
                binding.webViewBody.clearHistory()
                binding.webViewBody.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                binding.webViewBody.settings.cacheMode = WebSettings.LOAD_NO_CACHE;
                binding.webViewBody.isFocusable = false;
                binding.webViewBody.isFocusableInTouchMode = false;
                binding.webViewBody.settings.domStorageEnabled = true;
                binding.webViewBody.settings.defaultFontSize = fontSize;
                binding.webViewBody.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                    }

                    @Deprecated("Deprecated in Java", ReplaceWith("true"))
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        if (!AppUtilCommon.isInternetConnected(
                                requireActivity()
                            )
                        ) showToast(noInternetTxt) else {
                            if (url.isNotBlank()) {// links to the site are handled in the app, others open externally
                                if (url.startsWith(siteUrlTxt!!)
                                ) {
                                    linkClickedHandling(requireActivity() as Activity, url)
                                } else {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(url)
                                    requireActivity().startActivity(intent)
                                }
                            }
                        }
                        return true
                    }
                }
                binding.webViewBody.loadDataWithBaseURL(postData)
            }


            // Live blog entries are fetched only for live blog articles; otherwise the live blog
            // view is hidden.
            if (items?.liveBlog == "yes") {
                try {
                    // The id must be numeric text; toInt throws otherwise, and the catch below
                    // hides the live blog.
                    val articleId = items.id.toInt()
                    var mCreateUrl = SharedPrefManager.read("live_blog_api", "")
                    // Epoch milliseconds now, from Instant on API 26 and up, where it exists, and
                    // from the system clock below that.
                    val timeNow =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Instant.now().toEpochMilli() else System.currentTimeMillis().toLong()
                    // Example: base ".../liveblog/", id 1234567 and time 1700000000000 give
                    // ".../liveblog/1234567/get-entries/1/1700000000000/ASC/".
                    mCreateUrl += "$articleId/get-entries/1/$timeNow/ASC/"
                    val call = RetrofitClientInstance.getRetrofitInstance()
                        .create(ApiInterface::class.java).getLiveBlogData(mCreateUrl)
                    // enqueue runs the request in the background and calls back later, so this
                    // path does not suspend.
                    call?.enqueue(object : Callback<LiveBlogRoot> {
                        override fun onResponse(
                            call: Call<LiveBlogRoot>,
                            response: Response<LiveBlogRoot>
                        ) {
                            if (response.isSuccessful && response.body() != null) {
                                val root = response.body()
                                // A successful response with no entries hides the live blog just
                                // like a failure.
                                if (root != null && root.list != null && root.list.isNotEmpty()) {
                                    val allItems = StringBuilder()
                                    for (i in 0 until root.list.size) {
                                        // Each entry becomes one article block holding its time
                                        // markup, heading, rendered content and share markup.
                                        val feed = """
                                <article id="id_5036" class="liveblog-entry liveblog byuser comment-author-liveeditor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036">
                                    <div class="liveblog-entry-main">
                                        <div>
                                            <div>
                                                <span class="liveblog-meta-time">${(root.list[i] as LiveBlogItem?)?.time_markup}</span>
                                            </div>
                                            <div class="liveblog-entry-heading">${(root.list[i] as LiveBlogItem?)?.heading}</div>
                                            <div class="liveblog-entry-content">${(root.list[i] as LiveBlogItem?)?.render}
                                                <div class="liveblog-entry-share">${getSocialShare((root.list[i] as LiveBlogItem?)?.socialshare)}</div>
                                            </div>
                                        </div>
                                    </div>
                                </article>
                                """.trimIndent()
                                        allItems.append(feed)
                                    }
                                    // All entry blocks are placed in one feed container under the
                                    // "Live Updates" note.
                                    val mLsHtml = """
                            <div class="wp-site-blocks">
                                <div id="wpcom-liveblog-container" class="313575">
                                    <div style="position: relative;">
                                        <div class="liveblog-welcome-note">Live Updates</div>
                                        <div class="liveblog-feed">$allItems</div>
                                    </div>
                                </div>
                            </div>
                        """.trimIndent()
                                    // The full page picks its stylesheet by night mode and loads
                                    // jQuery from the app's assets.
                                    val pageHtml = """
                            <html>
                                <head>
                                    <link rel="stylesheet" href="file:///android_asset/liveblog_${if (isNightMode) "nightmode" else "ls"}.css"/>
                                    <script src="file:///android_asset/jquery-3.6.4.min.js"></script>
                                    <script async defer src="https://www.instagram.com/embed.js"></script>
                                    <script async src="https://platform.twitter.com/widgets.js" charset="utf-8"></script>
                                    <style>
                                        iframe{width:100%;}
                                        a {color:#4995e3; text-decoration:none}
                                        .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;}
                                        img{width:100%; height:auto}
                                        .article-image figure img{width:100%; height:auto}
                                        .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}
                                        @font-face {font-family: 'Roboto'; src: url("file:///android_asset/Roboto-Regular.ttf");}
                                        @font-face {font-family: 'NHaasGroteskDSPro'; src: url("file:///android_asset/NotoSans-Bold.ttf");}
                                        body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px}
                                        b{font-family: 'NHaasGroteskDSPro'; font-size:${fontSize}4;}
                                        h2{font-family: 'NHaasGroteskDSPro'; font-size:${fontSize}4;}
                                    </style>
                                </head>
                                <body>
                                    <font color="${if (isNightMode) "white" else "black"}">$mLsHtml</font>
                                </body>
                            </html>
                        """.trimIndent()
                                    // The live blog web view is shown and set up only after the
                                    // entries arrive.
                                    with(binding.webViewLiveBlog) {
                                        visibility = VISIBLE
                                        settings.javaScriptEnabled = true
                                        clearCache(true)
                                        clearHistory()
                                        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                                        webViewClient = object : WebViewClient() {
                                            override fun shouldOverrideUrlLoading(
                                                view: WebView,
                                                url: String
                                            ): Boolean {
                                                if (!AppUtilCommon.isInternetConnected(
                                                        requireActivity()
                                                    )
                                                ) showToast(noInternetTxt) else {
                                                    if (url.isNotBlank()) {// links to the site are handled in the app, others open externally
                                                        if (url.startsWith(siteUrlTxt!!)
                                                        ) {
                                                            linkClickedHandling(
                                                                requireActivity() as Activity,
                                                                url
                                                            )
                                                        } else {
                                                            val intent =
                                                                Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(url) }
                                                            requireActivity().startActivity(
                                                                intent
                                                            )
                                                        }
                                                    }
                                                }
                                                return true
                                            }
                                        }
                                        // The site URL is the base URL, so relative links and
                                        // resources in the entries resolve against the site.
                                        loadDataWithBaseURL(
                                            siteUrlTxt,
                                            pageHtml,
                                            "text/html",
                                            "UTF-8",
                                            ""
                                        )
                                    }
                                } else {
                                    binding.webViewLiveBlog.visibility = GONE
                                }
                            } else {
                                binding.webViewLiveBlog.visibility = GONE
                            }
                        }

                        override fun onFailure(call: Call<LiveBlogRoot>, t: Throwable) {
                            // A network failure hides the live blog.
                            binding.webViewLiveBlog.visibility = GONE
                        }
                    })
                } catch (e: Exception) {
                    // Any exception while building the request, such as a non-numeric id, hides
                    // the live blog.
                    webViewLiveBlog.visibility = GONE
                }
            } else {
                webViewLiveBlog.visibility = GONE
            }
            // Tags become one chip each under the topic group; with no tags the tag heading is
            // hidden.
            if (items?.tags != null && items?.tags?.isNotEmpty() == true) {
                tagId.visibility = VISIBLE
                if (!tagTxt.isNullOrBlank())
                    tagId.text = tagTxt
                // Existing chips are cleared first so a second fill does not add duplicates.
                topicGroup.removeAllViews()
                items?.tags?.forEachIndexed { index, item ->

                    val chipView =
                        LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, null, false)
                    val chip = chipView.findViewById<Chip>(R.id.chip)
                    // The chip's tag holds its index in the tag list, so the click handler can
                    // look up the matching tag.
                    chip.tag = index
                    chip.text = item?.name?.trim() ?: ""
                    chip.setOnClickListener {
                        if (AppUtilCommon.isInternetConnected(mContext)) {
                            try {
                                // The tag analytics call is best-effort, and any exception is
                                // ignored so navigation still happens.
                                BaseActivity.sendEventGAFirebase(
                                    "Story tags", "User_ID", userId, "Platform",
                                    "Android", "Device_type", deviceType
                                )
                            } catch (e: Exception) {
                            }

                            val mChip = it as Chip
                            // The index read from the chip's tag picks the tag's name and slug.
                            val tag = items.tags[mChip.tag as Int]?.name ?: ""
                            val mSlug = items.tags[mChip.tag as Int]?.slug ?: ""
                            val mTagPosts = SharedPrefManager.read("tag_posts", "")
                            // Example: "tag_posts" of ".../tag/" and slug "sports" give
                            // ".../tag/sports/".
                            val mSectionURL = mTagPosts + mSlug.trim() + "/"
                            val mIntent = ArticleListFragment()
                            val mBundle = Bundle()
                            mBundle.putString("title", tag.trim())
                            mBundle.putString("url", mSectionURL)
                            mBundle.putString("topStoriesUrl", "")
                            mBundle.putBoolean("header", true)
                            mBundle.putString("from", "article")
                            mBundle.putString("KEY_GA_KEY", "")
                            mIntent.arguments = mBundle
                            homeActivity.singleLoadFragment(mIntent, null)
                        } else
                            showToast(noInternetTxt)
                    }
                    topicGroup.addView(chipView)
                }
            } else
                tagId.visibility = GONE
        }


        // Names are joined with commas, skipping null or blank ones: ["A", "B"] gives "A, B".
        var authorNames = ""
        val byline = items?.byline
        byline?.forEachIndexed { index, author -> // only bylines with a name are added to the author list
            if (author.name != null && author.name.isNotBlank()) {
                authorNames =
                    if (index == 0) author.name else "$authorNames, ${author.name}"
            }
        }

        // Tag names are joined by getTagNameTrack for the user-data push below.
        var categoryName = ""
        if (items?.tags != null && items?.tags?.isNotEmpty() == true) {
            categoryName = getTagNameTrack(items?.tags ?: emptyList())
        }
        // Call pushUaMob with the article details and tag names
        CaptureUserData.pushUaMob(mContext, items?.id.toString(), authorNames, "article",
            "article", items?.postUrl ?: "", items?.parentsection ?: "", items?.slug  ?: "", categoryName, items?.title ?: "")

        // The middle ad is requested only when the article has a URL, used as its content URL.
        var adMidFirstRequest: AdRequest? = null
        if (!items?.postUrl.isNullOrBlank()) {
            adMidFirstRequest = items?.postUrl?.let {
                AdRequest.Builder()
                    .setContentUrl(it)
                    .build()
            }
        }
        adMidFirstRequest?.let { adViewMidFirst.loadAd(it) }

        // The middle ad shows only after it loads and is hidden on failure.
        binding.adViewMidFirst.adListener = object : AdListener() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adViewMidFirst.visibility = VISIBLE
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                binding.adViewMidFirst.visibility = GONE
            }


            // On this path middle ad clicks are logged under the "Sticky_ads" event name.
            override fun onAdClicked() {
                super.onAdClicked()

                val list = mutableListOf<EventModel>()
                list.add(EventModel("User_type", loginType))
                items?.postUrl?.let { list.add(EventModel("Ad_id", it)) }
                AppUtilCommon.sendMoEngageEvent(mContext, "Sticky_ads", list)

            }
        }

    }

    /**
     * Fills the article views from an API item: ads, sponsored and premium labels, categories,
     * media, title, byline, analytics, share and bookmark actions, the web views, live blog
     * content and tags.
     */
    private suspend fun viewContentFromApi(item: Item?) {
        // The ad fields are bound to the layout's ad views before any ad is requested.
        adViewTopSticky = binding.adViewTopSticky
        adViewMidFirst = binding.adViewMidFirst
        if (!item?.postUrl.isNullOrEmpty()) {
            item?.postUrl?.let { AdRequest.Builder().setContentUrl(it).build() }?.let {
                adViewTopSticky.loadAd(it)
            }
        }

        binding.adViewTopSticky.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adViewTopSticky.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                binding.adViewTopSticky.visibility = View.GONE
            }

            override fun onAdClicked() {
                super.onAdClicked()
                val params: ArrayList<EventModel> = ArrayList()
                params.add(EventModel("User_type", loginType))
                item?.postUrl?.let { params.add(EventModel("Ad_id", it)) }
                AppUtilCommon.sendMoEngageEvent(mContext, "Sticky_ads", params)
            }
        }

        // takeIf turns an empty label into null, so the string resource is used instead.
        if (item?.is_sponsored == "yes") {
            binding.tvSponsored.text = sponsoredTxt?.takeIf { it.isNotEmpty() } ?: getString(R.string.sponsored_text)
            binding.tvSponsored.visibility = View.VISIBLE
        } else {
            binding.tvSponsored.visibility = View.GONE
        }

        val category = item?.categories?.getOrNull(0)?.name
        if (!category.isNullOrBlank()) {
            binding.tvCategory.text = category
            binding.tvCategory.visibility = View.VISIBLE
        } else {
            binding.tvCategory.visibility = View.GONE
        }

        // Same section navigation as the saved path: the slug fills the "{category_slug}"
        // placeholder, and offline shows a toast.
        binding.tvCategory.setOnClickListener {
            if (AppUtilCommon.isInternetConnected(mContext)) {
                val sectionPostsUrl = SharedPrefManager.read("section_posts", "")
                val url = item?.categories?.getOrNull(0)?.slug?.trim()?.let {
                    sectionPostsUrl.replace("{category_slug}", it)
                }
                homeActivity.singleLoadFragment(ArticleListFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", item?.categories?.getOrNull(0)?.name)
                        putString("url", url)
                        putString("topStoriesUrl", "")
                        putBoolean("header", true)
                        putString("from", "article")
                        putString("KEY_GA_KEY", "")
                    }
                }, null)

                val params: ArrayList<EventModel> = ArrayList()
                params.add(EventModel("Place", "Article Detail Page"))
                item?.categories?.getOrNull(0)?.slug?.let { params.add(EventModel("Section", it)) }
                AppUtilCommon.sendMoEngageEvent(mContext as Home, "Section_tag", params)
            } else {
                showToast(noInternetTxt)
            }
        }

        // A blank premium label gives null text.
        binding.tvPremium.text = premiumTxt?.takeIf { it.isNotBlank() }
        binding.tvPremium.visibility = if (item?.is_premium == "yes") View.VISIBLE else View.GONE

        if (item?.featured_video == "yes") {
            binding.imageViewLayout.visibility = View.GONE
            binding.imageCaption.visibility = View.GONE
        } else {
            // orEmpty turns a missing image URL into "", which hides the image block below.
            val imageUrl = item?.images?.getOrNull(0)?.mediumImage.orEmpty()
            if (imageUrl.isBlank()) {
                binding.imageViewLayout.visibility = View.GONE
            } else {
                binding.imageViewLayout.visibility = View.VISIBLE
                activity?.let {
                    Glide.with(it).load(imageUrl).into(binding.imageView)
                }
            }
        }

        // The image title is the last part of the image path: "uploads/2x/photo.jpg" gives
        // "photo.jpg".
        binding.imageView.setOnClickListener {
            val imageNameAry = item?.images?.getOrNull(0)?.imagePath?.split("/")
            val imageName = imageNameAry?.getOrNull(imageNameAry.size - 1)

            val params: ArrayList<EventModel> = ArrayList()
            params.add(EventModel("Image_title", imageName ?: ""))
            AppUtilCommon.sendMoEngageEvent(mContext, "Image_zoomed", params)
            // openFullScreenImage logs its own event and opens the viewer only when a medium image
            // exists.
            openFullScreenImage(item, this@SingleArticleDetailFragment, it)
        }

        val caption = item?.images?.getOrNull(0)?.captionText
        binding.imageCaption.text = HtmlCompat.fromHtml(caption.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val live = binding.live
        if (item?.liveBlog == "yes") {
            if (liveTxt.isNotBlank()) {
                binding.txtLive.text = liveTxt
            }
            Glide.with(mContext as Home).load(R.raw.live_ripple).into(binding.liveRipple)
            live.visibility = View.VISIBLE
        } else {
            live.visibility = View.GONE
        }

        binding.tvTitle.text = item?.title.orEmpty()
        // A null introduction shows as empty text.
        binding.tvDescription.text = item?.introduction

        // Up to two authors: two or more give "A | B" from the first two entries, one gives "A",
        // and an empty list gives "".
        val byLine = when {
            item?.byline.isNullOrEmpty() -> ""
            item!!.byline.size >= 2 -> item.byline[0]?.name.orEmpty() + " | " + item.byline[1]?.name
            else -> item.byline[0]?.name
        } ?: ""

        val itemModel: ArrayList<EventModel> = ArrayList()
        itemModel.add(EventModel("User_type", loginType))
        // The section is added and given to Tracker only when it is not blank.
        if (!item?.parentsection.isNullOrBlank()) {
            item?.parentsection?.let { itemModel.add(EventModel("Section", it)) }
            item?.parentsection?.let { Tracker.setSections(it) }
        }
        itemModel.add(EventModel("Author", byLine))
        itemModel.add(EventModel("Place", source))
        itemModel.add(EventModel("Mode", mode))
        AppUtilCommon.sendMoEngageEvent(mContext, "Article_open", itemModel)

        // "Article_Next" is sent with the same list after three more entries are appended to it.
        itemModel.add(EventModel("Author", byLine))
        itemModel.add(EventModel("Place", "Article Detail Page"))
        itemModel.add(EventModel("Mode", mode))
        AppUtilCommon.sendMoEngageEvent(mContext, "Article_Next", itemModel)

        // Reports the screen with the source, section, first category and id.
        BaseActivity.sendScreensGAFirebaseArticleDetail(
            mContext,
            source,
            item?.parentsection.orEmpty(),
            item?.categories?.getOrNull(0)?.name.orEmpty(),
            item?.id.toString()
        )

        val textColor = if (isNightMode) "#FFFFFF" else "#000000"
        // The date line appears first; with a byline it is prefixed by the coloured "Written by"
        // line and rendered as HTML.
        var textUpdate =
            "$updatedTxt: ${item?.let { convertTimestampToFormattedDate(it.updationdate) }}"
        if (byLine.isNotBlank()) {
            textUpdate = "$writtenByTxt <font color='${textColor}'>$byLine</font><br />$textUpdate"
        }

        binding.tvUpdateText.text = HtmlCompat.fromHtml(textUpdate, HtmlCompat.FROM_HTML_MODE_LEGACY)

        Tracker.setAuthors(byLine)
        Tracker.trackView(mContext, item?.postUrl.orEmpty(), item?.title.orEmpty())

        // Voice icon is "on" only when speech for this same title is running.
        if (ttsManager?.title == item?.title && ttsManager?.isSpeaking == true) {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_on)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_ie))
        } else {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_off)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }

        // The id is read once and captured by both share handlers.
        val articleId = item?.id
        binding.whatsappParentLayout.setOnClickListener {
            ShareContent.shareWhatsapp(mContext, item?.headline, item?.postUrl, articleId)
            val params: ArrayList<EventModel> = ArrayList()
            params.add(EventModel("User_type", loginType))
            AppUtilCommon.sendMoEngageEvent(mContext, "Article_detail_whatsapp_share", params)
        }

        binding.shareAllParentLayout.setOnClickListener {
            ShareContent.shareAll(mContext, item?.headline, item?.postUrl, articleId)
            val params: ArrayList<EventModel> = ArrayList()
            params.add(EventModel("User_type", loginType))
            AppUtilCommon.sendMoEngageEvent(mContext, "Article_detail_all_share", params)
        }


        // The item is marked as read, and the bookmark icon starts selected only if it is already
        // saved.
        homeActivity.realmController.markItemRead(item)
        if (homeActivity.realmController.isBookmarked(item)) {
            binding.bookmarkIcon.isSelected =
                homeActivity.realmController.isBookmarked(item)
            binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
        }

        // Toggles the bookmark from the icon's selected state, logs the save and refreshes Home's
        // saved count.
        binding.bookmarkParentLayout.setOnClickListener {
            if (binding.bookmarkIcon.isSelected) {
                binding.bookmarkIcon.isSelected = false
                homeActivity.realmController.removeBookmark(item)
                binding.bookmarkIcon.setImageResource(R.drawable.bookmark_unselected)
            } else {
                binding.bookmarkIcon.isSelected = true
                homeActivity.realmController.saveBookmark(item)
                binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            }

            val params: ArrayList<EventModel> = ArrayList()
            params.add(EventModel("User_type", loginType))
            AppUtilCommon.sendMoEngageEvent(mContext, "Article_detail_save", params)
            homeActivity.setSavedCount()
        }

        // Premium articles for logged-out users: cut the body height and show the sign-in blocker
        val params: ViewGroup.LayoutParams = binding.webViewBody.layoutParams

        // Logged-out readers of premium articles get the 1600-pixel cut body and the blocker; the
        // defaults below are used when the preferences are missing.
        if (item?.is_premium == "yes" && !spLogin.getBoolean("isConnected", false)) {
            params.height = 1600
            var miscellaneousPremiumMessage = SharedPrefManager.read(
                "miscellaneousPremiumMessage",
                "या बातमीसह सर्व प्रीमियम कंटेंट वाचण्यासाठी साइन-इन करा"
            )
            var miscellaneousEmailMessage = SharedPrefManager.read(
                "miscellaneousEmailMessage",
                "ई-मेल द्या, नी साइन-अप करा"
            )
            var miscellaneousAlreadyAccount = SharedPrefManager.read(
                "miscellaneousAlreadyAccount",
                "Already have an account? SignIn"
            )
            if (miscellaneousPremiumMessage.isNotEmpty()) {
                binding.evolokTV2.text = miscellaneousPremiumMessage
            }
            if (miscellaneousEmailMessage.isNotEmpty()) {
                binding.evolokTV3.text = miscellaneousEmailMessage
            }
            val parts = miscellaneousAlreadyAccount.split("?");
            // Only text with exactly one "?" changes the two sign-in texts.
            if (parts.size == 2) {
                val beforeQuestionMark = parts[0].trim() // "Already have an account"
                val afterQuestionMark = parts[1].trim() // "SignIn"
                if (beforeQuestionMark.isNotEmpty()) {
                    binding.evolokTV4.text = beforeQuestionMark
                }
                if (afterQuestionMark.isNotEmpty()) {
                    binding.tvSignEvolok.text = " $afterQuestionMark"
                }

            }


            // The blocker hides the live blog, the middle ad and the tags.
            binding.premiumBlockerLayout.visibility = View.VISIBLE

            binding.webViewLiveBlog.visibility = View.GONE
            binding.adViewMidFirst.visibility = View.GONE
            binding.tagLayoutBottom.visibility = View.GONE
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.premiumBlockerLayout.visibility = View.GONE
            binding.adViewMidFirst.visibility = View.VISIBLE
            binding.tagLayoutBottom.visibility = View.VISIBLE
        }

        binding.webViewBody.layoutParams = params
        // Both sign-in controls store the article id first, so onResume can reload it after
        // sign-in.
        binding.loginEvolok.setOnClickListener {
            val intent = Intent(mContext, SignInActivity::class.java)
            SharedPrefManager.write("callbackFromSignInArticleId", item?.id.toString())
            intent.putExtra("from", "premium_login")
            intent.putExtra("cat", "")
            intent.putExtra("storyUrl", item?.postUrl)
            homeActivity.startActivity(intent)
        }
        binding.tvSignEvolok.setOnClickListener {
            val intent = Intent(mContext, SignInActivity::class.java)
            SharedPrefManager.write("callbackFromSignInArticleId", item?.id.toString())
            intent.putExtra("from", "premium_login")
            intent.putExtra("cat", "")
            intent.putExtra("storyUrl", item?.postUrl)
            homeActivity.startActivity(intent)
        }

        // The article body HTML goes into the "<=content=>" marker of the chosen template.
        val imgTag = item?.body1.orEmpty()

        var newHTML = ""
        // Night mode also gives the body web view a dark background; day mode leaves the
        // background unchanged.
        if (isNightMode) {
            binding.webViewBody.setBackgroundColor(Color.parseColor("#222222"))
            newHTML =
                ("<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                        "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                        "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                        "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                        "<style type=\"text/css\">" +
                        "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}" +
                        " @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");}" +
                        " figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                        "\tdisplay: block;\n" +
                        "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                        "\tfont-size: 16px;\n" +
                        "\tline-height: 20px;\n" +
                        "\tfont-weight: 400;\n" +
                        "\tcolor: #7b7b7b;} " +
                        "figcaption{margin-top: 5px;} " +
                        "body {color: white;} " +
                        "a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} " +
                        "iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head>" +
                        "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font>" +
                        "</body></html>").replace("<=content=>", imgTag)
        } else {
            newHTML =
                ("<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                        "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                        "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                        "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                        "<style type=\"text/css\">" +
                        "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}" +
                        " @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");}" +
                        " figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                        "\tdisplay: block;\n" +
                        "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                        "\tfont-size: 14px;\n" +
                        "\tline-height: 20px;\n" +
                        "\tfont-weight: 400;\n" +
                        "\tcolor: #7b7b7b;} " +
                        "figcaption{margin-top: 5px;} " +
                        "a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} " +
                        "iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head>" +
                        "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font>" +
                        "</body></html>").replace("<=content=>", imgTag)
        }
        // Same settings as the saved path: JavaScript on, cache and history cleared, no caching,
        // no focus and the stored font size.
        with(binding.webViewBody) {
            settings.javaScriptEnabled = true
            clearCache(true)
            clearHistory()
            settings.renderPriority = WebSettings.RenderPriority.HIGH
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            isFocusable = false
            isFocusableInTouchMode = false
            settings.domStorageEnabled = true
            // The fragment's font size is named explicitly inside the web view receiver.
            settings.defaultFontSize = this@SingleArticleDetailFragment.fontSize

            // Link taps are handled by hand and the web view never navigates itself; offline shows
            // a toast.
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java", ReplaceWith("true"))
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (AppUtilCommon.isInternetConnected(requireActivity())) {
                        if (url.isNotBlank()) {
                            if (url.startsWith(siteUrlTxt!!)) {
                                linkClickedHandling(requireActivity(), url)
                            } else {
                                requireActivity().startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url)
                                    )
                                )
                            }
                        }
                    } else {
                        showToast(noInternetTxt)
                    }
                    return true
                }

                override fun onPageFinished(view: WebView, url: String) {}
            }
            loadDataWithBaseURL(newHTML)
        }

        // Non-live articles hide the live blog; live ones fetch their entries below.
        if (item?.liveBlog != "yes") {
            binding.webViewLiveBlog.visibility = View.GONE
        } else {
            try {
                // Instant exists only on API 26 and up; below that it is null and the system clock
                // gives the same epoch milliseconds.
                val currentInstant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Instant.now()
                } else {
                    null
                }

                val currentLong = currentInstant?.toEpochMilli() ?: System.currentTimeMillis()

                // Example: base ".../liveblog/", id 1234567 and time 1700000000000 give
                // ".../liveblog/1234567/get-entries/1/1700000000000/ASC/"; a null or non-numeric
                // id throws into the catch.
                val getLiveBlogUrl =
                    SharedPrefManager.read("live_blog_api", "") + item!!.id!!.toInt() + "/get-entries/1/" + currentLong + "/ASC/"
                // The response is read directly in this suspend function instead of through a
                // callback.
                val response = RetrofitClient.apiService.getLiveBlogData(getLiveBlogUrl)
                if (response.isSuccessful) {
                    val articleData = response.body()
                    // Nothing is shown or hidden for an unsuccessful or empty response; the live
                    // blog view keeps its current visibility.
                    if (articleData?.list != null && articleData.list.size > 0) {

                        val listSize = articleData.list.size
                        var liveBlogData = ""
                        // Each entry is appended as one article block with its time markup,
                        // heading, rendered content and share markup.
                        for (i in 0..<listSize){
                            val model = articleData.list[i]
                            val timeMarkup = model!!.time_markup
                            val heading = model.heading
                            val render = model.render
                            val socialShare = model.socialshare

                            liveBlogData =
                                liveBlogData +
                                        "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-editor even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\"><div class=\"liveblog-entry-main\"><div><div><span class=\"liveblog-meta-time\">" + timeMarkup + "</span></div>" +
                                        "<div class=\"liveblog-entry-heading\">" + heading + "</div>" +
                                        "<div class=\"liveblog-entry-content\">" + render + "\n" +
                                        "\t</div>\n" +
                                        "<div class=\"liveblog-entry-share\">" + getSocialShare(socialShare) + "</div></div></div></article>\n"
                        }

                        // The entries go into one feed container under the "Live Updates" note.
                        val blogData1 =
                            "\t<div class=\"wp-site-blocks\">\n" +
                                    "\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">" +
                                    liveBlogData +
                                    "</div></div></div>\n" +
                                    "\t\t</div>\n"

                        var htmlData = ""
                        // The stylesheet and text colour follow night mode; the scripts and styles
                        // are otherwise the same.
                        htmlData = if (isNightMode) {
                            "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_nightmode.css\"/>\n" +
                                    "<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                                    "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                                    "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto}" +
                                    " .article-image figure img{width:100%; height:auto} " +
                                    ".article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  " +
                                    "@font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}" +
                                    " @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} " +
                                    "body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(${this.fontSize}4);} " +
                                    "h2{font-family: 'NHaasGroteskDSPro'; font-size:(${this.fontSize}4);}</style>" +
                                    "</head><body><font color=\"white\">" + blogData1 + "</font></body></html>"
                        } else {
                            "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_ls.css\"/>\n" +
                                    "<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                                    "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                                    "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto}" +
                                    " .article-image figure img{width:100%; height:auto} " +
                                    ".article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  " +
                                    "@font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}" +
                                    " @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} " +
                                    "body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(${this.fontSize}4);} " +
                                    "h2{font-family: 'NHaasGroteskDSPro'; font-size:(${this.fontSize}4);}</style>" +
                                    "</head><body><font color=\"black\">" + blogData1 + "</font></body></html>"
                        }
                        // The live blog view is shown and set up only after entries are found.
                        with(binding.webViewLiveBlog) {
                            visibility = View.VISIBLE
                            settings.javaScriptEnabled = true
                            clearCache(true)
                            clearHistory()
                            settings.renderPriority = WebSettings.RenderPriority.HIGH
                            settings.cacheMode = WebSettings.LOAD_NO_CACHE
                            webViewClient = object : WebViewClient() {
                                @Deprecated("Deprecated in Java", ReplaceWith("true"))
                                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                                    if (AppUtilCommon.isInternetConnected(requireActivity())) {
                                        if (url.isNotBlank()) {
                                            if (url.startsWith(siteUrlTxt!!)) {
                                                linkClickedHandling(requireActivity(), url)
                                            } else {
                                                requireActivity().startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(url)
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        showToast(noInternetTxt)
                                    }
                                    return true
                                }
                            }
                            // The site URL is the base URL, so relative links in the entries
                            // resolve against the site.
                            loadDataWithBaseURL(siteUrlTxt, htmlData, "text/html", "UTF-8", "")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in the fetch or build hides the live blog.
                binding.webViewLiveBlog.visibility = View.GONE
            }
        }

        val tags = item?.tags

        // No tags hides the tag heading; otherwise one chip per tag is built after clearing the
        // old ones.
        if (tags.isNullOrEmpty()) {
            binding.tagId.visibility = View.GONE
        } else {
            binding.tagId.visibility = View.VISIBLE
            if (!tagTxt.isNullOrBlank()) {
                binding.tagId.text = tagTxt
            }
            val layoutInflater = LayoutInflater.from(mContext)
            val overlayCount = tags.size
            binding.topicGroup.removeAllViews()
            for (p in 0 until overlayCount) {
                val inf = layoutInflater.inflate(R.layout.item_tag_layout, null, false)
                val entryChip2: Chip = inf.findViewById(R.id.chip)
                // The chip's tag holds its position in the list for the click handler.
                entryChip2.tag = p
                entryChip2.text = tags[p]?.name?.trim() ?: ""
                entryChip2.setOnClickListener {
                    if (AppUtilCommon.isInternetConnected(mContext)) {
                        try {
                            // The analytics call is best-effort so a failure does not block
                            // navigation.
                            BaseActivity.sendEventGAFirebase(
                                "Story tags",
                                "User_ID", userId,
                                "Platform", "Android",
                                "Device_type", deviceType,
                            )
                        } catch (e: java.lang.Exception) {
                            // ignored
                        }

                        val position: Int = it.tag as Int
                        val tagName = tags[position]?.name.orEmpty()
                        val tagSlug = tags[position]?.slug.orEmpty()
                        val urlStr = SharedPrefManager.read("tag_posts", "")
                        val fragment = ArticleListFragment()
                        val args = Bundle().apply {
                            putString("title", tagName.trim())
                            // Example: "tag_posts" of ".../tag/" and slug "sports" give
                            // ".../tag/sports/".
                            putString("url", "$urlStr${tagSlug.trim()}/")
                            putString("topStoriesUrl", "")
                            putBoolean("header", true)
                            putString("from", "article")
                            putString("KEY_GA_KEY", "")
                        }
                        fragment.arguments = args
                        homeActivity.singleLoadFragment(fragment, null)
                    } else {
                        showToast(noInternetTxt)
                    }
                }
                binding.topicGroup.addView(inf)
            }
        }

        // Builds the comma-joined author text for the user-data push: ["A", "B"] maps to "A" and
        // ", B" and joins to "A, B"; null or blank names add "".
        val byLineTxt : String? = item?.byline?.mapIndexed { index, article ->
            article.name?.let { name ->
                if (name.isNotBlank()) {
                    if (index == 0) {
                        name
                    } else {
                        ", $name"
                    }
                } else {
                    ""
                }
            }.orEmpty()
        }?.joinToString("")

        val tags1 = item?.tags
        // Tag names are joined by getTagNameTrack, or "" when there are none.
        val tagsNewList = if (!tags1.isNullOrEmpty()) getTagNameTrack(tags1) else ""

        // Pushes the article id, authors, type, URL, section, slug, tags and title to the
        // user-data helper.
        CaptureUserData.pushUaMob(
            mContext, item?.id.toString(), byLineTxt.orEmpty(), "article", "article",
            item?.postUrl.orEmpty(), item?.parentsection.orEmpty(),
            item?.slug.orEmpty(),tagsNewList, item?.title.orEmpty()
        )

        // The middle ad is requested only when the article has a URL.
        val adUrl = item?.postUrl
        if (!adUrl.isNullOrBlank()) {
            adViewMidFirst.loadAd(AdRequest.Builder().setContentUrl(adUrl).build())

        }
        // The middle ad shows once it loads and is hidden on failure; clicks are logged as
        // "Middle_ads" on this path.
        binding.adViewMidFirst.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adViewMidFirst.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                binding.adViewMidFirst.visibility = View.GONE
            }

            override fun onAdClicked() {
                super.onAdClicked()
                val params: ArrayList<EventModel> = ArrayList()
                params.add(EventModel("User_type", loginType))
                item?.postUrl?.let { params.add(EventModel("Ad_id", it)) }
                AppUtilCommon.sendMoEngageEvent(mContext, "Middle_ads", params)
            }
        })

    }


    /**
     * Holds a helper that works through a passed fragment instead of an instance receiver.
     */
    companion object {
        // Click handler for the article image: logs the event and opens the image full screen
        private fun openFullScreenImage(item: Item?, fragment: SingleArticleDetailFragment, view: View) {
            // Does nothing when the first image has no medium URL; otherwise it logs the tap with
            // the fragment's user type and device type, then opens the viewer with the activity
            // animation switched off.
            item?.images?.getOrNull(0)?.mediumImage?.let { imageUrl ->
                val list = ArrayList<EventModel>()
                list.add(EventModel("User_type", fragment.loginType))
                list.add(EventModel("Device_type", fragment.deviceType))
                AppUtilCommon.sendMoEngageEvent(
                    fragment.requireContext(), "Article_detail_image", list
                )
                val i = Intent(fragment.activity, FullScreenImageActivity::class.java)
                i.putExtra("fullScreenImageActivityURL", imageUrl)
                (fragment.activity as? Home)?.startActivity(i)
                (fragment.activity as? Home)?.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Timestamps are in seconds and Date needs milliseconds, so 1,700,000,000 becomes
     * 1,700,000,000,000; the pattern gives month, day, year and 12-hour time in the device locale.
     */
    private fun convertTimestampToFormattedDate(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.getDefault())
        return dateFormat.format(Date(timestamp * 1000))
    }

    /**
     * Turns a tapped URL into app navigation by finding a numeric post id and the content type;
     * URLs with no usable id open in a web view fragment when they belong to the site, otherwise
     * in an outside app. Null or empty URLs are ignored, and offline shows a toast.
     */
    internal fun linkClickedHandling(activity: Activity?, url: String?) {
        if (!url.isNullOrEmpty()) {
            if (AppUtilCommon.isInternetConnected(mContext)) {
                val socialArticleDetailBundle = Bundle()
                // First try: the text after the last hyphen, without a trailing slash. Example:
                // ".../some-title-1234567/" gives "1234567".
                var articleDetailId =
                    url.substring((url.lastIndexOf("-") + 1), (if (url.endsWith("/")) url.length - 1 else url.length)) // POST ID
                // An id of more than five digits is kept as it is; otherwise the URL is split and
                // scanned.
                if (articleDetailId.length > 5 && AppUtil.isNumeric(articleDetailId)) {

                    println()

                } else {
                    // Splits on runs of the characters in the class, which include hyphens, dots,
                    // commas, spaces and slashes; the last numeric piece longer than five
                    // characters wins.
                    val arrayOfString: List<String> = url.split(Regex("[, -./]+"))
                    val words =
                        arrayOfString.dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (i in words.indices) {
                        if (words[i].length > 5 && AppUtil.isNumeric(words[i])) {
                            articleDetailId = words[i]
                        }
                    }
                }

                // If the split found nothing usable, every digit run in the URL is checked, and
                // the last one 6 to 9 digits long becomes the id.
                if (articleDetailId.length > 5 && AppUtil.isNumeric(articleDetailId)) {

                    println()

                } else {
                    val expression = "\\d+"
                    val p: Pattern = Pattern.compile(expression)
                    val m: Matcher = p.matcher(url)

                    while (m.find()) {
                        val id: String = m.group()
                        if (id.length in 6..9) {
                            articleDetailId = id
                        }
                    }
                }

                // The content type comes from path segments in the URL; anything that matches none
                // of them counts as an article.
                val type = if (url.contains("/audio/") || (url.contains("/podcast/"))) {
                    "audio"
                } else if (url.contains("/videos/") || (url.contains("/news-video/"))) {
                    "video"
                } else if (url.contains("/photos/") || (url.contains("/picture-gallery/"))) {
                    "photo"
                } else {
                    "article"
                }

                // Only an id of 6 to 9 digits opens a screen. Example: "1234567" passes, while a
                // 12-digit id that passed the first step fails here and takes the site-or-outside
                // branch.
                if (articleDetailId != "" && articleDetailId.length > 5 && articleDetailId.length < 10 && AppUtil.isNumeric(
                        articleDetailId
                    )
                ) {
                    try {
                        when (type) {
                            "audio" -> {
                                // Audio opens the podcast activity, and only when an activity was
                                // passed.
                                val intent = Intent(activity, MyPodcast::class.java)
                                    .putExtra("id", articleDetailId)
                                    .putExtra("from", "article")
                                    .putExtra("source", "article")
                                if (activity != null) {
                                    activity.startActivity(intent)
                                }
                            }

                            "video" -> {
                                // Video and photo both open the photo detail fragment, differing
                                // only in post_type.
                                val socialArticleDetailFragment = PhotoDetailFragment()
                                socialArticleDetailBundle.putString("post_id", articleDetailId)
                                socialArticleDetailBundle.putString("post_type", "video")
                                socialArticleDetailBundle.putString("from", "article")
                                socialArticleDetailFragment.arguments = socialArticleDetailBundle
                                (activity as Home).singleLoadFragment(
                                    socialArticleDetailFragment, null
                                )
                            }

                            "article" -> {
                                // Article links open a fresh instance of this fragment, with
                                // "article" as its source.
                                val socialArticleDetailFragment = SingleArticleDetailFragment()
                                socialArticleDetailBundle.putString("post_id", articleDetailId)
                                socialArticleDetailBundle.putString("post_type", "article")
                                socialArticleDetailBundle.putString("KEY_GA_SOURCE", "article")
                                socialArticleDetailFragment.arguments = socialArticleDetailBundle
                                (activity as Home).singleLoadFragment(
                                    socialArticleDetailFragment, null
                                )
                            }

                            "photo" -> {
                                val socialArticleDetailFragment = PhotoDetailFragment()
                                socialArticleDetailBundle.putString("post_id", articleDetailId)
                                socialArticleDetailBundle.putString("post_type", "photo")
                                socialArticleDetailBundle.putString("from", "article")
                                socialArticleDetailFragment.arguments = socialArticleDetailBundle
                                (activity as Home).singleLoadFragment(
                                    socialArticleDetailFragment, null
                                )
                            }

                            else -> {
                                val webviewFragment = WebviewFragment()
                                socialArticleDetailBundle.putString("url", url)
                                socialArticleDetailBundle.putString("cat", "")
                                webviewFragment.arguments = socialArticleDetailBundle
                                (activity as Home).singleLoadFragment(
                                    webviewFragment, null
                                )
                            }
                        }
                    } catch (e: java.lang.Exception) {


                        // Any failure while opening the screen, such as a host that is not Home,
                        // falls back to opening the URL in an outside app.
                        if (activity != null) {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }

                    }
                } else {
                    // With no usable id, site links open in the in-app web view fragment and all
                    // other links go to an outside app.
                    if (url.startsWith(siteUrlTxt!!)) {

                        val webviewFragment = WebviewFragment()
                        socialArticleDetailBundle.putString("url", url)
                        socialArticleDetailBundle.putString("cat", "")
                        webviewFragment.arguments = socialArticleDetailBundle
                        (activity as Home).singleLoadFragment(webviewFragment, null)

                    } else {
                        if (activity != null) {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                }

            } else {
                showToast(noInternetTxt)
            }
        }
    }

    /**
     * "on" shows the active icon with the red label; "off" or any other value shows the inactive
     * icon with a black label.
     */
    fun setVoiceIcon(voiceStatus: String) {
        if (voiceStatus == "off") {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_off)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        } else if (voiceStatus == "on") {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_on)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_ie))
        } else {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_off)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
    }

    /**
     * Joins tag names with " , ": ["x", "y"] gives "x , y", and an empty list gives "".
     */
    private fun getTagNameTrack(tags: List<Tag>): String {
        var tagName = ""
        for (i in tags.indices) {
            tagName = if (i == 0) {
                tags[i].name
            } else {
                "$tagName , ${tags[i].name}"
            }
        }

        return tagName

    }

    /**
     * Shows a short toast, used for offline messages; internal so module code can use it.
     */
    internal fun showToast(message: String?) {

        val toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Turns null or empty share markup into "", so the string template in the live blog entry
     * never prints "null".
     */
    private fun getSocialShare(socialShare: String?): String {
        return if (socialShare.isNullOrEmpty())
            ""
        else
            socialShare
    }
}
