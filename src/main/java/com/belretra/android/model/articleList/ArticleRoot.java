/*
 * Models the top-level JSON envelope that Gson reads for a list request: a set of scalar metadata
 * fields plus one list of ArticleList entries. Every property is a String or a boxed type with a
 * plain getter and setter, so any key missing from the payload leaves null rather than a default
 * value.
 */
package com.belretra.android.model.articleList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belretra.android.model.ArticleList;

import java.util.List;

public class ArticleRoot {

    @SerializedName("format")
    @Expose
    private String format;
    /**
     * isOutPutFile is a String, not a Boolean, so it holds whatever text the payload sends and
     * must be compared as text.
     */
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    @SerializedName("base64")
    @Expose
    private String base64;
    /**
     * noofrecord and offset are Integer, so both are null when absent, and unboxing them without a
     * check throws a NullPointerException; a number outside int range makes Gson fail the whole
     * parse.
     */
    @SerializedName("noofrecord")
    @Expose
    private Integer noofrecord;
    @SerializedName("offset")
    @Expose
    private Integer offset;
    /**
     * A boxed Boolean has three states here: true, false, or null when the key is absent.
     */
    @SerializedName("difference")
    @Expose
    private Boolean difference;
    /**
     * Holds ArticleList from com.belretra.android.model, not this package's ArticleItem. Gson
     * fills it with an ArrayList, and the getter returns this same reference, so callers that
     * modify it change this root.
     */
    @SerializedName("list")
    @Expose
    private List<ArticleList> list = null;
    /**
     * Also an Integer, so the same null and int-range limits as noofrecord apply.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    @SerializedName("readable-timestamp")
    @Expose
    private String readableTimestamp;
    @SerializedName("request-datetime")
    @Expose
    private String requestDatetime;

    /**
     *
     * @return
     * The format
     */
    public String getFormat() {
        return format;
    }

    /**
     *
     * @param format
     * The format
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     *
     * @return
     * The isOutPutFile
     */
    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    /**
     *
     * @param isOutPutFile
     * The isOutPutFile
     */
    public void setIsOutPutFile(String isOutPutFile) {
        this.isOutPutFile = isOutPutFile;
    }

    /**
     *
     * @return
     * The base64
     */
    public String getBase64() {
        return base64;
    }

    /**
     *
     * @param base64
     * The base64
     */
    public void setBase64(String base64) {
        this.base64 = base64;
    }

    /**
     *
     * @return
     * The noofrecord
     */
    public Integer getNoofrecord() {
        return noofrecord;
    }

    /**
     *
     * @param noofrecord
     * The noofrecord
     */
    public void setNoofrecord(Integer noofrecord) {
        this.noofrecord = noofrecord;
    }

    /**
     *
     * @return
     * The offset
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     *
     * @param offset
     * The offset
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     *
     * @return
     * The difference
     */
    public Boolean getDifference() {
        return difference;
    }

    /**
     *
     * @param difference
     * The difference
     */
    public void setDifference(Boolean difference) {
        this.difference = difference;
    }

    /**
     *
     * @return
     * The list
     */
    public List<ArticleList> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<ArticleList> list) {
        this.list = list;
    }

    /**
     *
     * @return
     * The timestamp
     */
    public Integer getTimestamp() {
        return timestamp;
    }

    /**
     *
     * @param timestamp
     * The timestamp
     */
    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    /**
     *
     * @return
     * The readableTimestamp
     */
    public String getReadableTimestamp() {
        return readableTimestamp;
    }

    /**
     *
     * @param readableTimestamp
     * The readable-timestamp
     */
    public void setReadableTimestamp(String readableTimestamp) {
        this.readableTimestamp = readableTimestamp;
    }

    /**
     *
     * @return
     * The requestDatetime
     */
    public String getRequestDatetime() {
        return requestDatetime;
    }

    /**
     *
     * @param requestDatetime
     * The request-datetime
     */
    public void setRequestDatetime(String requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

}
