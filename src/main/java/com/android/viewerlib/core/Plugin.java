/*
 * Serializable pair of a page key and its page number for a page with hotspots; num reads 0 until
 * it is set.
 */
package com.android.viewerlib.core;

/** Page that has hotspots (plugins): the page key and its page number. */
public class Plugin implements java.io.Serializable {
    public String key;
    public int num;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


}
