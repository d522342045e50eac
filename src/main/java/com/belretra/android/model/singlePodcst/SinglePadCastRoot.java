/*
 * Gson target for the top level of a single podcast response, with the same keys as
 * PhotoDetailRoot but with SinglePadCastList entries in its list. It is Serializable, so the whole
 * response can be written with Java serialization, which also needs every list element to be
 * serializable when the list is non-empty.
 */
package com.belretra.android.model.singlePodcst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SinglePadCastRoot implements Serializable {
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
         * Boxed: null when absent, and unboxing null throws NullPointerException.
         */
        @SerializedName("noofrecord")
        @Expose
        private Integer noofrecord;
        @SerializedName("offset")
        @Expose
        private Integer offset;
        /**
         * Nullable Boolean; Boolean.TRUE.equals(getDifference()) is a null-proof test.
         */
        @SerializedName("difference")
        @Expose
        private Boolean difference;
        /**
         * Null rather than empty when the key is absent; the explicit null initializer only
         * restates the default.
         */
        @SerializedName("list")
        @Expose
        private List<SinglePadCastList> list = null;
        /**
         * A 32-bit int: a value like 3000000000 exceeds 2147483647 and fails Gson parsing of the
         * response.
         */
        @SerializedName("timestamp")
        @Expose
        private Integer timestamp;
        /**
         * A hyphenated JSON key, reachable only through this annotation since Java names cannot
         * contain hyphens.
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

        /**
         * Returns the stored list itself, so edits by the caller change this object.
         */
        public List<SinglePadCastList> getList() {
                return list;
        }

        public void setList(List<SinglePadCastList> list) {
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
