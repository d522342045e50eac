/*
 * Serializable holder of one page's key, so a list of pages can be put in an intent or bundle.
 */
package com.android.viewerlib.core;

/** One page of a volume's page list: the key of its page PDF. */
public class Pdf implements java.io.Serializable {
    public String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


}
