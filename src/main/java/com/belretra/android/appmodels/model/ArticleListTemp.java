/*
 * A Realm-only row with no JSON mapping, so it is filled through its setters.
 */
package com.belretra.android.appmodels.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The offline copy of the first page of one article list, stored in Realm under a cache key
 * (title), e.g. a section key, or the key plus "topStories" for its top-stories strip.
 */
public class ArticleListTemp extends RealmObject {

    /**
     * Has no primary key, so Realm does not stop two rows with the same title; lookups by title
     * must allow for duplicates.
     */
    private String title;

    private RealmList<Item> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealmList<Item> getItems() {
        return items;
    }

    public void setItems(RealmList<Item> items) {
        this.items = items;
    }
}
