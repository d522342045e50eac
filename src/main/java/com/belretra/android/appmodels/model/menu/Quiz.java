package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * Quiz settings; the enable flag is text and the URL may be null when absent.
 */
public class Quiz {

    @c_2("isQuizEnable")
    @a_2
    private String isQuizEnable;

    @c_2("url")
    @a_2
    private String url;

    public String getIsQuizEnable() {
        return isQuizEnable;
    }

    public String getUrl() {
        return url;
    }

    public void setIsQuizEnable(String isQuizEnable) {
        this.isQuizEnable = isQuizEnable;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
