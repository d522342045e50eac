/*
 * A menu entry that Gson fills from JSON, Realm persists, and Android can pass between components
 * as a Parcelable. Child entries sit in sub_list as TopMenuSubList items. The parcel path covers
 * only name, key and baseAPI: writeToParcel writes those three strings and the Parcel constructor
 * reads them back in the same order. Every other field, including highlight and sub_list, is null
 * on the receiving side.
 */
package com.belretra.android.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SubList extends RealmObject implements Parcelable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("baseAPI")
    private String baseAPI;

    @Expose
    @SerializedName("topStories")
    private String topStories;

    @Expose
    @SerializedName("highlight")
    private Highlight highlight;

    @Expose
    @SerializedName("sub_list")
    private RealmList<TopMenuSubList> sub_list;
    /**
     * Android looks up this static field by name to rebuild a SubList from a Parcel. It is a raw
     * Creator, so the element types come only from the overriding return types.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public SubList createFromParcel(Parcel source) {
            return new SubList(source);
        }

        @Override
        public SubList[] newArray(int size) {
            // Returns an array of nulls of the requested size for Android to fill.
            return new SubList[size];
        }
    };

    @Expose
    @SerializedName("webview")
    private String webview;

    public String getWebview() {
        return webview;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    @Expose
    @SerializedName("listing")
    private String listing;

    /**
     * Public no-argument constructor required by Realm and used by Gson; highlight and sub_list
     * are set to null explicitly, the same as their default.
     */
    public SubList() {
        this.highlight = null;
        this.sub_list = null;
    }

    /**
     * A Parcel has no field labels, so these reads must follow the write order in writeToParcel:
     * name, key, baseAPI. Swapping either side moves values between fields. topStories, webview
     * and listing are never read and stay null.
     */
    public SubList(Parcel in) {
        this.highlight = null;
        this.sub_list = null;
        this.name = in.readString();
        this.key = in.readString();
        this.baseAPI = in.readString();
    }

    public RealmList<TopMenuSubList> getSub_list() {
        return sub_list;
    }

    public void setSub_list(RealmList<TopMenuSubList> sub_list) {
        this.sub_list = sub_list;
    }

    public String getTopStories() {
        return topStories;
    }

    public void setTopStories(String topStories) {
        this.topStories = topStories;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }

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
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the read order in SubList(Parcel). A field added here must be read at
        // the same position there.
        dest.writeString(this.name);
        dest.writeString(this.key);
        dest.writeString(this.baseAPI);
    }
}
