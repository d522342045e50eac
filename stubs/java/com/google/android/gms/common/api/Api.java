// Stand-in for play-services-base's Api (not on the class path): names an API a GoogleApiClient can use.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public interface ApiOptions {
    }
}
