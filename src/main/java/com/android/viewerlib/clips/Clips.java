/*
 * Holds one clip's fields, all as strings exactly as ClipParser read them from JSON. Parcelable
 * lets ClipListAdapter put a whole list into an Intent extra, and the class is also Serializable.
 * The private Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them, or values land in the wrong fields.
 */
package com.android.viewerlib.clips;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Clips implements Serializable, Parcelable {
    /**
     * Parcelable requires this static CREATOR; it rebuilds each clip through the private Parcel
     * constructor.
     */
    public static final Creator<Clips> CREATOR = new Creator<Clips>() {
        @Override
        public Clips createFromParcel(Parcel in) {
            return new Clips(in);
        }

        @Override
        public Clips[] newArray(int size) {
            return new Clips[size];
        }
    };
    /**
     * Fixed serial id for Java serialization; stored forms stay readable only while the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * The four coordinates are kept as text, but ClipListAdapter parses them with
     * Double.parseDouble, so they must hold numeric strings.
     */
    private String x0;
    private String y0;
    private String x1;
    private String y1;
    private String title_id;
    private String volume_id;
    private String page_id;
    private String title_type;
    private String key;
    private String deleted;
    /**
     * Passed to Helper.getTimeAgoString for display in the grid.
     */
    private String created;
    private String is_featured;
    private String featured_on;
    private String page_num;
    private String title_name;
    private String volume_name;
    private String thumb_url;
    private String original_url;
    private String caption;

    /**
     * Leaves every field null; ClipParser fills them one by one through the setters.
     */
    public Clips() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setx0(String x0) {
        this.x0 = x0;
    }

    public void sety0(String y0) {
        this.y0 = y0;
    }

    public void setx1(String x1) {
        this.x1 = x1;
    }

    public void sety1(String y1) {
        this.y1 = y1;
    }

    public void setTitleId(String title_id) {
        this.title_id = title_id;
    }

    public void setVolumeId(String volume_id) {
        this.volume_id = volume_id;
    }

    public void setPageId(String page_id) {
        this.page_id = page_id;
    }

    public void setTitleType(String title_type) {
        this.title_type = title_type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setIsFeatured(String is_featured) {
        this.is_featured = is_featured;
    }

    public void setFeaturedOn(String featured_on) {
        this.featured_on = featured_on;
    }

    public void setPageNum(String page_num) {
        this.page_num = page_num;
    }

    public void setTitleName(String title_name) {
        this.title_name = title_name;
    }

    public void setVolumeName(String volume_name) {
        this.volume_name = volume_name;
    }

    public void setThumbUrl(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setOriginalUrl(String original_url) {
        this.original_url = original_url;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getId() {
        return this.id;
    }

    public String getx0() {
        return this.x0;
    }

    public String getyo() {
        return this.y0;
    }

    public String getx1() {
        return this.x1;
    }

    public String gety1() {
        return this.y1;
    }

    public String getTitleId() {
        return this.title_id;
    }

    public String getVolumeId() {
        return this.volume_id;
    }

    public String getPageId() {
        return this.page_id;
    }

    public String getTitleType() {
        return this.title_type;
    }

    public String getKey() {
        return this.key;
    }

    public String getDeleted() {
        return this.deleted;
    }

    public String getCreated() {
        return this.created;
    }

    public String getIsFeatured() {
        return this.is_featured;
    }

    public String getFeaturedOn() {
        return this.featured_on;
    }

    public String getTitleName() {
        return this.title_name;
    }

    public String getVolumeName() {
        return this.volume_name;
    }

    public String getPageNum() {
        return this.page_num;
    }

    public String getThumbUrl() {
        return this.thumb_url;
    }

    public String getOriginalUrl() {
        return this.original_url;
    }

    public String getCaption() {
        return this.caption;
    }

    /**
     * Reads 20 strings in the same order writeToParcel writes them; readString returns null for a
     * written null, so unset fields stay null.
     */
    private Clips(Parcel in) {
        this.id = in.readString();
        this.x0 = in.readString();
        this.y0 = in.readString();
        this.x1 = in.readString();
        this.y1 = in.readString();
        this.title_id = in.readString();
        this.volume_id = in.readString();
        this.page_id = in.readString();
        this.title_type = in.readString();
        this.key = in.readString();
        this.deleted = in.readString();
        this.created = in.readString();
        this.is_featured = in.readString();
        this.featured_on = in.readString();
        this.page_num = in.readString();
        this.title_name = in.readString();
        this.volume_name = in.readString();
        this.thumb_url = in.readString();
        this.original_url = in.readString();
        this.caption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.x0);
        dest.writeString(this.y0);
        dest.writeString(this.x1);
        dest.writeString(this.y1);
        dest.writeString(this.title_id);
        dest.writeString(this.volume_id);
        dest.writeString(this.page_id);
        dest.writeString(this.title_type);
        dest.writeString(this.key);
        dest.writeString(this.deleted);
        dest.writeString(this.created);
        dest.writeString(this.is_featured);
        dest.writeString(this.featured_on);
        dest.writeString(page_num);
        dest.writeString(this.title_name);
        dest.writeString(this.volume_name);
        dest.writeString(this.thumb_url);
        dest.writeString(this.original_url);
        dest.writeString(this.caption);
    }
}
