package com.android.viewerlib.utility;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.helper.Helper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

/**
 * Banner holder. The layout stays GONE until an ad loads, so no empty space is shown.
 */
public class MyBannerAd {

    private static final String TAG = "arl: MyBannerAd: ";
    private final Context mContext;
    private final RelativeLayout mlayout;
    public MyBannerAd(Context context, RelativeLayout layout) {
        mContext = context;
        mlayout = layout;
        mlayout.setVisibility(View.GONE);
    }

    public void getBannerAd() {

        Log.d(TAG, "getBannerAd");
        // Returns with no AdView created, so the layout stays hidden.
        if (!Viewerlib.getInstance().getShowBannerAd())
        {
            Log.d(TAG, "banner ads are switched off.returning....");
            return;
        }
        //initialize and configures the AdView.
        AdView mAdView = new AdView(mContext);
        AdSize adSize = AdSize.BANNER;
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(Viewerlib.getInstance().getEpaperBannerAdsId());

        //Listen to load events to determine when an ad should be shown.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(TAG, "onAdLoaded");
                // The layout is made visible only after a successful load, never on failure.
                mlayout.setVisibility(View.VISIBLE);
                // Analytics failures are caught so they cannot break ad display.
                try {

                    Helper.AnalyticsEvent(mContext, "Ads-BANNER", "displayed", "", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {// Code to be executed when an ad request fails.
                Log.d(TAG, "onAdFailedToLoad");
                Objects.toString(adError);
                try {
                    Helper.AnalyticsEvent(mContext, "Ads-BANNER", "failed", "", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdOpened() {// Code to be executed when an ad opens an overlay.
            }

            @Override
            public void onAdClosed() {// Code to be executed when the user returns to the app after tapping on an ad.
            }
        });

        //Create and executes the AdRequest associated with mAdView.
        try {
            Log.d(TAG, "ad Live");
            AdRequest adRequest = new AdRequest.Builder().build();
            Log.d(TAG, "ad ending");
            mAdView.loadAd(adRequest);

            // The view is added before the load finishes. It stays invisible while the parent
            // layout is GONE.
            mlayout.addView(mAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
