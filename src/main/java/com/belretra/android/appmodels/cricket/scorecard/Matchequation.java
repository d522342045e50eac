package com.belretra.android.appmodels.cricket.scorecard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder for one match equation. Runs and the two team ids are boxed Integer, while the names, the
 * equation and eqType are text.
 */
public class Matchequation {

    @SerializedName("Eq_type")
    @Expose
    private String eqType;
    @SerializedName("Equation")
    @Expose
    private String equation;
    /**
     * rawEqType (Integer) and eqType (String) are separate fields. Nothing here keeps them in
     * step, so setting one leaves the other unchanged.
     */
    @SerializedName("Raw_eq_type")
    @Expose
    private Integer rawEqType;
    /**
     * Null until set. Check for null before unboxing it to do arithmetic.
     */
    @SerializedName("Runs")
    @Expose
    private Integer runs;
    @SerializedName("Team1_id")
    @Expose
    private Integer team1Id;
    @SerializedName("Team1_name")
    @Expose
    private String team1Name;
    /**
     * The annotation text for team 2 is spelled Team2_Name, while team 1 uses Team1_name. The two
     * are not uniform, so keep each exactly as written.
     */
    @SerializedName("Team2_id")
    @Expose
    private Integer team2Id;
    @SerializedName("Team2_Name")
    @Expose
    private String team2Name;

    /**
     * 
     * @return
     *     The eqType
     */
    public String getEqType() {
        return eqType;
    }

    /**
     * 
     * @param eqType
     *     The Eq_type
     */
    public void setEqType(String eqType) {
        this.eqType = eqType;
    }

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
     *     The rawEqType
     */
    public Integer getRawEqType() {
        return rawEqType;
    }

    /**
     * 
     * @param rawEqType
     *     The Raw_eq_type
     */
    public void setRawEqType(Integer rawEqType) {
        this.rawEqType = rawEqType;
    }

    /**
     * 
     * @return
     *     The runs
     */
    public Integer getRuns() {
        return runs;
    }

    /**
     * 
     * @param runs
     *     The Runs
     */
    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    /**
     * 
     * @return
     *     The team1Id
     */
    public Integer getTeam1Id() {
        return team1Id;
    }

    /**
     * 
     * @param team1Id
     *     The Team1_id
     */
    public void setTeam1Id(Integer team1Id) {
        this.team1Id = team1Id;
    }

    /**
     * 
     * @return
     *     The team1Name
     */
    public String getTeam1Name() {
        return team1Name;
    }

    /**
     * 
     * @param team1Name
     *     The Team1_name
     */
    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    /**
     * 
     * @return
     *     The team2Id
     */
    public Integer getTeam2Id() {
        return team2Id;
    }

    /**
     * 
     * @param team2Id
     *     The Team2_id
     */
    public void setTeam2Id(Integer team2Id) {
        this.team2Id = team2Id;
    }

    /**
     * 
     * @return
     *     The team2Name
     */
    public String getTeam2Name() {
        return team2Name;
    }

    /**
     * 
     * @param team2Name
     *     The Team2_Name
     */
    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

}
