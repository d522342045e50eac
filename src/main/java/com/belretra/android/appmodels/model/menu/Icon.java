/*
 * Realm-persisted pair of icon image strings, white and black, which Gson can also fill from JSON.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_belretra_android_appmodels_model_menu_IconRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Icon extends RealmObject implements com_belretra_android_appmodels_model_menu_IconRealmProxyInterface {

    @SerializedName("white")
    @Expose
    private String white;
    @SerializedName("black")
    @Expose
    private String black;

    /**
     * When Realm creates this as a managed proxy subclass, its object context must be injected
     * before use; an instance built with new skips this step.
     */
    public Icon() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and setters go through the realmGet$/realmSet$ methods, so a managed proxy can
     * override them to read and write the database; on an unmanaged instance they touch the fields
     * directly.
     */
    public String getBlack() {
        return realmGet$black();
    }

    public String getWhite() {
        return realmGet$white();
    }

    public void setBlack(String black) {
        realmSet$black(black);
    }

    public void setWhite(String white) {
        realmSet$white(white);
    }

    @Override
    public String realmGet$black() {
        return black;
    }

    @Override
    public String realmGet$white() {
        return white;
    }

    @Override
    public void realmSet$black(String black) {
        this.black = black;
    }

    @Override
    public void realmSet$white(String white) {
        this.white = white;
    }

}
