package com.android.viewerlib.core;

/** Page that has hotspots (plugins): the page key and its page number. */
public class Plugin implements java.io.Serializable {
    public String key;
    public String num;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }


}
