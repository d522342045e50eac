/*
 * Builds banner ads inside host RelativeLayouts and picks ad unit ids from a cached ad feed. Each
 * public load method drops the request when the id is "off" and otherwise calls a private helper.
 * The helper clears the container, adds a new ad view, loads a request and attaches a listener
 * that shows or hides the container and reports clicks along with the user's login state. The feed
 * is stored as JSON through SharedPrefManager by saveAdsFeed. getAdCode and getAdCodeArticlePage
 * read it back and map a position from 0 to 3 onto one field of the matching item, falling back to
 * the "other" item. Until a feed is saved, both lookups return an empty string.
 */
package com.belretra.android.utility

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.model.AdsItemHome

object ShowAd {

    @JvmStatic
    fun loadTopStickyAd(activity: Activity?, adView: RelativeLayout?, adId: String) {
        // Only the exact literal "off" disables the slot. Any other value, even a blank one, is
        // passed on, and the helper then skips blank ids.
        if (adId != "off") {
            setDfpBanner(activity, adView, adId)
        }
    }

    /**
     * Same entry contract as loadTopStickyAd, but the helper uses an Ad Manager view and request
     * so that custom targeting can be attached.
     */
    @JvmStatic
    fun loadTopStickyAdWithCustomParams(activity: Activity?, adView: RelativeLayout?, adId: String) {
        if (adId != "off") {
            setDfpBannerWithCustomParams(activity, adView, adId)
        }
    }

    /**
     * For the mid-article slot, adViewLayout is the outer wrapper, shown or hidden together with
     * adView, which holds the ad itself. adViewLayout is non-null, while a null adView turns the
     * call into a no-op.
     */
    @JvmStatic
    fun loadAdArticlePageMid(activity: Activity?, adViewLayout: RelativeLayout, adView: RelativeLayout?, adsId: String) {
        if (adsId != "off") {
            setDfpAdArticleMid(activity, adViewLayout, adView, adsId)
        }
    }

    @JvmStatic
    fun loadAdArticlePageMidWithCustomParams(activity: Activity?, adViewLayout: RelativeLayout, adView: RelativeLayout?, adsId: String) {
        if (adsId != "off") {
            setDfpAdArticleMidWithCustomParams(activity, adViewLayout, adView, adsId)
        }
    }

    private fun setDfpBanner(activity: Activity?, adView: RelativeLayout?, adsId: String) {
        // A null activity or container makes the call return before anything is cleared, so an
        // earlier ad in the container stays untouched.
        if (activity == null || adView == null)
            return
        if (adsId.isNotBlank()) {
            // Clearing first keeps repeated calls on the same container from stacking several ad
            // views, because each call adds a fresh one.
            adView.removeAllViewsInLayout()
            val adViewTmp = AdView(activity)
            adViewTmp.adUnitId = adsId
            adViewTmp.setAdSize(AdSize.BANNER)

            adView.addView(adViewTmp)
            // Every request in the four helpers carries the same content URL, so that value is
            // shared by all placements.
            val adRequest = AdRequest.Builder().setContentUrl("https://www.dailynews.example").build()
            adViewTmp.loadAd(adRequest)
            adViewTmp.adListener = object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()
                    // The login type is read when the click happens, not when the ad loads, so a
                    // login or logout in between is reflected in the event.
                    val loginType = getLoginType(activity)
                    val listOfEventModel: MutableList<EventModel?> = mutableListOf(EventModel("User_type", loginType), EventModel("Ad_id", adsId))
                    // The top-slot helpers report clicks under "Sticky_ads", while the mid-article
                    // helpers use "Google_ads", so the two placements can be told apart in the
                    // events.
                    AppUtilCommon.sendMoEngageEvent(activity, "Sticky_ads", listOfEventModel)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // A failed load collapses the container so the layout keeps no empty gap. Only
                    // the top container is hidden here because this slot has no wrapper.
                    adView.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // A successful load undoes any earlier GONE left on the same container by a
                    // failed load.
                    adView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Follows the same flow as setDfpBanner, except that the request adds one fixed custom
     * targeting key-value pair. That pair is sent unchanged with every request from this helper.
     */
    private fun setDfpBannerWithCustomParams(activity: Activity?, adView: RelativeLayout?, adsId: String) {
        if (activity == null || adView == null)
            return
        if (adsId.isNotBlank()) {
            adView.removeAllViewsInLayout()
            val adViewTmp = AdManagerAdView(activity)
            adViewTmp.adUnitId = adsId
            // setAdSizes accepts several sizes, but only the standard banner size is offered here.
            adViewTmp.setAdSizes(AdSize.BANNER)
            adView.addView(adViewTmp)
            val adRequest = AdManagerAdRequest.Builder()
                    .addCustomTargeting("and_ie_app_imp_count", "n1")
                    .setContentUrl("https://www.dailynews.example")
                    .build()
            (adViewTmp).loadAd(adRequest)
            (adViewTmp).adListener = object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()
                    val loginType = getLoginType(activity)
                    val listOfEventModel: MutableList<EventModel?> = mutableListOf(EventModel("User_type", loginType), EventModel("Ad_id", adsId))
                    AppUtilCommon.sendMoEngageEvent(activity, "Sticky_ads", listOfEventModel)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    adView.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Differs from setDfpBanner in three ways: it uses the medium rectangle size, it reports
     * clicks under its own event name, and it also toggles the outer adViewLayout.
     */
    private fun setDfpAdArticleMid(activity: Activity?, adViewLayout: RelativeLayout, adView: RelativeLayout?, adsId: String) {
        if (activity == null || adView == null)
            return
        if (adsId.isNotBlank()) {
            adView.removeAllViewsInLayout()
            val adViewTmp = AdView(activity)
            adViewTmp.adUnitId = adsId
            adViewTmp.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView.addView(adViewTmp)
            val adRequest = AdRequest.Builder().setContentUrl("https://www.dailynews.example").build()
            adViewTmp.loadAd(adRequest)
            adViewTmp.adListener = object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()
                    val loginType = getLoginType(activity)
                    val listOfEventModel: MutableList<EventModel?> = mutableListOf(EventModel("User_type", loginType), EventModel("Ad_id", adsId))
                    AppUtilCommon.sendMoEngageEvent(activity, "Google_ads", listOfEventModel)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    adView.visibility = View.GONE
                    // Hiding the wrapper as well means the slot takes no space in the article when
                    // no ad is available.
                    adViewLayout.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adView.visibility = View.VISIBLE
                    adViewLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Combines the medium rectangle size and wrapper handling of setDfpAdArticleMid with the
     * custom targeting pair of setDfpBannerWithCustomParams.
     */
    private fun setDfpAdArticleMidWithCustomParams(activity: Activity?, adViewLayout: RelativeLayout, adView: RelativeLayout?, adsId: String) {
        if (activity == null || adView == null)
            return
        if (adsId.isNotBlank()) {
            adView.removeAllViewsInLayout()
            val adViewTmp = AdManagerAdView(activity)
            adViewTmp.adUnitId = adsId
            adViewTmp.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            adView.addView(adViewTmp)
            val adRequest = AdManagerAdRequest.Builder()
                    .addCustomTargeting("and_ie_app_imp_count", "n1")
                    .setContentUrl("https://www.dailynews.example")
                    .build()
            (adViewTmp).loadAd(adRequest)
            adViewTmp.adListener = object : AdListener() {

                override fun onAdClicked() {
                    super.onAdClicked()
                    val loginType = getLoginType(activity)
                    val listOfEventModel: MutableList<EventModel?> = mutableListOf(EventModel("User_type", loginType), EventModel("Ad_id", adsId))
                    AppUtilCommon.sendMoEngageEvent(activity, "Google_ads", listOfEventModel)

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    adView.visibility = View.GONE
                    adViewLayout.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adView.visibility = View.VISIBLE
                    adViewLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    @JvmStatic
    fun saveAdsFeed(obj: AdsItemHome?) {
        // Each call overwrites the previous feed. Saving null writes the text "null", which
        // getAdsFeed parses back to null, so lookups then return an empty string.
        SharedPrefManager.write("ads_json", Gson().toJson(obj))
    }

    private fun getAdsFeed(): AdsItemHome? {
        val gson = Gson()
        val json = SharedPrefManager.read("ads_json", "")
        // An empty string means no feed has been saved. Malformed JSON throws here, and both
        // callers swallow it in their catch blocks.
        return if (json.isEmpty()) null else gson.fromJson(json, AdsItemHome::class.java)
    }

    @JvmStatic
    fun getAdCode(key: String, position: Int): String {
        var code = ""
        try {
            val staticAdType = getAdsFeed()
            if (staticAdType != null) {
                val length = staticAdType.ads_items.size
                var m = 0
                while (m < length) {
                    // The first pass returns the first item whose key equals the given key, so
                    // with duplicate keys the earlier entry wins.
                    if (position == 0 && key == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].hpt
                    }

                    if (position == 1 && key == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].hpm
                    }

                    if (position == 2 && key == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].hpb
                    }

                    if (position == 3 && key == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].hps
                    }
                    ++m
                }

                // Fall back to the "other" entry when no item matches the key
                val size = staticAdType.ads_items.size
                // m is reset so the fallback pass scans the whole list from its start.
                m = 0
                while (m < size) {
                    if (position == 0 && "other" == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].hpt
                    }

                    if (position == 1 && "other" == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].hpm
                    }

                    if (position == 2 && "other" == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].hpb
                    }

                    if (position == 3 && "other" == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].hps
                    }
                    ++m
                }
            }
        } catch (exception: Exception) {
        }
        // Reached when there is no feed, no item with the key or "other", a position outside 0 to
        // 3, or an exception swallowed above. In every such case the result is the empty string,
        // because code is never reassigned.
        return code
    }

    @JvmStatic
    fun getAdCodeArticlePage(key: String, position: Int): String {
        var code = ""
        try {
            val staticAdType = getAdsFeed()
            if (staticAdType != null) {
                val length = staticAdType.ads_items.size
                var m = 0
                while (m < length) {
                    // The first match wins here too. A key present in the feed is never overridden
                    // by "other", even if its field is empty.
                    if (position == 0 && key == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].ast
                    }

                    if (position == 1 && key == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].asm
                    }

                    if (position == 2 && key == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].asb
                    }

                    if (position == 3 && key == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].ass
                    }
                    ++m
                }

                // Fall back to the "other" entry when no item matches the key
                val size = staticAdType.ads_items.size
                m = 0
                while (m < size) {
                    if (position == 0 && "other" == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].ast
                    }

                    if (position == 1 && "other" == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].asm
                    }

                    if (position == 2 && "other" == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].asb
                    }

                    if (position == 3 && "other" == staticAdType.ads_items[m].key) {
                        return staticAdType.ads_items[m].ass
                    }
                    ++m
                }
            }
        } catch (exception: Exception) {
        }
        // Returns "" in all the same cases as getAdCode, which callers can pass to the load
        // methods, where blank ids are skipped.
        return code
    }

    /**
     * The reported user type depends only on whether a non-empty bearer_token is stored in the
     * login_credential preferences. The token value itself is not used beyond this check.
     */
    private fun getLoginType(activity: Activity): String {
        val preferences: SharedPreferences = activity.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        val bearerToken = preferences.getString("bearer_token", "")
        var type = ""
        // A missing key returns the default "", and isNullOrEmpty also covers a stored null, so
        // both cases give "Not logged in".
        if (bearerToken.isNullOrEmpty()) {
            type = "Not logged in"
        } else {
            type = "Logged in"
        }
        return type
    }
}
