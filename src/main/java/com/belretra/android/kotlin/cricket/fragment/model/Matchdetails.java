/*
 * Gson data holder for the nested matchdetails object of a match entry. It holds per-team names,
 * English names, short names and score strings, plus one overall status text. Every value is kept
 * as a String exactly as it arrives, with plain getters and setters and no parsing or validation.
 * CricketPagerAdapter reads teamaCurrentValue, teambCurrentValue and currentStatus from it for
 * matches that are not upcoming. It forwards them as the team_a_score, team_b_score and
 * current_status page arguments.
 */
package com.belretra.android.kotlin.cricket.fragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Matchdetails {
    @SerializedName("tour_id")
    @Expose
    private String tourId;
    /**
     * The team keys start with a capital T ("Teama_..." and "Teamb_..."). Gson matches keys
     * case-sensitively, so the JSON must use that exact casing or these fields stay null.
     */
    @SerializedName("Teama_name")
    @Expose
    private String teamaName;
    @SerializedName("Teama_name_eng")
    @Expose
    private String teamaNameEng;
    @SerializedName("Teama_short_name")
    @Expose
    private String teamaShortName;
    @SerializedName("Teama_now")
    @Expose
    private String teamaNow;
    /**
     * Forwarded as the team_a_score argument and shown as-is in the fragment's score view. Because
     * it is a String, the layout of the score text comes entirely from the feed.
     */
    @SerializedName("Teama_currentValue")
    @Expose
    private String teamaCurrentValue;
    @SerializedName("Teamb_name")
    @Expose
    private String teambName;
    @SerializedName("Teamb_name_eng")
    @Expose
    private String teambNameEng;
    @SerializedName("Teamb_short_name")
    @Expose
    private String teambShortName;
    @SerializedName("Teamb_now")
    @Expose
    private String teambNow;
    /**
     * Counterpart of teamaCurrentValue for the second team, forwarded as team_b_score.
     */
    @SerializedName("Teamb_currentValue")
    @Expose
    private String teambCurrentValue;
    /**
     * Unlike the team keys, this key is camelCase with no underscore. For matches that are not
     * upcoming it fills the fragment's status line in place of the date, time and venue text.
     */
    @SerializedName("currentStatus")
    @Expose
    private String currentStatus;

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTeamaName() {
        return teamaName;
    }

    public void setTeamaName(String teamaName) {
        this.teamaName = teamaName;
    }

    public String getTeamaNameEng() {
        return teamaNameEng;
    }

    public void setTeamaNameEng(String teamaNameEng) {
        this.teamaNameEng = teamaNameEng;
    }

    public String getTeamaShortName() {
        return teamaShortName;
    }

    public void setTeamaShortName(String teamaShortName) {
        this.teamaShortName = teamaShortName;
    }

    public String getTeamaNow() {
        return teamaNow;
    }

    public void setTeamaNow(String teamaNow) {
        this.teamaNow = teamaNow;
    }

    public String getTeamaCurrentValue() {
        return teamaCurrentValue;
    }

    public void setTeamaCurrentValue(String teamaCurrentValue) {
        this.teamaCurrentValue = teamaCurrentValue;
    }

    public String getTeambName() {
        return teambName;
    }

    public void setTeambName(String teambName) {
        this.teambName = teambName;
    }

    public String getTeambNameEng() {
        return teambNameEng;
    }

    public void setTeambNameEng(String teambNameEng) {
        this.teambNameEng = teambNameEng;
    }

    public String getTeambShortName() {
        return teambShortName;
    }

    public void setTeambShortName(String teambShortName) {
        this.teambShortName = teambShortName;
    }

    public String getTeambNow() {
        return teambNow;
    }

    public void setTeambNow(String teambNow) {
        this.teambNow = teambNow;
    }

    public String getTeambCurrentValue() {
        return teambCurrentValue;
    }

    public void setTeambCurrentValue(String teambCurrentValue) {
        this.teambCurrentValue = teambCurrentValue;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }
}
