/*
 * Read-only scorecard settings from Gson: an active flag and an API string. Both are kept as text
 * and left null when their keys are absent.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Scorecard {

    @SerializedName("scorecard_active")
    @Expose
    private String scorecard_active;

    @SerializedName("scorecard_api")
    @Expose
    private String scorecard_api;

    public String getScorecard_active() {
        return scorecard_active;
    }

    public String getScorecard_api() {
        return scorecard_api;
    }
}
