package com.belretra.android.appmodels.model.notification;

import ec.a_2;
import ec.c_2;

/**
 * One notification entry. Every field, including the premium flag and timestamp, is kept as a raw
 * string, so callers must parse or compare the text themselves.
 */
public class NotificationItem {

    @a_2
    @c_2("image")
    private String image;
    @a_2
    @c_2("is_premium")
    private String isPremium;
    @a_2
    @c_2("site_for")
    private String siteFor;
    @a_2
    @c_2("site_type")
    private String siteType;
    @a_2
    @c_2("story_id")
    private String storyId;
    @a_2
    @c_2("story_title")
    private String storyTitle;
    /**
     * Stays unparsed text here; no time zone or format is assumed.
     */
    @a_2
    @c_2("timestamp")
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
