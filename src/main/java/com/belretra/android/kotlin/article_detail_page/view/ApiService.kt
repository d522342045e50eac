/*
 * Retrofit endpoint definitions for article, newsletter, live-blog, election, bookmark and
 * interest data. Each method takes its full address at call time through @Url, so one service can
 * reach any host. The suspend methods return a Response inside a coroutine, so HTTP error codes
 * come back as a Response rather than as an exception. The other methods return a Call that the
 * caller must execute or enqueue itself. Bookmark calls send Authorization and Origin headers,
 * while the interest and widget calls send Origin and API-KEY instead.
 */
package com.belretra.android.kotlin.article_detail_page.view

import com.belretra.android.appmodels.article.TelmeDexResponse
import com.belretra.android.appmodels.article.ArticleRoot
import com.belretra.android.appmodels.bookmarkmodels.Bookmark
import com.belretra.android.appmodels.bookmarkmodels.MigrateBookmarkRequest
import com.belretra.android.appmodels.bookmarkmodels.RemoveBookmarkRequest
import com.belretra.android.appmodels.bookmarkmodels.SaveBookmarkRequest
import com.belretra.android.appmodels.electionModel.StateData
import com.belretra.android.appmodels.model.LiveBlogRoot
import com.belretra.android.appmodels.model.cfuWidget.CfuWidgetResponse
import com.belretra.android.appmodels.model.cfuWidget.InterestFetchRequest
import com.belretra.android.appmodels.model.cfuWidget.InterestFetchResponse
import com.belretra.android.appmodels.model.cfuWidget.InterestSaveRequest
import com.belretra.android.appmodels.model.cfuWidget.InterestSaveResponse
import com.belretra.android.appmodels.newsletter.NewsLetterDetailModel
import com.belretra.android.appmodels.newsletter.NewsLetterModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ApiService {
    @GET
    suspend fun getTelmeDexData(@Url url: String): Response<TelmeDexResponse>

    @GET
    suspend fun getNewsApi(
        @Url url: String
    ): Response<NewsLetterModel>
    @GET
    suspend fun getNewsApiDetail(
        @Url url: String
    ): Response<NewsLetterDetailModel>

    @GET
    suspend fun getSinglePostArticle(
        @Url url: String
    ): Response<ArticleRoot>

    @GET
    suspend fun getLiveBlogData(
        @Url url: String
    ): Response<LiveBlogRoot>

    /**
     * The body is read as a map from string keys to StateData, so the JSON top level must be an
     * object rather than an array.
     */
    @GET
    fun getElectionResults(@Url url: String): Call<Map<String, StateData>>


    /**
     * The response is returned as a raw ResponseBody, so nothing is parsed, and the caller must
     * read or close the body itself.
     */
    @POST
    fun saveBookmark(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("Origin") origin: String,
        @Body request: SaveBookmarkRequest
    ): Call<ResponseBody>

    @GET
    fun getBookmark(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("Origin") origin: String
    ): Call<List<Bookmark>>

    /**
     * Removal is sent as a PUT carrying a request body, not as a DELETE.
     */
    @PUT
     fun removeBookmark(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("Origin") origin: String,
        @Body request:RemoveBookmarkRequest
    ): Call<ResponseBody>


    /**
     * This call and the two interest calls below take an API-KEY header in place of the
     * Authorization token that the bookmark calls use.
     */
    @GET
    fun getUserCfu(
        @Url url: String,
        @Header("Origin") origin: String,
        @Header("API-KEY") apiKey: String
    ): Call<CfuWidgetResponse>

    @POST
    fun fetchUserInterest(
        @Url url: String,
        @Header("Origin") origin: String,
        @Header("API-KEY") apiKey: String,
        @Body body: InterestFetchRequest
    ): Call<InterestFetchResponse>

    @POST
    fun saveUserInterest(
        @Url url: String,
        @Header("Origin") origin: String,
        @Header("API-KEY") apiKey: String,
        @Body body: InterestSaveRequest
    ): Call<InterestSaveResponse>


    /**
     * This call takes the same Authorization and Origin headers as the other bookmark calls, and
     * it likewise returns an unparsed ResponseBody.
     */
    @POST
    fun migrateBookmark(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("Origin") origin: String,
        @Body request : MigrateBookmarkRequest
    ): Call<ResponseBody>

}
