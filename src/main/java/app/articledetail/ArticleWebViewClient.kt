/*
 * Controls the article web view: it hides the fragment's progress bar when a page finishes and
 * takes over each link tap. Site links open inside the app, other links go to an external app, and
 * when offline a no-internet toast is shown instead.
 */
package app.articledetail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.utils.NetworkUtils

class ArticleWebViewClient(private val fragment: SingleArticleDetailFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        fragment.binding.progressBar.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (NetworkUtils.isConnected(fragment.mContext)) {
            if (!url.isBlank() && url.length > 0) {
                // Links to the site itself open in the app, anything else goes to an external viewer
                if (url.contains(fragment.getSiteUrl() ?: "https://www.news-portal.example/")) {
                    fragment.openLinkFrom(fragment.requireActivity(), url)
                } else {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        fragment.requireActivity().startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; it is dropped.
                    }
                }
            }
        } else {
            fragment.showToastFrom(fragment.getNoInternetMessage())
        }
        // Returning true on every path means the WebView never loads a tapped link itself, even
        // when offline or when the link is dropped.
        return true
    }
}
