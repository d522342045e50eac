/*
 * Describes a highlight label with four strings, text, color, bgcolor and icon, which are mapped
 * from JSON keys of the same names and stored by Realm.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Highlight extends RealmObject {

    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Colours are stored as raw strings with no parsing or validation here, so a malformed value
     * only shows up where it is turned into a colour.
     */
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("bgcolor")
    @Expose
    private String bgcolor;
    @SerializedName("icon")
    @Expose
    private String icon;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
