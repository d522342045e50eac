/*
 * A Serializable holder for one image's data: a medium-size URL, a thumbnail URL, a caption and
 * alt text, each stored as a plain String with no checks.
 */
package com.belretra.android.audio.audiomodel.audiorootdata;

import java.io.Serializable;

public class Image implements Serializable {

    private String mediumImage;
    private String captionText;
    private String altText;
    /**
     * Stays null until set, so callers that compare or load it must guard against null.
     */
    private String thumbImage;

    public String getMediumImage() {
        return mediumImage;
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

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }
}
