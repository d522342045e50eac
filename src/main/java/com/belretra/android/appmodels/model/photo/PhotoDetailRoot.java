package com.belretra.android.appmodels.model.photo;

import ec.a_2;
import ec.c_2;

import java.util.List;

/**
 * Root of a photo detail response. Its readable-timestamp is a String while NotificationResponse
 * reads the same key as a Boolean, so the two classes cannot be merged without a type change.
 */
public class PhotoDetailRoot {

    @a_2
    @c_2("base64")
    private String base64;
    @a_2
    @c_2("difference")
    private Boolean difference;
    @a_2
    @c_2("format")
    private String format;
    @a_2
    @c_2("isOutPutFile")
    private String isOutPutFile;
    /**
     * The explicit null matches the default; a missing key leaves it null, not empty.
     */
    @a_2
    @c_2("list")
    private List<PhotoList> list = null;
    /**
     * The singular noofrecord spelling must match the key this feed sends.
     */
    @a_2
    @c_2("noofrecord")
    private Integer noofrecord;
    @a_2
    @c_2("offset")
    private Integer offset;
    /**
     * Text here, unlike the Boolean of the same key in NotificationResponse.
     */
    @a_2
    @c_2("readable-timestamp")
    private String readableTimestamp;
    @a_2
    @c_2("request-datetime")
    private String requestDatetime;
    /**
     * Integer fits second-based epoch values but would overflow on millisecond ones.
     */
    @a_2
    @c_2("timestamp")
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
