/*
 * Represents a single content item as Gson reads it from JSON: text such as headline, body and
 * introduction, section and category labels, flags, counters, dates, and nested lists of bylines,
 * writers, authors and images. Nested arrays typed with Byline, ContentWriter, Postauthor or Image
 * turn each JSON element into one of those instances, while arrays declared as List<Object> stay
 * untyped. Getters and setters pass values through unchanged, with no defaults, so a getter hands
 * back the stored reference itself.
 */
package com.belretra.android.appmodels.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.belretra.android.appmodels.model.Postauthor;

import java.util.List;

public class Item {

    @SerializedName("agency")
    @Expose
    private String agency;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("body_raw")
    @Expose
    private String bodyRaw;
    @SerializedName("cat_prefix")
    @Expose
    private String catPrefix;
    /**
     * Boxed counters such as this one and words_count stay null when absent; a fractional or
     * non-numeric JSON value fails the parse.
     */
    @SerializedName("chars_count")
    @Expose
    private Integer charsCount;
    @SerializedName("childsection")
    @Expose
    private String childsection;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Kept as an Integer while post_date and post_modified are Strings, so the two date forms come
     * from different keys and are never converted into each other here; a value above the int
     * range makes Gson fail the whole item.
     */
    @SerializedName("creationdate")
    @Expose
    private Integer creationdate;
    @SerializedName("ev_category")
    @Expose
    private String evCategory;
    @SerializedName("ev_section")
    @Expose
    private String evSection;
    @SerializedName("featured_video")
    @Expose
    private String featuredVideo;
    @SerializedName("headline")
    @Expose
    private String headline;
    /**
     * A String even though user ids elsewhere are Integer; Gson also accepts a JSON number for
     * this field and stores its text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("introduction")
    @Expose
    private String introduction;
    /**
     * This and the other is_ flags are Strings, not booleans, so callers must compare text; a
     * missing flag is null, not false.
     */
    @SerializedName("is_agency")
    @Expose
    private String isAgency;
    @SerializedName("is_digital")
    @Expose
    private String isDigital;
    @SerializedName("is_exclusive")
    @Expose
    private String isExclusive;
    @SerializedName("is_opinion")
    @Expose
    private String isOpinion;
    @SerializedName("is_paywall")
    @Expose
    private String isPaywall;
    @SerializedName("is_premium")
    @Expose
    private String isPremium;
    @SerializedName("is_print")
    @Expose
    private String isPrint;
    @SerializedName("is_sponsored")
    @Expose
    private String isSponsored;
    @SerializedName("liveblog")
    @Expose
    private String liveblog;
    @SerializedName("open_in_browser")
    @Expose
    private String openInBrowser;
    @SerializedName("parentsection")
    @Expose
    private String parentsection;
    @SerializedName("post_date")
    @Expose
    private String postDate;
    @SerializedName("post_modified")
    @Expose
    private String postModified;
    @SerializedName("post_url")
    @Expose
    private String postUrl;
    @SerializedName("posttype")
    @Expose
    private String posttype;
    @SerializedName("print")
    @Expose
    private String print;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("social_embeds")
    @Expose
    private Integer socialEmbeds;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("topic_text")
    @Expose
    private String topicText;
    @SerializedName("updationdate")
    @Expose
    private Integer updationdate;
    @SerializedName("words_count")
    @Expose
    private Integer wordsCount;
    /**
     * Declared as List<Object>, so Gson uses its default mapping: JSON objects become maps,
     * numbers become Double and strings stay String; callers must cast each element.
     */
    @SerializedName("categories")
    @Expose
    private List<Object> categories = null;
    @SerializedName("tags")
    @Expose
    private List<Object> tags = null;
    @SerializedName("topic")
    @Expose
    private List<Object> topic = null;
    @SerializedName("alt_topic")
    @Expose
    private List<Object> altTopic = null;
    @SerializedName("exclusive")
    @Expose
    private List<Object> exclusive = null;
    /**
     * A typed list, so each array element is parsed into a Byline; like every list here it is
     * null, not empty, when the key is missing.
     */
    @SerializedName("byline")
    @Expose
    private List<Byline> byline = null;
    @SerializedName("content_writer")
    @Expose
    private List<ContentWriter> contentWriter = null;
    /**
     * Elements are parsed into Postauthor from the parent model package, the only nested type here
     * taken from outside this package.
     */
    @SerializedName("postauthor")
    @Expose
    private List<Postauthor> postauthor = null;
    @SerializedName("scorecard")
    @Expose
    private List<Object> scorecard = null;
    @SerializedName("agency_by")
    @Expose
    private List<Object> agencyBy = null;
    @SerializedName("curated_by")
    @Expose
    private List<Object> curatedBy = null;
    @SerializedName("edited_by")
    @Expose
    private List<Object> editedBy = null;
    @SerializedName("reported_by")
    @Expose
    private List<Object> reportedBy = null;
    /**
     * May hold several Image entries; no order or primary image is chosen here, so callers decide
     * which one to show.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;

    public String getAgency() {
        return agency;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this item.
     */
    public List<Byline> getByline() {
        return byline;
    }

    public List<Object> getCategories() {
        return categories;
    }

    public String getChildsection() {
        return childsection;
    }

    public String getCity() {
        return city;
    }

    public List<ContentWriter> getContentWriter() {
        return contentWriter;
    }

    public Integer getCreationdate() {
        return creationdate;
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

    public String getLiveblog() {
        return liveblog;
    }

    public String getParentsection() {
        return parentsection;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public List<Postauthor> getPostauthor() {
        return postauthor;
    }

    public String getPosttype() {
        return posttype;
    }

    public String getRating() {
        return rating;
    }

    public List<Object> getScorecard() {
        return scorecard;
    }

    public String getSlug() {
        return slug;
    }

    public List<Object> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUpdationdate() {
        return updationdate;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setByline(List<Byline> byline) {
        this.byline = byline;
    }

    public void setCategories(List<Object> categories) {
        this.categories = categories;
    }

    public void setChildsection(String childsection) {
        this.childsection = childsection;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContentWriter(List<ContentWriter> contentWriter) {
        this.contentWriter = contentWriter;
    }

    public void setCreationdate(Integer creationdate) {
        this.creationdate = creationdate;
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

    public void setLiveblog(String liveblog) {
        this.liveblog = liveblog;
    }

    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setPostauthor(List<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setScorecard(List<Object> scorecard) {
        this.scorecard = scorecard;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdationdate(Integer updationdate) {
        this.updationdate = updationdate;
    }

}
