/*
 * Loads and shows full-screen interstitial ads through the Google Mobile Ads SDK.
 * loadInterstitialAd checks the Viewerlib switch and then starts an asynchronous load, whose
 * callback later stores the ad in a field or clears it on failure. The caller fetches that ad with
 * getInterstitialAd once the load has had time to finish, and passes it to showInterstitialAd.
 * Each outcome is reported through Helper.AnalyticsEvent.
 */
package com.android.viewerlib.utility;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.helper.Helper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MyInterstitialAd {

    private static final String TAG = MyInterstitialAd.class.getName();
    /**
     * Written only by the load callbacks, which run after loadInterstitialAd has already returned.
     * A failed reload sets it to null, dropping any ad from an earlier successful load.
     */
    private InterstitialAd interstitial;
    private Activity mActivity;
    private Context mContext;

    public MyInterstitialAd(Activity com, AttributeSet attributeSet) {
        mActivity = com;
        mContext = com;
    }

    public InterstitialAd loadInterstitialAd(final Activity activity) {
        RWViewerLog.d(TAG, "getInterstitialAd ");

        // When the switch is off, the method returns null without starting a load or touching the
        // field, so an ad loaded earlier can still be read through getInterstitialAd.
        if (!Viewerlib.getInstance().getShowInterstistiallAd())
        {
            RWViewerLog.d(TAG, "Interstitial ads are switched off.returning....");
            return null;
        }

        InterstitialAd.load(activity, Viewerlib.getInstance().getEpaperInterstitialAdsId(), new AdRequest.Builder().build(),

                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        Helper.AnalyticsEvent(mContext, "Ads-INTERSTITIAL", "loaded", "", 0);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        interstitial = null;

                        Log.d(TAG, "interstial onAdFailedToLoad  >>" );
                        Helper.AnalyticsEvent(mContext, "Ads-INTERSTITIAL", "failed", "onFailedToReceiveAd", 0);
                    }
                });
        // Returns the field as it is now: null on the first call, or an ad from an earlier load.
        // Call getInterstitialAd() later if you need the ad from this call.
        return interstitial;
    }

    /** The ad of the latest load whose callback has run; null if none has run or that load failed. */
    public InterstitialAd getInterstitialAd() {
        return interstitial;
    }

    /**
     * The parameter shadows the field, so the ad shown is whatever the caller passes. A null ad
     * only logs and returns, and nothing is shown or counted in analytics.
     */
    public void showInterstitialAd(InterstitialAd interstitial, final Activity act) {

        RWViewerLog.d(TAG, "showInterstitialAd() ");

        if (interstitial == null) {
            RWViewerLog.d(TAG, "showInterstitialAd() returning ");
            return;
        }
        if (interstitial != null) {
            RWViewerLog.d(TAG, "showInterstitialAd() ad loaded so showing now");
            interstitial.show(act);
            Helper.AnalyticsEvent(mContext, "Ads-INTERSTITIAL", "displayed", "", 0);
        } else {
            RWViewerLog.d(TAG, "showInterstitialAd() ad not loaded");
        }

    }
    public void StoploadingAd()
    {


    }
}
