/*
 * Holds one image entry of a video detail item, which Gson fills from the JSON keys named in the
 * @SerializedName annotations. A key missing from the JSON leaves its field null.
 */
package com.belretra.android.model.videodetailmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("mediumImage")
    @Expose
    private String mediumImage;
    @SerializedName("captionText")
    @Expose
    private String captionText;
    @SerializedName("altText")
    @Expose
    private String altText;
    @SerializedName("thumbImage")
    @Expose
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
