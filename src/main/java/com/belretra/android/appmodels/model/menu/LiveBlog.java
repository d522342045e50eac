/*
 * Gson holder for live blog settings: an active flag kept as text and an API address, each null
 * when its key is missing from the JSON.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveBlog {

    /**
     * Stored as a String, so callers must compare its text rather than test a boolean.
     */
    @SerializedName("liveblog_active")
    @Expose
    private String liveblog_active;
    @SerializedName("liveblog_api")
    @Expose
    private String liveblog_api;

    public String getLiveblog_active() {
        return liveblog_active;
    }

    public String getLiveblog_api() {
        return liveblog_api;
    }

    public void setLiveblog_active(String liveblog_active) {
        this.liveblog_active = liveblog_active;
    }

    public void setLiveblog_api(String liveblog_api) {
        this.liveblog_api = liveblog_api;
    }
}
