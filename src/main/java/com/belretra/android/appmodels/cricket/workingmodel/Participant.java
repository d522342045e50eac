/*
 * Describes one entry of a Match's participants list, with names, short names, a team flag and
 * other values that Gson maps from snake_case JSON keys. All scalar values are kept as Strings,
 * and playersInvolved holds nested PlayersInvolved objects. The class has no logic beyond plain
 * getters and setters, which neither check nor convert what they store.
 */
package com.belretra.android.appmodels.cricket.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Participant {

    @SerializedName("firstup")
    @Expose
    private String firstup;
    @SerializedName("highlight")
    @Expose
    private String highlight;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("name_eng")
    @Expose
    private String nameEng;
    @SerializedName("now")
    @Expose
    private String now;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("short_name_eng")
    @Expose
    private String shortNameEng;
    @SerializedName("teamflag")
    @Expose
    private String teamflag;
    @SerializedName("value")
    @Expose
    private String value;
    /**
     * Gson fills this from the "players_involved" array; it is null when that key is absent. The
     * getter returns this same list, not a copy, so edits made through it change this Participant.
     */
    @SerializedName("players_involved")
    @Expose
    private List<PlayersInvolved> playersInvolved;

    public String getFirstup() {
        return firstup;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameEng() {
        return nameEng;
    }

    public String getNow() {
        return now;
    }

    public List<PlayersInvolved> getPlayersInvolved() {
        return playersInvolved;
    }

    public String getShortName() {
        return shortName;
    }

    public String getShortNameEng() {
        return shortNameEng;
    }

    public String getTeamflag() {
        return teamflag;
    }

    public String getValue() {
        return value;
    }

    public void setFirstup(String firstup) {
        this.firstup = firstup;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setPlayersInvolved(List<PlayersInvolved> playersInvolved) {
        this.playersInvolved = playersInvolved;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setShortNameEng(String shortNameEng) {
        this.shortNameEng = shortNameEng;
    }

    public void setTeamflag(String teamflag) {
        this.teamflag = teamflag;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
