package ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.android.viewerlib.Viewerlib;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A banner ad of the e-paper screens, shown in the given container when the viewer library has a
 * banner ad id and banner ads are on.
 */
public class BannerAd {
    private final LinearLayout container;
    private final Context context;

    public BannerAd(LinearLayout container, Context context) {
        this.container = container;
        this.context = context;
    }

    public void load() {
        if (container == null || Viewerlib.checkInstance() == null) {
            return;
        }
        String adUnitId = Viewerlib.getInstance().getEpaperBannerAdsId();
        Boolean show = Viewerlib.getInstance().getShowBannerAd();
        if (TextUtils.isEmpty(adUnitId) || (show != null && !show)) {
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
