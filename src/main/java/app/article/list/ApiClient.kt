/*
 * Lazily builds one Retrofit ApiService with a Gson converter on first use, then returns that same
 * instance on every getApiService call.
 */
package app.article.list

import com.belretra.android.kotlin.article_detail_page.view.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val apiService = lazy {
        Retrofit.Builder()
            .baseUrl(com.belretra.android.webapi.ApiBase.url("https://api.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getApiService(): ApiService {
        return apiService.value
    }
}
