/*
 * Hands every non-blank link to the system as an ACTION_VIEW intent and always tells the web view
 * not to load it itself.
 */
package webclient

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Default client of RecyclerItemWebView (the web views inside article rows). A link tapped in the
 * embedded content opens in an external app instead of navigating inside the row; screens that
 * route links themselves replace this client.
 */
class RecyclerWebViewClient : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.isNotBlank()) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets the start work when the view's context is not an
                // activity; when no app handles the link, the exception is dropped.
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (_: ActivityNotFoundException) {
            }
        }
        return true
    }
}
