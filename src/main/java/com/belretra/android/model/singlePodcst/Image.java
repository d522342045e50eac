/*
 * A Serializable Gson target for one image entry with alt text, caption and two image strings,
 * each null when its key is absent. Being Serializable lets it be written along with Item, which
 * keeps a list of these.
 */
package com.belretra.android.model.singlePodcst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so changing fields
 * breaks reading instances serialized before the change.
 */
public class Image implements Serializable {
        @SerializedName("altText")
        @Expose
        private String altText;
        @SerializedName("mediumImage")
        @Expose
        private String mediumImage;
        @SerializedName("thumbImage")
        @Expose
        private String thumbImage;
        @SerializedName("captionText")
        @Expose
        private String captionText;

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
