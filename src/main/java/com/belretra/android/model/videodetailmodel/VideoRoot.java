/*
 * Models the top-level JSON object of a video detail response for Gson: format and output
 * settings, paging values, a timestamp pair and the list of records. Gson links each field to its
 * key through @SerializedName, including hyphenated keys that cannot be Java names. The accessors
 * pass values through unchanged, and any key missing from the JSON leaves its field null.
 */
package com.belretra.android.model.videodetailmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoRoot {

    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    /**
     * base64 is held as the raw string from the JSON; nothing here decodes it.
     */
    @SerializedName("base64")
    @Expose
    private String base64;
    /**
     * noofrecord and offset are boxed Integers. They are null when absent, and the parse fails if
     * a value is fractional or outside the int range.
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
     * The element type List is not java.util.List. Because java.util.List is written out in full,
     * the bare name resolves to a class called List in this package, and Gson builds each element
     * as that class.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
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

    /**
     * Returns the stored reference, so changes through it alter this root. The result is null when
     * the JSON had no list key.
     */
    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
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
