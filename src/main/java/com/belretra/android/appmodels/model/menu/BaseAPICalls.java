/*
 * Gson holder for four server base addresses read from configuration JSON, one field per key. Each
 * getter returns the raw string; nothing here picks among the servers or checks the values, and an
 * absent key leaves its field null.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseAPICalls {

    @SerializedName("cdnAppServer")
    @Expose
    private String cdnAppServer;
    @SerializedName("indianExpressServer")
    @Expose
    private String indianExpressServer;
    @SerializedName("mobileAppsServer")
    @Expose
    private String mobileAppsServer;
    /**
     * Parsed like the other three; which server a request uses is decided outside this class.
     */
    @SerializedName("testServer")
    @Expose
    private String testServer;

    public String getCdnAppServer() {
        return cdnAppServer;
    }

    public String getIndianExpressServer() {
        return indianExpressServer;
    }

    public String getMobileAppsServer() {
        return mobileAppsServer;
    }

    public String getTestServer() {
        return testServer;
    }

    public void setCdnAppServer(String cdnAppServer) {
        this.cdnAppServer = cdnAppServer;
    }

    public void setIndianExpressServer(String indianExpressServer) {
        this.indianExpressServer = indianExpressServer;
    }

    public void setMobileAppsServer(String mobileAppsServer) {
        this.mobileAppsServer = mobileAppsServer;
    }

    public void setTestServer(String testServer) {
        this.testServer = testServer;
    }
}
