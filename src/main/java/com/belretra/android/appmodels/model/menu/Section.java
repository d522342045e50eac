/*
 * One section of the menu JSON as Gson binds it: feed strings, a display name, an icon, a key, an
 * optional webview, a highlight and a list of SubList children. Menu entries nest two levels below
 * a section, from Section to SubList to TopMenuSubList, and each level is its own class. Some
 * fields have setters, but the backup strings, listing, topStories and subList change only through
 * parsing.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belretra.android.model.menu.Highlight;

import java.util.List;

public class Section {

    @SerializedName("backup-baseAPI")
    @Expose
    private String backupBaseAPI;

    @SerializedName("backup-topStories")
    @Expose
    private String backupTopStories;

    @SerializedName("baseAPI")
    @Expose
    private String baseAPI;

    @SerializedName("listing")
    @Expose
    private String listing;

    @SerializedName("topStories")
    @Expose
    private String topStories;

    /**
     * Null when "sub_list" is absent and empty when it is [], so a caller has to handle both
     * cases.
     */
    @SerializedName("sub_list")
    @Expose
    private List<SubList> subList = null;

    /**
     * Highlight comes from com.belretra.android.model.menu, outside this appmodels package.
     */
    @SerializedName("highlight")
    @Expose
    private Highlight highlight = null;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("icon")
    @Expose
    private Icon icon;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("webview")
    @Expose
    private String webview;

    public String getBackupBaseAPI() {
        return backupBaseAPI;
    }

    public String getBackupTopStories() {
        return backupTopStories;
    }

    public String getBaseAPI() {
        return baseAPI;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public Icon getIcon() {
        return icon;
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

    public List<SubList> getSubList() {
        return subList;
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

    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }
}
