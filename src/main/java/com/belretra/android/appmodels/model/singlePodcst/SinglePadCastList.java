/*
 * The Gson target for one list of a single-post answer: plain fields and no logic. Item is this
 * package's type, and it must also be Serializable for this object to serialize, because Java
 * serializes the list elements along with it.
 */
package com.belretra.android.appmodels.model.singlePodcst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One list of a single-post answer (SinglePadCastRoot.list): the post type and link of the post
 * and its items (for a podcast, the episode). Serializable like SinglePadCastRoot.
 */
public class SinglePadCastList implements Serializable {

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
     * Raw text; there is no enum or check here.
     */
    @SerializedName("posttype")
    @Expose
    private String posttype;

    /**
     * Null when "items" is missing, and empty for an empty array; callers taking the episode must
     * check both cases.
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPosttype() {
        return posttype;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
