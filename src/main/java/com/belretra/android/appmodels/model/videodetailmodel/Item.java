/*
 * Describes one video post as Gson reads it from JSON, covering text fields, flags, dates, counts
 * and nested lists. The byline, contentWriter and images lists use this package's Byline,
 * ContentWriter and Image classes. Categories, postauthor and tags use Category, Postauthor and
 * Tag from the parent model package, and Gson parses each nested object with that class's own
 * mapping. Lists typed List<Object>, and the Object body, keep raw JSON shapes. No method
 * validates anything: every accessor passes its field straight through.
 */
package com.belretra.android.appmodels.model.videodetailmodel;

import com.belretra.android.appmodels.model.Category;
import com.belretra.android.appmodels.model.Postauthor;
import com.belretra.android.appmodels.model.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no constructor logic. Gson creates the object and assigns fields directly, so setters run
 * only when app code calls them.
 */
public class Item {

    /**
     * The null initializer equals the default. When the key is present, Gson assigns a newly built
     * list; when it is absent, the field stays null. Callers must test for null, not just for an
     * empty list, before iterating.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("topic_text")
    @Expose
    private String topicText;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("headline")
    @Expose
    private String headline;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("posttype")
    @Expose
    private String posttype;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("introduction")
    @Expose
    private String introduction;
    /**
     * Typed as Object, so a JSON string, object or array all parse without error: a string arrives
     * as String and an object as a LinkedTreeMap.
     */
    @SerializedName("body")
    @Expose
    private Object body;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    /**
     * Held as String, not Boolean. Gson also accepts a JSON boolean or number here and turns it
     * into text, so true becomes "true" and 1 becomes "1". Any test of this flag must compare
     * strings.
     */
    @SerializedName("is_agency")
    @Expose
    private String isAgency;
    @SerializedName("post_url")
    @Expose
    private String postUrl;
    @SerializedName("post_date")
    @Expose
    private String postDate;
    /**
     * Elements come back as raw Gson shapes: strings as String, numbers as Double, objects as
     * LinkedTreeMap. Nothing in this class converts them.
     */
    @SerializedName("topic")
    @Expose
    private List<Object> topic = null;
    @SerializedName("alt_topic")
    @Expose
    private List<Object> altTopic = null;
    @SerializedName("childsection")
    @Expose
    private String childsection;
    @SerializedName("parentsection")
    @Expose
    private String parentsection;
    /**
     * The field keeps the JSON key's underscore spelling, and its getter is getAll_sections.
     */
    @SerializedName("all_sections")
    @Expose
    private String all_sections;
    /**
     * Integer, so a number outside int range or with a fractional part makes Gson throw for the
     * whole Item rather than leave this null. For example, 1.5 fails, while 1.0 is read as 1.
     */
    @SerializedName("creationdate")
    @Expose
    private Integer creationdate;
    @SerializedName("updationdate")
    @Expose
    private Integer updationdate;
    /**
     * A boxed count that is null when absent, so unboxing needs a check first.
     */
    @SerializedName("social_embeds")
    @Expose
    private Integer socialEmbeds;
    @SerializedName("exclusive")
    @Expose
    private List<Object> exclusive = null;
    /**
     * Each element is parsed with Byline's key mapping. A JSON null inside the array stays a null
     * entry in the list.
     */
    @SerializedName("byline")
    @Expose
    private List<Byline> byline = null;
    /**
     * Elements are ContentWriter objects, built with the same per-element rules as byline.
     */
    @SerializedName("content_writer")
    @Expose
    private List<ContentWriter> contentWriter = null;
    @SerializedName("curated_by")
    @Expose
    private List<Object> curatedBy = null;
    @SerializedName("edited_by")
    @Expose
    private List<Object> editedBy = null;
    @SerializedName("post_modified")
    @Expose
    private String postModified;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The key bcVideoID is mixed case. Gson matches keys case-sensitively, so a key with any other
     * casing leaves this null.
     */
    @SerializedName("bcVideoID")
    @Expose
    private String bcVideoID;
    /**
     * Elements use Postauthor's own mapping; an absent key leaves the list null.
     */
    @SerializedName("postauthor")
    @Expose
    private List<Postauthor> postauthor = null;
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;
    @SerializedName("featured_video")
    @Expose
    private String featuredVideo;
    /**
     * Like creationdate, a non-integral value here fails the whole parse.
     */
    @SerializedName("chars_count")
    @Expose
    private Integer charsCount;
    @SerializedName("words_count")
    @Expose
    private Integer wordsCount;
    @SerializedName("scorecard")
    @Expose
    private List<Object> scorecard = null;
    @SerializedName("agency_by")
    @Expose
    private List<Object> agencyBy = null;
    /**
     * Each is_* flag below is a String with the same text conversion as isAgency.
     */
    @SerializedName("is_sponsored")
    @Expose
    private String isSponsored;
    @SerializedName("is_paywall")
    @Expose
    private String isPaywall;
    @SerializedName("is_opinion")
    @Expose
    private String isOpinion;
    @SerializedName("is_premium")
    @Expose
    private String isPremium;
    @SerializedName("open_in_browser")
    @Expose
    private String openInBrowser;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("is_exclusive")
    @Expose
    private String isExclusive;
    @SerializedName("reported_by")
    @Expose
    private List<Object> reportedBy = null;
    @SerializedName("is_print")
    @Expose
    private String isPrint;
    @SerializedName("agency")
    @Expose
    private String agency;
    @SerializedName("print")
    @Expose
    private String print;
    @SerializedName("liveblog")
    @Expose
    private String liveblog;
    /**
     * Each element is an Image; the list may be null or empty, and each case needs its own check.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("producers")
    @Expose
    private List<Object> producers = null;
    @SerializedName("cameraby")
    @Expose
    private List<Object> cameraby = null;
    @SerializedName("is_digital")
    @Expose
    private String isDigital;
    @SerializedName("cat_prefix")
    @Expose
    private String catPrefix;
    /**
     * The ev_section and ev_category fields keep underscore names but are reached through
     * getEvSection/getEvCategory and setEvSection/setEvCategory.
     */
    @SerializedName("ev_section")
    @Expose
    private String ev_section;
    @SerializedName("ev_category")
    @Expose
    private String ev_category;


    public String getAgency() {
        return agency;
    }

    public List<Object> getAgencyBy() {
        return agencyBy;
    }

    public String getAll_sections() {
        return all_sections;
    }

    public List<Object> getAltTopic() {
        return altTopic;
    }

    public String getBcVideoID() {
        return bcVideoID;
    }

    public Object getBody() {
        return body;
    }

    /**
     * Returns the stored list reference itself, so changes made to the returned list change this
     * Item.
     */
    public List<Byline> getByline() {
        return byline;
    }

    public List<Object> getCameraby() {
        return cameraby;
    }

    public String getCatPrefix() {
        return catPrefix;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Integer getCharsCount() {
        return charsCount;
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

    public List<Object> getCuratedBy() {
        return curatedBy;
    }

    public String getDuration() {
        return duration;
    }

    public List<Object> getEditedBy() {
        return editedBy;
    }

    /**
     * Reads ev_category; the getter name drops the underscore used by the field.
     */
    public String getEvCategory() {
        return ev_category;
    }

    public String getEvSection() {
        return ev_section;
    }

    public List<Object> getExclusive() {
        return exclusive;
    }

    public String getFeaturedVideo() {
        return featuredVideo;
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

    public String getIsAgency() {
        return isAgency;
    }

    public String getIsDigital() {
        return isDigital;
    }

    public String getIsExclusive() {
        return isExclusive;
    }

    public String getIsOpinion() {
        return isOpinion;
    }

    public String getIsPaywall() {
        return isPaywall;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getIsPrint() {
        return isPrint;
    }

    public String getIsSponsored() {
        return isSponsored;
    }

    public String getLiveblog() {
        return liveblog;
    }

    public String getOpenInBrowser() {
        return openInBrowser;
    }

    public String getParentsection() {
        return parentsection;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getPostModified() {
        return postModified;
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

    public String getPrint() {
        return print;
    }

    public List<Object> getProducers() {
        return producers;
    }

    public String getRating() {
        return rating;
    }

    public List<Object> getReportedBy() {
        return reportedBy;
    }

    public List<Object> getScorecard() {
        return scorecard;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getSocialEmbeds() {
        return socialEmbeds;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public List<Object> getTopic() {
        return topic;
    }

    public String getTopicText() {
        return topicText;
    }

    public Integer getUpdationdate() {
        return updationdate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getWordsCount() {
        return wordsCount;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setAgencyBy(List<Object> agencyBy) {
        this.agencyBy = agencyBy;
    }

    public void setAltTopic(List<Object> altTopic) {
        this.altTopic = altTopic;
    }

    public void setBcVideoID(String bcVideoID) {
        this.bcVideoID = bcVideoID;
    }

    /**
     * Stores the object as given with no type check, so later readers of getBody must handle
     * whatever type was set.
     */
    public void setBody(Object body) {
        this.body = body;
    }

    /**
     * Keeps the caller's list reference, so later changes by the caller show through getByline.
     */
    public void setByline(List<Byline> byline) {
        this.byline = byline;
    }

    public void setCameraby(List<Object> cameraby) {
        this.cameraby = cameraby;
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

    public void setContentWriter(List<ContentWriter> contentWriter) {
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

    /**
     * Writes ev_category, the field that getEvCategory reads.
     */
    public void setEvCategory(String ev_category) {
        this.ev_category = ev_category;
    }

    public void setEvSection(String ev_section) {
        this.ev_section = ev_section;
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

    public void setProducers(List<Object> producers) {
        this.producers = producers;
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

    /**
     * Null is accepted and stored, and getSocialEmbeds then returns it.
     */
    public void setSocialEmbeds(Integer socialEmbeds) {
        this.socialEmbeds = socialEmbeds;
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

    public void setUpdationdate(Integer updationdate) {
        this.updationdate = updationdate;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Takes a boxed Integer, so passing null clears the count rather than setting it to zero.
     */
    public void setWordsCount(Integer wordsCount) {
        this.wordsCount = wordsCount;
    }

}
