/*
 * Holds one page of audio list entries together with two int counters, a boolean, a timestamp and
 * three string attributes, as a mutable bean that Java serialization writes field by field. Each
 * field is reached only through its own getter and setter, with no checks or conversions.
 */
package com.belretra.android.appmodels.audio.audiorootdata;

import java.io.Serializable;
import java.util.List;

public class AudioRoot implements Serializable {
    private boolean difference;
    /**
     * setList stores the caller's list reference itself, so later changes to that list show
     * through getList.
     */
    private List<AudioListData> list;
    private int noofrecord;
    private int offset;
    private String format;
    private String isOutPutFile;
    private String base64;
    private int timestamp;

    /**
     * A new object has difference false, every int field 0 and every reference field null until
     * its setter runs.
     */
    public AudioRoot() {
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

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
