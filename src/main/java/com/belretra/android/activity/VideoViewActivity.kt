/*
 * Shows one video article from a list passed in the launching intent, using either a YouTube
 * player view or a WebView that renders the article's embed markup. onCreate reads the intent
 * extras, logs the open event and calls showVideo. showVideo fills the text views, applies the
 * premium gate, picks the player, and reports the view to several trackers and ad slots. The
 * fields oEmbedVideoId, autoPlay and oYouTubePlayer are shared by showVideo, the player's onReady
 * callbacks and the lifecycle methods, which read autoPlay at the moment the player becomes ready
 * or the activity resumes. Login state always comes from the bearer token in the login_credential
 * preferences.
 */
package com.belretra.android.activity

import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.chartbeat.androidsdk.Tracker
import com.belretra.android.BelretraApp
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.model.Item
import com.belretra.android.utility.SharedPrefManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import app.binding.ActivityVideoBinding
import app.dialogs.BottomLoginDialogFragment
import app.analytics.Analytics
import tracking.AnalyticsTracker
import app.ads.AdsHelper
import app.ads.AppConfigLoader
import app.ads.ShareUtils
import app.ads.UserTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideoBinding
    /**
     * Set only inside an onReady callback and cleared in onDestroy, so pause and play calls made
     * before the player is ready or after destroy do nothing.
     */
    private var oYouTubePlayer: YouTubePlayer? = null
    /**
     * Index from the intent extra; it is ignored when the list holds exactly one article.
     */
    private var position = 0
    private var source = ""
    private var section = ""
    /**
     * Raw video value of the current article, which the WebView branch rewrites before loading.
     */
    private var videoId: String = ""
    private var articles: List<Item> = emptyList()
    private var userType = "Not logged in"
    private var mode = "Day Mode"
    /**
     * Recomputed by the premium gate in showVideo and on every onResume, and read by the onReady
     * callbacks only when they fire.
     */
    private var autoPlay = true               // start as true
    /**
     * Identifier handed to the YouTube player; when it is blank, showVideo uses the WebView
     * instead.
     */
    private var oEmbedVideoId: String = ""
    /**
     * Only the exact string "yes" marks the article as premium.
     */
    private var isPremium: String = ""
    /**
     * Becomes true only when a player set up by initPlayer reports ready; until then every onStart
     * calls initPlayer again.
     */
    private var playerInitialized = false
    private lateinit var spLogin: SharedPreferences
    /**
     * Shared fragment tag that lets showLoginDialog find a dialog that is already shown.
     */
    private val dialogTag = "BottomLoginDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applies the saved night-mode flag app-wide; the same flag later sets the Mode label sent
        // with analytics.
        val nm = SharedPrefManager.read("setting_night_mode", false)
        AppCompatDelegate.setDefaultNightMode(
            if (nm) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        if (SharedPrefManager.read("setting_night_mode", false)) mode = "Night"

        // Must be assigned before getBearerToken runs on the next line, because spLogin is
        // lateinit.
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE)

        userType = if (getBearerToken().isNotEmpty()) "Logged in" else "Not logged in"
        mode = if (nm) "Night" else "Day Mode"

        binding.ivBack.setOnClickListener { onBackClick(it) }

        try {
            position = intent.getIntExtra("position", 0)
            source = intent.getStringExtra("source") ?: ""
            section = intent.getStringExtra("section") ?: ""
            // A missing extra yields an empty list, and showVideo then finds no article at any
            // index.
            articles = intent.getParcelableArrayListExtra<Item>("article_list") ?: emptyList()

            // Analytics start
            val profile: MutableList<EventModel> = ArrayList()
            profile.add(EventModel("User_type", userType))
            profile.add(EventModel("Section", section))
            profile.add(EventModel("Author", ""))
            profile.add(EventModel("Place", source))
            profile.add(EventModel("Mode", mode))
            Analytics.logEvent(applicationContext, "Article_open", profile)
            val mTracker = (application as BelretraApp).getTracker()
            mTracker.setScreenName("VideoView Screen")
            mTracker.send(ScreenViewBuilder().build())
            // With a single article the intent position is ignored, so position 3 with a one-item
            // list still shows index 0.
            if (articles.size == 1)
                showVideo(0)
            else
                showVideo(position)
        } catch (e: Exception) {
            // Any failure here, including from the analytics calls, is only printed, leaving the
            // screen with whatever was already bound.
            e.printStackTrace()
        }

        // Runs after showVideo, so a restored id and autoPlay replace the values showVideo just
        // computed; the player reads them later in onReady.
        if (savedInstanceState != null) {
            oEmbedVideoId = savedInstanceState.getString("videoId", "")
            autoPlay = savedInstanceState.getBoolean("autoPlay", true)
        }
    }

    private fun onBackClick(view: View) {
        closeActivity()
    }

    /**
     * Missing article fields are passed as empty strings; the view argument is not used.
     */
    private fun shareItem(position: Int, view: View) {
        ShareUtils.share(
            this,
            articles.getOrNull(position)?.headline ?: "",
            articles.getOrNull(position)?.postUrl ?: "",
            articles.getOrNull(position)?.videoId ?: ""
        )
    }

    private fun closeActivity() {
        finish()
        // Zero animation resources suppress the exit transition.
        overridePendingTransition(0, 0)
    }

    private fun getBearerToken(): String =
        spLogin.getString("bearer_token", "") ?: ""

    /**
     * timestamp is in seconds and is scaled to milliseconds, so 90 becomes 90000; month names
     * follow the device locale.
     */
    private fun formatDate(timestamp: Long): String =
        SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.getDefault()).format(Date(timestamp * 1000))

    private fun showVideo(positionLocal: Int) {
        try {
            videoId = articles.getOrNull(positionLocal)?.videoId ?: ""
            // A null result from AppConfigLoader.getYoutubeId becomes empty, which selects the
            // WebView branch below.
            oEmbedVideoId = AppConfigLoader.getYoutubeId(videoId) ?: ""

            binding.title.text = articles.getOrNull(positionLocal)?.headline ?: ""
            binding.description.text = articles.getOrNull(positionLocal)?.introduction ?: ""
            binding.updateText.text =
                "Updated: " + articles.getOrNull(positionLocal)?.let { formatDate(it.updationdate) }

            // The listener captures this call's index, so sharing refers to the article shown by
            // this call.
            binding.ivShare.setOnClickListener { shareItem(positionLocal, it) }

            // Premium gate
            isPremium = articles.getOrNull(positionLocal)?.is_premium ?: ""
            val premium = isPremium == "yes"

            // A premium article without a bearer token disables autoplay and asks for login; every
            // other case enables autoplay and labels the user as logged in, including a guest on a
            // free article.
            if (premium && getBearerToken().isEmpty()) {
                // Premium & guest: no auto-play until login
                autoPlay = false
                userType = "Not logged in"
                showLoginDialog()
            } else {
                autoPlay = true
                userType = "Logged in"
            }

            if (!oEmbedVideoId.isBlank() && oEmbedVideoId.isNotEmpty()) {
                binding.videoView.visibility = View.GONE
                binding.youtubePlayer.visibility = View.VISIBLE
                // Registering the view as a lifecycle observer lets the player library follow the
                // activity lifecycle.
                lifecycle.addObserver(binding.youtubePlayer)

                binding.youtubePlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        oYouTubePlayer = youTubePlayer
                        // The pause right after loadVideo keeps the video stopped unless autoPlay
                        // is true when the player becomes ready.
                        youTubePlayer.loadVideo(oEmbedVideoId, 0f)
                        youTubePlayer.pause()
                        if (autoPlay) youTubePlayer.play()
                    }
                })

            } else {
                binding.youtubePlayer.visibility = View.GONE
                binding.videoView.visibility = View.VISIBLE
                // Turns a watch-page address into the embed form so an iframe can show it.
                if (videoId.contains("youtube.com/watch?v="))
                    videoId = videoId.replace("youtube.com/watch?v=", "youtube.com/embed/")

                // The video string goes into the page body unchanged, so it is expected to be
                // iframe markup; the style stretches any iframe to full width.
                val vData = "<html><head><style> iframe{width:100%; height:auto} </style></head><body style=\"margin: 0; padding: 0;\">$videoId</body></html>"
                binding.videoView.settings.pluginState = WebSettings.PluginState.ON
                // JavaScript is enabled so that embedded players can run inside the WebView.
                binding.videoView.settings.javaScriptEnabled = true
                binding.videoView.loadDataWithBaseURL("", vData, "text/html", "UTF-8", "")
            }

            try {
                // Wrapped on its own so a failure here does not skip the Tracker, UserTracker and
                // ad steps below.
                AnalyticsTracker.trackArticleView(
                    this,
                    "$source:Videos",
                    section,
                    articles.getOrNull(positionLocal)?.parentsection ?: "",
                    articles.getOrNull(positionLocal)?.id.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (articles != null) {
                // Section, author and view are sent to the Tracker only when the article has the
                // matching fields.
                if (articles.getOrNull(positionLocal)?.parentsection != null)
                    Tracker.setSections(articles.getOrNull(positionLocal)?.parentsection ?: "")

                if (articles.getOrNull(positionLocal)?.byline?.getOrNull(0) != null) {
                    val bylineName = articles.getOrNull(positionLocal)?.byline?.getOrNull(0)?.name
                    if (bylineName != null)
                        Tracker.setAuthors(articles.getOrNull(positionLocal)?.byline?.getOrNull(0)?.name ?: "")
                }

                if (articles.getOrNull(positionLocal)?.postUrl != null) {
                    if (articles.getOrNull(positionLocal)?.title != null)
                        Tracker.trackView(
                            this,
                            articles.getOrNull(positionLocal)?.postUrl ?: "",
                            articles.getOrNull(positionLocal)?.title ?: ""
                        )
                }
            }

            // Calling toString on an absent article or a null id gives the text "null", so the "0"
            // fallback covers only an empty id string.
            val contentId: String = articles.getOrNull(positionLocal)?.id.toString().ifEmpty { "0" }
            // Joins every byline name with commas, using an empty name for null ones; when there
            // is no article, the result is an empty string.
            val author: String =
                articles.getOrNull(positionLocal)?.byline?.joinToString(",") { b -> b.name ?: "" } ?: ""

            UserTracker.trackTelmeDex(
                this@VideoViewActivity,
                contentId,
                author,
                "$source:Videos",
                "videos",
                articles.getOrNull(positionLocal)?.postUrl ?: "",
                articles.getOrNull(positionLocal)?.all_sections ?: "videos",
                "",
                "",
                articles.getOrNull(positionLocal)?.title ?: ""
            )

            // The top and bottom sticky ads use the videos section values at indexes 0 and 3.
            AdsHelper.loadStickyAdManagerView(this, binding.adView.root,
                AdsHelper.getSectionAdValue("videos", 0))
            AdsHelper.loadStickyAdManagerView(this, binding.adViewBottom.root,
                AdsHelper.getSectionAdValue("videos", 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initPlayer() {
        // Called from onStart while playerInitialized is false, and each call registers another
        // ready listener on the same view.
        lifecycle.addObserver(binding.youtubePlayer)
        binding.youtubePlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                oYouTubePlayer = youTubePlayer
                oYouTubePlayer?.loadVideo(oEmbedVideoId, 0f)
                oYouTubePlayer?.pause()
                if (autoPlay) oYouTubePlayer?.play()
                playerInitialized = true
            }
        })
    }

    private fun showLoginDialog() {
        val fm = supportFragmentManager
        // The tag lookup keeps a single login dialog on screen when both showVideo and onResume
        // ask for one.
        if (fm.findFragmentByTag(dialogTag) == null) {
            BottomLoginDialogFragment.newInstance("video")
                .show(fm, dialogTag)
        }
    }

    private fun pausePlayer() {
        oYouTubePlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Re-check the premium gate on every return
        val token = spLogin.getString("bearer_token", getBearerToken()) ?: getBearerToken()
        // Autoplay now follows login alone, so a guest on a free article gets false and the player
        // is not resumed.
        autoPlay = token.isNotEmpty()
        if (isPremium == "yes" && token.isEmpty()) {
            showLoginDialog()
        } else if (autoPlay) {
            oYouTubePlayer?.play()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the two values that onCreate restores after showVideo.
        outState.putString("videoId", oEmbedVideoId)
        outState.putBoolean("autoPlay", autoPlay)
    }

    override fun onStart() {
        super.onStart()
        if (!playerInitialized) initPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pausing in both onPause and onStop goes through the nullable player, so either call does
        // nothing when no player is ready.
        pausePlayer()
    }

    override fun onStop() {
        super.onStop()
        pausePlayer()
    }

    override fun onDestroy() {
        // The player is paused and dropped before super.onDestroy, so later calls through
        // oYouTubePlayer do nothing.
        oYouTubePlayer?.pause()
        oYouTubePlayer = null
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // A released back key closes the activity without the exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) closeActivity()
        return super.onKeyDown(keyCode, event)
    }
}
