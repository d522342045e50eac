/*
 * Carries one web-story item as a plain bean: identifiers, titles, dates, section and category
 * labels, contributor lists, body text, string flags, counters and a list of Image objects. Unlike
 * Image and WebStoriesRoot, its fields have no annotations, so a reflective JSON mapper such as
 * Gson binds each key to the field of exactly the same name; renaming a field changes which key it
 * reads. Accessors are direct reads and writes with no validation or copying, and no call order is
 * required.
 */
package com.belretra.android.model.webStories;

import java.util.ArrayList;

public class Item {

    private String id;
    private String title;
    private String headline;
    /**
     * Primitive int, so a missing key leaves 0 rather than null, and a stored zero cannot be told
     * apart from an absent value; values above 2147483647 do not fit.
     */
    private int creationdate;
    /**
     * Same primitive-int rules as creationdate: 0 when absent, never null.
     */
    private int updationdate;
    /**
     * post_date and post_modified stay raw strings; nothing here parses them, so callers get the
     * text exactly as it arrived.
     */
    private String post_date;
    private String post_modified;
    private String introduction;
    private String cat_prefix;
    /**
     * Typed list, so Gson builds each element as a Category; the ArrayList<Object> fields carry no
     * element type, and Gson fills those with generic maps, strings, numbers or booleans instead.
     */
    private ArrayList<Category> categories;
    /**
     * Elements are untyped, so callers must check each element's runtime type before casting.
     */
    private ArrayList<Object> tags;
    private String parentsection;
    private String childsection;
    private String ev_section;
    private String ev_category;
    private String posttype;
    private String slug;
    private ArrayList<Object> topic;
    private ArrayList<Object> alt_topic;
    private String topic_text;
    private ArrayList<Object> exclusive;
    private ArrayList<Byline> byline;
    private ArrayList<ContentWriter> content_writer;
    private ArrayList<Object> curated_by;
    private ArrayList<Object> edited_by;
    private ArrayList<Object> reported_by;
    private ArrayList<Object> agency_by;
    private String agency;
    private String city;
    private String print;
    private String post_url;
    /**
     * body and body_raw are independent fields; setting one never updates the other.
     */
    private String body;
    private String body_raw;
    private String liveblog;
    private ArrayList<Object> scorecard;
    private ArrayList<Postauthor> postauthor;
    /**
     * open_in_browser and the is_* fields are strings, not booleans; this class never interprets
     * them, so callers compare text values themselves.
     */
    private String open_in_browser;
    private String featured_video;
    private String is_sponsored;
    private String is_premium;
    private String is_paywall;
    private String is_exclusive;
    private String is_app_excl;
    private String is_agency;
    private String is_print;
    private String is_digital;
    private String is_opinion;
    private String rating;
    /**
     * words_count, chars_count and social_embeds are stored values, not computed from body, and
     * default to 0 when absent.
     */
    private int words_count;
    private int chars_count;
    private int social_embeds;
    /**
     * Each element is an Image, whose JSON keys are declared by the annotations in Image.
     */
    private ArrayList<Image> images;

    /**
     * Returns the stored id as is; null when the source had no id.
     */
    public  String getId() {
        return id;
    }

    public  void setId(String id) {
        this.id = id;
    }

    public  String getTitle() {
        return title;
    }

    public  void setTitle(String title) {
        this.title = title;
    }

    public  String getHeadline() {
        return headline;
    }

    public  void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * Returns 0 both for a real zero and for a value that was never set.
     */
    public  int getCreationdate() {
        return creationdate;
    }

    public  void setCreationdate(int creationdate) {
        this.creationdate = creationdate;
    }

    public  int getUpdationdate() {
        return updationdate;
    }

    public  void setUpdationdate(int updationdate) {
        this.updationdate = updationdate;
    }

    public  String getPost_date() {
        return post_date;
    }

    public  void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public  String getPost_modified() {
        return post_modified;
    }

    public  void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }

    public  String getIntroduction() {
        return introduction;
    }

    public  void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public  String getCat_prefix() {
        return cat_prefix;
    }

    public  void setCat_prefix(String cat_prefix) {
        this.cat_prefix = cat_prefix;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * item.
     */
    public  ArrayList<Category> getCategories() {
        return categories;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up here.
     */
    public  void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * Elements are plain Objects; use instanceof checks before casting, since their runtime types
     * depend on the mapper.
     */
    public  ArrayList<Object> getTags() {
        return tags;
    }

    public  void setTags(ArrayList<Object> tags) {
        this.tags = tags;
    }

    public  String getParentsection() {
        return parentsection;
    }

    public  void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    public  String getChildsection() {
        return childsection;
    }

    public  void setChildsection(String childsection) {
        this.childsection = childsection;
    }

    public  String getEv_section() {
        return ev_section;
    }

    public  void setEv_section(String ev_section) {
        this.ev_section = ev_section;
    }

    public  String getEv_category() {
        return ev_category;
    }

    public  void setEv_category(String ev_category) {
        this.ev_category = ev_category;
    }

    public  String getPosttype() {
        return posttype;
    }

    public  void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public  String getSlug() {
        return slug;
    }

    public  void setSlug(String slug) {
        this.slug = slug;
    }

    public  ArrayList<Object> getTopic() {
        return topic;
    }

    public  void setTopic(ArrayList<Object> topic) {
        this.topic = topic;
    }

    public  ArrayList<Object> getAlt_topic() {
        return alt_topic;
    }

    public  void setAlt_topic(ArrayList<Object> alt_topic) {
        this.alt_topic = alt_topic;
    }

    public  String getTopic_text() {
        return topic_text;
    }

    public  void setTopic_text(String topic_text) {
        this.topic_text = topic_text;
    }

    public  ArrayList<Object> getExclusive() {
        return exclusive;
    }

    public  void setExclusive(ArrayList<Object> exclusive) {
        this.exclusive = exclusive;
    }

    /**
     * Returns the stored list itself, or null when the key was absent; callers should null-check
     * before iterating.
     */
    public  ArrayList<Byline> getByline() {
        return byline;
    }

    public  void setByline(ArrayList<Byline> byline) {
        this.byline = byline;
    }

    public  ArrayList<ContentWriter> getContent_writer() {
        return content_writer;
    }

    public  void setContent_writer(ArrayList<ContentWriter> content_writer) {
        this.content_writer = content_writer;
    }

    public  ArrayList<Postauthor> getPostauthor() {
        return postauthor;
    }

    public  void setPostauthor(ArrayList<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }

    public  String getAgency() {
        return agency;
    }

    public  void setAgency(String agency) {
        this.agency = agency;
    }

    public  String getCity() {
        return city;
    }

    public  void setCity(String city) {
        this.city = city;
    }

    public  String getPrint() {
        return print;
    }

    public  void setPrint(String print) {
        this.print = print;
    }

    public  String getPost_url() {
        return post_url;
    }

    public  void setPost_url(String post_url) {
        this.post_url = post_url;
    }

    /**
     * Returns the body exactly as stored; it is not derived from body_raw.
     */
    public  String getBody() {
        return body;
    }

    public  void setBody(String body) {
        this.body = body;
    }

    public  String getBody_raw() {
        return body_raw;
    }

    public  void setBody_raw(String body_raw) {
        this.body_raw = body_raw;
    }

    public  String getLiveblog() {
        return liveblog;
    }

    public  void setLiveblog(String liveblog) {
        this.liveblog = liveblog;
    }

    public  ArrayList<Object> getScorecard() {
        return scorecard;
    }

    public  void setScorecard(ArrayList<Object> scorecard) {
        this.scorecard = scorecard;
    }

    public  ArrayList<Object> getAgency_by() {
        return agency_by;
    }

    public  void setAgency_by(ArrayList<Object> agency_by) {
        this.agency_by = agency_by;
    }

    public  ArrayList<Object> getCurated_by() {
        return curated_by;
    }

    public  void setCurated_by(ArrayList<Object> curated_by) {
        this.curated_by = curated_by;
    }

    public  ArrayList<Object> getEdited_by() {
        return edited_by;
    }

    public  void setEdited_by(ArrayList<Object> edited_by) {
        this.edited_by = edited_by;
    }

    public  ArrayList<Object> getReported_by() {
        return reported_by;
    }

    public  void setReported_by(ArrayList<Object> reported_by) {
        this.reported_by = reported_by;
    }

    public  String getOpen_in_browser() {
        return open_in_browser;
    }

    public  void setOpen_in_browser(String open_in_browser) {
        this.open_in_browser = open_in_browser;
    }

    public  String getFeatured_video() {
        return featured_video;
    }

    public  void setFeatured_video(String featured_video) {
        this.featured_video = featured_video;
    }

    /**
     * Returns the flag as text or null; comparing with a literal on the left of equals keeps a
     * null flag from throwing.
     */
    public  String getIs_sponsored() {
        return is_sponsored;
    }

    public  void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }

    public  String getIs_premium() {
        return is_premium;
    }

    public  void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }

    public  String getIs_paywall() {
        return is_paywall;
    }

    public  void setIs_paywall(String is_paywall) {
        this.is_paywall = is_paywall;
    }

    public  String getIs_exclusive() {
        return is_exclusive;
    }

    public  void setIs_exclusive(String is_exclusive) {
        this.is_exclusive = is_exclusive;
    }

    public  String getIs_app_excl() {
        return is_app_excl;
    }

    public  void setIs_app_excl(String is_app_excl) {
        this.is_app_excl = is_app_excl;
    }

    public  String getIs_agency() {
        return is_agency;
    }

    public  void setIs_agency(String is_agency) {
        this.is_agency = is_agency;
    }

    public  String getIs_print() {
        return is_print;
    }

    public  void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    public  String getIs_digital() {
        return is_digital;
    }

    public  void setIs_digital(String is_digital) {
        this.is_digital = is_digital;
    }

    public  String getIs_opinion() {
        return is_opinion;
    }

    public  void setIs_opinion(String is_opinion) {
        this.is_opinion = is_opinion;
    }

    /**
     * Not recalculated when body changes; setting a new body leaves this count as it was.
     */
    public  int getWords_count() {
        return words_count;
    }

    public  void setWords_count(int words_count) {
        this.words_count = words_count;
    }

    /**
     * Like words_count, stored independently of body and 0 when never set.
     */
    public  int getChars_count() {
        return chars_count;
    }

    public  void setChars_count(int chars_count) {
        this.chars_count = chars_count;
    }

    public  int getSocial_embeds() {
        return social_embeds;
    }

    public  void setSocial_embeds(int social_embeds) {
        this.social_embeds = social_embeds;
    }

    /**
     * Returns the live image list, or null when absent; changes through it alter this item.
     */
    public  ArrayList<Image> getImages() {
        return images;
    }

    /**
     * Stores the given list reference without copying.
     */
    public  void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    /**
     * The rating is kept as a string; no numeric parsing happens here.
     */
    public  String getRating() {
        return rating;
    }

    public  void setRating(String rating) {
        this.rating = rating;
    }

}
