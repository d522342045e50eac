package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * Same base-plus-relative endpoint shape as Photo and Search.
 */
public class Related {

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
