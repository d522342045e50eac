/*
 * Shows one article. onViewCreated reads settings and login state, checks the "post_id" argument,
 * then either binds a saved Item offline through bindArticle or fetches one through
 * fetchArticleById, whose coroutine calls the suspend viewContentFromApi. Both bind paths fill the
 * same header views, log analytics, wire click handlers, then call bindPremiumGate and
 * loadArticleBody and, for live blogs, load an entries feed into a second WebView. Taps on links
 * in either WebView go through openLink, which routes recognised story URLs to in-app screens.
 * Premium sign-in hands back through two SharedPrefManager keys that onResume reads to refetch the
 * article.
 */
package app.articledetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chartbeat.androidsdk.Tracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.chip.Chip
import com.belretra.android.R
import com.belretra.android.activity.FullScreenImageActivity
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.model.Item
import com.belretra.android.appmodels.model.LiveBlogRoot
import com.belretra.android.appmodels.model.Tag
import com.belretra.android.audio.view.MyPodcast
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.webapi.ApiInterface
import app.binding.SingleArticleDetailBinding
import app.epaper.ArticleListFragment
import app.epaper.BaseFragment
import app.epaper.MediaDetailFragment
import app.epaper.WebViewFragment2
import app.dialogs.BottomLoginDialogFragment
import app.analytics.Analytics
import tracking.AnalyticsTracker
import app.ads.NetworkUtils
import utils.ArticleUtils
import utils.ContentTracker
import app.ads.ShareUtils
import app.tts.TtsPlayer
import network.ApiClient
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/**
 * Single article detail page. Loads the article from the API, or shows a saved
 * copy when opened offline from "Your Saves".
 */
class SingleArticleDetailFragment : Fragment() {

    /** View binding for the fragment layout XML. */
    private lateinit var binding: SingleArticleDetailBinding

    /**
     * Set in onCreateView from requireContext and read by nearly every later method, so no binding
     * or click code may run before onCreateView.
     */
    private lateinit var mContext: Context
    /**
     * Host activity cast to Home in onCreateView; the cast throws if the fragment is shown by any
     * other activity. Used for fragment navigation, the back stack and articleStore.
     */
    private lateinit var homeActivity: Home

    /**
     * Assigned from the binding at the start of each bind path; being lateinit, reading it before
     * either path has run throws.
     */
    lateinit var adViewTopSticky: AdView

    /**
     * Assigned beside adViewTopSticky and loaded near the end of each bind path, after the body
     * and tags are set up.
     */
    lateinit var adViewMidFirst: AdView

    /**
     * The "login_credential" preferences, opened in onViewCreated. bindPremiumGate reads its
     * "isConnected" flag, so it must be opened before either bind path runs.
     */
    lateinit var spLogin: SharedPreferences

    /**
     * Shared player from TtsPlayer.getInstance; its currentTitle and isPlaying decide whether the
     * TTS button is drawn active when an article is bound.
     */
    var ttsPlayer: TtsPlayer? = null

    /**
     * Analytics label sent with most events; switched to "Logged in" in onViewCreated when
     * "isConnected" is true.
     */
    private var userType = "Not logged in"
    /**
     * Sent as the "Mode" value of Article_open; becomes "Night" when the night-mode setting is on.
     */
    var mode = "Day Mode"
    /**
     * Sent as "Device_type" in tag and image events; becomes "Tablet" when NetworkUtils.isTablet
     * says so.
     */
    var deviceType = "Phone"
    /**
     * Analytics user id: the stored email if present, else the stored mobile, else it stays empty.
     */
    var userId: String? = ""
    var userEmail: String? = ""
    var userMobile: String? = ""
    /**
     * The label fields below are overwritten by loadPreferenceStrings; an empty or blank value
     * means the layout's own text is kept (sponsored falls back to a string resource instead).
     */
    var cancelLabel: String? = ""
    var liveLabel: String? = ""
    var mailToLabel: String? = ""
    var okLabel: String? = ""
    var relatedLabel: String? = ""
    /**
     * Base URL given to both WebViews and used as the prefix test in link routing; replaced from
     * the "articleDetailsSiteUrl" preference, with this value as the default.
     */
    private var siteUrl: String? = "https://www.news-portal.example/"
    var speakerLabel: String? = ""
    var sponsoredLabel: String? = ""
    var tagLabel: String? = ""
    /**
     * The defaults here only matter until loadPreferenceStrings runs, which reads the same
     * defaults back.
     */
    var updatedLabel: String? = "Updated"
    var writtenByLabel: String? = "Written by"
    var premiumLabel: String? = "premium"
    /**
     * Toast text for offline taps; loadPreferenceStrings fills it with the preference value or the
     * no_internet_connection string resource.
     */
    private var noInternetMessage = ""
    /**
     * Holds the "post_id" argument through toString, so a missing argument becomes the text
     * "null", which fails the digit check in onViewCreated.
     */
    var storyId = ""
    private var nightMode = false
    /**
     * Where the article was opened from. "Your Saves" enables the offline path, "TTS" turns the
     * TTS button on, and the value is also sent as "Place" in analytics.
     */
    var source = ""
    /**
     * Default body font size. onViewCreated replaces it with the "setting_font_size" preference
     * parsed with toInt, which throws if the stored text is not a whole number.
     */
    private var fontSize = 18

    /**
     * Inflates the binding and caches the host activity and context before onViewCreated or any
     * bind method needs them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SingleArticleDetailBinding.inflate(inflater, container, false)
        homeActivity = requireActivity() as Home
        mContext = requireContext()
        return binding.root
    }

    /** Releases the ad views so a fast back-stack pop does not leak them. */
    override fun onDestroyView() {
        // Runs when the view is torn down, including a fast pop of the back stack.
        super.onDestroyView()
        // Clearing the items container is wrapped because a failure here must not stop the two ad
        // views below from being destroyed.
        try {
            binding.itemsContainer.removeAllViews()
        } catch (_: Exception) {
        }
        // Both ad views are destroyed every time, whether or not an ad was ever requested for
        // them.
        binding.adViewTopSticky.destroy()
        binding.adViewMidFirst.destroy()
    }

    /** Re-applies any pending sign-in callback so the article can be re-rendered after login. */
    override fun onResume() {
        // Hides the bottom navigation and app bar again, since another screen may have shown them
        // while this one was covered.
        super.onResume()
        updateHomeChrome()

        try {
            // Both keys are read with empty defaults, so nothing happens unless a sign-in flow has
            // written them.
            val callbackFromSignIn = SharedPrefManager.read("callbackFromSignIn", "")
            val callbackFromSignInArticleId = SharedPrefManager.read("callbackFromSignInArticleId", "")
            // Only the exact text "true" counts as a pending sign-in return.
            if (callbackFromSignIn == "true") {
                // Accepts ids of 5 to 10 characters. openSignIn stores (item?.id).toString(), so a
                // null item stores "null" (4 characters), which is not refetched. An id outside
                // that range leaves both keys stored.
                if (callbackFromSignInArticleId.isNotEmpty() && callbackFromSignInArticleId.length in 5..10) {
                    // Reloads the article so the premium gate is decided again with the new login
                    // state.
                    fetchArticleById(callbackFromSignInArticleId)
                    // Clearing both keys after the fetch starts stops every later resume from
                    // refetching.
                    SharedPrefManager.write("callbackFromSignIn", "")
                    SharedPrefManager.write("callbackFromSignInArticleId", "")
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Order matters: labels and settings are read into fields first, because either bind path
     * below uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any bind, since the sponsored, premium, live, tag and byline texts come
        // from these fields.
        loadPreferenceStrings()
        updateHomeChrome()
        ttsPlayer = TtsPlayer.getInstance()
        // The loader stays up and the content stays hidden until a bind path flips them, or
        // closeArticle leaves the screen.
        binding.progressBar.visibility = View.VISIBLE
        binding.itemsContainer.visibility = View.GONE
        binding.backButton.setOnClickListener { v -> onBackClick(v) }

        // Night mode picks the day or night HTML templates, colours and stylesheets when the
        // article is bound.
        nightMode = SharedPrefManager.read("setting_night_mode", false)
        fontSize = SharedPrefManager.read("setting_font_size", "18").toInt()

        // Email and mobile are copied only when not empty, so the fields keep their "" defaults
        // otherwise.
        spLogin = mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        if (spLogin.getString("user_email", "") != "") {
            userEmail = spLogin.getString("user_email", "")
        }
        if (spLogin.getString("user_mobile", "") != "") {
            userMobile = spLogin.getString("user_mobile", "")
        }
        // Example: email "a@b" and mobile "98" gives userId "a@b"; empty email and mobile "98"
        // gives "98".
        if (userEmail != "") {
            userId = userEmail
        }
        if (userEmail == "" && userMobile != "") {
            userId = userMobile
        }

        // Tablets report "Tablet" in analytics; all others stay "Phone".
        if (NetworkUtils.isTablet(mContext)) deviceType = "Tablet"

        // Same flag that bindPremiumGate checks to decide whether to show the premium blocker.
        if (spLogin.getBoolean("isConnected", false)) userType = "Logged in"

        if (nightMode) mode = "Night"

        storyId = arguments?.getString("post_id").toString()
        // A missing source becomes the text "null", which matches neither "Your Saves" nor "TTS".
        source = arguments?.getString("KEY_GA_SOURCE").toString()

        // Only an all-digit id of 6 to 9 characters is loaded; any other value pops this screen
        // straight away and flags BaseFragment.fromChildScreen so the previous screen knows
        // it came back from a detail page.
        if (storyId != "" && storyId.length in 6..9 && storyId.all { it.isDigit() }) {
            // The saved copy is bound only when opened from the saves list while offline; online,
            // saved articles are refetched so they show current content.
            if (source == "Your Saves" && !NetworkUtils.isConnected(mContext)) {
                // The saved Item travels as a Parcelable argument; if it is missing, bindArticle
                // runs with null and shows empty fields.
                bindArticle(arguments?.getParcelable<Item>("article_Saves_items"))
            } else {
                // Online, or from any other source, the article always comes from the API.
                fetchArticleById(storyId)
            }
        } else {
            BaseFragment.fromChildScreen = true
            homeActivity.supportFragmentManager.popBackStack()
        }
        (requireActivity() as Home).refreshMiniPlayer()
        // Opening from the TTS player marks the TTS button active without checking the player's
        // state.
        if (source == "TTS") setVoiceStatus("on")
    }

    /**
     * Hides the bottom navigation and app bar of the Home host; any other host is skipped by the
     * as? cast, and errors from Home are swallowed.
     */
    fun updateHomeChrome() {
        (activity as? Home)?.let { home ->
            try {
                home.setBottomNavigationVisible(false)
                home.hideAppBar()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Reads every label once per view creation. Empty defaults mean an unset key yields an empty
     * label, which the bind code treats as "keep the layout text".
     */
    fun loadPreferenceStrings() {
        // A blank premium label makes bindArticle and viewContentFromApi set the premium text to
        // null.
        premiumLabel = SharedPrefManager.read("infiniteScrollPremium", "")
        cancelLabel = SharedPrefManager.read("articleDetailsCancel", "")
        liveLabel = SharedPrefManager.read("articleDetailsLive", "")
        mailToLabel = SharedPrefManager.read("articleDetailsMailTo", "")
        okLabel = SharedPrefManager.read("articleDetailsOk", "")
        relatedLabel = SharedPrefManager.read("articleDetailsRelatedStory", "")
        // Also replaces siteUrl, so both the WebView base URL and the link prefix test follow this
        // preference.
        siteUrl = SharedPrefManager.read("articleDetailsSiteUrl", "https://www.news-portal.example/")
        speakerLabel = SharedPrefManager.read("articleDetailsSpeaker", "")
        sponsoredLabel = SharedPrefManager.read("articleDetailsSponsored", "")
        tagLabel = SharedPrefManager.read("articleDetailsTag", "")
        updatedLabel = SharedPrefManager.read("articleDetailsUpdated", "Updated")
        writtenByLabel = SharedPrefManager.read("articleDetailsWrittenBy", "Written by")
        // The elvis fallback also covers a null return, so noInternetMessage is never null.
        noInternetMessage = SharedPrefManager.read(
            "miscellaneousNoInternet",
            getString(R.string.no_internet_connection)
        ) ?: getString(R.string.no_internet_connection)
    }

    /**
     * Builds the article path from the "detail_article_url" template. The default already contains
     * the id; a stored template with "{storyId}" gets it filled in, e.g. "story/{storyId}" with
     * "1234567" gives "story/1234567". A stored template without the placeholder is used
     * unchanged.
     */
    fun fetchArticleById(storyId: String) {
        var detailArticleRelativeApi = SharedPrefManager.read("detail_article_url", "wp-json/wp/v2/single/$storyId")
        if (detailArticleRelativeApi.contains("{storyId}")) {
            detailArticleRelativeApi = detailArticleRelativeApi.replace("{storyId}", storyId)
        }
        // Runs on the fragment's lifecycleScope, so the request and the binding after it are
        // cancelled if the fragment is destroyed.
        lifecycleScope.launch {
            try {
                // A suspend Retrofit call; the coroutine resumes on the main dispatcher of
                // lifecycleScope, so views can be touched right after.
                val response = ApiClient.getApiService().getSinglePostArticle(detailArticleRelativeApi)
                // Takes the first item of the first list; any missing level yields null rather
                // than throwing.
                val article = response.body()?.list?.getOrNull(0)?.items?.getOrNull(0)
                // A failed status or an empty result both count as failure and leave the screen.
                if (response.isSuccessful && article != null) {
                    binding.progressBar.visibility = View.GONE
                    binding.itemsContainer.visibility = View.VISIBLE
                    // The loader is hidden before binding because viewContentFromApi suspends
                    // again for live blogs, and the article should show meanwhile.
                    viewContentFromApi(article)
                } else {
                    closeArticle()
                }
            } catch (e: Exception) {
                // Any exception, including network errors or a throw during binding, also leaves
                // the screen.
                closeArticle()
            }
        }
    }

    /**
     * Gives callers the no-internet toast text loaded from preferences.
     */
    fun getNoInternetMessage(): String {
        return noInternetMessage
    }

    /**
     * Turns null into "" so live blog HTML does not contain the text "null" for a missing share
     * block.
     */
    private fun safeString(value: String?): String {
        return value ?: ""
    }

    /**
     * Joins tag names with " , ", e.g. ["A", "B", "C"] gives "A , B , C"; an empty list gives "".
     */
    fun joinTagNames(tags: List<Tag>): String {
        val sb = StringBuilder()
        for (i in tags.indices) {
            if (i == 0) sb.append(tags[i].name) else sb.append(" , ").append(tags[i].name)
        }
        return sb.toString()
    }

    /** Hides the loader and leaves the article screen. */
    private fun closeArticle() {
        // Flags BaseFragment.fromChildScreen before popping so the previous screen can tell it
        // came back from a detail page.
        try {
            binding.progressBar.visibility = View.GONE
            BaseFragment.fromChildScreen = true
            // Skipped when the fragment is already detached, which can happen if the request fails
            // after the user left.
            if (activity != null) {
                activity?.supportFragmentManager?.popBackStack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The timestamp is in seconds and is multiplied by 1000 for Date. The pattern gives an
     * abbreviated month, day, four-digit year and 12-hour time with AM/PM, in the device locale.
     */
    fun formatDate(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.getDefault())
        return dateFormat.format(Date(timestamp * 1000))
    }

    /** Binds an article that is already available locally, e.g. from the saved list. */
    fun bindArticle(items: Item?) {
        binding.progressBar.visibility = View.GONE
        binding.itemsContainer.visibility = View.VISIBLE
        // These lateinit fields must be set here, before loadAd below and before the listeners use
        // them.
        adViewTopSticky = binding.adViewTopSticky
        adViewMidFirst = binding.adViewMidFirst
        // The top ad is requested only when there is an article URL, which is passed as the
        // content URL of the request.
        if (items != null && !items.postUrl.isNullOrEmpty()) {
            val adRequest = AdRequest.Builder().setContentUrl(items.postUrl).build()
            adViewTopSticky.loadAd(adRequest)
        }
        // The listener shows the ad only once it has loaded and hides it on failure, so an empty
        // slot does not take space.
        binding.adViewTopSticky.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                binding.adViewTopSticky.visibility = View.GONE
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adViewTopSticky.visibility = View.VISIBLE
            }

            // Logs "Sticky_ads" with the user type and, when present, the article URL as "Ad_id".
            override fun onAdClicked() {
                super.onAdClicked()
                val events = mutableListOf(EventModel("User_type", userType))
                items?.postUrl?.let { events.add(EventModel("Ad_id", it)) }
                Analytics.logEvent(mContext, "Sticky_ads", events)
            }
        }

        // Only the exact value "yes" marks a sponsored article; the label falls back to the
        // sponsored_text resource when empty.
        if (items?.is_sponsored == "yes") {
            binding.tvSponsored.text = sponsoredLabel?.takeIf { it.isNotEmpty() } ?: getString(R.string.sponsored_text)
            binding.tvSponsored.visibility = View.VISIBLE
        } else {
            binding.tvSponsored.visibility = View.GONE
        }

        // Shown only when the first category has a non-blank name; a null item or an empty or
        // missing list hides it.
        binding.tvCategory.visibility =
            if (items != null && items.categories?.getOrNull(0)?.name?.isNotBlank() == true) {
                binding.tvCategory.text = items.categories[0]?.name ?: ""
                View.VISIBLE
            } else {
                View.GONE
            }
        // The listener is attached even when the label is hidden; onSectionClick copes with a null
        // item or missing categories.
        binding.tvCategory.setOnClickListener { onSectionClick(items, it) }

        // A blank preference label gives null, which clears the text.
        binding.tvPremium.text = premiumLabel.takeUnless { it.isNullOrBlank() }
        // Only the exact value "yes" shows the premium tag.
        binding.tvPremium.visibility =
            if (!items?.is_premium.isNullOrBlank() && items?.is_premium == "yes") View.VISIBLE else View.GONE

        // Articles with a featured video show no header image and no caption.
        if (items?.featured_video == "yes") {
            binding.imageViewLayout.visibility = View.GONE
            binding.imageCaption.visibility = View.GONE
        } else {
            val mediumImage = items?.images?.getOrNull(0)?.mediumImage ?: ""
            // No first image, or a blank URL, hides the image block; the caption's visibility is
            // left as it was.
            if (mediumImage.isBlank()) {
                binding.imageViewLayout.visibility = View.GONE
            } else {
                binding.imageViewLayout.visibility = View.VISIBLE
                // Glide is tied to the activity and skipped if the fragment is detached.
                activity?.let { Glide.with(it).load(mediumImage).into(binding.imageView) }
            }
        }
        // Both the image and the zoom icon open the full-screen viewer; onImageClick does nothing
        // when there is no image URL.
        binding.imageView.setOnClickListener { onImageClick(items, it) }
        binding.imageViewZoomIn.setOnClickListener { onImageClick(items, it) }
        val captionText = items?.images?.getOrNull(0)?.captionText
        // The caption is HTML, so entities and tags in it are rendered rather than shown raw.
        binding.imageCaption.text = HtmlCompat.fromHtml(captionText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The live badge appears only for live blogs; the animated ripple is a raw resource loaded
        // through Glide.
        binding.live.visibility = if (items?.liveBlog == "yes") {
            if (!liveLabel.isNullOrBlank()) {
                binding.txtLive.text = liveLabel
            }
            // mContext is cast to Home here, which holds because onCreateView already cast the
            // same activity.
            Glide.with(mContext as Home).load(R.raw.live_ripple).into(binding.liveRipple)
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvTitle.text = items?.title ?: ""
        binding.tvDescription.text = items?.introduction ?: ""

        // At most two authors are shown, joined by " | ": bylines "A", "B" and "C" give "A | B", a
        // single byline gives "A", and none gives "".
        val authors = items?.byline?.let { byline ->
            if (byline.isNotEmpty()) {
                if (byline.size >= 2) {
                    (byline[0]?.name ?: "") + " | " + (byline[1]?.name ?: "")
                } else {
                    byline[0]?.name ?: ""
                }
            } else {
                ""
            }
        } ?: ""

        // Base fields of the Article_open event; "Section" is added below only when there is a
        // parent section.
        val events = mutableListOf(
            EventModel("User_type", userType),
            EventModel("Author", authors),
            EventModel("Place", source),
            EventModel("Mode", mode)
        )
        // A blank or missing parent section adds no Section field and leaves the Tracker sections
        // unset.
        items?.parentsection?.takeIf { !it.isBlank() && it.isNotEmpty() }?.let {
            events.add(EventModel("Section", it))
            Tracker.setSections(it)
        }
        Analytics.logEvent(mContext, "Article_open", events)
        // The article id is passed through toString, so a null item gives the text "null".
        AnalyticsTracker.trackArticleView(
            mContext,
            source,
            items?.parentsection ?: "",
            items?.categories?.getOrNull(0)?.name ?: "",
            (items?.id).toString()
        )

        // The author names are coloured to match the night or day body text.
        val authorColor = if (nightMode) "#FFFFFF" else "#000000"
        // With authors "A | B" the result is "Written by <font color='#000000'>A | B</font><br
        // />Updated: " followed by the formatted date. Without authors, only the updated line is
        // shown.
        var updatedText = updatedLabel + ": " + items?.let { formatDate(it.updationdate) }
        if (!authors.isBlank()) {
            updatedText = "$writtenByLabel <font color='$authorColor'>$authors</font><br />$updatedText"
        }
        binding.tvUpdateText.text = HtmlCompat.fromHtml(updatedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        Tracker.setAuthors(authors)
        Tracker.trackView(mContext, items?.postUrl ?: "", items?.title ?: "")

        // The button is drawn active only if the shared player is currently playing this article's
        // title.
        if (ttsPlayer?.currentTitle == items?.title && ttsPlayer?.isPlaying() == true) {
            binding.ttsIv.setBackgroundResource(R.drawable.tts_active_icon)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_ie))
        } else {
            binding.ttsIv.setBackgroundResource(R.drawable.tts_icon)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
        binding.ttsParentLayout.setOnClickListener { onTextToSpeechClick(items, it) }

        // The id is captured once and handed to both share handlers.
        val articleId = items?.id
        binding.whatsappParentLayout.setOnClickListener { onWhatsAppShareClick(items, articleId, it) }
        binding.shareAllParentLayout.setOnClickListener { onShareAllClick(items, articleId, it) }

        // Every bind adds the article to the recent list. The bookmark icon is only ever turned on
        // here, never reset, so a fresh view starts from the layout's unselected state.
        if (items != null) {
            homeActivity.articleStore.addToRecent(items)
            if (homeActivity.articleStore.isBookmarked(items)) {
                binding.bookmarkIcon.isSelected = homeActivity.articleStore.isBookmarked(items)
                binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            }
        }
        binding.bookmarkParentLayout.setOnClickListener { onSaveClick(items, it) }

        // Runs before loadArticleBody so the body WebView height and the blocker are set before
        // content is loaded into it.
        bindPremiumGate(items)

        binding.loginEvolok.setOnClickListener { onPremiumLoginClick(items, it) }
        binding.tvSignEvolok.setOnClickListener { onPremiumSignInClick(items, it) }

        // Renders body1 into the main WebView with the day or night template.
        loadArticleBody(items)

        // A live blog URL is built from the "live_blog_api" base, the article id and the current
        // time in epoch milliseconds, so every request URL is different. Both branches of the SDK
        // check give the same kind of value.
        if (items != null && items.liveBlog == "yes") {
            try {
                val liveBlogUrl = SharedPrefManager.read("live_blog_api", "") + items.id + "/get-entries/1/" +
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Instant.now().toEpochMilli() else System.currentTimeMillis()) +
                    "/ASC/"
                val liveBlogData: Call<LiveBlogRoot>? =
                    ApiClient.getClient().create(ApiInterface::class.java).getLiveBlogData(liveBlogUrl)
                // Enqueued, so the rest of this method runs at once without waiting; Retrofit on
                // Android delivers these callbacks on the main thread.
                liveBlogData?.enqueue(object : Callback<LiveBlogRoot> {
                    override fun onFailure(call: Call<LiveBlogRoot>, t: Throwable) {
                        // On failure the live blog area is simply hidden.
                        binding.webViewLiveBlog.visibility = View.GONE
                    }

                    override fun onResponse(call: Call<LiveBlogRoot>, response: Response<LiveBlogRoot>) {
                        if (response.isSuccessful && response.body() != null) {
                            val liveBlogRoot = response.body()
                            // Only a non-empty list is rendered; otherwise the code falls through
                            // to hide the view.
                            if (liveBlogRoot != null && liveBlogRoot.list != null && liveBlogRoot.list.isNotEmpty()) {
                                // Each entry becomes one article block holding time, heading,
                                // rendered body and share block; trimIndent strips the shared
                                // leading spaces.
                                val entries = StringBuilder()
                                for (i in 0 until liveBlogRoot.list.size) {
                                    val entry = liveBlogRoot.list[i]
                                    entries.append(
                                        ("\n                                <article id=\"id_5036\" class=\"liveblog-entry liveblog byuser comment-author-newsdesk even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\">\n                                    <div class=\"liveblog-entry-main\">\n                                        <div>\n                                            <div>\n                                                <span class=\"liveblog-meta-time\">" +
                                            entry?.time_markup +
                                            "</span>\n                                            </div>\n                                            <div class=\"liveblog-entry-heading\">" +
                                            entry?.heading +
                                            "</div>\n                                            <div class=\"liveblog-entry-content\">" +
                                            entry?.render +
                                            "\n                                                <div class=\"liveblog-entry-share\">" +
                                            safeString(entry?.socialshare) +
                                            "</div>\n                                            </div>\n                                        </div>\n                                    </div>\n                                </article>\n                                ").trimIndent()
                                    )
                                }
                                // Wraps all entries in the feed container under a fixed "Live
                                // Updates" heading.
                                val feed = ("\n                            <div class=\"wp-site-blocks\">\n                                <div id=\"wpcom-liveblog-container\" class=\"313575\">\n                                    <div style=\"position: relative;\">\n                                        <div class=\"liveblog-welcome-note\">Live Updates</div>\n                                        <div class=\"liveblog-feed\">" +
                                    entries +
                                    "</div>\n                                    </div>\n                                </div>\n                            </div>\n                        ").trimIndent()
                                // Picks the night or day live blog stylesheet from the app assets
                                // and sets the text colour to match.
                                val html = ("\n                            <html>\n                                <head>\n                                    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_" +
                                    (if (nightMode) "nightmode" else "ls") +
                                    ".css\"/>\n                                    <script src=\"file:///android_asset/jquery-3.7.1.min.js\"></script>\n                                    <script async defer src=\"https://www.instagram.com/embed.js\"></script>\n                                    <script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>\n                                    <style>\n                                        iframe{width:100%;}\n                                        a {color:#4995e3; text-decoration:none}\n                                        .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;}\n                                        img{width:100%; height:auto}\n                                        .article-image figure img{width:100%; height:auto}\n                                        .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}\n                                        @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}\n                                        @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");}\n                                        body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px}\n                                        b{font-family: 'NHaasGroteskDSPro'; font-size:" +
                                    fontSize +
                                    "4;}\n                                        h2{font-family: 'NHaasGroteskDSPro'; font-size:" +
                                    fontSize +
                                    "4;}\n                                    </style>\n                                </head>\n                                <body>\n                                    <font color=\"" +
                                    (if (nightMode) "white" else "black") + "\">" + feed +
                                    "</font>\n                                </body>\n                            </html>\n                        ").trimIndent()
                                // JavaScript is enabled for the embed scripts in the page; cache
                                // and history are cleared and caching is off, so each load shows
                                // fresh entries.
                                binding.webViewLiveBlog.apply {
                                    visibility = View.VISIBLE
                                    settings.javaScriptEnabled = true
                                    clearCache(true)
                                    clearHistory()
                                    settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                                    // Every tapped link goes to openLink and the method returns
                                    // true, so the WebView itself never navigates away from the
                                    // feed.
                                    webViewClient = object : WebViewClient() {
                                        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                                            if (url.isNotBlank()) {
                                                openLink(requireActivity(), url)
                                            }
                                            return true
                                        }
                                    }
                                    // siteUrl as the base lets relative links and assets in the
                                    // entries resolve against the site.
                                    loadDataWithBaseURL(siteUrl, html, "text/html", "UTF-8", "")
                                }
                                // Returning here skips the hide below, which covers a null body or
                                // an empty list.
                                return
                            }
                            binding.webViewLiveBlog.visibility = View.GONE
                        } else {
                            binding.webViewLiveBlog.visibility = View.GONE
                        }
                    }
                })
            } catch (e: Exception) {
                // A throw while building the request hides the live blog area.
                binding.webViewLiveBlog.visibility = View.GONE
            }
        } else {
            // Articles that are not live blogs never show the live blog view.
            binding.webViewLiveBlog.visibility = View.GONE
        }

        // One chip per tag. Each chip's tag holds its index in items.tags, which onTagClick uses
        // to find the tapped tag.
        if (items != null && !items.tags.isNullOrEmpty()) {
            binding.tagId.visibility = View.VISIBLE
            if (!tagLabel.isNullOrBlank()) {
                binding.tagId.text = tagLabel
            }
            // Clearing first stops a second bind from adding a duplicate set of chips.
            binding.topicGroup.removeAllViews()
            items.tags.forEachIndexed { index, tag ->
                val tagView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, null, false)
                val chip = tagView.findViewById<Chip>(R.id.chip)
                chip.tag = index
                // A null tag or name gives an empty chip rather than a missing one.
                chip.text = tag?.name?.trim() ?: ""
                chip.setOnClickListener { onTagClick(items, it) }
                binding.topicGroup.addView(tagView)
            }
        } else {
            binding.tagId.visibility = View.GONE
        }

        // Joins all non-blank byline names with ", ", e.g. "A", " " and "C" give "A, C"; unlike
        // the two-author label above, every byline is included.
        var bylineNames: String? = ""
        items?.byline?.forEachIndexed { index, byline ->
            if (byline.name != null && !byline.name.isBlank()) {
                bylineNames = if (index == 0) byline.name else bylineNames + ", " + byline.name
            }
        }

        // Reuses joinTagNames, so tags are separated by " , " in the content tracking call.
        val tagNames = if (items != null && !items.tags.isNullOrEmpty()) {
            joinTagNames(items.tags ?: emptyList())
        } else {
            ""
        }
        val contentId = (items?.id).toString()
        // Reports the article to the content tracker with fixed "article" type values and empty
        // strings for missing fields.
        ContentTracker.trackContent(
            mContext,
            if (contentId.isEmpty()) "" else contentId,
            bylineNames ?: "",
            "article",
            "article",
            items?.postUrl ?: "",
            items?.all_sections ?: "",
            items?.slug ?: "",
            tagNames,
            items?.title ?: ""
        )

        // The mid-article ad is requested only for a non-blank article URL, which is sent as its
        // content URL.
        val midAdRequest = items?.postUrl?.takeUnless { it.isBlank() }?.let {
            AdRequest.Builder().setContentUrl(it).build()
        }
        if (midAdRequest != null) {
            adViewMidFirst.loadAd(midAdRequest)
        }
        // The listener shows the mid ad on load and hides it on failure, and logs clicks with the
        // same "Sticky_ads" event name as the top ad.
        binding.adViewMidFirst.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                binding.adViewMidFirst.visibility = View.GONE
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adViewMidFirst.visibility = View.VISIBLE
            }

            override fun onAdClicked() {
                super.onAdClicked()
                val events = ArrayList<EventModel>()
                events.add(EventModel("User_type", userType))
                items?.postUrl?.let { events.add(EventModel("Ad_id", it)) }
                Analytics.logEvent(mContext, "Sticky_ads", events)
            }
        }
    }

    /** Binds an article loaded from the API, including its live blog entries. */
    private suspend fun viewContentFromApi(items: Item?) {
        adViewTopSticky = binding.adViewTopSticky
        adViewMidFirst = binding.adViewMidFirst
        // The top ad is requested only when the article has a URL.
        if (items != null && !items.postUrl.isNullOrEmpty()) {
            val adRequest = items.postUrl?.let { AdRequest.Builder().setContentUrl(it).build() }
            if (adRequest != null) {
                adViewTopSticky.loadAd(adRequest)
            }
        }
        binding.adViewTopSticky.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                binding.adViewTopSticky.visibility = View.GONE
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adViewTopSticky.visibility = View.VISIBLE
            }

            override fun onAdClicked() {
                super.onAdClicked()
                val events = ArrayList<EventModel>()
                events.add(EventModel("User_type", userType))
                items?.postUrl?.let { events.add(EventModel("Ad_id", it)) }
                Analytics.logEvent(mContext, "Sticky_ads", events)
            }
        }

        if (items?.is_sponsored == "yes") {
            binding.tvSponsored.text = sponsoredLabel?.takeIf { it.isNotEmpty() } ?: getString(R.string.sponsored_text)
            binding.tvSponsored.visibility = View.VISIBLE
        } else {
            binding.tvSponsored.visibility = View.GONE
        }

        // An empty or missing category list hides the label, as does a blank first name.
        if (items?.categories.isNullOrEmpty()) {
            binding.tvCategory.visibility = View.GONE
        } else if (items != null && items.categories.getOrNull(0)?.name?.isNotBlank() == true) {
            binding.tvCategory.text = items.categories[0]?.name ?: ""
            binding.tvCategory.visibility = View.VISIBLE
        } else {
            binding.tvCategory.visibility = View.GONE
        }
        // Category taps go to onCategoryClick, which opens the same list screen as onSectionClick.
        binding.tvCategory.setOnClickListener { onCategoryClick(items, it) }

        binding.tvPremium.text = premiumLabel.takeUnless { it.isNullOrBlank() }
        binding.tvPremium.visibility =
            if (!items?.is_premium.isNullOrBlank() && items?.is_premium == "yes") View.VISIBLE else View.GONE

        if (items?.featured_video == "yes") {
            binding.imageViewLayout.visibility = View.GONE
            binding.imageCaption.visibility = View.GONE
        } else {
            val mediumImage = items?.images?.getOrNull(0)?.mediumImage ?: ""
            if (mediumImage.isBlank()) {
                binding.imageViewLayout.visibility = View.GONE
            } else {
                binding.imageViewLayout.visibility = View.VISIBLE
                activity?.let { Glide.with(it).load(mediumImage).into(binding.imageView) }
            }
        }
        // Only the zoom icon opens the full-screen image here.
        binding.imageViewZoomIn.setOnClickListener { onImageClick(items, it) }
        val captionText = items?.images?.getOrNull(0)?.captionText
        binding.imageCaption.text = HtmlCompat.fromHtml(captionText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.live.visibility = if (items?.liveBlog == "yes") {
            if (!liveLabel.isNullOrBlank()) {
                binding.txtLive.text = liveLabel
            }
            Glide.with(mContext as Home).load(R.raw.live_ripple).into(binding.liveRipple)
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvTitle.text = items?.title ?: ""
        // A null introduction clears the description text.
        binding.tvDescription.text = items?.introduction

        // Up to two authors joined by " | ", as in bindArticle.
        val authors = if (items != null && !items.byline.isNullOrEmpty()) {
            if (items.byline.size >= 2) {
                (items.byline[0]?.name ?: "") + " | " + items.byline[1]?.name
            } else {
                items.byline[0]?.name ?: ""
            }
        } else {
            ""
        }

        val events = ArrayList<EventModel>()
        events.add(EventModel("User_type", userType))
        // Section is added only for a non-blank parent section, before the Author, Place and Mode
        // fields.
        if (items != null && !items.parentsection.isNullOrBlank()) {
            if (items.parentsection?.isNotEmpty() == true) {
                events.add(EventModel("Section", items.parentsection ?: ""))
                Tracker.setSections(items.parentsection ?: "")
            }
        }
        events.add(EventModel("Author", authors))
        events.add(EventModel("Place", source))
        events.add(EventModel("Mode", mode))
        Analytics.logEvent(mContext, "Article_open", events)
        // With no categories, an empty category name is passed to trackArticleView.
        if (items?.categories.isNullOrEmpty()) {
            AnalyticsTracker.trackArticleView(mContext, source, items?.parentsection ?: "", "", (items?.id).toString())
        } else {
            AnalyticsTracker.trackArticleView(
                mContext,
                source,
                items?.parentsection ?: "",
                items?.categories?.getOrNull(0)?.name ?: "",
                (items?.id).toString()
            )
        }

        val authorColor = if (nightMode) "#FFFFFF" else "#000000"
        // Same byline and update line as in bindArticle, coloured by night mode.
        var updatedText = updatedLabel + ": " + items?.let { formatDate(it.updationdate) }
        if (!authors.isBlank()) {
            updatedText = "$writtenByLabel <font color='$authorColor'>$authors</font><br />$updatedText"
        }
        binding.tvUpdateText.text = HtmlCompat.fromHtml(updatedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        Tracker.setAuthors(authors)
        Tracker.trackView(mContext, items?.postUrl ?: "", items?.title ?: "")

        if (ttsPlayer?.currentTitle == items?.title && ttsPlayer?.isPlaying() == true) {
            binding.ttsIv.setBackgroundResource(R.drawable.tts_active_icon)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_ie))
        } else {
            binding.ttsIv.setBackgroundResource(R.drawable.tts_icon)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
        // The TTS toggle, share buttons and bookmark are wired as in bindArticle.
        binding.ttsParentLayout.setOnClickListener { onTextToSpeechClick(items, it) }

        val articleId = items?.id
        binding.whatsappParentLayout.setOnClickListener { onWhatsAppShareClick(items, articleId, it) }
        binding.shareAllParentLayout.setOnClickListener { onShareAllClick(items, articleId, it) }

        if (items != null) {
            homeActivity.articleStore.addToRecent(items)
            if (homeActivity.articleStore.isBookmarked(items)) {
                binding.bookmarkIcon.isSelected = homeActivity.articleStore.isBookmarked(items)
                binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            }
        }
        binding.bookmarkParentLayout.setOnClickListener { onSaveClick(items, it) }

        // Must run before loadArticleBody so the body height and premium blocker are set first.
        bindPremiumGate(items)

        binding.loginEvolok.setOnClickListener { onPremiumLoginClick(items, it) }
        binding.tvSignEvolok.setOnClickListener { onPremiumSignInClick(items, it) }

        loadArticleBody(items)

        // Non-live articles hide the live blog view and skip the request.
        if (items?.liveBlog == null || items.liveBlog != "yes") {
            binding.webViewLiveBlog.visibility = View.GONE
        } else {
            try {
                // Request path is the "live_blog_api" base, the article id, "/get-entries/1/", the
                // current epoch milliseconds and "/ASC/".
                val liveBlogUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SharedPrefManager.read("live_blog_api", "") + items.id + "/get-entries/1/" +
                        Instant.now().toEpochMilli() + "/ASC/"
                } else {
                    SharedPrefManager.read("live_blog_api", "") + items.id + "/get-entries/1/" +
                        System.currentTimeMillis() + "/ASC/"
                }
                // Suspends this coroutine until the entries arrive; the rest of the method waits
                // for it.
                val response = ApiClient.getApiService().getLiveBlogData(liveBlogUrl)
                if (response.isSuccessful) {
                    val liveBlogRoot = response.body()
                    // Only a non-empty list builds the page; any other response leaves the view as
                    // it was.
                    if (liveBlogRoot != null && liveBlogRoot.list != null && liveBlogRoot.list.size > 0) {
                        var entries = ""
                        // Each entry is appended as one article block; a null entry throws at the
                        // !! and the catch below hides the live blog.
                        for (i in 0 until liveBlogRoot.list.size) {
                            entries = entries +
                                "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-newsdesk even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\"><div class=\"liveblog-entry-main\"><div><div><span class=\"liveblog-meta-time\">" +
                                liveBlogRoot.list[i]!!.time_markup +
                                "</span></div><div class=\"liveblog-entry-heading\">" +
                                liveBlogRoot.list[i]!!.heading +
                                "</div><div class=\"liveblog-entry-content\">" +
                                liveBlogRoot.list[i]!!.render +
                                "\n\t</div>\n<div class=\"liveblog-entry-share\">" +
                                safeString(liveBlogRoot.list[i]?.socialshare) +
                                "</div></div></div></article>\n"
                        }
                        // Wraps the entries in the feed container with the "Live Updates" heading.
                        val feed = "\t<div class=\"wp-site-blocks\">\n\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">" +
                            entries + "</div></div></div>\n\t\t</div>\n"
                        // Night and day templates differ only in stylesheet and text colour.
                        val html = if (nightMode) {
                            "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/live_blog_night.css\"/>\n<script src=\"file:///android_asset/jquery-3.7.1.min.js\"></script>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(" +
                                fontSize + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontSize +
                                "4);}</style></head><body><font color=\"white\">" + feed + "</font></body></html>"
                        } else {
                            "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/live_blog_day.css\"/>\n<script src=\"file:///android_asset/jquery-3.7.1.min.js\"></script>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(" +
                                fontSize + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(" + fontSize +
                                "4);}</style></head><body><font color=\"black\">" + feed + "</font></body></html>"
                        }
                        // Settings match the live blog view in bindArticle: JavaScript on, cache
                        // and history cleared, caching off.
                        binding.webViewLiveBlog.visibility = View.VISIBLE
                        binding.webViewLiveBlog.settings.javaScriptEnabled = true
                        binding.webViewLiveBlog.clearCache(true)
                        binding.webViewLiveBlog.clearHistory()
                        binding.webViewLiveBlog.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                        binding.webViewLiveBlog.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        // LiveBlogWebViewClient sends every tapped link to openLink.
                        binding.webViewLiveBlog.webViewClient = LiveBlogWebViewClient()
                        binding.webViewLiveBlog.loadDataWithBaseURL(siteUrl, html, "text/html", "UTF-8", "")
                    }
                }
            } catch (e: Exception) {
                // Any error, including a failed request, hides the live blog area.
                binding.webViewLiveBlog.visibility = View.GONE
            }
        }

        // Tag chips as in bindArticle, but taps go to onStoryTagClick.
        if (items != null && !items.tags.isNullOrEmpty()) {
            binding.tagId.visibility = View.VISIBLE
            if (!tagLabel.isNullOrBlank()) {
                binding.tagId.text = tagLabel
            }
            binding.topicGroup.removeAllViews()
            items.tags.forEachIndexed { index, tag ->
                val tagView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, null, false)
                val chip = tagView.findViewById<Chip>(R.id.chip)
                chip.tag = index
                chip.text = tag?.name?.trim() ?: ""
                chip.setOnClickListener { onStoryTagClick(items, it) }
                binding.topicGroup.addView(tagView)
            }
        } else {
            binding.tagId.visibility = View.GONE
        }

        // Comma-joined non-blank byline names for content tracking.
        var bylineNames: String? = ""
        items?.byline?.forEachIndexed { index, byline ->
            if (byline.name != null && !byline.name.isBlank()) {
                bylineNames = if (index == 0) byline.name else bylineNames + ", " + byline.name
            }
        }

        val tagNames = if (items != null && !items.tags.isNullOrEmpty()) {
            joinTagNames(items.tags ?: emptyList())
        } else {
            ""
        }
        // The id passes through toString, so a null item sends "null".
        val contentId = (items?.id).toString()
        ContentTracker.trackContent(
            mContext,
            if (contentId.isEmpty()) "" else contentId,
            bylineNames ?: "",
            "article",
            "article",
            items?.postUrl ?: "",
            items?.all_sections ?: "",
            items?.slug ?: "",
            tagNames,
            items?.title ?: ""
        )

        // The mid ad is requested only when the article URL is not blank.
        val midAdRequest = items?.postUrl?.takeUnless { it.isBlank() }?.let {
            AdRequest.Builder().setContentUrl(it).build()
        }
        if (midAdRequest != null) {
            adViewMidFirst.loadAd(midAdRequest)
        }
        // Shows or hides the mid ad by load result and logs clicks as "Sticky_ads".
        binding.adViewMidFirst.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                binding.adViewMidFirst.visibility = View.GONE
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adViewMidFirst.visibility = View.VISIBLE
            }

            override fun onAdClicked() {
                super.onAdClicked()
                val adEvents = ArrayList<EventModel>()
                adEvents.add(EventModel("User_type", userType))
                items?.postUrl?.let { adEvents.add(EventModel("Ad_id", it)) }
                Analytics.logEvent(mContext, "Sticky_ads", adEvents)
            }
        }
    }

    /** Shows the sign-in gate for premium articles when the user is not logged in. */
    private fun bindPremiumGate(items: Item?) {
        // The body WebView's height is set below in both branches and written back at the end.
        val layoutParams = binding.webViewBody.layoutParams
        // The blocker appears only for premium articles when "isConnected" is false.
        if (items?.is_premium == "yes" && !spLogin.getBoolean("isConnected", false)) {
            // A fixed height of 1600 pixels shows only the top of the body behind the blocker.
            layoutParams.height = 1600
            // The three messages come from preferences with built-in defaults; an empty value
            // keeps the layout text.
            val premiumMessageTxt = SharedPrefManager.read(
                "miscellaneousPremiumMessage",
                "\u092f\u093e \u092c\u093e\u0924\u092e\u0940\u0938\u0939 \u0938\u0930\u094d\u0935 \u092a\u094d\u0930\u0940\u092e\u093f\u092f\u092e \u0915\u0902\u091f\u0947\u0902\u091f \u0935\u093e\u091a\u0923\u094d\u092f\u093e\u0938\u093e\u0920\u0940 \u0938\u093e\u0907\u0928-\u0907\u0928 \u0915\u0930\u093e"
            )
            val emailMessageTxt = SharedPrefManager.read(
                "miscellaneousEmailMessage",
                "\u0908-\u092e\u0947\u0932 \u0926\u094d\u092f\u093e, \u0928\u0940 \u0938\u093e\u0907\u0928-\u0905\u092a \u0915\u0930\u093e"
            )
            val alreadyAccountTxt = SharedPrefManager.read("miscellaneousAlreadyAccount", "Already have an account? SignIn")
            if (premiumMessageTxt.isNotEmpty()) {
                binding.evolokTV2.text = premiumMessageTxt
            }
            if (emailMessageTxt.isNotEmpty()) {
                binding.evolokTV3.text = emailMessageTxt
            }
            // Splits on "?" into a question and an action. "Already have an account? SignIn" gives
            // "Already have an account" and " SignIn". Text with no "?" or more than one leaves
            // both views unchanged.
            val parts = alreadyAccountTxt.split("?")
            if (parts.size == 2) {
                val question = parts[0].trim()
                val action = parts[1].trim()
                if (question.isNotEmpty()) {
                    binding.evolokTV4.text = question
                }
                if (action.isNotEmpty()) {
                    binding.tvSignEvolok.text = " $action"
                }
            }
            // While blocked, the live blog, mid ad and bottom tags are hidden.
            binding.premiumBlockerLayout.visibility = View.VISIBLE
            binding.webViewLiveBlog.visibility = View.GONE
            binding.adViewMidFirst.visibility = View.GONE
            binding.tagLayoutBottom.visibility = View.GONE
        } else {
            // Not blocked: the body wraps its content, and the mid ad and tag area are shown; the
            // ad listener hides the ad again if it fails to load.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.premiumBlockerLayout.visibility = View.GONE
            binding.adViewMidFirst.visibility = View.VISIBLE
            binding.tagLayoutBottom.visibility = View.VISIBLE
        }
        binding.webViewBody.layoutParams = layoutParams
    }

    /** Renders the article body into the main web view using the day or night template. */
    private fun loadArticleBody(items: Item?) {
        val body1 = items?.body1 ?: ""
        val html: String
        if (nightMode) {
            // In night mode the WebView background is set dark to match the white body text.
            binding.webViewBody.setBackgroundColor(Color.parseColor("#222222"))
            html = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n    <link rel=\"stylesheet\" href=\"file:///android_asset/article_night.css\"/>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n\tdisplay: block;\n\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n\tfont-size: 16px;\n\tline-height: 20px;\n\tfont-weight: 400;\n\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:35px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font></body></html>"
                .replace("<=content=>", body1)
        } else {
            html = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n    <link rel=\"stylesheet\" href=\"file:///android_asset/article_day.css\"/>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n\tdisplay: block;\n\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n\tfont-size: 14px;\n\tline-height: 20px;\n\tfont-weight: 400;\n\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:35px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font></body></html>"
                .replace("<=content=>", body1)
        }
        // JavaScript is on for the embed scripts; DOM storage is enabled and caching is off, with
        // the cache and history cleared before each load.
        binding.webViewBody.settings.javaScriptEnabled = true
        binding.webViewBody.clearCache(true)
        binding.webViewBody.clearHistory()
        binding.webViewBody.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.webViewBody.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Focus is turned off for the body WebView, both by key and by touch.
        binding.webViewBody.isFocusable = false
        binding.webViewBody.isFocusableInTouchMode = false
        binding.webViewBody.settings.domStorageEnabled = true
        // The user's font size setting is the WebView's default font size.
        binding.webViewBody.settings.defaultFontSize = fontSize
        // Link taps never navigate inside the body. Offline gives a toast. Links starting with
        // siteUrl go through openLink; all others open with an ACTION_VIEW intent outside the app.
        binding.webViewBody.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (NetworkUtils.isConnected(mContext)) {
                    if (!url.isBlank() && url.isNotEmpty()) {
                        if (url.startsWith(siteUrl ?: "https://www.news-portal.example/")) {
                            openLink(requireActivity(), url)
                        } else {
                            requireActivity().startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        }
                    }
                } else {
                    showToast(getNoInternetMessage())
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
            }
        }
        binding.webViewBody.loadDataWithBaseURL(html)
    }

    /** Opens links tapped inside the live blog. */
    private inner class LiveBlogWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.isNotBlank()) {
                openLink(requireActivity(), url)
            }
            return true
        }
    }

    /**
     * Opens the article list for a tapped tag chip. The chip's tag holds the tag's index in
     * item.tags. The list URL is the "tag_posts" base plus the trimmed slug plus "/", e.g. base
     * "tag/" and slug "cricket" give "tag/cricket/".
     */
    fun onTagClick(item: Item, view: View) {
        // Offline taps show a toast and open nothing.
        if (!NetworkUtils.isConnected(mContext)) {
            showToast(noInternetMessage)
            return
        }
        try {
            // Analytics errors are swallowed so they cannot stop navigation.
            AnalyticsTracker.trackEvent("Story tags", "User_ID", userId, "Platform", "Android", "Device_type", deviceType)
        } catch (_: Exception) {}
        val chip = view as Chip
        val pos = chip.tag as Int
        val tagName = item.tags[pos]?.name ?: ""
        val tagUrlSlug = item.tags[pos]?.slug ?: ""
        val tagUrlBase = SharedPrefManager.read("tag_posts", "")

        val articleListFragment = ArticleListFragment()
        val b = Bundle()
        b.putString("title", tagName.trim())
        b.putString("url", tagUrlBase + tagUrlSlug.trim() + "/")
        b.putString("topStoriesUrl", "")
        b.putBoolean("header", true)
        b.putString("from", "article")
        b.putString("KEY_GA_KEY", "")
        articleListFragment.arguments = b
        homeActivity.addFragment(articleListFragment, null)
    }

    /**
     * Opens the list for the first category. Its slug replaces "{category_slug}" in the
     * "section_posts" template, e.g. "category/{category_slug}" with "sports" gives
     * "category/sports". With no slug the URL is null.
     */
    fun onSectionClick(item: Item?, view: View) {
        if (!NetworkUtils.isConnected(mContext)) {
            showToast(noInternetMessage)
            return
        }
        val sectionUrlBase = SharedPrefManager.read("section_posts", "")
        val sectionUrl = item?.categories?.getOrNull(0)?.slug?.trim()?.let {
            sectionUrlBase.replace("{category_slug}", it)
        }
        val sectionName = item?.categories?.getOrNull(0)?.name
        val f = ArticleListFragment()
        val b = Bundle()
        b.putString("title", sectionName)
        b.putString("url", sectionUrl)
        b.putString("topStoriesUrl", "")
        b.putBoolean("header", true)
        b.putString("from", "article")
        b.putString("KEY_GA_KEY", "")
        f.arguments = b
        homeActivity.addFragment(f, null)

        // Logged after navigation, with the category slug as the Section value when there is one.
        val events = mutableListOf(EventModel("Place", "Article Detail Page"))
        item?.categories?.getOrNull(0)?.slug?.let { events.add(EventModel("Section", it)) }
        Analytics.logEvent(mContext as Home, "Section_tag", events)
    }

    /**
     * Same behaviour as onSectionClick; used by the online bind path.
     */
    fun onCategoryClick(item: Item?, view: View) {
        if (!NetworkUtils.isConnected(mContext)) {
            showToast(noInternetMessage)
            return
        }
        val sectionUrlBase = SharedPrefManager.read("section_posts", "")
        val sectionUrl = item?.categories?.getOrNull(0)?.slug?.trim()?.let {
            sectionUrlBase.replace("{category_slug}", it)
        }
        val sectionName = item?.categories?.getOrNull(0)?.name
        val fragment = ArticleListFragment()
        val b = Bundle()
        b.putString("title", sectionName)
        b.putString("url", sectionUrl)
        b.putString("topStoriesUrl", "")
        b.putBoolean("header", true)
        b.putString("from", "article")
        b.putString("KEY_GA_KEY", "")
        fragment.arguments = b
        homeActivity.addFragment(fragment, null)

        val events = ArrayList<EventModel>()
        events.add(EventModel("Place", "Article Detail Page"))
        item?.categories?.getOrNull(0)?.slug?.let { events.add(EventModel("Section", it)) }
        Analytics.logEvent(mContext as Home, "Section_tag", events)
    }

    /**
     * Same behaviour as onTagClick; used for chips from the online bind path.
     */
    fun onStoryTagClick(item: Item, view: View) {
        if (!NetworkUtils.isConnected(mContext)) {
            showToast(noInternetMessage)
            return
        }
        try {
            AnalyticsTracker.trackEvent("Story tags", "User_ID", userId, "Platform", "Android", "Device_type", deviceType)
        } catch (_: Exception) {}
        val chip = view as Chip
        val pos = chip.tag as Int
        val tagName = item.tags[pos]?.name ?: ""
        val tagUrlSlug = item.tags[pos]?.slug ?: ""
        val tagUrlBase = SharedPrefManager.read("tag_posts", "")

        val articleListFragment = ArticleListFragment()
        val b = Bundle()
        b.putString("title", tagName.trim())
        b.putString("url", tagUrlBase + tagUrlSlug.trim() + "/")
        b.putString("topStoriesUrl", "")
        b.putBoolean("header", true)
        b.putString("from", "article")
        b.putString("KEY_GA_KEY", "")
        articleListFragment.arguments = b
        homeActivity.addFragment(articleListFragment, null)
    }

    /**
     * Returns at once when the article has no first image URL.
     */
    fun onImageClick(item: Item?, view: View) {
        val imageUrl = item?.images?.getOrNull(0)?.mediumImage ?: return
        val events = ArrayList<EventModel>()
        events.add(EventModel("User_type", userType))
        events.add(EventModel("Device_type", deviceType))
        Analytics.logEvent(requireContext(), "Article_detail_image", events)
        // The full-screen viewer gets the medium image URL; overridePendingTransition(0, 0) turns
        // off the open animation.
        val intent = Intent(activity, FullScreenImageActivity::class.java)
        intent.putExtra("fullScreenImageActivityURL", imageUrl)
        (activity as? Home)?.startActivity(intent)
        (activity as? Home)?.overridePendingTransition(0, 0)
    }

    /**
     * Home toggles speech for this item and updates the given label and icon itself.
     */
    fun onTextToSpeechClick(item: Item?, view: View) {
        (activity as Home).toggleTextToSpeech(item, binding.ttsTv, binding.ttsIv)
    }

    /**
     * Shares the headline and URL with the article id passed as integer, then logs the share.
     */
    fun onWhatsAppShareClick(item: Item?, integer: Int?, view: View) {
        ShareUtils.shareOnWhatsApp(mContext, item?.headline, item?.postUrl, integer)
        val events = ArrayList<EventModel>()
        events.add(EventModel("User_type", userType))
        Analytics.logEvent(mContext, "Article_detail_whatsapp_share", events)
    }

    /**
     * Opens the general share path with the same values and logs a separate event.
     */
    fun onShareAllClick(item: Item?, integer: Int?, view: View) {
        ShareUtils.shareArticle(mContext, item?.headline, item?.postUrl, integer)
        val events = ArrayList<EventModel>()
        events.add(EventModel("User_type", userType))
        Analytics.logEvent(mContext, "Article_detail_all_share", events)
    }

    /**
     * Logged-out users get the bottom login dialog. Logged-in users toggle by the icon's selected
     * state: selected removes the bookmark, unselected adds it. The callbacks hide the loader and
     * update the icon.
     */
    fun onSaveClick(item: Item?, view: View) {
        if (SharedPrefManager.read("is_logged_in_status", false)) {
            // Offline taps only show a toast.
            if (NetworkUtils.isOnline(requireContext())) {
                if (binding.bookmarkIcon.isSelected) {
                    binding.progressBar.visibility = View.VISIBLE
                    ArticleUtils.removeBookmark(requireContext(), item) {
                        binding.progressBar.visibility = View.GONE
                        binding.bookmarkIcon.isSelected = false
                        binding.bookmarkIcon.setImageDrawable(null)
                    }
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    ArticleUtils.addBookmark(requireContext(), item) {
                        binding.progressBar.visibility = View.GONE
                        binding.bookmarkIcon.isSelected = true
                        binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
                    }
                }
                // The save event is logged when the request starts, not when the callback reports
                // completion.
                val events = ArrayList<EventModel>()
                events.add(EventModel("User_type", userType))
                Analytics.logEvent(mContext, "Article_detail_save", events)
            } else {
                showToast(noInternetMessage)
            }
        } else {
            BottomLoginDialogFragment().show(requireActivity().supportFragmentManager, "BottomLoginDialogFragment")
        }
    }

    fun onPremiumLoginClick(item: Item?, view: View) {
        openSignIn(item)
    }

    fun onPremiumSignInClick(item: Item?, view: View) {
        openSignIn(item)
    }

    /**
     * Stores the article id so onResume can refetch it once "callbackFromSignIn" reads "true",
     * then opens sign-in tagged as a premium login along with the story URL.
     */
    private fun openSignIn(item: Item?) {
        val intent = Intent(mContext, SignInActivity::class.java)
        SharedPrefManager.write("callbackFromSignInArticleId", (item?.id).toString())
        intent.putExtra("from", "premium_login")
        intent.putExtra("cat", "")
        intent.putExtra("storyUrl", item?.postUrl)
        homeActivity.startActivity(intent)
    }

    fun onBackClick(view: View) {
        // Flags the return from a detail screen before popping, as closeArticle does.
        BaseFragment.fromChildScreen = true
        homeActivity.supportFragmentManager.popBackStack()
    }

    /**
     * Routes a tapped URL. ArticleUtils extracts a story type and id. Supported articles open
     * another instance of this fragment; audio opens MyPodcast; photo and video open
     * MediaDetailFragment; any other supported type opens WebViewFragment2.
     */
    private fun openLink(activity: Activity?, url: String?) {
        // A null or empty URL does nothing; offline shows a toast.
        if (url != null && url != "") {
            if (NetworkUtils.isConnected(mContext)) {
                val arguments = Bundle()
                val storyId = ArticleUtils.getStoryId(url)
                val storyType = ArticleUtils.getStoryType(url)
                if (ArticleUtils.isSupportedStory(storyType, storyId)) {
                    try {
                        when (storyType) {
                            "article" -> {
                                val articleFragment = SingleArticleDetailFragment()
                                arguments.putString("post_id", storyId)
                                arguments.putString("post_type", "article")
                                // Nested articles report "article" as their source in analytics.
                                arguments.putString("KEY_GA_SOURCE", "article")
                                articleFragment.arguments = arguments
                                (activity as Home).addFragment(articleFragment, null)
                            }
                            "audio" -> {
                                val intent = Intent(activity, MyPodcast::class.java)
                                    .putExtra("id", storyId)
                                    .putExtra("from", "article")
                                    .putExtra("source", "article")
                                activity?.startActivity(intent)
                            }
                            "photo" -> {
                                val photoFragment = MediaDetailFragment()
                                arguments.putString("post_id", storyId)
                                arguments.putString("post_type", "photo")
                                arguments.putString("from", "article")
                                photoFragment.arguments = arguments
                                (activity as Home).addFragment(photoFragment, null)
                            }
                            "video" -> {
                                val videoFragment = MediaDetailFragment()
                                arguments.putString("post_id", storyId)
                                arguments.putString("post_type", "video")
                                arguments.putString("from", "article")
                                videoFragment.arguments = arguments
                                (activity as Home).addFragment(videoFragment, null)
                            }
                            else -> {
                                val webFragment = WebViewFragment2()
                                arguments.putString("url", url)
                                arguments.putString("cat", "")
                                webFragment.arguments = arguments
                                (activity as Home).addFragment(webFragment, null)
                            }
                        }
                    } catch (e: Exception) {
                        // If in-app navigation throws, the URL opens outside the app instead.
                        activity?.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    }
                } else if (url.startsWith(siteUrl!!)) {
                    val webFragment = WebViewFragment2()
                    arguments.putString("url", url)
                    arguments.putString("cat", "")
                    webFragment.arguments = arguments
                    (activity as Home).addFragment(webFragment, null)
                } else {
                    activity?.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                }
            } else {
                showToast(noInternetMessage)
            }
        }
    }

    /**
     * "on" draws the TTS button active in red; "off" and any other value draw the default icon in
     * black.
     */
    fun setVoiceStatus(voiceStatus: String) {
        if (voiceStatus == "off") {
            binding.ttsIv.setBackgroundResource(R.drawable.tts_icon)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        } else if (voiceStatus == "on") {
            binding.ttsIv.setBackgroundResource(R.drawable.tts_active_icon)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_ie))
        } else {
            binding.ttsIv.setBackgroundResource(R.drawable.tts_icon)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
    }

    /**
     * Short toast on the cached context; a null message passes straight through to Toast.makeText.
     */
    private fun showToast(message: String?) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
    }
}
