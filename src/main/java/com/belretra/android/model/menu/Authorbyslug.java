/*
 * Gson fills baseAPI and relativeAPI from the "authorbyslug" entry of Detail, and Realm stores
 * them as columns of this class. Each getter returns its value unchanged, or null when the key was
 * missing from the JSON.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Authorbyslug extends RealmObject {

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
