/*
 * Wraps a Gson-decoded response whose list holds SinglePadCastList entries, alongside offset,
 * noofrecord, a flag, format strings and two forms of timestamp. Every field is exposed and mapped
 * by @SerializedName, and the accessors only read and write them.
 */
package com.belretra.android.appmodels.model.singlePodcst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SinglePadCastRoot implements Serializable {
    @Expose
    @SerializedName("base64")
    private String base64;
    /**
     * Boolean, not boolean, so an absent difference key reads back as null, and unboxing it would
     * throw.
     */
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
     * Elements are decoded as SinglePadCastList. A missing key leaves the list null, so callers
     * need a null check before iterating.
     */
    @Expose
    @SerializedName("list")
    private List<SinglePadCastList> list = null;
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
    /**
     * Integer holds values only up to 2147483647; a larger timestamp in the JSON makes Gson fail
     * the parse.
     */
    @Expose
    @SerializedName("timestamp")
    private Integer timestamp;

    public String getBase64() {
        return this.base64;
    }

    public Boolean getDifference() {
        return this.difference;
    }

    public String getFormat() {
        return this.format;
    }

    public String getIsOutPutFile() {
        return this.isOutPutFile;
    }

    /**
     * Returns the stored list itself, so edits made through it change this root object.
     */
    public List<SinglePadCastList> getList() {
        return this.list;
    }

    public Integer getNoofrecord() {
        return this.noofrecord;
    }

    public Integer getOffset() {
        return this.offset;
    }

    public String getReadableTimestamp() {
        return this.readableTimestamp;
    }

    public String getRequestDatetime() {
        return this.requestDatetime;
    }

    public Integer getTimestamp() {
        return this.timestamp;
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

    public void setList(List<SinglePadCastList> list) {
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
