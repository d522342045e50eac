/*
 * Holds the medium and thumb image strings that Gson reads from the mediumImage and thumbImage
 * keys, with plain accessors; either field stays null when its key is absent.
 */
package com.belretra.android.model.articleList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleImage {

    @SerializedName("mediumImage")
    @Expose
    private String mediumImage;

    @SerializedName("thumbImage")
    @Expose
    private String thumbImage;

    public String getMediumImage() {
        return mediumImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

}
