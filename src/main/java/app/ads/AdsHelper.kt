/*
 * Resolves ad unit ids from a cached ad configuration and builds banner views into layouts the
 * caller supplies. saveAds stores the configuration as JSON in shared preferences, and
 * getCachedAds parses it back on every lookup, so getHomeAdValue and getSectionAdValue return only
 * empty strings until saveAds has run. The load entry points skip the id "off". The create methods
 * replace the container's children with a fresh AdView or AdManagerAdView, start the request, then
 * attach a listener that shows or hides the layouts and logs clicks.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.belretra.android.appmodels.model.AdsItemHome
import com.belretra.android.utility.SharedPrefManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

object AdsHelper {
    /**
     * Returns the home-page id for key at slot pos: 0 reads hpt, 1 hpm, 2 hpb, 3 hps. The first
     * entry whose key matches wins. If none matches, the first entry keyed "other" is used. With
     * no cached config, no match, a pos outside 0..3 or any exception, the result is empty.
     * Example: key "sport", pos 2, with only an "other" entry present, gives that entry's hpb.
     */
    @JvmStatic
    fun getHomeAdValue(key: String, pos: Int): String {
        try {
            val adsItemHome = getCachedAds()
            if (adsItemHome != null) {
                for (i in adsItemHome.ads_items.indices) {
                    if (pos == 0) {
                        if (key == adsItemHome.ads_items.get(i).key) {
                            return adsItemHome.ads_items.get(i).hpt
                        }
                    }
                    if (pos == 1) {
                        if (key == adsItemHome.ads_items.get(i).key) {
                            return adsItemHome.ads_items.get(i).hpm
                        }
                    }
                    if (pos == 2) {
                        if (key == adsItemHome.ads_items.get(i).key) {
                            return adsItemHome.ads_items.get(i).hpb
                        }
                    }
                    if (pos == 3) {
                        if (key == adsItemHome.ads_items.get(i).key) {
                            return adsItemHome.ads_items.get(i).hps
                        }
                    }
                }
                // No entry for the key: fall back to the "other" entry
                for (j in adsItemHome.ads_items.indices) {
                    if (pos == 0) {
                        if ("other" == adsItemHome.ads_items.get(j).key) {
                            return adsItemHome.ads_items.get(j).hpt
                        }
                    }
                    if (pos == 1) {
                        if ("other" == adsItemHome.ads_items.get(j).key) {
                            return adsItemHome.ads_items.get(j).hpm
                        }
                    }
                    if (pos == 2) {
                        if ("other" == adsItemHome.ads_items.get(j).key) {
                            return adsItemHome.ads_items.get(j).hpb
                        }
                    }
                    if (pos == 3) {
                        if ("other" == adsItemHome.ads_items.get(j).key) {
                            return adsItemHome.ads_items.get(j).hps
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Failures such as malformed cached JSON are only logged, and the method then falls
            // through to the empty result.
            Log.e("Exception", ex.message.toString())
        }
        return ""
    }

    /**
     * Same lookup and "other" fallback as getHomeAdValue, but reading the section fields: pos 0
     * ast, 1 asm, 2 asb, 3 ass.
     */
    @JvmStatic
    fun getSectionAdValue(key: String, pos: Int): String {
        try {
            val adsItemHome = getCachedAds()
            if (adsItemHome != null) {
                for (i in adsItemHome.ads_items.indices) {
                    if (pos == 0) {
                        if (key == adsItemHome.ads_items.get(i).key) {
                            return adsItemHome.ads_items.get(i).ast
                        }
                    }
                    if (pos == 1) {
                        if (key == adsItemHome.ads_items.get(i).key) {
                            return adsItemHome.ads_items.get(i).asm
                        }
                    }
                    if (pos == 2) {
                        if (key == adsItemHome.ads_items.get(i).key) {
                            return adsItemHome.ads_items.get(i).asb
                        }
                    }
                    if (pos == 3) {
                        if (key == adsItemHome.ads_items.get(i).key) {
                            return adsItemHome.ads_items.get(i).ass
                        }
                    }
                }
                // No entry for the key: fall back to the "other" entry
                for (j in adsItemHome.ads_items.indices) {
                    if (pos == 0) {
                        if ("other" == adsItemHome.ads_items.get(j).key) {
                            return adsItemHome.ads_items.get(j).ast
                        }
                    }
                    if (pos == 1) {
                        if ("other" == adsItemHome.ads_items.get(j).key) {
                            return adsItemHome.ads_items.get(j).asm
                        }
                    }
                    if (pos == 2) {
                        if ("other" == adsItemHome.ads_items.get(j).key) {
                            return adsItemHome.ads_items.get(j).asb
                        }
                    }
                    if (pos == 3) {
                        if ("other" == adsItemHome.ads_items.get(j).key) {
                            return adsItemHome.ads_items.get(j).ass
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e("Exception", ex.message.toString())
        }
        return ""
    }

    /**
     * The literal id "off" disables the slot: nothing is created, and both layouts keep whatever
     * visibility they already had.
     */
    @JvmStatic
    fun loadAdView(
        activity: Activity?,
        adViewLayout: RelativeLayout,
        mAdView: RelativeLayout?,
        adsId: String
    ) {
        if (adsId != "off")
            createAdView(activity, adViewLayout, mAdView, adsId)
    }

    /**
     * Ad Manager variant with the same "off" switch. adViewLayout becomes the position layout that
     * the listener hides or shows together with mAdView.
     */
    @JvmStatic
    fun loadAdManagerView(
        activity: Activity?,
        adViewLayout: RelativeLayout,
        mAdView: RelativeLayout?,
        adsId: String
    ) {
        if (adsId != "off")
            createAdManagerView(activity, adViewLayout, mAdView, adsId)
    }

    /**
     * Sticky entry point: no position layout is involved, only mAdView.
     */
    @JvmStatic
    fun loadStickyAdView(
        activity: Activity?,
        mAdView: RelativeLayout?,
        adId: String
    ) {
        if (adId != "off")
            createStickyAdView(activity, mAdView, adId)
    }

    @JvmStatic
    fun loadStickyAdManagerView(
        activity: Activity?,
        mAdView: RelativeLayout?,
        adId: String
    ) {
        if (adId != "off")
            createStickyAdManagerView(activity, mAdView, adId)
    }

    // The section lists call the sticky banner and the section lookup under these names.
    @JvmStatic
    fun loadBannerAd(activity: Activity?, mAdView: RelativeLayout?, adId: String) =
        loadStickyAdView(activity, mAdView, adId)

    /**
     * Reads only the section fields, so pos follows getSectionAdValue's 0..3 mapping, never the
     * home fields.
     */
    @JvmStatic
    fun getAdUnitId(key: String, pos: Int): String = getSectionAdValue(key, pos)

    /**
     * Serializes the whole config under "ads_json", replacing any earlier copy. A null argument is
     * written as Gson's "null" text, which getCachedAds later parses back to null.
     */
    @JvmStatic
    fun saveAds(adsItemHome: AdsItemHome?) {
        val jsonString = Gson().toJson(adsItemHome)
        SharedPrefManager.write("ads_json", jsonString)
    }

    /**
     * Parses the stored JSON on each call instead of keeping it in memory. An empty stored value,
     * which is also the read's default, gives null. Unparsable text throws, and the lookup methods
     * catch that.
     */
    fun getCachedAds(): AdsItemHome? {
        val mapper = Gson()
        val json = SharedPrefManager.read("ads_json", "")
        return if (json.isEmpty()) null else mapper.fromJson(json, AdsItemHome::class.java)
    }

    /**
     * Maps the presence of a bearer token in the "login_credential" preferences to the user-type
     * label sent with click events. A missing or empty token counts as not logged in.
     */
    fun getLoginStatus(activity: Activity): String {
        val sh = activity.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        val id = sh.getString("bearer_token", "")
        return if (id.isNullOrEmpty()) "Not logged in" else "Logged in"
    }

    /**
     * Builds a medium-rectangle AdView inside mAdView for the given unit. A null activity, a null
     * container or a blank id returns before anything changes.
     */
    private fun createAdView(
        activity: Activity?,
        adsPosition: RelativeLayout,
        mAdView: RelativeLayout?,
        adsId: String?
    ) {
        if (activity == null || mAdView == null || adsId == null || adsId.isBlank())
            return
        // Clears earlier ad views so that repeated loads into the same container do not stack
        // several ads.
        mAdView.removeAllViewsInLayout()
        val adView = AdView(activity)
        adView.adUnitId = adsId
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        mAdView.addView(adView)
        adView.loadAd(AdRequest.Builder().setContentUrl("https://www.news-site.example").build())
        // Until the SDK reports a result, the layouts keep their current visibility. This listener
        // then shows both on load or hides both on failure.
        adView.adListener = AdViewListener(activity, adsId, adsPosition, mAdView)
    }

    /**
     * Same steps as createAdView, but with an AdManagerAdView and an Ad Manager request that
     * carries a fixed custom targeting pair.
     */
    private fun createAdManagerView(
        activity: Activity?,
        adsPosition: RelativeLayout,
        mAdView: RelativeLayout?,
        adsId: String?
    ) {
        if (activity == null || mAdView == null || adsId == null || adsId.isBlank())
            return
        mAdView.removeAllViewsInLayout()
        val adView = AdManagerAdView(activity)
        adView.adUnitId = adsId
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        mAdView.addView(adView)
        adView.loadAd(
            AdManagerAdRequest.Builder()
                .addCustomTargeting("and_ie_app_imp_count", "n1")
                .setContentUrl("https://www.news-site.example")
                .build()
        )
        adView.adListener = AdManagerViewListener(activity, adsId, adsPosition, mAdView)
    }

    /**
     * Sticky variants use size AdSize.BANNER and a listener that controls only mAdView, since there is no
     * separate position layout.
     */
    private fun createStickyAdView(activity: Activity?, mAdView: RelativeLayout?, adsId: String?) {
        if (activity == null || mAdView == null || adsId == null || adsId.isBlank())
            return
        mAdView.removeAllViewsInLayout()
        val adView = AdView(activity)
        adView.adUnitId = adsId
        adView.setAdSize(AdSize.BANNER)
        mAdView.addView(adView)
        adView.loadAd(AdRequest.Builder().setContentUrl("https://www.news-site.example").build())
        adView.adListener = StickyAdViewListener(activity, adsId, mAdView)
    }

    /**
     * Banner-sized counterpart of createAdManagerView, with the same guard and the same targeting
     * pair, but with a listener that toggles only mAdView.
     */
    private fun createStickyAdManagerView(
        activity: Activity?,
        mAdView: RelativeLayout?,
        adsId: String?
    ) {
        if (activity == null || mAdView == null || adsId == null || adsId.isBlank())
            return
        mAdView.removeAllViewsInLayout()
        val adView = AdManagerAdView(activity)
        adView.adUnitId = adsId
        adView.setAdSizes(AdSize.BANNER)
        mAdView.addView(adView)
        adView.loadAd(
            AdManagerAdRequest.Builder()
                .addCustomTargeting("and_ie_app_imp_count", "n1")
                .setContentUrl("https://www.news-site.example")
                .build()
        )
        adView.adListener = StickyAdManagerViewListener(activity, adsId, mAdView)
    }
}
