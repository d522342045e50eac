/*
 * Passes the body of a successful language response, which may be null, to
 * ApiHelper.applyLanguageRoot; unsuccessful responses and failures change nothing.
 */
package app.ads

import com.belretra.android.appmodels.model.language.LanguageRoot

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LanguageCallback : Callback<LanguageRoot> {
    override fun onResponse(call: Call<LanguageRoot>, response: Response<LanguageRoot>) {
        if (response.isSuccessful) {
            ApiHelper.applyLanguageRoot(response.body())
        }
    }

    override fun onFailure(call: Call<LanguageRoot>, t: Throwable) {
        // Failures are ignored.
    }
}
