/*
 * Plain Gson data holder for one credited person on an item: image, display name, slug and numeric
 * user id, each read from the JSON key named in its annotation and null when that key is missing.
 */
package com.belretra.android.appmodels.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Byline {

    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * Boxed, so a missing id stays null; unboxing it into an int without a check throws.
     */
    @SerializedName("userid")
    @Expose
    private Integer userid;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

}
