/*
 * Carries two strings that Gson reads from the JSON keys "baseAPI" and "relativeAPI". The class
 * keeps them separate and does nothing with them beyond getting and setting.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {
    @Expose
    @SerializedName("baseAPI")
    private String baseAPI;
    @Expose
    @SerializedName("relativeAPI")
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
