package com.belretra.android.appmodels.model.photo;

import ec.a_2;
import ec.c_2;

import java.util.List;

/**
 * One picture within a gallery. Only all_sections has no setter, so it is set only through
 * deserialization.
 */
public class PhotoItem {

    /**
     * Kept as one raw string; nothing here splits it into separate sections.
     */
    @a_2
    @c_2("all_sections")
    private String all_sections;
    @a_2
    @c_2("caption")
    private String caption;
    /**
     * Integer, like updationdate; a millisecond epoch value would not fit and would fail to parse.
     */
    @a_2
    @c_2("creationdate")
    private Integer creationdate;
    @a_2
    @c_2("gal_title")
    private String galTitle;
    @a_2
    @c_2("image")
    private String image;
    @a_2
    @c_2("parentsection")
    private String parentsection;
    @a_2
    @c_2("post_title")
    private String postTitle;
    /**
     * Elements are untyped Object because the shape of each tag is not fixed here; callers must
     * check types before casting.
     */
    @a_2
    @c_2("tags")
    private List<Object> tags = null;
    /**
     * Untyped like tags; null when the key is absent.
     */
    @a_2
    @c_2("topic")
    private List<Object> topic = null;
    @a_2
    @c_2("updationdate")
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
