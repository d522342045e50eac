/*
 * Holds one content record: its text fields, string flags, int dates and counts, and nested lists
 * of images, categories, writers, authors and bylines. No field carries a Gson annotation, so if
 * Gson fills it, each JSON key must match a field name exactly, underscores included, under the
 * default naming policy. Every accessor reads or writes a field directly, with no checks or
 * copies. Image, ContentWriter and Byline come from this package, and Category and Postauthor from
 * the parent model package.
 */
package com.belretra.android.appmodels.model.webStories;

import com.belretra.android.appmodels.model.Category;
import com.belretra.android.appmodels.model.Postauthor;
import java.util.ArrayList;

public class Item {

    /**
     * Each String field takes whatever text the JSON carries, and a missing key leaves it null.
     */
    private String id;
    private String slug;
    private String post_url;
    private String open_in_browser;
    private String ev_category;
    private String ev_section;
    private String headline;
    private String introduction;
    private String title;
    private String print;
    private String agency;
    private String featured_video;
    private String parentsection;
    private String childsection;
    /**
     * body and body_raw are two separate strings; this class never derives one from the other.
     */
    private String body;
    private String body_raw;
    private String posttype;
    private String topic_text;
    /**
     * post_date and post_modified stay raw strings, while creationdate and updationdate below are
     * ints, and this class converts between neither form.
     */
    private String post_date;
    private String post_modified;
    /**
     * The is_ flags are Strings, not booleans, so Gson keeps the JSON value as text: a JSON true
     * reads as "true" and a number 1 as "1". Checks must therefore compare strings and guard
     * against null.
     */
    private String is_agency;
    private String is_app_excl;
    private String is_opinion;
    private String is_premium;
    private String is_print;
    private String is_paywall;
    private String is_exclusive;
    private String is_sponsored;
    private String cat_prefix;
    private String liveblog;
    private String rating;
    private String city;
    private String is_digital;

    /**
     * Held as int, so a missing key leaves 0. A JSON number that has a fraction or doesn't fit in
     * an int makes Gson fail with JsonSyntaxException rather than truncate.
     */
    private int creationdate;
    private int updationdate;

    /**
     * The same int rules apply to these counts: absent reads as 0, so 0 can't show whether a count
     * was sent at all.
     */
    private int social_embeds;
    private int words_count;
    private int chars_count;

    /**
     * ArrayList<Object> gives no fixed element type, so by default Gson turns each element into a
     * map for an object, a list for an array, a Double for a number, or a String or Boolean. A
     * caller must check and cast per element, and a missing key leaves the list null.
     */
    private ArrayList<Object> exclusive;
    private ArrayList<Object> tags;
    private ArrayList<Object> topic;
    private ArrayList<Object> alt_topic;
    private ArrayList<Object> agency_by;
    /**
     * Typed lists are filled element by element into the named class; a missing key leaves the
     * list null rather than empty, so check it before iterating.
     */
    private ArrayList<Image> images;
    private ArrayList<Category> categories;
    private ArrayList<ContentWriter> content_writer;
    private ArrayList<Object> reported_by;
    private ArrayList<Object> scorecard;
    private ArrayList<Object> curated_by;
    private ArrayList<Object> edited_by;
    /**
     * Postauthor and Category come from the parent model package, so changing those classes
     * changes how these lists are read.
     */
    private ArrayList<Postauthor> postauthor;
    private ArrayList<Byline> byline;

    public String getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getPost_url() {
        return post_url;
    }

    public String getOpen_in_browser() {
        return open_in_browser;
    }

    public String getEv_category() {
        return ev_category;
    }

    public String getEv_section() {
        return ev_section;
    }

    public String getHeadline() {
        return headline;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTitle() {
        return title;
    }

    public String getPrint() {
        return print;
    }

    public String getAgency() {
        return agency;
    }

    public String getFeatured_video() {
        return featured_video;
    }

    public String getParentsection() {
        return parentsection;
    }

    public String getChildsection() {
        return childsection;
    }

    public String getBody() {
        return body;
    }

    public String getBody_raw() {
        return body_raw;
    }

    public String getPosttype() {
        return posttype;
    }

    public String getTopic_text() {
        return topic_text;
    }

    public String getPost_date() {
        return post_date;
    }

    public String getPost_modified() {
        return post_modified;
    }

    public String getIs_agency() {
        return is_agency;
    }

    public String getIs_app_excl() {
        return is_app_excl;
    }

    public String getIs_opinion() {
        return is_opinion;
    }

    public String getIs_premium() {
        return is_premium;
    }

    public String getIs_print() {
        return is_print;
    }

    public String getIs_paywall() {
        return is_paywall;
    }

    public String getIs_exclusive() {
        return is_exclusive;
    }

    public String getIs_sponsored() {
        return is_sponsored;
    }

    public String getCat_prefix() {
        return cat_prefix;
    }

    public String getLiveblog() {
        return liveblog;
    }

    public String getRating() {
        return rating;
    }

    public String getCity() {
        return city;
    }

    public String getIs_digital() {
        return is_digital;
    }

    /**
     * Returns 0 both for a sent value of 0 and for a missing key.
     */
    public int getCreationdate() {
        return creationdate;
    }

    public int getUpdationdate() {
        return updationdate;
    }

    public int getSocial_embeds() {
        return social_embeds;
    }

    public int getWords_count() {
        return words_count;
    }

    public int getChars_count() {
        return chars_count;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing elements through it changes this
     * Item.
     */
    public ArrayList<Object> getExclusive() {
        return exclusive;
    }

    public ArrayList<Object> getTags() {
        return tags;
    }

    public ArrayList<Object> getTopic() {
        return topic;
    }

    public ArrayList<Object> getAlt_topic() {
        return alt_topic;
    }

    public ArrayList<Object> getAgency_by() {
        return agency_by;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<ContentWriter> getContent_writer() {
        return content_writer;
    }

    public ArrayList<Object> getReported_by() {
        return reported_by;
    }

    public ArrayList<Object> getScorecard() {
        return scorecard;
    }

    public ArrayList<Object> getCurated_by() {
        return curated_by;
    }

    public ArrayList<Object> getEdited_by() {
        return edited_by;
    }

    public ArrayList<Postauthor> getPostauthor() {
        return postauthor;
    }

    public ArrayList<Byline> getByline() {
        return byline;
    }

    /**
     * Setters store the argument directly, null included, with no checks or trimming.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }

    public void setOpen_in_browser(String open_in_browser) {
        this.open_in_browser = open_in_browser;
    }

    public void setEv_category(String ev_category) {
        this.ev_category = ev_category;
    }

    public void setEv_section(String ev_section) {
        this.ev_section = ev_section;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setFeatured_video(String featured_video) {
        this.featured_video = featured_video;
    }

    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    public void setChildsection(String childsection) {
        this.childsection = childsection;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBody_raw(String body_raw) {
        this.body_raw = body_raw;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public void setTopic_text(String topic_text) {
        this.topic_text = topic_text;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }

    public void setIs_agency(String is_agency) {
        this.is_agency = is_agency;
    }

    public void setIs_app_excl(String is_app_excl) {
        this.is_app_excl = is_app_excl;
    }

    public void setIs_opinion(String is_opinion) {
        this.is_opinion = is_opinion;
    }

    public void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    public void setIs_paywall(String is_paywall) {
        this.is_paywall = is_paywall;
    }

    public void setIs_exclusive(String is_exclusive) {
        this.is_exclusive = is_exclusive;
    }

    public void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }

    public void setCat_prefix(String cat_prefix) {
        this.cat_prefix = cat_prefix;
    }

    public void setLiveblog(String liveblog) {
        this.liveblog = liveblog;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIs_digital(String is_digital) {
        this.is_digital = is_digital;
    }

    /**
     * Takes any int, negative included; no range is enforced.
     */
    public void setCreationdate(int creationdate) {
        this.creationdate = creationdate;
    }

    public void setUpdationdate(int updationdate) {
        this.updationdate = updationdate;
    }

    public void setSocial_embeds(int social_embeds) {
        this.social_embeds = social_embeds;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }

    public void setChars_count(int chars_count) {
        this.chars_count = chars_count;
    }

    /**
     * Keeps the caller's list itself, so any later change the caller makes to that list shows here
     * too.
     */
    public void setExclusive(ArrayList<Object> exclusive) {
        this.exclusive = exclusive;
    }

    public void setTags(ArrayList<Object> tags) {
        this.tags = tags;
    }

    public void setTopic(ArrayList<Object> topic) {
        this.topic = topic;
    }

    public void setAlt_topic(ArrayList<Object> alt_topic) {
        this.alt_topic = alt_topic;
    }

    public void setAgency_by(ArrayList<Object> agency_by) {
        this.agency_by = agency_by;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setContent_writer(ArrayList<ContentWriter> content_writer) {
        this.content_writer = content_writer;
    }

    public void setReported_by(ArrayList<Object> reported_by) {
        this.reported_by = reported_by;
    }

    public void setScorecard(ArrayList<Object> scorecard) {
        this.scorecard = scorecard;
    }

    public void setCurated_by(ArrayList<Object> curated_by) {
        this.curated_by = curated_by;
    }

    public void setEdited_by(ArrayList<Object> edited_by) {
        this.edited_by = edited_by;
    }

    public void setPostauthor(ArrayList<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }

    /**
     * Like the other list setters, this replaces the whole list reference rather than merging into
     * the current one.
     */
    public void setByline(ArrayList<Byline> byline) {
        this.byline = byline;
    }
}
