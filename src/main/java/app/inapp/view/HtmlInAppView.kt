/*
 * Builds the on-screen view for an HTML in-app campaign. createInAppView first checks that a
 * WebView can be used and downloads the campaign's HTML assets, then builds a full-width container
 * placed below the status bar. The WebView is created inside that container on the UI thread. It
 * loads the payload's HTML against a file base URL that points at the downloaded assets. The
 * container takes focus so that a back key press dismisses the campaign through the shared action
 * handler. An unusable WebView or an incomplete download returns null, and a WebView creation
 * error is logged and flagged in the repository cache.
 */
package app.inapp.view

import actions.InAppAction
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import campaign.HtmlCampaignPayload
import campaign.ViewCreationMeta
import config.ConfigProvider
import core.ActionHandler
import core.InAppRepository
import logging.AppState
import p0.m0_2
import sdk.analytics.model.SdkInstance
import storage.InAppFileManager
import types.InAppActionType
import utils.isWebViewAvailable
import web.HtmlJavaScriptInterface
import web.HtmlWebView
import web.InAppWebViewClient

internal class HtmlInAppView(
    activity: Activity,
    private val sdkInstance: SdkInstance,
    private val payload: HtmlCampaignPayload,
    viewCreationMeta: ViewCreationMeta,
) : BaseInAppView(activity, payload, viewCreationMeta) {

    /**
     * Prefix put in front of every log message from this class.
     */
    private val tag = "InApp_6.7.1_HtmlViewEngine"

    /**
     * Set only by createInAppView after the layout is built; dismissInApp does nothing while it is
     * null.
     */
    private var inAppView: View? = null
    /**
     * Used as the container's top margin, so the in-app starts below the status bar.
     */
    private val statusBarHeight = viewCreationMeta.statusBarHeight
    private val deviceDimensions = viewCreationMeta.deviceDimensions

    /**
     * The asset download runs inside this call, before any view is built, so the method blocks
     * until it finishes.
     */
    fun createInAppView(): View? {
        sdkInstance.logger.log {
            tag + " createInApp() : Will try to create in-app view for " +
                    "campaign-id: ${payload.campaignId}"
        }
        sdkInstance.logger.log {
            tag + " createInApp() : Device Dimensions: $deviceDimensions, status bar height: " +
                    "$statusBarHeight"
        }
        val applicationContext = activity.applicationContext
        if (!isWebViewAvailable(applicationContext)) {
            sdkInstance.logger.log {
                tag + " createInApp() : Web-view cannot be used, either does not exist or is " +
                        "disabled."
            }
            return null
        }
        // The layout is built only once every asset is on disk, since the HTML refers to them in
        // the local directory.
        if (assetsDownloaded()) {
            inAppView = createLayout()
        }
        return inAppView
    }

    private fun createLayout(): View {
        // Width comes from the device dimensions and height fills the parent.
        val container = RelativeLayout(activity).apply {
            id = CONTAINER_ID
            layoutParams = RelativeLayout.LayoutParams(
                deviceDimensions.width,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0, statusBarHeight, 0, 0)
            }
        }

        val localHtmlPath = InAppFileManager(activity, sdkInstance).htmlAssetsPath(payload.campaignId)

        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the WebView may be added after the container is returned.
        loadAssetsOnUiThread(container, localHtmlPath)

        setUpViewListeners(container)

        return container
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun loadAssetsOnUiThread(containerLayout: ViewGroup, assetsPath: String) {
        activity.runOnUiThread {
            containerLayout.apply {
                createWebView(assetsPath, this)
            }
        }
    }

    private fun dismissInApp() {
        // Nothing can be dismissed before createInAppView has stored a view.
        val containerView = inAppView ?: return
        ActionHandler(activity, sdkInstance).handleAction(
            containerView,
            InAppAction(InAppActionType.DISMISS),
            payload
        )
    }

    /**
     * Downloads the html assets of the in-app, if it has any.
     *
     * @return true if there are no assets to download or all of them were downloaded, false
     * otherwise.
     */
    private fun assetsDownloaded(): Boolean {
        if (payload.htmlAssets == null) {
            // no assets to download, the in-app can be shown
            return true
        }

        // An empty map passes the count check below with zero downloads.
        val linksList: Map<String, String> = payload.htmlAssets.assets
        val numberOfFilesDownloaded = InAppFileManager(activity, sdkInstance)
            .downloadAssets(payload.campaignId, linksList)

        // Any shortfall fails the whole in-app: 3 links with 2 files downloaded records a failure
        // and returns false.
        if (numberOfFilesDownloaded != linksList.size) {
            reportFailure(campaignPayload, "IMP_FILE_DWNLD_FLR", sdkInstance)
            sdkInstance.logger.log(1) {
                tag + " downloadAssets() : Assets download failed, cannot show inapp."
            }

            return false
        }

        return true
    }

    /**
     * Builds the file base url of the local directory holding the in-app assets.
     *
     * @param html path of the directory holding the in-app assets.
     */
    private fun buildBaseUrl(html: String): String {
        return "file://" + html + "/"
    }

    private fun setUpViewListeners(view: View) {
        view.apply {
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            // The container must hold focus to receive the key events handled below.
            requestFocus()
            setOnFocusChangeListener { focusView, hasFocus ->
                sdkInstance.logger.log {
                    tag + " onFocusChanged() : ${focusView.id} : $hasFocus ${focusView.findFocus()?.id}"
                }
            }

            setOnKeyListener { v, keyCode, event ->
                try {
                    val sdkLogger = sdkInstance.logger

                    sdkLogger.log {
                        "$tag inAppView() : onKey() : $keyCode ${event.action}"
                    }

                    // Only the key-down half of a press is acted on, so one back press dismisses
                    // once; key-up events and all other keys return false and pass on.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_BACK -> {
                                sdkLogger.log {
                                    "$tag handleBackPress() : on back button pressed"
                                }
                                // Returning true consumes the back press, so it is not handled
                                // further.
                                dismissInApp()
                                return@setOnKeyListener true
                            }
                            else -> return@setOnKeyListener false
                        }
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    // A failure while handling a key is logged and the event is left unconsumed.
                    sdkInstance.logger.log(1, e) {
                        "$tag onKey() : "
                    }
                    false
                }
            }
        }
    }

    private fun createWebView(localHtmlPath: String, parentLayout: ViewGroup) {
        try {
            sdkInstance.logger.log {
                "$tag setUpWebView() : will create web view."
            }

            val webView = HtmlWebView(activity).apply {
                id = m0_2.k()

                this.settings.apply {
                    // JavaScript is enabled only when the global config allows it.
                    javaScriptEnabled = ConfigProvider.config().isJavaScriptEnabled()
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    displayZoomControls = false
                    domStorageEnabled = true
                    // File access lets the page load its assets from the file base URL.
                    allowFileAccess = true
                }

                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )

                webViewClient = InAppWebViewClient(payload)

                addJavascriptInterface(
                    HtmlJavaScriptInterface(activity, payload, inAppView, sdkInstance),
                    "moengageInternal"
                )

                val baseUrl = buildBaseUrl(localHtmlPath)
                // The HTML comes from the payload itself; the base URL only decides where relative
                // references point, and the null history URL is passed as is.
                this.loadDataWithBaseURL(
                    baseUrl,
                    payload.htmlContent,
                    "text/html",
                    "utf-8",
                    null
                )
                // A transparent background lets whatever is behind the page content show through.
                setBackgroundColor(Color.TRANSPARENT)
            }

            parentLayout.addView(webView)
        } catch (throwable: Throwable) {
            // Any throwable skips adding the WebView and marks the WebView as failed in the
            // repository cache.
            AppState.log(1, throwable) {
                "$tag createWebView() : "
            }
            InAppRepository.cacheFor(sdkInstance).setWebViewFailed(true)
        }
    }

    companion object {
        private const val CONTAINER_ID = 20001
    }
}
