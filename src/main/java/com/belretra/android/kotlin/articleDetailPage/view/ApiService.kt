/*
 * Retrofit endpoints for the article detail screen, each taking a complete URL through @Url so
 * callers build every path and query string. The suspend calls return a Response whose success
 * status the caller must check.
 */
package com.belretra.android.kotlin.articleDetailPage.view

import com.belretra.android.kotlin.articleDetailPage.model.TelmeDexResponse
import com.belretra.android.kotlin.articleDetailPage.model.ArticleRoot
import com.belretra.android.kotlin.electionModel.StateData
import com.belretra.android.model.LiveBlogRoot
import com.belretra.android.newsletter.model.NewsLetterDetailModel
import com.belretra.android.newsletter.model.NewsLetterModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {
    @GET
    suspend fun getSinglePostArticle(
        @Url uri: String,
    ): Response<ArticleRoot>

    @GET
    suspend fun getLiveBlogData(
        @Url uri: String,
    ): Response<LiveBlogRoot>

    @GET
    suspend fun getTelmeDexData(
        @Url uri: String,
    ): Response<TelmeDexResponse>

    @GET
    suspend fun getNewsApi(
        @Url uri: String,
    ): Response<NewsLetterModel>

    @GET
    suspend fun getNewsApiDetail(
        @Url uri: String,
    ): Response<NewsLetterDetailModel>

    /**
     * Unlike the others this is not suspending, so the returned Call does nothing until it is
     * executed or enqueued.
     */
    @GET
    fun getElectionResults(@Url uri: String?): Call<Map<String?, StateData?>>
}
