package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

import java.util.List;

/**
 * One section of the menu, with optional nested sub-lists, a highlight and an icon.
 */
public class Section {

    /**
     * The JSON keys contain a hyphen, so the annotation is the only thing tying them to these
     * fields.
     */
    @c_2("backup-baseAPI")
    @a_2
    private String backupBaseAPI;

    @c_2("backup-topStories")
    @a_2
    private String backupTopStories;

    @c_2("baseAPI")
    @a_2
    private String baseAPI;

    @c_2("listing")
    @a_2
    private String listing;

    @c_2("topStories")
    @a_2
    private String topStories;

    /**
     * Null when the section has no children; callers must check before iterating.
     */
    @c_2("sub_list")
    @a_2
    private List<SubList> subList = null;

    @c_2("highlight")
    @a_2
    private Highlight highlight = null;

    @c_2("name")
    @a_2
    private String name;

    @c_2("icon")
    @a_2
    private Icon icon;

    @c_2("key")
    @a_2
    private String key;

    @c_2("webview")
    @a_2
    private String webview;

    /**
     * Backup values can only be read; no setter is provided for them.
     */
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
