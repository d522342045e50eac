/*
 * Menu entry that Gson fills from a sub_list or TopMenu array and that can also pass between
 * Android components as a Parcelable. JSON binding covers all eight fields, but an object rebuilt
 * from a Parcel has no listing, topStories, webview, highlight or child list. writeToParcel and
 * the Parcel constructor must keep the same order.
 */
package com.belretra.android.appmodels.model.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belretra.android.model.menu.Highlight;

import java.util.List;

public class SubList  implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("listing")
    @Expose
    private String listing;

    @SerializedName("topStories")
    @Expose
    private String topStories;

    /**
     * The children are TopMenuSubList, which has no sub_list of its own, so nesting stops one
     * level below this.
     */
    @SerializedName("sub_list")
    @Expose
    private List<TopMenuSubList> sub_list = null;

    @SerializedName("highlight")
    @Expose
    private Highlight highlight = null;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;

    @SerializedName("webview")
    @Expose
    private String webview;

    public String getBaseAPI() {
        return baseAPI;
    }

    public Highlight getHighlight() {
        return highlight;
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

    public List<TopMenuSubList> getSub_list() {
        return sub_list;
    }

    public String getTopStories() {
        return topStories;
    }

    public String getWebview() {
        return webview;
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

    public void setTopStories(String topStories) {
        this.topStories = topStories;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    /**
     * Declaring SubList(Parcel) removes Java's implicit no-arg constructor, so this one keeps new
     * SubList() available, including to Gson.
     */
    public SubList() {
        // Empty constructor
    }

    /**
     * Android calls createFromParcel to rebuild a SubList and newArray to size arrays of them when
     * unparceling.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public SubList createFromParcel(Parcel in) {
            return new SubList(in);
        }

        @Override
        public SubList[] newArray(int size) {
            return new SubList[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    // Only name, key and baseAPI are carried through the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
        dest.writeString(baseAPI);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. Swapping two reads would silently
     * put key into name, and so on.
     */
    public SubList(Parcel in) {
        name = in.readString();
        key = in.readString();
        baseAPI = in.readString();
    }

}
