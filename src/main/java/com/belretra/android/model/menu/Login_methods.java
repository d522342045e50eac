/*
 * Models one element of the Login_methods list in MenuRoot, holding a key, display text and an
 * active flag. All three are strings that Gson fills and Realm saves.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Login_methods extends RealmObject {

    @SerializedName("login_key")
    @Expose
    private String login_key;
    @SerializedName("login_text")
    @Expose
    private String login_text;
    /**
     * These two annotations still bind to login_active below, because blank lines between an
     * annotation and its field do not break the link.
     */
    @SerializedName("login_active")
    @Expose


    private String login_active;

    public String getLogin_key() {
        return login_key;
    }

    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }

    public String getLogin_text() {
        return login_text;
    }

    public void setLogin_text(String login_text) {
        this.login_text = login_text;
    }

    public String getLogin_active() {
        return login_active;
    }

    public void setLogin_active(String login_active) {
        this.login_active = login_active;
    }

}
