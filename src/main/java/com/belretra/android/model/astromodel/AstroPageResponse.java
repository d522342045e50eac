/*
 * Holds one page of a JSON response as Gson binds it, filling each field by reflection from the
 * key named in its @SerializedName without going through the setters. The page's entries arrive as
 * a list of AstroList objects, and the getters and setters only read and replace fields, with no
 * checks or conversion.
 */
package com.belretra.android.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AstroPageResponse {

@SerializedName("format")
@Expose
private String format;
@SerializedName("isOutPutFile")
@Expose
private String isOutPutFile;
@SerializedName("base64")
@Expose
private String base64;
/**
 * Integer fields are boxed, so a missing key leaves null and unboxing it into an int throws; a
 * JSON number outside the int range fails parsing rather than being cut down.
 */
@SerializedName("noofrecord")
@Expose
private Integer noofrecord;
@SerializedName("offset")
@Expose
private Integer offset;
@SerializedName("difference")
@Expose
private Boolean difference;
/**
 * Stays null, not empty, when the key is missing, so callers must null-check before iterating;
 * getList hands out this same list, so changes made through it change this object.
 */
@SerializedName("list")
@Expose
private List<AstroList> list = null;
@SerializedName("timestamp")
@Expose
private Integer timestamp;
/**
 * Hyphenated keys such as this one and request-datetime cannot be Java names, so the annotation
 * string is the only link to the JSON. Renaming the field is harmless, but changing the string
 * stops binding.
 */
@SerializedName("readable-timestamp")
@Expose
private String readableTimestamp;
@SerializedName("request-datetime")
@Expose
private String requestDatetime;

public String getFormat() {
return format;
}

public void setFormat(String format) {
this.format = format;
}

public String getIsOutPutFile() {
return isOutPutFile;
}

public void setIsOutPutFile(String isOutPutFile) {
this.isOutPutFile = isOutPutFile;
}

public String getBase64() {
return base64;
}

public void setBase64(String base64) {
this.base64 = base64;
}

public Integer getNoofrecord() {
return noofrecord;
}

public void setNoofrecord(Integer noofrecord) {
this.noofrecord = noofrecord;
}

public Integer getOffset() {
return offset;
}

public void setOffset(Integer offset) {
this.offset = offset;
}

public Boolean getDifference() {
return difference;
}

public void setDifference(Boolean difference) {
this.difference = difference;
}

public List<AstroList> getList() {
return list;
}

public void setList(List<AstroList> list) {
this.list = list;
}

public Integer getTimestamp() {
return timestamp;
}

public void setTimestamp(Integer timestamp) {
this.timestamp = timestamp;
}

public String getReadableTimestamp() {
return readableTimestamp;
}

public void setReadableTimestamp(String readableTimestamp) {
this.readableTimestamp = readableTimestamp;
}

public String getRequestDatetime() {
return requestDatetime;
}

public void setRequestDatetime(String requestDatetime) {
this.requestDatetime = requestDatetime;
}

}
