/*
 * Newsletter settings that Gson reads from the menu JSON: an enable flag, the newsletter API, and
 * a separate flag plus two URLs for the daily newsletter at login. Every value is kept as a
 * string, including the flags, so callers decide what counts as enabled. Absent keys stay null.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Newsletter {
    /**
     * Gson accepts a JSON string, number or boolean here and stores its text, so the flag has to
     * be compared as text.
     */
    @SerializedName("isNewsLetterEnable")
    @Expose
    private String isNewsLetterEnable;

    @SerializedName("newsLetterApi")
    @Expose
    private String newsLetterApi;

    /**
     * Separate from isNewsLetterEnable; each of the two flags is read through its own getter.
     */
    @SerializedName("loginDailyNewsletterEnable")
    @Expose
    private String loginDailyNewsletterEnable;

    @SerializedName("loginSubscribeDailyNewsletterUrl")
    @Expose
    private String loginSubscribeDailyNewsletterUrl;

    @SerializedName("loginDailyNewsletterSourceUrl")
    @Expose
    private String loginDailyNewsletterSourceUrl;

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
