/*
 * The Gson target for one astrology list. Item here resolves to this package's astrology Item
 * type, and the class has no logic.
 */
package com.belretra.android.appmodels.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One list of the astrology page answer (AstroPageResponse.list): its key and name and the sign
 * entries under "items".
 */
public class AstroList {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Stays null when "items" is missing, so callers must check it before iterating.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;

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

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
