/*
 * Models one article record decoded by Gson, with each field tied to a JSON key by @SerializedName
 * and filled by reflection rather than through the setters. Scalar values are kept as Strings or
 * boxed Integers exactly as parsed, nested groups become lists of Byline, ContentWriter,
 * Postauthor and Image objects, and loosely typed arrays are left as List<Object>. No method
 * validates, converts or copies anything, so any absent key yields null, and every reader must
 * allow for that.
 */
package com.belretra.android.model.astromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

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
 * The record carries two kinds of time value: these two Integer fields and the post_date and
 * post_modified Strings. Gson converts neither, and an Integer key whose JSON value is text or too
 * large for int makes the whole parse fail.
 */
@SerializedName("creationdate")
@Expose
private Integer creationdate;
@SerializedName("updationdate")
@Expose
private Integer updationdate;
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
 * Held as text even though it reads like a number, so callers must parse it themselves and handle
 * null or non-numeric content.
 */
@SerializedName("rating")
@Expose
private String rating;
/**
 * Elements of List<Object> fields come out as Gson's generic forms: strings, Doubles for any JSON
 * number, nested maps for objects and lists for arrays. Code that casts elements must expect those
 * types, not the app's model classes.
 */
@SerializedName("categories")
@Expose
private List<Object> categories = null;
@SerializedName("tags")
@Expose
private List<Object> tags = null;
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
 * Unlike the Object lists, these three use concrete element types, so Gson builds Byline,
 * ContentWriter and Postauthor instances from each array element; a shape mismatch there fails the
 * parse.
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
 * body and body_raw are separate keys with no link between them in this class; setting one never
 * updates the other.
 */
@SerializedName("body")
@Expose
private String body;
@SerializedName("body_raw")
@Expose
private String bodyRaw;
@SerializedName("liveblog")
@Expose
private String liveblog;
/**
 * The four *_by lists and scorecard share the Object-list rules: null when absent, generic element
 * types when present.
 */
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
@SerializedName("open_in_browser")
@Expose
private String openInBrowser;
@SerializedName("featured_video")
@Expose
private String featuredVideo;
/**
 * Every is_* flag is declared as String, not Boolean, so a JSON true or false must be tested as
 * text. Gson fails the parse if the key holds a bare boolean instead of a string.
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
 * Counts are boxed Integers; treat null as unknown rather than zero, because unboxing null throws.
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
 * Element type Image binds each array entry through that class's own keys; an entry missing a key
 * gives an Image with that field null, not a skipped entry.
 */
@SerializedName("images")
@Expose
private List<Image> images = null;

/**
 * Each accessor pair below returns or stores the field as is; setters exist for code that builds
 * or edits an Item by hand, since Gson itself writes fields directly.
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

/**
 * Returns the live list reference held in the field, so adding or removing elements through it
 * alters this Item; setCategories likewise keeps the caller's list rather than a copy.
 */
public List<Object> getCategories() {
return categories;
}

public void setCategories(List<Object> categories) {
this.categories = categories;
}

public List<Object> getTags() {
return tags;
}

public void setTags(List<Object> tags) {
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

/**
 * May be null if the JSON omits byline, and otherwise holds one Byline per array element in input
 * order.
 */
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

public String getBody() {
return body;
}

public void setBody(String body) {
this.body = body;
}

public String getBodyRaw() {
return bodyRaw;
}

public void setBodyRaw(String bodyRaw) {
this.bodyRaw = bodyRaw;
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
 * Returns the boxed value; assigning it to an int when the key was absent throws a
 * NullPointerException.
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
 * Null when the JSON has no images key; an empty JSON array gives an empty list instead, so the
 * two cases must be checked separately.
 */
public List<Image> getImages() {
return images;
}

public void setImages(List<Image> images) {
this.images = images;
}

/**
 * The rating accessors sit after the images accessors although the field is declared near the top;
 * Gson binding is by key, so placement has no effect.
 */
public String getRating() {
return rating;
}

public void setRating(String rating) {
this.rating = rating;
}
}
