/*
 * Root object Gson builds from a photo payload. "list" becomes PhotoList entries, and each of
 * those holds its own PhotoItem list, giving a three-level tree. The other keys are metadata about
 * the reply, kept as received. Its fields overlap NotificationResponse, but here
 * "readable-timestamp" is a String and the count key is spelled "noofrecord", so the two classes
 * cannot read the same JSON in place of each other.
 */
package com.belretra.android.appmodels.model.photo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoDetailRoot {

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
     * The explicit null matches Java's default. When the key is absent, Gson leaves it null, so
     * callers must check before iterating.
     */
    @Expose
    @SerializedName("list")
    private List<PhotoList> list = null;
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
     * Integer holds values up to 2147483647. Gson fails the whole parse on a larger number or a
     * non-whole number under this key.
     */
    @Expose
    @SerializedName("timestamp")
    private Integer timestamp;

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

    public List<PhotoList> getList() {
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

    public void setList(List<PhotoList> list) {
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
