/*
 * The Gson target for one video detail list. The class name shadows java.util.List, which is why
 * the items field spells the JDK type in full.
 */
package com.belretra.android.appmodels.model.videodetailmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One list of the video detail answer (VideoRoot.list): its section key, name and link, and the
 * video items, the first of which is the video shown.
 */
public class List {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("link")
    @Expose
    private String link;

    /**
     * Null if the key is missing, and empty for an empty array, so code that takes the first video
     * must check both cases.
     */
    @SerializedName("items")
    @Expose
    private java.util.List<Item> items = null;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public java.util.List<Item> getItems() {
        return items;
    }

    public void setItems(java.util.List<Item> items) {
        this.items = items;
    }
}
