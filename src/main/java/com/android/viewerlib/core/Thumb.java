/*
 * Serializable pair of a page key and a thumbnail URL.
 */
package com.android.viewerlib.core;

/** Thumbnail of one page: the page key and the thumb image URL. */
public class Thumb implements java.io.Serializable {
    public String key;
    public String thumbUrl;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * A second getter for the same field under a different capitalisation, so callers using either
     * name get the same value.
     */
    public String getThumburl() {
        return thumbUrl;
    }

}
