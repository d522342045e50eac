// Stand-in for the Google Mobile Ads SDK (not on the class path): a full-screen ad. load() always
// delivers a blank ad to the callback; show() records that it was shown and does nothing else.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    private static int shownCount;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        final String unit = adUnitId;
        InterstitialAd ad = new InterstitialAd() {
            @Override
            public String getAdUnitId() {
                return unit;
            }
        };
        // The callback runs inside load, before it returns, unlike the SDK, which loads over the
        // network and reports later.
        if (callback != null) callback.onAdLoaded(ad);
    }

    public abstract String getAdUnitId();

    public void show(Activity activity) {
        shownCount++;
    }

    /** How many interstitials were shown (for tests). */
    public static int getShownCount() {
        return shownCount;
    }
}
