package com.belretra.android.kotlin.articleDetailPage.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.chartbeat.androidsdk.Tracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.chip.Chip
import com.belretra.android.R
import com.belretra.android.activity.BaseActivity
import com.belretra.android.activity.FullScreenImageActivity
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.databinding.FragmentSingleArticleDetailBinding
import com.belretra.android.fragment.ArticleListFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.model.Item
import com.belretra.android.model.LiveBlogItem
import com.belretra.android.model.LiveBlogRoot
import com.belretra.android.texttospeech.TextToSpeechManager
import com.belretra.android.utility.CaptureUserData
import com.belretra.android.utility.ShareContent
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.webapi.ApiInterface
import com.belretra.android.webapi.RetrofitClientInstance
import java.time.Instant
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Article detail screen. It fills one article's views from an Item, loads its ads, sets up
 * text-to-speech, bookmark and share actions, and shows the premium blocker and the live blog feed
 * when they apply.
 */
class SingleArticleDetailFragment : Fragment() {

    private var loginType = "Not logged in"
    private var mode = "Day Mode"
    private lateinit var homeActivity: Home
    private var deviceType = "Phone"
    private lateinit var mContext: Context
    lateinit var binding: FragmentSingleArticleDetailBinding
    private lateinit var adViewTopSticky: AdView
    private lateinit var adViewMidFirst: AdView
    private var ttsManager: TextToSpeechManager? = null
    private var isNightMode = false
    private lateinit var source: String
    private lateinit var spLogin: SharedPreferences
    private var fontSize = 18
    private var userId = ""
    private var liveTxt = ""
    private var siteUrlTxt: String? = "https://www.newsportal.example/"
    private var sponsoredTxt: String? = ""
    private var tagTxt: String? = ""
    private var updatedTxt = "Updated"
    private var writtenByTxt = "Written by"
    private var premiumTxt: String? = "premium"
    var noInternetTxt = ""

    /**
     * Binds one Item to the layout. Items may be null; most fields then fall back to empty text or
     * hidden views. Every listener set here captures this same Item, so a later call replaces the
     * handlers for the new article.
     */
    private fun viewContentFromDB(items: Item?) {
        binding.apply {
            progressBar.visibility = GONE
            itemsContainer.visibility = VISIBLE

            // The ad views are taken from the binding here, and the mid ad is loaded further down.
            // Both lateinit fields must be assigned before anything touches them.
            this@SingleArticleDetailFragment.adViewTopSticky = binding.adViewTopSticky
            this@SingleArticleDetailFragment.adViewMidFirst = binding.adViewMidFirst
            // The sticky ad is requested only when the article has a post URL. That URL is passed
            // as the content URL for targeting. With no URL, no request is made and the view stays
            // as the layout defines it.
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
            // The listener shows the sticky ad only once it has loaded and hides it on failure, so
            // an empty ad slot never takes up space.
            adViewTopSticky.adListener = object : AdListener() {

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adViewTopSticky.visibility = VISIBLE
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    binding.adViewTopSticky.visibility = GONE
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    val list = mutableListOf<EventModel>()
                    list.add(EventModel("User_type", loginType))
                    items?.postUrl?.let { list.add(EventModel("Ad_id", it)) }
                    AppUtilCommon.sendMoEngageEvent(mContext, "Sticky_ads", list)
                }
            }

            // The configured sponsored label is used when it is non-empty; otherwise the string
            // resource is used.
            if (items?.is_sponsored == "yes") {
                tvSponsored.text = if (!sponsoredTxt.isNullOrEmpty()) sponsoredTxt
                    ?: getString(R.string.sponsored_text) else getString(R.string.sponsored_text)
                tvSponsored.visibility = VISIBLE
            } else
                tvSponsored.visibility = GONE

            tvCategory.apply {
                // Only the first category is shown. A missing, empty or blank first name hides the
                // label.
                if (items?.categories?.getOrNull(0)?.name.isNullOrBlank())
                    visibility = GONE
                else {
                    text = items?.categories?.get(0)?.name ?: ""
                    visibility = VISIBLE
                }
            }

            tvCategory.setOnClickListener {
                if (AppUtilCommon.isInternetConnected(mContext)) {
                    // The section URL comes from the stored template, with "{category_slug}"
                    // replaced by the trimmed slug of the first category. A null slug leaves the
                    // URL null.
                    val categoryBaseUrl = SharedPrefManager.read("section_posts", "")
                    val slug = items?.categories?.getOrNull(0)?.slug?.trim()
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

                    var list = mutableListOf<EventModel>()
                    list.add(EventModel("Place", "Article Detail Page"))
                    items?.categories?.getOrNull(0)?.slug?.let { list.add(EventModel("Section", it)) }
                    AppUtilCommon.sendMoEngageEvent(mContext as Home, "Section_tag", list)

                } else
                    showToast(noInternetTxt)
            }

            // A blank configured label sets the text to null, leaving the premium badge empty.
            tvPremium.text = if (premiumTxt.isNullOrBlank()) null else premiumTxt
            // The badge is shown only when is_premium is exactly "yes".
            tvPremium.visibility = if (items?.is_premium.isNullOrBlank().not() && items?.is_premium == "yes") VISIBLE else GONE

            // Articles with a featured video hide the lead image and its caption. Otherwise the
            // image block shows only when the first image has a non-blank medium URL.
            if (items?.featured_video == "yes") {
                imageViewLayout.visibility = GONE
                imageCaption.visibility = GONE
            } else {
                val imageView = imageView
                val mediumImage = items?.images?.getOrNull(0)?.mediumImage ?: ""
                if (mediumImage.isBlank()) {
                    imageViewLayout.visibility = GONE
                } else {
                    imageViewLayout.visibility = VISIBLE
                    activity?.let { fragActivity ->
                        Glide.with(fragActivity)
                            .load(mediumImage)
                            .into(imageView)
                    }
                }
            }

            imageView.setOnClickListener {
                // Full-screen view opens only when the first image has a medium URL. The
                // transition is set to 0,0 so the screen opens without animation.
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

            // The caption is HTML, so tags and entities are rendered. A missing caption becomes
            // empty text.
            imageCaption.text = HtmlCompat.fromHtml(items?.images?.getOrNull(0)?.captionText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

            live.apply {
                // The live badge and its ripple animation appear only when liveBlog is "yes". The
                // configured live label replaces the default only when it is not blank.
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

            // At most two byline names are shown, joined with " | ". For example, bylines A, B, C
            // give "A | B". A single byline gives just its name. Null names become empty strings.
            val byline = items?.byline
            var authorName = ""
            if (!byline.isNullOrEmpty()) {
                if (byline.size >= 2)
                    authorName = "${(byline[0]?.name ?: "")} | ${(byline[1]?.name ?: "")}"
                else
                    authorName = "${byline[0]?.name ?: ""}"
            }
            val list = mutableListOf(
                EventModel("User_type", loginType),
                EventModel("Author", authorName),
                EventModel("Place", source),
                EventModel("Mode", mode)
            )
            // The section is added to the event and passed to the tracker only when parentsection
            // is not blank.
            items?.parentsection?.let {
                if (it.isNotBlank()) {
                    list.add(EventModel("Section", it))
                    Tracker.setSections(it)
                }
            }

            AppUtilCommon.sendMoEngageEvent(mContext, "Article_open", list)
            BaseActivity.sendScreensGAFirebaseArticleDetail(
                mContext,
                source,
                items?.parentsection ?: "",
                items?.categories?.getOrNull(0)?.name ?: "",
                items?.id.toString()
            )

            // The author name is coloured to suit the theme. For example, author "A" in day mode
            // gives: Written by <font color='#000000'>A</font><br />Updated: <date>. With no
            // author, only the "Updated" line is shown.
            val color = if (isNightMode) "#FFFFFF" else "#000000"
            var updateByText =
                "$updatedTxt: ${items?.let { convertTimestampToFormattedDate(it.updationdate) }}"
            if (authorName.isNotBlank()) {
                updateByText = "$writtenByTxt <font color='$color'>$authorName</font><br />$updateByText"
            }

            binding.tvUpdateText.text = HtmlCompat.fromHtml(updateByText, HtmlCompat.FROM_HTML_MODE_LEGACY)

            Tracker.setAuthors(authorName)
            Tracker.trackView(
                mContext, items?.postUrl ?: "",
                items?.title ?: ""
            )

            // The speaker icon shows "on" only when the speaking manager is reading this same
            // title. Otherwise it shows "off".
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
            binding.ttsParentLayout.setOnClickListener {
                (activity as Home).textToSpeechButtonClicked(items, binding.ttsTv, binding.ttsIv)
            }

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

            // The bookmark icon starts selected only for saved items. The click handler below uses
            // isSelected as the source of truth.
            if (homeActivity.realmController.isBookmarked(items)) {

                bookmarkIcon.isSelected = homeActivity.realmController.isBookmarked(items)
                binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            }


            // Toggles the saved state, updates the icon to match, logs the save event, and
            // refreshes the saved count on the host activity.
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
                homeActivity.setSavedCount()

            }

            val params = webViewBody.layoutParams
            // premium articles are cut off and show the sign-in blocker for users who are not logged in
            if (items?.is_premium == "yes" && spLogin.getBoolean("isConnected", false).not()) {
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

                // Stored messages replace the layout text only when they are non-empty.
                if (premiumMessage.isNotEmpty()) evolokTV2.text = premiumMessage
                if (emailMessage.isNotEmpty()) evolokTV3.text = emailMessage

                // The sign-in prompt is split at "?". For example, "Already have an account?
                // SignIn" gives "Already have an account" as the label and " SignIn" as the link.
                // Text with no "?" or with more than one keeps the layout defaults.
                val splitByQuestionMark = alreadyAccount.split("?")
                if (splitByQuestionMark.size == 2) {
                    val firstPart = splitByQuestionMark[0].trim()
                    val secondPart = splitByQuestionMark[1].trim()

                    if (firstPart.isNotEmpty()) evolokTV4.text = firstPart
                    if (secondPart.isNotEmpty()) tvSignEvolok.text = " $secondPart"
                }

                premiumBlockerLayout.visibility = VISIBLE
                webViewLiveBlog.visibility = GONE
                adViewMidFirst.visibility = GONE
                tagLayoutBottom.visibility = GONE

            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                premiumBlockerLayout.visibility = GONE
                adViewMidFirst.visibility = VISIBLE
                tagLayoutBottom.visibility = VISIBLE

            }
            webViewBody.layoutParams = params

            loginEvolok.setOnClickListener {
                val i = Intent(mContext, SignInActivity::class.java)
                // The article id is stored before sign-in starts so the app can return to this
                // article afterwards. Both sign-in entry points do the same thing.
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


            // The night and day templates differ only in the stylesheet, the figure font size and
            // the text colour. The article body is substituted at the "<=content=>" placeholder as
            // raw HTML.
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
                // JavaScript is enabled so the embed scripts in the template can render. Caching
                // is disabled, so each bind loads fresh content.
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

                    // Always returns true, so the WebView never navigates by itself. Links under
                    // siteUrlTxt are handled in the app, and any other non-blank link is opened by
                    // an external viewer. When offline, only a toast is shown.
                    @Deprecated("Deprecated in Java", ReplaceWith("true"))
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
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
                        return true
                    }
                }
                binding.webViewBody.loadDataWithBaseURL(postData)
            } else {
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


            // The live blog is fetched only when liveBlog is "yes". If the id is not an integer,
            // toInt throws and the catch hides the live view.
            if (items?.liveBlog == "yes") {
                try {
                    val articleId = items.id.toInt()
                    var mCreateUrl = SharedPrefManager.read("live_blog_api", "")
                    val timeNow =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Instant.now().toEpochMilli() else System.currentTimeMillis().toLong()
                    // The request URL is built as the stored base + id + "/get-entries/1/" + the
                    // current epoch milliseconds + "/ASC/". For example, id 42 gives base +
                    // "42/get-entries/1/<millis>/ASC/".
                    mCreateUrl += "$articleId/get-entries/1/$timeNow/ASC/"
                    val call = RetrofitClientInstance.getRetrofitInstance()
                        .create(ApiInterface::class.java).getLiveBlogData(mCreateUrl)
                    call?.enqueue(object : Callback<LiveBlogRoot> {
                        override fun onResponse(
                            call: Call<LiveBlogRoot>,
                            response: Response<LiveBlogRoot>
                        ) {
                            // A failed response, a null body or an empty list hides the live view.
                            // onFailure also hides it.
                            if (response.isSuccessful && response.body() != null) {
                                val root = response.body()
                                if (root != null && root.list != null && root.list.isNotEmpty()) {
                                    val allItems = StringBuilder()
                                    // Each entry becomes one article block holding its time,
                                    // heading, rendered HTML and share links. Blocks are appended
                                    // in the order the server returns them.
                                    for (i in 0 until root.list.size) {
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
                                    // The live stylesheet switches between its night and day
                                    // files. jQuery is loaded from the app assets for the entry
                                    // markup.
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
                                    // This WebView uses the same link handling as the body: every
                                    // URL is intercepted, site links go to in-app handling and any
                                    // other link goes to an external viewer.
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
                                        // siteUrlTxt is used as the base URL so that relative
                                        // links in the entries resolve against the site, and so
                                        // that the prefix check above matches them.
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
                            binding.webViewLiveBlog.visibility = GONE
                        }
                    })
                } catch (e: Exception) {
                    webViewLiveBlog.visibility = GONE
                }
            } else {
                webViewLiveBlog.visibility = GONE
            }
            // Tags show only when the list is non-empty. Old chips are removed first so that
            // binding again does not duplicate them.
            if (items?.tags != null && items?.tags?.isNotEmpty() == true) {
                tagId.visibility = VISIBLE
                if (!tagTxt.isNullOrBlank())
                    tagId.text = tagTxt
                topicGroup.removeAllViews()
                items?.tags?.forEachIndexed { index, item ->

                    val chipView =
                        LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, null, false)
                    val chip = chipView.findViewById<Chip>(R.id.chip)
                    // The chip stores its list index. On click, this index is used to look the tag
                    // up in items.tags again.
                    chip.tag = index
                    chip.text = item?.name?.trim() ?: ""
                    chip.setOnClickListener {
                        if (AppUtilCommon.isInternetConnected(mContext)) {
                            try {
                                // Analytics failures are swallowed so that they never block
                                // navigation to the tag list.
                                BaseActivity.sendEventGAFirebase(
                                    "Story tags", "User_ID", userId, "Platform",
                                    "Android", "Device_type", deviceType
                                )
                            } catch (e: Exception) {
                            }

                            val mChip = it as Chip
                            val tag = items.tags[mChip.tag as Int]?.name ?: ""
                            val mSlug = items.tags[mChip.tag as Int]?.slug ?: ""
                            val mTagPosts = SharedPrefManager.read("tag_posts", "")
                            // The tag URL is the stored tag_posts prefix + the trimmed slug + "/".
                            // For example, "prefix/" and slug "x" give "prefix/x/".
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


        var authorNames = ""
        val byline = items?.byline
        // Joins the byline names with ", " for user data. Blank or null names are skipped. For
        // example, A, B gives "A, B".
        byline?.forEachIndexed { index, author -> // only bylines with a name are added to the author list
            if (author.name != null && author.name.isNotBlank()) {
                authorNames =
                    if (index == 0) author.name else "$authorNames, ${author.name}"
            }
        }

        var categoryName = ""
        // Tag names are passed to pushUaMob only when tags exist; otherwise an empty string is
        // sent.
        if (items?.tags != null && items?.tags?.isNotEmpty() == true) {
            categoryName = getTagNameTrack(items?.tags ?: emptyList())
        }
        // Call pushUaMob with the article details and tag names
        CaptureUserData.pushUaMob(mContext, items?.id.toString(), authorNames, "article",
            "article", items?.postUrl ?: "", items?.parentsection ?: "", items?.slug  ?: "", categoryName, items?.title ?: "")

        // The mid ad is requested only when the post URL is not blank. Its listener then shows the
        // view on load and hides it on failure.
        var adMidFirstRequest: AdRequest? = null
        if (!items?.postUrl.isNullOrBlank()) {
            adMidFirstRequest = items?.postUrl?.let {
                AdRequest.Builder()
                    .setContentUrl(it)
                    .build()
            }
        }
        adMidFirstRequest?.let { adViewMidFirst.loadAd(it) }

        binding.adViewMidFirst.adListener = object : AdListener() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adViewMidFirst.visibility = VISIBLE
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                binding.adViewMidFirst.visibility = GONE
            }


            // Clicks on the mid ad are logged under the same "Sticky_ads" event name as the top
            // sticky ad.
            override fun onAdClicked() {
                super.onAdClicked()

                val list = mutableListOf<EventModel>()
                list.add(EventModel("User_type", loginType))
                items?.postUrl?.let { list.add(EventModel("Ad_id", it)) }
                AppUtilCommon.sendMoEngageEvent(mContext, "Sticky_ads", list)

            }
        }

    }
}
