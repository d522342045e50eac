/*
 * Gson data holder for one match entry of the cricket feed. Each private field is filled from the
 * JSON key named in its @SerializedName, and the getters and setters read and write those fields
 * without checks or conversion. CricketPagerAdapter reads the team names, flag image URLs, date,
 * time, venue and status from it. For matches that are not upcoming it also reads the nested
 * Matchdetails and the detail URL.
 */
package com.belretra.android.kotlin.cricket.fragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class name clashes with java.util.List, which is why CricketPagerAdapter imports
 * java.util.List and names this class by its fully qualified name.
 */
public class List {
    @SerializedName("matchdate_ist")
    @Expose
    private String matchdateIst;
    @SerializedName("teama")
    @Expose
    private String teama;
    @SerializedName("teama_flag")
    @Expose
    private String teamaFlag;
    @SerializedName("teamb")
    @Expose
    private String teamb;
    @SerializedName("teamb_flag")
    @Expose
    private String teambFlag;
    @SerializedName("matchfile")
    @Expose
    private String matchfile;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("m_status")
    @Expose
    private String mStatus;
    @SerializedName("matchtime_ist")
    @Expose
    private String matchtimeIst;
    /**
     * The JSON key has a capital I ("match_Id"); Gson matches keys case-sensitively, so a key
     * spelled "match_id" would leave this field null.
     */
    @SerializedName("match_Id")
    @Expose
    private String matchId;
    /**
     * Parsed by Gson into a nested Matchdetails object; it stays null when the key is absent from
     * the entry.
     */
    @SerializedName("matchdetails")
    @Expose
    private Matchdetails matchdetails;
    /**
     * Passed to each page as the detailApi argument and from there to CricketDetailActivity as its
     * url extra.
     */
    @SerializedName("match_details_url")
    @Expose
    private String matchDetailsUrl;

    public String getMatchdateIst() {
        return matchdateIst;
    }

    public void setMatchdateIst(String matchdateIst) {
        this.matchdateIst = matchdateIst;
    }

    public String getTeama() {
        return teama;
    }

    public void setTeama(String teama) {
        this.teama = teama;
    }

    public String getTeamaFlag() {
        return teamaFlag;
    }

    public void setTeamaFlag(String teamaFlag) {
        this.teamaFlag = teamaFlag;
    }

    public String getTeamb() {
        return teamb;
    }

    public void setTeamb(String teamb) {
        this.teamb = teamb;
    }

    public String getTeambFlag() {
        return teambFlag;
    }

    public void setTeambFlag(String teambFlag) {
        this.teambFlag = teambFlag;
    }

    public String getMatchfile() {
        return matchfile;
    }

    public void setMatchfile(String matchfile) {
        this.matchfile = matchfile;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getMatchtimeIst() {
        return matchtimeIst;
    }

    public void setMatchtimeIst(String matchtimeIst) {
        this.matchtimeIst = matchtimeIst;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public Matchdetails getMatchdetails() {
        return matchdetails;
    }

    public void setMatchdetails(Matchdetails matchdetails) {
        this.matchdetails = matchdetails;
    }

    public String getMatchDetailsUrl() {
        return matchDetailsUrl;
    }

    public void setMatchDetailsUrl(String matchDetailsUrl) {
        this.matchDetailsUrl = matchDetailsUrl;
    }
}
