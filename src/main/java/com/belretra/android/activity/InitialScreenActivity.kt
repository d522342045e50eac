/*
 * Runs the launch screen: it counts app opens, fetches the menu config and then sends the user to
 * onboarding, a deep-linked post, a menu section or the home screen. fetchMenu starts the chain,
 * and handleMenuRoot saves the menu and builds a post URL template. That template is passed either
 * to handleDeepLinkUri with the launch intent's data or to resolveDynamicLink, which asks Firebase
 * for a pending link. handleDeepLinkUri loads a single post when the link carries a 6 to 9 digit
 * id and otherwise hands off to handleUriPath, which stores section redirect flags in
 * SharedPrefManager. Every route that opens Home also finishes this activity.
 */
package com.belretra.android.activity

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson

import com.belretra.android.R
import com.belretra.android.appmodels.model.menu.MenuRoot
import com.belretra.android.appmodels.model.singlePodcst.SinglePadCastRoot
import com.belretra.android.kotlin.introduction.view.IntroductionActivity
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.webapi.ApiInterface

import app.ads.AppConfigLoader
import app.ads.NetworkUtils

import network.ApiClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit


class InitialScreenActivity : BaseActivity() {
    /**
     * The client is built on first use, so an offline launch that goes straight to
     * navigateAfterSplash never creates it.
     */
    private val retrofitLazy = lazy { ApiClient.getClient() }

    private val retrofit: Retrofit
        get() = retrofitLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_screen)

        // The count is kept as a string, and a value that does not parse counts as 0. For example,
        // "3" is written back as "4".
        val savedCount = SharedPrefManager.read("app_open_count", "0")
        var count = savedCount.toIntOrNull() ?: 0

        count++
        SharedPrefManager.write("app_open_count", count.toString())

        fetchMenu()
    }

    private fun fetchMenu() {
        try {
            // Checking connectivity before building the service skips a request that could only
            // fail.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                navigateAfterSplash()
                return
            }

            val apiService = retrofit.create(
                ApiInterface::class.java
            )
            apiService.getMenu().enqueue(object : Callback<MenuRoot?> {
                override fun onResponse(call: Call<MenuRoot?>, response: Response<MenuRoot?>) {
                    val menuRoot = response.body()
                    // Retrofit gives a null body for unsuccessful responses, so an error status
                    // takes this fallback as well.
                    menuRoot?.let { handleMenuRoot(it) } ?: run {
                        Log.e("FetchMenu", "Empty response body")
                        navigateAfterSplash()
                    }
                }

                override fun onFailure(call: Call<MenuRoot?>, t: Throwable) {
                    Log.e("FetchMenu", "API call failed", t)
                    navigateAfterSplash()
                }
            })
        } catch (ex: Exception) {
            Log.e("Exception", ex.message.toString())
        }
    }

    private fun handleMenuRoot(menu: MenuRoot) {
        try {
            AppConfigLoader.saveMenuRoot(this, menu)

            val article = menu.detail?.article
            val url = article?.let {
                // The resolved base and the relative path are joined with "/". The fallback
                // template keeps a {storyId} placeholder that handleDeepLinkUri fills in.
                NetworkUtils.resolveBaseUrl(menu, it.baseAPI) + "/" + it.relativeAPI
            }?.toString() ?: "https://www.news-portal.example/wp-json/wp/v2/single/{storyId}/"

            // Onboarding wins only when the flag is exactly "YES" and the journey has not been
            // completed. It returns before any link handling, so a link opened at that point is
            // not followed.
            if (menu.userJourney.userjourney_active == "YES" && !SharedPrefManager.read("isUserJourneyCompleted", false)) {
                startActivity(
                    Intent(this, IntroductionActivity::class.java),
                    ActivityOptions.makeCustomAnimation(
                        this,
                        R.anim.slide_in_right_next,
                        R.anim.slide_out_left_next
                    ).toBundle()
                )
                finish()
                return
            }

            // Intent data means the app was opened from a link, and the plain open_app link just
            // opens the default home.
            if (intent?.dataString != null)
            {
                if (intent.dataString == "https://app-links.example/open_app") {
                    startHomeDefault()
                }
                else
                {
                    handleDeepLinkUri(url, intent?.data)
                }
            }
            else {
                resolveDynamicLink(url)
            }
        } catch (ex: Exception) {
            Log.e("Exception", ex.message.toString())
        }
    }

    private fun resolveDynamicLink(url: String) {
        try {
            // With no intent data, Firebase is asked for a pending dynamic link. No link, or a
            // failed lookup, both fall back to the default home.
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingLinkData ->
                    val deepLink = pendingLinkData?.link
                    if (pendingLinkData != null && deepLink != null)
                    {
                        handleDeepLinkUri(url, deepLink)
                    } else {
                        startHomeDefault()
                    }
                }
                .addOnFailureListener(this) { e ->
                    Log.e("DynamicLink", "Failed to fetch link", e)
                    startHomeDefault()
                }
        } catch (ex: Exception) {
            Log.e("Exception", ex.message.toString())
        }
    }

    private fun handleDeepLinkUri(url: String, uri: Uri?) {
        try {
            val postId = uri?.let { AppConfigLoader.extractDigitCode(it.toString()) }
            // Only a numeric post id of 6 to 9 digits is loaded directly; anything else is routed by path
            if (postId.isNullOrEmpty() || postId.length < 6 || postId.length >= 10 || !postId.all { it.isDigit() }) {
                handleUriPath(uri)
                return
            }

            if (NetworkUtils.isNetworkAvailable(this))
            {
                // Each {...} placeholder is replaced with the id. For example,
                // ".../single/{storyId}/" with id 1234567 becomes ".../single/1234567/", and the
                // non-greedy match replaces two placeholders separately.
                val fixedUrl = Regex("\\{.*?\\}").replace(url, postId)

                val api = retrofit.create(ApiInterface::class.java)
                api.getSinglePadCastItem(fixedUrl).enqueue(object : Callback<SinglePadCastRoot> {
                    override fun onResponse(
                        call: Call<SinglePadCastRoot>,
                        response: Response<SinglePadCastRoot>
                    ) {
                        // Only the first item of the returned list is used to open Home.
                        response.body()?.list?.firstOrNull()?.let { post ->
                            val fromPage = "splash"
                            val bundle = Bundle().apply {
                                putString("from", fromPage)
                                putString("post_type", post.posttype)
                                putString("post_id", postId)

                                // The story link is passed only for links tagged with
                                // utm_source=Express_Newsletter. Otherwise takeIf yields null and
                                // the key holds null.
                                putString("webStoryLink", post.link.takeIf {
                                    uri.toString().contains("utm_source=Express_Newsletter")
                                })
                            }

                            startHomeActivity(bundle)
                        } ?: run {
                            NetworkUtils.showToast(this@InitialScreenActivity, "Article not found!!")
                        }
                    }

                    override fun onFailure(call: Call<SinglePadCastRoot>, t: Throwable) {
                        Log.e("API_ERROR", "Failed to fetch podcast item", t)
                        startHomeDefault()
                    }
                })
            } else {
                val strNoInternet = getString(R.string.no_internet_connection)

                NetworkUtils.showToast(this@InitialScreenActivity, strNoInternet)
            }
        } catch (ex: Exception) {
            Log.e("Exception", ex.message.toString())
        }
    }

    private fun handleUriPath(uri: Uri?) {
        if (uri == null)
        {
            return
        }

        try {
            // For a path like "/cities/lucknow", split gives ["", "cities", "lucknow"], so index 1
            // is the first segment. Here "cities" is then mapped to "shahar".
            val param = uri.path?.let {
                it.split("/").getOrNull(1)
            }

            // URL path segments that differ from the menu section keys
            val keyMap = mapOf(
                "cities" to "shahar",
                "desh-videsh" to "deshvidesh",
                "do-you-know" to "fyi"
            )

            val key = param?.let { p -> keyMap[p] ?: p }

            key?.let { sectionKey ->
                val menuRoot: MenuRoot = Gson().fromJson(SharedPrefManager.read("menuJson", ""), MenuRoot::class.java)
                // indexOfFirst returns -1 when no section key matches. takeIf turns that into
                // null, so no redirect flags are written and Home opens with only the "from"
                // extra.
                val position = menuRoot.sections.indexOfFirst { it.key == sectionKey }.takeIf { it >= 0 }
                position?.let { pos ->
                    SharedPrefManager.write("exclusiveKeyPosition", pos.toString())
                    SharedPrefManager.write("isRedirectFromDeeplink", "yes")
                    SharedPrefManager.write("isRedirectFromDeepLinkUrl", uri.toString())
                }
            }

            val bundle = Bundle().apply {
                putString("from", "splash")
            }
            startHomeActivity(bundle)

        } catch (ex: Exception) {
            Log.e("UriHandlingError", "Error handling URI: $uri", ex)
            startHomeDefault()
        }
    }

    /**
     * Finishing after the start keeps this screen out of the back stack.
     */
    private fun startHomeActivity(bundle: Bundle) {
        try {
            startActivity(Intent(this, Home::class.java).apply { putExtras(bundle) })
            finish()
        } catch (ex: Exception) {
            Log.e("Exception", ex.message.toString())
        }
    }

    /**
     * Opens Home with only from=splash, for routes that carry no post or section.
     */
    private fun startHomeDefault() {
        try {
            startActivity(Intent(this, Home::class.java).apply {
                putExtra("from", "splash")
            })
            finish()
        } catch (ex: Exception) {
            Log.e("Exception", ex.message.toString())
        }
    }

    /**
     * Used when the menu cannot be loaded: offline, an empty body, or a failed call.
     */
    private fun navigateAfterSplash() {
        if (SharedPrefManager.read("app_open_count", "0") == "0") {
            // Offline on the very first launch: there is nothing cached to show
            val strStartHome = getString(R.string.no_internet_connection)
            Toast.makeText(this, strStartHome, Toast.LENGTH_SHORT).show()
        } else {
            startHomeDefault()
        }
    }

}
