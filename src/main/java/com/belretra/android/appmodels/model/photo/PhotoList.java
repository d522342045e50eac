/*
 * One record inside PhotoDetailRoot's "list", holding string metadata such as id, title, slug and
 * post dates, plus three nested arrays. "items" holds PhotoItem objects, while "categories" and
 * "images" hold Category and Image objects from the parent model package. Gson fills everything by
 * reflection through the @SerializedName keys, and the setters let code assemble the same tree by
 * hand. No field is checked or derived, so any key missing from the JSON stays null.
 */
package com.belretra.android.appmodels.model.photo;

import com.belretra.android.appmodels.model.Category;
import com.belretra.android.appmodels.model.Image;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoList {

    @Expose
    @SerializedName("categories")
    private List<Category> categories = null;
    /**
     * Only the annotation string ties this field to "cat_prefix", so the Java name can change
     * without affecting parsing as long as the annotation stays the same.
     */
    @Expose
    @SerializedName("cat_prefix")
    private String catPrefix;
    @Expose
    @SerializedName("headline")
    private String headline;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("images")
    private List<Image> images = null;
    @Expose
    @SerializedName("introduction")
    private String introduction;
    @Expose
    @SerializedName("items")
    private List<PhotoItem> items = null;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Post dates stay as raw strings, and this class does no date parsing or time zone handling.
     */
    @Expose
    @SerializedName("post_date")
    private String postDate;
    @Expose
    @SerializedName("post_modified")
    private String postModified;
    /**
     * "posttype", "slug" and "key" are plain strings with no checks, so empty or null values reach
     * callers unchanged.
     */
    @Expose
    @SerializedName("posttype")
    private String posttype;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("title")
    private String title;

    public String getCatPrefix() {
        return catPrefix;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<PhotoItem> getItems() {
        return items;
    }

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getPostModified() {
        return postModified;
    }

    public String getPosttype() {
        return posttype;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public void setCatPrefix(String catPrefix) {
        this.catPrefix = catPrefix;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setItems(List<PhotoItem> items) {
        this.items = items;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setPostModified(String postModified) {
        this.postModified = postModified;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
