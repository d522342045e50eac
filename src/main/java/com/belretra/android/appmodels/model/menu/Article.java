/*
 * Gson holder for the article detail endpoint, split into a base address and a relative path under
 * their own keys; the two are stored separately and never joined here.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Article {

    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;
    @SerializedName("relativeAPI")
    @Expose
    private String relativeAPI;

    public String getBaseAPI() {
        return baseAPI;
    }

    public String getRelativeAPI() {
        return relativeAPI;
    }

    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    public void setRelativeAPI(String relativeAPI) {
        this.relativeAPI = relativeAPI;
    }
}
