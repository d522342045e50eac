/*
 * Carries one image entry (alt text, caption and two image strings) as Gson reads it from JSON.
 * Each field is marked @Expose and tied to its JSON key by @SerializedName, and the getters and
 * setters only read and write those fields.
 */
package com.belretra.android.appmodels.model.singlePodcst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
    @Expose
    @SerializedName("altText")
    private String altText;
    @Expose
    @SerializedName("captionText")
    private String captionText;
    @Expose
    @SerializedName("mediumImage")
    private String mediumImage;
    @Expose
    @SerializedName("thumbImage")
    private String thumbImage;

    public String getAltText() {
        return this.altText;
    }

    public String getCaptionText() {
        return this.captionText;
    }

    /**
     * Nothing here checks the form of either image string, and a key missing from the JSON leaves
     * the field null.
     */
    public String getMediumImage() {
        return this.mediumImage;
    }

    public String getThumbImage() {
        return this.thumbImage;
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
