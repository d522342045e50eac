/*
 * Describes one fallen wicket as Gson decodes it from a JSON object, mapping six keys to six
 * fields. The ball number, batsman, overs and score are Strings, while the review status and
 * wicket number are boxed Integers. Nothing ties these values together or checks them, and the
 * getters and setters only read and write what is stored.
 */
package com.belretra.android.appmodels.cricket.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FallofWicket {

    /**
     * Ball_number and Overs are separate strings, and nothing here checks that they agree.
     */
    @SerializedName("Ball_number")
    @Expose
    private String ballNumber;
    @SerializedName("Batsman")
    @Expose
    private String batsman;
    @SerializedName("Overs")
    @Expose
    private String overs;
    /**
     * A boxed Integer that is null when the key is absent; unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("Review_status_id")
    @Expose
    private Integer reviewStatusId;
    /**
     * The score is kept as text, so a JSON number such as 120 arrives as "120".
     */
    @SerializedName("Score")
    @Expose
    private String score;
    /**
     * Sorting instances by this value with Integer.compareTo throws NullPointerException if any
     * wicket number is null.
     */
    @SerializedName("Wicket_No")
    @Expose
    private Integer wicketNo;

    /**
     * 
     * @return
     *     The ballNumber
     */
    public String getBallNumber() {
        return ballNumber;
    }

    /**
     * 
     * @param ballNumber
     *     The Ball_number
     */
    public void setBallNumber(String ballNumber) {
        this.ballNumber = ballNumber;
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
     *     The reviewStatusId
     */
    public Integer getReviewStatusId() {
        return reviewStatusId;
    }

    /**
     * 
     * @param reviewStatusId
     *     The Review_status_id
     */
    public void setReviewStatusId(Integer reviewStatusId) {
        // Stores the review status as given, with no range check.
        this.reviewStatusId = reviewStatusId;
    }

    /**
     * 
     * @return
     *     The score
     */
    public String getScore() {
        return score;
    }

    /**
     * 
     * @param score
     *     The Score
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * 
     * @return
     *     The wicketNo
     */
    public Integer getWicketNo() {
        return wicketNo;
    }

    /**
     * 
     * @param wicketNo
     *     The Wicket_No
     */
    public void setWicketNo(Integer wicketNo) {
        this.wicketNo = wicketNo;
    }

}
