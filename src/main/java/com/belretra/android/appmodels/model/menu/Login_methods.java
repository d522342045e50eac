package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * Holds one login option from the menu payload; both flags arrive as strings, so callers compare
 * text rather than booleans.
 */
public class Login_methods {

    @c_2("login_key")
    @a_2
    private String login_key;

    @c_2("login_active")
    @a_2
    private String login_active;

    @c_2("login_text")
    @a_2
    private String login_text;

    public String getLogin_active() {
        return login_active;
    }

    public String getLogin_key() {
        return login_key;
    }
}
