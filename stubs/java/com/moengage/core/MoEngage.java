// Stand-in for the MoEngage SDK (not on the class path): initialisation only keeps the app id; nothing is sent.
package com.moengage.core;

import android.app.Application;

public final class MoEngage {
    private static volatile MoEngage defaultInstance;

    private final Application application;
    private final String appId;

    private MoEngage(Builder builder) {
        this.application = builder.application;
        this.appId = builder.appId;
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
        defaultInstance = moEngage;
    }

    /** The instance given to initialiseDefaultInstance, or null. */
    public static MoEngage getDefaultInstance() {
        return defaultInstance;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private final Application application;
        private final String appId;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
