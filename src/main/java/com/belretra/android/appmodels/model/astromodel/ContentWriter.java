/*
 * Gson data holder for one entry of an item's content writer list, carrying image, name, slug and
 * user id; any key absent from the JSON leaves its field null.
 */
package com.belretra.android.appmodels.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentWriter {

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
     * Boxed Integer: null when missing, and a non-numeric JSON value makes Gson reject the parse.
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
