package com.belretra.android.kotlin.articleDetailPage.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belretra.android.kotlin.AppUtilCommon

/*
handle open url events
 */
class ArticleDetailWebViewClient(private val fragment: SingleArticleDetailFragment) :
    WebViewClient() {

    // open url and overriding url
    @Deprecated("Deprecated in Java", ReplaceWith("true"))
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Every navigation is intercepted; the WebView never loads a clicked link itself, even
        // when offline.
        if (AppUtilCommon.isInternetConnected(fragment.requireActivity())) {
            if (!url.isNullOrBlank() && url.isNotEmpty()) {
                // links on the site are handled inside the app
                if (url.startsWith(fragment.siteUrlTxt!!)) {
                    // A null siteUrlTxt throws here, so it must be set before any link is clicked.
                    fragment.linkClickedHandling(fragment.requireActivity(), url)
                } else {
                    // other links are opened in an external app
                    try {
                        fragment.requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // no installed app can open this link, so it is ignored
                    }
                }
            }
        } else {
            // Offline clicks only show a toast, and the link is dropped.
            fragment.showToast(fragment.noInternetTxt)
        }
        // Returning true tells the WebView the app handled the URL.
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        //if page loading finish then hide progressbar
        fragment.binding.progressBar.visibility = View.GONE
    }

}
