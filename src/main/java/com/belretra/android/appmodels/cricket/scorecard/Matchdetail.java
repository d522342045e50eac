/*
 * Holds one match's header data as Gson decodes it from a JSON object, the one that Scorestats
 * nests under its "Matchdetail" key. Each field is bound to one JSON key by its SerializedName.
 * Three of the fields (Match, Series, Venue) hold nested objects, which Gson decodes into their
 * own classes. There is no logic in the class: every getter returns the stored value and every
 * setter overwrites it without checks. Callers therefore see exactly what the JSON carried or what
 * was last set, and any field whose key was absent stays null.
 */
package com.belretra.android.appmodels.cricket.scorecard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * until Gson or a setter fills it.
 */
public class Matchdetail {

    /**
     * Expose has an effect only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. Every field here carries it, so all of them take part
     * in both reading and writing either way.
     */
    @SerializedName("Equation")
    @Expose
    private String equation;
    /**
     * Key strings are case-sensitive and must match the JSON exactly, e.g. "Lineup_status" with a
     * lower-case s. Gson ignores keys it does not recognise, so a mistyped SerializedName leaves
     * the field null without any error.
     */
    @SerializedName("Lineup_status")
    @Expose
    private Integer lineupStatus;
    /**
     * A missing "Match" key or a JSON null leaves this null, so a call chained onto getMatch()
     * needs a null check first.
     */
    @SerializedName("Match")
    @Expose
    private Match match;
    @SerializedName("Player_Match")
    @Expose
    private String playerMatch;
    /**
     * If the JSON carries a number for this key, Gson's String adapter stores its text, e.g. 1234
     * becomes "1234". Comparisons must therefore be made as strings, or the value parsed first.
     */
    @SerializedName("Player_Match_Id")
    @Expose
    private String playerMatchId;
    @SerializedName("Player_Match_TeamId")
    @Expose
    private String playerMatchTeamId;
    /**
     * Nothing here keeps Raw_margin_value in step with Winmargin, or Raw_matchresult with Result;
     * each field is read and set on its own.
     */
    @SerializedName("Raw_margin_value")
    @Expose
    private String rawMarginValue;
    @SerializedName("Raw_matchresult")
    @Expose
    private String rawMatchresult;
    @SerializedName("Raw_result_extras")
    @Expose
    private String rawResultExtras;
    /**
     * These required values are strings, so any arithmetic on them needs parsing.
     * Double.parseDouble throws NumberFormatException on empty or non-numeric text and
     * NullPointerException on null.
     */
    @SerializedName("Required_Rpb")
    @Expose
    private String requiredRpb;
    @SerializedName("Required_Runrate")
    @Expose
    private String requiredRunrate;
    @SerializedName("Result")
    @Expose
    private String result;
    @SerializedName("Series")
    @Expose
    private Series series;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Status and Status_Id are stored independently; setting one never updates the other.
     */
    @SerializedName("Status_Id")
    @Expose
    private String statusId;
    @SerializedName("Team_Away")
    @Expose
    private String teamAway;
    @SerializedName("Team_Home")
    @Expose
    private String teamHome;
    @SerializedName("Toss_elected_to")
    @Expose
    private String tossElectedTo;
    @SerializedName("Tosswonby")
    @Expose
    private String tosswonby;
    /**
     * Venue is decoded into its own class and follows the same null rule as Match when the key is
     * missing.
     */
    @SerializedName("Venue")
    @Expose
    private Venue venue;
    /**
     * A boxed Boolean has three states: true, false, and null when the key is absent. Writing if
     * (getVerificationCompleted()) unboxes it and throws NullPointerException in the null case.
     */
    @SerializedName("Verification_Completed")
    @Expose
    private Boolean verificationCompleted;
    @SerializedName("Weather")
    @Expose
    private String weather;
    @SerializedName("Winmargin")
    @Expose
    private String winmargin;
    @SerializedName("Winningteam")
    @Expose
    private String winningteam;

    /**
     * 
     * @return
     *     The equation
     */
    public String getEquation() {
        // Returns the field as stored, possibly null; no default is substituted.
        return equation;
    }

    /**
     * 
     * @param equation
     *     The Equation
     */
    public void setEquation(String equation) {
        // Stores the argument as given, null included; the text is not validated or trimmed.
        this.equation = equation;
    }

    /**
     * 
     * @return
     *     The lineupStatus
     */
    public Integer getLineupStatus() {
        // Returns the boxed Integer, so assigning the result to an int throws NullPointerException
        // when the key was absent.
        return lineupStatus;
    }

    /**
     * 
     * @param lineupStatus
     *     The Lineup_status
     */
    public void setLineupStatus(Integer lineupStatus) {
        this.lineupStatus = lineupStatus;
    }

    /**
     * 
     * @return
     *     The match
     */
    public Match getMatch() {
        return match;
    }

    /**
     * 
     * @param match
     *     The Match
     */
    public void setMatch(Match match) {
        // Keeps the caller's Match object itself, not a copy, so later changes to that object show
        // through getMatch().
        this.match = match;
    }

    /**
     * 
     * @return
     *     The playerMatch
     */
    public String getPlayerMatch() {
        return playerMatch;
    }

    /**
     * 
     * @param playerMatch
     *     The Player_Match
     */
    public void setPlayerMatch(String playerMatch) {
        this.playerMatch = playerMatch;
    }

    /**
     * 
     * @return
     *     The playerMatchId
     */
    public String getPlayerMatchId() {
        return playerMatchId;
    }

    /**
     * 
     * @param playerMatchId
     *     The Player_Match_Id
     */
    public void setPlayerMatchId(String playerMatchId) {
        this.playerMatchId = playerMatchId;
    }

    /**
     * 
     * @return
     *     The playerMatchTeamId
     */
    public String getPlayerMatchTeamId() {
        return playerMatchTeamId;
    }

    /**
     * 
     * @param playerMatchTeamId
     *     The Player_Match_TeamId
     */
    public void setPlayerMatchTeamId(String playerMatchTeamId) {
        this.playerMatchTeamId = playerMatchTeamId;
    }

    /**
     * 
     * @return
     *     The rawMarginValue
     */
    public String getRawMarginValue() {
        return rawMarginValue;
    }

    /**
     * 
     * @param rawMarginValue
     *     The Raw_margin_value
     */
    public void setRawMarginValue(String rawMarginValue) {
        this.rawMarginValue = rawMarginValue;
    }

    /**
     * 
     * @return
     *     The rawMatchresult
     */
    public String getRawMatchresult() {
        return rawMatchresult;
    }

    /**
     * 
     * @param rawMatchresult
     *     The Raw_matchresult
     */
    public void setRawMatchresult(String rawMatchresult) {
        this.rawMatchresult = rawMatchresult;
    }

    /**
     * 
     * @return
     *     The rawResultExtras
     */
    public String getRawResultExtras() {
        return rawResultExtras;
    }

    /**
     * 
     * @param rawResultExtras
     *     The Raw_result_extras
     */
    public void setRawResultExtras(String rawResultExtras) {
        this.rawResultExtras = rawResultExtras;
    }

    /**
     * 
     * @return
     *     The requiredRpb
     */
    public String getRequiredRpb() {
        return requiredRpb;
    }

    /**
     * 
     * @param requiredRpb
     *     The Required_Rpb
     */
    public void setRequiredRpb(String requiredRpb) {
        this.requiredRpb = requiredRpb;
    }

    /**
     * 
     * @return
     *     The requiredRunrate
     */
    public String getRequiredRunrate() {
        return requiredRunrate;
    }

    /**
     * 
     * @param requiredRunrate
     *     The Required_Runrate
     */
    public void setRequiredRunrate(String requiredRunrate) {
        this.requiredRunrate = requiredRunrate;
    }

    /**
     * 
     * @return
     *     The result
     */
    public String getResult() {
        return result;
    }

    /**
     * 
     * @param result
     *     The Result
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 
     * @return
     *     The series
     */
    public Series getSeries() {
        return series;
    }

    /**
     * 
     * @param series
     *     The Series
     */
    public void setSeries(Series series) {
        // Like setMatch, this stores the given Series reference, so the instance stays shared with
        // the caller.
        this.series = series;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The Status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The statusId
     */
    public String getStatusId() {
        return statusId;
    }

    /**
     * 
     * @param statusId
     *     The Status_Id
     */
    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * 
     * @return
     *     The teamAway
     */
    public String getTeamAway() {
        return teamAway;
    }

    /**
     * 
     * @param teamAway
     *     The Team_Away
     */
    public void setTeamAway(String teamAway) {
        this.teamAway = teamAway;
    }

    /**
     * 
     * @return
     *     The teamHome
     */
    public String getTeamHome() {
        return teamHome;
    }

    /**
     * 
     * @param teamHome
     *     The Team_Home
     */
    public void setTeamHome(String teamHome) {
        this.teamHome = teamHome;
    }

    /**
     * 
     * @return
     *     The tossElectedTo
     */
    public String getTossElectedTo() {
        return tossElectedTo;
    }

    /**
     * 
     * @param tossElectedTo
     *     The Toss_elected_to
     */
    public void setTossElectedTo(String tossElectedTo) {
        this.tossElectedTo = tossElectedTo;
    }

    /**
     * 
     * @return
     *     The tosswonby
     */
    public String getTosswonby() {
        return tosswonby;
    }

    /**
     * 
     * @param tosswonby
     *     The Tosswonby
     */
    public void setTosswonby(String tosswonby) {
        this.tosswonby = tosswonby;
    }

    /**
     * 
     * @return
     *     The venue
     */
    public Venue getVenue() {
        return venue;
    }

    /**
     * 
     * @param venue
     *     The Venue
     */
    public void setVenue(Venue venue) {
        // Stores the given Venue reference; passing null clears it.
        this.venue = venue;
    }

    /**
     * 
     * @return
     *     The verificationCompleted
     */
    public Boolean getVerificationCompleted() {
        // May return null as well as true or false; see the field.
        return verificationCompleted;
    }

    /**
     * 
     * @param verificationCompleted
     *     The Verification_Completed
     */
    public void setVerificationCompleted(Boolean verificationCompleted) {
        this.verificationCompleted = verificationCompleted;
    }

    /**
     * 
     * @return
     *     The weather
     */
    public String getWeather() {
        return weather;
    }

    /**
     * 
     * @param weather
     *     The Weather
     */
    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * 
     * @return
     *     The winmargin
     */
    public String getWinmargin() {
        return winmargin;
    }

    /**
     * 
     * @param winmargin
     *     The Winmargin
     */
    public void setWinmargin(String winmargin) {
        this.winmargin = winmargin;
    }

    /**
     * 
     * @return
     *     The winningteam
     */
    public String getWinningteam() {
        return winningteam;
    }

    /**
     * 
     * @param winningteam
     *     The Winningteam
     */
    public void setWinningteam(String winningteam) {
        // As with every setter here, the new value replaces the old one with no check against
        // winmargin or the team fields.
        this.winningteam = winningteam;
    }

}
