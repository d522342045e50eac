/*
 * Settings for an embedded web frame, read from JSON, with a default for every field and getters
 * only.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IFrameWidget {
    /**
     * Defaults come from field initializers; the class has an implicit no-argument constructor
     * that Gson calls, so keys missing from the JSON keep these values instead of becoming null or
     * zero.
     */
    @Expose
    @SerializedName("iFrameEnable")
    private boolean iFrameEnable = true;
    @Expose
    @SerializedName("iFrameUrl")
    private String iFrameUrl = "https://electionresults.news.example/election-panel/iframe/exit-poll.php";
    @Expose
    @SerializedName("iFrameRedirectionUrl")
    private String iFrameRedirectionUrl = "https://news.example/elections/?webview=true";
    /**
     * The default of 310 applies whenever the JSON omits the height.
     */
    @Expose
    @SerializedName("iFrameHeight")
    private int iFrameHeight = 310;

    public boolean isiFrameEnable() {
        return iFrameEnable;
    }

    public String getiFrameRedirectionUrl() {
        return iFrameRedirectionUrl;
    }

    public int getiFrameHeight() {
        return iFrameHeight;
    }

    public String getiFrameUrl() {
        return iFrameUrl;
    }

    /**
     * Returns the same field as isiFrameEnable above.
     */
    public boolean getiFrameEnable() {
        return iFrameEnable;
    }
}
