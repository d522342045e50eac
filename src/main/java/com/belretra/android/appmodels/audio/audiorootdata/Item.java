/*
 * Models one content entry with many text, int and list attributes, as a plain Serializable bean
 * with no logic. Lists are held by reference: a setter keeps the given ArrayList and its getter
 * hands back that same list, so a change made through one holder is seen by all. Java
 * serialization of an Item writes every non-transient field, including list contents. Each
 * element, whether Image, Category, Postauthor, Tag or anything in the Object lists, must be
 * serializable at runtime, or writing fails with NotSerializableException.
 */
package com.belretra.android.appmodels.audio.audiorootdata;

import com.belretra.android.appmodels.model.Category;
import com.belretra.android.appmodels.model.Postauthor;
import com.belretra.android.appmodels.model.Tag;
import java.io.Serializable;
import java.util.ArrayList;

public class Item implements Serializable {

	/**
	 * With Object as the element type these lists can hold values of any class, so readers must
	 * check and cast each element themselves.
	 */
	private ArrayList<Object> topic;
	private ArrayList<Object> alt_topic;
	private String parentsection;
	private String episode;
	private String childsection;
	private String all_sections;
	private ArrayList<Object> byline;
	private String introduction;
	private String ev_category;
	private String agency;
	private String city;
	private String body;
	/**
	 * Image implements Serializable, so these elements are written out along with the Item.
	 */
	private ArrayList<Image> images;
	private ArrayList<Postauthor> postauthor;
	/**
	 * Unset int fields read as 0, which cannot be told apart from a real zero count.
	 */
	private int post_count;
	private String rating;
	private String post_modified;
	private String id;
	private String posttype;
	private String duration;
	private String slug;
	private String podcast_url;
	private String description;
	private ArrayList<Object> scorecard;

	/**
	 * creationdate and updationdate are ints, so they cannot hold a value above Integer.MAX_VALUE,
	 * 2147483647.
	 */
	private int creationdate;
	private String liveblog;
	private String headline;
	private String post_date;
	private String link;
	private ArrayList<Category> categories;
	private String title;
	private String thumb_url;
	private String url;
	/**
	 * Flag-like fields such as is_paywall and is_premium are Strings, so any yes or no test is
	 * left to the caller, and null means the field was never set.
	 */
	private String is_paywall;
	private String is_premium;
	private int updationdate;
	private String post_url;
	private ArrayList<Object> edited_by;
	private ArrayList<Object> curated_by;
	private ArrayList<Object> reported_by;
	private ArrayList<Tag> tags;
	private ArrayList<Object> agency_by;
	private String is_agency;
	private ArrayList<Object> content_writer;
	private String is_opinion;
	private int chars_count;
	private String body_raw;
	private String is_digital;
	private ArrayList<Object> exclusive;
	private String is_exclusive;
	private String featured_video;
	private String is_sponsored;
	private String start_time;
	private int social_embeds;
	private String end_time;
	private String open_in_browser;
	private String transcript;
	private String cat_prefix;
	private String topic_text;
	private int words_count;
	private String print;
	private String ev_section;
	private String is_print;

	public String getAgency() {
		return agency;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	/**
	 * all_sections has a getter but no setter here. The field stays null unless something writes
	 * it directly, as Java deserialization does.
	 */
	public String getAll_sections() {
		return all_sections;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public ArrayList<Object> getByline() {
		return byline;
	}

	public void setByline(ArrayList<Object> byline) {
		this.byline = byline;
	}

	public ArrayList<Category> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}

	public String getChildsection() {
		return childsection;
	}

	public void setChildsection(String childsection) {
		this.childsection = childsection;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * The stored int is returned as is, with no unit or time-zone conversion.
	 */
	public int getCreationdate() {
		return creationdate;
	}

	public void setCreationdate(int creationdate) {
		this.creationdate = creationdate;
	}


	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getEpisode() {
		return episode;
	}

	public void setEpisode(String episode) {
		this.episode = episode;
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

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<Image> getImages() {
		return images;
	}

	/**
	 * setImages keeps the passed list itself, so adding to it afterwards also changes what
	 * getImages returns.
	 */
	public void setImages(ArrayList<Image> images) {
		this.images = images;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getIs_premium() {
		return is_premium;
	}

	public void setIs_premium(String is_premium) {
		this.is_premium = is_premium;
	}

	public String getIs_sponsored() {
		return is_sponsored;
	}

	public void setIs_sponsored(String is_sponsored) {
		this.is_sponsored = is_sponsored;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLiveblog() {
		return liveblog;
	}

	public void setLiveblog(String liveblog) {
		this.liveblog = liveblog;
	}

	public String getParentsection() {
		return parentsection;
	}

	public void setParentsection(String parentsection) {
		this.parentsection = parentsection;
	}

	public String getPodcast_url() {
		return podcast_url;
	}

	public int getPost_count() {
		return post_count;
	}

	public String getPost_modified() {
		return post_modified;
	}

	public String getPost_url() {
		return post_url;
	}

	public ArrayList<Postauthor> getPostauthor() {
		return postauthor;
	}

	public void setPostauthor(ArrayList<Postauthor> postauthor) {
		this.postauthor = postauthor;
	}

	public String getPosttype() {
		return posttype;
	}

	public void setPosttype(String posttype) {
		this.posttype = posttype;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}


	public ArrayList<Object> getScorecard() {
		return scorecard;
	}

	public void setScorecard(ArrayList<Object> scorecard) {
		this.scorecard = scorecard;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public ArrayList<Tag> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Tag> tags) {
		this.tags = tags;
	}


	public String getThumb_url() {
		return thumb_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUpdationdate() {
		return updationdate;
	}

	public void setUpdationdate(int updationdate) {
		this.updationdate = updationdate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
