package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * Scorecard settings are read-only here; the active flag is a string.
 */
public class Scorecard {

    @c_2("scorecard_active")
    @a_2
    private String scorecard_active;

    @c_2("scorecard_api")
    @a_2
    private String scorecard_api;

    public String getScorecard_active() {
        return scorecard_active;
    }

    public String getScorecard_api() {
        return scorecard_api;
    }
}
