/*
 * Describes one content item of a video detail response as Gson builds it from JSON. It holds
 * text, count, section and flag fields, plus lists of same-package types such as Category, Tag,
 * Byline and Image. Gson sets each field from the key in its @SerializedName, and the accessors
 * only read or replace fields, with no checking or conversion. A key missing from the JSON leaves
 * its field null, so readers must allow for null in the lists and the Integer counts as well as
 * the strings.
 */
package com.belretra.android.model.videodetailmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    /**
     * Kept as String, so the id is carried as text. Gson's String adapter also accepts a JSON
     * number or boolean here and stores its text, so 123 arrives as "123".
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("headline")
    @Expose
    private String headline;
    /**
     * creationdate and updationdate are boxed Integers. Gson fails the whole parse with a
     * JsonSyntaxException if the JSON value is fractional or outside the 32-bit int range, and
     * leaves null when the key is absent.
     */
    @SerializedName("creationdate")
    @Expose
    private Integer creationdate;
    @SerializedName("updationdate")
    @Expose
    private Integer updationdate;
    /**
     * post_date and post_modified are kept as raw text, separate from the Integer creationdate and
     * updationdate. No parsing or format check is done on them here.
     */
    @SerializedName("post_date")
    @Expose
    private String postDate;
    @SerializedName("post_modified")
    @Expose
    private String postModified;
    @SerializedName("introduction")
    @Expose
    private String introduction;
    @SerializedName("cat_prefix")
    @Expose
    private String catPrefix;
    /**
     * Gson builds each element as a Category object. The explicit null initializer matches the
     * default, so an absent key gives a null list rather than an empty one.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;
    /**
     * parentsection and childsection are independent strings. Nothing here ties a child value to
     * its parent, so either may be set alone or be null.
     */
    @SerializedName("parentsection")
    @Expose
    private String parentsection;
    @SerializedName("childsection")
    @Expose
    private String childsection;
    @SerializedName("ev_section")
    @Expose
    private String evSection;
    @SerializedName("ev_category")
    @Expose
    private String evCategory;
    @SerializedName("posttype")
    @Expose
    private String posttype;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * Lists typed List<Object> have no fixed element type. Gson's object adapter turns JSON
     * objects into maps, arrays into lists, numbers into Double and text into String, so readers
     * must check and cast each element.
     */
    @SerializedName("topic")
    @Expose
    private List<Object> topic = null;
    @SerializedName("alt_topic")
    @Expose
    private List<Object> altTopic = null;
    @SerializedName("topic_text")
    @Expose
    private String topicText;
    @SerializedName("exclusive")
    @Expose
    private List<Object> exclusive = null;
    /**
     * byline, content_writer and postauthor each hold elements of their own same-package type.
     * Unlike the List<Object> fields around them, these lists can be read without casting.
     */
    @SerializedName("byline")
    @Expose
    private List<Byline> byline = null;
    @SerializedName("content_writer")
    @Expose
    private List<ContentWriter> contentWriter = null;
    @SerializedName("postauthor")
    @Expose
    private List<Postauthor> postauthor = null;
    @SerializedName("agency")
    @Expose
    private String agency;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("print")
    @Expose
    private String print;
    @SerializedName("post_url")
    @Expose
    private String postUrl;
    /**
     * body is declared as Object, so its runtime type follows the JSON token: a string stays a
     * String, an object becomes a map and an array a list. Code reading it must check the type
     * before use.
     */
    @SerializedName("body")
    @Expose
    private Object body;
    @SerializedName("liveblog")
    @Expose
    private String liveblog;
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
     * open_in_browser, featured_video and the flag fields after them are free text that the class
     * never interprets. Any meaning they carry is decided by the code that reads them.
     */
    @SerializedName("open_in_browser")
    @Expose
    private String openInBrowser;
    @SerializedName("featured_video")
    @Expose
    private String featuredVideo;
    /**
     * The is_* flags are Strings, not booleans, so callers compare text. A JSON true arrives as
     * the text "true" through Gson's String adapter, and an absent key leaves null, which matches
     * neither value.
     */
    @SerializedName("is_sponsored")
    @Expose
    private String isSponsored;
    @SerializedName("is_premium")
    @Expose
    private String isPremium;
    @SerializedName("is_paywall")
    @Expose
    private String isPaywall;
    @SerializedName("is_exclusive")
    @Expose
    private String isExclusive;
    @SerializedName("is_agency")
    @Expose
    private String isAgency;
    @SerializedName("is_print")
    @Expose
    private String isPrint;
    @SerializedName("is_digital")
    @Expose
    private String isDigital;
    @SerializedName("is_opinion")
    @Expose
    private String isOpinion;
    /**
     * words_count, chars_count and social_embeds follow the same Integer rules as creationdate.
     * They are null when absent, and the parse fails on a value that is not a whole 32-bit number.
     */
    @SerializedName("words_count")
    @Expose
    private Integer wordsCount;
    @SerializedName("chars_count")
    @Expose
    private Integer charsCount;
    @SerializedName("social_embeds")
    @Expose
    private Integer socialEmbeds;
    /**
     * images holds Image entries in JSON order. An item without an images key has a null list, so
     * getImages().get(0) needs both a null check and an empty check first.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    /**
     * videoUrl, bcVideoID and duration are all stored as text. duration is not converted to a
     * number, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("bcVideoID")
    @Expose
    private String bcVideoID;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * producers and cameraby follow the List<Object> rules above: elements are maps, strings or
     * numbers as the JSON gives them, never instances of a model class.
     */
    @SerializedName("producers")
    @Expose
    private List<Object> producers = null;
    @SerializedName("cameraby")
    @Expose
    private List<Object> cameraby = null;
    /**
     * rating is kept as text even when the JSON sends a number, so 4.5 arrives as the String
     * "4.5".
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    /**
     * Getters here return the stored reference itself. For list fields the caller receives the
     * same List instance this Item holds, so changes made through it show up in the Item.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * Returns the boxed value. Assigning it to an int when the JSON lacked creationdate throws
     * NullPointerException on unboxing.
     */
    public Integer getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(Integer creationdate) {
        this.creationdate = creationdate;
    }

    public Integer getUpdationdate() {
        return updationdate;
    }

    public void setUpdationdate(Integer updationdate) {
        this.updationdate = updationdate;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getPostModified() {
        return postModified;
    }

    public void setPostModified(String postModified) {
        this.postModified = postModified;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCatPrefix() {
        return catPrefix;
    }

    public void setCatPrefix(String catPrefix) {
        this.catPrefix = catPrefix;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Setters replace the reference without copying or null checks. Passing null restores the
     * state of a response that lacked the key.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public String getParentsection() {
        return parentsection;
    }

    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    public String getChildsection() {
        return childsection;
    }

    public void setChildsection(String childsection) {
        this.childsection = childsection;
    }

    public String getEvSection() {
        return evSection;
    }

    public void setEvSection(String evSection) {
        this.evSection = evSection;
    }

    public String getEvCategory() {
        return evCategory;
    }

    public void setEvCategory(String evCategory) {
        this.evCategory = evCategory;
    }

    public String getPosttype() {
        return posttype;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public List<Object> getTopic() {
        return topic;
    }

    public void setTopic(List<Object> topic) {
        this.topic = topic;
    }

    public List<Object> getAltTopic() {
        return altTopic;
    }

    public void setAltTopic(List<Object> altTopic) {
        this.altTopic = altTopic;
    }

    public String getTopicText() {
        return topicText;
    }

    public void setTopicText(String topicText) {
        this.topicText = topicText;
    }

    public List<Object> getExclusive() {
        return exclusive;
    }

    public void setExclusive(List<Object> exclusive) {
        this.exclusive = exclusive;
    }

    public List<Byline> getByline() {
        return byline;
    }

    public void setByline(List<Byline> byline) {
        this.byline = byline;
    }

    public List<ContentWriter> getContentWriter() {
        return contentWriter;
    }

    public void setContentWriter(List<ContentWriter> contentWriter) {
        this.contentWriter = contentWriter;
    }

    public List<Postauthor> getPostauthor() {
        return postauthor;
    }

    public void setPostauthor(List<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * Returns body unconverted; its runtime type depends on the JSON, as noted at the field.
     */
    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public String getLiveblog() {
        return liveblog;
    }

    public void setLiveblog(String liveblog) {
        this.liveblog = liveblog;
    }

    public List<Object> getScorecard() {
        return scorecard;
    }

    public void setScorecard(List<Object> scorecard) {
        this.scorecard = scorecard;
    }

    public List<Object> getAgencyBy() {
        return agencyBy;
    }

    public void setAgencyBy(List<Object> agencyBy) {
        this.agencyBy = agencyBy;
    }

    public List<Object> getCuratedBy() {
        return curatedBy;
    }

    public void setCuratedBy(List<Object> curatedBy) {
        this.curatedBy = curatedBy;
    }

    public List<Object> getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(List<Object> editedBy) {
        this.editedBy = editedBy;
    }

    public List<Object> getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(List<Object> reportedBy) {
        this.reportedBy = reportedBy;
    }

    public String getOpenInBrowser() {
        return openInBrowser;
    }

    public void setOpenInBrowser(String openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public String getFeaturedVideo() {
        return featuredVideo;
    }

    public void setFeaturedVideo(String featuredVideo) {
        this.featuredVideo = featuredVideo;
    }

    public String getIsSponsored() {
        return isSponsored;
    }

    public void setIsSponsored(String isSponsored) {
        this.isSponsored = isSponsored;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public String getIsPaywall() {
        return isPaywall;
    }

    public void setIsPaywall(String isPaywall) {
        this.isPaywall = isPaywall;
    }

    public String getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(String isExclusive) {
        this.isExclusive = isExclusive;
    }

    public String getIsAgency() {
        return isAgency;
    }

    public void setIsAgency(String isAgency) {
        this.isAgency = isAgency;
    }

    public String getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public String getIsDigital() {
        return isDigital;
    }

    public void setIsDigital(String isDigital) {
        this.isDigital = isDigital;
    }

    public String getIsOpinion() {
        return isOpinion;
    }

    public void setIsOpinion(String isOpinion) {
        this.isOpinion = isOpinion;
    }

    /**
     * Returns null when the JSON had no words_count, so callers must check before unboxing or
     * adding counts.
     */
    public Integer getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(Integer wordsCount) {
        this.wordsCount = wordsCount;
    }

    public Integer getCharsCount() {
        return charsCount;
    }

    public void setCharsCount(Integer charsCount) {
        this.charsCount = charsCount;
    }

    public Integer getSocialEmbeds() {
        return socialEmbeds;
    }

    public void setSocialEmbeds(Integer socialEmbeds) {
        this.socialEmbeds = socialEmbeds;
    }

    /**
     * Returns the live list or null. Callers that only display images should copy it before
     * sorting or filtering, so the Item's order is left as parsed.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBcVideoID() {
        return bcVideoID;
    }

    public void setBcVideoID(String bcVideoID) {
        this.bcVideoID = bcVideoID;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<Object> getProducers() {
        return producers;
    }

    public void setProducers(List<Object> producers) {
        this.producers = producers;
    }

    public List<Object> getCameraby() {
        return cameraby;
    }

    public void setCameraby(List<Object> cameraby) {
        this.cameraby = cameraby;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

}
