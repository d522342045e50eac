// Stand-in for the Google Mobile Ads SDK (not on the class path): no ad service is called; loadAd
// "loads" a blank ad of the view's size and tells the listener (onAdLoaded) on the main looper;
// a test can make loads fail instead (failLoadsWith) to see the slot hidden. As in the SDK, a view
// takes its size and unit from the layout (adSize/adUnitId attributes, res/values/ads_attrs.xml) or
// from its setters, and loadAd without both throws IllegalStateException.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastRequest;
    private Runnable pendingLoad;
    private boolean destroyed;
    private static volatile LoadAdError failWith;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected BaseAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            String unit = attr(context, attrs, "adUnitId");
            if (unit != null) adUnitId = unit;
            String size = attr(context, attrs, "adSize");
            if (size != null) adSize = parseSize(size);
        }
    }

    /** The layout's value of the SDK's attribute (declared in the app's resources, as the SDK's own are merged there). */
    private static String attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) return null;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getString(0);
        } finally {
            a.recycle();
        }
    }

    private static AdSize parseSize(String s) {
        switch (s.trim().toUpperCase()) {
            case "BANNER": return AdSize.BANNER;
            case "LARGE_BANNER": return AdSize.LARGE_BANNER;
            case "MEDIUM_RECTANGLE": return AdSize.MEDIUM_RECTANGLE;
            case "LEADERBOARD": return AdSize.LEADERBOARD;
            default:
                String[] wh = s.split("[xX,]");
                try {
                    return new AdSize(Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim()));
                } catch (RuntimeException e) {
                    return null;
                }
        }
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null && !this.adUnitId.equals(adUnitId)) {
            throw new IllegalStateException("The ad unit ID can only be set once on BaseAdView.");
        }
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** The size the blank ad is given on load. */
    protected void setLoadSize(AdSize size) {
        this.adSize = size;
    }

    /** The request of the last loadAd call (null before any). */
    public AdRequest getLastRequest() {
        return lastRequest;
    }

    /** Test-only: every later load fails with this error (onAdFailedToLoad); null loads blank ads again. */
    public static void failLoadsWith(LoadAdError error) {
        failWith = error;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (destroyed) return;
        lastRequest = adRequest;
        if (pendingLoad != null) mainHandler.removeCallbacks(pendingLoad);
        pendingLoad = () -> {
            pendingLoad = null;
            if (destroyed) return;
            LoadAdError error = failWith;
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            removeAllViews();
            View blank = new View(getContext());
            blank.setBackgroundColor(Color.TRANSPARENT);
            int w = adSize != null ? adSize.getWidthInPixels(getContext()) : LayoutParams.MATCH_PARENT;
            int h = adSize != null ? adSize.getHeightInPixels(getContext()) : LayoutParams.WRAP_CONTENT;
            addView(blank, new LayoutParams(w, h, Gravity.CENTER));
            if (adListener != null) adListener.onAdLoaded();
        };
        mainHandler.post(pendingLoad);
    }

    /**
     * This is empty here, as is resume, while in the SDK pause and resume stop and restart the ad
     * view's extra processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        if (pendingLoad != null) mainHandler.removeCallbacks(pendingLoad);
        pendingLoad = null;
        removeAllViews();
    }
}
