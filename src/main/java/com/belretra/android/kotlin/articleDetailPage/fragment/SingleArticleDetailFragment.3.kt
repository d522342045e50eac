package com.belretra.android.kotlin.articleDetailPage.fragment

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
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.databinding.FragmentSingleArticleDetailBinding
import com.belretra.android.fragment.ArticleListFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.kotlin.client.RetrofitClient
import com.belretra.android.model.Item
import com.belretra.android.texttospeech.TextToSpeechManager
import com.belretra.android.utility.CaptureUserData
import com.belretra.android.utility.ShareContent
import com.belretra.android.utility.SharedPrefManager
import java.time.Instant

/**
 * Detail page of a single article.
 */
class SingleArticleDetailFragment : Fragment() {

    private var ttsManager: TextToSpeechManager? = null
    private var isNightMode = false
    lateinit var binding: FragmentSingleArticleDetailBinding
    lateinit var mContext: Context
    private lateinit var homeActivity: Home
    private lateinit var spLogin: SharedPreferences
    private var fontSize = 18
    private var loginType = "Not logged in"
    private var mode = "Day Mode"
    private lateinit var source: String
    private var deviceType = "Phone"
    private var userId = ""
    private var liveTxt = ""
    private lateinit var adViewTopSticky: AdView
    private lateinit var adViewMidFirst: AdView
    private var siteUrlTxt: String? = "https://www.news-portal.example/"
    private var sponsoredTxt: String? = ""
    private var tagTxt: String? = ""
    private var updatedTxt = "Updated"
    private var writtenByTxt = "Written by"
    private var premiumTxt: String? = "premium"
    var noInternetTxt = ""

    /**
     * Fills the article views from an API item: ads, sponsored and premium labels, categories,
     * media, title, byline, analytics, share and bookmark actions, the web views, live blog
     * content and tags.
     */
    private suspend fun viewContentFromApi(item: Item?) {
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

        binding.tvPremium.text = premiumTxt?.takeIf { it.isNotBlank() }
        binding.tvPremium.visibility = if (item?.is_premium == "yes") View.VISIBLE else View.GONE

        if (item?.featured_video == "yes") {
            binding.imageViewLayout.visibility = View.GONE
            binding.imageCaption.visibility = View.GONE
        } else {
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

        binding.imageView.setOnClickListener {
            val imageNameAry = item?.images?.getOrNull(0)?.imagePath?.split("/")
            val imageName = imageNameAry?.getOrNull(imageNameAry.size - 1)

            val params: ArrayList<EventModel> = ArrayList()
            params.add(EventModel("Image_title", imageName ?: ""))
            AppUtilCommon.sendMoEngageEvent(mContext, "Image_zoomed", params)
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
        binding.tvDescription.text = item?.introduction

        val byLine = when {
            item?.byline.isNullOrEmpty() -> ""
            item!!.byline.size >= 2 -> item.byline[0]?.name.orEmpty() + " | " + item.byline[1]?.name
            else -> item.byline[0]?.name
        } ?: ""

        val itemModel: ArrayList<EventModel> = ArrayList()
        itemModel.add(EventModel("User_type", loginType))
        if (!item?.parentsection.isNullOrBlank()) {
            item?.parentsection?.let { itemModel.add(EventModel("Section", it)) }
            item?.parentsection?.let { Tracker.setSections(it) }
        }
        itemModel.add(EventModel("Author", byLine))
        itemModel.add(EventModel("Place", source))
        itemModel.add(EventModel("Mode", mode))
        AppUtilCommon.sendMoEngageEvent(mContext, "Article_open", itemModel)

        itemModel.add(EventModel("Author", byLine))
        itemModel.add(EventModel("Place", "Article Detail Page"))
        itemModel.add(EventModel("Mode", mode))
        AppUtilCommon.sendMoEngageEvent(mContext, "Article_Next", itemModel)

        BaseActivity.sendScreensGAFirebaseArticleDetail(
            mContext,
            source,
            item?.parentsection.orEmpty(),
            item?.categories?.getOrNull(0)?.name.orEmpty(),
            item?.id.toString()
        )

        val textColor = if (isNightMode) "#FFFFFF" else "#000000"
        var textUpdate =
            "$updatedTxt: ${item?.let { convertTimestampToFormattedDate(it.updationdate) }}"
        if (byLine.isNotBlank()) {
            textUpdate = "$writtenByTxt <font color='${textColor}'>$byLine</font><br />$textUpdate"
        }

        binding.tvUpdateText.text = HtmlCompat.fromHtml(textUpdate, HtmlCompat.FROM_HTML_MODE_LEGACY)

        Tracker.setAuthors(byLine)
        Tracker.trackView(mContext, item?.postUrl.orEmpty(), item?.title.orEmpty())

        if (ttsManager?.title == item?.title && ttsManager?.isSpeaking == true) {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_on)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_ie))
        } else {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_off)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }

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


        homeActivity.realmController.markItemRead(item)
        if (homeActivity.realmController.isBookmarked(item)) {
            binding.bookmarkIcon.isSelected =
                homeActivity.realmController.isBookmarked(item)
            binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
        }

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

        val imgTag = item?.body1.orEmpty()

        var newHTML = ""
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
        with(binding.webViewBody) {
            settings.javaScriptEnabled = true
            clearCache(true)
            clearHistory()
            settings.renderPriority = WebSettings.RenderPriority.HIGH
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            isFocusable = false
            isFocusableInTouchMode = false
            settings.domStorageEnabled = true
            settings.defaultFontSize = this@SingleArticleDetailFragment.fontSize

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

        if (item?.liveBlog != "yes") {
            binding.webViewLiveBlog.visibility = View.GONE
        } else {
            try {
                val currentInstant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Instant.now()
                } else {
                    null
                }

                val currentLong = currentInstant?.toEpochMilli() ?: System.currentTimeMillis()

                val getLiveBlogUrl =
                    SharedPrefManager.read("live_blog_api", "") + item!!.id!!.toInt() + "/get-entries/1/" + currentLong + "/ASC/"
                val response = RetrofitClient.apiService.getLiveBlogData(getLiveBlogUrl)
                if (response.isSuccessful) {
                    val articleData = response.body()
                    if (articleData?.list != null && articleData.list.size > 0) {

                        val listSize = articleData.list.size
                        var liveBlogData = ""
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

                        val blogData1 =
                            "\t<div class=\"wp-site-blocks\">\n" +
                                    "\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">" +
                                    liveBlogData +
                                    "</div></div></div>\n" +
                                    "\t\t</div>\n"

                        var htmlData = ""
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
                            loadDataWithBaseURL(siteUrlTxt, htmlData, "text/html", "UTF-8", "")
                        }
                    }
                }
            } catch (e: Exception) {
                binding.webViewLiveBlog.visibility = View.GONE
            }
        }

        val tags = item?.tags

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
                entryChip2.tag = p
                entryChip2.text = tags[p]?.name?.trim() ?: ""
                entryChip2.setOnClickListener {
                    if (AppUtilCommon.isInternetConnected(mContext)) {
                        try {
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
        val tagsNewList = if (!tags1.isNullOrEmpty()) getTagNameTrack(tags1) else ""

        CaptureUserData.pushUaMob(
            mContext, item?.id.toString(), byLineTxt.orEmpty(), "article", "article",
            item?.postUrl.orEmpty(), item?.parentsection.orEmpty(),
            item?.slug.orEmpty(),tagsNewList, item?.title.orEmpty()
        )

        val adUrl = item?.postUrl
        if (!adUrl.isNullOrBlank()) {
            adViewMidFirst.loadAd(AdRequest.Builder().setContentUrl(adUrl).build())

        }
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

}
