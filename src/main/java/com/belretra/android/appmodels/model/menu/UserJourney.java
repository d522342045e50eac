/*
 * Holds two string values that Gson fills from the JSON keys "userjourney_active" and
 * "userjourney_api", and the setters let code build or change the same object by hand.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserJourney {
    @Expose
    @SerializedName("userjourney_active")
    private String userjourney_active;
    @Expose
    @SerializedName("userjourney_api")
    private String userjourney_api;

   public String getUserjourney_active() {
        return userjourney_active;
    }

    public String getUserjourney_api() {
        return userjourney_api;
    }

    public void setUserjourney_active(String userjourney_active) {
        this.userjourney_active = userjourney_active;
    }

    public void setUserjourney_api(String userjourney_api) {
        this.userjourney_api = userjourney_api;
    }
}
