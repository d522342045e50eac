/*
 * Holds one writer credit of a video item, using the same four keys as Byline but as a separate
 * type. Item's contentWriter list is declared with this class, so Gson builds these for that key.
 */
package com.belretra.android.appmodels.model.videodetailmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentWriter {

    /**
     * Boxed Integer, so an absent key leaves null, and unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("img")
    @Expose
    private String img;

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
