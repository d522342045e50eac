package app.network

import com.belretra.android.kotlin.article_detail_page.view.ApiService
import com.belretra.android.webapi.RetrofitClientInstance

/** Article detail services: the plain one and one sent with the app's User-Agent header. */
object RetrofitProvider {
    @JvmStatic
    fun apiService(): ApiService = network.ApiClient.getApiService()

    @JvmStatic
    fun secondaryApiService(): ApiService =
        RetrofitClientInstance.getRetrofitInstance().create(ApiService::class.java)
}
