/*
 * Holds one innings of cricket scoring as Gson maps it from JSON keys such as "Total" and "Overs",
 * and lets it cross Android component boundaries as a Parcelable. Nearly every value is kept as
 * the text the JSON carried. Only statusId is a nullable Integer, and three nested lists hold
 * FallofWicket, Batsman and Bowler objects. writeToParcel and the Parcel constructor handle the
 * scalar fields in one fixed order, and CREATOR is how Android rebuilds an Inning from that
 * stream. The nested lists are filled only by Gson or by their setters; the Parcel path leaves
 * them out.
 */
package com.belretra.android.appmodels.cricket.workingmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Inning implements Parcelable {

    @Expose
    @SerializedName("Number")
    private String number;
    @Expose
    @SerializedName("Battingteam")
    private String battingteam;
    @Expose
    @SerializedName("Bowlingteam")
    private String bowlingteam;
    @Expose
    @SerializedName("Total")
    private String total;
    @Expose
    @SerializedName("Wickets")
    private String wickets;
    @Expose
    @SerializedName("Overs")
    private String overs;
    @Expose
    @SerializedName("Total_Balls_Bowled")
    private String totalBallsBowled;
    @Expose
    @SerializedName("AllotedBalls")
    private String allotedBalls;
    @Expose
    @SerializedName("Runrate")
    private String runrate;
    @Expose
    @SerializedName("Runsperball")
    private String runsperball;
    @Expose
    @SerializedName("Byes")
    private String byes;
    @Expose
    @SerializedName("Legbyes")
    private String legbyes;
    @Expose
    @SerializedName("Wides")
    private String wides;
    @Expose
    @SerializedName("Noballs")
    private String noballs;
    @Expose
    @SerializedName("Penalty")
    private String penalty;
    @Expose
    @SerializedName("AllottedOvers")
    private String allottedOvers;
    /**
     * This is an Integer rather than an int, so a missing or null "StatusId" stays null instead of
     * becoming 0. The Parcel code keeps that distinction with a marker byte.
     */
    @Expose
    @SerializedName("StatusId")
    private Integer statusId;
    @Expose
    @SerializedName("StartTimeStamp")
    private String startTimeStamp;
    @Expose
    @SerializedName("OverNo")
    private String overNo;
    @Expose
    @SerializedName("BallNo")
    private String ballNo;
    @Expose
    @SerializedName("Target")
    private String target;
    @Expose
    @SerializedName("At_this_stage")
    private String atThisStage;
    /**
     * Gson fills these three lists from JSON arrays. None of them is written to or read from the
     * Parcel, so an Inning rebuilt through CREATOR has all three null.
     */
    @SerializedName("FallofWickets")
    @Expose
    private List<FallofWicket> fallofWickets;
    @Expose
    @SerializedName("Batsmen")
    private List<Batsman> batsmen;
    @Expose
    @SerializedName("Bowlers")
    private List<Bowler> bowlers;

    /**
     * Rebuilds an Inning by reading values in exactly the order writeToParcel wrote them;
     * reordering either side shifts every later value into the wrong field. readString returns
     * null where null was written, so null strings survive the round trip.
     */
    public Inning(Parcel in) {
        number = in.readString();
        battingteam = in.readString();
        bowlingteam = in.readString();
        total = in.readString();
        wickets = in.readString();
        overs = in.readString();
        totalBallsBowled = in.readString();
        allotedBalls = in.readString();
        runrate = in.readString();
        runsperball = in.readString();
        byes = in.readString();
        legbyes = in.readString();
        wides = in.readString();
        noballs = in.readString();
        penalty = in.readString();
        allottedOvers = in.readString();
        // A marker byte of 0 means statusId was null and no int follows; any other value means the
        // next int is the status. For example, statusId 3 arrives as byte 1 then int 3, while null
        // arrives as byte 0 alone.
        if (in.readByte() == 0) {
            statusId = null;
        } else {
            statusId = in.readInt();
        }
        startTimeStamp = in.readString();
        overNo = in.readString();
        ballNo = in.readString();
        target = in.readString();
        atThisStage = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparceling an Inning, so its name,
     * type and modifiers must stay as they are.
     */
    public static final Creator<Inning> CREATOR = new Creator<Inning>() {
        @Override
        public Inning createFromParcel(Parcel in) {
            return new Inning(in);
        }

        @Override
        public Inning[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel code that
            // reads arrays of Inning.
            return new Inning[size];
        }
    };

    public String getAllotedBalls() {
        return allotedBalls;
    }

    public String getAllottedOvers() {
        return allottedOvers;
    }

    public String getAtThisStage() {
        return atThisStage;
    }

    public String getBallNo() {
        return ballNo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this Inning. It
     * stays null until Gson or setBatsmen fills it.
     */
    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public String getBattingteam() {
        return battingteam;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }

    public String getBowlingteam() {
        return bowlingteam;
    }

    public String getByes() {
        return byes;
    }

    public List<FallofWicket> getFallofWickets() {
        return fallofWickets;
    }

    public String getLegbyes() {
        return legbyes;
    }

    public String getNoballs() {
        return noballs;
    }

    public String getNumber() {
        return number;
    }

    public String getOverNo() {
        return overNo;
    }

    public String getOvers() {
        return overs;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getRunrate() {
        return runrate;
    }

    public String getRunsperball() {
        return runsperball;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getTarget() {
        return target;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalBallsBowled() {
        return totalBallsBowled;
    }

    public String getWickets() {
        return wickets;
    }

    public String getWides() {
        return wides;
    }

    public void setAllotedBalls(String allotedBalls) {
        this.allotedBalls = allotedBalls;
    }

    public void setAllottedOvers(String allottedOvers) {
        this.allottedOvers = allottedOvers;
    }

    public void setAtThisStage(String atThisStage) {
        this.atThisStage = atThisStage;
    }

    public void setBallNo(String ballNo) {
        this.ballNo = ballNo;
    }

    public void setBatsmen(List<Batsman> batsmen) {
        this.batsmen = batsmen;
    }

    public void setBattingteam(String battingteam) {
        this.battingteam = battingteam;
    }

    public void setBowlers(List<Bowler> bowlers) {
        this.bowlers = bowlers;
    }

    public void setBowlingteam(String bowlingteam) {
        this.bowlingteam = bowlingteam;
    }

    public void setByes(String byes) {
        this.byes = byes;
    }

    public void setFallofWickets(List<FallofWicket> fallofWickets) {
        this.fallofWickets = fallofWickets;
    }

    public void setLegbyes(String legbyes) {
        this.legbyes = legbyes;
    }

    public void setNoballs(String noballs) {
        this.noballs = noballs;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOverNo(String overNo) {
        this.overNo = overNo;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setRunrate(String runrate) {
        this.runrate = runrate;
    }

    public void setRunsperball(String runsperball) {
        this.runsperball = runsperball;
    }

    public void setStartTimeStamp(String startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalBallsBowled(String totalBallsBowled) {
        this.totalBallsBowled = totalBallsBowled;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public void setWides(String wides) {
        this.wides = wides;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written contents are only strings, a byte and an int, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(battingteam);
        dest.writeString(bowlingteam);
        dest.writeString(total);
        dest.writeString(wickets);
        dest.writeString(overs);
        dest.writeString(totalBallsBowled);
        dest.writeString(allotedBalls);
        dest.writeString(runrate);
        dest.writeString(runsperball);
        dest.writeString(byes);
        dest.writeString(legbyes);
        dest.writeString(wides);
        dest.writeString(noballs);
        dest.writeString(penalty);
        dest.writeString(allottedOvers);
        // Null needs its own marker because writeInt cannot carry null. Unboxing a null statusId
        // here would throw NullPointerException.
        if (statusId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(statusId);
        }
        dest.writeString(startTimeStamp);
        dest.writeString(overNo);
        dest.writeString(ballNo);
        dest.writeString(target);
        dest.writeString(atThisStage);
    }
}
