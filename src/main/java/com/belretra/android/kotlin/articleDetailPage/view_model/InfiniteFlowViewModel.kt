/*
 * Feeds an article detail page through two paths: a paged flow of items from InfinitePageSource,
 * and a two-step fetch whose result reaches observers through LiveData. getData exposes the pager
 * flow cached in the view model's scope, while getArticleDetailFeed first loads the newsletter
 * list, then loads details from the first newsletter's feed URL.
 */
package com.belretra.android.kotlin.articleDetailPage.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.belretra.android.kotlin.articleDetailPage.view.ApiService
import com.belretra.android.kotlin.articleDetailPage.view.InfinitePageSource
import com.belretra.android.model.Item
import com.belretra.android.newsletter.model.NewsLetterDetailModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class InfiniteFlowViewModel : ViewModel() {
    private val _articleDetailFeedLiveData = MutableLiveData<NewsLetterDetailModel>()
    val articleDetailFeedLiveData: LiveData<NewsLetterDetailModel>
            get() = _articleDetailFeedLiveData

    /**
     * cachedIn keeps loaded pages across re-collection, such as after a configuration change; each
     * call still builds a new Pager with its own cache.
     */
    fun getData(url: String, storyId: String, apiService: ApiService, apiServiceWithHeader: ApiService): Flow<PagingData<Item>> =
        getData2(url, storyId, apiService, apiServiceWithHeader).cachedIn(viewModelScope)


    /**
     * Both initial and later loads request size 1, and the factory creates a fresh
     * InfinitePageSource each time Paging invalidates the previous one.
     */
    private fun getData2(url: String, storyId: String, apiService: ApiService, apiServiceHeader: ApiService) =
        Pager(
            config = PagingConfig(pageSize = 1, enablePlaceholders = false, initialLoadSize = 1),
            pagingSourceFactory = {  InfinitePageSource(url, storyId, apiService, apiServiceHeader) }
        ).flow



    fun getArticleDetailFeed(url: String, apiService: ApiService) {
        // The empty handler swallows failures from either request, so on error nothing is posted
        // and observers keep the previous value.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val response1 = async {
                apiService.getNewsApi(url)
            }.await()

            // Load details only when the first newsletter has a latest-instance feed URL
            val feed = response1.body()?.newsletters?.getOrNull(0)?.latest_instance?.feed
            if (!feed.isNullOrEmpty()) {
                val response2 = async {
                    apiService.getNewsApiDetail(feed)
                }.await()
                // A null response body is posted as null.
                _articleDetailFeedLiveData.postValue(response2.body())
            }
        }
    }
}
