package galsalix

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.article.paging.InfinitePageSource
import com.belretra.android.appmodels.article.TelmeDexResponse
import com.belretra.android.appmodels.model.Item
import com.belretra.android.appmodels.newsletter.NewsLetterDetailModel
import com.belretra.android.kotlin.article_detail_page.view.ApiService
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.IOException

class InfiniteFlowViewModel : ViewModel() {

    private val detailLiveData = MutableLiveData<NewsLetterDetailModel>()

    fun getDetailLiveData(): LiveData<NewsLetterDetailModel> {
        return detailLiveData
    }


    /**
     * Returns null when the response has no body or the request fails (offline, timeout); the
     * request is bound to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    suspend fun fetchTelmeDexData(story: String,apiService: ApiService): TelmeDexResponse? {
        val response = viewModelScope.async {
            try { apiService.getTelmeDexData(story).body() } catch (e: IOException) { null }
        }
        return response.await()
    }

    @SuppressLint("SuspiciousIndentation")
    fun getArticleDetailFeed(url: String, apiService: ApiService) {
        viewModelScope.launch {
            val galsaLixResponse = async {
                try { apiService.getNewsApi(url) } catch (e: IOException) { null }
            }
            val body = galsaLixResponse.await()?.body()
            // The feed value is used as the path or URL for the second request, so the detail call
            // runs only after the first one completes.
            val feed =
                body?.newsletters?.getOrNull(0)?.latest_instance?.feed
            // Only the first newsletter's latest instance is used; a failed request, a missing body,
            // an empty list or a null or empty feed leaves detailLiveData unchanged, so observers
            // get no update.
            if (!feed.isNullOrEmpty()) {
                val feedResponse = async {
                    try { apiService.getNewsApiDetail(feed) } catch (e: IOException) { null }
                }
                // Set from viewModelScope, which runs on the main dispatcher, so setValue is
                // allowed here; a failed request or a response with no body posts nothing, as the
                // observer reads the posted model.
                feedResponse.await()?.body()?.let { detailLiveData.value = it }
            }
        }
    }

    fun getGalsaLixFlow(
        url: String,
        storyId: String,
        apiService: ApiService,
        apiServiceWithHeader: ApiService,
        singlePost: Boolean,
        getArticleList: List<String>
    ): Flow<PagingData<Item>> {
        // cachedIn keeps loaded pages across configuration changes; calling this again builds a
        // new Pager and a new cache rather than reusing the old one.
        return createArticlePager(url, storyId, apiService, apiServiceWithHeader, singlePost,getArticleList)
            .cachedIn(viewModelScope)
    }

    fun createArticlePager(
        url: String,
        storyId: String,
        apiService: ApiService,
        apiServiceWithHeader: ApiService,
        singlePost: Boolean,
        storyIds: List<String>
    ): Flow<PagingData<Item>> {
        // Page and initial load sizes are both 1, so each load fetches exactly one article, and
        // without placeholders the list grows only as items arrive.
        return Pager(
            config = PagingConfig(
                pageSize = 1,
                enablePlaceholders = false,
                initialLoadSize = 1
            ),
            pagingSourceFactory = {
                InfinitePageSource(url, storyId, apiService, apiServiceWithHeader,singlePost, storyIds)
            }
        ).flow
    }
}
