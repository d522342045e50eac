package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * App-wide settings parsed from the "Splashscreen" key. Most flags are strings, while forceupdate
 * and is_media are real booleans.
 */
public class Splashscreen {

    @c_2("api_version")
    @a_2
    private String api_version;

    /**
     * An int field defaults to 0 when its key is absent, so a missing version code reads as 0.
     */
    @c_2("versioncode")
    @a_2
    private int versioncode;

    /**
     * The JSON keys privacypolicy and termscondition map to fields with longer names; the
     * annotations must stay in step with the payload.
     */
    @c_2("privacypolicy")
    @a_2
    private String privacyPolicyUrl;

    @c_2("aboutUsURL")
    @a_2
    private String aboutUsURL;

    @c_2("termscondition")
    @a_2
    private String termsAndConditionUrl;

    @c_2("ssoRedirectUrl")
    @a_2
    private String ssoRedirectUrl;

    @c_2("ssoSocialRedirectUrl")
    @a_2
    private String ssoSocialRedirectUrl;

    @c_2("ssoBaseUrl")
    @a_2
    private String ssoBaseUrl;

    @c_2("ssoGetToken")
    @a_2
    private String ssoGetToken;

    @c_2("uaAPIUrl")
    @a_2
    private String uaAPIUrl;

    @c_2("uaGeoIpUrl")
    @a_2
    private String uaGeoIpUrl;

    @c_2("lpap")
    @a_2
    private String lpap;

    @c_2("hpap")
    @a_2
    private String hpap;

    @c_2("post_bookmarkUrl")
    @a_2
    private String post_bookmarkUrl;

    @c_2("get_bookmarkUrl")
    @a_2
    private String get_bookmarkUrl;

    @c_2("bookmark_migrate")
    @a_2
    private String bookmark_migrate;

    @c_2("adsAndroid")
    @a_2
    private String adsAndroid;

    @c_2("wvAccessKey")
    @a_2
    private String wvAccessKey;

    /**
     * Defaults to 0 if absent, with no way to tell that from a real 0.
     */
    @c_2("channelId")
    @a_2
    private int channelId;

    @c_2("enableLiveTVAos")
    @a_2
    private String enableLiveTVAos;

    @c_2("notificationCenterEnableAos")
    @a_2
    private String notificationCenterEnableAos;

    @c_2("notificationCenterUrl")
    @a_2
    private String notificationCenterUrl;

    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @c_2("forceupdate")
    @a_2
    private boolean forceUpdate;

    @c_2("ap1")
    @a_2
    private String ap1;

    @c_2("ap2")
    @a_2
    private String ap2;

    /**
     * Getter name is isIs_media because the field name already starts with is_.
     */
    @c_2("is_media")
    @a_2
    private boolean is_media;

    /**
     * Unlike is_media this flag is a string, so it is checked as text rather than as a boolean.
     */
    @c_2("is_mepaper")
    @a_2
    private String is_mepaper;


    @c_2("ssoSubscriptionURL")
    @a_2
    private String ssoSubscriptionURL;

    @c_2("epaperAPIKey")
    @a_2
    private String epaperAPIKey;

    @c_2("epaperSDKBaseUrl")
    @a_2
    private String epaperSDKBaseUrl;

    @c_2("epaperSummitBaseUrl")
    @a_2
    private String epaperSummitBaseUrl;

    @c_2("ssoMyOrderURL")
    @a_2
    private String ssoMyOrderURL;


    /**
     * The class has getters only, so these values are fixed once parsed.
     */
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
