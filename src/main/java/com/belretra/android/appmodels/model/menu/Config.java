/*
 * Holds two strings from JSON, a path and a backup value, mapped by their annotated keys; missing
 * keys leave null and nothing here falls back from one to the other.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {

    @SerializedName("backup")
    @Expose
    private String backup;
    @SerializedName("path")
    @Expose
    private String path;

    public String getBackup() {
        return backup;
    }

    public String getPath() {
        return path;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
