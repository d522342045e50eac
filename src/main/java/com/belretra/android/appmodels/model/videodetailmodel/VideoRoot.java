/*
 * Holds the top-level fields of a JSON response as Gson maps them. Each field is tied to its JSON
 * key by @SerializedName, and the records sit under the "list" key. The getters and setters only
 * read and write the stored values, with no checks or conversion.
 */
package com.belretra.android.appmodels.model.videodetailmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoRoot {
    @Expose
    @SerializedName("base64")
    private String base64;
    @Expose
    @SerializedName("difference")
    private Boolean difference;
    @Expose
    @SerializedName("format")
    private String format;
    @Expose
    @SerializedName("isOutPutFile")
    private String isOutPutFile;
    /**
     * Integer rather than int, so a key missing from the JSON leaves null instead of 0; unboxing
     * it without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("noofrecord")
    private Integer noofrecord;
    @Expose
    @SerializedName("offset")
    private Integer offset;
    @Expose
    @SerializedName("readable-timestamp")
    private String readableTimestamp;
    @Expose
    @SerializedName("request-datetime")
    private String requestDatetime;
    @Expose
    @SerializedName("timestamp")
    private Integer timestamp;

    /**
     * The element type List is the List class of this package, not java.util.List, because only
     * the outer type is fully qualified and nothing imports java.util.List; the field stays null
     * when the JSON has no "list" key.
     */
    @Expose
    @SerializedName("list")
    private java.util.List<List> list = null;

    public String getBase64() {
        return base64;
    }

    public Boolean getDifference() {
        return difference;
    }

    public String getFormat() {
        return format;
    }

    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public Integer getNoofrecord() {
        return noofrecord;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getReadableTimestamp() {
        return readableTimestamp;
    }

    public String getRequestDatetime() {
        return requestDatetime;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setDifference(Boolean difference) {
        this.difference = difference;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIsOutPutFile(String isOutPutFile) {
        this.isOutPutFile = isOutPutFile;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public void setNoofrecord(Integer noofrecord) {
        this.noofrecord = noofrecord;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setReadableTimestamp(String readableTimestamp) {
        this.readableTimestamp = readableTimestamp;
    }

    public void setRequestDatetime(String requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }
}
