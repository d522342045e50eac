/*
 * A Gson- and Realm-mapped category with a display name and a slug, and no logic.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * One category of an Item; the first one's name is shown above the article. Stored with its Item in Realm; Serializable so Item can write its list into a Parcel.
 */
public class Category extends RealmObject implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Stored as sent; no URL is built in this class.
     */
    @SerializedName("slug")
    @Expose
    private String slug;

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
}
