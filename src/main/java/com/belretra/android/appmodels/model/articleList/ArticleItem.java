/*
 * Holds one article as it arrives from JSON through Gson, as a Realm object, and as an Android
 * Parcelable that can be passed between components. Every public getter and setter delegates to a
 * realmGet$ or realmSet$ accessor from the Realm proxy interface, and each of those reads or
 * writes the backing field directly, so a proxy subclass that overrides them sees every access.
 * Parcelling is a fixed-order round trip: writeToParcel emits 27 values and fromParcel reads them
 * back in the same sequence, using readRealmList to rebuild the six lists.
 */
package com.belretra.android.appmodels.model.articleList;

import android.os.Parcel;
import android.os.Parcelable;

import com.belretra.android.appmodels.model.Byline;
import com.belretra.android.appmodels.model.ContentWriter;
import com.belretra.android.appmodels.model.Image;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.Postauthor;
import com.belretra.android.appmodels.model.Tag;

import java.util.ArrayList;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_belretra_android_appmodels_model_articleList_ArticleItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the Realm proxy interface directly obliges the class to supply a realmGet$ and
 * realmSet$ pair for each persisted field, which the accessor block at the end of the class does.
 */
public class ArticleItem extends RealmObject implements Parcelable,
        com_belretra_android_appmodels_model_articleList_ArticleItemRealmProxyInterface {

    /**
     * SerializedName gives each field's JSON key, and Expose keeps the field when Gson is
     * configured to skip unexposed fields. As the Realm primary key, id must be unique among
     * stored ArticleItem rows. Because it is a boxed Integer, it stays null until JSON or a setter
     * fills it.
     */
    @com.google.gson.annotations.SerializedName("id")
    @com.google.gson.annotations.Expose
    @PrimaryKey
    private Integer id;

    @com.google.gson.annotations.SerializedName("headline")
    @com.google.gson.annotations.Expose
    private String headline;

    @com.google.gson.annotations.SerializedName("introduction")
    @com.google.gson.annotations.Expose
    private String introduction;

    @com.google.gson.annotations.SerializedName("parentsection")
    @com.google.gson.annotations.Expose
    private String parentsection;

    @com.google.gson.annotations.SerializedName("childsection")
    @com.google.gson.annotations.Expose
    private String childsection;

    @com.google.gson.annotations.SerializedName("posttype")
    @com.google.gson.annotations.Expose
    private String posttype;

    @com.google.gson.annotations.SerializedName("slug")
    @com.google.gson.annotations.Expose
    private String slug;

    /**
     * The list fields start null rather than empty, because the constructor clears them. Readers
     * must therefore handle a missing list as well as an empty one.
     */
    @com.google.gson.annotations.SerializedName("byline")
    @com.google.gson.annotations.Expose
    private RealmList<Byline> byline;

    @com.google.gson.annotations.SerializedName("content_writer")
    @com.google.gson.annotations.Expose
    private RealmList<ContentWriter> contentWriter;

    @com.google.gson.annotations.SerializedName("agency")
    @com.google.gson.annotations.Expose
    private String agency;

    @com.google.gson.annotations.SerializedName("city")
    @com.google.gson.annotations.Expose
    private String city;

    @com.google.gson.annotations.SerializedName("body")
    @com.google.gson.annotations.Expose
    private String body;

    /**
     * Both timestamps are primitive longs, so a key missing from the JSON leaves 0 rather than
     * null.
     */
    @com.google.gson.annotations.SerializedName("updationdate")
    @com.google.gson.annotations.Expose
    private long updationdate;

    @com.google.gson.annotations.SerializedName("creationdate")
    @com.google.gson.annotations.Expose
    private long creationdate;

    @com.google.gson.annotations.SerializedName("post_url")
    @com.google.gson.annotations.Expose
    private String postUrl;

    @com.google.gson.annotations.SerializedName("images")
    @com.google.gson.annotations.Expose
    private RealmList<Image> images;

    @com.google.gson.annotations.SerializedName("tags")
    @com.google.gson.annotations.Expose
    private RealmList<Tag> tags;

    /**
     * contentSection, printParentsection and printChildsection have no plain getter or setter, so
     * outside code reaches them only through the realm accessors. They still travel in the parcel.
     */
    @com.google.gson.annotations.SerializedName("content_section")
    @com.google.gson.annotations.Expose
    private String contentSection;

    @com.google.gson.annotations.SerializedName("print_parentsection")
    @com.google.gson.annotations.Expose
    private String printParentsection;

    @com.google.gson.annotations.SerializedName("print_childsection")
    @com.google.gson.annotations.Expose
    private String printChildsection;

    @com.google.gson.annotations.SerializedName("postauthor")
    @com.google.gson.annotations.Expose
    private RealmList<Postauthor> postauthor;

    /**
     * This is a Realm list of plain strings filled from the ext_image key. Like exclusive and
     * photoCount, it has no plain getter or setter.
     */
    @com.google.gson.annotations.SerializedName("ext_image")
    @com.google.gson.annotations.Expose
    private RealmList<String> extImages;

    /**
     * The field is boxed, but the constructor sets it to 0, so a new item starts with a value that
     * writeToParcel can unbox.
     */
    @com.google.gson.annotations.SerializedName("exclusive")
    @com.google.gson.annotations.Expose
    private Integer exclusive;

    /**
     * The value comes from the totalphotos key. Because it is primitive, it is 0 when that key is
     * absent.
     */
    @com.google.gson.annotations.SerializedName("totalphotos")
    @com.google.gson.annotations.Expose
    private int photoCount;

    /**
     * The value is filled from the JSON key videoUrl, and getVideoId returns it unchanged.
     */
    @com.google.gson.annotations.SerializedName("videoUrl")
    @com.google.gson.annotations.Expose
    private String videoId;

    @com.google.gson.annotations.SerializedName("duration")
    @com.google.gson.annotations.Expose
    private String duration;

    @com.google.gson.annotations.SerializedName("liveblog")
    @com.google.gson.annotations.Expose
    private String liveBlog;

    /**
     * Realm requires a public no-argument constructor, and Gson uses it when one exists. The
     * constructor resets the six lists and the exclusive flag through the realmSet$ accessors, so
     * any proxy override receives those values as well.
     */
    public ArticleItem() {
        // Realm proxies need their object context before any field is touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Null here means the list is absent, not empty. Assigning through realmSet$ instead of
        // the field keeps the write visible to a proxy subclass.
        realmSet$byline(null);
        realmSet$contentWriter(null);
        realmSet$images(null);
        realmSet$tags(null);
        realmSet$extImages(null);
        realmSet$postauthor(null);
        // This default gives exclusive a non-null value, so writeToParcel can unbox it even when
        // no JSON or parcel ever sets it.
        realmSet$exclusive(0);
    }

    /**
     * Raw Creator that builds ArticleItem instances from the parcel. Any reader must consume the
     * values in exactly the order writeToParcel writes them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ArticleItem createFromParcel(Parcel source) {
            // Rebuilds an unmanaged item from the parcel's current read position.
            return fromParcel(source);
        }

        @Override
        public ArticleItem[] newArray(int size) {
            // Only allocates the array, and every slot is null until the caller fills it.
            return new ArticleItem[size];
        }
    };

    /**
     * Creates a fresh item through the constructor, then overwrites every field in writeToParcel
     * order. A single read out of place shifts every later value. For example, swapping the two
     * readLong calls would store the update time as the creation date.
     */
    private static ArticleItem fromParcel(Parcel source) {
        ArticleItem item = new ArticleItem();
        // readInt is autoboxed into the Integer id, so the id is never null after reading from a
        // parcel.
        item.realmSet$id(source.readInt());
        item.realmSet$headline(source.readString());
        item.realmSet$introduction(source.readString());
        item.realmSet$parentsection(source.readString());
        item.realmSet$childsection(source.readString());
        item.realmSet$posttype(source.readString());
        item.realmSet$slug(source.readString());
        // A list written as null comes back as null, so an absent list stays absent instead of
        // becoming empty.
        item.realmSet$byline(readRealmList(source));
        item.realmSet$contentWriter(readRealmList(source));
        item.realmSet$agency(source.readString());
        item.realmSet$city(source.readString());
        item.realmSet$body(source.readString());
        // The update time must be read before the creation time, because writeToParcel writes them
        // in that order.
        item.realmSet$updationdate(source.readLong());
        item.realmSet$creationdate(source.readLong());
        item.realmSet$postUrl(source.readString());
        item.realmSet$images(readRealmList(source));
        item.realmSet$tags(readRealmList(source));
        item.realmSet$contentSection(source.readString());
        item.realmSet$printParentsection(source.readString());
        item.realmSet$printChildsection(source.readString());
        item.realmSet$postauthor(readRealmList(source));
        item.realmSet$extImages(readRealmList(source));
        item.realmSet$exclusive(source.readInt());
        item.realmSet$photoCount(source.readInt());
        item.realmSet$videoId(source.readString());
        item.realmSet$duration(source.readString());
        item.realmSet$liveBlog(source.readString());
        return item;
    }

    /**
     * Reads one list written by Parcel.writeList and copies it into a new unmanaged RealmList. The
     * raw types let this one helper serve the Byline, ContentWriter, Image, Tag, Postauthor and
     * String lists. Elements are resolved with this class's class loader.
     */
    private static RealmList readRealmList(Parcel source) {
        ArrayList values = source.readArrayList(ArticleItem.class.getClassLoader());
        // readArrayList returns null when writeList was given null. Returning null here preserves
        // that distinction for the caller.
        if (values == null) {
            return null;
        }
        RealmList list = new RealmList();
        // addAll copies each element from the temporary ArrayList into the new list, so an empty
        // list in the parcel gives an empty RealmList.
        list.addAll(values);
        return list;
    }

    /**
     * Each public getter and setter from here on calls the matching realm accessor instead of
     * touching the field, so a managed proxy's overrides are honoured.
     */
    public String getAgency() {
        return realmGet$agency();
    }

    public String getBody() {
        return realmGet$body();
    }

    public RealmList<Byline> getByline() {
        return realmGet$byline();
    }

    public String getChildsection() {
        return realmGet$childsection();
    }

    public String getCity() {
        return realmGet$city();
    }

    public RealmList<ContentWriter> getContentWriter() {
        return realmGet$contentWriter();
    }

    public long getCreationdate() {
        return realmGet$creationdate();
    }

    public String getDuration() {
        return realmGet$duration();
    }

    public String getHeadline() {
        return realmGet$headline();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public RealmList<Image> getImages() {
        return realmGet$images();
    }

    public String getIntroduction() {
        return realmGet$introduction();
    }

    public String getLiveBlog() {
        return realmGet$liveBlog();
    }

    public String getParentsection() {
        return realmGet$parentsection();
    }

    public String getPostUrl() {
        return realmGet$postUrl();
    }

    public RealmList<Postauthor> getPostauthor() {
        return realmGet$postauthor();
    }

    public String getPosttype() {
        return realmGet$posttype();
    }

    public String getSlug() {
        return realmGet$slug();
    }

    public RealmList<Tag> getTags() {
        return realmGet$tags();
    }

    public long getUpdationdate() {
        return realmGet$updationdate();
    }

    public String getVideoId() {
        return realmGet$videoId();
    }

    public void setAgency(String agency) {
        realmSet$agency(agency);
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public void setByline(RealmList<Byline> byline) {
        realmSet$byline(byline);
    }

    public void setChildsection(String childsection) {
        realmSet$childsection(childsection);
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public void setContentWriter(RealmList<ContentWriter> contentWriter) {
        realmSet$contentWriter(contentWriter);
    }

    public void setCreationdate(long creationdate) {
        realmSet$creationdate(creationdate);
    }

    public void setDuration(String duration) {
        realmSet$duration(duration);
    }

    public void setHeadline(String headline) {
        realmSet$headline(headline);
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public void setImages(RealmList<Image> images) {
        realmSet$images(images);
    }

    public void setIntroduction(String introduction) {
        realmSet$introduction(introduction);
    }

    public void setLiveBlog(String liveBlog) {
        realmSet$liveBlog(liveBlog);
    }

    public void setParentsection(String parentsection) {
        realmSet$parentsection(parentsection);
    }

    public void setPostUrl(String postUrl) {
        realmSet$postUrl(postUrl);
    }

    public void setPostauthor(RealmList<Postauthor> postauthor) {
        realmSet$postauthor(postauthor);
    }

    public void setPosttype(String posttype) {
        realmSet$posttype(posttype);
    }

    public void setSlug(String slug) {
        realmSet$slug(slug);
    }

    public void setTags(RealmList<Tag> tags) {
        realmSet$tags(tags);
    }

    public void setUpdationdate(long updationdate) {
        realmSet$updationdate(updationdate);
    }

    public void setVideoId(String videoId) {
        realmSet$videoId(videoId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 27 values in a fixed order that fromParcel mirrors one for one, so adding or
        // moving a field means changing both methods together. The flags argument is not
        // consulted. writeInt unboxes the Integer id, so an item needs a non-null id before it is
        // parcelled.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$headline());
        dest.writeString(realmGet$introduction());
        dest.writeString(realmGet$parentsection());
        dest.writeString(realmGet$childsection());
        dest.writeString(realmGet$posttype());
        dest.writeString(realmGet$slug());
        // writeList writes each element with Parcel.writeValue, so every element type must be one
        // it can write. A null list is written as null and read back as null by readRealmList.
        dest.writeList(realmGet$byline());
        dest.writeList(realmGet$contentWriter());
        dest.writeString(realmGet$agency());
        dest.writeString(realmGet$city());
        dest.writeString(realmGet$body());
        dest.writeLong(realmGet$updationdate());
        dest.writeLong(realmGet$creationdate());
        dest.writeString(realmGet$postUrl());
        dest.writeList(realmGet$images());
        dest.writeList(realmGet$tags());
        dest.writeString(realmGet$contentSection());
        dest.writeString(realmGet$printParentsection());
        dest.writeString(realmGet$printChildsection());
        dest.writeList(realmGet$postauthor());
        dest.writeList(realmGet$extImages());
        // This unboxes exclusive, which the constructor defaulted to 0.
        dest.writeInt(realmGet$exclusive());
        dest.writeInt(realmGet$photoCount());
        dest.writeString(realmGet$videoId());
        dest.writeString(realmGet$duration());
        dest.writeString(realmGet$liveBlog());
    }

    @Override
    public String realmGet$agency() {
        // The realm accessors from here to the end are the only code that reads or assigns the
        // fields. Each returns its field with no check or conversion, and list getters hand back
        // the stored RealmList reference itself.
        return agency;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public RealmList realmGet$byline() {
        return byline;
    }

    @Override
    public String realmGet$childsection() {
        return childsection;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$contentSection() {
        return contentSection;
    }

    @Override
    public RealmList realmGet$contentWriter() {
        return contentWriter;
    }

    @Override
    public long realmGet$creationdate() {
        return creationdate;
    }

    @Override
    public String realmGet$duration() {
        return duration;
    }

    @Override
    public Integer realmGet$exclusive() {
        return exclusive;
    }

    @Override
    public RealmList realmGet$extImages() {
        return extImages;
    }

    @Override
    public String realmGet$headline() {
        return headline;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$images() {
        return images;
    }

    @Override
    public String realmGet$introduction() {
        return introduction;
    }

    @Override
    public String realmGet$liveBlog() {
        return liveBlog;
    }

    @Override
    public String realmGet$parentsection() {
        return parentsection;
    }

    @Override
    public int realmGet$photoCount() {
        return photoCount;
    }

    @Override
    public String realmGet$postUrl() {
        return postUrl;
    }

    @Override
    public RealmList realmGet$postauthor() {
        return postauthor;
    }

    @Override
    public String realmGet$posttype() {
        return posttype;
    }

    @Override
    public String realmGet$printChildsection() {
        return printChildsection;
    }

    @Override
    public String realmGet$printParentsection() {
        return printParentsection;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public RealmList realmGet$tags() {
        return tags;
    }

    @Override
    public long realmGet$updationdate() {
        return updationdate;
    }

    @Override
    public String realmGet$videoId() {
        return videoId;
    }

    @Override
    public void realmSet$agency(String agency) {
        // Each realmSet$ stores the given reference as is, so a caller that passes in a RealmList
        // keeps sharing it with this item.
        this.agency = agency;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$byline(RealmList byline) {
        this.byline = byline;
    }

    @Override
    public void realmSet$childsection(String childsection) {
        this.childsection = childsection;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$contentSection(String contentSection) {
        this.contentSection = contentSection;
    }

    @Override
    public void realmSet$contentWriter(RealmList contentWriter) {
        this.contentWriter = contentWriter;
    }

    @Override
    public void realmSet$creationdate(long creationdate) {
        this.creationdate = creationdate;
    }

    @Override
    public void realmSet$duration(String duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$exclusive(Integer exclusive) {
        this.exclusive = exclusive;
    }

    @Override
    public void realmSet$extImages(RealmList extImages) {
        this.extImages = extImages;
    }

    @Override
    public void realmSet$headline(String headline) {
        this.headline = headline;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$images(RealmList images) {
        this.images = images;
    }

    @Override
    public void realmSet$introduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public void realmSet$liveBlog(String liveBlog) {
        this.liveBlog = liveBlog;
    }

    @Override
    public void realmSet$parentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    @Override
    public void realmSet$photoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    @Override
    public void realmSet$postUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    @Override
    public void realmSet$postauthor(RealmList postauthor) {
        this.postauthor = postauthor;
    }

    @Override
    public void realmSet$posttype(String posttype) {
        this.posttype = posttype;
    }

    @Override
    public void realmSet$printChildsection(String printChildsection) {
        this.printChildsection = printChildsection;
    }

    @Override
    public void realmSet$printParentsection(String printParentsection) {
        this.printParentsection = printParentsection;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public void realmSet$tags(RealmList tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$updationdate(long updationdate) {
        this.updationdate = updationdate;
    }

    @Override
    public void realmSet$videoId(String videoId) {
        this.videoId = videoId;
    }
}
