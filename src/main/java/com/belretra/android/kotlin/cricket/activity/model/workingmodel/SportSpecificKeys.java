/*
 * Holds a team's standings figures as Gson reads them from JSON: net run rate, points, events
 * played, wins, losses, ties, away wins, home wins and no-result count. Every field is a String,
 * the counts included, so the class does no arithmetic and keeps whatever text the payload sends.
 * Each accessor reads or replaces one field and nothing else.
 */
package com.belretra.android.kotlin.cricket.activity.model.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SportSpecificKeys {

    /**
     * Net run rate is text, so it has to be parsed before it can be compared by value.
     */
    @SerializedName("net_run_rate")
    @Expose
    private String netRunRate;
    /**
     * Points and the other counts compare lexically as strings, so "10" sorts before "9" unless
     * each value is parsed first, and parsing a null from a missing key throws.
     */
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("events_played")
    @Expose
    private String eventsPlayed;
    /**
     * wins, lost and tied are stored separately, and nothing here checks that they add up with
     * noResult to eventsPlayed.
     */
    @SerializedName("wins")
    @Expose
    private String wins;
    @SerializedName("lost")
    @Expose
    private String lost;
    @SerializedName("tied")
    @Expose
    private String tied;
    /**
     * awayWins and homeWins are kept apart from wins, and no setter keeps them in step with it.
     */
    @SerializedName("away_wins")
    @Expose
    private String awayWins;
    @SerializedName("home_wins")
    @Expose
    private String homeWins;
    @SerializedName("no_result")
    @Expose
    private String noResult;

    public String getNetRunRate() {
        return netRunRate;
    }

    public void setNetRunRate(String netRunRate) {
        this.netRunRate = netRunRate;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getEventsPlayed() {
        return eventsPlayed;
    }

    public void setEventsPlayed(String eventsPlayed) {
        this.eventsPlayed = eventsPlayed;
    }

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getTied() {
        return tied;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public String getAwayWins() {
        return awayWins;
    }

    public void setAwayWins(String awayWins) {
        this.awayWins = awayWins;
    }

    public String getHomeWins() {
        return homeWins;
    }

    public void setHomeWins(String homeWins) {
        this.homeWins = homeWins;
    }

    public String getNoResult() {
        return noResult;
    }

    public void setNoResult(String noResult) {
        this.noResult = noResult;
    }

}
