/*
 * Carries two strings from the Liveblog JSON object that MenuRoot keeps: liveblog_api and
 * liveblog_active. Gson maps both and Realm persists them.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class LiveBlog extends RealmObject {

    @SerializedName("liveblog_api")
    @Expose
    private String liveblog_api;
    /**
     * Kept as a String, not a boolean, so callers must compare the text themselves to decide
     * whether the feature is on.
     */
    @SerializedName("liveblog_active")
    @Expose
    private String liveblog_active;

    public String getLiveblog_api() {
        return liveblog_api;
    }

    public void setLiveblog_api(String liveblog_api) {
        this.liveblog_api = liveblog_api;
    }

    public String getLiveblog_active() {
        return liveblog_active;
    }

    public void setLiveblog_active(String liveblog_active) {
        this.liveblog_active = liveblog_active;
    }

}
