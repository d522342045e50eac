/*
 * Describes one menu section that Gson parses and Realm stores. It carries a display name and key,
 * endpoint strings with backup variants, listing and webview strings, nested Highlight and Icon
 * objects, and a list of SubList entries. Gson fills each field from its serialized key, and Realm
 * keeps the nested objects and the list as linked records.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class Section extends RealmObject {
    @SerializedName("webview")
    @Expose
    private String webview;
    @SerializedName("highlight")
    @Expose
    private Highlight highlight = null;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;
    @SerializedName("topStories")
    @Expose
    private String topStories;
    /**
     * The JSON key contains a hyphen, which a Java identifier cannot hold, so SerializedName maps
     * it onto this camelCase field; backup-topStories below is handled the same way.
     */
    @SerializedName("backup-baseAPI")
    @Expose
    private String backupBaseAPI;
    @SerializedName("backup-topStories")
    @Expose
    private String backupTopStories;
    @SerializedName("listing")
    @Expose
    private String listing;
    @SerializedName("icon")
    @Expose
    private Icon icon;
    /**
     * Stays null when sub_list is absent from the JSON, so callers of getSubList must check for
     * null before iterating.
     */
    @SerializedName("sub_list")
    @Expose
    private RealmList<SubList> subList = null;

    public String getWebview() {
        return webview;
    }

    public void setWebview(String webview) {
        this.webview = webview;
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

    public String getTopStories() {
        return topStories;
    }

    public void setTopStories(String topStories) {
        this.topStories = topStories;
    }

    public String getBackupBaseAPI() {
        return backupBaseAPI;
    }

    public void setBackupBaseAPI(String backupBaseAPI) {
        this.backupBaseAPI = backupBaseAPI;
    }

    public String getBackupTopStories() {
        return backupTopStories;
    }

    public void setBackupTopStories(String backupTopStories) {
        this.backupTopStories = backupTopStories;
    }

    public String getListing() {
        return listing;
    }

    public void setListing(String listing) {
        this.listing = listing;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * Returns the RealmList typed as a plain List. Callers can read and iterate it, but replacing
     * it goes through setSubList, which accepts only a RealmList.
     */
    public List<SubList> getSubList() {
        return subList;
    }

    public void setSubList(RealmList<SubList> subList) {
        this.subList = subList;
    }

}
