/*
 * Declares the Retrofit endpoints for sign-on and related services: password and social login,
 * registration, OTP, profile and password updates, logout, plus several full-URL GETs and
 * JSON-body POSTs. Form-encoded methods send each argument as a named form field. Relative paths
 * resolve against the base URL of the Retrofit instance that creates the proxy, while @Url methods
 * take the whole address from the caller. Most calls return a raw JsonElement that callers parse
 * themselves, and the three body-based POSTs return an unparsed ResponseBody.
 */
package com.belretra.android.ssoClient;

import com.belretra.android.appmodels.article.TelmeDexTrackingModel;
import com.belretra.android.appmodels.model.imply.UaMobRequestModel;
import com.belretra.android.appmodels.model.language.LanguageRoot;
import com.belretra.android.appmodels.model.newsLatter.SubscribeRequest;

import com.google.gson.JsonElement;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface SsoApiInterface {

    /**
     * Password sign-in sends both a plain and an encoded password field; like the social login,
     * the registrations and logout, it also carries the inbound and outbound URLs and the user
     * agent.
     */
    @FormUrlEncoded
    @POST("login")
    Call<JsonElement> loginWithEmail(
            @Field("user_email") String email,
            @Field("user_password") String pass,
            @Field("p_user_password") String encodedPass,
            @Field("loginwith") String loginwith,
            @Field("user_reg_channel") String channel,
            @Field("user_fingerprint") String fingerPrint,
            @Field("inboundurl") String inboundurl,
            @Field("outboundurl") String outboundurl,
            @Field("user_agent") String userAgent
    );

    /**
     * The caller's action_type string goes into the form as it is, beside the mobile number.
     */
    @FormUrlEncoded
    @POST("otp")
    Call<JsonElement> generateOtp(
            @Field("user_mobile") String mobile,
            @Field("action_type") String actionType);

    @GET
    Call<JsonElement> verifyOtp(@Url String url);

    /**
     * updateProfileMobile, updateProfileEmail and both updateProfile overloads all PUT to the same
     * user path, so the server can tell them apart only by which fields arrive.
     */
    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfileMobile(
            @Field("loginwith") String loginwith,
            @Field("user_fingerprint") String fingerPrint,
            @Field("user_phone") String mobileNumber);

    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfileEmail(
            @Field("loginwith") String loginwith,
            @Field("user_fingerprint") String fingerPrint,
            @Field("user_email") String email);

    /**
     * Takes no arguments, so whatever identifies the user is not part of this declaration.
     */
    @GET("user")
    Call<JsonElement> checkLogin();

    /**
     * Java chooses between this overload and the address one by argument count: six strings here,
     * seven there.
     */
    @PUT("user")
    @FormUrlEncoded
    Call<JsonElement> updateProfile(
            @Field("loginwith") String loginwith,
            @Field("user_fingerprint") String fingerPrint,
            @Field("first_name") String firstName,
            @Field("last_name") String lastName,
            @Field("user_gender") String gender,
            @Field("user_dob") String dob
    );

    @FormUrlEncoded
    @PUT("user")
    Call<JsonElement> updateProfile(
            @Field("loginwith") String loginwith,
            @Field("user_fingerprint") String fingerPrint,
            @Field("user_country") String country,
            @Field("user_state") String state,
            @Field("user_city") String city,
            @Field("user_zip") String zip,
            @Field("user_location") String loction
    );

    /**
     * updatePassword and forgotPassword share the password path; the change form sends the current
     * password, while the reset form sends a mobile number, resetwith and action_type instead.
     */
    @FormUrlEncoded
    @POST("password")
    Call<JsonElement> updatePassword(
            @Field("loginwith") String loginwith,
            @Field("current_password") String oldPassword,
            @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("password")
    Call<JsonElement> forgotPassword(@Field("loginwith") String loginwith,
                                     @Field("user_mobile") String mobileNumber,
                                     @Field("new_password") String newPassword,
                                     @Field("resetwith") String reset_with,
                                     @Field("action_type") String action_type);

    /**
     * Social login still sends a password field, next to the social id and token.
     */
    @FormUrlEncoded
    @POST("login")
    Call<JsonElement> loginSocial(
            @Field("user_fingerprint") String fingerPrint,
            @Field("user_email") String email,
            @Field("user_password") String password,
            @Field("loginwith") String loginwith,
            @Field("user_reg_channel") String channel,
            @Field("social_id") String social_ID,
            @Field("social_token") String social_token,
            @Field("inboundurl") String inboundurl,
            @Field("outboundurl") String outboundurl,
            @Field("user_agent") String userAgent
    );

    /**
     * Takes the same fields as loginSocial but POSTs them to user, and puts the channel first.
     * Every argument is a String, so a swapped position still compiles and callers must match by
     * position.
     */
    @FormUrlEncoded
    @POST("user")
    Call<JsonElement> socialRegister(
            @Field("user_reg_channel") String channel,
            @Field("user_fingerprint") String fingerPrint,
            @Field("user_email") String email,
            @Field("user_password") String password,
            @Field("loginwith") String loginwith,
            @Field("social_id") String social_ID,
            @Field("social_token") String social_token,
            @Field("inboundurl") String inboundurl,
            @Field("outboundurl") String outboundurl,
            @Field("user_agent") String userAgent
    );

    /**
     * The caller supplies the complete URL.
     */
    @GET
    Call<JsonElement> getUserId(@Url String url);

    /**
     * Email registration on the same user path as socialRegister, without social id or token.
     */
    @FormUrlEncoded
    @POST("user")
    Call<JsonElement> createUser(
            @Field("user_fingerprint") String fingerPrint,
            @Field("user_email") String email,
            @Field("user_password") String password,
            @Field("loginwith") String loginwith,
            @Field("user_reg_channel") String channel,
            @Field("inboundurl") String inboundurl,
            @Field("outboundurl") String outboundurl,
            @Field("user_agent") String userAgent
    );

    @FormUrlEncoded
    @POST("logout")
    Call<JsonElement> logoutUser(
            @Field("user_fingerprint") String fingerPrint,
            @Field("loginwith") String loginwith,
            @Field("logmethod") String logmethod,
            @Field("inboundurl") String inboundurl,
            @Field("outboundurl") String outboundurl,
            @Field("user_agent") String userAgent
    );

    @GET
    Call<JsonElement> checkSubscription(@Url String url);

    /**
     * Despite the parameter name, the value is used as the complete request URL.
     */
    @GET
    Call<JsonElement> getGenMobApi(@Url String userId);

    @GET
    Call<LanguageRoot> getLanguage(@Url String url);

    /**
     * These three send a serialized object as the request body, not form fields, so the creating
     * Retrofit instance's converter decides the wire format; with a ResponseBody return, the
     * caller must read and close the stream.
     */
    @POST("api/subscription/")
    Call<ResponseBody> subscribeNewsletter(@Body SubscribeRequest subscribeRequest);
    @POST("capture/v2/uamob")
    Call<ResponseBody> getUaMobApi(@Body UaMobRequestModel requestModel);
    @POST("capture/event/")
    Call<ResponseBody> getTelmeDexTrackingApi(@Body TelmeDexTrackingModel requestModel);

}
