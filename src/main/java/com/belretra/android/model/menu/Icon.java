/*
 * Holds two icon strings, white and black. Gson fills each one from the JSON key of the same name,
 * Realm stores them, and Link points to this object through its icon field.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Icon extends RealmObject {

    @SerializedName("white")
    @Expose
    private String white;
    @SerializedName("black")
    @Expose
    private String black;

    public String getWhite() {
        return white;
    }

    public void setWhite(String white) {
        this.white = white;
    }

    public String getBlack() {
        return black;
    }

    public void setBlack(String black) {
        this.black = black;
    }

}
