/*
 * A child menu entry with a name, key, listing and baseAPI, filled by Gson, persisted by Realm and
 * passable as a Parcelable. The parcel carries name, key and baseAPI in that order, while listing
 * is not written, so after a round trip it is null.
 */
package com.belretra.android.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TopMenuSubList extends RealmObject implements Parcelable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("listing")
    private String listing;

    @Expose
    @SerializedName("baseAPI")
    private String baseAPI;

    /**
     * Android finds this by name to rebuild entries, including arrays created through newArray.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public TopMenuSubList createFromParcel(Parcel source) {
            return new TopMenuSubList(source);
        }

        @Override
        public TopMenuSubList[] newArray(int size) {
            return new TopMenuSubList[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBaseAPI() {
        return baseAPI;
    }

    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    public String getListing() {
        return listing;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with TopMenuSubList(Parcel); add any new field at the same position on
        // both sides.
        dest.writeString(this.name);
        dest.writeString(this.key);
        dest.writeString(this.baseAPI);
    }

    /**
     * Public no-argument constructor required by Realm and used by Gson.
     */
    public TopMenuSubList() {

    }

    /**
     * Reads in the same order as writeToParcel; listing is not read, so it stays null.
     */
    public TopMenuSubList(Parcel in) {
        this.name = in.readString();
        this.key = in.readString();
        this.baseAPI = in.readString();
    }
}
