/*
 * Holds ad settings that Gson reads from JSON and Realm stores: three single strings and one list
 * of strings, each bound to a snake_case JSON key by @SerializedName.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class AdLite extends RealmObject {

    @SerializedName("home_feed")
    @Expose
    private String home_feed;
    @SerializedName("section_feed")
    @Expose
    private String section_feed;
    @SerializedName("article_detail_head")
    @Expose
    private String article_detail_head;

    /**
     * Unlike the other fields, this one is a RealmList, so its JSON key must hold an array of
     * strings. On an object Realm manages, the list is live and any change to it needs a Realm
     * write transaction.
     */
    @SerializedName("article_detail")
    @Expose
    private RealmList<String> article_detail;

    public String getHome_feed() {
        return home_feed;
    }

    public void setHome_feed(String home_feed) {
        this.home_feed = home_feed;
    }

    public String getSection_feed() {
        return section_feed;
    }

    public void setSection_feed(String section_feed) {
        this.section_feed = section_feed;
    }

    public String getArticle_detail_head() {
        return article_detail_head;
    }

    public void setArticle_detail_head(String article_detail_head) {
        this.article_detail_head = article_detail_head;
    }

    public RealmList<String> getArticle_detail() {
        return article_detail;
    }

    public void setArticle_detail(RealmList<String> article_detail) {
        this.article_detail = article_detail;
    }
}
