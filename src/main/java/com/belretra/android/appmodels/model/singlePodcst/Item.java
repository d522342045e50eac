/*
 * Holds one content entry decoded by Gson from JSON, with each field bound by @SerializedName to
 * its snake_case or run-together key and marked @Expose so that a Gson set to require that flag
 * still fills it. Nested values go to Image for the images array and to Category, Postauthor and
 * Tag lists, while arrays whose element shape is left open are typed List<Object>. The getters and
 * setters hold no logic, so every null check, flag test and number conversion falls to the caller.
 */
package com.belretra.android.appmodels.model.singlePodcst;

import com.belretra.android.appmodels.model.Category;
import com.belretra.android.appmodels.model.Postauthor;
import com.belretra.android.appmodels.model.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an Item can be written with Java serialization; that works only if
 * every value held in its lists can be serialized too.
 */
public class Item implements Serializable {
    @Expose
    @SerializedName("agency")
    private String agency;
    /**
     * Gson fills a List<Object> with its own natural types: a JSON object becomes a map, a number
     * becomes a Double and a string stays a String, so an element 3 arrives as 3.0. The explicit
     * null matches the default, so an absent key leaves the field null rather than an empty list.
     */
    @Expose
    @SerializedName("agency_by")
    private List<Object> agencyBy = null;
    @Expose
    @SerializedName("all_sections")
    private String all_sections;
    @Expose
    @SerializedName("alt_topic")
    private List<Object> altTopic = null;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("byline")
    private List<Object> byline = null;
    @Expose
    @SerializedName("cat_prefix")
    private String catPrefix;
    /**
     * Each element is decoded into a Category; an element whose JSON shape does not fit that type
     * makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("categories")
    private List<Category> categories = null;
    /**
     * Integer, not int, so an absent key reads back as null. A value that is not a whole number
     * within int range, such as 2.5 or 3000000000, makes Gson throw while parsing.
     */
    @Expose
    @SerializedName("chars_count")
    private Integer charsCount;
    @Expose
    @SerializedName("childsection")
    private String childsection;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("content_writer")
    private List<Object> contentWriter = null;
    /**
     * creationdate is an Integer, so it shares the int range limit: a value above 2147483647
     * cannot be read into it.
     */
    @Expose
    @SerializedName("creationdate")
    private Integer creationdate;
    @Expose
    @SerializedName("curated_by")
    private List<Object> curatedBy = null;
    /**
     * duration is kept as the raw string from the JSON and is not parsed into any time unit here.
     */
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("edited_by")
    private List<Object> editedBy = null;
    /**
     * endTime and startTime are likewise raw strings, with no check that one comes before the
     * other.
     */
    @Expose
    @SerializedName("end_time")
    private String endTime;
    @Expose
    @SerializedName("episode")
    private String episode;
    @Expose
    @SerializedName("ev_category")
    private String evCategory;
    @Expose
    @SerializedName("ev_section")
    private String evSection;
    @Expose
    @SerializedName("exclusive")
    private List<Object> exclusive = null;
    @Expose
    @SerializedName("featured_video")
    private String featuredVideo;
    /**
     * headline and title are separate keys and both are kept; nothing here falls back from one to
     * the other.
     */
    @Expose
    @SerializedName("headline")
    private String headline;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Each element becomes an Image, and the list keeps the order of the JSON array.
     */
    @Expose
    @SerializedName("images")
    private List<Image> images = null;
    @Expose
    @SerializedName("introduction")
    private String introduction;
    /**
     * The is_* flags are Strings. Gson's string adapter accepts a JSON true or 1 and stores "true"
     * or "1", so callers must compare text rather than test a boolean.
     */
    @Expose
    @SerializedName("is_agency")
    private String isAgency;
    @Expose
    @SerializedName("is_digital")
    private String isDigital;
    @Expose
    @SerializedName("is_exclusive")
    private String isExclusive;
    @Expose
    @SerializedName("is_opinion")
    private String isOpinion;
    @Expose
    @SerializedName("is_paywall")
    private String isPaywall;
    @Expose
    @SerializedName("is_premium")
    private String isPremium;
    @Expose
    @SerializedName("is_print")
    private String isPrint;
    @Expose
    @SerializedName("is_sponsored")
    private String isSponsored;
    @Expose
    @SerializedName("liveblog")
    private String liveblog;
    @Expose
    @SerializedName("open_in_browser")
    private String openInBrowser;
    /**
     * parentsection, childsection and all_sections are independent strings, and no link between
     * them is kept or checked.
     */
    @Expose
    @SerializedName("parentsection")
    private String parentsection;
    /**
     * podcastUrl, like postUrl and featuredVideo, is stored as given, with no URL parsing or
     * validation.
     */
    @Expose
    @SerializedName("podcast_url")
    private String podcastUrl;
    @Expose
    @SerializedName("post_date")
    private String postDate;
    @Expose
    @SerializedName("post_modified")
    private String postModified;
    @Expose
    @SerializedName("post_url")
    private String postUrl;
    /**
     * postauthor, categories and tags use shared model types rather than List<Object>, so their
     * elements arrive as typed objects instead of maps.
     */
    @Expose
    @SerializedName("postauthor")
    private List<Postauthor> postauthor = null;
    @Expose
    @SerializedName("posttype")
    private String posttype;
    @Expose
    @SerializedName("print")
    private String print;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("reported_by")
    private List<Object> reportedBy = null;
    @Expose
    @SerializedName("scorecard")
    private List<Object> scorecard = null;
    @Expose
    @SerializedName("slug")
    private String slug;
    /**
     * socialEmbeds is numeric like the count fields, so the same Integer range rule applies.
     */
    @Expose
    @SerializedName("social_embeds")
    private Integer socialEmbeds;
    @Expose
    @SerializedName("start_time")
    private String startTime;
    @Expose
    @SerializedName("tags")
    private List<Tag> tags = null;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("topic")
    private List<Object> topic = null;
    @Expose
    @SerializedName("topic_text")
    private String topicText;
    @Expose
    @SerializedName("updationdate")
    private Integer updationdate;
    /**
     * wordsCount and charsCount are taken from the JSON as sent; nothing here recomputes them from
     * body.
     */
    @Expose
    @SerializedName("words_count")
    private Integer wordsCount;

    public String getAgency() {
        return this.agency;
    }

    /**
     * Getters return the stored list itself, not a copy, so changes a caller makes to it show up
     * in this Item.
     */
    public List<Object> getAgencyBy() {
        return this.agencyBy;
    }

    /**
     * This getter keeps the underscore name all_sections, matching the field rather than the camel
     * case used by the other accessors.
     */
    public String getAll_sections() {
        return this.all_sections;
    }

    public List<Object> getAltTopic() {
        return this.altTopic;
    }

    public String getBody() {
        return this.body;
    }

    public List<Object> getByline() {
        return this.byline;
    }

    public String getCatPrefix() {
        return this.catPrefix;
    }

    public List<Category> getCategories() {
        return this.categories;
    }

    public Integer getCharsCount() {
        return this.charsCount;
    }

    public String getChildsection() {
        return this.childsection;
    }

    public String getCity() {
        return this.city;
    }

    public List<Object> getContentWriter() {
        return this.contentWriter;
    }

    public Integer getCreationdate() {
        return this.creationdate;
    }

    public List<Object> getCuratedBy() {
        return this.curatedBy;
    }

    public String getDuration() {
        return this.duration;
    }

    public List<Object> getEditedBy() {
        return this.editedBy;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getEpisode() {
        return this.episode;
    }

    public String getEvCategory() {
        return this.evCategory;
    }

    public String getEvSection() {
        return this.evSection;
    }

    public List<Object> getExclusive() {
        return this.exclusive;
    }

    public String getFeaturedVideo() {
        return this.featuredVideo;
    }

    public String getHeadline() {
        return this.headline;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns null when the JSON had no images key or had null there. An empty array gives an
     * empty list instead.
     */
    public List<Image> getImages() {
        return this.images;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public String getIsAgency() {
        return this.isAgency;
    }

    public String getIsDigital() {
        return this.isDigital;
    }

    public String getIsExclusive() {
        return this.isExclusive;
    }

    public String getIsOpinion() {
        return this.isOpinion;
    }

    /**
     * Returns the flag text unchanged, for example "1" or "true", or null if the key was absent.
     */
    public String getIsPaywall() {
        return this.isPaywall;
    }

    public String getIsPremium() {
        return this.isPremium;
    }

    public String getIsPrint() {
        return this.isPrint;
    }

    public String getIsSponsored() {
        return this.isSponsored;
    }

    public String getLiveblog() {
        return this.liveblog;
    }

    public String getOpenInBrowser() {
        return this.openInBrowser;
    }

    public String getParentsection() {
        return this.parentsection;
    }

    public String getPodcastUrl() {
        return this.podcastUrl;
    }

    public String getPostDate() {
        return this.postDate;
    }

    public String getPostModified() {
        return this.postModified;
    }

    public String getPostUrl() {
        return this.postUrl;
    }

    public List<Postauthor> getPostauthor() {
        return this.postauthor;
    }

    public String getPosttype() {
        return this.posttype;
    }

    public String getPrint() {
        return this.print;
    }

    public String getRating() {
        return this.rating;
    }

    public List<Object> getReportedBy() {
        return this.reportedBy;
    }

    public List<Object> getScorecard() {
        return this.scorecard;
    }

    public String getSlug() {
        return this.slug;
    }

    public Integer getSocialEmbeds() {
        return this.socialEmbeds;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public List<Tag> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public List<Object> getTopic() {
        return this.topic;
    }

    public String getTopicText() {
        return this.topicText;
    }

    /**
     * Returns the boxed value; unboxing it to int when the key was missing throws a
     * NullPointerException.
     */
    public Integer getUpdationdate() {
        return this.updationdate;
    }

    public Integer getWordsCount() {
        return this.wordsCount;
    }

    /**
     * Setters store the given reference directly and accept null. No field depends on another, so
     * the setters can be called in any order.
     */
    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setAgencyBy(List<Object> agencyBy) {
        this.agencyBy = agencyBy;
    }

    public void setAltTopic(List<Object> altTopic) {
        this.altTopic = altTopic;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setByline(List<Object> byline) {
        this.byline = byline;
    }

    public void setCatPrefix(String catPrefix) {
        this.catPrefix = catPrefix;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setCharsCount(Integer charsCount) {
        this.charsCount = charsCount;
    }

    public void setChildsection(String childsection) {
        this.childsection = childsection;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContentWriter(List<Object> contentWriter) {
        this.contentWriter = contentWriter;
    }

    public void setCreationdate(Integer creationdate) {
        this.creationdate = creationdate;
    }

    public void setCuratedBy(List<Object> curatedBy) {
        this.curatedBy = curatedBy;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEditedBy(List<Object> editedBy) {
        this.editedBy = editedBy;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setEvCategory(String evCategory) {
        this.evCategory = evCategory;
    }

    public void setEvSection(String evSection) {
        this.evSection = evSection;
    }

    public void setExclusive(List<Object> exclusive) {
        this.exclusive = exclusive;
    }

    public void setFeaturedVideo(String featuredVideo) {
        this.featuredVideo = featuredVideo;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list also change this Item's images.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsAgency(String isAgency) {
        this.isAgency = isAgency;
    }

    public void setIsDigital(String isDigital) {
        this.isDigital = isDigital;
    }

    public void setIsExclusive(String isExclusive) {
        this.isExclusive = isExclusive;
    }

    public void setIsOpinion(String isOpinion) {
        this.isOpinion = isOpinion;
    }

    public void setIsPaywall(String isPaywall) {
        this.isPaywall = isPaywall;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public void setIsSponsored(String isSponsored) {
        this.isSponsored = isSponsored;
    }

    public void setLiveblog(String liveblog) {
        this.liveblog = liveblog;
    }

    public void setOpenInBrowser(String openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setPostModified(String postModified) {
        this.postModified = postModified;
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

    public void setPrint(String print) {
        this.print = print;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReportedBy(List<Object> reportedBy) {
        this.reportedBy = reportedBy;
    }

    public void setScorecard(List<Object> scorecard) {
        this.scorecard = scorecard;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSocialEmbeds(Integer socialEmbeds) {
        this.socialEmbeds = socialEmbeds;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(List<Object> topic) {
        this.topic = topic;
    }

    public void setTopicText(String topicText) {
        this.topicText = topicText;
    }

    /**
     * Accepts any Integer, including null; no range or ordering against creationdate is checked.
     */
    public void setUpdationdate(Integer updationdate) {
        this.updationdate = updationdate;
    }

    /**
     * Storing a value here does not touch charsCount or body, because each count field is
     * independent.
     */
    public void setWordsCount(Integer wordsCount) {
        this.wordsCount = wordsCount;
    }
}
