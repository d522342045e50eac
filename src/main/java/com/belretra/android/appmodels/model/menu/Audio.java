/*
 * Holds the base and relative API parts for audio details as read from JSON; the class only stores
 * them, so any joining into a full request address happens in the caller.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Audio {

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
