/*
 * Holds three strings read by Gson: an enable flag and two API addresses. It has getters only, so
 * its values come from parsing alone.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TelmeDex {
    /**
     * The enable flag is text, not a boolean; a missing key leaves it null.
     */
    @Expose
    @SerializedName("isTelmeDexEnable")
    private String isTelmeDexEnable;
    @Expose
    @SerializedName("telmeDexApi")
    private String telmeDexApi;
    @Expose
    @SerializedName("telmeDexTrackingApi")
    private String telmeDexTrackingApi;

    public String getTelmeDexApi() {
        return telmeDexApi;
    }

    public String getTelmeDexTrackingApi() {
        return telmeDexTrackingApi;
    }

    public String getIsTelmeDexEnable() {
        return isTelmeDexEnable;
    }
}
