/*
 * Carries three strings for an election widget: an API address, an active flag and a web page
 * address, each filled by Gson from the matching key and kept in Realm.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ElectionWidget extends RealmObject {
    @Expose
    @SerializedName("electionWidget_api")
    private String electionWidget_api;
    /**
     * The active flag is kept as a String, not a boolean, so its value arrives as text and any
     * test that turns the widget on or off is left to callers.
     */
    @Expose
    @SerializedName("electionWidget_active")
    private String electionWidget_active;
    @Expose
    @SerializedName("electionWebPageUrl")
    private String electionWebPageUrl;

    public String getElectionWidget_api() {
        return electionWidget_api;
    }

    public void setElectionWidget_api(String electionWidget_api) {
        this.electionWidget_api = electionWidget_api;
    }

    public String getElectionWidget_active() {
        return electionWidget_active;
    }

    public void setElectionWidget_active(String electionWidget_active) {
        this.electionWidget_active = electionWidget_active;
    }

    public String getElectionWebPageUrl() {
        return electionWebPageUrl;
    }

    public void setElectionWebPageUrl(String electionWebPageUrl) {
        this.electionWebPageUrl = electionWebPageUrl;
    }
}
