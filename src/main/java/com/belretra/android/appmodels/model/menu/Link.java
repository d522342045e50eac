/*
 * A named menu link that Realm stores and Gson fills: a key, a link string, a display name and an
 * Icon. The public accessors delegate to the realmGet$/realmSet$ pair, so a managed proxy subclass
 * can redirect them to the database while an unmanaged object uses its own fields.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_belretra_android_appmodels_model_menu_LinkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Link extends RealmObject implements com_belretra_android_appmodels_model_menu_LinkRealmProxyInterface {

    /**
     * Icon is itself a RealmObject, so a saved Link refers to a stored Icon object rather than
     * holding copies of its strings.
     */
    @SerializedName("icon")
    @Expose
    private Icon icon;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Injects the Realm context only when the object is a proxy; objects built with new skip it.
     */
    public Link() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Icon getIcon() {
        return realmGet$icon();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getLink() {
        return realmGet$link();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setIcon(Icon icon) {
        realmSet$icon(icon);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public Icon realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$icon(Icon icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

}
