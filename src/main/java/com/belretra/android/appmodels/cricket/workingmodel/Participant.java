package com.belretra.android.appmodels.cricket.workingmodel;

import ec.a_2;
import ec.c_2;

import java.util.List;

/**
 * Holds one side in a match. All scalar values are stored as strings as received, and a missing
 * key leaves the field null.
 */
public class Participant {

    @c_2("firstup")
    @a_2
    private String firstup;
    @c_2("highlight")
    @a_2
    private String highlight;
    @c_2("id")
    @a_2
    private String id;
    @c_2("name")
    @a_2
    private String name;
    /**
     * Stored separately from name, so both forms of the name are available.
     */
    @c_2("name_eng")
    @a_2
    private String nameEng;
    @c_2("now")
    @a_2
    private String now;
    @c_2("short_name")
    @a_2
    private String shortName;
    @c_2("short_name_eng")
    @a_2
    private String shortNameEng;
    @c_2("teamflag")
    @a_2
    private String teamflag;
    @c_2("value")
    @a_2
    private String value;
    /**
     * The mapped key is players_involved. The list may be null when the data has no such entry.
     */
    @c_2("players_involved")
    @a_2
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

    /**
     * The live list is returned, not a copy.
     */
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
