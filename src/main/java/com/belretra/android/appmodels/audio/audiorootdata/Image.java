/*
 * Carries four image strings, each stored and returned unchanged and null until set. Being
 * Serializable lets it be written as part of an Item's image list.
 */
package com.belretra.android.appmodels.audio.audiorootdata;

import java.io.Serializable;

public class Image implements Serializable {

    private String mediumImage;
    private String captionText;
    private String altText;
    private String thumbImage;

    public String getMediumImage() {
        return mediumImage;
    }

    /**
     * The setters sit out of field order, but each one touches only its own field.
     */
    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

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
}
