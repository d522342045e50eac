/*
 * Holds the top-level fields of a JSON response as Gson maps them, with its records under the
 * "list" key as WebStoriesList entries. Each field is bound to its key by @SerializedName, and the
 * accessors pass values through unchanged.
 */
package com.belretra.android.appmodels.model.webStories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebStoriesRoot {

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
     * Boxed Integer, so an absent key reads as null, not 0, and auto-unboxing it then throws
     * NullPointerException.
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
     * WebStoriesList is unqualified and not imported, so it resolves to the class of that name in
     * this package; with no "list" key the field stays null.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<WebStoriesList> list;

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


    /**
     * Hands back the stored list itself, so a caller's edits to it change this object.
     */
    public ArrayList<WebStoriesList> getList() {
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


    public void setList(ArrayList<WebStoriesList> list) {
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
