/*
 * Top-level JSON object of a web-stories response: a few option strings, the record count and
 * offset, a difference flag, a list of WebStoriesList entries and two timestamp forms, each bound
 * by Gson through the key on its field. Numeric and boolean fields use boxed types, so a key
 * missing from the JSON leaves null instead of 0 or false.
 */
package com.belretra.android.model.webStories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WebStoriesRoot {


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
     * Boxed Integer: null means the key was absent, and unboxing it into an int without a null
     * check throws NullPointerException.
     */
    @SerializedName("noofrecord")
    @Expose
    private Integer noofrecord;
    @SerializedName("offset")
    @Expose
    private Integer offset;
    /**
     * getDifference may return null, so using it directly as a condition throws
     * NullPointerException when the key is missing.
     */
    @SerializedName("difference")
    @Expose
    private Boolean difference;
    @SerializedName("list")
    @Expose
    private ArrayList<WebStoriesList> list;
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
     * Returns the live list, or null if the response had no list key.
     */
    public ArrayList<WebStoriesList> getList() {
        return list;
    }

    public void setList(ArrayList<WebStoriesList> list) {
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
