/*
 * A Realm object and Gson target for one live-blog entry; its four strings are stored as sent.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One live-blog entry: its time line, heading, rendered HTML body and share markup (the fields
 * RealmController.Migration gives the LiveBlogItem class).
 */
public class LiveBlogItem extends RealmObject {

    @SerializedName("heading")
    @Expose
    private String heading;

    /**
     * HTML as sent; nothing here escapes or parses it.
     */
    @SerializedName("render")
    @Expose
    private String render;

    /**
     * Field and getter names keep the JSON snake_case, and Realm takes its column names from the
     * fields.
     */
    @SerializedName("time_markup")
    @Expose
    private String time_markup;

    /**
     * Share markup as raw text.
     */
    @SerializedName("socialshare")
    @Expose
    private String socialshare;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getRender() {
        return render;
    }

    public void setRender(String render) {
        this.render = render;
    }

    public String getTime_markup() {
        return time_markup;
    }

    public void setTime_markup(String time_markup) {
        this.time_markup = time_markup;
    }

    public String getSocialshare() {
        return socialshare;
    }

    public void setSocialshare(String socialshare) {
        this.socialshare = socialshare;
    }
}
