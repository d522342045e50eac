/*
 * Groups the newsletter settings read from the Newsletter key of MenuRoot: an API string, two
 * enable flags and two login URL strings, each mapped by Gson from its own key and saved by Realm.
 * The class does no parsing or validation, so each value reaches callers exactly as the JSON gave
 * it, or null when the key is absent.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Newsletter extends RealmObject {

    @SerializedName("newsLetterApi")
    @Expose
    private String newsLetterApi;
    /**
     * The enable flags are strings, not booleans, so any on or off check happens where a caller
     * compares the text.
     */
    @SerializedName("isNewsLetterEnable")
    @Expose
    private String isNewsLetterEnable;
    @SerializedName("loginDailyNewsletterEnable")
    @Expose
    private String loginDailyNewsletterEnable;
    /**
     * The two login URL fields are separate strings, and nothing in this class ties them to
     * loginDailyNewsletterEnable.
     */
    @SerializedName("loginSubscribeDailyNewsletterUrl")
    @Expose
    private String loginSubscribeDailyNewsletterUrl;
    @SerializedName("loginDailyNewsletterSourceUrl")
    @Expose
    private String loginDailyNewsletterSourceUrl;

    public String getNewsLetterApi() {
        return newsLetterApi;
    }

    public void setNewsLetterApi(String newsLetterApi) {
        this.newsLetterApi = newsLetterApi;
    }

    public String getIsNewsLetterEnable() {
        return isNewsLetterEnable;
    }

    public void setIsNewsLetterEnable(String isNewsLetterEnable) {
        this.isNewsLetterEnable = isNewsLetterEnable;
    }

    public String getLoginDailyNewsletterEnable() {
        return loginDailyNewsletterEnable;
    }

    public void setLoginDailyNewsletterEnable(String loginDailyNewsletterEnable) {
        this.loginDailyNewsletterEnable = loginDailyNewsletterEnable;
    }

    public String getLoginSubscribeDailyNewsletterUrl() {
        return loginSubscribeDailyNewsletterUrl;
    }

    public void setLoginSubscribeDailyNewsletterUrl(String loginSubscribeDailyNewsletterUrl) {
        this.loginSubscribeDailyNewsletterUrl = loginSubscribeDailyNewsletterUrl;
    }

    public String getLoginDailyNewsletterSourceUrl() {
        return loginDailyNewsletterSourceUrl;
    }

    public void setLoginDailyNewsletterSourceUrl(String loginDailyNewsletterSourceUrl) {
        this.loginDailyNewsletterSourceUrl = loginDailyNewsletterSourceUrl;
    }

}
