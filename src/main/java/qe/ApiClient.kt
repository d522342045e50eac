package qe

import com.belretra.android.webapi.RetrofitClientInstance
import retrofit2.Retrofit

/** The content feed client ([RetrofitClientInstance]) under the name these callers import. */
object ApiClient {
    val retrofit: Retrofit
        get() = RetrofitClientInstance.getRetrofitInstance()

    @JvmStatic
    fun getRetrofitInstance(): Retrofit = RetrofitClientInstance.getRetrofitInstance()

    @JvmStatic
    fun getClient(): Retrofit = RetrofitClientInstance.getRetrofitInstance()
}
