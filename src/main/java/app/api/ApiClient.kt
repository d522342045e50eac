package app.api

import com.belretra.android.kotlin.article_detail_page.view.ApiService

/** Article detail service provider under the name these callers import. */
object ApiClient {
    object RetrofitProvider {
        @JvmStatic
        fun getApiService(): ApiService = network.ApiClient.getApiService()
    }
}
