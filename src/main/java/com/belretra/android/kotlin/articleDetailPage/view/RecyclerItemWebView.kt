/*
 * A WebView for list rows that configures itself in every constructor. It turns JavaScript on,
 * skips the cache, disables geolocation and saved form data, and installs its own Chrome and page
 * clients. Content loads either from a URL or as an HTML string resolved against a fixed base URL.
 */
package com.belretra.android.kotlin.articleDetailPage.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.belretra.android.kotlin.articleDetailPage.adapter.RecyclerWebviewClient
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class RecyclerItemWebView : WebView {
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    constructor(context: Context?) : super(context!!) {
        initDefaultSetting()
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context!!, attrs) {
        initDefaultSetting()
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        initDefaultSetting()
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun initDefaultSetting() {
        val settings = this.settings
        settings.javaScriptEnabled = true
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Ignores the HTTP cache, so each load goes to the network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadsImagesAutomatically = true
        settings.setGeolocationEnabled(false)
        settings.setNeedInitialFocus(false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API level 26 and above the method is called directly.
            settings.setSaveFormData(false)
        } else {
            // If the API level is lower than 26, use reflection to call the method.
            val method: Method =
                settings.javaClass.getMethod(
                    "setSaveFormData",
                    Boolean::class.javaPrimitiveType
                )
            // Reflection errors are declared in the constructors' throws clauses, so they reach
            // whoever creates the view.
            method.invoke(settings, false)
        }
        val client = WebChromeClient()
        setWebChromeClient(client)
        // Replaces the default client, so page navigation is handled by RecyclerWebviewClient.
        setWebViewClient(RecyclerWebviewClient())
    }

    fun load(url: String?) {
        // A null url throws before anything loads.
        loadUrl(url!!)
    }

    fun loadDataWithBaseURL(html: String?) {
        // Relative links and the page origin resolve against the fixed base URL, and the history
        // URL is left empty.
        loadDataWithBaseURL("https://twitter.com", html!!, "text/html", "UTF-8", "")
    }
}
