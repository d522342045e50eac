package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * An endpoint is described as a base plus a relative part; how they are joined is left to the
 * caller.
 */
public class Photo {

    @c_2("baseAPI")
    @a_2
    private String baseAPI;

    @c_2("relativeAPI")
    @a_2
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
