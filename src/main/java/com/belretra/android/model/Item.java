/*
 * Holds one content post as mapped from JSON keys (named in @SerializedName), stored as a Realm
 * row keyed by id, and passed between Android components as a Parcelable. Gson and Realm fill and
 * read the private fields, and the getters and setters only read and assign them with no checks.
 * writeToParcel flattens a fixed subset of fields in a set sequence. The Parcel constructor,
 * reached through CREATOR, reads them back in exactly that sequence, so any field added to or
 * moved in one of the two methods must be mirrored in the other.
 */
package com.belretra.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belretra.android.appmodels.model.Byline;
import com.belretra.android.appmodels.model.Category;
import com.belretra.android.appmodels.model.ContentWriter;
import com.belretra.android.appmodels.model.Image;
import com.belretra.android.appmodels.model.LiveBlogRoot;
import com.belretra.android.appmodels.model.Postauthor;
import com.belretra.android.appmodels.model.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject makes this a Realm model class, so its fields are persisted columns. The
 * annotations tie each field to one JSON key. Several Java names differ from their keys: videoId
 * reads "videoUrl", photoCount reads "totalphotos", and extImages reads "ext_image".
 */
@SuppressWarnings("unused")
public class Item extends RealmObject implements Parcelable{

    /**
     * Boxed Integer, so it can be null. The parcel code uses writeValue and readValue rather than
     * writeInt and readInt so that a null id survives the round trip.
     */
    @SerializedName("id")
    @PrimaryKey
    @Expose
    private Integer id;

    @SerializedName("headline")
    @Expose
    private String headline;

    @SerializedName("introduction")
    @Expose
    private String introduction;

    @SerializedName("parentsection")
    @Expose
    private String parentsection;

    @SerializedName("childsection")
    @Expose
    private String childsection;

    @SerializedName("posttype")
    @Expose
    private String posttype;

    @SerializedName("slug")
    @Expose
    private String slug;

    /**
     * Byline, contentWriter, images, tags, postauthor, extImages and categories are RealmList
     * columns holding related objects or plain strings. Each is null until JSON, Realm or the
     * Parcel constructor supplies a list.
     */
    @SerializedName("byline")
    @Expose
    private RealmList<Byline> byline;

    @SerializedName("content_writer")
    @Expose
    private RealmList<ContentWriter> contentWriter;

    @SerializedName("agency")
    @Expose
    private String agency;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("body1")
    @Expose
    private String body1;

    /**
     * Updationdate and creationdate are primitive longs and default to 0 when not set. The string
     * fields post_date and post_modified are kept separately and are not derived from these.
     */
    @SerializedName("updationdate")
    @Expose
    private long updationdate;

    @SerializedName("creationdate")
    @Expose
    private long creationdate;

    @SerializedName("post_url")
    @Expose
    private String postUrl;

    @SerializedName("images")
    @Expose
    private RealmList<Image> images;

    @SerializedName("tags")
    @Expose
    private RealmList<Tag> tags;

    @SerializedName("content_section")
    @Expose
    private String contentSection;

    @SerializedName("print_parentsection")
    @Expose
    private String printParentsection;

    @SerializedName("print_childsection")
    @Expose
    private String printChildsection;

    @SerializedName("postauthor")
    @Expose
    private RealmList<Postauthor> postauthor;

    /**
     * Primitive int filled from the "totalphotos" key. It stays 0 when the key is absent, because
     * nothing else assigns it.
     */
    @SerializedName("totalphotos")
    @Expose
    private int photoCount;

    /**
     * A list of plain strings rather than model objects. It is parcelled with writeList and read
     * back with the String class loader.
     */
    @SerializedName("ext_image")
    @Expose
    private RealmList<String> extImages;

    /**
     * Filled from the JSON key "videoUrl" despite the field name. Its accessors are getVideoId and
     * setVideoId.
     */
    @SerializedName("videoUrl")
    @Expose
    private String videoId;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("liveblog")
    @Expose
    private String liveBlog;

    /**
     * Nested object mapped from "live_blog_root". It is not written by writeToParcel, so an
     * unparcelled copy has it null.
     */
    @Expose
    @SerializedName("live_blog_root")
    private LiveBlogRoot liveBlogRoot;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("post_date")
    @Expose
    private String post_date;

    @SerializedName("post_modified")
    @Expose
    private String post_modified;

    @SerializedName("cat_prefix")
    @Expose
    private String cat_prefix;

    @SerializedName("categories")
    @Expose
    private RealmList<Category> categories;

    @SerializedName("ev_section")
    @Expose
    private String ev_section;

    @SerializedName("ev_category")
    @Expose
    private String ev_category;

    @SerializedName("topic_text")
    @Expose
    private String topic_text;

    @SerializedName("print")
    @Expose
    private String print;

    @SerializedName("body_raw")
    @Expose
    private String body_raw;

    /**
     * The is_* flags are kept as the raw strings from JSON and are not converted to booleans in
     * this class.
     */
    @Expose
    @SerializedName("is_premium")
    private String is_premium;

    @Expose
    @SerializedName("is_paywall")
    private String is_paywall;

    @Expose
    @SerializedName("is_exclusive")
    private String is_exclusive;

    @Expose
    @SerializedName("is_agency")
    private String is_agency;

    @Expose
    @SerializedName("is_print")
    private String is_print;

    @Expose
    @SerializedName("is_digital")
    private String is_digital;

    @Expose
    @SerializedName("is_opinion")
    private String is_opinion;

    /**
     * Words_count, chars_count and social_embeds are primitive ints. Each reads as 0 when it was
     * never set.
     */
    @Expose
    @SerializedName("words_count")
    private int words_count;

    @Expose
    @SerializedName("chars_count")
    private int chars_count;

    @Expose
    @SerializedName("social_embeds")
    private int social_embeds;

    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("open_in_browser")
    private String open_in_browser;

    @Expose
    @SerializedName("featured_video")
    private String featured_video;

    @Expose
    @SerializedName("is_sponsored")
    private String is_sponsored;

    @Expose
    @SerializedName("podcast_url")
    private String podcast_url;

    @Expose
    @SerializedName("transcript")
    private String transcript;

    @Expose
    @SerializedName("episode")
    private String episode;

    @Expose
    @SerializedName("start_time")
    private String start_time;

    @Expose
    @SerializedName("end_time")
    private String end_time;

    @Expose
    @SerializedName("bcVideoID")
    private String bcVideoID;

    @Expose
    @SerializedName("next_post")
    private String nextPost;

    /**
     * No-arg constructor, needed by Realm for model classes. It leaves every RealmList field null
     * and every scalar at its Java default, so callers reading a list from a fresh Item must
     * handle null.
     */
    public Item() {
        this.byline = null;
        this.contentWriter = null;
        this.images = null;
        this.tags = null;
        this.extImages = null;
        this.postauthor = null;
        this.categories = null;
    }

    /**
     * Rebuilds an Item from a Parcel produced by writeToParcel. Each read must match the write at
     * the same position, because Parcel values carry no field names. For example, reading city
     * before agency would silently swap the two strings, while reading an int where a string was
     * written shifts every later value.
     */
    public Item(Parcel in) {
        this.byline = null;
        this.contentWriter = null;
        this.images = null;
        this.tags = null;
        this.extImages = null;
        this.postauthor = null;
        this.categories = null;
        // Reads back the value written from id, which may be null. id is the Realm primary key, so
        // a parcelled copy that is later stored will match the existing row with that id.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        // ReadString returns null where writeString stored a null, so null string fields survive
        // the round trip.
        this.headline = in.readString();
        this.introduction = in.readString();
        this.parentsection = in.readString();
        this.childsection = in.readString();
        this.posttype = in.readString();
        this.slug = in.readString();
        // A new, unmanaged RealmList is created before each readList because readList appends into
        // the list it is given. Each list field therefore ends up non-null after this constructor,
        // even if the sender's field was null.
        byline = new RealmList<>();
        // The Byline class loader lets the Parcel instantiate the list elements as that type.
        in.readList(byline, Byline.class.getClassLoader());
        contentWriter = new RealmList<>();
        in.readList(contentWriter, ContentWriter.class.getClassLoader());
        this.agency = in.readString();
        this.city = in.readString();
        this.body = in.readString();
        // Two longs are read here, matching writeLong(updationdate) then writeLong(creationdate)
        // in writeToParcel.
        this.updationdate = in.readLong();
        this.creationdate = in.readLong();
        this.postUrl = in.readString();
        images = new RealmList<>();
        in.readList(images, Image.class.getClassLoader());
        tags = new RealmList<>();
        in.readList(tags, Tag.class.getClassLoader());
        this.contentSection = in.readString();
        this.printParentsection = in.readString();
        this.printChildsection = in.readString();
        postauthor = new RealmList<>();
        in.readList(postauthor, Postauthor.class.getClassLoader());
        // ExtImages is read before photoCount, mirroring the write order, even though the fields
        // are declared the other way round.
        extImages = new RealmList<>();
        in.readList(extImages, String.class.getClassLoader());
        this.photoCount = in.readInt();
        this.videoId = in.readString();
        this.duration = in.readString();
        this.liveBlog = in.readString();
        this.title = in.readString();
        this.post_date = in.readString();
        this.post_modified = in.readString();
        this.cat_prefix = in.readString();
        categories = new RealmList<>();
        in.readList(categories, Category.class.getClassLoader());
        this.ev_section = in.readString();
        this.ev_category = in.readString();
        this.topic_text = in.readString();
        this.print = in.readString();
        this.body_raw = in.readString();
        // From here the read order follows writeToParcel rather than the field declarations.
        // open_in_browser, featured_video and is_sponsored come before the is_* flags, and rating
        // comes before podcast_url.
        this.open_in_browser = in.readString();
        this.featured_video = in.readString();
        this.is_sponsored = in.readString();
        this.is_premium = in.readString();
        this.is_paywall = in.readString();
        this.is_exclusive = in.readString();
        this.is_agency = in.readString();
        this.is_print = in.readString();
        this.is_digital = in.readString();
        this.is_opinion = in.readString();
        // Three ints in a row, matching the three writeInt calls. Swapping two of them would not
        // fail at runtime; it would only exchange the counts.
        this.words_count = in.readInt();
        this.chars_count = in.readInt();
        this.social_embeds = in.readInt();
        this.rating = in.readString();
        this.podcast_url = in.readString();
        this.transcript = in.readString();
        this.episode = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.bcVideoID = in.readString();
        // NextPost is the last value written, so it is the last one read. Body1 and liveBlogRoot
        // are never read here and stay null.
        this.nextPost = in.readString();
    }

    /**
     * Android locates this static CREATOR field by that exact name when it unparcels an Item, so
     * the field must stay public, static and named CREATOR.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which holds the read order.
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel to fill when
            // it reads Item arrays.
            return new Item[size];
        }
    };

    /**
     * Body1 is mapped from JSON and persisted, but writeToParcel leaves it out. A parcelled copy
     * therefore returns null here.
     */
    public String getBody1() {
        return body1;
    }

    public void setBody1(String body1) {
        this.body1 = body1;
    }

    /**
     * Returns null on any Item rebuilt from a Parcel, since this field is not parcelled.
     */
    public LiveBlogRoot getLiveBlogRoot() {
        return liveBlogRoot;
    }

    public void setLiveBlogRoot(LiveBlogRoot liveBlogRoot) {
        this.liveBlogRoot = liveBlogRoot;
    }

    public String getFeatured_video() {
        return featured_video;
    }

    public void setFeatured_video(String featured_video) {
        this.featured_video = featured_video;
    }

    public String getOpen_in_browser() {
        return open_in_browser;
    }

    public void setOpen_in_browser(String open_in_browser) {
        this.open_in_browser = open_in_browser;
    }

    public String getIs_sponsored() {
        return is_sponsored;
    }

    public void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }

    /**
     * May return null, because the field is a boxed Integer. Callers unboxing it to int would
     * throw in that case.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    /**
     * Returns the field itself, not a copy. It is null on an Item built with the no-arg
     * constructor and never assigned, and non-null after unparcelling.
     */
    public RealmList<Byline> getByline() {
        return byline;
    }

    public void setByline(RealmList<Byline> byline) {
        this.byline = byline;
    }

    public RealmList<ContentWriter> getContentWriter() {
        return contentWriter;
    }

    public void setContentWriter(RealmList<ContentWriter> contentWriter) {
        this.contentWriter = contentWriter;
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getUpdationdate() {
        return updationdate;
    }

    public void setUpdationdate(long updationdate) {
        this.updationdate = updationdate;
    }

    public long getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(long creationdate) {
        this.creationdate = creationdate;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * Same null rules as the other list getters. The returned list is the stored instance, so
     * changes to it act on this Item's field.
     */
    public RealmList<Image> getImages() {
        return images;
    }

    public void setImages(RealmList<Image> images) {
        this.images = images;
    }

    public RealmList<Tag> getTags() {
        return tags;
    }

    public void setTags(RealmList<Tag> tags) {
        this.tags = tags;
    }

    public String getContentSection() {
        return contentSection;
    }

    public void setContentSection(String contentSection) {
        this.contentSection = contentSection;
    }

    public String getPrintParentsection() {
        return printParentsection;
    }

    public void setPrintParentsection(String printParentsection) {
        this.printParentsection = printParentsection;
    }

    public String getPrintChildsection() {
        return printChildsection;
    }

    public void setPrintChildsection(String printChildsection) {
        this.printChildsection = printChildsection;
    }

    public RealmList<Postauthor> getPostauthor() {
        return postauthor;
    }

    public void setPostauthor(RealmList<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }

    /**
     * Returns 0 when "totalphotos" was absent, since the field is a primitive int.
     */
    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    /**
     * Returns the raw string list mapped from "ext_image", or null if it was never set on a
     * non-parcelled Item.
     */
    public RealmList<String> getExtImages() {
        return extImages;
    }

    public void setExtImages(RealmList<String> extImages) {
        this.extImages = extImages;
    }

    /**
     * Returns the value mapped from the JSON key "videoUrl".
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLiveBlog() {
        return liveBlog;
    }

    public void setLiveBlog(String liveBlog) {
        this.liveBlog = liveBlog;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getPost_modified() {
        return post_modified;
    }

    public void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }

    public String getCat_prefix() {
        return cat_prefix;
    }

    public void setCat_prefix(String cat_prefix) {
        this.cat_prefix = cat_prefix;
    }

    public RealmList<Category> getCategories() {
        return categories;
    }

    public void setCategories(RealmList<Category> categories) {
        this.categories = categories;
    }

    public String getEv_section() {
        return ev_section;
    }

    public void setEv_section(String ev_section) {
        this.ev_section = ev_section;
    }

    public String getEv_category() {
        return ev_category;
    }

    public void setEv_category(String ev_category) {
        this.ev_category = ev_category;
    }

    public String getTopic_text() {
        return topic_text;
    }

    public void setTopic_text(String topic_text) {
        this.topic_text = topic_text;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getBody_raw() {
        return body_raw;
    }

    public void setBody_raw(String body_raw) {
        this.body_raw = body_raw;
    }

    /**
     * Returns the flag string exactly as received. Interpreting it is left to callers, since this
     * class does no parsing.
     */
    public String getIs_premium() {
        return is_premium;
    }

    public void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }

    public String getIs_paywall() {
        return is_paywall;
    }

    public void setIs_paywall(String is_paywall) {
        this.is_paywall = is_paywall;
    }

    public String getIs_exclusive() {
        return is_exclusive;
    }

    public void setIs_exclusive(String is_exclusive) {
        this.is_exclusive = is_exclusive;
    }

    public String getIs_agency() {
        return is_agency;
    }

    public void setIs_agency(String is_agency) {
        this.is_agency = is_agency;
    }

    public String getIs_print() {
        return is_print;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    public String getIs_digital() {
        return is_digital;
    }

    public void setIs_digital(String is_digital) {
        this.is_digital = is_digital;
    }

    public String getIs_opinion() {
        return is_opinion;
    }

    public void setIs_opinion(String is_opinion) {
        this.is_opinion = is_opinion;
    }

    /**
     * Returns 0 if the count was never set, because the field is a primitive int.
     */
    public int getWords_count() {
        return words_count;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }

    public int getChars_count() {
        return chars_count;
    }

    public void setChars_count(int chars_count) {
        this.chars_count = chars_count;
    }

    public int getSocial_embeds() {
        return social_embeds;
    }

    public void setSocial_embeds(int social_embeds) {
        this.social_embeds = social_embeds;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPodcast_url() {
        return podcast_url;
    }

    public void setPodcast_url(String podcast_url) {
        this.podcast_url = podcast_url;
    }

    public String getTranscript() {
        return transcript;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getBcVideoID() {
        return bcVideoID;
    }

    public void setBcVideoID(String bcVideoID) {
        this.bcVideoID = bcVideoID;
    }

    public String getNextPost() {
        return nextPost;
    }

    public void setNextPost(String nextPost) {
        this.nextPost = nextPost;
    }

    /**
     * Returns 0 because no field here is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit is
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parcelled fields in the fixed sequence that the Parcel constructor reads. The
     * flags argument is not consulted, so every write context produces the same layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // WriteValue records a type tag with the value, which is how a null id is told apart from
        // a real number on the reading side.
        dest.writeValue(id);
        dest.writeString(headline);
        dest.writeString(introduction);
        dest.writeString(parentsection);
        dest.writeString(childsection);
        dest.writeString(posttype);
        dest.writeString(slug);
        // WriteList writes the element count followed by each element. The Parcel constructor
        // appends those elements into the fresh RealmList it creates.
        dest.writeList(byline);
        dest.writeList(contentWriter);
        dest.writeString(agency);
        dest.writeString(city);
        dest.writeString(body);
        // Updationdate is written before creationdate. The constructor reads the two longs in that
        // order, so swapping them would exchange the values silently.
        dest.writeLong(updationdate);
        dest.writeLong(creationdate);
        dest.writeString(postUrl);
        dest.writeList(images);
        dest.writeList(tags);
        dest.writeString(contentSection);
        dest.writeString(printParentsection);
        dest.writeString(printChildsection);
        dest.writeList(postauthor);
        // ExtImages is written before photoCount. The Parcel constructor keeps this same order.
        dest.writeList(extImages);
        dest.writeInt(photoCount);
        dest.writeString(videoId);
        dest.writeString(duration);
        dest.writeString(liveBlog);
        dest.writeString(title);
        dest.writeString(post_date);
        dest.writeString(post_modified);
        dest.writeString(cat_prefix);
        dest.writeList(categories);
        dest.writeString(ev_section);
        dest.writeString(ev_category);
        dest.writeString(topic_text);
        dest.writeString(print);
        dest.writeString(body_raw);
        // Open_in_browser, featured_video and is_sponsored are written before the is_* flags, out
        // of declaration order. The constructor matches this order exactly.
        dest.writeString(open_in_browser);
        dest.writeString(featured_video);
        dest.writeString(is_sponsored);
        dest.writeString(is_premium);
        dest.writeString(is_paywall);
        dest.writeString(is_exclusive);
        dest.writeString(is_agency);
        dest.writeString(is_print);
        dest.writeString(is_digital);
        dest.writeString(is_opinion);
        // The three ints are written after the seven flag strings and before rating. The
        // constructor reads them at the same point.
        dest.writeInt(words_count);
        dest.writeInt(chars_count);
        dest.writeInt(social_embeds);
        dest.writeString(rating);
        dest.writeString(podcast_url);
        dest.writeString(transcript);
        dest.writeString(episode);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(bcVideoID);
        // Last value in the parcel. Body1 and liveBlogRoot are not written, so a new field meant
        // to travel must be added here and at the matching spot in the Parcel constructor.
        dest.writeString(nextPost);
    }
}
