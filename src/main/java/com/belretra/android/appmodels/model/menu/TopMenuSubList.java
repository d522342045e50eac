/*
 * Leaf menu entry with a name, listing, key and baseAPI, filled by Gson from a SubList's sub_list.
 * It is Parcelable so it can pass between Android components. The parcel carries name, key and
 * baseAPI in that order; listing is not written, so it is null after unparceling.
 */
package com.belretra.android.appmodels.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopMenuSubList implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("listing")
    @Expose
    private String listing;


    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;

    /**
     * Needed explicitly, because the Parcel constructor below suppresses the implicit default one.
     */
    public TopMenuSubList() {
    }

    public String getBaseAPI() {
        return baseAPI;
    }

    public String getKey() {
        return key;
    }

    public String getListing() {
        return listing;
    }

    public String getName() {
        return name;
    }


    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public void setName(String name) {
        this.name = name;
    }


    public static final Creator CREATOR = new Creator() {
        @Override
        public TopMenuSubList createFromParcel(Parcel in) {
            return new TopMenuSubList(in);
        }

        @Override
        public TopMenuSubList[] newArray(int size) {
            return new TopMenuSubList[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
        dest.writeString(baseAPI);
    }

    /**
     * A mismatch with the write order would not throw; the values would just land in the wrong
     * fields.
     */
    public TopMenuSubList(Parcel in) {
        name = in.readString();
        key = in.readString();
        baseAPI = in.readString();
    }

}
