/*
 * Holds one page's record, with levels and clips kept as raw JSON objects that callers read
 * directly.
 */
package com.android.viewerlib.core;

import org.json.JSONArray;
import org.json.JSONObject;

/** SD page meta of one page: key, page number, image levels (chunks per zoom level) and clips. */
public class VolumePageMeta implements java.io.Serializable {
    public String key;
    /**
     * The page number is kept as a string, so callers must parse it before comparing pages as
     * numbers.
     */
    public String pagenum;
    public JSONObject levels;
    public JSONArray clips;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public JSONObject getLevels() {
        return levels;
    }

    public void setLevels(JSONObject levels) {
        this.levels = levels;
    }

    public JSONArray getClips() {
        return clips;
    }

    public void setClips(JSONArray clips) {
        this.clips = clips;
    }


}
