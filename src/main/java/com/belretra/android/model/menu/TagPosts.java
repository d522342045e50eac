/*
 * Holds a pair of API strings, baseAPI and relativeAPI, which Gson reads from JSON and Realm
 * persists. The getters and setters pass values through unchanged.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TagPosts extends RealmObject {
    @Expose
    @SerializedName("baseAPI")
    private String baseAPI;

    @Expose
    @SerializedName("relativeAPI")
    private String relativeAPI;

    /**
     * Realm requires this public no-argument constructor; both fields start null and stay null
     * when the JSON omits them.
     */
    public TagPosts() {

    }

    public String getBaseAPI() {
        return baseAPI;
    }

    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    public String getRelativeAPI() {
        return relativeAPI;
    }

    public void setRelativeAPI(String relativeAPI) {
        this.relativeAPI = relativeAPI;
    }
}
