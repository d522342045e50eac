/*
 * Holds one credited person attached to a video item, read by Gson from a JSON object with the
 * keys userid, img, name and slug. Item keeps these in its byline list, and the accessors only
 * read and write the fields without checks.
 */
package com.belretra.android.appmodels.model.videodetailmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Byline {

    /**
     * Boxed Integer, null when the key is missing. A fractional JSON number such as 1.5 makes Gson
     * fail the parse, while 1.0 is read as 1.
     */
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;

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
