/*
 * Serves as the top-level container that Gson fills from a JSON object with the keys "Innings",
 * "Matchdetail", "Matchequation", "SerialNumber" and "Timestamp". It joins the scorecard classes:
 * Matchdetail and Matchequation come from this package, and the Inning list elements come from the
 * workingmodel package. No computation happens here; getters return the stored references and
 * setters replace them.
 */
package com.belretra.android.appmodels.cricket.scorecard;

import com.belretra.android.appmodels.cricket.workingmodel.Inning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Scorestats {

    /**
     * Gson builds this list one Inning at a time. It is null rather than empty when the key is
     * missing, so a loop over getInnings() needs a null check.
     */
    @SerializedName("Innings")
    @Expose
    private List<Inning> innings;
    @SerializedName("Matchdetail")
    @Expose
    private Matchdetail matchdetail;
    @SerializedName("Matchequation")
    @Expose
    private Matchequation matchequation;
    /**
     * A boxed Integer: it is null when absent, and unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("SerialNumber")
    @Expose
    private Integer serialNumber;
    @SerializedName("Timestamp")
    @Expose
    private String timestamp;

    /**
     * 
     * @return
     *     The innings
     */
    public List<Inning> getInnings() {
        return innings;
    }

    /**
     * 
     * @param innings
     *     The Innings
     */
    public void setInnings(List<Inning> innings) {
        // Keeps the caller's list itself, so adding or removing items afterwards changes what
        // getInnings() returns.
        this.innings = innings;
    }

    /**
     * 
     * @return
     *     The matchdetail
     */
    public Matchdetail getMatchdetail() {
        return matchdetail;
    }

    /**
     * 
     * @param matchdetail
     *     The Matchdetail
     */
    public void setMatchdetail(Matchdetail matchdetail) {
        this.matchdetail = matchdetail;
    }

    /**
     * 
     * @return
     *     The matchequation
     */
    public Matchequation getMatchequation() {
        return matchequation;
    }

    /**
     * 
     * @param matchequation
     *     The Matchequation
     */
    public void setMatchequation(Matchequation matchequation) {
        this.matchequation = matchequation;
    }

    /**
     * 
     * @return
     *     The serialNumber
     */
    public Integer getSerialNumber() {
        return serialNumber;
    }

    /**
     * 
     * @param serialNumber
     *     The SerialNumber
     */
    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * 
     * @return
     *     The timestamp
     */
    public String getTimestamp() {
        // Returns the raw timestamp text; nothing in this class parses it.
        return timestamp;
    }

    /**
     * 
     * @param timestamp
     *     The Timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
