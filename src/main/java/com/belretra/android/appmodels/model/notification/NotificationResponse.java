/*
 * Top-level Gson target for a notification payload. The "list" key becomes NotificationItem
 * objects, and the remaining keys describe the reply, such as page, offset, record count and a
 * status string. Fields use wrapper types, so any key absent from the JSON leaves null instead of
 * 0 or false, and callers must check before unboxing. Nothing here validates or derives values;
 * the class only stores what Gson or the setters put in.
 */
package com.belretra.android.appmodels.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {


    @Expose
    @SerializedName("base64")
    private String base64;
    @Expose
    @SerializedName("format")
    private String format;
    @Expose
    @SerializedName("isOutPutFile")
    private String isOutPutFile;
    /**
     * Left null when the key is missing and set to an empty list when the JSON holds [], so code
     * reading it should handle both cases.
     */
    @Expose
    @SerializedName("list")
    private List<NotificationItem> list;
    @Expose
    @SerializedName("noofrecords")
    private Integer noofrecords;
    @Expose
    @SerializedName("offset")
    private Integer offset;
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("readable-timestamp")
    private Boolean readableTimestamp;
    @Expose
    @SerializedName("request-datetime")
    private String requestDatetime;
    @Expose
    @SerializedName("status")
    private String status;

    public String getBase64() {
        return base64;
    }

    public String getFormat() {
        return format;
    }

    public String getIsOutPutFile() {
        return isOutPutFile;
    }

    public List<NotificationItem> getList() {
        return list;
    }

    public Integer getNoofrecords() {
        return noofrecords;
    }

    public Integer getOffset() {
        return offset;
    }

    public Integer getPage() {
        return page;
    }

    public Boolean getReadableTimestamp() {
        return readableTimestamp;
    }

    public String getRequestDatetime() {
        return requestDatetime;
    }

    public String getStatus() {
        return status;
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

    public void setList(List<NotificationItem> list) {
        this.list = list;
    }

    public void setNoofrecords(Integer noofrecords) {
        this.noofrecords = noofrecords;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setReadableTimestamp(Boolean readableTimestamp) {
        this.readableTimestamp = readableTimestamp;
    }

    public void setRequestDatetime(String requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
