// Stand-in for the Google Mobile Ads SDK (not on the class path): an ad request that carries its content URL.
package com.google.android.gms.ads;

public class AdRequest {
    private final String contentUrl;

    protected AdRequest(AbstractAdRequestBuilder<?> builder) {
        this.contentUrl = builder.contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public static class Builder extends AbstractAdRequestBuilder<Builder> {
        public Builder() {
        }

        @Override
        protected Builder self() {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
