/*
 * Gson target for the top level of a photo list response: a few string settings, paging numbers, a
 * flag, timestamps, and the list of PhotoList entries that callers read through getList. Each
 * accessor returns or replaces the field directly, so a caller that changes the returned list
 * changes this object's list too. Numeric and Boolean fields are boxed and stay null when the JSON
 * lacks their key.
 */
package com.belretra.android.model.photo;

import com.belretra.android.appmodels.model.photo.PhotoList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoDetailRoot {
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
         * Boxed; unboxing it into an int while null throws NullPointerException.
         */
        @SerializedName("noofrecord")
        @Expose
        private Integer noofrecord;
        @SerializedName("offset")
        @Expose
        private Integer offset;
        /**
         * Three states: true, false, or null when the key is missing; use Boolean.TRUE.equals to
         * treat null as false.
         */
        @SerializedName("difference")
        @Expose
        private Boolean difference;
        /**
         * Stays null, not an empty list, when the response has no list key, so check before
         * iterating.
         */
        @SerializedName("list")
        @Expose
        private List<PhotoList> list = null;
        /**
         * Gson reads this as a 32-bit int, so a JSON number above 2147483647 makes parsing of the
         * whole response fail.
         */
        @SerializedName("timestamp")
        @Expose
        private Integer timestamp;
        /**
         * The hyphenated key is not a legal Java name, so the annotation is what links it to this
         * field.
         */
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

        public List<PhotoList> getList() {
                return list;
        }

        public void setList(List<PhotoList> list) {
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
