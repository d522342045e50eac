/*
 * Holds one content record as it arrives in JSON, is stored in Realm and is passed between Android
 * components through a Parcel. Gson fills each field from the JSON key named in its
 * @SerializedName. Realm persists the fields, with id as the primary key. The parcel constructor
 * reads values in exactly the order writeToParcel writes them, because a Parcel carries no field
 * names, so any field added to one must be added at the same position in the other. The accessors
 * read or assign only the field they name, with no checks or copies.
 */
package com.belretra.android.appmodels.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extends RealmObject and implements Parcelable, so one instance type serves the database, JSON
 * parsing and parcel transfer alike.
 */
public class Item extends RealmObject implements Parcelable {

    /**
     * Realm needs this no-argument constructor to create instances, and Gson uses it when
     * deserializing. It leaves every list field null, so code reading a freshly built or
     * JSON-filled Item must handle a null list for any key the payload omitted.
     */
    public Item() {
        byline = null;
        contentWriter = null;
        images = null;
        tags = null;
        extImages = null;
        postauthor = null;
        categories = null;
    }

    /**
     * id is the Realm primary key, so it must be unique within the Item table. An update-style
     * copy of an Item whose id already exists replaces the stored row rather than adding another.
     * It is a boxed Integer, so it can be null until JSON or a setter supplies it.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("headline")
    private String headline;

    @Expose
    @SerializedName("introduction")
    private String introduction;

    @Expose
    @SerializedName("parentsection")
    private String parentsection;

    @Expose
    @SerializedName("childsection")
    private String childsection;

    @Expose
    @SerializedName("posttype")
    private String posttype;

    @Expose
    @SerializedName("slug")
    private String slug;

    /**
     * byline and contentWriter come from the "byline" and "content_writer" JSON arrays. Each is a
     * RealmList, so Realm stores its elements as linked objects.
     */
    @Expose
    @SerializedName("byline")
    private RealmList<Byline> byline;

    @Expose
    @SerializedName("content_writer")
    private RealmList<ContentWriter> contentWriter;


    @Expose
    @SerializedName("agency")
    private String agency;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("body1")
    private String body1;

    /**
     * Both dates are primitive longs, so a payload without the key leaves them at 0 rather than
     * null.
     */
    @Expose
    @SerializedName("updationdate")
    private long updationdate;

    @Expose
    @SerializedName("creationdate")
    private long creationdate;

    @Expose
    @SerializedName("post_url")
    private String postUrl;

    @Expose
    @SerializedName("images")
    private RealmList<Image> images;

    @Expose
    @SerializedName("tags")
    private RealmList<Tag> tags;

    @Expose
    @SerializedName("content_section")
    private String contentSection;

    @Expose
    @SerializedName("print_parentsection")
    private String printParentsection;

    @Expose
    @SerializedName("print_childsection")
    private String printChildsection;

    @Expose
    @SerializedName("postauthor")
    private RealmList<Postauthor> postauthor;

    /**
     * The "ext_image" array holds plain strings, which RealmList supports as primitive elements.
     */
    @Expose
    @SerializedName("ext_image")
    private RealmList<String> extImages;

    @Expose
    @SerializedName("totalphotos")
    private int photoCount;

    @Expose
    @SerializedName("videoUrl")
    private String videoId;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("liveblog")
    private String liveBlog;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * A single nested object rather than a list, filled from "live_blog_root".
     */
    @Expose
    @SerializedName("live_blog_root")
    private LiveBlogRoot liveBlogRoot;

    /**
     * post_date and post_modified keep dates as text, separate from the long updationdate and
     * creationdate fields.
     */
    @Expose
    @SerializedName("post_date")
    private String post_date;

    @Expose
    @SerializedName("post_modified")
    private String post_modified;

    @Expose
    @SerializedName("cat_prefix")
    private String cat_prefix;

    @Expose
    @SerializedName("categories")
    private RealmList<Category> categories;

    @Expose
    @SerializedName("ev_section")
    private String ev_section;

    @Expose
    @SerializedName("ev_category")
    private String ev_category;

    @Expose
    @SerializedName("topic_text")
    private String topic_text;

    @Expose
    @SerializedName("print")
    private String print;

    @Expose
    @SerializedName("body_raw")
    private String body_raw;

    @Expose
    @SerializedName("open_in_browser")
    private String open_in_browser;

    @Expose
    @SerializedName("featured_video")
    private String featured_video;

    /**
     * The is_* flags stay Strings exactly as the JSON sends them. This class never converts them
     * to booleans, so callers compare the text themselves.
     */
    @Expose
    @SerializedName("is_sponsored")
    private String is_sponsored;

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
     * The three counts are primitive ints and default to 0 when the JSON omits them.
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

    @Expose
    @SerializedName("all_sections")
    private String all_sections;

    /**
     * all_sections has only this getter, so its value is set only from JSON, a parcel or Realm,
     * never through a method of this class.
     */
    public  String getAll_sections() {
        return all_sections;
    }



    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    /**
     * Rebuilds an Item from a Parcel written by writeToParcel. Each read must match the type and
     * position of its write, because one mismatch shifts every later value. For example, reading
     * updationdate before body1 would take body1's string data as a long and misalign every field
     * after it.
     */
    public Item(Parcel parcel) {
        byline = null;
        contentWriter = null;
        images = null;
        tags = null;
        extImages = null;
        postauthor = null;
        categories = null;

        // readInt gives a primitive that is autoboxed into id, so an unparceled Item always has a
        // non-null id.
        id = parcel.readInt();
        headline = parcel.readString();
        introduction = parcel.readString();

        parentsection = parcel.readString();
        childsection = parcel.readString();
        posttype = parcel.readString();

        slug = parcel.readString();

        // Each list is created empty before readList fills it, so after unparceling every list
        // field is a non-null, unmanaged RealmList that is not attached to any Realm instance.
        byline = new RealmList<>();
        parcel.readList(byline, Byline.class.getClassLoader());

        contentWriter = new RealmList<>();
        parcel.readList(contentWriter, ContentWriter.class.getClassLoader());

        agency = parcel.readString();
        city = parcel.readString();
        body = parcel.readString();
        body1 = parcel.readString();

        // The two dates travel as longs and come back unchanged.
        updationdate = parcel.readLong();
        creationdate = parcel.readLong();
        postUrl = parcel.readString();

        images = new RealmList<>();
        parcel.readList(images, Image.class.getClassLoader());

        tags = new RealmList<>();
        parcel.readList(tags, Tag.class.getClassLoader());

        contentSection = parcel.readString();
        printParentsection = parcel.readString();
        printChildsection = parcel.readString();

        postauthor = new RealmList<>();
        parcel.readList(postauthor, Postauthor.class.getClassLoader());

        // The elements are plain strings, so String's class loader is enough to read them back.
        extImages = new RealmList<>();
        parcel.readList(extImages, String.class.getClassLoader());

        photoCount = parcel.readInt();
        videoId = parcel.readString();

        duration = parcel.readString();
        liveBlog = parcel.readString();
        title = parcel.readString();

        post_date = parcel.readString();
        post_modified = parcel.readString();
        cat_prefix = parcel.readString();

        categories = new RealmList<>();
        parcel.readList(categories, Category.class.getClassLoader());

        ev_section = parcel.readString();
        ev_category = parcel.readString();
        topic_text = parcel.readString();

        print = parcel.readString();
        body_raw = parcel.readString();
        open_in_browser = parcel.readString();
        featured_video = parcel.readString();
        is_sponsored = parcel.readString();
        is_premium = parcel.readString();
        is_paywall = parcel.readString();
        is_exclusive = parcel.readString();
        is_agency = parcel.readString();
        is_print = parcel.readString();
        is_digital = parcel.readString();
        is_opinion = parcel.readString();

        // The three counts are read as ints in the same order and position they are written,
        // between is_opinion and rating.
        words_count = parcel.readInt();
        chars_count = parcel.readInt();
        social_embeds = parcel.readInt();

        rating = parcel.readString();
        podcast_url = parcel.readString();
        transcript = parcel.readString();
        episode = parcel.readString();
        start_time = parcel.readString();
        end_time = parcel.readString();
        bcVideoID = parcel.readString();

        nextPost = parcel.readString();
        // all_sections is the last value in the stream. A field appended after it in writeToParcel
        // must be read here after it.
        all_sections = parcel.readString();

    }

    /**
     * Can return null on an Item built by the no-argument constructor before JSON or a setter
     * supplies an id.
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
     * Returns the field itself, not a copy, so changes made through it change this Item. For an
     * Item managed by Realm, such changes must happen inside a write transaction.
     */
    public RealmList<Byline> getByline() {
        return byline;
    }

    public void setByline(RealmList<Byline> byline) {
        this.byline = byline;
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

    public RealmList<Tag> getTags() {
        return tags;
    }

    public void setTags(RealmList<Tag> tags) {
        this.tags = tags;
    }

    public RealmList<Postauthor> getPostauthor() {
        return postauthor;
    }

    public void setPostauthor(RealmList<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }

    public RealmList<Image> getImages() {
        return images;
    }

    public void setImages(RealmList<Image> images) {
        this.images = images;
    }

    public String getLiveBlog() {
        return liveBlog;
    }

    public void setLiveBlog(String liveBlog) {
        this.liveBlog = liveBlog;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPost_modified() {
        return post_modified;
    }

    /**
     * Null on a JSON-built Item whose payload lacks a "categories" array, and empty but non-null
     * after unparceling.
     */
    public RealmList<Category> getCategories() {
        return categories;
    }

    public void setCategories(RealmList<Category> categories) {
        this.categories = categories;
    }

    public String getEv_section() {
        return ev_section;
    }

    public String getEv_category() {
        return ev_category;
    }

    public LiveBlogRoot getLiveBlogRoot() {
        return liveBlogRoot;
    }

    public void setLiveBlogRoot(LiveBlogRoot liveBlogRoot) {
        this.liveBlogRoot = liveBlogRoot;
    }

    public String getIs_sponsored() {
        return is_sponsored;
    }

    public void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }

    public String getIs_premium() {
        return is_premium;
    }

    public void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }

    public String getFeatured_video() {
        return featured_video;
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

    public String getNextPost() {
        return nextPost;
    }

    public String getBody1() {
        return body1;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the Item into the parcel in the fixed order the Parcel constructor reads back. The
     * flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeInt takes an int, so id is unboxed here and must already be set before the Item is
        // parceled.
        parcel.writeInt(id);
        parcel.writeString(headline);
        parcel.writeString(introduction);
        parcel.writeString(parentsection);
        parcel.writeString(childsection);
        parcel.writeString(posttype);
        parcel.writeString(slug);
        // writeList stores each element with a type marker, so the reading side can rebuild the
        // elements using the class loader it supplies.
        parcel.writeList(byline);
        parcel.writeList(contentWriter);
        parcel.writeString(agency);
        parcel.writeString(city);
        parcel.writeString(body);
        parcel.writeString(body1);
        parcel.writeLong(updationdate);
        parcel.writeLong(creationdate);
        parcel.writeString(postUrl);
        parcel.writeList(images);
        parcel.writeList(tags);
        parcel.writeString(contentSection);
        parcel.writeString(printParentsection);
        parcel.writeString(printChildsection);
        parcel.writeList(postauthor);
        // extImages is written between postauthor and photoCount, the same position the
        // constructor reads it from.
        parcel.writeList(extImages);
        parcel.writeInt(photoCount);
        parcel.writeString(videoId);

        parcel.writeString(duration);
        parcel.writeString(liveBlog);
        parcel.writeString(title);
        parcel.writeString(post_date);
        parcel.writeString(post_modified);
        parcel.writeString(cat_prefix);

        parcel.writeList(categories);

        parcel.writeString(ev_section);
        parcel.writeString(ev_category);
        parcel.writeString(topic_text);

        parcel.writeString(print);
        parcel.writeString(body_raw);
        parcel.writeString(open_in_browser);
        parcel.writeString(featured_video);
        parcel.writeString(is_sponsored);
        parcel.writeString(is_premium);
        parcel.writeString(is_paywall);
        parcel.writeString(is_exclusive);
        parcel.writeString(is_agency);
        parcel.writeString(is_print);
        parcel.writeString(is_digital);
        parcel.writeString(is_opinion);

        parcel.writeInt(words_count);
        parcel.writeInt(chars_count);
        parcel.writeInt(social_embeds);

        parcel.writeString(rating);
        parcel.writeString(podcast_url);
        parcel.writeString(transcript);
        parcel.writeString(episode);
        parcel.writeString(start_time);
        parcel.writeString(end_time);
        parcel.writeString(bcVideoID);
        parcel.writeString(nextPost);
        parcel.writeString(all_sections);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild Item objects from a parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Item createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which defines the read order.
            return new Item(parcel);
        }

        @Override
        public Item[] newArray(int i) {
            // Returns an array of the given size with every slot null, for parcels that carry
            // arrays of Item.
            return new Item[i];
        }
    };
}
