/*
 * Holds a single string read from the JSON key language_api; it is null when the key is absent,
 * and the class applies no default.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageText {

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
