/*
 * One entry in a PhotoList's "items" array, read by Gson from keys such as "caption", "gal_title"
 * and "post_title". creationdate and updationdate are Integer values, while the text fields stay
 * as strings. Unlike the other fields, all_sections has a getter but no setter, so only Gson's
 * reflection fills it.
 */
package com.belretra.android.appmodels.model.photo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoItem {

    @Expose
    @SerializedName("all_sections")
    private String all_sections;
    @Expose
    @SerializedName("caption")
    private String caption;
    @Expose
    @SerializedName("creationdate")
    private Integer creationdate;
    @Expose
    @SerializedName("gal_title")
    private String galTitle;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("parentsection")
    private String parentsection;
    @Expose
    @SerializedName("post_title")
    private String postTitle;
    /**
     * Declared as List<Object>, so Gson picks the element types itself: JSON strings become
     * String, numbers become Double and objects become maps. Callers must cast each element.
     */
    @Expose
    @SerializedName("tags")
    private List<Object> tags = null;
    @Expose
    @SerializedName("topic")
    private List<Object> topic = null;
    /**
     * Like creationdate, this is an Integer, so a missing key gives null and a number beyond int
     * range makes Gson reject the payload.
     */
    @Expose
    @SerializedName("updationdate")
    private Integer updationdate;

    public String getAll_sections() {
        return all_sections;
    }

    public String getCaption() {
        return caption;
    }

    public Integer getCreationdate() {
        return creationdate;
    }

    public String getGalTitle() {
        return galTitle;
    }

    public String getImage() {
        return image;
    }

    public String getParentsection() {
        return parentsection;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public List<Object> getTags() {
        return tags;
    }

    public List<Object> getTopic() {
        return topic;
    }

    public Integer getUpdationdate() {
        return updationdate;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCreationdate(Integer creationdate) {
        this.creationdate = creationdate;
    }

    public void setGalTitle(String galTitle) {
        this.galTitle = galTitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public void setTopic(List<Object> topic) {
        this.topic = topic;
    }

    public void setUpdationdate(Integer updationdate) {
        this.updationdate = updationdate;
    }
}
