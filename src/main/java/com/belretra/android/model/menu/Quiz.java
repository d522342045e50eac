/*
 * Keeps a quiz flag and a URL parsed from JSON, and Realm stores them as one object.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Quiz extends RealmObject {
    /**
     * The flag is kept as the raw JSON string, not a boolean, so callers compare its text
     * themselves; it is null if the key is missing.
     */
    @SerializedName("isQuizEnable")
    @Expose
    private String isQuizEnable;

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsQuizEnable() {
        return isQuizEnable;
    }

    public void setIsQuizEnable(String isQuizEnable) {
        this.isQuizEnable = isQuizEnable;
    }
}
