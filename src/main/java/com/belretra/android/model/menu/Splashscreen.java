/*
 * Holds the settings payload the app receives. Gson maps each JSON key named in @SerializedName
 * onto a field, and Realm stores the same object as a row. Most values are URLs, keys or flags
 * kept as plain text, and only is_media, forceUpdate and versioncode have a boolean or int type.
 * Callers reach the data only through the getter and setter pairs, which pass values through with
 * no checks or conversion.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Splashscreen extends RealmObject {
    @Expose
    @SerializedName("wvAccessKey")
    private String wvAccessKey;

    /**
     * When the JSON lacks this key, Gson keeps the Java default, so the value reads false rather
     * than failing.
     */
    @Expose
    @SerializedName("is_media")
    private boolean is_media;

    @Expose
    @SerializedName("api_version")
    private String api_version;

    @Expose
    @SerializedName("ap1")
    private String ap1;

    @Expose
    @SerializedName("ap2")
    private String ap2;

    @Expose
    @SerializedName("adsAndroid")
    private String adsAndroid;

    @Expose
    @SerializedName("hpap")
    private String hpap;

    @Expose
    @SerializedName("lpap")
    private String lpap;

    @Expose
    @SerializedName("privacypolicy")
    private String privacyPolicyUrl;

    @Expose
    @SerializedName("termscondition")
    private String termsAndConditionUrl;

    /**
     * An absent key leaves false here, which cannot be told apart from an explicit false in the
     * payload.
     */
    @Expose
    @SerializedName("forceupdate")
    private boolean forceUpdate;

    /**
     * An absent or JSON-null key leaves 0, because Gson skips null for primitive fields. A value
     * that is not a whole number, such as 1.5 or text, makes Gson throw while parsing the whole
     * object.
     */
    @Expose
    @SerializedName("versioncode")
    private int versioncode;

    @Expose
    @SerializedName("aboutUsURL")
    private String aboutUsURL;

    @Expose
    @SerializedName("ssoBaseUrl")
    private String ssoBaseUrl;

    @Expose
    @SerializedName("ssoRedirectUrl")
    private String ssoRedirectUrl;

    @Expose
    @SerializedName("ssoMyOrderURL")
    private String ssoMyOrderURL;

    @Expose
    @SerializedName("ssoSubscriptionURL")
    private String ssoSubscriptionURL;

    @Expose
    @SerializedName("ssoSocialRedirectUrl")
    private String ssoSocialRedirectUrl;

    @Expose
    @SerializedName("ssoGetToken")
    private String ssoGetToken;

    @Expose
    @SerializedName("uaAPIUrl")
    private String uaAPIUrl;

    @Expose
    @SerializedName("uaGeoIpUrl")
    private String uaGeoIpUrl;

    @Expose
    @SerializedName("epaperSDKBaseUrl")
    private String epaperSDKBaseUrl;

    @Expose
    @SerializedName("epaperAPIKey")
    private String epaperAPIKey;

    @Expose
    @SerializedName("epaperSummitBaseUrl")
    private String epaperSummitBaseUrl;

    /**
     * Unlike is_media, this flag is typed as String, so any check on it compares text and gets
     * null when the key is absent. The annotation order is swapped compared with the fields above,
     * which makes no difference to Gson.
     */
    @SerializedName("is_mepaper")
    @Expose
    private String is_mepaper;

    @SerializedName("notificationCenterUrl")
    @Expose
    private String notificationCenterUrl;

    /**
     * Also stored as text rather than a boolean, so whatever reads it decides which strings mean
     * enabled.
     */
    @SerializedName("notificationCenterEnableAos")
    @Expose
    private String notificationCenterEnableAos;

    @SerializedName("enableLiveTVAos")
    @Expose
    private String enableLiveTVAos;

    /**
     * Realm needs a public no-argument constructor to create instances, and Gson uses it as well.
     * Every field therefore starts at its Java default (null, false or 0) before any JSON values
     * are applied.
     */
    public Splashscreen() {
    }

    public String getWvAccessKey() {
        return wvAccessKey;
    }

    public void setWvAccessKey(String wvAccessKey) {
        this.wvAccessKey = wvAccessKey;
    }

    /**
     * The accessor names keep the underscore from the field. Gson binds by field, not by method,
     * so renaming these methods leaves the JSON mapping unchanged.
     */
    public boolean isIs_media() {
        return is_media;
    }

    public void setIs_media(boolean is_media) {
        this.is_media = is_media;
    }

    public String getApi_version() {
        return api_version;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public String getAp1() {
        return ap1;
    }

    public void setAp1(String ap1) {
        this.ap1 = ap1;
    }

    public String getAp2() {
        return ap2;
    }

    public void setAp2(String ap2) {
        this.ap2 = ap2;
    }

    public String getAdsAndroid() {
        return adsAndroid;
    }

    public void setAdsAndroid(String adsAndroid) {
        this.adsAndroid = adsAndroid;
    }

    public String getHpap() {
        return hpap;
    }

    public void setHpap(String hpap) {
        this.hpap = hpap;
    }

    public String getLpap() {
        return lpap;
    }

    public void setLpap(String lpap) {
        this.lpap = lpap;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    public void setTermsAndConditionUrl(String termsAndConditionUrl) {
        this.termsAndConditionUrl = termsAndConditionUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Returns 0 when the payload had no versioncode, so a comparison against an installed version
     * code sees the smallest value.
     */
    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getAboutUsURL() {
        return aboutUsURL;
    }

    public void setAboutUsURL(String aboutUsURL) {
        this.aboutUsURL = aboutUsURL;
    }

    public String getSsoBaseUrl() {
        return ssoBaseUrl;
    }

    public void setSsoBaseUrl(String ssoBaseUrl) {
        this.ssoBaseUrl = ssoBaseUrl;
    }

    public String getSsoRedirectUrl() {
        return ssoRedirectUrl;
    }

    public void setSsoRedirectUrl(String ssoRedirectUrl) {
        this.ssoRedirectUrl = ssoRedirectUrl;
    }

    public String getSsoMyOrderURL() {
        return ssoMyOrderURL;
    }

    public void setSsoMyOrderURL(String ssoMyOrderURL) {
        this.ssoMyOrderURL = ssoMyOrderURL;
    }

    public String getSsoSubscriptionURL() {
        return ssoSubscriptionURL;
    }

    public void setSsoSubscriptionURL(String ssoSubscriptionURL) {
        this.ssoSubscriptionURL = ssoSubscriptionURL;
    }

    public String getSsoSocialRedirectUrl() {
        return ssoSocialRedirectUrl;
    }

    public void setSsoSocialRedirectUrl(String ssoSocialRedirectUrl) {
        this.ssoSocialRedirectUrl = ssoSocialRedirectUrl;
    }

    public String getSsoGetToken() {
        return ssoGetToken;
    }

    public void setSsoGetToken(String ssoGetToken) {
        this.ssoGetToken = ssoGetToken;
    }

    public String getUaAPIUrl() {
        return uaAPIUrl;
    }

    public void setUaAPIUrl(String uaAPIUrl) {
        this.uaAPIUrl = uaAPIUrl;
    }

    public String getUaGeoIpUrl() {
        return uaGeoIpUrl;
    }

    public void setUaGeoIpUrl(String uaGeoIpUrl) {
        this.uaGeoIpUrl = uaGeoIpUrl;
    }

    public String getEpaperSDKBaseUrl() {
        return epaperSDKBaseUrl;
    }

    public void setEpaperSDKBaseUrl(String epaperSDKBaseUrl) {
        this.epaperSDKBaseUrl = epaperSDKBaseUrl;
    }

    public String getEpaperAPIKey() {
        return epaperAPIKey;
    }

    public void setEpaperAPIKey(String epaperAPIKey) {
        this.epaperAPIKey = epaperAPIKey;
    }

    public String getEpaperSummitBaseUrl() {
        return epaperSummitBaseUrl;
    }

    public void setEpaperSummitBaseUrl(String epaperSummitBaseUrl) {
        this.epaperSummitBaseUrl = epaperSummitBaseUrl;
    }

    /**
     * Returns the raw text, possibly null; nothing here turns it into a boolean.
     */
    public String getIs_mepaper() {
        return is_mepaper;
    }

    public void setIs_mepaper(String is_mepaper) {
        this.is_mepaper = is_mepaper;
    }

    public String getNotificationCenterUrl() {
        return notificationCenterUrl;
    }

    public void setNotificationCenterUrl(String notificationCenterUrl) {
        this.notificationCenterUrl = notificationCenterUrl;
    }

    /**
     * Returns the stored text unchanged; null means the key was missing from the JSON.
     */
    public String getNotificationCenterEnableAos() {
        return notificationCenterEnableAos;
    }

    public void setNotificationCenterEnableAos(String notificationCenterEnableAos) {
        this.notificationCenterEnableAos = notificationCenterEnableAos;
    }

    /**
     * Like the other text flags, the caller must handle null and decide which strings count as on.
     */
    public String getEnableLiveTVAos() {
        return enableLiveTVAos;
    }

    public void setEnableLiveTVAos(String enableLiveTVAos) {
        this.enableLiveTVAos = enableLiveTVAos;
    }
}
