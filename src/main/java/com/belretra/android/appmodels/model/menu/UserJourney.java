package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * Holds the two userjourney settings; both stay as strings exactly as the JSON carries them, and
 * are null when a key is absent.
 */
public class UserJourney {
    @a_2
    @c_2("userjourney_active")
    private String userjourney_active;
    @a_2
    @c_2("userjourney_api")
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
