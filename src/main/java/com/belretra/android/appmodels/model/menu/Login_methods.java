/*
 * Holds one entry of the Login_methods list in the menu JSON, bound by Gson. Only login_key and
 * login_active can be read back through getters, and both stay raw strings.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login_methods {

    @SerializedName("login_key")
    @Expose
    private String login_key;

    @SerializedName("login_active")
    @Expose
    private String login_active;

    @SerializedName("login_text")
    @Expose
    private String login_text;

    public String getLogin_active() {
        return login_active;
    }

    public String getLogin_key() {
        return login_key;
    }
}
