/*
 * Holds one byline entry as Gson reads it from JSON: the string keys img, name and slug and a
 * numeric userid, each bound by @SerializedName and read and written through plain accessors.
 */
package com.belretra.android.appmodels.model.webStories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Byline {

    @Expose
    @SerializedName("img")
    private String img;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("slug")
    private String slug;

    /**
     * Primitive int, so a missing key leaves 0, which can't be told apart from a real id of 0.
     */
    @Expose
    @SerializedName("userid")
    private int userid;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public int getUserid() {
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

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
