/*
 * Maps one cricket match entry from JSON through Gson. Each @SerializedName gives the exact JSON
 * key for its field, so the Java name can differ, as when match_Id fills matchId and m_status
 * fills mStatus. @Expose includes every field when the Gson instance accepts only exposed fields.
 * The nested "matchdetails" object is parsed into its own Matchdetails bean. All other values are
 * kept as strings, the date and time included.
 */
package com.belretra.android.appmodels.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Within this package the simple name List means this class, so code here that needs
 * java.util.List must import it by name or write it out in full.
 */
public class List {

    /**
     * A missing or null "matchdetails" key leaves this field null, so callers must check it before
     * reading team details.
     */
    @SerializedName("matchdetails")
    @Expose
    private Matchdetails matchdetails;
    @SerializedName("teama")
    @Expose
    private String teama;
    @SerializedName("teama_flag")
    @Expose
    private String teamaFlag;
    @SerializedName("teamb_flag")
    @Expose
    private String teambFlag;
    @SerializedName("teamb")
    @Expose
    private String teamb;
    @SerializedName("matchfile")
    @Expose
    private String matchfile;
    /**
     * The key keeps its mixed case, match_Id, because Gson compares keys case-sensitively.
     */
    @SerializedName("match_Id")
    @Expose
    private String matchId;
    @SerializedName("matchdate_ist")
    @Expose
    private String matchdateIst;
    @SerializedName("matchtime_ist")
    @Expose
    private String matchtimeIst;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("match_details_url")
    @Expose
    private String matchDetailsUrl;
    @SerializedName("m_status")
    @Expose
    private String mStatus;

    public Matchdetails getMatchdetails() {
        return matchdetails;
    }

    public void setMatchdetails(Matchdetails matchdetails) {
        this.matchdetails = matchdetails;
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

    public String getTeambFlag() {
        return teambFlag;
    }

    public void setTeambFlag(String teambFlag) {
        this.teambFlag = teambFlag;
    }

    public String getTeamb() {
        return teamb;
    }

    public void setTeamb(String teamb) {
        this.teamb = teamb;
    }

    public String getMatchfile() {
        return matchfile;
    }

    public void setMatchfile(String matchfile) {
        this.matchfile = matchfile;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchdateIst() {
        return matchdateIst;
    }

    public void setMatchdateIst(String matchdateIst) {
        this.matchdateIst = matchdateIst;
    }

    public String getMatchtimeIst() {
        return matchtimeIst;
    }

    public void setMatchtimeIst(String matchtimeIst) {
        this.matchtimeIst = matchtimeIst;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getMatchDetailsUrl() {
        return matchDetailsUrl;
    }

    public void setMatchDetailsUrl(String matchDetailsUrl) {
        this.matchDetailsUrl = matchDetailsUrl;
    }

    /**
     * The accessor names follow the field mStatus, which gives getmStatus and setmStatus with a
     * lower-case m.
     */
    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
