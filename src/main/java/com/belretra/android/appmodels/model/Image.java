/*
 * The Gson and Realm mapping of one picture entry: plain string fields with no logic.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * One entry of Item.images: caption, alt text and two renditions of the picture. Stored with its
 * Item in Realm; Serializable so Item can write its list into a Parcel.
 */
public class Image extends RealmObject implements Serializable {

    /**
     * The camelCase JSON keys map to fields of the same name, which Realm also uses as its column
     * names.
     */
    @SerializedName("captionText")
    @Expose
    private String captionText;

    @SerializedName("altText")
    @Expose
    private String altText;

    /**
     * The two renditions are kept as separate strings, and choosing between them is left to
     * callers; either one may be null if the feed omits it.
     */
    @SerializedName("thumbImage")
    @Expose
    private String thumbImage;

    @SerializedName("mediumImage")
    @Expose
    private String mediumImage;

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getMediumImage() {
        return mediumImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }
}
