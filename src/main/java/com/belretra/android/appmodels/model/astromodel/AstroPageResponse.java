/*
 * Holds one page of results that Gson parses from JSON: paging counters, format details and the
 * list of AstroList entries. Each field is bound to its JSON key by @SerializedName, so renaming a
 * Java field does no harm, but a changed key string leaves that value null after parsing.
 */
package com.belretra.android.appmodels.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AstroPageResponse {

    @SerializedName("base64")
    @Expose
    private String base64;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("isOutPutFile")
    @Expose
    private String isOutPutFile;
    @SerializedName("noofrecord")
    @Expose
    private Integer noofrecord;
    @SerializedName("offset")
    @Expose
    private Integer offset;
    /**
     * A boxed Integer, so a missing key reads as null rather than 0; a number outside the int
     * range makes Gson fail the whole parse.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    /**
     * Starts as null and stays null when the key is absent, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("list")
    @Expose
    private List<AstroList> list = null;

    public String getBase64() {
        return base64;
    }

    public String getFormat() {
        return format;
    }

    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    public List<AstroList> getList() {
        return list;
    }

    public Integer getNoofrecord() {
        return noofrecord;
    }

    public Integer getOffset() {
        return offset;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIsOutPutFile(String isOutPutFile) {
        this.isOutPutFile = isOutPutFile;
    }

    public void setList(List<AstroList> list) {
        this.list = list;
    }

    public void setNoofrecord(Integer noofrecord) {
        this.noofrecord = noofrecord;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

}
