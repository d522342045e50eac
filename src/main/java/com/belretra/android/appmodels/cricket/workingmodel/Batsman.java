package com.belretra.android.appmodels.cricket.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder for one batsman's line. Counts and rates are text, so callers must parse them. Only
 * number is an Integer, and the two substitution flags are Boolean; every field is null until set.
 */
public class Batsman {

    /**
     * Balls, runs, fours, sixes and dots are stored independently. No check ties them together, so
     * for example dots never exceeding balls is not enforced here.
     */
    @SerializedName("Balls")
    @Expose
    private String balls;
    @SerializedName("Batsman")
    @Expose
    private String batsman;
    @SerializedName("Bowler")
    @Expose
    private String bowler;
    /**
     * Dismissal, dismissalId, dismissalType, howout and howoutShort are five separate fields.
     * Nothing keeps them in step, so updating one leaves the others as they were.
     */
    @SerializedName("Dismissal")
    @Expose
    private String dismissal;
    @SerializedName("DismissalId")
    @Expose
    private String dismissalId;
    @SerializedName("DismissalType")
    @Expose
    private String dismissalType;
    @SerializedName("Dots")
    @Expose
    private String dots;
    @SerializedName("Fielder")
    @Expose
    private String fielder;
    @SerializedName("Fours")
    @Expose
    private String fours;
    @SerializedName("Howout")
    @Expose
    private String howout;
    @SerializedName("Howout_short")
    @Expose
    private String howoutShort;
    /**
     * isSubstituted and issupersub are boxed, so null means not set. Unboxing a null throws
     * NullPointerException.
     */
    @SerializedName("Is_substituted")
    @Expose
    private Boolean isSubstituted;
    @SerializedName("Issupersub")
    @Expose
    private Boolean issupersub;
    /**
     * Boxed Integer that is null until set. Check for null before using it as an index or for
     * sorting.
     */
    @SerializedName("Number")
    @Expose
    private Integer number;
    @SerializedName("Player_in")
    @Expose
    private String playerIn;
    @SerializedName("Player_out")
    @Expose
    private String playerOut;
    @SerializedName("Runs")
    @Expose
    private String runs;
    @SerializedName("Sixes")
    @Expose
    private String sixes;
    /**
     * Strike rate is stored as given, not computed from runs and balls. For example, 50 runs off
     * 40 balls gives 125.0, but changing runs or balls later leaves this field unchanged.
     */
    @SerializedName("Strikerate")
    @Expose
    private String strikerate;

    /**
     * 
     * @return
     *     The balls
     */
    public String getBalls() {
        return balls;
    }

    /**
     * 
     * @param balls
     *     The Balls
     */
    public void setBalls(String balls) {
        this.balls = balls;
    }

    /**
     * 
     * @return
     *     The batsman
     */
    public String getBatsman() {
        return batsman;
    }

    /**
     * 
     * @param batsman
     *     The Batsman
     */
    public void setBatsman(String batsman) {
        this.batsman = batsman;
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
     *     The dismissal
     */
    public String getDismissal() {
        return dismissal;
    }

    /**
     * 
     * @param dismissal
     *     The Dismissal
     */
    public void setDismissal(String dismissal) {
        this.dismissal = dismissal;
    }

    /**
     * 
     * @return
     *     The dismissalId
     */
    public String getDismissalId() {
        return dismissalId;
    }

    /**
     * 
     * @param dismissalId
     *     The DismissalId
     */
    public void setDismissalId(String dismissalId) {
        this.dismissalId = dismissalId;
    }

    /**
     * 
     * @return
     *     The dismissalType
     */
    public String getDismissalType() {
        return dismissalType;
    }

    /**
     * 
     * @param dismissalType
     *     The DismissalType
     */
    public void setDismissalType(String dismissalType) {
        this.dismissalType = dismissalType;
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
     *     The fielder
     */
    public String getFielder() {
        return fielder;
    }

    /**
     * 
     * @param fielder
     *     The Fielder
     */
    public void setFielder(String fielder) {
        this.fielder = fielder;
    }

    /**
     * 
     * @return
     *     The fours
     */
    public String getFours() {
        return fours;
    }

    /**
     * 
     * @param fours
     *     The Fours
     */
    public void setFours(String fours) {
        this.fours = fours;
    }

    /**
     * 
     * @return
     *     The howout
     */
    public String getHowout() {
        return howout;
    }

    /**
     * 
     * @param howout
     *     The Howout
     */
    public void setHowout(String howout) {
        this.howout = howout;
    }

    /**
     * 
     * @return
     *     The howoutShort
     */
    public String getHowoutShort() {
        return howoutShort;
    }

    /**
     * 
     * @param howoutShort
     *     The Howout_short
     */
    public void setHowoutShort(String howoutShort) {
        this.howoutShort = howoutShort;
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
     *     The sixes
     */
    public String getSixes() {
        return sixes;
    }

    /**
     * 
     * @param sixes
     *     The Sixes
     */
    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    /**
     * 
     * @return
     *     The strikerate
     */
    public String getStrikerate() {
        return strikerate;
    }

    /**
     * 
     * @param strikerate
     *     The Strikerate
     */
    public void setStrikerate(String strikerate) {
        this.strikerate = strikerate;
    }

}
