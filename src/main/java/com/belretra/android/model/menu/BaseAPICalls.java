/*
 * Keeps four server address strings, each mapped by @SerializedName to the JSON key of the same
 * name and persisted as a Realm column. The getters return the stored values with no fallback from
 * one server to another.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class BaseAPICalls extends RealmObject {

    @SerializedName("mobileAppsServer")
    @Expose
    private String mobileAppsServer;


    @SerializedName("indianExpressServer")
    @Expose
    private String indianExpressServer;

    @SerializedName("testServer")
    @Expose
    private String testServer;

    /**
     * These accessors for cdnAppServer come before its field declaration. Java allows this, and
     * Gson and Realm handle that field the same way as the other three.
     */
    public String getCdnAppServer() {
        return cdnAppServer;
    }

    public void setCdnAppServer(String cdnAppServer) {
        this.cdnAppServer = cdnAppServer;
    }

    @SerializedName("cdnAppServer")
    @Expose
    private String cdnAppServer;

    public String getIndianExpressServer() {
        return indianExpressServer;
    }

    public void setIndianExpressServer(String indianExpressServer) {
        this.indianExpressServer = indianExpressServer;
    }

    public String getMobileAppsServer() {
        return mobileAppsServer;
    }

    public void setMobileAppsServer(String mobileAppsServer) {
        this.mobileAppsServer = mobileAppsServer;
    }

    public String getTestServer() {
        return testServer;
    }

    public void setTestServer(String testServer) {
        this.testServer = testServer;
    }

}
