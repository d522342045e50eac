/*
 * Holds a scorecard endpoint string and an active flag, both read from JSON under snake_case keys
 * and persisted through Realm.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Scorecard extends RealmObject {
    @SerializedName("scorecard_api")
    @Expose
    private String scorecard_api;
    /**
     * The active flag stays the String that was received, so any check on it is a text comparison
     * done by the caller; it is null when the key is absent.
     */
    @SerializedName("scorecard_active")
    @Expose
    private String scorecard_active;

    public String getScorecard_api() {
        return scorecard_api;
    }

    public void setScorecard_api(String scorecard_api) {
        this.scorecard_api = scorecard_api;
    }

    public String getScorecard_active() {
        return scorecard_active;
    }

    public void setScorecard_active(String scorecard_active) {
        this.scorecard_active = scorecard_active;
    }
}
