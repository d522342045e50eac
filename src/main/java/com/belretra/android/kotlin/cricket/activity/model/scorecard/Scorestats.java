/*
 * Top-level container that Gson builds from a scorecard payload. It groups a Matchdetail, a
 * Matchequation, a list of Inning objects, a serial number and a timestamp string. Each accessor
 * only returns or replaces one field, so the objects reached through the getters are the same
 * references Gson created, and changes made to them show in this object.
 */
package com.belretra.android.kotlin.cricket.activity.model.scorecard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Inning;

import java.util.List;

public class Scorestats {

    /**
     * The fully qualified name makes this field use the scorecard package's Matchdetail.
     */
    @SerializedName("Matchdetail")
    @Expose
    private com.belretra.android.kotlin.cricket.activity.model.scorecard.Matchdetail matchdetail;
    @SerializedName("Matchequation")
    @Expose
    private Matchequation matchequation;
    @SerializedName("SerialNumber")
    @Expose
    private Integer serialNumber;
    /**
     * Inning comes from the workingmodel package. When the key is absent the list stays null
     * rather than empty, so callers check for null before iterating.
     */
    @SerializedName("Innings")
    @Expose
    private List<Inning> innings;
    @SerializedName("Timestamp")
    @Expose
    private String timestamp;

    public List<Inning> getInnings() {
        return innings;
    }

    public void setInnings(List<Inning> innings) {
        this.innings = innings;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public com.belretra.android.kotlin.cricket.activity.model.scorecard.Matchdetail getMatchdetail() {
        return matchdetail;
    }

    public void setMatchdetail(com.belretra.android.kotlin.cricket.activity.model.scorecard.Matchdetail matchdetail) {
        this.matchdetail = matchdetail;
    }

    public Matchequation getMatchequation() {
        return matchequation;
    }

    public void setMatchequation(Matchequation matchequation) {
        this.matchequation = matchequation;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

}
