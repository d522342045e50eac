/*
 * Holds one match-equation record that Gson fills from JSON: both teams by id and display name, a
 * run figure, an equation string and two forms of the equation type. Each getter and setter only
 * reads or replaces its own field, so no method depends on another and no call order is needed.
 * Every field is a boxed type or a String, so any key missing from the payload leaves its field
 * null.
 */
package com.belretra.android.kotlin.cricket.activity.model.scorecard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Matchequation {

    @SerializedName("Team1_id")
    @Expose
    private Integer team1Id;
    @SerializedName("Team2_id")
    @Expose
    private Integer team2Id;
    @SerializedName("Team1_name")
    @Expose
    private String team1Name;
    /**
     * This key capitalises Name while Team1_name does not; Gson matches keys case-sensitively, so
     * each string must stay exactly as the payload spells it.
     */
    @SerializedName("Team2_Name")
    @Expose
    private String team2Name;
    @SerializedName("Runs")
    @Expose
    private Integer runs;
    /**
     * rawEqType is stored as a number and eqType as text; the setters change each one alone and
     * never check one against the other.
     */
    @SerializedName("Raw_eq_type")
    @Expose
    private Integer rawEqType;
    @SerializedName("Equation")
    @Expose
    private String equation;
    @SerializedName("Eq_type")
    @Expose
    private String eqType;

    public Integer getTeam1Id() {
        return team1Id;
    }

    public void setTeam1Id(Integer team1Id) {
        this.team1Id = team1Id;
    }

    public Integer getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(Integer team2Id) {
        this.team2Id = team2Id;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public Integer getRuns() {
        return runs;
    }

    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    public Integer getRawEqType() {
        return rawEqType;
    }

    public void setRawEqType(Integer rawEqType) {
        this.rawEqType = rawEqType;
    }

    public String getEquation() {
        return equation;
    }

    public void setEquation(String equation) {
        this.equation = equation;
    }

    public String getEqType() {
        return eqType;
    }

    public void setEqType(String eqType) {
        this.eqType = eqType;
    }

}
