/*
 * Declares remote GET endpoints as a Retrofit service; Retrofit builds the implementation, and
 * each method returns a Call that sends nothing until it is executed or enqueued, with the body
 * converted to the declared type. Every method except getMenu takes its whole address through
 * @Url, so callers pass the feed address, and the base URL matters only when that value is
 * relative.
 */
package com.belretra.android.webapi;

import com.belretra.android.appmodels.audio.audiorootdata.AudioRoot;
import com.belretra.android.appmodels.audio.viewall.AudioViewAllData;
import com.belretra.android.appmodels.cricket.CricketHomeResponseModel;
import com.belretra.android.appmodels.model.AdsItemHome;
import com.belretra.android.appmodels.model.HomeRoot;
import com.belretra.android.appmodels.model.LiveBlogRoot;
import com.belretra.android.appmodels.model.articleList.ArticleRoot;
import com.belretra.android.appmodels.model.astromodel.AstroPageResponse;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.notification.NotificationResponse;
import com.belretra.android.appmodels.model.photo.PhotoDetailRoot;
import com.belretra.android.appmodels.model.singlePodcst.SinglePadCastRoot;
import com.belretra.android.appmodels.model.videodetailmodel.VideoRoot;
import com.belretra.android.appmodels.model.webStories.WebStoriesRoot;
import com.belretra.android.appmodels.userjourney.UserFlowModel;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * The match feed is read as a generic JSON tree (JsonObject) rather than a fixed model class.
     */
    @GET
    Call<JsonObject> getMatchDetailData(@Url String feedurl);

    @GET
    Call<HomeRoot> getHomeFeed(@Url String url);

    @GET
    Call<AdsItemHome> getAdsFeed(@Url String url);

   @GET
       Call<ArticleRoot> getArticleList(@Url String url);

    /**
     * The only fixed path in the interface: the leading slash makes it resolve from the host root
     * of the base URL, dropping any path the base URL carries.
     */
    @GET("/app-feed-2018/ls/live/v2.0.1/menu.json")
    Call<MenuRoot> getMenu();

    @GET
    Call<AudioRoot> getAudioResponse(@Url String url);


    @GET
    Call<AudioViewAllData> getAudioAllShows(@Url String url);


    @GET
    Call<AudioRoot> getAudioPodcast(@Url String url);


    @GET
    Call<SinglePadCastRoot> getSinglePadCastItem(@Url String url);

    @GET
    Call<WebStoriesRoot> getWebStoriesList(@Url String url);


    @GET
    Call<VideoRoot> getVideoArticleList(@Url String url);


    @GET
    Call<AstroPageResponse> getAstroResponse(@Url String url);

    @GET
    Call<UserFlowModel> getUserJourneyResponse(@Url String url);

    @GET
    Call<PhotoDetailRoot> getPhotoDetail (@Url String url);

    @GET
    Call<NotificationResponse> getNotificationData (@Url String url);



    @GET
    Call<CricketHomeResponseModel> getCricketData (@Url String url);


    @GET
    Call<LiveBlogRoot> getLiveBlogData (@Url String url);



}
