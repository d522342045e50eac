/*
 * Shows a single web story, whose address comes from the launching intent, in a WebView with a
 * back button and a progress bar that hides when the page finishes. A stored bearer token decides
 * whether the user counts as logged in, and that label is attached to the analytics events. Taps
 * on links never navigate this WebView. A link to another web story restarts this activity with
 * the new address, and any other link goes to an external app. A page view is tracked once loading
 * has been started.
 */
package com.belretra.android.activity

import tracking.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityWebStoriesBinding
import com.belretra.android.R
import androidx.core.content.ContextCompat
import app.ads.UserTracker

class WebStoriesActivity : AppCompatActivity() {
    /**
     * Stays empty when the intent has no "WebStoriesUrl" extra.
     */
    private var storyUrl = ""
    val deviceType = "Phone"
    /**
     * Set only in onCreate, so every analytics event from this screen carries the login state read
     * at creation.
     */
    var userType = "Not logged in"
        private set
    private var preferences: SharedPreferences? = null
    private lateinit var binding: ActivityWebStoriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            storyUrl = intent.getStringExtra("WebStoriesUrl") ?: ""
        }

        preferences = getSharedPreferences("login_credential", MODE_PRIVATE)
        // A missing preferences file or key gives an empty string, so the user counts as not
        // logged in; only emptiness is checked, not the token's content.
        val bearerToken = preferences?.getString("bearer_token", "") ?: ""
        if (bearerToken.isNotEmpty()) {
            userType = "Logged in"
        }

        binding.ivBack.setOnClickListener {
            finish()
            // Passing 0 for both animations removes the exit transition after finish.
            overridePendingTransition(0, 0)
        }

        // Hidden again only in onPageFinished.
        binding.progressBar.visibility = View.VISIBLE
        val transparentColor = ContextCompat.getColor(this, R.color.white_belretra)
        binding.webStories.setBackgroundColor(transparentColor)

        binding.webStories.settings.apply {
            javaScriptEnabled = true
            // Together with clearCache below, this makes each story load from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            useWideViewPort = true
            setSaveFormData(true)
        }
        binding.webStories.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        binding.webStories.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true cancels the navigation, so an empty link does nothing.
                if (url.isEmpty()) return true

                // A new instance is started and this one finished, so going from story A to B to C
                // leaves a single WebStoriesActivity on the back stack.
                if (url.startsWith("https://www.news-portal.example/web-stories/")) {
                    val intent1 = Intent(applicationContext, WebStoriesActivity::class.java)
                    intent1.putExtra("WebStoriesUrl", url)
                    startActivity(intent1)
                    finish()
                    try {
                        AnalyticsTracker.logEvent("Webstories Next story",
                            "User_type", userType,
                            "Platform", "Android",
                            "Device_type", deviceType)
                    } catch (e: Exception) {
                        // Analytics failures are ignored
                    }
                } else {
                    // Any other link is handed to whichever app handles ACTION_VIEW for it.
                    val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        startActivity(intent1)
                    } catch (e: ActivityNotFoundException) {
                        // With no app to open the link, the tap is swallowed and no share event is
                        // logged.
                        return true
                    }
                    try {
                        AnalyticsTracker.logEvent("Webstoies Share",
                            "User_type", userType,
                            "Platform", "Android",
                            "Device_type", deviceType)
                    } catch (e: Exception) {
                        // Analytics failures are ignored
                    }
                }
                return true
            }
        }

        binding.webStories.clearCache(true)
        binding.webStories.loadUrl(storyUrl)

        UserTracker.trackPageView(this, "0", "", "", "webstories", storyUrl, "webstories", "", "", "")
    }
}
