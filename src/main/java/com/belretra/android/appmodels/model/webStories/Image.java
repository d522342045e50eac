/*
 * Holds the four string keys altText, captionText, mediumImage and thumbImage of one image record.
 * Each is bound by @SerializedName and read and written through accessors that do no checks.
 */
package com.belretra.android.appmodels.model.webStories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @Expose
    @SerializedName("altText")
    private String altText;

    @Expose
    @SerializedName("captionText")
    private String captionText;

    /**
     * Any of these fields stays null when its key is missing, so a caller choosing between
     * mediumImage and thumbImage has to null-check each one.
     */
    @Expose
    @SerializedName("mediumImage")
    private String mediumImage;

    @Expose
    @SerializedName("thumbImage")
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
