/*
 * Maps one JSON object with seven keys onto string fields through @SerializedName, which keeps
 * keys such as "is_premium" and "story_id" apart from the Java names. NotificationResponse holds a
 * list of these under its "list" key. Every field is a String, so Gson turns a JSON number or
 * boolean under these keys into its text, and callers parse it themselves.
 */
package com.belretra.android.appmodels.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("is_premium")
    private String isPremium;
    @Expose
    @SerializedName("site_for")
    private String siteFor;
    @Expose
    @SerializedName("site_type")
    private String siteType;
    @Expose
    @SerializedName("story_id")
    private String storyId;
    @Expose
    @SerializedName("story_title")
    private String storyTitle;
    /**
     * timestamp is kept as the raw string from the JSON, and no format is assumed here.
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    public String getImage() {
        return image;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getSiteFor() {
        return siteFor;
    }

    public String getSiteType() {
        return siteType;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setSiteFor(String siteFor) {
        this.siteFor = siteFor;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
