/*
 * Wraps the entry list so that Realm can store a whole fetched answer as one object.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The answer of the live-blog entries API (ApiInterface.getLiveBlogData): the entries under
 * "list". An Item keeps the last one it fetched.
 */
public class LiveBlogRoot extends RealmObject {

    /**
     * Entries stay in the order of the JSON array.
     */
    @SerializedName("list")
    @Expose
    private RealmList<LiveBlogItem> list;

    public RealmList<LiveBlogItem> getList() {
        return list;
    }

    public void setList(RealmList<LiveBlogItem> list) {
        this.list = list;
    }
}
