/*
 * Serializable record of one catalog publication or issue: ids, names, images, prices, rating,
 * subscription and archive flags, plus lists of related Publications and recent Clips. Most
 * setters store their argument unchanged; setPublished rewrites a date string and setType
 * normalizes the type. List fields start empty, so their getters return non-null lists until a
 * setter stores null. Serializing an instance also serializes every nested list, so any Clips in
 * them must be Serializable as well.
 */
package com.android.viewerlib.core;

import com.android.viewerlib.clips.Clips;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Publication implements Serializable {

	/**
	 * Held fixed, so instances serialized before compatible field changes still load; changing it
	 * makes earlier serialized instances fail to read.
	 */
	private static final long serialVersionUID = 1L;
	private int volume_id, title_id, cat_id, lang_id, rate_count, page_count,
			pid, discount_percentage, sub_id;
	private String tags = null, name, description, title_slug, thumbpath;
	
	private String volume_name, volume_content_type, vol_count = null, pname;
	private String coverimage, coverimage_600, published, type, price, vol_description, category, language, language_display,
			logo, frequency, tagstring, deals = null, obj_type = null;
	private String tagObject;
	private float rating;
	/**
	 * Boxed Boolean, so getSubscription returns null when it was never set.
	 */
	private Boolean subscription;
	private String subscription_type = null, coupon, printprice, digitalprice;
	/**
	 * Archive and data-available flags are strings defaulting to "0", and their dates stay null
	 * until set.
	 */
	private String is_archive = "0", archive_on = null, is_data_available = "0", data_available_from = null;
	/**
	 * The related lists start empty. The setters below replace them with the caller's own list
	 * reference, so later changes to that list show through the getters.
	 */
	private ArrayList<Publication> allIssuesList = new ArrayList<Publication>();
	private ArrayList<Publication> otherPublicationsOfPublisher = new ArrayList<Publication>();
	private ArrayList<Publication> similarPublicationList = new ArrayList<Publication>();
	private ArrayList<Publication> readTogether = new ArrayList<Publication>();
	private ArrayList<Publication> boughtTogether = new ArrayList<Publication>();
	private ArrayList<Clips> recentClips = new ArrayList<Clips>();

	public void setVolume_id(int volume_id) {
		this.volume_id = volume_id;
	}

	public void setVolume_name(String volume_name) {
		this.volume_name = volume_name;
	}

	public void setTitle_id(int title_id) {
		this.title_id = title_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle_slug(String title_slug) {
		this.title_slug = title_slug;
	}

	public void setThumbpath(String thumbpath) {
		this.thumbpath = thumbpath;
	}

	public void setCoverimage(String coverimage) {
		this.coverimage = coverimage;
	}

	public void setCoverimage_600(String coverimage_600) {
		this.coverimage_600 = coverimage_600;
	}

	/**
	 * Stores the reformatted date, or null for null or unparseable input.
	 */
	public void setPublished(String published) {
		this.published = reformatDateString(published);
	}

	public void setVol_description(String vol_description) {
		this.vol_description = vol_description;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Capitalizes the first letter, then maps any casing of "default" to "Newspaper". Example:
	 * "magazine" becomes "Magazine" and "DEFAULT" becomes "Newspaper". Null or empty input stores
	 * "".
	 */
	public void setType(String type) {
		String newType = firstToUpperCase(type);
		if (newType.equalsIgnoreCase("default"))
			this.type = "Newspaper";
		else
			this.type = newType;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public void setLang_id(int lang_id) {
		this.lang_id = lang_id;
	}

	public void setVolume_content_type(String volume_content_type) {
		this.volume_content_type = volume_content_type;
	}

	public void setVol_count(String vol_count) {
		this.vol_count = vol_count;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLanguage_display(String language_display) {
		this.language_display = language_display;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setRate_count(int rate_count) {
		this.rate_count = rate_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setSubscription(Boolean subscription) {
		this.subscription = subscription;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	
	public void setTags(String tags){
		this.tags = tags;
	}
	
	public void setTagstring(String tagstring){
		this.tagstring = tagstring;
	}

	public void setDiscountPercentage(int discount_percentage) {
		this.discount_percentage = discount_percentage;
	}

	public void setSubscription_type(String subscription_type) {
		this.subscription_type = subscription_type;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	/**
	 * Read back with getSubscriptionId.
	 */
	public void setSubId(int sub_id) {
		this.sub_id = sub_id;
	}
	
	public void setAllIssuesList(ArrayList<Publication> allIssuesList){
		this.allIssuesList = allIssuesList;
	}
	
	public void setPrintprice(String printprice) {
		this.printprice = printprice;
	}
	
	/**
	 * Read back with getDigitalprice.
	 */
	public void setDigitalpriceprice(String digitalprice) {
		this.digitalprice = digitalprice;
	}
	
	public void setOtherPublicationsList(ArrayList<Publication> other_pubs){
		otherPublicationsOfPublisher = other_pubs;
	}
	
	/**
	 * Read back with getReadTogetherList.
	 */
	public void setReadTogehterList(ArrayList<Publication> read_pubs){
		readTogether = read_pubs;
	}
	
	public void setBoughtTogetherList(ArrayList<Publication> bought_pubs){
		boughtTogether = bought_pubs;
	}
	
	public void setClipsList(ArrayList<Clips> clips){
		recentClips = clips;
	}
	
	public void setsimilarPublicationList(ArrayList<Publication> similar_list){
		similarPublicationList = similar_list;
	}
	
	public void setObj_type(String obj_type){
		this.obj_type = obj_type;
	}
	
	public void setDeals(String deals){
		this.deals = deals;
	}

	public int getVolume_id() {
		return volume_id;
	}

	public String getVolume_name() {
		return volume_name;
	}

	public int getTitle_id() {
		return title_id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle_slug() {
		return title_slug;
	}

	public String getThumbpath() {
		return thumbpath;
	}

	public String getCoverimage() {
		return coverimage;
	}

	public String getCoverimage_600() {
		return coverimage_600;
	}

	public String getPublished() {
		return published;
	}

	public String getVol_description() {
		return vol_description;
	}

	public String getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public int getCat_id() {
		return cat_id;
	}

	public int getLang_id() {
		return lang_id;
	}

	public String getVolume_content_type() {
		return volume_content_type;
	}

	public String getVol_count() {
		return vol_count;
	}

	public int getPid() {
		return pid;
	}

	public String getPname() {
		return pname;
	}

	public String getCategory() {
		return category;
	}

	public String getLanguage() {
		return language;
	}

	public String getLanguage_display() {
		return language_display;
	}

	public float getRating() {
		return rating;
	}

	public int getRate_count() {
		return rate_count;
	}

	public int getPage_count() {
		return page_count;
	}

	public String getLogo() {
		return logo;
	}

	public Boolean getSubscription() {
		return subscription;
	}

	public String getFrequency() {
		return frequency;
	}
	
	public String getTags(){
		return tags;
	}
	
	public String getTagstring(){
		return tagstring;
	}

	public String getSubscription_type() {
		return subscription_type;
	}

	public int getDiscountPercentage() {
		return discount_percentage;
	}

	public String getCoupon() {
		return coupon;
	}

	public int getSubscriptionId() {
		return sub_id;
	}
	
	/**
	 * Returns the stored list itself, so adding to it changes this Publication.
	 */
	public ArrayList<Publication> getAllIssuesList(){
		return allIssuesList;
	}
	
	public ArrayList<Publication> getOtherPublicationsList(){
		return otherPublicationsOfPublisher;
	}
	
	public ArrayList<Publication> getSimilarPublicationList(){
		return similarPublicationList;
	}
	
	public ArrayList<Publication> getReadTogetherList(){
		return readTogether;
	}
	
	public ArrayList<Publication> getBoughtTogetherList(){
		return boughtTogether;
	}
	
	public ArrayList<Clips> getClipsList(){
		return recentClips;
	}

	public String getPrintprice() {
		return printprice;
	}
	
	public String getDigitalprice() {
		return digitalprice;
	}
	
	public String getDeals(){
		return deals;
	}
	
	public String getObj_type(){
		return obj_type;
	}
	
	/**
	 * Parses "yyyy-MM-dd kk:mm:ss" and formats the result as "MMM dd, yyyy": an abbreviated month
	 * name in the default locale, a two-digit day and a four-digit year. parse reads from the
	 * start of the string and may ignore trailing text. Any parse failure is printed and yields
	 * null.
	 */
	private String reformatDateString(String dateString){

		if(dateString == null)
			return null;

		Date date = null; 
		try {
			// kk is the hour of day counted 1 to 24.
			date = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss").parse(dateString);
			final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
			return sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Uppercases only the first character and keeps the rest, so "x" becomes "X" and "eBook"
	 * becomes "EBook"; null or empty input gives "".
	 */
	private String firstToUpperCase(String s) {
		if (s != null && !s .equals("")) {
			return Character.toUpperCase(s.charAt(0))
					+ ((s.length() > 1) ? s.substring(1) : "");
		}
		return "";
	}

	public void setTagObject(String tagObject) {
		this.tagObject = tagObject;		
	}
	public String getTagObject() {
		return tagObject;		
	}

	/**
	 * Read back with getIsArchived; defaults to "0".
	 */
	public void setIsArchive(String is_archive) {
		this.is_archive = is_archive;		
	}
	public void setArchiveOn(String archive_on) {
		this.archive_on = archive_on;		
	}
	public void setIsDataAvailable(String is_data_available) {
		this.is_data_available = is_data_available;		
	}
	public void setDataAvailableFrom(String data_available_from) {
		this.data_available_from = data_available_from;		
	}
	
	public String getIsArchived(){
		return is_archive;
	}
}
