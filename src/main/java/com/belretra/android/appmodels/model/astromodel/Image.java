/*
 * Gson data holder for one picture attached to an item: alternative text, caption and two image
 * sources of different sizes, each mapped to the JSON key in its annotation. Nothing is validated
 * or defaulted, so any field may be null or empty.
 */
package com.belretra.android.appmodels.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("altText")
    @Expose
    private String altText;
    @SerializedName("captionText")
    @Expose
    private String captionText;
    @SerializedName("mediumImage")
    @Expose
    private String mediumImage;
    @SerializedName("thumbImage")
    @Expose
    private String thumbImage;

    public String getAltText() {
        return altText;
    }

    public String getCaptionText() {
        return captionText;
    }

    public String getMediumImage() {
        return mediumImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

}
