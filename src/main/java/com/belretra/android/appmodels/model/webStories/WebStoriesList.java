/*
 * The Gson target for one web stories category row, with no logic.
 */
package com.belretra.android.appmodels.model.webStories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One category row of the web stories answer (WebStoriesRoot.list): its key (also the path of its
 * "more stories" page), its title and its story cards.
 */
public class WebStoriesList {

    /**
     * Stored as sent; no path is built in this class.
     */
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
     * Declared as ArrayList, which Gson fills directly; null when "items" is missing.
     */
    @SerializedName("items")
    @Expose
    private ArrayList<Item> items;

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

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
}
