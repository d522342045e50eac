/*
 * Stores one article as a Realm object that Gson fills from JSON and that Android can also pass
 * between components as a Parcelable. Each field maps to a JSON key through @SerializedName, and
 * id is the Realm primary key, so two items with the same id cannot exist as separate Realm
 * records. Parceling is hand-written: writeToParcel emits every field in one fixed sequence, and
 * the Parcel constructor reads them back in that same sequence, so the two methods must always
 * change together.
 */
package com.belretra.android.model.articleList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belretra.android.model.Byline;
import com.belretra.android.model.ContentWriter;
import com.belretra.android.model.Image;
import com.belretra.android.model.Postauthor;
import com.belretra.android.model.Tag;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ArticleItem extends RealmObject implements Parcelable{

    /**
     * Boxed, so it is null until Gson or setId fills it, yet writeToParcel unboxes it with
     * writeInt; an item must therefore have an id before it is parceled, or a NullPointerException
     * is thrown.
     */
    @PrimaryKey
    @SerializedName("id")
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
     * Null until the JSON holds a byline key or setByline runs, so readers of a Gson-built item
     * must check for null before iterating.
     */
    @SerializedName("byline")
    @Expose
    private RealmList<Byline> byline = null;

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    @SerializedName("content_writer")
    @Expose
    private RealmList<ContentWriter> contentWriter = null;

    /**
     * Its getter and setter sit above, next to byline, rather than with the other accessors.
     */
    @SerializedName("agency")
    @Expose
    private String agency;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("body")
    @Expose
    private String body;

    /**
     * Primitive long, so a missing key leaves 0 instead of null; creationdate below behaves the
     * same way.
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
     * The constructor sets this to 0, so a payload without the key still leaves a value that
     * writeToParcel can unbox; an explicit JSON null would be stored as null, and writeInt would
     * then throw.
     */
    @SerializedName("exclusive")
    @Expose
    private Integer exclusive;

    /**
     * Filled from the totalphotos key; as an int it reads 0 when the key is absent.
     */
    @SerializedName("totalphotos")
    @Expose
    private int photoCount;

    /**
     * A RealmList of plain Strings rather than of Realm objects, read from the ext_image key.
     */
    @SerializedName("ext_image")
    @Expose
    private RealmList<String> extImages;

    /**
     * The getter and setter expose the value of the videoUrl key under the name videoId.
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
     * No args constructor for use in serialization
     *
     */
    public ArticleItem() {
        // Gson and Realm both build instances through this public no-argument constructor, so
        // every list starts null and stays so unless the JSON holds the matching key or a setter
        // runs.
        this.byline = null;
        this.contentWriter = null;
        this.images = null;
        this.tags = null;
        this.extImages = null;
        this.postauthor = null;

        // Defaulting exclusive to 0 keeps writeToParcel from unboxing null when the JSON omits the
        // key.
        exclusive= 0;
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The headline
     */
    public String getHeadline() {
        return headline;
    }

    /**
     *
     * @param headline
     * The headline
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     *
     * @return
     * The introduction
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     *
     * @param introduction
     * The introduction
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     *
     * @return
     * The parentsection
     */
    public String getParentsection() {
        return parentsection;
    }

    /**
     *
     * @param parentsection
     * The parentsection
     */
    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    /**
     *
     * @return
     * The childsection
     */
    public String getChildsection() {
        return childsection;
    }

    /**
     *
     * @param childsection
     * The childsection
     */
    public void setChildsection(String childsection) {
        this.childsection = childsection;
    }

    /**
     *
     * @return
     * The posttype
     */
    public String getPosttype() {
        return posttype;
    }

    /**
     *
     * @param posttype
     * The posttype
     */
    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    /**
     *
     * @return
     * The slug
     */
    public String getSlug() {
        return slug;
    }

    /**
     *
     * @param slug
     * The slug
     */
    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     *
     * @return
     * The byline
     */
    public RealmList<Byline> getByline() {
        return byline;
    }

    /**
     *
     * @param byline
     * The byline
     */
    public void setByline(RealmList<Byline> byline) {
        this.byline = byline;
    }

    /**
     *
     * @return
     * The contentWriter
     */
    public RealmList<ContentWriter> getContentWriter() {
        return contentWriter;
    }

    /**
     *
     * @param contentWriter
     * The content_writer
     */
    public void setContentWriter(RealmList<ContentWriter> contentWriter) {
        this.contentWriter = contentWriter;
    }

    /**
     *
     * @return
     * The city
     */
    public String getCity() {
        return city;
    }

    /**
     *
     * @param city
     * The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     *
     * @return
     * The body
     */
    public String getBody() {
        return body;
    }

    /**
     *
     * @param body
     * The body
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     *
     * @return
     * The updationdate
     */
    public long getUpdationdate() {
        return updationdate;
    }

    /**
     *
     * @param updationdate
     * The updationdate
     */
    public void setUpdationdate(long updationdate) {
        this.updationdate = updationdate;
    }

    /**
     *
     * @return
     * The creationdate
     */
    public long getCreationdate() {
        return creationdate;
    }

    /**
     *
     * @param creationdate
     * The creationdate
     */
    public void setCreationdate(long creationdate) {
        this.creationdate = creationdate;
    }

    /**
     *
     * @return
     * The postUrl
     */
    public String getPostUrl() {
        return postUrl;
    }

    /**
     *
     * @param postUrl
     * The post_url
     */
    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * Returns null for an item built by Gson without an images key, but an empty list for one
     * rebuilt from a Parcel, so callers should test for both.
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

    public Integer getExclusive() {
        return exclusive;
    }

    public void setExclusive(Integer exclusive) {
        this.exclusive = exclusive;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public RealmList<String> getExtImages() {
        return extImages;
    }

    public void setExtImages(RealmList<String> extImages) {
        this.extImages = extImages;
    }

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

    /**
     * Returns 0 because none of the fields written below is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field named CREATOR to rebuild items from a Parcel;
     * createFromParcel hands the Parcel to the Parcel constructor, and newArray only allocates an
     * array of the requested size with null slots.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ArticleItem createFromParcel(Parcel in) {
            return new ArticleItem(in);
        }

        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };

    /**
     * Reads fields strictly in the order writeToParcel wrote them. If a write were added after
     * headline without a matching read here, introduction would receive that value and every later
     * field would shift by one. The result is a standalone object not attached to any Realm.
     */
    public ArticleItem(Parcel in) {
        id = in.readInt();
        headline = in.readString();
        introduction = in.readString();
        parentsection = in.readString();
        childsection = in.readString();
        posttype = in.readString();
        slug = in.readString();

        // readList appends into an existing list, so each list is created first; when
        // writeToParcel wrote a null list, readList adds nothing and the field ends up empty
        // rather than null.
        byline = new RealmList<>();
        in.readList(byline, Byline.class.getClassLoader());

        contentWriter = new RealmList<>();
        in.readList(contentWriter, ContentWriter.class.getClassLoader());

        agency = in.readString();
        city = in.readString();
        body = in.readString();
        updationdate = in.readLong();
        creationdate = in.readLong();
        postUrl = in.readString();

        images = new RealmList<>();
        in.readList(images, Image.class.getClassLoader());

        tags = new RealmList<>();
        in.readList(tags, Tag.class.getClassLoader());

        contentSection = in.readString();
        printParentsection = in.readString();
        printChildsection = in.readString();

        postauthor = new RealmList<>();
        in.readList(postauthor, Postauthor.class.getClassLoader());

        extImages = new RealmList<>();
        // Strings are among the Parcel's built-in value types, so the loader passed here is only
        // needed to satisfy the signature.
        in.readList(extImages, String.class.getClassLoader());

        // readInt autoboxes into exclusive, so after unparceling it is never null.
        exclusive = in.readInt();
        photoCount = in.readInt();
        videoId = in.readString();
        duration = in.readString();
        liveBlog = in.readString();

    }

    /**
     * Writes every field in the fixed order that the Parcel constructor reads, and ignores flags.
     * id and exclusive are unboxed, so both must be non-null here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(headline);
        dest.writeString(introduction);
        dest.writeString(parentsection);
        dest.writeString(childsection);
        dest.writeString(posttype);
        dest.writeString(slug);
        // writeList writes each element with Parcel's generic value rules, so Byline,
        // ContentWriter, Image, Tag and Postauthor elements must be types Parcel can write, such
        // as Parcelable or Serializable, or a RuntimeException is thrown.
        dest.writeList(byline);
        dest.writeList(contentWriter);
        dest.writeString(agency);
        dest.writeString(city);
        dest.writeString(body);
        dest.writeLong(updationdate);
        dest.writeLong(creationdate);
        dest.writeString(postUrl);
        dest.writeList(images);
        dest.writeList(tags);
        dest.writeString(contentSection);
        dest.writeString(printParentsection);
        dest.writeString(printChildsection);
        dest.writeList(postauthor);
        dest.writeList(extImages);
        dest.writeInt(exclusive);
        dest.writeInt(photoCount);
        dest.writeString(videoId);
        dest.writeString(duration);
        // liveBlog is the last value; any new field needs a write here and a read at the same
        // position at the end of the Parcel constructor.
        dest.writeString(liveBlog);
    }
}
