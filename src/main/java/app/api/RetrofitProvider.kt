package app.api

import com.belretra.android.webapi.RetrofitClientInstance
import retrofit2.Retrofit

/** The content feed client ([RetrofitClientInstance]) under the name these callers import. */
object RetrofitProvider {
    fun getRetrofit(): Retrofit = RetrofitClientInstance.getRetrofitInstance()
}
