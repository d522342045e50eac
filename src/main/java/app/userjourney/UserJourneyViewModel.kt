/*
 * Loads the user journey model and exposes it, along with a loading flag, as LiveData. Creating
 * the ViewModel starts a Retrofit request to a URL read from shared preferences. Its callback
 * clears the loading flag and then publishes either the response body or null. Observers therefore
 * see null both when the call fails and when the HTTP response is not successful.
 */
package app.userjourney

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belretra.android.appmodels.userjourney.UserFlowModel
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.webapi.ApiInterface

import com.belretra.android.webapi.RetrofitClientInstance

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class UserJourneyViewModel : ViewModel() {

    private val userFlowData = MutableLiveData<UserFlowModel>()
    private val loadingData = MutableLiveData<Boolean>()
    val userFlow: LiveData<UserFlowModel>
        get() = userFlowData
    val loading: LiveData<Boolean>
        get() = loadingData
    private val retrofit: Retrofit = RetrofitClientInstance.getRetrofitInstance()
    private val apiService: ApiInterface = retrofit.create(ApiInterface::class.java)

    init {
        // The request starts when the ViewModel is created; observers that attach later still
        // receive the latest value held by the LiveData.
        fetchUserJourney()
    }

    fun fetchUserJourney() {
        // postValue lets this run from any thread, and the value is delivered on the main thread.
        loadingData.postValue(true)
        // The URL is read again on every call, so a changed preference takes effect on the next
        // fetch.
        val userJourneyUrl = SharedPrefManager.read("userJourneyApi", "")
        apiService.getUserJourneyResponse(userJourneyUrl).enqueue(object : Callback<UserFlowModel> {
            override fun onResponse(
                call: Call<UserFlowModel>,
                response: Response<UserFlowModel>
            ) {
                loadingData.postValue(false)
                if (response.isSuccessful) {
                    userFlowData.postValue(response.body())
                } else {
                    userFlowData.postValue(null)
                }
            }

            override fun onFailure(call: Call<UserFlowModel>, t: Throwable) {
                loadingData.postValue(false)
                userFlowData.postValue(null)
            }
        })
    }

}
