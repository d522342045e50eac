/*
 * A plain Serializable bean with one getter and setter per field and no logic, so instances can be
 * placed in Intent extras or Bundles; no value is validated on set.
 */
package com.belretra.android.audio.audiomodel.audiorootdata;

import java.io.Serializable;
import java.util.List;

public class AudioRoot implements Serializable {
    private String format;
    private String isOutPutFile;
    private String base64;
    private int noofrecord;
    private int offset;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean difference;
    /**
     * Null until set, so callers must check it before indexing; an empty list is also possible.
     */
    private List<AudioListData> list;
    /**
     * Kept as a 32-bit int, so values above 2147483647 cannot be represented.
     */
    private int timestamp;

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

    public int getNoofrecord() {
        return noofrecord;
    }

    public void setNoofrecord(int noofrecord) {
        this.noofrecord = noofrecord;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isDifference() {
        return difference;
    }

    public void setDifference(boolean difference) {
        this.difference = difference;
    }

    public List<AudioListData> getList() {
        return list;
    }

    public void setList(List<AudioListData> list) {
        this.list = list;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
