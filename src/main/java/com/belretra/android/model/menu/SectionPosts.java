/*
 * Holds two strings read from JSON under the keys baseAPI and relativeAPI, and Realm persists them
 * as one stored object.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Each field is null when its JSON key is absent, since no defaults are set.
 */
public class SectionPosts extends RealmObject {
    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;
    @SerializedName("relativeAPI")
    @Expose
    private String relativeAPI;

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
