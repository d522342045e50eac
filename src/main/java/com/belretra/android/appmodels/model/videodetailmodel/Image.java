/*
 * Holds one image entry of a video item: caption and alt text plus two image addresses of
 * different sizes. Gson maps them from the keys captionText, altText, thumbImage and mediumImage.
 * Item holds a list of these, and any missing key leaves its string null.
 */
package com.belretra.android.appmodels.model.videodetailmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("captionText")
    @Expose
    private String captionText;
    @SerializedName("altText")
    @Expose
    private String altText;
    /**
     * The JSON key matches the field name exactly. The annotation still pins the key if the field
     * is renamed.
     */
    @SerializedName("thumbImage")
    @Expose
    private String thumbImage;
    @SerializedName("mediumImage")
    @Expose
    private String mediumImage;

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
