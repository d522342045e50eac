/*
 * Wraps one string that Gson reads from the JSON key language_api and Realm persists. MenuRoot
 * links to it through its language field.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class LanguageText extends RealmObject {

    @SerializedName("language_api")
    @Expose
    private String language_api;

    public String getLanguage_api() {
        return language_api;
    }

    public void setLanguage_api(String language_api) {
        this.language_api = language_api;
    }

}
