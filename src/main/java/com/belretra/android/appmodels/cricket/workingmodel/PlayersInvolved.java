/*
 * A Gson-mapped holder for one involved player. All three fields are kept as text, so no number is
 * parsed here.
 */
package com.belretra.android.appmodels.cricket.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One player taking part in the current play of a match participant ("players_involved"): the
 * player id (matched against the scorecard innings), the name and a score text such as "45 (30)"
 * (runs, then balls or overs in parentheses).
 */
public class PlayersInvolved {

    /**
     * A string, so matching it against scorecard ids is a text comparison.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The whole score text as sent. It is not split into runs and balls here, so any parsing is
     * done by callers.
     */
    @SerializedName("value")
    @Expose
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
