// Stand-in for the Google Mobile Ads SDK (not on the class path): common part of the ad request builders.
package com.google.android.gms.ads;

public abstract class AbstractAdRequestBuilder<T extends AbstractAdRequestBuilder<T>> {
    String contentUrl;

    protected abstract T self();

    public T setContentUrl(String contentUrl) {
        if (contentUrl == null || contentUrl.trim().isEmpty()) {
            throw new IllegalArgumentException("Content URL must be non-empty.");
        }
        if (contentUrl.length() > 512) {
            throw new IllegalArgumentException("Content URL must not exceed 512 in length.");
        }
        this.contentUrl = contentUrl;
        return self();
    }
}
