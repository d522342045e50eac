/*
 * Opens a page from the "url" extra in a WebView and sends an access-key header with each load
 * that loadPage makes. When a link on the site is tapped, AppConfigLoader extracts the post id and
 * type. Supported types open a native screen, either Home with fragment arguments or MyPodcast.
 * Other site links reload in this WebView through loadPage. Links off the site go to an external
 * app. Both the back button and the back key close the activity without an animation.
 */
package com.belretra.android.activity

import tracking.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.articledetail.ArticleDetailFragment
import app.binding.ActivityWebviewBinding
import androidx.core.os.bundleOf
import com.belretra.android.audio.view.MyPodcast
import com.belretra.android.utility.SharedPrefManager
import java.util.HashMap
import java.util.Locale
import app.epaper.MediaDetailFragment
import app.ads.AppConfigLoader

class WebViewActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityWebviewBinding
    private var activityContext: Context? = null
    private var url: String = ""
    /**
     * Filled from the "cat" extra; used only to decide whether the screen is logged.
     */
    private var category: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        activityContext = this
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            closeActivity()
        }

        intent?.let {
            url = it.getStringExtra("url") ?: ""
            category = it.getStringExtra("cat") ?: ""
        }

        // Exact, case-sensitive match, so these two categories are never logged as a screen.
        if (category != "Terms and Conditions" && category != "Privacy Policy") {
            AnalyticsTracker.logScreen(this, "Webview", null, category, null)
        }

        // Built once and captured by the WebViewClient, so the first load and every later in-app
        // reload send the same key value read here.
        val header = HashMap<String, String>().apply {
            put("X-ACCESS-KEY", SharedPrefManager.read("web_header_key", ""))
        }

        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        
        binding.webView.settings.apply {
            javaScriptEnabled = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            // loadPage clears the cache before each load, so this mode seldom finds a cached copy.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            setDomStorageEnabled(true)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            setUseWideViewPort(true)
            setSavePassword(true)
            setSaveFormData(true)
            setEnableSmoothTransition(true)
        }
        
        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Site links of supported post types open in-app; other site links load here, the rest go to the browser
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
                try {
                    // Shown before the decision; the supported-type branch hides it at once, while
                    // pages loaded here hide it in onPageFinished.
                    binding.progressBar.visibility = View.VISIBLE
                    
                    if (urlString.startsWith("https://www.news-portal.example/")) {
                        // The id may be null, and for audio it falls back to "0" below.
                        val id = AppConfigLoader.getPostId(urlString)
                        val postType = AppConfigLoader.getPostType(urlString)
                        
                        if (AppConfigLoader.isSupportedPostType(postType, id)) {
                            binding.progressBar.visibility = View.GONE
                            
                            val bundle = bundleOf(
                                "post_id" to id,
                                "post_type" to postType,
                                "from" to "Dynamic article"
                            )

                            // Compared in lowercase, so "Video" and "video" match; a supported
                            // type outside these four starts nothing.
                            when (postType.lowercase(Locale.getDefault())) {
                                "audio" -> openPodcast(id ?: "0")
                                "article" -> openArticleFragment(bundle)
                                "video" -> showVideoFragment(bundle)
                                "photo" -> showMediaFragment(bundle)
                            }
                        } else {
                            // A site link with an unsupported type stays in this WebView and gets
                            // the header and the webview flag.
                            loadPage(view, urlString, header)
                        }
                    } else {
                        // If no app can open the link, the exception is caught by the surrounding
                        // catch.
                        openInBrowser(urlString)
                    }
                } catch (e: Exception) {
                    // Exceptions are ignored
                }
                // Returning true in every case means the WebView never follows a link on its own;
                // pages load only through loadPage.
                return true
            }
        }

        binding.progressBar.visibility = View.VISIBLE
        binding.webView.clearCache(true)
        // The initial load goes through the same URL rewriting as reloads.
        loadPage(binding.webView, url, header)
    }

    // Appends the webview flag; URLs ending in "/" also get a random query token
    private fun loadPage(view: WebView, linkURL: String, header: Map<String, String>) {
        var url = "$linkURL${if (linkURL.contains("?")) "&" else "?"}webview=true"
        
        if (url.contains("/?webview=true")) {
            val alphaNumericString = AppConfigLoader.randomAlphanumeric(5)
            url = url.replace(
                "/?webview=true",
                "/?$alphaNumericString&webview=true"
            )
        }
        
        view.clearCache(true)
        view.loadUrl(url, header)
    }

    /**
     * The fragment only carries the bundle; its arguments are copied into the Home intent with
     * "from" set to "splash" and CLEAR_TOP.
     */
    private fun showMediaFragment(b: Bundle) {
        val mediaDetailFragment = MediaDetailFragment().apply {
            arguments = b
        }
        startActivity(Intent(this, Home::class.java).putExtras(mediaDetailFragment.requireArguments()).putExtra("from", "splash").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    private fun closeActivity() {
        finish()
        overridePendingTransition(0, 0)
    }

    private fun openArticleFragment(bundle: Bundle) {
        try {
            val articleDetailFragment = ArticleDetailFragment().apply {
                // This writes into the bundle built in shouldOverrideUrlLoading, so the added key
                // travels with the intent.
                bundle.putString("KEY_GA_SOURCE", "Webview article")
                arguments = bundle
            }
            startActivity(Intent(this, Home::class.java).putExtras(articleDetailFragment.requireArguments()).putExtra("from", "splash").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } catch (exception: Exception) {
            // Exceptions are ignored
        }
    }

    private fun showVideoFragment(bundle: Bundle) {
        try {
            val videoDetailFragment = MediaDetailFragment().apply {
                bundle.putString("KEY_GA_SOURCE", "Webview video")
                bundle.putString("KEY_GA_SECTION", "Webview video")
                arguments = bundle
            }
            startActivity(Intent(this, Home::class.java).putExtras(videoDetailFragment.requireArguments()).putExtra("from", "splash").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } catch (exception: Exception) {
            // Exceptions are ignored
        }
    }

    /**
     * Receives "0" when no post id was found.
     */
    private fun openPodcast(id: String) {
        try {
            val intent = Intent(this, MyPodcast::class.java)
                .putExtra("id", id)
                .putExtra("from", "Dynamic article")
                .putExtra("source", "Dynamic article")
            startActivity(intent)
        } catch (e: Exception) {
            // Exceptions are ignored
        }
    }

    private fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
    }

    /**
     * Releasing the back key closes the activity without an animation.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity()
        }
        return super.onKeyDown(keyCode, event)
    }
}
