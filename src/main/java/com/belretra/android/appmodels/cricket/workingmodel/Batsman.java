package com.belretra.android.appmodels.cricket.workingmodel;

import ec.a_2;
import ec.c_2;

/**
 * Holder for one batsman's line. Counts and rates are text, so callers must parse them. Only
 * number is an Integer, and the two substitution flags are Boolean; every field is null until set.
 */
public class Batsman {

    /**
     * Balls, runs, fours, sixes and dots are stored independently. No check ties them together, so
     * for example dots never exceeding balls is not enforced here.
     */
    @c_2("Balls")
    @a_2
    private String balls;
    @c_2("Batsman")
    @a_2
    private String batsman;
    @c_2("Bowler")
    @a_2
    private String bowler;
    /**
     * Dismissal, dismissalId, dismissalType, howout and howoutShort are five separate fields.
     * Nothing keeps them in step, so updating one leaves the others as they were.
     */
    @c_2("Dismissal")
    @a_2
    private String dismissal;
    @c_2("DismissalId")
    @a_2
    private String dismissalId;
    @c_2("DismissalType")
    @a_2
    private String dismissalType;
    @c_2("Dots")
    @a_2
    private String dots;
    @c_2("Fielder")
    @a_2
    private String fielder;
    @c_2("Fours")
    @a_2
    private String fours;
    @c_2("Howout")
    @a_2
    private String howout;
    @c_2("Howout_short")
    @a_2
    private String howoutShort;
    /**
     * isSubstituted and issupersub are boxed, so null means not set. Unboxing a null throws
     * NullPointerException.
     */
    @c_2("Is_substituted")
    @a_2
    private Boolean isSubstituted;
    @c_2("Issupersub")
    @a_2
    private Boolean issupersub;
    /**
     * Boxed Integer that is null until set. Check for null before using it as an index or for
     * sorting.
     */
    @c_2("Number")
    @a_2
    private Integer number;
    @c_2("Player_in")
    @a_2
    private String playerIn;
    @c_2("Player_out")
    @a_2
    private String playerOut;
    @c_2("Runs")
    @a_2
    private String runs;
    @c_2("Sixes")
    @a_2
    private String sixes;
    /**
     * Strike rate is stored as given, not computed from runs and balls. For example, 50 runs off
     * 40 balls gives 125.0, but changing runs or balls later leaves this field unchanged.
     */
    @c_2("Strikerate")
    @a_2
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
