package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * Newsletter settings. Enable flags are strings, not booleans, so callers decide which text counts
 * as on.
 */
public class Newsletter {
    @c_2("isNewsLetterEnable")
    @a_2
    private String isNewsLetterEnable;

    @c_2("newsLetterApi")
    @a_2
    private String newsLetterApi;

    /**
     * This flag and the two URLs below it apply to the logged-in daily newsletter, separate from
     * the general flag above.
     */
    @c_2("loginDailyNewsletterEnable")
    @a_2
    private String loginDailyNewsletterEnable;

    @c_2("loginSubscribeDailyNewsletterUrl")
    @a_2
    private String loginSubscribeDailyNewsletterUrl;

    @c_2("loginDailyNewsletterSourceUrl")
    @a_2
    private String loginDailyNewsletterSourceUrl;

    /**
     * Returns the raw string, which is null when the key is absent.
     */
    public String getIsNewsLetterEnable() {
        return isNewsLetterEnable;
    }

    public String getLoginDailyNewsletterEnable() {
        return loginDailyNewsletterEnable;
    }

    public String getLoginDailyNewsletterSourceUrl() {
        return loginDailyNewsletterSourceUrl;
    }

    public String getLoginSubscribeDailyNewsletterUrl() {
        return loginSubscribeDailyNewsletterUrl;
    }

    public String getNewsLetterApi() {
        return newsLetterApi;
    }

    public void setIsNewsLetterEnable(String isNewsLetterEnable) {
        this.isNewsLetterEnable = isNewsLetterEnable;
    }

    public void setLoginDailyNewsletterEnable(String loginDailyNewsletterEnable) {
        this.loginDailyNewsletterEnable = loginDailyNewsletterEnable;
    }

    public void setLoginDailyNewsletterSourceUrl(String loginDailyNewsletterSourceUrl) {
        this.loginDailyNewsletterSourceUrl = loginDailyNewsletterSourceUrl;
    }

    public void setLoginSubscribeDailyNewsletterUrl(String loginSubscribeDailyNewsletterUrl) {
        this.loginSubscribeDailyNewsletterUrl = loginSubscribeDailyNewsletterUrl;
    }

    public void setNewsLetterApi(String newsLetterApi) {
        this.newsLetterApi = newsLetterApi;
    }
}
