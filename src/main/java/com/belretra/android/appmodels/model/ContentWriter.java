/*
 * A Gson- and Realm-mapped writer record with four plain fields and no logic.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * One content_writer entry of an Item. Stored with its Item in Realm; Serializable so Item can write its list into a Parcel.
 */
public class ContentWriter extends RealmObject implements Serializable {

    /**
     * Integer rather than int, so a missing userid stays null instead of becoming 0.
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

    /**
     * Holds whatever string the feed sends; nothing here checks it.
     */
    @SerializedName("img")
    @Expose
    private String img;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
