/*
 * Describes one entry of the Links list in MenuRoot: a name, a key, a link string and a nested
 * Icon. Gson fills each field from the JSON key of the same name, and Realm saves them.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Link extends RealmObject {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Held as a Realm link to a separate Icon object, so it stays null when the JSON has no icon
     * key.
     */
    @SerializedName("icon")
    @Expose
    private Icon icon;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

}
