package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * Pairs a base and a relative API string for video; nothing here joins them, so callers decide how
 * the two combine.
 */
public class Video {
    @a_2
    @c_2("baseAPI")
    private String baseAPI;
    @a_2
    @c_2("relativeAPI")
    private String relativeAPI;

  public String getBaseAPI() {
        return baseAPI;
    }

    public String getRelativeAPI() {
        return relativeAPI;
    }

    public void setBaseAPI(String baseAPI) {
        this.baseAPI = baseAPI;
    }

    public void setRelativeAPI(String relativeAPI) {
        this.relativeAPI = relativeAPI;
    }
}
