/*
 * Intercepts link taps in the article WebView: when online, URLs starting with the fragment's site
 * URL go to the fragment's link handling and other URLs open through an ACTION_VIEW intent;
 * offline, a toast is shown. A finished page load hides the progress bar.
 */
package com.belretra.android.kotlin.articleDetailPage.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belretra.android.kotlin.AppUtilCommon

class ArticleWebViewClient(private val fragment: SingleArticleDetailFragment) :
    WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val activity = fragment.requireActivity()
        if (AppUtilCommon.isInternetConnected(activity)) {
            if (url.isNotBlank() && url.isNotEmpty()) {
                // siteUrlTxt must be set before any link is tapped, or the !! throws.
                if (url.startsWith(fragment.siteUrlTxt!!)) {
                    fragment.linkClickedHandling(fragment.requireActivity(), url)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        fragment.requireActivity().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; leave the page as it is.
                    }
                }
            }
        } else {
            fragment.showToast(fragment.noInternetTxt)
        }
        // Returning true stops the WebView from loading any URL itself, including blank ones and
        // those tapped while offline.
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        fragment.binding.progressBar.visibility = View.GONE
    }
}
