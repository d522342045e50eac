/*
 * The Gson target for the match list under "matches". It only stores and returns what Gson builds.
 */
package com.belretra.android.appmodels.cricket.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "above_details" block of a match detail feed: the match shown at the top of the cricket
 * detail screen (its series, venue, status and the two participants with their scores).
 */
public class AboveDetails {

    /**
     * Null if the key is absent; there is no default empty list.
     */
    @SerializedName("matches")
    @Expose
    private List<Match> matches;

    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }
}
