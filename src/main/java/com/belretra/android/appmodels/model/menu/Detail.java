/*
 * Groups the endpoint descriptors for each kind of detail request, such as article, audio, photo,
 * video, related, section posts and tag posts, under one JSON object that Gson fills by key. Each
 * field is a nested object parsed into its own type, and an absent key leaves that field null, so
 * callers must check it before reading its API parts.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {

    @SerializedName("article")
    @Expose
    private Article article;
    @SerializedName("audio")
    @Expose
    private Audio audio;
    @SerializedName("photo")
    @Expose
    private Photo photo;
    @SerializedName("video")
    @Expose
    private Video video;
    /**
     * The JSON key singlebyslug maps to a field with a longer name; renaming the field is
     * harmless, but the key string must match the incoming JSON.
     */
    @SerializedName("singlebyslug")
    @Expose
    private SingleArticleBySlug singleArticleBySlug;
    @SerializedName("author")
    @Expose
    private Author author;
    @SerializedName("authorbyslug")
    @Expose
    private Authorbyslug authorbyslug;
    @SerializedName("sectionposts")
    @Expose
    private SectionPosts sectionposts;
    @SerializedName("search")
    @Expose
    private Search search;
    @SerializedName("tagposts")
    @Expose
    private TagPosts tagposts;
    @SerializedName("related")
    @Expose
    private Related related;

    public Article getArticle() {
        return article;
    }

    public Audio getAudio() {
        return audio;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Related getRelated() {
        return related;
    }

    public SectionPosts getSectionposts() {
        return sectionposts;
    }

    public TagPosts getTagposts() {
        return tagposts;
    }

    public Video getVideo() {
        return video;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

}
