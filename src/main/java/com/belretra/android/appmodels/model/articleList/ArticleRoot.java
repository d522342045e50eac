package com.belretra.android.appmodels.model.articleList;

import com.belretra.android.appmodels.model.ArticleList;

import java.util.List;

/**
 * Plain holder for one page of the article listing. It is not a Realm object, so nothing here is
 * persisted, and none of the setters validate or copy their arguments.
 */
public class ArticleRoot {

    /**
     * Starts as null, not an empty list. Callers of getList must handle null when the field was
     * never filled.
     */
    @ec.FieldName("list")
    @ec.FieldMark
    private List<ArticleList> list = null;

    /**
     * Boxed, like noofrecord and offset, so a missing value stays null. Unboxing any of them
     * without a check throws.
     */
    @ec.FieldName("timestamp")
    @ec.FieldMark
    private Integer timestamp;

    /**
     * Kept as a String as received, not parsed into a boolean.
     */
    @ec.FieldName("isOutPutFile")
    @ec.FieldMark
    private String isOutPutFile;

    @ec.FieldName("noofrecord")
    @ec.FieldMark
    private Integer noofrecord;

    @ec.FieldName("offset")
    @ec.FieldMark
    private Integer offset;

    @ec.FieldName("format")
    @ec.FieldMark
    private String format;

    /**
     * Stored as given. Nothing in this class decodes it.
     */
    @ec.FieldName("base64")
    @ec.FieldMark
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
