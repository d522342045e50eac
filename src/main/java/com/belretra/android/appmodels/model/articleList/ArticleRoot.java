/*
 * Holds one Gson-parsed response: a list of ArticleList entries plus the record count, offset,
 * timestamp and format strings that arrive with it. It is a plain object with a getter and setter
 * per field and no Realm or Parcel support, so instances exist only in memory.
 */
package com.belretra.android.appmodels.model.articleList;

import com.belretra.android.appmodels.model.ArticleList;

import java.util.List;

public class ArticleRoot {

    @com.google.gson.annotations.SerializedName("list")
    @com.google.gson.annotations.Expose
    private List<ArticleList> list = null;

    @com.google.gson.annotations.SerializedName("timestamp")
    @com.google.gson.annotations.Expose
    private Integer timestamp;

    @com.google.gson.annotations.SerializedName("isOutPutFile")
    @com.google.gson.annotations.Expose
    private String isOutPutFile;

    @com.google.gson.annotations.SerializedName("noofrecord")
    @com.google.gson.annotations.Expose
    private Integer noofrecord;

    @com.google.gson.annotations.SerializedName("offset")
    @com.google.gson.annotations.Expose
    private Integer offset;

    @com.google.gson.annotations.SerializedName("format")
    @com.google.gson.annotations.Expose
    private String format;

    @com.google.gson.annotations.SerializedName("base64")
    @com.google.gson.annotations.Expose
    private String base64;

    public String getBase64() {
        return base64;
    }

    public String getFormat() {
        return format;
    }

    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    public List<ArticleList> getList() {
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

    public void setList(List<ArticleList> list) {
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
