/*
 * WebView subclass in which every constructor applies one fixed setup: JavaScript on, no cache,
 * automatic image loading, geolocation off, no initial focus and no saved form data. It also
 * installs its own chrome and page clients. After that, callers load either a URL or an HTML
 * string.
 */
package com.belretra.android.kotlin.article_detail_page.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import webclient.RecyclerWebViewClient

class RecyclerItemWebView: WebView {

    /**
     * A null context throws at the !! before the view is built.
     */
    constructor(context: Context?) : super(context!!) {
        configureWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        configureWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        configureWebView()
    }

     fun configureWebView() {
        settings.apply {
            javaScriptEnabled = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadsImagesAutomatically = true
            setGeolocationEnabled(false)
            setNeedInitialFocus(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                saveFormData = false
            } else {
                // Below Android O, setSaveFormData is called by reflection on the settings object.
                javaClass.getMethod("setSaveFormData", Boolean::class.java).invoke(this,false)
            }
        }
        webChromeClient = WebChromeClient()
        webViewClient = RecyclerWebViewClient()

    }

    fun load(url: String?) {
        this.loadUrl(url!!)
    }

    /**
     * The HTML is loaded against twitter.com as its base URL, so relative links resolve there, and
     * the history URL is left empty.
     */
    fun loadDataWithBaseURL(data: String?) {
        loadDataWithBaseURL("https://twitter.com", data!!, "text/html", "UTF-8", "")
    }

}
