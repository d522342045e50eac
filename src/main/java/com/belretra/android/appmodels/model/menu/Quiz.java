/*
 * Quiz settings bound by Gson: an enable flag and a URL, both plain strings. The flag is not
 * converted to a boolean, so callers test its text, and a missing key leaves null.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quiz {

    @SerializedName("isQuizEnable")
    @Expose
    private String isQuizEnable;

    @SerializedName("url")
    @Expose
    private String url;

    public String getIsQuizEnable() {
        return isQuizEnable;
    }

    public String getUrl() {
        return url;
    }

    public void setIsQuizEnable(String isQuizEnable) {
        this.isQuizEnable = isQuizEnable;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
