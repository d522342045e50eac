/*
 * Stores two strings from JSON, path and backup, which Gson fills and Realm persists. Both are
 * plain values, with no link or check between them.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Config extends RealmObject {

    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("backup")
    @Expose
    private String backup;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

}
