/*
 * Gson holder for election widget settings: an active flag, an API address, a web page address and
 * a boolean switch.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElectionWidget {

    /**
     * The active flag arrives as a String, unlike the boolean switch below, so callers compare its
     * text.
     */
    @SerializedName("electionWidget_active")
    @Expose
    private String electionWidget_active;
    @SerializedName("electionWidget_api")
    @Expose
    private String electionWidget_api;
    @SerializedName("electionWebPageUrl")
    @Expose
    private String electionWebPageUrl;
    /**
     * A primitive boolean, so a missing key leaves it false rather than null; Gson matches it by
     * the annotated key, not by the is-prefixed field name.
     */
    @SerializedName("isElectionFieldEnable")
    @Expose
    private boolean isElectionFieldEnable;

    public String getElectionWidget_active() {
        return electionWidget_active;
    }

    public String getElectionWebPageUrl() {
        return electionWebPageUrl;
    }

    public String getElectionWidget_api() {
        return electionWidget_api;
    }

    public boolean isElectionFieldEnable() {
        return isElectionFieldEnable;
    }

    public void setElectionWidget_active(String electionWidget_active) {
        this.electionWidget_active = electionWidget_active;
    }

    public void setElectionWidget_api(String electionWidget_api) {
        this.electionWidget_api = electionWidget_api;
    }

    public void setElectionWebPageUrl(String electionWebPageUrl) {
        this.electionWebPageUrl = electionWebPageUrl;
    }
}
