/*
 * App-wide startup settings that Gson reads from the Splashscreen object of the menu JSON. They
 * cover API and version values, legal and about URLs, SSO endpoints, bookmark URLs, ad and webview
 * keys, feature flags and e-paper settings. The class has only getters, so once it is parsed its
 * values change only if Gson fills it again. A missing string key leaves null, a missing int
 * leaves 0 and a missing boolean leaves false, so a caller cannot tell an absent forceupdate from
 * false.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Splashscreen {

    @SerializedName("api_version")
    @Expose
    private String api_version;

    /**
     * An int, unlike api_version, which is a string. If this value is text that is not a number,
     * Gson fails the whole parse with a JsonSyntaxException.
     */
    @SerializedName("versioncode")
    @Expose
    private int versioncode;

    /**
     * The field name differs from its JSON key "privacypolicy". The same holds for
     * termsAndConditionUrl and forceUpdate, so search by key when tracing config values.
     */
    @SerializedName("privacypolicy")
    @Expose
    private String privacyPolicyUrl;

    @SerializedName("aboutUsURL")
    @Expose
    private String aboutUsURL;

    @SerializedName("termscondition")
    @Expose
    private String termsAndConditionUrl;

    @SerializedName("ssoRedirectUrl")
    @Expose
    private String ssoRedirectUrl;

    @SerializedName("ssoSocialRedirectUrl")
    @Expose
    private String ssoSocialRedirectUrl;

    @SerializedName("ssoBaseUrl")
    @Expose
    private String ssoBaseUrl;

    @SerializedName("ssoGetToken")
    @Expose
    private String ssoGetToken;

    @SerializedName("uaAPIUrl")
    @Expose
    private String uaAPIUrl;

    @SerializedName("uaGeoIpUrl")
    @Expose
    private String uaGeoIpUrl;

    /**
     * lpap, hpap, ap1 and ap2 are stored and returned unchanged, with no processing here.
     */
    @SerializedName("lpap")
    @Expose
    private String lpap;

    @SerializedName("hpap")
    @Expose
    private String hpap;

    @SerializedName("post_bookmarkUrl")
    @Expose
    private String post_bookmarkUrl;

    @SerializedName("get_bookmarkUrl")
    @Expose
    private String get_bookmarkUrl;

    @SerializedName("bookmark_migrate")
    @Expose
    private String bookmark_migrate;

    @SerializedName("adsAndroid")
    @Expose
    private String adsAndroid;

    /**
     * Key values such as this one and epaperAPIKey arrive in the downloaded JSON and are held in
     * memory as plain strings.
     */
    @SerializedName("wvAccessKey")
    @Expose
    private String wvAccessKey;

    @SerializedName("channelId")
    @Expose
    private int channelId;

    /**
     * Flags such as this one and notificationCenterEnableAos are strings, not booleans, so their
     * meaning depends on how callers compare the text.
     */
    @SerializedName("enableLiveTVAos")
    @Expose
    private String enableLiveTVAos;

    @SerializedName("notificationCenterEnableAos")
    @Expose
    private String notificationCenterEnableAos;

    @SerializedName("notificationCenterUrl")
    @Expose
    private String notificationCenterUrl;

    /**
     * Unlike the string flags in this class, this field and is_media are real booleans. They are
     * read through isForceUpdate and isIs_media rather than compared as text.
     */
    @SerializedName("forceupdate")
    @Expose
    private boolean forceUpdate;

    @SerializedName("ap1")
    @Expose
    private String ap1;

    @SerializedName("ap2")
    @Expose
    private String ap2;

    @SerializedName("is_media")
    @Expose
    private boolean is_media;

    /**
     * Despite its is_ prefix, is_mepaper is a string.
     */
    @SerializedName("is_mepaper")
    @Expose
    private String is_mepaper;


    @SerializedName("ssoSubscriptionURL")
    @Expose
    private String ssoSubscriptionURL;

    @SerializedName("epaperAPIKey")
    @Expose
    private String epaperAPIKey;

    @SerializedName("epaperSDKBaseUrl")
    @Expose
    private String epaperSDKBaseUrl;

    @SerializedName("epaperSummitBaseUrl")
    @Expose
    private String epaperSummitBaseUrl;

    @SerializedName("ssoMyOrderURL")
    @Expose
    private String ssoMyOrderURL;


    public String getAboutUsURL() {
        return aboutUsURL;
    }

    public String getAdsAndroid() {
        return adsAndroid;
    }

    public String getAp1() {
        return ap1;
    }

    public String getAp2() {
        return ap2;
    }

    public String getApi_version() {
        return api_version;
    }

    public String getBookmark_migrate() {
        return bookmark_migrate;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getEnableLiveTVAos() {
        return enableLiveTVAos;
    }

    public String getEpaperAPIKey() {
        return epaperAPIKey;
    }

    public String getEpaperSDKBaseUrl() {
        return epaperSDKBaseUrl;
    }

    public String getEpaperSummitBaseUrl() {
        return epaperSummitBaseUrl;
    }

    public String getGet_bookmarkUrl() {
        return get_bookmarkUrl;
    }

    public String getHpap() {
        return hpap;
    }

    public String getIs_mepaper() {
        return is_mepaper;
    }

    public String getLpap() {
        return lpap;
    }

    public String getNotificationCenterEnableAos() {
        return notificationCenterEnableAos;
    }

    public String getNotificationCenterUrl() {
        return notificationCenterUrl;
    }

    public String getPost_bookmarkUrl() {
        return post_bookmarkUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getSsoBaseUrl() {
        return ssoBaseUrl;
    }

    public String getSsoGetToken() {
        return ssoGetToken;
    }

    public String getSsoMyOrderURL() {
        return ssoMyOrderURL;
    }

    public String getSsoRedirectUrl() {
        return ssoRedirectUrl;
    }

    public String getSsoSocialRedirectUrl() {
        return ssoSocialRedirectUrl;
    }

    public String getSsoSubscriptionURL() {
        return ssoSubscriptionURL;
    }

    public String getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    public String getUaAPIUrl() {
        return uaAPIUrl;
    }

    public String getUaGeoIpUrl() {
        return uaGeoIpUrl;
    }

    public String getWvAccessKey() {
        return wvAccessKey;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isIs_media() {
        return is_media;
    }

    public int getVersioncode() {
        return versioncode;
    }
}
