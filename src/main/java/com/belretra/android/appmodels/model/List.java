/*
 * A Realm object and Gson target for a home feed block, with no logic. Its name shadows
 * java.util.List inside this package, so code here that needs the JDK type must use the full name.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One block of the home feed (HomeRoot.list): a section key and name, its link, its place in the
 * feed ("sequence", the sort order of the stored lists) and its articles. The home adapter also
 * makes ad rows of it: a null key with the ad unit in link.
 */
public class List extends RealmObject {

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
     * Boxed, so it may be null, for example on rows built without a sequence; any sort on it must
     * handle null.
     */
    @SerializedName("sequence")
    @Expose
    private Integer sequence;

    /**
     * Null when absent from the JSON or never set.
     */
    @SerializedName("items")
    @Expose
    private RealmList<Item> items;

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

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public RealmList<Item> getItems() {
        return items;
    }

    public void setItems(RealmList<Item> items) {
        this.items = items;
    }
}
