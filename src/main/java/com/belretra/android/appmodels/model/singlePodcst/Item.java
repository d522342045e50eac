package com.belretra.android.appmodels.model.singlePodcst;

import ec.a_2;
import ec.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an Item can be passed whole. Java serialization also walks every list below, so
 * Category, Postauthor, Tag, Image and whatever objects sit in the List<Object> fields must be
 * serializable too, or writing the Item throws NotSerializableException.
 */
public class Item implements Serializable {
    @a_2
    @c_2("agency")
    private String agency;
    /**
     * The list fields start as null, not as empty lists. A missing list and an empty one therefore
     * look different, and callers must null-check before iterating.
     */
    @a_2
    @c_2("agency_by")
    private List<Object> agencyBy = null;
    /**
     * The field and getter keep the underscore form of the "all_sections" key, unlike the
     * camel-case fields around it. This class declares no setter for it.
     */
    @a_2
    @c_2("all_sections")
    private String all_sections;
    @a_2
    @c_2("alt_topic")
    private List<Object> altTopic = null;
    @a_2
    @c_2("body")
    private String body;
    @a_2
    @c_2("byline")
    private List<Object> byline = null;
    @a_2
    @c_2("cat_prefix")
    private String catPrefix;
    @a_2
    @c_2("categories")
    private List<Category> categories = null;
    /**
     * The count and date fields are Integer, not int, so an absent value stays null. Unboxing it
     * into an int throws NullPointerException.
     */
    @a_2
    @c_2("chars_count")
    private Integer charsCount;
    @a_2
    @c_2("childsection")
    private String childsection;
    @a_2
    @c_2("city")
    private String city;
    @a_2
    @c_2("content_writer")
    private List<Object> contentWriter = null;
    /**
     * creationdate and updationdate are stored as Integer. The post_date and post_modified fields
     * hold their dates as Strings instead.
     */
    @a_2
    @c_2("creationdate")
    private Integer creationdate;
    @a_2
    @c_2("curated_by")
    private List<Object> curatedBy = null;
    /**
     * The duration, start_time and end_time values are kept as raw Strings, and nothing here
     * parses or checks them.
     */
    @a_2
    @c_2("duration")
    private String duration;
    @a_2
    @c_2("edited_by")
    private List<Object> editedBy = null;
    @a_2
    @c_2("end_time")
    private String endTime;
    @a_2
    @c_2("episode")
    private String episode;
    @a_2
    @c_2("ev_category")
    private String evCategory;
    @a_2
    @c_2("ev_section")
    private String evSection;
    @a_2
    @c_2("exclusive")
    private List<Object> exclusive = null;
    @a_2
    @c_2("featured_video")
    private String featuredVideo;
    @a_2
    @c_2("headline")
    private String headline;
    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("images")
    private List<Image> images = null;
    @a_2
    @c_2("introduction")
    private String introduction;
    /**
     * The is_* flags are Strings, not booleans, so their values are compared as text and a null
     * flag is neither true nor false.
     */
    @a_2
    @c_2("is_agency")
    private String isAgency;
    @a_2
    @c_2("is_digital")
    private String isDigital;
    @a_2
    @c_2("is_exclusive")
    private String isExclusive;
    @a_2
    @c_2("is_opinion")
    private String isOpinion;
    @a_2
    @c_2("is_paywall")
    private String isPaywall;
    @a_2
    @c_2("is_premium")
    private String isPremium;
    @a_2
    @c_2("is_print")
    private String isPrint;
    @a_2
    @c_2("is_sponsored")
    private String isSponsored;
    @a_2
    @c_2("liveblog")
    private String liveblog;
    @a_2
    @c_2("open_in_browser")
    private String openInBrowser;
    @a_2
    @c_2("parentsection")
    private String parentsection;
    @a_2
    @c_2("podcast_url")
    private String podcastUrl;
    @a_2
    @c_2("post_date")
    private String postDate;
    @a_2
    @c_2("post_modified")
    private String postModified;
    @a_2
    @c_2("post_url")
    private String postUrl;
    @a_2
    @c_2("postauthor")
    private List<Postauthor> postauthor = null;
    @a_2
    @c_2("posttype")
    private String posttype;
    @a_2
    @c_2("print")
    private String print;
    @a_2
    @c_2("rating")
    private String rating;
    @a_2
    @c_2("reported_by")
    private List<Object> reportedBy = null;
    @a_2
    @c_2("scorecard")
    private List<Object> scorecard = null;
    @a_2
    @c_2("slug")
    private String slug;
    @a_2
    @c_2("social_embeds")
    private Integer socialEmbeds;
    @a_2
    @c_2("start_time")
    private String startTime;
    @a_2
    @c_2("tags")
    private List<Tag> tags = null;
    @a_2
    @c_2("title")
    private String title;
    @a_2
    @c_2("topic")
    private List<Object> topic = null;
    @a_2
    @c_2("topic_text")
    private String topicText;
    @a_2
    @c_2("updationdate")
    private Integer updationdate;
    @a_2
    @c_2("words_count")
    private Integer wordsCount;

    public String getAgency() {
        return this.agency;
    }

    /**
     * Getters hand back the stored list itself. Changing the returned list changes this Item, and
     * the result may be null.
     */
    public List<Object> getAgencyBy() {
        return this.agencyBy;
    }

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
     * Returns null when no images were set. Check for null and for an empty list before reading
     * index 0.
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

    public Integer getUpdationdate() {
        return this.updationdate;
    }

    public Integer getWordsCount() {
        return this.wordsCount;
    }

    /**
     * Setters store the reference they are given without copying it. A later change to a passed-in
     * list shows through this Item.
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
     * Passing null clears the images, and getImages then returns null.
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

    public void setUpdationdate(Integer updationdate) {
        this.updationdate = updationdate;
    }

    public void setWordsCount(Integer wordsCount) {
        this.wordsCount = wordsCount;
    }
}
