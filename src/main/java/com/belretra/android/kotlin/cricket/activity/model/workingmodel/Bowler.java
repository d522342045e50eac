/*
 * Holds one bowler's line in a scorecard as Gson reads it from JSON: the name, overs, balls,
 * maidens, runs, wickets, rates, extras and dots, plus substitution details. Most counts and rates
 * are kept as the strings the payload sends; number and hattrick count are Integer, average speed
 * is Double and the two substitution flags are Boolean. Each getter and setter touches a single
 * field, so the fields share no state and no call order matters.
 */
package com.belretra.android.kotlin.cricket.activity.model.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bowler {

    @SerializedName("Bowler")
    @Expose
    private String bowler;
    /**
     * Overs and the other tallies down to dots are Strings, so sorting or summing them needs
     * parsing first, and parsing a null or non-numeric value throws an exception.
     */
    @SerializedName("Overs")
    @Expose
    private String overs;
    @SerializedName("Balls_Bowled")
    @Expose
    private String ballsBowled;
    @SerializedName("Maidens")
    @Expose
    private String maidens;
    @SerializedName("Runs")
    @Expose
    private String runs;
    @SerializedName("Wickets")
    @Expose
    private String wickets;
    /**
     * Economyrate and Runsperball are kept as delivered. Nothing in this class derives them from
     * runs, overs or balls, so changing runs through a setter leaves both rates as they were.
     */
    @SerializedName("Economyrate")
    @Expose
    private String economyrate;
    @SerializedName("Runsperball")
    @Expose
    private String runsperball;
    @SerializedName("Noballs")
    @Expose
    private String noballs;
    @SerializedName("Wides")
    @Expose
    private String wides;
    @SerializedName("Dots")
    @Expose
    private String dots;
    /**
     * number and hattrickCount are boxed Integers, so a missing key leaves them null, and unboxing
     * either to an int then throws a NullPointerException.
     */
    @SerializedName("Number")
    @Expose
    private Integer number;
    @SerializedName("Hattrick_Count")
    @Expose
    private Integer hattrickCount;
    /**
     * avgSpeed is a boxed Double, so a missing key leaves it null rather than 0.0.
     */
    @SerializedName("Avg_Speed")
    @Expose
    private Double avgSpeed;
    /**
     * isSubstituted and issupersub are Boolean objects. Unboxing either when its key was absent
     * throws a NullPointerException; a check such as Boolean.TRUE.equals(getIsSubstituted())
     * treats null as false.
     */
    @SerializedName("Is_substituted")
    @Expose
    private Boolean isSubstituted;
    /**
     * playerIn and playerOut are separate strings filled only from the payload; setting
     * isSubstituted neither fills nor clears them.
     */
    @SerializedName("Player_in")
    @Expose
    private String playerIn;
    @SerializedName("Issupersub")
    @Expose
    private Boolean issupersub;
    @SerializedName("Player_out")
    @Expose
    private String playerOut;

    public String getBowler() {
        return bowler;
    }

    public void setBowler(String bowler) {
        this.bowler = bowler;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getBallsBowled() {
        return ballsBowled;
    }

    public void setBallsBowled(String ballsBowled) {
        this.ballsBowled = ballsBowled;
    }

    public String getMaidens() {
        return maidens;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getEconomyrate() {
        return economyrate;
    }

    public void setEconomyrate(String economyrate) {
        this.economyrate = economyrate;
    }

    public String getRunsperball() {
        return runsperball;
    }

    public void setRunsperball(String runsperball) {
        this.runsperball = runsperball;
    }

    public String getNoballs() {
        return noballs;
    }

    public void setNoballs(String noballs) {
        this.noballs = noballs;
    }

    public String getWides() {
        return wides;
    }

    public void setWides(String wides) {
        this.wides = wides;
    }

    public String getDots() {
        return dots;
    }

    public void setDots(String dots) {
        this.dots = dots;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getHattrickCount() {
        return hattrickCount;
    }

    public void setHattrickCount(Integer hattrickCount) {
        this.hattrickCount = hattrickCount;
    }

    public Double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(Double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * The accessor keeps the field's is prefix after get, so the JavaBeans property name here is
     * isSubstituted.
     */
    public Boolean getIsSubstituted() {
        return isSubstituted;
    }

    public void setIsSubstituted(Boolean isSubstituted) {
        this.isSubstituted = isSubstituted;
    }

    public String getPlayerIn() {
        return playerIn;
    }

    public void setPlayerIn(String playerIn) {
        this.playerIn = playerIn;
    }

    public Boolean getIssupersub() {
        return issupersub;
    }

    public void setIssupersub(Boolean issupersub) {
        this.issupersub = issupersub;
    }

    public String getPlayerOut() {
        return playerOut;
    }

    public void setPlayerOut(String playerOut) {
        this.playerOut = playerOut;
    }

}
