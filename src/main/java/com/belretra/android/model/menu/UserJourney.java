/*
 * A Realm-persisted pair of strings that Gson fills from JSON keys of the same names; both stay
 * null when their key is missing.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Adding, renaming or retyping a field changes the Realm schema, so an existing database then
 * needs a migration.
 */
public class UserJourney extends RealmObject {
        @SerializedName("userjourney_api")
        @Expose
        private String userjourney_api;

        @SerializedName("userjourney_active")
        @Expose
        private String userjourney_active;

        public String getUserjourney_api() {
                return userjourney_api;
        }

        public void setUserjourney_api(String userjourney_api) {
                this.userjourney_api = userjourney_api;
        }

        public String getUserjourney_active() {
                return userjourney_active;
        }

        public void setUserjourney_active(String userjourney_active) {
                this.userjourney_active = userjourney_active;
        }
}
