/*
 * Carries one image entry as four text fields that Gson binds from their JSON keys. Any key absent
 * from the input leaves its field null, and the accessors only get and set.
 */
package com.belretra.android.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

@SerializedName("captionText")
@Expose
private String captionText;
@SerializedName("altText")
@Expose
private String altText;
@SerializedName("thumbImage")
@Expose
private String thumbImage;
/**
 * The accessor order does not follow the field order; Gson matches by key, so neither order
 * affects parsing.
 */
@SerializedName("mediumImage")
@Expose
private String mediumImage;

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
