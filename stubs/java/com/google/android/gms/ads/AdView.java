// Stand-in for the Google Mobile Ads SDK (not on the class path): a banner view that loads a blank ad (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdSize(AdSize adSize) {
        if (getAdSize() != null && !getAdSize().equals(adSize)) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        setLoadSize(adSize);
    }
}
