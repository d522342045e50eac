/*
 * Holds three strings for one feature, an API address, an enable flag and a tracking API address,
 * each bound to its JSON key for Gson and persisted by Realm.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TelmeDex extends RealmObject {

    @SerializedName("telmeDexApi")
    @Expose
    private String telmeDexApi;
    /**
     * The enable flag is a String, not a boolean; its getter returns exactly the parsed text, or
     * null when the key is absent.
     */
    @SerializedName("isTelmeDexEnable")
    @Expose
    private String isTelmeDexEnable;

    @SerializedName("telmeDexTrackingApi")
    @Expose
    private String telmeDexTrackingApi;

    public String getTelmeDexApi() {
        return telmeDexApi;
    }

    public void setTelmeDexApi(String telmeDexApi) {
        this.telmeDexApi = telmeDexApi;
    }

    public String getIsTelmeDexEnable() {
        return isTelmeDexEnable;
    }

    public void setIsTelmeDexEnable(String isTelmeDexEnable) {
        this.isTelmeDexEnable = isTelmeDexEnable;
    }

    public String getTelmeDexTrackingApi() {
        return telmeDexTrackingApi;
    }

    public void setTelmeDexTrackingApi(String telmeDexTrackingApi) {
        this.telmeDexTrackingApi = telmeDexTrackingApi;
    }

}
