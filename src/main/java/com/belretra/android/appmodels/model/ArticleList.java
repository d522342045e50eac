/*
 * A Realm object that is also the Gson target, so a parsed list can be written to the store as it
 * is. Items sit in a RealmList, the list type Realm persists.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One list of an article-list page (articleList.ArticleRoot.list): the section it belongs to and
 * its articles.
 */
public class ArticleList extends RealmObject {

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
     * The raw text from the feed; there is no enum or check here.
     */
    @SerializedName("posttype")
    @Expose
    private String posttype;

    /**
     * Null when "items" is absent from the JSON.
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

    public String getPosttype() {
        return posttype;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public RealmList<Item> getItems() {
        return items;
    }

    public void setItems(RealmList<Item> items) {
        this.items = items;
    }
}
