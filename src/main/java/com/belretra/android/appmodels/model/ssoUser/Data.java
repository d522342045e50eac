/*
 * Holds the profile record of a signed-in user as Gson reads it from a JSON object, with one field
 * per key named in its @SerializedName annotation. Gson fills the private fields directly by
 * reflection, so the getters and setters serve the app's own code and take no part in parsing. No
 * method checks or converts a value: each getter returns exactly what was parsed or last set. Any
 * key missing from the JSON leaves its field null. Instances share no state and are plain mutable
 * holders.
 */
package com.belretra.android.appmodels.model.ssoUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {


    @SerializedName("email_verify")
    @Expose
    private String emailVerify;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a string stays a String, a
     * number becomes a Double, an object becomes a LinkedTreeMap, and JSON null leaves null.
     * Callers must check the type before casting.
     */
    @SerializedName("user_dob")
    @Expose
    private Object userDob;
    @SerializedName("user_city")
    @Expose
    private String userCity;
    @SerializedName("user_country")
    @Expose
    private String userCountry;
    @SerializedName("user_location")
    @Expose
    private String userLocation;

    /**
     * The Java name differs from the JSON key country_abbreviation; the annotation, not the field
     * name, decides which key fills it.
     */
    @SerializedName("country_abbreviation")
    @Expose
    private String userCountryAbbr;
    @SerializedName("state_abbreviation")
    @Expose
    private String userStateAbbr;
    @SerializedName("user_created")
    @Expose
    private String userCreated;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("user_gender")
    @Expose
    private String userGender;
    @SerializedName("user_pic")
    @Expose
    private String userPic;
    @SerializedName("user_interest")
    @Expose
    private String userInterest;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("user_ip")
    @Expose
    private String userIp;
    @SerializedName("user_state")
    @Expose
    private String userState;
    @SerializedName("user_zip")
    @Expose
    private String userZip;
    @SerializedName("user_reg_channel")
    @Expose
    private String userRegChannel;
    @SerializedName("social_fb_id")
    @Expose
    private String socialFbId;
    @SerializedName("social_twitter_id")
    @Expose
    private String socialTwitterId;
    @SerializedName("social_g_id")
    @Expose
    private String socialGId;
    /**
     * Like userDob, this is Object-typed, so any JSON type may land here and its runtime class
     * depends on the payload.
     */
    @SerializedName("user_reg_platform")
    @Expose
    private Object userRegPlatform;
    @SerializedName("user_reg_ref")
    @Expose
    private String userRegRef;
    /**
     * Also Object-typed. A numeric id arrives as a Double, so 42 in the JSON reads back as 42.0
     * when turned into text.
     */
    @SerializedName("wp_user_id")
    @Expose
    private Object wpUserId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Object-typed like the fields above, so a JSON boolean arrives as Boolean and a number as
     * Double.
     */
    @SerializedName("user_rem_flag")
    @Expose
    private Object userRemFlag;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when the key is absent.
     * Unboxing it into a boolean without a null check throws NullPointerException.
     */
    @SerializedName("is_email_send")
    @Expose
    private Boolean isEmailSend;

    /**
     * Returns the same field as getIsEmailSend, so the two getters always agree.
     */
    public Boolean getEmailSend() {
        return isEmailSend;
    }

    public String getEmailVerify() {
        return emailVerify;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getIsEmailSend() {
        return isEmailSend;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSocialFbId() {
        return socialFbId;
    }

    public String getSocialGId() {
        return socialGId;
    }

    public String getSocialTwitterId() {
        return socialTwitterId;
    }

    public String getStatus() {
        return status;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getUserCountryAbbr() {
        return userCountryAbbr;
    }

    public String getUserCreated() {
        return userCreated;
    }

    /**
     * Returns the raw parsed value; see the field for the types it can hold.
     */
    public Object getUserDob() {
        return userDob;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInterest() {
        return userInterest;
    }

    public String getUserIp() {
        return userIp;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserRegChannel() {
        return userRegChannel;
    }

    public Object getUserRegPlatform() {
        return userRegPlatform;
    }

    public String getUserRegRef() {
        return userRegRef;
    }

    public Object getUserRemFlag() {
        return userRemFlag;
    }

    public String getUserState() {
        return userState;
    }

    public String getUserStateAbbr() {
        return userStateAbbr;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserZip() {
        return userZip;
    }

    public Object getWpUserId() {
        return wpUserId;
    }

    /**
     * Writes the same field as setIsEmailSend, so a call to either one is seen by both getters.
     */
    public void setEmailSend(Boolean emailSend) {
        isEmailSend = emailSend;
    }

    public void setEmailVerify(String emailVerify) {
        this.emailVerify = emailVerify;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsEmailSend(Boolean isEmailSend) {
        this.isEmailSend = isEmailSend;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSocialFbId(String socialFbId) {
        this.socialFbId = socialFbId;
    }

    public void setSocialGId(String socialGId) {
        this.socialGId = socialGId;
    }

    public void setSocialTwitterId(String socialTwitterId) {
        this.socialTwitterId = socialTwitterId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setUserCountryAbbr(String userCountryAbbr) {
        this.userCountryAbbr = userCountryAbbr;
    }

    public void setUserCreated(String userCreated) {
        this.userCreated = userCreated;
    }

    /**
     * Stores any object as given with no type check, so later readers of getUserDob must handle
     * whatever type was set.
     */
    public void setUserDob(Object userDob) {
        this.userDob = userDob;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInterest(String userInterest) {
        this.userInterest = userInterest;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserRegChannel(String userRegChannel) {
        this.userRegChannel = userRegChannel;
    }

    public void setUserRegPlatform(Object userRegPlatform) {
        this.userRegPlatform = userRegPlatform;
    }

    public void setUserRegRef(String userRegRef) {
        this.userRegRef = userRegRef;
    }

    /**
     * Accepts any object, including null, which then reads back from getUserRemFlag unchanged.
     */
    public void setUserRemFlag(Object userRemFlag) {
        this.userRemFlag = userRemFlag;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public void setUserStateAbbr(String userStateAbbr) {
        this.userStateAbbr = userStateAbbr;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserZip(String userZip) {
        this.userZip = userZip;
    }

    public void setWpUserId(Object wpUserId) {
        this.wpUserId = wpUserId;
    }
}
