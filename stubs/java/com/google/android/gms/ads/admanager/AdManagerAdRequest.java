// Stand-in for the Google Mobile Ads SDK (not on the class path): an Ad Manager request with custom targeting.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AbstractAdRequestBuilder;
import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private final Bundle customTargeting;

    AdManagerAdRequest(Builder builder) {
        super(builder);
        this.customTargeting = new Bundle(builder.customTargeting);
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static final class Builder extends AbstractAdRequestBuilder<Builder> {
        final Bundle customTargeting = new Bundle();

        public Builder() {
        }

        @Override
        protected Builder self() {
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
