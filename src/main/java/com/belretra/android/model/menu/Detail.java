/*
 * Groups the endpoint settings for each kind of content. Each field holds one nested object that
 * Gson fills from the JSON key in its @SerializedName and that Realm stores as a link to a row of
 * that type. The nested types shown, Article, Audio, Author and Authorbyslug, each carry a baseAPI
 * and relativeAPI pair. When a key is absent from the JSON, its field stays null, so the matching
 * getter returns null and callers should check the result before reading a nested value.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Detail extends RealmObject {

    @SerializedName("sectionposts")
    @Expose
    private SectionPosts sectionposts;

    @SerializedName("tagposts")
    @Expose
    private TagPosts tagposts;

    @SerializedName("video")
    @Expose
    private Video video;
    @SerializedName("audio")
    @Expose
    private Audio audio;

    @SerializedName("search")
    @Expose
    private Search search;

    @SerializedName("related")
    @Expose
    private Related related;

    @SerializedName("author")
    @Expose
    private Author author;

    /**
     * The getter and setter come before the field they use; declaration order in Java has no
     * effect on parsing or storage.
     */
    public Authorbyslug getAuthorbyslug() {
        return authorbyslug;
    }

    public void setAuthorbyslug(Authorbyslug authorbyslug) {
        this.authorbyslug = authorbyslug;
    }

    @SerializedName("authorbyslug")
    @Expose
    private Authorbyslug authorbyslug;

    /**
     * The JSON key "singlebyslug" differs from the field name. Renaming this field keeps parsing
     * intact but changes the Realm column name, while changing the annotation changes which JSON
     * key is read.
     */
    @SerializedName("singlebyslug")
    @Expose
    private SingleArticleBySlug singleArticleBySlug;

    public SingleArticleBySlug getSingleArticleBySlug() {
        return singleArticleBySlug;
    }

    public void setSingleArticleBySlug(SingleArticleBySlug singleArticleBySlug) {
        this.singleArticleBySlug = singleArticleBySlug;
    }

    @SerializedName("article")
    @Expose
    private Article article;

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    @SerializedName("photo")
    @Expose
    private Photo photo;

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public SectionPosts getSectionposts() {
        return sectionposts;
    }

    public void setSectionposts(SectionPosts sectionposts) {
        this.sectionposts = sectionposts;
    }

    public TagPosts getTagposts() {
        return tagposts;
    }

    public void setTagposts(TagPosts tagposts) {
        this.tagposts = tagposts;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public Related getRelated() {
        return related;
    }

    public void setRelated(Related related) {
        this.related = related;
    }

}
