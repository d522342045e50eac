/*
 * Shows an e-paper site in a WebView with the host activity's toolbar and bottom navigation
 * hidden, and saves files the page offers through a system save dialog. onViewCreated builds the
 * WebView and its clients, reads the base URL from SharedPrefManager, then stores the saved bearer
 * token as cookies and loads the page. handleUri sends mailto, intent and whatsapp links and two
 * share-link prefixes to other apps. A download passes from the WebView listener through
 * startDownload, which keeps the URL and MIME type in fields, to the document picker, then
 * onFilePicked and downloadFileToUri, which copies the HTTP response into the chosen URI on the IO
 * dispatcher.
 */
package app.epaper

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.binding.SummitEpaperBinding

import com.belretra.android.activity.Home
import com.belretra.android.utility.SharedPrefManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.net.URL

import java.util.Locale

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class EPaperFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: SummitEpaperBinding? = null
    private var webView: WebView? = null
    /**
     * Assigned in onViewCreated before setAuthCookies reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ePaperUrl: String
    private var firstLoad: Boolean = true
    /**
     * Used as the domain attribute of both cookies written in setAuthCookies.
     */
    private var cookieDomain = "epaper.news.example"

    /**
     * These two fields carry the pending download from startDownload to onFilePicked, because the
     * CreateDocument contract returns only a Uri; a second download started before the picker
     * returns overwrites them.
     */
    private var mimeType: String = ""
    private var downloadUrl: String = ""

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and CoroutineErrorHandler
     * logs anything uncaught; the scope lives until onDestroy, not just the view.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineErrorHandler())

    /**
     * Registered in a property initializer so registration happens before the fragment is created;
     * launch takes the suggested file name.
     */
    private val filePicker = registerForActivityResult(
        ActivityResultContracts.CreateDocument()
    ) { uri -> onFilePicked(uri) }


    /**
     * Goes back one history step if there is one and always hides the back frame; onPageFinished
     * shows it again when the new URL contains "/image/".
     */
    private fun onBackClick(view: View) {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        }
        requireBinding().webViewBackFrame.visibility = View.GONE
    }

    private fun onCloseClick(view: View) {
        // Popping the fragment runs onDestroyView, which tears down the WebView and asks Home to
        // restore its chrome.
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        // The WebView can still call back after detachment, and startDownload relies on
        // requireBinding and requireContext, which would throw.
        if (isAdded) {
            startDownload(url, contentDisposition, mimetype)
        }
    }

    private fun onFilePicked(uri: Uri?) {
        // A null uri arrives when the user dismisses the save dialog.
        if (uri != null) {
            downloadFileToUri(uri, mimeType, downloadUrl)
        } else {
            Toast.makeText(requireContext(), "Failed to get file location", Toast.LENGTH_SHORT).show()
        }
    }

    private fun downloadFileToUri(uri: Uri, mimeType: String, downloadUrl: String) {
        // Captures the context on the main thread so the coroutine never calls requireContext;
        // returns without effect when the fragment is detached.
        val context = context ?: return
        coroutineScope.launch(Dispatchers.IO) {
            try {
                if (!isAdded) {
                    withContext(Dispatchers.Main) { Log.e("Download Error", "Fragment is not attached") }
                    return@launch
                }
                // openOutputStream can return null; throwing sends that case to the catch, which
                // shows the failure toast.
                val outputStream = context.contentResolver.openOutputStream(uri)
                    ?: throw IllegalArgumentException("Unable to open output stream for URI: $uri")
                // use closes the output stream even when the copy throws.
                outputStream.use { outStream ->
                    val url = URL(downloadUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Referer", "https://newsapp.vendor.example")
                    connection.setRequestProperty(
                        "User-Agent",
                        "Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3"
                    )
                    connection.connectTimeout = 10000
                    connection.readTimeout = 10000
                    connection.connect()
                    // The progress bar appears only after connect succeeds; the catch block hides
                    // it again on failure.
                    withContext(Dispatchers.Main) { binding?.progressBar?.visibility = View.VISIBLE }
                    // copyTo streams in buffered chunks until end of input; an error HTTP status
                    // makes inputStream throw, which lands in the catch.
                    connection.inputStream.use { inputStream -> inputStream.copyTo(outStream) }

                    connection.disconnect()
                }
                // UI is touched only on Main and only while the view exists, since binding is null
                // after onDestroyView.
                withContext(Dispatchers.Main) {
                    if (isAdded && binding != null) {
                        Toast.makeText(context, "Download complete", Toast.LENGTH_SHORT).show()
                        binding?.progressBar?.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (isAdded && binding != null) {
                        Toast.makeText(context, "Download failed: ${e.message}", Toast.LENGTH_SHORT).show()
                        binding?.progressBar?.visibility = View.GONE
                    }
                }
                Log.e("Download Error", "Error downloading file: ", e)
            }
        }
    }

    private fun extractFileName(contentDisposition: String): String {
        // Example: "attachment; filename=page1.pdf" gives "page1.pdf", and a header without
        // "filename=" gives "unknown_file"; any quotes after the equals sign are kept.
        return contentDisposition.split("filename=").getOrNull(1) ?: "unknown_file"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = SummitEpaperBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupClickListeners assigns webView and setAuthCookies needs both webView
        // and ePaperUrl, so the cookie step runs last.
        requestStoragePermission()
        hideHomeChrome()
        setupClickListeners()
        ePaperUrl = SharedPrefManager.read("e_paper_summit_base_url", "https://epaperapp.news.example/")
        setAuthCookies()
    }

    override fun onResume() {
        super.onResume()
        // Hides the chrome again on every resume, so it stays hidden when the fragment returns
        // without its view being recreated.
        hideHomeChrome()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops and clears the WebView, loads a blank page, then destroys it; destroy comes last
        // because the view is unusable afterwards.
        webView?.apply {
            stopLoading()
            clearHistory()
            clearCache(true)
            loadUrl("about:blank")
            onPause()
            removeAllViews()
            destroy()
        }
        // Nulling webView turns later webView?. calls such as onBackClick into no-ops.
        webView = null
        binding?.progressBar?.visibility = View.GONE
        try {
            // requireActivity throws when the fragment is detached; that and any failure in
            // handleHomeClick are only logged.
            val activity = requireActivity()
            if (activity is Home) activity.handleHomeClick()
        } catch (e: Exception) {
            Log.e("Fragment", "Error in handleHomeClick: ${e.message}")
        }
        // Cleared last because the lines above still read binding.
        binding = null
    }
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cancels any download still running, since the scope is not tied to the view.
            coroutineScope.cancel()
        } catch (e: Exception) {
            Log.e("Fragment", "Error cancelling coroutines: ${e.message}")
        }
    }
    private fun requireBinding(): SummitEpaperBinding {
        return binding!!
    }


    /**
     * An inner class so it can reach binding and handleUri; a new instance is set in setupWebView
     * and again in setAuthCookies.
     */
    inner class EPaperWebViewClient  : WebViewClient() {
        override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
            if (firstLoad) {
                firstLoad = false
            }
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            // For example, ".../image/12" shows the frame and ".../home" hides it.
            try {
                // The back frame is only shown while an image page is open
                binding?.webViewBackFrame?.visibility = if (url?.contains("/image/") == true) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                Log.e("WebView", "Error in page finished: ${e.message}")
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning true cancels the WebView's own navigation; any exception falls back to
            // false, so the WebView loads the URL itself.
            return try {
                val uri = request.url ?: return false
                handleUri(view, uri)
            } catch (e: Exception) {
                Log.e("WebView", "Error in URL loading: ${e.message}")
                return false
            }
        }
    }

    /**
     * Returns false only for a null uri and true for everything else, so this method alone decides
     * what happens: mailto, intent and whatsapp go to other apps, http links either go out or are
     * reloaded here, and other schemes load nothing.
     */
    private fun handleUri(view: WebView, uri: Uri?): Boolean {
        if (uri == null) return false
        when (uri.scheme?.lowercase(Locale.ROOT)) {
            "mailto" -> {
                // An ActivityNotFoundException here is not caught locally;
                // shouldOverrideUrlLoading catches it and returns false.
                startActivity(Intent(Intent.ACTION_SENDTO, uri))
                return true
            }
            "intent", "whatsapp" -> {
                return try {
                    // URI_INTENT_SCHEME parses "intent:" URIs including their extras; errors still
                    // return true so the WebView never tries to load these schemes.
                    val intent = toBrowsableIntent(Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME))
                    startActivity(intent)
                    true
                } catch (e: URISyntaxException) {
                    Log.e("URISyntaxException", "Invalid URI: ${e.message}", e)
                    true
                } catch (e: ActivityNotFoundException) {
                    Log.e("ANFException", "No app found to handle this intent: ${e.message}", e)
                    true
                }
            }
        }

        val urlString = uri.toString()
        if (urlString.startsWith("http")) {
            // Share links open in an external app; parsing an http string this way yields a view
            // intent for that URL.
            if (urlString.contains("http://www.facebook.com/sharer.php?") ||
                urlString.contains("https://twitter.com/intent/tweet?")
            ) {
                try {
                    startActivity(toBrowsableIntent(Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME)))
                } catch (e: URISyntaxException) {
                    Log.e("URISyntaxException", "Invalid URI: ${e.message}", e)
                } catch (e: ActivityNotFoundException) {
                    Log.e("ANFException", "No app found to handle this intent: ${e.message}", e)
                }
            } else {
                // Because this method returns true, this call replaces the cancelled navigation in
                // the same WebView.
                view.loadUrl(urlString)
            }
        }

        return true
    }

    /**
     * Adding BROWSABLE and clearing component and selector makes resolution use only action, data
     * and categories among browsable activities.
     */
    private fun toBrowsableIntent(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        // ANDing with the inverted mask clears the four URI-grant flags and keeps every other flag
        // bit.
        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        return intent
    }

    private fun hideHomeChrome() {
        try {
            // The cast throws ClassCastException when the host is not Home; it is caught, so the
            // fragment still runs.
            val activity = requireActivity() as Home
            activity.showToolbar(false)
            activity.showBottomNavigation(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupClickListeners() {
        // Also builds the WebView, so this must run before setAuthCookies.
        setupWebView()
        requireBinding().webViewBackButton.setOnClickListener(::onBackClick)
        requireBinding().appHeaderIcon.setOnClickListener(::onCloseClick)
    }

    private fun setupWebView() {
        webView = requireBinding().webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = true
                setSupportZoom(true)
                setAllowContentAccess(true)
                supportMultipleWindows()
                // Uses cached copies even when stale and goes to the network only when nothing is
                // cached.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                setAllowFileAccessFromFileURLs(true)
                userAgentString = "Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ " +
                        "(KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3"
                loadWithOverviewMode = false
            }

            webChromeClient = object : WebChromeClient() {
                // Returning true tells the WebView the alert is handled; the page stays blocked
                // until confirm or cancel is called, so every path calls one of them.
                override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                    if (!isAdded) {
                        result.cancel()
                        return true
                    }

                    try {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Alert")
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
                            .setCancelable(false)
                            .create()
                            .show()
                    } catch (e: Exception) {
                        result.cancel()
                        Log.e("WebView", "Error showing alert: ${e.message}")
                    }

                    return true
                }
            }


            // Only the URL, content disposition and MIME type are used further on.
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
            }
            webViewClient = EPaperWebViewClient()
        }
        // A static, process-wide setting that affects every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    private fun expiryMillis(days: Int): Long {
        // The 24L makes the product a Long: days = 90 adds 7,776,000,000 ms, which would overflow
        // an Int; days = 1 adds 86,400,000.
        return System.currentTimeMillis() + (days * 24L * 60 * 60 * 1000)
    }

    private fun startDownload(url: String, contentDisposition: String, mime: String) {
        try {
            // Both branches leave the visibility as it already is.
            if (requireBinding().webViewBackFrame.visibility == View.VISIBLE) {
                requireBinding().webViewBackFrame.visibility = View.VISIBLE
            } else {
                requireBinding().webViewBackFrame.visibility = View.GONE
            }
            if (!url.startsWith("http")) {
                Toast.makeText(requireContext(), "Invalid URL", Toast.LENGTH_SHORT).show()
                return
            }
            val filename = extractFileName(contentDisposition)
            // Derive the MIME type from the file extension when it is recognised
            var mimeType = mime
            // The comparison ignores case, so "SCAN.JPG" becomes "image/jpg"; unknown extensions
            // keep the server's MIME type.
            if (filename.endsWith(".jpg", true) || filename.endsWith(".jpeg", true)) {
                mimeType = "image/jpg"
            } else if (filename.endsWith(".png", true)) {
                mimeType = "image/png"
            } else if (filename.endsWith(".pdf", true)) {
                mimeType = "application/pdf"
            }
            // this. selects the fields that onFilePicked reads, not the local variable of the same
            // name.
            this.mimeType = mimeType
            this.downloadUrl = url
            filePicker.launch(filename)
        } catch (e: Exception) {
            Log.e("Exception", e.message.toString())
        }
    }

    /**
     * When the stored token is empty, no cookies are set and the page is not loaded from here.
     */
    private fun setAuthCookies() {
        try {
            val sharedPreferences: SharedPreferences = requireContext().getSharedPreferences(
                "login_credential", Context.MODE_PRIVATE
            )
            val sToken = sharedPreferences.getString("bearer_token", "") ?: ""
            if (sToken.isNotEmpty()) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)

                val cookieA = "access_token=$sToken;domain=$cookieDomain;path=/;expires=${expiryMillis(90)}"
                val cookieB = "get_brand_domain_from_referrer_=www.news.example;domain=$cookieDomain;path=/;expires=${expiryMillis(1)}"

                // Both cookies are stored for ePaperUrl and flushed before loadUrl, so the first
                // request already carries them.
                cookieManager.setCookie(ePaperUrl, cookieA)
                cookieManager.setCookie(ePaperUrl, cookieB)
                cookieManager.flush()
                webView?.apply {
                    webViewClient = EPaperWebViewClient()
                    loadUrl(ePaperUrl)
                }
            }
        } catch (e: Exception) {
            Log.e("WebView", "Error setting cookie: ${e.message}")
        }
    }

    /**
     * Extending AbstractCoroutineContextElement with the CoroutineExceptionHandler key is how the
     * coroutine context finds this handler; it only logs.
     */
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("CoroutineException", "Coroutine exception: ${exception.message}", exception)
        }
    }

    private fun requestStoragePermission() {
        // Requests only when not yet granted; the request goes through the activity with request
        // code 1, so the activity receives the result.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }
}
