/*
 * Renders an endlessly scrolling, paged list of full article pages inside the Home activity, with
 * one Item per row. setData supplies the Activity, source and user details. Each NewsViewHolder
 * reads its label texts from SharedPrefManager when it is created, then fills the whole row in
 * binds: header fields, bookmark and share actions, the article body and a live-blog preview in
 * two WebViews, tag chips, two banner ads, and a recommendation strip on the first row. Analytics
 * events go out on every bind and from click handlers. linkClickedHandling turns a URL into a
 * story id and opens the matching fragment or activity.
 */
package com.belretra.android.kotlin.articleDetailPage.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chartbeat.androidsdk.Tracker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.belretra.android.R
import com.belretra.android.activity.BaseActivity
import com.belretra.android.activity.FullScreenImageActivity
import com.belretra.android.activity.Home
import com.belretra.android.activity.SignInActivity
import com.belretra.android.audio.view.MyPodcast
import com.belretra.android.databinding.ArticleDetailPagingItemBinding
import com.belretra.android.fragment.ArticleListFragment
import com.belretra.android.fragment.PhotoDetailFragment
import com.belretra.android.fragment.WebviewFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.AppUtilCommon.sendMoEngageEvent
import com.belretra.android.kotlin.EventModel
import com.belretra.android.kotlin.articleDetailPage.fragment.SingleArticleDetailFragment
import com.belretra.android.kotlin.articleDetailPage.model.TelmeDexResponse
import com.belretra.android.kotlin.extension.clickWithDebounce
import com.belretra.android.model.Item
import com.belretra.android.model.Tag
import com.belretra.android.texttospeech.TextToSpeechManager
import com.belretra.android.utility.AppUtil
import com.belretra.android.utility.CaptureUserData
import com.belretra.android.utility.ShareContent
import com.belretra.android.utility.SharedPrefManager

import io.realm.internal.SyncObjectServerFacade

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Rows are diffed by Item id through Diff. setData must be called with a Home activity before the
 * first bind, because binds casts activity to Home with !! and would throw otherwise.
 */
class InfiniteAdapter(val onItemClick: OnItemVoiceListener) : PagingDataAdapter<Item, InfiniteAdapter.NewsViewHolder>(InfiniteAdapter.Diff()) {
    private var mobile: String? = null
    private var email: String? = null
    /**
     * Of these values, source is passed to the article screen report on each bind.
     */
    private var source: String? = null
    /**
     * Declared internal rather than private, so other code in the module that holds this adapter
     * can read it.
     */
    internal var activity: Activity? = null
    /**
     * Replaces all four values at once. Rows bound afterwards use the new activity, and click
     * handlers created earlier read the property only when they fire, so they see the new value
     * too.
     */
    fun setData(activity: Activity?, source: String, email: String, mobile: String) {
        this.activity = activity
        this.source = source
        this.email = email
        this.mobile = mobile
    }

    var binding: ArticleDetailPagingItemBinding? = null
    /**
     * One holder per on-screen row. The label texts below are read once, in the property
     * initializers, so a text changed in preferences later only appears in holders created after
     * that change. The given defaults apply when a key is absent.
     */
    inner class NewsViewHolder(itemView: ArticleDetailPagingItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val updatedTxt: String? = SharedPrefManager.read("articleDetailsUpdated", "Updated")
        private var premiumTxt: String = SharedPrefManager.read("infiniteScrollPremium", "")
        private val tagTxt: String? = SharedPrefManager.read("articleDetailsTag", "")
        private val writtenByTxt: String? = SharedPrefManager.read("articleDetailsWrittenBy", "")
        private val liveTxt: String? = SharedPrefManager.read("articleDetailsLive", "")
        private val mailToTxt: String? = SharedPrefManager.read("articleDetailsMailTo", "")
        private var cancelTxt: String? = SharedPrefManager.read("articleDetailsCancel", "")
        private val okTxt: String? = SharedPrefManager.read("articleDetailsOk", "")
        private val relatedStoryTxt: String? = SharedPrefManager.read("articleDetailsRelatedStory", "")
        private val sponsoredTxt: String? = SharedPrefManager.read("articleDetailsSponsored", "")
        private val speakerTxt: String? = SharedPrefManager.read("articleDetailsSpeaker", "")
        /**
         * Base URL for the live-blog WebView. It is internal so it can be read from outside the
         * holder within the module.
         */
        internal val siteUrlTxt: String? = SharedPrefManager.read("articleDetailsSiteUrl", "https://www.newsportal.example/")
        internal val binding: ArticleDetailPagingItemBinding = itemView
        /**
         * Assigned in init from TextToSpeechManager.getInstance(). binds compares its current
         * title with the row's title to draw the speaking state of the voice control.
         */
        private val ttsManager: TextToSpeechManager?

        private val adViewTopSticky: AdView = binding.adViewTopSticky
        private val adViewMidFirst: AdView = binding.adViewMidFirst
        /**
         * Fills every view of the row for one Item. Holders are reused, so most branches set
         * visibility in both directions and a previous article's state does not carry into the
         * next one. position is the adapter position; it decides the first-row recommendation
         * strip, the last-row Article_Next event and the position-9 case.
         */
        fun binds(items: Item?, position: Int) {

            // The night-mode and font-size settings are read on every bind, so a settings change
            // applies to rows bound afterwards. The font size is stored as text, for example "18",
            // and toInt turns it into the WebView default font size.
            val isDarkMode = SharedPrefManager.read("setting_night_mode", false)
            val fontSize = SharedPrefManager.read("setting_font_size", "18")
            var fontSizeFinal = fontSize.toInt()
            // The login flag comes from the activity's login_credential preferences. userType
            // becomes "Logged in" only when isConnected is true, and the same preferences decide
            // the premium blocker further down.
            val sharedPreferences = (activity as Home?)!!.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
            var isConnected = false
            var userType = "Not logged in"
            isConnected = sharedPreferences.getBoolean("isConnected", false)
            if (isConnected) userType = "Logged in"
            var mode = "Day Mode"
            if (isDarkMode) {
                mode = "Night"
            }

            val postUrl = items?.postUrl

            // An ad request is built only for a non-blank post URL, which is set as its content
            // URL. Without a URL the top ad is not loaded on this bind.
            val adRequestTopSticky: AdRequest? = if (!postUrl.isNullOrBlank()) {
                AdRequest.Builder().setContentUrl(postUrl).build()
            } else {
                null
            }

            if (adRequestTopSticky != null) {
                adViewTopSticky.loadAd(adRequestTopSticky)
            }

            val finalUserType = userType
            // The listener gets the holder, user type, item and adapter. It is replaced on every
            // bind, so it always refers to the item currently shown.
            binding.adViewTopSticky.adListener = StickyAdListener(this, finalUserType, items, this@InfiniteAdapter)



            // The sponsored label appears only when is_sponsored is exactly "yes"; the configured
            // text is used when one is present.
            if (items?.is_sponsored == "yes") {
                binding.tvSponsored.text = if (!sponsoredTxt.isNullOrEmpty()) sponsoredTxt else "2131820936"
                binding.tvSponsored.visibility = View.VISIBLE
            } else {
                binding.tvSponsored.visibility = View.GONE
            }
            // Only the first category is used. An empty or missing list gives "" and hides the
            // label.
            val categoryName = items?.categories?.getOrNull(0)?.name ?: ""
            if (categoryName.isNotBlank()) {
                binding.tvCategory.text = categoryName
                binding.tvCategory.visibility = View.VISIBLE
            } else {
                binding.tvCategory.visibility = View.GONE
            }


            // Opens the section list. The "{category_slug}" placeholder in the section_posts URL
            // is replaced by the trimmed first category slug, so a template ending in
            // "/{category_slug}" with slug "sport" gives an endpoint ending in "/sport". A missing
            // slug throws inside the try and leaves endPoint null, and the fragment is still
            // opened.
            binding.tvCategory.setOnClickListener {

                val url = SharedPrefManager.read("section_posts", "")
                val endPoint: String? = try {
                    url.replace("{category_slug}", items?.categories?.getOrNull(0)?.slug!!.trim())
                } catch (e: Exception) {
                    null
                }

                val fragment = ArticleListFragment()
                val bundle = Bundle()
                bundle.putString("title", items?.categories?.getOrNull(0)?.name)
                bundle.putString("url", endPoint)
                bundle.putString("topStoriesUrl", "")
                bundle.putBoolean("header", true)
                bundle.putString("from", "article")
                bundle.putString("KEY_GA_KEY", "")
                fragment.arguments = bundle
                (activity as Home?)!!.loadFragment(fragment, null)
                // The Section entry is added only when a slug exists, so this event may carry
                // Place alone.
                val eventModelList = ArrayList<EventModel>()
                eventModelList.add(EventModel("Place", "Article Detail Page"))
                items?.categories?.getOrNull(0)?.slug?.let { EventModel("Section", it) }?.let {
                    eventModelList.add(
                        it
                    )
                }
                sendMoEngageEvent(activity as Home, "Section_tag", eventModelList)

            }

            // A blank configured premium text sets the label to null; the label's visibility
            // follows is_premium.
            binding.tvPremium.text = if (premiumTxt.isBlank()) null else premiumTxt
            if (items?.is_premium == "yes") {
                binding.tvPremium.visibility = View.VISIBLE
            } else {
                binding.tvPremium.visibility = View.GONE
            }
            // A featured video hides both the image block and the caption. Otherwise the image
            // block shows only when the first image has a medium URL, which Glide loads through
            // the activity.
            if (items?.featured_video == "yes") {
                binding.imageViewLayout.visibility = View.GONE
                binding.imageCaption.visibility = View.GONE
            } else {
                val url = items?.images?.getOrNull(0)?.mediumImage ?: ""
                if (url.isBlank()) {
                    binding.imageViewLayout.visibility = View.GONE
                } else {
                    binding.imageViewLayout.visibility = View.VISIBLE
                    activity?.let { Glide.with(it).load(url).into(binding.imageView) }
                }
            }
            // Before opening the full-screen viewer, Article_detail_image is sent with user and
            // device type. overridePendingTransition(0, 0) removes the open animation. Nothing
            // happens when there is no image URL.
            binding.imageView.setOnClickListener {
                val url = items?.images?.getOrNull(0)?.mediumImage
                if (url != null) {

                    val eventModelList = ArrayList<EventModel>()
                    eventModelList.add(EventModel("User_type", userType))

                    val deviceType = if (AppUtil.isTablet(activity as Context?)) "Tablet" else "Phone"
                    eventModelList.add(EventModel("Device_type", deviceType))
                    sendMoEngageEvent(activity as Home, "Article_detail_image", eventModelList)


                    val fullScreenImage = Intent(activity, FullScreenImageActivity::class.java)
                    fullScreenImage.putExtra("fullScreenImageActivityURL", url)
                    (activity as? Home)?.startActivity(fullScreenImage)
                    (activity as? Home)?.overridePendingTransition(0, 0)
                }
            }
            // The caption is HTML and is parsed in legacy mode, so tags such as links or bold
            // render as styled text.
            binding.imageCaption.text = HtmlCompat.fromHtml(items?.images?.getOrNull(0)?.captionText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The live badge and its animated ripple, loaded from a raw resource, appear only for
            // live blogs. The badge text is null when no label is configured.
            binding.live.visibility = if (items?.liveBlog == "yes") {
                binding.txtLive.text = if (liveTxt.isNullOrBlank()) null else liveTxt
                Glide.with(activity as Home).load(R.raw.live_ripple).into(binding.liveRipple)
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tvTitle.text = items?.title ?: ""
            binding.tvDescription.text = items?.introduction

            // author joins at most the first two bylines with " | ": bylines A, B, C give "A | B".
            // A single byline gives its own name, and no bylines give "".
            var author = ""
            if (items != null && !(items.byline == null || items.byline.isEmpty())) {
                if (items.byline.size >= 2) {
                    author =
                        (items.byline[0]?.name ?: "") + " | " + (items.byline[1]?.name ?: "")
                } else {
                    author = items.byline[0]?.name ?: ""
                }
            }
            // Article_open is sent on every bind, so a row that scrolls back into view and is
            // rebound sends it again. The Section entry and Tracker.setSections are skipped when
            // parentsection is blank.
            val eventModelList = ArrayList<EventModel>()
            eventModelList.add(EventModel("User_type", userType))
            if (items != null && !items.parentsection.isNullOrBlank()) {
                eventModelList.add(EventModel("Section", items.parentsection))
                Tracker.setSections(items.parentsection)
            }
            eventModelList.add(EventModel("Author", author))
            eventModelList.add(EventModel("Place", "Article Detail Page"))
            eventModelList.add(EventModel("Mode", mode))
            sendMoEngageEvent(activity as Home, "Article_open", eventModelList)

            // For the last loaded row, except row 0, the same list is extended and sent again as
            // Article_Next. That event therefore carries the Article_open entries plus these
            // three.
            if (position != 0) {
                if (position == itemCount - 1) {
                    eventModelList.add(EventModel("Author", author))
                    eventModelList.add(EventModel("Place", "Article Detail Page"))
                    eventModelList.add(EventModel("Mode", mode))
                    sendMoEngageEvent(activity as Home, "Article_Next", eventModelList)
                }
            }

            // Screen-view report on each bind; "" is passed for any missing section, category or
            // id.
            BaseActivity.sendScreensGAFirebaseArticleDetail(activity, source, items?.parentsection ?: "", items?.categories?.getOrNull(0)?.name ?: "", items?.id?.toString() ?: "")

            // The byline line is built as HTML: writtenByTxt, the author in a font tag (white in
            // night mode, black otherwise), a line break, then the updated label and the date.
            // Without an author only the updated part is shown. updationdate is in seconds; see
            // convertTimestampToFormattedDate.
            val color = if (isDarkMode) "#FFFFFF" else "#000000"
            var updateText = updatedTxt + ": " + items?.let { convertTimestampToFormattedDate(it.updationdate) }
            if (!author.isBlank()) updateText = writtenByTxt + " <font color='" + color + "'>" + author + "</font><br />" + updateText
            binding.tvUpdateText.text = HtmlCompat.fromHtml(updateText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // On each bind the Tracker receives the author string and records a view of the post
            // URL and title.
            Tracker.setAuthors(author)
            Tracker.trackView(activity, items?.postUrl ?: "", items?.title ?: "")
            // The voice control shows as on only when the text-to-speech manager is speaking and
            // its title equals this item's title. Titles are compared, not ids.
            if (ttsManager?.title == items?.title && ttsManager?.isSpeaking == true) {
                binding.ttsImageView.setBackgroundResource(R.drawable.voice_on)
                binding.ttsTextview.setTextColor(ContextCompat.getColor(activity as Home, R.color.red_ie))
            } else {
                binding.ttsImageView.setBackgroundResource(R.drawable.voice_off)
                binding.ttsTextview.setTextColor(ContextCompat.getColor(activity as Home, R.color.black))
            }
            (activity as Home?)!!.realmController.markItemRead(items)
            if ((activity as Home?)!!.realmController.isBookmarked(items)) {
                binding.bookmarkIcon.isSelected = (activity as Home?)!!.realmController.isBookmarked(items)
                binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
            }
            // Toggles the bookmark using the icon's selected state as the source of truth:
            // selected removes the bookmark, unselected saves it, and the icon image follows.
            // setSavedCount on Home runs afterwards so the saved count reflects the change.
            binding.bookmarkParentLayout.setOnClickListener {
                if (binding.bookmarkIcon.isSelected) {
                    binding.bookmarkIcon.isSelected = false
                    (activity as Home?)!!.realmController.removeBookmark(items)
                    binding.bookmarkIcon.setImageResource(R.drawable.bookmark_unselected)
                } else {
                    binding.bookmarkIcon.isSelected = true
                    (activity as Home?)!!.realmController.saveBookmark(items)
                    binding.bookmarkIcon.setImageResource(R.drawable.bookmark_selected)
                }

                val eventModelList = ArrayList<EventModel>()
                eventModelList.add(EventModel("User_type", userType))

                sendMoEngageEvent(activity as Home, "Article_detail_save", eventModelList)

                (activity as Home?)!!.setSavedCount()
            }
            // Both share actions pass the headline, post URL and id to ShareContent, then send an
            // event with the user type.
            val id = items?.id
            binding.whatsappParentLayout.setOnClickListener {
                ShareContent.shareWhatsapp(activity, items?.headline, items?.postUrl, id)

                val eventModelList = ArrayList<EventModel>()
                eventModelList.add(EventModel("User_type", userType))
                sendMoEngageEvent(activity as Home, "Article_detail_whatsapp_share", eventModelList)
            }
            binding.shareAllParentLayout.setOnClickListener {
                ShareContent.shareAll(activity, items?.headline, items?.postUrl, id)

                val eventModelList = ArrayList<EventModel>()
                eventModelList.add(EventModel("User_type", userType))
                sendMoEngageEvent(activity as Home, "Article_detail_all_share", eventModelList)
            }

            // The body WebView height is changed on this params object and then assigned back
            // below. Assigning layoutParams is what makes the view request a new layout; editing
            // the object alone would not apply the change.
            val layoutParams = binding.webViewBody.layoutParams

            // The premium blocker shows when the item is premium and the login flag is false. In
            // that case the body is cut to a fixed height of 1600 px and the live blog, mid ad and
            // bottom tags are hidden. Otherwise the body wraps its content and those views return.
            if (items?.is_premium == "yes" && !sharedPreferences.getBoolean("isConnected", false)) {
                layoutParams.height = 1600

                // Default Marathi texts for the premium blocker
                val evolokDefaultMessage = "या बातमीसह सर्व प्रीमियम कंटेंट वाचण्यासाठी साइन-इन करा"
                val evolokDefaultEmail = "ई-मेल द्या, नी साइन-अप करा"
                val evolokDefaultAlreadyAccount = "Already have an account? SignIn"

                // Read values from SharedPrefManager
                val evolok = SharedPrefManager.read("miscellaneousPremiumMessage", evolokDefaultMessage)
                val evolokEmail = SharedPrefManager.read("miscellaneousEmailMessage", evolokDefaultEmail)
                val evolokAlreadyAccount = SharedPrefManager.read("miscellaneousAlreadyAccount", evolokDefaultAlreadyAccount)

                // Set texts to UI elements
                if (evolok.isNotEmpty()) binding.evolokTV2.text = evolok
                if (evolokEmail.isNotEmpty()) binding.evolokTV3.text = evolokEmail

                // Split the "Already have an account? SignIn" string by "?" and update TextViews
                val accountSplit = evolokAlreadyAccount.split("?")
                // The sign-in prompt is split at "?". The two parts are written only when exactly
                // two result, so a text with no "?" or with several leaves both views at their
                // layout text.
                if (accountSplit.size == 2) {
                    val part1 = accountSplit[0].trim() // "Already have an account"
                    val part2 = accountSplit[1].trim() // "SignIn"

                    if (part1.isNotEmpty()) binding.evolokTV4.text = part1
                    if (part2.isNotEmpty()) binding.tvSignEvolok.text = " $part2"
                }

                binding.premiumBlockerLayout.visibility = View.VISIBLE
                binding.webViewLiveBlog.visibility = View.GONE
                binding.adViewMidFirst.visibility = View.GONE
                binding.tagLayoutBottom.visibility = View.GONE
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.premiumBlockerLayout.visibility = View.GONE
                binding.adViewMidFirst.visibility = View.VISIBLE
                binding.tagLayoutBottom.visibility = View.VISIBLE
            }

// Set the updated layout params
            binding.webViewBody.layoutParams = layoutParams

            // Both sign-in views start SignInActivity the same way, first writing the article id
            // to callbackFromSignInArticleId. A null id is written as the string "null".
            binding.loginEvolok.setOnClickListener {
                val intent = Intent(activity, SignInActivity::class.java)
                SharedPrefManager.write("callbackFromSignInArticleId", items?.id.toString())
                intent.putExtra("from", "premium_login")
                intent.putExtra("cat", "")
                intent.putExtra("storyUrl", items?.postUrl)
                (activity as Home?)!!.startActivity(intent)
            }
            binding.tvSignEvolok.setOnClickListener {
                val intent = Intent(activity, SignInActivity::class.java)
                SharedPrefManager.write("callbackFromSignInArticleId", items?.id.toString())
                intent.putExtra("from", "premium_login")
                intent.putExtra("cat", "")
                intent.putExtra("storyUrl", items?.postUrl)
                (activity as Home?)!!.startActivity(intent)
            }
            // The body is wrapped in a full HTML page whose stylesheet, text color and figure font
            // size depend on night mode. The "<=content=>" marker in the assembled template is
            // then replaced with body1. Night mode also gives the WebView a dark background to
            // match.
            var body1: String = items?.body1 ?: "";
            body1 = if (isDarkMode) {
                binding.webViewBody.setBackgroundColor(Color.parseColor("#222222"))
                ("<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" + "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" + "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" + "\tdisplay: block;\n" + "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" + "\tfont-size: 16px;\n" + "\tline-height: 20px;\n" + "\tfont-weight: 400;\n" + "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\">" + "<font color=\"white\">" + "<=content=>" + "</font></body></html>").replace("<=content=>", body1)
            } else {
                ("<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" + "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" + "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" + "\tdisplay: block;\n" + "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" + "\tfont-size: 14px;\n" + "\tline-height: 20px;\n" + "\tfont-weight: 400;\n" + "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\">" + "<font  color=\"black\">" + "<=content=>" + "</font></body></html>").replace("<=content=>", body1)
            }

            // JavaScript and DOM storage are enabled so the embed scripts in the page can run.
            // Cache and history are cleared and caching is turned off on every bind, so content is
            // loaded fresh. The WebView is made non-focusable so it does not take focus inside the
            // list.
            binding.webViewBody.settings.javaScriptEnabled = true
            binding.webViewBody.clearCache(true)
            binding.webViewBody.clearHistory()
            binding.webViewBody.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            binding.webViewBody.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.webViewBody.isFocusable = false
            binding.webViewBody.isFocusableInTouchMode = false
            binding.webViewBody.settings.domStorageEnabled = true
            binding.webViewBody.settings.defaultFontSize = fontSizeFinal
            binding.webViewBody.webViewClient = WebViewBodyClient(this@InfiniteAdapter, this)
            binding.webViewBody.loadDataWithBaseURL(body1)
            // For live blogs, only the first entry of liveBlogRoot.list is shown as a preview. An
            // empty or missing list leaves the live-blog views as they were.
            if (items != null && items.liveBlog == "yes") {

                val list = items.liveBlogRoot?.list
                if (list != null && list.size > 0) {
                    // Only the first live blog entry is shown as a preview
                    val first = list.indices.first
                    // The entry markup holds the time, heading, rendered content and share HTML.
                    // It is then wrapped in the live-blog feed container with a fixed welcome
                    // note.
                    var body = "" + "<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-newsdesk even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\"><div class=\"liveblog-entry-main\">" + "<div>" + "<div><span class=\"liveblog-meta-time\">" + list[first]!!.time_markup + "</span></div>" + "<div class=\"liveblog-entry-heading\">" + list[first]!!.heading + "</div>" + "<div class=\"liveblog-entry-content\">" + list[first]!!.render + "\n" + "\t</div>\n<div class=\"liveblog-entry-share\">" + getSocialShare(list[first]?.socialshare) + "</div></div></div></article>\n"
                    body = "\t<div class=\"wp-site-blocks\">\n" + "\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">$body" + "</div></div></div>\n" + "\t\t</div>\n"
                    // The two page variants differ only in stylesheet and text color; both load
                    // jQuery from the app assets.
                    val data = if (isDarkMode) {
                        "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_nightmode.css\"/>\n" + "<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" + "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:($fontSizeFinal" + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:($fontSizeFinal" + "4);}</style></head><body><font color=\"white\">" + body + "</font></body></html>"
                    } else {
                        "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_ls.css\"/>\n" + "<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" + "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" + "<style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:($fontSizeFinal" + "4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:($fontSizeFinal" + "4);}</style></head><body><font color=\"black\">" + body + "</font></body></html>"
                    }
                    binding.webViewLiveBlog.visibility = View.VISIBLE
                    binding.webViewLiveBlog.settings.javaScriptEnabled = true
                    binding.webViewLiveBlog.clearCache(true)
                    binding.webViewLiveBlog.clearHistory()
                    binding.webViewLiveBlog.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                    binding.webViewLiveBlog.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    binding.webViewLiveBlog.isClickable = false
                    // siteUrlTxt is used as the base URL, so relative links and assets in the
                    // entry resolve against that site.
                    binding.webViewLiveBlog.loadDataWithBaseURL(siteUrlTxt, data, "text/html", "UTF-8", "")
                    binding.continueReading.visibility = View.VISIBLE
                    binding.liveBlogShadow.visibility = View.VISIBLE

                    // The button text prefers infiniteScrollContinueReading when it is not blank.
                    // Otherwise it uses the continue_reading setting, whose default applies when
                    // that key is absent.
                    val continueReadingDefault = SharedPrefManager.read("infiniteScrollContinueReading", "")
                    val continueReadingSettings = SharedPrefManager.read("continue_reading", " वाचन सुरू ठेवा ")
                    val continueReading = if (continueReadingDefault?.isBlank() == true) null else continueReadingDefault
                    binding.continueReadingTxt.text = if (continueReading.isNullOrBlank()) continueReadingSettings else continueReading

                    // Debounced click that sends Article_Live with user type, mode and author on
                    // the UI thread. Any exception from sending is ignored.
                    binding.continueReading.clickWithDebounce {
                        activity!!.runOnUiThread {
                            try {
                                val eventModelList = ArrayList<EventModel>()
                                eventModelList.add(EventModel("User_type", userType))
                                eventModelList.add(EventModel("Mode", mode))
                                eventModelList.add(EventModel("Author", author))
                                sendMoEngageEvent(activity as Home?, "Article_Live", eventModelList)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            } else {
                // Non-live items hide all live-blog views, so a reused row does not keep an
                // earlier preview.
                binding.continueReading.visibility = View.GONE
                binding.liveBlogShadow.visibility = View.GONE
                binding.webViewLiveBlog.visibility = View.GONE
            }
            val tags = items?.tags

            // Tag chips are rebuilt from scratch each bind: removeAllViews first clears chips that
            // a reused holder added for an earlier article. Each chip stores its index in its tag,
            // so the listener can look the Tag back up in items.tags.
            if (items != null && tags != null && tags.isNotEmpty()) {
                binding.tagId.visibility = View.VISIBLE
                if (!tagTxt.isNullOrBlank()) binding.tagId.text = tagTxt
                binding.topicGroup.removeAllViews()
                for ((i, tag) in tags.withIndex()) {
                    val myView = LayoutInflater.from(activity).inflate(R.layout.item_tag_layout, null, false)
                    val chip = myView.findViewById<Chip>(R.id.chip)
                    chip.tag = i;
                    chip.text = tag?.name?.trim() ?: ""
                    // With a connection, the click sends a Story tags event with the stored user
                    // email (or ""). It then opens ArticleListFragment with tag_posts plus the
                    // trimmed slug and a trailing slash, so base plus "budget" gives base plus
                    // "budget/". A failed event send is ignored. Without a connection, a toast
                    // shows the configured no-internet text, or the string resource when none is
                    // set.
                    chip.setOnClickListener { view: View? ->
                        val isInternetPresent = AppUtilCommon.isInternetConnected(activity as Home)
                        if (isInternetPresent) {
                            try {
                                val userEmail = sharedPreferences.getString("user_email", "")

                                BaseActivity.sendEventGAFirebase(
                                    "Story tags",
                                    "User_ID",
                                    if (userEmail != "") userEmail.toString() else "",
                                    "Platform",
                                    "Android",
                                    "Device_type",
                                    if (AppUtil.isTablet(activity as Context?)) "Tablet" else "Phone"
                                )
                            } catch (e: java.lang.Exception) {
                            }

                            val index = (view as Chip).tag as Int
                            val name = items.tags[index]?.name ?: ""
                            val slug = items.tags[index]?.slug ?: ""

                            val url = SharedPrefManager.read("tag_posts", "")
                            val articleListFragment = ArticleListFragment()
                            val bundle = Bundle()
                            bundle.putString("title", name.trim())
                            bundle.putString("url", "$url${slug.trim()}/")
                            bundle.putString("topStoriesUrl", "")
                            bundle.putBoolean("header", true)
                            bundle.putString("from", "article")
                            bundle.putString("KEY_GA_KEY", "")
                            articleListFragment.arguments = bundle
                            (activity as Home?)!!.singleLoadFragment(articleListFragment, null)
                        } else {
                            val noInternet = SharedPrefManager.read("miscellaneousNoInternet", "")
                            val finalNoInternet = if (noInternet.isNullOrEmpty()) (activity as Home).getString(R.string.no_internet_connection)
                            else noInternet
                            showToast(finalNoInternet)
                        }
                    }
                    binding.topicGroup.addView(myView)
                }
            } else {
                binding.tagId.visibility = View.GONE
            }
            val userTypeFinal = userType

            // The mid ad follows the same rule as the top ad: it loads only for a non-blank post
            // URL and gets a fresh listener on each bind.
            val adRequestMidFirst: AdRequest? = items?.postUrl?.takeIf { !it.isBlank() }?.let {
                AdRequest.Builder().setContentUrl(it).build()
            }

            if (adRequestMidFirst != null) {
                adViewMidFirst.loadAd(adRequestMidFirst)
            }

            binding.adViewMidFirst.adListener = MidAdListener(this, userTypeFinal, items, this@InfiniteAdapter)


            // name joins every non-blank byline with ", ", whereas author keeps at most two, so
            // bylines A, B, C give "A, B, C" here.
            var name = ""
            if ((items != null) && (items.byline != null)) {
                items.byline?.forEachIndexed { index, byline ->
                    val bylineName = byline?.name
                    if (!bylineName.isNullOrBlank()) {
                        name = if (index == 0) bylineName else "$name, $bylineName"
                    }
                }
            }

            // The user-data push receives the id as text, the byline names, "article" for both
            // type values, the URL, section, slug, tag names joined by getTagNameTrack, and the
            // title.
            val tagNames = if (tags != null && tags.isNotEmpty()) getTagNameTrack(tags) else ""
            CaptureUserData.pushUaMob(
                activity,
                items?.id.toString(),
                name,
                "article",
                "article",
                items?.postUrl ?: "",
                items?.parentsection ?: "",
                items?.slug ?: "",
                tagNames,
                items?.title ?: ""
            )

            // The recommendation strip appears only on the first row, and its label is null when
            // no text is configured.
            if (position == 0) {
                binding.telmeDex.text = if (SharedPrefManager.read("infiniteScrollTelmeDex", "").isBlank())
                    null
                else
                    SharedPrefManager.read("infiniteScrollTelmeDex", "")

                // Entries are parsed from the telmeDexJson preference with Gson. The first entry
                // is dropped, and the strip shows only when more than one entry remains: 4 parsed
                // entries leave 3 and show, 2 leave 1 and hide. A null parse result hides the
                // container.
                val gson = Gson()
                val json = SharedPrefManager.read("telmeDexJson", "")
                val telmeDexResponse: TelmeDexResponse? = gson.fromJson(json, TelmeDexResponse::class.java)
                if (telmeDexResponse != null) {
                    if (telmeDexResponse.isNotEmpty()) {
                        telmeDexResponse.removeAt(0)
                        if (telmeDexResponse.size > 1) {
                            binding.telmeDexContainer.visibility = View.VISIBLE
                            val linearLayoutManager = LinearLayoutManager(SyncObjectServerFacade.getApplicationContext(), RecyclerView.HORIZONTAL, false)
                            binding.telmeDexRecyclerView.layoutManager = linearLayoutManager
                            // Item clicks go through a TelmeDexItemListener built on this adapter,
                            // and the list also receives the current article's id, URL and
                            // section.
                            val adapter = TelmeDexHorizontalRecyclerViewAdapter(TelmeDexItemListener(this@InfiniteAdapter))
                            adapter.setList(telmeDexResponse, items?.id.toString(), items?.postUrl, items?.parentsection)
                            binding.telmeDexRecyclerView.adapter = adapter
                        } else {
                            binding.telmeDexContainer.visibility = View.GONE
                        }
                    }
                } else {
                    binding.telmeDexContainer.visibility = View.GONE
                }
            } else {
                binding.telmeDexContainer.visibility = View.GONE
            }


            // At adapter position 9 the next-story line is hidden.
            if (position == 9) binding.linearLayoutNextLine.visibility = View.GONE

            // The next-story label is null when no text is configured.
            binding.textViewNext.text = if (SharedPrefManager.read("infiniteScrollNextStory", "").isBlank())
                null
            else
                SharedPrefManager.read("infiniteScrollNextStory", "")
        }

        /**
         * Destroys both banner ads; called from onViewRecycled. When the holder is bound again,
         * binds calls loadAd on the same views.
         */
        fun deActivateAds() {
            binding.adViewTopSticky.destroy()
            binding.adViewMidFirst.destroy()
        }

        /**
         * Runs after all the property initializers above, so ttsManager is set before any call to
         * binds.
         */
        init {
            ttsManager = TextToSpeechManager.getInstance()
        }
    }

    /**
     * The recycled holder's ads are destroyed before RecyclerView reuses it for another position.
     */
    override fun onViewRecycled(holder: NewsViewHolder) {
        super.onViewRecycled(holder)
        holder.deActivateAds()
    }

    /**
     * Callback contract passed to the constructor. textToSpeechFun receives the item plus the text
     * and image views to update for a voice action. telmeDexItemFun receives the clicked
     * recommendation's id, algorithm name, URL and position, along with the current article's id,
     * URL and section.
     */
    interface OnItemVoiceListener {
        fun textToSpeechFun(
            items: Item,
            textView: TextView,
            position: Int?,
            imageView: ImageView
        )

        fun telmeDexItemFun(
            articleId: String,
            algoName: String,
            currentArticleStoryId: String,
            clickArticleUrl: String,
            position: Int,
            readOutPostUrl: String,
            readOutParentSection: String
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        // Each holder gets its own inflated binding, not attached to the parent; RecyclerView adds
        // the view itself.
        val binding = ArticleDetailPagingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // With paging, getItem returns null for a position not yet loaded. Such a row is not bound
        // and keeps whatever it showed before.
        val item = getItem(position)
        if (item != null) {
            holder.binds(item, position)
        }
    }

    /**
     * timestamp is in seconds and is multiplied by 1000 because Date takes milliseconds. The
     * pattern gives the abbreviated month, two-digit day, year, and 12-hour time with an AM/PM
     * marker, in the device's default locale. A new SimpleDateFormat is created on each call.
     */
    fun convertTimestampToFormattedDate(timestamp: Long): String {
        val date = Date(timestamp * 1000)
        val dtf = SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.getDefault())
        return dtf.format(date)
    }

    /**
     * Opens a URL inside the app when a story id can be found in it; otherwise it goes to the
     * in-app web screen or an external app. A null or empty URL does nothing.
     */
    fun linkClickedHandling(activity: Activity?, url: String?, siteUrl: String?) {
        if (url != null) {
            if (url != "") {
                val bundle = Bundle()

                // The story id is a 6 to 9 digit number somewhere in the url
                var artId: String? = ""
                val index1 = url.lastIndexOf("-")
                // Takes the text after the last hyphen without a trailing slash. For example,
                // "…/some-title-1234567/" gives "1234567". With no hyphen, lastIndexOf returns -1,
                // so the slice starts at index 0.
                val id = url.substring(index1 + 1, if (url.endsWith("/")) url.length - 1 else url.length)

                // If the text after the last hyphen is not a number longer than five characters,
                // the URL is split on commas, spaces, hyphens, dots and slashes, and the last
                // numeric token longer than five characters wins. For
                // "/photos/city-gallery-123456789.html", the first step gives "123456789.html" and
                // the split gives "123456789". If nothing fits, the last run of 6 to 9 digits
                // anywhere in the URL is taken; otherwise artGetId keeps its earlier value.
                artId = if (!(id.length > 5 && AppUtil.isNumeric(id))) {
                    val split: List<String> = url.split("[, -./]+".toRegex())
                    var artGetId: String? = id
                    for (s in split.dropLastWhile { it.isEmpty() }) {
                        if (s.length > 5 && AppUtil.isNumeric(s)) {
                            artGetId = s
                        }
                    }

                    if (!(artGetId!!.length > 5 && AppUtil.isNumeric(artGetId))) {
                        val p = Pattern.compile("\\d+")
                        val m = p.matcher(url)
                        while (m.find()) {
                            val x = m.group()
                            if (x.length in 6..9) {
                                artGetId = x
                            }
                        }
                        artGetId
                    } else {
                        artGetId
                    }
                } else {
                    id
                }

                // The content type is chosen from path segments in this order: audio or podcast,
                // then videos or news-video, then photos or picture-gallery. Anything else counts
                // as an article.
                val detailType = if (url.contains("/audio/") || url.contains("/podcast/")) "audio"
                else if (url.contains("/videos/") || url.contains("/news-video/")) "video"
                else if (url.contains("/photos/") || url.contains("/picture-gallery/")) "photo"
                else "article"

                // Only an id of 6 to 9 digits opens an in-app screen. Articles open
                // SingleArticleDetailFragment; photos and videos both open PhotoDetailFragment
                // with post_type set to match; audio starts MyPodcast. Any exception while opening
                // falls back to a system ACTION_VIEW intent for the URL.
                if (artId!!.isNotEmpty() && artId.length > 5 && artId.length < 10 && AppUtil.isNumeric(artId)) {
                    try {
                        when (detailType) {
                            "article" -> {
                                val singleArticleDetailFragment: Fragment = SingleArticleDetailFragment()
                                bundle.putString("post_id", artId)
                                bundle.putString("post_type", "article")
                                bundle.putString("KEY_GA_SOURCE", "article")
                                singleArticleDetailFragment.arguments = bundle
                                (activity as Home?)!!.singleLoadFragment(singleArticleDetailFragment, null)
                            }

                            "photo" -> {
                                val photoDetailFragment: Fragment = PhotoDetailFragment()
                                bundle.putString("post_id", artId)
                                bundle.putString("post_type", "photo")
                                bundle.putString("from", "article")
                                photoDetailFragment.arguments = bundle
                                (activity as Home?)!!.singleLoadFragment(photoDetailFragment, null)
                            }

                            "video" -> {
                                val photoDetailFragment: Fragment = PhotoDetailFragment()
                                bundle.putString("post_id", artId)
                                bundle.putString("post_type", "video")
                                bundle.putString("from", "article")
                                photoDetailFragment.arguments = bundle
                                (activity as Home?)!!.singleLoadFragment(photoDetailFragment, null)
                            }

                            "audio" -> {
                                val listenIntent = Intent(activity, MyPodcast::class.java)
                                listenIntent.putExtra("id", artId)
                                listenIntent.putExtra("from", "article")
                                listenIntent.putExtra("source", "article")
                                if (activity != null) activity.startActivity(listenIntent)
                            }

                            else -> {
                                val webViewFragment: Fragment = WebviewFragment()
                                bundle.putString("url", url)
                                bundle.putString("cat", "")
                                webViewFragment.arguments = bundle
                                (activity as Home?)!!.loadFragment(webViewFragment, null)
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        if (activity != null) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                } else if (url.startsWith(siteUrl!!)) {
                    // Reached when no usable id was found. URLs that start with siteUrl open in
                    // the in-app WebviewFragment; all others go to an external ACTION_VIEW intent.
                    val webViewFragment: Fragment = WebviewFragment()
                    bundle.putString("url", url)
                    bundle.putString("cat", "")
                    webViewFragment.arguments = bundle
                    (activity as Home?)!!.loadFragment(webViewFragment, null)
                } else {
                    if (activity != null)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

                }
            }
        }
    }

    /**
     * Joins tag names with " , ", so tags A and B give "A , B" and a single tag gives its name
     * alone.
     */
    private fun getTagNameTrack(tags: List<Tag?>): String {
        var tagString = ""
        val tagCount = tags.size
        for (i in 0 until tagCount) {
            tagString = if (i == 0) tags[i]!!.name else "$tagString , ${tags[i]!!.name}"
        }
        return tagString
    }

    /**
     * Shows a short toast, using the adapter's activity as context.
     */
    fun showToast(msg: String) {
        Toast.makeText(activity as Home?, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Turns a null share snippet into "" so it can be concatenated into the live-blog HTML.
     */
    private fun getSocialShare(socialshare: String?): String {
        return if (socialshare == null) "" else socialshare
    }

    /**
     * Both checks compare only Item ids.
     */
    class Diff : DiffUtil.ItemCallback<Item>() {

        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Because contents count as equal whenever ids match, DiffUtil does not rebind an item
         * whose id is unchanged, even when its other fields differ.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
