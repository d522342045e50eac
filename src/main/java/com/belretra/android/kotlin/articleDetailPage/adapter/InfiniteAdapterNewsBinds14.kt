/*
 * Intercepts link taps inside an article WebView. When online, links under the site's own URL go
 * to the adapter's in-app link handling and any other link opens in an external viewer. When
 * offline, a toast is shown instead.
 */
package com.belretra.android.kotlin.articleDetailPage.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.utility.SharedPrefManager

class InfiniteAdapterNewsBinds14(private val adapter: InfiniteAdapter, private val holder: InfiniteAdapter.NewsViewHolder) :
    WebViewClient() {
    @Deprecated("Deprecated in Java", ReplaceWith("true"))
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (adapter.activity != null && AppUtilCommon.isInternetConnected(adapter.activity!!)){
            if (url.startsWith(holder.siteUrlTxt!!)) {
                adapter.linkClickedHandling(adapter.activity, url, holder.siteUrlTxt)
            }else{
                try {
                    // If no installed app can handle the URL, the exception is caught and the tap
                    // does nothing.
                    adapter.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }else{
            // A message stored under the miscellaneousNoInternet preference takes priority; an
            // empty or missing value falls back to the string resource.
            var message=SharedPrefManager.read("miscellaneousNoInternet","")
            if(message.isNullOrEmpty()){
                message= (adapter.activity as Home).getString(R.string.no_internet_connection)

            }
            adapter.showToast( message)
        }

        return true
    }

    override fun onPageFinished(view: WebView, url: String) {}
}
