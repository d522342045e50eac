package com.belretra.android.appmodels.cricket.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder for one bowler's line. Most counts and rates are text, with speed a Double and the
 * hat-trick count and number Integer. Every field is null until set.
 */
public class Bowler {

    /**
     * avgSpeed is the only Double in this class. It is null until set, so check for null before
     * unboxing it.
     */
    @SerializedName("Avg_Speed")
    @Expose
    private Double avgSpeed;
    /**
     * ballsBowled and overs are held separately as text. Setting one does not update the other.
     */
    @SerializedName("Balls_Bowled")
    @Expose
    private String ballsBowled;
    @SerializedName("Bowler")
    @Expose
    private String bowler;
    @SerializedName("Dots")
    @Expose
    private String dots;
    /**
     * Economy rate is stored as given, not derived here. For example, 30 runs off 4 overs is 7.5
     * per over, but changing runs leaves this field as it was.
     */
    @SerializedName("Economyrate")
    @Expose
    private String economyrate;
    /**
     * Boxed Integer that is null until set, so it is not zero by default.
     */
    @SerializedName("Hattrick_Count")
    @Expose
    private Integer hattrickCount;
    /**
     * Both flags are boxed Boolean that may be null. Test them with Boolean.TRUE.equals.
     */
    @SerializedName("Is_substituted")
    @Expose
    private Boolean isSubstituted;
    @SerializedName("Issupersub")
    @Expose
    private Boolean issupersub;
    @SerializedName("Maidens")
    @Expose
    private String maidens;
    @SerializedName("Noballs")
    @Expose
    private String noballs;
    @SerializedName("Number")
    @Expose
    private Integer number;
    @SerializedName("Overs")
    @Expose
    private String overs;
    @SerializedName("Player_in")
    @Expose
    private String playerIn;
    @SerializedName("Player_out")
    @Expose
    private String playerOut;
    @SerializedName("Runs")
    @Expose
    private String runs;
    /**
     * Runs per ball is stored, not computed from runs and ballsBowled, so the three can disagree.
     */
    @SerializedName("Runsperball")
    @Expose
    private String runsperball;
    @SerializedName("Wickets")
    @Expose
    private String wickets;
    @SerializedName("Wides")
    @Expose
    private String wides;

    /**
     * 
     * @return
     *     The avgSpeed
     */
    public Double getAvgSpeed() {
        return avgSpeed;
    }

    /**
     * 
     * @param avgSpeed
     *     The Avg_Speed
     */
    public void setAvgSpeed(Double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * 
     * @return
     *     The ballsBowled
     */
    public String getBallsBowled() {
        return ballsBowled;
    }

    /**
     * 
     * @param ballsBowled
     *     The Balls_Bowled
     */
    public void setBallsBowled(String ballsBowled) {
        this.ballsBowled = ballsBowled;
    }

    /**
     * 
     * @return
     *     The bowler
     */
    public String getBowler() {
        return bowler;
    }

    /**
     * 
     * @param bowler
     *     The Bowler
     */
    public void setBowler(String bowler) {
        this.bowler = bowler;
    }

    /**
     * 
     * @return
     *     The dots
     */
    public String getDots() {
        return dots;
    }

    /**
     * 
     * @param dots
     *     The Dots
     */
    public void setDots(String dots) {
        this.dots = dots;
    }

    /**
     * 
     * @return
     *     The economyrate
     */
    public String getEconomyrate() {
        return economyrate;
    }

    /**
     * 
     * @param economyrate
     *     The Economyrate
     */
    public void setEconomyrate(String economyrate) {
        this.economyrate = economyrate;
    }

    /**
     * 
     * @return
     *     The hattrickCount
     */
    public Integer getHattrickCount() {
        return hattrickCount;
    }

    /**
     * 
     * @param hattrickCount
     *     The Hattrick_Count
     */
    public void setHattrickCount(Integer hattrickCount) {
        this.hattrickCount = hattrickCount;
    }

    /**
     * 
     * @return
     *     The isSubstituted
     */
    public Boolean getIsSubstituted() {
        return isSubstituted;
    }

    /**
     * 
     * @param isSubstituted
     *     The Is_substituted
     */
    public void setIsSubstituted(Boolean isSubstituted) {
        this.isSubstituted = isSubstituted;
    }

    /**
     * 
     * @return
     *     The issupersub
     */
    public Boolean getIssupersub() {
        return issupersub;
    }

    /**
     * 
     * @param issupersub
     *     The Issupersub
     */
    public void setIssupersub(Boolean issupersub) {
        this.issupersub = issupersub;
    }

    /**
     * 
     * @return
     *     The maidens
     */
    public String getMaidens() {
        return maidens;
    }

    /**
     * 
     * @param maidens
     *     The Maidens
     */
    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    /**
     * 
     * @return
     *     The noballs
     */
    public String getNoballs() {
        return noballs;
    }

    /**
     * 
     * @param noballs
     *     The Noballs
     */
    public void setNoballs(String noballs) {
        this.noballs = noballs;
    }

    /**
     * 
     * @return
     *     The number
     */
    public Integer getNumber() {
        return number;
    }

    /**
     * 
     * @param number
     *     The Number
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * 
     * @return
     *     The overs
     */
    public String getOvers() {
        return overs;
    }

    /**
     * 
     * @param overs
     *     The Overs
     */
    public void setOvers(String overs) {
        this.overs = overs;
    }

    /**
     * 
     * @return
     *     The playerIn
     */
    public String getPlayerIn() {
        return playerIn;
    }

    /**
     * 
     * @param playerIn
     *     The Player_in
     */
    public void setPlayerIn(String playerIn) {
        this.playerIn = playerIn;
    }

    /**
     * 
     * @return
     *     The playerOut
     */
    public String getPlayerOut() {
        return playerOut;
    }

    /**
     * 
     * @param playerOut
     *     The Player_out
     */
    public void setPlayerOut(String playerOut) {
        this.playerOut = playerOut;
    }

    /**
     * 
     * @return
     *     The runs
     */
    public String getRuns() {
        return runs;
    }

    /**
     * 
     * @param runs
     *     The Runs
     */
    public void setRuns(String runs) {
        this.runs = runs;
    }

    /**
     * 
     * @return
     *     The runsperball
     */
    public String getRunsperball() {
        return runsperball;
    }

    /**
     * 
     * @param runsperball
     *     The Runsperball
     */
    public void setRunsperball(String runsperball) {
        this.runsperball = runsperball;
    }

    /**
     * 
     * @return
     *     The wickets
     */
    public String getWickets() {
        return wickets;
    }

    /**
     * 
     * @param wickets
     *     The Wickets
     */
    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    /**
     * 
     * @return
     *     The wides
     */
    public String getWides() {
        return wides;
    }

    /**
     * 
     * @param wides
     *     The Wides
     */
    public void setWides(String wides) {
        this.wides = wides;
    }

}
