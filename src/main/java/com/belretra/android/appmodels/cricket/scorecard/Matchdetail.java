package com.belretra.android.appmodels.cricket.scorecard;

import ec.a_2;
import ec.c_2;

/**
 * Plain holder for match detail values. No setter checks or converts its argument, so every field
 * stays null until set, and any value, including an empty string, is kept exactly as given.
 */
public class Matchdetail {

    @c_2("Equation")
    @a_2
    private String equation;
    /**
     * Boxed Integer, so "not set" stays distinct from zero. Unboxing a null lineupStatus into an
     * int throws NullPointerException, so check for null first.
     */
    @c_2("Lineup_status")
    @a_2
    private Integer lineupStatus;
    /**
     * The nested Match, Series and Venue objects are kept by reference. getMatch returns the same
     * instance passed to setMatch, so changes made through it are seen by every holder of that
     * object.
     */
    @c_2("Match")
    @a_2
    private Match match;
    @c_2("Player_Match")
    @a_2
    private String playerMatch;
    /**
     * The player and team ids are text, not numbers. Compare them with equals, not ==.
     */
    @c_2("Player_Match_Id")
    @a_2
    private String playerMatchId;
    @c_2("Player_Match_TeamId")
    @a_2
    private String playerMatchTeamId;
    /**
     * The raw margin, raw result and raw extras are kept apart from winmargin and result. Setting
     * one never changes the other, so both must be set to keep them consistent.
     */
    @c_2("Raw_margin_value")
    @a_2
    private String rawMarginValue;
    @c_2("Raw_matchresult")
    @a_2
    private String rawMatchresult;
    @c_2("Raw_result_extras")
    @a_2
    private String rawResultExtras;
    /**
     * The required per-ball and run-rate figures are stored as text, not derived here. Callers
     * must parse them and handle null or unparsable text themselves.
     */
    @c_2("Required_Rpb")
    @a_2
    private String requiredRpb;
    @c_2("Required_Runrate")
    @a_2
    private String requiredRunrate;
    @c_2("Result")
    @a_2
    private String result;
    @c_2("Series")
    @a_2
    private Series series;
    @c_2("Status")
    @a_2
    private String status;
    @c_2("Status_Id")
    @a_2
    private String statusId;
    @c_2("Team_Away")
    @a_2
    private String teamAway;
    @c_2("Team_Home")
    @a_2
    private String teamHome;
    @c_2("Toss_elected_to")
    @a_2
    private String tossElectedTo;
    @c_2("Tosswonby")
    @a_2
    private String tosswonby;
    @c_2("Venue")
    @a_2
    private Venue venue;
    /**
     * Boolean rather than boolean, so it is null until set. Test it with Boolean.TRUE.equals
     * instead of unboxing it.
     */
    @c_2("Verification_Completed")
    @a_2
    private Boolean verificationCompleted;
    @c_2("Weather")
    @a_2
    private String weather;
    @c_2("Winmargin")
    @a_2
    private String winmargin;
    @c_2("Winningteam")
    @a_2
    private String winningteam;

    /**
     * 
     * @return
     *     The equation
     */
    public String getEquation() {
        return equation;
    }

    /**
     * 
     * @param equation
     *     The Equation
     */
    public void setEquation(String equation) {
        this.equation = equation;
    }

    /**
     * 
     * @return
     *     The lineupStatus
     */
    public Integer getLineupStatus() {
        // Returns null when no value was set.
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
        this.venue = venue;
    }

    /**
     * 
     * @return
     *     The verificationCompleted
     */
    public Boolean getVerificationCompleted() {
        // May return null; unboxing the result directly can throw NullPointerException.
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
        this.winningteam = winningteam;
    }

}
