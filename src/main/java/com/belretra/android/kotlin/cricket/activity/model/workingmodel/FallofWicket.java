/*
 * Records one dismissal in an innings as Gson reads it: the batsman, the team score and overs at
 * that point, the wicket's sequence number, a review status id and the ball number. Each accessor
 * only reads or replaces its own field.
 */
package com.belretra.android.kotlin.cricket.activity.model.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FallofWicket {

    @SerializedName("Batsman")
    @Expose
    private String batsman;
    /**
     * score, overs and ballNumber stay as the payload's strings. Only wicketNo and reviewStatusId
     * are Integer, and they are null when their keys are missing, so unboxing them needs a null
     * check first.
     */
    @SerializedName("Score")
    @Expose
    private String score;
    @SerializedName("Overs")
    @Expose
    private String overs;
    @SerializedName("Wicket_No")
    @Expose
    private Integer wicketNo;
    @SerializedName("Review_status_id")
    @Expose
    private Integer reviewStatusId;
    @SerializedName("Ball_number")
    @Expose
    private String ballNumber;

    public String getBatsman() {
        return batsman;
    }

    public void setBatsman(String batsman) {
        this.batsman = batsman;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public Integer getWicketNo() {
        return wicketNo;
    }

    public void setWicketNo(Integer wicketNo) {
        this.wicketNo = wicketNo;
    }

    public Integer getReviewStatusId() {
        return reviewStatusId;
    }

    public void setReviewStatusId(Integer reviewStatusId) {
        this.reviewStatusId = reviewStatusId;
    }

    public String getBallNumber() {
        return ballNumber;
    }

    public void setBallNumber(String ballNumber) {
        this.ballNumber = ballNumber;
    }

}
